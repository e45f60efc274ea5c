/*
 * Intro screen shown until its start button is tapped; the tap saves the flag, opens the home and
 * closes the intro.
 */
package com.selrivo.trainlivestatus.Pager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selrivo.trainlivestatus.Activity.BackActivity;
import com.selrivo.trainlivestatus.R;
import com.selrivo.trainlivestatus.Utils.AppPrefs;

// The first-run intro: once passed, the splash goes straight to the home.
public class PagerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);

        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Overwrites the flag so AppPrefs no longer returns its default.
                new AppPrefs(PagerActivity.this).setIsFirstTimeLoading("");
                startActivity(new Intent(PagerActivity.this, BackActivity.class));
                // Removes the intro from the back stack once the home is started.
                finish();
            }
        });
    }
}
