/*
 * Hosts five screens as fragments in a ViewPager that stays in step with a tab host. onCreate
 * starts the update service if its static instance is unset, builds the fragments from class
 * names, gives them to TabPagerAdapter and then creates one tab per screen. Swiping a page selects
 * the matching tab through onPageSelected. Activity results go to the fragment at the current tab
 * index. A first-launch flag in shared preferences, together with a package check, decides whether
 * to show a web dialog. Facebook app events are activated on resume and deactivated on pause.
 */
package com.welrolor.cellthreat.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.facebook.appevents.AppEventsLogger;
import com.welrolor.cellthreat.R;
import com.welrolor.cellthreat.adapter.TabPagerAdapter;
import com.welrolor.cellthreat.screens.BaseFragment;
import com.welrolor.cellthreat.screens.DashboardFragment;
import com.welrolor.cellthreat.screens.HistoryFragment;
import com.welrolor.cellthreat.screens.MapFragment;
import com.welrolor.cellthreat.screens.SettingsFragment;
import com.welrolor.cellthreat.screens.ThreatFragment;
import com.welrolor.cellthreat.services.UpdateService;
import com.welrolor.cellthreat.widget.ReClickableTabHost;

import java.util.List;
import java.util.Vector;

public class MainActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    public ViewPager viewPager;
    List fragments;
    TabPagerAdapter pagerAdapter;
    public ReClickableTabHost tabHost;
    /**
     * The order matters. Index i here is page i in the pager and tab i in setupTabs, whose icon
     * and name arrays use the same order.
     */
    String[] fragmentClassNames = new String[]{DashboardFragment.class.getName(), MapFragment.class.getName(), HistoryFragment.class.getName(), ThreatFragment.class.getName(), SettingsFragment.class.getName()};

    /**
     * Inflates a tab indicator with its icon and label. setupTabs overwrites the tag set here with
     * the tab index.
     */
    private View createTabView(String text, int icon, String name) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout tabView = (RelativeLayout) inflater.inflate(R.layout.tab_layout, null);
        tabView.setTag(name);
        ((ImageView) tabView.findViewById(R.id.iv_tab_icon)).setImageResource(icon);
        ((TextView) tabView.findViewById(R.id.tv_tab_name)).setText(text);
        return tabView;
    }

    /**
     * Returns true only if the package manager finds the named package. NameNotFoundException
     * means the package is absent.
     */
    private boolean isBurnitInstalled() {
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo("com.welrolor.burnit", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Reads "isFirst" (default false) from the "ad" preferences. If it is unset, it stores true
     * and returns true, so the first call on an install returns true and every later call returns
     * false.
     */
    private boolean isFirstLaunch() {
        boolean firstLaunch = false;
        SharedPreferences settings = getSharedPreferences("ad", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        boolean isFirst = settings.getBoolean("isFirst", false);
        Log.v("Debug", "isFirst:  " + isFirst);
        if (!isFirst) {
            editor.putBoolean("isFirst", true);
            // commit writes synchronously, so the flag is stored before onCreate decides about the
            // dialog.
            editor.commit();
            firstLaunch = true;
        }
        return firstLaunch;
    }

    /**
     * Builds a full-screen dialog whose close image dismisses it. The WebView has JavaScript
     * enabled and a plain WebViewClient, so links open inside the view and not in an external
     * browser.
     */
    private void showAdDialog() {
        final Dialog dialog = new Dialog(this, R.style.AppTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ad);
        dialog.findViewById(R.id.img_close).setOnClickListener(new DialogDismissClickListener(this, dialog));
        WebView adWebView = (WebView) dialog.findViewById(R.id.web);
        adWebView.getSettings().setJavaScriptEnabled(true);
        adWebView.setWebViewClient(new WebViewClient());
        adWebView.loadUrl("https://vendor.example/messages/burnit/default.asp");
        dialog.show();
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Called from onPageSelected and onCreate, so the tab host keeps the same index as the pager.
     */
    public void selectTab(int position) {
        this.tabHost.setCurrentTab(position);
    }

    /**
     * One TabSpec is reused for all five tabs. Before each addTab, its indicator is replaced by a
     * new view that carries its index as a tag ("0" to "4") and the shared touch listener.
     */
    public void setupTabs() {
        TabHost.TabSpec tabSpec = this.tabHost.newTabSpec("tab_dashboard");
        tabSpec.setContent(new MainTabContentFactory(this));
        View.OnTouchListener tabTouchListener = new MainTabTouchListener(this);
        int[] tabIcons = new int[]{R.drawable.dashboard, R.drawable.map, R.drawable.history, R.drawable.threat, R.drawable.settings};
        int[] tabNames = new int[]{R.string.dashboard, R.string.map, R.string.history, R.string.threat, R.string.settings};
        for (int i = 0; i < tabNames.length; i++) {
            // The name passed here is replaced by the index tag on the next line.
            View view = createTabView(getString(tabNames[i]), tabIcons[i], "tab_dashboard");
            view.setTag("" + i);
            view.setOnTouchListener(tabTouchListener);
            tabSpec.setIndicator(view);
            this.tabHost.addTab(tabSpec);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result only when the fragment at the current tab index is a BaseFragment.
        if (this.fragments.get(this.tabHost.getCurrentTab()) instanceof BaseFragment) {
            ((BaseFragment) this.fragments.get(this.tabHost.getCurrentTab())).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashborad);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setLogo(R.drawable.logo_action_bar);
        // Sends the start intent only while the service's static instance is null.
        if (UpdateService.instance == null) {
            Intent serviceIntent = new Intent(this, UpdateService.class);
            serviceIntent.setAction("com.securedcommunations.UPDATE_SERVICE");
            startService(serviceIntent);
        }
        this.tabHost = (ReClickableTabHost) findViewById(R.id.tabHost);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        // A limit of 5 is more than the four neighbours any of the five pages can have, so every
        // fragment stays alive while swiping.
        this.viewPager.setOffscreenPageLimit(5);
        this.fragments = new Vector();
        for (int i = 0; i < this.fragmentClassNames.length; i++) {
            // Fragment.instantiate builds each fragment from its class name, with no arguments.
            this.fragments.add(Fragment.instantiate(this, this.fragmentClassNames[i]));
        }
        this.pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this.fragments);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnPageChangeListener(this);
        // setup must run before setupTabs adds tabs, because this TabHost is found by id.
        this.tabHost.setup();
        setupTabs();
        selectTab(0);
        // isFirstLaunch runs first and records the flag. On the first launch it returns true, so
        // the dialog is skipped and the package is not checked. On later launches the dialog
        // appears only if the package is absent.
        if (!isFirstLaunch() && !isBurnitInstalled()) {
            showAdDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(0, 0);
        AppEventsLogger.activateApp(this);
    }
}
