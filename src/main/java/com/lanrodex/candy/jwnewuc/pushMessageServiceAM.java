/*
 * Started service that posts one midday reminder notification. Each start command prepares a
 * notification aimed at the game activity and, if no worker is running, starts a thread that
 * checks the clock every five minutes. The thread posts the notification during the 12 o'clock
 * hour and then stops. The service object holds the notification, its manager and its intent,
 * which the worker reaches through sendMessage.
 */
package com.lanrodex.candy.jwnewuc;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.format.Time;
import android.util.Log;

import java.util.Date;

public class pushMessageServiceAM extends Service {

	private MessageThread messageThread = null;

	/**
	 * Set only on the first start command, so later starts keep the time of the first one.
	 */
	private Date curDate = null;

	public int id = 1;

	public static final String TAG = "cocos2d-x debug info";
	
	
	private Intent messageIntent = null;
	private PendingIntent messagePendingIntent = null;
	/**
	 * Starts at 1000 and grows by one per notification posted, so each reminder gets its own id
	 * and none replaces an earlier one.
	 */
	private int messageNotificationID = 1000;
	private Notification messageNotification = null;
	private NotificationManager messageNotificatioManager = null;

	
	@Override
	public void onCreate() {
		Log.d(TAG, "MessageService onCreate..........");
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) 
	{}

	@Override
	public IBinder onBind(Intent intent) {
		Log.d(TAG, "IBinder ...");
		return null;
	}

	
	@Override
	public int onStartCommand(Intent intent, int flags,int startId) {
		Log.d(TAG, "onStartCommand AM...");
		messageNotification  = new Notification();
		messageNotification.icon  = R.drawable.pushicon;
		Log.d(TAG, "onStartCommand ..."+id);
			
		// Auto-cancel removes the notification once the user taps it.
		messageNotification.flags |= Notification.FLAG_AUTO_CANCEL;		
		messageNotificatioManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		messageIntent = new Intent(pushMessageServiceAM.this, CandyCrash.class);
		if(this.curDate==null)
		{
			this.curDate = new Date(System.currentTimeMillis());
			Log.d(TAG, "退出游戏 时间："+this.curDate);
		}
		
		// A later start while the worker is still waiting reuses that worker, so only one reminder
		// thread runs at a time.
		if(messageThread==null || !messageThread.isRunning)
		{
			messageThread = new MessageThread();
			messageThread.isRunning = true;
			messageThread.start();
		}

		return super.onStartCommand(intent, flags, startId);
	}
	
	public void sendMessage(){
		Log.d(TAG, "sendMessage ...");
		String serverMessage ="亲! 游戏准备完毕，来放松一下吧！";
		String name = this.getString(R.string.app_name);
		Log.d(TAG, "serverMessage is ..."+serverMessage);
		if (serverMessage != null && !serverMessage.equals("")) {
			messageNotification.tickerText = serverMessage;
			
			// Request code 0 with FLAG_UPDATE_CURRENT reuses a single pending intent and refreshes
			// its extras; tapping the notification opens CandyCrash.
			messagePendingIntent = PendingIntent.getActivity(
					this,
					0,
					messageIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			
			messageNotification.setLatestEventInfo(this,name,serverMessage,messagePendingIntent);
			
			messageNotificatioManager.notify(messageNotificationID,messageNotification);
			
			this.messageNotificationID = this.messageNotificationID + 1;
			
			Log.d(TAG, "开始  推送 ..." + serverMessage);
		}
	}

	class MessageThread extends Thread{

		public boolean isRunning = true;

		@Override
		public void run() {
			Log.d(TAG, "run ...");
			while(isRunning){
				try {
					Log.d(TAG, "AM PUSH MESSAGE isRunning ...");

					Time time=new Time();
					time.setToNow();
					int year=time.year; // 年
					int month=time.month; // 月份，日历中的月份，0-11
					int day=time.monthDay; // 一个月中的日子，从1开始
					int minute=time.minute; // 0-59
					int hour=time.hour; // 0-23
					int sec=time.second;
					
					
					Log.d(TAG, "time ..."+year+"_"+month+"_"+day+"_"+hour+"_"+minute+"_"+sec);
					{
						// The clock is checked once per 300000 ms (five minutes). A thread started
						// at 15:00 keeps polling until the next day's 12 o'clock hour, and after
						// sending it still sleeps once before the loop exits.
						if(hour==12)
						{
							isRunning = false;
							sendMessage();
						}

					}
					Thread.sleep(300000);
					
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		
	}
	
	@Override
	public void onDestroy() {
		Log.d(TAG, "destroy");
		// This only clears the flag, so the loop sees it after its current sleep ends.
		this.messageThread.isRunning = false;
		super.onDestroy();
	}
}
