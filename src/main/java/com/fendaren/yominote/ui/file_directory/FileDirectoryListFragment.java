/*
 * Shows the contents of one directory for a business type, mixing subdirectories and files, and
 * drives a DirectoryViewModel that loads, renames and deletes them. The arguments supply the
 * directory id and type, and each state update refills the adapter, stops pull-to-refresh, toggles
 * the empty view and shows any message. Opening a subdirectory pushes its level to DirLevelManager
 * and navigates to a new instance of this fragment, whose onDestroy removes that level again, so
 * the shared level stack follows the navigation stack. Files open in an editor or a notebook
 * screen according to their file type, and a per-item menu offers move, rename and delete.
 */
package com.fendaren.yominote.ui.file_directory;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.Collections;

import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseActivity;
import com.fendaren.yominote.base.BaseFragment;
import com.fendaren.yominote.http.api.dir.FileDirBean;
import com.fendaren.yominote.http.api.dir.MoveFileDirPostApi;
import com.fendaren.yominote.http.api.login.GetUserInfoApi;
import com.fendaren.yominote.http.model.HttpCallBack;
import com.fendaren.yominote.http.model.HttpData;
import com.fendaren.yominote.ui.dialog.CommInputConfirmIosDialog;
import com.fendaren.yominote.ui.dialog.CommListIosDialog;
import com.fendaren.yominote.ui.note.NotebookDetailsActivity;
import com.fendaren.yominote.utils.data.UserDataHelper;

import ui.decoration.EdgeSpacingDecoration;

import directory.DirectoryViewModel;
import directory.DirectoryViewState;

import dirlist.FileDirAdapter;

import alvitor.FlutterEditorLauncher;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.StringUtils;

import com.chad.library.adapter4.BaseQuickAdapter;

import com.hjq.http.EasyHttp;

import com.hjq.toast.Toaster;

/**
 * 目录文件/分组列表
 */
public class FileDirectoryListFragment extends BaseFragment {

    @BindView(R.id.ry_dir_list)
    public RecyclerView mRecyclerView;
    @BindView(R.id.srl_refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    public View mEmptyView;
    @BindView(R.id.view_loading)
    public View mLoadingView;
    private NavController navController;
    private DirectoryViewModel viewModel;
    private FileDirAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dir_list;
    }

