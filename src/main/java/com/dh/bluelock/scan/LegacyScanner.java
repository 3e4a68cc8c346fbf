/*
 * Scans for Bluetooth LE devices with the adapter's startLeScan and stopLeScan, using a
 * LegacyScanCallback built from the constructor. Starting posts a timeout task on handler, and
 * every exception during start or stop is swallowed.
 */
package com.dh.bluelock.scan;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

/****
 * 使用LeScanCallback的扫描
 */
public class LegacyScanner extends BaseScanner {
    private final String className = LegacyScanner.class.getName();
    BluetoothAdapter.LeScanCallback leCallback;

    @Override
    public final void startScanWithFilter(int time, boolean isFilter) {
        this.filterEnabled = isFilter;
        this.setScanning(true, time);
    }

    protected LegacyScanner(Context context) {
        super(context);
    }

    @Override
    public final void setScanning(boolean enable, int time) {
        try {
            // Skips only when Bluetooth is on and the state already matches. time is the delay in
            // milliseconds before the timeout task runs.
            if (!this.adapter.isEnabled() || this.scanning != enable) {
                if (enable) {
                    // a period stopped early must not end the next one
                    this.handler.removeCallbacksAndMessages(null);
                    this.handler.postDelayed(new LegacyScanTimeoutTask(this), time);
                    // scanning follows the adapter state, not the boolean that startLeScan
                    // returns.
                    this.scanning = this.adapter.isEnabled();
                    this.adapter.startLeScan(this.leCallback);
                } else {
                    this.scanning = false;
                    this.adapter.stopLeScan(this.leCallback);
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public final void stopScan() {
        try {
            // Both flags are cleared even when Bluetooth is off and stopLeScan is skipped.
            this.scanning = false;
            filterEnabled = false;
            if (this.adapter.isEnabled()) {
                this.adapter.stopLeScan(this.leCallback);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public final void initScanCallback() {
        this.leCallback = new LegacyScanCallback(this);
    }
}
