/*
 * Starts a WeChat payment from values the caller puts into IntentConfig. intent checks that WeChat
 * is installed, copies the seven config fields one to one into a PayReq and sends it. The payment
 * outcome is not returned here; it comes back later through the callback intent that WXPayHandle
 * reads.
 */
package com.fendaren.yominote.wxapi.tools;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.SendReqCallback;

import toast.ToastUtil;

public class WXPayIntent extends WeChatSdk {

    public WXPayIntent(Context context, String appId) {
        super(context, appId);
    }

    /**
     * 发起支付请求
     */
    public void intent(IntentConfig intentConfig) {
        //判断是否安装微信
        if (!getIWXAPI().isWXAppInstalled()) {
            ToastUtil.show("没有安装微信");
            return;
        }

        PayReq request = new PayReq();
        // Values are copied as given with no checks, so every setter should be called before
        // intent; a null intentConfig throws here.
        request.appId = intentConfig.getAppid();
        request.partnerId = intentConfig.getPartnerId();
        request.prepayId = intentConfig.getPrepayId();
        request.packageValue = intentConfig.getPackageVal();
        request.nonceStr = intentConfig.getNonceStr();
        request.timeStamp = intentConfig.getTimestamp();
        request.sign = intentConfig.getSign();
        getIWXAPI().sendReq(request, new SendReqCallback() {
            @Override
            public void onSendFinish(boolean b) {
                // The flag reports only whether the request reached WeChat, not whether the
                // payment succeeded.
                LogUtils.i("支付发送 " + b);
            }
        });

    }

    /**
     * Mutable holder for the pay request values. Each getter feeds one PayReq field, with
     * getPackageVal going to packageValue and getTimestamp to timeStamp.
     */
    public static class IntentConfig {
        private String appid;
        private String partnerId;
        private String prepayId;
        private String packageVal;
        private String nonceStr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageVal() {
            return packageVal;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public void setPackageVal(String packageVal) {
            this.packageVal = packageVal;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
