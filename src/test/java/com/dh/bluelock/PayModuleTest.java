/*
 * Robolectric tests of the rejection paths of PayModule.onWxPay: the JsBridge promise appends each
 * settle as text to settled, so each test checks that exactly one reject came and which code it
 * carried.
 */
package com.dh.bluelock;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dh.bluelock.stubs.JsBridge;
import com.facebook.react.bridge.ReactApplicationContext;
import com.garvivik.android.pay.PayModule;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PayModuleTest {
    private final List<String> settled = new ArrayList<String>();
    private PayModule module;

    @Before
    public void setUp() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // Resuming the context with a started Activity gives the module a current activity.
        context.onResume(Robolectric.buildActivity(Activity.class).setup().get());
        module = new PayModule(context);
    }

    /**
     * Each call returns a new map, so no test sees another's changes.
     */
    private static Map<String, String> order() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", "wx0123456789abcdef");
        map.put("partnerid", "1900000109");
        map.put("prepayid", "wx201410272009395522657a690389285100");
        map.put("package", "Sign=WXPay");
        map.put("noncestr", "5K8264ILTKCH16CQ2502SI8ZNMTM67VS");
        map.put("timestamp", "1412000000");
        map.put("sign", "C380BEC2BFD727A4B6845133519F3AD6");
        return map;
    }

    @Test
    public void aNullMapIsRejected() {
        // A null map is rejected with code -1.
        module.onWxPay(null, JsBridge.promise(settled));
        assertEquals("[reject[-1, 支付失败]]", settled.toString());
    }

    @Test
    public void withoutWeChatThePaymentIsRefused() {
        module.onWxPay(JsBridge.map(order()), JsBridge.promise(settled));
        assertEquals(1, settled.size());
        // WeChat cannot take the request here, so WXPay.pay calls onPayFail with ERR_SENT_FAILED,
        // which must be the first reject argument.
        assertEquals(true, settled.get(0).startsWith("reject[" + BaseResp.ErrCode.ERR_SENT_FAILED + ","));
    }
}
