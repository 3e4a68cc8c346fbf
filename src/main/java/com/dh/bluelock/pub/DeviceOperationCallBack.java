/*
 * Holds the parameters of one pending lock operation and drives that operation over a Bluetooth
 * connection. Callers construct it with the facade, target device and password, then fill in
 * whichever fields the chosen operationType needs through the setters before the connection
 * reports its services. When servicefoundCallBack reports success with system init, it dispatches
 * on operationType to the matching BlueLockPub command using those fields. Most result callbacks
 * then disconnect the device and null the reference, so a repeated callback does nothing. Password
 * and card key reads instead page through the device one index at a time, and the disconnect
 * callback unregisters the facade's current operation callback.
 */
package com.dh.bluelock.pub;

import com.dh.bluelock.imp.BlueLockPubCallBackBase;
import com.dh.bluelock.object.LEDevice;
import com.dh.bluelock.service.BluetoothBoardService;
import com.dh.bluelock.util.Constants;
import com.dh.bluelock.util.FrameCodec;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 针对一个操作设备接口的代理回调
 */

final class DeviceOperationCallBack extends BlueLockPubCallBackBase {
	/**
	 * Facade through which every command and disconnect in this class is issued; it also supplies
	 * the Bluetooth service, the handler and the last-disconnect timestamp.
	 */
	final BlueLockPub pub;
	
	/**
	 * Short form with no user or extra info; operationType 4 makes servicefoundCallBack read
	 * device info.
	 */
	public DeviceOperationCallBack(BlueLockPub blupub,LEDevice device,String password)
	{
		pub=blupub;
		this.device=device;
		this.devicePassword=password;
		operationType=4;
		resetState();
	}
	
	/**
	 * General form; operation selects the branch taken in servicefoundCallBack, and other
	 * parameters it needs must be set through the setters before services are found.
	 */
	public DeviceOperationCallBack(BlueLockPub blupub,LEDevice device,String password,String userId,String extra,int operation)
	{
		pub=blupub;
		this.device=device;
		this.devicePassword=password;
		this.userId=userId;
		this.extraInfo=extra;
		this.operationType=operation;
		resetState();
	}
	/**
	 * Clears the paging counters, so a password and card key read (case 6) starts at index 0
	 * unless setPaswdNum changes it.
	 */
	private void resetState()
	{
		paswdNum=0;
		paswdTotal=0;
	}
	public final void setOperateCount(int operateCount) {
		this.operateCount = operateCount;
	}

	public final void setDeleteIndex(int deleteIndex) {
		this.deleteIndex = deleteIndex;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}

	public final void setValidDate(Date validDate) {
		this.validDate = validDate;
	}

	public final void setFlashKeyList(List flashKeyList) {
		this.flashKeyList = flashKeyList;
	}



	/**
	 * Gates readDeviceInfoCallBack: while false, a device info result only disconnects and no key
	 * date frame is sent.
	 */
	public final void setReady(boolean ready) {
		this.ready = ready;
	}

	public final void setServerAddress(int[] serverAddress) {
		this.serverAddress = serverAddress;
	}

	@Override
	public final void addPaswdAndCardKeyCallBack(int resultCode) {
		// Nulling device after disconnecting makes a second delivery of this result a no-op; the
		// same pattern recurs in most result callbacks below.
		if (device != null) {			
			pub.disconnectDevice(device);
			device = null;
		}
	}

	public final void setSignIndex(int signIndex) {
		this.signIndex = signIndex;
	}

	public final void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public final void setClockTime(Date clockTime) {
		this.clockTime = clockTime;
	}

	public final void setFlashAddItems(List flashAddItems) {
		this.flashAddItems = flashAddItems;
	}

	public final void setKeyType(int keyType) {
		this.keyType = keyType;
	}

	public final void setKeyValue(String keyValue) {
		this.keyValue = keyValue;
	}

	public final void setCardList(List cardList) {
		this.cardList = cardList;
	}

