// Stand-in for the support library's Fragment, under the obfuscated names the app calls: hands on to android.app.Fragment.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.MenuItem;

/**
 * The framework's callbacks hand on to the obfuscated methods, whose defaults call the framework's
 * own, so subclasses override t, u, v, a(Activity), a(MenuItem) and f and call super.
 */
public class Fragment extends android.app.Fragment {

    public Fragment() {
    }

    /** Makes a fragment of the named class. */
    public static Fragment a(Context context, String className) {
        return (Fragment) android.app.Fragment.instantiate(context, className);
    }

    public p i() {
        return (p) getActivity();
    }

    public Resources j() {
        return getResources();
    }

    public String a(int resId) {
        return getString(resId);
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    public void a(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void e(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    public void d(boolean retain) {
        setRetainInstance(retain);
    }

    /** The manager of the fragments nested in this one. */
    public u l() {
        return new u(getChildFragmentManager());
    }

    @Override
    public void onResume() {
        t();
    }

    public void t() {
        super.onResume();
    }

    @Override
    public void onPause() {
        u();
    }

    public void u() {
        super.onPause();
    }

    @Override
    public void onStop() {
        v();
    }

    public void v() {
        super.onStop();
    }

    @Override
    public void onAttach(Activity activity) {
        a(activity);
    }

    public void a(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return a(item);
    }

    public boolean a(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        f(menuVisible);
    }

    public void f(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }
}
