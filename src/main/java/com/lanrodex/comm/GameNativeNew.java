/*
 * Static bridge between the Cocos2d-x C++ game and Android Java. Its public static methods are the
 * entry points the C++ side calls. Each one either forwards to a private native method back into
 * C++, posts a Message to the dialog or IAP handler so the work runs on that handler's thread, or
 * queries the package, telephony and Umeng online configuration. setContext must run first,
 * because most methods read the static context it stores. The pay channel is chosen by combining
 * Umeng online parameters, keyed by channel, version and a SIM-derived province, with the channel
 * held natively, and the native value is updated when they differ.
 */
package com.lanrodex.comm;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.lanrodex.candy.jwnewuc.CandyCrash;
import com.lanrodex.candy.jwnewuc.pushMessageServiceAM;
import com.lanrodex.candy.jwnewuc.pushMessageServicePM;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 通过这个类注册游戏在java部分的接口函数，供C++部分调用
 *
 */
public class GameNativeNew {

	
	/**
	 * Activity stored by setContext. Methods that use it throw if it is still null, except
	 * getVersionCode and getAppVersionName, which catch every exception and fall back to 1 and an
	 * empty string.
	 */
	private static CandyCrash context;
	
	/**
	 * Read by LoadChannelID through getResFileContent. The leading slash makes
	 * Class.getResourceAsStream resolve it from the classpath root rather than from the class's
	 * package.
	 */
	private static final String CHANNEL_FILE = "/mmiap.xml";
	
	public static void setContext(CandyCrash context){
		GameNativeNew.context = context;
		
		// Stops both push message services once the game activity is running. stopService on a
		// service that is not running simply has no effect.
		Intent intentAM = new Intent(context, pushMessageServiceAM.class);
		context.stopService(intentAM);
		
		Intent intentPM = new Intent(context, pushMessageServicePM.class);
		context.stopService(intentPM);
		
		
		 // getCurChannelID is evaluated for this log, so setContext itself throws if
		 // GameConst.CUR_CHANNEL contains no underscore.
		 Log.d("cocos2d-x debug info", "getMMMMMMCurChannelID();......................."
	                + getCurChannelID());
	}
	
	/**
	 * The empty string only fills Message.obj. The dialog is handled on the dialog handler's
	 * thread, not the C++ caller's thread.
	 */
	public static void ShowSystemPause(){
		CandyCrash.dialogHandler.sendMessage(Message.obtain(CandyCrash.dialogHandler, DialogHandler.SYSPAUSE, ""));	
	}
	
	/**
	 * CDKEY功能
	 */
	public static void CDKeySuccess(String msge){
		nativeCDKeySuccess(msge);
	}
	
	public static int MMCurpay(){
		// nativeMMCurpay is called twice, once for the log and once for the result, so the two
		// values can differ if native state changes in between.
		Log.d("cocos2d-x debug info", "nativeMMCurpay()....................... "+nativeMMCurpay());
		return nativeMMCurpay();
	}
	
	public static void isGJPay(int score){
		nativeIsGJPay(score);
	}
	

	public static String getPayChannel(){
		
		// Key 1 selects the pay channel string kept natively. getPaychannel parses it as an int
		// and getUMPaychannel compares it with the online value.
		return nativeGetPayChannel(1);
	}
	
	public static void setPayChannel(String keyStr){
		nativeSetPayChannel(keyStr);
	}
	
	public static void respondUnicomLogin(int nLoginType) {
		nativeUnicomLoginResult(nLoginType);
	}
	
	public static void SystemPauseCallBack(int flag){
		nativeSystemPauseCallBack(flag);
	}
	
	public static void dialogCDKeyCallBack(String reslutCode){
		nativeDialogCDKeyCallBack(reslutCode);
	}
	
	public static void SystemTipCallBack(int flag){
		nativeSystemTipCallBack(flag);
	}
	
	public static void nativeGetMobile(int mobileState){
		// The mobileState argument is ignored. The value sent to native always comes from the
		// listener's own mobileState().
		nativeMobileState(GameNative.mListener.mobileState());
	}
	
	/**
	 * Set by nativeUploadCurstage: true only when the uploaded stage equals FORCE_STAGE, which
	 * starts at 9 and is public and mutable.
	 */
	public static  boolean isCurStage8 =false;
	
	public static int FORCE_STAGE =9;
	
