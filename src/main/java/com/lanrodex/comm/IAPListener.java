/*
 * Picks the price, product name and billing code for an in-app purchase and hands the payment to
 * the UC pay SDK. A purchase is an index into several parallel arrays. order stores it in the
 * shared static curPayIndex and posts BUY_ORDER to IAPHandler. sendOrder later reads curPayIndex,
 * maps the SIM's MCC+MNC to an operator group from 0 to 3, takes that group's amount and name, and
 * calls SDKCore.pay. The SDK callback reports the result to GameNative through OderFinish and
 * posts UC_PAY_FAIL on errors. The constructor must run first, since it sets the static context
 * and iapHandler used everywhere.
 */
package com.lanrodex.comm;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import com.lanrodex.candy.jwnewuc.CandyCrash;

public class IAPListener {
	private static final String CHANNEL_FILE = "mmiap.xml";
	/**
	 * Static, so the most recently constructed IAPListener decides the activity and handler that
	 * all later calls use.
	 */
	public static CandyCrash context;
	public static IAPHandler iapHandler;
	private static String channelID = null;
	public static final String MM_PAYCODE_GOLD_LIBAO = "30000453801808";
	public static final String MM_PAYCODE_GOLD_1 = "30000453801806";
	public static final String MM_PAYCODE_GOLD_20 = "30000453801816";
	public static final String MM_PAYCODE_GOLD_42 = "30000453801817";
	public static final String MM_PAYCODE_GOLD_100 = "30000453801818";
	public static final String MM_PAYCODE_GOLD_310 = "30000453801820";
	public static final String MM_PAYCODE_PASS_CHALLENGE = "30000453801805";
	/**
	 * Aliases GOLD_LIBAO, so MM_PAYCODES indices 6 and 7 hold the same code.
	 */
	public static final String MM_PAYCODE_STAGE_8 = MM_PAYCODE_GOLD_LIBAO;
	public static final String MM_PAYCODE_CHOUJIANG = "30000453801815";
	public static final String MM_PAYCODE_GOLD_ADDFIVE = "30000453801810";
	public static final String MM_PAYCODE_PASS = "";
	/**
	 * Parallel to MM_MONEY and MM_PAY_NAME, so one index gives a purchase's code, price and name.
	 * These three arrays have 10 entries, two fewer than the others, so the MM lookups need
	 * curPayIndex from 0 to 9.
	 */
	public static final String[] MM_PAYCODES = { "", MM_PAYCODE_GOLD_20,
			MM_PAYCODE_GOLD_42, MM_PAYCODE_GOLD_100, MM_PAYCODE_GOLD_310,
			MM_PAYCODE_PASS_CHALLENGE, MM_PAYCODE_STAGE_8,MM_PAYCODE_GOLD_LIBAO, MM_PAYCODE_GOLD_ADDFIVE,
			MM_PAYCODE_CHOUJIANG};
	
	public static final String[] MM_MONEY = { "0", "2", "4", "9", "15", "0","0","0","0","0.01"};
	public static final String[] MM_PAY_NAME = { "", "20金币", "50金币", "140金币",
			"250金币", "","","","","1分钱抽奖"};
// 	金币*1
	public static final String DX_PAYCODE_GOLD_1 = "";
	public static final String DX_PAYCODE_GOLD_20 = "134362";
	public static final String DX_PAYCODE_GOLD_42 = "134363";
	public static final String DX_PAYCODE_GOLD_100 = "134364";
	public static final String DX_PAYCODE_GOLD_310 = "134365";
//  一地8钱
	public static final String DX_PAYCODE_STAGE_8 = "";
//	1:兑换礼包   TOOL5
	public static final String DX_PAYCODE_1_LIBAO = "TOOL5";
//	2:兑换礼包   TOOL6
	public static final String DX_PAYCODE_15_LIBAO = "TOOL6";
	//挑战关
	public static final String DX_PAYCODE_PASS_CHALLENGE = "";
	//通关
	public static final String DX_PAYCODE_PASS = "";
	public static final String DX_PAYCODE_GOLD_LIBAO = "";
	/**
	 * Parallel to DX_MONEY and DX_PAY_NAME, 12 entries each. Only indices 1 to 4, 10 and 11 carry
	 * codes; index 11, for example, gives code TOOL5, amount 1.0 and DX_PAY_NAME[11].
	 */
	public static final String[] DX_PAYCODES = {"", DX_PAYCODE_GOLD_20, 
		DX_PAYCODE_GOLD_42, DX_PAYCODE_GOLD_100, DX_PAYCODE_GOLD_310, "", 
		"", "", "", "", DX_PAYCODE_15_LIBAO, DX_PAYCODE_1_LIBAO};
	
