package com.selrivo.trainlivestatus;

import static android.os.Looper.getMainLooper;
import static com.selrivo.trainlivestatus.LaunchTest.assertStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrivo.trainlivestatus.Activity.LiveTrainRunning;
import com.selrivo.trainlivestatus.Activity.TbsResultActivity;
import com.selrivo.trainlivestatus.Activity.TrainScheduleActivity;
import com.startapp.android.publish.ads.banner.Banner;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import railenquiry.RailEnquiryServer;

/** Trains between stations, train schedule and live running status. */
@RunWith(RobolectricTestRunner.class)
public class TrainsTest {
    /**
     * One server serves every test in the class; it is started before the first test and stopped
     * after the last.
     */
    private static HttpServer railEnquiry;

    /** Starts the railenquiry.in stand-in and sends the app's https requests to it. */
    @BeforeClass
    public static void startRailEnquiry() throws Exception {
        railEnquiry = RailEnquiryServer.start("stubs/railenquiry/trains.txt");
        final int port = railEnquiry.getAddress().getPort();
        // The JVM accepts a stream handler factory only once and throws an Error on a second call,
        // so it is set once per class. Other protocols get null, so their default handlers stay in
        // use.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                return new URL("http", "127.0.0.1", port, url.getFile()).openConnection();
            }
        });
    }

    @AfterClass
    public static void stopRailEnquiry() {
        // Zero means the server stops at once, without waiting for open exchanges.
        railEnquiry.stop(0);
    }

    /**
     * Polls at most 400 times with 25 ms sleeps, about 10 seconds, before failing. Each sleep lets
     * the background request advance, and each idle runs what it posted back to the main thread.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 400);
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * setup runs create, start and resume, so the screen has already begun its work when this
     * returns.
     */
    private static <T extends Activity> T start(Class<T> activity, String mess) {
        return Robolectric.buildActivity(activity, new Intent(RuntimeEnvironment.getApplication(), activity)
                .putExtra("mess", mess).putExtra("date", "11/12/2026")).setup().get();
    }

    /** A train of the search reply: its fields at the positions that TbsResultActivity reads. */
    private static String train(String no, String name, String departs, String runDays, String classes) {
        // 33 slots make index 32 valid. The unused slots are empty strings, so the join gives runs
        // of ~ rather than "null".
        String[] f = new String[33];
        Arrays.fill(f, "");
        f[0] = no;
        f[1] = name;
        f[6] = "NEW DELHI";
        f[7] = "NDLS";
        f[8] = "MUMBAI CENTRAL";
        f[9] = "MMCT";
        f[10] = departs;
        f[11] = "08:35";
        f[12] = "15:40";
        f[13] = runDays;
        f[21] = classes;
        f[32] = "SUF";
        return String.join("~", f);
    }

    @Test
    public void trainsBetweenStationsAreListedByDepartureAndOpenScheduleOrLiveStatus() {
        // The reply is a header record of the two stations followed by one record per train, with
        // ^ between records.
        TbsResultActivity tbs = start(TbsResultActivity.class, "0~NEW DELHI~NDLS~MUMBAI CENTRAL~MMCT^"
                + train("12904", "GOLDEN TEMPLE ML", "19:00", "0100101", "01100110") + "^"
                + train("12952", "MUMBAI RAJDHANI", "16:55", "1111111", "11100000"));
        // Runs what the screen posted to the main looper before the list is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("Trains Between Station NDLS- NEW DELHI to MMCT- MUMBAI CENTRAL", text(tbs.getWindow().getDecorView(), R.id.header));
        assertTrue(((RelativeLayout) tbs.findViewById(R.id.adViewContainer)).getChildAt(0) instanceof Banner);

        ListView list = tbs.findViewById(R.id.TBS_list);
        // The list is sorted by departure: the 16:55 train comes first although it was given
        // second.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("12952", text(first, R.id.tvtnum));
        // Each class flag maps to one label in order. 11100000 gives 1A 2A 3A. 01100110 sets
        // positions 1, 2, 5 and 6, giving 2A 3A SL 2S, each followed by a space.
        assertEquals("MUMBAI RAJDHANI- 1A 2A 3A ", text(first, R.id.tvtname));
        // Seven ones give Run Daily; the other train's 0100101 leaves this field empty.
        assertEquals("Run Daily", text(first, R.id.tvtdor));
        assertEquals("NEW DELHI- NDLS", text(first, R.id.tvtfrm));
        assertEquals("16:55", text(first, R.id.tvtdepf));
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("GOLDEN TEMPLE ML- 2A 3A SL 2S ", text(second, R.id.tvtname));
        assertEquals("", text(second, R.id.tvtdor));

        // A tap on a row opens a Search For dialog: item 0 opens the schedule and item 1 the live
        // status, each with the row's train number as "mess".
        list.performItemClick(null, 0, 0);
        AlertDialog searchFor = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Search For", shadowOf(searchFor).getTitle());
        shadowOf(searchFor).clickOnItem(0);
        assertEquals("12952", assertStarted(tbs, TrainScheduleActivity.class).getStringExtra("mess"));
        list.performItemClick(null, 1, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("12904", assertStarted(tbs, LiveTrainRunning.class).getStringExtra("mess"));
    }

    @Test
    public void aReplyWithNoTrainSaysSoAndCloses() {
        // A header with no train after it shows the error toast and closes the screen.
        TbsResultActivity tbs = start(TbsResultActivity.class, "0~NEW DELHI~NDLS~MUMBAI CENTRAL~MMCT");
        assertEquals("Error- plz try after some time", ShadowToast.getTextOfLatestToast());
        assertTrue(tbs.isFinishing());
    }

    @Test
    public void scheduleIsFetchedShownAndSaved() throws Exception {
        TrainScheduleActivity schedule = start(TrainScheduleActivity.class, "12951");
        final ListView stations = schedule.findViewById(R.id.stn_list);
        // The adapter is only set once the background fetch has been parsed, so its presence marks
        // the end of the fetch.
        await(() -> stations.getAdapter() != null);
        View root = schedule.getWindow().getDecorView();
        assertEquals("MUMBAI RAJDHANI", text(root, R.id.tvtname));
        assertEquals("MUMBAI CENTRAL- MMCT", text(root, R.id.tvtsrc));
        assertEquals("NEW DELHI- NDLS", text(root, R.id.tvtdstn));
        assertEquals("RAJDHANI", text(root, R.id.tvttype));
        assertEquals("Mon Tu Wen Th Fri Sat Sun", text(root, R.id.tvtdor));
        assertEquals(4, stations.getAdapter().getCount());
        View vadodara = stations.getAdapter().getView(1, null, stations);
        // The fields of a station row in order: number, name, code, arrival, departure, day and
        // distance.
        assertEquals("2 VADODARA JN BRC 21:06 21:16 1 392", String.join(" ", text(vadodara, R.id.tvSr), text(vadodara, R.id.tvStnName),
                text(vadodara, R.id.tvStnCode), text(vadodara, R.id.tvArr), text(vadodara, R.id.tvDep), text(vadodara, R.id.tvDay), text(vadodara, R.id.tvDistance)));
        // The fetched schedule is saved in the TSA preferences under "<number>- <name>_data".
        assertTrue(schedule.getSharedPreferences("TSA", 0).getString("12951- MUMBAI RAJDHANI_data", "").contains("VADODARA JN"));
        // Android 4.x reads back no preference file that holds a value saved under no name.
        assertFalse(schedule.getSharedPreferences("TSA", 0).getAll().containsKey(null));
    }

    @Test
    public void aSavedScheduleIsShownWithNoRequest() {
        // A train the railenquiry.in stand-in does not know: only the saved copy has it.
        RuntimeEnvironment.getApplication().getSharedPreferences("TSA", 0).edit().putString("22222- SAVED EXP_data",
                "{'trainno':'22222','trainname':'SAVED EXP','fromname':'PUNE JN','fromcode':'PUNE','toname':'HOWRAH JN',"
                        + "'tocode':'HWH','traininfo':{'traintype':'exp','mon':'0','tue':'1','wed':'0','thr':'0','fri':'0',"
                        + "'sat':'1','sun':'0'},'stations':[{'stcode':'PUNE','stname':'PUNE JN','arrival':'Source',"
                        + "'departure':'18:35','dayno':'1','distance':'0'},{'stcode':'HWH','stname':'HOWRAH JN',"
                        + "'arrival':'06:00','departure':'Destination','dayno':'3','distance':'2013'}]}").commit();
        // This "mess" plus _data is exactly the saved key, so the saved copy is shown.
        TrainScheduleActivity schedule = start(TrainScheduleActivity.class, "22222- SAVED EXP");
        assertEquals("SAVED EXP", text(schedule.getWindow().getDecorView(), R.id.tvtname));
        // Only tue and sat are 1, which gives Tu Sat, each followed by a space.
        assertEquals("Tu Sat ", text(schedule.getWindow().getDecorView(), R.id.tvtdor));
        assertEquals(2, ((ListView) schedule.findViewById(R.id.stn_list)).getAdapter().getCount());
    }

    @Test
    public void anUnknownTrainAsksToRetryRetryAsksAgainAndCancelCloses() throws Exception {
        TrainScheduleActivity schedule = start(TrainScheduleActivity.class, "99999");
        // An array, so the lambda can record the last attention dialog seen.
        final AlertDialog[] shown = {null};
        BooleanSupplier attention = () -> {
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            // Fresh means a showing dialog that is not the one last seen. A ProgressDialog is
            // itself an AlertDialog, so the fetch's progress dialog would otherwise count.
            boolean fresh = latest != shown[0] && !(latest instanceof ProgressDialog) && latest.isShowing();
            shown[0] = fresh ? latest : shown[0];
            return fresh;
        };
        await(attention);
        assertEquals("Attention", shadowOf(shown[0]).getTitle());

        // Retry sends the request again, and the await only returns once a new Attention dialog
        // shows.
        shown[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(attention);

        shown[0].getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work the cancel posted, so the toast and finish have happened before they are
        // checked.
        shadowOf(getMainLooper()).idle();
        assertEquals("Try again after some time :(", ShadowToast.getTextOfLatestToast());
        assertTrue(schedule.isFinishing());
    }

    @Test
    public void liveStatusLoadsTheTrainsRunningStatusPage() {
        LiveTrainRunning live = start(LiveTrainRunning.class, "12951");
        // The WebView set as content view is the first child of android.R.id.content; its shadow
        // records the URL without loading it.
        WebView page = (WebView) ((android.view.ViewGroup) live.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://railenquiry.in/runningstatus/12951", shadowOf(page).getLastLoadedUrl());
    }
}
