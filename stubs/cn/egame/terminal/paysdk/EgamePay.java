/*
 * Stand-in for the eGame billing service, which can't be had here. Every payment is answered
 * unpaid (payCancel) unless a test's own call has set another answer for the next one.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public class EgamePay {
	/**
	 * The next payment's answer: null is unpaid, 0 success, any other number a failure with that
	 * error code. Only a test sets it; each payment sets it back to null.
	 */
	public static Integer nextAnswer;
	/**
	 * The toolsAlias of the last payment asked for.
	 */
	public static String lastToolsAlias;

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, Map<String, String> params,
			EgamePayListener listener) {
		lastToolsAlias = params.get("toolsAlias");
		Integer answer = nextAnswer;
		nextAnswer = null;
		if (answer == null) {
			listener.payCancel(params);
		} else if (answer == 0) {
			listener.paySuccess(params);
		} else {
			listener.payFailed(params, answer);
		}
	}
}
