/*
 * Orders items through GameNative.order with a chosen SIM operator and pay channel, and reads the
 * order line that the pay SDK logged. SDKCore.setPaid decides whether an order succeeds, and the
 * test channel skips the SDK. The UC exit dialog is clicked through exitStatusOf to check exit
 * status, finishing and the reminder service.
 */
package com.lanrodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;

import cn.uc.paysdk.SDKCore;

import com.lanrodex.comm.GameConst;
import com.lanrodex.comm.GameNative;
import com.lanrodex.comm.GameNativeNew;
import com.lanrodex.comm.IAPListener;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Purchases through the UC pay SDK, and the UC exit. */
public class PurchaseTest extends GameTest {

	private void simOf(String operator) {
		TelephonyManager telephony = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
		// The SIM must be ready as well as carry an operator code for the game to pick that
		// carrier's table.
		shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
		shadowOf(telephony).setSimOperator(operator);
	}

	/** Orders item index as the engine does, and returns the order that reached the pay SDK. */
	private static String order(int index) {
		// Clears the log first, so the first SDKCore line belongs to this order.
		ShadowLog.clear();
		GameNative.order(index, 0);
		idle();
		List<String> pay = messages("SDKCore");
		// Null means the order never reached the pay SDK.
		return pay.isEmpty() ? null : pay.get(0);
	}

	@Test
	public void eachCarrierPaysFromItsOwnTableAndUnpaidFails() {
		simOf("46000");
		GameNativeNew.setPayChannel("2");
		// Pay channel 2 uses its own long pay code; with the SDK unpaid the order ends as (-1,0)
		// with a failure toast.
		assertEquals("pay pay_code=30000453801816 amount=2 name=20金币", order(1));
		assertTrue(engine().contains("nativeOderFinish(-1,0)"));
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());

		// CUR_PAY is put back to 0 by hand before the next order, as the @After hook does between
		// tests.
		IAPListener.CUR_PAY = 0;
		GameNativeNew.setPayChannel("1");
		assertEquals("pay pay_code=013 amount=2 name=购买金币20个", order(1));
		simOf("46001");
		assertEquals("pay pay_code=001 amount=2 name=金币小礼包", order(1));
		simOf("46003");
		// Operator 46003 gives an amount with a decimal part, 30.0, where the other tables give
		// whole numbers.
		assertEquals("pay pay_code=134365 amount=30.0 name=500金币", order(4));
	}

	@Test
	public void aPaidOrderFinishesAndReachesTheSdkCallback() {
		simOf("46001");
		SDKCore.setPaid(true);
		order(2);
		// A paid order finishes with its item index and 1.
		assertTrue(engine().contains("nativeOderFinish(2,1)"));
		assertTrue(logged("cocos2d-x debug info", "pay init 22222"));
	}

	@Test
	public void theTestChannelFinishesAtOnce() {
		GameConst.CUR_CHANNEL = GameConst.CHANNEL_TEST;
		// On the test channel nothing reaches the pay SDK, and the engine gets the item index with
		// 1 at once.
		assertNull(order(3));
		assertTrue(engine().contains("nativeOderFinish(3,1)"));
	}

	@Test
	public void ucExitConfirmedStartsAReminderAndExits() {
		GameNative.gameExit();
		final AlertDialog dialog = latestDialog();
		// Confirming exits with status 0, finishes the activity and starts one of the reminder
		// services.
		assertEquals(0, exitStatusOf(() -> click(dialog, DialogInterface.BUTTON_POSITIVE)));
		assertTrue(game.isFinishing());
		assertTrue(shadowOf(game.getApplication()).getNextStartedService().getComponent()
				.getClassName().startsWith("com.lanrodex.candy.jwnewuc.pushMessageService"));
	}

	@Test
	public void ucExitCancelledLeavesTheGameRunning() {
		GameNative.gameExit();
		final AlertDialog dialog = latestDialog();
		// Cancelling leaves the status at -1 because System.exit never ran.
		assertEquals(-1, exitStatusOf(() -> click(dialog, DialogInterface.BUTTON_NEGATIVE)));
		assertFalse(game.isFinishing());
	}
}