    @Override
    protected void initViews() {
        navController = NavHostFragment.findNavController(this);
        viewModel = new ViewModelProvider(this).get(DirectoryViewModel.class);

        Bundle bundle = getArguments();
        // Both the activity and onItemClick pass dir_id; if the key is absent, getLong returns 0.
        long dirId = bundle.getLong("dir_id");
        int businessType = bundle.getInt("business_type", 0);

        GetUserInfoApi.UserInfo userInfo = UserDataHelper.getUserInfo();
        // Only the root directory pushes its own level here, because the parent list's onItemClick
        // has already pushed each deeper level before navigating.
        if (dirId == userInfo.getRootDirId()) {
            DirLevelManager.pushLevel(new DirLevelManager.DirLevelInfo(dirId, "分类", businessType));
        }

        // These must run before setupList, which reads the business type for the adapter, and
        // before the first refresh.
        viewModel.setDirId(dirId);
        viewModel.setBusinessType(businessType);

        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        mEmptyView.setOnClickListener(this::onEmptyClick);
        setupList();
        observeViewModel();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected boolean enableEvent() {
        return true;
    }

    private void observeViewModel() {
        // Observed with the view's lifecycle, so no state is applied after the view goes away.
        viewModel.getState().observe(getViewLifecycleOwner(), this::applyState);
        viewModel.refresh(); // 触发首次加载
    }

    private void setupList() {
        adapter = new FileDirAdapter(viewModel.getBusinessType());
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.addOnItemChildClickListener(R.id.iv_edit, this::onItemMoreClick);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Spacing decoration whose span count is the current item count, read each time the
        // decoration asks for it.
        EdgeSpacingDecoration decoration = new EdgeSpacingDecoration(requireContext(), 0, 20.0F, 2.0F) {
            @Override
            protected int getSpanCount() {
                return FileDirectoryListFragment.this.adapter.getItemCount();
            }
        };
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(adapter);
    }

    private void applyState(DirectoryViewState state) {
        // finishRefresh receives the success flag, so the refresh header ends in either a success
        // or a failure state.
        mRefreshLayout.finishRefresh(state.isSuccess());
        adapter.submitList(state.getDirContentList());

        // While the state is still initial, the empty view is left untouched; after that it shows
        // only for an empty list.
        if (!state.isInit()) {
            mEmptyView.setVisibility(state.getDirContentList().isEmpty() ? View.VISIBLE : View.GONE);
        }

        if (!state.getToastMessage().isEmpty()) {
            showToast(state.getToastMessage());
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
        FileDirBean item = this.adapter.getItem(pos);
        if (item == null) return;
        // Item type 0 is a directory. Any other type is treated as a file and dispatched by file
        // type: 0 opens the editor by logic id, 1 opens the notebook details screen, and other
        // values are only logged.
        if (item.getItemType() == 0) {
            // 记录进入的层级
            DirLevelManager.pushLevel(new DirLevelManager.DirLevelInfo(item.getDirId(), item.getDirName(), viewModel.getBusinessType()));
            Bundle bundle = new Bundle();
            bundle.putLong("dir_id", item.getDirId());
            bundle.putInt("business_type", viewModel.getBusinessType());
            // 打开列表目录
            navController.navigate(R.id.action_htmlTypeListFragment_self, bundle);

        } else {
            if (item.getFileType() == 0) {
                FlutterEditorLauncher.openEditor(requireContext(), item.getLogicId());
                // 文件 - 笔记本
            } else if (item.getFileType() == 1) {
                Intent intent = new Intent(requireContext(), NotebookDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("book_logic_id", item.getLogicId());
                // The logic id travels inside a nested bundle under the key "bundle", not as a
                // direct extra.
                intent.putExtra("bundle", bundle);
                com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
            } else {
                LogUtils.i("文件点击异常：" + item);
            }
        }
    }

    private void onItemMoreClick(BaseQuickAdapter adapter, View view, int pos) {
        FileDirBean item = this.adapter.getItem(pos);
        showItemMenu(item);
    }

    private void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        viewModel.refresh();
    }

    private void onEmptyClick(View v) {
        viewModel.refresh();
    }

    /**
     * 删除目录
     */
    private void deleteItem(FileDirBean item) {
        // Deletion uses the directory id, and the menu offers plain delete only for directory
        // items.
        viewModel.deleteDir(item.getDirId(), this);
    }

    /**
     * 重命名
     */
    private void renameItem(boolean isDirType, FileDirBean item, boolean isHtmlType, String inputValue) {
        // Directories are renamed by directory id, editor files by logic id plus the current
        // user's id, and other files by logic id alone.
        if (isDirType) {
            viewModel.renameDir(item.getDirId(), inputValue, this);
        } else if (isHtmlType) {
            GetUserInfoApi.UserInfo userInfo = UserDataHelper.getUserInfo();
            viewModel.renameHtml(item.getLogicId(), inputValue, userInfo.getUserId(), this);
        } else {
            viewModel.renameFile(item.getLogicId(), inputValue, this);
        }
    }

    /**
     * 分类按钮列表依次是 移动 重命名 删除
     */
    private void onMenuAction(FileDirBean item, boolean isDirType, boolean isHtmlType, int index, String choice) {
        // Actions are dispatched by their label text, so these cases must match the strings built
        // in showItemMenu; the index is not used.
        switch (choice) {
            case "删除":
                String message = "确定删除\"" + item.getDirName() + "\"？";
                this.showConfirmDialog(message, () -> this.deleteItem(item));
                break;
            case "移动":
                this.showMoveDialog(item);
                break;
            case "重命名":
                // Directories show their directory name in the rename box, and files show their
                // file name.
                String title = isDirType ? item.getDirName() : item.getFileName();
                this.showRenameDialog(isDirType, isHtmlType, title, inputValue -> this.renameItem(isDirType, item, isHtmlType, inputValue));
                break;
            case "删除分类":
                this.deleteCategory(item);
                break;
            default:
                break;
        }
    }

    public void showItemMenu(FileDirBean item) {
        // For a file the third action is 删除分类 instead of 删除, so a file is never deleted from this
        // menu, only moved out of its category.
        boolean isDirType = item.getItemType() == 0;
        boolean isHtmlType = item.getFileType() == 0;
        List<String> actions = new ArrayList<>();
        actions.add("移动");
        actions.add("重命名");
        actions.add(isDirType ? "删除" : "删除分类");
        // The title falls back to the file name when the directory name is empty or null.
        String title = StringUtils.isEmpty(item.getDirName()) ? item.getFileName() : item.getDirName();
        new XPopup.Builder(requireContext())
                .isViewMode(false)
                .asCustom(
                        new CommListIosDialog(requireContext())
                                .setTitle(String.format("\"%s\"", title))
                                .setItems(actions)
                                .setItemClickListener((index, choice) -> this.onMenuAction(item, isDirType, isHtmlType, index, choice))
                ).show();
    }

    public void showMoveDialog(FileDirBean item) {
        // Passes the directory currently listed, together with the item's directory id, logic id
        // and file type.
        MoveFileDialog.showMoveDialog(getChildFragmentManager(), viewModel.getDirId(), item.getDirId(), item.getLogicId(), item.getFileType());
    }

    /**
     * 删除分类
     */
    public void deleteCategory(FileDirBean item) {
        MoveFileDirPostApi.Request request;
        // Removing the category moves the file to the user's root directory in a single-item move
        // request rather than deleting it.
        request = MoveFileDirPostApi.Request.ofFile(item.getFileType(), item.getLogicId());
        GetUserInfoApi.UserInfo userInfo = UserDataHelper.getUserInfo();
        MoveFileDirPostApi api = new MoveFileDirPostApi(userInfo.getRootDirId(), Collections.singletonList(request));
        EasyHttp.post(this).api(api).request(new HttpCallBack<HttpData<Object>>((BaseActivity) requireActivity()) {
            @Override
            public void onFail(Exception e) {
                LogUtils.e("删除分类失败", e);
                Toaster.show("失败");
            }

            @Override
            public void onSucceed(HttpData<Object> result) {
                Toaster.show("成功");
                // The event carries type 0 and the directory currently listed, so onNeedRefreshDir
                // reloads this list only when its own business type is 0.
                org.greenrobot.eventbus.EventBus.getDefault().post(new DirChangeEvent(0, FileDirectoryListFragment.this.viewModel.getDirId()));
            }
        });
    }

    public void showRenameDialog(boolean isDirType, boolean isHtmlType, String orgName, CommInputConfirmIosDialog.InputCallback callback) {
        // The input limit depends on the item: directories pass 10, editor files pass -1, and
        // other files pass 15. For example, a notebook file (file type 1) gets 15.
        new XPopup.Builder(requireContext())
                .asCustom(
                        CommInputConfirmIosDialog.asInput(requireContext())
                                .setTitleText("重命名")
                                .setInputText(orgName)
                                .setInputHint("请输入")
                                .setMaxLength(isDirType ? 10 : isHtmlType ? -1 : 15)
                                .setInputConfirmListener(callback)
                ).show();
    }

    public void showConfirmDialog(String message, Runnable runnable) {
        // The action runs only from the confirm button's listener.
        new XPopup.Builder(requireContext())
                .asCustom(
                        CommInputConfirmIosDialog.asConfirm(requireContext())
                                .setContentText(message)
                                .setTitleText("提示")
                                .setConfirmText("删除")
                                .setConfirmTextColor(Color.RED)
                                .setConfirmListener(v -> FileDirectoryListFragment.runOnClick(runnable, v))
                ).show();
    }

    private static void runOnClick(Runnable runnable, View v) {
        runnable.run();
    }

    @org.greenrobot.eventbus.Subscribe
    public void onNeedRefreshDir(DirChangeEvent event) {
        // Reloads only for an event about this directory and type, and only while this list is
        // resumed, so lists further down the back stack ignore it.
        if (event.dirId == viewModel.getDirId() && event.type == viewModel.getBusinessType() && isResumed()) {
            viewModel.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing this directory's level makes DirLevelManager post the level that is now on top,
        // which sets the activity title to that level's name.
        DirLevelManager.removeLevel(viewModel.getDirId(), viewModel.getBusinessType());
        LogUtils.i("页面关闭了");
    }
}
