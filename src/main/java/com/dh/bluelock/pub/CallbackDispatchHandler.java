/*
 * Turns a timed-out device operation into failure callbacks. Every message first closes the
 * Bluetooth link held by the owning BlueLockPub, then msg.what picks which callback method to
 * fire. Each case first reports Constants.METHOD_OPERATE_TIMEOUT to the single pub.callBack, then
 * to every key of pub.callBackMap whose mapped value is true, filling any result arguments with
 * fixed placeholders. The handler keeps no state of its own: it reads pub.bluetoothService,
 * pub.callBack and pub.callBackMap when the message is handled, so whatever pub holds at that
 * moment decides who is told. Exceptions thrown by listeners are swallowed so that one failing
 * listener does not stop the others from hearing about the timeout.
 */
package com.dh.bluelock.pub;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.dh.bluelock.callback.BlueLockPubCallBack;
import com.dh.bluelock.util.Constants;
import com.dh.bluelock.util.FrameCodec;

import java.util.Iterator;

/**
 * 处理接口回调的handler
 * 
 */
@SuppressLint("HandlerLeak")
final class CallbackDispatchHandler extends Handler {
	/**
	 * Owner whose connection and listener set are read afresh on every message; it is set once in
	 * the constructor and is never replaced.
	 */
	final BlueLockPub pub;

	/**
	 * Uses Handler's no-argument constructor, so the handler binds to the Looper of the thread
	 * that creates it, and handleMessage later runs on that thread; that thread must already have
	 * a Looper.
	 */
	CallbackDispatchHandler(BlueLockPub pub) {
		this.pub = pub;
	}

