/*
 * Screen built on the schedule_activity_search layout. It sets the title from a string resource
 * and a transparent status bar over the cl_main root. Both the back image and the cancel text
 * close it through doFinish.
 */
package com.fendaren.yominote.ui.schedule;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseActivity;

import statusbar.StatusBarUtils;

public class SearchScheduleActivity extends BaseActivity {
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.cl_main)
    ConstraintLayout clMain;

    @Override
    protected int setLayout(Bundle savedInstanceState) {
        return R.layout.schedule_activity_search;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.schedule_search_schedule);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT, clMain);
    }

    @OnClick({R.id.img_left, R.id.tv_cancel})
    public void onClick(View view) {
        // Both ids bound in the annotation share this one handler, and either one finishes the
        // screen.
        if (view.getId() == R.id.img_left || view.getId() == R.id.tv_cancel) {
            doFinish();
        }
    }
}
