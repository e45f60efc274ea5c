/*
 * Shows a train's route timetable. It takes a value from the launching intent and either loads a
 * cached JSON schedule from the "TSA" preferences or fetches one in a background PostTask, then
 * parses it into a station list and header fields. After a successful parse, putInfo stores the
 * JSON and adds the train to a "^"-separated history, so a later launch with the "number- name"
 * string takes the cache branch. Parse failures open a retry dialog that restarts PostTask.
 * Separately, the banner area tries a Facebook native banner, then an AdMob large banner, then a
 * local layout with an install button.
 */
package com.selrivo.trainlivestatus.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.selrivo.trainlivestatus.R;
import com.selrivo.trainlivestatus.Utils.CommonUtilities;
import com.selrivo.trainlivestatus.been.trainDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrainScheduleActivity extends AppCompatActivity {
    PostTask postTask;
    /**
     * Preferences key holding the history of viewed trains; putInfo reads and rewrites it.
     */
    private String id = "listTrainIds";
    cls_Main railEnquiry = new cls_Main();
    /**
     * fillData appends each parsed station here, and MyListAdapter reads this same list by
     * reference.
     */
    private List<trainDetail> myTrain = new ArrayList<trainDetail>();
    /**
     * Value sent to PostTask on retry. onCreate first sets it to the intent's value; in the cached
     * branch it is replaced by the stored JSON.
     */
    private String pID="";

    ImageView Img_Banner;
    AdView LAdView;
    NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_schadule);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        Img_Banner = (ImageView) findViewById(R.id.Img_Banner);
        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);

        // Ad loading starts before the schedule is loaded and runs independently of it.
        loadFbNativeBanner();

        Intent intent = getIntent();
        String mess = intent.getStringExtra("mess");
        pID=mess;
        // A value containing "-" matches the "number- name" form putInfo uses as a cache key. For
        // example, "12345- Express" reads "12345- Express_data". If nothing is stored, no data is
        // shown and no fetch starts.
        if(mess.contains("-")) {
            SharedPreferences pref = getSharedPreferences("TSA", Context.MODE_PRIVATE);
            pID=pref.getString(mess + "_data",null);
            if(pID!=null)
                fillData(pID);
        }
        else {
            // Otherwise the value is taken as a train number and sent to the route query.
            postTask = new PostTask(this);
            postTask.execute(mess);
        }
    }
    /**
     * Called after the stations are in myTrain, because the adapter shows that list as it stands.
     */
    private void populateListView() {

        ListView list = this.findViewById(R.id.stn_list);
        MyListAdapter adapter = new MyListAdapter(this,R.layout.tsd, this);
        list.setAdapter(adapter);
    }
    /**
     * Expects a JSON object with a "stations" array (stcode, stname, arrival, departure, dayno,
     * distance per entry), plus trainno, trainname, fromname/fromcode, toname/tocode and a
     * "traininfo" object with traintype and day flags. It runs on the main thread, whether called
     * from onCreate or PostTask.onPostExecute.
     */
    public void fillData(String msg)
    {
        try {
            JSONObject jsonObjData = new JSONObject(msg);

            try {
                JSONArray jsonArray= jsonObjData.getJSONArray("stations");

                for (int i =0; i<jsonArray.length();i++) {
                    JSONObject json= jsonArray.getJSONObject(i);
                    // dayno and distance are parsed as ints from their string form, so a
                    // non-integer value throws and ends in reTry.
                    myTrain.add(new trainDetail(json.get("stcode").toString(),json.get("stname").toString(),json.get("arrival").toString(),
                            json.get("departure").toString(),
                            Integer.parseInt(json.get("dayno").toString()),
                            Integer.parseInt(json.get("distance").toString())));
                }
                // The list is attached before the header keys are read, so if a header key is
                // missing the stations stay visible while reTry opens.
                populateListView();
                TextView txt =findViewById(R.id.tvtnum);
                txt.setText(jsonObjData.get("trainno").toString());

                txt=findViewById(R.id.tvtname);
                txt.setText(jsonObjData.get("trainname").toString());
                // For example "12345- Express"; this is the history entry and cache-key prefix
                // passed to putInfo.
                String TrainInfo = jsonObjData.get("trainno").toString() + "- " + jsonObjData.get("trainname").toString();



                txt=findViewById(R.id.tvtsrc);
                txt.setText(jsonObjData.get("fromname").toString()+ "- " + jsonObjData.get("fromcode"));


                txt=findViewById(R.id.tvtdstn);
                txt.setText(jsonObjData.get("toname").toString()+ "- "+ jsonObjData.get("tocode"));

                JSONObject jsonTrainInfo = jsonObjData.getJSONObject("traininfo");

                txt=findViewById(R.id.tvttype);
                txt.setText(jsonTrainInfo.get("traintype").toString().toUpperCase());


                // Each day flag equal to "1" appends its abbreviation in week order; for example
                // mon=1 and fri=1 give "Mon Fri ". A missing flag key makes get throw, which leads
                // to reTry.
                String dor="";
                if(jsonTrainInfo.get("mon").toString().equals("1")) dor+="Mon ";
                if(jsonTrainInfo.get("tue").toString().equals("1")) dor+="Tu ";
                if(jsonTrainInfo.get("wed").toString().equals("1")) dor+="Wen ";
                if(jsonTrainInfo.get("thr").toString().equals("1")) dor+="Th ";
                if(jsonTrainInfo.get("fri").toString().equals("1")) dor+="Fri ";
                if(jsonTrainInfo.get("sat").toString().equals("1")) dor+="Sat ";
                if(jsonTrainInfo.get("sun").toString().equals("1")) dor+="Sun";
                txt=findViewById(R.id.tvtdor);
                txt.setText(dor);


                // Caching happens only after every field parsed without an exception, so a
                // response that fails partway is not stored.
                putInfo(msg,TrainInfo);



            } catch (Exception exp) {
                // A missing key or wrong type inside the parsed object lands here; the outer catch
                // covers text that does not parse as a JSON object.
                reTry();
                exp.toString();
            }
        } catch (Exception exp) {
            reTry();
            exp.toString();
        }
    }

    // Fb Native Banner

    private void loadFbNativeBanner()
    {
        // First step of the ad fallback chain: on error it shows the Img_Banner placeholder and
        // moves on to AdMob.
        nativeBannerAd = new NativeBannerAd(this, CommonUtilities.BG_Native_Banner);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Img_Banner.setVisibility(View.VISIBLE);
                displayAdmobLargeBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // On success the rendered view goes into the container and the placeholder image
                // is hidden.
                View adView = NativeBannerAdView.render(TrainScheduleActivity.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                Log.e("Native Ad", "Loaded");
                nativeAdContainer.addView(adView);
                Img_Banner.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeBannerAd.loadAd();

    }

    /**
     * Second fallback, building a new AdView on each call. If it fails, the container is cleared
     * and CustomNativeAd takes over.
     */
    private void displayAdmobLargeBanner()
    {

        LAdView = new AdView(this);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(CommonUtilities.AM_BANNER_ON_HOME)
                .build();
        LAdView.setAdSize(AdSize.LARGE_BANNER);
        LAdView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
        LAdView.loadAd(adRequest);

        LAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The container is cleared first so only one ad view occupies it.
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(LAdView);
                Img_Banner.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                nativeAdContainer.removeAllViews();
                CustomNativeAd();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    /**
     * Last fallback, needing no ad network: it inflates a local layout into the cleared container
     * and hides the placeholder.
     */
    private void CustomNativeAd() {
        Img_Banner.setVisibility(View.GONE);
        View view = getLayoutInflater().inflate(R.layout.custom_small_native_ad, null, false);
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(view);
        Button install_app = (Button) view.findViewById(R.id.install_app);

        install_app.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returns true only for ACTION_UP, after opening the store page; other touch
                // events return false and pass on to the button.
                boolean x = false;
                if (motionEvent.getAction() == android.view.MotionEvent.ACTION_UP) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.selrivo.fakevideocall"));
                    startActivity(intent);
                    x = true;
                }
                return x;
            }
        });
    }

    /**
     * The superclass gets myTrain as its backing list, so the row count follows myTrain's size.
     * The held activity supplies the inflater.
     */
    class MyListAdapter extends ArrayAdapter<trainDetail>
    {
        final TrainScheduleActivity activity;

        public MyListAdapter(@NonNull Context context, int resource,TrainScheduleActivity activity) {
            super(context, resource, activity.myTrain);
            this.activity= activity;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            if (itemView == null) {
                itemView = activity.getLayoutInflater().inflate(R.layout.tsd,parent,false);
            }
            // Uses the zero-based position, so the 2nd, 4th and later even-numbered rows get the
            // tint.
            if(position%2!=0)
            {
                itemView.setBackgroundColor(Color.rgb(243,234,243));
            }
            trainDetail curTrain = activity.myTrain.get(position);


            TextView tmpSno = (TextView) itemView.findViewById(R.id.tvSr);
            // The serial number is one-based: position 0 displays "1".
            tmpSno.setText("" + (position+1));

            TextView tmpStname = (TextView) itemView.findViewById(R.id.tvStnName);
            tmpStname.setText(curTrain.getStName());

            TextView tmpStCode = (TextView) itemView.findViewById(R.id.tvStnCode);
            tmpStCode.setText(curTrain.getStCode());


            TextView tmpArr = (TextView) itemView.findViewById(R.id.tvArr);
            tmpArr.setText(curTrain.getArr());

            TextView tmpDept = (TextView) itemView.findViewById(R.id.tvDep);
            tmpDept.setText(curTrain.getDep());


            TextView tmpDay = (TextView) itemView.findViewById(R.id.tvDay);
            tmpDay.setText((curTrain.getDay().toString()));


            TextView tmpDistance = (TextView) itemView.findViewById(R.id.tvDistance);
            tmpDistance.setText((curTrain.getDis().toString()));

            return itemView;
        }
    }


    /**
     * Runs fetchRoute off the main thread. Back on the main thread, it dismisses the progress
     * dialog and hands the response to fillData. The dialog is shown in onPreExecute, so it stays
     * up for the whole fetch.
     */
    public class PostTask extends AsyncTask<String, String, String> {
        public ProgressDialog progressDialog;
        TrainScheduleActivity activity;
        public PostTask(TrainScheduleActivity activity)
        {
            this.progressDialog= new ProgressDialog(TrainScheduleActivity.this);
            this.activity= activity;
        }

        protected  String fetchRoute(String ... trnno)
        {
            final String source = "http://railenquiry.in";
            // The first execute argument is appended unencoded to the query string.
            String url = "https://railenquiry.in/enquiry/route.php?trainno=" +trnno[0];

            // Passes the query URL and the site root to funSendGETHTTPS; its returned string is
            // what fillData parses.
            return activity.railEnquiry.funSendGETHTTPS(url,source);

        }
        protected void dismissAndFill(String Pdata)
        {
            progressDialog.dismiss();
            activity.fillData(Pdata);
        }
        protected void handleResult(String result)
        {
            // Calls the AsyncTask base onPostExecute, then dismisses the dialog before parsing.
            super.onPostExecute(result);
            dismissAndFill(result);

        }
        @Override
        protected String doInBackground(String... strings) {
            return fetchRoute(strings);
        }

        @Override
        protected void onPostExecute(String result) {
            handleResult(result);
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            this.progressDialog.setMessage("Loading ...");
            // Cancelling the dialog, for example with the back key, triggers CancelListener, which
            // ends the whole screen.
            progressDialog.setOnCancelListener(new CancelListener(this));
            this.progressDialog.show();

        }
        class CancelListener implements DialogInterface.OnCancelListener
        {
            final PostTask owner;
            CancelListener(PostTask owner)
            {
                this.owner= owner;
            }

            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Cancels the task stored in the activity's postTask field; both onCreate and
                // RetryClickListener assign it before execute. It then calls closeConnect on the
                // shared cls_Main and finishes the activity.
                owner.activity.postTask.cancel(true);
                owner.activity.railEnquiry.closeConnect();
                owner.activity.finish();


            }
        }

    }
    /**
     * Handles the Retry button of reTry's dialog. It builds a fresh PostTask because an AsyncTask
     * instance can be executed only once.
     */
    class RetryClickListener implements DialogInterface.OnClickListener
    {
        final TrainScheduleActivity activity;

        RetryClickListener(TrainScheduleActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            activity.postTask = new PostTask(activity);
            // pID is sent as the train value of the query.
            activity.postTask.execute(activity.pID);
        }
    }

    class CancelClickListener implements DialogInterface.OnClickListener
    {
        final TrainScheduleActivity activity;

        CancelClickListener(TrainScheduleActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {

            // Cancel button: shows a toast and closes the screen without another fetch.
            Toast.makeText(activity,"Try again after some time :(",Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Keeps recent trains under key id as "^"-joined entries, newest first. For example, stored
     * "A- X" plus new "B- Y" gives "B- Y^A- X". An entry already present as a substring is neither
     * re-added nor moved. The JSON is rewritten under TrnInfo + "_data", which onCreate reads
     * back.
     */
    public void putInfo(String msg,String TrnInfo)
    {
        SharedPreferences pref = getSharedPreferences("TSA", Context.MODE_PRIVATE);

        String liastTrainIds=pref.getString(id,null);
        if(liastTrainIds==null)
            liastTrainIds=TrnInfo;
        else if(!liastTrainIds.contains(TrnInfo))
            liastTrainIds=TrnInfo+"^"+liastTrainIds;

        SharedPreferences.Editor editor = pref.edit();
        editor.putString(id,liastTrainIds);

        editor.putString(TrnInfo+"_data",msg);
        // commit writes synchronously on the calling main thread before returning.
        editor.commit();
    }

    /**
     * Shown by fillData on any parse error. Retry restarts the fetch with pID; Cancel finishes the
     * activity.
     */
    @SuppressLint("ResourceType")
    public void reTry()
    {
        new AlertDialog.Builder( this )
                .setTitle( "Attention" )
                .setMessage("Server Busy. Please retry after some time")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("Retry", new TrainScheduleActivity.RetryClickListener(this))
                .setNegativeButton("Cancel",new TrainScheduleActivity.CancelClickListener(this)).show();
    }
}
