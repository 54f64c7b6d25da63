/*
 * Shows a dashboard with the latest threat-level icon, lists of recent calls and SMS, a ticker
 * message, and four counts from the tower stores and the communication log. onCreateView inflates
 * the layout and registers a ThreatUpdateReceiver for UPDATE_DASHBOARD broadcasts. It then fills
 * the lists, ticker and counts, toggles both lists with simulated arrow clicks and shows the
 * latest stored threat level. Later broadcasts pass a CellSnapshot to updateThreatLevel, and the
 * refresh menu item reruns refreshAll. Every step reads rootView, so the layout must be inflated
 * first.
 */
package com.welrolor.cellthreat.screens;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolor.cellthreat.R;
import com.welrolor.cellthreat.database.HistoryStore;
import com.welrolor.cellthreat.database.TowerDetailStore;
import com.welrolor.cellthreat.model.CallLogEntry;
import com.welrolor.cellthreat.model.CellSnapshot;
import com.welrolor.cellthreat.model.SmsEntry;
import com.welrolor.cellthreat.services.UpdateService;
import com.welrolor.cellthreat.monitor.AppContext;
import com.welrolor.cellthreat.monitor.CommunicationLog;
import com.welrolor.cellthreat.widget.TickerView;

import java.util.ArrayList;

public class ThreatFragment extends BaseFragment implements View.OnClickListener {

	private View rootView;
	/**
	 * Kept so that onDestroyView unregisters the same instance that was registered.
	 */
	private ThreatUpdateReceiver receiver;
	
	/**
	 * Registered once per view creation and unregistered when the view is destroyed.
	 */
	private void registerUpdateReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.securedcommunations.UPDATE_DASHBOARD");
    	receiver = new ThreatUpdateReceiver(this);
    	
