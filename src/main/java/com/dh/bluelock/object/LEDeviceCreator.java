/*
 * A Parcelable creator that rebuilds LEDevice objects from a Parcel and makes typed LEDevice
 * arrays.
 */
package com.dh.bluelock.object;

import android.os.Parcel;
import android.os.Parcelable;

final class LEDeviceCreator implements Parcelable.Creator {

	public final Object createFromParcel(Parcel parcel) {
		return new LEDevice(parcel);
	}

	public final Object[] newArray(int size) {
		return new LEDevice[size];
	}
}
