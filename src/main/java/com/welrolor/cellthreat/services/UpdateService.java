/*
 * Background service that checks the serving cell against a stored set of nearby towers and
 * broadcasts the result to the UI. onStartCommand creates two timers. Once the Google API client
 * connects, onConnected schedules refreshCellData at the preference interval and resetHourlyCount
 * every hour, and starts location updates. refreshCellData downloads towers around the current
 * position when forced or when the device has left the box around the last saved position.
 * UpdateCallback then stores the towers and sets dbUpdated before calling updateCellInfo.
 * updateCellInfo rates the current cell 1, 2 or 3, saves a snapshot to history and, for unknown
 * cells, notifies and uploads. The helper classes share its static flags and timers.
 */
package com.welrolor.cellthreat.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OnConnectionFailedListener;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.welrolor.cellthreat.R;
import com.welrolor.cellthreat.activity.MainActivity;
import com.welrolor.cellthreat.database.HistoryStore;
import com.welrolor.cellthreat.database.TowerDetailStore;
import com.welrolor.cellthreat.model.CellRecord;
import com.welrolor.cellthreat.model.CellSnapshot;
import com.welrolor.cellthreat.monitor.Logger;
import com.welrolor.cellthreat.monitor.Preferences;
import com.welrolor.cellthreat.monitor.SignalListener;
import com.welrolor.cellthreat.network.RequestManager;
import com.welrolor.cellthreat.network.request.GetTowersRequest;
import com.welrolor.cellthreat.network.request.SaveTowersRequest;

import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONObject;

