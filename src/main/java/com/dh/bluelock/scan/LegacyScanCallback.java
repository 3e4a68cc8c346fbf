/*
 * Adapts the legacy BluetoothAdapter scan callback. Each advertisement becomes an LEDevice built
 * from its address and name, and is filtered by the hex device type taken from that LEDevice. A
 * device that passes is reported to the scanner's main callBack and then to every enabled listener
 * in its callbacks map. Any exception is swallowed, so an unparsable type simply drops that
 * result.
 */
package com.dh.bluelock.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.dh.bluelock.callback.BlueLockPubCallBack;
import com.dh.bluelock.object.LEDevice;
import com.dh.bluelock.util.Constants;
import com.dh.bluelock.util.FrameCodec;

import java.util.Map;
import java.util.Set;

/**
 * LeScanCallback扫描返回
 */
final class LegacyScanCallback implements BluetoothAdapter.LeScanCallback {
    final LegacyScanner scanner;

    LegacyScanCallback(LegacyScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void onLeScan(BluetoothDevice device, int rssi, byte[] payload) {
        String scanNameRec = device.getName();
        String scanMac = device.getAddress();

        if (device == null || device.getAddress() == null || scanNameRec == null || scanMac.isEmpty() || scanNameRec.isEmpty()) {
            return;
        }

        try {
            LEDevice dev = new LEDevice(scanMac, scanNameRec);
            FrameCodec.logDebug(scanNameRec);

            if (dev.getDeviceType().isEmpty()) {
                return;
            }

            // The type is parsed as hex, so "21" gives 33. A non-hex type throws, and the catch
            // drops the result.
            int t = Integer.parseInt(dev.getDeviceType(), 16);
            // 过滤模式下只接受类型0x20和0x21
            if (scanner.filterEnabled && t != 33 && t != 32) {
                return;
            }

            // When filtering is off, types outside 0 to 15 pass only if Constants.SCAN_IBEACON is
            // set. When filtering is on, the earlier check has already limited t to 32 or 33.
            if ((t < 0 || t > 15) && !Constants.SCAN_IBEACON && !scanner.filterEnabled) {
                return;
            }
            dev.setRssi(rssi);
            if (this.scanner.callBack != null) {
                this.scanner.callBack.scanDeviceCallBack(dev, 0, rssi);
            }

            // Only entries mapped to true receive the device.
            for (Map.Entry entry : (Set<Map.Entry>) this.scanner.callbacks.entrySet()) {
                if ((Boolean) entry.getValue()) {
                    ((BlueLockPubCallBack) entry.getKey()).scanDeviceCallBack(dev, 0, rssi);
                }
            }
        } catch (Exception e) {
        }
    }
}