	/**
	 * For example, stage 9 with FORCE_STAGE 9 sets isCurStage8 to true, and stage 8 sets it to
	 * false.
	 */
	public static void nativeUploadCurstage(int stage){
		
		// Every stage upload first pushes zbsStateNow and the listener's mobile state back to
		// native, before the flag is updated.
		zbsState(zbsStateNow);
		Log.d("cocos2d-x debug info", "zbsStatewww....................... ");
		nativeMobileState(GameNative.mListener.mobileState());
		Log.d("cocos2d-x debug info", "nativeMobileState.....");
		if(stage==FORCE_STAGE){
			Log.d("cocos2d-x debug info", "isCurStage8....................... true");
			isCurStage8 =true;
		}else{
			Log.d("cocos2d-x debug info", "isCurStage8....................... false");
			isCurStage8 =false;
		}
		
	}

	
	public static void nativeRequest(int partpointID) { // 向IAPHandler发消息
		// The id travels as a string in Message.obj, so IAPHandler must parse it back; the request
		// itself is processed on the handler's thread.
		GameNative.mListener.iapHandler.sendMessage(Message.obtain(
				GameNative.mListener.iapHandler,
				IAPHandler.NATIVE_REQUEST, partpointID + ""));
	}
	
	public static void nativeCDKeyRequest(int randomType) { // 向IAPHandler发CDKEY消息
		GameNative.mListener.iapHandler.sendMessage(Message.obtain(
				GameNative.mListener.iapHandler,
				IAPHandler.CDKEY_RESULT, randomType + ""));
	}
	
	
	/**
	 * Sent to native on each nativeUploadCurstage call; nothing in this class changes it after
	 * initialization.
	 */
	public static int zbsStateNow =0;
	
	private static native void nativeRepond(int renderPartpointID);
	
	/**
	 * Calls straight into native code without a handler, so it runs on the caller's thread.
	 */
	public static void nativeRepondRequest(int rendererPartpoint) {// java直接调用JNI
		nativeRepond(rendererPartpoint);

	}

	private static native void JavaNativeRepond(int sdkBack,int buy);
	
	public static void javaRepondNative(int sdkBack,int buy) {
		JavaNativeRepond(sdkBack,buy);
	}
	
	
	private static native void nativeRepondTwoInt(int price, int flag);
	
	public static void nativeRepondRequestTwoInt(int price, int flag) {
		nativeRepondTwoInt(price,flag); 

	}
	
	private static native void nativeUnicomLoginResult(int nLoginType);
	
	private static native void nativeSystemPauseCallBack(int flag);
	
	private static native void nativeSystemTipCallBack(int flag);
		
	private static native void nativeIsGJPay(int flag);
	
	private static native String nativeGetPayChannel(int key);
	
	private static native void nativeSetPayChannel(String keyStr);
	
	private static native int nativeMMCurpay();
	
	/**
	 * Public, unlike the other natives, and reached from nativeGetMobile, nativeUploadCurstage and
	 * mobileState(int).
	 */
	public static native void nativeMobileState(int mmCurpayTag);
	/**
	 * CDKEY功能
	 */
	private native static void nativeCDKeySuccess(String msge);
	
	private native static void nativeDialogCDKeyCallBack(String keyStr);
	
	
	public static int mobileState =0;
	
	public static int moveNnm =0;
	
	/**
	 * Stays 1 until native code uploads a value through nativeUploadWaitTimeID.
	 */
	public static int waitTimeID=1;
	
	public static void nativeUploadWaitTimeID(int tempwaitTime){
		waitTimeID=tempwaitTime;
		Log.d("cocos2d-x debug info", "GameNativeNew.waitTimeID....................... "+waitTimeID);
	}

	
	public static void zbsState(int showTag)
	{	
		Log.d("cocos2d-x debug info", "zbsState....................... ");
		  nativeZbsState(showTag);
		
	}
	
	private static native void nativeZbsState(int state);
	
	public static void mobileState(int state){
		Log.d("cocos2d-x debug info", "zbsState....................... ");
		nativeMobileState(state);	
	}
	
	public static void nativeUploadNativeTowInt(int pra1,int pra2,int pra3,int pra4,int pra5,int pra6){
		Log.d("cocos2d-x debug info", " award....................." + pra1+"////////"+pra2);	
		// The six values are packed in argument order into one array carried as Message.obj, so
		// IAPHandler reads them by index 0 to 5.
		int award[] = new int[6];
		award[0] = pra1;
		award[1] =pra2;
		award[2] =pra3;
		award[3] =pra4;
		award[4] =pra5;
		award[5] =pra6;
		GameNative.mListener.iapHandler
		.sendMessage(Message.obtain(
				GameNative.mListener.iapHandler,
				IAPHandler.UP_LOAD_TWO_INT, award));
	}
	
