/*
 * Robolectric tests that run each one-key operation of BlueLockPub against one advertising
 * LockStandIn. They check both the result reported to the recorder and the lock's changed fields,
 * such as open, name, password, keys and settings. The run helper clears the log, starts one
 * operation, lets 3000 ms pass, requires the disconnect report and returns the bracketed arguments
 * of that operation's first report. Each test is therefore a chain of connect, operate and
 * disconnect rounds on the same lock state.
 */
package com.dh.bluelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dh.bluelock.object.LEDevice;
import com.dh.bluelock.pub.BlueLockPub;
import com.dh.bluelock.stubs.Host;
import com.dh.bluelock.stubs.LockStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/** One-key operations against the lock stand-in, each ending in a disconnect. */
@RunWith(RobolectricTestRunner.class)
public class LockOperationsTest {
    /**
     * The password the lock accepts; any other value, as in the wrong-password test, gets result
     * 4.
     */
    private static final String PSW = "12345678";
    private final List<String> log = new ArrayList<String>();
    private BlueLockPub pub;
    private LockStandIn lock;
    private LEDevice dev;

    @Before
    public void setUp() throws Exception {
        Host host = new Host();
        pub = BlueLockPub.bleLockInit(host.app);
        pub.setResultCallBack(Host.recorder(log));
        lock = new LockStandIn("00:11:22:33:44:55", "01", "A1B2C3D4", "Door", -50);
        lock.advertise(host.adapter);
        // The device id passed to open and close is read back from this device.
        dev = new LEDevice(lock.address, lock.type + lock.id + lock.name);
    }

    /** Runs one operation to its end and returns the result it reported (what follows "prefix["). */
    private String run(Runnable operation, String result) {
        // Clearing first keeps lines from an earlier round from matching this one.
        log.clear();
        operation.run();
        Host.idle(3000);
        // Every operation must end with a successful disconnect report.
        assertTrue(log.toString(), log.contains("disconnectDeviceCallBack[0, 0]"));
        for (String line : log) {
            // The added "[" makes the match exact, and the first matching line wins:
            // "openCloseDeviceCallBack[0, 1, []]" returns "[0, 1, []]", and later lines for the
            // same callback are ignored.
            if (line.startsWith(result + "[")) {
                return line.substring(result.length());
            }
        }
        throw new AssertionError(result + " not in " + log);
    }

    @Test
    public void openAndClose() {
        // The second field is 1 after an open and 2 after a close.
        assertEquals("[0, 1, []]", run(() -> pub.oneKeyOpenDevice(dev, dev.getDeviceId(), PSW), "openCloseDeviceCallBack"));
        assertTrue(lock.open);
        assertEquals("[0, 2, []]", run(() -> pub.oneKeyCloseDevice(dev, dev.getDeviceId(), PSW), "openCloseDeviceCallBack"));
        assertFalse(lock.open);
        // The overload with an extra argument and the Ex variant both report an open as well.
        assertEquals("[0, 1, []]", run(() -> pub.oneKeyOpenDevice(dev, dev.getDeviceId(), PSW, 2), "openCloseDeviceCallBack"));
        assertEquals("[0, 1, []]", run(() -> pub.oneKeyOpenDeviceEx(dev, "", PSW, "app1"), "openCloseDeviceCallBack"));
    }

    @Test
    public void aWrongPasswordGetsTheLocksErrorAndOpensNothing() {
        assertEquals("[4, 1, []]", run(() -> pub.oneKeyOpenDevice(dev, dev.getDeviceId(), "87654321"), "openCloseDeviceCallBack"));
        assertFalse(lock.open);
    }

    @Test
    public void infoAndVersion() {
        // Reading info with true also reports a clock set.
        assertEquals("[0, 130000, 0]", run(() -> pub.oneKeyReadDeviceInfo(dev, PSW, true), "readDeviceInfoCallBack"));
        assertTrue(log.contains("setClockCallBack[0]"));
        assertEquals("[0, 0102, 0203, 1]", run(() -> pub.oneKeyReadVerInfo(dev), "readVerInfoCallBack"));
    }

    @Test
    public void clockSetIsClockRead() {
        // GregorianCalendar counts months from 0, so the MAY set here is read back as month 5.
        Calendar time = new GregorianCalendar(2030, Calendar.MAY, 6, 7, 8, 9);
        assertEquals("[0]", run(() -> pub.oneKeySetClock(dev, "", PSW, time.getTime()), "setClockCallBack"));
        assertEquals("[0, 2030, 5, 6, 7, 8, 9]", run(() -> pub.oneKeyReadClock(dev, "", PSW), "readClockCallBack"));
    }

