/*
 * Declares the app's custom permission name as a string constant.
 */
package com.garvivik.android.employee;

 public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.garvivik.android.employee.permission.JPUSH_MESSAGE";

  }
}
