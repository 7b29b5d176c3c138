/*
 * Hosts a web-based note editor in an AgentWeb view for a single note. The note is identified by
 * the "_id" int in the launch bundle, and the current access token is passed to the page in the
 * query string. The page base comes from the WEB_URL_NOTE key in the default MMKV store, falling
 * back to a system property or a built-in default. Back, whether from the title-bar icon or the
 * system, asks the page through its judgeChange function whether there are unsaved edits. The
 * activity then closes, or first offers a dialog that can call the page's phoneSave. Pause,
 * resume, destroy and key events are forwarded to the web view, and the root view is shrunk by the
 * soft keyboard's height.
 */
package com.fendaren.yominote.ui.supernote;

import event.ActivityCloseEvent;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.just.agentweb.AgentWeb;
import com.lxj.xpopup.XPopup;
import com.tencent.mmkv.MMKV;
import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseActivity;
import com.fendaren.yominote.utils.data.UserDataHelper;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import toast.ToastUtil;

public class SuperNoteActivity extends BaseActivity implements KeyboardUtils.OnSoftInputChangedListener {

    @BindView(R.id.fl_webview)
    FrameLayout mFrameLayout;
    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.tv_title)
    TextView mTitleView;

    /**
     * Base used when MMKV has no WEB_URL_NOTE; the system property, when set, replaces the
     * built-in base.
     */
    private String noteUrl = System.getProperty("yominote.server", "http://127.0.0.1:8100/") + "app/pages/notes/editor";

    private AgentWeb agentWeb;
    private int noteId;

    @Override
    protected int setLayout(Bundle bundle) {
        return R.layout.activity_supernote;
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        com.blankj.utilcode.util.BarUtils.setNavBarVisibility(this, true);
    }

    @Override
    protected void initViews() {
        mTitleView.setText("图文笔记");
        // 当前要编辑的笔记id
        noteId = getBundle().getInt("_id", -1);
        if (noteId == -1) {
            ToastUtil.show("没有id");
            finish();
            return;
        }
        // 获取当前用户的token
        String userToken = UserDataHelper.getAccessToken();
        if (userToken == null || userToken.isEmpty()) {
            ToastUtil.show("用户信息异常");
            finish();
            return;
        }

        // 初始化数据
        MMKV mmkv = MMKV.defaultMMKV();
        // A stored MMKV value takes precedence over the property-based default.
        noteUrl = mmkv.getString("WEB_URL_NOTE", noteUrl);

        // E.g. noteId 42 gives base + "?noteId=42&token=" + token; the token is appended as-is,
        // without URL encoding.
        String url = noteUrl + "?noteId=" + noteId + "&token=" + userToken;
        // The logged URL leaves out the token parameter.
        Log.d("SuperNote", noteUrl + "?noteId=" + noteId);
        // 创建webview
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mFrameLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
        // Registered only after setup succeeds; onDestroy unregisters it.
        KeyboardUtils.registerSoftInputChangedListener(getWindow(), this);
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // System back does not finish directly; closing waits for the page's answer in
        // handleChangeResult.
        checkUnsavedChanges();
    }

    @Override
    protected void onDestroy() {
        // Posted on every destroy, including the early finishes from initViews.
        EventBus.getDefault().post(new ActivityCloseEvent());
        // agentWeb is null when initViews finished early.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
        // 窗口未附加时 getHandler() 为 null
        if (mRootView.getHandler() != null) {
            mRootView.getHandler().removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the web view consumes stop here. Others reach the activity, so back reaches
        // onBackPressed only when the web view does not handle it.
        if (agentWeb != null) {
            if (agentWeb.handleKeyEvent(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSoftInputChanged(int height) {
        // 根据键盘的高度调整根布局的高度
        int h = ScreenUtils.getScreenHeight();
        // E.g. a 2400 px screen with a 900 px keyboard gives a root height of 1500. When the
        // keyboard hides, a height of 0 restores the full screen height.
        mRootView.getLayoutParams().height = h - height;
        mRootView.requestLayout();
    }


    private void checkUnsavedChanges() {
        // 判断是否有未保存的数据
        agentWeb.getJsAccessEntrace().quickCallJs("judgeChange", this::handleChangeResult);
    }

    /**
     * Only the exact string "true" counts as unsaved. Any other result, including null, closes
     * without prompting.
     */
    private void handleChangeResult(String value) {
        if (StringUtils.equals(value, "true")) {
            // 存在未保存数据，弹窗提示用户
            showUnsavedDialog();
        } else {
            // 没有未保存的数据，直接返回上一页
            finishDelayed(0);
        }
    }

    /**
     * Confirm maps to requestPhoneSave and cancel maps to exitWithoutSaving. The trailing false
     * keeps the cancel button shown.
     */
    private void showUnsavedDialog() {
        new XPopup.Builder(this)
                .asConfirm("未保存",
                        "内容已经修改,但是没有保存,是否保存?",
                        "取消",
                        "保存",
                        this::requestPhoneSave,
                        this::exitWithoutSaving,
                        false)
                .show();
    }

    private void requestPhoneSave() {
        // 调用web端的保存方法
        agentWeb.getJsAccessEntrace().quickCallJs("phoneSave", this::onPhoneSaved);
    }

    /**
     * The returned value is not checked. The fixed 1.5 s delay gives the page time to finish
     * saving before the activity closes.
     */
    private void onPhoneSaved(String res) {
        // 等待保存完成后退出
        finishDelayed(1500);
    }

    private void exitWithoutSaving() {
        finishDelayed(0);
    }

    /**
     * Posting through the root view runs the finish on the main thread after the delay; onDestroy
     * clears pending callbacks on that view's handler.
     */
    private void finishDelayed(long delayMillis) {
        mRootView.postDelayed(this::closeActivity, delayMillis);
    }

    private void closeActivity() {
        finish();
    }

}
