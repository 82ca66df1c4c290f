/*
 * Posts a single "game is ready" local notification once the clock reaches 18:00. onStartCommand
 * builds the notification, the notification manager and the intent that opens the game, then
 * starts a MessageThread if none is running. That thread reads the time every five minutes and
 * calls sendMessage, which fills in the shared notification and posts it. The fields must be set
 * before the thread starts, which onStartCommand does. onDestroy clears the running flag so the
 * loop ends.
 */
package com.lanrodex.candy.jwnewuc;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.format.Time;
import android.util.Log;

import java.util.Date;

public class pushMessageServicePM extends Service {
	public static final String TAG = "cocos2d-x debug info";

	// MessageThread类
	private MessageThread messageThread = null;
	/**
	 * Set on the first start command only and used just for logging; later start commands keep the
	 * first value.
	 */
	private Date curDate = null;

	// Notification
	public int id = 1;
	private Intent messageIntent = null;
	private PendingIntent messagePendingIntent = null;
	/**
	 * Starts at 1000 and rises by one after each post, so a new post gets its own notification
	 * instead of replacing the one before it.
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
	public void onStart(Intent intent, int startId) {
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.d(TAG, "IBinder ...");
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d(TAG, "onStartCommand PM...");

		// A fresh notification is built on every start command, and FLAG_AUTO_CANCEL removes it
		// from the tray once it is tapped.
		messageNotification = new Notification();
		messageNotification.icon = R.drawable.pushicon;
		Log.d(TAG, "onStartCommand ..." + id);

		messageNotification.flags |= Notification.FLAG_AUTO_CANCEL;

		messageNotificatioManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// sendMessage wraps this intent in a pending intent so that tapping the notification opens
		// the CandyCrash activity.
		messageIntent = new Intent(this, CandyCrash.class);

		if (curDate == null) {
			curDate = new Date(System.currentTimeMillis());
			Log.d(TAG, "退出游戏 时间：" + curDate);
		}

		// A new thread starts only when none is still waiting to send. isRunning is set before
		// start() so the loop is entered.
		if (messageThread == null || !messageThread.isRunning) {
			messageThread = new MessageThread();
			messageThread.isRunning = true;
			messageThread.start(); // 启动推送检查线程
		}
		return super.onStartCommand(intent, flags, startId);
	}

	public void sendMessage() {
		Log.d(TAG, "sendMessage ...");

		String serverMessage = "亲! 游戏准备完毕，来放松一下吧！";
		String strName = getString(R.string.app_name);
		Log.d(TAG, "serverMessage is ..." + serverMessage);
		if ((serverMessage != null) && (!serverMessage.equals(""))) {
			messageNotification.tickerText = serverMessage;
			// Request code 0 with FLAG_UPDATE_CURRENT reuses the earlier pending intent, so an
			// earlier notification still opens the game.
			messagePendingIntent = PendingIntent.getActivity(this, 0,
					messageIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			messageNotification.setLatestEventInfo(this, strName,
					serverMessage, messagePendingIntent);
			messageNotificatioManager.notify(messageNotificationID,
					messageNotification);
			messageNotificationID++;
			Log.d(TAG, "开始  推送 ..." + serverMessage);
		}
	}

	// 服务被关闭后要进行相应操作 需要做的清理工作
	@Override
	public void onDestroy() {
		Log.d(TAG, "destroy");
		// The thread sees the cleared flag only when it wakes from its current sleep, which can be
		// up to five minutes later.
		messageThread.isRunning = false;
		super.onDestroy();
	}

	// 每5分钟检查一次时间，18点后推送一次消息
	class MessageThread extends Thread {
		public boolean isRunning = true;

		public void run() {
			Log.d(TAG, "run ...");
			while (isRunning) {
				try {
					Log.d(TAG, "PM PUSH MESSAGE isRunning ...");
					Time t = new Time();
					t.setToNow(); // 取得系统时间。
					int year = t.year;
					int month = t.month;
					int day = t.monthDay;
					int minutes = t.minute;
					int h = t.hour; // 0-23
					int s = t.second;
					Log.d(TAG, "time ..." + year + "_" + month + "_" + day
							+ "_" + h + "_" + minutes + "_" + s);
					// Example: a check at 17:58 gives h = 17 and nothing is sent. The next check
					// at 18:03 gives h = 18, so the flag is cleared and the message is sent. After
					// the sleep the loop ends, so each thread posts one notification at most.
					if (h >= 18) {
						isRunning = false;
						sendMessage();
					}
					// 1000 * 60 * 5 = 300000 ms, so the clock is checked every five minutes.
					Thread.sleep(1000 * 60 * 5);// 5分睡眠一次
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
