/*
 * Builds the store home tab strip and pager from a list of tab titles that a view model publishes.
 * initViews obtains the view model and observes its titles for the lifetime of the view, and each
 * new list rebuilds both the navigator and the pager adapter through setupTabs. The tab strip and
 * the pager are linked by hand, with the pager's scroll and selection callbacks forwarded to the
 * indicator. lazyLoad does nothing, so all content comes through the observed titles.
 */
package com.fendaren.yominote.ui.store;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseFragment;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import viewmodel.StoreHomeViewModel;

/**
 * 商城首页
 */
public class StoreHomeFragment extends BaseFragment {
    @BindView(R.id.top_banner_img)
    public ImageView mTopBannerImg;

    @BindView(R.id.indicator)
    public MagicIndicator mIndicator;
    @BindView(R.id.viewpager2)
    public ViewPager2 mViewPager2;

    private StoreHomeViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_home;
    }

    @Override
    protected void initViews() {
        // Scoped to this fragment, so the same view model is returned for as long as the fragment
        // lives, including across configuration changes.
        viewModel = new ViewModelProvider(this).get(StoreHomeViewModel.class);
        observeTabs();
    }

    private void observeTabs() {
        // Observing with the view lifecycle owner stops updates once the view is destroyed, so
        // setupTabs does not run against views that are no longer bound.
        viewModel.getTabTitles().observe(getViewLifecycleOwner(), list -> setupTabs(list));
    }

    private void setupTabs(List<String> tabs) {
        CommonNavigator commonNavigator = new CommonNavigator(requireContext());
        // With adjust mode off, each title keeps its own width and the strip can scroll, instead
        // of the width being split evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from the list passed to this call of setupTabs.
                return tabs.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(0);
                // 设置指示器高度
                indicator.setLineHeight(AutoSizeUtils.dp2px(context, 2));
                indicator.setColors(Color.parseColor("#84609E"));
                indicator.setRoundRadius(AutoSizeUtils.dp2px(requireContext(), 2));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView title = new SimplePagerTitleView(context);
                title.setText(tabs.get(index));
                title.setNormalColor(Color.parseColor("#84609E"));
                // The normal and selected colors are the same, so only the line indicator marks
                // the current tab.
                title.setSelectedColor(Color.parseColor("#84609E"));
                title.setTextSize(14);
                return title;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // The page count matches the number of titles, and each position gets a new
        // ProductTypeListFragment.
        mViewPager2.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return new ProductTypeListFragment();
            }

            @Override
            public int getItemCount() {
                return tabs.size();
            }
        });
        // Forwarding all three callbacks keeps the indicator line moving with swipes and settling
        // on the selected page.
        mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                mIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.onPageSelected(position);
            }
        });
    }

    @Override
    protected void lazyLoad() {
    }
}
