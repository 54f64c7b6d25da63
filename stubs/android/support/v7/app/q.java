// Stand-in for the support library's activity with an action bar (obfuscated name q): hands on to android.app.Activity's action bar.
package android.support.v7.app;

import android.support.v4.app.p;

public class q extends p {

    public ActionBar g() {
        return new ActionBar(getActionBar());
    }
}
