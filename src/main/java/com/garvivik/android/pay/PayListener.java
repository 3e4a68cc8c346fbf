package com.garvivik.android.pay;

/**
 * 微信支付
 */
public interface PayListener {
  /**
   * 支付成功
   */
  void onPaySuccess(String orderNo);

  /**
   * 支付验证
   */
  void onPayConfirm(String orderNo);

  /**
   * 支付失败
   */
  void onPayFail(String code, String message);
}
