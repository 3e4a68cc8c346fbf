/*
 * Adapts BluetoothLeScanner results to the same reporting path as the legacy callback. Single and
 * batch results both go through handleScanResult, which builds an LEDevice from the address and
 * name, filters it by the hex type, stores the rssi, and notifies the scanner's callBack and each
 * enabled listener. Scan failures are passed only to the base class, so no listener hears of them.
 */
package com.dh.bluelock.scan;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import com.dh.bluelock.callback.BlueLockPubCallBack;
import com.dh.bluelock.object.LEDevice;
import com.dh.bluelock.util.Constants;
import com.dh.bluelock.util.FrameCodec;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * BluetoothLeScanner扫描返回
 */
final class ScanResultCallback extends ScanCallback {
    final LeScanner scanner;

    ScanResultCallback(LeScanner scanner) {
        this.scanner = scanner;
    }

    // 处理扫描结果
    private void handleScanResult(BluetoothDevice device, int rssi) {
        final String scanNameRec = device.getName();
        final String scanMac = device.getAddress();

        if (device == null || scanMac == null || scanNameRec == null || scanMac.isEmpty() || scanNameRec.isEmpty()) {
            return;
        }

        try {
            LEDevice dev = new LEDevice(scanMac, scanNameRec);
            FrameCodec.logDebug(scanNameRec);

            if (dev.getDeviceType().isEmpty()) {
                return;
            }

            // For example, a type string "20" parses to 32 and is accepted in filter mode. "1A"
            // parses to 26, so it is rejected in filter mode, and without filtering it passes only
            // when SCAN_IBEACON is set.
            int t = Integer.parseInt(dev.getDeviceType(), 16);
            // 过滤模式下只接受类型0x20和0x21
            if (scanner.filterEnabled && t != 33 && t != 32) {
                return;
            }

            if ((t < 0 || t > 15) && !Constants.SCAN_IBEACON && !scanner.filterEnabled) {
                return;
            }

            dev.setRssi(rssi);

            if (this.scanner.callBack != null) {
                this.scanner.callBack.scanDeviceCallBack(dev, 0, rssi);
            }

            // Only listeners mapped to true are notified. An exception from one is caught outside
            // the loop and skips the rest for this result.
            for (Map.Entry entry : (Set<Map.Entry>) this.scanner.callbacks.entrySet()) {
                if ((Boolean) entry.getValue()) {
                    ((BlueLockPubCallBack) entry.getKey()).scanDeviceCallBack(dev, 0, rssi);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onBatchScanResults(List list) {
        // The results in a batch are handled one at a time, in list order, exactly like single
        // results.
        Iterator i = list.iterator();

        while (i.hasNext()) {
            ScanResult result = (ScanResult) i.next();
            this.handleScanResult(result.getDevice(), result.getRssi());
        }

        FrameCodec.logDebug("======onBatchScanResults==========");
    }

    @Override
    public final void onScanFailed(int errorCode) {
        // errorCode is not forwarded to callBack or to callbacks.
        super.onScanFailed(errorCode);
    }

    @Override
    public final void onScanResult(int callbackType, ScanResult result) {
        this.handleScanResult(result.getDevice(), result.getRssi());
        FrameCodec.logDebug("======onScanResult==========");
    }
}
