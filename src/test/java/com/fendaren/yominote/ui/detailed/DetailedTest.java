/*
 * Drives the list ("detailed") screens against the server replacement. Lists live in server.state
 * under "detailed.lists" and tasks under "detailed.tasks", both as JsonObjects that the tests
 * append directly. Because the server edits those same objects, a held reference shows a rename or
 * a finish after the UI acts. Each test signs a user in, seeds data, opens a screen and clicks
 * through dialogs found by dialogView. It then waits for toasts and rows before asserting on both
 * the screen and the state. rowText, text, pick and wheel come from ScheduleTest.
 */
package com.fendaren.yominote.ui.detailed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.fendaren.yominote.ui.schedule.ScheduleTest.pick;
import static com.fendaren.yominote.ui.schedule.ScheduleTest.rowText;
import static com.fendaren.yominote.ui.schedule.ScheduleTest.text;
import static com.fendaren.yominote.ui.schedule.ScheduleTest.wheel;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendaren.yominote.R;
import com.fendaren.yominote.Screens;
import com.fendaren.yominote.utils.data.UserDataHelper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import settings.SettingDataManager;

public class DetailedTest extends Screens {

    /** Lists show their progress; a list is created, renamed and deleted (with its tasks) through the dialogs. */
    @Test
    public void listsCreateRenameDelete() {
        long uid = signIn();
        // One of the list's two tasks is finished, which the list screen shows as progress "50".
        JsonObject work = list(uid, "工作");
        task(work, "写周报", 1);
        task(work, "开会", 0);
        // Another user's list is seeded too; only the signed-in user's lists may show, so the
        // screen ends up with two rows, not three.
        list(server.newUser("13800001402").get("userId").getAsLong(), "别人的");
        Activity a = open(DetailedListActivity.class);
        RecyclerView rv = a.findViewById(R.id.rvDetailed);
        // Rows load asynchronously, so the test waits for the first row's title before reading its
        // progress.
        waitFor(() -> "工作".equals(rowText(rv, 0, R.id.task_title)));
        // The progress is the share of finished tasks as a percentage: 1 of 2 gives "50", while
        // the new, empty list below gives "0".
        assertEquals("50", rowText(rv, 0, R.id.record_tv));

        click(a, R.id.imgAdd);
        // dialogView finds the field in the dialog that is showing, here the input dialog opened
        // by imgAdd.
        type(dialogView(R.id.dialog_comm_ios_input_et), "购物");
        click(dialogView(R.id.dialog_comm_ios_confirm_btn));
        waitForToast("新增成功");
        waitFor(() -> rv.getChildCount() == 2);
        // lists filters the state by user; index 1 is the new list, appended after "工作".
        JsonObject shopping = lists(uid).get(1);
        assertEquals("购物", shopping.get("name").getAsString());
        assertEquals("0", rowText(rv, 1, R.id.record_tv));

        // The row's "more" view opens an action picker, and pick chooses the action by its text.
        click(rv.getChildAt(1).findViewById(R.id.txtMore));
        pick("修改");
        type(dialogView(R.id.dialog_comm_ios_input_et), "日用品");
        click(dialogView(R.id.dialog_comm_ios_confirm_btn));
        waitForToast("修改成功");
        // shopping is the server's own stored object, so the rename shows up on this same
        // reference.
        assertEquals("日用品", shopping.get("name").getAsString());
        waitFor(() -> "日用品".equals(rowText(rv, 1, R.id.task_title)));

        click(rv.getChildAt(0).findViewById(R.id.txtMore));
        pick("删除");
        click(dialogView(R.id.dialog_comm_ios_confirm_btn));
        waitForToast("删除成功");
        waitFor(() -> rv.getChildCount() == 1);
        assertEquals("日用品", rowText(rv, 0, R.id.task_title));
        assertEquals(1, lists(uid).size());
        // Deleting a list also deletes its tasks: no task is left whose detailedId matches the
        // deleted list's id.
        assertTrue(tasks().stream().noneMatch(t -> t.get("detailedId").getAsString().equals(work.get("id").getAsString())));
    }

