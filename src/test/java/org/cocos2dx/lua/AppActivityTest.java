/*
 * Checks the Java side the Lua scripts call through: SDK start-up and lifecycle, device properties
 * read from the phone, payment through the eGame stub, the exit and more-games prompts, and
 * analytics through the Umeng stub. Each test starts from a fresh launch in setUp, after the
 * stubs' static records are cleared, because those lists and fields outlive each test. Analytics
 * calls are posted, so tests that check them call runPosted first. Where an SDK only reports by
 * printing, printedBy captures System.out to check it.
 */
package org.cocos2dx.lua;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.egame.terminal.paysdk.EgamePay;
import com.umeng.analytics.game.UMGameAgent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;

import org.cocos2dx.lua.sdk.All_SDK;
import org.cocos2dx.lua.sdk.DeviceProperties;
import org.cocos2dx.lua.sdk.Pay;
import org.cocos2dx.lua.sdk.umeng.UMeng;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	/**
	 * devicePropertiesReadThePhoneAndManifest expects this IMSI to give the carrier 中国移动.
	 */
	private static final String IMEI = "867530900000001";
	private static final String IMSI = "460001234567890";

	private ActivityController<AppActivity> controller;
	private String printedAtLaunch;

	@Before
	public void setUp() {
		// These records are static in the stubs and survive between tests, so they are reset
		// before the launch that fills them again.
		UMGameAgent.calls.clear();
		ShadowPay.billings.clear();
		EgamePay.lastToolsAlias = null;
		// The launch runs with System.out captured, so startInitialisesEverySdk can find the eGame
		// init line printed during start.
		printedAtLaunch = printedBy(() -> launch(IMSI, "13800000000"));
	}

	/** Launches AppActivity as Android would, on a phone with this SIM (null for none). */
	private void launch(String imsi, String line1) {
		controller = Robolectric.buildActivity(AppActivity.class);
		// The SIM values are set on the shadow TelephonyManager before setup(), so they are in
		// place when onCreate runs the SDKs' init.
		TelephonyManager tm = controller.get().getSystemService(TelephonyManager.class);
		shadowOf(tm).setSubscriberId(imsi);
		shadowOf(tm).setDeviceId(IMEI);
		shadowOf(tm).setLine1Number(line1);
		controller.setup();
	}

	private static void runPosted() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String printedBy(Runnable run) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush is on, so each println reaches the buffer at once.
		System.setOut(new PrintStream(printed, true));
		try {
			run.run();
		} finally {
			// Restored in finally, so a failing run cannot leave later output captured.
			System.setOut(out);
		}
		return printed.toString();
	}

	private static String lastCall() {
		// Throws IndexOutOfBoundsException if no call has been recorded yet.
		return UMGameAgent.calls.get(UMGameAgent.calls.size() - 1);
	}

	// Start and lifecycle

	@Test
	public void startInitialisesEverySdk() {
		// setUp's launch alone gives these calls in this order; onResume comes from the activity's
		// resume, after the SDK init calls.
		assertEquals(asList("init", "setDebugMode true", "setAutoLocation false",
				"openActivityDurationTrack false", "updateOnlineConfig", "onResume"),
				UMGameAgent.calls);
		assertTrue(printedAtLaunch.contains("eGameSDK init"));
	}

	@Test
	public void lifecycleReachesEverySdk() {
		UMGameAgent.calls.clear();
		// Pause, resume, stop and destroy give only three agent calls: stop adds none and destroy
		// reports onKillProcess.
		String printed = printedBy(() -> controller.pause().resume().stop().destroy());
		assertEquals(asList("onPause", "onResume", "onKillProcess"), UMGameAgent.calls);
		assertTrue(printed.contains("EgameAgent onPause"));
		assertTrue(printed.contains("EgameAgent onResume"));
	}

	// Device properties

	@Test
	public void devicePropertiesReadThePhoneAndManifest() {
		Map<String, String> properties = All_SDK.getDeviceProperties();
		assertEquals(IMSI, properties.get("imsi"));
		assertEquals(IMEI, properties.get("imei"));
		assertEquals("中国移动", properties.get("providersName"));
		assertEquals("13800000000", properties.get("phoneNum"));
		assertEquals("35", properties.get("sdkVersion"));
		assertEquals("robolectric", properties.get("product"));
		assertEquals("1.2", properties.get("versionName"));
		assertEquals("3", properties.get("versionCode"));
		assertEquals("160", properties.get("densityDpi"));
		assertEquals("320", properties.get("displayScreenWidth"));
		assertEquals("470", properties.get("displayScreenHeight"));
		assertEquals("1001", properties.get("FEIFAN_CHANNEL_ID"));
		assertEquals("org.cocos2dx.lua", properties.get("packageName"));
		// The IMEI is joined directly to a MAC-style address, with no separator between them.
		assertEquals(IMEI + "02:00:00:00:00:00", properties.get("deviceParams"));
	}

	@Test
	public void carrierAndPaySourceFollowTheImsiPrefix() {
		// Each row is an IMSI, the carrier name expected from it and the pay source that reaches
		// the agent; an unlisted prefix gives no carrier and source 0.
		String[][] cases = { { "460071234567890", "中国移动", "5" },
				{ "460061234567890", "中国联通", "6" },
				{ "460051234567890", "中国电信", "7" },
				{ "460111234567890", null, "0" } };
		for (String[] c : cases) {
			// Each case relaunches, so controller then holds a new activity with that SIM.
			launch(c[0], "13800000000");
			DeviceProperties properties = new DeviceProperties();
			properties.init(controller.get());
			assertEquals(c[1], properties.providersName);
			// The 9 passed here is not what the agent records; the expected source follows the
			// IMSI instead.
			UMeng.pay(6, 60, 9);
			runPosted();
			assertEquals("pay 6.0 60.0 " + c[2], lastCall());
		}
	}

	@Test
	public void noSimAndNoLineNumberGivePlaceholdersAndNoSignIn() {
		// No subscriber ID and an empty line number give the placeholders checked below.
		launch(null, "");
		Map<String, String> properties = All_SDK.getDeviceProperties();
		assertEquals("N/A", properties.get("providersName"));
		assertEquals("没电话卡", properties.get("imsi"));
		assertEquals("hello", properties.get("phoneNum"));
		UMeng.onProfileSignIn();
		runPosted();
		// The message shows the recorded calls if a sign-in did slip through.
		assertFalse(UMGameAgent.calls.toString(), UMGameAgent.calls.toString().contains("onProfileSignIn"));
	}

	// Payment

	@Test
	public void payAsksForTheToolAndReportsUnpaid() {
		// No answer is set, so the stub cancels and Pay reports -1 with the cancelled text.
		Pay.pay(1);
		assertEquals("TOOL1", EgamePay.lastToolsAlias);
		assertEquals(asList("-1 支付已取消"), ShadowPay.billings);
	}

	@Test
	public void payMapsFiveToEightOutOfSequence() {
		// Indexed by pay - 5: pay 5 asks for TOOL6, 6 for TOOL8, 7 for TOOL7 and 8 for TOOL5.
		String[] aliases = { "TOOL6", "TOOL8", "TOOL7", "TOOL5" };
		for (int pay = 5; pay <= 8; pay++) {
			Pay.pay(pay);
			assertEquals(aliases[pay - 5], EgamePay.lastToolsAlias);
		}
	}

	@Test
	public void payReportsSuccessAndFailureWithItsCode() {
		// Each nextAnswer serves only the next payment: 0 makes pay 2 succeed, and 1001 makes pay
		// 3 fail, reported as -1 with that code in the text.
		EgamePay.nextAnswer = 0;
		Pay.pay(2);
		EgamePay.nextAnswer = 1001;
		Pay.pay(3);
		assertEquals(asList("0 支付成功", "-1 支付失败：错误代码：1001"), ShadowPay.billings);
	}

	@Test
	public void payOutsideOneToEightDoesNothing() {
		// Both lie outside 1 to 8, so no payment is asked for and no billing is reported.
		Pay.pay(0);
		Pay.pay(9);
		assertNull(EgamePay.lastToolsAlias);
		assertTrue(ShadowPay.billings.isEmpty());
	}

	@Test
	public void fixedAnswers() {
		assertEquals(-1, Pay.getPrice(1));
		assertEquals("", Pay.getString(1));
	}

	// Exit and more games

	@Test
	public void cancelOnTheExitPromptKeepsTheGameRunning() {
		Pay.exitGame();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Pressing the negative button calls the stub's cancel; idling lets the dismissal finish
		// before the checks.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		runPosted();
		assertFalse(dialog.isShowing());
		assertFalse(controller.get().isFinishing());
	}

	@Test
	public void moreGamesShowsItsPage() {
		Pay.moreGame();
		assertEquals("更多游戏", ShadowToast.getTextOfLatestToast());
	}

	// Analytics

	@Test
	public void analyticsCallsReachTheAgentOnTheGLThread() {
		UMGameAgent.calls.clear();
		UMeng.startLevel("3");
		// Nothing is recorded yet, since each call waits on the main looper until runPosted.
		assertTrue(UMGameAgent.calls.isEmpty());
		UMeng.failLevel("4");
		UMeng.finishLevel("5");
		UMeng.onEvent("share");
		UMeng.onEvent("shop", "item", "sword");
		UMeng.pay(12, "sword", 1, 12, 9);
		UMeng.buy("sword", 2, 30);
		UMeng.use("sword", 1, 30);
		UMeng.updateOnlineConfig();
		UMeng.flush();
		UMeng.end();
		UMeng.onProfileSignIn("player");
		UMeng.onProfileSignIn("qq", "player");
		UMeng.onProfileSignOff();
		UMeng.setPlayerLevel(7);
		runPosted();
		// end reaches the agent as onPause, and the pay source 5 comes from setUp's IMSI, not the
		// 9 passed in.
		assertEquals(asList("startLevel 3", "failLevel 4", "finishLevel 5", "onEvent share",
				"onEvent shop {item=sword}", "pay 12.0 sword 1 12.0 5", "buy sword 2 30.0",
				"use sword 1 30.0", "updateOnlineConfig", "flush", "onPause",
				"onProfileSignIn player", "onProfileSignIn qq player", "onProfileSignOff",
				"setPlayerLevel 7"), UMGameAgent.calls);
	}

	@Test
	public void analyticsTagTheDeviceProperties() {
		UMeng.onEvent4I("share", "level", "lv3");
		UMeng.onProfileSignIn();
		runPosted();
		// Second to last, because the sign-in below is recorded after the event.
		String event = UMGameAgent.calls.get(UMGameAgent.calls.size() - 2);
		// The device tags are appended to the level value, so each tag is a space-led short key
		// and its value.
		assertTrue(event, event.startsWith("onEvent share {level=lv3 "));
		for (String tag : asList(" is " + IMSI, " ie " + IMEI, " sv 35", " vn 1.2", " vc 3", " pn 中国移动")) {
			assertTrue(event, event.contains(tag));
		}
		// With a SIM present, signing in with no argument uses the IMSI as the id.
		assertEquals("onProfileSignIn " + IMSI, lastCall());
	}
}