	public static final String[] DX_MONEY = { "0", "2.0", "4.0", "9.0", "30.0", "0","0","0","0","0","15.0","1.0"};
	public static final String[] DX_PAY_NAME = { "", "20金币", "50金币", "140金币",
		"500金币", "","","","","","豪华道具礼包","畅玩礼包"};	
	public static final String UNICOM_PAYCODE_GOLD_20 = "001";
	public static final String UNICOM_PAYCODE_GOLD_42 = "002";
	public static final String UNICOM_PAYCODE_GOLD_100 = "003";
	public static final String UNICOM_PAYCODE_GOLD_310 = "004";
//  一地8钱
	public static final String UNICOM_PAYCODE_STAGE_8 = "006";
	//挑战关
	public static final String UNICOM_PAYCODE_PASS_CHALLENGE = "005";
	//通关
	public static final String UNICOM_PAYCODE_PASS = "";
	public static final String UNICOM_PAYCODE_1_LIBAO = "009";	
	public static final String UNICOM_PAYCODE_15_LIBAO = "010";	
	public static final String UNICOM_PAYCODE_GOLD_LIBAO = "001";
	public static final String UNICOM_PAYCODE_GOLD_ADDFIVE = "002";
	/**
	 * Index 9 is empty here. GOLD_LIBAO and GOLD_ADDFIVE reuse the codes of GOLD_20 and GOLD_42,
	 * so indices 1 and 7 send the same pay code, as do 2 and 8.
	 */
	public static final String[] UNICOM_PAYCODES = {"", UNICOM_PAYCODE_GOLD_20, 
		UNICOM_PAYCODE_GOLD_42, UNICOM_PAYCODE_GOLD_100, UNICOM_PAYCODE_GOLD_310, UNICOM_PAYCODE_PASS_CHALLENGE, 
		UNICOM_PAYCODE_STAGE_8,UNICOM_PAYCODE_GOLD_LIBAO, UNICOM_PAYCODE_GOLD_ADDFIVE, "",UNICOM_PAYCODE_15_LIBAO,
		UNICOM_PAYCODE_1_LIBAO};
	public static final String[] UNICOM_MONEY = { "0", "2", "4", "9", "29", "0","0","0","0","0","15","0.01"};
	public static final String[] UNICOM_PAY_NAME = { "", "金币小礼包", "金币中礼包", "金币大礼包",
			"金币豪礼包", "","","","","","豪华道具礼包","畅玩礼包"};
//	金币*1
	public static final String GJ_PAYCODE_GOLD_1 = "";
	public static final String GJ_PAYCODE_GOLD_20 = "013";
	public static final String GJ_PAYCODE_GOLD_42 = "014";
	public static final String GJ_PAYCODE_GOLD_100 = "015";
	public static final String GJ_PAYCODE_GOLD_310 = "019";
//  一地8钱
	public static final String GJ_PAYCODE_STAGE_8 = "";
	public static final String GJ_PAYCODE_STAGE8 = "006";
	//挑战关
	public static final String GJ_PAYCODE_PASS_CHALLENGE = "";
	//通关
	public static final String GJ_PAYCODE_PASS = "";	
	public static final String GJ_PAYCODE_GOLD_15_LIBAO = "023";	
//	2:挑战关 赠送关卡 + 金币*5
	public static final String GJ_PAYCODE_GOLD_ADDFIVE = "";
	public static final String GJ_PAYCODE_GOLD_LIBAO = "017";
	public static final String GJ_PAYCODE_GOLD_1_LIBAO = "022";
	public static final String GJ_PAYCODE_GOLD_290 = "024";
	public static final String GJ_PAYCODE_GOLD_CHOUJIANG = "021";	
	/**
	 * The index space shared by order and getPayCodeIndex, paired in the GJ branch of sendOrder
	 * with GJ_MONEY and GJ_PAY_NAME. For example, index 2 gives code 014, amount 4 and
	 * GJ_PAY_NAME[2].
	 */
	public static final String[] PAYCODES = {"", GJ_PAYCODE_GOLD_20, 
		GJ_PAYCODE_GOLD_42, GJ_PAYCODE_GOLD_100, GJ_PAYCODE_GOLD_310, GJ_PAYCODE_GOLD_290, 
		GJ_PAYCODE_STAGE8,GJ_PAYCODE_GOLD_LIBAO, GJ_PAYCODE_GOLD_ADDFIVE, GJ_PAYCODE_GOLD_CHOUJIANG,
		GJ_PAYCODE_GOLD_15_LIBAO,GJ_PAYCODE_GOLD_1_LIBAO};
	
