/*
 * Hosts the store's two sections in a pager, with a bottom navigation bar built in code. The tabs
 * list drives everything: it supplies the page count and fragment classes, the title text, and the
 * bar's icons and labels. initViews sets the pager adapter, registers the page callback, and then
 * builds the bar and marks the first tab. Page changes from swipes or tab taps update the title
 * and the icons through updateTabIcons, which tells tab views apart from spacers by their type.
 */
package com.fendaren.yominote.ui.store;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import statusbar.StatusBarUtils;

import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseActivity;

import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 商城主页面Activity
 */
public class StoreMainActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    public ViewPager2 mViewPager;
    @BindView(R.id.img_left)
    public ImageView mImgLeft;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.include_title)
    public ConstraintLayout mIncludeTitle;
    @BindView(R.id.bottom_nav_layout)
    public LinearLayout mBottomNavLayout;

    /**
     * The list order sets the page positions and the bar order, and each entry gives the selected
     * icon first and the unselected icon second.
     */
    private final List<TabItem> tabs = Arrays.asList(
            new TabItem("商城", R.drawable.nav_ic_store, R.drawable.nav_ic_store_no, StoreHomeFragment.class),
            new TabItem("购买记录", R.drawable.nav_ic_order, R.drawable.nav_ic_order_no, OrdersHistoryFragment.class)
    );

    @Override
    protected int setLayout(Bundle savedInstanceState) {
        return R.layout.activity_store_main;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setColor(this, 0, mIncludeTitle);
        StatusBarUtils.setMode(this);
    }

    @Override
    protected void initViews() {
        // 设置ViewPager
        mViewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                try {
                    // Creates the page by reflection, so each fragment class needs a public
                    // no-argument constructor; any failure is rethrown unchecked.
                    Fragment fragment = (Fragment) tabs.get(position).fragmentClass.newInstance();
                    Bundle args = new Bundle();
                    fragment.setArguments(args);
                    return fragment;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public int getItemCount() {
                return tabs.size();
            }
        });
        setupPager();
        setupBottomNav();
    }

    /**
     * 设置ViewPager页面切换监听和返回按钮
     */
    private void setupPager() {
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Runs for swipes and for setCurrentItem calls, so the title always matches the
                // visible page.
                mTvTitle.setText(tabs.get(position).title);
                updateTabIcons(position);
            }
        });
        mImgLeft.setOnClickListener(view -> onBackClick(view));
    }

    /**
     * 设置底部导航栏
     */
    private void setupBottomNav() {
        LinearLayout navLayout = mBottomNavLayout;
        // Adds a spacer before each tab and one more after the last tab. With two tabs, the
        // children are spacer, tab, spacer, tab, spacer, and the weighted spacers share the free
        // width evenly.
        for (int i = 0; i < tabs.size(); i++) {
            TabItem tab = tabs.get(i);
            View tabView = createTabView(tab);
            final int index = i;
            // The index is copied into a final local so that each lambda keeps its own tab
            // position.
            tabView.setOnClickListener(v -> onTabClick(index, v));
            navLayout.addView(createSpacerView());
            navLayout.addView(tabView);
        }
        navLayout.addView(createSpacerView());
        // Sets the first tab's icon as selected at startup, without waiting for a page callback.
        updateTabIcons(0);
    }


    /**
     * 返回点击
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * tab点击
     */
    private void onTabClick(int index, View v) {
        selectTab(index);
    }

    /**
     * 选择tab
     */
    private void selectTab(int index) {
        mViewPager.setCurrentItem(index);
        // onPageSelected repeats this update for the same index, so both calls give the same
        // icons.
        updateTabIcons(index);
    }

    /**
     * 创建tab布局
     */
    private View createTabView(TabItem tab) {
        // 外层LinearLayout
        LinearLayout container = new LinearLayout(this);
        // A fixed 60dp wide vertical column with the icon above the label; updateTabIcons relies
        // on the icon being child 0.
        container.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                AutoSizeUtils.dp2px(this, 60),
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        container.setLayoutParams(containerParams);
        container.setGravity(Gravity.CENTER);

        // ImageView
        ImageView icon = new ImageView(this);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        icon.setLayoutParams(iconParams);
        container.addView(icon);
        // TextView
        TextView label = new TextView(this);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Leaves an 8dp gap between the icon and the label.
        textParams.topMargin = AutoSizeUtils.dp2px(this, 8);
        label.setLayoutParams(textParams);
        label.setText(tab.title);
        label.setTextColor(ContextCompat.getColor(this, R.color.ff717171));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        container.addView(label);
        return container;
    }

    /**
     * 创建底部导航栏中的占位视图
     */
    private View createSpacerView() {
        View spacerView = new View(this);
        LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(
                0,
                0
        );
        // Zero size with weight 1 makes each spacer take an equal share of the leftover length
        // along the bar.
        spacerParams.weight = 1;
        spacerView.setLayoutParams(spacerParams);
        return spacerView;
    }

    /**
     * 更新tab图标
     */
    private void updateTabIcons(int selectedIndex) {
        // An index past the last tab leaves the icons unchanged.
        if (selectedIndex >= tabs.size()) {
            return;
        }
        // 遍历所有tab
        int tabIndex = 0;
        for (int i = 0; i < mBottomNavLayout.getChildCount(); i++) {
            View child = mBottomNavLayout.getChildAt(i);
            // Only the tab containers are LinearLayouts, and the spacers are plain Views that get
            // skipped, so tabIndex counts tabs rather than children. For example, child 3 is the
            // second tab and gets tabIndex 1.
            if (child instanceof LinearLayout) {
                TabItem tab = tabs.get(tabIndex);
                ImageView iconView = (ImageView) ((LinearLayout) child).getChildAt(0);
                // The selected tab shows its selected icon, and every other tab shows its normal
                // icon.
                int iconRes = tabIndex == selectedIndex ? tab.selectedIconRes : tab.normalIconRes;
                iconView.setImageResource(iconRes);
                tabIndex++;
            }
        }
    }

    /**
     * Tab项数据类
     */
    private static class TabItem {
        /**
         * The title is used both for the bar label and for the page title shown on selection.
         */
        String title;
        int selectedIconRes;
        int normalIconRes;
        /**
         * Instantiated by the pager adapter through newInstance, so it must be a Fragment
         * subclass.
         */
        Class<?> fragmentClass;

        public TabItem(String title, int selectedIconRes, int normalIconRes, Class<?> fragmentClass) {
            this.title = title;
            this.selectedIconRes = selectedIconRes;
            this.normalIconRes = normalIconRes;
            this.fragmentClass = fragmentClass;
        }
    }
}
