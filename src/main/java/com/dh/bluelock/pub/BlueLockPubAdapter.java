/*
 * Provides an abstract base whose methods have empty bodies or return fixed defaults (0 or null),
 * so a subclass overrides only the operations it actually performs. The methods fall into two
 * groups. Direct calls such as openDevice, scanDevice and configServer do nothing here. Every
 * method whose name starts with oneKey ignores its arguments and only calls the abstract preOneKey
 * hook. No state is kept: callbacks, devices and parameters passed in are all dropped.
 */
package com.dh.bluelock.pub;

import android.content.Context;

import com.dh.bluelock.callback.BlueLockPubCallBack;
import com.dh.bluelock.imp.BlueLockPubImp;
import com.dh.bluelock.imp.OneKeyInterface;
import com.dh.bluelock.object.LEDevice;

import java.util.Date;
import java.util.List;

/**
 * Abstract only because preOneKey has no body. Any method a subclass leaves alone returns normally
 * with no effect and reports nothing to any callback, so a missing override shows up as silence
 * rather than an error.
 */
public abstract class BlueLockPubAdapter implements BlueLockPubImp,OneKeyInterface {

    /**
     * 初始化SDK
     * @param context 上下文
     * @return 0
     */
    public int bleInit(Context context){
        // The context is never read, so this returns 0 for any argument, null included.
        return 0;
    }

    public String getBleSerial() {
        // Always null here; callers must handle null unless a subclass overrides this.
        return null;
    }
    /**
     * The one hook that each oneKey method in this class calls before returning. It takes no
     * arguments, so an implementation cannot tell which operation or device triggered it. A
     * subclass that overrides a oneKey method without calling super skips the hook.
     */
    public abstract void preOneKey();

    /**
     * The keys list is a raw List, so no element type is checked; nothing is stored either.
     */
    public void setLockMode(int mode,List keys,boolean showDtila){}
    /**
     * No operated device is tracked here, so this is null for every call.
     */
    public LEDevice getOperateLEDevice(){return null;}

    /**
     * The duration is ignored and no scan starts, which leaves stopScanDevice below with nothing
     * to stop.
     */
    public void scanDevice(int sec){}

    public void stopScanDevice(){}

    /**
     * None of the three callback methods keeps a list. A callback passed in is never invoked by
     * this class, and removing one that was never added is harmless.
     */
    public void setResultCallBack(BlueLockPubCallBack cb){}

    public void addResultCallBack(BlueLockPubCallBack cb){}

    public void removeResultCallBack(BlueLockPubCallBack cb){}

    public void connectDevice(LEDevice lokDevice){}

    public void disconnectDevice(LEDevice dev){}

    public void registeDevice(LEDevice lokDevice,String lockPassword,String superUserId,String deviceNum){}

    public void resetDevice(LEDevice lokDevice,String lockPassword,String superUserId){}

    /**
     * Returns 0 for any device, null included, because no device is queried.
     */
    public int getDeviceStatus(LEDevice lokDevice){return 0;}

    public void setDefaultDevice(LEDevice lokDevice,String lockPassword,String superUserId) {}

    public void modifyDeviceName(LEDevice lokDevice,String lockPassword,String superUserId,String name){}

    public void  modifyDevicePassword(LEDevice lokDevice,String oldPassword,String superUserId,String password){}

    public void  readInputStatus(LEDevice lokDevice,String lockPassword,String superUserId){}
    
    public void  openDevice(LEDevice lokDevice,String lockPassword,String superUserId){}
    /**
     * Same as the three-argument overload except for the extra time value, which is ignored as
     * well.
     */
    public void  openDevice(LEDevice lokDevice,String lockPassword,String superUserId,int time){}
    public void  openDeviceUserId(LEDevice lokDevice,String lockPassword,String superUserId,String openUserId,String openUserName){}
    public void  closeDeviceUserId(LEDevice lokDevice,String lockPassword,String superUserId,String openUserId){}
    public void  openDeviceExt(LEDevice lokDevice,String lockPassword,String superUserId){}

    public void  closeDevice(LEDevice lokDevice,String lockPassword,String superUserId){}
    
    public void  openLockWithUserSign(LEDevice lokDevice,String lockPassword,int userSign){}

    public void  readPaswdAndCardKey(LEDevice lokDevice,String lockPassword,String superUserId,int pageId){}

    /**
     * All nine parameters are ignored; nothing is sent or validated.
     */
    public void  addPaswdAndCardKey(LEDevice lokDevice,String lockPassword,String superUserId,int type,String key,String startTime,int dateCount,int day,int startIndex){}

    public void  deletePaswdAndCardKey(LEDevice lokDevice,String lockPassword,String superUserId,int type,String key){}

    public void  flashAddKey(LEDevice lokDevice,String lockPassword,String superUserId,int startIndex,List keyIdList,List keyStrList){}
    
    public void  flashDeleteKey(LEDevice lokDevice,String lockPassword,String superUserId,int startIndex,String keyId){}
    

