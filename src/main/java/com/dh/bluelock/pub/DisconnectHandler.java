/*
 * Handles messages for the owning BlueLockPub: on code 25 it tells that object's Bluetooth service
 * to disconnect, and it ignores other codes or a null service.
 */
package com.dh.bluelock.pub;

import android.os.Handler;
import android.os.Message;
import com.dh.bluelock.util.FrameCodec;

final class DisconnectHandler extends Handler
{

    DisconnectHandler(BlueLockPub pub)
    {
        owner = pub;
    }

    public final void handleMessage(Message message)
    {
        if(message.what == 25 && owner.bluetoothService != null)
        {
            FrameCodec.logDebug("====disconnectDevHandler=====");
            owner.bluetoothService.disconnect();
        }
    }

    final BlueLockPub owner;
}
