/*
 * Moves Robolectric's clock to chosen hours, then checks which reminder service pausing the
 * activity starts and whether a reminder service posts a notification at that hour. The services
 * post from their own reminder threads, so remindersAsleep, passed to idleUntil, waits until every
 * such thread sleeps before anything is read. The same tests cover lifecycle lines sent to the
 * analytics and UC SDKs, a repeated service start, and the boot receiver.
 */
package com.lanrodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.lanrodex.candy.jwnewuc.CandyCrash;
import com.lanrodex.candy.jwnewuc.pushMessageServiceAM;
import com.lanrodex.candy.jwnewuc.pushMessageServicePM;

import java.util.Calendar;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

/** The session on pause, resume and destroy, the reminder services and the boot receiver. */
public class ReminderTest extends GameTest {

	/** Sets Robolectric's clock to hour:30 of the given day of December 2026 (local time). */
	private static void setClock(int day, int hour) {
		// Calendar.set leaves the milliseconds and the time zone as they were, so the clock lands
		// within a second of hour:30 local time.
		Calendar time = Calendar.getInstance();
		time.set(2026, Calendar.DECEMBER, day, hour, 30, 0);
		SystemClock.setCurrentTimeMillis(time.getTimeInMillis());
	}

	private String nextStartedService() {
		return shadowOf(game.getApplication()).getNextStartedService().getComponent().getClassName();
	}

	@Test
	public void pauseStartsTheReminderForTheHourAndTheSessionReachesTheSdks() {
		setClock(1, 12);
		controller.pause();
		// Pausing at 12:30 starts the PM service, while pausing at 13:30 below starts the AM one.
		assertEquals(pushMessageServicePM.class.getName(), nextStartedService());
		controller.resume();
		setClock(1, 13);
		controller.pause();
		assertEquals(pushMessageServiceAM.class.getName(), nextStartedService());
		// Stopping and destroying the activity is needed for the LIFE_ON_DESTROY line checked
		// below.
		controller.stop().destroy();
		assertTrue(logged("MobclickAgent", "onPause CandyCrash"));
		assertTrue(logged("MobclickAgent", "onResume CandyCrash"));
		assertTrue(logged("UCGameSdk", "lifeCycle LIFE_ON_PAUSE"));
		assertTrue(logged("UCGameSdk", "lifeCycle LIFE_ON_DESTROY"));
	}

	/** True when every reminder thread alive has made its check, posted if it was to, and sleeps. */
	private static boolean remindersAsleep() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Reminder threads are found by their class-name suffix; one that is running or
			// blocked rather than in a timed sleep makes the answer false.
			if (thread.getClass().getName().endsWith("$MessageThread")
					&& thread.getState() != Thread.State.TIMED_WAITING) {
				return false;
			}
		}
		return true;
	}

	/** Starts the service at the given hour and returns what it posted once its check has run. */
	private ShadowNotificationManager postedAt(Class<? extends Service> type, int day, int hour)
			throws InterruptedException {
		setClock(day, hour);
		// startCommand(0, 1) delivers one start with no flags and start id 1, which is how the
		// service begins its check.
		Service service = Robolectric.buildService(type).create().startCommand(0, 1).get();
		// The shadow is taken before the wait so the notifications posted during it can be read.
		final ShadowNotificationManager posted = shadowOf(
				(NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
		idleUntil(ReminderTest::remindersAsleep);
		return posted;
	}

	@Test
	public void theAmReminderPostsAtNoonOnly() throws Exception {
		// At 9:30 the AM service posts nothing; at 12:30 it posts one notification.
		assertEquals(0, postedAt(pushMessageServiceAM.class, 2, 9).size());
		ShadowNotificationManager posted = postedAt(pushMessageServiceAM.class, 2, 12);
		assertEquals(1, posted.size());
		// The notification has id 1000, and its content intent opens CandyCrash.
		Notification notification = posted.getNotification(1000);
		assertEquals("亲! 游戏准备完毕，来放松一下吧！", notification.tickerText.toString());
		assertEquals(game.getString(com.lanrodex.candy.jwnewuc.R.string.app_name),
				notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(CandyCrash.class.getName(), opens.getComponent().getClassName());
	}

	@Test
	public void thePmReminderPostsFromSixInTheEvening() throws Exception {
		// At 17:30 the PM service posts nothing; at 18:30 it posts one.
		assertEquals(0, postedAt(pushMessageServicePM.class, 3, 17).size());
		assertEquals(1, postedAt(pushMessageServicePM.class, 3, 18).size());
	}

	private static int logCount(String text) {
		return Collections.frequency(messages("cocos2d-x debug info"), text);
	}

	@Test
	public void aSecondStartKeepsOneReminderThreadEach() throws Exception {
		setClock(4, 9);
		// The second start reaches the same service instance with start id 2; one running line per
		// service shows that it added no second thread.
		Robolectric.buildService(pushMessageServiceAM.class).create().startCommand(0, 1).startCommand(0, 2);
		Robolectric.buildService(pushMessageServicePM.class).create().startCommand(0, 1).startCommand(0, 2);
		idleUntil(ReminderTest::remindersAsleep);
		assertEquals(1, logCount("AM PUSH MESSAGE isRunning ..."));
		assertEquals(1, logCount("PM PUSH MESSAGE isRunning ..."));
	}

	@Test
	public void bootStartsThePmReminder() {
		// A boot broadcast starts only the PM service, which is the next started service here.
		game.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		assertEquals(pushMessageServicePM.class.getName(), nextStartedService());
	}
}
