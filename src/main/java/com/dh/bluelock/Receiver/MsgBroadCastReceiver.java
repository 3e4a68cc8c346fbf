/*
 * Registers as an Android broadcast receiver whose onReceive body is empty, so any intent
 * delivered to it is dropped.
 */
package com.dh.bluelock.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 消息接收类
 */
public class MsgBroadCastReceiver extends BroadcastReceiver {
    public MsgBroadCastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
