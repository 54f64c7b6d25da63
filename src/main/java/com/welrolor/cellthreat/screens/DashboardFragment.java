/*
 * Shows the latest cell snapshot: network type, accuracy and operator name as text, signal
 * strength as a needle angle, a green or yellow threat icon, and a list of the ten newest threat
 * messages. onCreateView loads the newest row from HistoryStore, starts UpdateService when it has
 * no instance, and registers two local receivers. DashboardUpdateReceiver passes each new snapshot
 * to updateDashboard, and HourlyTimerReceiver empties the list. The list, the current snapshot and
 * the adapter are static, so every instance of this fragment shares them.
 */
package com.welrolor.cellthreat.screens;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrolor.cellthreat.R;
import com.welrolor.cellthreat.activity.MainActivity;
import com.welrolor.cellthreat.activity.NetworkDialogActivity;
import com.welrolor.cellthreat.adapter.DashboardAdapter;
import com.welrolor.cellthreat.database.HistoryStore;
import com.welrolor.cellthreat.model.CellSnapshot;
import com.welrolor.cellthreat.model.TowerSpec;
import com.welrolor.cellthreat.services.UpdateService;
import com.welrolor.cellthreat.monitor.AppContext;

import java.util.ArrayList;

public class DashboardFragment extends BaseFragment implements View.OnClickListener {

    View rootView;

    /**
     * These fields are static, so the list and the latest snapshot survive when the view is
     * recreated; the adapter is made again for each view.
     */
    static ArrayList items = new ArrayList();

    /**
     * Registered in onCreateView and unregistered in onStop.
     */
    BroadcastReceiver updateReceiver;

    /**
     * Registered in onCreateView and unregistered in onDestroyView.
     */
    BroadcastReceiver hourlyReceiver;

    static CellSnapshot current;


    TextView networkTypeView, accuracyView, networkNameView;

    ListView listView;

    private ImageView threatLevelView, towerImageView, needleView;

    static DashboardAdapter adapter;

    /**
     * addThreatItem compares this with current.threatLevel before calling setThreatIcon; at its
     * initial 0, every level from 1 to 4 differs, so the icon is set.
     */
    int threatLevel = 0;


    private void registerReceivers() {
        // Both receivers go through LocalBroadcastManager, so only in-process broadcasts with
        // these exact action strings reach them.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.securedcommunations.UPDATE_DASHBOARD");
        updateReceiver = new DashboardUpdateReceiver(this);
		LocalBroadcastManager.getInstance(AppContext.getContext()).registerReceiver(
                updateReceiver, filter);

        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("com.securedcommunations.UPDATE_HOURLY_TIMER");
        hourlyReceiver = new HourlyTimerReceiver(this);
        LocalBroadcastManager.getInstance(AppContext.getContext()).registerReceiver(
                hourlyReceiver, filter1);


    }


     /**
      * Runs on the hourly timer broadcast, empties the threat list and notifies the adapter.
      */
     final  void refreshOnTimer(){

             // The static list is emptied in place rather than replaced, and then the adapter is
             // told its data changed.
             clearItems();
             adapter.notifyDataSetChanged();

    }


     private void updateViews() {

        // Stopping and then starting restarts the tower animation on each update. The casts rely
        // on showTowerAnimation having set an AnimationDrawable; if any step fails, the remaining
        // text and needle updates are skipped and only the trace is printed.
        try {

            ((AnimationDrawable) towerImageView.getDrawable()).stop();
            ((AnimationDrawable) towerImageView.getDrawable()).start();

            // Appending "" turns each value into text, so a null field shows as "null".
            networkTypeView.setText(current.networkType + "");
            accuracyView.setText(current.accuracy + "");
            networkNameView.setText(current.networkOperatorName + "");

            rotateNeedle(current.signalStrength);
        } catch (Exception e1) {

            e1.printStackTrace();

        }

     }


