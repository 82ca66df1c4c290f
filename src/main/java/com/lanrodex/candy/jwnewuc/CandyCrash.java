/*
 * Main cocos2d-x game activity. When the view is created it builds the GL surface, stores the
 * distribution channel from the manifest meta-data, and hands this activity to the dialog and
 * native bridge classes. Each lifecycle callback is then forwarded to the analytics agent and the
 * UC game SDK. On every pause it starts one of two reminder services, chosen by the hour of day.
 */
package com.lanrodex.candy.jwnewuc;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.format.Time;
import android.util.Log;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;

import com.lanrodex.comm.DialogHandler;
import com.lanrodex.comm.GameConst;
import com.lanrodex.comm.GameNative;
import com.lanrodex.comm.GameNativeNew;
import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class CandyCrash extends Cocos2dxActivity {
	/**
	 * Replaced on each onCreateView, so it always wraps the most recently created activity.
	 */
	public static DialogHandler dialogHandler = null;	//弹出Dialog的句柄
	public static boolean isLoadTaking = true;
	public static final String TAG = "cocos2d-x debug info";

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		final Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(
				this);

		// CandyCrash should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        MobclickAgent.updateOnlineConfig(this);
        String channel=null;
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			// The channel comes from the UMENG_CHANNEL meta-data entry, and only a missing package
			// is caught here.
			channel = info.metaData.getString("UMENG_CHANNEL");

			GameConst.CUR_CHANNEL=channel;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_CREATE);

		dialogHandler = new DialogHandler(this);
		// Both native bridges receive this activity as their context before the surface is
		// returned, so they hold it from the start of rendering.
		GameNativeNew.setContext(this);
		GameNative.setContext(this);

		return glSurfaceView;
	}


	@Override
	public void onResume() {

		super.onResume();

		MobclickAgent.onResume(this);

		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_RESUME);
	}


	@Override
	public void onPause() {
		super.onPause();
		Log.d("cocos2d-x debug info", "cmcm............2");

		pushMessage();
		MobclickAgent.onPause(this);

		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_PAUSE);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d("cocos2d-x debug info", "cmcm............3");
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_DESTROY);
	}

	public void pushMessage()
	{
		Log.d("cocos2d-x debug info", "pushMessage called...");
		Intent messageInentAM = new Intent(this, pushMessageServiceAM.class);
		Intent messageInentPM = new Intent(this, pushMessageServicePM.class);

		Time time = new Time();
		time.setToNow();
		int hour=time.hour; // 0-23

		// Hours 0–12 start the PM service and hours 13–23 start the AM service. For example, a
		// pause at 10:30 gives hour 10 and starts pushMessageServicePM, while a pause at 15:00
		// starts pushMessageServiceAM.
		if (hour < 13) {
			startService(messageInentPM);
		}
		else {
			startService(messageInentAM);
		}
	}
}
