/*
 * Receives WeChat's payment result. On creation and on each new intent, the Open SDK parses the
 * intent and calls back onReq or onResp. Requests are ignored; a response goes to WXPay.onResp,
 * which settles the pending payment, and the activity then finishes.
 */
package com.garvivik.android.employee.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garvivik.android.pay.wxpay.WXPay;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Where WeChat sends the payment's answer (the Open SDK's contract: app package + ".wxapi.WXPayEntryActivity").
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest delivered intent.
        setIntent(intent);
        WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        WXPay.onResp(resp);
        finish();
    }
}
