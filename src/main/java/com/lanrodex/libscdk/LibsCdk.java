/*
 * Collects a CD key in a dialog and redeems it over HTTP. The positive button passes the trimmed
 * text to redeem. redeem rejects an empty code or a missing network at once, then builds a GET URL
 * from the meta-data address, the game id, the code and the ANDROID_ID. HttpTask fetches the reply
 * off the main thread, and an anonymous SdkHttpListener parses its JSON for the
 * CDKCallBackListener.
 */
package com.lanrodex.libscdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;
import android.widget.EditText;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CD-key redemption: a dialog to type the code, then a request to the CD-key server, whose
 * address is the manifest meta-data LIBSCDK_SERVER. The listener gets the reward JSON, or a
 * failure code: 0 no code typed, 1 no such code, 2 code already used, 3 codes used up, 4 no
 * network or no answer.
 */
public class LibsCdk {
	public static final String TAG = "cocos2d-x debug info";

	public static void showCdkeyDialog(final Activity context, final String gameId,
			final CDKCallBackListener listener) {
		final EditText input = new EditText(context);
		AlertDialog.Builder build = new AlertDialog.Builder(context);
		build.setTitle("请输入兑换码");
		build.setView(input);
		build.setPositiveButton("兑换", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Trimmed, so a code of only spaces counts as empty and ends as failure 0 in
				// redeem.
				redeem(context, gameId, input.getText().toString().trim(), listener);
				dialog.dismiss();
			}
		});
		build.setNegativeButton("取消", null);
		build.create().show();
	}

	/**
	 * Early failures reach the listener on the caller's thread; the others arrive later through
	 * AsyncTask's main-thread callbacks.
	 */
	static void redeem(Context context, String gameId, String code, final CDKCallBackListener listener) {
		if (code.length() == 0) {
			listener.CDKFailed(0);
			return;
		}
		NetworkInfo network = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			listener.CDKFailed(4);
			return;
		}
		// String.valueOf turns a null ANDROID_ID into the text "null", so URLEncoder never gets
		// null here.
		String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		String url;
		try {
			url = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("LIBSCDK_SERVER")
					+ "cdkey?game=" + URLEncoder.encode(gameId, "UTF-8")
					+ "&code=" + URLEncoder.encode(code, "UTF-8")
					+ "&device=" + URLEncoder.encode(String.valueOf(device), "UTF-8");
		} catch (Exception e) {
			// Any exception while reading the meta-data, such as an absent meta-data bundle, is
			// reported as failure 4, the same as a network problem.
			listener.CDKFailed(4);
			return;
		}
		new HttpTask(new SdkHttpListener() {
			@Override
			public void onResponse(String result) {
				Log.d(TAG, "cdkey reply = " + result);
				if (result == null) {
					listener.CDKFailed(4);
					return;
				}
				try {
					JSONObject reply = new JSONObject(result);
					// A reply like {"code":0,"reward":"..."} calls CDKSuccess with the reward
					// text; any other code is passed on unchanged, so values outside 1 to 3 also
					// reach CDKFailed.
					int status = reply.getInt("code");
					if (status == 0) {
						listener.CDKSuccess(reply.getString("reward"));
					} else {
						listener.CDKFailed(status);
					}
				} catch (JSONException e) {
					// Reply text that is not JSON, lacks "code", or has code 0 but no "reward"
					// ends as failure 4.
					listener.CDKFailed(4);
				}
			}

			@Override
			public void onCancelled() {
				listener.CDKFailed(4);
			}
		}).execute(url);
	}

	/** Fetches one URL in the background; reports the reply text, or null when none came. */
	static class HttpTask extends AsyncTask<String, Void, String> {
		private final SdkHttpListener listener;

		HttpTask(SdkHttpListener listener) {
			this.listener = listener;
		}

		@Override
		protected String doInBackground(String... urls) {
			try (InputStream in = new URL(urls[0]).openStream()) {
				// The \A delimiter makes next() return the whole stream as one token; an empty
				// body makes next() throw, which the catch turns into null.
				return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			} catch (Exception e) {
				Log.d(TAG, "cdkey request failed: " + e);
				return null;
			}
		}

		@Override
		protected void onPostExecute(String result) {
			listener.onResponse(result);
		}

		@Override
		protected void onCancelled() {
			// AsyncTask calls this instead of onPostExecute after a cancel, so redeem's listener
			// gets failure 4 rather than nothing.
			listener.onCancelled();
		}
	}
}
