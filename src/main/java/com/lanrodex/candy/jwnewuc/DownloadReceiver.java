/*
 * Background service that downloads an APK and offers it for installation. The start intent
 * supplies the file name and URL, and a one-shot worker thread passes them to the system
 * DownloadManager; on API levels below 9 it opens the URL in a browser instead. A broadcast
 * receiver, registered along with the download, opens the package installer when a download
 * finishes. The name and URL are held in static fields shared by the start callback, the worker
 * and the receiver.
 */
package com.lanrodex.candy.jwnewuc;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import java.io.File;

public class DownloadReceiver extends Service {

	public static String apkName = "";
	public static String URL= "";
	
	private static Context Maincontext = null;
	static DownloadManager manager;
	private MessageThread messageThread = null;


	/**
	 * Once registered, this reacts to every download-complete broadcast and finds the file by the
	 * static apkName in the public Downloads folder.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d("cocos2d-x debug info", "DownloadReceiver---into listen ... ");
			String action = intent.getAction();
			if(action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE) && isPlainFileName(apkName)){
				File apkfile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),apkName);
				installApk(apkfile);
				Maincontext = context;
			}

		}	

	};

	@Override
	public void onCreate() {
		Log.d("cocos2d-x debug info", "onCreate..........");
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) 
	{
		if(intent!=null)
		{
			apkName = intent.getStringExtra("apkName");
			URL = intent.getStringExtra("URL");
			Log.d("cocos2d-x debug info", "onStart.........."+apkName);
			Log.d("cocos2d-x debug info", "onStart.........."+URL);
		}

	}
	
	@Override
	public IBinder onBind(Intent intent) {
		Log.d("cocos2d-x debug info", "IBinder ...");
		return null;
	}

	
	@Override
	public int onStartCommand(Intent intent, int flags,int startId) {
		// The base implementation calls onStart, which copies the extras into apkName and URL
		// before the thread started below reads them.
		int result = super.onStartCommand(intent, flags, startId);
		messageThread = new MessageThread();
		messageThread.isRunning = true;
		messageThread.start();

		Log.i("cocos2d-x debug info", "startCommand........");
		
		return result;
	}
	public void CallDefaultBrowser(String url) {
		Log.d("cocos2d-x debug info", "call browser ... ");
        Intent intent =new Intent();  
        intent.setAction("android.intent.action.VIEW");
        Uri Url = Uri.parse(url);  
        intent.setData(Url);  
        startActivity(intent);
    }
	@SuppressWarnings("deprecation")
	public void backDownload(String url,String appName)
	{
		Log.d("cocos2d-x debug info", "DownloadReceiver---BUG ... "+appName);
		
		//CAL SDK VERSION
		int SDKVersion = Integer.parseInt(Build.VERSION.SDK);
		Log.d("cocos2d-x debug info", "DownloadReceiver---SDKVersionr ... "+SDKVersion);

		// DownloadManager exists from API level 9, so older devices fall back to the browser.
		if(SDKVersion>=9)
		{
			Log.d("cocos2d-x debug info", "BUG HERE ... "+1);
			// Rejecting names with path parts keeps the destination inside the Downloads folder.
			if(!isPlainFileName(appName))
			{
				Log.d("cocos2d-x debug info", "DownloadReceiver---invalid apk name ... "+appName);
				return;
			}
			manager = (DownloadManager)getSystemService(DOWNLOAD_SERVICE);
			Uri apkUrl = Uri.parse(url);
			DownloadManager.Request request = new DownloadManager.Request(apkUrl);
			// Downloads may use mobile data or Wi-Fi but not roaming.
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE|DownloadManager.Request.NETWORK_WIFI);
			request.setAllowedOverRoaming(false);
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, appName);
			manager.enqueue(request);

			// The receiver is registered after enqueueing, and each call to backDownload registers
			// it again.
			registerReceiver(receiver,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
			Log.d("cocos2d-x debug info", "DownloadReceiver---BUG HERE ... "+10);
		}
		else
		{
			CallDefaultBrowser(url);
		}
	}

	/**
	 * Runs backDownload once: the flag is cleared right after the call, so the loop ends after the
	 * 10-second sleep.
	 */
	class MessageThread extends Thread{

		public boolean isRunning = true;

		@Override
		public void run() {
			while(isRunning){
				try {

					backDownload(URL,apkName);
					Log.d("cocos2d-x debug info", "DownloadReceiver---isrunning....");
					isRunning=false;
					Thread.sleep(10000);

				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	}



	/**
	 * For example, "game.apk" passes, while "", "..", "dir/game.apk" and "a\b.apk" fail. The final
	 * comparison with File.getName rejects any other string whose last path segment differs from
	 * the whole string.
	 */
	private static boolean isPlainFileName(String name) {
		return name != null && name.length() > 0
				&& !name.equals(".") && !name.equals("..")
				&& name.indexOf('/') < 0 && name.indexOf('\\') < 0
				&& name.equals(new File(name).getName());
	}

	public void installApk(File f){
		Log.d("cocos2d-x debug info", "DownloadReceiver---BUG HERE ... "+12);
		
		Log.d("cocos2d-x debug info", "DownloadReceiver---BUG HERE ... "+130000);
		// Starting an activity from a Service needs FLAG_ACTIVITY_NEW_TASK. setType and setData
		// each clear the other, so only the closing setDataAndType leaves both the file URI and
		// the APK MIME type on the intent.
		startActivity(
				new Intent()
				.setAction(android.content.Intent.ACTION_VIEW)
				.addCategory(android.content.Intent.CATEGORY_DEFAULT)
				.setType("application/vnd.android.package-archive")
				.setData(Uri.fromFile(f))
				.setDataAndType(Uri.fromFile(f),
						"application/vnd.android.package-archive")
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

		Log.d("cocos2d-x debug info", "DownloadReceiver---BUG HERE ... "+13);
	

	}
}
