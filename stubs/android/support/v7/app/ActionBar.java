// Stand-in for the support library's ActionBar: hands on to android.app.ActionBar.
package android.support.v7.app;

public class ActionBar {

    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Shows or hides the home logo. */
    public void a(boolean show) {
        bar.setDisplayShowHomeEnabled(show);
        bar.setDisplayUseLogoEnabled(show);
    }

    /** Sets the logo resource. */
    public void a(int resId) {
        bar.setLogo(resId);
    }
}