    /** A list's tasks: filtered by done / not done, one finished, one deleted. */
    @Test
    public void tasksFinishDeleteFilter() {
        long uid = signIn();
        JsonObject work = list(uid, "工作");
        // Two unfinished tasks (report and call) and one finished, so the unfinished filter shows
        // two rows and the finished filter shows one.
        JsonObject report = task(work, "写周报", 0);
        task(work, "开会", 1);
        JsonObject call = task(work, "回电话", 0);
        Activity a = open(DetailedTaskListActivity.class, of(work));
        RecyclerView rv = a.findViewById(R.id.rv_list);
        waitFor(() -> rv.getChildCount() == 3);

        filter(a, "已完成");
        waitFor(() -> rv.getChildCount() == 1);
        assertEquals("开会", rowText(rv, 0, R.id.task_title));
        assertEquals("已完成", ((TextView) a.findViewById(R.id.mTypeTv)).getText().toString());
        filter(a, "未完成");
        waitFor(() -> rv.getChildCount() == 2);

        // Ticking the checkbox asks for confirmation; once confirmed the server sets isFinish to
        // 1, and the row leaves the unfinished view.
        click(rv.getChildAt(0).findViewById(R.id.cb));
        click(dialogView(R.id.dialog_comm_ios_confirm_btn));
        waitForToast("操作成功");
        assertEquals(1, report.get("isFinish").getAsInt());
        waitFor(() -> rv.getChildCount() == 1);
        assertEquals("回电话", rowText(rv, 0, R.id.task_title));

        click(rv.getChildAt(0).findViewById(R.id.img_more));
        pick("删除");
        click(dialogView(R.id.dialog_comm_ios_confirm_btn));
        waitForToast("删除成功");
        // After deletion the stored call object is gone from the task list.
        assertFalse(tasks().contains(call));
        filter(a, "全部");
        // Three seeded tasks minus the deleted one leave two under "全部".
        waitFor(() -> rv.getChildCount() == 2);
    }

    /** A task is added from its list (title, content, due date, alarm), then shown read-only, then edited. */
    @Test
    public void addViewEditTask() throws Exception {
        long uid = signIn();
        SettingDataManager.saveSettings(new SettingDataManager.SettingData());   // notifications on (the store outlives a test)
        JsonObject work = list(uid, "工作");
        Activity tasks = open(DetailedTaskListActivity.class, of(work));
        click(tasks, R.id.img_add);
        // next() is the add screen started by img_add; it shows the list name it was handed.
        Activity a = next();
        assertEquals("工作", text(a, R.id.tv_name));
        type(a, R.id.et_title, "写周报");
        type(a, R.id.et_content, "周五前交");
        click(a, R.id.tv_et);
        // Confirming the date picker untouched sets today's date.
        click(dialogView(R.id.btnConfirm));
        String today = LocalDate.now().toString();
        assertEquals(today, text(a, R.id.tv_et));
        click(a, R.id.tv_alarm_clock);
        wheel(R.id.hour, 8);
        wheel(R.id.min, 5);
        // Hour 8 and minute 5 from the wheels; the stored clockTime starts with today plus "
        // 08:05:", and its seconds are not checked.
        click(dialogView(R.id.btnConfirm));
        click(a, R.id.tv_right);
        waitForToast("添加成功");
        // The new task is appended last to the state's task list.
        JsonObject t = tasks().get(tasks().size() - 1);
        assertEquals(work.get("id").getAsString(), t.get("detailedId").getAsString());
        assertEquals("写周报", t.get("title").getAsString());
        assertEquals("周五前交", t.get("content").getAsString());
        assertEquals(today, t.get("expireTime").getAsString());
        assertTrue(t.get("clockTime").getAsString().startsWith(today + " 08:05:"));

        // Mode 1 is read-only: the save button is invisible and tapping the date opens no picker.
        Activity view = open(AddDetailedTaskActivity.class, opening(t, 1));
        waitFor(() -> "写周报".equals(text(view, R.id.et_title)));
        assertEquals(t.get("clockTime").getAsString(), text(view, R.id.tv_alarm_clock));
        assertEquals(View.INVISIBLE, view.findViewById(R.id.tv_right).getVisibility());
        click(view, R.id.tv_et);
        assertNull(dialogView(R.id.btnConfirm));

        // Mode 2 loads the task for editing; only the title changes, and the due date comes back
        // unchanged.
        Activity edit = open(AddDetailedTaskActivity.class, opening(t, 2));
        waitFor(() -> "写周报".equals(text(edit, R.id.et_title)));
        type(edit, R.id.et_title, "写月报");
        click(edit, R.id.tv_right);
        waitForToast("修改成功");
        assertEquals("写月报", t.get("title").getAsString());
        assertEquals(today, t.get("expireTime").getAsString());
    }

    /** Setting an alarm first asks to turn notifications on; confirming opens the system's settings when they are off there. */
    @Test
    public void alarmAsksForNotifications() {
        long uid = signIn();
        SettingDataManager.SettingData settings = new SettingDataManager.SettingData();
        // The app's own list-notification setting is off, so setting an alarm first shows this
        // dialog.
        settings.setListNotificationEnabled(false);
        SettingDataManager.saveSettings(settings);
        Activity a = open(AddDetailedTaskActivity.class, of(list(uid, "工作")));
        click(a, R.id.tv_alarm_clock);
        assertEquals("未开启清单通知", ((TextView) dialogView(R.id.dialog_comm_ios_content_tv)).getText().toString());
        click(dialogView(R.id.dialog_comm_ios_confirm_btn));
        waitFor(() -> dialogView(R.id.btnConfirm) != null);   // system notifications are on: straight to the picker
        // With system notifications on, confirming goes straight to the time picker and the app
        // setting stays off.
        assertFalse(SettingDataManager.getSettings().isListNotificationEnabled());
        click(dialogView(R.id.btnCancel));

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Turns notifications off at the system level through the NotificationManager shadow.
        shadowOf(nm).setNotificationsEnabled(false);
        click(a, R.id.tv_alarm_clock);
        click(dialogView(R.id.dialog_comm_ios_confirm_btn));
        // Confirming now starts the system's app notification settings screen for this package,
        // instead of the picker.
        Intent intent = started();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", intent.getAction());
        assertEquals(a.getPackageName(), intent.getStringExtra("android.provider.extra.APP_PACKAGE"));
        // On this path the app's own setting is now on.
        assertTrue(SettingDataManager.getSettings().isListNotificationEnabled());
        click(a, R.id.tv_alarm_clock);
        // Because the app setting is now on while the system's is still off, the dialog asks about
        // system notifications.
        assertEquals("未开启系统通知", ((TextView) dialogView(R.id.dialog_comm_ios_content_tv)).getText().toString());
    }

