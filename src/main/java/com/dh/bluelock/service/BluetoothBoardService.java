/*
 * Holds one GATT connection to a lock and carries hex frames both ways through one characteristic.
 * After initialize and connect, the GATT callback reports the connection, discovers services,
 * enables notifications on the characteristic and reports a successful descriptor write as
 * service-ready. sendData writes only once that characteristic is known, and each notification
 * becomes a trimmed hex frame, reported through the callback set by setCallBack.
 */
package com.dh.bluelock.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.IBinder;

import com.dh.bluelock.callback.DeviceStringCallBack;
import com.dh.bluelock.util.AesCipher;
import com.dh.bluelock.util.Constants;
import com.dh.bluelock.util.FrameCodec;

import java.util.UUID;

/**
 * The bound service that holds the GATT connection to one lock: it writes the SDK's frames to the lock and
 * hands each state change and received frame to its {@link DeviceStringCallBack}
 * (alias = Constants.ACTION_*, name = lock address, packet = state or hex frame).
 */
public class BluetoothBoardService extends Service {
	public static final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
	public static final UUID CHARACTERISTIC_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
	public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	private final IBinder binder = new BluetoothBoardBinder(this);
	private BluetoothAdapter adapter;
	private BluetoothGatt gatt;
	private BluetoothGattCharacteristic characteristic;
	private String address;
	/**
	 * Set to connecting by connect, to connected or disconnected by the GATT callback, and back to
	 * disconnected by close.
	 */
	private int connectionState = Constants.STATE_DISCONNECTED;
	private DeviceStringCallBack callBack;

	private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
			// Intermediate states such as connecting or disconnecting leave connectionState
			// unchanged, yet they are still reported with its current value.
			if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				connectionState = Constants.STATE_DISCONNECTED;
				// Without the characteristic, sendData refuses to write until a later service
				// discovery finds it again.
				characteristic = null;
			} else if (newState == BluetoothProfile.STATE_CONNECTED) {
				connectionState = Constants.STATE_CONNECTED;
			}
			report(Constants.ACTION_CONN_DEIVCE, String.valueOf(connectionState));
			// Discovery starts only after the connected report has gone out, so a client sees the
			// connection before the service-ready report.
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				g.discoverServices();
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt g, int status) {
			// If the lock lacks this service, characteristic is left as it was rather than
			// cleared.
			BluetoothGattService service = g.getService(SERVICE_UUID);
			if (service != null) {
				characteristic = service.getCharacteristic(CHARACTERISTIC_UUID);
			}
			// Notifications are enabled on the phone first; only when that succeeds is the
			// descriptor written, and its result arrives in onDescriptorWrite.
			if (characteristic != null && g.setCharacteristicNotification(characteristic, true)) {
				// the lock notifies only once its client configuration says so
				BluetoothGattDescriptor config = characteristic.getDescriptor(CLIENT_CONFIG_UUID);
				if (config != null && config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
					g.writeDescriptor(config);
				}
			}
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
			// A failed descriptor write reports nothing, so the client never receives the
			// service-ready report for this connection.
			if (status == BluetoothGatt.GATT_SUCCESS) {
				report(Constants.ACTION_SERVICE_ACTION, "");
			}
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
			byte[] value = c.getValue();
			// With encryption on, the first 3 bytes stay plain hex, and decrypt gets the whole
			// array with the count of bytes after them.
			String packet = Constants.NEED_ENCRYPT_OR_DECRYPT
					? FrameCodec.toHexPrefix3(value) + AesCipher.decrypt(value, value.length - 3)
					: FrameCodec.toHexString(value);
			// cut the cipher's padding: sync header, length byte, then length bytes
			int end = 6 + 2 * Integer.parseInt(packet.substring(4, 6), 16);
			// Example: a length byte of 0x05 at hex characters 4 and 5 gives end 6 + 2 * 5 = 16,
			// so a 40-character packet is cut to 16; Math.min keeps a shorter packet whole.
			report(Constants.ACTION_DATA_ARRIVE, packet.substring(0, Math.min(end, packet.length())));
		}
	};

	private void report(String action, String packet) {
		if (callBack != null) {
			callBack.onStrings(action, address, packet);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public void setCallBack(DeviceStringCallBack callBack) {
		this.callBack = callBack;
	}

	public boolean initialize() {
		BluetoothManager manager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
		adapter = manager == null ? null : manager.getAdapter();
		return adapter != null;
	}

	public boolean connect(String addr) {
		if (adapter == null || addr == null) {
			return false;
		}
		close();
		BluetoothDevice device = adapter.getRemoteDevice(addr);
		address = addr;
		connectionState = Constants.STATE_CONNECTING;
		gatt = device.connectGatt(this, false, gattCallback);
		return gatt != null;
	}

	public void disconnect() {
		if (gatt != null) {
			// This only starts the disconnect: gatt stays open until close, and the new state
			// comes through onConnectionStateChange.
			gatt.disconnect();
		}
	}

	public void close() {
		if (gatt != null) {
			gatt.close();
			gatt = null;
		}
		connectionState = Constants.STATE_DISCONNECTED;
	}

	public int getConnectionState() {
		return connectionState;
	}

	/**
	 * Writes one frame (hex, without its sync header): the first 3 bytes go plain, the rest AES-encrypted.
	 */
	public boolean sendData(String frame) {
		// Returns false before service discovery has found the characteristic, or after a
		// disconnect has cleared it.
		if (gatt == null || characteristic == null) {
			return false;
		}
		String hex = Constants.CMD_HEADER_CLIENT_SERVER + frame;
		byte[] bytes = FrameCodec.hexToBytes(hex);
		// The first 6 hex characters of header plus frame stay plain; the rest is padded,
		// encrypted and placed after them, replacing the plain bytes built above.
		if (Constants.NEED_ENCRYPT_OR_DECRYPT) {
			byte[] body = AesCipher.encrypt(AesCipher.pad(hex.substring(6)));
			bytes = new byte[3 + body.length];
			System.arraycopy(FrameCodec.hexToBytes(hex.substring(0, 6)), 0, bytes, 0, 3);
			System.arraycopy(body, 0, bytes, 3, body.length);
		}
		characteristic.setValue(bytes);
		return gatt.writeCharacteristic(characteristic);
	}
}
