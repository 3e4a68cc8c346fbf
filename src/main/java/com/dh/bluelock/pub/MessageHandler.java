/*
 * Reacts to any message by calling connectDevice on BlueLockPub.instance with the owner's
 * pendingParam.
 */
package com.dh.bluelock.pub;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler
{

    MessageHandler(BlueLockPub pub)
    {
        owner = pub;
    }

    public final void handleMessage(Message message)
    {
    	BlueLockPub.instance.connectDevice(owner.pendingParam);
    }

    final BlueLockPub owner;
}
