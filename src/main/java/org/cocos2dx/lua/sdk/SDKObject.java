package org.cocos2dx.lua.sdk;

import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Base of every SDK that All_SDK hands the activity's lifecycle to. Each callback does nothing
 * unless the SDK overrides it.
 */
public class SDKObject {
	public void init(Cocos2dxActivity context) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
