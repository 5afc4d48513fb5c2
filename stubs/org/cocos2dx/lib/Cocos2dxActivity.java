/*
 * Stand-in for the cocos2d-x engine's activity; the engine is not rebuilt here. Its GL thread is
 * the main looper.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
	/**
	 * Posts the runnable, so the call returns before it runs.
	 */
	public void runOnGLThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