    	LocalBroadcastManager.getInstance(AppContext.getContext()).registerReceiver(receiver, filter);
	}

	/**
	 * Rebuilds the lists, ticker and counts but not the threat icon, which changes only through
	 * loadThreatLevel and broadcasts.
	 */
	private void refreshAll() {
		populateCallThreats();
		populateSmsThreats();
		updateTicker();
		updateCounts();
	}

	private void updateCounts() 
	{
		// Connected towers are counted from the history store and polled towers from the tower
		// detail store.
		int cellTowerConnected = HistoryStore.count(getActivity());
		int cellTowerPolled = TowerDetailStore.count(getActivity());
		int noOfPhoneCallMade = CommunicationLog.getCallLogCount(getActivity());
		int noOfTextMessage = CommunicationLog.getSmsCount(getActivity());
		
		((TextView) rootView.findViewById(R.id.txtCellTowerConnected)).setText(cellTowerConnected+"");
		((TextView) rootView.findViewById(R.id.txtCellTowerPolled)).setText(cellTowerPolled+"");
		((TextView) rootView.findViewById(R.id.txtNoOfPhoneCallMade)).setText(noOfPhoneCallMade+"");
		((TextView) rootView.findViewById(R.id.txtNoOfTextMessage)).setText(noOfTextMessage+"");
	}
	
	private void updateTicker() 
	{
		TickerView tickerView = ((TickerView) rootView.findViewById(R.id.ticker));
		tickerView.setText(getString(R.string.threat_govern_message));	
	}	
	
	private void populateCallThreats() {
		((LinearLayout) rootView.findViewById(R.id.lytThreatsCalls)).removeAllViews();
		
		ArrayList<CallLogEntry> logList = CommunicationLog.getRecentCalls(getActivity()); 
		for (int x = 0; x < logList.size(); x++) {
			CallLogEntry log = logList.get(x);
			// Inflating without a parent means the row layout's own root layout parameters are not
			// applied; addView supplies defaults.
			View itemView = getActivity().getLayoutInflater().inflate(R.layout.item_threat_call, null);
			TextView txtName = (TextView) itemView.findViewById(R.id.txtName);
			txtName.setText(log.name);
			TextView txtDuration = (TextView) itemView.findViewById(R.id.txtDuration);
			txtDuration.setText(log.duration);
			TextView txtTime = (TextView) itemView.findViewById(R.id.txtTime);
			txtTime.setText(log.time);
			
			((LinearLayout) rootView.findViewById(R.id.lytThreatsCalls)).addView(itemView);
		}
	}

	private void populateSmsThreats() {
		
		((LinearLayout) rootView.findViewById(R.id.lytThreatsSms)).removeAllViews();
		
		ArrayList<SmsEntry> smsList = CommunicationLog.getRecentSms(getActivity()); 
		for (int x = 0; x < smsList.size(); x++) {
			SmsEntry sms = smsList.get(x);
			View itemView = getActivity().getLayoutInflater().inflate(R.layout.item_threat_sms, null);
			TextView txtName = (TextView) itemView.findViewById(R.id.txtName);
			txtName.setText(sms.name);
			TextView txtBody = (TextView) itemView.findViewById(R.id.txtBody);
			txtBody.setText(sms.body);
			TextView txtTime = (TextView) itemView.findViewById(R.id.txtTime);
			txtTime.setText(sms.time);
			
			((LinearLayout) rootView.findViewById(R.id.lytThreatsSms)).addView(itemView);
		}
	}
	
	
	/**
	 * Changes the icon only when the snapshot exists and UpdateService.dbUpdated is set; otherwise
	 * the current icon stays.
	 */
	void updateThreatLevel(CellSnapshot cellsnapShot) {
		if (cellsnapShot != null && UpdateService.dbUpdated) {
			int threatIconId = getThreatIcon(cellsnapShot.threatLevel);
			ImageView imagThreat = (ImageView) rootView
					.findViewById(R.id.imgThreatLevel);
			imagThreat.setImageResource(threatIconId);
		}
	}

	/**
	 * Only level 1 maps to the green icon; any other value, for example 0 or 3, shows yellow.
	 */
	private int getThreatIcon(int threatLevel) {
		int threatIconId;
		
		switch (threatLevel) {
		case 1: {
			threatIconId = R.drawable.green_threat;
			break;
		}
		default: {
			threatIconId = R.drawable.yellow_threat;
			break;
		}
		}
			
		return threatIconId;
	}
	
	
	private void loadThreatLevel() {
		CellSnapshot cellSnapshot = HistoryStore.loadLatest(getActivity());
		// On a null snapshot nothing changes, and the layout's own icon stays.
		if (cellSnapshot != null) {

			updateThreatLevel(cellSnapshot);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
										  ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_threat,
				container, false);
		setHasOptionsMenu(true);
		ImageView imageCallArrow = (ImageView)(rootView.findViewById(R.id.imgArrowCall));
		imageCallArrow.setOnClickListener(this);
		ImageView imageTextArrow = (ImageView)(rootView.findViewById(R.id.imgArrowText));
		imageTextArrow.setOnClickListener(this);
		(rootView.findViewById(R.id.privacy_protect)).setOnClickListener(this);
		registerUpdateReceiver();
		refreshAll();
		// Each simulated click flips its list's visibility, so the layout's initial visibility
		// decides the starting state; a list declared visible starts collapsed with a right arrow.
		imageCallArrow.performClick();
		imageTextArrow.performClick();
		loadThreatLevel();
		
		return rootView;
	}

	@Override
	public void onDestroyView() {
		LocalBroadcastManager.getInstance(AppContext.getContext()).unregisterReceiver(receiver);
		super.onDestroyView();
	}

	@Override
	public void refreshContent() {
		
		
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
		inflater.inflate(R.menu.main_activity_actions, menu);
		MenuItem delItem = menu.findItem(R.id.delete);
		// The shared action menu's delete item is hidden on this screen.
		delItem.setVisible(false);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean processed = false;
		switch (item.getItemId()) {
			case R.id.refresh:
				refreshAll();
				processed = true;
				break;
				
		}
		// Returning false for other items lets the activity handle them.
		return processed;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imgArrowCall:
			View lytCalls = (rootView
					.findViewById(R.id.lytThreatsCalls));
			ImageView arrowCall = (ImageView)view;
			// A visible list becomes gone with a right arrow; any other state, gone or invisible,
			// becomes visible with a down arrow.
			if (lytCalls.getVisibility() == View.VISIBLE)
			{
				lytCalls.setVisibility(View.GONE);

				arrowCall.setImageResource(R.drawable.right_arrow_icon);
			}
			else
			{
				lytCalls.setVisibility(View.VISIBLE);
				arrowCall.setImageResource(R.drawable.down_arrow_icon);
			}
			break;
		case R.id.imgArrowText:
			View lytSms = (rootView.findViewById(R.id.lytThreatsSms));
			ImageView arrowSms = (ImageView)view;
			if (lytSms.getVisibility() == View.VISIBLE)
			{
				lytSms.setVisibility(View.GONE);
				arrowSms.setImageResource(R.drawable.right_arrow_icon);
			}
			else
			{
				lytSms.setVisibility(View.VISIBLE);
				arrowSms.setImageResource(R.drawable.down_arrow_icon);
			}
			break;
		case R.id.privacy_protect: {
			// Opens the page in whichever app handles ACTION_VIEW for this URI.
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://vendor.example/"));
			startActivity(i);
		}
			break;
		}
	}

}
