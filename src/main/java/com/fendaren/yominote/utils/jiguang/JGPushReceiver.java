/*
 * Handles JPush callbacks for the app. When a user opens a notification, its extras JSON is parsed
 * into a target type and id, and the matching detail screen is started. When the device registers,
 * the registration id is posted to the server, but only if an access token is stored. The receiver
 * is its own LifecycleOwner, and its registry is pushed to RESUMED in the constructor so it can be
 * handed to EasyHttp. Any exception while parsing extras or starting the screen is caught and
 * logged, not thrown.
 */
package com.fendaren.yominote.utils.jiguang;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.fendaren.yominote.http.api.service.BindJGApi;
import com.fendaren.yominote.ui.detailed.AddDetailedTaskActivity;
import com.fendaren.yominote.ui.schedule.ScheduleInfoActivity;
import com.fendaren.yominote.utils.data.UserDataHelper;

import com.blankj.utilcode.util.StringUtils;

import com.hjq.http.listener.OnHttpListener;

import com.hjq.http.EasyHttp;

/**
 * Acts as its own LifecycleOwner so it can be passed to EasyHttp.post(this) in submitJGId.
 */
public class JGPushReceiver extends JPushMessageReceiver implements LifecycleOwner {
    private final LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    public JGPushReceiver() {
        super();
        // The registry is driven straight through CREATE, START and RESUME, so the owner reports
        // an active state from the moment it is built. Nothing here ever moves it back down.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    /**
     * Gson target for the notification extras JSON. Only targetType and targetId are read, and any
     * other keys are ignored. targetId arrives as a string and is parsed to an int before use.
     */
    private static class NotificationExtras {
        String targetType;
        String targetId;
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    @Override
    public void onNotifyMessageOpened(Context paramContext, NotificationMessage msg) {
        super.onNotifyMessageOpened(paramContext, msg);
        try {
            NotificationExtras notificationExtras = GsonUtils.fromJson(msg.notificationExtras, NotificationExtras.class);
            Intent intent;
            //判断消息属于哪个
            if (StringUtils.equals("plan", notificationExtras.targetType)) {
                intent = new Intent(Utils.getApp(), ScheduleInfoActivity.class);
                // parseInt throws on a null or non-numeric targetId. The catch below logs that,
                // and no screen opens.
                intent.putExtra("_id", Integer.parseInt(notificationExtras.targetId));
                intent.putExtra("_intent_type", 100);
            } else if (StringUtils.equals("detailed", notificationExtras.targetType)) {
                intent = new Intent(Utils.getApp(), AddDetailedTaskActivity.class);
                intent.putExtra("detailed_type", 1);
                intent.putExtra("_id", Integer.parseInt(notificationExtras.targetId));
                intent.putExtra("_intent_type", 100);
            }else {
                return;
            }
            ActivityUtils.startActivity(intent);

        } catch (Exception e) {
            LogUtils.e("极光跳转失败", e);
        }
    }

    @Override
    public void onRegister(Context paramContext, String registerId) {
        super.onRegister(paramContext, registerId);
        LogUtils.i("极光注册成功 ID：" + registerId);
        //绑定极光id至个人信息
        submitJGId(registerId);

    }

    /**
     * 向服务器提交极光ID
     */
    private void submitJGId(String jgId) {
        // With no stored access token the id is not sent at all, so a registration that happens
        // before login binds nothing here.
        if (UserDataHelper.getAccessToken() == null)
            return;
        // This receiver is passed as the lifecycle owner. The outcome is only logged either way.
        EasyHttp.post(this)
                .api(new BindJGApi(jgId))
                .request(new OnHttpListener<Object>() {
                    @Override
                    public void onSucceed(Object result) {
                        LogUtils.i("极光id提交成功");
                    }

                    @Override
                    public void onFail(Exception e) {
                        LogUtils.i("极光id提交失败");
                    }
                });
    }
}
