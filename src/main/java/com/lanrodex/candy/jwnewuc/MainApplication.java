/*
 * Application subclass that registers the UC pay SDK environment with the application object as
 * soon as the process starts, before any activity is created.
 */
package com.lanrodex.candy.jwnewuc;

import android.app.Application;
import android.util.Log;

import cn.uc.paysdk.SDKCore;

public class MainApplication extends Application {

    public static final String TAG = "cocos2d-x debug info";

    @Override
    public void onCreate()
    {
        super.onCreate();
        Log.d(TAG, "0000000000000 ...");
		SDKCore.registerEnvironment(this);         
        Log.d(TAG, "onCreate");
    }

    @Override
    public void onTerminate()
    {
        super.onTerminate();
    }

}
