/*
 * Tests CD-key redemption and online-parameter fetches against a local GameServer that is started
 * before each test and stopped after it. The redeem helper drives the CD-key dialog and returns
 * the toast it produces. The tests then check the calls recorded in engine() for which native
 * callbacks arrived.
 */
package com.lanrodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.lanrodex.comm.GameConst;
import com.lanrodex.comm.GameNative;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** CD-key redemption and online parameters, against the game-server stand-in. */
public class ServerJobsTest extends GameTest {
	private GameServer server;

	@Before
	public void startServer() throws Exception {
		// A new server per test reloads the data file and starts with an empty set of redemptions,
		// so codes are never used up across tests.
		server = new GameServer(GameServer.PORT, GameServer.DATA);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static String redeem(String code) throws InterruptedException {
		// Clearing toasts first makes the wait below stop on this redemption's toast, not on an
		// earlier one.
		ShadowToast.reset();
		GameNative.ShowCDKEYDialog("");
		AlertDialog dialog = latestDialog();
		((EditText) shadowOf(dialog).getView()).setText(code);
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		idleUntil(() -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void aGoodCodeHandsItsRewardToTheEngineOnce() throws Exception {
		assertEquals("恭喜你，兑换成功!", redeem("LIFE3"));
		assertTrue(engine().contains("nativeCDKeySuccess({\"life\":3})"));
		// The server records each code together with the device, so a second LIFE3 from the same
		// device is refused.
		assertEquals("兑换失败，兑换码已使用！", redeem("LIFE3"));
	}

	@Test
	public void eachFailureHasItsOwnToast() throws Exception {
		assertEquals("兑换失败，请输入兑换码！", redeem("  "));
		assertEquals("兑换失败，没有此兑换码！", redeem("NOSUCH"));
		assertEquals("兑换失败，兑换码已用完！", redeem("SPENT"));
		// With the server down, the request fails even though the network still counts as
		// connected.
		server.stop();
		assertEquals("兑换失败，请连接网络！", redeem("GOLD100"));
		ConnectivityManager network = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(network).setActiveNetworkInfo(null);
		assertEquals("兑换失败，请连接网络！", redeem("GOLD100"));
		for (String call : engine()) {
			assertFalse(call, call.startsWith("nativeCDKeySuccess"));
		}
	}

	@Test
	public void onlineParametersReachTheEngine() throws Exception {
		GameNative.getParam();
		idleUntil(() -> engine().contains("nativeOnlineParamCallBack(1,0,1)"));
		assertTrue(engine().contains("nativeOnlineParamCallBack(1,0,1)"));
	}

	@Test
	public void aReplyLackingAKeyReachesNoEngineCall() throws Exception {
		// The channel becomes part of the param.<label>.<channel> key that the server looks up.
		GameConst.CUR_CHANNEL = "MMSMS_NOKEY_UUC";
		GameNative.getParam();
		// No engine call is expected, so the test waits for the logged reply instead.
		idleUntil(() -> logged("cocos2d-x debug info", "getServerParameter  = [{\"mmlibao\":\"1\""));
		assertTrue(logged("cocos2d-x debug info", "getServerParameter  = [{\"mmlibao\":\"1\""));
		for (String call : engine()) {
			assertFalse(call, call.startsWith("nativeOnlineParamCallBack"));
		}
	}
}
