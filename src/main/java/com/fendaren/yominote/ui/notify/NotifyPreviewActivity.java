/*
 * Shows one message in a plain screen. The title and body are read from the bundle returned by
 * getBundle(), under the keys "_title" and "_content". The back icon is wired by
 * NotifyPreviewActivity_ViewBinding to onBackClick().
 */
package com.fendaren.yominote.ui.notify;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseActivity;

/**
 描述：   消息详情
 */
public class NotifyPreviewActivity extends BaseActivity {
    @BindView(R.id.title_tv) TextView mTitleTv;
    @BindView(R.id.msg_title_tv) TextView mMsgTitleTv;
    @BindView(R.id.msg_content_tv) TextView mMsgContentTv;
    @Override
    protected int setLayout(Bundle savedInstanceState) {
        return R.layout.activity_notify_preview;
    }

    @Override
    protected void initViews() {
        mTitleTv.setText("消息提醒");
        BaseBundle bundle = getBundle();
        // With no bundle, the message views keep whatever the layout shows; a missing key shows an
        // empty string because of the "" default.
        if(bundle != null){
           String title = bundle.getString("_title","");
           String content = bundle.getString("_content","");
           mMsgTitleTv.setText(title);
           mMsgContentTv.setText(content);
        }
    }
    @OnClick(R.id.back_iv)
    public void onBackClick(View view) {
        // Acts the same as the system back button.
        onBackPressed();
    }
}
