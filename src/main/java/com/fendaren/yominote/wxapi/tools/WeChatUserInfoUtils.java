/*
 * Fetches a WeChat user's profile from a login code using two chained HTTP requests. getUserInfo
 * has getAccessToken trade the code, app id and secret for a token and openid. When the token is
 * valid, requestUserInfo sends both to the user-info endpoint and parses the JSON into
 * WeChatUserInfo. Both requests run through OkHttp's enqueue, so listener methods run on OkHttp
 * worker threads, not on the caller's thread. Each call is recorded in requestCall so that dispose
 * can cancel it.
 */
package com.fendaren.yominote.wxapi.tools;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WeChatUserInfoUtils {

    // 请求地址等常量
    private static final String TAG = "WeChatUserInfoUtils";
    /**
     * Uses the yominote.server system property when it is set, and otherwise the build's
     * SERVER_URL. "sns" is appended with no separator, so the base must end in a slash: a base of
     * "X/" gives "X/sns/oauth2/access_token".
     */
    private static final String WECHAT_API_BASE_URL = System.getProperty("yominote.server", com.fendaren.yominote.BuildConfig.SERVER_URL) + "sns";
    private static final String WECHAT_API_PATH_ACCESS_TOKEN = "oauth2/access_token";
    private static final String WECHAT_API_PATH_USER_INFO = "userinfo";
    private final String WECHAT_APP_ID;
    private final String WECHAT_APP_SECRET;
    /**
     * One client and one Gson serve all instances; only the call list is per instance.
     */
    private static final OkHttpClient OK_HTTP_CLIENT = new OkHttpClient();

    private static final Gson GSON = new Gson();

    /**
     * Calls started by this instance. Access is synchronized on the list itself, because dispose
     * and the response callbacks can run on different threads.
     */
    private final List<Call> requestCall = new ArrayList<>();

    public WeChatUserInfoUtils(String WECHAT_APP_ID, String WECHAT_APP_SECRET) {
        this.WECHAT_APP_ID = WECHAT_APP_ID;
        this.WECHAT_APP_SECRET = WECHAT_APP_SECRET;
    }


    static Gson getGson() {
        return GSON;
    }

    /**
     * 获取访问令牌
     */
    private void getAccessToken(String code, OnAccessTokenListener listener) {

        // The query builder percent-encodes each value. grant_type is always authorization_code,
        // which marks the code as a one-time login code.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(WECHAT_API_BASE_URL + "/" + WECHAT_API_PATH_ACCESS_TOKEN).newBuilder();
        urlBuilder.addQueryParameter("appid", WECHAT_APP_ID);
        urlBuilder.addQueryParameter("secret", WECHAT_APP_SECRET);
        urlBuilder.addQueryParameter("code", code);
        urlBuilder.addQueryParameter("grant_type", "authorization_code");

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();

        Call call = OK_HTTP_CLIENT.newCall(request);
        // The call is recorded before it is enqueued, so dispose can cancel it even before any
        // response arrives.
        synchronized (requestCall) {
            requestCall.add(call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors, and cancellation by dispose before a response, end here and
                // reach the listener as a token failure.
                LogUtils.e("无法获取访问令牌：" + e.getMessage());
                listener.onAccessTokenFailure("无法获取访问令牌");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseBody = response.body().string();
                // 响应中含有令牌，只记录状态码
                LogUtils.i(TAG, "访问令牌响应：" + response.code());

                // 解析访问令牌响应数据
                WeChatAccessToken accessToken;
                // Malformed JSON becomes null instead of throwing, so it falls into the
                // invalid-token branch, as does an empty body, for which Gson returns null.
                try {
                    accessToken = getGson().fromJson(responseBody, WeChatAccessToken.class);
                } catch (JsonParseException e) {
                    accessToken = null;
                }
                // An error body such as {"errcode":40029} parses without error but has no
                // access_token or openid, so isValid rejects it here.
                if (accessToken != null && accessToken.isValid()) {
                    synchronized (requestCall) {
                        // This check runs under the same lock dispose holds while cancelling, so a
                        // call cancelled after its response arrived reports failure and does not
                        // start the user-info request.
                        if (call.isCanceled()) {
                            listener.onAccessTokenFailure("无法获取访问令牌");
                        } else {
                            listener.onAccessTokenSuccess(accessToken);
                        }
                    }
                } else {
                    listener.onAccessTokenFailure("无效的访问令牌");
                }
            }
        });
    }

    /**
     * 使用访问令牌获取用户信息
     */
    private void requestUserInfo(WeChatAccessToken weChatAccessToken, OnGetUserInfoListener listener) {

        // Both values come from the token response that passed isValid, so neither is null or
        // empty.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(WECHAT_API_BASE_URL + "/" + WECHAT_API_PATH_USER_INFO).newBuilder();
        urlBuilder.addQueryParameter("access_token", weChatAccessToken.getAccessToken());
        urlBuilder.addQueryParameter("openid", weChatAccessToken.getOpenId());

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();

        Call call = OK_HTTP_CLIENT.newCall(request);
        synchronized (requestCall) {
            requestCall.add(call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "无法请求用户信息：" + e.getMessage());
                listener.onFailure("无法请求用户信息");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseBody = response.body().string();
                // Unlike the token response, the whole user-info body is logged.
                Log.d(TAG, "用户信息响应：" + responseBody);

                // 解析用户信息响应数据
                WeChatUserInfo userInfo;
                try {
                    userInfo = getGson().fromJson(responseBody, WeChatUserInfo.class);
                } catch (JsonParseException e) {
                    userInfo = null;
                }
                // Success depends only on errcode. A body without errcode leaves it at 0 and
                // counts as success, while any nonzero errcode fails.
                if (userInfo != null && userInfo.isSuccess()) {
                    listener.onSuccess(userInfo);
                } else {
                    listener.onFailure("无法获取用户信息");
                }
            }
        });
    }

    // 回调接口，用于异步处理用户信息
    public interface OnGetUserInfoListener {
        void onSuccess(WeChatUserInfo userInfo);

        void onFailure(String errorMessage);
    }


    /**
     * Cancels every call this instance has started. A pending request then ends in onFailure, and
     * a token response that has already arrived reports failure through the isCanceled check.
     */
    public void dispose() {
        synchronized (requestCall) {
            for (Call call : requestCall) {
                try {
                    call.cancel();
                } catch (Exception ignored) {

                }
            }
        }
    }

    /**
     * Token failures are forwarded to the listener's onFailure with the token message. A valid
     * token goes straight to requestUserInfo with the same listener, so the caller gets one
     * callback for both steps.
     */
    public void getUserInfo(String code, OnGetUserInfoListener listener) {
        getAccessToken(code, new OnAccessTokenListener() {

            @Override
            public void onAccessTokenFailure(String error) {
                LogUtils.i("获取 token 失败", error);
                listener.onFailure(error);

            }

            @Override
            public void onAccessTokenSuccess(WeChatAccessToken accessToken) {
                requestUserInfo(accessToken, listener);
            }
        });
    }

    // 用户信息类
    public static class WeChatUserInfo implements Serializable {
        // 定义用户信息字段
        public int errcode;
        /**
         * Gson matches JSON keys to these field names, so renaming a field stops it from being
         * filled; a missing numeric key leaves 0.
         */
        public String errmsg;
        public String openid;
        public String nickname;
        public int sex;
        public String province;
        public String city;
        public String country;
        public String headimgurl;
        public String unionid;

        // 判断是否成功获取用户信息
        public boolean isSuccess() {
            return errcode == 0;
        }

        @Override
        public String toString() {
            // Builds JSON-shaped text without escaping, and a null string field appears as "null"
            // inside quotes.
            return "{" +
                    "\"errcode\":" + errcode + "," +
                    "\"errmsg\":\"" + errmsg + "\"," +
                    "\"openid\":\"" + openid + "\"," +
                    "\"nickname\":\"" + nickname + "\"," +
                    "\"sex\":" + sex + "," +
                    "\"province\":\"" + province + "\"," +
                    "\"city\":\"" + city + "\"," +
                    "\"country\":\"" + country + "\"," +
                    "\"headimgurl\":\"" + headimgurl + "\"," +
                    "\"unionid\":\"" + unionid + "\"" +
                    '}';
        }
    }

    // 访问令牌类
    private static class WeChatAccessToken implements Serializable {
        // 定义访问令牌字段
        public String access_token;
        /**
         * As with the user info, these names must equal the response keys for Gson to fill them.
         */
        public int expires_in;
        public String refresh_token;
        public String scope;
        public String openid;
        public String unionid;

        // 获取访问令牌和 openid 的方法
        public String getAccessToken() {
            return access_token;
        }

        public String getOpenId() {
            return openid;
        }

        // 判断访问令牌是否有效
        public boolean isValid() {
            // Only access_token and openid are checked, because these are the two values
            // requestUserInfo sends.
            return access_token != null && !access_token.isEmpty() && openid != null && !openid.isEmpty();
        }

        @Override
        public String toString() {
            return "{" +
                    "\"access_token\":\"" + access_token + "\"," +
                    "\"expires_in\":" + expires_in + "," +
                    "\"refresh_token\":\"" + refresh_token + "\"," +
                    "\"scope\":\"" + scope + "\"," +
                    "\"openid\":\"" + openid + "\"," +
                    "\"unionid\":\"" + unionid + "\"" +
                    '}';
        }
    }

    // 回调接口，用于异步处理访问令牌
    private interface OnAccessTokenListener {
        /**
         * Private bridge that lets getUserInfo chain the token step into the user-info request.
         */
        void onAccessTokenSuccess(WeChatAccessToken accessToken);

        void onAccessTokenFailure(String error);
    }
}
