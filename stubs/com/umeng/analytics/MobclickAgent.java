/*
 * Stand-in for Umeng analytics (the served 6.x lacks the online-config calls): sessions and
 * events are logged; the online config is the app's SharedPreferences file "umeng_online_config"
 * (what the real SDK would download), and updateOnlineConfig reaches no server.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";
	public static final String ONLINE_CONFIG = "umeng_online_config";

	public static void updateOnlineConfig(Context context) {
		Log.d(TAG, "updateOnlineConfig: kept values stay");
	}

	public static void onResume(Context context) {
		Log.d(TAG, "onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.d(TAG, "onPause " + context.getClass().getSimpleName());
	}

	public static void onEvent(Context context, String eventId, String label) {
		Log.d(TAG, "onEvent " + eventId + " " + label);
	}

	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(ONLINE_CONFIG, Context.MODE_PRIVATE).getString(key, "");
	}
}
