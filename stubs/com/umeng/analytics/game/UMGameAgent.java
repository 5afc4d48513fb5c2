/*
 * Stand-in for Umeng's game analytics, whose server can't be had here: each call records and
 * prints one line naming it and its values.
 */
package com.umeng.analytics.game;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UMGameAgent {
	/**
	 * The calls so far, in the order they came.
	 */
	public static final List<String> calls = new ArrayList<String>();

	/**
	 * Only keeps and prints the call; the real Umeng agent has no such list and sends its events
	 * to Umeng's service.
	 */
	private static void record(String call) {
		calls.add(call);
		System.out.println("UMGameAgent " + call);
	}

	public static void init(Context context) {
		record("init");
	}

	public static void setDebugMode(boolean debug) {
		record("setDebugMode " + debug);
	}

	public static void setAutoLocation(boolean auto) {
		record("setAutoLocation " + auto);
	}

	public static void openActivityDurationTrack(boolean track) {
		record("openActivityDurationTrack " + track);
	}

	public static void updateOnlineConfig(Context context) {
		record("updateOnlineConfig");
	}

	public static void onResume(Context context) {
		record("onResume");
	}

	public static void onPause(Context context) {
		record("onPause");
	}

	public static void onKillProcess(Context context) {
		record("onKillProcess");
	}

	public static void flush(Context context) {
		record("flush");
	}

	public static void startLevel(String level) {
		record("startLevel " + level);
	}

	public static void failLevel(String level) {
		record("failLevel " + level);
	}

	public static void finishLevel(String level) {
		record("finishLevel " + level);
	}

	public static void onEvent(Context context, String eventId) {
		record("onEvent " + eventId);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> map) {
		record("onEvent " + eventId + " " + map);
	}

	public static void pay(double money, double coin, int source) {
		record("pay " + money + " " + coin + " " + source);
	}

	public static void pay(double money, String item, int number, double price, int source) {
		record("pay " + money + " " + item + " " + number + " " + price + " " + source);
	}

	public static void buy(String item, int number, double price) {
		record("buy " + item + " " + number + " " + price);
	}

	public static void use(String item, int number, double price) {
		record("use " + item + " " + number + " " + price);
	}

	public static void onProfileSignIn(String id) {
		record("onProfileSignIn " + id);
	}

	public static void onProfileSignIn(String provider, String id) {
		record("onProfileSignIn " + provider + " " + id);
	}

	public static void onProfileSignOff() {
		record("onProfileSignOff");
	}

	public static void setPlayerLevel(int level) {
		record("setPlayerLevel " + level);
	}
}
