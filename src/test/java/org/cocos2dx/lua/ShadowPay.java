/*
 * Stands in for the game's native (C++) side of Pay: prints each billingCallback and keeps it for
 * the tests.
 */
package org.cocos2dx.lua;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lua.sdk.Pay;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Pay.class)
public class ShadowPay {
	public static final List<String> billings = new ArrayList<String>();

	@Implementation
	protected static void billingCallback(int pay, String reason) {
		billings.add(pay + " " + reason);
		System.out.println("billingCallback " + pay + " " + reason);
	}
}
