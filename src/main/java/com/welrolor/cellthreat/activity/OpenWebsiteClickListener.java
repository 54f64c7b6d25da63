/*
 * Click listener for the about screen that opens a fixed web address through an ACTION_VIEW
 * intent, letting whichever app handles it show the page.
 */
package com.welrolor.cellthreat.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenWebsiteClickListener implements View.OnClickListener {

    final AboutActivity activity;

    OpenWebsiteClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://company.example/"));
        activity.startActivity(i);
    }
}
