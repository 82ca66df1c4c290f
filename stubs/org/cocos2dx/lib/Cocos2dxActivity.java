/*
 * Stand-in for the cocos2d-x engine's activity (not the real engine): onCreate loads the engine
 * stand-in's native library (stubs/native/engine.c) and shows onCreateView()'s view.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.loadLibrary("cocos2dcpp");
		Cocos2dxHelper.activity = this;
		setContentView(onCreateView());
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}
}
