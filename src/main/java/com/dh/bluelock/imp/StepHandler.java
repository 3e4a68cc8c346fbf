/*
 * Whenever a message arrives, starts the next device scan on the owning callback's publisher, with
 * a period picked from the callback's current step.
 */
package com.dh.bluelock.imp;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

final class StepHandler extends Handler {

	final StepScanCallBack owner;

	public final void handleMessage(Message msg) {
		switch (this.owner.scanStep)
		{
    	case 1:
    		  // From Android N on, step 1 switches to step 3 and runs one 4000 scan.
    		  if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N )
    		  {
    			 owner.scanStep = 3;
    			 owner.blckPub.scanDevice(4000);
    		  }
    		  else
    		  {
      			 owner.blckPub.scanDevice(1000);
    		  }
  			break;
    	case 2: owner.blckPub.scanDevice(1000);
    			break;
    	case 3: owner.blckPub.scanDevice(2000);
    			break;
    	}
    	
	}

	StepHandler(StepScanCallBack stepscancallback) {
		super();
		owner = stepscancallback;
	}
}
