/*
 * Scans for Bluetooth LE devices through BluetoothLeScanner for a bounded period.
 * startScanWithFilter records the filter flag and calls setScanning. setScanning posts a timeout
 * task on handler and starts a low-latency scan that reports to the callback built in
 * initScanCallback. stopScan clears both flags and stops the scan.
 */
package com.dh.bluelock.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

/****
 * 使用BluetoothLeScanner的扫描
 */
public class LeScanner extends BaseScanner {
    private final String className = LeScanner.class.getName();
    BluetoothLeScanner leScanner;
    ScanCallback scanCallback;

    protected LeScanner(Context context) {
        super(context);
    }

    ScanSettings buildScanSettings(BluetoothAdapter btAdapter) {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        if (btAdapter.isOffloadedScanBatchingSupported()) {
            // A report delay of zero delivers each result at once instead of batching them.
            builder.setReportDelay(0L);
        }
        return builder.build();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
    }


    @Override
    public void startScanWithFilter(int time, boolean isFilter) {
        this.filterEnabled = isFilter;
        this.setScanning(true, time);
    }

    @Override
    public void setScanning(boolean enable, int time) {
        // Any exception is dropped silently, so a failed start or stop leaves scanning as it was
        // already assigned.
        try {
            // Runs only when Bluetooth is off or the requested state differs. A second start while
            // already scanning is ignored and does not restart the timer. time is the delay in
            // milliseconds.
            if (!this.adapter.isEnabled() || this.scanning != enable) {
                if (enable) {
                    // a period stopped early must not end the next one
                    this.handler.removeCallbacksAndMessages(null);
                    this.handler.postDelayed(new LeScanTimeoutTask(this), time);
                    // With Bluetooth off, the timer is still posted but scanning stays false.
                    // getBluetoothLeScanner may also return null then, in which case no scan
                    // starts.
                    this.scanning = this.adapter.isEnabled();

                    if (this.leScanner == null) {
                        this.leScanner = this.adapter.getBluetoothLeScanner();
                    }

                    if (this.leScanner != null) {
                        // With no filter list, every advertisement reaches scanCallback.
                        this.leScanner.startScan(null, this.buildScanSettings(this.adapter), this.scanCallback);
                    }
                } else {
                    this.scanning = false;
                    this.leScanner.stopScan(this.scanCallback);
                }

            }
        } catch (Exception e) {
        }
    }

    @Override
    public void stopScan() {
        try {
            // Both flags are cleared even when Bluetooth is off, and the timeout task already
            // posted stays queued.
            this.scanning = false;
            this.filterEnabled = false;
            if (this.adapter.isEnabled()) {
                this.leScanner.stopScan(this.scanCallback);
            }

        } catch (Exception e) {
        }

    }

    @Override
    public void initScanCallback() {
        // adapter is already set by initAdapter. A null scanner here is fetched again in
        // setScanning.
        this.leScanner = this.adapter.getBluetoothLeScanner();
        this.scanCallback = new ScanResultCallback(this);
    }
}
