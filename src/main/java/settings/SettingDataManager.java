/*
 * Keeps one in-memory SettingData, loaded lazily from MMKV as JSON and written back in full on
 * every save. getSettings and saveSettings are aliases of getInstance and save.
 */
package settings;

import com.blankj.utilcode.util.GsonUtils;
import com.tencent.mmkv.MMKV;

/**
 * 消息设置，存在 MMKV 的 "setting_data" 下
 */
public class SettingDataManager {
    private static final String KEY = "setting_data";
    private static SettingData data;

    public static SettingData getInstance() {
        // The store is read once. Later calls return the same object, so changes to it are seen
        // app-wide but are persisted only by save. With nothing stored, the defaults apply and all
        // switches are on.
        if (data == null) {
            String json = MMKV.defaultMMKV().getString(KEY, null);
            data = json == null ? new SettingData() : GsonUtils.fromJson(json, SettingData.class);
        }
        return data;
    }

    public static SettingData getSettings() {
        return getInstance();
    }

    public static void save(SettingData settingData) {
        // The cache is replaced before writing, so later reads return the object just saved.
        data = settingData;
        MMKV.defaultMMKV().putString(KEY, GsonUtils.toJson(settingData));
    }

    public static void saveSettings(SettingData settingData) {
        save(settingData);
    }

    public static class SettingData {
        /** 总开关 */
        public boolean globalNotify = true;
        /** 日程通知 */
        public boolean scheduleNotify = true;
        /** 清单通知 */
        public boolean scheduleDetailed = true;

        /**
         * These accessors map to globalNotify and scheduleDetailed; scheduleNotify is reached only
         * through its field.
         */
        public boolean isNotificationEnabled() {
            return globalNotify;
        }

        public void setNotificationEnabled(boolean enabled) {
            globalNotify = enabled;
        }

        public boolean isListNotificationEnabled() {
            return scheduleDetailed;
        }

        public void setListNotificationEnabled(boolean enabled) {
            scheduleDetailed = enabled;
        }
    }
}
