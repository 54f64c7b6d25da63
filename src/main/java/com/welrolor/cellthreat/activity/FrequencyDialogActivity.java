/*
 * Lets the user pick an interval in seconds from six fixed choices, shown as radio buttons in a
 * dialog-styled activity. onCreate binds the buttons and checks the one that matches the value
 * read from Preferences. save turns the checked button back into seconds, stores it through
 * Preferences, returns the same number as the result code and finishes. close finishes without
 * storing anything. Window animations are switched off in onCreate and onPause.
 */
package com.welrolor.cellthreat.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welrolor.cellthreat.R;
import com.welrolor.cellthreat.monitor.Preferences;

public class FrequencyDialogActivity extends Activity {
    RadioGroup radioGroup;
    RadioButton fifteenSecRadio;
    RadioButton thirtySecRadio;
    RadioButton oneMinRadio;
    RadioButton threeMinRadio;
    RadioButton fiveMinRadio;
    RadioButton fifteenMinRadio;

    /**
     * Stored values 15, 30, 60, 180, 300 and 900 check radio1 to radio6. Any other value checks
     * nothing here and leaves the layout's initial state.
     */
    private void selectCurrentFrequency() {
        switch (Preferences.getInterval(this)) {
            case 15:
                fifteenSecRadio.setChecked(true);
                break;
            case 30:
                thirtySecRadio.setChecked(true);
                break;
            case 60:
                oneMinRadio.setChecked(true);
                break;
            case 180:
                threeMinRadio.setChecked(true);
                break;
            case 300:
                fiveMinRadio.setChecked(true);
                break;
            case 900:
                fifteenMinRadio.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * Takes a View so it can serve as a click handler. No result is set, so the caller gets
     * RESULT_CANCELED.
     */
    public void close(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing 0, 0 removes the enter animation. onPause does the same for the exit.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_frequency);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        fifteenSecRadio = (RadioButton) findViewById(R.id.radio1);
        thirtySecRadio = (RadioButton) findViewById(R.id.radio2);
        oneMinRadio = (RadioButton) findViewById(R.id.radio3);
        threeMinRadio = (RadioButton) findViewById(R.id.radio4);
        fiveMinRadio = (RadioButton) findViewById(R.id.radio5);
        fifteenMinRadio = (RadioButton) findViewById(R.id.radio6);
        selectCurrentFrequency();
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
    }

    public void save(View view) {
        // Stays 15 when no button is checked, because getCheckedRadioButtonId then returns -1 and
        // matches no case.
        int secondsValue = 15;
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.radio1:
                secondsValue = 15;
                break;
            case R.id.radio2:
                secondsValue = 30;
                break;
            case R.id.radio3:
                secondsValue = 60;
                break;
            case R.id.radio4:
                secondsValue = 180;
                break;
            case R.id.radio5:
                secondsValue = 300;
                break;
            case R.id.radio6:
                secondsValue = 900;
                break;
        }
        Preferences.setInterval(secondsValue);
        // The result code is the interval itself. For example, picking radio4 gives the caller
        // 180, a value that cannot clash with RESULT_OK (-1) or RESULT_CANCELED (0).
        setResult(secondsValue);
        finish();
    }
}
