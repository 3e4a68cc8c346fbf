/*
 * A Runnable that ends a LegacyScanner scan: it stops scanning, then sends message 0 to
 * scanEndHandler.
 */
package com.dh.bluelock.scan;

/**
 * Ends a scan period.
 */
final class LegacyScanTimeoutTask implements Runnable {
    final LegacyScanner scanner;

    LegacyScanTimeoutTask(LegacyScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void run() {
        scanner.setScanning(false, 0);
        scanner.scanEndHandler.sendEmptyMessage(0);
    }
}
