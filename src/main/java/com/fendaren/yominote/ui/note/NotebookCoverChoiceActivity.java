/*
 * Lets the user pick a cover for a notebook and then create that notebook on the server. initViews
 * reads book_logic_id and book_name from the incoming bundle, wires the cover list and starts
 * loadCovers. The fetched covers fill the adapter with the first one preselected and previewed.
 * showCoverPreview is where the chosen coverUrl and coverId get recorded, both on the first load
 * and on list taps. createBook then sends bookLogicId with that coverId to createNotebook, which
 * reports the outcome and closes with an is_create flag on success.
 */
package com.fendaren.yominote.ui.note;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.notebook.adapter.CoverAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.fendaren.yominote.R;
import com.fendaren.yominote.http.api.notebook.NotebookCreatePost;
import com.fendaren.yominote.http.api.notebook.NotebookTypeCoversGet;
import com.fendaren.yominote.http.model.HttpData;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.chad.library.adapter4.BaseQuickAdapter;

import ui.decoration.EdgeSpacingDecoration;

public class NotebookCoverChoiceActivity extends BluetoothBaseActivity {

    @BindView(R.id.notebook_cover_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.cover_review)
    ImageView mCoverReview;

    /**
     * Created with the activity so the click listener and the span-count decoration can refer to
     * it before any data arrives; submitList replaces its items as a whole.
     */
    private final CoverAdapter coverAdapter = new CoverAdapter();
    @BindView(R.id.cover_name)
    TextView mCoverNameTv;

    /**
     * Identifier sent to both the cover list request and the create request; -1 marks a value
     * missing from the bundle.
     */
    private long bookLogicId;
    private String coverUrl;
    /**
     * Second argument of the last showCoverPreview call; it stays null until covers load or an
     * item is tapped, and createBook returns early while it is null.
     */
    private String coverId;
    private String bookName;

    @Override
    protected int setLayout(Bundle savedInstanceState) {
        return R.layout.activity_notebook_cover_choice;
    }

    @Override
    protected void initViews() {
        // A missing bundle and a missing book_logic_id lead to the same error toast and leave the
        // screen, so nothing below runs without an id.
        Bundle bundle = getBundle();
        if (bundle!=null) {
            bookLogicId = bundle.getLong("book_logic_id",-1L);
            bookName = bundle.getString("book_name","");
            // -1 is the default given to getLong above, so an absent key lands here; the return
            // skips all list setup and the network load.
            if (bookLogicId==-1) {
                showToastAndGoBack("信息参数有误");
                return;
            }
            mCoverNameTv.setText(bookName);
            coverAdapter.setOnItemClickListener((adapter, view, position) -> onCoverItemClick(adapter,view,position));
            mRecyclerView.setAdapter(coverAdapter);
            //设置取消条目动画的更新动画
            mRecyclerView.setItemAnimator(null);
            // Spacings of 0, 20dp and 4dp are converted to pixels for the current screen;
            // getSpanCount returns the current item count, e.g. 3 once three covers are loaded.
            EdgeSpacingDecoration spacingDecoration = new EdgeSpacingDecoration(this,0,AutoSizeUtils.dp2px(this,20),AutoSizeUtils.dp2px(this,4)) {
                @Override
                protected int getSpanCount() {
                    return coverAdapter.getItems().size();
                }
            };
            mRecyclerView.addItemDecoration(spacingDecoration);
            // Called last so the adapter and decoration are attached before results arrive.
            loadCovers();
        }else {
            showToastAndGoBack("信息参数有误");
        }
    }

    private void showToastAndGoBack(String s) {
        ToastUtils.showShort(s);
        onBackPressed();
    }

    /**
     * Marks the tapped row as selected in the adapter, then passes its url and name to
     * showCoverPreview, which stores the name as the coverId that createBook later sends.
     */
    private void onCoverItemClick(BaseQuickAdapter adapter, View view, int position) {
        coverAdapter.selectItem(position);
        CoverAdapter.CoverInfo coverInfo = coverAdapter.getItem(position);
        showCoverPreview(coverInfo.getCoverUrl(),coverInfo.getCoverName());
    }

    private void loadCovers() {
        // Requests covers for the current bookLogicId; a failure only shows the exception message,
        // leaving the list empty and coverId null, so the create button does nothing.
        EasyHttp.get(this).api(new NotebookTypeCoversGet(bookLogicId))
                .request(new OnHttpListener<HttpData<List<NotebookTypeCoversGet.Result>>>() {
                    @Override
                    public void onFail(Exception e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSucceed(HttpData<List<NotebookTypeCoversGet.Result>> data) {
                        List<NotebookTypeCoversGet.Result> result = data.getResult();
                        if (result!=null&&!result.isEmpty()) {
                            List<CoverAdapter.CoverInfo> dataList = new ArrayList<>();
                            // Only the first result is flagged selected and previewed, so before
                            // any tap the preview and coverId match the highlighted item; e.g.
                            // results A, B, C become A(true), B(false), C(false).
                            boolean isFirst = true;
                            for (NotebookTypeCoversGet.Result res:result) {
                                if (isFirst) {
                                    dataList.add(new CoverAdapter.CoverInfo(res.getCoverUrl(),res.getCover(),true));
                                    showCoverPreview(res.getCoverUrl(),res.getCover());
                                    isFirst = false;
                                }else {
                                    dataList.add(new CoverAdapter.CoverInfo(res.getCoverUrl(),res.getCover(),false));
                                }
                            }
                            coverAdapter.submitList(dataList);
                        }else {
                            // A null or empty result leaves the screen after a toast, since there
                            // is nothing to choose.
                            showToastAndGoBack("此本暂无数据");
                        }
                    }
                });
    }


    private void createNotebook(long bookLogicId, String coverId) {
        // The dialog is shown before the request and hidden in both callbacks, so either outcome
        // dismisses it.
        showDialog();
        EasyHttp.post(NotebookCoverChoiceActivity.this)
                .api(new NotebookCreatePost(bookLogicId,coverId))
                .request(new OnHttpListener<HttpData<Object>>() {

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        ToastUtils.showShort("新增失败:"+e.getMessage());
                    }

                    @Override
                    public void onSucceed(HttpData<Object> data) {
                        hideDialog();
                        // A delivered response can still report failure; only isSuccess leads to
                        // the is_create result, otherwise the server message is shown and the user
                        // stays to retry.
                        if (data.isSuccess()) {
                            ToastUtils.showShort("新增成功");
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("is_create",true);
                            toFinishForOk(bundle);
                        }else {
                            ToastUtils.showShort("新增失败:"+data.getMessage());
                        }
                    }
                });
    }

    /**
     * Stores both values as the image loads, so the preview shown and the values later sent stay
     * in step.
     */
    public void showCoverPreview(String coverUrl,String coverId) {
        this.coverUrl = coverUrl;
        Glide.with(this).load(coverUrl).into(mCoverReview);
        this.coverId = coverId;
    }


    @OnClick({R.id.ic_title_back, R.id.ic_back})
    public void backButton(View view) {
        onBackPressed();
    }

    @OnClick(R.id.create_btn)
    public void createBook(View v) {
        // Ignores a tap on create before any cover has been loaded or chosen.
        if (coverId==null) {
            return;
        }
        createNotebook(bookLogicId,coverId);
    }
}
