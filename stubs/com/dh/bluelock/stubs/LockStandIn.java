/*
 * Simulates a lock through Robolectric's Bluetooth shadows. advertise registers a scan result and
 * a connection interceptor. accept builds the GATT service and wraps the app's callback. answer
 * decrypts each written frame, checks its credential against the password (or the id for command
 * 3), updates in-memory state and returns an encrypted reply. Replies go out only while answers is
 * true and after notifications are switched on.
 */
package com.dh.bluelock.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.dh.bluelock.service.BluetoothBoardService;
import com.dh.bluelock.util.AesCipher;
import com.dh.bluelock.util.Constants;
import com.dh.bluelock.util.FrameCodec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the lock itself (a device, not part of the SDK): it advertises through Robolectric's Bluetooth
 * shadows, accepts the GATT connection, decrypts each frame the SDK writes and answers it in the same wire
 * format from its own state (password, clock, keys, settings, units, open records).
 */
public final class LockStandIn {
    public final String address;
    public final String type;
    public final String id;
    public String name;
    public int rssi;
    public String password = Constants.KEY_DEFAULT_PASSWORD;
    public boolean open;
    /** False: the lock takes each frame and never answers. */
    public boolean answers = true;
    public final List<String> keys = new ArrayList<String>();
    public final List<String> flashKeys = new ArrayList<String>();
    public final List<String> units = new ArrayList<String>();
    public final List<String> records = new ArrayList<String>();
    /** Settings by the command that sets them ("command/sub"), as that command's data. */
    public final Map<String, String> settings = new HashMap<String, String>();
    private final Calendar clock = Calendar.getInstance();
    private final Handler radio = new Handler(Looper.getMainLooper());
    private BluetoothDevice device;

    public LockStandIn(String address, String type, String id, String name, int rssi) {
        this.address = address;
        this.type = type;
        this.id = id;
        this.name = name;
        this.rssi = rssi;
        factorySettings();
    }

    private void factorySettings() {
        settings.put("6/0", "0001000200" + "0003");
        settings.put("36/0", "000A0003010001");
        settings.put("40/0", "0101" + "0000" + "00");
        settings.put("54/0", "05" + FrameCodec.toHexString("cmnet".getBytes()));
    }

