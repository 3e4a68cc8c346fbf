/*
 * An Android Handler that treats every message, whatever its content, as the end of a scan on the
 * owning BaseScanner. It reports result 0 to the main callBack, then to each listener in callbacks
 * whose value is true. Exceptions are caught outside the loop, so one failing listener stops the
 * rest from being notified.
 */
package com.dh.bluelock.scan;

import android.os.Handler;
import android.os.Message;

import com.dh.bluelock.callback.BlueLockPubCallBack;

import java.util.Map;
import java.util.Set;

/**
 * 处理扫描结束的handler
 */
final class ScanEndHandler extends Handler {
    final BaseScanner scanner;

    ScanEndHandler(BaseScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        try {
            if (scanner.callBack != null) {
                this.scanner.callBack.scanDeviceEndCallBack(0);
            }

            // 只通知已启用的监听者
            for (Map.Entry entry : (Set<Map.Entry>) this.scanner.callbacks.entrySet()) {
                if ((Boolean) entry.getValue()) {
                    ((BlueLockPubCallBack) entry.getKey()).scanDeviceEndCallBack(0);
                }
            }
        } catch (Exception e) {

        }
    }
}
