/*
 * Acts as the game's activity and as the static entry points its JavaScript calls into Java.
 * onCreate sets up the Umeng helper and a VideoAds instance, the static methods forward to them,
 * and showVideoFinish reports a video's outcome back to the script.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The activity that the launcher starts; its static methods are the game's JS way into Java.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Shared by the static methods and assigned only in onCreate, so showVideo needs the activity
     * to have been created first.
     */
    private static VideoAds videoAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UumengAD.getInstance().init(this);
        videoAds = new VideoAds();
        videoAds.init(this);
    }

    public static void showVideo() {
        videoAds.showVideo();
    }

    public static void onEvent(String str) {
        UumengAD.getInstance().onEvent(str);
    }

    public static void uMengStatistics(String str) {
        UumengAD.getInstance().uMengStatistics(str);
    }

    public static void propUseCountStatistics(String str) {
        UumengAD.getInstance().propUseCountStatistics(str);
    }

    public static void levelStatistics(int level, int status) {
        UumengAD.getInstance().levelStatistics(level, status);
    }

    // 1 奖励, 2 无奖励
    public void showVideoFinish(final int isSuccess) {
        // The script is handed to the engine's GL thread to run; with isSuccess 1 it runs
        // showVideoFinish(1).
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("showVideoFinish(" + isSuccess + ")");
            }
        });
    }
}
