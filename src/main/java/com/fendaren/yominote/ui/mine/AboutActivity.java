/*
 * Shows the about screen: a title, the installed app version, a back button, and two links that
 * open the agreement screen for either the user agreement or the privacy agreement.
 */
package com.fendaren.yominote.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseActivity;
import com.fendaren.yominote.ui.agreement.AgreementActivity;

/**
 * 关于约米笔记的视图类
 */
public class AboutActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.txt_version)
    TextView mVersionTv;
    @BindView(R.id.txt_about_describe)
    TextView mAboutDescribeTv;


    @Override
    protected int setLayout(Bundle bundle) {
        return R.layout.activity_about;
    }

    @Override
    protected void setStatusBar() {
        // Keeps the base class's status bar setup, then makes the navigation bar visible.
        super.setStatusBar();
        BarUtils.setNavBarVisibility(this, true);
    }

    @Override
    protected void initViews() {
        mTitleTv.setText("关于");
        //获取软件版本号
        String app_version = AppUtils.getAppVersionName();
        mVersionTv.setText("版本号:" + app_version);
        Color.parseColor("#078CE0");
    }

    @OnClick(R.id.img_left)
    public void onBackClick(View view) {
        onBackPressed();
    }

    @OnClick({R.id.txt_user_agree, R.id.txt_privacy_agree})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.txt_user_agree:
                // AgreementActivity gets the choice under key "_id": 1 for the user agreement, 2
                // for the privacy agreement.
                bundle.putInt("_id", 1);
                break;
            case R.id.txt_privacy_agree:
                bundle.putInt("_id", 2);
                break;
            // Any other id returns before goTarget, so no agreement screen is opened without an
            // "_id".
            default:
                return;
        }
        goTarget(AgreementActivity.class, bundle);
    }
}
