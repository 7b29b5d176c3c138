/*
 * Shows a template page in an embedded AgentWeb view, passing the template id and the access token
 * as URL query parameters. initViews needs an int "_id" in the bundle and a non-empty token;
 * otherwise it shows a toast and finishes before any web view exists. The lifecycle callbacks
 * forward to the web view when it exists, and onDestroy posts ActivityCloseEvent on EventBus. The
 * root view is resized to stay above the soft keyboard.
 */
package com.fendaren.yominote.ui.template;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.BarUtils;
import com.just.agentweb.AgentWeb;
import com.tencent.mmkv.MMKV;
import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseActivity;
import com.fendaren.yominote.utils.data.UserDataHelper;

import event.ActivityCloseEvent;

import toast.ToastUtil;

import com.blankj.utilcode.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

public class TemplateWebActivity extends BaseActivity implements KeyboardUtils.OnSoftInputChangedListener {
    /**
     * Read when the activity instance is created. It falls back to the local default unless the
     * system property is set.
     */
    private String webUrl = System.getProperty("yominote.server", "http://127.0.0.1:8100/") + "inspapp/pages/yominote/demo";
    private AgentWeb agentWeb;

    @BindView(R.id.webContainer) FrameLayout mFrameLayout;
    @BindView(R.id.rootView) View mRootView;

    private int templateId;

    @Override
    protected int setLayout(Bundle savedInstanceState) {
        return R.layout.activity_web_template;
    }

    @Override
    protected void initViews() {
        templateId = getBundle().getInt("_id", -1);

        if (templateId == -1) {
            ToastUtil.show("\u6ca1\u6709id");
            finish();
            return;
        }

        String token = UserDataHelper.getAccessToken();

        if (token == null || token.isEmpty()) {

            ToastUtil.show("\u7528\u6237\u4fe1\u606f\u5f02\u5e38");
            finish();
            return;
        }

        MMKV mmkv = MMKV.defaultMMKV();
        // A stored "WEB_URL_TEMP" value overrides the base URL from the system property.
        webUrl = mmkv.getString("WEB_URL_TEMP", webUrl);

        // For example, id 42 yields the base URL followed by "?id=42&token=" and the token.
        String url = webUrl + "?id=" + templateId + "&token=" + token;

        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mFrameLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);

        KeyboardUtils.registerSoftInputChangedListener(getWindow(), this);
    }

    // keep the root view above the soft keyboard
    @Override
    public void onSoftInputChanged(int height) {
        // height is the keyboard height, so a 2000 px screen with an 800 px keyboard gives the
        // root 1200 px.
        int screenHeight = ScreenUtils.getScreenHeight();

        mRootView.getLayoutParams().height = screenHeight - height;
        mRootView.requestLayout();
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Posted even when initViews finished early, because onDestroy still runs.
        EventBus.getDefault().post(new ActivityCloseEvent());

        if (null != agentWeb) {
            agentWeb.getWebLifeCycle().onDestroy();
        }

        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is first offered to the web view, for example to go back in its history. Only if
        // it is not consumed does default handling apply.
        return (null != agentWeb && agentWeb.handleKeyEvent(keyCode, event)) || super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        // agentWeb is null when initViews finished early, so every lifecycle forward checks for
        // null first.
        if (null != agentWeb) {
            agentWeb.getWebLifeCycle().onPause();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        if (null != agentWeb) {
            agentWeb.getWebLifeCycle().onResume();
        }

        super.onResume();
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        BarUtils.setNavBarVisibility(this, true);
    }
}
