/*
 * Shows a settings screen whose rows open the frequency picker, the about screen, web pages or a
 * logout confirmation. A chosen frequency comes back through handleActivityResult. That method
 * relabels the frequency row from Preferences and restarts the UpdateService timer with the stored
 * interval in seconds. Logout is confirmed in an AlertDialog whose buttons are LogoutListener and
 * CancelListener.
 */
package com.welrolor.cellthreat.screens;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrolor.cellthreat.R;
import com.welrolor.cellthreat.activity.AboutActivity;
import com.welrolor.cellthreat.activity.FrequencyDialogActivity;
import com.welrolor.cellthreat.activity.WebActivity;
import com.welrolor.cellthreat.services.UpdateService;
import com.welrolor.cellthreat.monitor.Preferences;

public class SettingsFragment extends BaseFragment implements
		View.OnClickListener {

	View rootView;
	/**
	 * Only updateFrequencyLabel sets its text, so it keeps the layout's text until a picker result
	 * returns.
	 */
	TextView frequencyText;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_setting,
				container, false);
		frequencyText = (TextView) rootView.findViewById(R.id.txtFrequency);
		 
		(rootView.findViewById(R.id.relFrequency)).setOnClickListener(this);
		(rootView.findViewById(R.id.logout)).setOnClickListener(this);		
		(rootView.findViewById(R.id.about)).setOnClickListener(this);
		(rootView.findViewById(R.id.contact)).setOnClickListener(this);
		(rootView.findViewById(R.id.terms)).setOnClickListener(this);
		(rootView.findViewById(R.id.help)).setOnClickListener(this);		
		
		setHasOptionsMenu(true);
		return rootView;
	}

	@Override
	public void refreshContent() {
		
		
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing the menu leaves this screen without the action items that other screens
		// inflate.
		menu.clear();
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs for any request code and result code, including a cancelled picker, so the timer is
		// restarted with whatever interval is stored.
		updateFrequencyLabel();
	}
	
	private void updateFrequencyLabel() 
	{
		// An interval outside the six listed values, for example 120, leaves the label empty, but
		// the timer is still restarted with 120.
		String freq = "";
		int freqInSec = Preferences.getInterval(getActivity());
		switch (freqInSec) {
		case 15:
			freq = "Check in every 15 seconds";
			break;
		case 30:
			freq = "Check in every 30 seconds";
			break;
		case 60:
			freq = "Check in every 1 minute";
			break;
		case 180:
			freq = "Check in every 3 minutes";
			break;
		case 300:
			freq = "Check in every 5 minutes";
			break;
		case 900:
			freq = "Check in every 15 minutes";
			break;
		}
		frequencyText.setText(freq);
		UpdateService.instance.restartCellTimer(freqInSec);
	}

	private void confirmLogout() 
	{	
		// Nothing is cleared here; LogoutListener does the work only if OK is pressed.
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		dialog.setMessage(getResources().getString(R.string.confirm_logout)); 

		dialog.setPositiveButton(getResources().getString(R.string.ok), new LogoutListener(this));
		dialog.setNegativeButton(getString(R.string.cancel), new CancelListener(this));
		dialog.show();
	}
	
	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
			case R.id.relFrequency:
				// Request code 1 is never checked on return, because handleActivityResult reacts
				// to every result.
				startActivityForResult(new Intent(getActivity(),
						FrequencyDialogActivity.class), 1);				
				break;
			case R.id.about:
				startActivity(new Intent(getActivity(), AboutActivity.class));
				break;
			case R.id.contact:
				// Each web row passes its page address to WebActivity in the url extra.
				intent = new Intent(getActivity(), WebActivity.class);
				intent.putExtra("url", "https://vendor.example/contactus.asp");
				startActivity(intent);
				break;
			case R.id.terms:
				intent = new Intent(getActivity(), WebActivity.class);
				intent.putExtra("url", "http://vendor.example/privacy.asp");
				startActivity(intent);
				break;
			case R.id.help:
				intent = new Intent(getActivity(), WebActivity.class);
				intent.putExtra("url", "http://vendor.example/faqs.asp");
				startActivity(intent);
				break;
			case R.id.logout:
				confirmLogout();
				break;
				
		}
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebuilds the options menu so onCreateOptionsMenu clears the items left from the previous
		// screen.
		getActivity().invalidateOptionsMenu();
	}
}
