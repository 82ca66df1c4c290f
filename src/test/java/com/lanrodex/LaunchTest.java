/*
 * Checks what a single launch of CandyCrash leaves behind: the application class, the pay SDK's
 * registration and init lines, the GL surface view in the content, the default channel, and the
 * handlers and listener that native calls need. It also checks the two reminder services that
 * launch stops, and the pay tag sent to the engine.
 */
package com.lanrodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.lanrodex.candy.jwnewuc.CandyCrash;
import com.lanrodex.candy.jwnewuc.MainApplication;
import com.lanrodex.candy.jwnewuc.pushMessageServiceAM;
import com.lanrodex.candy.jwnewuc.pushMessageServicePM;
import com.lanrodex.comm.GameConst;
import com.lanrodex.comm.GameNative;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;

public class LaunchTest extends GameTest {

	@Test
	public void launchShowsTheGameAndInitialisesTheSdks() {
		assertTrue(game.getApplication() instanceof MainApplication);
		assertTrue(logged("SDKCore", "registerEnvironment com.lanrodex.candy.jwnewuc"));
		ViewGroup content = game.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertEquals("MMSMS_XX2FSTG_UUC", GameConst.CUR_CHANNEL);
		assertNotNull(CandyCrash.dialogHandler);
		assertNotNull(GameNative.iapHandler);
		assertNotNull(GameNative.mListener);
		// Stopped services come back in the order they were stopped, so launch stopped the AM
		// service before the PM one.
		Intent stopped = shadowOf(game.getApplication()).getNextStoppedService();
		assertEquals(pushMessageServiceAM.class.getName(), stopped.getComponent().getClassName());
		stopped = shadowOf(game.getApplication()).getNextStoppedService();
		assertEquals(pushMessageServicePM.class.getName(), stopped.getComponent().getClassName());
		// The value 3 is the same pay tag that getGJpayTag returns in RulesTest.
		assertTrue(engine().contains("nativeIsGJPay(3)"));
		assertTrue(logged("cocos2d-x debug info", "uc sdk init success"));
		assertTrue(logged("cocos2d-x debug info", "pay init 11111"));
	}
}
