/*
 * Drives BLE door locks for an Android app: it holds the Bluetooth adapter, a shared scanner and a
 * bound BluetoothBoardService, and turns each lock request into a hex frame sent through that
 * service. Every send arms a time-out message on timeoutHandler under the operation's number. When
 * the service hands a reply to onStrings, onFrame reads that number back, cancels the time-out and
 * parses the fields into the matching callback. Results fan out through dispatch to the single
 * result callback and to every enabled entry of callBackMap, which is also given to the scanner.
 * The one-key methods register a DeviceOperationCallBack for one operation code, then connect,
 * waiting first when the last disconnect was too recent.
 */
package com.dh.bluelock.pub;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.dh.bluelock.callback.BlueLockPubCallBack;
import com.dh.bluelock.callback.DeviceStringCallBack;
import com.dh.bluelock.imp.DeviceScanCallBack;
import com.dh.bluelock.imp.IBeaconInterface;
import com.dh.bluelock.imp.StepScanCallBack;
import com.dh.bluelock.object.LEDevice;
import com.dh.bluelock.scan.BaseScanner;
import com.dh.bluelock.service.BluetoothBoardService;
import com.dh.bluelock.util.Constants;
import com.dh.bluelock.util.FrameCodec;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/**
 * The SDK's entry: one instance per application ({@link #bleLockInit(Context)}).
 * Each lock operation sends one frame whose 3-byte command header starts with the operation's number in
 * {@link CallbackDispatchHandler} (the time-out message it arms), and the lock's answer comes back with the
 * same header through {@link #onStrings(String, String, String)}.
 */
public class BlueLockPub extends BlueLockPubAdapter implements IBeaconInterface, DeviceStringCallBack {
	/**
	 * Set once under the class lock in bleLockInit, so every caller shares this object and its
	 * handlers, listeners and bound service.
	 */
	static BlueLockPub instance;

	/**
	 * Time allowed from connectDevice until services are found (time-out message 1); frame
	 * operations and disconnectDevice use OPERATE_TIMEOUT instead.
	 */
	private static final int CONNECT_TIMEOUT = Constants.DELAY_TIME_8000;
	private static final int OPERATE_TIMEOUT = Constants.DELAY_TIME_5000;
	// a lock just left needs this long before it takes the next connection
	private static final int RECONNECT_DELAY = Constants.DELAY_TIME_500;

	/**
	 * Always the application context, because the private constructor is only called from
	 * bleLockInit with getApplicationContext, so the singleton does not keep an activity alive.
	 */
	private final Context context;
	BluetoothAdapter bluetoothAdapter;
	BluetoothBoardService bluetoothService;
	BlueLockPubCallBack callBack;
	/**
	 * Registered listeners; the value marks a listener as enabled and dispatch skips false
	 * entries, though only TRUE is put here. ConcurrentHashMap lets dispatch iterate while a
	 * callback adds or removes listeners without a ConcurrentModificationException, and it rejects
	 * null keys.
	 */
	final ConcurrentHashMap<BlueLockPubCallBack, Boolean> callBackMap = new ConcurrentHashMap<BlueLockPubCallBack, Boolean>();
	/**
	 * Listener of the latest one-key call; preOneKey unregisters it before oneKey registers the
	 * next, so at most one listener made by oneKey stays registered.
	 */
	DeviceOperationCallBack operationCallBack;
	/**
	 * Compared with the clock in start to space a new connection after the last disconnect.
	 */
	long lastDisconnectTime;
	/**
	 * Gets the delayed message 25 from disconnectCurrentDevice; its message numbers are separate
	 * from timeoutHandler's, so this 25 has nothing to do with the operation 25 frame.
	 */
	final Handler handler = new DisconnectHandler(this);
	/**
	 * Holds at most one kind of pending time-out per operation number: send and connectDevice arm
	 * them, onFrame and onStrings remove them when the matching answer arrives.
	 */
	private final Handler timeoutHandler = new CallbackDispatchHandler(this);
	/**
	 * Receives message 0 from start when a connection has to wait; the lock to connect is left in
	 * pendingParam.
	 */
	private final Handler messageHandler = new MessageHandler(this);
	/**
	 * Lock waiting for a delayed connection; each later delayed start overwrites it, so only the
	 * most recent lock waits here.
	 */
	LEDevice pendingParam;
	/**
	 * Lock of the latest connectDevice call, cleared by resetConnectState; getOperateLEDevice
	 * returns it unless an auto lock mode is active.
	 */
	private LEDevice operateDevice;
	private final BaseScanner scanner;
	private DeviceScanCallBack deviceScanCallBack;
	private StepScanCallBack stepScanCallBack;

	/**
	 * A missing BluetoothManager leaves bluetoothAdapter null instead of failing here; bleInit
	 * later reports that as METHOD_NOT_SUPPORT_BLE. The scanner gets callBackMap so scan results
	 * can reach the registered listeners.
	 */
	private BlueLockPub(Context context) {
		this.context = context;
		BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		bluetoothAdapter = manager == null ? null : manager.getAdapter();
		scanner = BaseScanner.getInstance(context);
		scanner.setListeners(callBackMap);
	}

