/*
 * Declares the listener a caller implements to receive the outcomes of lock operations. It also
 * inherits the methods of BlueLockPubCallBackExt, so an implementer must supply both sets. The
 * scanners in this package call scanDeviceCallBack once for each accepted advertisement, and
 * ScanEndHandler calls scanDeviceEndCallBack when a scan ends; both pass a result of 0.
 */
package com.dh.bluelock.callback;

import com.dh.bluelock.object.LEDevice;

/**
 * 蓝牙回调
 */
public interface BlueLockPubCallBack extends BlueLockPubCallBackExt {
    void onBleInit(int status);

    /**
     * Both scan callbacks call this for each device that passes the name and type filters. They
     * pass a result of 0, and the rssi argument is the same value already stored on the device.
     */
    void scanDeviceCallBack(LEDevice device, int result, int rssi);

    //扫描设备完成回调
    void scanDeviceEndCallBack(int result);

    //连接设备回调
    void connectingDeviceCallBack(int result);

    void connectDeviceCallBack(int result, int device);

    void disconnectDeviceCallBack(int result, int device);

    void servicefoundCallBack(int result, int device);

    //读取信息回调
    void readDeviceInfoCallBack(int result, String packet, int value);

    void readVerInfoCallBack(int result, String hardwareVersion, String softwareVersion, int value);

    void readDeviceConfigCallBack(int result, int transPower, int transFre, int selectedChannel, int selectMode);

    /**
     * This overload adds a timeInterval value to the five-argument form, and an implementer must
     * provide both forms.
     */
    void readDeviceConfigCallBack(int result, int transPower, int transFre, int selectedChannel, int selectMode, int timeInterval);

    void readClockCallBack(int result, int year, int month, int day, int hour, int minute, int second);

    //开锁、关锁回调
    void openCloseDeviceCallBack(int result, int openCloseStatus, String... typAndIndex);

    //读取输入状态回调
    void readInputStatusCallBack(int result, int inputStatus);

    //设备配置回调
    void configServerCallBack(int result);

    void configWifiCallBack(int result);

    void modifyDeviceNamCallBack(int result);

    void setDeviceConfigCallBack(int result);

    void modifyDevicePasswordCallBack(int result);

    void resetDeviceCallBack(int result);

    void registeDeviceCallBack(int result);

    //添加、删除密码和卡回调
    void addPaswdAndCardKeyCallBack(int result);

    void deletePaswdAndCardKeyCallBack(int result);

    //读取密码卡回调
    void readPaswdAndCardKeyCallBack(int result, int recordLength, int total, String packet, int typ);

    void setClockCallBack(int result);
}
