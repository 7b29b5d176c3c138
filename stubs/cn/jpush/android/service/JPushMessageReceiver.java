// Stand-in for JPush's JPushMessageReceiver (not served): turns the push service's broadcast into onRegister or onNotifyMessageOpened.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_REGISTRATION_ID = "registration_id";
    /** A NotificationMessage the user opened. */
    public static final String EXTRA_OPENED = "notification_opened";

    /**
     * Reads two extras and ignores the action, so only these callbacks fire; JPush's receiver also
     * has onMessage.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String registrationId = intent.getStringExtra(EXTRA_REGISTRATION_ID);
        if (registrationId != null) onRegister(context, registrationId);
        NotificationMessage opened = (NotificationMessage) intent.getSerializableExtra(EXTRA_OPENED);
        if (opened != null) onNotifyMessageOpened(context, opened);
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