	@Override
	public final void confCommunityUnitCallBack(int resultCode) {
		if (device != null) {
			pub.disconnectDevice(device);
			device = null;
		}
	}

	@Override
	public final void confDeviceIdAndUnitCallBack(int resultCode) {
		if (device != null) {
			pub.disconnectDevice(device);
			device = null;
		}
	}

	@Override
	public final void configServerCallBack(int resultCode) {
		if (device != null) {
			pub.disconnectDevice(device);
			device = null;
		}
	}	
	@Override
	public final void configWifiCallBack(int resultCode) {
		if (device != null) {
			pub.disconnectDevice(device);
			device = null;
		}
	}
	@Override
	public final void configWifiHeartBeatCallBack(int resultCode) {
		if (device != null) {
			pub.disconnectDevice(device);
			device = null;
		}		
	}

	public final void setKeyAuthority(int keyAuthority) {
		this.keyAuthority = keyAuthority;
	}

	public final void setDevicePassword(String devicePassword) {
		this.devicePassword = devicePassword;
	}

	public final void setPasswordList(List passwordList) {
		this.passwordList = passwordList;
	}

	@Override
	public final void delCommunityUnitCallBack(int resultCode) {
		if (device != null) {
			pub.disconnectDevice(device);
			device = null;
		}
	}

	@Override
	public final void delLockRecordCallBack(int resultCode) {
		// Base handling of the result runs first, then the link is dropped.
		super.delLockRecordCallBack(resultCode);
		if (device != null) {
			pub.disconnectDevice(device);
			device = null;
		}
	}

	@Override
	public final void deletePaswdAndCardKeyCallBack(int resultCode) {
		if (device != null) {
			pub.disconnectDevice(device);
			device = null;
		}
	}

	@Override
	public final void disconnectDeviceCallBack(int reasonCode, int i) {
		// Records when the link dropped on the shared facade.
		pub.lastDisconnectTime =System.currentTimeMillis();
		// Unregisters whatever callback the facade currently holds as operationCallBack, which is
		// not necessarily this instance.
		this.pub.removeResultCallBack(pub.operationCallBack);
		// operateLockMode is inherited state; it returns to scan mode once the link is gone.
		operateLockMode = Constants.OPERATE_LOCK_MODE_SCAN;
		// Drops any queued handler message with what 25, so it cannot fire after the disconnect.
		pub.handler.removeMessages(25);
	}

	public final void setKeyFlags(int keyFlags) {
		this.keyFlags = keyFlags;
	}

	public final void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public final void setIndexList(List indexList) {
		this.indexList = indexList;
	}

	public final void setKeyCount(int keyCount) {
		this.keyCount = keyCount;
	}

	public final void setNewName(String newName) {
		this.newName = newName;
	}

	public final void setOperationType(int operationType) {
		this.operationType = operationType;
	}

	public final void setFlashDeleteData(String flashDeleteData) {
		this.flashDeleteData = flashDeleteData;
	}

	public final void setPaswdNum(int paswdNum) {
		this.paswdNum = paswdNum;
	}

	public final void setServerDomain(String serverDomain) {
		this.serverDomain = serverDomain;
	}

	public final void setConfigMode(int configMode) {
		this.configMode = configMode;
	}

	public final void setIbeaconUuid(String ibeaconUuid) {
		this.ibeaconUuid = ibeaconUuid;
	}

	public final void setConfigDelay(int configDelay) {
		this.configDelay = configDelay;
	}

	public final void setRegisterCode(String registerCode) {
		this.registerCode = registerCode;
	}

	public final void setConfigRetry(int configRetry) {
		this.configRetry = configRetry;
	}

	public final void setUserSign(String userSign) {
		this.userSign = userSign;
	}

	public final void setConfigFlags(int configFlags) {
		this.configFlags = configFlags;
	}

	public final void setAccessLabel(String accessLabel) {
		this.accessLabel = accessLabel;
	}

