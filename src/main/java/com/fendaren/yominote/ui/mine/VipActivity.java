/*
 * Shows a web page inside the activity's frame layout using AgentWeb, reading the page address
 * from the default MMKV store under the key WEB_URL_VIP. The activity forwards its pause, resume
 * and destroy callbacks to AgentWeb's life-cycle helper, so the embedded page follows the screen's
 * state. Key presses go to AgentWeb first. The back image in the title bar closes the screen.
 */
package com.fendaren.yominote.ui.mine;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.just.agentweb.AgentWeb;
import com.tencent.mmkv.MMKV;
import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseActivity;

public class VipActivity extends BaseActivity {

    @BindView(R.id.m_frame_layout)
    FrameLayout mFrameLayout;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private AgentWeb agentWeb;

    @Override
    protected int setLayout(Bundle savedInstanceState) {
        return R.layout.activity_vip;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.vip_title);
        String url = MMKV.defaultMMKV().getString("WEB_URL_VIP", "");
        // The web view fills the frame layout in both directions and shows AgentWeb's default
        // progress bar while loading.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mFrameLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()  // 使用默认进度条
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @OnClick({R.id.img_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                doFinish();
                break;
        }
    }

    @Override
    protected void onPause() {
        // agentWeb stays null until initViews assigns it, so each life-cycle call checks it first.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause(); //暂停
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();//恢复
        }
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy(); //销毁
        }
        // Removes any soft-input change listener on this window before the activity is destroyed.
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AgentWeb reports that it handled the key, the event is consumed here; otherwise the
        // normal activity handling applies.
        if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