public class UpdateService extends Service implements
        ConnectionCallbacks, OnConnectionFailedListener, LocationListener
{
    /**
     * Also used as the log tag by UpdateCallback.
     */
    final static String TAG = UpdateService.class.getSimpleName();
    private GoogleApiClient googleApiClient;
    LocationRequest locationRequest;
    /**
     * Static, so the timer outlives a single service instance. onStartCommand and restartCellTimer
     * replace it; onDestroy cancels it.
     */
    private static Timer cellTimer = null;
    private static Timer hourlyTimer = null;
    private static CellTimerTask cellTask = null;
    private static HourlyTimerTask hourlyTask = null;
    /**
     * Overwritten from Preferences.getInterval multiplied by 1000, so a preference of 30 gives a
     * 30000 ms period.
     */
    private static int updateIntervalMs = 60000;
    /**
     * One hour in milliseconds.
     */
    private static int hourlyIntervalMs = 3600000;
    /**
     * 1 for a stored cell with at least five samples, 2 for a stored cell with fewer, 3 for a cell
     * not stored. It keeps the last value between checks and is written into each snapshot.
     */
    private static int threatLevel = 1;
    /**
     * Raised in updateCellInfo each time the cell id differs from lastCellId; zeroed by
     * resetHourlyCount.
     */
    private static int cellChangeCount = 0;
    private static int lastCellId = 0;
    /**
     * Set true once a download finishes, or when fetchCellData gets no location. updateCellInfo
     * only looks cells up while it is true.
     */
    public static boolean dbUpdated = false;
    /**
     * Set while a tower download is running so refreshCellData does not start another. It is
     * cleared by UpdateCallback, by every failure path and by onDestroy.
     */
    public static boolean updateInProgress = false;
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no service is alive.
     */
    public static UpdateService instance = null;

    /**
     * Latest fix delivered by onLocationChanged.
     */
    Location lastLocation;
    private SignalListener signalListener;

    /**
     * Builds a snapshot for a CDMA cell from telephony data, signal readings and the last
     * location. It saves the snapshot to history before returning it.
     */
    private CellSnapshot buildCdmaRecord(TelephonyManager telephonyManager,
                                         CdmaCellLocation cellLocation)
    {
        // The operator string holds the MCC in its first three characters and the MNC after them:
        // "12345" gives mcc 123 and mnc 45. A shorter or non-numeric string throws, and the catch
        // leaves the value that failed, and any after it, at 0.
        String networkOperator = telephonyManager.getNetworkOperator();
        int mcc = 0;
        int mnc = 0;
        if (networkOperator != null) {
            try {
                mcc = Integer.parseInt(networkOperator.substring(0, 3));
                mnc = Integer.parseInt(networkOperator.substring(3));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Null when no fix is known yet; the else branch below then writes "0" for both
        // coordinates.
        Location lastKnownLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        // Read from the static field that the listener registered in listenSignalStrength keeps
        // current.
        int strength = SignalListener.signalStrength;
        Log.v("Debug",  "strength:  "+strength);
        JSONObject value = new JSONObject();
        // A failing put leaves the keys written so far; the partial object is still turned into a
        // snapshot and saved.
        try {
            value.put("CellID", "" + cellLocation.getBaseStationId());
            value.put("LAC", "" + cellLocation.getBaseStationLatitude() + ", " + cellLocation.getBaseStationLongitude());
            value.put("Network Country ISO", "" + telephonyManager.getNetworkCountryIso());
            value.put("Network Operator Name", "" + telephonyManager.getNetworkOperatorName());
            value.put("SIM Country ISO", "" + telephonyManager.getSimCountryIso());
            value.put("SIM Operator Name", "" + telephonyManager.getSimOperatorName());
            value.put("MCC", "" + mcc);
            value.put("MNC", "" + mnc);
            value.put("Signal Strength", strength);
            value.put("ACCURACY", SignalListener.bitErrorRate);
            value.put("Save Time", System.currentTimeMillis());
            value.put("Network Type", getNetworkType());
            value.put("Threat Level", threatLevel);
            if (lastKnownLocation != null) {
                value.put("Latitude", "" + String.valueOf(lastKnownLocation.getLatitude()));
                value.put("Longitude", "" + String.valueOf(lastKnownLocation.getLongitude()));
            }
            else {
                value.put("Latitude", "0");
                value.put("Longitude", "0");
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        CellSnapshot record = new CellSnapshot(value.toString());
        saveRecord(record);

        return record;
    }

    /**
     * Same as buildCdmaRecord, but takes the cell id and LAC from the GSM cell location.
     */
    private CellSnapshot buildGsmRecord(TelephonyManager telephonyManager,
                                        GsmCellLocation gsmLocation)
    {

        String networkOperator = telephonyManager.getNetworkOperator();
        int mcc = 0;
        int mnc = 0;
        if (networkOperator != null) {
            try {
                mcc = Integer.parseInt(networkOperator.substring(0, 3));
                mnc = Integer.parseInt(networkOperator.substring(3));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        Location lastKnownLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        int strength = SignalListener.signalStrength;
        Log.v("Debug",  "strength:  "+strength);
        JSONObject value = new JSONObject();
        try {
            value.put("CellID", "" + gsmLocation.getCid());
            value.put("LAC", "" + gsmLocation.getLac());
            value.put("Network Country ISO", "" + telephonyManager.getNetworkCountryIso());
            value.put("Network Operator Name", "" + telephonyManager.getNetworkOperatorName());
            value.put("SIM Country ISO", "" + telephonyManager.getSimCountryIso());
            value.put("SIM Operator Name", "" + telephonyManager.getSimOperatorName());
            value.put("MCC", "" + mcc);
            value.put("MNC", "" + mnc);
            value.put("Signal Strength", strength);
            value.put("ACCURACY", SignalListener.bitErrorRate);
            value.put("Save Time", System.currentTimeMillis());
            value.put("Network Type", getNetworkType());
            value.put("Threat Level", threatLevel);
            if (lastKnownLocation != null) {
                value.put("Latitude", "" + String.valueOf(lastKnownLocation.getLatitude()));
                value.put("Longitude", "" + String.valueOf(lastKnownLocation.getLongitude()));
            }
            else {
                value.put("Latitude", "0");
                value.put("Longitude", "0");
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        CellSnapshot record = new CellSnapshot(value.toString());
        saveRecord(record);

        return record;
    }

    /**
     * Starts from the stored detail JSON of a known tower and overwrites signal strength, save
     * time, network type and threat level. Unlike the other builders, it stores the numbers as
     * strings.
     */
    private CellSnapshot buildRecordFromCache(TelephonyManager telephonyManager,
                                       CellRecord towerInfo)
    {
        int strength = SignalListener.signalStrength;
        Log.v("Debug",  "strength:  "+strength);
        JSONObject value = new JSONObject();
        try {
            // If the stored detail is not valid JSON, this throws and value stays the empty object
            // from above, so an empty detail is saved.
            value = new JSONObject(towerInfo.getDetail());
            value.put("Signal Strength", "" + strength);
            value.put("Save Time", "" + System.currentTimeMillis());
            value.put("Network Type", getNetworkType());
            value.put("Threat Level", "" + threatLevel);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        CellSnapshot record = new CellSnapshot();
        record.setDetail(value.toString());
        saveRecord(record);
        return record;
    }

    /**
     * Sends the download asynchronously; UpdateCallback stores the result and clears
     * updateInProgress.
     */
    private void fetchCellData(LatLng location)
    {
        if (location != null) {
            GetTowersRequest request = new GetTowersRequest(location);
            RequestManager.getInstance(this).send(request, new UpdateCallback(this, request), true);
        }
        else {
            // With no location there is nothing to fetch. Both flags are set here so later
            // refreshes and lookups are not blocked.
            dbUpdated = true;
            updateInProgress = false;
        }
        return;
    }

    /**
     * Called by UpdateCallback on success. It replaces the whole tower store with the downloaded
     * list.
     */
    void storeCells(GetTowersRequest request)
    {
        try {
            // Cleared first so the store holds only the latest download. A failed clear is logged
            // and saving still goes ahead.
            TowerDetailStore.clear(this);
        }
        catch (Exception err) {
            err.printStackTrace();
        }
        try {
            // If the data is null or not a list of CellRecord, the exception is caught and the
            // store may be left empty.
            ArrayList<CellRecord> cells = (ArrayList<CellRecord>) request.getData();
            for (int i = 0; i < cells.size(); i++) {
                TowerDetailStore.save(this, cells.get(i));
            }
        }
        catch (Exception err) {
            err.printStackTrace();
        }

        return;
    }

    /**
     * Sends an unknown cell to the server, ignoring the outcome through SilentCallback. It also
     * saves the cell locally with one sample.
     */
    private void uploadRecord(CellSnapshot record)
    {
        SaveTowersRequest request = new SaveTowersRequest(
            "0",
            record.networkType,
            record.mcc,
            "1",
            record.locationAreaCode,
            record.cellId,
            "1",
            record.longitude,
            record.latitude,
            "1",
            "1",
            "1",
            "1",
            "1",
            "1"
        );

        RequestManager.getInstance(this).send(request, new SilentCallback(this), true);

        // Saved with Samples "1". If findByCellId returns it on a later pass, the parse below
        // gives 1, which is under 5, so the cell rates 2 rather than 3.
        CellRecord cellRecord = new CellRecord();
        JSONObject value = new JSONObject();
        try {
            value.put("Latitude", record.latitude);
            value.put("Longitude", record.longitude);
            value.put("LAC", record.locationAreaCode);
            value.put("CellID", record.cellId);
            value.put("CellID", record.cellId);
            value.put("MCC", record.mcc);
            value.put("Samples", "1");
            value.put("Network Operator Name", record.networkOperatorName);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        cellRecord.setDetail(value.toString());
        cellRecord.setCellId(record.cellId);
        TowerDetailStore.save(this, cellRecord);

    }

    /**
     * Sends the UPDATE_MARKER local broadcast. With a null error no extra is added, which
     * updateCellInfo uses to report a successful check.
     */
    void broadcastError(String error) {

        Intent intent = new Intent();
        intent.setAction("com.securedcommunations.UPDATE_MARKER");
        if (error != null) {
            intent.putExtra("error", error);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        return;
    }

    /**
     * The dashboard broadcast carries an error text, a record detail, or neither, depending on
     * which argument is non-null.
     */
    void broadcastDashboard(String error, CellSnapshot record) {

        Intent intent = new Intent();
        if (error != null) {
            intent.putExtra("error", error);
        }
        if (record != null) {
            intent.putExtra("data", record.getDetail());
        }
        intent.setAction("com.securedcommunations.UPDATE_DASHBOARD");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        return;
    }


    private void saveRecord(CellSnapshot record)
    {
        HistoryStore.save(this, record);
        return;
    }

    /**
     * Returns true when there is no saved position or the new fix lies outside a box of about 0.1
     * degree around it. It returns false for a null location. Example: with 10.0, 20.0 saved, a
     * fix at 10.05, 20.05 is inside the box and gives false; 10.2, 20.05 gives true.
     */
    private boolean hasMovedFar(Location location)
    {
        boolean result = true;
        LatLng oldLocation = null;

        if (location != null) {
            if (Preferences.getLatitude() != null && !Preferences.getLatitude().isEmpty() &&
                    Preferences.getLongitude() != null && !Preferences.getLongitude().isEmpty()) {
                String latitude = Preferences.getLatitude();
                String longitude = Preferences.getLongitude();
                // Non-numeric saved strings throw NumberFormatException here. refreshCellData
                // catches it and clears updateInProgress.
                oldLocation = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
            }
            if (oldLocation != null) {
                double lowX = oldLocation.latitude - 0.10000000149011612D;
                double maxX = oldLocation.latitude + 0.10000000149011612D;
                double lowY = oldLocation.longitude - 0.10000000149011612D;
                double maxY = oldLocation.longitude + 0.10000000149011612D;
                if (location.getLatitude() > lowX && location.getLatitude() < maxX &&
                        location.getLongitude() > lowY && location.getLongitude() < maxY) {
                    result = false;
                }
            }
        }
        else {
            result = false;
        }

        return result;

    }

    /**
     * Runs on the hourly timer thread through HourlyTimerTask, and once at once when the timer is
     * scheduled.
     */
    final void resetHourlyCount()
    {
        cellChangeCount = 0;
        Intent intent = new Intent();
        intent.setAction("com.securedcommunations.UPDATE_HOURLY_TIMER");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Display a notification in the notification bar about an unknown cell.
     */
    private void showNotification() {

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_notify)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(getString(R.string.notification_msg));

        // Creates an Intent for the Activity
        Intent notifyIntent =
                new Intent(this, MainActivity.class);

        // Brings an already running Activity to the front
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Creates the PendingIntent through a task stack
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntentWithParentStack(notifyIntent);
        PendingIntent notifyPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        // Puts the PendingIntent into the notification builder
        builder.setContentIntent(notifyPendingIntent);
        // Notifications are issued by sending them to the
        // NotificationManager system service.
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Builds the Notification from the builder and
        // passes it to the NotificationManager
        builder.setAutoCancel(true);
        builder.build().flags |= Notification.FLAG_AUTO_CANCEL;
        // The fixed id 1 makes each new alert replace the earlier one instead of adding another.
        mNotificationManager.notify( 1,
                builder.build()
        );
    }

    /**
     * Returns a generation label for the active network. It gives "Mobile" when no connected
     * network exists. An unlisted mobile subtype, or a connected type other than wifi and mobile,
     * gives "Info not available".
     */
    private String getNetworkType()
    {
        String result = "Mobile";

        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                result = "Mobile";
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        result = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        result = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        result = "HSPA";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        result = "HSDPA";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        result = "4G";
                        break;
                    default:
                        result = "Info not available";
                }
            } else {
                result = "Info not available";
            }
        }
        return result;
    }
    /**
     * Registers for signal-strength changes so the static SignalListener values used by the record
     * builders stay current. onDestroy unregisters it with LISTEN_NONE.
     */
    private void listenSignalStrength() {

        signalListener = new SignalListener();

        TelephonyManager telephonyManager =
                ((TelephonyManager ) getSystemService(Context.TELEPHONY_SERVICE));

        telephonyManager.listen(signalListener,
                PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    /**
     * Removes location updates from the FusedLocationApi.
     */
    protected void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        Log.d(TAG, "Location update stopped .......................");
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        updateIntervalMs = Preferences.getInterval(this) * 1000;
        // Must come before buildApiClient so locationRequest exists when onConnected calls
        // startLocationUpdates.
        createLocationRequest();
        buildApiClient();
        instance = this;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        try {
            updateInProgress = false;
            if (cellTimer != null) {
                cellTimer.cancel();
            }
            if (hourlyTimer != null) {
                hourlyTimer.cancel();
            }
            cellTimer = null;
            cellTask = null;
            // Only remove location updates and disconnect when the client is connected; when it is
            // not, just drop the reference.
            if (googleApiClient != null && googleApiClient.isConnected()) {
                stopLocationUpdates();
                googleApiClient.disconnect();
            }
            googleApiClient = null;
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(signalListener,
                    PhoneStateListener.LISTEN_NONE);
            instance = null;
        }
        catch (Exception error)
        {
            Logger.logStackTrace(error);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // The connection to Google Play services was suspended; this is only logged.
        Logger.logErrorMessage("Play service onConnectionSuspended " + cause);
    }

    @Override
    public void onLocationChanged(Location loc) {
        lastLocation = loc;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        cellTask = new CellTimerTask(this);
        updateIntervalMs = Preferences.getInterval(this) * 1000;
        cellTimer.scheduleAtFixedRate(cellTask, 0, updateIntervalMs);
        hourlyTask = new HourlyTimerTask(this);
        hourlyTimer.scheduleAtFixedRate(hourlyTask, 0, hourlyIntervalMs);
        startLocationUpdates();
        // Also refreshes with a forced download right away, unless a download is already running.
        if (!updateInProgress) {
            refreshCellData(true);
        }
        Logger.logVerbose("Play service connected");
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Logger.logErrorMessage("Play service onConnectionFailed " + result.toString());
    }

    /**
     * Replaces both timers with fresh, empty ones on every start; tasks are scheduled when the API
     * client connects, or at once when it is already connected.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (cellTimer != null) {
            cellTimer.cancel();
            cellTimer = new Timer();
        }
        else {
            cellTimer =  new Timer();
        }

        if (hourlyTimer != null) {
            hourlyTimer.cancel();
            hourlyTimer = new Timer();
        }
        else {
            hourlyTimer =  new Timer();
        }
        // A client that is already connected will not call onConnected again, so it is called here
        // to schedule tasks on the new timers.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            onConnected(null);
        }
        // Asks the system to recreate the service after it is killed.
        return Service.START_STICKY;
    }


    /**
     * A true flag forces a download wherever the device is. With false, towers are fetched only
     * when hasMovedFar says the device left the last download area; otherwise the cell is just
     * checked against the stored towers.
     */
    public void refreshCellData(boolean flag) {
        try {
            // While a download runs, the cell is checked with the towers already stored and the
            // in-progress error is reported.
            if (updateInProgress) {
                updateCellInfo();
                broadcastError(getString(R.string.error_task_already_in_progress));
                broadcastDashboard(getString(R.string.error_task_already_in_progress), null);
            } else if ((googleApiClient != null) && googleApiClient.isConnected()) {
                Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                if (location != null) {
                    LatLng newLocation = new LatLng(location.getLatitude(),
                            location.getLongitude());
                    Logger.logVerbose("Got NEW Last Location= " + newLocation.toString());
                    if (flag) {
                        updateInProgress = true;
                        updateCellInfo();
                        fetchCellData(newLocation);
                        // The position is saved when the download starts, so the next hasMovedFar
                        // test is measured from this point.
                        Preferences.setLatitude(String.valueOf(newLocation.latitude));
                        Preferences.setLongitude(String.valueOf(newLocation.longitude));
                    } else if (hasMovedFar(location)) {
                        updateInProgress = true;
                        updateCellInfo();
                        fetchCellData(newLocation);
                        Preferences.setLatitude(String.valueOf(newLocation.latitude));
                        Preferences.setLongitude(String.valueOf(newLocation.longitude));
                    } else {
                        // Same area as the last download, so the stored towers are reused without
                        // a new fetch.
                        updateInProgress = false;
                        updateCellInfo();
                    }
                } else {
                    broadcastDashboard(getString(R.string.error_location_not_available), null);
                    broadcastError(getString(R.string.error_location_not_available));
                    updateInProgress = false;
                }
            } else {
                broadcastDashboard(getString(R.string.error_google_api_client_not_available), null);
                broadcastError(getString(R.string.error_google_api_client_not_available));
                updateInProgress = false;
            }
        }
        catch (Exception err) {
            updateInProgress = false;
            err.printStackTrace();
        }
    }

    /**
     * Requests location updates from the FusedLocationApi.
     */
    protected void startLocationUpdates() {
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient,
                locationRequest, this);
        Log.d(TAG, "Location update started ..............: ");
    }

    /**
     * Replaces the cell timer and reschedules it with the current preference interval. The first
     * tick comes after 500 ms.
     */
    public void restartCellTimer(int min)
    {
        if (cellTimer != null) {
            cellTimer.cancel();
        }
        cellTimer =  new Timer();
        updateIntervalMs = Preferences.getInterval(this) * 1000;
        cellTask = new CellTimerTask(this);
        cellTimer.scheduleAtFixedRate(cellTask, 500, updateIntervalMs);
    }


    /**
     * Reads the serving cell id, looks it up among the stored towers and broadcasts a snapshot or
     * an error to both receivers. It is called from refreshCellData, from UpdateCallback after a
     * download, and on each timer tick.
     */
    public void updateCellInfo()
    {
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            CellLocation cellLocation = telephonyManager.getCellLocation();
            if (cellLocation == null) {
                // A null cell location is reported as no SIM, and the check stops.
                broadcastDashboard(getString(R.string.error_sim_not_available), null);
                return;
            }
            int cellId;
            // Any location that is not GSM is cast to CDMA, and a different type would throw into
            // the outer catch.
            if (cellLocation instanceof GsmCellLocation) {
                cellId = ((GsmCellLocation) cellLocation).getCid();
            } else {
                cellId = ((CdmaCellLocation)cellLocation).getBaseStationId();
            }
            // A cell id of 0 is not counted as a change; otherwise the count below grows when the
            // cell differs from the last one.
            if (cellId == 0) {
                lastCellId = cellId;
            }
            CellSnapshot record = new CellSnapshot();
            if (googleApiClient == null ||
                    !googleApiClient.isConnected()) {
                broadcastDashboard(getString(R.string.error_google_api_client_not_available), null);
                broadcastError(getString(R.string.error_google_api_client_not_available));

            } else if (LocationServices.FusedLocationApi.getLastLocation(googleApiClient) != null) {
                if (dbUpdated) // cell data downloaded
                {
                    // When no tower matches, towerInfo is null; getDetail then throws and the
                    // catch leaves the saved current position unchanged.
                    CellRecord towerInfo =
                            TowerDetailStore.findByCellId(this, "" + cellId);
                    try {
                        String details = towerInfo.getDetail();
                        JSONObject json = new JSONObject(details);
                        String lat = json.optString("Latitude", "");
                        String lon = json.optString("Longitude", "");
                        Preferences.setCurrentLatitude(this, lat);
                        Preferences.setCurrentLongitude(this, lon);
                    }
                    catch (Exception error) {
                        error.printStackTrace();
                    }
                    // Example: with lastCellId 0 and cellId 4321, the count becomes 1 and 4321 is
                    // kept; the same id on the next tick adds nothing.
                    if (lastCellId != cellId) {
                        // Counts cell changes until the hourly reset
                        cellChangeCount++;
                        lastCellId = cellId;
                    }
                    if (towerInfo != null) {
                        try {
                            String details = towerInfo.getDetail();
                            JSONObject json = new JSONObject(details);
                            // A missing Samples key counts as one sample: "7" gives level 1, "3"
                            // gives level 2. A non-numeric value throws, leaving the level
                            // unchanged and the record empty.
                            String samplesStr = json.optString("Samples", "1");
                            if (Integer.parseInt(samplesStr) >= 5) {
                                // The cell info already exists
                                // in the database with at least five samples.
                                threatLevel = 1;
                            } else {
                                threatLevel = 2; // Cell info is present but not verified
                            }
                            record = buildRecordFromCache(telephonyManager, towerInfo);

                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                    } else {
                        // Cell Info Not present,  Completely unknown Cell Info
                        threatLevel = 3;
                        // An unknown cell gets a freshly built record, which is also saved to
                        // history, then a notification and an upload.
                        if (cellLocation instanceof GsmCellLocation) {
                            record = buildGsmRecord(telephonyManager,
                                    (GsmCellLocation) cellLocation);
                        } else {
                            record = buildCdmaRecord(telephonyManager,
                                    (CdmaCellLocation) cellLocation);
                        }
                        showNotification();
                        uploadRecord(record);
                    }
                    // On this path the dashboard gets the record and the marker broadcast carries
                    // no error.
                    broadcastDashboard(null, record);
                    broadcastError(null);
                } else {
                    // Towers are not stored yet: a running download reports that it is still
                    // fetching, otherwise it reports that the database is not updated.
                    if (updateInProgress) {
                        broadcastDashboard(getString(R.string.error_trying_to_fetch_location_data), null);
                        broadcastError(getString(R.string.error_trying_to_fetch_location_data));
                    }
                    else {
                        broadcastDashboard(getString(R.string.error_db_not_updated), null);
                        broadcastError(getString(R.string.error_db_not_updated));
                    }
                }
            } else {
                broadcastDashboard(getString(R.string.error_location_not_available), null);
                broadcastError(getString(R.string.error_location_not_available));
            }
        }
        catch (Exception error)
        {
            broadcastDashboard(error.getMessage(), null);
            broadcastError(error.getMessage());
            error.printStackTrace();
        }
    }

    /**
     * Sets up the location request.
     */
    protected void createLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        locationRequest.setPriority(100); // high accuracy priority
    }

    /**
     *  Builds a Google API Client
     */
    protected synchronized void buildApiClient() {

        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();
        listenSignalStrength();
    }

}
