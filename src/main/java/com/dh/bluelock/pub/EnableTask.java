/*
 * Runnable that turns on the owning BlueLockPub's Bluetooth adapter when run.
 */
package com.dh.bluelock.pub;

final class EnableTask implements Runnable
{

    EnableTask(BlueLockPub pub)
    {
        owner = pub;
    }

    public final void run()
    {
        owner.bluetoothAdapter.enable();
    }

    final BlueLockPub owner;
}
