/*
 * A Binder that gives a bound client direct access to the BluetoothBoardService instance it wraps.
 */
package com.dh.bluelock.service;

import android.os.Binder;

public final class BluetoothBoardBinder extends Binder {
	private final BluetoothBoardService service;

	BluetoothBoardBinder(BluetoothBoardService service) {
		this.service = service;
	}

	public final BluetoothBoardService getService() {
		return service;
	}
}
