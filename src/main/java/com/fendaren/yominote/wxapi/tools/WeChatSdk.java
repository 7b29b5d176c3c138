/*
 * Base class for the WeChat helpers, holding the app id, an optional secret and the context, with
 * static factories that build each helper. All instances share one static IWXAPI, which getIWXAPI
 * creates and registers lazily. The constructor calls getIWXAPI so that the object exists before
 * any subclass method uses it.
 */
package com.fendaren.yominote.wxapi.tools;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public abstract class WeChatSdk {

    protected final String mAppId;
    protected String mAppSecret;
    protected final Context mContext;
    /**
     * Because this is static, the first instance's context and app id create the API object, and
     * later instances reuse it even if they pass a different app id.
     */
    private static IWXAPI mSdkWxApi;

    public WeChatSdk(Context context, String appId) {
        this(context, appId, null);
    }

    public WeChatSdk(Context context, String appId, String appSecret) {
        mAppId = appId;
        mAppSecret = appSecret;
        mContext = context;
        getIWXAPI();
    }

    public static WXLoginHandle getLoginHandle(Context context, String appId) {
        return new WXLoginHandle(context, appId);
    }

    public static WXLoginIntent getLoginIntent(Context context, String appId) {
        return new WXLoginIntent(context, appId);
    }

    public static WXPayHandle getPayHandle(Context context, String appId) {
        return new WXPayHandle(context, appId);
    }

    public static WXPayIntent getPayIntent(Context context, String appId) {
        return new WXPayIntent(context, appId);
    }

    protected IWXAPI getIWXAPI() {
        if (mSdkWxApi == null) {
            mSdkWxApi = WXAPIFactory.createWXAPI(mContext, mAppId, true);
            // The registration result is only logged; the created object is kept and returned
            // either way.
            if (mSdkWxApi.registerApp(mAppId)) {
                LogUtils.i("Wechat SDK 注册成功");
            }
        }
        return mSdkWxApi;
    }
}
