/*
 * Gives every callback of BlueLockPubCallBack and BlueLockPubCallBackExt an empty body, so a
 * subclass overrides only the events it reacts to. openCloseDeviceCallBack alone stays abstract
 * and must be implemented. The class also holds the state its scanning subclasses share: the
 * BlueLockPub handle, the configured device list, the device being operated on, the lock mode and
 * whether signal strength is compared. The getters and setters let outside code read or replace
 * that state between scans.
 */
package com.dh.bluelock.imp;

import android.content.Context;

import com.dh.bluelock.callback.BlueLockPubCallBack;
import com.dh.bluelock.callback.BlueLockPubCallBackExt;
import com.dh.bluelock.object.LEDevice;
import com.dh.bluelock.pub.BlueLockPub;

import java.util.List;

public abstract class BlueLockPubCallBackBase implements BlueLockPubCallBack, BlueLockPubCallBackExt {
	/**
	 * Device picked for the current operation. The scan subclasses treat a non-null value as a
	 * lock and ignore scan results until it is set back to null.
	 */
	protected LEDevice leDev;
	protected Context mContext;
	protected BlueLockPub blckPub;
	/**
	 * Raw list whose elements the subclasses cast to LEDevice. A scanned device that matches an
	 * entry gets that entry's password and user id copied onto it.
	 */
	protected List deviceList;
	/**
	 * Holds one of the Constants OPERATE_LOCK_MODE values. DeviceScanCallBack keeps rescanning
	 * only while it equals OPERATE_LOCK_MODE_SCAN.
	 */
	protected int operateLockMode;
	/**
	 * When true, a scanned device matches only if its RSSI is at least the RSSI stored on the
	 * configured entry.
	 */
	protected boolean needCmpRssi;
	/**
	 * Only the no-argument constructor sets this to true. The Context constructor leaves it at
	 * Java's default of false until setValid is called.
	 */
	private boolean isValid;
	
	public BlueLockPubCallBackBase() {
		isValid = true;
	}

	/**
	 * Both subclasses use this constructor. It is the only place blckPub is assigned, so any code
	 * that calls blckPub needs an instance built this way.
	 */
	public BlueLockPubCallBackBase(Context context)
	{
		mContext = context;
		blckPub = BlueLockPub.bleLockInit(context);
	}


	@Override
	public void onBleInit(int result)
	{
		
	}


	@Override
	public void scanDeviceCallBack(LEDevice leDevice, int result, int rssi)
	{
		
	}


	@Override
	public void scanDeviceEndCallBack(int result)
	{
		
	}
	
	
	@Override
	public void connectingDeviceCallBack(int result)
	{
		
	}


	@Override
	public void connectDeviceCallBack(int result, int key)
	{

	}


	@Override
	public void servicefoundCallBack(int result, int operType)
	{
		
	}


	@Override
	public void disconnectDeviceCallBack(int result, int key)
	{
		
	}


	@Override
	public void setDefaultDeviceCallBack(int result)
	{
		
	}


	@Override
	public void resetDeviceCallBack(int result)
	{
	
	}


	@Override
	public void modifyDeviceNamCallBack(int result)
	{
		
	}


	@Override
	public void modifyDevicePasswordCallBack(int result)
	{
		
	}


	@Override
	public void readDeviceInfoCallBack(int result, String unit, int cardKeyVer)
	{
		
	}


	@Override
	public void readClockCallBack(int result, int year, int month, int day, int hour, int minute, int second)
	{
		
	}


	@Override
	public void setClockCallBack(int result)
	{
		
	}


	@Override
	public void readVerInfoCallBack(int result, String softVersionString, String deviceType, int manufacture)
	{
		
	}


	@Override
	public void readDeviceConfigCallBack(int result, int lockObjective, int lockDelayTime, int lockTemper, int openRemindFreq)
	{
		
	}


	/**
	 * Overload with an extra bootTime value. Both overloads are empty here, so a subclass that
	 * overrides only one gets nothing from the other.
	 */
	@Override
	public void readDeviceConfigCallBack(int result, int lockObjective, int lockDelayTime, int lockTemper, int openRemindFreq, int bootTime)
	{
		
	}


	@Override
	public void setDeviceConfigCallBack(int result)
	{
		
	}


	@Override
	public void readPaswdAndCardKeyCallBack(int result, int type, int packetTotalNum, String data, int packetNum)
	{
		
	}


	@Override
	public void addPaswdAndCardKeyCallBack(int result) 
	{
		

	}


	@Override
	public void deletePaswdAndCardKeyCallBack(int result)
	{
		
	}

	
	@Override
	public void readLockRecordCallBack(int result, int type, int operType, List recordList)
	{
		
	}


	@Override
	public void delLockRecordCallBack(int result)
	{
		
	}


	@Override
	public void flashAddKeyCallBack(int result)
	{
		
	}


	@Override
	public void flashDeleteKeyCallBack(int result)
	{
		
	}


	@Override
	public void flashReadKeyWithIndexCallBack(int result)
	{
		
	}


	@Override
	public void registeDeviceCallBack(int result) 
	{
		
	}

	
	@Override
	public void configWifiCallBack(int code) 
	{
		
	}

	
	@Override
	public void configWifiHeartBeatCallBack(int code) 
	{
		
	}

	@Override
	public void readCommunityUnitCallBack(int result, int total, int packetNum, List unitList)
	{
		
	}


	@Override
	public void confCommunityUnitCallBack(int result)
	{
		
	}

	@Override
	public void confDeviceIdAndUnitCallBack(int result) {
		
	}

	
	@Override
	public void delCommunityUnitCallBack(int result)
	{
		
	}


	@Override
	public void readDeviceUnitCallBack(int result, String unit, String saddr)
	{
		
	}

	@Override
	public void readInputStatusCallBack(int result, int inputStatus)
	{
		
	}

	
	@Override
	public void configServerCallBack(int opCode)
	{
		
	}


	@Override
	public void setGPRSAPNCallBack(int opCode)
	{
		
	}


	@Override
	public void readGPRSAPNCallBack(int opCode, String gprsAPNStr) 
	{
		
	}


	/**
	 * Every concrete subclass decides what an open or close result means. StepScanCallBack also
	 * calls this itself with Constants.METHOD_NOT_SCAN_DEV when scanning gives up.
	 */
	@Override
	public abstract void openCloseDeviceCallBack(int code, int opType, String... params);


	public boolean isNeedCmpRssi() {
		return needCmpRssi;
	}


	public void setNeedCmpRssi(boolean needCmpRssi) {
		this.needCmpRssi = needCmpRssi;
	}


	public LEDevice getLeDevice() {
		return leDev;
	}


	/**
	 * A non-null device set here blocks the subclasses' scan callbacks just as a match does, and
	 * passing null releases them.
	 */
	public void setLeDevice(LEDevice leDevice) 
	{
		this.leDev = leDevice;
	}

	
	
	public List getDeviceList() {
		return deviceList;
	}


	public void setDeviceList(List deviceList) {
		this.deviceList = deviceList;
	}


	public int getOperateLockMode() {
		return operateLockMode;
	}


	public void setOperateLockMode(int operateLockMode) {
		this.operateLockMode = operateLockMode;
	}


	public boolean isValid() {
		return isValid;
	}


	public void setValid(boolean isValid) {
		this.isValid = isValid;
	}
}
