/*
 * Robolectric tests of the app's start path. On a first launch the splash logs both ad chains and
 * opens the intro; the intro's start button opens home. A launch with no active network goes
 * straight home with no Facebook log. Home passes the typed train number as "mess" to the schedule
 * and live status screens, and back opens the exit screen. The helper assertStarted is also
 * imported statically by TrainsTest.
 */
package com.selrivo.trainlivestatus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.selrivo.trainlivestatus.Activity.BackActivity;
import com.selrivo.trainlivestatus.Activity.LiveTrainRunning;
import com.selrivo.trainlivestatus.Activity.SplashActivity1;
import com.selrivo.trainlivestatus.Activity.ThankyouActivity;
import com.selrivo.trainlivestatus.Activity.TrainScheduleActivity;
import com.selrivo.trainlivestatus.Pager.PagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Launch, intro and home. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls check the started
     * activities in the order they were started; if nothing was started, next is null and the call
     * throws instead of asserting.
     */
    static Intent assertStarted(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void firstLaunchRunsTheAdChainThenOpensTheIntro() {
        SplashActivity1 splash = Robolectric.setupActivity(SplashActivity1.class);
        // Runs only the tasks already due: the ad failures the ad classes post to the main looper
        // get logged, but the splash's delayed start has not run yet, as the null peek shows.
        shadowOf(getMainLooper()).idle();
        assertFalse(ShadowLog.getLogsForTag("FB").isEmpty());
        assertFalse(ShadowLog.getLogsForTag("AM").isEmpty());
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // Moving the looper clock 100 ms forward lets the splash's delayed start run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertStarted(splash, PagerActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void introLeadsHomeAndTheNextLaunchOfflineGoesStraightHome() {
        PagerActivity intro = Robolectric.setupActivity(PagerActivity.class);
        intro.findViewById(R.id.btn_start).performClick();
        assertStarted(intro, BackActivity.class);
        assertTrue(intro.isFinishing());

        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ConnectionDetector.isConnectingToInternet return false, so
        // this launch takes the offline path.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity1 splash = Robolectric.setupActivity(SplashActivity1.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // ShadowLog is cleared between tests, so an empty FB log shows this launch loaded no
        // Facebook ad.
        assertTrue(ShadowLog.getLogsForTag("FB").isEmpty());
        assertStarted(splash, BackActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeOpensScheduleAndLiveStatusForTheTypedTrainAndBackOpensTheExitScreen() {
        BackActivity home = Robolectric.setupActivity(BackActivity.class);
        ((EditText) home.findViewById(R.id.et_train_no)).setText("12951");
        home.findViewById(R.id.btn_schedule).performClick();
        // The schedule intent carries the EditText's text, 12951, under "mess".
        assertEquals("12951", assertStarted(home, TrainScheduleActivity.class).getStringExtra("mess"));
        home.findViewById(R.id.btn_live).performClick();
        assertEquals("12951", assertStarted(home, LiveTrainRunning.class).getStringExtra("mess"));

        // Back on home does not simply finish; it starts the exit screen.
        home.onBackPressed();
        assertStarted(home, ThankyouActivity.class);
    }
}
