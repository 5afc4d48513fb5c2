/*
 * Stand-in for the eGame SDK's session log, whose server can't be had here.
 */
package cn.egame.terminal.sdk.log;

import android.content.Context;

public class EgameAgent {
	public static void onResume(Context context) {
		System.out.println("EgameAgent onResume");
	}

	public static void onPause(Context context) {
		System.out.println("EgameAgent onPause");
	}
}
