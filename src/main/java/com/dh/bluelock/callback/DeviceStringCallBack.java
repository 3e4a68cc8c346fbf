/*
 * A single-method listener that receives a device's alias, name and packet strings together.
 */
package com.dh.bluelock.callback;

public interface DeviceStringCallBack {
     void onStrings(String alias,String name,String packet);

}