    public void  setDeviceConfig(LEDevice lokDevice,String superPassword,String superUserId,int openTimeOut,int versionEnabled,int openClockEnabled,int addKeyRequireSuperKey){}

    public void readDeviceConfig(LEDevice lokDevice,String lockPassword,String superUserId){}

    public void  readDeviceInfo(LEDevice lokDevice,String lockPassword){}

    public void  readVerInfo(LEDevice lokDevice){}

    public void  setClock(LEDevice lokDevice,String lockPassword,String superUserId,int year,int month,int day,int hour,int minute,int second){}

    public void  readClock(LEDevice lokDevice,String lockPassword,String superUserId){}

    public void  configWifiSSID(LEDevice lokDevice,String lockPassword,String superUserId,String ssid){}

    /**
     * Only calls preOneKey; the four config values are discarded. The overload at the later
     * oneKeyConfigDevice takes five ints instead, and the compiler picks between them by argument
     * count.
     */
    public void  oneKeyConfigDevice(LEDevice lokDevice,String lockPassword,String superUserId,int lowVoltHour,int openDealy,int langId,int openType){
        preOneKey();
    }

    public void oneKeyOpenDevice(LEDevice lokDevice,String lockPassword,String superUserId){
        preOneKey();
    }

    /**
     * Differs from the three-argument overload only by openTimeOut, which is ignored; both just
     * call preOneKey.
     */
    public void oneKeyOpenDevice(LEDevice lokDevice,String lockPassword,String superUserId,int openTimeOut){
        preOneKey();
    }

    public void oneKeyOpenDeviceEx(LEDevice lokDevice,String lockPassword,String superUserId,String onekeyTemp){
        preOneKey();
    }

    public void  oneKeyDisconnectDevice(LEDevice lokDevice){
        preOneKey();
    }

    public  void oneKeyOpenDeviceUserId(LEDevice lokDevice,String lockPassword,String superUserId,String openUserId,String openUserName){
    	preOneKey();
    }


    public void oneKeyServiceConfigDevice(LEDevice lokDevice,String lockPassword,String superUserId,int visitType,int functions) {
        preOneKey();
    }

    public void oneKeyRegisteDevice(LEDevice lokDevice,String lockPassword,String superUserId,String deviceNum){
        preOneKey();
    }

    public void oneKeyChangeDevName(LEDevice lokDevice,String lockPassword,String superUserId,String newName){
        preOneKey();
    }

    /**
     * The string arguments come in the order old, super, new, unlike modifyDevicePassword, where
     * superUserId sits between the old and new passwords.
     */
    public void oneKeyChangeDevPsw(LEDevice lokDevice,String oldPsw,String superPsw,String newPsw){
        preOneKey();
    }

    public void oneKeySetDefaultDevice(LEDevice lokDevice,String lockPassword,String superUserId){
        preOneKey();
    }


    public void oneKeyConfCommunityUnit(LEDevice lokDevice,String lockPassword,String superUserId,List unitList){
        preOneKey();
    }

    public void oneKeyReadCommunityUnit(LEDevice lokDevice,String lockPassword,String superUserId,int serviceId){
        preOneKey();
    }

    public void oneKeyDelCommunityUnit(LEDevice lokDevice,String lockPassword,String superUserId,int serviceId,int unitId){
        preOneKey();
    }

    public void oneKeyConfDeviceIdAndUnit(LEDevice lokDevice,String lockPassword,String superUserId,int serviceId,int floorId,String doorName){
        preOneKey();
    }

    public void oneKeyReadDeviceConfig(LEDevice lokDevice,String lockPassword,String superUserId){
        preOneKey();
    }

    /**
     * oldState is ignored like every other argument here.
     */
    public void oneKeyReadDeviceInfo(LEDevice lokDevice,String lockPassword,boolean oldState){
        preOneKey();
    }

    public void oneKeyReadVerInfo(LEDevice lokDevice){
        preOneKey();
    }

    public void oneKeyReadDeviceUnit(LEDevice lokDevice,String lockPassword,String superUserId){
        preOneKey();
    }

    public void oneKeyReadPaswdAndCardKey(LEDevice lokDevice,String lockPassword,String superUserId,int startIndex){
        preOneKey();
    }

    /**
     * This overload takes a Date end time, while the next takes dateCount, day and startIndex. The
     * compiler chooses by signature, and both only call preOneKey.
     */
    public void oneKeyAddPaswdAndCardKey(LEDevice lokDevice,String lockPassword,String superUserId,int type,String key,String startTime, Date endTime){
        preOneKey();
    }

    public void oneKeyAddPaswdAndCardKey(LEDevice lokDevice,String lockPassword,String superUserId,int type,String key,String startTime, int dateCount,int day,int startIndex){
        preOneKey();
    }

    public void oneKeyDeletePaswdAndCardKey(LEDevice lokDevice,String lockPassword,String superUserId,int type,String key){
        preOneKey();
    }

    public void oneKeyFlashAddKey(LEDevice lokDevice,String lockPassword,String superUserId,int startIndex,List keyIdList,List keyStrList){
        preOneKey();
    }

