/*
 * Stand-in for the UC pay SDK (billing service, not rebuilt). pay answers unpaid unless a test's
 * own call to setPaid(true) has set it to pay; then the order, as JSON from the intent's extras,
 * goes as a type-101 Response to the pay listener and to the code-1 listener of UCGameSdk.
 */
package cn.uc.paysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKCore {
	private static final String TAG = "SDKCore";
	private static boolean paid = false;

	/** For tests only: whether pay answers paid. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	public static void registerEnvironment(Application application) {
		Log.d(TAG, "registerEnvironment " + application.getPackageName());
	}

	public static void pay(Activity activity, Intent intent, SDKCallbackListener listener) throws JSONException {
		Log.d(TAG, "pay pay_code=" + intent.getStringExtra("pay_code") + " amount="
				+ intent.getStringExtra("order_amount") + " name=" + intent.getStringExtra("product_name"));
		if (!paid) {
			listener.onErrorResponse(new SDKError("unpaid"));
			return;
		}
		JSONObject order = new JSONObject();
		order.put("CP_ORDER_ID", intent.getStringExtra("cp_order_id"));
		order.put("TRADE_ID", "T" + System.currentTimeMillis());
		order.put("PAY_MONEY", intent.getStringExtra("order_amount"));
		order.put("PAY_TYPE", intent.getStringExtra("pay_code"));
		order.put("ORDER_STATUS", "S");
		order.put("ORDER_FINISH_TIME", String.valueOf(System.currentTimeMillis()));
		order.put("PRO_NAME", intent.getStringExtra("product_name"));
		order.put("ATTACH_INFO", intent.getStringExtra("attach_info"));
		String data = order.toString();
		listener.onSuccessful(0, new Response(101, data));
		((SDKCallbackListener) UCGameSdk.defaultSdk().getCallback(1)).onSuccessful(0, new Response(101, data));
	}
}