     private void addThreatItem(){

        String description= "";

             // Levels 2 and 3 share one warning; a level outside 1 to 4 leaves the description
             // empty, but an item is still added.
             switch (current.threatLevel) {
                //1 for good
                case 1:
                    description = "Connected to a cell tower on the " + current.networkOperatorName + " network.  Your location and cell information was collected and shared with the cell tower company, the cell provider and the federal government";
                    break;
                //2 for new towers
                case 2:
                    description = "Warning - The tower you are connected to is new and has not been verified as legitimate or fake. Please be careful in the information you send and receive as there may be third parties listening.";
                    break;
                case 3:
                    description = "Warning - The tower you are connected to is new and has not been verified as legitimate or fake. Please be careful in the information you send and receive as there may be third parties listening.";
                    break;
                //4 for five towers in last hour
                case 4:
                    description = "WARNING!!! You are connected to " +current.networkOperatorName+ " network. In the last hour you have connected to 5 different towers. If you are concerned about the cell companies or the government collecting your travel information or your cell information, you may want to enable Airplane Mode or turn off your device.";
                    break;
            }

             // New items go in at index 0, so the list reads newest first. For example, with ten
             // items the new one goes on top, making eleven, and trimItems removes the last and
             // oldest, leaving ten.
             items.add(0, new TowerSpec(current.dateText, current.hourTimeText, description, Color.BLACK , current.threatLevel));
             trimItems();
             adapter.notifyDataSetChanged();
             listView.smoothScrollToPosition(0);


             if(threatLevel != current.threatLevel){
                 setThreatIcon(current.threatLevel);
             }

    }

    private void trimItems(){

        // Removes entries from the tail, the oldest end, until at most ten remain.
        while (items.size() > 10) {
            TowerSpec item = (TowerSpec) items.get(items.size()-1);
            items.remove( item );
        }
    }

    private void clearItems(){

        while (items.size() > 0) {
            TowerSpec item = (TowerSpec) items.get(items.size()-1);
            items.remove( item );
        }
    }




    // maps the signal level onto the needle's rotation angle
    private float angleFor(float signal) {


        float a = 25.714285f;
        float b = 308.57144f;

        float f = 63;

        float a1 = 113;


        // A linear map in which each unit of signal adds b/f, about 4.898 degrees; signal -113
        // gives 25.714285, and -50 gives 63 × 308.57144 / 63 + 25.714285, about 334.29.
        return (a1+ signal) * b/f + a;
    }









    private void showTowerAnimation(ImageView imgTower) {

        imgTower.setImageResource(R.drawable.tower_animation);
    }




    private void setImageFromArray(ImageView iv, int[] images , int current) {

        // Here current is the int index parameter, which hides the static snapshot field of the
        // same name.
        iv.setImageResource(images[current]);
    }





    void updateDashboard(CellSnapshot snapshot, String error) {


            // The static field takes the argument even when it is null, so a failed update also
            // clears the snapshot that openNetworkDialog sends.
            current = snapshot;

            if (current != null) {
                Log.v("updateDashboard" , "History" + current.getDetail() + "");
                updateViews();

                // Threat items are added only while UpdateService reports dbUpdated; the text and
                // the needle update either way.
                if(UpdateService.dbUpdated){

                    addThreatItem();
                }

                // Hiding the error view also clears the status that the refresh action showed
                // there.
                rootView.findViewById(R.id.error).setVisibility(View.GONE);

            } else {
                rootView.findViewById(R.id.error).setVisibility(View.VISIBLE);
                ((TextView)rootView.findViewById(R.id.error)).setText(error);
            }
    }



    private void rotateNeedle(int signalLevel){


        float angle = 0;
        // The previous target angle is kept as a string in the view's tag; when there is no tag,
        // the animation starts from 0.
        if (needleView.getTag() != null) {
            angle = Float.parseFloat((String) needleView.getTag()) ;
        }

        float curAngle = angleFor(signalLevel);

        // Exact float comparison works here because Float.toString and parseFloat round-trip the
        // value that angleFor returned last time.
        if (angle != curAngle) {
            RotateAnimation animation =
                    new RotateAnimation(angle, curAngle,
                            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                            RotateAnimation.RELATIVE_TO_SELF, 0.5f);

            // The animation waits one second, turns for one second about the view's centre, and
            // fillAfter keeps the needle at the new angle afterwards.
            animation.setStartOffset(1000);
            animation.setDuration(1000);
            animation.setFillAfter(true);
            // The tag is updated before the animation starts, so the next call starts from this
            // target even if this animation is cut short.
            needleView.setTag("" + curAngle);
            needleView.startAnimation(animation);
        }
    }






    private void setThreatIcon(int threat ) {

                int[] img = new int[] {
                        threatIconFor(threatLevel),
                        threatIconFor(threat)

                };


        // Index 1 is picked, so the icon for the new level is shown; the element for the stored
        // threatLevel at index 0 is not displayed.
        setImageFromArray(threatLevelView, img, 1);

    }