    public void oneKeyFlashDeleteKey(LEDevice lokDevice,String lockPassword,String superUserId,int startIndex,String keyIdList){
        preOneKey();
    }

    public void oneKeyReadOpenRecord(LEDevice lokDevice,String lockPassword,String superUserId,int type){
        preOneKey();
    }

    public void oneKeyDelOpenRecord(LEDevice lokDevice,String lockPassword,String superUserId,int recordId){
        preOneKey();
    }

    public void oneKeyCloseDevice(LEDevice lokDevice,String lockPassword,String userId){
        preOneKey();
    }

    public void oneKeyopenLockWithUserSign(LEDevice lokDevice,String lockPassword,int userSign){
        preOneKey();
    }

    public void oneKeyReadClock(LEDevice lokDevice,String lockPassword,String userId){
        preOneKey();
    }



    /**
     * currentTime is never read, so a null Date passes without error.
     */
    public void oneKeySetClock(LEDevice lokDevice,String lockPassword,String superUserId,Date currentTime){
        preOneKey();
    }

    // 开启与关闭锁超时时间
    public void oneKeyConfigDevice(LEDevice lokDevice,String lockPassword,String superUserId,int openLockTimeout,int closeLockTimeout,int isDoubleOpenLock,int isSupportTouch,int lowPower){
        // Five-int overload, with open and close timeouts, double-open, touch and low-power
        // values; all are ignored before the hook call.
        preOneKey();
    }

    /**
     * Takes the same parameters as configServer below, but unlike it calls preOneKey. The four ip
     * parts, the port and addrs are not checked for range.
     */
    public void oneKeyConfigServer(LEDevice lokDevice,String lockPassword,String superUserId,int ip0,int ip1,int ip2,int ip3,int port,String addrs){
        preOneKey();
    }



    //IBeacon

    public void  oneKeySetIbeaconUUID(LEDevice lokDevice,String lockPassword,String superUserId,String uuid){
        // The UUID string is not parsed or validated here.
        preOneKey();
    }
    public void  oneKeySetIbeaconConfig(LEDevice lokDevice,String lockPassword,String superUserId,int majorId,int minorId,int advertiseCycle,int txPower){
        preOneKey();
    }
    public void oneKeyReadIbeaconConfig(LEDevice lokDevice,String lockPassword,String superUserId){
        preOneKey();
    }

    //4g DoorLock
    public void oneKeySetGPRSAPN(LEDevice lokDevice,String lockPassword,String superUserId,String apn){
        // The APN string is discarded; only the hook runs.
        preOneKey();
    }
    public void oneKeyReadGPRSAPN(LEDevice lokDevice,String lockPassword,String superUserId){
        preOneKey();
    }



    /**
     * No hook call and no effect; a subclass must override this to configure anything.
     */
    public void configServer(LEDevice lokDevice,String lockPassword,String superUserId,int ip0,int ip1,int ip2,int ip3,int port,String addrs){}
    public void configWifiPassword(LEDevice lokDevice,String lockPassword,String superUserId,String wifiPassword){}
    public void configWifiHeartBeat(LEDevice lokDevice,String lockPassword,String superUserId,int heartbeat,int timeout){}

    /**
     * 生成开门密码VisitCode
     */
    public String generateVisitCodeWithDate(String password, String superUserId, int deviceId, int floorId, Date startDate, Date endDate, Date cardEndDate) {
        // Returns null for any dates, so callers get no code unless this is overridden.
        return null;
    }
    /**
     * 生成开门密码VisitCode
     */
    public String generateVisitCodeWithDate(String password, String superUserId, Date cardEndDate , int deviceId, boolean isPermanent) {
        // Overloads the seven-argument version by argument types and order: cardEndDate comes
        // third here, then deviceId and a boolean. This one returns null as well.
        return null;
    }
    /**
     * 生成开门密码VisitCode
     */
    public String generateVisitCodeWithIds(String password, String superUserId, Date cardEndDate, int deviceId, int unitId, int hasCard, int isPermanent) {
        // hasCard and isPermanent are ints here, unlike the boolean in the overload above; the
        // result is still null.
        return null;
    }
    /**
     * 生成访客开门密码
     */
    public String generateVisitPassword(String password, String superUserId, int deviceId) {
        // Returns null; deviceId and both strings are unused.
        return null;
    }

    @Override
    public String toString() {
        // Inherits Object's text: the class name, an at sign and the hex hash code.
        return super.toString();
    }

    
    @Override
    protected Object clone() throws CloneNotSupportedException {
    	// Object.clone throws CloneNotSupportedException unless the runtime class implements
    	// Cloneable; when it does, the copy is shallow.
    	return super.clone();
    }

    @Override
    public boolean equals(Object obj) {
    	// Identity comparison, so two adapters are equal only when they are the same instance.
    	return super.equals(obj);
    }

    @Override
    protected void finalize() throws Throwable {
    	// Object.finalize does nothing, so this adds no cleanup.
    	super.finalize();
    }

    @Override
    public int hashCode() {
    	// Identity hash, consistent with the identity equals above.
    	return super.hashCode();
    }
}
