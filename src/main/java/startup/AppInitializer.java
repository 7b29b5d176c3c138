package startup;

import android.app.Application;

/**
 * 启动初始化入口：BaseApplication 在 MMKV 之后、网络之前调用。
 * 其余组件（MMKV、网络、蓝牙服务、极光、ObjectBox）各自在 BaseApplication 或首次使用时初始化，此处无需再做。
 */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void init(Application application) {
    }
}
