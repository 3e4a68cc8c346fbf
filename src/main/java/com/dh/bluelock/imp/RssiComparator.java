/*
 * Orders LEDevice objects by descending RSSI, so sorting puts the strongest device first.
 */
package com.dh.bluelock.imp;

import com.dh.bluelock.object.LEDevice;

import java.util.Comparator;

final class RssiComparator implements Comparator {
	final DeviceScanCallBack owner;

	RssiComparator(DeviceScanCallBack devicescancallback) {
		super();
		owner = devicescancallback;
	}

	public final int compare(Object a, Object b) {
		LEDevice dev1 = (LEDevice) a;
		LEDevice dev2 = (LEDevice) b;
		int rssi1 = dev1.getRssi();
		int rssi2 = dev2.getRssi();
		// Example: rssi1 -50, rssi2 -70 returns -1, placing -50 before -70.
		if (rssi1 < rssi2)
			return 1;
		return rssi1 != rssi2 ? -1 : 0;
	}
}
