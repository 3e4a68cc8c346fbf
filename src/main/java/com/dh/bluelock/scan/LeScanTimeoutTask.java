/*
 * A Runnable that ends a LeScanner scan: it stops scanning, then sends message 0 to
 * scanEndHandler.
 */
package com.dh.bluelock.scan;

/**
 * Ends a scan period.
 */
final class LeScanTimeoutTask implements Runnable {
    final LeScanner scanner;

    LeScanTimeoutTask(LeScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void run() {
        scanner.setScanning(false, 0);
        scanner.scanEndHandler.sendEmptyMessage(0);
    }
}
