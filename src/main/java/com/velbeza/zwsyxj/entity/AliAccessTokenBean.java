/*
 * Holds the parsed Alipay payment result, wrapping a code and msg pair in the nested response
 * bean.
 */
package com.velbeza.zwsyxj.entity;

/**
 * The "result" JSON of an Alipay SDK payment; alipay_trade_app_pay_response is null until set.
 */
public class AliAccessTokenBean {
    private AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;

    /**
     * Readers need a null check on this before reaching getCode or getMsg.
     */
    public AlipayTradeAppPayResponseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public void setAlipay_trade_app_pay_response(AlipayTradeAppPayResponseBean alipay_trade_app_pay_response) {
        this.alipay_trade_app_pay_response = alipay_trade_app_pay_response;
    }

    /**
     * msg is "Success" for a paid order.
     */
    public static class AlipayTradeAppPayResponseBean {
        /**
         * code is a String here, unlike the int code in BaseEntity, so compare it with equals.
         */
        private String code;
        private String msg;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
