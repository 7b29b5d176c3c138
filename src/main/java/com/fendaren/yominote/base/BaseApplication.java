/*
 * Process-wide setup. onCreate starts crash reporting and the utility, log, toast and MMKV
 * libraries, then the HTTP client, the pen service binding and push. It registers with EventBus
 * last, so that a posted TokenException sends the user back to login with cleared data. initHttp
 * routes every request through an interceptor that adds the stored access token and a timestamp
 * header. Push data collection stays paused until agreePrivacy records consent in MMKV.
 */
package com.fendaren.yominote.base;

import android.content.Intent;

import androidx.annotation.NonNull;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.Utils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.fendaren.yominote.http.exception.TokenException;
import com.fendaren.yominote.http.model.RequestHandler;
import com.fendaren.yominote.http.server.ReleaseServer;
import com.fendaren.yominote.http.server.TestServer;
import com.fendaren.yominote.service.PenService;
import com.fendaren.yominote.ui.login.TelPhoneLoginActivity;
import com.fendaren.yominote.utils.data.UserDataHelper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.ThreadMode;

import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;
import com.hjq.http.request.HttpRequest;

import core.AppBase;

import startup.AppInitializer;

import com.hjq.toast.Toaster;

public class BaseApplication extends AppBase {
    /**
     * Chooses TestServer over ReleaseServer in initHttp. debug turns on HTTP logging and console
     * log output.
     */
    boolean useTestServer = false;
    boolean debug = false;
    private void initHttp() {
        // A failed request is retried once, 3000 ms later, as set at the end of this chain.
        EasyConfig.with(new OkHttpClient.Builder().build())
                .setLogEnabled(debug)
                .setServer(useTestServer ? new TestServer() : new ReleaseServer())
                // 设置请求处理策略
                .setHandler(new RequestHandler(this))
                .setInterceptor(new IRequestInterceptor() {
                    @Override
                    public void interceptArguments(@NonNull HttpRequest<?> aApiRequest, @NonNull HttpParams aRequestInfo, @NonNull HttpHeaders aRequestHeaders) {
                        // Unless aRequestHeaders.getKeys() contains "no_token", the stored access token
                        // is sent as X-Access-Token. With no stored token, the header is left out.
                        if (!aRequestHeaders.getKeys().contains("no_token")){
                            String xToken = UserDataHelper.getAccessToken();
                            if (xToken != null) {
                                aRequestHeaders.put("X-Access-Token", xToken);
                            }
                        }
                        // Added to every request as milliseconds since the epoch, even when the
                        // token header is left out.
                        aRequestHeaders.put("timestamp", String.valueOf(System.currentTimeMillis() ));
                    }

                    @Override
                    public Response interceptResponse(@NonNull HttpRequest aApiRequest, @NonNull Response aResponse) {
                        return IRequestInterceptor.super.interceptResponse(aApiRequest, aResponse);
                    }

                    @Override
                    public Request interceptRequest(@NonNull HttpRequest aApiRequest, @NonNull Request aRequest) {
                        return IRequestInterceptor.super.interceptRequest(aApiRequest, aRequest);
                    }
                })
                .setRetryCount(1)
                .setRetryTime(3000L).into();
    }
    public static void agreePrivacy(){
        com.blankj.utilcode.util.LogUtils.i( "初始化极光-继续");
        // Storing the flag makes initJPush skip the pause on later launches, and setAuth(true)
        // resumes collection in the current process.
        MMKV.defaultMMKV().putBoolean("_privacy_agree",true);
        JCollectionAuth.setAuth(Utils.getApp(),true);
    }
    public void initJPush() {
        JPushInterface.setDebugMode(false);  // 关闭调试日志
        // Defaults to false, so on a first launch collection is paused before JPushInterface.init
        // runs.
        boolean _privacy_agree=MMKV.defaultMMKV().getBoolean("_privacy_agree",false);
        if (!_privacy_agree){
            //未同意隐私政策时暂停极光数据采集
            JCollectionAuth.setAuth(this,false);
            com.blankj.utilcode.util.LogUtils.i( "初始化极光-暂停");
        }
        JPushInterface.init(this);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
        Utils.init(this);

        com.blankj.utilcode.util.LogUtils.getConfig()
               .setGlobalTag("UM_MOTE")
                .setConsoleSwitch(debug)
                .setLogHeadSwitch(true);
        Toaster.init(this);
        // Initialized before initJPush, which reads the privacy flag through defaultMMKV.
        MMKV.initialize(this);

        AppInitializer.init(this);
        /**网络初始化*/
        initHttp();
        /**蓝牙服务初始化*/
        try {
            // A failed pen service binding is logged and startup continues.
            PenService.bindPenService(this);
        }catch (Exception e){
            com.blankj.utilcode.util.LogUtils.i("蓝牙服务开启失败");
        }
        /**极光推送*/
        initJPush();
        /**注册订阅者*/
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread for any TokenException posted to EventBus. Stored user data is
     * cleared, and the login screen opens with NEW_TASK and CLEAR_TASK so no earlier activity
     * remains in the back stack.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onReLogin(TokenException eTokenException){
        UserDataHelper.clearUserData();
        Intent intent= new Intent(this, TelPhoneLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }
}
