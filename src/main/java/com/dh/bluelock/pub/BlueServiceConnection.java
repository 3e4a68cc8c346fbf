/*
 * Hands the bound Bluetooth board service to the shared BlueLockPub: on connect it stores the
 * service, registers pub as its callback, initializes it, then connects to the stored device's
 * address. On disconnect it detaches the callback, closes the service, resets pub's connection
 * state and clears the reference.
 */
package com.dh.bluelock.pub;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.dh.bluelock.callback.DeviceStringCallBack;
import com.dh.bluelock.object.LEDevice;
import com.dh.bluelock.service.BluetoothBoardBinder;
import com.dh.bluelock.util.FrameCodec;

/**
 * Bluetooth connection
 */
final class BlueServiceConnection implements ServiceConnection {
	
	private final String tag;
	final BlueLockPub pub;
	private LEDevice device;

	public BlueServiceConnection(BlueLockPub blue,LEDevice leDevice) {
		pub = blue;
		tag="ServiceConn";
		device=leDevice;
	}

	@Override
	public final void onServiceConnected(ComponentName className,IBinder service) {
		
		// 这里是建立连接的时候，獲取到Service的实例，方便我们的调用。
		
			pub.bluetoothService =  ((BluetoothBoardBinder)service).getService();
			pub.bluetoothService.setCallBack(pub);
			// A failed initialize is only logged; the connect below is still attempted.
			if (!pub.bluetoothService.initialize()) {				
				Log.e(tag, "Unable to initialize Bluetooth");
			}
			// A null or empty address leaves the service bound but unconnected.
			if (device != null && device.getDeviceAddr() != null && !device.getDeviceAddr().isEmpty()) {
				pub.bluetoothService.connect(device.getDeviceAddr());
			}
		
	}

	@Override
	public final void onServiceDisconnected(ComponentName className) {
		if (pub.bluetoothService != null) {
			pub.bluetoothService.setCallBack((DeviceStringCallBack) null);
			FrameCodec.logDebug("onServiceDisconnected");
			pub.bluetoothService.close();
		}
		// Runs even when no service was stored, so pub's state is always reset.
		pub.resetConnectState();
		pub.bluetoothService= null;		
	}
}
