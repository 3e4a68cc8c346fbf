/*
 * Declares the lock library's operations: starting Bluetooth, scanning, connecting, opening and
 * closing, passwords and card keys, clock, configuration, Wi-Fi and server settings, and visit
 * codes. Every operation that takes an LEDevice returns void except getDeviceStatus.
 * BlueLockPubCallBackBase, which implements the library's callback interfaces, has a matching
 * method for most of them, such as readClock and readClockCallBack. Callbacks are registered
 * through addResultCallBack or setResultCallBack. Most calls that touch a lock take the LEDevice
 * plus a user id and password.
 */
package com.dh.bluelock.imp;

import android.content.Context;

import com.dh.bluelock.callback.BlueLockPubCallBack;
import com.dh.bluelock.object.LEDevice;

import java.util.Date;
import java.util.List;

public interface BlueLockPubImp
{
	/**
	 * Returns an int directly, while the callback interface also declares onBleInit carrying a
	 * result code.
	 */
	public abstract int bleInit(Context context);
	
	public abstract void setLockMode(int lockMode, List devns, boolean canScan);
	
	public abstract void preOneKey();
	
	/**
	 * DeviceScanCallBack passes 6500 and calls this again from its scanDeviceEndCallBack to keep
	 * scanning.
	 */
	public abstract void scanDevice(int scanPeriod);
	
	public abstract void stopScanDevice();
	
	//deviceSaddr 和deviceName 传一个即可
	public abstract void connectDevice(LEDevice led);
	
	public abstract void openDeviceExt(LEDevice led, String userId, String paswd);

	//deviceSaddr 和deviceName 传一个即可
	public abstract void disconnectDevice(LEDevice led);
	
	
	//无  deviceId 和userId
	public abstract void openDevice(LEDevice led, String userId, String paswd);
		
	/**
	 * Same as the three-argument openDevice, with an added notifyMode.
	 */
	public abstract void openDevice(LEDevice led, String userId, String paswd, int notifyMode);
	

	public abstract void closeDevice(LEDevice led, String userId, String paswd);
	
	
	//有  deviceId 和userId
	public abstract void openDeviceUserId(LEDevice led, String userId, String paswd, String openUserId, String userSign);
	
	/**
	 * Takes openUserId but, unlike openDeviceUserId, no userSign.
	 */
	public abstract void closeDeviceUserId(LEDevice led, String userId, String paswd, String openUserId);
	
	
	
	//LNB_PN_PASSWD ;LNB_PN_CARD_KEY
	public abstract void addPaswdAndCardKey(LEDevice led, String userId, String paswd, int keyType,  String passWd, String vat, int boxNum, int usedType, int validityTerm);
	
	/**
	 * Removes the entry selected by deleteIndex, with passWd passed alongside.
	 */
	public abstract void deletePaswdAndCardKey(LEDevice led, String userId, String paswd, int deleteIndex, String passWd);
	
	//LNB_PN_PASSWD ;LNB_PN_CARD_KEY
	public abstract void readPaswdAndCardKey(LEDevice led, String userId, String paswd, int pageId);
	
	public abstract void readClock(LEDevice led, String userId, String paswd);


	/**
	 * Takes the time as six separate ints, the same fields readClockCallBack reports back.
	 */
	public abstract void setClock(LEDevice led,  String userId, String paswd, int year, int month,
									int day,  int hour,
									  int minute,   int second);
	
	public abstract void readVerInfo(LEDevice led);
	
	public abstract void resetDevice(LEDevice led, String userId, String paswd);


	public abstract void setDefaultDevice(LEDevice led, String userId, String paswd);


	
	public abstract void modifyDeviceName(LEDevice led,   String userId, String paswd, String newDeviveName);
	
	public abstract void modifyDevicePassword(LEDevice led,   String userId, String paswd, String newDevicePaswd);


	/**
	 * Unlike the other device reads, takes a password but no user id. readDeviceInfoCallBack
	 * carries a unit string and a card key version.
	 */
	public abstract void readDeviceInfo(LEDevice led, String paswd);

	
	/**
	 * The generate methods return their code as a String instead of reporting through a callback,
	 * and none of them takes an LEDevice.
	 */
	public abstract String generateVisitCodeWithDate(String beaconUUID, String userId, int openOption, int endyear, Date startDate, Date endDate, Date createDate); 

	public abstract String generateVisitCodeWithDate(String beaconUUID, String userId, Date StartDate, int voidTerm, boolean codeOpenPasswd);

	public abstract String generateVisitCodeWithIds(String mgrCode, String mgrIndex, Date createDate, int voidTerm, int floor, int room, int cspace); 
	
	public abstract String generateVisitPassword(String beaconUUID, String userId, int pswdType);
	
	public abstract void registeDevice(LEDevice led, String userId, String paswd, String imeiNum);


	public abstract void readDeviceConfig(LEDevice device, String userId, String password);

	/**
	 * Settings are hmiLng, lockOpm, endVaild and detect, while readDeviceConfigCallBack reports
	 * lockObjective, lockDelayTime, lockTemper and openRemindFreq.
	 */
	public abstract void setDeviceConfig(LEDevice device, String userId,
			String password, int hmiLng, int lockOpm, int endVaild, int detect);

	public abstract void readInputStatus(LEDevice device, String userId, String password);

	public abstract void flashAddKey(LEDevice device, String userId, String paswd, int startIndex, List keyCodes, List toHex);

	public abstract void flashDeleteKey(LEDevice device, String userId, String paswd, int startIndex, String keyCode);

	public abstract void configServer(LEDevice device, String userId, String paswd,
			int devFmt, int hbTime, int bzType, int encrypt, int keyType, String servIp);



	/**
	 * Returns the serial as a String. OneKeyInterface's iBeacon setters take a bleSerial argument
	 * where most methods take a user id.
	 */
	public abstract String getBleSerial();

	public abstract void configWifiSSID(LEDevice device, String userId, String paswd, String wifiSSID);

	public abstract void configWifiPassword(LEDevice device, String userId, String paswd, String wifiPaswd);
	
	public abstract void configWifiHeartBeat(LEDevice device, String userId, String paswd, int heartBeat, int heartBeatTimeout);



	
	public abstract  int getDeviceStatus(LEDevice device);
	
	public abstract  void addResultCallBack(BlueLockPubCallBack cb);
	
	public abstract  void removeResultCallBack(BlueLockPubCallBack cb);
	
	public abstract  LEDevice getOperateLEDevice();
	
	public abstract  void setResultCallBack(BlueLockPubCallBack cb);

	/**
	 * Takes the user sign as a String, while OneKeyInterface.oneKeyopenLockWithUserSign takes it
	 * as an int.
	 */
	public abstract  void openLockWithUserSign(LEDevice device, String sign, int lockMode);

}
