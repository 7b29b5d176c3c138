/*
 * Drives the home tab. It shows a user header from locally stored user info, a four-item
 * navigation grid, the latest notice title, and a swipeable list of notes from the home notebook.
 * The header is filled in lazyLoad. onResume fetches the notice and the note list over HTTP each
 * time the fragment resumes, and an ActivityCloseEvent refreshes the list as well. Each note row's
 * swipe menu offers edit, delete, collect and category. These actions call the server and then
 * patch the adapter in place, so they depend on the adapter and the userInfo field already being
 * set.
 */
package com.fendaren.yominote.ui.main;

import event.ActivityCloseEvent;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;
import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseFragment;
import com.fendaren.yominote.database.helper.SuperNotebookHelper;
import com.fendaren.yominote.database.model.SuperNotebookModel;
import com.fendaren.yominote.http.api.MsgApi;
import com.fendaren.yominote.http.api.login.GetUserInfoApi;
import com.fendaren.yominote.http.api.supernote.NoteInfoData;
import com.fendaren.yominote.http.api.supernote.SuperNoteDelApi;
import com.fendaren.yominote.http.api.supernote.SuperNoteMarkApi;
import com.fendaren.yominote.http.api.supernote.SuperNoteSimpleDetailGet;
import com.fendaren.yominote.http.model.HttpData;
import com.fendaren.yominote.ui.detailed.DetailedListActivity;
import com.fendaren.yominote.ui.dialog.CommInputConfirmIosDialog;
import com.fendaren.yominote.ui.file_directory.DirLevelManager;
import com.fendaren.yominote.ui.file_directory.FileDirUsuallyActivity;
import com.fendaren.yominote.ui.file_directory.MoveFileDialog;
import com.fendaren.yominote.ui.note.NotePenActivity;
import com.fendaren.yominote.ui.notify.AnnouncementActivity;
import com.fendaren.yominote.ui.schedule.ScheduleActivity;
import com.fendaren.yominote.ui.supernote.SuperNoteChoiceBookActivity;
import com.fendaren.yominote.ui.supernote.SuperNoteLabelSearchActivity;
import com.fendaren.yominote.ui.supernote.SuperNoteSearchActivity;
import com.fendaren.yominote.ui.template.TemplateListActivity;
import com.fendaren.yominote.utils.data.UserDataHelper;
import com.fendaren.yominote.view.SwipeMenuLayout;

import ui.decoration.EdgeSpacingDecoration;

import app.notebook.adapter.BeanAdapter;
import app.notebook.adapter.SwipeAdapter;

import alvitor.FlutterEditorLauncher;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import com.hjq.http.EasyHttp;

import utils.ClickUtils;
import com.blankj.utilcode.util.StringUtils;

import com.hjq.http.listener.OnHttpListener;

import com.chad.library.adapter4.BaseQuickAdapter;

import org.greenrobot.eventbus.Subscribe;

/**
 * The lint check is suppressed because onClick switches on view ids, using R.id constants as case
 * labels.
 */
