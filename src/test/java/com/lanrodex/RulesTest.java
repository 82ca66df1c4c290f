/*
 * Asks the game's static rule methods for channel, pay-channel, province, app-info and
 * online-config answers, and checks the values they return and the lines they send to the engine.
 * Preferences are written to the analytics online-config file and SIM data is set through the
 * TelephonyManager shadow, so each rule reads inputs the test controls. Relay methods are checked
 * only by the engine line each one leaves.
 */
package com.lanrodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.lanrodex.comm.GameConst;
import com.lanrodex.comm.GameNative;
import com.lanrodex.comm.GameNativeNew;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;

/** The channel, pay-channel and app-info rules that the engine asks for. */
public class RulesTest extends GameTest {

	/**
	 * The online-config file is the store that the config getters below read from.
	 */
	private SharedPreferences onlineConfig() {
		return game.getSharedPreferences(MobclickAgent.ONLINE_CONFIG, Context.MODE_PRIVATE);
	}

	private TelephonyManager telephony() {
		return (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
	}

	@Test
	public void analyticsRecordsEventsAndServesTheOnlineConfig() {
		GameNative.clickAgentOnEvent("shop", "gold20");
		assertTrue(logged("MobclickAgent", "onEvent shop gold20"));
		// A key absent from the online config comes back as an empty string, not null.
		assertEquals("", GameNative.getConfigParams("game_tuijian"));
		// commit writes the file synchronously, so the getters that follow see both keys.
		onlineConfig().edit().putString(GameNativeNew.HOLIDAY_DATE, "1225").putString("game_tuijian", "on").commit();
		assertEquals("1225", GameNativeNew.getHolidyTag());
		assertEquals("on", GameNativeNew.getUmOnline());
		assertEquals("on", GameNative.getConfigParams("game_tuijian"));
	}

	@Test
	public void channelRules() {
		assertEquals("MMSMS_XX2FSTG_UUC", GameNative.getCurChannel());
		// The channel ID is the middle part of the default channel name MMSMS_XX2FSTG_UUC.
		assertEquals("XX2FSTG", GameNativeNew.getCurChannelID());
		assertFalse(GameNative.getStage8NeedPay());
		GameConst.CUR_CHANNEL = GameConst.CHANNEL_MM_NO_STAGE;
		assertFalse(GameNative.getStage8NeedPay());
		GameConst.CUR_CHANNEL = "mm";
		// Stage 8 needs pay on the "mm" and free channels but not on the default or MM_NO_STAGE
		// channels, and not after stage 9 has been uploaded.
		assertTrue(GameNative.getStage8NeedPay());
		GameConst.CUR_CHANNEL = GameConst.CHANNEL_MMSMS_FREE;
		assertTrue(GameNative.getStage8NeedPay());
		GameNativeNew.nativeUploadCurstage(9);
		assertFalse(GameNative.getStage8NeedPay());
		assertFalse(GameConst.getCurChannelIsDX());
		GameConst.CUR_CHANNEL = GameConst.CHANNEL_DX;
		assertTrue(GameConst.getCurChannelIsDX());
		assertFalse(GameConst.isTest());
		GameConst.CUR_CHANNEL = "test";
		assertTrue(GameConst.isTest());
		assertEquals("_neimenggu", GameConst.getCurPROVINCE("05"));
		// Province code "05" maps to "_neimenggu", and a code with no mapping gives null.
		assertNull(GameConst.getCurPROVINCE("99"));
	}

	@Test
	public void payChannelComesFromOnlineConfigThenProvinceThenEngine() {
		// The key is the lower-cased channel plus "_all_" and the version name 1.0, and it wins
		// first; getPaychannel also sends the value to the engine.
		onlineConfig().edit().putString("mmsms_xx2fstg_uuc_all_1.0", "1").commit();
		assertEquals(1, GameNativeNew.getPaychannel());
		assertTrue(engine().contains("nativeSetPayChannel(1)"));

		// Clearing drops the "all" key, so the channel-and-province key decides once the SIM
		// serial yields that province.
		onlineConfig().edit().clear().putString("mmsms_xx2fstg_uuc_neimenggu", "2").commit();
		shadowOf(telephony()).setSimSerialNumber("8986000005123456789");
		assertEquals(2, GameNativeNew.getPaychannel());
		assertEquals("2", GameNativeNew.getPayChannel());
		assertEquals("5", GameNativeNew.getMMprovince());

		// Only the two digits after 898600 change, moving the province from "5" to "12" while the
		// pay channel stays 2.
		shadowOf(telephony()).setSimSerialNumber("8986000012123456789");
		assertEquals(2, GameNativeNew.getPaychannel());
		assertEquals("12", GameNativeNew.getMMprovince());
		GameNativeNew.setPayChannel("1");
		shadowOf(telephony()).setSimSerialNumber(null);
		// With no SIM serial, the value from setPayChannel decides and the province falls back to
		// "01".
		assertEquals(1, GameNativeNew.getPaychannel());
		assertEquals("01", GameNativeNew.getMMprovince());
		assertEquals(3, GameNativeNew.getGJpayTag());
	}

	@Test
	public void mobileStateReachesTheEngine() {
		shadowOf(telephony()).setSubscriberId("460011234567890");
		GameNativeNew.nativeGetMobile(0);
		// A subscriber id makes the mobile state 2.
		assertTrue(engine().contains("nativeMobileState(2)"));
		shadowOf(telephony()).setSubscriberId(null);
		shadowOf(telephony()).setSimOperator("46003");
		GameNativeNew.nativeUploadCurstage(9);
		assertTrue(engine().contains("nativeZbsState(0)"));
		// Without a subscriber id, operator 46003 gives mobile state 3 when stage 9 is uploaded,
		// and the same upload sends nativeZbsState(0).
		assertTrue(engine().contains("nativeMobileState(3)"));
		assertTrue(GameNativeNew.isCurStage8);
		GameNativeNew.nativeUploadCurstage(8);
		// Uploading stage 9 sets isCurStage8 and uploading stage 8 clears it.
		assertFalse(GameNativeNew.isCurStage8);
	}

	@Test
	public void appInfo() {
		assertEquals(1, GameNativeNew.getVersionCode());
		assertEquals("1.0", GameNativeNew.getAppVersionName());
		assertEquals("2200130018", GameNativeNew.LoadChannelID(game));
		for (int length : new int[] { 5, 13, 20 }) {
			assertTrue(GameNativeNew.getDefineLengthString(length, true).matches("[0-9]{" + length + "}"));
			// With true the digits may start with 0; with false the first digit is 1 to 9, for
			// each of the lengths 5, 13 and 20.
			assertTrue(GameNativeNew.getDefineLengthString(length, false).matches("[1-9][0-9]{" + (length - 1) + "}"));
		}
	}

	@Test
	public void relaysReachTheEngineAndReturnItsValues() {
		// Each relay is checked only by the engine line it leaves, listed in the assertion below.
		GameNativeNew.nativeRepondRequest(5);
		GameNativeNew.javaRepondNative(1, 2);
		GameNativeNew.nativeRepondRequestTwoInt(3, 4);
		GameNativeNew.respondUnicomLogin(1);
		GameNativeNew.SystemTipCallBack(1);
		GameNativeNew.dialogCDKeyCallBack("KEY");
		GameNativeNew.CDKeySuccess("{\"gold\":1}");
		GameNativeNew.setPayChannel("2");
		assertEquals("2", GameNativeNew.getPayChannel());
		assertEquals(2, GameNativeNew.MMCurpay());
		assertTrue(engine().containsAll(java.util.Arrays.asList("nativeRepond(5)", "JavaNativeRepond(1,2)",
				"nativeRepondTwoInt(3,4)", "nativeUnicomLoginResult(1)", "nativeSystemTipCallBack(1)",
				"nativeDialogCDKeyCallBack(KEY)", "nativeCDKeySuccess({\"gold\":1})")));
	}

	@Test
	public void oldAppsDataEndsInItsOwnCatchWhenThatAppIsAbsent() {
		// With that other app's data absent, the method still logs the shared_prefs path under the
		// game's files directory and the fixed digit string checked below.
		GameNativeNew.getCCUserDefaultFromOther();
		assertTrue(logged("cocos2d-x debug info", game.getFilesDir().getAbsolutePath() + "/shared_prefs"));
		assertTrue(logged("cocos2d-x debug info", "10122101201210"));
	}
}