	public final void setConfigOffset(int configOffset) {
		this.configOffset = configOffset;
	}

	@Override
	public final void modifyDeviceNamCallBack(int resultCode) {
		if (device != null) {
			pub.disconnectDevice(device);
			device = null;
		}
	}

	@Override
	public final void modifyDevicePasswordCallBack(int resultCode) {
		if (device != null) {			
			pub.disconnectDevice(device);	
			device = null;			
		}
	}

	public final void setHeartBeatCount(int heartBeatCount) {
		this.heartBeatCount = heartBeatCount;
	}

	public final void setHeartBeatInterval(int heartBeatInterval) {
		this.heartBeatInterval = heartBeatInterval;
	}


	@Override
	public final void openCloseDeviceCallBack(int resultCode, int deviceStatus,
			String... args) {
		// Device type is parsed as hexadecimal, so "2" or "02" both give 2. For that type the
		// connection stays open after an open or close result. A non-hex type string makes
		// parseInt throw NumberFormatException.
		if (device != null && 2 == Integer.parseInt(device.getDeviceType(), 16)) {
			return;
		}
		if (device != null) {			
			// Unlike the other callbacks, this one disconnects through the facade's current device
			// rather than passing the stored device.
			pub.disconnectCurrentDevice();
			device = null;			
		}				
	}

	public final void setOpenMode(int openMode) {
		this.openMode = openMode;
	}

	public final void setFlashKeyIndex(int flashKeyIndex) {
		this.flashKeyIndex = flashKeyIndex;
	}

	public final void setServerPort(int serverPort) {
		this.serverPort = serverPort;
	}

	@Override
	public final void readClockCallBack(int resultCode, int year, int month,
			int day, int hour, int minute, int second) {
		if (device != null) {
			pub.disconnectDevice(device);
			device = null;
		}
	}

	@Override
	public final void readCommunityUnitCallBack(int resultCode,
			int smallCommunityNum, int flag, List smallCommunityNoList) {
		if (device != null) {
			pub.disconnectDevice(device);
			device = null;
		}
	}

	@Override
	public final void readDeviceConfigCallBack(int resultCode, int mode,
			int delay, int retry, int flags) {

		// Values are stored only on success, so a failed read keeps the previous config. A later
		// case 11 dispatch on this instance sends whatever these fields then hold.
		if (resultCode == 0) {
			this.configDelay = delay;
			this.configRetry = retry;
			this.configFlags = flags;
			this.configMode = mode;
		}
		if (device != null) {
			pub.disconnectDevice(device);
			device = null;
		}
	}

	/**
	 * Same handling as the five-argument form; the extra value is ignored.
	 */
	@Override
	public final void readDeviceConfigCallBack(int resultCode, int mode,
			int delay, int retry, int flags,int extra) {

		if (resultCode == 0) {
			this.configDelay = delay;
			this.configRetry = retry;
			this.configFlags = flags;
			this.configMode = mode;
		}
		if (device != null) {
			pub.disconnectDevice(device);
			device = null;
		}
	}

