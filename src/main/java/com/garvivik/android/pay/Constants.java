/*
 * Holds the map keys under which onWxPay reads each WeChat payment parameter from the
 * JavaScript-supplied map.
 */
package com.garvivik.android.pay;

/**
 * 微信支付Constants
 */

public class Constants {

  //微信支付相关
  public static final String APPID = "appid";
  /**
   * Lookups use these exact strings, so the JavaScript caller must send the same key names.
   */
  public static final String PARTNERID = "partnerid";
  public static final String PREPAYID = "prepayid";
  public static final String PACKAGEVALUE = "package";
  public static final String NONCESTR = "noncestr";
  public static final String TIMESTAMP = "timestamp";
  public static final String SIGN = "sign";
  public static final String STATUS = "status";
}
