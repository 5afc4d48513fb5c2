/*
 * Gathers device, carrier, display and package facts from Android system services into public
 * fields, then exposes them as a string map. init must run before getDeviceProperties, or every
 * string value is null and every number is "0". Failures while reading package info or the channel
 * metadata are caught and leave those fields at their defaults.
 */
package org.cocos2dx.lua.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;

public class DeviceProperties {
	/** What init stores as imsi when the phone has no SIM. */
	public static final String NO_SIM = "没电话卡";
	public String imsi;
	public String imei;
	public String sdkVersion;
	public String product;
	public String versionName;
	public int versionCode;
	public int densityDpi;
	public int displayScreenWidth;
	public int displayScreenHeight;
	public String channelId;
	public String packageName;
	public String deviceParams;
	public String providersName;
	public String phoneNum;

	public void init(Cocos2dxActivity ctx) {
		this.product = Build.PRODUCT;
		this.sdkVersion = Build.VERSION.SDK;
		// 获取手机

		TelephonyManager tm = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		this.imsi = tm.getSubscriberId();
		this.imei = tm.getDeviceId();
		this.phoneNum = tm.getLine1Number();
		// An absent or empty line number is replaced by the literal "hello", so phoneNum is never
		// null after init.
		if (phoneNum == null || phoneNum.length() == 0)
			phoneNum = "hello";

		// With no subscriber id, providersName becomes "N/A" and imsi becomes the NO_SIM marker,
		// so neither is left null.
		if (imsi == null || imsi.length() == 0) {
			providersName = "N/A";
			imsi = NO_SIM;
		} else {

			// The carrier is chosen from the IMSI's leading country and network code, e.g.
			// "46001..." gives the China Unicom name; a prefix matching none of these leaves
			// providersName null.
			if (imsi.startsWith("46000") || imsi.startsWith("46002")
					|| imsi.startsWith("46007")) {
				// 中国移动
				providersName = "中国移动";
			} else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
				// 中国联通
				providersName = "中国联通";
			} else if (imsi.startsWith("46003") || imsi.startsWith("46005")) {
				// 中国电信
				providersName = "中国电信";
			}
		}
		// 获取分辨率大小
		WindowManager wm = (WindowManager) ctx
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		this.densityDpi = dm.densityDpi;
		this.displayScreenWidth = dm.widthPixels;
		this.displayScreenHeight = dm.heightPixels;
		// 包信息
		PackageManager pm = ctx.getPackageManager();// context为当前Activity上下文
		this.packageName = ctx.getPackageName();
		try {
			// If the package is not found the exception is ignored, so versionName stays null and
			// versionCode stays 0.
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
			this.versionName = pi.versionName;
			this.versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}

		try {
			ApplicationInfo appinfo = pm.getApplicationInfo(
					ctx.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = appinfo.metaData;
			// String.valueOf turns a missing key into the text "null"; if the metadata cannot be
			// read, the exception is printed and channelId stays null.
			this.channelId = String.valueOf(metaData
					.get("FEIFAN_CHANNEL_ID"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs last because getDeviceParams reads the imei stored above.
		this.deviceParams = getDeviceParams(ctx);
	}

	/**
	 * Joins imei and the Wi-Fi MAC with no separator, e.g. "123" and "aa:bb" give "123aa:bb"; a
	 * null imei appends "null", and the MAC is skipped when the manager, connection info or
	 * address is null.
	 */
	private String getDeviceParams(Cocos2dxActivity ctx) {
		StringBuilder sb = new StringBuilder();
		sb.append(imei);
		WifiManager wifi = (WifiManager) ctx
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = null;
		if (wifi != null) {
			info = wifi.getConnectionInfo();
		}
		if (info != null) {
			String mac = info.getMacAddress();
			if (mac != null) {
				sb.append(mac);
			}
		}
		return sb.toString();
	}

	public HashMap<String, String> getDeviceProperties() {
		// A new map is built on each call; ints become decimal strings and unset fields are stored
		// as null values.
		HashMap<String, String> properties = new HashMap<String, String>();
		properties.put("imsi", imsi);
		properties.put("imei", imei);
		properties.put("sdkVersion", sdkVersion);
		properties.put("product", product);
		properties.put("versionName", versionName);
		properties.put("versionCode", Integer.toString(versionCode));
		properties.put("densityDpi", Integer.toString(densityDpi));
		properties.put("displayScreenWidth",
				Integer.toString(displayScreenWidth));
		properties.put("displayScreenHeight",
				Integer.toString(displayScreenHeight));
		properties.put("FEIFAN_CHANNEL_ID", channelId);
		properties.put("packageName", packageName);
		properties.put("deviceParams", deviceParams);
		properties.put("providersName", providersName);
		properties.put("phoneNum", phoneNum);
		return properties;
	}
}
