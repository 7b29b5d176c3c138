/*
 * Checks the app's push receiver. setAuth allows collection, then JPushInterface.init stores a
 * registration id in the "jpush" preferences and broadcasts it to the receiver. The receiver binds
 * that id to the signed-in user on the server, which shows as jpushId on u. opened then broadcasts
 * opened notifications whose JSON extras carry targetType and targetId, and the test checks which
 * screen each one starts.
 */
package com.fendaren.yominote.utils.jiguang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.fendaren.yominote.Screens;
import com.fendaren.yominote.ui.detailed.AddDetailedTaskActivity;
import com.fendaren.yominote.ui.schedule.ScheduleInfoActivity;
import com.fendaren.yominote.utils.data.UserDataHelper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class JGPushReceiverTest extends Screens {

    /** The push service's registration id is bound to the signed-in user; an opened plan or task notification opens its screen. */
    @Test
    public void registrationAndOpenedNotifications() {
        Application app = RuntimeEnvironment.getApplication();
        JsonObject u = server.newUser("13800000191");
        UserDataHelper.setAccessToken(server.newToken(u.get("userId").getAsLong()));
        JCollectionAuth.setAuth(app, true);   // the privacy agreement lets the service start
        JPushInterface.init(app);
        // The binding reaches the server asynchronously, so the test waits for jpushId to appear.
        waitFor(() -> u.has("jpushId"));
        assertEquals(JPushInterface.getRegistrationID(app), u.get("jpushId").getAsString());

        opened(app, "{\"targetType\":\"plan\",\"targetId\":\"42\"}");
        Intent plan = started();
        assertEquals(ScheduleInfoActivity.class.getName(), plan.getComponent().getClassName());
        // targetId arrives as the string "42" but is passed on as the int extra _id. A plan opens
        // with _intent_type 100.
        assertEquals(42, plan.getIntExtra("_id", 0));
        assertEquals(100, plan.getIntExtra("_intent_type", 0));
        opened(app, "{\"targetType\":\"detailed\",\"targetId\":\"7\"}");
        Intent task = started();
        assertEquals(AddDetailedTaskActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(7, task.getIntExtra("_id", 0));
        assertEquals(1, task.getIntExtra("detailed_type", 0));
        // A note target starts no activity.
        opened(app, "{\"targetType\":\"note\",\"targetId\":\"7\"}");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The push service tells the app a notification was opened. */
    private static void opened(Application app, String extras) {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = extras;
        // setPackage keeps the broadcast to this app's receivers, as JPushInterface.init does.
        app.sendBroadcast(new Intent(JPushMessageReceiver.ACTION).setPackage(app.getPackageName()).putExtra(JPushMessageReceiver.EXTRA_OPENED, message));
        idle();
    }
}