    /** A task needs a title, content and due date; a list needs a name. */
    @Test
    public void checks() {
        long uid = signIn();
        JsonObject work = list(uid, "工作");
        Activity a = open(AddDetailedTaskActivity.class, of(work));
        click(a, R.id.tv_right);
        // The checks run in order, title, then content, then due date, and each save stops at the
        // first field missing.
        assertEquals("请填写标题", toast());
        type(a, R.id.et_title, "写周报");
        click(a, R.id.tv_right);
        assertEquals("请填写内容", toast());
        type(a, R.id.et_content, "周五前交");
        click(a, R.id.tv_right);
        assertEquals("请设置到期时间", toast());
        assertTrue(tasks().isEmpty());

        Activity lists = open(DetailedListActivity.class);
        click(lists, R.id.imgAdd);
        click(dialogView(R.id.dialog_comm_ios_confirm_btn));
        waitForToast("清单名称不能为空");
        // Confirming an empty name adds nothing, so the list seeded earlier is still the only one.
        assertEquals(1, lists(uid).size());
    }

    private long signIn() {
        // Every test creates its user with the same phone number and signs in with a fresh token.
        long uid = server.newUser("13800001401").get("userId").getAsLong();
        UserDataHelper.setAccessToken(server.newToken(uid));
        return uid;
    }

    @SuppressWarnings("unchecked")
    private JsonObject list(long uid, String name) {
        // A list object added straight to the server's state, with an id from server.newId and a
        // fixed creation time.
        JsonObject l = new JsonObject();
        l.addProperty("id", server.newId());
        l.addProperty("name", name);
        l.addProperty("createTime", "2026-01-02 03:04:05");
        l.addProperty("userId", uid);
        ((List<JsonObject>) server.state.get("detailed.lists")).add(l);
        return l;
    }

    @SuppressWarnings("unchecked")
    private JsonObject task(JsonObject list, String title, int finished) {
        // A task on the given list and owner; its content repeats the title, its due date is
        // fixed, and detailedId is the list id as a string.
        JsonObject t = new JsonObject();
        t.addProperty("id", server.newId());
        t.addProperty("detailedId", list.get("id").getAsString());
        t.addProperty("detailedName", list.get("name").getAsString());
        t.addProperty("title", title);
        t.addProperty("content", title);
        t.addProperty("expireTime", "2026-12-31");
        t.addProperty("isFinish", finished);
        t.addProperty("userId", list.get("userId").getAsLong());
        tasks().add(t);
        return t;
    }

    @SuppressWarnings("unchecked")
    private List<JsonObject> lists(long uid) {
        // Only the given user's lists, in the order they appear in the state.
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject l : (List<JsonObject>) server.state.get("detailed.lists"))
            if (l.get("userId").getAsLong() == uid) mine.add(l);
        return mine;
    }

    @SuppressWarnings("unchecked")
    private List<JsonObject> tasks() {
        // The server's own task list, so adding to or searching it acts on the server's data.
        return (List<JsonObject>) server.state.get("detailed.tasks");
    }

    /** What the list screen hands on: the list's id and name (add mode, detailed_type 0). */
    private static Intent of(JsonObject list) {
        // The list's id is read as an int here, though the seeding helpers read ids as longs or
        // strings.
        Bundle b = new Bundle();
        b.putInt("detailed_id", list.get("id").getAsInt());
        b.putString("detailed_name", list.get("name").getAsString());
        return new Intent().putExtra("bundle", b);
    }

    /** What the task list hands on to view (1) or edit (2) a task. */
    private static Intent opening(JsonObject task, int mode) {
        // The task list's view (1) or edit (2) intent: the mode goes under detailed_type and the
        // task id under _id.
        Bundle b = new Bundle();
        b.putInt("detailed_type", mode);
        b.putInt("_id", task.get("id").getAsInt());
        return new Intent().putExtra("bundle", b);
    }

    private static void filter(Activity a, String which) {
        // Moves the main looper on 600 ms before the next tap on mTypeTv.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));   // past the screen's double-tap guard
        click(a, R.id.mTypeTv);
        pick(which);
    }

    private static void type(View field, String text) {
        ((TextView) field).setText(text);
    }
}
