/*
 * Runs the Bluetooth lock SDK against two simulated locks under Robolectric, then asks the pay
 * module for a WeChat payment, printing what each step's callback and promise record. Every call
 * is followed by show, which advances the main looper so queued radio work and timers run, then
 * prints and clears the log they share.
 */
package com.dh.bluelock.example;

import android.app.Activity;

import com.dh.bluelock.object.LEDevice;
import com.dh.bluelock.pub.BlueLockPub;
import com.dh.bluelock.stubs.Host;
import com.dh.bluelock.stubs.JsBridge;
import com.dh.bluelock.stubs.LockStandIn;
import com.facebook.react.bridge.ReactApplicationContext;
import com.garvivik.android.pay.PayModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The example (no test): an app drives two stand-in locks through the SDK, then asks for a WeChat payment.
 * Run it with the README's command; it prints what the callbacks and the promise receive.
 */
@RunWith(RobolectricTestRunner.class)
public class BlueLockExample {
    private final List<String> log = new ArrayList<String>();

    /**
     * Idling comes first because lock replies and timeouts are posted to the main looper; without
     * it, the log would print before they arrive.
     */
    private void show(String step, long millis) {
        Host.idle(millis);
        System.out.println("== " + step);
        for (String line : log) {
            System.out.println("   " + line);
        }
        log.clear();
    }

    @Test
    public void run() throws Exception {
        Host host = new Host();
        LockStandIn door = new LockStandIn("00:11:22:33:44:55", "01", "A1B2C3D4", "Door", -48);
        // Both locks advertise before the scan starts, so their scan results are ready for it.
        door.advertise(host.adapter);
        new LockStandIn("00:11:22:33:44:66", "03", "B1B2C3D4", "Gate", -71).advertise(host.adapter);

        BlueLockPub pub = BlueLockPub.bleLockInit(host.app);
        pub.setResultCallBack(Host.recorder(log));
        pub.bleInit(host.app);
        show("bleInit", 100);

        // Idles 2500 ms, 500 more than the 2000 passed to scanDevice, so a scan of that length
        // ends within the step.
        pub.scanDevice(2000);
        show("scanDevice(2000)", 2500);

        // The name is the same type + id + name string that advertise gives the device, here
        // 01A1B2C3D4Door.
        LEDevice device = new LEDevice(door.address, door.type + door.id + door.name);
        pub.connectDevice(device);
        show("connectDevice " + device.getDeviceAddr(), 500);
        pub.disconnectDevice(device);
        show("disconnectDevice", 500);

        // door.password is the lock's current password, which the lock checks against each frame's
        // credential.
        pub.oneKeyOpenDevice(device, device.getDeviceId(), door.password);
        show("oneKeyOpenDevice", 3000);
        pub.oneKeyReadClock(device, device.getDeviceId(), door.password);
        show("oneKeyReadClock", 3000);

        ReactApplicationContext react = new ReactApplicationContext(host.app);
        react.onResume(Robolectric.buildActivity(Activity.class).setup().get());
        Map<String, String> order = new HashMap<String, String>();
        order.put("appid", "wx0123456789abcdef");
        order.put("prepayid", "wx201410272009395522657a690389285100");
        order.put("package", "Sign=WXPay");
        new PayModule(react).onWxPay(JsBridge.map(order), JsBridge.promise(log));
        show("WXPayModule.onWxPay (WeChat is not installed here)", 0);
    }
}
