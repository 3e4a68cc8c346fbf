/*
 * Robolectric tests that drive BlueLockPub against a Host and LockStandIn lock objects, let time
 * pass with Host.idle and check the lines the recorder callback appends to log. Each line is a
 * callback name followed by its arguments in brackets, so tests compare the whole log, look up
 * single lines or count a prefix.
 */
package com.dh.bluelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;

import com.dh.bluelock.callback.BlueLockPubCallBack;
import com.dh.bluelock.object.LEDevice;
import com.dh.bluelock.pub.BlueLockPub;
import com.dh.bluelock.stubs.Host;
import com.dh.bluelock.stubs.LockStandIn;
import com.dh.bluelock.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Start, callbacks, scan, connection, time-outs and the phone's serial. */
@RunWith(RobolectricTestRunner.class)
public class BlueLockTest {
    private final List<String> log = new ArrayList<String>();
    private Host host;
    private BlueLockPub pub;
    private LockStandIn lock;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        pub = BlueLockPub.bleLockInit(host.app);
        pub.setResultCallBack(Host.recorder(log));
        lock = new LockStandIn("00:11:22:33:44:55", "01", "A1B2C3D4", "Door", -50);
    }

    /**
     * Counts by prefix: "scanDeviceEndCallBack" does not start with "scanDeviceCallBack", so the
     * two kinds are counted apart.
     */
    private long count(String prefix) {
        return log.stream().filter(s -> s.startsWith(prefix)).count();
    }

    @Test
    public void startSwitchesBluetoothOn() {
        // Bluetooth starts off, so bleInit has to switch it on.
        host.adapter.disable();
        assertEquals(Constants.METHOD_OK, pub.bleInit(host.app));
        Host.idle(100);
        assertTrue(host.adapter.isEnabled());
        assertEquals("[onBleInit[0]]", log.toString());
    }

    @Test
    public void aPhoneWithoutBleIsRefused() {
        // Without the low-energy feature, bleInit refuses and the callback gets -4 instead of 0.
        Shadows.shadowOf(host.app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        assertEquals(Constants.METHOD_NOT_SUPPORT_BLE, pub.bleInit(host.app));
        assertEquals("[onBleInit[-4]]", log.toString());
    }

    @Test
    public void scanReportsEachLockAndTheEndOfThePeriod() {
        lock.advertise(host.adapter);
        new LockStandIn("00:11:22:33:44:66", "03", "B1B2C3D4", "Gate", -70).advertise(host.adapter);
        // An advertiser with empty type and id is not counted, so three advertisers give two scan
        // reports.
        new LockStandIn("00:11:22:33:44:77", "", "", "Phone", -40).advertise(host.adapter);
        pub.scanDevice(1000);
        Host.idle(500);
        assertEquals(2, count("scanDeviceCallBack"));
        assertTrue(log.toString().contains("00:11:22:33:44:66"));
        // At 500 ms the 1000 ms period is still running; at 1100 ms it has ended exactly once.
        assertEquals(0, count("scanDeviceEndCallBack"));
        Host.idle(600);
        assertEquals(1, count("scanDeviceEndCallBack[0]"));
    }

    @Test
    public void aScanStoppedAndStartedAgainRunsItsWholeNewPeriod() {
        pub.scanDevice(1000);
        Host.idle(500);
        pub.stopScanDevice();
        // Restarting at 500 ms drops the first period: nothing ends at 1100 ms, and one end
        // arrives only 1000 ms after the restart.
        pub.scanDevice(1000);
        Host.idle(600);
        assertEquals(0, count("scanDeviceEndCallBack"));
        Host.idle(500);
        assertEquals(1, count("scanDeviceEndCallBack[0]"));
    }

    @Test
    public void connectAndDisconnect() {
        lock.advertise(host.adapter);
        LEDevice device = new LEDevice(lock.address, lock.type + lock.id + lock.name);
        pub.connectDevice(device);
        Host.idle(500);
        // Connecting yields exactly these three reports, in this order.
        assertEquals("[connectingDeviceCallBack[0], connectDeviceCallBack[0, 2], servicefoundCallBack[0, 1]]",
                log.toString());
        assertEquals(Constants.STATE_CONNECTED, pub.getDeviceStatus(device));
        assertEquals(device, pub.getOperateLEDevice());
        pub.disconnectDevice(device);
        // Waiting well past any time-out shows that the disconnect is the only further report.
        Host.idle(10000);
        assertEquals("disconnectDeviceCallBack[0, 0]", log.get(3));
        assertEquals(4, log.size());
        assertEquals(Constants.STATE_DISCONNECTED, pub.getDeviceStatus(device));
    }

    @Test
    public void aLockThatNeverAnswersTimesOutOnEveryEnabledCallback() {
        List<String> added = new ArrayList<String>();
        List<String> removed = new ArrayList<String>();
        BlueLockPubCallBack gone = Host.recorder(removed);
        pub.addResultCallBack(Host.recorder(added));
        pub.addResultCallBack(gone);
        // A callback added and then removed must receive nothing.
        pub.removeResultCallBack(gone);
        pub.connectDevice(new LEDevice("00:11:22:33:44:99", "01C1C2C3C4Away"));
        // The time-out falls between 7000 and 9000 ms and reports -6 in both fields, also to added
        // callbacks.
        Host.idle(7000);
        assertFalse(log.contains("connectDeviceCallBack[-6, -6]"));
        Host.idle(2000);
        assertTrue(log.contains("connectDeviceCallBack[-6, -6]"));
        assertTrue(added.contains("connectDeviceCallBack[-6, -6]"));
        assertEquals(Collections.emptyList(), removed);
    }

    @Test
    public void anApnSetTheLockLeavesUnansweredEndsInTheTimeOutCode() {
        lock.advertise(host.adapter);
        // With answers cleared, the APN set must end in -6, the same code the connect time-out
        // reports.
        lock.answers = false;
        pub.oneKeySetGPRSAPN(new LEDevice(lock.address, lock.type + lock.id + lock.name), "", lock.password, "3gnet");
        Host.idle(6000);
        assertTrue(log.toString(), log.contains("setGPRSAPNCallBack[-6]"));
    }

    @Test
    public void theBleSerialIsEightHexDigitsThatStay() {
        String serial = pub.getBleSerial();
        // Eight uppercase hex digits, the same on each call.
        assertTrue(serial.matches("[0-9A-F]{8}"));
        assertEquals(serial, pub.getBleSerial());
    }
}
