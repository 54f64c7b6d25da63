package com.welrolor.cellthreat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.sun.net.httpserver.HttpServer;
import com.welrolor.cellthreat.activity.MainActivity;
import com.welrolor.cellthreat.activity.SplashActivity;
import com.welrolor.cellthreat.services.UpdateService;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of a run: the permissions a user grants, the device's cell, location and
 * providers, the backend stand-in, and the fresh process each start of the app gets.
 */
public final class Host {
    public static final double LATITUDE = 40.7128, LONGITUDE = -74.0060;
    static HttpServer backend;

    /** Prepares a fresh process on a device connected to the given GSM cell. */
    public static Application prepare(int cellId) throws Exception {
        resetProcess();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_SMS,
                Manifest.permission.READ_CONTACTS);
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(LATITUDE);
        location.setLongitude(LONGITUDE);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        setCell(cellId);
        HostProvider.install();
        if (backend == null) {
            backend = BackendServer.start(0, Host.class.getResource("/towers.json").getPath());
        }
        setServer("http://127.0.0.1:" + backend.getAddress().getPort() + "/");
        return app;
    }

    /** Points the app's server setting at a local server. */
    public static void setServer(String url) {
        RuntimeEnvironment.getApplication().getSharedPreferences("serverUrl", 0).edit().putString("serverUrl", url).commit();
    }

    public static void setCell(int cellId) {
        TelephonyManager telephonyManager = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        GsmCellLocation cell = new GsmCellLocation();
        cell.setLacAndCid(10, cellId);
        shadowOf(telephonyManager).setCellLocation(cell);
        shadowOf(telephonyManager).setNetworkOperator("310260");
        shadowOf(telephonyManager).setNetworkOperatorName("TestNet");
        shadowOf(telephonyManager).setDeviceId("356938035643809");
    }

    /** Starts the app from its launcher and follows the splash screen to the next one. */
    public static Activity launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return follow();
    }

    /** Starts the app from its launcher with an account stored, so it lands on the main screen. */
    public static MainActivity launchMain() {
        RuntimeEnvironment.getApplication().getSharedPreferences("accountId", 0).edit().putString("accountId", "7").commit();
        return (MainActivity) launch();
    }

    /** Builds the activity the app started last, as Android would. */
    public static Activity follow() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity was started", next != null);
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The host's part of Context.startService: creates and starts the service the app asked for. */
    public static UpdateService startService() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), intent.getComponent().getClassName());
        UpdateService service = Robolectric.buildService(UpdateService.class, intent).get();
        // As on a device, the start command runs before anything onCreate posted to the main looper.
        service.onCreate();
        service.onStartCommand(intent, 0, 1);
        idle();
        return service;
    }

    /** The fragment of the main screen's page at position, as its pager adapter hands it out. */
    public static Fragment page(MainActivity main, int position) {
        try {
            return (Fragment) ((List) field(MainActivity.class, "fragments").get(main)).get(position);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for answers from background threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Each start of the app is a new process: static state from the last run goes. */
    static void resetProcess() throws Exception {
        for (String name : new String[]{"cellTimer", "hourlyTimer"}) {
            Timer timer = (Timer) field(UpdateService.class, name).get(null);
            if (timer != null) {
                timer.cancel();
            }
            field(UpdateService.class, name).set(null, null);
        }
        UpdateService.instance = null;
        UpdateService.dbUpdated = false;
        UpdateService.updateInProgress = false;
        field(UpdateService.class, "threatLevel").set(null, 1);
        field(Class.forName("com.welrolor.cellthreat.network.RequestManager"), "instance").set(null, null);
        field(LocalBroadcastManager.class, "mInstance").set(null, null);
        Class<?> dashboard = Class.forName("com.welrolor.cellthreat.screens.DashboardFragment");
        field(dashboard, "items").set(null, new ArrayList());
        field(dashboard, "adapter").set(null, null);
        field(dashboard, "current").set(null, null);
    }

    static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
