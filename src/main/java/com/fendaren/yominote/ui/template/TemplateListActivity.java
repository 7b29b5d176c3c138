/*
 * Shows template categories as swipeable tabs, and can swap them for a pane of keyword search
 * results. initViews wires the search box and then requests the categories. Only a non-empty
 * response sets templateTypes and builds the tab indicator and the pager, and both read that
 * shared list for their count and content. Every page and the search pane is a
 * TemplateListFragment that learns what to load from its arguments: "_id" for a category or
 * "_name" for a keyword. The keyboard's search action hides the tabs and shows the search
 * container, and clearing the text or tapping cancel switches back.
 */
package com.fendaren.yominote.ui.template;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseActivity;
import com.fendaren.yominote.http.api.template.TemplateTypeApi;
import com.fendaren.yominote.http.model.HttpData;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import com.hjq.http.EasyHttp;

import com.hjq.http.listener.OnHttpListener;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.StringUtils;

public class TemplateListActivity extends BaseActivity {

    @BindView(R.id.title) TextView mTitle;
    @BindView(R.id.search_edt) EditText mSearchEdt;
    @BindView(R.id.indicator) MagicIndicator mIndicator;
    @BindView(R.id.viewPager) ViewPager2 mVP;
    @BindView(R.id.list_group) Group mListGroup;
    @BindView(R.id.search_container) FrameLayout mSearchContainer;

    /**
     * Null until a non-empty category response arrives. Both adapters index into it, so
     * setupIndicator and setupPager must only run after it is assigned.
     */
    private List<TemplateTypeApi.Result> templateTypes;

    @Override
    protected int setLayout(Bundle savedInstanceState) {
        return R.layout.activity_templeate_list;
    }

    @Override
    protected void initViews() {
        mTitle.setText("\u6a21\u7248");

        // The search listeners are attached before the request, so searching still works if
        // loading categories fails.
        setupSearch();
        loadTemplateTypes();
    }

    /**
     * 加载模版分类
     */
    private void loadTemplateTypes() {
        EasyHttp.get(this).api(new TemplateTypeApi()).request(new OnHttpListener<HttpData<List<TemplateTypeApi.Result>>>() {
            @Override
            public void onSucceed(HttpData<List<TemplateTypeApi.Result>> data) {
                // A missing or empty list is handled like a failure. A toast is shown and neither
                // the indicator nor the pager gets an adapter, so the tab area stays blank.
                if (data.getResult() == null || data.getResult().isEmpty()) {
                    showToast("\u6ca1\u6709\u6a21\u7248\u4fe1\u606f");
                    return;
                }

                // Assigned before the two setup calls because both adapters read it as soon as
                // they are attached.
                templateTypes = data.getResult();
                setupIndicator();
                setupPager();
            }

            @Override
            public void onFail(Exception e) {
                showToast("\u6ca1\u6709\u6a21\u7248\u4fe1\u606f");
            }
        });
    }

    /**
     * 加载pageview
     */
    private void setupPager() {
        // Pages are created on demand, and the page count follows templateTypes.size(). For
        // example, three categories give pages 0, 1 and 2, and each page fetches its own
        // category's templates.
        mVP.setAdapter(new FragmentStateAdapter(TemplateListActivity.this) {
            @Override
            public Fragment createFragment(int position) {
                TemplateTypeApi.Result typeItem = templateTypes.get(position);
                TemplateListFragment fragment = new TemplateListFragment();

                // A null entry yields a fragment with no arguments. That fragment loads nothing,
                // and its pull-to-refresh just stops the spinner.
                if (typeItem != null) {
                    Bundle b = new Bundle();
                    b.putLong("_id", typeItem.getId());
                    fragment.setArguments(b);
                }

                return fragment;
            }

            @Override
            public int getItemCount() {
                return templateTypes.size();
            }
        });
    }

    /**
     * 显示搜索结果
     * @param keyword 关键词
     */
    private void showSearchResult(String keyword) {
        // Each search builds a new fragment that replaces the previous one in search_container.
        // Because only "_name" is set, the fragment's category id stays -1 and it queries by name.
        Fragment frag = new TemplateListFragment();
        Bundle b = new Bundle();
        b.putString("_name", keyword);
        frag.setArguments(b);
        FragmentUtils.replace(getSupportFragmentManager(), frag, R.id.search_container);
    }

    /**
     * 是否显示searchView
     * @param showSearch 是否显示
     */
    private void showSearchPage(boolean showSearch) {
        LogUtils.i("showSearchPage ", showSearch);
        // The list group and the search container are always set to opposite visibilities, so
        // exactly one of them shows.
        mListGroup.setVisibility(showSearch ? View.GONE : View.VISIBLE);
        mSearchContainer.setVisibility(showSearch ? View.VISIBLE : View.GONE);
    }

    /**
     * 加载导航，并让导航和viewPager关联起来
     */
    private void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return templateTypes.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#84609E"));
                simplePagerTitleView.setText(templateTypes.get(index).getTypeName());
                simplePagerTitleView.setTextSize(15);
                // Tapping a title animates the pager to that page. The page callback registered
                // below then moves the indicator, so tabs and pages stay in step.
                simplePagerTitleView.setOnClickListener(view -> mVP.setCurrentItem(index, true));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(Color.parseColor("#84609E"));
                return indicator;
            }

        });

        // The navigator is attached before the pager callback is registered, so the indicator
        // exists when scroll events start arriving.
        mIndicator.setNavigator(commonNavigator);

        // forward the pager's scroll events to the indicator
        mVP.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    private void setupSearch() {
        mSearchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty box returns to the tab view. Typing text never starts a search on
                // its own; that happens only on the keyboard search action.
                if (StringUtils.isEmpty(s.toString()))
                    showSearchPage(false);
            }
        });

        mSearchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is consumed with true even when the keyword is empty, so an
                // empty search does nothing. Other actions return false and keep their default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = mSearchEdt.getText().toString();
                    if (StringUtils.isEmpty(keyword))
                        return true;

                    showSearchPage(true);
                    showSearchResult(keyword);
                    return true;
                }

                return false;
            }
        });
    }

    @OnClick(R.id.back)
    public void onBackClick(View v) {
        onBackPressed();
    }

    @OnClick(R.id.cancel)
    public void onCancelClick(View v) {
        // Setting the text to empty also triggers afterTextChanged, which already hides the search
        // pane. The last search fragment stays in the hidden container until the next search
        // replaces it.
        mSearchEdt.setText("");
        KeyboardUtils.hideSoftInput(mSearchEdt);
        showSearchPage(false);
    }

}
