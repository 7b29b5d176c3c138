package com.fendaren.yominote.base;

import android.content.Intent;

import androidx.annotation.NonNull;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.q_2;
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

import t3.l_2;
import t3.m_2;

import core.AppBase;

import startup.AppInitializer;

import y3.o_2;

public class BaseApplication extends AppBase {
    /**
     * Both flags are read once in initHttp; useTestServer chooses TestServer over ReleaseServer.
     */
    boolean useTestServer = false;
    boolean debug = false;
    private void initHttp() {
        p3.a_2.v(new OkHttpClient.Builder().build())
                .r(debug)
                .u(useTestServer ? new TestServer() : new ReleaseServer())
                // 设置请求处理策略
                .o(new RequestHandler(this))
                .q(new m_2() {
                    @Override
                    public void a(@NonNull x3.f_2<?> aApiRequest, @NonNull w3.d_2 aRequestInfo, @NonNull w3.c_2 aRequestHeaders) {
                        // Unless aRequestHeaders.b() contains "no_token", the stored access token
                        // is sent as X-Access-Token. With no stored token, the header is left out.
                        if (!aRequestHeaders.b().contains("no_token")){
                            String xToken = UserDataHelper.getAccessToken();
                            if (xToken != null) {
                                aRequestHeaders.d("X-Access-Token", xToken);
                            }
                        }
                        // Every request gets a millisecond timestamp, including no_token ones.
                        aRequestHeaders.d("timestamp", String.valueOf(System.currentTimeMillis() ));
                    }

                    @Override
                    public Response b(@NonNull x3.f_2 aApiRequest, @NonNull Response aResponse) {
                        return l_2.b(this, aApiRequest, aResponse);
                    }

                    @Override
                    public Request c(@NonNull x3.f_2 aApiRequest, @NonNull Request aRequest) {
                        return l_2.a(this, aApiRequest, aRequest);
                    }
                })
                .s(1)
                .t(3000L).m();
    }
    /**
     * Saves consent so the next initJPush no longer pauses collection, and re-enables collection
     * for the running process.
     */
    public static void agreePrivacy(){
        com.blankj.utilcode.util.m_2.i( "初始化极光-继续");
        MMKV.defaultMMKV().putBoolean("_privacy_agree",true);
        JCollectionAuth.setAuth(q_2.a(),true);
    }
    public void initJPush() {
        JPushInterface.setDebugMode(false);  // 关闭调试日志
        boolean _privacy_agree=MMKV.defaultMMKV().getBoolean("_privacy_agree",false);
        // Collection is switched off before JPushInterface.init, so init runs without
        // consent-gated collection.
        if (!_privacy_agree){
            //未同意隐私政策时暂停极光数据采集
            JCollectionAuth.setAuth(this,false);
            com.blankj.utilcode.util.m_2.i( "初始化极光-暂停");
        }
        JPushInterface.init(this);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
        q_2.b(this);

        com.blankj.utilcode.util.m_2.r()
               .y("UM_MOTE")
                .x(debug)
                .z(true);
        o_2.a(this);
        // MMKV.initialize must run before initJPush, which reads _privacy_agree through
        // defaultMMKV.
        MMKV.initialize(this);

        AppInitializer.init(this);
        /**网络初始化*/
        initHttp();
        /**蓝牙服务初始化*/
        try {
            // A failure to bind the pen service is only logged, so startup still reaches push
            // setup and registration.
            PenService.bindPenService(this);
        }catch (Exception e){
            com.blankj.utilcode.util.m_2.i("蓝牙服务开启失败");
        }
        /**极光推送*/
        initJPush();
        /**注册订阅者*/
        w8.c_2.c().o(this);
    }

    @w8.l_2(threadMode = ThreadMode.MAIN)
    public void onReLogin(TokenException eTokenException){
        UserDataHelper.clearUserData();
        Intent intent= new Intent(com.blankj.utilcode.util.a_2.c(), TelPhoneLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        com.blankj.utilcode.util.a_2.i(intent);
    }
}
