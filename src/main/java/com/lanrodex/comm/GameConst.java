/*
 * Holds the channel and province string constants, plus static queries on the mutable CUR_CHANNEL
 * that DialogHandler reads to choose dialog buttons and test behaviour. CUR_CHANNEL starts as an
 * empty string, and until another part of the program assigns it, every channel comparison fails:
 * getStage8NeedPay, getCurChannelIsDX and isTest all return false. Each comparison ignores case.
 * getCurPROVINCE is a separate lookup over the PROVINCE table.
 */
package com.lanrodex.comm;

import android.util.Log;

public class GameConst {
	public static final String TAG = "cocos2d-x debug info";
	public final static String CHANNEL_THIRDPAY_CHANNEL_MIN = "THIRDPAY_CHANNEL_MIN";
	public final static String CHANNEL_DADOU = "DADOU";
	public final static String CHANNEL_DK_FSTG = "DK_FSTG";
	public final static String CHANNEL_YDGJ = "YDGJ";
	public final static String CHANNEL_DK_MMSMS_FREE = "DK+MMSMS_FREE";
	public final static String CHANNEL_MMSMS_XX2FSTG_OPPO = "MMSMS_XX2FSTG_OPPO";
	public final static String CHANNEL_MMSMS_XX2FSTG_MI = "MMSMS_XX2FSTG_MI";
	public final static String CHANNEL_MMSMS_XX2FSTG_SANXING = "MMSMS_XX2FSTG_SANXING";
	public final static String CHANNEL_MMSMS_XX2FSTG_ANZHI = "MMSMS_XX2FSTG_ANZHI";
	public final static String CHANNEL_MMSMS_XX2FSTG_YOUKU = "MMSMS_XX2FSTG_YOUKU";
	public final static String CHANNEL_MMSMS_XX2_TGFS_FREE = "MMSMS_XX2_TGFS_FREE";
	public final static String CHANNEL_MMSMS_XX2FSTG_UUC = "MMSMS_XX2FSTG_UUC";
	public final static String CHANNEL_MMSMS_XX2FSTG_RONGWANG = "MMSMS_XX2FSTG_RONGWANG";
	public final static String CHANNEL_MMSMS_XX2FSTG_HUAWEI = "MMSMS_XX2FSTG_HUAWEI";
	public final static String CHANNEL_MMSMS_XX2FSTG_JINSHAN = "MMSMS_XX2FSTG_JINSHAN";
	public final static String CHANNEL_MMSMS_XX2FSTG_BAIDU = "MMSMS_XX2FSTG_BAIDU";
	public final static String CHANNEL_TEST = "TEST";
	public final static String CHANNEL_DX = "DX";
	public final static String CHANNEL_DX_FKTG = "DX_FKTG";
	public final static String CHANNEL_MMSMS = "MMSMS";
	public final static String CHANNEL_MMSMS2 = "MMSMS2";
	public final static String CHANNEL_MMSMS_DK = "MMSMS_DK";
	public final static String CHANNEL_MMSMS_FREE = "MMSMS_FREE";
	public final static String CHANNEL_MMSMS_DK_ZBS_FREE = "MMSMS_DK_ZBS_FREE";
	public final static String CHANNEL_MMSMS_BD = "MMSMS_BD";
	public final static String CHANNEL_MMSMS_VIVO = "MMSMS_XX2FSTG_VIVO";
	public final static String CHANNEL_MMSMS_XX2TGFS_FREE = "MMSMS_XX2TGFS_FREE";
	
	public final static String CHANNEL_DX_XX2_EGAME_FSTG_FREE = "DX_XX2_EGAME_FSTG_FREE";
	public final static String CHANNEL_MMPRE = "MMPRE";
	public final static String CHANNEL_MM = "MM";
	public final static String CHANNEL_MM_NO_STAGE = "MM_NS";
	public final static String CHANNEL_UNICOM_XX2 = "UNICOM_XX2";
	public final static String CHANNEL_UNICOM = "UNICOM_XCDS";
	public final static String CHANNEL_UNICOM_YIRUI = "UNICOM_YIRUI";
	public final static String CHANNEL_UNICOM_YIRUI_XCDS = "UNICOM_YIRUI_XCDS";
	public final static String CHANNEL_UUC = "UUC";
	public final static String CHANNEL_MM91 = "MM91";
	/**
	 * Mutable and shared by every reader. The initial empty string matches none of the channel
	 * constants above.
	 */
	public static String CUR_CHANNEL = "";// 当前渠道

