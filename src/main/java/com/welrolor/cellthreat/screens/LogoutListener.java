/*
 * Handles the OK button of the logout confirmation. It deletes the stored tower and history data,
 * empties the account id and stops UpdateService, clearing its static instance. It then opens
 * LoginActivity and finishes the hosting activity.
 */
package com.welrolor.cellthreat.screens;

import android.content.DialogInterface;
import android.content.Intent;

import com.welrolor.cellthreat.activity.LoginActivity;
import com.welrolor.cellthreat.database.HistoryStore;
import com.welrolor.cellthreat.database.TowerDetailStore;
import com.welrolor.cellthreat.services.UpdateService;
import com.welrolor.cellthreat.monitor.Preferences;

class LogoutListener implements DialogInterface.OnClickListener {

	
	final SettingsFragment owner;
	
	LogoutListener(SettingsFragment parent)
	{
		this.owner = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		// A failure while clearing either store is only printed, so the rest of the logout still
		// runs.
		try {
			TowerDetailStore.clear(owner.getActivity());
			HistoryStore.clear(owner.getActivity());
		} catch (Exception exc) {
			exc.printStackTrace();
		} 				
		Preferences.setAccountId("");
		owner.getActivity().stopService(new Intent(owner.getActivity(), UpdateService.class));
		UpdateService.instance = null;
		Intent intent = new Intent(owner.getActivity(),
				LoginActivity.class);
		owner.startActivity(intent);
		// The hosting activity is finished after LoginActivity starts, so Back cannot return to
		// the logged-in screens.
		owner.getActivity().finish();
	}


}
