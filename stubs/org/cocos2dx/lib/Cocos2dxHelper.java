/* Stand-in for the cocos2d-x engine's helper (not the real engine): the writable path is the app's files folder. */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {
	static Activity activity;

	public static String getCocos2dxWritablePath() {
		return activity.getFilesDir().getAbsolutePath();
	}
}
