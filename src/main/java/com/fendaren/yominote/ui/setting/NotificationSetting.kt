/*
 * Shows three notification switches (global, schedule and schedule detail), keeps them in step
 * with the shared SettingDataManager instance, and saves that instance when the screen is
 * destroyed. On start, and again whenever the global switch is toggled, the code checks whether
 * the system allows this app's notifications. If the system blocks them, the global switch is
 * turned off and a confirm dialog is shown. Its confirm callback opens the system notification
 * settings. The two child switches can only be used while the global flag is on. Their handlers
 * only write fields, so persistence depends on the save in onDestroy.
 */
package com.fendaren.yominote.ui.setting

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.NotificationUtils
import com.lxj.xpopup.XPopup
import com.fendaren.yominote.R
import com.fendaren.yominote.base.BaseActivity
import com.fendaren.yominote.ui.dialog.CommInputConfirmIosDialog
import com.fendaren.yominote.view.SettingView
import statusbar.StatusBarUtils
import settings.SettingDataManager

class NotificationSetting : BaseActivity() {

    private val settingData by lazy { SettingDataManager.getInstance() }

    @BindView(R.id.title)
    lateinit var titleView: TextView

    @BindView(R.id.sv_global_notification)
    lateinit var globalNotifySw: SettingView

    @BindView(R.id.sv_schedule_notification)
    lateinit var scheduleNotifySw: SettingView

    @BindView(R.id.sc_schedule_detailed)
    lateinit var scheduleDetailedSw: SettingView

    override fun setLayout(savedInstanceState: Bundle?) = R.layout.activity_notification_setting

    override fun initViews() {
        titleView.text = "消息设置"

        // The stored flag may say on while the system has notifications blocked, so it is forced
        // off here before any switch is drawn.
        if (!NotificationUtils.areNotificationsEnabled()) {
            settingData.globalNotify = false
        }

        globalNotifySw.setCheck(settingData.globalNotify)
        // Child switches are disabled rather than unchecked, so their own stored values still show
        // and survive while the global flag is off.
        scheduleNotifySw.setSwitchEnabled(settingData.globalNotify)
        scheduleDetailedSw.setSwitchEnabled(settingData.globalNotify)
        scheduleNotifySw.setCheck(settingData.scheduleNotify)
        scheduleDetailedSw.setCheck(settingData.scheduleDetailed)

        // Listeners are attached only after the initial values above are set.
        globalNotifySw.setCheckedChangeListener { v, isChecked ->
            onGlobalNotifyChanged(v, isChecked)
        }
        scheduleNotifySw.setCheckedChangeListener { v, isChecked ->
            onScheduleNotifyChanged(v, isChecked)
        }
        scheduleDetailedSw.setCheckedChangeListener { v, isChecked ->
            onScheduleDetailedChanged(v, isChecked)
        }
    }

    @OnClick(R.id.img_left)
    fun onBackClick(v: View?) {
        onBackPressed()
    }

    private fun onGlobalNotifyChanged(v: CompoundButton, isChecked: Boolean) {
        // When the system blocks notifications, nothing is written to settingData, so the stored
        // global flag keeps its previous value.
        if (!NotificationUtils.areNotificationsEnabled()) {
            // 通知未开启，关闭总开关
            globalNotifySw.setCheck(false)
            showNotificationTip("系统通知未开启")
        } else {
            // Toggling the global switch only enables or disables the children; their stored
            // scheduleNotify and scheduleDetailed values are left unchanged.
            scheduleNotifySw.setSwitchEnabled(isChecked)
            scheduleDetailedSw.setSwitchEnabled(isChecked)
            settingData.globalNotify = isChecked
        }
    }

    private fun onScheduleNotifyChanged(v: CompoundButton, isChecked: Boolean) {
        settingData.scheduleNotify = isChecked
    }

    private fun onScheduleDetailedChanged(v: CompoundButton, isChecked: Boolean) {
        settingData.scheduleDetailed = isChecked
    }

    private fun showNotificationTip(content: String) {
        // The first callback opens system settings, and the second goes to onTipCancel, which does
        // nothing.
        XPopup.Builder(this).asCustom(
            CommInputConfirmIosDialog.asConfirm(this).configure(
                "提示", content, "取消", "开启",
                { v: View -> openNotificationSettings(v) },
                { v: View -> onTipCancel(v) }
            )
        ).show()
    }

    // 打开系统通知设置
    private fun openNotificationSettings(v: View) {
        // This local instance, fetched again from getInstance, shadows the class field of the same
        // name within this method.
        val settingData = SettingDataManager.getInstance()
        // The page is only opened if notifications are still blocked; otherwise the tap has no
        // effect.
        if (!NotificationUtils.areNotificationsEnabled()) {
            val intent = Intent()
            val systemVersion = Build.VERSION.SDK_INT
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            // On Android O and above, the package is passed with the official extra. Older
            // versions get the "app_package" and "app_uid" extras instead.
            if (systemVersion >= Build.VERSION_CODES.O) {
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            } else {
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
            }
            // Both flags are set to true and saved as soon as the settings page launches, before
            // the user has actually allowed notifications there.
            try {
                ActivityUtils.startActivity(intent)
                settingData.globalNotify = true
                settingData.scheduleNotify = true
                SettingDataManager.save(settingData)
            } catch (e: Exception) {
                // If the notification settings page cannot be started, the app details settings
                // page is tried next, with the same flag updates.
                try {
                    ActivityUtils.startActivity(
                        IntentUtils.getLaunchAppDetailsSettingsIntent(
                            packageName
                        )
                    )
                    settingData.globalNotify = true
                    settingData.scheduleNotify = true
                    SettingDataManager.save(settingData)
                } catch (e1: Exception) {
                    // Both launches failed, so the flags are left as they were.
                    showToast("设置失败")
                }
            }
        }
    }

    private fun onTipCancel(v: View) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // This save persists every switch change made through the listeners, since those only
        // update fields in memory.
        SettingDataManager.save(settingData)
    }

    override fun setStatusBar() {
        // The status bar is made transparent, with the title_line view passed along, and switched
        // to dark icons for a light background.
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT, findViewById(R.id.title_line))
        StatusBarUtils.setLightStatusBar(this)
    }
}
