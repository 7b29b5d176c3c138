/*
 * Screen for adding, viewing or editing one task within a named list, with the mode taken from
 * detailed_type in the launch bundle. In detail and update modes the task is fetched by _id with
 * DetailedInfoPost, and bindTaskInfo fills the form from the reply. In add mode only the list name
 * is shown. Tapping the right-hand text runs validateInput, which copies the form into the title,
 * content, alarmTime and dueDate fields; addTask or updateTask then posts them. Date texts come
 * from a time picker or the loaded task, and the alarm picker is gated by
 * checkNotificationEnabled.
 */
package com.fendaren.yominote.ui.detailed;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.toolkit.DateTimeUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.popup.TimePickerPopup;
import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseActivity;
import com.fendaren.yominote.http.api.detailed.AddTaskPost;
import com.fendaren.yominote.http.api.detailed.DetailedInfoPost;
import com.fendaren.yominote.http.api.detailed.TaskInfoData;
import com.fendaren.yominote.http.api.detailed.UpdateTaskPost;
import com.fendaren.yominote.http.model.HttpData;
import com.fendaren.yominote.ui.dialog.CommInputConfirmIosDialog;

import settings.SettingDataManager;

import java.util.Date;

import com.lxj.xpopupext.listener.TimePickerListener;

import com.hjq.http.EasyHttp;

import com.blankj.utilcode.util.StringUtils;

import com.hjq.http.listener.OnHttpListener;

import statusbar.StatusBarUtils;

public class AddDetailedTaskActivity extends BaseActivity {

    /**
     * List name shown in tvName. It is read from the bundle, replaced by the loaded task's value,
     * and passed back to the list screen by onBackPressed.
     */
    private String detailedName;
    /**
     * Id of the list that owns the task, not the task's own id. addTask sends it, and it is -1
     * when the bundle lacks detailed_id. updateTask instead reads the task id from taskInfo.
     */
    private int taskId;
    private int detailedType;

