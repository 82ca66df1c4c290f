/*
 * Bridges the game's native code and Android: the native side calls these static methods, and
 * results go back through the private native callbacks at the end. setContext must run first,
 * because it stores the activity that most other methods use. Outside test mode it also builds the
 * purchase handler and listener and starts the UC SDK. Dialog and ad requests are posted to
 * CandyCrash.dialogHandler as a message code plus a string. Purchases go to the listener, or
 * finish at once in test mode.
 */
package com.lanrodex.comm;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.format.Time;
import android.util.Log;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import com.lanrodex.candy.jwnewuc.CandyCrash;
import com.lanrodex.candy.jwnewuc.pushMessageServiceAM;
import com.lanrodex.candy.jwnewuc.pushMessageServicePM;
import com.lanrodex.lib.onlineparam.CallbackListener;
import com.lanrodex.lib.onlineparam.GameOnlineParam;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class GameNative {
	/**
	 * Shared by every method that needs an Android context, and null until setContext runs.
	 */
	private static CandyCrash context = null;
    public static int adIndex = 0;
    public static final String APPID = "YOUR_APP_ID";
    public static final String APPKEY = "YOUR_APP_KEY";
    public static final int GJ_PAY = 1;
    public static final int MM_PAY = 2;
    public static final int GJandMMpay = 3;
    
    /**
     * Set only outside test mode, so sendOrder and gameExit rely on setContext having run with
     * test mode off.
     */
    public static IAPHandler iapHandler;
    public static IAPListener mListener;

    public static void setContext(CandyCrash context) {
    	GameNative.context = context;
        // In test mode there is no purchase handler, no listener and no SDK set-up, so order() has
        // to skip mListener.
        if(!GameConst.isTest() )
        {
        	iapHandler = new IAPHandler(GameNative.context);
        	// The listener gets the handler so it can post purchase results through it.
        	mListener = new IAPListener(GameNative.context,iapHandler);
            GameNativeNew.isGJPay(GJandMMpay);
            
            sdkinit();
        }
	}
    
    /**
     * Both callbacks are registered before init is called, so any result that init produces can
     * reach them.
     */
    public static void sdkinit()
    {
    	Log.d("cocos2d-x debug info", "cmcm............4");
        // 游戏充值
		UCGameSdk.defaultSdk().setCallback(1,
			    new SDKCallbackListener() {
			        @Override
			        public void onSuccessful(int statusCode, final Response response) {
			        	// Only types 100 and 101 are handled; any other type is ignored.
			        	if(response.getType() == 100)
			            {
			            	Log.d("cocos2d-x debug info", "pay init 11111----------");
			            	
			            }else if(response.getType() == 101)
			            {
			            	// The message is set to "00" before the data is parsed.
			            	response.setMessage("00");
			                Log.d("cocos2d-x debug info", "pay init 22222----------");
			                try {
			                    JSONObject response_data = new JSONObject(response.getData());
			                    // 读取订单字段，缺少必需字段时抛出 JSONException
			                    response_data.getString("CP_ORDER_ID");
			                    response_data.getString("TRADE_ID");
			                    response_data.getString("PAY_MONEY");
			                    response_data.getString("PAY_TYPE");
			                    response_data.getString("ORDER_STATUS");
			                    response_data.getString("ORDER_FINISH_TIME");
			                    response_data.getString("PRO_NAME");
			                    // optString gives an empty string for an absent key instead of
			                    // throwing, so these two fields are optional.
			                    response_data.optString("EXT_INFO");
			                    response_data.optString("ATTACH_INFO");
			                 } catch (JSONException e) {
			                   // A parse failure is only printed and is not passed to the native
			                   // side.
			                   e.printStackTrace();
			                }	              
			            }
			        }

			        /**
			         * 充值过程中发生错误，onErrorResponse为错误返回接口
			         */
			        @Override
			        public void onErrorResponse(SDKError error) {
			            // The error is only logged, so no order result reaches the native layer
			            // from this path.
			            String errorMsg = error.getMessage();
			            Log.d("cocos2d-x debug info", "pay init fail:----------" + errorMsg);
			        };
			});

			//渠道SDK初始化；
			UCGameSdk.defaultSdk().setCallback(0,
				new UCCallbackListener<String>() {
		            @Override
		            public void callback(int statuscode, String msg) {
		            	// Status 0 counts as success and every other code as failure, with no
		            	// retry.
		            	switch (statuscode) {
							case 0:
								Log.d("cocos2d-x debug info", "uc sdk init success----------");
				            	break;
							default:
								Log.d("cocos2d-x debug info", "uc sdk init fail----------");
								break;
						}
		            }
		        });

            //初始化渠道SDK
            try {
                // Any exception from init is caught and logged, so a failed SDK start does not
                // stop setContext.
                Bundle payInitData = new Bundle();
                payInitData.putString("app_id", APPID);
                payInitData.putString("app_key", "YOUR_PAY_APP_KEY");
            	UCGameSdk.defaultSdk().init(GameNative.context, payInitData);
            } catch (Exception e) {
            	Log.d("cocos2d-x debug info", "init erro");
            }
    }
    
    public static void sendOrder(String sendCode) {
    	
    	// Needs mListener, which exists only after setContext has run outside test mode.
    	mListener.sendOrder(sendCode);
	}
    
    public static void clickAgentOnEvent(String activitiName, String clickPosition)
	{
    	Log.d("cocos2d-x debug info", "event_id=" + activitiName + ", label=" + clickPosition);
		// Sends the event id and label to the analytics library using the stored context.
		MobclickAgent.onEvent(context, activitiName, clickPosition);
	}
    public static void GijiaMoreGame(String str) {
	}
    public static String getConfigParams(String str) {
        return MobclickAgent.getConfigParams(context, str);
    }
    public static boolean getStage8NeedPay() {
        return GameConst.getStage8NeedPay();
    }
    public static void loginGame() {}
    public static void qieHuaLogin() {}
    public static String getCurChannel() {
        return GameConst.getCurChannel();
    }
    public static void ShowExitDialog(String showMsg) {
        // The what code (EXITGAME here) picks the dialog in dialogHandler, and showMsg travels as the
        // message obj. The code and the handler's cases must agree.
        CandyCrash.dialogHandler.sendMessage(Message.obtain(CandyCrash.dialogHandler, DialogHandler.EXITGAME, showMsg));
    }
    
    public static void ShowBuyGameDialog(String showMsg) {
        CandyCrash.dialogHandler.sendMessage(Message.obtain(CandyCrash.dialogHandler, DialogHandler.BUYGAME, showMsg));
    }
    
    public static void ShowBuychallengeDialog(String showMsg) {
        CandyCrash.dialogHandler.sendMessage(Message.obtain(CandyCrash.dialogHandler, DialogHandler.BUYCHALLENGE, showMsg));
    }
    public static void ShowSystemTip(String showMsg) {
        CandyCrash.dialogHandler.sendMessage(Message.obtain(CandyCrash.dialogHandler, DialogHandler.SYSTEMTIP, showMsg));
    }
    public static void ShowCDKEYDialog(String showMsg) {
        CandyCrash.dialogHandler.sendMessage(Message.obtain(CandyCrash.dialogHandler, DialogHandler.CDKEY, showMsg));
    }
    public static void CallDefaultBrowser(String url) {
    	Log.d("cocos2d-x debug info", "call browser ... ");
    	Intent intent = new Intent();        
    	// This is the standard view action, so the system picks an app that can open the URI.
    	intent.setAction("android.intent.action.VIEW");    
    	Uri content_url = Uri.parse(url);   
    	intent.setData(content_url);  
    	GameNative.context.startActivity(intent);
    }
    public static void order(int cost, int price) {
    	// In test mode the order succeeds at once and price is ignored: order(5, 600) leads to
    	// nativeOderFinish(5, 1).
    	if(GameConst.isTest())
    	{
    		OderFinish(cost, 1);
    	}else{
    		mListener.order(cost, price);
    	}
    }
    public static void EgameExit() {}
    //退出
    public static void gameExit_UC()
    {
    	UCGameSdk.defaultSdk().exit(context, new UCCallbackListener<String>(){
			@Override
			public void callback(int statuscode, String msg) 
			{
				// Only status 10 leads to scheduling the push, finishing the activity and ending
				// the process. Any other code leaves the game running.
				if(10 == statuscode)
				{
					pushMessage();
					context.finish();
					System.exit(0); 
				}
			}
    	});
    }

    public static void gameExit()
    {
    	Log.d("cocos2d-x debug info", "gameExit called...");
    	Message msg = new Message(); 
    	// The exit is posted to iapHandler, and its UC_EXIT case does the rest, so this method
    	// returns without waiting.
    	msg.what = IAPHandler.UC_EXIT;
    	iapHandler.sendMessage(msg);
    }
    public static void getParam(){
    	// The result comes back in a callback, so the native layer gets the values later, through
    	// nativeOnlineParamCallBack.
    	GameOnlineParam.getServerParameter("1306003", GameNativeNew.getCurChannelID(), GameNative.context, new CallbackListener() {
    		@Override
			public void onResult(String result) {
				Log.d("cocos2d-x debug info", "getServerParameter  = " + result);
				// Removing every square bracket turns a one-element array such as [{"k":1}] into
				// {"k":1}, so it parses as one object. Brackets inside values are removed as well.
				String result_new = result.replace("[", "");
				result_new = result_new.replace("]", "");
				try {
					JSONObject jsonResult = new JSONObject(result_new);
					Log.d("cocos2d-x debug info", "----jsonResult = "+ jsonResult);
					// All three keys are required. If any is missing, getString throws, the
					// exception is printed and the native callback is skipped.
					String mmlibao  = jsonResult.getString("mmlibao");
					String jidixiaolibao = jsonResult.getString("jidixiaolibao");
					String jidilinqu = jsonResult.getString("jidilinqu");
					Log.d("cocos2d-x debug info", "----mmlibao = "+ mmlibao);
					Log.d("cocos2d-x debug info", "----jidixiaolibao = "+ jidixiaolibao);
					Log.d("cocos2d-x debug info", "----jidilinqu = "+ jidilinqu);
					
					// The three values are joined with commas in this fixed order, so "1", "0" and
					// "1" arrive as "1,0,1".
					GameNative.nativeOnlineParamCallBack(mmlibao +","+ jidixiaolibao +","+ jidilinqu);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
    	});
    }
    public static void showBaiduBannerAd() {}
    public static void hidBaiduBannerAd() {
    	 // An empty string is sent as the message obj because this request carries no text.
    	 CandyCrash.dialogHandler.sendMessage(Message.obtain(CandyCrash.dialogHandler, DialogHandler.HIDAD_BAIDU, ""));
    }
    public static void hidAd_Baidu() {}
    public static void showBaiduIntervalAd() {
    	CandyCrash.dialogHandler.sendMessage(Message.obtain(CandyCrash.dialogHandler, DialogHandler.SHOWINTERVAL, ""));
    }
    public static void showIntervalAd() {}
    public static void pushMessage()
    {
    	Log.d("cocos2d-x debug info", "pushMessage called...");
		Time time = new Time();
		time.setToNow();
		
		// Hours 0 to 12 start the PM service and hours 13 to 23 start the AM service. At 9:30
		// local time, hour 9 starts pushMessageServicePM.
		if(time.hour < 13)
		{
			Intent intent = new Intent(GameNative.context, pushMessageServicePM.class);
			GameNative.context.startService(intent);
		}else{
			Intent intent = new Intent(GameNative.context, pushMessageServiceAM.class);
			GameNative.context.startService(intent);
		}
    }
    /**
     * Always returns true, whatever the settings are.
     */
    public static boolean isOpenedMusic() { return true;}
    public static void OderFinish(int cost, int result)
    {
    	Log.d("cocos2d-x debug info", "orderFinish code = " + cost+"  result= "+result);
		// The test-mode branch of order() calls this directly with result 1.
		nativeOderFinish(cost, result);
    }
    public static void dialogCallBack(final int select) {
        nativeDialogCallBack(select);
    }
    
    public static void buyGameCallBack(final int select) {
        nativeBuyGameCallBack(select);
    }
    
    public static void buyChallengeCallBack(final int select) {
        nativeBuyChallengeCallBack(select);
    }
    /**
     * These are bound to the native library. Calling one before that library is loaded throws
     * UnsatisfiedLinkError.
     */
    private native static void nativeDialogCallBack(final int select);
    private native static void nativeBuyGameCallBack(final int select);
    private native static void nativeBuyChallengeCallBack(final int select);
    private native static void nativeOderFinish(final int cost, final int result);
    private native static void nativeOnlineParamCallBack(String result);
    
}
