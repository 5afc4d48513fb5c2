package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lua.sdk.All_SDK;

/**
 * The game's activity: loads the SDKs, then hands them itself and its lifecycle through All_SDK.
 */
public class AppActivity extends Cocos2dxActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK classes must be loaded, and so registered, before All_SDK initialises them.
		All_SDK.init();
		All_SDK.getInstance().init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		All_SDK.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		All_SDK.getInstance().onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		All_SDK.getInstance().onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		All_SDK.getInstance().onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		All_SDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}
}