    /**
     * Form values captured by validateInput just before a post. title is also kept current by the
     * title watcher, and alarmTime is null when no alarm was chosen.
     */
    private String title;
    private String content;
    private String alarmTime;
    private String dueDate;
    /**
     * Task returned by loadTask. It stays null until that request succeeds with code 200, and
     * updateTask reads its id.
     */
    private TaskInfoData taskInfo;

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_dui_hao)
    ImageView imgDuiHao;
    @BindView(R.id.img_alarm_clock)
    ImageView imgAlarmClock;
    @BindView(R.id.tv_alarm_clock)
    TextView tvAlarmClock;
    @BindView(R.id.tv_et)
    TextView tvEt;
    @BindView(R.id.img_et)
    ImageView imgEt;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.cl_main)
    ConstraintLayout clMain;

    @Override
    protected int setLayout(Bundle savedInstanceState) {
        return R.layout.activity_add_detailed;
    }

    @Override
    protected void initViews() {
        // Registered before anything fills the form, so the later etTitle.setText from a loaded
        // task also updates the check icon.
        addTitleWatcher();

        detailedName = getBundle().getString("detailed_name", "");
        taskId = getBundle().getInt("detailed_id", -1);
        detailedType = getBundle().getInt("detailed_type", 0);

        // INTENT_TYPE keeps its inherited value unless the bundle supplies _intent_type;
        // onBackPressed reads it.
        INTENT_TYPE = getBundle().getInt("_intent_type", INTENT_TYPE);

        //0 = add, 1 = detail, 2 = update
        switch (detailedType) {
            // Add mode binds at once from bundle values, while the other two modes bind only after
            // the network reply. Any other value leaves the title unset and loads nothing.
            case 0:
                tvTitle.setText("\u6dfb\u52a0\u4efb\u52a1");
                bindTaskInfo();
                break;
            case 1:
                tvTitle.setText("\u4efb\u52a1\u8be6\u60c5");
                loadTask();
                break;
            case 2:
                tvTitle.setText("\u4fee\u6539\u4efb\u52a1");
                loadTask();
                break;
        }
    }

    /**
     * One handler for all four clickable views, chosen by view id. In detail mode the save text
     * does nothing after validation, because only modes 0 and 2 have a branch, and both date texts
     * ignore taps.
     */
    @OnClick({R.id.img_left, R.id.tv_right, R.id.tv_et, R.id.tv_alarm_clock})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                onBackPressed();
                break;
            case R.id.tv_right:
                if (!validateInput()) {
                    break;
                }
                switch (detailedType) {
                    case 0:
                        addTask();
                        break;
                    case 2:
                        updateTask();
                        break;
                }
                break;
            case R.id.tv_alarm_clock:
                if (detailedType == 1) {
                    break;
                }
                // A true result means a dialog was shown instead. The alarm picker therefore opens
                // only when all three notification switches are on, while the due-date picker
                // below has no such check.
                if (checkNotificationEnabled()) {
                    break;
                }
                showDatePicker(tvAlarmClock);
                break;
            case R.id.tv_et:
                if (detailedType == 1) {
                    break;
                }
                showDatePicker(tvEt);
                break;
        }
    }

    /**
     * Checks, in order, the saved app notification flag, the saved list notification flag and the
     * system permission, and shows a dialog naming the first one that is off. Returns true when a
     * dialog was shown and false when all three are on. Example: app flag on and list flag off
     * gives the second message, even if system notifications are also off.
     */
    private boolean checkNotificationEnabled() {
        final SettingDataManager.SettingData data = SettingDataManager.getSettings();
        String content = null;
        if (!data.isNotificationEnabled()) {
            content = "\u672a\u5f00\u542f\u901a\u77e5";
        } else if (!data.isListNotificationEnabled()) {
            content = "\u672a\u5f00\u542f\u6e05\u5355\u901a\u77e5";
        } else if (!NotificationUtils.areNotificationsEnabled()) {
            content = "\u672a\u5f00\u542f\u7cfb\u7edf\u901a\u77e5";
        }
        if (content == null) {
            return false;
        }
        showNotificationDialog(content);
        return true;
    }

    /**
     * Confirm dialog whose confirm button opens this app's system notification settings when the
     * system permission is off. Both saved flags are stored as on as soon as a settings screen
     * starts, before the user returns from it.
     */
    private void showNotificationDialog(String msg) {
        final CommInputConfirmIosDialog dialog = CommInputConfirmIosDialog.asConfirm(this);
        new XPopup.Builder(this).asCustom(dialog.setTitleText("\u63d0\u793a")
                .setContentText(msg)
                .setCancelText("\u53d6\u6d88")
                .setConfirmText("\u5f00\u542f")
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final SettingDataManager.SettingData data = SettingDataManager.getSettings();
                        // When NotificationUtils.areNotificationsEnabled() already passes, confirming skips to the picker and leaves
                        // the saved flags as they are.
                        if (!NotificationUtils.areNotificationsEnabled()) {
                            final Intent localIntent = new Intent();
                            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            if (Build.VERSION.SDK_INT >= 26) {
                                // Android 8.0+ takes the package as a provider extra
                                localIntent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                            } else {
                                // Below API 26 the package and uid go in these extras instead.
                                localIntent.putExtra("app_package", getPackageName());
                                localIntent.putExtra("app_uid", getApplicationInfo().uid);
                            }

                            try {
                                ActivityUtils.startActivity(localIntent);
                                data.setNotificationEnabled(true);
                                data.setListNotificationEnabled(true);
                                SettingDataManager.saveSettings(data);
                            } catch (Exception e) {
                                // If the first intent cannot be launched, the intent from IntentUtils.getLaunchAppDetailsSettingsIntent is
                                // tried before giving up with a toast.
                                try {
                                    ActivityUtils.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(getPackageName()));
                                    data.setNotificationEnabled(true);
                                    data.setListNotificationEnabled(true);
                                    SettingDataManager.saveSettings(data);
                                } catch (Exception e1) {
                                    showToast("\u8bbe\u7f6e\u5931\u8d25");
                                }
                            }
                        } else {
                            showDatePicker(tvAlarmClock);
                        }
                    }
                })).show();
    }

    /**
     * Copies the trimmed title and content and the raw date texts into fields, then checks title,
     * content and due date in that order and shows a toast for the first that fails. The alarm is
     * optional: an empty text or the fixed default string becomes null, but only once every check
     * has passed. Example: title "a" with empty content shows the content toast, returns false and
     * leaves alarmTime holding the label text.
     */
    private boolean validateInput() {
        String msg = null;
        title = etTitle.getText().toString().trim();
        content = etContent.getText().toString().trim();
        alarmTime = tvAlarmClock.getText().toString();
        dueDate = tvEt.getText().toString();
        LogUtils.i(dueDate);
        if (TextUtils.isEmpty(title)) {
            msg = "\u8bf7\u586b\u5199\u6807\u9898";
        } else if (TextUtils.isEmpty(content)) {
            msg = "\u8bf7\u586b\u5199\u5185\u5bb9";
        } else if (TextUtils.isEmpty(dueDate) || "\u8bbe\u7f6e\u5230\u671f\u65f6\u95f4".equals(dueDate)) {
            msg = "\u8bf7\u8bbe\u7f6e\u5230\u671f\u65f6\u95f4";
        } else {
            if (TextUtils.isEmpty(alarmTime) || "\u8bbe\u7f6e\u63d0\u9192\u65f6\u95f4".equals(alarmTime)) {
                alarmTime = null;
            }
            return true;
        }
        showToast(msg);
        return false;
    }

    /**
     * Fills the form for the current mode. In add mode it shows only the list name from the
     * bundle. In the other modes it does nothing until taskInfo is loaded; it then takes the list
     * name and list id from the task and fills title, content, due date and, if present, the
     * alarm. Detail mode then hides the save text and makes both text fields unfocusable, while
     * add and update modes show the save text.
     */
    private void bindTaskInfo() {
        if (detailedType == 0) {
            tvName.setText(detailedName);
        } else if (taskInfo != null) {
            detailedName = taskInfo.getDetailedName();
            // The list id arrives as a string and is parsed so taskId stays an int for
            // onBackPressed and addTask.
            taskId = Integer.parseInt(taskInfo.getDetailedId());
            tvName.setText(detailedName);
            etTitle.setText(taskInfo.getTitle());
            etContent.setText(taskInfo.getContent());
            tvEt.setText(taskInfo.getExpireTime());
            imgEt.setImageResource(R.drawable.img_detailed_et2);
            String alarmTime = taskInfo.getClockTime();
            // With no stored alarm, the alarm text and icon keep what they showed before, and
            // validateInput may then treat the alarm as unset.
            if (!StringUtils.isEmpty(alarmTime)) {
                tvAlarmClock.setText(alarmTime);
                imgAlarmClock.setImageResource(R.drawable.img_alarm_clock2);
            }
        }
        if (detailedType == 1) {
            tvRight.setVisibility(View.INVISIBLE);
            etContent.setFocusable(false);
            etContent.setFocusableInTouchMode(false);
            etContent.setOnClickListener(null);
            etTitle.setFocusable(false);
            etTitle.setFocusableInTouchMode(false);
            etTitle.setOnClickListener(null);
        }
        if (detailedType == 0 || detailedType == 2) {
            tvRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the task whose id is the bundle's _id, not detailed_id, and binds it when the code
     * is 200. A missing id shows a toast and sends no request. A failed request and a non-200 code
     * both log and show a toast, leaving taskInfo null.
     */
    private void loadTask() {
        final int id = getBundle().getInt("_id", -1);
        if (id == -1) {
            showToast("id \u9519\u8bef");
            return;
        }
        EasyHttp.post(this).api(new DetailedInfoPost(id)).request(new OnHttpListener<HttpData<TaskInfoData>>() {
            @Override
            public void onSucceed(HttpData<TaskInfoData> result) {
                handleResult((HttpData<TaskInfoData>) result);
            }

            @Override
            public void onFail(Exception e) {
                LogUtils.e("\u6e05\u5355\u4efb\u52a1\u83b7\u53d6\u5931\u8d25", e);
                showToast("\u6570\u636e\u83b7\u53d6\u5f02\u5e38");
            }

            public void handleResult(HttpData<TaskInfoData> result) {
                if (result.getCode() == 200) {
                    taskInfo = result.getResult();
                    bindTaskInfo();
                } else {
                    LogUtils.e("\u6e05\u5355\u4efb\u52a1\u83b7\u53d6\u5931\u8d25", result.getMessage());
                    showToast("\u6570\u636e\u83b7\u53d6\u5931\u8d25" + ":" + result.getMessage());
                }
            }
        });
    }

    /**
     * Posts a new task under list taskId using the values captured by validateInput; alarmTime may
     * be null. On success the screen closes through doFinish, and on a failure reply the toast
     * includes the returned code.
     */
    private void addTask() {

        EasyHttp.post(this).api(new AddTaskPost(taskId, alarmTime, content, dueDate, title)).request(new OnHttpListener<HttpData<Object>>() {
            @Override
            public void onSucceed(HttpData<Object> result) {
                handleResult((HttpData) result);
            }

            @Override
            public void onFail(Exception e) {
                showToast("\u6dfb\u52a0\u5931\u8d25\uff0cerror");
            }

            public void handleResult(HttpData<Object> result) {
                if (result.isSuccess()) {
                    showToast("\u6dfb\u52a0\u6210\u529f");
                    doFinish();
                } else {
                    showToast("\u6dfb\u52a0\u5931\u8d25\uff0c" + result.getCode());
                }
            }
        });
    }

    /**
     * Same flow as addTask, but posts to the task's own id from taskInfo, so it depends on
     * loadTask having succeeded first.
     */
    private void updateTask() {

        EasyHttp.post(this).api(new UpdateTaskPost(taskInfo.getId(), alarmTime, content, dueDate, title)).request(new OnHttpListener<HttpData<Object>>() {
            @Override
            public void onSucceed(HttpData<Object> result) {
                handleResult((HttpData) result);
            }

            @Override
            public void onFail(Exception e) {
                showToast("\u4fee\u6539\u5931\u8d25\uff0cerror");
            }

            public void handleResult(HttpData<Object> result) {
                if (result.isSuccess()) {
                    showToast("\u4fee\u6539\u6210\u529f");
                    doFinish();
                } else {
                    showToast("\u4fee\u6539\u5931\u8d25\uff0c" + result.getCode());
                }
            }
        });
    }

    /**
     * On every title change, switches the check icon between its empty and filled image and
     * mirrors the text into title. validateInput later replaces title with the trimmed text.
     */
    private void addTitleWatcher() {
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    imgDuiHao.setImageResource(R.drawable.img_detailed_dui);
                    title = "";
                } else {
                    title = s.toString();
                    imgDuiHao.setImageResource(R.drawable.img_detailed_dui2);
                }
            }
        });
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setColor(this, Color.TRANSPARENT, clMain);
    }

    /**
     * When started with intent type 100, the list screen for this task's list is opened with its
     * id and name before this screen closes; any other type just closes.
     */
    @Override
    public void onBackPressed() {
        if (INTENT_TYPE == 100) {
            Bundle mBundle = new Bundle();
            mBundle.putInt("detailed_id", taskId);
            mBundle.putString("detailed_name", detailedName);
            goTarget(DetailedTaskListActivity.class, mBundle);
        }
        super.onBackPressed();
    }

    /**
     * Opens a time picker limited to the years 2020 to 2099. It picks the date only for the
     * due-date view, and the date with hours and minutes for the alarm view. On confirm the chosen
     * view gets the formatted date, yyyy-MM-dd or yyyy-MM-dd HH:mm:ss, and its icon switches to
     * the filled image.
     */
    private void showDatePicker(final TextView target) {
        TimePickerPopup.Mode mode = (target == tvEt) ? TimePickerPopup.Mode.YMD : TimePickerPopup.Mode.YMDHM;
        TimePickerPopup popup = new TimePickerPopup(this)
                .setYearRange(2020, 2099)
                .setMode(mode)
                .setTimePickerListener(new TimePickerListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onTimeChanged(Date date) {
                    }

                    @Override
                    public void onTimeConfirm(Date date, View v) {
                        // The branch is chosen by id, while the mode above is chosen by reference;
                        // both point at the same due-date view.
                        if (target.getId() == R.id.tv_et) {
                            imgEt.setImageResource(R.drawable.img_detailed_et2);
                            target.setText(DateTimeUtils.formatDate(date, "yyyy-MM-dd"));
                        } else {
                            imgAlarmClock.setImageResource(R.drawable.img_alarm_clock2);
                            target.setText(DateTimeUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss"));
                        }
                    }
                });
        new XPopup.Builder(this).asCustom(popup).show();
    }
}
