/*
 * Static bridge to the eGame billing SDK: item numbers become tool aliases, and results come back
 * through the native billingCallback. Exit and more-games requests are passed on to eGameSDK.
 */
package org.cocos2dx.lua.sdk;

import org.cocos2dx.lua.sdk.egame.eGameSDK;

public class Pay {
	public static native void initCallback();

	/**
	 * Implemented in native code; eGameSDK passes 0 with a message on success and -1 on failure or
	 * cancel.
	 */
	public static native void billingCallback(int pay, String reason);

	public static void pay(int pay) {
		System.out.println("pay pay " + pay);
		// Past 4 the mapping is not sequential (5 gives TOOL6, 8 gives TOOL5); any other value
		// only logs.
		switch (pay) {
		case 1:
			eGameSDK.pay("TOOL1");
			break;
		case 2:
			eGameSDK.pay("TOOL2");
			break;
		case 3:
			eGameSDK.pay("TOOL3");
			break;
		case 4:
			eGameSDK.pay("TOOL4");
			break;

		case 5:
			eGameSDK.pay("TOOL6");
			break;
		case 6:
			eGameSDK.pay("TOOL8");
			break;
		case 7:
			eGameSDK.pay("TOOL7");
			break;
		case 8:
			eGameSDK.pay("TOOL5");
			break;
		}
	}

	public static int getPrice(int pay) {
		System.out.println("Pay getPrice");
		return -1;
	}

	public static void onlinecheck() {
		System.out.println("Pay onlinecheck");
	}

	public static String getString(int pay) {
		System.out.println("Pay getString");
		return "";
	}

	public static void print(String payValue) {
		System.out.println(payValue);
	}

	public static void exitGame() {
		eGameSDK.exitGame();
		System.out.println("Pay exitGame");
	}

	public static void moreGame() {
		eGameSDK.moreGame();
		System.out.println("Pay moreGame");
	}
}
