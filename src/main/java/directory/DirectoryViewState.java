/*
 * Immutable snapshot of the folder page, which DirectoryViewModel rebuilds in full on every
 * change.
 */
package directory;

import com.fendaren.yominote.http.api.dir.FileDirBean;

import java.util.Collections;
import java.util.List;

/**
 * 目录列表页面状态
 */
public final class DirectoryViewState {
    private final boolean init;          //尚未加载过
    private final boolean success;       //上次请求是否成功
    /**
     * When built from null this is Collections.emptyList(), which rejects changes.
     */
    private final List<FileDirBean> dirContentList;
    private final String toastMessage;   //空串表示没有提示

    public DirectoryViewState(boolean init, boolean success, List<FileDirBean> dirContentList, String toastMessage) {
        this.init = init;
        this.success = success;
        // A null list and a null message become an empty list and an empty string, so readers
        // never need null checks.
        this.dirContentList = dirContentList == null ? Collections.emptyList() : dirContentList;
        this.toastMessage = toastMessage == null ? "" : toastMessage;
    }

    public boolean isInit() {
        return init;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<FileDirBean> getDirContentList() {
        return dirContentList;
    }

    public String getToastMessage() {
        return toastMessage;
    }
}
