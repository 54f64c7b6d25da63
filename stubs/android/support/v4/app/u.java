// Stand-in for the support library's FragmentManager (obfuscated name u): hands on to android.app.FragmentManager.
package android.support.v4.app;

import android.app.FragmentManager;

import java.util.List;

public class u {

    /** The framework manager, which the pager adds its pages through. */
    public final FragmentManager manager;

    public u(FragmentManager manager) {
        this.manager = manager;
    }

    /** The fragment with the given view or container id, or null. */
    public Fragment a(int id) {
        return (Fragment) manager.findFragmentById(id);
    }

    /** The fragments added to this manager. */
    public List c() {
        return manager.getFragments();
    }
}
