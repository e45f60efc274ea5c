/*
 * Tests the exit screen, opened with the very intent home's back press starts. The app grid is
 * built through the RecyclerView class, which lays its items in rows of the span count. The test
 * then runs the ad chain step by step on the main looper: the two Facebook failures, then the
 * AdMob ones, after which a StartApp Banner and the native container are in place. Store links are
 * read from the next started intent's data.
 */
package com.selrivo.trainlivestatus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrivo.trainlivestatus.Activity.BackActivity;
import com.selrivo.trainlivestatus.Activity.ThankyouActivity;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The exit screen. */
@RunWith(RobolectricTestRunner.class)
public class ThankyouActivityTest {

    private static ActivityController<ThankyouActivity> openFromHome() {
        BackActivity home = Robolectric.setupActivity(BackActivity.class);
        home.onBackPressed();
        // Only built, not started, so each test picks the lifecycle it needs: create() alone or
        // the full setup().
        return Robolectric.buildActivity(ThankyouActivity.class, shadowOf(home).getNextStartedActivity());
    }

    private static String storePage(ThankyouActivity thanks) {
        return shadowOf(thanks).getNextStartedActivity().getDataString();
    }

    @Test
    public void showsTheAppsAndRunsBothAdChainsToTheirEnd() {
        ThankyouActivity thanks = openFromHome().create().get();
        ViewGroup grid = thanks.findViewById(R.id.TrendingAllApps_recycler_view);
        // Two rows with three views in the first mean a span count of three.
        assertEquals(2, grid.getChildCount());
        assertEquals(3, ((ViewGroup) grid.getChildAt(0)).getChildCount());
        View whatscan = ((ViewGroup) grid.getChildAt(1)).getChildAt(1);
        assertEquals("Whatscan--QR-Scan", ((TextView) whatscan.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals(R.drawable.ad5, shadowOf(((ImageView) whatscan.findViewById(R.id.iv_app_image)).getDrawable()).getCreatedFromResId());
        whatscan.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.selrivo.whatscanqr", storePage(thanks));

        View imgBanner = thanks.findViewById(R.id.Img_Banner);
        // Each runOneTask runs one posted task; the Facebook banner and native banner post their
        // failures in the order they were loaded.
        shadowOf(getMainLooper()).runOneTask(); // the Facebook banner fails
        shadowOf(getMainLooper()).runOneTask(); // the Facebook native banner fails
        // After only the Facebook failures, the image banner is still shown.
        assertEquals(View.VISIBLE, imgBanner.getVisibility());
        // Running all remaining tasks lets the AdMob requests fail, which puts the StartApp banner
        // in place and hides the image banner.
        shadowOf(getMainLooper()).idle(); // both AdMob banners fail
        assertTrue(((ViewGroup) thanks.findViewById(R.id.banner_container)).getChildAt(0) instanceof Banner);
        View install = thanks.findViewById(R.id.native_ad_container).findViewById(R.id.install_app);
        assertEquals(View.GONE, imgBanner.getVisibility());

        // The install view is driven by a single ACTION_UP touch event at 0,0, not by
        // performClick.
        install.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("https://play.google.com/store/apps/details?id=com.selrivo.fakevideocall", storePage(thanks));
    }

    @Test
    public void backDoesNothing() {
        ThankyouActivity thanks = openFromHome().setup().get();
        // The exit screen ignores back, so it is still open.
        thanks.onBackPressed();
        assertFalse(thanks.isFinishing());
    }
}
