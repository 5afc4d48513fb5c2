/*
 * Fans one activity's lifecycle out to every registered SDKObject through a single lazily created
 * instance, and holds the device properties read at startup. SDK classes register through addSDK,
 * as eGameSDK does from its static block. The static init() loads those classes, so it must run
 * before init(context) for them to be initialized. Every forwarded call visits the SDKs in the
 * order they were added.
 */
package org.cocos2dx.lua.sdk;

import android.content.Intent;

import java.util.HashMap;
import java.util.Vector;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lua.sdk.egame.eGameSDK;
import org.cocos2dx.lua.sdk.sign.Exchange;
import org.cocos2dx.lua.sdk.umeng.UMeng;

public class All_SDK extends SDKObject {
	private Vector<SDKObject> mSDKs = new Vector<SDKObject>();
	private DeviceProperties mDeviceProperties = new DeviceProperties();

	private static All_SDK sInstance;

	public static All_SDK getInstance() {
		if (sInstance == null) {
			sInstance = new All_SDK();
		}
		return sInstance;
	}

	private All_SDK() {
	}

	public void addSDK(SDKObject sdk) {
		mSDKs.add(sdk);
	}

	@Override
	public void init(Cocos2dxActivity context) {
		// Device properties are read first, then each SDK is initialized in the order it was
		// added.
		mDeviceProperties.init(context);
		System.out.println("All_SDK init");
		System.out.println(mSDKs.size());
		for (int i = 0; i < mSDKs.size(); ++i) {
			SDKObject sdk = mSDKs.get(i);
			sdk.init(context);
			System.out.println(i);
		}
	}

	@Override
	public void onResume() {
		for (int i = 0; i < mSDKs.size(); ++i) {
			SDKObject sdk = mSDKs.get(i);
			sdk.onResume();
		}
	}

	@Override
	public void onPause() {
		for (int i = 0; i < mSDKs.size(); ++i) {
			SDKObject sdk = mSDKs.get(i);
			sdk.onPause();
		}
	}

	@Override
	public void onStop() {
		for (int i = 0; i < mSDKs.size(); ++i) {
			SDKObject sdk = mSDKs.get(i);
			sdk.onStop();
		}
	}

	@Override
	public void onDestroy() {
		for (int i = 0; i < mSDKs.size(); ++i) {
			SDKObject sdk = mSDKs.get(i);
			sdk.onDestroy();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("All_SDK onActivityResult");
		System.out.println(mSDKs.size());
		for (int i = 0; i < mSDKs.size(); ++i) {
			SDKObject sdk = mSDKs.get(i);
			System.out.println("All_SDK dddddd");
			sdk.onActivityResult(requestCode, resultCode, data);
			System.out.println(i);
		}
	}

	public static HashMap<String, String> getDeviceProperties() {
		// Reads through the singleton; before init(context) has run, string values are null and
		// numeric values are "0".
		return getInstance().mDeviceProperties.getDeviceProperties();
	}

	public static void init() {
		// Calling these static methods loads each class; for eGameSDK that runs the static block
		// that registers it with addSDK.
		Exchange.init();
		UMeng.init();
		eGameSDK.init();
	}
}
