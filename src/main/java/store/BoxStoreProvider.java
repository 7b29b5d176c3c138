/*
 * Opens the ObjectBox store lazily in an "objectbox" folder under the app's files directory. The
 * method is synchronized so that concurrent first calls build the store only once.
 */
package store;

import com.blankj.utilcode.util.Utils;
import com.fendaren.yominote.database.model.EntitySchema;

import io.objectbox.BoxStore;

import java.io.File;

/**
 * 应用唯一的 ObjectBox 数据库，第一次使用时打开
 */
public final class BoxStoreProvider {
    private static BoxStore boxStore;

    public static synchronized BoxStore get() {
        if (boxStore == null) {
            boxStore = EntitySchema.buildModel().directory(new File(Utils.getApp().getFilesDir(), "objectbox")).build();
        }
        return boxStore;
    }
}
