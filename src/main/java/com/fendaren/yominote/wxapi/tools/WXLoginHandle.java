/*
 * Turns the intent that WeChat sends back after a login into a login result. handleIntent passes
 * the intent to the shared SDK object from WeChatSdk, and its onResp hands each response to
 * handleResp. handleResp maps the auth response's error code to onLoginSuccess with the
 * authorization code, or to onLoginFailure with a message, and then finishes the context as an
 * Activity. The context given to the constructor must therefore be an Activity, or the cast fails.
 */
package com.fendaren.yominote.wxapi.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXLoginHandle extends WeChatSdk {
    public WXLoginHandle(Context context, String appId) {
        super(context, appId);
    }

    /**
     * 处理回应的结果
     */
    private void handleResp(BaseResp baseResp, WXLoginHandle.OnWeChatLoginListener onWeChatLoginListener) {
        // A response that is not an auth response reaches no listener, but the activity is still
        // finished below.
        if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    if (onWeChatLoginListener != null)
                        onWeChatLoginListener.onLoginFailure("用户拒绝授权");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    if (onWeChatLoginListener != null)
                        onWeChatLoginListener.onLoginFailure("用户取消");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    if (onWeChatLoginListener != null)
                        onWeChatLoginListener.onLoginSuccess(resp.code);
                    break;
                // Any code not listed above, for example a sent-failed or unsupported code, gets
                // the generic failure message.
                default:
                    if (onWeChatLoginListener != null)
                        onWeChatLoginListener.onLoginFailure("登录失败");
                    break;
            }

        }
        // Runs after every response of any type or outcome, so the activity closes as soon as a
        // response has been handled.
        ActivityUtils.finishActivity((Activity) mContext);
    }

    public void handleIntent(Intent intent, OnWeChatLoginListener listener) {
        getIWXAPI().handleIntent(intent, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {
                LogUtils.i("onReq" + baseReq.getType());
            }

            @Override
            public void onResp(BaseResp baseResp) {
                LogUtils.i("onResp " + baseResp.getType());
                handleResp(baseResp, listener);
            }
        });
    }


    public interface OnWeChatLoginListener {
        void onLoginSuccess(String code);

        void onLoginFailure(String failureMessage);
    }
}
