/*
 * Drives the schedule screens under Robolectric against the in-process test server. Plans are put
 * straight into the server's "schedule.plans" list, so each screen finds them on its first load.
 * The tests then check what the month grid draws, which screen is started with which "bundle"
 * extras, and what the stored records hold after an add, an edit or a delete. Every test first
 * signs in a fresh user, so plans are told apart by userId. The helpers build launch intents, read
 * drawn text, turn a day into a tap point on the grid and work the pickers and list dialogs.
 */
package com.fendaren.yominote.ui.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendaren.yominote.R;
import com.fendaren.yominote.Screens;
import com.fendaren.yominote.utils.data.UserDataHelper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import server.Server;

public class ScheduleTest extends Screens {
    /**
     * Read once per test. Every date below comes from it, so plan days and tapDay's grid sums
     * agree. Days 1 to 20 exist in every month, so withDayOfMonth never fails here.
     */
    private final LocalDate today = LocalDate.now();

    /** The month grid marks the month's plans; a day with one plan opens it, with several the day list; a day of the next month switches to it. */
    @Test
    @Config(qualifiers = "h800dp")   // day cells tall enough to show a plan's name
    public void monthCalendarMarksPlansAndOpensThem() {
        long uid = signIn();
        JsonObject checkup = plan(uid, "体检", today.withDayOfMonth(3));
        plan(uid, "开会", today.withDayOfMonth(5));
        plan(uid, "聚餐", today.withDayOfMonth(5));
        JsonObject trip = plan(uid, "旅行", today.plusMonths(1).withDayOfMonth(10));
        // A plan on day 3 that belongs to another user. It must not be drawn, and it must not turn
        // day 3 into a two-plan day.
        plan(server.newUser("13800001302").get("userId").getAsLong(), "别人的", today.withDayOfMonth(3));
        Activity a = open(ScheduleActivity.class);
        // The calendar's first child is the month grid that drawn and tapDay work on.
        View month = ((ViewGroup) a.findViewById(R.id.calendar_view)).getChildAt(0);
        // Polls until the first plan name appears. Only after that do the single checks on the
        // other names mean anything.
        waitFor(() -> drawn(month).contains("体检"));
        assertTrue(drawn(month).contains("开会"));
        assertFalse(drawn(month).contains("别人的"));

        // Day 3 holds only the signed-in user's checkup, so a detail screen is expected, with that
        // plan's id under "_id".
        tapDay(month, today, today.withDayOfMonth(3));
        Intent info = started();
        assertEquals(ScheduleInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(checkup.get("id").getAsInt(), info.getBundleExtra("bundle").getInt("_id"));
        // Day 5 holds two plans, so the day list is expected instead, carrying both as
        // parcelables.
        tapDay(month, today, today.withDayOfMonth(5));
        Intent day = started();
        assertEquals(ScheduleDayReviewActivity.class.getName(), day.getComponent().getClassName());
        assertEquals(2, day.getBundleExtra("bundle").getParcelableArray("schedule_info").length);

        LocalDate next = today.plusMonths(1).withDayOfMonth(1);
        // The 1st of next month is tapped in the grid that still shows this month, in one of the
        // trailing cells after the last day. Example: a 31-day month whose 1st is a Wednesday
        // gives cell 3 + 31 = 34, which is row 4, column 6. The largest possible cell is 6 + 31 =
        // 37, so it always fits in the 42 cells.
        tapDay(month, today, next);
        waitFor(() -> drawn(month).contains("旅行"));
        assertFalse(drawn(month).contains("体检"));
        // The grid now shows next month, so the cell is counted from that month's first day.
        tapDay(month, next, next.withDayOfMonth(10));
        assertEquals(trip.get("id").getAsInt(), started().getBundleExtra("bundle").getInt("_id"));
    }

    /** A plan is added for the day picked, with the start time set through the hour and minute pickers. */
    @Test
    public void addPlan() throws Exception {
        long uid = signIn();
        Activity cal = open(ScheduleActivity.class);
        click(cal, R.id.img_add);
        Activity a = next();
        tapDay(((ViewGroup) a.findViewById(R.id.calendar_view)).getChildAt(0), today, today.withDayOfMonth(20));
        click(a, R.id.btn_add);
        // With no name the add is refused and nothing reaches the server.
        assertEquals("请填写日程名称", toast());
        assertTrue(plans(uid).isEmpty());

        // Surrounding spaces are typed on purpose. The stored name is expected trimmed.
        type(a, R.id.et_name, "  牙医 ");
        type(a, R.id.et_content, "带上病历");
        click(a, R.id.tv_start_hour);
        pickTime(R.id.hour, 9);
        click(a, R.id.tv_start_minute);
        pickTime(R.id.min, 30);
        click(a, R.id.tv_end_hour);
        pickTime(R.id.hour, 10);
        click(a, R.id.tv_end_minute);
        pickTime(R.id.min, 15);
        // The hour 9 comes back zero-padded as "09".
        assertEquals("09:30", text(a, R.id.tv_start_hour) + ":" + text(a, R.id.tv_start_minute));
        click(a, R.id.btn_add);
        waitForToast("新增成功");
        assertTrue(a.isFinishing());
        JsonObject p = plans(uid).get(0);
        String date = today.withDayOfMonth(20).toString();
        assertEquals("牙医", p.get("planName").getAsString());
        assertEquals("带上病历", p.get("content").getAsString());
        assertEquals(date, p.get("planDate").getAsString());
        // The stored times are the picked day, the picked time and ":00" seconds.
        assertEquals(date + " 09:30:00", p.get("clockTime").getAsString());
        assertEquals(date + " 10:15:00", p.get("clockTimeEnd").getAsString());
    }

    /** The detail screen shows the plan; an edit (name, day) is saved and the month list reloads; a delete removes it from the day and month lists. */
    @Test
    public void planDetailEditAndDelete() throws Exception {
        long uid = signIn();
        JsonObject p = plan(uid, "体检", today.withDayOfMonth(8));
        JsonObject q = plan(uid, "开会", today.withDayOfMonth(8));
        Activity monthList = open(ScheduleMonthReviewActivity.class, months());
        RecyclerView monthRv = monthList.findViewById(R.id.recycler_view);
        // The month list is opened first and kept. After the edit and the delete it is checked
        // again to see that it reloaded.
        waitFor(() -> monthRv.getAdapter().getItemCount() == 2);
        // The day list is opened with both plans, so it can be checked later for dropping the
        // deleted one.
        Activity dayList = open(ScheduleDayReviewActivity.class, days(p, q));

        Activity a = open(ScheduleInfoActivity.class, id(p));
        waitFor(() -> "体检".equals(text(a, R.id.et_name)));
        // plan() stores 10:00 as the end, so the end-hour field should show "10".
        assertEquals("10", text(a, R.id.tv_end_hour));
        type(a, R.id.et_name, "复查");
        tapDay(((ViewGroup) a.findViewById(R.id.mCalendarView)).getChildAt(0), today, today.withDayOfMonth(9));
        click(a, R.id.img_right);
        pick("修改");
        waitForToast("修改成功");
        // p is the very object placed in the server's list, so these checks read the stored
        // record.
        assertEquals("复查", p.get("planName").getAsString());
        assertEquals(today.withDayOfMonth(9).toString(), p.get("planDate").getAsString());
        // The end time keeps 10:00 but moves to the new day.
        assertEquals(today.withDayOfMonth(9) + " 10:00:00", p.get("clockTimeEnd").getAsString());
        // The renamed plan, now on the 9th, is expected in the second row.
        waitFor(() -> "复查".equals(rowText(monthRv, 1, R.id.tv_name)));

        Activity b = open(ScheduleInfoActivity.class, id(q));
        waitFor(() -> "开会".equals(text(b, R.id.et_name)));
        click(b, R.id.img_right);
        pick("删除");
        click(dialogView(R.id.dialog_comm_ios_confirm_btn));
        waitForToast("删除成功");
        // After the delete, the server, the month list and the day list each hold one plan.
        assertEquals(1, plans(uid).size());
        assertEquals(1, monthRv.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) dayList.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /** The day list and the month list (reached from the calendar) each open the plan tapped. */
    @Test
    public void dayAndMonthListsOpenAPlan() throws Exception {
        long uid = signIn();
        JsonObject p = plan(uid, "体检", today.withDayOfMonth(2));
        JsonObject q = plan(uid, "开会", today.withDayOfMonth(1));
        Activity cal = open(ScheduleActivity.class);
        click(cal, R.id.schedule_list_btn);
        Activity monthList = next();
        RecyclerView rv = monthList.findViewById(R.id.recycler_view);
        // The plan on the 1st is made second but is expected in row 0, before the plan on the 2nd.
        waitFor(() -> "开会".equals(rowText(rv, 0, R.id.tv_name)));
        assertEquals(2, rv.getAdapter().getItemCount());
        // The date column shows planDate exactly as the server stores it.
        assertEquals(p.get("planDate").getAsString(), rowText(rv, 1, R.id.tv_date));
        click(rv.getChildAt(1));
        assertEquals(p.get("id").getAsInt(), started().getBundleExtra("bundle").getInt("_id"));

        Activity dayList = open(ScheduleDayReviewActivity.class, days(p, q));
        // The title comes straight from the "_title" that days() sets.
        assertEquals("1日", text(dayList, R.id.tv_title));
        RecyclerView drv = dayList.findViewById(R.id.recycler_view);
        // Waits until both rows are laid out, so getChildAt(1) exists.
        waitFor(() -> drv.getChildCount() == 2);
        // Row 1 is q because days(p, q) passes the plans in that order.
        click(drv.getChildAt(1));
        assertEquals(q.get("id").getAsInt(), started().getBundleExtra("bundle").getInt("_id"));
    }

    /** The search screen shows its title and closes on back and on cancel. */
    @Test
    public void searchScreen() throws Exception {
        signIn();
        Activity cal = open(ScheduleActivity.class);
        click(cal, R.id.img_right);
        Activity a = next();
        assertEquals(SearchScheduleActivity.class, a.getClass());
        assertEquals("搜索日程", text(a, R.id.tv_title));
        click(a, R.id.img_left);
        assertTrue(a.isFinishing());
        Activity again = open(SearchScheduleActivity.class);
        click(again, R.id.tv_cancel);
        assertTrue(again.isFinishing());
    }

    /** The detail screen wants a name and content; another user's plan is not found. */
    @Test
    public void detailChecks() {
        long uid = signIn();
        JsonObject p = plan(uid, "体检", today);
        Activity a = open(ScheduleInfoActivity.class, id(p));
        waitFor(() -> "体检".equals(text(a, R.id.et_name)));
        // A blank content with a valid name brings the content message.
        type(a, R.id.et_content, " ");
        click(a, R.id.img_right);
        pick("修改");
        assertEquals("请填写日程内容", toast());
        // With the name empty and the content still blank, the name message is the one shown, so
        // the name is checked first.
        type(a, R.id.et_name, "");
        click(a, R.id.img_right);
        pick("修改");
        assertEquals("请填写日程名称", toast());
        // Neither refused edit changed the stored record.
        assertEquals("体检", p.get("planName").getAsString());

        // Signs in as another user. Opening the first user's plan id must then fail with the
        // not-found message.
        UserDataHelper.setAccessToken(server.newToken(server.newUser("13800001303").get("userId").getAsLong()));
        open(ScheduleInfoActivity.class, id(p));
        waitForToast("数据异常:日程不存在");
    }

    private long signIn() {
        // Builds an 11-digit number from 1000 + newId() % 9000, which lies in 1000..9999. Example:
        // id 12345 gives 3345 + 1000 = 4345, so "13800004345".
        long uid = server.newUser("1380000" + (1000 + server.newId() % 9000)).get("userId").getAsLong();
        UserDataHelper.setAccessToken(server.newToken(uid));
        return uid;
    }

    /** A plan as the server keeps it, 09:00 to 10:00 on the day. */
    @SuppressWarnings("unchecked")
    private JsonObject plan(long uid, String name, LocalDate date) {
        // The record is added directly to the server's plan list, not through the app, and always
        // runs 09:00 to 10:00.
        JsonObject p = new JsonObject();
        p.addProperty("id", server.newId());
        p.addProperty("userId", uid);
        p.addProperty("planName", name);
        p.addProperty("content", name + "的内容");
        p.addProperty("planDate", date.toString());
        p.addProperty("clockTime", date + " 09:00:00");
        p.addProperty("clockTimeEnd", date + " 10:00:00");
        p.addProperty("clock", 0);
        ((List<JsonObject>) server.state.get("schedule.plans")).add(p);
        return p;
    }

    @SuppressWarnings("unchecked")
    private List<JsonObject> plans(long uid) {
        // Returns the server's own objects, not copies, filtered by owner.
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : (List<JsonObject>) server.state.get("schedule.plans"))
            if (p.get("userId").getAsLong() == uid) list.add(p);
        return list;
    }

    /**
     * The id is stored as a number but passed as an int under "_id", inside the "bundle" extra.
     */
    private static Intent id(JsonObject plan) {
        Bundle b = new Bundle();
        b.putInt("_id", plan.get("id").getAsInt());
        return new Intent().putExtra("bundle", b);
    }

    private Intent months() {
        Bundle b = new Bundle();
        b.putInt("year", today.getYear());
        b.putInt("month", today.getMonthValue());
        return new Intent().putExtra("bundle", b);
    }

    /** What the calendar hands the day list: the day's plans as the month list answered them. */
    private static Intent days(JsonObject... plans) {
        // Each plan's JSON is turned into PlanInfoData with the server's Gson. Because the array
        // is stored with putParcelableArray, PlanInfoData must be Parcelable.
        com.fendaren.yominote.http.api.schedule.PlanInfoData[] data = new com.fendaren.yominote.http.api.schedule.PlanInfoData[plans.length];
        for (int i = 0; i < plans.length; i++)
            data[i] = Server.GSON.fromJson(plans[i], com.fendaren.yominote.http.api.schedule.PlanInfoData.class);
        Bundle b = new Bundle();
        // The title is fixed at "1日" whatever days the plans fall on.
        b.putString("_title", "1日");
        b.putParcelableArray("schedule_info", data);
        return new Intent().putExtra("bundle", b);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String rowText(RecyclerView rv, int row, int id) {
        // Gives null when the row is not laid out or has no such view, so waitFor predicates can
        // poll without throwing.
        TextView text = rv.getChildAt(row) == null ? null : rv.getChildAt(row).findViewById(id);
        return text == null ? null : text.getText().toString();
    }

    /** Draws the month grid as the user sees it and returns the texts drawn (day numbers and plan names). */
    private static List<String> drawn(View month) {
        List<String> texts = new ArrayList<>();
        // The bitmap takes the view's size, so the view must already be laid out.
        // Bitmap.createBitmap throws on a zero width or height. Only the drawText(String, float,
        // float, Paint) form is recorded.
        month.draw(new Canvas(Bitmap.createBitmap(month.getWidth(), month.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    /** Taps a day in the month grid showing the given month (weeks start on Sunday, 7 x 6 cells). */
    private static void tapDay(View month, LocalDate shown, LocalDate day) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));   // past the screens' double-tap guard
        LocalDate first = shown.withDayOfMonth(1);
        // DayOfWeek runs from Monday = 1 to Sunday = 7. Taking % 7 turns Sunday into column 0.
        // Example: a 1st on a Tuesday gives 2, so day 5 lands in cell 2 + 4 = 6, which is row 0,
        // column 6.
        int cell = first.getDayOfWeek().getValue() % 7 + (int) ChronoUnit.DAYS.between(first, day);
        // Cell sizes use integer division of the grid's width and height.
        int w = month.getWidth() / 7, h = month.getHeight() / 6;
        drawn(month);
        // Only an ACTION_UP is sent, at the cell's centre. Example: width 700 gives w = 100, so
        // cell 6 is tapped at x = 650.
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, cell % 7 * w + w / 2f, cell / 7 * h + h / 2f, 0));
        idle();
    }

    /** Turns the time picker's wheel to the value, as a swipe would, and confirms. */
    private static void pickTime(int wheel, int value) throws Exception {
        wheel(wheel, value);
        click(dialogView(R.id.btnConfirm));
    }

    /** Turns a wheel of the shown time picker to the value, as a swipe would. */
    public static void wheel(int id, int value) throws Exception {
        // Calls NumberPicker's private setValueInternal with notify set to true, so the picker's
        // value-change listener runs as it would for a swipe.
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(dialogView(id), value, true);
    }

    /** Clicks the row of the shown list dialog with this text. */
    public static void pick(String text) {
        // The dialog's rows may be added after it shows, so the search is polled before the row is
        // fetched.
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        View row = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        click(row);
        idle();
    }

    public static View find(View v, String text) {
        // Searches depth first and returns the first match. contentEquals compares the
        // CharSequence, so spanned text matches too.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
