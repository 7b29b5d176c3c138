/*
 * Starts a WeChat login. If WeChat is installed, it sends an auth request for the user-info scope
 * with state "login", and otherwise it shows a toast and returns; the result arrives later through
 * the callback intent.
 */
package com.fendaren.yominote.wxapi.tools;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.SendReqCallback;

import toast.ToastUtil;

public class WXLoginIntent extends WeChatSdk {

    public WXLoginIntent(Context context, String appId) {
        super(context, appId);
    }

    /**
     * 发起登录请求
     */
    public void intent() {
        //判断是否安装微信
        if (!getIWXAPI().isWXAppInstalled()) {
            ToastUtil.show("没有安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        //授权读取用户信息
        req.scope = "snsapi_userinfo";
        //自定义信息
        req.state = "login";
        //向微信发送请求
        getIWXAPI().sendReq(req, new SendReqCallback() {
            @Override
            public void onSendFinish(boolean b) {
                // The flag only says whether the request was handed to WeChat, and it is just
                // logged.
                LogUtils.i("微信登录请求发送" + b);
            }
        });
    }
}
