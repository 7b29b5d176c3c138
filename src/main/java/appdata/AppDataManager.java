/*
 * Eager singleton. onUserDataCleared calls clearAll on HttpCacheManager's MMKV instance, which
 * removes every key stored there.
 */
package appdata;

import com.fendaren.yominote.http.model.HttpCacheManager;

/**
 * 应用数据管理：用户数据清除后，一并清除按用户缓存的网络数据
 */
public class AppDataManager {
    private static final AppDataManager INSTANCE = new AppDataManager();

    public static AppDataManager getInstance() {
        return INSTANCE;
    }

    public void onUserDataCleared() {
        HttpCacheManager.getMmkv().clearAll();
    }
}
