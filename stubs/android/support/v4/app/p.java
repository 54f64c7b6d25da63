// Stand-in for the support library's FragmentActivity (obfuscated name p): hands on to android.app.Activity.
package android.support.v4.app;

import android.app.Activity;

public class p extends Activity {

    /** The manager of this activity's fragments. */
    public u f() {
        return new u(getFragmentManager());
    }
}
