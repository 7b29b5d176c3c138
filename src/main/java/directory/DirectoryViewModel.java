/*
 * Holds one folder's contents and the result of the last request as a single DirectoryViewState in
 * LiveData. refresh loads the folder named by dirId, so set dirId first; the default is 0. The
 * four edit methods (deleteDir, renameDir, renameHtml, renameFile) each build a request and pass
 * it to change. On success, change publishes a toast text and then calls refresh, so the list
 * shows the edit. businessType is only stored and returned here.
 */
package directory;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fendaren.yominote.base.BaseViewModel;
import com.fendaren.yominote.http.api.dir.DeleteDirPostApi;
import com.fendaren.yominote.http.api.dir.FileDirBean;
import com.fendaren.yominote.http.api.dir.FileDirContentPostApi;
import com.fendaren.yominote.http.api.dir.RenameDirPostApi;
import com.fendaren.yominote.http.api.dir.RenameFilePostApi;
import com.fendaren.yominote.http.api.notebook.NotebookModifyNamePost;
import com.fendaren.yominote.http.model.HttpData;
import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.OnHttpListener;

import java.util.List;

/**
 * 目录内容：加载、删除文件夹、重命名文件夹和文件
 */
public class DirectoryViewModel extends BaseViewModel {
    /**
     * Starts as not yet loaded, successful, with an empty list and no toast. Every later value is
     * also non-null, so the failure handlers can read isInit and the old list without checks.
     */
    private final MutableLiveData<DirectoryViewState> state = new MutableLiveData<>(new DirectoryViewState(true, true, null, ""));
    private long dirId;
    private int businessType;

    public long getDirId() {
        return dirId;
    }

    public void setDirId(long dirId) {
        this.dirId = dirId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public LiveData<DirectoryViewState> getState() {
        return state;
    }

    /**
     * 加载当前文件夹内容
     */
    public void refresh() {
        // This request is tied to the view model's lifecycle helper, while change uses the
        // caller's owner. On success init becomes false and the whole list is replaced; a null
        // result turns into an empty list.
        EasyHttp.post(getLifecycleHelper()).api(new FileDirContentPostApi(dirId)).request(new OnHttpListener<HttpData<List<FileDirBean>>>() {
            @Override
            public void onSucceed(HttpData<List<FileDirBean>> result) {
                state.setValue(new DirectoryViewState(false, true, result.getResult(), ""));
            }

            @Override
            public void onFail(Exception e) {
                DirectoryViewState old = state.getValue();
                // A failed reload keeps the init flag and the list already shown, so the page is
                // not emptied. Only the success flag and the toast text change.
                state.setValue(new DirectoryViewState(old.isInit(), false, old.getDirContentList(), "加载失败，" + e.getMessage()));
            }
        });
    }

    public void deleteDir(long typeId, LifecycleOwner owner) {
        change(new DeleteDirPostApi(typeId), "删除", owner);
    }

    public void renameDir(long typeId, String name, LifecycleOwner owner) {
        change(new RenameDirPostApi(typeId, name), "重命名", owner);
    }

    /**
     * 重命名超级笔记（html）文件
     */
    public void renameHtml(long fileId, String name, long userId, LifecycleOwner owner) {
        change(new RenameFilePostApi(fileId, name, userId), "重命名", owner);
    }

    /**
     * 重命名笔记本文件
     */
    public void renameFile(long bookId, String name, LifecycleOwner owner) {
        change(new NotebookModifyNamePost(bookId, name), "重命名", owner);
    }

    /**
     * 提交修改，成功后重新加载
     */
    private void change(IRequestApi api, String action, LifecycleOwner owner) {
        // action is the verb shown to the user: "重命名" yields "重命名成功", or "重命名失败，" followed by the
        // exception message.
        EasyHttp.post(owner).api(api).request(new OnHttpListener<HttpData<Object>>() {
            @Override
            public void onSucceed(HttpData<Object> result) {
                DirectoryViewState old = state.getValue();
                state.setValue(new DirectoryViewState(old.isInit(), true, old.getDirContentList(), action + "成功"));
                // The success state is published first so its toast appears. The refresh result
                // then replaces it with an empty toast text.
                refresh();
            }

            @Override
            public void onFail(Exception e) {
                DirectoryViewState old = state.getValue();
                state.setValue(new DirectoryViewState(old.isInit(), false, old.getDirContentList(), action + "失败，" + e.getMessage()));
            }
        });
    }
}
