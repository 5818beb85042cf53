/*
 * Takes WeChat's payment answers through the intake inherited from WXEntryActivity, changing only
 * onResp.
 */
package com.velbeza.zwsyxj.wxapi;

import android.util.Log;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * WeChat starts this screen with the result of a payment (the member centre's PayReq), handled as
 * WXEntryActivity handles its answers. Only a successful payment answer posts "wxPaySucceed"; a
 * cancelled or failed one posts nothing, so the member centre stays open and the user stays unpaid.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp baseResp) {
        Log.i("WXPayEntryActivity", "onResp type=" + baseResp.getType() + " errCode=" + baseResp.errCode);
        // super is not called, so an auth answer arriving here is logged and dropped instead of
        // posting a code.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The empty payload carries nothing; listeners act on the event itself.
            LiveEventBus.get("wxPaySucceed").post("");
        }
        finish();
    }
}
