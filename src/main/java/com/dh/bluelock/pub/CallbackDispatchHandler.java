package com.dh.bluelock.pub;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.dh.bluelock.callback.BlueLockPubCallBack;
import com.dh.bluelock.util.FrameCodec;

import java.util.Iterator;

/**
 * 处理接口回调的handler
 * 
 */
@SuppressLint("HandlerLeak")
final class CallbackDispatchHandler extends Handler {
	final BlueLockPub pub;

	CallbackDispatchHandler(BlueLockPub pub) {
		this.pub = pub;
	}

	@Override
	public final void handleMessage(Message msg) {
		// 提前关闭蓝牙连接
		try {
			if (pub.bluetoothService != null) {
				FrameCodec.logDebug("====disconnectDevHandler=====");
				pub.bluetoothService.disconnect();
			}
		} catch (Exception e1) {
		}

		// 处理命令回调
		try {

			Iterator<BlueLockPubCallBack> mIterator = pub.callBackMap.keySet().iterator();

			// 本次命令的唯一识别码
			int cmdid = msg.what;

			switch (msg.what) {

			case 1: {
				// 1为超时了
				if (pub.bluetoothService != null) {
					FrameCodec.logDebug("====interfaceCallTimeOutHandler=====");
					pub.bluetoothService.disconnect();
				}
				boolean arg1 = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.connectDeviceCallBack(-6, -6);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.connectDeviceCallBack(-6, -6);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						// 出错后继续通知其余接口
						arg1 = true;
					}
				} while (true);
				break;
			}// 断开回调
			case 2: {
				boolean arg1 = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.disconnectDeviceCallBack(-6, -6);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.disconnectDeviceCallBack(-6, -6);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);

				break;
			}
			case 3: {
				boolean arg1 = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.readVerInfoCallBack(-6, null,
								null, 0);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.readVerInfoCallBack(-6,
										null, null, 0);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);
				break;
			}

			case 4: {
				// 是否通知所有注册接口
				boolean arg1 = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.readDeviceInfoCallBack(-6, null, -6);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext()) {
							break;
						}
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.readDeviceInfoCallBack(-6,
										null,
										-6);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);
				break;
			}
			case 5: {

				// 是否通知所有注册接口
				boolean arg1 = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.readDeviceConfigCallBack(
								-6,
								-6,
								-6,
								-6,
								-6);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext()) {
							break;
						}
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.readDeviceConfigCallBack(
										-6,
										-6,
										-6,
										-6,
										-6);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);
				break;
			}
			case 6: {
				boolean arg1 = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.setDeviceConfigCallBack(-6);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.setDeviceConfigCallBack(-6);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);

				break;
			}
			case 7: {
				boolean arg1 = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.modifyDevicePasswordCallBack(-6);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.modifyDevicePasswordCallBack(-6);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);

				break;
			}
			case 8: {
				boolean arg1 = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.modifyDeviceNamCallBack(-6);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.modifyDeviceNamCallBack(-6);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);

				break;
			}
			case 9: {
				boolean arg1 = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.openCloseDeviceCallBack(-6, -6);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.openCloseDeviceCallBack(-6, -6);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);

				break;
			}
			case 10: {
				boolean arg1 = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.openCloseDeviceCallBack(-6, -6);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.openCloseDeviceCallBack(-6, -6);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);

				break;
			}
			case 11: {
				boolean arg1 = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.resetDeviceCallBack(-6);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.resetDeviceCallBack(-6);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);

				break;
			}
			case 12: {
				boolean arg1 = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.openCloseDeviceCallBack(-6, -6);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.openCloseDeviceCallBack(-6, -6);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);

				break;
			}
			case 13: {
				boolean arg1 = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.openCloseDeviceCallBack(-6, -6);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.openCloseDeviceCallBack(-6, -6);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);

				break;
			}
			case 14: {
				boolean arg1 = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.openCloseDeviceCallBack(-6, -6);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.openCloseDeviceCallBack(-6, -6);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);

				break;
			}

			case 15: {
				boolean arg1 = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.readPaswdAndCardKeyCallBack(-6, 0, 0,
								"0", 0);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.readPaswdAndCardKeyCallBack(-6,
										0, 0, "0", 0);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);

				break;
			}
			case 16: {
				boolean arg1 = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.addPaswdAndCardKeyCallBack(-6);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.addPaswdAndCardKeyCallBack(-6);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);

				break;
			}
			case 17: {
				boolean arg1 = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.deletePaswdAndCardKeyCallBack(-6);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.deletePaswdAndCardKeyCallBack(-6);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);

				break;
			}
			case 18: {
				boolean arg1 = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.readClockCallBack(-6, -99,
								-99, -99, -99, -99, -99);
					} catch (Exception e1) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.readClockCallBack(-6,
										-99, -99, -99, -99, -99, -99);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e1) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);
				break;
			}
			case 19: {
				boolean arg1 = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.setClockCallBack(-6);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.setClockCallBack(-6);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);

				break;
			}

			case 20: {
				boolean arg1 = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.openCloseDeviceCallBack(-6, -6);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.openCloseDeviceCallBack(-6, -6);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);

				break;
			}
			case 21: {
				boolean arg1 = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.configWifiCallBack(-6);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.configWifiCallBack(-6);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);

				break;
			}
			case 22: {
				boolean arg1 = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.configWifiCallBack(-6);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.configWifiCallBack(-6);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);

				break;
			}
			case 23: {
				boolean arg1 = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.configServerCallBack(-6);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.configServerCallBack(-6);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);

				break;
			}
			case 24: {
				boolean arg1 = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.readVerInfoCallBack(-6, "", "",
								-1);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.readVerInfoCallBack(-6,
										"", "", -1);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);

				break;
			}
			case 25: {
				boolean arg1 = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.configWifiHeartBeatCallBack(-6);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.configWifiHeartBeatCallBack(-6);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);

				break;
			}
			case 32: {
				boolean arg1 = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.flashAddKeyCallBack(-6);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.flashAddKeyCallBack(-6);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);

				break;
			}
			case 33: {
				boolean arg1 = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.flashReadKeyWithIndexCallBack(-6);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.flashReadKeyWithIndexCallBack(-6);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);

				break;
			}
			case 34: {
				boolean arg1 = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.flashDeleteKeyCallBack(-6);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.flashDeleteKeyCallBack(-6);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);

				break;
			}
			case 35: {
				boolean arg1 = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.readDeviceConfigCallBack(-6, 0, 0, 0,
								0);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.readDeviceConfigCallBack(-6,
										0, 0, 0, 0);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);

				break;
			}
			case 36: {
				boolean arg1 = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.setDeviceConfigCallBack(-6);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.setDeviceConfigCallBack(-6);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);

				break;
			}
			case 37: {
				boolean arg1 = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.readInputStatusCallBack(-6, 0);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.readInputStatusCallBack(-6,
										0);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);

				break;
			}
			case 38: {
				boolean arg1 = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.setDefaultDeviceCallBack(-6);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.setDefaultDeviceCallBack(-6);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);
				break;
			}
			case 39: {
				boolean arg1 = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.registeDeviceCallBack(-6);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.registeDeviceCallBack(-6);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);
				break;
			}
			case 40: {
				boolean arg1 = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.confDeviceIdAndUnitCallBack(-6);
					} catch (Exception e1) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.confDeviceIdAndUnitCallBack(-6);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e1) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);
				break;
			}
			case 41: {
				boolean arg1 = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.readDeviceUnitCallBack(-6, "", "");
					} catch (Exception e1) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.readDeviceUnitCallBack(-6,
										"", "");
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e1) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);
				break;
			}
			case 49: {
				boolean arg1 = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.confCommunityUnitCallBack(-6);
					} catch (Exception e1) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.confCommunityUnitCallBack(-6);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e1) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);
				break;
			}
			case 48: {
				boolean arg1 = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.readCommunityUnitCallBack(-6, 0, 0,
								null);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.readCommunityUnitCallBack(-6,
										0, 0, null);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);
				break;
			}
			case 50: {
				boolean arg1 = true;

				if (pub.callBack != null) {
					try {
						pub.callBack.delCommunityUnitCallBack(-6);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!mIterator.hasNext())
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.delCommunityUnitCallBack(-6);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);
				break;
			}
			case 51: {
				boolean arg1 = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.readLockRecordCallBack(-6, 0, 0,
								null);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!(mIterator.hasNext()))
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.readLockRecordCallBack(-6,
										0, 0, null);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);
				break;
			}
			case 52: {
				boolean arg1 = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.delLockRecordCallBack(-6);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!(mIterator.hasNext()))
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.delLockRecordCallBack(-6);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);
				break;
			}
			case 53: {
				boolean arg1 = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.readGPRSAPNCallBack(-6, "");
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!(mIterator.hasNext()))
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.readGPRSAPNCallBack(-6,
										"");
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);
				break;
			}
			case 54: {
				boolean arg1 = true;
				if (pub.callBack != null) {
					try {
						pub.callBack.setGPRSAPNCallBack(-6);
					} catch (Exception e) {
						arg1 = false;
					}
				}
				do {
					if (arg1) {
						if (!(mIterator.hasNext()))
							break;
						try {
							BlueLockPubCallBack mCurIf = mIterator.next();
							if (pub.callBackMap.get(mCurIf)) {
								mCurIf.setGPRSAPNCallBack(-6);
								arg1 = true;
							} else {
								arg1 = true;
							}
						} catch (Exception e) {
							arg1 = false;
						}
					} else {
						arg1 = true;
					}
				} while (true);
				break;
			}
			default:
				break;

			}
		} catch (Exception e) {
			return;
		}
	}
}
