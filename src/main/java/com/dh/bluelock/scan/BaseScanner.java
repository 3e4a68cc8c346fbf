/*
 * Holds the shared state of the Bluetooth LE scanners and hands out one scanner per process.
 * getInstance builds a subclass on first use, and that subclass's constructor runs initAdapter and
 * then initScanCallback. The subclasses then drive the adapter, the handlers and the flags set up
 * here.
 */
package com.dh.bluelock.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.dh.bluelock.callback.BlueLockPubCallBack;

import java.util.concurrent.ConcurrentHashMap;

/****
 * 扫描封装类
 */
public abstract class BaseScanner {
    public abstract void startScanWithFilter(int time, boolean isFilter);

    public abstract void stopScan();

    public abstract void setScanning(boolean enable, int time);

    public abstract void initScanCallback();

    private Context context;
    protected boolean filterEnabled = false;
    protected BluetoothAdapter adapter;
    protected boolean scanning;
    protected Handler handler;
    protected Handler scanEndHandler;
    protected BlueLockPubCallBack callBack;
    protected ConcurrentHashMap callbacks;

    /**
     * initAdapter goes first because subclass callbacks read adapter. Fields set in
     * initScanCallback must not have field initializers, because those run after this constructor
     * and would overwrite the values.
     */
    protected BaseScanner(Context context) {
        this.context = context;
        this.initAdapter();
        this.initScanCallback();
    }

    private static BaseScanner instance = null;

    /**
     * Later calls ignore the context and return the stored scanner. Devices at API 23 or above get
     * MarshmallowScanner and older ones get LeScanner.
     */
    public static BaseScanner getInstance(Context context) {
        if (instance != null) {
            return instance;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                instance = new MarshmallowScanner(context);
            } else {
                instance = new LeScanner(context);
            }
            return instance;
        }
    }

    protected void initAdapter() {
        this.adapter = ((BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // The no-argument Handler binds to the calling thread's Looper, so the first getInstance
        // call must be made on a thread that has one.
        this.handler = new Handler();
        this.scanEndHandler = new ScanEndHandler(this);
    }

    public void setCallBack(BlueLockPubCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Keeps the caller's map itself, so entries the caller adds later are seen here.
     */
    public void setListeners(ConcurrentHashMap listeners) {
        this.callbacks = listeners;
    }
}
