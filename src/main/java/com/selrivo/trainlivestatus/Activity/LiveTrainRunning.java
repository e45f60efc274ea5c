package com.selrivo.trainlivestatus.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

// Shows railenquiry.in's live running status page of the train in "mess".
public class LiveTrainRunning extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl("https://railenquiry.in/runningstatus/" + getIntent().getStringExtra("mess"));
    }
}
