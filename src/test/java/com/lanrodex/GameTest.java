/*
 * Base class for the Robolectric tests. Before each test it sets up a new CandyCrash activity, and
 * after each test it puts selected static flags of the game and the pay SDK back to their
 * defaults. Helpers read ShadowLog lines by tag, run the main looper, fetch and click the latest
 * AlertDialog, and catch the status of System.exit.
 */
package com.lanrodex;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.util.Log;

import cn.uc.paysdk.SDKCore;

import com.lanrodex.candy.jwnewuc.CandyCrash;
import com.lanrodex.comm.DialogHandler;
import com.lanrodex.comm.GameNativeNew;
import com.lanrodex.comm.IAPListener;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Launches the game as Android does, and reads what reached the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<CandyCrash> controller;
	protected CandyCrash game;

	@Before
	public void launch() {
		// setup() takes the activity through create, start and resume, so onCreate's SDK and
		// engine work has run before any test body.
		controller = Robolectric.buildActivity(CandyCrash.class).setup();
		game = controller.get();
	}

	@After
	public void resetGameState() {
		// These statics outlive the activity, so one test's pay or pause state would otherwise
		// leak into the next.
		GameNativeNew.isCurStage8 = false;
		DialogHandler.is91Pause = false;
		IAPListener.CUR_PAY = 0;
		SDKCore.setPaid(false);
		GameNativeNew.setPayChannel("0");
	}

	/** The engine stand-in's log, one native call a line. */
	protected static List<String> engine() {
		return messages("cocos2d-x engine");
	}

	/**
	 * Returns the message of every line logged under the tag, in logging order.
	 */
	protected static List<String> messages(String tag) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	/**
	 * Matches by substring, so a line only has to contain the text.
	 */
	protected static boolean logged(String tag, String text) {
		for (String message : messages(tag)) {
			if (message.contains(text)) {
				return true;
			}
		}
		return false;
	}

	protected static void idle() {
		// Runs what is queued on the main looper, so work posted with a Handler has happened
		// before an assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until done holds, for work that a background thread hands on. */
	protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Gives up after 500 rounds of 10 ms, about five seconds, without failing; the caller's
		// next assertion then reports the miss.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
	}

	protected static AlertDialog latestDialog() {
		// Idles first, so a dialog that was posted to the main thread has been shown.
		idle();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	protected static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idles after the click, so work the button's listener posted has run.
		idle();
	}

	/** Runs an action that ends in System.exit, and returns the exit status. */
	@SuppressWarnings("removal")
	protected static int exitStatusOf(Runnable action) {
		SecurityManager before = System.getSecurityManager();
		// Stays -1 when the action never calls System.exit; a one-element array lets the anonymous
		// class write it.
		final int[] status = { -1 };
		System.setSecurityManager(new SecurityManager() {
			// Allows every other check, including the setSecurityManager call in finally that puts
			// the old manager back.
			@Override
			public void checkPermission(java.security.Permission permission) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				// Throwing stops the exit so the test JVM survives; the catch below swallows it
				// after logging.
				throw new SecurityException("exit " + code);
			}
		});
		try {
			action.run();
		} catch (SecurityException e) {
			Log.d("GameTest", e.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
		return status[0];
	}
}
