/*
 * Turns the intent that WeChat sends back after a payment into a payment result. handleIntent
 * feeds the intent to the shared SDK object, and onResp passes the response to handle. handle acts
 * only on pay responses and maps code 0 to onSuccess, -1 to onError with the SDK's error text and
 * -2 to onCancel. The context is then cast to Activity and finished, so it must be an Activity.
 */
package com.fendaren.yominote.wxapi.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayHandle extends WeChatSdk {

    public WXPayHandle(Context context, String appId) {
        super(context, appId);
    }

    private void handle(BaseResp baseResp, CallBack callBack) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case -2: //返回
                    if (callBack != null) callBack.onCancel();
                    break;
                case -1:
                    if (callBack != null) callBack.onError(baseResp.errStr);
                    break;
                case 0: //成功
                    if (callBack != null) callBack.onSuccess();
                    break;
                // Other codes call no callback at all, so the caller hears nothing even though the
                // activity still closes.
                default:
                    break;
            }
        }
        ActivityUtils.finishActivity((Activity) mContext);
    }

    public void handleIntent(Intent intent, CallBack callBack) {
        getIWXAPI().handleIntent(intent, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {

            }

            @Override
            public void onResp(BaseResp baseResp) {
                handle(baseResp, callBack);
            }
        });
    }


    public interface CallBack {
        void onError(String errorMsg);

        void onSuccess();

        void onCancel();
    }

}
