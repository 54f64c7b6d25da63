/*
 * Shows the details of one saved cell reading on a dialog-styled screen. onCreate binds the text
 * views, reads a CellSnapshot from the intent's "data" extra and copies each of its fields into a
 * view. Transitions are turned off both on open and on pause, so the screen appears and disappears
 * without animation. close takes a View so it can serve as a click handler and simply finishes the
 * activity.
 */
package com.welrolor.cellthreat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.welrolor.cellthreat.R;
import com.welrolor.cellthreat.model.CellSnapshot;

public class NetworkDialogActivity extends Activity {

  TextView headingText, networkTypeText, cellIdText, lacText, mccText, signalStrengthText, latitudeText, longitudeText, accuracyText, saveTimeText, saveDateText;

  public void close(View view) {
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Called before super.onCreate so the opening animation is suppressed from the start.
    overridePendingTransition(0, 0);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_dialog_network);

    headingText = (TextView) findViewById(R.id.txtHeading);
    networkTypeText = (TextView) findViewById(R.id.txtNetworkType);
    cellIdText = (TextView) findViewById(R.id.txtCellId);
    lacText = (TextView) findViewById(R.id.txtLac);
    mccText = (TextView) findViewById(R.id.txtMcc);
    signalStrengthText  = (TextView) findViewById(R.id.txtSignalStrength);
    latitudeText = (TextView) findViewById(R.id.txtLatitude);
    longitudeText = (TextView) findViewById(R.id.txtLongitude);
    accuracyText = (TextView) findViewById(R.id.txtAccuracy);
    saveTimeText = (TextView) findViewById(R.id.txtSaveTime);
    saveDateText = (TextView) findViewById(R.id.txtSaveDate);

    Intent intent = getIntent();
    // The snapshot must have been put as a Serializable under the key "data"; if it is absent,
    // cell is null and the first setText throws.
    CellSnapshot cell = (CellSnapshot) intent.getSerializableExtra("data");
    // Any exception in this block, including a missing snapshot, is logged, and the views not yet
    // filled keep their layout text.
    try {
      headingText.setText(cell.networkOperatorName);
      networkTypeText.setText(cell.networkType);
      cellIdText.setText(cell.cellId);
      lacText.setText(cell.locationAreaCode);
      mccText.setText(cell.mcc);
      // Concatenating with an empty string makes setText always receive a CharSequence, whatever
      // type these fields have.
      signalStrengthText.setText(cell.signalStrength + "");
      latitudeText.setText(cell.latitude + "");
      longitudeText.setText(cell.longitude + "");
      accuracyText.setText(cell.accuracy + "");
      saveTimeText.setText(cell.timeText + "");
      saveDateText.setText(cell.dateText + "");

    } catch (Exception ex) {
      ex.printStackTrace();
      // The appended empty string turns a null exception message into the text "null" before
      // logging.
      Log.e("Exception updateScreen", ex.getMessage() + "");
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    overridePendingTransition(0, 0);
  }
}
