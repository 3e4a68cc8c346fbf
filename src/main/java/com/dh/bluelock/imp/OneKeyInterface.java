/*
 * Declares a second set of lock operations, each taking the target LEDevice and its credentials in
 * one call. They cover opening and closing, keys, clock, configuration, server, iBeacon, community
 * units, open records and GPRS APN. Many mirror a BlueLockPubImp method with the same arguments,
 * while several pass a padding string where BlueLockPubImp expects a user id. Every method returns
 * void, so nothing is handed back by these calls.
 */
package com.dh.bluelock.imp;

import com.dh.bluelock.object.LEDevice;

import java.util.Date;
import java.util.List;

public interface OneKeyInterface
{
	//无  deviceId 和userId,userId 直接传padding
	public abstract void oneKeyOpenDeviceUserId(LEDevice led, String padding, String paswd, String openUserId, String userSign);
	
	
	//无  deviceId 和userId,userId 直接传padding
	public abstract void oneKeyCloseDevice(LEDevice led, String padding, String paswd);

	//无  deviceId 和userId,userId 直接传padding   ;function LNB_PN_PASSWD
	public abstract void oneKeyAddPaswdAndCardKey(LEDevice led, String padding, String paswd, int keyType,  String passWd, String vat, int boxNum, int usedType, int validityTerm);

    /**
     * Overload that takes an end Date instead of the boxNum, usedType and validityTerm ints.
     */
    public abstract void oneKeyAddPaswdAndCardKey(LEDevice led, String padding, String paswd, int keyType, String passWd, String vat, Date endyear);
	
	//无  deviceId 和userId,userId 直接传padding    ;
	public abstract void oneKeyDeletePaswdAndCardKey(LEDevice led, String padding, String paswd, int deleteIndex, String passWd);
	
	
	//无  deviceId 和userId,userId 直接传padding   ;function LNB_PN_CARD_KEY
	public abstract void oneKeyReadPaswdAndCardKey(LEDevice led, String padding, String paswd, int pageId);

	public abstract void oneKeyReadClock(LEDevice led, String padding, String paswd);

	/**
	 * Takes the time as one Date, where BlueLockPubImp.setClock takes six ints.
	 */
	public abstract void oneKeySetClock(LEDevice led, String padding, String paswd, Date currentTime);
	
	public abstract void oneKeyReadVerInfo(LEDevice led);

	public abstract void oneKeyChangeDevName(LEDevice led, String padding, String paswd, String newDeviceName);

	public abstract void oneKeyChangeDevPsw(LEDevice led, String padding, String paswd, String newDevicePsw);

	/**
	 * Takes a password but no user id, plus an intervalQuery flag that
	 * BlueLockPubImp.readDeviceInfo has no counterpart for.
	 */
	public abstract void oneKeyReadDeviceInfo(LEDevice led, String paswd, boolean intervalQuery);

	/**
	 * The two oneKeyConfigDevice overloads differ only by bootTime, just as the two
	 * readDeviceConfigCallBack overloads do.
	 */
	public abstract void oneKeyConfigDevice(LEDevice led, String userId, String paswd, int hmiLng, int lockOpm, int endVaild, int detect, int bootTime);

	public abstract void oneKeyConfigDevice(LEDevice led, String userId, String paswd, int hmiLng, int lockOpm, int endVaild, int detect);

	/**
	 * Same parameter list as BlueLockPubImp.flashAddKey.
	 */
	public abstract void oneKeyFlashAddKey(LEDevice device, String userId, String paswd, int startIndex, List keyCodes, List toHex);

	/**
	 * Takes only hmiLng and detect of the four settings oneKeyConfigDevice accepts.
	 */
	public abstract void oneKeyServiceConfigDevice(LEDevice led, String userId, String paswd, int hmiLng, int detect);
	
	public abstract void oneKeyConfigServer(LEDevice device, String userId, String paswd, int devFmt, int hbTime, int bzType, int encrypt, int keyType, String servIp);

	public abstract void oneKeyReadDeviceConfig(LEDevice device, String userId, String paswd);

	public abstract void oneKeyReadIbeaconConfig(LEDevice device, String userId, String paswd);

	public abstract void oneKeyFlashDeleteKey(LEDevice device, String userId, String paswd, int startIndex, String keyCode);

	/**
	 * Major and minor values are each given as a maximum and a minimum, with a bleSerial string
	 * where other methods take a user id.
	 */
	public abstract void oneKeySetIbeaconConfig(LEDevice device, String bleSerial, String paswd, int majorMax, int majorMin, int minorMax, int minorMin);

	public abstract void oneKeySetIbeaconUUID(LEDevice device, String bleSerial, String paswd, String uuid);

	public abstract void oneKeyRegisteDevice(LEDevice device, String userId, String paswd, String registryCode);

	/**
	 * Takes the user sign as an int, unlike BlueLockPubImp.openLockWithUserSign, which takes a
	 * String and a lock mode.
	 */
	public abstract void oneKeyopenLockWithUserSign(LEDevice device, String userId, int usersign);

	public abstract void oneKeySetDefaultDevice(LEDevice device, String userId, String paswd);
	
	/**
	 * Needs only the device, with no credentials.
	 */
	public abstract void oneKeyDisconnectDevice(LEDevice device);

	public abstract void oneKeyOpenDevice(LEDevice device, String userId, String paswd);

	/**
	 * Overload adding opMode, like the notifyMode overload of BlueLockPubImp.openDevice.
	 */
	public abstract void oneKeyOpenDevice(LEDevice device, String userId, String paswd, int opMode);

	/**
	 * Passes a whole list of unit ids, while deletion takes a single unit and a vat value.
	 */
	public abstract void oneKeyConfCommunityUnit(LEDevice device, String userId, String paswd, List unitId);

	public abstract void oneKeyDelCommunityUnit(LEDevice device, String userId, String paswd, int unit, int vat);

	public abstract void oneKeyReadCommunityUnit(LEDevice device, String userId, String paswd, int vat);

	public abstract void oneKeyReadDeviceUnit(LEDevice led, String padding, String paswd);

	public abstract void oneKeyConfDeviceIdAndUnit(LEDevice led, String padding, String paswd, int inCardType, int outCardType, String unitId);

	public abstract void oneKeyReadOpenRecord(LEDevice led, String padding, String paswd, int openCount);

	public abstract void oneKeyDelOpenRecord(LEDevice led, String padding, String paswd, int endVaild);

	public abstract void oneKeyReadGPRSAPN(LEDevice device, String userId, String paswd);

	public abstract void oneKeySetGPRSAPN(LEDevice device, String userId, String paswd, String strApn);

	/**
	 * Variant that takes an appId string on top of padding and password.
	 */
	public abstract void oneKeyOpenDeviceEx(LEDevice led, String padding, String paswd, String appId);


}
