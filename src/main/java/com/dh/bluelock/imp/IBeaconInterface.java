/*
 * Declares beacon operations: a device scan, plus reading and writing a device's major/minor
 * ranges and UUID, each using a user id and password.
 */
package com.dh.bluelock.imp;

import com.dh.bluelock.object.LEDevice;

public interface IBeaconInterface 
{
	
	public abstract void scanBeaconDevice(int scanPeriod, boolean cmpRssi);
	
	public abstract void readIbeaconConfig(LEDevice device, String userId, String paswd);

	public abstract void setIbeaconConfig(LEDevice device, String userId,
			String paswd, int majorMax, int majorMin, int minorMax, int minorMin);

	
	public abstract void setIbeaconUUID(LEDevice device, String userId, String paswd, String uuid);


	
}