    @Test
    public void keysAreAddedReadPageByPageAndDeleted() {
        assertEquals("[0]", run(() -> pub.oneKeyAddPaswdAndCardKey(dev, "", PSW, 2, "123456", "01", 0, 0, 30),
                "addPaswdAndCardKeyCallBack"));
        // Adding the same key a second time reports 7.
        assertEquals("[7]", run(() -> pub.oneKeyAddPaswdAndCardKey(dev, "", PSW, 2, "123456", "01", 0, 0, 30),
                "addPaswdAndCardKeyCallBack"));
        assertEquals("[0]", run(() -> pub.oneKeyAddPaswdAndCardKey(dev, "", PSW, 3, "A1B2C3D4", "02",
                new GregorianCalendar(2031, 0, 1).getTime()), "addPaswdAndCardKeyCallBack"));
        run(() -> pub.oneKeyReadPaswdAndCardKey(dev, "", PSW, 0), "readPaswdAndCardKeyCallBack");
        List<String> pages = new ArrayList<String>();
        for (String line : log) {
            if (line.startsWith("readPaswdAndCardKeyCallBack")) {
                // Cuts each page line after its third field: "readPaswdAndCardKeyCallBack[0, 2, 0,
                // ..." keeps everything up to ", 0", and the list's own closing bracket ends the
                // expected string.
                pages.add(line.substring(0, line.indexOf(',', line.indexOf(',') + 1) + 3));
            }
        }
        assertEquals("[readPaswdAndCardKeyCallBack[0, 2, 0, readPaswdAndCardKeyCallBack[0, 2, 1, "
                + "readPaswdAndCardKeyCallBack[0, 2, 2]", pages.toString());
        // The line before the disconnect holds the card key: type 03, its code, then 02.
        assertTrue(log.get(log.size() - 2).contains(", 03A1B2C3D402"));
        assertEquals("[0]", run(() -> pub.oneKeyDeletePaswdAndCardKey(dev, "", PSW, 2, "123456"),
                "deletePaswdAndCardKeyCallBack"));
        // Two keys were added and one deleted, leaving one.
        assertEquals(1, lock.keys.size());
    }

    @Test
    public void flashKeys() {
        List<String> codes = Arrays.asList("A1B2");
        List<Object> until = Arrays.asList((Object) new GregorianCalendar(2031, 0, 1).getTime());
        // The flash operations are checked without run, by idling and then searching the log.
        pub.oneKeyFlashAddKey(dev, "", PSW, 1, codes, until);
        Host.idle(3000);
        assertTrue(log.contains("flashAddKeyCallBack[0]"));
        // type, count, then each code and its date: 2031 (31 << 26) + January (1 << 22) + day 1 (1 << 17)
        assertEquals("[0101A1B27C420000]", lock.flashKeys.toString());
        pub.oneKeyFlashDeleteKey(dev, "", PSW, 1, "A1B2");
        Host.idle(3000);
        assertTrue(log.contains("flashDeleteKeyCallBack[0]"));
        pub.oneKeyFlashDeleteKey(dev, "", PSW, 1, "A1B2");
        Host.idle(3000);
        // Deleting the same code again reports 7.
        assertTrue(log.contains("flashDeleteKeyCallBack[7]"));
    }

    @Test
    public void settings() {
        assertEquals("[0]", run(() -> pub.oneKeyConfigDevice(dev, "", PSW, 1, 20, 3, 1, 9), "setDeviceConfigCallBack"));
        assertEquals("[0, 1, 20, 3, 1, 9]", run(() -> pub.oneKeyReadDeviceConfig(dev, "", PSW), "readDeviceConfigCallBack"));
        assertEquals("[0]", run(() -> pub.oneKeyServiceConfigDevice(dev, "", PSW, 2, 0), "setDeviceConfigCallBack"));
        // The service config sets only the first two values; the other three read back as 0.
        assertEquals("[0, 2, 0, 0, 0, 0]", run(() -> pub.oneKeyReadDeviceConfig(dev, "", PSW), "readDeviceConfigCallBack"));
        assertEquals("[0]", run(() -> pub.oneKeyChangeDevName(dev, "", PSW, "Back"), "modifyDeviceNamCallBack"));
        assertEquals("Back", lock.name);
        // A non-ASCII name is stored and read back unchanged.
        assertEquals("[0]", run(() -> pub.oneKeyChangeDevName(dev, "", PSW, "T\u00fcr"), "modifyDeviceNamCallBack"));
        assertEquals("T\u00fcr", lock.name);
        assertEquals("[0]", run(() -> pub.oneKeySetDefaultDevice(dev, "", PSW), "setDefaultDeviceCallBack"));
        assertEquals("[0]", run(() -> pub.oneKeyRegisteDevice(dev, "", PSW, "861234567890123"), "registeDeviceCallBack"));
        assertEquals("[0]", run(() -> pub.oneKeyChangeDevPsw(dev, "", PSW, "11112222"), "modifyDevicePasswordCallBack"));
        assertEquals("11112222", lock.password);
    }

