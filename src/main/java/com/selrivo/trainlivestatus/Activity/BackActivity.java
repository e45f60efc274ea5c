/*
 * Home screen: the typed train number is passed under the extra "mess" to the schedule or
 * live-status screen chosen by its button, and back opens the exit screen instead of closing this
 * one.
 */
package com.selrivo.trainlivestatus.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.selrivo.trainlivestatus.R;

// The home: a train number opens its schedule or its live running status; back opens the exit screen.
public class BackActivity extends Activity {
    EditText etTrainNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        etTrainNo = (EditText) findViewById(R.id.et_train_no);

        findViewById(R.id.btn_schedule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWithTrainNo(TrainScheduleActivity.class);
            }
        });
        findViewById(R.id.btn_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWithTrainNo(LiveTrainRunning.class);
            }
        });
    }

    /**
     * Reads the field at tap time, so the current text is sent; empty text is sent as is, with no
     * check.
     */
    private void openWithTrainNo(Class<?> activity) {
        Intent i = new Intent(this, activity);
        i.putExtra("mess", etTrainNo.getText().toString());
        startActivity(i);
    }

    /**
     * super is not called, so back never finishes this activity; it stays under the exit screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ThankyouActivity.class));
    }
}
