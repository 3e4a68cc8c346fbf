/*
 * Declares further listener methods for unit, community, lock-record, APN, Wi-Fi heartbeat and
 * flash key operations, each receiving an int result. BlueLockPubCallBack extends it, so one
 * listener object receives both sets.
 */
package com.dh.bluelock.callback;

import java.util.List;

public interface BlueLockPubCallBackExt {
    void readDeviceUnitCallBack(int result, String packet, String commandType);

    void confDeviceIdAndUnitCallBack(int result);

    /**
     * The list is a raw List, so its element type is not checked and implementers must cast the
     * elements themselves.
     */
    void readCommunityUnitCallBack(int result, int recordLength, int total, List list);

    void confCommunityUnitCallBack(int result);

    void delCommunityUnitCallBack(int result);

    void readLockRecordCallBack(int result, int recordLength, int total, List list);

    void delLockRecordCallBack(int result);

    void configWifiHeartBeatCallBack(int result);

    void setGPRSAPNCallBack(int result);

    void readGPRSAPNCallBack(int result, String apn);

    void setDefaultDeviceCallBack(int result);

    void flashAddKeyCallBack(int result);

    void flashDeleteKeyCallBack(int result);

    void flashReadKeyWithIndexCallBack(int result);
}
