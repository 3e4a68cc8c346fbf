/*
 * getInstance uses this scanner on API 23 and above, and it behaves exactly like LeScanner. Every
 * override only calls the parent method, so scan settings, timing and callbacks are unchanged.
 */
package com.dh.bluelock.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import com.dh.bluelock.callback.BlueLockPubCallBack;

import java.util.concurrent.ConcurrentHashMap;

public final class MarshmallowScanner extends LeScanner {
    protected MarshmallowScanner(Context context) {
        super(context);
    }

    /**
     * Because both the class and its overrides are final, no further subclass can change this
     * behaviour.
     */
    @Override
    final ScanSettings buildScanSettings(BluetoothAdapter btAdapter) {
        return super.buildScanSettings(btAdapter);
    }

    @Override
    protected final void initAdapter() {
        super.initAdapter();
    }

    @Override
    public final void startScanWithFilter(int time, boolean isFilter) {
        super.startScanWithFilter(time, isFilter);
    }

    @Override
    public final void setCallBack(BlueLockPubCallBack callBack) {
        super.setCallBack(callBack);
    }

    @Override
    public final void setListeners(ConcurrentHashMap listeners) {
        super.setListeners(listeners);
    }

    @Override
    public final void setScanning(boolean enable, int time) {
        super.setScanning(enable, time);
    }

    @Override
    public final void stopScan() {
        super.stopScan();
    }

    /**
     * Called from the BaseScanner constructor after initAdapter, so the adapter it reads is
     * already set.
     */
    @Override
    public final void initScanCallback() {
        super.initScanCallback();
    }
}
