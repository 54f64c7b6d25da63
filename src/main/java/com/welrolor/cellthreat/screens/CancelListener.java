/*
 * Handles the Cancel button of the logout confirmation dialog; the click does nothing beyond the
 * dialog's own dismissal.
 */
package com.welrolor.cellthreat.screens;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
	
	final SettingsFragment owner;
	
	CancelListener(SettingsFragment parent) {
		this.owner = parent;
		}
	

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
	}
}
