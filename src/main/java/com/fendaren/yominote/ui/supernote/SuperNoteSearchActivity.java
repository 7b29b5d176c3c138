/*
 * Searches notes by text and keeps a history of past queries, shown as chips. An IME search action
 * with non-empty text, or a tap on a history chip, saves the query, reloads the chips and posts a
 * search request whose results fill a non-swipeable list. Tapping a result's content opens that
 * note in the editor. showResultPanel switches between the history group and the result list:
 * results show after a non-empty response, and history shows again after a failure, an empty
 * response or an emptied field.
 */
package com.fendaren.yominote.ui.supernote;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendaren.yominote.R;
import com.blankj.utilcode.util.LogUtils;
import com.dboy.chips.ChipsLayoutManager;
import com.fendaren.yominote.base.BaseActivity;
import com.fendaren.yominote.database.helper.SearchHistoryHelper;
import com.fendaren.yominote.database.model.SearchHistoryModel;
import com.fendaren.yominote.http.api.supernote.SuperNoteBookSearchApi;
import com.fendaren.yominote.http.model.HttpData;

import app.notebook.adapter.StringAdapter;
import app.notebook.adapter.SwipeAdapter;

import com.chad.library.adapter4.BaseQuickAdapter;

import com.hjq.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import alvitor.FlutterEditorLauncher;

import com.hjq.http.listener.OnHttpListener;

import spacing.SpaceItemDecoration;

import com.blankj.utilcode.util.StringUtils;

public class SuperNoteSearchActivity extends BaseActivity {

    @BindView(R.id.search_edt)
    EditText mEditText;

    @BindView(R.id.search_history_rv)
    RecyclerView mHistoryRv;

    @BindView(R.id.search_result_rv)
    RecyclerView mResultRv;

    @BindView(R.id.history_group)
    Group mHistoryGroup;

    private final StringAdapter historyAdapter = new StringAdapter();
    /**
     * Holds one row per search result, filled by search() and read back by position when a row's
     * content is tapped.
     */
    private final SwipeAdapter resultAdapter = new SwipeAdapter();

    @Override
    protected int setLayout(Bundle bundle) {
        return R.layout.activity_super_note_search;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("搜索");
        bindSearchInput(mEditText);
        setupLists();
    }

    @OnClick({R.id.img_left})
    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back first clears a non-empty field, which through the text watcher brings the history
        // back; only when the field is already empty does it leave the activity.
        if (StringUtils.isEmpty(mEditText.getText().toString())) {
            super.onBackPressed();
        } else {
            mEditText.setText("");
        }
    }

    private void setupLists() {
        historyAdapter.setOnItemClickListener((baseAdapter, view, position) -> {
            onHistoryClick(baseAdapter, view, position);
        });
        ChipsLayoutManager manager = ChipsLayoutManager.newBuilder(this)
                .setOrientation(1)
                .build();
        mHistoryRv.addItemDecoration(new SpaceItemDecoration(10, 10));
        mHistoryRv.setLayoutManager(manager);
        mHistoryRv.setAdapter(historyAdapter);
        // History is loaded once at setup; after that each search() reloads it.
        loadHistory();

        // Swipe is turned off, and clicks are taken from the content child view of each row rather
        // than from the whole item.
        resultAdapter.setSwipeEnabled(false);
        resultAdapter.addOnItemChildClickListener(R.id.item_note_content_View, (baseAdapter, view, position) -> {
            onResultClick(baseAdapter, view, position);
        });
        mResultRv.setAdapter(resultAdapter);
    }


    private void onHistoryClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // A chip fills the field and moves the cursor to the end before searching; the text
        // watcher sees non-empty text, so the panels stay as they are until the response decides
        // them.
        String text = historyAdapter.getItem(position);
        mEditText.setText(text);
        mEditText.setSelection(text.length());
        search(text);
    }

    private void onResultClick(BaseQuickAdapter baseAdapter, View view, int position) {
        SwipeAdapter.SwipeItem item = resultAdapter.getItem(position);
        // A negative id cannot be opened, so a toast is shown instead of launching the editor.
        if (item.getId() < 0) {
            showToast("没有id");
        } else {
            FlutterEditorLauncher.openEditor(this, item.getId());
        }
    }

    private void loadHistory() {
        // Reads history with the same value 1 that saveHistory writes with. If nothing comes back,
        // the adapter keeps its current list; otherwise each record's search text becomes one
        // chip.
        List<SearchHistoryModel> history = SearchHistoryHelper.queryHistory(1);
        if (!history.isEmpty()) {
            List<String> queries = new ArrayList<>();
            for (SearchHistoryModel model : history) {
                queries.add(model.getSearchContent());
            }
            historyAdapter.submitList(queries);
        }
    }

    private void saveHistory(String query) {
        SearchHistoryHelper.saveSearch(query, 1);
    }

    private void search(String query) {
        // Saving before reloading makes the new query appear among the chips right away.
        saveHistory(query);
        loadHistory();
        showDialog();
        EasyHttp.post(this).api(new SuperNoteBookSearchApi(query)).request(new OnHttpListener<HttpData<List<SuperNoteBookSearchApi.Result>>>() {


            @Override
            public void onSucceed(HttpData<List<SuperNoteBookSearchApi.Result>> data) {
                hideDialog();
                List<SuperNoteBookSearchApi.Result> list = data.getResult();
                // An empty result shows a toast and switches back to the history panel; the result
                // adapter keeps its previous items, hidden.
                if (list == null || list.isEmpty()) {
                    SuperNoteSearchActivity.this.showToast("没有结果");
                    showResultPanel(false);
                } else {
                    showResultPanel(true);
                    List<SwipeAdapter.SwipeItem> items = new ArrayList<>();
                    SwipeAdapter.SwipeItem item;
                    for (SuperNoteBookSearchApi.Result result : list) {
                        // mark equal to 1 becomes true, and any other value gives false.
                        item = new SwipeAdapter.SwipeItem(
                                result.getId(),
                                result.getTitle(),
                                result.getUpdateTime(),
                                result.getSource(),
                                result.getOverview(),
                                result.getMark() == 1
                        );
                        items.add(item);
                    }
                    resultAdapter.submitList(items);
                    LogUtils.i(list);
                }
            }

            @Override
            public void onFail(Exception exception) {
                hideDialog();
                SuperNoteSearchActivity.this.showToast("没有结果");
                showResultPanel(false);
            }
        });
    }

    private void bindSearchInput(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field, by hand or through the back press, hides the results and
                // shows the history again; non-empty edits change nothing until a search runs.
                if (StringUtils.isEmpty(s.toString())) {
                    showResultPanel(false);
                }
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String query = editText.getText().toString();
                    // A search action on an empty field is consumed but sends no request and saves
                    // no history.
                    if (StringUtils.isEmpty(query)) {
                        return true;
                    }
                    search(query);
                    return true;
                }
                // Other editor actions are not consumed and fall through to the default handling.
                return false;
            }
        });
    }

    private void showResultPanel(boolean show) {
        // Both views are set on every call, so exactly one of the history group and the result
        // list is visible afterwards.
        mHistoryGroup.setVisibility(show ? View.GONE : View.VISIBLE);
        mResultRv.setVisibility(show ? View.VISIBLE : View.GONE);
    }


}