	public static final String GJ_PAYCODE_BOMB = "001";
	public static final String GJ_PAYCODE_COLOR = "002";
	public static final String GJ_PAYCODE_CIRCLE = "003";
	public static final String GJ_PAYCODE_TIMER = "004";
	public static final String GJ_PAYCODE_PACK = "005";
	public static final String GJ_PAYCODE_BRUSH = "006";
	public static final String GJ_PAYCODE_LOLLY = "007";
	public static final String GJ_PAYCODE_MOVE = "008";
	public static final String GJ_PAYCODE_HP = "009";
	public static final String GJ_PAYCODE_LIFES = "010";
	public static final String GJ_PAYCODE_XY = "011";
	public static final String GJ_PAYCODE_CHALLENGE = "012";
	
	public static final String[] GJ_MONEY = { "0", "2", "4", "9", "15", "29","0","0","0","0.1","15","0.1"};
	public static final String[] GJ_PAY_NAME = { "", "购买金币20个", "购买金币50个", "购买金币140个",
			"购买金币220个", "购买金币500个","","","","抽奖1次","豪华道具礼包","畅玩礼包"};

	public static final String[] ITEMDES = { "直接过关", "金币小礼包", "金币中礼包", "金币大礼包",
			"金币豪华礼包", "跳过挑战关", "关卡激活","超值大礼包","超值大礼包"};
	
	public static final String[] RMBSTRING = {"", "2.0",  "4.0","9.0",  "29.0","6.0", "4.0", "0.1", "0.1"};
	/**
	 * Index of the purchase in progress. order writes it, and sendOrder, getPaycode and the SDK
	 * success callback read it, so a second order placed before the callback fires changes the
	 * index that is reported.
	 */
	public static int curPayIndex = 0;
	public static boolean initResult = false;
	private final String TAG = "cocos2d-x debug info";
	public static final int GJ_PAY = 1;
	public static final int MM_PAY = 2;
	public static final int GJandMMpayTag = 3;
	public static boolean isGJ_PAY= false;
	/**
	 * Stays 0 until the first purchase on operator 1 fills it from GameNativeNew.MMCurpay(), after
	 * which sendOrder reuses the cached value. Only GJ_PAY (1) selects the GJ arrays; any other
	 * non-zero value takes the MM arrays.
	 */
	public static int CUR_PAY = 0;
	
	/**
	 * Used only by mobileState; getOperator and getSimState fetch their own manager from the
	 * context they are given.
	 */
	private TelephonyManager telephonyManager;

