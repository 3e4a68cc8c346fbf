/*
 * Lets React Native JavaScript start a WeChat payment. onWxPay copies the payment fields of the
 * passed map into a PayReq, registers the app id through WXPay for the current activity, and sends
 * the request. The caller's promise is resolved with the order number on success, or rejected with
 * the reported code and message on failure.
 */
package com.garvivik.android.pay;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.garvivik.android.pay.wxpay.WXPay;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * 支付实现
 */

public class PayModule  extends ReactContextBaseJavaModule {

    public PayModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    //RN中调用时要使用的模块名称
    @Override
    public String getName() {
        // JavaScript reaches this module by this name rather than by the class name.
        return "WXPayModule";
    }

    @ReactMethod
    public void onWxPay(ReadableMap map, final Promise promise) {
        //进行微信支付 map中包含支付所有参数
        if(map == null){
            // A null map is rejected with code -1 before the SDK is touched.
            promise.reject("-1","支付失败");
        }else{
            PayReq payReq = new PayReq();
            // The app id read here is also the one passed to registerWxApi below.
            payReq.appId = map.getString(Constants.APPID);//请同见https://open.weixin.qq.com设置的应用id
            payReq.partnerId = map.getString(Constants.PARTNERID);//商户号
            payReq.prepayId = map.getString(Constants.PREPAYID);//预支付交易会话ID
            payReq.packageValue =  map.getString(Constants.PACKAGEVALUE);//扩展字段,这里固定填写Sign=WXPay
            payReq.nonceStr = map.getString(Constants.NONCESTR);//随机字符串，不长于字符32位
            payReq.timeStamp = map.getString(Constants.TIMESTAMP);//时间戳
            payReq.sign = map.getString(Constants.SIGN);//签名
            // registerWxApi is chained before pay, so the API is set up with this app id before
            // the request goes out.
            WXPay.newInstance()
                    .registerWxApi(getCurrentActivity(), payReq.appId)
                    .pay(new PayListener() {
                             @Override
                             public void onPaySuccess(String orderNo) {
                                 promise.resolve(orderNo);
                             }

                             @Override
                             public void onPayConfirm(String orderNo) {

                             }

                             @Override
                             public void onPayFail(String code, String msg) {
                                 promise.reject(code,msg);
                             }
                         },
                            /** 微信支付参数 */
                            payReq);
        }
    }
}
