/*
 * Stand-in for the UC game SDK (billing and sign-in service, not rebuilt). init reports status 0
 * to the code-0 listener and a type-100 Response to the code-1 listener; exit asks in a plain
 * dialog, confirming calls back 10 and cancelling 11.
 */
package cn.uc.gamesdk.sa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;

import java.util.HashMap;
import java.util.Map;

public class UCGameSdk {
	private static final String TAG = "UCGameSdk";
	private static final UCGameSdk SDK = new UCGameSdk();
	private final Map<Integer, Object> callbacks = new HashMap<Integer, Object>();

	public static UCGameSdk defaultSdk() {
		return SDK;
	}

	public void setCallback(int code, Object listener) {
		callbacks.put(code, listener);
	}

	/** The listener registered under code, or null. */
	public Object getCallback(int code) {
		return callbacks.get(code);
	}

	@SuppressWarnings("unchecked")
	public void init(Activity activity, Bundle data) {
		Log.d(TAG, "init app_id=" + data.getString("app_id"));
		((UCCallbackListener<String>) callbacks.get(0)).callback(0, "init");
		((SDKCallbackListener) callbacks.get(1)).onSuccessful(0, new Response(100, ""));
	}

	public void lifeCycle(Activity activity, ActivityLifeCycle state) {
		Log.d(TAG, "lifeCycle " + state);
	}

	public void exit(Activity activity, final UCCallbackListener<String> listener) {
		new AlertDialog.Builder(activity).setMessage("退出游戏？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(10, "exit");
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(11, "cancel");
					}
				}).show();
	}
}