	public final static String beijing = "01_beijing";
	public final static String tianjin = "02_tianjin";
	public final static String hebei = "03_hebei";
	public final static String shanxi = "04_shanxi";
	public final static String neimenggu = "05_neimenggu";
	public final static String liaoning = "06_liaoning";
	public final static String jilin = "07_jilin";
	public final static String heilongjiang = "08_heilongjiang";
	public final static String shanghai = "09_shanghai";
	public final static String jiangsu = "10_jiangsu";
	public final static String zhejiang = "11_zhejiang";
	public final static String anhui = "12_anhui";
	public final static String fujian = "13_fujian";
	public final static String jiangxi = "14_jiangxi";
	public final static String shandong = "15_shandong";
	public final static String henan = "16_henan";
	public final static String hubei = "17_hubei";
	public final static String hunan = "18_hunan";
	public final static String guangdong = "19_guangdong";
	public final static String guangxi = "20_guangxi";
	public final static String hainan = "21_hainan";
	public final static String sichuan = "22_sichuan";
	public final static String guizhou = "23_guizhou";
	public final static String yunnan = "24_yunnan";
	public final static String xizang = "25_xizang";
	public final static String shan_xi = "26_shan_xi";
	public final static String gansu = "27_gansu";
	public final static String qinghai = "28_qinghai";
	public final static String ningxia = "29_ningxia";
	public final static String xinjiang = "30_xinjiang";
	public final static String chongqing = "31_chongqing";

	/**
	 * 31 keys, each made of a two-digit number, an underscore and a name. getCurPROVINCE takes the
	 * first key in this order that starts with the given prefix.
	 */
	public final static String[] PROVINCE = { beijing, tianjin, hebei, shanxi,
			neimenggu, liaoning, jilin, heilongjiang, shanghai, jiangsu,
			zhejiang, anhui, fujian, jiangxi, shandong, henan, hubei, hunan,
			guangdong, guangxi, hainan, sichuan, guizhou, yunnan, xizang,
			shan_xi, gansu, qinghai, ningxia, xinjiang, chongqing, };

	/**
	 * Returns the part of the first matching key that follows the prefix. Example: "19_" matches
	 * "19_guangdong" and returns "guangdong", while "19" returns "_guangdong". An empty prefix
	 * matches the first key and returns "01_beijing", no match returns null, and myProvince must
	 * not be null because length() is read first.
	 */
	public static String getCurPROVINCE(String myProvince) {
		String key = null;
		int prefixLength = myProvince.length();
		int length = PROVINCE.length;
		for (int i = 0; i < length; i++) {
			if (PROVINCE[i].startsWith(myProvince)) {
				key = PROVINCE[i].substring(prefixLength);
				break;
			}
		}
		return key;
	}

	// 获取当前渠道
	public static String getCurChannel() {
		return CUR_CHANNEL;
	}

	// 获取计费点8关是否需要计费
	public static boolean getStage8NeedPay() {// 需要计费计费为true
		// Defaults to false, and any channel not named below keeps that value.
		boolean isStage8NeedPay = false;// 不需要计费为false
		Log.d(TAG, "getStage8NeedPay " + CUR_CHANNEL + "  MM_NS");
		// The no-stage MM channel always gets false.
		if (CUR_CHANNEL.equalsIgnoreCase(CHANNEL_MM_NO_STAGE)) {
			isStage8NeedPay = false;
			Log.d(TAG, "getStage8NeedPay false");
		} else if (CUR_CHANNEL.equalsIgnoreCase(CHANNEL_YDGJ)
				|| CUR_CHANNEL.equalsIgnoreCase(CHANNEL_MM)
				|| CUR_CHANNEL.equalsIgnoreCase(CHANNEL_UNICOM)
				|| CUR_CHANNEL.equalsIgnoreCase(CHANNEL_DX)
				|| CUR_CHANNEL.equalsIgnoreCase(CHANNEL_DX_FKTG)
				|| CUR_CHANNEL.equalsIgnoreCase(CHANNEL_MMSMS_FREE)
				|| CUR_CHANNEL.equalsIgnoreCase(CHANNEL_MMSMS_XX2TGFS_FREE)) {
			// The two free SMS channels skip payment only while the game is at stage 8. Example:
			// MMSMS_FREE gives false with isCurStage8 true and true otherwise, and MM always gives
			// true.
			if ((CUR_CHANNEL.equalsIgnoreCase(CHANNEL_MMSMS_FREE) || CUR_CHANNEL
					.equalsIgnoreCase(CHANNEL_MMSMS_XX2TGFS_FREE))
					&& GameNativeNew.isCurStage8) {
				isStage8NeedPay = false;
				Log.d(TAG, "&&GameNative.isCurStage8 true");
			} else {
				isStage8NeedPay = true;
				Log.d(TAG, "getStage8NeedPay true");
			}
		} else {
			Log.d(TAG, "getStage8NeedPay true");
		}
		return isStage8NeedPay;
	}

	// 是否是电信通道
	public static boolean getCurChannelIsDX() {
		// Only the exact DX channel counts here; DX_FKTG returns false.
		return CUR_CHANNEL.equalsIgnoreCase(CHANNEL_DX);
	}

	public static boolean isTest() {
		Log.d(TAG, "isTest " + CUR_CHANNEL + "  TEST");
		boolean istest = false;
		// True only when the channel equals "TEST" ignoring case. showBuyChallengeDialog uses this
		// to skip its dialog.
		if (CUR_CHANNEL.equalsIgnoreCase(CHANNEL_TEST)) {
			istest = true;
			Log.d(TAG, "isTest true");
		} else {
			Log.d(TAG, "isTest false");
		}
		return istest;
	}
}
