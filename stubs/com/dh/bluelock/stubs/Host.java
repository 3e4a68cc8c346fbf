package com.dh.bluelock.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.dh.bluelock.callback.BlueLockPubCallBack;
import com.dh.bluelock.pub.BlueLockPub;
import com.dh.bluelock.scan.BaseScanner;
import com.dh.bluelock.service.BluetoothBoardService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

/**
 * STAND-IN for the host app (not part of the SDK): what an Android app and its phone give the SDK inside a
 * Robolectric run - a BLE phone with Bluetooth permissions, the bound BluetoothBoardService, and a result
 * callback that writes down every result it receives.
 */
public final class Host {
    public final Application app = RuntimeEnvironment.getApplication();
    public final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    public Host() throws ReflectiveOperationException {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothBoardService.class),
                Robolectric.setupService(BluetoothBoardService.class).onBind(null));
        // a new app process: the SDK's singletons start afresh
        for (Class<?> type : new Class<?>[] { BlueLockPub.class, BaseScanner.class }) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** A result callback that adds "method[args]" to the log for each result. */
    public static BlueLockPubCallBack recorder(final List<String> log) {
        return (BlueLockPubCallBack) Proxy.newProxyInstance(Host.class.getClassLoader(),
                new Class<?>[] { BlueLockPubCallBack.class }, (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "equals":
                        return proxy == args[0];
                    case "toString":
                        return "recorder";
                    default:
                        log.add(method.getName() + Arrays.deepToString(args));
                        return null;
                    }
                });
    }

    /** Lets the phone's and the lock's radio time pass. */
    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
