package com.lanrodex.lib.onlineparam;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Online parameters: asks the server, whose address is the manifest meta-data
 * ONLINEPARAM_SERVER, for the parameters of a label and channel in the background, and hands
 * the reply text to the listener. No reply reaches the listener when the request fails.
 */
public class GameOnlineParam {
	public static final String TAG = "cocos2d-x debug info";

	public static void getServerParameter(String label, String channelId, Context context,
			final CallbackListener listener) {
		final String url;
		try {
			url = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("ONLINEPARAM_SERVER")
					+ "param?label=" + URLEncoder.encode(label, "UTF-8")
					+ "&channel=" + URLEncoder.encode(channelId, "UTF-8");
		} catch (Exception e) {
			Log.d(TAG, "online parameters: no server " + e);
			return;
		}
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... none) {
				try (InputStream in = new URL(url).openStream()) {
					return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
				} catch (Exception e) {
					Log.d(TAG, "online parameters request failed: " + e);
					return null;
				}
			}

			@Override
			protected void onPostExecute(String result) {
				if (result != null) {
					listener.onResult(result);
				}
			}
		}.execute();
	}
}
