package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's activity, which is not rebuilt here: a plain Activity with no
 * GL view. There is no GL thread, so runOnGLThread runs the task at once on the calling thread.
 */
public class Cocos2dxActivity extends Activity {

    /**
     * Runs the task at once; Cocos2d-x queues it for the GL thread.
     */
    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
