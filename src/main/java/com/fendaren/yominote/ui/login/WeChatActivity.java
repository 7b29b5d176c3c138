/*
 * Activity that only supplies its layout resource to the base class; its view setup is left empty.
 */
package com.fendaren.yominote.ui.login;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseActivity;

public class WeChatActivity extends BaseActivity {
    @Override

    protected int setLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_wechat;
    }

    @Override
    protected void initViews() {

    }
}
