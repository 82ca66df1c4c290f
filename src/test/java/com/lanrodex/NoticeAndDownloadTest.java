/*
 * Checks toasts that native calls ask for, the update download through DownloadManager and its
 * install intent, and pages opened in the browser. A completed download is simulated by
 * broadcasting ACTION_DOWNLOAD_COMPLETE and reading the activity the game starts next.
 */
package com.lanrodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lanrodex.candy.jwnewuc.DownloadReceiver;
import com.lanrodex.comm.GameNative;
import com.lanrodex.comm.GameNativeNew;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Toasts the engine asks for, downloads of an update, and web pages. */
public class NoticeAndDownloadTest extends GameTest {

	/**
	 * Idles first, so a toast posted to the main thread has been shown.
	 */
	private static String toast() {
		idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void noticesShowTheirToasts() {
		GameNativeNew.showToast(2);
		assertEquals("正在下载，不要着急！", toast());
		// Request result 1 shows the invalid-code toast and 5 shows the success toast.
		GameNativeNew.nativeCDKeyRequest(1);
		assertEquals("无效的兑换码，请检查兑换码是否有效", toast());
		GameNativeNew.nativeCDKeyRequest(5);
		assertEquals("恭喜你，兑换成功！", toast());
		GameNativeNew.showWaitZBSinit(1);
		assertEquals("正在努力加载争霸赛数据...", toast());
		// A third-party order fails at once, with a toast and nativeOderFinish(-1,0) to the
		// engine.
		GameNative.mListener.toThirdOrder();
		assertEquals("支付失败", toast());
		assertTrue(engine().contains("nativeOderFinish(-1,0)"));
	}

	private ShadowDownloadManager downloads() {
		return shadowOf((DownloadManager) game.getSystemService(Context.DOWNLOAD_SERVICE));
	}

	/** Ends the download as DownloadManager does, and returns the activity that started. */
	private Intent completeDownload() {
		game.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		idle();
		return shadowOf(game.getApplication()).getNextStartedActivity();
	}

	private static void assertInstalls(String apk, Intent install) {
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// Only the end of the path is checked, since the download directory's root depends on the
		// device.
		assertTrue(install.getData().getPath().endsWith("/Download/" + apk));
	}

	@Test
	public void backDownloadQueuesTheApkAndInstallsItWhenDone() {
		GameNativeNew.backDownload("http://localhost/update.apk", "update.apk");
		assertEquals(1, downloads().getRequestCount());
		DownloadManager.Request request = downloads().getRequest(0);
		assertEquals(Uri.parse("http://localhost/update.apk"), shadowOf(request).getUri());
		assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/update.apk"));
		assertInstalls("update.apk", completeDownload());
	}

	private void startDownloadReceiver(String apkName) throws InterruptedException {
		Intent start = new Intent(game, DownloadReceiver.class).putExtra("apkName", apkName)
				.putExtra("URL", "http://localhost/" + apkName);
		// Clears the log so the wait below sees only this run's running line, not one left by an
		// earlier start.
		ShadowLog.clear();
		Robolectric.buildService(DownloadReceiver.class, start).create().startCommand(0, 1);
		// The service's work runs off the main thread, so the test waits for its log line instead
		// of a single idle.
		idleUntil(() -> logged("cocos2d-x debug info", "DownloadReceiver---isrunning"));
	}

	@Test
	public void downloadReceiverQueuesAPlainNameAndRefusesAPath() throws Exception {
		// A name with "../" in it queues nothing and logs a refusal, while the plain name that
		// follows is queued.
		startDownloadReceiver("../x.apk");
		assertEquals(0, downloads().getRequestCount());
		assertTrue(logged("cocos2d-x debug info", "invalid apk name"));
		startDownloadReceiver("game.apk");
		assertEquals(1, downloads().getRequestCount());
		assertInstalls("game.apk", completeDownload());
	}

	@Test
	public void browserOpensThePage() {
		GameNative.CallDefaultBrowser("http://localhost/a");
		GameNativeNew.CallDefaultBrowser("http://localhost/b");
		// Started activities come back newest first, so page b comes out before page a.
		Intent last = shadowOf(game.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, last.getAction());
		assertEquals("http://localhost/b", last.getDataString());
		assertEquals("http://localhost/a", shadowOf(game.getApplication()).getNextStartedActivity().getDataString());
	}
}
