/*
 * Calls each dialog entry point on GameNative, GameNativeNew and the activity's dialogHandler,
 * then reads the shown AlertDialog through Robolectric shadows. The tests check the dialog's
 * message, which buttons have labels, and the callback line each click leaves in the engine log.
 * Cases that depend on the channel or the stage set GameConst.CUR_CHANNEL or upload a stage before
 * calling the same entry point again.
 */
package com.lanrodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.lanrodex.candy.jwnewuc.CandyCrash;
import com.lanrodex.comm.GameConst;
import com.lanrodex.comm.GameNative;
import com.lanrodex.comm.GameNativeNew;

import java.util.Collections;

import org.junit.Test;

/** The dialogs that the engine asks for, and what their buttons send back. */
public class DialogTest extends GameTest {

	/**
	 * Reads the message through the Robolectric shadow, which keeps what the dialog was given.
	 */
	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	/**
	 * AlertDialog keeps a Button view for each slot and hides those that got no text, so null here
	 * means the dialog set no such button.
	 */
	private static String button(AlertDialog dialog, int which) {
		Button button = dialog.getButton(which);
		return button.getVisibility() == View.VISIBLE ? button.getText().toString() : null;
	}

	@Test
	public void exitDialogSendsTheChoice() {
		GameNative.ShowExitDialog("退出游戏?");
		AlertDialog dialog = latestDialog();
		assertEquals("退出游戏?", message(dialog));
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		// A null message falls back to the text "Undefined error" instead of failing.
		GameNative.ShowExitDialog(null);
		dialog = latestDialog();
		assertEquals("Undefined error", message(dialog));
		assertEquals("取消", button(dialog, DialogInterface.BUTTON_NEGATIVE));
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		// Counting with frequency shows that each click sent its value once: positive gave 1 and
		// negative gave 0.
		assertEquals(1, Collections.frequency(engine(), "nativeDialogCallBack(1)"));
		assertEquals(1, Collections.frequency(engine(), "nativeDialogCallBack(0)"));
	}

	@Test
	public void buyDialogOffersButtonsByChannelAndStage() {
		GameNative.ShowBuyGameDialog("购买?");
		AlertDialog dialog = latestDialog();
		assertEquals("确定", button(dialog, DialogInterface.BUTTON_POSITIVE));
		assertNull(button(dialog, DialogInterface.BUTTON_NEGATIVE));
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertTrue(engine().contains("nativeBuyGameCallBack(1)"));

		// On the free channel the buy dialog also gets a "返回" button, which answers 0.
		GameConst.CUR_CHANNEL = GameConst.CHANNEL_MMSMS_FREE;
		GameNative.ShowBuyGameDialog("购买?");
		dialog = latestDialog();
		assertEquals("确定", button(dialog, DialogInterface.BUTTON_POSITIVE));
		assertEquals("返回", button(dialog, DialogInterface.BUTTON_NEGATIVE));
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(engine().contains("nativeBuyGameCallBack(0)"));

		// After stage 9 is uploaded, the free channel again shows only "确定".
		GameNativeNew.nativeUploadCurstage(9);
		GameNative.ShowBuyGameDialog("购买?");
		dialog = latestDialog();
		assertEquals("确定", button(dialog, DialogInterface.BUTTON_POSITIVE));
		assertNull(button(dialog, DialogInterface.BUTTON_NEGATIVE));
	}

	@Test
	public void commonBuyDialogOffersBuyAndBackOnUuc() {
		GameConst.CUR_CHANNEL = GameConst.CHANNEL_UUC;
		CandyCrash.dialogHandler.showBuyGameDialogCommon(null, 0);
		AlertDialog dialog = latestDialog();
		assertEquals("Undefined error", message(dialog));
		assertEquals("返回", button(dialog, DialogInterface.BUTTON_NEGATIVE));
		// The positive button still answers 1 when the negative one is labelled "返回".
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertTrue(engine().contains("nativeBuyGameCallBack(1)"));
	}

	@Test
	public void challengeIsAskedForExceptOnTest() {
		GameNative.ShowBuychallengeDialog("挑战?");
		AlertDialog dialog = latestDialog();
		assertEquals("购买", button(dialog, DialogInterface.BUTTON_POSITIVE));
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(engine().contains("nativeBuyChallengeCallBack(0)"));

		GameConst.CUR_CHANNEL = GameConst.CHANNEL_TEST;
		GameNative.ShowBuychallengeDialog("挑战?");
		// On the test channel no new dialog appears, since the latest one is still the earlier
		// dialog, and the engine gets 1 at once.
		assertSame(dialog, latestDialog());
		assertTrue(engine().contains("nativeBuyChallengeCallBack(1)"));
	}

	@Test
	public void messageDialogsShowTheirText() {
		GameNative.ShowSystemTip("提示内容");
		AlertDialog dialog = latestDialog();
		assertEquals("提示内容", message(dialog));
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());

		GameNative.iapHandler.showDialog("标题", null);
		dialog = latestDialog();
		assertEquals("Undefined error", message(dialog));
		assertEquals("OK", button(dialog, DialogInterface.BUTTON_POSITIVE));
	}

	@Test
	public void systemPauseAnswersOnceOnMm91() {
		GameNativeNew.ShowSystemPause();
		// The pause reply appears only after the main looper runs, so idle comes before the check.
		idle();
		assertTrue(engine().contains("nativeSystemPauseCallBack(1)"));
		GameConst.CUR_CHANNEL = GameConst.CHANNEL_MM91;
		GameNativeNew.ShowSystemPause();
		GameNativeNew.ShowSystemPause();
		idle();
		// Two pauses on MM91 add only one reply, which makes two in all with the reply to the
		// first pause.
		assertEquals(2, Collections.frequency(engine(), "nativeSystemPauseCallBack(1)"));
	}

	@Test
	public void systemExitFinishesAndExitsExceptOnMm91() {
		GameConst.CUR_CHANNEL = GameConst.CHANNEL_MM91;
		// A status of -1 means System.exit never ran, and the activity is not finishing either.
		assertEquals(-1, exitStatusOf(() -> CandyCrash.dialogHandler.showSystemExit()));
		assertFalse(game.isFinishing());
		GameConst.CUR_CHANNEL = "MMSMS_XX2FSTG_UUC";
		assertEquals(0, exitStatusOf(() -> CandyCrash.dialogHandler.showSystemExit()));
		assertTrue(game.isFinishing());
	}
}