	/**
	 * Only msg.what is read; arg1, arg2 and obj carry nothing this dispatcher uses, so a sender
	 * only has to choose the right code.
	 */
	@Override
	public final void handleMessage(Message msg) {
		// 提前关闭蓝牙连接
		try {
			// The disconnect runs for every message, including codes that no case handles, and it
			// finishes before any listener is notified; a failure here is swallowed so
			// notification still goes ahead.
			if (pub.bluetoothService != null) {
				FrameCodec.logDebug("====disconnectDevHandler=====");
				pub.bluetoothService.disconnect();
			}
		} catch (Exception e1) {
		}

		// 处理命令回调
		try {

			// The iterator is created once before the switch and only the one case that runs walks
			// it, exactly once to its end. Only keys whose mapped value is true receive a call;
			// keys mapped to false stay registered but hear nothing.
			Iterator<BlueLockPubCallBack> mIterator = pub.callBackMap.keySet().iterator();

			// Handled codes are 1 to 25, 32 to 41 and 48 to 54; any other value reaches default,
			// where the only effect is the disconnect already done above.
			switch (msg.what) {

			// Code 1 reports a connect timeout. It calls disconnect again on the same service
			// right after the unconditional disconnect before the switch, so for this code the
			// link is closed twice in a row.
			case 1: {
				// 1为超时了
				if (pub.bluetoothService != null) {
					FrameCodec.logDebug("====interfaceCallTimeOutHandler=====");
					pub.bluetoothService.disconnect();
				}
				// lastCallOk records whether the previous call threw. It starts true, so a missing
				// primary listener changes nothing in the loop below.
				boolean lastCallOk = true;
				if (pub.callBack != null) {
					try {
						// The primary listener is always told before any map listener; if
						// pub.callBack is null it is skipped and only map listeners are told.
						pub.callBack.connectDeviceCallBack(Constants.METHOD_OPERATE_TIMEOUT,
								Constants.METHOD_OPERATE_TIMEOUT);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				// The loop never stops because of an exception. Example with keys A=true, B=false
				// and C=true where A throws: A sets lastCallOk false, the next pass only resets it
				// to true without advancing, B is passed over, C is called, and hasNext then
				// breaks the loop. A failure therefore costs one extra pass and skips no one.
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							// The map value is a Boolean that is unboxed here; a null value would
							// throw NullPointerException, which the catch treats like a listener
							// failure, so that key is simply not called.
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.connectDeviceCallBack(Constants.METHOD_OPERATE_TIMEOUT,
										Constants.METHOD_OPERATE_TIMEOUT);
								lastCallOk = true;
							} else {
								// Keys mapped to false count as handled, so the walk moves on to
								// the next key.
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						// 出错后继续通知其余接口
						lastCallOk = true;
					}
				} while (true);
				break;
			}// 断开回调
			// Code 2 reports a disconnect timeout with the timeout constant in both positions; the
			// link has already been dropped by the disconnect that runs before the switch.
			case 2: {
				// Every case below repeats the pattern of case 1: the primary listener first, then
				// the true-valued map keys, with exceptions absorbed through lastCallOk.
				boolean lastCallOk = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.disconnectDeviceCallBack(Constants.METHOD_OPERATE_TIMEOUT,
								Constants.METHOD_OPERATE_TIMEOUT);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.disconnectDeviceCallBack(Constants.METHOD_OPERATE_TIMEOUT,
										Constants.METHOD_OPERATE_TIMEOUT);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);

				break;
			}
			// Code 3 reports a version-read timeout with null for both strings and 0 for the
			// number, unlike code 24, which uses empty strings and -1; a listener that reads these
			// strings must handle null here.
			case 3: {
				boolean lastCallOk = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.readVerInfoCallBack(Constants.METHOD_OPERATE_TIMEOUT, null,
								null, 0);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.readVerInfoCallBack(Constants.METHOD_OPERATE_TIMEOUT,
										null, null, 0);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);
				break;
			}

			// Code 4 puts the timeout constant in the first and third positions and null in the
			// middle one, so listeners should check the status before using that middle argument.
			case 4: {
				// 是否通知所有注册接口
				boolean lastCallOk = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.readDeviceInfoCallBack(Constants.METHOD_OPERATE_TIMEOUT,
								null, Constants.METHOD_OPERATE_TIMEOUT);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext()) {
							break;
						}
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.readDeviceInfoCallBack(Constants.METHOD_OPERATE_TIMEOUT,
										null,
										Constants.METHOD_OPERATE_TIMEOUT);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);
				break;
			}
			// Code 5 fills all five configuration arguments with the timeout constant, whereas
			// code 35 sends the same callback with zeros after the status.
			case 5: {

				// 是否通知所有注册接口
				boolean lastCallOk = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.readDeviceConfigCallBack(
								Constants.METHOD_OPERATE_TIMEOUT,
								Constants.METHOD_OPERATE_TIMEOUT,
								Constants.METHOD_OPERATE_TIMEOUT,
								Constants.METHOD_OPERATE_TIMEOUT,
								Constants.METHOD_OPERATE_TIMEOUT);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext()) {
							break;
						}
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.readDeviceConfigCallBack(
										Constants.METHOD_OPERATE_TIMEOUT,
										Constants.METHOD_OPERATE_TIMEOUT,
										Constants.METHOD_OPERATE_TIMEOUT,
										Constants.METHOD_OPERATE_TIMEOUT,
										Constants.METHOD_OPERATE_TIMEOUT);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);
				break;
			}
			// Code 6 and code 36 fire the same setDeviceConfigCallBack with the same argument, so
			// listeners cannot tell these two codes apart.
			case 6: {
				boolean lastCallOk = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.setDeviceConfigCallBack(Constants.METHOD_OPERATE_TIMEOUT);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.setDeviceConfigCallBack(Constants.METHOD_OPERATE_TIMEOUT);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);

				break;
			}
			// Code 7 reports only the timeout status through modifyDevicePasswordCallBack.
			case 7: {
				boolean lastCallOk = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.modifyDevicePasswordCallBack(Constants.METHOD_OPERATE_TIMEOUT);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.modifyDevicePasswordCallBack(Constants.METHOD_OPERATE_TIMEOUT);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);

				break;
			}
			// Code 8 reports the timeout through modifyDeviceNamCallBack, the callback name as
			// declared on the interface.
			case 8: {
				boolean lastCallOk = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.modifyDeviceNamCallBack(Constants.METHOD_OPERATE_TIMEOUT);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.modifyDeviceNamCallBack(Constants.METHOD_OPERATE_TIMEOUT);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);

				break;
			}
			// Codes 9, 10, 12, 13, 14 and 20 all end in openCloseDeviceCallBack with the timeout
			// constant in both positions, so a listener sees the same values whichever of these
			// operations timed out.
			case 9: {
				boolean lastCallOk = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.openCloseDeviceCallBack(Constants.METHOD_OPERATE_TIMEOUT,
								Constants.METHOD_OPERATE_TIMEOUT);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.openCloseDeviceCallBack(Constants.METHOD_OPERATE_TIMEOUT,
										Constants.METHOD_OPERATE_TIMEOUT);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);

				break;
			}
			// Code 10 is identical to code 9; the code number is not passed on.
			case 10: {
				boolean lastCallOk = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.openCloseDeviceCallBack(Constants.METHOD_OPERATE_TIMEOUT,
								Constants.METHOD_OPERATE_TIMEOUT);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.openCloseDeviceCallBack(Constants.METHOD_OPERATE_TIMEOUT,
										Constants.METHOD_OPERATE_TIMEOUT);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);

				break;
			}
			// Code 11 reports a reset timeout with only the status argument.
			case 11: {
				boolean lastCallOk = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.resetDeviceCallBack(Constants.METHOD_OPERATE_TIMEOUT);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.resetDeviceCallBack(Constants.METHOD_OPERATE_TIMEOUT);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);

				break;
			}
			// Code 12 also goes to openCloseDeviceCallBack with the same arguments as code 9.
			case 12: {
				boolean lastCallOk = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.openCloseDeviceCallBack(Constants.METHOD_OPERATE_TIMEOUT,
								Constants.METHOD_OPERATE_TIMEOUT);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.openCloseDeviceCallBack(Constants.METHOD_OPERATE_TIMEOUT,
										Constants.METHOD_OPERATE_TIMEOUT);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);

				break;
			}
			// Code 13 likewise ends in openCloseDeviceCallBack with no distinguishing argument.
			case 13: {
				boolean lastCallOk = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.openCloseDeviceCallBack(Constants.METHOD_OPERATE_TIMEOUT,
								Constants.METHOD_OPERATE_TIMEOUT);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.openCloseDeviceCallBack(Constants.METHOD_OPERATE_TIMEOUT,
										Constants.METHOD_OPERATE_TIMEOUT);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);

				break;
			}
			// Code 14 is another of the codes that route to openCloseDeviceCallBack.
			case 14: {
				boolean lastCallOk = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.openCloseDeviceCallBack(Constants.METHOD_OPERATE_TIMEOUT,
								Constants.METHOD_OPERATE_TIMEOUT);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.openCloseDeviceCallBack(Constants.METHOD_OPERATE_TIMEOUT,
										Constants.METHOD_OPERATE_TIMEOUT);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);

				break;
			}

			// Code 15 sends zeros for the numeric fields and the string "0" in the fourth
			// position, so that string is never null or empty on timeout.
			case 15: {
				boolean lastCallOk = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.readPaswdAndCardKeyCallBack(Constants.METHOD_OPERATE_TIMEOUT,
								0, 0,
								"0", 0);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.readPaswdAndCardKeyCallBack(Constants.METHOD_OPERATE_TIMEOUT,
										0, 0, "0", 0);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);

				break;
			}
			// Code 16 reports an add timeout through addPaswdAndCardKeyCallBack with the status
			// only.
			case 16: {
				boolean lastCallOk = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.addPaswdAndCardKeyCallBack(Constants.METHOD_OPERATE_TIMEOUT);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.addPaswdAndCardKeyCallBack(Constants.METHOD_OPERATE_TIMEOUT);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);

				break;
			}
			// Code 17 is the delete counterpart of code 16 and also passes only the status.
			case 17: {
				boolean lastCallOk = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.deletePaswdAndCardKeyCallBack(Constants.METHOD_OPERATE_TIMEOUT);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.deletePaswdAndCardKeyCallBack(Constants.METHOD_OPERATE_TIMEOUT);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);

				break;
			}
			// Code 18 fills the six clock fields with Constants.METHOD_INVALID_VALUE rather than
			// 0, unlike the other read cases, so listeners can compare against that constant to
			// detect missing data.
			case 18: {
				boolean lastCallOk = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.readClockCallBack(Constants.METHOD_OPERATE_TIMEOUT,
								Constants.METHOD_INVALID_VALUE, Constants.METHOD_INVALID_VALUE,
								Constants.METHOD_INVALID_VALUE, Constants.METHOD_INVALID_VALUE,
								Constants.METHOD_INVALID_VALUE, Constants.METHOD_INVALID_VALUE);
					} catch (Exception e1) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.readClockCallBack(Constants.METHOD_OPERATE_TIMEOUT,
										Constants.METHOD_INVALID_VALUE, Constants.METHOD_INVALID_VALUE,
										Constants.METHOD_INVALID_VALUE, Constants.METHOD_INVALID_VALUE,
										Constants.METHOD_INVALID_VALUE, Constants.METHOD_INVALID_VALUE);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e1) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);
				break;
			}
			// Code 19 reports a clock-set timeout with only the status.
			case 19: {
				boolean lastCallOk = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.setClockCallBack(Constants.METHOD_OPERATE_TIMEOUT);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.setClockCallBack(Constants.METHOD_OPERATE_TIMEOUT);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);

				break;
			}

			// Code 20 joins codes 9 to 14 in routing to openCloseDeviceCallBack with both
			// arguments set to the timeout constant.
			case 20: {
				boolean lastCallOk = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.openCloseDeviceCallBack(Constants.METHOD_OPERATE_TIMEOUT,
								Constants.METHOD_OPERATE_TIMEOUT);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.openCloseDeviceCallBack(Constants.METHOD_OPERATE_TIMEOUT,
										Constants.METHOD_OPERATE_TIMEOUT);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);

				break;
			}
			// Codes 21 and 22 both fire configWifiCallBack with the same argument, so their
			// timeouts look the same to listeners.
			case 21: {
				boolean lastCallOk = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.configWifiCallBack(Constants.METHOD_OPERATE_TIMEOUT);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.configWifiCallBack(Constants.METHOD_OPERATE_TIMEOUT);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);

				break;
			}
			// Code 22 repeats code 21 exactly.
			case 22: {
				boolean lastCallOk = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.configWifiCallBack(Constants.METHOD_OPERATE_TIMEOUT);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.configWifiCallBack(Constants.METHOD_OPERATE_TIMEOUT);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);

				break;
			}
			// Code 23 reports the timeout through configServerCallBack.
			case 23: {
				boolean lastCallOk = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.configServerCallBack(Constants.METHOD_OPERATE_TIMEOUT);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.configServerCallBack(Constants.METHOD_OPERATE_TIMEOUT);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);

				break;
			}
			// Code 24 uses readVerInfoCallBack like code 3 but with empty strings and -1, so
			// listeners can read the strings without a null check.
			case 24: {
				boolean lastCallOk = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.readVerInfoCallBack(Constants.METHOD_OPERATE_TIMEOUT, "", "",
								-1);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.readVerInfoCallBack(Constants.METHOD_OPERATE_TIMEOUT,
										"", "", -1);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);

				break;
			}
			// Code 25 reports the timeout through configWifiHeartBeatCallBack with the status
			// only.
			case 25: {
				boolean lastCallOk = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.configWifiHeartBeatCallBack(Constants.METHOD_OPERATE_TIMEOUT);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.configWifiHeartBeatCallBack(Constants.METHOD_OPERATE_TIMEOUT);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);

				break;
			}
			// Codes 32 to 34 cover the flash key callbacks, each passing only the status; code 32
			// is the add variant.
			case 32: {
				boolean lastCallOk = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.flashAddKeyCallBack(Constants.METHOD_OPERATE_TIMEOUT);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.flashAddKeyCallBack(Constants.METHOD_OPERATE_TIMEOUT);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);

				break;
			}
			// Code 33 reports the timeout through flashReadKeyWithIndexCallBack; no index is
			// passed.
			case 33: {
				boolean lastCallOk = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.flashReadKeyWithIndexCallBack(Constants.METHOD_OPERATE_TIMEOUT);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.flashReadKeyWithIndexCallBack(Constants.METHOD_OPERATE_TIMEOUT);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);

				break;
			}
			// Code 34 reports the timeout through flashDeleteKeyCallBack.
			case 34: {
				boolean lastCallOk = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.flashDeleteKeyCallBack(Constants.METHOD_OPERATE_TIMEOUT);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.flashDeleteKeyCallBack(Constants.METHOD_OPERATE_TIMEOUT);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);

				break;
			}
			// Code 35 reuses readDeviceConfigCallBack with zeros in the four value positions,
			// unlike code 5, which repeats the timeout constant in them.
			case 35: {
				boolean lastCallOk = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.readDeviceConfigCallBack(Constants.METHOD_OPERATE_TIMEOUT,
								0, 0, 0,
								0);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.readDeviceConfigCallBack(Constants.METHOD_OPERATE_TIMEOUT,
										0, 0, 0, 0);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);

				break;
			}
			// Code 36 duplicates code 6: same callback, same single argument.
			case 36: {
				boolean lastCallOk = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.setDeviceConfigCallBack(Constants.METHOD_OPERATE_TIMEOUT);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.setDeviceConfigCallBack(Constants.METHOD_OPERATE_TIMEOUT);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);

				break;
			}
			// Code 37 reports an input-status timeout with 0 as the status value.
			case 37: {
				boolean lastCallOk = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.readInputStatusCallBack(Constants.METHOD_OPERATE_TIMEOUT, 0);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.readInputStatusCallBack(Constants.METHOD_OPERATE_TIMEOUT,
										0);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);

				break;
			}
			// Code 38 reports the timeout through setDefaultDeviceCallBack.
			case 38: {
				boolean lastCallOk = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.setDefaultDeviceCallBack(Constants.METHOD_OPERATE_TIMEOUT);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.setDefaultDeviceCallBack(Constants.METHOD_OPERATE_TIMEOUT);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);
				break;
			}
			// Code 39 reports the timeout through registeDeviceCallBack, the method name as
			// declared.
			case 39: {
				boolean lastCallOk = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.registeDeviceCallBack(Constants.METHOD_OPERATE_TIMEOUT);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.registeDeviceCallBack(Constants.METHOD_OPERATE_TIMEOUT);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);
				break;
			}
			// Code 40 reports the timeout through confDeviceIdAndUnitCallBack with the status
			// only.
			case 40: {
				boolean lastCallOk = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.confDeviceIdAndUnitCallBack(Constants.METHOD_OPERATE_TIMEOUT);
					} catch (Exception e1) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.confDeviceIdAndUnitCallBack(Constants.METHOD_OPERATE_TIMEOUT);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e1) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);
				break;
			}
			// Code 41 passes empty strings for both unit fields, so listeners get non-null text
			// even on timeout.
			case 41: {
				boolean lastCallOk = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.readDeviceUnitCallBack(Constants.METHOD_OPERATE_TIMEOUT,
								"", "");
					} catch (Exception e1) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.readDeviceUnitCallBack(Constants.METHOD_OPERATE_TIMEOUT,
										"", "");
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e1) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);
				break;
			}
			// Code 49 sits before code 48 in the source; switch matching does not depend on case
			// order, so this placement has no effect.
			case 49: {
				boolean lastCallOk = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.confCommunityUnitCallBack(Constants.METHOD_OPERATE_TIMEOUT);
					} catch (Exception e1) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.confCommunityUnitCallBack(Constants.METHOD_OPERATE_TIMEOUT);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e1) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);
				break;
			}
			// Code 48 sends 0, 0 and a null last argument, so a listener must check the status
			// before touching that object.
			case 48: {
				boolean lastCallOk = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.readCommunityUnitCallBack(Constants.METHOD_OPERATE_TIMEOUT,
								0, 0,
								null);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.readCommunityUnitCallBack(Constants.METHOD_OPERATE_TIMEOUT,
										0, 0, null);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);
				break;
			}
			// Code 50 reports a delete timeout through delCommunityUnitCallBack.
			case 50: {
				boolean lastCallOk = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.delCommunityUnitCallBack(Constants.METHOD_OPERATE_TIMEOUT);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.delCommunityUnitCallBack(Constants.METHOD_OPERATE_TIMEOUT);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);
				break;
			}
			// Code 51 follows the same shape as code 48: two zero counts and a null record
			// argument after the timeout status.
			case 51: {
				boolean lastCallOk = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.readLockRecordCallBack(Constants.METHOD_OPERATE_TIMEOUT, 0, 0,
								null);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!(mIterator.hasNext()))
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.readLockRecordCallBack(Constants.METHOD_OPERATE_TIMEOUT,
										0, 0, null);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);
				break;
			}
			// Code 52 reports the timeout through delLockRecordCallBack with the status only.
			case 52: {
				boolean lastCallOk = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.delLockRecordCallBack(Constants.METHOD_OPERATE_TIMEOUT);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!(mIterator.hasNext()))
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.delLockRecordCallBack(Constants.METHOD_OPERATE_TIMEOUT);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);
				break;
			}
			// Code 53 sends an empty string as the placeholder value for readGPRSAPNCallBack.
			case 53: {
				boolean lastCallOk = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.readGPRSAPNCallBack(Constants.METHOD_OPERATE_TIMEOUT, "");
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!(mIterator.hasNext()))
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.readGPRSAPNCallBack(Constants.METHOD_OPERATE_TIMEOUT,
										"");
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);
				break;
			}
			// Code 54 is the last handled code and reports the timeout through setGPRSAPNCallBack.
			case 54: {
				boolean lastCallOk = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.setGPRSAPNCallBack(Constants.METHOD_OPERATE_TIMEOUT);
					} catch (Exception e) {
						lastCallOk = false;
					}
				}
				do {
					if (lastCallOk) {
						if (!(mIterator.hasNext()))
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.setGPRSAPNCallBack(Constants.METHOD_OPERATE_TIMEOUT);
								lastCallOk = true;
							} else {
								lastCallOk = true;
							}
						} catch (Exception e) {
							lastCallOk = false;
						}
					} else {
						lastCallOk = true;
					}
				} while (true);
				break;
			}
			// Unhandled codes end here; by this point the Bluetooth link has already been closed
			// and no listener is called.
			default:
				break;

			}
		} catch (Exception e) {
			// Any exception outside the per-listener catches, such as one from building the
			// iterator, ends handling silently, and the listeners not yet reached are not told.
			return;
		}
	}
}
