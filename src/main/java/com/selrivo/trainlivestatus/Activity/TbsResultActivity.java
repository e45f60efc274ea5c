/*
 * Turns a delimited train list from the launching Intent into TBS rows, sorts them by Arr and
 * shows them in a ListView under a banner ad. The first "^" record is a header naming the two
 * stations. Each later record is split on "~" and becomes one TBS. Tapping a row stores that
 * train's number, station codes, a derived journey date and a preferred class in activity fields,
 * then opens a dialog. The dialog reads trainNo to open either the schedule screen or the live
 * running screen.
 */
package com.selrivo.trainlivestatus.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.selrivo.trainlivestatus.R;
import com.selrivo.trainlivestatus.Utils.CommonUtilities;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class TbsResultActivity extends AppCompatActivity {
    /**
     * Filled once in onCreate and handed by reference to MyListAdapter, so list positions follow
     * this list's sorted order.
     */
    private List<TBS> myTBS = new ArrayList<>();
    private String runDays;
    private CharSequence formattedDay;
    String fromStationCode = "";
    Date journeyDate;
    String toStationCode = "";
    /**
     * Stays null if the "date" extra is missing or does not match "d/M/yyyy", because the parse
     * error is swallowed.
     */
    Date searchDate = null;
    String selectedClass = "";
    /**
     * Set by TrainClickListener and read later by showRun and by the dialog listener.
     */
    String trainNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbs_result);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.adViewContainer);
        BannerAdsOptimization.BannerAdd(TbsResultActivity.this, layout);
        Intent i = getIntent();
        SimpleDateFormat sdf1 = new SimpleDateFormat("d/M/yyyy");
        String str = i.getStringExtra("mess");
        try {
            searchDate = sdf1.parse(i.getStringExtra("date"));
        } catch (Exception ex) {
            ex.toString();
        }
        // "^" is a regex metacharacter, hence the escape. If the string is empty or holds only the
        // header, the split has length 1, and the screen closes with an error toast.
        String tbs[] = str.split("\\^");
        if (tbs.length > 1) {
            for (int j = 0; j < tbs.length; j++) {
                String tbsx[] = tbs[j].split("~");
                if (j == 0) {
                    ((TextView) findViewById(R.id.header)).setText("Trains Between Station " + tbsx[2] + "- " + tbsx[1] + " to " + tbsx[4] + "- " + tbsx[3]);
                } else {
                    // Each train record needs at least 33 "~" fields, since index 32 is read. The
                    // source label joins fields 2 and 3, the destination label joins fields 4 and
                    // 5, and field 10 becomes Arr, the sort key.
                    myTBS.add(new TBS(tbsx[0], tbsx[1], tbsx[32], tbsx[13], tbsx[6], tbsx[7], tbsx[10], tbsx[8], tbsx[9], tbsx[11], tbsx[12], tbsx[2] + "- " + tbsx[3], tbsx[4] + "- " + tbsx[5], tbsx[21]));
                }
            }

            Collections.sort(myTBS, new TrainArrivalComparator());
            populateListView();
            registerClickCallback();
            Toast.makeText(TbsResultActivity.this, "Click on Train to get more details", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(TbsResultActivity.this, "Error- plz try after some time", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    class TrainArrivalComparator implements Comparator<TBS> {
        @Override
        public int compare(TBS s1, TBS s2) {
            // This is a plain string comparison, so times sort chronologically only when formatted
            // alike. "09:15" comes before "10:05", but "9:15" would come after it.
            return s1.getArr().compareTo(s2.getArr());
        }
    }

    /**
     * Turns a flag string into day names, adding one label for each "1". The flags are read at
     * indexes 1 to 7 of the per-character split after the added "-". An input that is too short
     * throws ArrayIndexOutOfBoundsException. Example: "1000001" gives "Mon Sun".
     */
    private String getRunDays(String runDay) {
        String[] runStr = ("-" + runDay).split(""); // runStr[1] is the first day, on every JDK
        String str = "";
        if (runStr[1].equals("1")) {
            str = str + "Mon ";
        }

        if (runStr[2].equals("1")) {
            str = str + "Tue ";
        }

        if (runStr[3].equals("1")) {
            str = str + "Wen ";
        }

        if (runStr[4].equals("1")) {
            str = str + "Thu ";
        }

        if (runStr[5].equals("1")) {
            str = str + "Fri ";
        }

        if (runStr[6].equals("1")) {
            str = str + "Sat ";
        }

        if (runStr[7].equals("1")) {
            str = str + "Sun";
        }
        return str;

    }

    /**
     * Uses the same scheme for class flags but needs at least eight characters. Flags 1 to 4 give
     * 1A, 2A, 3A and CC, flags 6 to 8 give SL, 2S and 3E, and flag 5 is not read. Example:
     * "10100100" gives "1A 3A SL ".
     */
    private String getTrClass(String runCls) {
        String[] runStr = ("-" + runCls).split(""); // runStr[1] is the first class, on every JDK
        String str = "";
        if (runStr[1].equals("1")) {
            str = str + "1A ";
        }

        if (runStr[2].equals("1")) {
            str = str + "2A ";
        }

        if (runStr[3].equals("1")) {
            str = str + "3A ";
        }

        if (runStr[4].equals("1")) {
            str = str + "CC ";
        }

        if (runStr[6].equals("1")) {
            str = str + "SL ";
        }

        if (runStr[7].equals("1")) {
            str = str + "2S ";
        }

        if (runStr[8].equals("1")) {
            str = str + "3E";
        }
        return str;
    }

    class MyListAdapter extends ArrayAdapter<TBS> {
        final TbsResultActivity activity;
        public MyListAdapter(TbsResultActivity c) {
            super(c, R.layout.tbs_result, myTBS);
            activity = c;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            if (itemView == null) {
                itemView = activity.getLayoutInflater().inflate(R.layout.tbs_result, parent, false);
            }

            // Only odd positions are tinted; other rows keep whatever background the view already
            // has.
            if (position % 2 != 0) {
                itemView.setBackgroundColor(Color.rgb(243, 234, 243));
            }

            TBS currentTBS = myTBS.get(position);
            TextView tvTrNo = (TextView) itemView.findViewById(R.id.tvtnum);
            tvTrNo.setText(currentTBS.getTrNo());
            TextView tvTrName = (TextView) itemView.findViewById(R.id.tvtname);
            tvTrName.setText(currentTBS.getTrName() + "- " + getTrClass(currentTBS.getTrClass()));

            TextView tvTrType = (TextView) itemView.findViewById(R.id.tvttype);
            tvTrType.setText(currentTBS.getTrType());

            String s = getRunDays(currentTBS.getRunon());
            // This matches only when all seven flags are set, since "Sun" is appended without a
            // trailing space. In every other case the run-days text is set to null.
            if (s.equals("Mon Tue Wen Thu Fri Sat Sun")) {
                s = "Run Daily";
            } else {
                s = null;
            }
            TextView tvRun = (TextView) itemView.findViewById(R.id.tvtdor);
            tvRun.setText(s);

            TextView tvstfrm = (TextView) itemView.findViewById(R.id.tvtfrm);
            tvstfrm.setText(currentTBS.getStNameF() + "- " + currentTBS.getStCodeF());

            TextView tvArr = (TextView) itemView.findViewById(R.id.tvtdepf);
            tvArr.setText(currentTBS.getArr());

            TextView tvstDes = (TextView) itemView.findViewById(R.id.tvtto);
            tvstDes.setText(currentTBS.getStNameT() + "- " + currentTBS.getStCodeT());

            TextView tvDep = (TextView) itemView.findViewById(R.id.tvtarrt);
            tvDep.setText(currentTBS.getDep());

            TextView tvTrSTime = (TextView) itemView.findViewById(R.id.tvtjtime);
            tvTrSTime.setText(currentTBS.getTravalTime());

            TextView tvsource = (TextView) itemView.findViewById(R.id.tvtsrc);
            tvsource.setText(currentTBS.getSource());

            TextView tvDes = (TextView) itemView.findViewById(R.id.tvtdstn);
            tvDes.setText(currentTBS.getDes());

            return itemView;
        }
    }

    private void populateListView() {
        ArrayAdapter<TBS> adapter = new MyListAdapter(this);
        ListView list = (ListView) findViewById(R.id.TBS_list);
        list.setAdapter(adapter);
    }

    private void registerClickCallback() {
        ListView list = (ListView) findViewById(R.id.TBS_list);
        list.setOnItemClickListener(new TrainClickListener(this));
    }

    class TrainClickListener implements AdapterView.OnItemClickListener {
        /**
         * Held so that a click can call showPOP on the activity.
         */
        final TbsResultActivity outer;

        @Override
        public void onItemClick(AdapterView<?> viewParent, View viewClicked, int position, long id) {
            TBS currentTBS = myTBS.get(position);
            trainNo = currentTBS.getTrNo();
            fromStationCode = currentTBS.getStCodeF();
            toStationCode = currentTBS.getStCodeT();
            runDays = getRunDays(currentTBS.getRunon());

            // Move forward day by day until the train runs on that weekday
            journeyDate = searchDate;
            formattedDay = new SimpleDateFormat("EEE").format(journeyDate);
            int i = 0;
            // The loop takes at most six one-day steps, so journeyDate stays within six days of
            // searchDate. The "EEE" name follows the default locale and must appear in runDays for
            // the loop to stop early. Example: a Friday search with runDays "Mon Sun" stops after
            // two steps, on Sunday.
            while (i < 6 && !runDays.contains(formattedDay)) {
                // Adds a fixed 86,400,000 ms; this int product fits without overflow.
                journeyDate = new Date(journeyDate.getTime() + 24 * 3600000);
                formattedDay = new SimpleDateFormat("EEE").format(journeyDate);
                i++;
            }

            selectedClass = getTrClass(currentTBS.getTrClass());
            // Keeps one class, checked in the order SL, 3A, CC, 2S, 3E, so "1A 3A SL " becomes
            // "SL". If none of these is present, the whole label, such as "1A 2A ", stays in
            // selectedClass.
            if (selectedClass.contains("SL")) {
                selectedClass = "SL";
            } else if (selectedClass.contains("3A")) {
                selectedClass = "3A";
            } else if (selectedClass.contains("CC")) {
                selectedClass = "CC";
            } else if (selectedClass.contains("2S")) {
                selectedClass = "2S";
            } else if (selectedClass.contains("3E")) {
                selectedClass = "3E";
            }
            outer.showPOP();



        }

        TrainClickListener(TbsResultActivity activity) {
            super();
            outer = activity;
        }
    }

    /**
     * Builds a single-choice list from the entries_list_preference_Search string array with item 0
     * pre-checked; SearchDialogListener handles the index the user picks.
     */
    public void showPOP() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Search For");

        final String[] items = getResources().getStringArray(R.array.entries_list_preference_Search);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items);


        // Set the default choice
        int checkedItem = 0;

        // on below line we are adding click listener for single item of alert dialog
        builder.setSingleChoiceItems(adapter, checkedItem, new SearchDialogListener());

        AlertDialog dialog = builder.create();
        dialog.show();

    }

    class SearchDialogListener implements DialogInterface.OnClickListener
    {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Index 0 opens the schedule and index 1 opens live running, both for the trainNo
            // stored by the last row click. Any other index just closes the dialog.
            if (which == 0) {
                showTrainDetail(trainNo);
            } else if (which == 1) {
                showRun();
            }
            dialog.dismiss();
        }
    }

    public void showRun() {
        Intent i = new Intent(this, LiveTrainRunning.class);
        // Passes only the train number, under the same "mess" key that this activity reads for its
        // own input.
        i.putExtra("mess", trainNo);
        startActivity(i);
    }

    public void showTrainDetail(String Train) {
        Intent i = new Intent(this, TrainScheduleActivity.class);
        i.putExtra("mess", Train);
        startActivity(i);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
