/*
 * Keeps scanning for any device of a configured list and records what each round finds. Results go
 * into scanDevices, kept with one entry per address and re-sorted after each result. At the end of
 * a round the two lists swap, so prevScanDevices holds the last finished round, and a new round
 * starts while in scan mode. findMatchingDevice picks a configured device and sets leDev, which
 * blocks further results until a disconnect clears it and restarts scanning.
 */
package com.dh.bluelock.imp;

import android.content.Context;

import com.dh.bluelock.object.LEDevice;
import com.dh.bluelock.util.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class DeviceScanCallBack extends BlueLockPubCallBackBase
{
	private final String className = DeviceScanCallBack.class.getName();
	/**
	 * Ordering is that of RssiComparator, built with this instance as its argument.
	 */
	Comparator comparator;
	private List scanDevices;
	private List prevScanDevices;

	public DeviceScanCallBack(Context context, List devs, boolean cmpRssi)
	{
		super(context);
		comparator = new RssiComparator(this);
		deviceList = devs;
		needCmpRssi = cmpRssi;
		operateLockMode = Constants.OPERATE_LOCK_MODE_SCAN;
		scanDevices = new ArrayList();
		prevScanDevices = new ArrayList();
	}

	@Override
	public void scanDeviceCallBack(LEDevice device, int result, int rssi)
	{
		try
		{
			// A chosen device acts as a lock, so nothing is recorded until it is cleared.
			if( leDev != null )
				return;
			
			if( result == 0 )	//成功
			{
				// Drops any earlier entry with the same address, so only the newest report, with
				// its current RSSI, stays in the list.
				for( int i = 0; i < scanDevices.size(); i++ )
				{
					LEDevice tmpLeDev = (LEDevice)scanDevices.get(i);
					if( tmpLeDev.getDeviceAddr().equals(device.getDeviceAddr()) ) 
					{
						scanDevices.remove(i);
					}
				}
				scanDevices.add(device);
				Collections.sort(scanDevices, comparator);
			}
		}
		catch( Exception e )
		{
		}
	}
	
	
	@Override
	public void scanDeviceEndCallBack(int result)
	{
		try
		{
			// Reuses the two lists instead of allocating. After round A ends, prev holds A and
			// scanDevices is empty. After round B ends, prev holds B, and A's list, cleared,
			// collects the next round.
			List tmpList = prevScanDevices;
			prevScanDevices = scanDevices;
			tmpList.clear();
			scanDevices = tmpList;
			
			/*重新扫描*/
			if( Constants.OPERATE_LOCK_MODE_SCAN == operateLockMode )
			{
				// Restarting here keeps scanning continuous until connectDeviceCallBack switches
				// the mode to OPERATE_LOCK_MODE_CONN.
				blckPub.scanDevice(6500);
			}
		}
		catch( Exception e )
		{
		}
	}

	@Override
	public void connectDeviceCallBack(int code, int manuFacturerId)
	{
		super.connectDeviceCallBack(code, manuFacturerId);
		if( code == 0 )
		{
			// Code 0 with id 0 keeps scan mode, and ids 1 or 2 switch to connected mode. Any other
			// id, or a non-zero code, leaves the mode unchanged.
			if( manuFacturerId == 0 )
			{
				operateLockMode = Constants.OPERATE_LOCK_MODE_SCAN;
			}
			else if( 2 == manuFacturerId || 1 == manuFacturerId )
			{
				operateLockMode = Constants.OPERATE_LOCK_MODE_CONN;
			}
		}
	}

	@Override
	public void disconnectDeviceCallBack(int code, int manuFacturerId)
	{
		// Ignores disconnects when no device was chosen.
		if( leDev == null )
			return;
		
		operateLockMode = Constants.OPERATE_LOCK_MODE_SCAN;	//在扫描模式下
		leDev = null;		//将操作锁清空
		// Only the current list is cleared; prevScanDevices still holds the last finished round.
		scanDevices.clear();
		blckPub.scanDevice(6500);
	}


	@Override
	public void openCloseDeviceCallBack(int code, int operType, String... params)
	{
		if( leDev == null )
			return;
		
		
		if( leDev != null )
		{
			// Any open or close result, successful or not, leads to a disconnect. leDev stays set
			// until disconnectDeviceCallBack clears it.
			blckPub.disconnectDevice( leDev );
		}
	}
	
	
	public final void startScan()
	{
		operateLockMode = Constants.OPERATE_LOCK_MODE_SCAN;
		blckPub.scanDevice(6500);
		// Cleared only after the scan has been requested.
		leDev = null;
	}
	
	
	public final void stopScan()
	{
		blckPub.stopScanDevice();
		leDev = null;
	}

	@Override
	public void flashAddKeyCallBack(int code) {
		
	}


	@Override
	public void flashDeleteKeyCallBack(int code) {	
	}


	@Override
	public void flashReadKeyWithIndexCallBack(int code) {
	}


	@Override
	public void readDeviceUnitCallBack(int code, String unit, String unitName) {
	}


	@Override
	public void readCommunityUnitCallBack(int total, int cur, int type, List devns) {
	}


	@Override
	public void confCommunityUnitCallBack(int code) {
	}


	@Override
	public void delCommunityUnitCallBack(int code) {
		
	}

	@Override
	public void setDefaultDeviceCallBack(int result)
	{
		
	}

	@Override
	public void confDeviceIdAndUnitCallBack(int code) {
	}
	
	
	public final LEDevice findMatchingDevice()
	{
		try
		{
			List unsortList = scanDevices;
			// The last finished round is used whenever it is non-empty. The current list is used
			// only before any round has finished, or when the last round found nothing.
			if( prevScanDevices.isEmpty() == false )	//上次有历史扫描记录
			{
				unsortList = prevScanDevices;
			}
			
			for(Iterator iterator = unsortList.iterator(); iterator.hasNext();)
			{
				LEDevice unDev =(LEDevice)iterator.next();
				Iterator iterator1 = deviceList.iterator();
				while(iterator1.hasNext()) 
				{
					LEDevice device = (LEDevice) iterator1.next();
					if( unDev.getDeviceId().equals(device.getDeviceId()) || unDev.getDeviceAddr().equals(device.getDeviceAddr()))
					{
						// With needCmpRssi, the scanned RSSI must be at least the configured one.
						// A configured -70 accepts a scanned -65 but rejects -80, and the search
						// then moves on. Without it, the first id or address match wins.
						if( (needCmpRssi && unDev.getRssi() < device.getRssi()) == false )
						{
							// The scanned object itself is kept in leDev and returned, so it is
							// given the configured password and user id.
							unDev.setDevicePsw( device.getDevicePsw() );
							unDev.setUserId( device.getUserId());
							leDev = unDev;
							return leDev;
						}
					}
				}
			}

			return null;		//找不到了
		}
		catch( Exception e )
		{
		}

		// Any exception thrown during the search is swallowed and also ends in null.
		return null;
	}
}
