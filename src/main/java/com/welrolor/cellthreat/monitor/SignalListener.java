/*
 * Receives signal-strength callbacks from telephony and keeps the latest reading in two static
 * fields that other code reads directly. Every callback overwrites both fields, and they hold 0
 * until the first callback arrives.
 */
package com.welrolor.cellthreat.monitor;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

public class SignalListener extends PhoneStateListener {
    public static int signalStrength = 0;
    public static int bitErrorRate = 0;

    @Override
    public void onSignalStrengthsChanged(SignalStrength sStrength) {
        super.onSignalStrengthsChanged(sStrength);

        // Worked example: GSM ASU 20 becomes 20 * 2 - 113 = -73 dBm, while the unknown marker 99
        // is stored unchanged.
        if(sStrength.isGsm()) {
            // 99 means the strength is unknown, otherwise convert ASU to dBm
            if(sStrength.getGsmSignalStrength() != 99)
                signalStrength = sStrength.getGsmSignalStrength() * 2 - 113;
            else
                signalStrength = sStrength.getGsmSignalStrength();
            bitErrorRate = sStrength.getGsmBitErrorRate();
        } else {
            // On non-GSM networks, signalStrength comes from the CDMA dBm value and bitErrorRate
            // holds the EVDO signal-to-noise value instead of an error rate.
            signalStrength = sStrength.getCdmaDbm();
            bitErrorRate = sStrength.getEvdoSnr();
        }
    }
}