	public static void showWaitZBSinit(int flag){
		// The flag is sent as a string, like the other handler messages here.
		GameNative.mListener.iapHandler.sendMessage(Message.obtain(
				GameNative.mListener.iapHandler,
				IAPHandler.ZBS_WAIT_INIT, flag + ""));
	}
	
	
	
	
	/**
	 * 获取版本号
	 * 
	 * @return 当前应用的版本号
	 */
	public static int getVersionCode() {
		// Remains the fallback when package info is null or any exception is thrown.
		int vcode = 1;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			if (pi != null) {
				Log.d("cocos2d-x debug info", String.valueOf(pi.versionCode));
				vcode = pi.versionCode;
				return vcode;
			}
		} catch (Exception e) {
		}
		return vcode;
	}

	
	
	
	public static String getAppVersionName() {
		String versionName = "";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			// Concatenating onto the empty string turns a null versionName into the text "null";
			// on failure the result stays empty.
			versionName = versionName + pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}
	public static int getGJpayTag() {
		String msg = "0";
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			// Bundle.getString returns null when the GJAndMM key is absent. The "0" default
			// survives only when the package lookup itself fails.
			msg = appInfo.metaData.getString("GJAndMM");
		} catch (PackageManager.NameNotFoundException e2) {
			e2.printStackTrace();
		}
		// parseInt throws NumberFormatException for null or non-numeric meta-data.
		return Integer.parseInt(msg);
	}    
	
	/**
	 * 读取文本文件中的内容
	 * 
	 * @param fileName
	 *            文件名
	 * @return 文本文件中的内容
	 */
	public static String read(String fileName) throws Exception {
		String packageName = "com.lanrodex.candy";
		int mode = Context.CONTEXT_IGNORE_SECURITY;
		// Builds a context for the named package so openFileInput reads from that package's
		// private files. It throws NameNotFoundException when that package is not installed.
		Context pvContext = context.createPackageContext(packageName, mode);
		FileInputStream fis = pvContext.openFileInput(fileName);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[1024 * 10];
		int len = 0;
		// Copies in 10 KB chunks until read returns -1 at end of file. bos.toString decodes with
		// the platform default charset.
		while ((len = fis.read(buf)) > 0) {
			bos.write(buf, 0, len);
		}
		fis.close();
		return bos.toString();
	}
	

	
	public static void getCCUserDefaultFromOther(){
        Log.d("cocos2d-x debug info", "getCCUserDefaultFromOther");
        
        try{

        	String docPath = Cocos2dxHelper.getCocos2dxWritablePath();
            // ss is only logged; the file actually read is the fixed path passed below. Any
            // failure is logged and swallowed, so callers see no exception.
            String ss = docPath + "/shared_prefs/Cocos2dxPrefsFile.xml";
            Log.d("cocos2d-x debug info", ss);
            String s = GameNativeNew.read("/data/data/com.lanrodex.candy/files/shared_prefs/Cocos2dxPrefsFile.xml");
            
            Log.d("cocos2d-x debug info", s);
        }catch(Exception e){
            Log.d("cocos2d-x debug info", "10122101201210" + e.toString());
                      
            e.printStackTrace();
        }
	}
	
	public static String UCAPK ="";
    /**
     * UCAPK holds the file name from the latest backDownload call. The receiver locates the
     * finished file by it, not by the download id in the broadcast.
     */
    static DownloadManager manager;
    private static BroadcastReceiver receiver = new BroadcastReceiver() {

    	  @Override

    	  public void onReceive(Context context, Intent intent) {
    	     Log.d("cocos2d-x debug info","into listen ... ");
    	    String action = intent.getAction();

    	      if(action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)){
	    	      // Looks for the file in the public Downloads directory, the same place
	    	      // backDownload saves it.
	    	      File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),UCAPK);    	 	     
	    		  // Takes the last four characters: "game.apk" gives ".apk" and triggers
	    		  // installation, while other names leave the file untouched. A name shorter than
	    		  // four characters makes substring throw.
	    		  String suffix= UCAPK.substring(UCAPK.length()-4,UCAPK.length());
				if(suffix.equals(".apk")){
					  installApk(file);
				}
	    	     
    	  }
    	}

    	};
    
    public static void backDownload(String url,String apkName){

    	   Log.d("cocos2d-x debug info","BUG ... "+ apkName);
    	   UCAPK = apkName;
	   // Build.VERSION.SDK is the API level as a string. DownloadManager exists from API 9, so
	   // older devices open the URL in a browser instead.
	   int SDKVersion = Integer.parseInt(Build.VERSION.SDK);
	   Log.d("cocos2d-x debug info","SDKVersionr ... "+ SDKVersion);
			if(SDKVersion >= 9){
				 Log.d("cocos2d-x debug info","BUG HERE ... 1");
				manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
				
				Uri uri = Uri.parse(url);

				DownloadManager.Request request = new DownloadManager.Request(uri);
				// Allows the download over Wi-Fi or mobile data, but not while roaming.
				request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
				//设置是否允许漫游 
				request.setAllowedOverRoaming(false);
				// Saves under apkName in the public Downloads directory, the same place the
				// receiver looks.
				request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,UCAPK);
						
				   
				
				manager.enqueue(request);
			
				// The receiver is registered after each enqueue, so repeated calls register the
				// same receiver object again.
				context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
				 Log.d("cocos2d-x debug info","BUG HERE ... 10");

			}else{
	    		CallDefaultBrowser(url);
			}	
	 
    }
    
    public static void CallDefaultBrowser(String url){
    	Log.d("cocos2d-x debug info","call browser ... ");
    	Intent intent = new Intent();
    	// ACTION_VIEW lets the system pick any activity that handles this URI, such as a browser.
    	intent.setAction("android.intent.action.VIEW");    
			Uri content_url = Uri.parse(url);   
			intent.setData(content_url);
			context.startActivity(intent);
    }

    	  public static void installApk(File fileName){
    	  	  Log.d("cocos2d-x debug info","BUG HERE ... 12");
    	      Intent intent = new Intent();
    	      intent.setAction(Intent.ACTION_VIEW);
    	      intent.addCategory("android.intent.category.DEFAULT");
    	      intent.setType("application/vnd.android.package-archive");
    	      intent.setData(Uri.fromFile(fileName));
    	      // setData clears the type and setType clears the data, so only this combined call
    	      // keeps both. The package-archive MIME type routes the intent to the installer.
    	      intent.setDataAndType(Uri.fromFile(fileName),"application/vnd.android.package-archive");
    	      context.startActivity(intent);
    	      Log.d("cocos2d-x debug info","BUG HERE ... 13");
    	  }  	  
    	  
    	  
    /**
     * The lookup order is: the Umeng value for "<UMENG_CHANNEL>_all_<versionName>"; then, if that
     * is 0, the same channel with a province suffix; otherwise the native channel parsed as an
     * int. For example, channel "abc" and version "1.2" give the key "abc_all_1.2", which
     * getUMPaychannel lowercases.
     */
    public static int getPaychannel(){
	  int payChannel = 0;

	  String channel = "";
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
			channel = appInfo.metaData.getString("UMENG_CHANNEL");
					
			if (channel != null) {
				payChannel = getUMPaychannel(channel + "_all_"
						+ getAppVersionName());
				if (payChannel != 0) {
					return payChannel;
				}
			}
		} catch (PackageManager.NameNotFoundException e2) {

			e2.printStackTrace();
		}

		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		Log.d("cocos2d-x debug info", "telephonyManager11 telephonyManager  = "
				+ telephonyManager);
		// channel becomes null when the meta-data key is absent, which sends control to the native
		// fallback. After NameNotFoundException it stays empty.
		if (telephonyManager != null && channel != null) {
			String ccidNum = telephonyManager.getSimSerialNumber();
			Log.d("cocos2d-x debug info", "ccidNum ccidNum  = " + ccidNum);
			if (ccidNum != null && ccidNum.length() >= 9) {
	            // Characters at indices 8 and 9 of the SIM serial form the two-character index
	            // passed to GameConst.getCurPROVINCE. If that returns null, the 0 from the first
	            // lookup is returned unchanged.
	            char a = ccidNum.charAt(8);
	            char b = ccidNum.charAt(9);
	            String index = String.valueOf(a)+String.valueOf(b);
	            Log.d("cocos2d-x debug info", "省份 index.length()  = " + index.length());
	            String province = GameConst.getCurPROVINCE(index);
	            
				Log.d("cocos2d-x debug info", "省份 index  = " +index);
				Log.d("cocos2d-x debug info", "省份 province  = " +province);
				if (province != null) {
					channel =channel + province;

					Log.d("cocos2d-x debug info", "省份 keyStr  = " +channel);

					payChannel = getUMPaychannel(channel);
					Log.d("cocos2d-x debug info", "getUMPaychannel()  = " + payChannel);

					if(payChannel ==0){
						payChannel =Integer.parseInt(getPayChannel());
					}
					Log.d("cocos2d-x debug info", "keyStr.toLowerCase bbbbbbbbbbbb  = "+channel.toLowerCase());
				}
			} else {

				payChannel = Integer.parseInt(getPayChannel());
			}
		} else {

			payChannel = Integer.parseInt(getPayChannel());
		}

		return payChannel;

		
    }
    /**
     * Maps an Umeng online parameter, looked up by the lowercased key: "1" gives 1, "2" gives 2,
     * and an empty value, "0" or any other text gives 0.
     */
    public static int getUMPaychannel(String channel) {
		int payChannel = 0;
		Log.d("cocos2d-x debug info", "getUMPaychannel keyStr  = " + channel);
		String UMpayChnnel = MobclickAgent.getConfigParams(context,
				channel.toLowerCase());
		Log.d("cocos2d-x debug info", "UMpayChnnel now  = " + UMpayChnnel);
		String nativePayChannel = getPayChannel();
		Log.d("cocos2d-x debug info", "nativePayChannel now  = " + nativePayChannel);
		if (!UMpayChnnel.equalsIgnoreCase("")
				&& !UMpayChnnel.equalsIgnoreCase("0")) {
			Log.d("cocos2d-x debug info", "payChnnel now  =!!!null  " + UMpayChnnel);
			if (UMpayChnnel.equalsIgnoreCase("1")) {
				payChannel = 1;
			} else if (UMpayChnnel.equalsIgnoreCase("2")) {
				payChannel = 2;
			}
			// Any non-empty, non-zero online value that differs from the native channel (ignoring
			// case) is written back to native, even one that maps to 0 here.
			if (!UMpayChnnel.equalsIgnoreCase(nativePayChannel)) {

				setPayChannel(UMpayChnnel);
			}

		}
		return payChannel;
	}  
	/**
	 * Returns "01" when no usable SIM serial exists. Otherwise it returns the digits at indices 8
	 * and 9 with a leading zero dropped: "0","5" gives "5", while "1","3" gives "13".
	 */
	public static String getMMprovince() {
		
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String ccidNum = telephonyManager.getSimSerialNumber();
		Log.d("cocos2d-x debug info", "ccidNum ccidNum  = " + ccidNum);
		
		String province = "01";
		
		if (ccidNum != null && ccidNum.length() >= 9) {
            char a = ccidNum.charAt(8);
            char b = ccidNum.charAt(9);
            String ccidNum1 = String.valueOf(a);
            String ccidNum2 = String.valueOf(b);
           
            int prov = Integer.parseInt(ccidNum1);
            
            // The character at index 8 must be a digit, or parseInt throws.
            if(prov==0){
            	province = ccidNum2;	
            }else{
            	province = ccidNum1+ccidNum2;
            }
		}

		return province;

	}
    public static void pushmessage(){
    }
    public static String getMMAppID() {
    	return "YOUR_MM_APP_ID";
    }
    
    public static String getHolidyTag(){	
 	    // The value is returned as fetched, without parsing.
 	    String hollidayTag = MobclickAgent.getConfigParams(context,GameNativeNew.HOLIDAY_DATE); //获取节假日标识   
	    Log.d("cocos2d-x debug info", "getHolidyTag()..."+hollidayTag);
    	return hollidayTag;
    }
    public static String getUmOnline(){

 	    String tuijian = MobclickAgent.getConfigParams(context,"game_tuijian"); //获取在线推荐参数  
	    Log.d("cocos2d-x debug info", "getUmOnline()..."+tuijian);
    	return tuijian;
    }
	public static void showToast(int score){
		// The value is sent as a string in Message.obj for IAPHandler to display.
		GameNative.mListener.iapHandler.sendMessage(Message.obtain(
				GameNative.mListener.iapHandler,
				IAPHandler.SHOW_TOAST, score + ""));
	}
	/**
	 * Only logs the mode; nothing is stored or forwarded.
	 */
	public static void nativeSetPayMode(int score) {
		Log.d("cocos2d-x debug info", "nativeSetPayMode()..." + score);
	}
	/**
	 * The same "2" and "1" codes that getUMPaychannel maps to channels 2 and 1.
	 */
	public static final String MM_PAY = "2";
	public static final String GJ_PAY = "1";
    public static final String HOLIDAY_DATE = "holiday_date";
	/**
	 * 获得游戏Activity对象中某个资源文件的内容
	 * 
	 * @param context
	 *            Activity对象
	 * @return null表示失败
	 */
	public static String getResFileContent(String filename, Context context) {
		// The resource is resolved through the class of the given context, so a leading slash
		// searches from the classpath root. Returns null when the resource is missing or an
		// IOException occurs.
		String result = null;
		InputStream is = context.getClass().getResourceAsStream(filename);
		if (is != null) {
			StringBuilder strBuf = new StringBuilder();
			// readLine strips line terminators, so the lines are joined with no separators.
			BufferedReader in = new BufferedReader(new InputStreamReader(is));
			String line = null;
			try {
				while (in.ready()) {
					line = in.readLine();
					strBuf.append(line);
				}
				in.close();
			} catch (IOException e) {
				try {
					in.close();
				} catch (IOException closeError) {
				}
				return result;
			}
			result = strBuf.toString();
		}
		return result;
	}
    /**
     * Cache for LoadChannelID. Null means either not loaded yet or the last attempt failed, so a
     * failure is retried on the next call.
     */
    private static String channelID =null;

	/**
	 * 从资源文件中读取MM渠道ID
	 * 
	 * @return 渠道ID，null表示读取文件失败
	 */
	public static String LoadChannelID(Context context) {
		if (channelID != null) {
			return channelID;
		}
		String xmlString = getResFileContent(CHANNEL_FILE, context);
		if (xmlString == null) {
			channelID = null;
			return channelID;
		}
		try {
			XmlPullParserFactory pullParserFactory;
			pullParserFactory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = pullParserFactory.newPullParser();
			// Re-encodes the text with the platform default charset, then parses it as UTF-8.
			byte[] bytes = xmlString.getBytes();
			ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
			parser.setInput(bais, "utf-8");
			int eventType = parser.getEventType();
			// Walks every event to the end of the document. With several channel tags the last one
			// wins, and with none channelID stays null.
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String tag = parser.getName();
					if ("channel".equals(tag)) {
						// nextText returns the element's text and advances the parser to its end
						// tag.
						channelID = parser.nextText();
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			channelID = null;
		} catch (IOException e) {
			channelID = null;
		}
		return channelID;
	}
	
	
	/**
	 * Returns the segment after the first underscore: "a_b_c" splits to ["a","b","c"] and gives
	 * "b".
	 */
	public static String getCurChannelID() {
		Log.d("cocos2d-x debug info", "getMMMMMMCurChannelID();......................."
				+ GameConst.CUR_CHANNEL);
		String channelName =GameConst.CUR_CHANNEL.split("_")[1];
		return channelName;
	}
	
	public static String getGameID() {
		return "1306003";
	}
	
	/**
	 * Builds a digit string exactly lengthDefine characters long from the current milliseconds. A
	 * shorter time is padded with random digits, and a longer one loses its leading digits. For
	 * example, with a 13-digit time and canBeZero true, lengthDefine 16 adds 3 random digits and
	 * lengthDefine 10 drops the first 3.
	 */
	public static String getDefineLengthString(int lengthDefine,boolean canBeZero) {
		String orderSting = String.valueOf(System.currentTimeMillis());
		int length = orderSting.length();
		if(!canBeZero) lengthDefine = lengthDefine -1;
		int addLength = lengthDefine - length;
		if (addLength > 0) {
			Random rd = new Random();
			String n = "";
			do {
				// Adding 0x30, the code of '0', turns the remainder into its digit character.
				int getNum = Math.abs(rd.nextInt()) % 10 + 0x30;
				String dn = Character.toString((char) getNum);
				n = n + dn;
			} while (n.length() < addLength);
			orderSting = orderSting + n;
		} else if (addLength < 0) {
			orderSting = orderSting.substring(-addLength, length);
		}
		// One digit fewer was built above, and this prefix of 1 to 9 restores the full length, so
		// the result never starts with 0.
		if(!canBeZero){
			Random rd = new Random();
			int number = rd.nextInt(9) + 1;
			String noZore = Integer.toString(number);
			orderSting = noZore + orderSting;
		}

		return orderSting;
	}
}
