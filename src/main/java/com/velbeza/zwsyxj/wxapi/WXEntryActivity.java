/*
 * Receives WeChat's callbacks. Both a first launch and any later intent go to handle, which passes
 * the intent to the app's IWXAPI and closes the screen when the intent is not recognised. Every
 * callback ends with finish. WXPayEntryActivity reuses this intake and replaces onResp.
 */
package com.velbeza.zwsyxj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.velbeza.zwsyxj.MyApplication;

/**
 * WeChat starts this screen with its answer to a request the app sent (the sign-in's SendAuth).
 * The answer goes through the SDK's handleIntent; a successful sign-in posts its code on
 * "wxcode_" + the screen that asked (MyApplication.setFromActivity: "me" or "center").
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the intent being handled.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // An intent that is not WeChat's answer is ignored.
        if (!MyApplication.getInstance().getIwxapi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests started from WeChat are not acted on; the screen only closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.i("WXEntryActivity", "onResp type=" + baseResp.getType() + " errCode=" + baseResp.errCode);
        // Cancelled, denied or non-auth answers post nothing, so the waiting screen hears no
        // event.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            String code = ((SendAuth.Resp) baseResp).code;
            // The key is built when the answer arrives: with fromActivity "me" the code goes to
            // "wxcode_me". fromActivity must therefore be set before the request is sent.
            LiveEventBus.get("wxcode_" + MyApplication.getInstance().getFromActivity()).post(code);
        }
        finish();
    }
}
