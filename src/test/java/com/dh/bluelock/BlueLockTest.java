package com.dh.bluelock;

import static org.junit.Assert.assertEquals;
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
import java.util.List;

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

    @Test
    public void oneKeyOpenOpensTheLock() {
        pub.bleInit(host.app);
        Host.idle(100);
        lock.advertise(host.adapter);
        pub.scanDevice(1000);
        Host.idle(1500);
        System.out.println(log);
        LEDevice dev = new LEDevice(lock.address, lock.type + lock.id + lock.name);
        pub.oneKeyOpenDevice(dev, dev.getDeviceId(), "12345678");
        Host.idle(2000);
        System.out.println(log);
        assertTrue(lock.open);
    }
}
