package core;

import android.app.Application;

/**
 * 应用基类
 */
public class AppBase extends Application {
}
