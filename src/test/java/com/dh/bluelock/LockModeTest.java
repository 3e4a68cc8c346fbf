/*
 * Robolectric tests of setLockMode and beacon scanning: two advertising locks, near and far, are
 * matched against the app's entries built by listed. Each test checks which lock opens, the
 * reported result or the operated device, and how scanning continues.
 */
package com.dh.bluelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dh.bluelock.object.LEDevice;
import com.dh.bluelock.pub.BlueLockPub;
import com.dh.bluelock.stubs.Host;
import com.dh.bluelock.stubs.LockStandIn;
import com.dh.bluelock.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Hands-free unlock by scanning and the beacon scan. */
@RunWith(RobolectricTestRunner.class)
public class LockModeTest {
    private final List<String> log = new ArrayList<String>();
    private Host host;
    private BlueLockPub pub;
    private final LockStandIn near = new LockStandIn("00:11:22:33:44:55", "01", "A1B2C3D4", "Near", -40);
    /**
     * near advertises at -40 and far at -60; the listed thresholds below are set around these.
     */
    private final LockStandIn far = new LockStandIn("00:11:22:33:44:66", "01", "B1B2C3D4", "Far", -60);

    @Before
    public void setUp() throws Exception {
        host = new Host();
        pub = BlueLockPub.bleLockInit(host.app);
        pub.setResultCallBack(Host.recorder(log));
    }

    /** The app's entry for one of its locks: id, password, user id and the weakest RSSI it accepts. */
    private static LEDevice listed(LockStandIn lock, String userId, int weakest) {
        // Only the password goes in through the constructor; the other constructor fields stay
        // empty.
        LEDevice device = new LEDevice("", "", "", "", lock.password);
        device.setDeviceId(lock.id);
        device.setUserId(userId);
        device.setRssi(weakest);
        return device;
    }

    @Test
    public void stepScanOpensTheListedLockThatIsNearEnough() {
        near.advertise(host.adapter);
        far.advertise(host.adapter);
        // far is listed with -50 but advertises at -60, weaker than accepted; near is listed with
        // -70 and advertises at -40, so only near opens.
        pub.setLockMode(Constants.LOCK_MODE_MANUL, Arrays.asList(listed(far, "", -50), listed(near, "u1", -70)), true);
        Host.idle(3000);
        assertTrue(near.open);
        assertFalse(far.open);
        assertTrue(log.toString(), log.contains("openCloseDeviceCallBack[0, 1, []]"));
        assertTrue(near.records.get(0).startsWith("017531"));
    }

    @Test
    public void stepScanEndsInNineWhenNoListedLockIsNearEnough() {
        near.advertise(host.adapter);
        // A threshold of -30 is stronger than near's -40, so the mode ends in -9.
        pub.setLockMode(Constants.LOCK_MODE_ONCE, Arrays.asList(listed(near, "", -30)), true);
        Host.idle(5000);
        assertFalse(near.open);
        assertTrue(log.toString(), log.contains("openCloseDeviceCallBack[-9, 0, []]"));
    }

    @Test
    public void continuousScanFindsTheListedLockAndKeepsScanning() {
        far.advertise(host.adapter);
        near.advertise(host.adapter);
        // far at -60 passes the -70 threshold; by 13500 ms two scan periods have ended, so
        // scanning went on after the find.
        pub.setLockMode(Constants.LOCK_MODE_AUTO, Arrays.asList(listed(far, "", -70)), true);
        Host.idle(7000);
        assertEquals(far.address, pub.getOperateLEDevice().getDeviceAddr());
        Host.idle(6500);
        assertEquals(2, log.stream().filter(s -> s.startsWith("scanDeviceEndCallBack")).count());
    }

    @Test
    public void beaconScanReportsOnlyBeacons() {
        near.advertise(host.adapter);
        // Type 20 is the beacon here; the type 01 lock is not reported.
        new LockStandIn("00:11:22:33:44:77", "20", "C1C2C3C4", "Beacon", -50).advertise(host.adapter);
        pub.scanBeaconDevice(1000, false);
        Host.idle(1500);
        assertEquals(1, log.stream().filter(s -> s.startsWith("scanDeviceCallBack")).count());
        assertTrue(log.toString().contains("00:11:22:33:44:77"));
    }
}
