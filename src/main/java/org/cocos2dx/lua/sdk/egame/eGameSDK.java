/*
 * Registers a single eGameSDK instance with All_SDK when the class loads, stores the activity in
 * init, and forwards resume and pause to the eGame agent. Payment, more-games and exit requests
 * are posted to the activity's UI thread and depend on init having set context first. Payment
 * outcomes are reported through Pay.billingCallback.
 */
package org.cocos2dx.lua.sdk.egame;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lua.sdk.All_SDK;
import org.cocos2dx.lua.sdk.Pay;
import org.cocos2dx.lua.sdk.SDKObject;

public class eGameSDK extends SDKObject {
	/**
	 * Static initializers run in textual order, so this instance exists before the block below
	 * registers it.
	 */
	private static eGameSDK sInstance = new eGameSDK();
	static Cocos2dxActivity context;

	// Registration happens when the class is loaded.
	static {
		All_SDK.getInstance().addSDK(sInstance);
		System.out.println("sInstance = new eGameSDK();");
	}

	/**
	 * Calling it only forces class loading, which triggers the registration above.
	 */
	public static void init() {
	}

	@Override
	public void init(Cocos2dxActivity context_) {
		context = context_;
		EgamePay.init(context);
		System.out.println("eGameSDK init");
	}

	@Override
	public void onResume() {
		EgameAgent.onResume(context);
	}

	@Override
	public void onPause() {
		EgameAgent.onPause(context);
	}

	@Override
	public void onDestroy() {
	}

	public static void pay(final String payCode) {
		// The SDK call runs on the UI thread whatever thread pay is called from; success reports
		// 0, failure reports -1 with the error code in the message, and cancel reports -1.
		context.runOnUiThread(new Runnable() {
			public void run() {
				Map<String, String> payParams = new HashMap<String, String>();
				payParams.put("toolsAlias", payCode);// 道具别名
				EgamePay.pay(context, payParams, new EgamePayListener() {
					public void paySuccess(Map params) {
						Pay.billingCallback(0, "支付成功");
					}

					public void payFailed(Map params,
							int errorInt) {
						Pay.billingCallback(-1, "支付失败：错误代码：" + errorInt);
					}

					public void payCancel(Map params) {
						Pay.billingCallback(-1, "支付已取消");
					}
				});
			}
		});
	}

	public static void moreGame() {
		System.out.println("eGameSDK moreGame");
		context.runOnUiThread(new Runnable() {
			public void run() {
				CheckTool.more(context);
				System.out.println("eGameSDK moreGame Runnable");
			}
		});
	}

	public static void exitGame() {
		context.runOnUiThread(new Runnable() {
			public void run() {
				CheckTool.exit(context, new ExitCallBack() {
					// Confirming exit finishes the activity and then ends the process with
					// System.exit(0); cancel does nothing.
					public void exit() {
						context.finish();
						System.exit(0);
					}

					@Override
					public void cancel() {
					}
				});
			}
		});
	}
}