@SuppressLint("NonConstantResourceId")
public class HomeFragment extends BaseFragment {
    @BindView(R.id.img_user) ImageView imgUser;
    @BindView(R.id.tv_id) TextView tvId;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.img_vip) ImageView imgVip;
    @BindView(R.id.tv_msg_title) TextView tvMsgTitle;
    @BindView(R.id.nav_recycler_view) RecyclerView mNavRecyclerView;
    @BindView(R.id.tv_super_note_title) TextView tvSuperNoteTitle;
    @BindView(R.id.tv_super_note_size) TextView tvSuperNoteSize;
    @BindView(R.id.rv_super_note) RecyclerView rvSuperNote;
    @BindView(R.id.root_view) View mRootView;
    @BindView(R.id.cl_user) ConstraintLayout clUser;
    @BindView(R.id.img_rcqd1) ImageView imgRcqd1;
    @BindView(R.id.img_bjfl1) ImageView imgBjfl1;

    /**
     * Set in lazyLoad and read by openCategory, so it stays null until lazyLoad has found a stored
     * user.
     */
    private GetUserInfoApi.UserInfo userInfo;
    private SwipeAdapter adapter;
    /**
     * The last notice fetched; it stays null until a fetch succeeds, and while it is null, taps on
     * the notice title do nothing.
     */
    private MsgApi.Result msgResult;

    @Override
    protected boolean enableEvent() {
        return true;
    }

    @Override
    protected void initViews() {
        loaded = true;
        int statusBarHeight = BarUtils.getStatusBarHeight();
        // Top padding equal to the status bar height keeps the header content below the status
        // bar.
        mRootView.setPadding(0, statusBarHeight, 0, 0);
        initNavigation();
        initSuperNoteList();
    }

    @Override
    protected void lazyLoad() {
        LogUtils.i("首页setData");
        userInfo = UserDataHelper.getUserInfo();
        // Without a stored user the header keeps its layout defaults and the VIP badge is left
        // untouched.
        if (userInfo == null) return;
        // The avatar is cropped to a circle, with the default user icon shown until it loads.
        Glide.with(this).load(userInfo.getPortraitUrl()).placeholder(R.drawable.icon_user).apply(RequestOptions.circleCropTransform()).into(imgUser);
        tvId.setText("Id:" + userInfo.getAccount());
        tvName.setText(userInfo.getDisplayName());
        // Only level 1 shows the VIP badge; any other level hides it.
        if (userInfo.getLevel() == 1) imgVip.setVisibility(View.VISIBLE);
        else imgVip.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @OnClick({R.id.img_bjfl1, R.id.img_bjfl, R.id.tv_bjfl, R.id.img_rcqd1, R.id.img_rcqd, R.id.tv_rcqd,
            R.id.tv_super_note_title, R.id.img_super_note_more, R.id.cl_user, R.id.tv_msg_title, R.id.img_msg,
            R.id.tv_super_note_size})
    public void onClick(View view) {
        // Returns early when ClickUtils rejects the click.
        if (!ClickUtils.isValidClick(view)) return;
        Class target;
        // Cases that act directly return from inside the switch. Cases that set target break to
        // the goTarget call below. Any id not listed returns without doing anything.
        switch (view.getId()) {
            case R.id.clUser:
                // This cast requires the host context to be a MainActivity; the user header then
                // switches to tab index 1.
                MainActivity mainActivity = (MainActivity) context;
                mainActivity.selectTab(1);
                return;
            case R.id.imgBjfl1:
            case R.id.imgBjfl2:
            case R.id.imgDraw:
                target = NotePenActivity.class;
                break;
            case R.id.imgRcqd1:
            case R.id.imgRcqd2:
            case R.id.tvSds2:
                FlutterEditorLauncher.openNewEditor(requireContext());
                return;
            case R.id.imgRight:
            case R.id.tvMsgTitle:
                // The notice page opens only once a notice has been loaded.
                if (msgResult != null) {
                    AnnouncementActivity.start(requireContext(), msgResult.getContent());
                }
                return;
            case R.id.tvReset:
            case R.id.tvSuperNoteSize:
            case R.id.tvSuperNoteTitle:
                target = SuperNoteChoiceBookActivity.class;
                break;
            default:
                return;
        }

        goTarget(target);
    }

    /**
     * Refreshes the note list when another screen posts an ActivityCloseEvent.
     */
    @Subscribe
    public void onNeedRefreshSuperNoteEvent(ActivityCloseEvent event) {
        loadAllSuperNotes();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both loads run on every resume, so changes made in the editor or on other screens appear
        // on return.
        loadMessage();
        loadAllSuperNotes();
    }

    @OnClick(R.id.tv_search_label_super_note)
    public void onSearchLabelSuperNote(View view) {
        goTarget(SuperNoteLabelSearchActivity.class);
    }

    @OnClick(R.id.tv_search_super_note)
    public void onSearchSuperNote(View view) {
        goTargetForResult(SuperNoteSearchActivity.class, new Bundle());
    }

    // ==================== 私有方法 ====================

    private void initNavigation() {
        // Each entry pairs an icon and label with the activity class that onNavItemClick opens.
        List<BeanAdapter.Bean> list = new ArrayList<>();
        list.add(new BeanAdapter.Bean(R.drawable.icon_home_rcap_1, "日程", ScheduleActivity.class));
        list.add(new BeanAdapter.Bean(R.drawable.icon_home_rcap_2, "清单", DetailedListActivity.class));
        list.add(new BeanAdapter.Bean(R.drawable.icon_home_rcap_4, "分类", FileDirUsuallyActivity.class));
        list.add(new BeanAdapter.Bean(R.drawable.icon_home_rcap_5, "模版", TemplateListActivity.class));
        BeanAdapter beanAdapter = new BeanAdapter(list);
        // The lambda captures beanAdapter so that the clicked item can be read as a Bean.
        beanAdapter.setOnItemClickListener((adapter, view, position) -> onNavItemClick(beanAdapter, adapter, view, position));
        // Four columns match the four entries, so the grid lays out as a single row.
        mNavRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        mNavRecyclerView.setAdapter(beanAdapter);
    }

    private void initSuperNoteList() {
        adapter = new SwipeAdapter();
        // When the list is empty, the adapter shows this layout in place of rows.
        adapter.setEmptyViewLayout(requireContext(), R.layout.item_swipe_layout_gone);
        adapter.setSwipeEnabled(true);
        // Each child id in a row's swipe menu maps to its own handler, which receives the row
        // position.
        adapter.addOnItemChildClickListener(R.id.img_edit, (baseAdapter, view, position) -> onEditItemClick(baseAdapter, view, position));
        adapter.addOnItemChildClickListener(R.id.img_delete, (baseAdapter, view, position) -> onDeleteItemClick(baseAdapter, view, position));
        adapter.addOnItemChildClickListener(R.id.img_collect, (baseAdapter, view, position) -> onCollectItemClick(baseAdapter, view, position));
        adapter.addOnItemChildClickListener(R.id.img_category, (baseAdapter, view, position) -> onCategoryItemClick(baseAdapter, view, position));
        // Spacing of 10dp is converted to pixels. The span count override returns the current
        // number of items, so the decoration always sees the live list size.
        rvSuperNote.addItemDecoration(new EdgeSpacingDecoration(requireContext(), 0, AutoSizeUtils.dp2px(requireContext(), 10f), 0f) {
            @Override
            protected int getSpanCount() {
                return adapter.getItemCount();
            }
        });
        // Returning true makes change animations reuse the same ViewHolder instead of cross-fading
        // to a new one. This applies when a single row is redrawn, as after a collect toggle.
        rvSuperNote.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
                return true;
            }

            @Override
            public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
                return true;
            }
        });
        rvSuperNote.setAdapter(adapter);
    }

    private void onNavItemClick(BeanAdapter beanAdapter, BaseQuickAdapter adapter, View view, int position) {
        // Opens the activity class stored in the clicked entry.
        goTarget(((BeanAdapter.Bean) beanAdapter.getItem(position)).getAClass());
    }

    private void onEditItemClick(BaseQuickAdapter adapter, View view, int position) {
        SwipeAdapter.SwipeItem item = this.adapter.getItem(position);
        long noteId = item.getId();
        // Opens the editor on the row's note id.
        FlutterEditorLauncher.openEditor(requireContext(), noteId);
    }

    private void onDeleteItemClick(BaseQuickAdapter adapter, View view, int position) {
        SwipeAdapter.SwipeItem item = this.adapter.getItem(position);
        showDeleteConfirm(item);
    }

    private void onCollectItemClick(BaseQuickAdapter adapter, View view, int position) {
        SwipeAdapter.SwipeItem item = this.adapter.getItem(position);
        toggleCollect(item);
        // After the request starts, any swipe menu held in SwipeMenuLayout's cache is closed.
        if (SwipeMenuLayout.getViewCache() != null) {
            SwipeMenuLayout.getViewCache().closeMenu();
        }
    }

    private void onCategoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        SwipeAdapter.SwipeItem item = this.adapter.getItem(position);
        openCategory(item.getId());
        if (SwipeMenuLayout.getViewCache() != null) {
            SwipeMenuLayout.getViewCache().closeMenu();
        }
    }

    private void onDeleteConfirmed(SwipeAdapter.SwipeItem item, View view) {
        deleteSuperNote(item);
    }

    private void onDeleteCancelled(View view) {
        // Cancelling a delete rebinds every row; the list contents are unchanged.
        adapter.notifyDataSetChanged();
    }

    private void loadMessage() {
        EasyHttp.get(this)
                .api(new MsgApi())
                .request(new OnHttpListener<HttpData<MsgApi.Result>>() {
                    @Override
                    public void onSucceed(HttpData<MsgApi.Result> result) {
                        // This is assigned even when the result is null, which clears the stored
                        // notice. The title text on screen is left as it was.
                        msgResult = result.getResult();
                        if (msgResult != null) {
                            String title = msgResult.getTitle();
                            // The title is updated only for a non-empty notice title, shown
                            // through the format_notification string.
                            if (!StringUtils.isEmpty(title)) {
                                tvMsgTitle.setText(getString(R.string.format_notification, title));
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // On failure the notice is only logged, and any earlier msgResult is kept.
                        LogUtils.i("消息请求失败");
                    }
                });
    }

    private void loadAllSuperNotes() {
        SuperNotebookModel superNotebook = SuperNotebookHelper.getHomeNotebook();
        loadSuperNotes(superNotebook);
    }

    /**
     * A null notebook shows the title "全部笔记" and sends a null bookId to the request.
     */
    private void loadSuperNotes(SuperNotebookModel superNotebook) {
        // 更新标题
        tvSuperNoteTitle.setText(superNotebook == null ? "全部笔记" : superNotebook.name);

        EasyHttp.get(this)
                .api(new SuperNoteSimpleDetailGet(superNotebook == null ? null : superNotebook.bookId))
                .request(new OnHttpListener<HttpData<List<NoteInfoData>>>() {
                    @Override
                    public void onSucceed(HttpData<List<NoteInfoData>> result) {
                        List<NoteInfoData> notes = result.getResult();
                        List<SwipeAdapter.SwipeItem> items = new ArrayList<>();
                        // A null or empty result still builds an empty list, so the adapter is
                        // cleared and the count reads "(0)".
                        if (notes != null && !notes.isEmpty()) {
                            for (NoteInfoData note : notes) {
                                SwipeAdapter.SwipeItem item = new SwipeAdapter.SwipeItem(
                                        note.getId(),
                                        note.getTitle(),
                                        note.getUpdateTime(),
                                        note.getSource(),
                                        note.getOverview(),
                                        note.getMark() == 1
                                );
                                items.add(item);
                            }
                        }
                        // submitList replaces the whole list each time, not just the rows that
                        // changed.
                        adapter.submitList(items);
                        // 更新数量
                        tvSuperNoteSize.setText("(" + items.size() + ")");
                    }

                    @Override
                    public void onFail(Exception e) {
                        showToast("笔记列表获取失败");
                        // On failure the list is cleared, but the count label keeps its previous
                        // value.
                        adapter.submitList(new ArrayList<>());
                    }
                });
    }

    /**
     * 切换收藏状态
     */
    private void toggleCollect(SwipeAdapter.SwipeItem item) {
        // Sends the opposite of the current state: 1 to collect an uncollected note, 0 to
        // uncollect a collected one.
        EasyHttp.post(this)
                .api(new SuperNoteMarkApi(item.getId(), !item.isCollect() ? 1 : 0))
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        // Only code 200 counts as success; any other code shows a failure toast
                        // and leaves the item unchanged.
                        if (result.getCode() == 200) {
                            // The toast is chosen from the state before flipping. For example,
                            // collect=false shows "已收藏", and then collect becomes true.
                            if (!item.isCollect()) showToast("已收藏");
                            else showToast("取消收藏");
                            item.setCollect(!item.isCollect());
                            // The flipped item is found by identity in the adapter and only that
                            // row is redrawn.
                            int position = adapter.itemIndexOfFirst(item);
                            adapter.notifyItemChanged(position);
                        } else {
                            if (!item.isCollect()) showToast("收藏失败");
                            else showToast("取消收藏失败");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // The message is chosen from the current state, because the flag was never
                        // flipped on this path.
                        if (!item.isCollect()) showToast("收藏失败");
                        else showToast("取消收藏失败");
                        LogUtils.e("收藏笔记失败:", e);
                    }
                });
    }

    /**
     * 打开分类目录
     */
    private void openCategory(long noteId) {
        // This needs both the userInfo field and the freshly stored user info to be non-null. The
        // root level is pushed only when their root directory ids match.
        long rootDirId = userInfo.getRootDirId();
        if (rootDirId == UserDataHelper.getUserInfo().getRootDirId()) {
            DirLevelManager.pushLevel(new DirLevelManager.DirLevelInfo(rootDirId, "分类", 1));
        }
        // Opens the move dialog rooted at the user's root directory for this note.
        MoveFileDialog.showMoveDialog(getChildFragmentManager(), rootDirId, -1L, noteId, 0);
    }

    private void showDeleteConfirm(SwipeAdapter.SwipeItem item) {
        new XPopup.Builder(context)
                .asCustom(CommInputConfirmIosDialog.asConfirm(context)
                        .setTitleText("确定要删除吗")
                        .setConfirmListener(v -> onDeleteConfirmed(item, v))
                        .setCancelListener(v -> onDeleteCancelled(v)))
                .show();
    }

    /**
     * 删除超级笔记
     */
    private void deleteSuperNote(SwipeAdapter.SwipeItem item) {
        long noteId = item.getId();
        EasyHttp.get(this)
                .api(new SuperNoteDelApi(noteId))
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        showToast("删除成功");
                        // On success the row is removed locally without reloading. The count is
                        // then recomputed from the remaining items; for example, 3 notes leave
                        // "(2)".
                        adapter.remove(item);
                        tvSuperNoteSize.setText("(" + adapter.getItems().size() + ")");
                        // When hosted by MainActivity, it is asked to reload user info after a
                        // deletion.
                        if (requireActivity() instanceof MainActivity)
                            ((MainActivity) requireActivity()).getUserInfo(false, true);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // On failure only a toast is shown; the row stays in the list.
                        showToast("删除失败");
                    }
                });
    }
}