	/**
	 * Synchronized so two threads racing on the first call still build one instance; once it
	 * exists, the context of later calls is ignored.
	 */
	public static synchronized BlueLockPub bleLockInit(Context context) {
		if (instance == null) {
			instance = new BlueLockPub(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Needs both an adapter and the BLE system feature of ctx. If the radio is only switched off,
	 * EnableTask is posted on the handler and METHOD_OK is still reported, so success here does
	 * not mean Bluetooth is already on. The same status is dispatched and returned.
	 */
	@Override
	public int bleInit(Context ctx) {
		final int status;
		if (bluetoothAdapter == null || !ctx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			status = Constants.METHOD_NOT_SUPPORT_BLE;
		} else {
			if (!bluetoothAdapter.isEnabled()) {
				handler.post(new EnableTask(this));
			}
			status = Constants.METHOD_OK;
		}
		dispatch(cb -> cb.onBleInit(status));
		return status;
	}

	/** Calls the action on the result callback and on every enabled registered one; one failing stops no other. */
	private void dispatch(Consumer<BlueLockPubCallBack> action) {
		// Errors are only logged, so the operation that triggered dispatch carries on normally.
		if (callBack != null) {
			try {
				action.accept(callBack);
			} catch (Exception e) {
				FrameCodec.logDebug(e.toString());
			}
		}
		// Iteration is weakly consistent: a listener added or removed by a callback during this
		// loop may or may not be called in this round.
		for (Map.Entry<BlueLockPubCallBack, Boolean> entry : callBackMap.entrySet()) {
			if (entry.getValue()) {
				try {
					action.accept(entry.getKey());
				} catch (Exception e) {
					FrameCodec.logDebug(e.toString());
				}
			}
		}
	}

	/**
	 * Replaces rather than adds: there is one result callback, and the scanner is given the same
	 * one. Passing null stops dispatch to it.
	 */
	@Override
	public void setResultCallBack(BlueLockPubCallBack cb) {
		callBack = cb;
		scanner.setCallBack(cb);
	}

	/**
	 * Putting a listener already present only sets its flag to TRUE again, so each listener is
	 * called once per dispatch.
	 */
	@Override
	public void addResultCallBack(BlueLockPubCallBack cb) {
		callBackMap.put(cb, Boolean.TRUE);
	}

	@Override
	public void removeResultCallBack(BlueLockPubCallBack cb) {
		// ConcurrentHashMap.remove throws on null, and preOneKey passes operationCallBack even
		// before any one-key call has set it.
		if (cb != null) {
			callBackMap.remove(cb);
		}
	}

	/**
	 * Generates the serial on the first call and stores it in the private preferences file
	 * bluelock, so later calls and app restarts return the same value.
	 */
	@Override
	public String getBleSerial() {
		SharedPreferences prefs = context.getSharedPreferences("bluelock", Context.MODE_PRIVATE);
		String serial = prefs.getString("bleSerial", null);
		if (serial == null) {
			// Any int, negative included, goes to toPaddedHex with a width of 8 characters.
			serial = FrameCodec.toPaddedHex(new Random().nextInt(), 8);
			prefs.edit().putString("bleSerial", serial).apply();
		}
		return serial;
	}

	// ---------------------------------------------------------------- scan

	@Override
	public void scanDevice(int scanPeriod) {
		// scanPeriod is handed on unchanged; the false flag here against true in scanBeaconDevice
		// is the only difference between the two scans.
		scanner.startScanWithFilter(scanPeriod, false);
	}

	@Override
	public void scanBeaconDevice(int scanPeriod, boolean cmpRssi) {
		scanner.startScanWithFilter(scanPeriod, true);
	}

	@Override
	public void stopScanDevice() {
		scanner.stopScan();
	}

	/**
	 * Stops and unregisters any earlier auto or step scanner first, so at most one of the two is
	 * alive. A mode other than AUTO, MANUL or ONCE leaves both off. Each new scanner is registered
	 * before it starts so it hears the first dispatched results.
	 */
	@Override
	public void setLockMode(int lockMode, List devns, boolean canScan) {
		if (deviceScanCallBack != null) {
			deviceScanCallBack.stopScan();
			removeResultCallBack(deviceScanCallBack);
			deviceScanCallBack = null;
		}
		if (stepScanCallBack != null) {
			stepScanCallBack.stopScan();
			removeResultCallBack(stepScanCallBack);
			stepScanCallBack = null;
		}
		if (lockMode == Constants.LOCK_MODE_AUTO) {
			deviceScanCallBack = new DeviceScanCallBack(context, devns, canScan);
			addResultCallBack(deviceScanCallBack);
			deviceScanCallBack.startScan();
		} else if (lockMode == Constants.LOCK_MODE_MANUL || lockMode == Constants.LOCK_MODE_ONCE) {
			stepScanCallBack = new StepScanCallBack(context, devns, canScan);
			addResultCallBack(stepScanCallBack);
			stepScanCallBack.startScan(lockMode);
		}
	}

	/**
	 * Takes the device id and user id from the scanned LEDevice and sends an empty userSign.
	 */
	public void connectScannedUserDevice(LEDevice device, String paswd) {
		oneKeyOpenDeviceUserId(device, device.getDeviceId(), paswd, device.getUserId(), "");
	}

	/**
	 * The device id becomes userId and lockMode becomes opMode of the four-argument
	 * oneKeyOpenDevice.
	 */
	public void connectScannedDevice(LEDevice device, String paswd, int lockMode) {
		oneKeyOpenDevice(device, device.getDeviceId(), paswd, lockMode);
	}

	/**
	 * Tells listeners that step scanning ended without a lock, as an open result with
	 * METHOD_NOT_SCAN_DEV and type 0.
	 */
	public void endStepScan() {
		stopScanDevice();
		dispatch(cb -> cb.openCloseDeviceCallBack(Constants.METHOD_NOT_SCAN_DEV, 0));
	}

	// ---------------------------------------------------------------- connection

	@Override
	public void connectDevice(LEDevice led) {
		operateDevice = led;
		// Reports that the attempt started, not that it succeeded.
		dispatch(cb -> cb.connectingDeviceCallBack(Constants.METHOD_OK));
		// Armed before binding so an attempt that never completes still yields message 1 after
		// CONNECT_TIMEOUT; onStrings removes it when services are found or the link drops.
		timeoutHandler.sendEmptyMessageDelayed(1, CONNECT_TIMEOUT);
		// The first call binds the service with BIND_AUTO_CREATE and hands led to
		// BlueServiceConnection; later calls reuse the bound service and connect by address
		// directly.
		if (bluetoothService == null) {
			context.bindService(new Intent(context, BluetoothBoardService.class), new BlueServiceConnection(this, led),
					Context.BIND_AUTO_CREATE);
		} else {
			bluetoothService.connect(led.getDeviceAddr());
		}
	}

	@Override
	public void disconnectDevice(LEDevice led) {
		// Message 2 is removed only when the service reports STATE_DISCONNECTED; with no bound
		// service nothing is disconnected and message 2 goes off after OPERATE_TIMEOUT.
		timeoutHandler.sendEmptyMessageDelayed(2, OPERATE_TIMEOUT);
		if (bluetoothService != null) {
			bluetoothService.disconnect();
		}
	}

	/** Lets the lock finish the door before the link goes (message 25 of {@link DisconnectHandler}). */
	void disconnectCurrentDevice() {
		// resetConnectState removes this message, so a reset within the delay cancels the pending
		// step.
		handler.sendEmptyMessageDelayed(25, Constants.DELAY_TIME_500);
	}

	void resetConnectState() {
		handler.removeMessages(25);
		operateDevice = null;
	}

	@Override
	public int getDeviceStatus(LEDevice device) {
		// Reports disconnected until the service is bound; the device argument is not read, so
		// this is the state of the service's one link.
		return bluetoothService == null ? Constants.STATE_DISCONNECTED : bluetoothService.getConnectionState();
	}

	@Override
	public LEDevice getOperateLEDevice() {
		// While an auto lock mode runs, the device matched by its scanner wins over the device of
		// the last connectDevice.
		return deviceScanCallBack != null ? deviceScanCallBack.findMatchingDevice() : operateDevice;
	}

	@Override
	public void onStrings(String alias, String name, String packet) {
		// alias selects the event kind and name is not read. For connection events packet holds
		// the state as a decimal number; for data it holds the hex frame.
		if (Constants.ACTION_CONN_DEIVCE.equals(alias)) {
			final int state = Integer.parseInt(packet);
			if (state == Constants.STATE_CONNECTED) {
				dispatch(cb -> cb.connectDeviceCallBack(Constants.METHOD_OK, state));
			} else if (state == Constants.STATE_DISCONNECTED) {
				// Only the disconnected state clears both the connect (1) and disconnect (2)
				// time-outs; STATE_CONNECTED leaves message 1 running.
				timeoutHandler.removeMessages(1);
				timeoutHandler.removeMessages(2);
				dispatch(cb -> cb.disconnectDeviceCallBack(Constants.METHOD_OK, state));
			}
		} else if (Constants.ACTION_SERVICE_ACTION.equals(alias)) {
			// Service discovery, not STATE_CONNECTED, ends the connect phase, so message 1 is
			// cancelled here.
			timeoutHandler.removeMessages(1);
			dispatch(cb -> cb.servicefoundCallBack(Constants.METHOD_OK, 1));
		} else if (Constants.ACTION_DATA_ARRIVE.equals(alias)) {
			onFrame(packet);
		}
	}

	/**
	 * Missing fields read as 0, which is what callbacks see after an error reply because no parser
	 * filled the list.
	 */
	private static int hexAt(List out, int index) {
		return index < out.size() ? FrameCodec.parseHex((String) out.get(index)) : 0;
	}

	private static String textAt(List out, int index) {
		return index < out.size() ? (String) out.get(index) : "";
	}

	/** The data between the field at {@code from} and the checksum. */
	private static String dataOf(String packet, int from) {
		// E.g. a 40-character packet with from 28 gives characters 28 to 37; with length 30 the
		// test 30 > 30 fails and the result is empty.
		return packet.length() > from + 2 ? packet.substring(from, packet.length() - 2) : "";
	}

	/**
	 * Takes the operation number from the status byte and the result code r from index 1 of
	 * parseBasicStatus. Field parsers run only when r is METHOD_OK; otherwise out stays empty and
	 * every field reaches the callback as 0 or an empty string.
	 */
	private void onFrame(final String packet) {
		final int what = FrameCodec.parseHex(FrameCodec.extractStatusByte(packet));
		// Removed before the switch, so even a number that falls to default cancels its pending
		// time-out.
		timeoutHandler.removeMessages(what);
		final List out = new ArrayList();
		final int r = hexAt(FrameCodec.parseBasicStatus(new ArrayList(), packet), 1);
		boolean ok = r == Constants.METHOD_OK;
		switch (what) {
		case 3:
			if (ok) FrameCodec.parseExtendedRecordB(out, packet);
			dispatch(cb -> cb.readVerInfoCallBack(r, textAt(out, 2), textAt(out, 3), hexAt(out, 4)));
			break;
		case 4:
			if (ok) FrameCodec.parseFourFieldRecord(out, packet);
			// Fields 2 and 3 are joined as text, and field 3 is passed again as a number.
			dispatch(cb -> cb.readDeviceInfoCallBack(r, textAt(out, 2) + textAt(out, 3), hexAt(out, 3)));
			break;
		case 5:
			if (ok) FrameCodec.parseExtendedRecordB(out, packet);
			dispatch(cb -> cb.readDeviceConfigCallBack(r, hexAt(out, 2), hexAt(out, 3), hexAt(out, 4), hexAt(out, 5)));
			break;
		case 35:
			if (ok) FrameCodec.parseExtendedRecordB(out, packet);
			dispatch(cb -> cb.readDeviceConfigCallBack(r, hexAt(out, 2), hexAt(out, 3), hexAt(out, 4), hexAt(out, 5),
					hexAt(out, 6)));
			break;
		case 6:
		// Operation 6 and 36 replies, including their sub-commands, all report through
		// setDeviceConfigCallBack.
		case 36:
			dispatch(cb -> cb.setDeviceConfigCallBack(r));
			break;
		case 7:
			dispatch(cb -> cb.modifyDevicePasswordCallBack(r));
			break;
		case 8:
			dispatch(cb -> cb.modifyDeviceNamCallBack(r));
			break;
		case 9:
		case 10:
		case 13:
		case 20:
			// The four open operations are reported alike, so a listener cannot tell from this
			// call which one answered.
			dispatch(cb -> cb.openCloseDeviceCallBack(r, Constants.OPEN_CLOSE_TYPE_OPEN));
			break;
		case 12:
		case 14:
			dispatch(cb -> cb.openCloseDeviceCallBack(r, Constants.OPEN_CLOSE_TYPE_CLOSE));
			break;
		case 11:
			dispatch(cb -> cb.resetDeviceCallBack(r));
			break;
		case 15: {
			if (ok) FrameCodec.parseFourFieldRecord(out, packet);
			// Key data starts 28 characters in; its first two characters are read as a hex number
			// for the last argument, 0 when the data is empty. E.g. keys starting with 0A give 10.
			final String keys = ok ? dataOf(packet, 28) : "";
			dispatch(cb -> cb.readPaswdAndCardKeyCallBack(r, hexAt(out, 2), hexAt(out, 3), keys,
					keys.isEmpty() ? 0 : FrameCodec.parseHex(keys.substring(0, 2))));
			break;
		}
		case 16:
			dispatch(cb -> cb.addPaswdAndCardKeyCallBack(r));
			break;
		case 17:
			dispatch(cb -> cb.deletePaswdAndCardKeyCallBack(r));
			break;
		case 18:
			if (ok) FrameCodec.parseEightFieldRecord(out, packet);
			// The year field is an offset from 2000, so a field value of 7 becomes 2007.
			dispatch(cb -> cb.readClockCallBack(r, 2000 + hexAt(out, 2), hexAt(out, 3), hexAt(out, 4), hexAt(out, 5),
					hexAt(out, 6), hexAt(out, 7)));
			break;
		case 19:
			dispatch(cb -> cb.setClockCallBack(r));
			break;
		case 21:
		case 22:
			dispatch(cb -> cb.configWifiCallBack(r));
			break;
		case 23:
			dispatch(cb -> cb.configServerCallBack(r));
			break;
		case 25:
			dispatch(cb -> cb.configWifiHeartBeatCallBack(r));
			break;
		case 32:
			dispatch(cb -> cb.flashAddKeyCallBack(r));
			break;
		case 34:
			dispatch(cb -> cb.flashDeleteKeyCallBack(r));
			break;
		case 37:
			if (ok) FrameCodec.parseHeaderFields(out, packet);
			dispatch(cb -> cb.readInputStatusCallBack(r, hexAt(out, 2)));
			break;
		case 38:
			dispatch(cb -> cb.setDefaultDeviceCallBack(r));
			break;
		case 39:
			dispatch(cb -> cb.registeDeviceCallBack(r));
			break;
		case 40:
			dispatch(cb -> cb.confDeviceIdAndUnitCallBack(r));
			break;
		case 41: {
			final String unit = ok ? dataOf(packet, 22) : "";
			// Unit text starts 22 characters in; the raw status byte is passed as well.
			dispatch(cb -> cb.readDeviceUnitCallBack(r, unit, FrameCodec.extractStatusByte(packet)));
			break;
		}
		case 48:
			if (ok) FrameCodec.parseRepeatedEntries(out, packet);
			// Entries from index 5 on form the unit list; with five fields or fewer an empty list
			// is passed. subList is a view backed by out.
			dispatch(cb -> cb.readCommunityUnitCallBack(r, hexAt(out, 2), hexAt(out, 3),
					out.size() > 5 ? out.subList(5, out.size()) : new ArrayList()));
			break;
		case 49:
			dispatch(cb -> cb.confCommunityUnitCallBack(r));
			break;
		case 50:
			dispatch(cb -> cb.delCommunityUnitCallBack(r));
			break;
		case 51:
			if (ok) FrameCodec.parseHeaderSegments(out, packet);
			// Records start at index 4; with four fields or fewer an empty list is passed.
			dispatch(cb -> cb.readLockRecordCallBack(r, hexAt(out, 2), hexAt(out, 3),
					out.size() > 4 ? out.subList(4, out.size()) : new ArrayList()));
			break;
		case 52:
			dispatch(cb -> cb.delLockRecordCallBack(r));
			break;
		case 53:
			if (ok) FrameCodec.parseFieldTripleB(out, packet);
			dispatch(cb -> cb.readGPRSAPNCallBack(r, textAt(out, 3)));
			break;
		case 54:
			dispatch(cb -> cb.setGPRSAPNCallBack(r));
			break;
		// Replies with numbers outside this switch reach no callback.
		default:
			break;
		}
	}

	// ---------------------------------------------------------------- frames

	/** 3-byte command header: operation number, sub-command, reserved. */
	private static String header(int what, int sub) {
		// E.g. header(20, 1) yields three two-character fields: operation 20, sub-command 1 and
		// the reserved 00.
		return FrameCodec.toPaddedHex(what, 2) + FrameCodec.toPaddedHex(sub, 2) + "00";
	}

	private static String header(int what) {
		return header(what, 0);
	}

	private void send(int what, String frame) {
		// Armed even when no service is bound, so such a call still ends in the time-out message
		// for what. Arming comes before sendData so a quick reply cannot be handled before its
		// time-out exists and leave it to fire later.
		timeoutHandler.sendEmptyMessageDelayed(what, OPERATE_TIMEOUT);
		if (bluetoothService != null) {
			bluetoothService.sendData(frame);
		}
	}

	@Override
	public void openDevice(LEDevice led, String userId, String paswd) {
		// The lock echoes this header, so a number must also appear in onFrame's switch for its
		// reply to reach a callback.
		send(9, FrameCodec.buildKeyAccessFrame(header(9), paswd));
	}

	@Override
	public void openDevice(LEDevice led, String userId, String paswd, int notifyMode) {
		send(10, FrameCodec.buildKeyTimeFrame(header(10), paswd, notifyMode));
	}

	@Override
	public void closeDevice(LEDevice led, String userId, String paswd) {
		send(12, FrameCodec.buildKeyModeFrame(header(12), paswd));
	}

	@Override
	public void openDeviceUserId(LEDevice led, String userId, String paswd, String openUserId, String userSign) {
		// A null openUserId is sent as an empty field; userSign is not part of this frame.
		send(13, FrameCodec.buildLengthFrame(header(13), paswd, openUserId == null ? "" : openUserId));
	}

	@Override
	public void closeDeviceUserId(LEDevice led, String userId, String paswd, String openUserId) {
		send(14, FrameCodec.buildLengthFrame(header(14), paswd, openUserId == null ? "" : openUserId));
	}

	@Override
	public void openDeviceExt(LEDevice led, String userId, String paswd) {
		send(20, FrameCodec.buildLengthFrame(header(20), paswd, userId == null ? "" : userId));
	}

	@Override
	public void openLockWithUserSign(LEDevice device, String sign, int lockMode) {
		// Sub-command 1 of operation 20 takes the password stored on the device, not a parameter;
		// its reply is reported like the other operation 20 open.
		send(20, FrameCodec.buildKeyHexFrame(header(20, 1), device.getDevicePsw(), "", lockMode, sign));
	}

	@Override
	public void readVerInfo(LEDevice led) {
		send(3, FrameCodec.buildKeyFrame(header(3), led.getDeviceId()));
	}

	@Override
	public void readDeviceInfo(LEDevice led, String paswd) {
		send(4, FrameCodec.buildKeyFrameB(header(4), paswd));
	}

	@Override
	public void readInputStatus(LEDevice device, String userId, String password) {
		send(37, FrameCodec.buildPlainFrame(header(37), password));
	}

	@Override
	public void readClock(LEDevice led, String userId, String paswd) {
		send(18, FrameCodec.buildPlainFrameB(header(18), paswd));
	}

	@Override
	public void setClock(LEDevice led, String userId, String paswd, int year, int month, int day, int hour,
			int minute, int second) {
		send(19, FrameCodec.buildKeyDateFrame(header(19), paswd, year, month, day, hour, minute, second));
	}

	@Override
	public void addPaswdAndCardKey(LEDevice led, String userId, String paswd, int keyType, String passWd, String vat,
			int boxNum, int usedType, int validityTerm) {
		// Calendar months count from 0, so one is added before sending; adding validityTerm days
		// rolls over month and year ends by itself.
		Calendar end = Calendar.getInstance();
		end.add(Calendar.DATE, validityTerm);
		send(16, FrameCodec.buildKeyDateRangeFrame(header(16), paswd, keyType, passWd, vat, end.get(Calendar.YEAR),
				end.get(Calendar.MONTH) + 1, end.get(Calendar.DAY_OF_MONTH)));
	}

	@Override
	public void deletePaswdAndCardKey(LEDevice led, String userId, String paswd, int deleteIndex, String passWd) {
		send(17, FrameCodec.buildKeyTextFrame(header(17), paswd, deleteIndex, passWd));
	}

	/** Reads one page of keys: page 0 holds the total, page n the n-th key. */
	@Override
	public void readPaswdAndCardKey(LEDevice led, String userId, String paswd, int pageId) {
		send(15, FrameCodec.buildCountFrame(header(15), paswd, pageId));
	}

	@Override
	public void flashAddKey(LEDevice device, String userId, String paswd, int startIndex, List keyCodes, List toHex) {
		send(32, FrameCodec.buildKeyScheduleFrame(header(32), paswd, startIndex, keyCodes, toHex));
	}

	@Override
	public void flashDeleteKey(LEDevice device, String userId, String paswd, int startIndex, String keyCode) {
		send(34, FrameCodec.buildKeyTextFrame(header(34), paswd, startIndex, keyCode));
	}

	@Override
	public void readDeviceConfig(LEDevice device, String userId, String password) {
		send(35, FrameCodec.buildChecksumFrame(header(35), password));
	}

	@Override
	public void setDeviceConfig(LEDevice device, String userId, String password, int hmiLng, int lockOpm,
			int endVaild, int detect) {
		send(36, FrameCodec.buildKeyDataFrame4(header(36), password, hmiLng, lockOpm, endVaild, detect));
	}

	void setDeviceConfigWithOffset(String deviceId, String password, int mode, int delay, int retry, int flags,
			int offset) {
		send(36, FrameCodec.buildKeyDataFrame5(header(36), password, mode, delay, retry, flags, offset));
	}

	@Override
	public void readIbeaconConfig(LEDevice device, String userId, String paswd) {
		send(5, FrameCodec.buildChecksumFrame(header(5), paswd));
	}

	@Override
	public void setIbeaconConfig(LEDevice device, String userId, String paswd, int majorMax, int majorMin,
			int minorMax, int minorMin) {
		send(6, FrameCodec.buildKeyDataFrame4(header(6), paswd, majorMax, majorMin, minorMax, minorMin));
	}

	@Override
	public void setIbeaconUUID(LEDevice device, String userId, String paswd, String uuid) {
		// Hyphens are removed so only the UUID's hex digits are sent; a null uuid throws here.
		send(6, FrameCodec.buildKeyPayloadFrame(header(6, 1), paswd, uuid.replace("-", "")));
	}

	@Override
	public void modifyDeviceName(LEDevice led, String userId, String paswd, String newDeviveName) {
		send(8, FrameCodec.buildLengthBytesFrame(header(8), paswd, newDeviveName));
	}

	@Override
	public void modifyDevicePassword(LEDevice led, String userId, String paswd, String newDevicePaswd) {
		send(7, FrameCodec.buildKeyPayloadFrame(header(7), paswd, newDevicePaswd));
	}

	@Override
	public void resetDevice(LEDevice led, String userId, String paswd) {
		send(11, FrameCodec.buildIdFrame(header(11), paswd));
	}

	@Override
	public void setDefaultDevice(LEDevice led, String userId, String paswd) {
		send(38, FrameCodec.buildConcatFrame(header(38), paswd));
	}

	@Override
	public void registeDevice(LEDevice led, String userId, String paswd, String imeiNum) {
		send(39, FrameCodec.buildLengthFrame(header(39), paswd, imeiNum));
	}

	@Override
	public void configServer(LEDevice device, String userId, String paswd, int devFmt, int hbTime, int bzType,
			int encrypt, int keyType, String servIp) {
		// Four fields of two hex characters each, 8 characters in all when each value fits in one
		// byte.
		String fields = FrameCodec.toPaddedHex(hbTime, 2) + FrameCodec.toPaddedHex(bzType, 2)
				+ FrameCodec.toPaddedHex(encrypt, 2) + FrameCodec.toPaddedHex(keyType, 2);
		send(23, FrameCodec.buildKeyHexFrame(header(23), paswd, fields, devFmt, servIp));
	}

	@Override
	public void configWifiSSID(LEDevice device, String userId, String paswd, String wifiSSID) {
		send(21, FrameCodec.buildLengthFrame(header(21), paswd, wifiSSID));
	}

	@Override
	public void configWifiPassword(LEDevice device, String userId, String paswd, String wifiPaswd) {
		send(22, FrameCodec.buildLengthFrame(header(22), paswd, wifiPaswd));
	}

	@Override
	public void configWifiHeartBeat(LEDevice device, String userId, String paswd, int heartBeat, int heartBeatTimeout) {
		send(25, FrameCodec.buildTwoIntFrame(header(25), paswd, heartBeat, heartBeatTimeout));
	}

	void readGPRSAPN(LEDevice device, String paswd) {
		send(53, FrameCodec.buildPlainFrame(header(53), paswd));
	}

	void setGPRSAPN(LEDevice device, String paswd, String apn) {
		send(54, FrameCodec.buildBytesFrame(header(54), paswd, apn));
	}

	void readCommunityUnit(LEDevice device, String paswd, int vat) {
		send(48, FrameCodec.buildCountFrame(header(48), paswd, vat));
	}

	void confCommunityUnit(LEDevice device, String paswd, List units) {
		send(49, FrameCodec.buildKeyListFrame(header(49), paswd, units));
	}

	void delCommunityUnit(LEDevice device, String paswd, int unit, int vat) {
		send(50, FrameCodec.buildTwoIntFrame(header(50), paswd, unit, vat));
	}

	void readDeviceUnit(LEDevice device, String paswd) {
		send(41, FrameCodec.buildPlainFrame(header(41), paswd));
	}

	void confDeviceIdAndUnit(LEDevice device, String paswd, int inCardType, int outCardType, String unitId) {
		send(40, FrameCodec.buildKeyStringFrame(header(40), paswd, inCardType, outCardType, unitId));
	}

	void readOpenRecord(LEDevice device, String paswd, int openCount) {
		send(51, FrameCodec.buildCountFrame(header(51), paswd, openCount));
	}

	void delOpenRecord(LEDevice device, String paswd, int endVaild) {
		send(52, FrameCodec.buildCountFrame(header(52), paswd, endVaild));
	}

	void setAccessLiftNo(String deviceId, String paswd, int accessCode, int accessIndex, String accessLabel) {
		send(40, FrameCodec.buildKeyHexFrame(header(40, 1), paswd, FrameCodec.toPaddedHex(accessIndex, 2), accessCode,
				accessLabel));
	}

	void deleteAccessLiftNo(String deviceId, String paswd) {
		send(40, FrameCodec.buildPlainFrame(header(40, 2), paswd));
	}

	void setVisitorKey(String deviceId, String paswd, int keyType, String userId, String keyValue, Date validDate) {
		send(16, FrameCodec.buildKeyDateTimeFrame(header(16, 1), paswd, keyType, userId, keyValue, validDate));
	}

	void setVisitorTimeout(String deviceId, String paswd, int timeout) {
		// Sub-commands 1 and 2 of operation 36 share its reply route, so their results arrive
		// through setDeviceConfigCallBack.
		send(36, FrameCodec.buildIntChecksumFrame(header(36, 1), paswd, timeout));
	}

	void issueCards(String deviceId, String paswd, List cards) {
		// issueCards and setVisitorKey both use operation 16, so their replies arrive through
		// addPaswdAndCardKeyCallBack.
		send(16, FrameCodec.buildKeyListFrame(header(16, 2), paswd, cards));
	}

	void setAccessCount(String deviceId, String paswd, int accessCount, int operateCount) {
		send(36, FrameCodec.buildTwoIntFrame(header(36, 2), paswd, accessCount, operateCount));
	}

	void deleteCard(String deviceId, String paswd, int index) {
		// Sub-commands 1 to 4 of operation 17 differ in what selects the keys to delete; every
		// answer arrives through deletePaswdAndCardKeyCallBack.
		send(17, FrameCodec.buildCountFrame(header(17, 1), paswd, index));
	}

	void deleteCardCount(String deviceId, String paswd, int count) {
		send(17, FrameCodec.buildCountFrame(header(17, 2), paswd, count));
	}

	void deleteAllCards(String deviceId, String paswd) {
		send(17, FrameCodec.buildPlainFrame(header(17, 3), paswd));
	}

	void deleteCardKey(String deviceId, String paswd, String key) {
		send(17, FrameCodec.buildStringFrame(header(17, 4), paswd, key));
	}

	// ---------------------------------------------------------------- one key: connect, operate, disconnect

	/** Stops what the lock modes leave running and drops the last one-key operation. */
	@Override
	public void preOneKey() {
		stopScanDevice();
		removeResultCallBack(operationCallBack);
	}

	/**
	 * Builds and registers the listener for one operation code. Callers set that operation's
	 * values on the returned object before start, because connectDevice already dispatches
	 * connectingDeviceCallBack inside start and the listener hears it.
	 */
	private DeviceOperationCallBack oneKey(LEDevice led, String paswd, String userId, String extra, int operation) {
		preOneKey();
		DeviceOperationCallBack op = new DeviceOperationCallBack(this, led, paswd, userId, extra, operation);
		operationCallBack = op;
		addResultCallBack(op);
		return op;
	}

	/** Connects now, or hands the lock to {@link MessageHandler} while the last one is still letting go. */
	private void start(LEDevice led) {
		// E.g. if the last disconnect was 200 ms ago, wait is RECONNECT_DELAY minus 200; once that
		// gap has passed, wait is zero or less and the connection starts at once.
		long wait = lastDisconnectTime + RECONNECT_DELAY - System.currentTimeMillis();
		if (wait > 0) {
			// A second call within the wait replaces pendingParam, yet each call posts its own
			// message 0.
			pendingParam = led;
			messageHandler.sendEmptyMessageDelayed(0, wait);
		} else {
			connectDevice(led);
		}
	}

	@Override
	public void oneKeyOpenDevice(LEDevice device, String userId, String paswd) {
		// The number is the operation code DeviceOperationCallBack works from; it is its own
		// numbering, e.g. 1 here while the open frames use 9, 10, 13 and 20.
		oneKey(device, paswd, userId, null, 1);
		start(device);
	}

	@Override
	public void oneKeyOpenDevice(LEDevice device, String userId, String paswd, int opMode) {
		oneKey(device, paswd, userId, null, 16).setOpenMode(opMode);
		start(device);
	}

	@Override
	public void oneKeyOpenDeviceUserId(LEDevice led, String padding, String paswd, String openUserId, String userSign) {
		oneKey(led, paswd, openUserId, null, 2).setUserSign(userSign);
		start(led);
	}

	@Override
	public void oneKeyOpenDeviceEx(LEDevice led, String padding, String paswd, String appId) {
		// appId becomes the listener's user id, and the password is passed again as the extra
		// value.
		oneKey(led, paswd, appId, paswd, 3);
		start(led);
	}

	@Override
	public void oneKeyopenLockWithUserSign(LEDevice device, String userId, int usersign) {
		// The device's stored password is used and userId also serves as the extra value; usersign
		// becomes the sign index.
		oneKey(device, device.getDevicePsw(), userId, userId, 10).setSignIndex(usersign);
		start(device);
	}

	@Override
	public void oneKeyCloseDevice(LEDevice led, String padding, String paswd) {
		oneKey(led, paswd, padding, null, 12);
		start(led);
	}

	@Override
	public void oneKeyDisconnectDevice(LEDevice device) {
		// Unlike the other one-key calls, nothing is registered and no connection starts;
		// preOneKey drops the last operation's listener first, so it does not hear this
		// disconnect.
		preOneKey();
		disconnectDevice(device);
	}

	@Override
	public void oneKeyReadDeviceInfo(LEDevice led, String paswd, boolean intervalQuery) {
		// intervalQuery is stored on the listener through setReady.
		oneKey(led, paswd, null, null, 4).setReady(intervalQuery);
		start(led);
	}

	@Override
	public void oneKeyReadVerInfo(LEDevice led) {
		oneKey(led, led.getDevicePsw(), null, null, 14);
		start(led);
	}

	@Override
	public void oneKeyReadClock(LEDevice led, String padding, String paswd) {
		oneKey(led, paswd, padding, null, 24);
		start(led);
	}

	@Override
	public void oneKeySetClock(LEDevice led, String padding, String paswd, Date currentTime) {
		oneKey(led, paswd, padding, null, 25).setClockTime(currentTime);
		start(led);
	}

	@Override
	public void oneKeyAddPaswdAndCardKey(LEDevice led, String padding, String paswd, int keyType, String passWd,
			String vat, int boxNum, int usedType, int validityTerm) {
		// passWd is the listener's user id and vat its key value; boxNum, usedType and
		// validityTerm become authority, flags and count.
		DeviceOperationCallBack op = oneKey(led, paswd, passWd, null, 5);
		op.setKeyType(keyType);
		op.setKeyValue(vat);
		op.setKeyAuthority(boxNum);
		op.setKeyFlags(usedType);
		op.setKeyCount(validityTerm);
		start(led);
	}

	@Override
	public void oneKeyAddPaswdAndCardKey(LEDevice led, String padding, String paswd, int keyType, String passWd,
			String vat, Date endyear) {
		DeviceOperationCallBack op = oneKey(led, paswd, passWd, null, 37);
		op.setKeyType(keyType);
		op.setKeyValue(vat);
		op.setValidDate(endyear);
		start(led);
	}

	@Override
	public void oneKeyDeletePaswdAndCardKey(LEDevice led, String padding, String paswd, int deleteIndex, String passWd) {
		// deleteIndex travels on the listener, and passWd is its user id.
		oneKey(led, paswd, passWd, null, 7).setDeleteIndex(deleteIndex);
		start(led);
	}

	@Override
	public void oneKeyReadPaswdAndCardKey(LEDevice led, String padding, String paswd, int pageId) {
		// the page reads take the lock's password from the device
		led.setDevicePsw(paswd);
		oneKey(led, paswd, padding, null, 6).setPaswdNum(pageId);
		start(led);
	}

	@Override
	public void oneKeyFlashAddKey(LEDevice device, String userId, String paswd, int startIndex, List keyCodes,
			List toHex) {
		DeviceOperationCallBack op = oneKey(device, paswd, userId, null, 17);
		op.setFlashKeyIndex(startIndex);
		op.setFlashKeyList(keyCodes);
		op.setFlashAddItems(toHex);
		start(device);
	}

	@Override
	public void oneKeyFlashDeleteKey(LEDevice device, String userId, String paswd, int startIndex, String keyCode) {
		DeviceOperationCallBack op = oneKey(device, paswd, userId, null, 19);
		op.setFlashKeyIndex(startIndex);
		op.setFlashDeleteData(keyCode);
		start(device);
	}

	/**
	 * Shared by the three config overloads; the shorter ones pass -1 as bootTime, and
	 * oneKeyServiceConfigDevice also passes 0 for lockOpm and endVaild.
	 */
	private void oneKeyConfig(LEDevice led, String userId, String paswd, int hmiLng, int lockOpm, int endVaild,
			int detect, int bootTime) {
		DeviceOperationCallBack op = oneKey(led, paswd, userId, null, 11);
		op.setConfigMode(hmiLng);
		op.setConfigDelay(lockOpm);
		op.setConfigRetry(endVaild);
		op.setConfigFlags(detect);
		op.setConfigOffset(bootTime);
		start(led);
	}

	@Override
	public void oneKeyConfigDevice(LEDevice led, String userId, String paswd, int hmiLng, int lockOpm, int endVaild,
			int detect, int bootTime) {
		oneKeyConfig(led, userId, paswd, hmiLng, lockOpm, endVaild, detect, bootTime);
	}

	@Override
	public void oneKeyConfigDevice(LEDevice led, String userId, String paswd, int hmiLng, int lockOpm, int endVaild,
			int detect) {
		oneKeyConfig(led, userId, paswd, hmiLng, lockOpm, endVaild, detect, -1);
	}

	@Override
	public void oneKeyServiceConfigDevice(LEDevice led, String userId, String paswd, int hmiLng, int detect) {
		oneKeyConfig(led, userId, paswd, hmiLng, 0, 0, detect, -1);
	}

	@Override
	public void oneKeyReadDeviceConfig(LEDevice device, String userId, String paswd) {
		oneKey(device, paswd, userId, null, 23);
		start(device);
	}

	@Override
	public void oneKeyChangeDevName(LEDevice led, String padding, String paswd, String newDeviceName) {
		oneKey(led, paswd, padding, null, 9).setNewName(newDeviceName);
		start(led);
	}

	@Override
	public void oneKeyChangeDevPsw(LEDevice led, String padding, String paswd, String newDevicePsw) {
		oneKey(led, paswd, padding, null, 8).setNewPassword(newDevicePsw);
		start(led);
	}

	@Override
	public void oneKeySetDefaultDevice(LEDevice device, String userId, String paswd) {
		oneKey(device, paswd, userId, null, 33);
		start(device);
	}

	@Override
	public void oneKeyRegisteDevice(LEDevice device, String userId, String paswd, String registryCode) {
		oneKey(device, paswd, userId, null, 34).setRegisterCode(registryCode);
		start(device);
	}

	@Override
	public void oneKeyConfigServer(LEDevice device, String userId, String paswd, int devFmt, int hbTime, int bzType,
			int encrypt, int keyType, String servIp) {
		DeviceOperationCallBack op = oneKey(device, paswd, userId, null, 32);
		op.setServerPort(devFmt);
		// The four ints are stored as one array in this order.
		op.setServerAddress(new int[] { hbTime, bzType, encrypt, keyType });
		op.setServerDomain(servIp);
		start(device);
	}

	@Override
	public void oneKeyReadGPRSAPN(LEDevice device, String userId, String paswd) {
		oneKey(device, paswd, userId, null, 53);
		start(device);
	}

	@Override
	public void oneKeySetGPRSAPN(LEDevice device, String userId, String paswd, String strApn) {
		oneKey(device, paswd, userId, null, 54).setKeyValue(strApn);
		start(device);
	}

	@Override
	public void oneKeyReadIbeaconConfig(LEDevice device, String userId, String paswd) {
		oneKey(device, paswd, userId, null, 20);
		start(device);
	}

	@Override
	public void oneKeySetIbeaconConfig(LEDevice device, String bleSerial, String paswd, int majorMax, int majorMin,
			int minorMax, int minorMin) {
		DeviceOperationCallBack op = oneKey(device, paswd, bleSerial, null, 21);
		op.setIbeaconInterval(majorMax);
		op.setIbeaconTxPower(majorMin);
		op.setIbeaconRssi(minorMax);
		op.setIbeaconFlag(minorMin);
		start(device);
	}

	@Override
	public void oneKeySetIbeaconUUID(LEDevice device, String bleSerial, String paswd, String uuid) {
		oneKey(device, paswd, bleSerial, null, 22).setIbeaconUuid(uuid);
		start(device);
	}

	@Override
	public void oneKeyConfCommunityUnit(LEDevice device, String userId, String paswd, List unitId) {
		oneKey(device, paswd, userId, null, 49).setIndexList(unitId);
		start(device);
	}

	@Override
	public void oneKeyDelCommunityUnit(LEDevice device, String userId, String paswd, int unit, int vat) {
		DeviceOperationCallBack op = oneKey(device, paswd, userId, null, 50);
		op.setAccessCode(unit);
		op.setAccessIndex(vat);
		start(device);
	}

	@Override
	public void oneKeyReadCommunityUnit(LEDevice device, String userId, String paswd, int vat) {
		oneKey(device, paswd, userId, null, 48).setAccessIndex(vat);
		start(device);
	}

	@Override
	public void oneKeyReadDeviceUnit(LEDevice led, String padding, String paswd) {
		oneKey(led, paswd, padding, null, 45);
		start(led);
	}

	@Override
	public void oneKeyConfDeviceIdAndUnit(LEDevice led, String padding, String paswd, int inCardType, int outCardType,
			String unitId) {
		// inCardType and outCardType go into the key type and key count slots, unitId into the key
		// value.
		DeviceOperationCallBack op = oneKey(led, paswd, padding, null, 46);
		op.setKeyType(inCardType);
		op.setKeyCount(outCardType);
		op.setKeyValue(unitId);
		start(led);
	}

	@Override
	public void oneKeyReadOpenRecord(LEDevice led, String padding, String paswd, int openCount) {
		oneKey(led, paswd, padding, null, 51).setOperateCount(openCount);
		start(led);
	}

	@Override
	public void oneKeyDelOpenRecord(LEDevice led, String padding, String paswd, int endVaild) {
		oneKey(led, paswd, padding, null, 52).setOperateCount(endVaild);
		start(led);
	}

	// ---------------------------------------------------------------- offline visitor codes

	@Override
	public String generateVisitCodeWithDate(String beaconUUID, String userId, int openOption, int endyear,
			Date startDate, Date endDate, Date createDate) {
		// Computed on the phone with no connection; only option, end year and the create, start
		// and end dates reach the encoder, in that order.
		return FrameCodec.encodeWorkTimes(openOption, endyear, createDate, startDate, endDate);
	}

	@Override
	public String generateVisitCodeWithDate(String beaconUUID, String userId, Date startDate, int voidTerm,
			boolean codeOpenPasswd) {
		return FrameCodec.encodeAccessCode(beaconUUID, userId, startDate, voidTerm, codeOpenPasswd);
	}

	@Override
	public String generateVisitCodeWithIds(String mgrCode, String mgrIndex, Date createDate, int voidTerm, int floor,
			int room, int cspace) {
		// Likewise computed locally from the create date, term, floor, room and space values.
		return FrameCodec.encodeIndexCode(createDate, voidTerm, floor, room, cspace);
	}

	@Override
	public String generateVisitPassword(String beaconUUID, String userId, int pswdType) {
		// Built locally from the beacon UUID, user id and password type, with no frame sent.
		return FrameCodec.buildTimeSlotCode(beaconUUID, userId, pswdType);
	}
}