	public IAPListener(Context context, IAPHandler handler) {
		// The cast throws ClassCastException unless the Context is a CandyCrash, and the
		// assignment overwrites the static shared by all instances.
		this.context = (CandyCrash) context;
		iapHandler = handler;
		telephonyManager=(TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * Scans every entry without breaking, so the last match wins and 0 is returned when nothing
	 * matches. getPayCodeIndex("") returns 8, because the entry at index 8 is empty like index 0.
	 */
	public static int getPayCodeIndex(String payCode) {
		int payIndex = 0;
		for (int i = 0;i < PAYCODES.length; i ++){
			if(PAYCODES[i].equals(payCode))
				payIndex = i;
		}
		return payIndex;
	}

	/**
	 * payCode is an index into PAYCODES (0 to 11), not a code string. The looked-up string travels
	 * in the message obj, and the handler passes it to GameNative.sendOrder on its own thread.
	 */
	public void order(int payCode, int num) {
		Log.d(TAG, "order = " + PAYCODES[payCode]);

		curPayIndex = payCode;
		iapHandler.sendMessage(Message.obtain(iapHandler, IAPHandler.BUY_ORDER,
				PAYCODES[payCode]));		
	}

	public void sendOrder(String payCode) {
//		实际购买			
		Log.d(TAG, "curPayIndex111  == " + curPayIndex);		
		//1:移动，2：联通，3：电信
		
		if (getOperatorByMnc(getOperator(context)) == 1){
			// MMCurpay() is queried once and cached, so later purchases skip the call.
			if (CUR_PAY == 0){
				CUR_PAY=GameNativeNew.MMCurpay();	
			}
			Log.d(TAG, "CUR_PAY = " + CUR_PAY);
			if (CUR_PAY == GJ_PAY){
				 Log.d(TAG, "3333333333333333333333333333333");
				 // GJ path: for example, curPayIndex 3 gives amount 9 and GJ_PAY_NAME[3].
				 AMOUNT = GJ_MONEY[curPayIndex];
				 PRODUCT_NAME = GJ_PAY_NAME[curPayIndex];
				 CP_ORDER_ID = "10000"
							+ PAYCODES[curPayIndex];				
			}else{
				 Log.d(TAG, "44444444444444444444444444444");
				 AMOUNT = MM_MONEY[curPayIndex];
				 PRODUCT_NAME = MM_PAY_NAME[curPayIndex];
				 CP_ORDER_ID = MM_PAYCODES[curPayIndex];				
			}
		}else if (getOperatorByMnc(getOperator(context)) == 2){
			 // Operator 2 takes the UNICOM price and name; UNICOM_MONEY[11] is 0.01.
			 AMOUNT = UNICOM_MONEY[curPayIndex];
			 PRODUCT_NAME = UNICOM_PAY_NAME[curPayIndex];
			 CP_ORDER_ID = "10000"
					+ UNICOM_PAYCODES[curPayIndex];
		}else if (getOperatorByMnc(getOperator(context)) == 3){
			 AMOUNT = DX_MONEY[curPayIndex];
			 PRODUCT_NAME = DX_PAY_NAME[curPayIndex];
			 CP_ORDER_ID = "10000" + curPayIndex;			
		}else{
			 // Operator 0 (no ready SIM, or an unlisted MCC+MNC) falls back to the MM price and
			 // name and leaves CP_ORDER_ID as the previous call set it.
			 AMOUNT = MM_MONEY[curPayIndex];
			 PRODUCT_NAME = MM_PAY_NAME[curPayIndex];			
		}
//		UC
/////////////////////////////////////////////////////////////
		Intent intent = new Intent();  
        intent.putExtra("app_name", "消灭星星2-粉碎糖果");
        intent.putExtra("order_amount", AMOUNT);
        intent.putExtra("product_name", PRODUCT_NAME);
        // The order id is the current time in milliseconds as text, so calls made in different
        // milliseconds get different ids.
        intent.putExtra("cp_order_id",  System.currentTimeMillis()+"");  
        intent.putExtra("attach_info", "ATTACHINFOtest");  
        // getPaycode repeats the operator lookup and, for operator 1, calls MMCurpay() again
        // rather than reading CUR_PAY.
        intent.putExtra("pay_code", getPaycode(context));  
        //调用UC SDK支付  
        try {
			// The array lookups above run outside this try, so only exceptions from building the
			// listener or from SDKCore.pay itself are caught and printed.
			SDKCore.pay(context, intent, new SDKCallbackListener() {  
			    @Override  
			    public void onSuccessful(int resultCode, Response response) {  
			        // Only type 101 counts as a successful payment. It reports curPayIndex as read
			        // when the callback runs, with status 1.
			        switch (response.getType()) {  
			        case 100: //初始化成功,这里不用处理  
			            break;  
			        case 101:  
			            Log.d(TAG, "UC PAY Success------------------------------------");  
			                 //支付成功逻辑处理
		                    response.setMessage("00");                 
			                 GameNative.OderFinish(curPayIndex, 1);
			            break;  
			        }  
			    }  
			    @Override  
			    public void onErrorResponse(SDKError error) {  
			        String errorMsg = error.getMessage();  //错误内容  
			         Log.d(TAG, "UC PAY Fail---------------errorMsg" + errorMsg);  
			         //支付失败逻辑
			         GameNative.OderFinish(-1,0);
			         Message msg=new Message();
			         msg.what=IAPHandler.UC_PAY_FAIL;
			         msg.obj=errorMsg;
			         iapHandler.sendMessage(msg);
			     }  
			  });  
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Per-instance results of the last sendOrder. Each branch overwrites AMOUNT and PRODUCT_NAME,
	 * but the operator-0 branch leaves CP_ORDER_ID untouched.
	 */
	String AMOUNT = "";
	String PRODUCT_NAME = "";
	String CP_ORDER_ID = "";	
	String PAY_CODE="";
	
	public String getPaycode(Context context){
		 // Returns an empty string for operator 0, and for operator 1 when MMCurpay() is neither 1
		 // nor 2. Otherwise operator 1 picks the PAYCODES or MM_PAYCODES entry, 2 picks
		 // UNICOM_PAYCODES and 3 picks DX_PAYCODES, all at curPayIndex.
		 String s ="";
		 int operatorCode = getOperatorByMnc(getOperator(context));
			if (operatorCode == 1){
				switch (GameNativeNew.MMCurpay()){
				case 1:
					 s = PAYCODES[curPayIndex];
					 Log.d(TAG, "11111111111111111111111111111111111111111");
					break;
				case 2:
					 s = MM_PAYCODES[curPayIndex];
					 Log.d(TAG, "22222222222222222222222222222222222222");
					break;				
				}
			}else{		
				 switch (operatorCode) {
				 case 2:
						 s = UNICOM_PAYCODES[curPayIndex];
						 break;	 
				 case 3:
						 s = DX_PAYCODES[curPayIndex];
						 break;	 
				}			
			}
			return s;			
	}
	
	
	
//	返回运营商
	public int  getOperatorByMnc(String mccmnc) { 
		// Switches on the whole MCC+MNC string as one number, so "46001" parses to 46001 and gives
		// 2. Empty input returns 0 early. A non-numeric string leaves mnc at 0 after the caught
		// exception, which also gives 0, as does any unlisted code.
		int operator = 0;
		if (TextUtils.isEmpty(mccmnc)) { 
		return 0; 
		}
		int mnc = 0;
		try {
			mnc = Integer.parseInt(mccmnc);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		switch (mnc) {
		case 46000:
		case 46002:
		case 46007:
		case 46020:
			operator = 1;
			break;
		case 46001:
		case 46006:
			operator = 2;
			break;
		case 46003:
		case 46005:
		case 46011:
			operator = 3;
			break;
		}
		return operator;
	} 
/*
 * 0 is none Chiness mobile.
 * 1 is Chiness mobile. include 46000 46002 46007 46020
 * 2 is Chiness unicom. include 46001 46006
 * 3 is Chiness telecom. include 46003 46005 46011
 */
	public String getOperator(Context ctx) {
		// Returns an empty string when the SIM is not ready or getSimOperator gives null, and
		// getOperatorByMnc turns that into operator 0.
		String type = "";
		boolean simstate = getSimState(ctx);
		if (simstate) {
			TelephonyManager telemanager = (TelephonyManager) ctx
					.getSystemService(Context.TELEPHONY_SERVICE);
			String operator = telemanager.getSimOperator();
			if (operator != null) {
				type = operator;
			}
		}
		return type;
	}
	
	public static boolean getSimState(Context ctx) {
		boolean simstate=false;
		TelephonyManager telemanager = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		int state = telemanager.getSimState();
		// Only SIM_STATE_READY counts; absent, locked or unknown states all give false.
		if (state == TelephonyManager.SIM_STATE_READY) {
			simstate =  true;
		} 
		return simstate;
	}	
	

	/**
	 * Reports a failed order as index -1 with status 0, then posts PAY_FAIL with an empty obj,
	 * which IAPHandler shows as its pay-failed toast.
	 */
	public void toThirdOrder()
	{
		GameNative.OderFinish(-1,0);
		iapHandler.sendMessage(Message.obtain(iapHandler, IAPHandler.PAY_FAIL,
				""));
	}
  
    /**
     * Classifies the SIM by IMSI prefix first and by the SIM's MCC+MNC string second, writes the
     * result to GameNativeNew.mobileState and returns it. It recognises only 46000, 46002, 46007,
     * 46001 and 46003, fewer codes than getOperatorByMnc.
     */
    public	int	mobileState(){
		// 返回网络信息
    	String IMSI = telephonyManager.getSubscriberId();
    	String operator = telephonyManager.getSimOperator();
    	Log.d("PayLib", "operator = " + operator);
    	// A non-null IMSI is never checked against the operator string, even when no prefix
    	// matches; in that case mobileState keeps its previous value. Only when both IMSI and
    	// operator are null is the value forced to 1.
    	if(IMSI != null){
	    	if (IMSI.startsWith("46000") || IMSI.startsWith("46002")||IMSI.startsWith("46007")) {
				GameNativeNew.mobileState = 1;
			} else if (IMSI.startsWith("46001")) {
				GameNativeNew.mobileState = 2;
			} else if (IMSI.startsWith("46003")) {
				GameNativeNew.mobileState = 3;	
			}
    	}else if (operator != null) {
    		if (operator.equals("46000") || operator.equals("46002")||operator.equals("46007")) {
    			GameNativeNew.mobileState = 1;
    		} else if (operator.equals("46001")) {
    			GameNativeNew.mobileState = 2;
    		} else if (operator.equals("46003")) {
    			GameNativeNew.mobileState = 3;
    		}
    	}else {
    		GameNativeNew.mobileState = 1;
		}
    	Log.d("cocos2d-x debug info" , "networkInfo........." + GameNativeNew.mobileState);
    	return GameNativeNew.mobileState;  		
    }
	
	/**
	 * Both bodies are empty, so the UP_LOAD_TWO_INT case in IAPHandler ends here with no effect.
	 */
	public static void getNativeTwoInt(int[] a){
	}
	public void getNativeRequest(int partpointID){
	}
	
}
