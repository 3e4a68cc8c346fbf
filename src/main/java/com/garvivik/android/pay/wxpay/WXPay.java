package com.garvivik.android.pay.wxpay;

import android.content.Context;

import com.garvivik.android.pay.PayListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付: sends the PayReq through the WeChat Open SDK; WeChat's answer comes back through the app's
 * wxapi.WXPayEntryActivity, which hands it to {@link #onResp(BaseResp)}.
 */
public class WXPay {
    private static WXPay pending;
    private IWXAPI api;
    private PayListener listener;
    private PayReq request;

    public static WXPay newInstance() {
        return new WXPay();
    }

    public WXPay registerWxApi(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(appId);
        return this;
    }

    public void pay(PayListener listener, PayReq req) {
        this.listener = listener;
        this.request = req;
        pending = this;
        if (!api.sendReq(req)) {
            pending = null;
            listener.onPayFail(String.valueOf(BaseResp.ErrCode.ERR_SENT_FAILED), "微信未安装或拒绝了支付请求");
        }
    }

    /** WeChat's answer to the payment in progress: errCode 0 is paid. */
    public static void onResp(BaseResp resp) {
        WXPay pay = pending;
        pending = null;
        if (pay == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            pay.listener.onPaySuccess(pay.request.prepayId);
        } else {
            pay.listener.onPayFail(String.valueOf(resp.errCode), resp.errStr);
        }
    }
}
