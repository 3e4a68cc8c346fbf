/*
 * Looks for one device of a configured list over three rounds of scan end callbacks and connects
 * to it. startScan sets scanStep to 1 and posts message 1 to StepHandler. Each time no match is
 * found, scanDeviceEndCallBack moves step 1 to 2 to 3, clearing results and posting again. Results
 * are collected and sorted strongest first. A match sets leDev, stops scanning and starts a
 * connection. Three unmatched rounds report Constants.METHOD_NOT_SCAN_DEV through
 * openCloseDeviceCallBack and call endStepScan.
 */
package com.dh.bluelock.imp;

import android.content.Context;
import android.os.Handler;

import com.dh.bluelock.object.LEDevice;
import com.dh.bluelock.util.Constants;
import com.dh.bluelock.util.FrameCodec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StepScanCallBack  extends BlueLockPubCallBackBase
{
	private final String className = StepScanCallBack.class.getName();
	public final int stepCount = 1;
	/**
	 * Milliseconds passed to sendEmptyMessageDelayed before each message 1 reaches StepHandler.
	 */
	public final int retryDelay = 10;
	/**
	 * 0 means idle, 1 to 3 are the scan rounds, and 4 means a device matched and is being
	 * connected.
	 */
	int scanStep = 0;
	Handler stepHandler;
	/**
	 * Mode passed to connectScannedDevice when the matched device has no user id.
	 */
	private int lockMode;
	private List scannedDevices;
	Comparator rssiComparator;

	
	private LEDevice matchScannedDevice() 
	{
		try
		{
			int scannedDevSize = scannedDevices.size();
			int deviceListSize = deviceList.size();
			// scannedDevices is sorted strongest first, so the strongest scanned device that
			// matches a configured entry wins.
			for( int i = 0; i < scannedDevSize; i++ )
			{
				for( int j = 0; j < deviceListSize; j++ )
				{
					if( ((((LEDevice)deviceList.get(j)).getDeviceId().equals(((LEDevice)scannedDevices.get(i)).getDeviceId())) ||  
							(((LEDevice)deviceList.get(j)).getDeviceAddr().equals(((LEDevice)scannedDevices.get(i)).getDeviceAddr()))  ))
					{
						// Same threshold as DeviceScanCallBack. With needCmpRssi, a configured -70
						// accepts a scanned -70 or -65 but not -80.
						if( needCmpRssi == false || ((((LEDevice)scannedDevices.get(i)).getRssi()) >= (((LEDevice)deviceList.get(j)).getRssi())))
						{
							((LEDevice)scannedDevices.get(i)).setDevicePsw(((LEDevice)deviceList.get(j)).getDevicePsw());
							((LEDevice)scannedDevices.get(i)).setUserId( ((LEDevice)deviceList.get(j)).getUserId() );
							leDev = (LEDevice)scannedDevices.get(i);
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
		
		return null;
	}

    private int connectMatchedDevice()
    {
    	// -34 is the no-match value scanDeviceEndCallBack checks for, and 0 means a connection was
    	// started.
    	int ret = -34;
    	// When nothing matches, this also resets the lock to null.
    	leDev = matchScannedDevice();
    	if( leDev != null )
    	{
    		// While leDev is set, scanDeviceCallBack ignores results, and step 4 sends the round's
    		// end to the default branch.
    		scanStep = 4;				//进入连接阶段
    		blckPub.stopScanDevice();
    		scannedDevices.clear();
    		
    		// A non-empty user id selects the user connection path. Otherwise the lockMode given
    		// to startScan is passed along.
    		if( leDev.getUserId() != null && !leDev.getUserId().isEmpty() )
    		{
    			FrameCodec.logDebug("getScannedLockAndConn");
    			blckPub.connectScannedUserDevice(leDev, leDev.getDevicePsw());
    		}
    		else
    		{
    			blckPub.connectScannedDevice(leDev,  leDev.getDevicePsw(), lockMode);
    		}
    		ret = 0;
    	}

    	return ret;
    }
	
	
	public StepScanCallBack(Context context, List devModels, boolean cmpRssi)
	{
		super(context);
		rssiComparator = new StepRssiComparator(this);
		deviceList = devModels;
		needCmpRssi = cmpRssi;
		lockMode = 0;
		scannedDevices = new ArrayList();
		stepHandler = new StepHandler(this);
	}
	
	public final void startScan(int lockMode)
	{
		scanStep = 1;
		// The first round is triggered through StepHandler with message 1 after retryDelay;
		// scanDevice is not called here.
		stepHandler.sendEmptyMessageDelayed(1, retryDelay);
		leDev = null;		//将操作锁清空
		this.lockMode = lockMode;
	}
	
	public final void stopScan()
	{
		blckPub.stopScanDevice();
		leDev = null;		//将操作锁清空
	}

	@Override
	public void scanDeviceCallBack(LEDevice device, int result, int rssi) {
		if( leDev  != null )  //操作锁，过滤
		{
			return;
		}
		
		FrameCodec.logDebug( "scan dev: " + device.getDeviceName());
		if( result == 0 )	//成功
		{
			try
			{
				for( int i = 0; i < scannedDevices.size(); i++ )
				{
					LEDevice tmpLeDev = (LEDevice)scannedDevices.get(i);
					// Existing entries with the same address take the new RSSI, but the new report
					// is still appended, so one address can appear several times.
					if( tmpLeDev.getDeviceAddr().equals(device.getDeviceAddr()) ) 
					{
						tmpLeDev.setRssi(device.getRssi());
					}
				}
				scannedDevices.add(device);
				Collections.sort(scannedDevices, rssiComparator);
			}
			catch( Exception e )
			{
			}
		}
		
		// In steps 2 and 3 matching runs on every result, even a failed one, so a device found
		// mid-round connects without waiting for the round to end.
		if( 2 == scanStep || 3 == scanStep )
		{
			connectMatchedDevice();
		}
	}


	@Override
	public void confCommunityUnitCallBack(int code) {
		
	}


	@Override
	public void confDeviceIdAndUnitCallBack(int code) {
		
	}


	@Override
	public void delCommunityUnitCallBack(int code) {
		
	}

	

	
	@Override
	public void openCloseDeviceCallBack(int code, int operType, String... params)
	{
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
	public void setDefaultDeviceCallBack(int result)	{
	}



	@Override
	public void disconnectDeviceCallBack(int code, int key)
	{
		if( leDev == null )
			return;
		
		// Unlike DeviceScanCallBack, no new scan is started after a disconnect.
		leDev = null;		//将操作锁清空
		scannedDevices.clear();
	}



	@Override
	public void scanDeviceEndCallBack(int result)
	{
		FrameCodec.logDebug("scanStep: " + scanStep);
    	switch (this.scanStep)
    	{
    	    case 1:  
    	    	// Round 1 tries to match only at its end.
    	    	int ret = connectMatchedDevice();		//1) 尝试连接一次
    	    	if( -34 == ret )  //没有连接成功
    	    	{
    	    		this.scanStep = 2;
    	    		scannedDevices.clear();
    	    		// Requests the next round through StepHandler.
    	    		stepHandler.sendEmptyMessageDelayed(1, retryDelay);
    	    	}
    			break;
    	    case 2: 
    	    	this.scanStep = 3;
    	    	scannedDevices.clear();
    			stepHandler.sendEmptyMessageDelayed(1, retryDelay);
    			break;
    	    case 3:
    	    	this.scanStep = 0;
    	    	// Called with no params, so an overriding subclass receives an empty varargs
    	    	// array.
    	    	this.openCloseDeviceCallBack(Constants.METHOD_NOT_SCAN_DEV, 0);	//扫描了2轮都没有成功, 提示用户超时 
    	    	scannedDevices.clear();
    			blckPub.endStepScan();
    	    	break;
    	    // Reached at step 0 after giving up, or at step 4 after a match.
    	    default:
    	    	scannedDevices.clear();
    	    	break;
    	}
		
		
	}
}
