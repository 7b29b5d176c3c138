/*
 * Searches the locally stored notebooks by name and keeps a short history of past searches.
 * toggleResultVisibility swaps the screen between the history chips and the result grid. A search
 * started from the keyboard or a history chip saves the term, refreshes the history and shows
 * results, while an emptied input or a search with no matches brings the history back. Tapping a
 * result opens the notebook's details with its ids, state, name and time. Back first clears the
 * input and leaves the screen only once it is empty.
 */
package com.fendaren.yominote.ui.note;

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

import app.notebook.adapter.StringAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.dboy.chips.ChipsLayoutManager;
import com.fendaren.yominote.R;
import com.fendaren.yominote.adapter.NotebookMultipleStyleAdapter;
import com.fendaren.yominote.database.helper.SearchHistoryHelper;
import com.fendaren.yominote.database.model.SearchHistoryModel;
import com.fendaren.yominote.database.model.UserNotebookModel;
import com.fendaren.yominote.database.model.UserNotebookModel_;

import spacing.SpaceItemDecoration;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import store.BoxStoreProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import ui.decoration.GridSpacingDecoration;

import com.chad.library.adapter4.BaseQuickAdapter;

import com.blankj.utilcode.util.StringUtils;

public class NotebookSearchActivity extends BluetoothBaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mHistoryRv;
    @BindView(R.id.edit_text)
    EditText mEditText;
    @BindView(R.id.recyclerView2)
    RecyclerView mResultRv;
    @BindView(R.id.hot_group)
    Group mHistoryGroup;
    /**
     * Box for UserNotebookModel from the shared store; searchNotebooks queries it directly and
     * synchronously on the calling thread.
     */
    private final Box<UserNotebookModel> notebookBox = BoxStoreProvider.get().boxFor(UserNotebookModel.class);
    private final StringAdapter historyAdapter = new StringAdapter();
    private final NotebookMultipleStyleAdapter resultAdapter = new NotebookMultipleStyleAdapter(NotebookMultipleStyleAdapter.DirectionStyle.Vertical_Multiple);


    @Override
    protected int setLayout(Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        ((TextView)findViewById(R.id.tv_title)).setText("搜索");
        bindSearchInput(mEditText);
        setupRecyclers();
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
                // Only the empty case is handled: clearing the input, including through
                // onBackPressed, returns to history, but typing alone never starts a search.
                if (StringUtils.isEmpty(s.toString())) {
                    // 编辑框无数据，默认显示历史记录
                    toggleResultVisibility(false);
                }
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action is consumed; an empty query is swallowed by returning
                // true without searching, and other actions return false so default handling still
                // runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String inputContent = editText.getText().toString();
                    if (StringUtils.isEmpty(inputContent)) {
                        return true;
                    }
                    searchNotebooks(inputContent);
                    return true;
                }
                return false;
            }
        });
    }

    private void setupRecyclers() {
        historyAdapter.setOnItemClickListener((adapter,view,position) -> onHistoryItemClick(adapter,view,position));
        ChipsLayoutManager manager = ChipsLayoutManager.newBuilder(this)
                .setOrientation(1)
                .build();
        mHistoryRv.addItemDecoration(new SpaceItemDecoration(10, 10));
        mHistoryRv.setLayoutManager(manager);
        mHistoryRv.setAdapter(historyAdapter);
        // History is loaded once here and again after every search.
        loadSearchHistory();
        resultAdapter.setOnItemClickListener((adapter,view,position) -> onResultItemClick(adapter,view,position));
        // Gaps of 10dp and 24dp converted to pixels; getItemCount gives the decoration the
        // adapter's current count.
        mResultRv.addItemDecoration(new GridSpacingDecoration(this, AutoSizeUtils.dp2px(this,10),AutoSizeUtils.dp2px(this,24)) {
            @Override
            protected int getItemCount() {
                return resultAdapter.getItemCount();
            }
        });
        mResultRv.setAdapter(resultAdapter);
    }

    private void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The chip text is put in the field with the cursor at its end, e.g. a four-letter term
        // puts the caret at 4, then it is searched as if it had been typed.
        String content = historyAdapter.getItem(position);
        mEditText.setText(content);
        mEditText.setSelection(content.length());
        searchNotebooks(content);
    }

    private void onResultItemClick(BaseQuickAdapter adapter, View view, int position) {
        NotebookMultipleStyleAdapter.NotebookItem item = (NotebookMultipleStyleAdapter.NotebookItem)adapter.getItem(position);
        boolean bindState = item.isBind();
        // The bind flag becomes an int for the bundle: true gives 1, false gives 0.
        int stateInt = bindState?1:0;
        Bundle bundle = new Bundle();
        bundle.putLong("book_id",item.getBookId());
        bundle.putLong("book_logic_id",item.getBookIdLogic());
        bundle.putInt("book_state",stateInt);
        bundle.putString("book_name",item.getName());
        bundle.putString("book_time",item.getTime());
        // Started for a result, carrying the item's ids, state, name and time under fixed keys.
        goTargetForResult(NotebookDetailsActivity.class,bundle);
    }

    private void loadSearchHistory() {
        // Asks the helper for history with a limit argument of 3, the same value passed when
        // saving.
        List<SearchHistoryModel> searchHistoryModels = SearchHistoryHelper.queryHistory(3);
        if (!searchHistoryModels.isEmpty()) {
            List<String> data = new ArrayList<>();
            for (SearchHistoryModel model:searchHistoryModels) {
                data.add(model.getSearchContent());
            }
            historyAdapter.submitList(data);
        }
    }

    private void saveSearchHistory(String searchContent) {
        // Passes the same 3 used by loadSearchHistory, keeping the saved and shown counts aligned.
        SearchHistoryHelper.saveSearch(searchContent, 3);
    }

    /**
     * 切换两个布局的可见性
     */
    private void toggleResultVisibility(boolean isShowResult) {
        // Exactly one of the two areas is visible: true hides history and shows results, false
        // does the reverse.
        mHistoryGroup.setVisibility(isShowResult?View.GONE:View.VISIBLE);
        mResultRv.setVisibility(isShowResult?View.VISIBLE:View.GONE);
    }

    @OnClick({R.id.ic_title_back})
    public void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Clearing the text instead of leaving lets afterTextChanged switch back to history; a
        // second back with an empty input leaves.
        if (StringUtils.isEmpty(mEditText.getText().toString())) {
            super.onBackPressed();
        }else {
            mEditText.setText("");
        }
    }

    /**
     * 从本地数据库查询符合条件的并且有书的和无书的都要
     */
    private void searchNotebooks(String searchStr) {
        // History is saved and reloaded before the query, so a term with no matches, or one whose
        // query fails, is still recorded.
        saveSearchHistory(searchStr);
        loadSearchHistory();
        // Case-insensitive substring match on logicBookNameProperty, so "Note" matches "my
        // notebook"; try-with-resources closes the query whether find succeeds or throws.
        try (Query<UserNotebookModel> notebookModelQuery = notebookBox.query().contains(UserNotebookModel_.logicBookNameProperty, searchStr, QueryBuilder.StringOrder.CASE_INSENSITIVE).build()) {
            Collection<UserNotebookModel> result = notebookModelQuery.find();

            // No matches gives a toast and a return to history; items from an earlier search stay
            // in the adapter but hidden.
            if (result.isEmpty()) {
                showToast("没有查询结果");
                // 因为是查询结果，历史记录和查询历史二选一显示
                toggleResultVisibility(false);
            }else {
                toggleResultVisibility(true);
                List<NotebookMultipleStyleAdapter.NotebookItem> data = new ArrayList<>();
                // Each model becomes one item carrying ids, cover url, name, update time and
                // state, which onResultItemClick later reads back.
                for (UserNotebookModel model : result) {
                    data.add(new NotebookMultipleStyleAdapter.NotebookItem(model.getBookId(),model.getBookIdLogic(),model.getCoverImgUrl(),model.getLogicBookName(),model.getUpdateTime(),model.isState()));
                }
                resultAdapter.submitList(data);
            }
        }catch (Exception e) {
            // Any exception from building or running the query ends in a toast and the history
            // view.
            showToast("查询失败");
            toggleResultVisibility(false);
        }
    }


}