    @Test
    public void networkModule() {
        assertEquals("[0]", run(() -> pub.oneKeyConfigServer(dev, "", PSW, 8080, 30, 1, 0, 1, "lock.example"),
                "configServerCallBack"));
        // Before any set, the lock reports the APN cmnet.
        assertEquals("[0, cmnet]", run(() -> pub.oneKeyReadGPRSAPN(dev, "", PSW), "readGPRSAPNCallBack"));
        assertEquals("[0]", run(() -> pub.oneKeySetGPRSAPN(dev, "", PSW, "3gnet.example"), "setGPRSAPNCallBack"));
        assertEquals("[0, 3gnet.example]", run(() -> pub.oneKeyReadGPRSAPN(dev, "", PSW), "readGPRSAPNCallBack"));
    }

    @Test
    public void iBeacon() {
        assertEquals("[0]", run(() -> pub.oneKeySetIbeaconConfig(dev, "", PSW, 10, 20, 3, 40), "setDeviceConfigCallBack"));
        assertEquals("[0, 10, 20, 3, 40]", run(() -> pub.oneKeyReadIbeaconConfig(dev, "", PSW), "readDeviceConfigCallBack"));
        assertEquals("[0]", run(() -> pub.oneKeySetIbeaconUUID(dev, "", PSW, "FDA50693-A4E2-4FB1-AFCF-C6EB07647825"),
                "setDeviceConfigCallBack"));
        // The UUID is stored without dashes under "6/1".
        assertEquals("FDA50693A4E24FB1AFCFC6EB07647825", lock.settings.get("6/1"));
    }

    @Test
    public void communityAndDeviceUnits() {
        assertEquals("[0]", run(() -> pub.oneKeyConfCommunityUnit(dev, "", PSW, Arrays.asList(1, 2, 3)),
                "confCommunityUnitCallBack"));
        assertEquals("[0]", run(() -> pub.oneKeyDelCommunityUnit(dev, "", PSW, 2, 0), "delCommunityUnitCallBack"));
        // Units 1, 2 and 3 were configured and 2 deleted, so the read lists 01 and 03 as two-digit
        // hex.
        assertEquals("[0, 1, 2, [01, 03]]", run(() -> pub.oneKeyReadCommunityUnit(dev, "", PSW, 0),
                "readCommunityUnitCallBack"));
        assertEquals("[0]", run(() -> pub.oneKeyConfDeviceIdAndUnit(dev, "", PSW, 1, 2, "0203"),
                "confDeviceIdAndUnitCallBack"));
        assertEquals("[0, 0203000102, 29]", run(() -> pub.oneKeyReadDeviceUnit(dev, "", PSW), "readDeviceUnitCallBack"));
    }

    @Test
    public void openRecordsAreReadAndDeleted() {
        // The open with user id u1 leaves the record read below.
        run(() -> pub.oneKeyOpenDeviceUserId(dev, "", PSW, "u1", ""), "openCloseDeviceCallBack");
        String records = run(() -> pub.oneKeyReadOpenRecord(dev, "", PSW, 5), "readLockRecordCallBack");
        assertTrue(records, records.startsWith("[0, 1, 1, [01, 7531000000000000, 01, 20"));
        assertEquals("[0]", run(() -> pub.oneKeyDelOpenRecord(dev, "", PSW, 0), "delLockRecordCallBack"));
        // After deleting, the read reports no records.
        assertEquals("[0, 0, 0, []]", run(() -> pub.oneKeyReadOpenRecord(dev, "", PSW, 5), "readLockRecordCallBack"));
    }

    @Test
    public void directOperationsOnAConnectedLock() {
        // Direct operations need the connection made first, so run is not used here.
        pub.connectDevice(dev);
        Host.idle(500);
        pub.readInputStatus(dev, "", PSW);
        Host.idle(100);
        pub.openDevice(dev, "", PSW);
        Host.idle(100);
        pub.readInputStatus(dev, "", PSW);
        // Two requests are sent with no idle between them, and both are answered.
        pub.configWifiSSID(dev, "", PSW, "home");
        Host.idle(100);
        assertTrue(log.toString(), log.containsAll(Arrays.asList("readInputStatusCallBack[0, 0]",
                "openCloseDeviceCallBack[0, 1, []]", "readInputStatusCallBack[0, 1]", "configWifiCallBack[0]")));
        // The SSID is stored as its length, 04 for the four characters of home, followed by its
        // bytes.
        assertEquals("04686F6D65", lock.settings.get("21/0"));
    }
}