    private int threatIconFor(int t){

        // Level 1 gets the green icon; every other value, including 0, falls back to yellow.
        int result = R.drawable.yellow_threat;

        switch (t){

            case 1: result = R.drawable.green_threat; break;
        }
        return   result;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment




        rootView = inflater.inflate(R.layout.fragment_dashborad, container, false);


        listView = (ListView) rootView.findViewById(R.id.listView);

        needleView = (ImageView) rootView.findViewById(R.id.needle);

        networkTypeView = (TextView) rootView.findViewById(R.id.txtNetworkTypeVal);

        accuracyView = (TextView) rootView.findViewById(R.id.txtAccuracyVal);

        networkNameView = (TextView) rootView.findViewById(R.id.txtNetworkName);

        towerImageView = (ImageView) rootView.findViewById(R.id.imgTower);

        threatLevelView = (ImageView) rootView.findViewById(R.id.threatLevel);

        networkNameView.setOnClickListener(this);
        towerImageView.setOnClickListener(this);
        threatLevelView.setOnClickListener(this);

        registerReceivers();




        // This must be set before any updateDashboard call, because updateViews casts the tower
        // drawable to AnimationDrawable.
        showTowerAnimation(towerImageView);

        setHasOptionsMenu(true);

        if (adapter == null) {

            // The adapter is kept in a static field until the view is destroyed; a new view gets a
            // new one over the same items list.
            adapter = new DashboardAdapter(getActivity(), items);
        }

        listView.setAdapter(adapter);

        // fetch latest info
        current = HistoryStore.loadLatest(getActivity());

        if (UpdateService.instance == null ) {
            Intent intent = new Intent(getActivity(), UpdateService.class);
            intent.setAction("com.securedcommunations.UPDATE_SERVICE");
            getActivity().startService(intent);
        }

        if (current == null  ) {

            // Fresh data is requested only when nothing is stored and no update is running; a
            // failure here, such as a still-null instance, is only printed.
            if (!UpdateService.updateInProgress) {
                try {
                    UpdateService.instance.refreshCellData(true);
                }
                catch (Exception e1){
                    e1.printStackTrace();
                }
            }

        } else {

            updateDashboard(current, null);

        }

        Log.v("Debug" , "UpdateService.IS_DB_ACTIVE:  " + UpdateService.dbUpdated);

        return rootView;

    }



    @Override
    public void refreshContent() {

    }




    @Override
    public  void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first stops items from other fragments' menus piling up; delete is hidden on
        // this screen and shown on the history screen.
        menu.clear();
        inflater.inflate(R.menu.main_activity_actions, menu);
        menu.findItem(R.id.delete).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }


     @Override
     public boolean onOptionsItemSelected(MenuItem item) {
         boolean result  =  false;

        switch (item.getItemId()) {
            case R.id.refresh:
                // The error view doubles as a status line while data is fetched; updateDashboard
                // later hides it or replaces its text.
                rootView.findViewById(R.id.error).setVisibility(View.VISIBLE);
                ((TextView)rootView.findViewById(R.id.error)).setText(getString(R.string.error_trying_to_fetch_location_data));

                if(UpdateService.dbUpdated) {

                    UpdateService.instance.updateCellInfo();

                }else{
                    UpdateService.instance.refreshCellData(true);
                }
                // Only refresh returns true; other items return false, so the activity or another
                // fragment can handle them.
                result = true;

                break;
            default:
                break;
        }
         return result;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    //stop receiver

    @Override
    public void onStop() {

        // Only updateReceiver is unregistered here; hourlyReceiver stays registered until the view
        // is destroyed.
        LocalBroadcastManager.getInstance(AppContext.getContext()).unregisterReceiver(updateReceiver);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(AppContext.getContext()).unregisterReceiver(hourlyReceiver);
        // The static adapter is dropped, so the next onCreateView builds a new one for the current
        // activity.
        adapter = null;
        super.onDestroyView();
    }



    public void openNetworkDialog(){

        Intent intent = new Intent(getActivity(), NetworkDialogActivity.class);
        intent.putExtra("data", current);
        getActivity().startActivity(intent);
    }


    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

 @Override
  public void onClick(View v) {

  // Tapping the threat icon moves the host's pager to page 3 with smooth scrolling; the cast
  // requires the host to be MainActivity.
  if(v.getId() == R.id.threatLevel){

      MainActivity activity  = (MainActivity) getActivity();
      activity.viewPager.setCurrentItem(3, true);

  } else{

      // The other two registered views, the network name and the tower image, open the network
      // dialog.
      openNetworkDialog();

  }


  }
}
