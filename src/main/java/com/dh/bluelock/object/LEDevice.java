/*
 * Holds one Bluetooth LE device's address, name parts, stored credentials and signal values, and
 * carries them between Android components as a Parcel. When built from a raw name (orgName), the
 * type, id and name getters each cut a fixed slice from orgName on first use while their field is
 * still empty, then keep it. writeToParcel and readParcel must list fields in the same order.
 */
package com.dh.bluelock.object;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

public class LEDevice implements Parcelable{
	private String id;
	private String deviceType;
	private String deviceId;
	private String deviceName;
	private String deviceAddr;
	private String deviceAlias;
	private String devicePsw;
	private int rssi;
	private int rssiLevel;
	private int bondState;
	private int visibility;
	private String params;
	private String userId;
	private String orgName;
	/**
	 * Split point in orgName: names of at least 10 chars hold a 2-char type, an 8-char id (chars 2
	 * to 9), and the name from char 10 on.
	 */
	private final int DEVICE_NAME_MIN_LENGTH = 10;
	
	/**
	 * Android reads this public static CREATOR field to rebuild instances from a Parcel.
	 */
	public final static Parcelable.Creator CREATOR = new LEDeviceCreator();
	
	/**
	 * Text fields start empty so the lazy getters can test isEmpty; params, userId and orgName
	 * stay null.
	 */
	public LEDevice(){
		id = "";
		deviceId = "";
		deviceType = "";
		deviceName = "";
		deviceAddr = "";
		deviceAlias = "";
		devicePsw = "";
		rssi = 0;
		rssiLevel = 0;
		bondState = BluetoothDevice.BOND_NONE;
	}
	
	/**
	 * These defaults are overwritten at once, since readParcel fills every field.
	 */
	LEDevice(Parcel parcel) {
		deviceName = "";
		deviceType = "";
		deviceId = "";
		readParcel(parcel);
	}
	
	/**
	 * 仅提供初始化地址与名称时使用
	 * @param deviceAddr 地址
	 * @param orgName 名称
	 */
	public LEDevice(String deviceAddr, String orgName) {
		this();
		this.deviceAddr = deviceAddr;
		this.orgName = orgName;
		// orgName must be non-null here. A short name such as "Lock01" (6 chars) becomes
		// deviceName whole, with no type or id.
		if (this.orgName.length() < DEVICE_NAME_MIN_LENGTH) {
			deviceName = this.orgName;
			deviceId = "";
			deviceType = "";
		}
	}

	/**
	 * orgName stays null, so the getters derive nothing and return these values as given.
	 */
	public LEDevice(String id, String deviceName, String deviceAddr, String deviceAlias, String devicePsw) {
		this();
		this.id = id;
		this.deviceName = deviceName;
		this.deviceAddr = deviceAddr;
		this.devicePsw = devicePsw;
		this.deviceAlias = deviceAlias;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	public int getBondState() {
		return bondState;
	}

	public String getDeviceAddr() {
		return deviceAddr;
	}

	public String getDeviceAlias() {
		return deviceAlias;
	}

	public String getDeviceId() {
		// For orgName "AB12345678Door" this caches "12345678"; setting the id back to ""
		// re-enables derivation.
		if ((deviceId.isEmpty()) && (null != orgName) && (orgName.length() >= DEVICE_NAME_MIN_LENGTH)) 
			deviceId = orgName.substring(2, 10);
		return deviceId;
	}

	public String getDeviceName() {
		// With "AB12345678Door" this yields "Door".
		if ((deviceName.isEmpty()) && (null != orgName) && (orgName.length() >= DEVICE_NAME_MIN_LENGTH))
			deviceName = orgName.substring(DEVICE_NAME_MIN_LENGTH, orgName.length());
		return deviceName;
	}

	public String getDevicePsw() {
		return devicePsw;
	}

	public String getDeviceType() {
		// Takes "AB" in the example above.
		if ((deviceType.isEmpty()) && (null != orgName) && (orgName.length() >= DEVICE_NAME_MIN_LENGTH) )
			deviceType = orgName.substring(0, 2);
		return deviceType;
	}

	public String getId() {
		return this.id;
	}

	public String getParams() {
		return this.params;
	}

	public int getRssi() {
		return this.rssi;
	}

	public int getRssiLevel() {
		return this.rssiLevel;
	}

	public String getUserId() {
		return this.userId;
	}

	public int getVisibility() {
		return this.visibility;
	}

	/**
	 * Must read in exactly the order writeToParcel writes, or every later value shifts.
	 */
	public void readParcel(Parcel parcel) {
		this.id = parcel.readString();
		this.deviceName = parcel.readString();
		this.deviceType = parcel.readString();
		this.deviceId = parcel.readString();
		this.deviceAddr = parcel.readString();
		this.deviceAlias = parcel.readString();
		this.devicePsw = parcel.readString();
		this.visibility = parcel.readInt();
		this.rssi = parcel.readInt();
		this.rssiLevel = parcel.readInt();
		this.orgName = parcel.readString();
		this.userId = parcel.readString();
		this.params = parcel.readString();
		this.bondState = parcel.readInt();
		
	}

	public void setBondState(int bondState) {
		this.bondState = bondState;
	}
	
	public void setDeviceAddr(String deviceAddr) {
		this.deviceAddr = deviceAddr;
	}

	public void setDeviceAlias(String deviceAlias) {
		this.deviceAlias = deviceAlias;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setDevicePsw(String devicePsw) {
		this.devicePsw = devicePsw;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public void setRssi(int rssi) {
		this.rssi = rssi;
	}

	public void setRssiLevel(int rssiLevel) {
		this.rssiLevel = rssiLevel;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setVisibility(int visibility) {
		this.visibility = visibility;
	}

	/**
	 * The end index is exclusive, so end - start is the length.
	 */
	public String substring(char[] chars, int start,
			int end) {
		return new String(chars, start, end - start);
	}
	
	public String toString() {
		// Uses the raw fields, so slices not yet derived by the getters show as empty.
		String str = "[ deviceId: " + this.deviceId + "deviceName: " + this.deviceName
				+ "deviceAddr: " + this.deviceAddr + "deviceAlias:+ "
				+ this.deviceAlias + "devicePsw: " + this.devicePsw
				+ "visibility: " + this.visibility + "rssi:" + this.rssi
				+ " rssiLevel:" + this.rssiLevel;
		return str;
	}
	
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(id);
		parcel.writeString(deviceName);
		parcel.writeString(deviceType);
		parcel.writeString(deviceId);
		parcel.writeString(deviceAddr);
		parcel.writeString(deviceAlias);
		parcel.writeString(devicePsw);
		parcel.writeInt(visibility);
		parcel.writeInt(rssi);
		parcel.writeInt(rssiLevel);
		// orgName travels too, so the receiver can still derive type, id and name.
		parcel.writeString(orgName);
		parcel.writeString(userId);
		parcel.writeString(params);
		parcel.writeInt(bondState);
	}
}
