/*
 * Drives the game's Java side once under Robolectric and asserts nothing: it pays twice, opens the
 * more-games page and the exit prompt, then sends analytics calls, and the printed lines are the
 * result.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import org.cocos2dx.lua.sdk.All_SDK;
import org.cocos2dx.lua.sdk.Pay;
import org.cocos2dx.lua.sdk.umeng.UMeng;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start: launches AppActivity as Android would, then makes the calls that the game's
 * Lua scripts make and prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityExample {
	@Test
	public void run() {
		Robolectric.buildActivity(AppActivity.class).setup();
		System.out.println("device properties: " + All_SDK.getDeviceProperties());
		// No answer is set in the EgamePay stub, so both payments end unpaid and ShadowPay prints
		// their billingCallback.
		Pay.pay(1);
		Pay.pay(5);
		Pay.moreGame();
		System.out.println("more games: " + ShadowToast.getTextOfLatestToast());
		Pay.exitGame();
		System.out.println("exit prompt: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// The negative button is cancel, so the game keeps running for the analytics calls after
		// it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		UMeng.startLevel("1");
		UMeng.pay(6, 60, 0);
		UMeng.onEvent4I("share", "level", "1");
		// The analytics calls are posted to the main looper, which the Cocos2dxActivity stub uses
		// as its GL thread; idling runs them so UMGameAgent prints them.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
