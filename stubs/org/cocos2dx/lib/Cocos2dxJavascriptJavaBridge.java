package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x engine's bridge from Java into the game's JavaScript. There is no
 * script engine here: the script is logged under the tag Cocos2dxJavascriptJavaBridge, where one
 * sees what the game was told.
 */
public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