	@Override
	public final void readDeviceInfoCallBack(int resultCode,
			String deviceInfo, int flag) {
		// Disconnects without nulling device, so later callbacks still see the device and will
		// disconnect it again.
		if (!ready) {
			pub.disconnectDevice(device);
			return;
		}
		BluetoothBoardService blue = pub.bluetoothService;
		// With no service or no live connection, nothing is sent and the connection is left as it
		// is.
		if (blue == null) {
			return;
		}
		if(Constants.STATE_CONNECTED == blue.getConnectionState()) {
			Calendar cal = Calendar.getInstance();
			// Calendar.MONTH is zero-based, hence the +1: a March clock gives 2 + 1 = 3. The frame
			// carries the device info, the stored password and the current local time.
			blue.sendData(FrameCodec.buildKeyDateFrame(deviceInfo, devicePassword,
					cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
					cal.get(Calendar.DATE), cal.get(Calendar.HOUR_OF_DAY),
					cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND)));
		}

	}

	@Override
	public final void readDeviceUnitCallBack(int resultCode,
			String communityUnit, String deviceMemo) {
		if (device != null) {
			pub.disconnectDevice(device);
			device = null;
		}
	}


	@Override
	public final void readGPRSAPNCallBack(int resultCode, String APN) {	
		super.readGPRSAPNCallBack(resultCode, APN);
		if (device != null) {
			pub.disconnectDevice(device);
			device = null;
		}		
	}

	@Override
	public final void readInputStatusCallBack(int resultCode, int inputStatus) {
		if (device != null) {
			pub.disconnectDevice(device);
			device = null;
		}
	}

	@Override
	public final void readLockRecordCallBack(int resultCode, int recordTotal,
			int recordNum, List lockRerordList) {
		super.readLockRecordCallBack(resultCode, recordTotal, recordNum,
				lockRerordList);
		if (device != null) {
			pub.disconnectDevice(device);
			device = null;
		}
	}

	@Override
	public final void readPaswdAndCardKeyCallBack(int resultCode,
			int paswdTotal, int paswdNum, String paswdList, int flag) {
		// resultCode is not checked; a total of zero ends the read at once.
		if (paswdTotal == 0) {
			pub.disconnectDevice(device);
		} else {
			// The device reports how far it has got. For example, total 3 with num 1 requests
			// index 2, and num 3 reaches the else branch and disconnects.
			this.paswdNum = paswdNum;
			this.paswdTotal = paswdTotal;
			if (paswdNum < paswdTotal) {
				BluetoothBoardService blue = pub.bluetoothService;
				if (blue == null) {
					// A missing service returns without disconnecting, and a lost connection
					// simply stops the paging.
					return ;
				}
				if(Constants.STATE_CONNECTED == blue.getConnectionState()) {
					// Paging uses the password stored on the device object, not devicePassword.
					pub.readPaswdAndCardKey(device, device.getDeviceId(), device.getDevicePsw(),(this.paswdNum+1));
				}
			}
			else 
			{
				pub.disconnectDevice(device);
			}
		}

	}

	@Override
	public final void readVerInfoCallBack(int resultCode, String verInfo,
			String deviceInfo, int flag) {
		if (device != null) {
			pub.disconnectDevice(device);
			device = null;
		}
	}

	@Override
	public final void registeDeviceCallBack(int resultCode) {		
		if (device != null) {
			pub.disconnectDevice(device);
			device = null;
		}
	}

	@Override
	public final void resetDeviceCallBack(int resultCode) {

			if (device != null) {
				pub.disconnectDevice(device);
				device = null;
			}
	}

	public final void setIbeaconInterval(int ibeaconInterval) {
		this.ibeaconInterval = ibeaconInterval;
	}

	@Override
	public final  void servicefoundCallBack(int resultCode, int isSystemInit)  {
		// Only a successful discovery on an initialised system triggers a command. Otherwise
		// nothing is sent and the connection is not closed here.
		if (resultCode == 0 && isSystemInit == 1) {


			// Values without a case (13, 18, 26 to 31, 47, above 54, and others) send nothing.
			// Most cases dereference device, so setLeDevice or a constructor must have supplied
			// one.
			switch (operationType) {
			case 1:
				pub.openDevice(device, device.getDeviceId(), devicePassword);				
                break;							

			case 2:
				pub.openDeviceUserId(device, device.getDeviceId(), devicePassword, userId, userSign);
				break;
			case 3:
				pub.openDeviceExt(device , userId, extraInfo);
				break;
			case 4:
				pub.readDeviceInfo(device,devicePassword);
				break;
			case 5:
				pub.addPaswdAndCardKey(device, device.getDeviceId(), devicePassword, keyType, userId, keyValue,
						keyAuthority, keyFlags, keyCount);
				break;
			case 6:
				// Starts reading at paswdNum, which is 0 after construction.
				// readPaswdAndCardKeyCallBack then continues the paging.
				pub.readPaswdAndCardKey(device, device.getDeviceId(), device.getDevicePsw(),(paswdNum));
				break;
			case 7:
				pub.deletePaswdAndCardKey(device, device.getDeviceId(), devicePassword, deleteIndex, userId);
				break;
			case 8:
				pub.modifyDevicePassword(device, device.getDeviceId(), devicePassword, newPassword);
				break;
			case 9:
				pub.modifyDeviceName(device, device.getDeviceId(), devicePassword, newName);
				break;
			case 10:
				pub.openLockWithUserSign(device, extraInfo, signIndex);
				break;
			case 11:
				// configOffset defaults to 0, so the offset variant, which takes no device object,
				// is chosen unless a negative offset was set.
				if (configOffset >= 0) {
					pub.setDeviceConfigWithOffset(device.getDeviceId(), devicePassword, configMode, configDelay, configRetry, configFlags,configOffset);
					break;
				}
				pub.setDeviceConfig(device, device.getDeviceId(), devicePassword, configMode, configDelay, configRetry, configFlags);
				break;
			case 12:
				pub.closeDevice(device,device.getDeviceId(), devicePassword);
				break;
			case 14:
				pub.readVerInfo(device);
				break;
			case 15:
				pub.configWifiHeartBeat(device, device.getDeviceId(), devicePassword, heartBeatCount, heartBeatInterval);
				break;
			case 16:
				pub.openDevice(device, device.getDeviceId(), devicePassword,openMode);
				break;
			case 17:
				pub.flashAddKey(device, device.getDeviceId(), devicePassword,flashKeyIndex, flashKeyList, flashAddItems);
				break;
			case 19:
				pub.flashDeleteKey(device, device.getDeviceId(), devicePassword, flashKeyIndex, flashDeleteData);
				break;
			case 20:
				pub.readIbeaconConfig(device, device.getDeviceId(), devicePassword);
				break;
			case 21:
				pub.setIbeaconConfig(device, device.getDeviceId(), devicePassword, ibeaconInterval, ibeaconTxPower, ibeaconRssi, ibeaconFlag);
				break;
			case 22:
				pub.setIbeaconUUID(device, device.getDeviceId(), devicePassword, ibeaconUuid);
				break;
			case 23:
				pub.readDeviceConfig(device, device.getDeviceId(), devicePassword);
				break;
			case 24:
				pub.readClock(device, device.getDeviceId(), devicePassword);
				break;
			case 25:
				{
					// clockTime must be set beforehand, because Calendar.setTime on null throws.
					// Month is shifted by +1 as in the device info frame.
					Calendar cal = Calendar.getInstance();
					cal.setTime(clockTime);
					pub.setClock(device, device.getDeviceId(), devicePassword,
							cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
							cal.get(Calendar.DATE), cal.get(Calendar.HOUR_OF_DAY),
							cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
				}					
				break;
			case 32:
				// serverAddress must hold at least four elements, passed in order as separate
				// arguments; a shorter array throws ArrayIndexOutOfBoundsException.
				pub.configServer(device, device.getDeviceId(), devicePassword, serverPort,
						serverAddress[0], serverAddress[1], serverAddress[2], serverAddress[3], serverDomain);
				break;
			case 33:
				pub.setDefaultDevice(device, device.getDeviceId(), devicePassword);
				break;
			case 34:
				pub.registeDevice(device, device.getDeviceId(), devicePassword, registerCode);
				break;
			case 35:
				// Cases 35 to 44 pass only the device id and password, not the device object.
				pub.setAccessLiftNo(device.getDeviceId(), devicePassword, accessCode, accessIndex, accessLabel);
				break;
			case 36:
				pub.deleteAccessLiftNo(device.getDeviceId(), devicePassword);
				break;
			case 37:
				pub.setVisitorKey(device.getDeviceId(), devicePassword, keyType,userId,keyValue, validDate);
				break;
			case 38:
				pub.setVisitorTimeout(device.getDeviceId(), devicePassword, accessTimeout);
				break;
			case 39:
				pub.issueCards(device.getDeviceId(), devicePassword, cardList);
				break;
			case 40:
				pub.setAccessCount(device.getDeviceId(), devicePassword,accessCount, operateCount);
				break;
			case 41:
				// Only the first element of indexList is used, unboxed from Integer; an empty list
				// throws IndexOutOfBoundsException.
				pub.deleteCard(device.getDeviceId(), devicePassword, (Integer)indexList.get(0));
				break;
			case 42:
				pub.deleteCardCount(device.getDeviceId(), devicePassword, accessCount);
				break;
			case 43:
				pub.deleteAllCards(device.getDeviceId(), devicePassword);
				break;
			case 44:
				// Only the first entry of passwordList is used, cast to String.
				pub.deleteCardKey(device.getDeviceId(), devicePassword, (String)passwordList.get(0));
				break;
			case 45:
				pub.readDeviceUnit(device, devicePassword);
				break;
			case 46:
				// Reuses the keyType, keyCount and keyValue fields as its arguments.
				pub.confDeviceIdAndUnit(device, devicePassword, keyType, keyCount, keyValue);
				break;
			case 48:
				pub.readCommunityUnit(device, devicePassword, accessIndex);
				break;
			case 49:
				// The whole indexList is passed here, unlike case 41.
				pub.confCommunityUnit(device, devicePassword, indexList);
				break;
			case 50:
				pub.delCommunityUnit(device, devicePassword, accessCode, accessIndex);
				break;
			case 51:
				pub.readOpenRecord(device, devicePassword, operateCount);
				break;
			case 52:
				pub.delOpenRecord(device, devicePassword, operateCount);
				break;
			case 53:
				pub.readGPRSAPN(device, devicePassword);
				break;
			case 54:
				pub.setGPRSAPN(device, devicePassword, keyValue);
				break;
			}
			
		}

	}

	@Override
	public final void setClockCallBack(int resultCode) {					
		if (device != null) {
			pub.disconnectDevice(device);
			device = null;
		}		
	}

	@Override
	public final void setDefaultDeviceCallBack(int resultCode) {		
		if (device != null) {
			pub.disconnectDevice(device);
			device = null;
		}		
	}

	@Override
	public final void setDeviceConfigCallBack(int resultCode) {
		if (device != null) {
			pub.disconnectDevice(device);
			device = null;
		}
		
	}

	@Override
	public final void setGPRSAPNCallBack(int resultCode) {
		// Base handling of the result runs before the link is dropped.
		super.setGPRSAPNCallBack(resultCode);
		if (device != null) {
			pub.disconnectDevice(device);
			device = null;
		}		
	}	

	@Override
	public final void setLeDevice(LEDevice device) {
		// Replaces the target used by every dispatch and disconnect; a null here makes most switch
		// cases throw and the disconnect callbacks skip.
		this.device = device;
	}

    /**
     * ibeacon 配置参数
     */
    private int ibeaconInterval;

	/**
	 * This and the two setters below feed case 21 only.
	 */
	public final void setIbeaconTxPower(int ibeaconTxPower) {
		this.ibeaconTxPower = ibeaconTxPower;
	}

	public final void setIbeaconRssi(int ibeaconRssi) {
		this.ibeaconRssi = ibeaconRssi;
	}

	public final void setIbeaconFlag(int ibeaconFlag) {
		this.ibeaconFlag = ibeaconFlag;
	}

	/**
	 * Sent by case 21 together with ibeaconInterval; the defaults are 0 unless set.
	 */
	private int ibeaconTxPower;
    private int ibeaconRssi;
    private int ibeaconFlag;
    /**
     * 用户自定义的uuid号
     */
    private String ibeaconUuid;


    /**
     * 注册控制板的内部代码
     */
    private String registerCode;

	/**
	 * accessCode and accessIndex feed cases 35 and 50, and accessIndex alone also feeds case 48.
	 */
	public final void setAccessCode(int accessCode) {
		this.accessCode = accessCode;
	}

	public final void setAccessIndex(int accessIndex) {
		this.accessIndex = accessIndex;
	}

    private int accessCode;
    private int accessIndex;

    private String accessLabel;

    /**
     * 访客超时
     */
    private int accessTimeout;

	public final void setAccessTimeout(int accessTimeout) {
		this.accessTimeout = accessTimeout;
	}
               /*
     * 发卡卡列表
     */
    private List cardList;
    /**
     * accessCount feeds cases 40 and 42. operateCount feeds cases 40, 51 and 52.
     */
    private int accessCount;
    private int operateCount;

	public final void setAccessCount(int accessCount) {
		this.accessCount = accessCount;
	}

	/*
     *密码列表
     */
    private List passwordList;
    /**
     * Read by case 41 for its first element and by case 49 as a whole.
     */
    private List indexList;



	/*
     *修改密码
     */
    private String newPassword;
    /**
     * 设备新的名字
     */
    private String newName;
    /*
     * 用户钥匙
     */
    private String userSign;

	/**
     * 删除编号
     */
    private int deleteIndex;

	/*
     *钥匙类型
     */
    private int keyType;
    /**
     * 用户
     */
    private String userId;
    /*
     *密码
     */
    private String keyValue;

	/*
     *钥匙权限
     */
    private int keyAuthority;
    /*
     *钥匙标志位
     */
    private int keyFlags;
    /*
     *钥匙次数
     */
    private int keyCount;
    /**
     * Passed by case 10 together with extraInfo.
     */
    private int signIndex;
    /**
     * 扩展用户开门信息
     */
    private String extraInfo;
    /**
     * 操作类型
     */
    private int operationType;
	/**
	 * Negative values select the device-object form of setDeviceConfig in case 11.
	 */
	private int configOffset;

	/**
	 * heartBeatCount and heartBeatInterval are used only by case 15.
	 */
	private int heartBeatCount;
	
	private int heartBeatInterval;

	/**
	 * 开关门密码
	 */
	private String devicePassword;

	/**
	 * 指定开门方式
	 */
	private int openMode;

	/**
	 * 写入擦除FLASH的起始地址
	 */
	private int flashKeyIndex;

	/**
	 * 组网模块IP地址
	 */
	private int[] serverAddress;
	
	/**
	 * 密码、卡密钥匙数目
	 */
	private int paswdNum;

	/**
	 * 密码、卡密钥匙总数
	 */
	private int paswdTotal;

	/**
	 * 设置/修改配置项
	 */
	private int configMode;
	/**
	 * Filled by the setters or by a successful readDeviceConfigCallBack; case 11 sends them with
	 * configMode.
	 */
	private int configDelay;
	private int configRetry;
	private int configFlags;

	/**
	 * 组网模块远程服务器的域名或者IP
	 */
	private String serverDomain;
	
	/**
	 * 远程服务器端口号
	 */
	private int serverPort;

    /**
     * Payload for case 19, sent with flashKeyIndex.
     */
    private String flashDeleteData;

	/**
	 * 用来设置系统时间值
	 */
	private Date clockTime;

	/**
	 * Used with flashAddItems by case 17.
	 */
	private List flashKeyList;

	/**
	 * 操作的设备
	 */
	private LEDevice device;

	/**
	 * 增加或修改的密码集合
	 */
	private List flashAddItems;

	/**
	 * Used only by case 37.
	 */
	private Date validDate;

	/**
	 * Defaults to false, so a device info read ends in a disconnect unless setReady(true) was
	 * called.
	 */
	private boolean ready;
}
