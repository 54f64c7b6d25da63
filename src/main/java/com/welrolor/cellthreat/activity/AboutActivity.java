/*
 * Shows the about screen and, once the layout is set in onCreate, attaches a click listener built
 * with this activity to the website view.
 */
package com.welrolor.cellthreat.activity;

import android.app.Activity;
import android.os.Bundle;

import com.welrolor.cellthreat.R;

public class AboutActivity extends Activity {

    private void setupWebsiteLink() {
        findViewById(R.id.website).setOnClickListener(new OpenWebsiteClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must follow setContentView, because findViewById finds R.id.website only after the
        // layout is inflated.
        setupWebsiteLink();
    }
}
