/*
 * Shows the signed-in user's profile and a menu of account-related entries. initViews sets up the
 * title bar once, and lazyLoad reads the cached user from UserDataHelper into the profile views.
 * onMenuClick either opens another activity or, in the gift case, copies the invite code to the
 * clipboard. The userInfo field is shared between lazyLoad and onMenuClick, so the gift action
 * does nothing until lazyLoad has found a user.
 */
package com.fendaren.yominote.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import statusbar.StatusBarUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseFragment;
import com.fendaren.yominote.http.api.login.GetUserInfoApi;
import com.fendaren.yominote.ui.mine.AboutActivity;
import com.fendaren.yominote.ui.mine.AccountActivity;
import com.fendaren.yominote.ui.mine.VipActivity;
import com.fendaren.yominote.ui.setting.SettingActivity;
import com.fendaren.yominote.ui.store.StoreMainActivity;
import com.fendaren.yominote.utils.data.UserDataHelper;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.StringUtils;

public class MineFragment extends BaseFragment {
    @BindView(R.id.imgUser)
    ImageView imgUser;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.imgLeft)
    ImageView imgLeft;
    @BindView(R.id.imgRight)
    ImageView imgRight;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.tvCloudSpace)
    TextView tvCloudSpace;
    @BindView(R.id.tvUsedDays)
    TextView tvUsedDays;
    @BindView(R.id.tvNoteNumber)
    TextView tvNoteNumber;
    @BindView(R.id.tvInviteCode)
    TextView tvInviteCode;
    @BindView(R.id.clMain)
    View clMain;
    @BindView(R.id.imgLevel)
    ImageView imgLevel;
    @BindView(R.id.clSetting)
    ConstraintLayout clSetting;
    @BindView(R.id.clHelp)
    ConstraintLayout clHelp;
    @BindView(R.id.clAccount)
    ConstraintLayout clAccount;
    @BindView(R.id.clPhone)
    ConstraintLayout clPhone;
    @BindView(R.id.clAboutUs)
    ConstraintLayout clAboutUs;
    @BindView(R.id.clGift)
    ConstraintLayout clGift;
    @BindView(R.id.clVip)
    ConstraintLayout clVip;
    @BindView(R.id.clStore)
    ConstraintLayout clStore;
    /**
     * Null until lazyLoad finds a cached user, and it stays null when none is stored.
     */
    private GetUserInfoApi.UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        // clMain is passed as the view that makes room for the translucent status bar.
        StatusBarUtils.setTranslucentForFragment(getActivity(), 0, clMain);
        tvTitle.setText(R.string.title_mine);
        imgLeft.setVisibility(View.INVISIBLE);
        // Sets the base class's loaded flag once the views are ready.
        loaded=true;
    }

    @Override
    protected void lazyLoad() {
        userInfo = UserDataHelper.getUserInfo();
        if (userInfo == null) {
            return;
        }
        Glide.with(this)
                .load(userInfo.getPortraitUrl())
                .placeholder(R.drawable.bitmap_portrait)
                .apply(RequestOptions.circleCropTransform())
                .into(imgUser);
        tvId.setText("账号:" + userInfo.getAccount());
        tvName.setText(userInfo.getDisplayName());
        // String.valueOf turns each count into text. If a getter returns an int, passing it
        // straight to setText(int) would be treated as a string resource id.
        tvCloudSpace.setText(String.valueOf(userInfo.getCloudSpaceAmount()));
        tvUsedDays.setText(String.valueOf(userInfo.getUsedDays()));
        tvNoteNumber.setText(String.valueOf(userInfo.getNotesNumber()));
        tvInviteCode.setText(userInfo.getInviteCode());
        // Only level 1 shows the badge. INVISIBLE still keeps its space in the layout, so nearby
        // views do not shift.
        imgLevel.setVisibility(userInfo.getLevel() == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick({R.id.clAccount, R.id.clStore, R.id.clVip, R.id.clGift,
            R.id.clSetting, R.id.clHelp, R.id.clPhone, R.id.clAboutUs})
    public void onMenuClick(View view) {
        // Stays null unless a case sets it, and then no screen is opened.
        Class<?> nextTarget = null;
        switch (view.getId()) {
            case R.id.cl_account:
                nextTarget = AccountActivity.class;
                break;
            case R.id.cl_store:
                nextTarget = StoreMainActivity.class;
                break;
            case R.id.cl_gift:
                // Before lazyLoad has found a user, this case does nothing.
                if (userInfo == null) {
                    return;
                }
                // Copies and shows a toast only when the invite code is non-empty. This case
                // always returns without navigating.
                if (!StringUtils.isEmpty(userInfo.getInviteCode())) {
                    ClipboardUtils.copyText(userInfo.getInviteCode());
                    showToast("已复制邀请码");
                }
                return;
            case R.id.cl_vip:
                nextTarget = VipActivity.class;
                break;
            // These two cases set no target, so the click opens nothing.
            case R.id.cl_phone:
                break;
            case R.id.cl_help:
                break;
            case R.id.cl_setting:
                nextTarget = SettingActivity.class;
                break;
            case R.id.cl_about_us:
                nextTarget = AboutActivity.class;
                break;
        }
        if (nextTarget != null) {
            goTarget(nextTarget);
        }
    }

}
