package com.welrolor.cellthreat.model;

/**
 * One dashboard row; DashboardFragment fills it with the date, time, message, text colour and
 * threat level.
 */
public class TowerSpec {
    public String operatorName, mnc, mcc;
    public int signalStrength, accuracy;

    /**
     * Values are stored as given, and signal strength and accuracy are not range-checked.
     */
    public TowerSpec(String operatorName, String mnc, String mcc, int signalStrength, int accuracy) {
        this.operatorName = operatorName;
        this.mnc = mnc;
        this.mcc = mcc;
        this.signalStrength = signalStrength;
        this.accuracy = accuracy;
    }
}
