/*
 * A screen that only hands the activity_qq_login layout to BaseActivity and does no view setup of
 * its own.
 */
package com.fendaren.yominote.ui.login;

import android.os.Bundle;

import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseActivity;

public class QQLoginActivity extends BaseActivity {
    @Override
    protected int setLayout(Bundle savedInstanceState) {
        return R.layout.activity_qq_login;
    }

    @Override
    protected void initViews() {

    }
}
