/*
 * Static getters and setters over SharedPreferences, where each key lives in a private file of the
 * same name. Setters use commit, so the write finishes before they return. getInterval and the
 * current-position setters take a Context, while the rest use AppContext.getContext(). The current
 * latitude and longitude are stored separately from the plain latitude and longitude.
 */
package com.welrolor.cellthreat.monitor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Each value is kept in its own preference file named after its key. The getters return null when
 * the value was never set, except the interval, the account id and the server url.
 */
public class Preferences {

	public static int getInterval(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("INTERVAL", Context.MODE_PRIVATE);
		// Returns 60 when no interval has been stored.
		int interval = preferences.getInt("INTERVAL", 60);
		return interval;
	};

	public static String getCurrentLatitude() {
		SharedPreferences preferences = AppContext.getContext().getSharedPreferences("currentLatitude", Context.MODE_PRIVATE);
		// The "0" default is never returned, because contains is checked first.
		return (preferences.contains("currentLatitude") ? preferences
				.getString("currentLatitude", "0") : null);
	};

	/**
	 * Writes through the app context into the same "INTERVAL" file that getInterval reads with its
	 * own context.
	 */
	public static void setInterval(int interval) {
		SharedPreferences preferences = AppContext.getContext().getSharedPreferences("INTERVAL", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();

		editor.putInt("INTERVAL", interval);
		editor.commit();
	}

	/**
	 * Feeds getCurrentLatitude. This is a different file from the one setLatitude writes.
	 */
	public static void setCurrentLatitude(Context context, String currentLatitude) {
		SharedPreferences preferences = context.getSharedPreferences(
				"currentLatitude", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();

		editor.putString("currentLatitude", currentLatitude);
		editor.commit();
	}

	/**
	 * Feeds getLatitude and leaves the current latitude untouched.
	 */
	public static void setLatitude(String latitude) {
		SharedPreferences preferences = AppContext.getContext().getSharedPreferences(
				"latitude", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();

		editor.putString("latitude", latitude);
		editor.commit();
	}
	
	public static String getCurrentLongitude() {
		SharedPreferences preferences = AppContext.getContext().getSharedPreferences("currentLongitude", Context.MODE_PRIVATE);
		return (preferences.contains("currentLongitude") ? preferences
				.getString("currentLongitude", "0") : null);
	};

	/**
	 * Feeds getCurrentLongitude, kept apart from the file that setLongitude writes.
	 */
	public static void setCurrentLongitude(Context context, String currentLongitude) {
		SharedPreferences preferences = context.getSharedPreferences(
				"currentLongitude", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();

		editor.putString("currentLongitude", currentLongitude);
		editor.commit();
	}

	public static void setLongitude(String longitude) {
		SharedPreferences preferences = AppContext.getContext().getSharedPreferences(
				"longitude", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();

		editor.putString("longitude", longitude);
		editor.commit();
	}

	public static String getLatitude() {
		SharedPreferences preferences = AppContext.getContext().getSharedPreferences("latitude", Context.MODE_PRIVATE);
		return (preferences.contains("latitude") ? preferences
				.getString("latitude", "0") : null);
	};

	public static void setAccountId(String accountId) {
		SharedPreferences preferences = AppContext.getContext().getSharedPreferences(
				"accountId", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();

		editor.putString("accountId", accountId);
		editor.commit();
	}

	public static String getLongitude() {
		SharedPreferences preferences = AppContext.getContext().getSharedPreferences(
				"longitude", Context.MODE_PRIVATE);
		return (preferences.contains("longitude") ? preferences.getString(
				"longitude", "0") : null);
	};
	
	public static String getAccountId() {
		SharedPreferences preferences = AppContext.getContext().getSharedPreferences(
				"accountId", Context.MODE_PRIVATE);
		// Returns an empty string when no account id has been stored.
		return preferences.getString("accountId", "");
	};

	/**
	 * The backend's base address, ending with a slash.
	 */
	public static String getServerUrl() {
		SharedPreferences preferences = AppContext.getContext().getSharedPreferences(
				"serverUrl", Context.MODE_PRIVATE);
		// Falls back to the built-in address when no server URL has been stored.
		return preferences.getString("serverUrl", "https://backend.example/");
	};

}