    /** Starts advertising: call before the SDK starts its scan. */
    public void advertise(BluetoothAdapter adapter) {
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(type + id + name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, rssi, 0));
    }

    private void accept(final BluetoothGatt gatt) {
        final BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(
                BluetoothBoardService.CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        BluetoothGattService service = new BluetoothGattService(BluetoothBoardService.SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // the client configuration: the lock notifies only once the phone has switched notifications on
        final BluetoothGattDescriptor config = new BluetoothGattDescriptor(BluetoothBoardService.CLIENT_CONFIG_UUID,
                BluetoothGattDescriptor.PERMISSION_WRITE);
        characteristic.addDescriptor(config);
        service.addCharacteristic(characteristic);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(characteristic);
        final BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                app.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                app.onCharacteristicWrite(g, c, status);
                if (!answers || !Arrays.equals(config.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                    return;
                }
                final byte[] reply = answer(shadowOf(g).getLatestWrittenBytes());
                radio.post(() -> {
                    characteristic.setValue(reply);
                    app.onCharacteristicChanged(g, characteristic);
                });
            }
        });
        radio.post(() -> shadowOf(gatt).notifyConnection(address));
    }

    private static String timeCode(Calendar c) {
        int value = ((c.get(Calendar.YEAR) - 2000) << 26) + ((c.get(Calendar.MONTH) + 1) << 22)
                + (c.get(Calendar.DAY_OF_MONTH) << 17) + (c.get(Calendar.HOUR_OF_DAY) << 12)
                + (c.get(Calendar.MINUTE) << 6) + c.get(Calendar.SECOND);
        return FrameCodec.toPaddedHex(value, 8);
    }

    private static String hex2(int value) {
        return FrameCodec.toPaddedHex(value, 2);
    }

    private void record(String userHex, boolean opening) {
        String user = (userHex + "0000000000000000").substring(0, 16);
        records.add("01" + user + (opening ? "01" : "02") + timeCode(clock));
    }

    private static boolean removeMatching(List<String> list, String part, boolean prefix) {
        boolean found = false;
        for (Iterator<String> it = list.iterator(); it.hasNext();) {
            String entry = it.next();
            if (prefix ? entry.startsWith(part) : entry.contains(part)) {
                it.remove();
                found = true;
            }
        }
        return found;
    }

    /** The lock's firmware: one written frame in, one answer frame out. */
    byte[] answer(byte[] written) {
        String frame = FrameCodec.toHexPrefix3(written) + AesCipher.decrypt(written, written.length - 3);
        frame = frame.substring(0, 6 + 2 * FrameCodec.parseHex(frame.substring(4, 6)));
        String head = frame.substring(6, 12);
        int command = FrameCodec.parseHex(head.substring(0, 2));
        int sub = FrameCodec.parseHex(head.substring(2, 4));
        String credential = frame.substring(12, 20);
        String data = frame.substring(20, frame.length() - 2);
        String status = Constants.OPERATE_SUCESS_STATUS;
        String reply = "";
        if (!credential.equalsIgnoreCase(command == 3 ? id : password)) {
            status = Constants.OPERATE_PSW_ERR;
        } else {
            switch (command) {
            case 9: case 10: case 13: case 20:
                open = true;
                record(command == 9 || command == 10 || sub == 1 ? "" : data.substring(2), true);
                break;
            case 12: case 14:
                open = false;
                record(command == 12 ? "" : data.substring(2), false);
                break;
            case 3:
                reply = "0102" + "0203" + "01" + "0000";
                break;
            case 4: // the header of the clock frame the app answers with, then the card key version
                reply = "1300" + "00";
                break;
            case 37:
                reply = open ? "01" : "00";
                break;
            case 18:
                reply = hex2(clock.get(Calendar.YEAR) - 2000) + hex2(clock.get(Calendar.MONTH) + 1)
                        + hex2(clock.get(Calendar.DAY_OF_MONTH)) + hex2(clock.get(Calendar.HOUR_OF_DAY))
                        + hex2(clock.get(Calendar.MINUTE)) + hex2(clock.get(Calendar.SECOND));
                break;
            case 19:
                clock.set(2000 + FrameCodec.parseHex(data.substring(0, 2)), FrameCodec.parseHex(data.substring(2, 4)) - 1,
                        FrameCodec.parseHex(data.substring(4, 6)), FrameCodec.parseHex(data.substring(6, 8)),
                        FrameCodec.parseHex(data.substring(8, 10)), FrameCodec.parseHex(data.substring(10, 12)));
                break;
            case 15: {
                int page = FrameCodec.parseHex(data.substring(0, 2));
                int total = keys.size();
                reply = FrameCodec.toPaddedHex(total, 4) + hex2(Math.min(page, total))
                        + (page >= 1 && page <= total ? keys.get(page - 1) : "");
                break;
            }
            case 16:
                if (keys.contains(data)) {
                    status = Constants.OPERATE_KEY_EXIST;
                } else {
                    keys.add(data);
                }
                break;
            case 17:
                if (sub == 3) {
                    keys.clear();
                } else if (!removeMatching(keys, data, sub == 0)) {
                    status = Constants.OPERATE_KEY_EXIST;
                }
                break;
            case 32:
                flashKeys.add(data);
                break;
            case 34:
                if (!removeMatching(flashKeys, data.substring(2), false)) {
                    status = Constants.OPERATE_KEY_EXIST;
                }
                break;
            case 7:
                password = data;
                break;
            case 8:
                name = new String(FrameCodec.hexToBytes(data.substring(2, 2 + 2 * FrameCodec.parseHex(data.substring(0, 2)))));
                shadowOf(device).setName(type + id + name);
                break;
            case 11:
                open = false;
                keys.clear();
                flashKeys.clear();
                units.clear();
                records.clear();
                settings.clear();
                factorySettings();
                break;
            case 5: case 35: case 41: case 53: // reads of what 6, 36, 40 and 54 set
                reply = settings.get((command == 5 ? 6 : command == 35 ? 36 : command == 41 ? 40 : 54) + "/0");
                break;
            case 48:
                reply = "01" + hex2(units.size()) + hex2(units.size()) + String.join("", units);
                break;
            case 49:
                for (int i = 2; i < data.length(); i += 2) {
                    if (!units.contains(data.substring(i, i + 2))) {
                        units.add(data.substring(i, i + 2));
                    }
                }
                break;
            case 50:
                units.remove(data.substring(0, 2));
                break;
            case 51: {
                int count = Math.min(FrameCodec.parseHex(data.substring(0, 2)), records.size());
                reply = FrameCodec.toPaddedHex(records.size(), 4) + FrameCodec.toPaddedHex(count, 4)
                        + String.join("", records.subList(records.size() - count, records.size()));
                break;
            }
            case 52:
                records.clear();
                break;
            default: // the settings: 6, 21, 22, 23, 25, 36, 38, 39, 40, 54
                settings.put(command + "/" + sub, data);
                break;
            }
        }
        String body = head + credential + status + reply;
        String length = hex2(body.length() / 2 + 1);
        String plain = Constants.CMD_HEADER_SERVER_CLIENT + length + body + FrameCodec.checksum(length + body);
        byte[] cipher = AesCipher.encrypt(AesCipher.pad(plain.substring(6)));
        byte[] out = new byte[3 + cipher.length];
        System.arraycopy(FrameCodec.hexToBytes(plain.substring(0, 6)), 0, out, 0, 3);
        System.arraycopy(cipher, 0, out, 3, cipher.length);
        return out;
    }
}
