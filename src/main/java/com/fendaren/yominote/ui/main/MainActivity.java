/*
 * Hosts the two-tab main screen in a ViewPager with a home page and a mine page. It switches pages
 * from a custom bottom bar and opens a popup menu from the add button. At startup it wires the
 * pager, reports the push registration id to the server when one exists, and requests permissions
 * if PermissionHelper says so. An ActivityCloseEvent from the event bus triggers a user-info
 * reload.
 */
package com.fendaren.yominote.ui.main;

import event.ActivityCloseEvent;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseActivity;
import com.fendaren.yominote.http.api.service.BindJGApi;
import com.fendaren.yominote.ui.note.NotePenActivity;

import alvitor.FlutterEditorLauncher;

import permission.PermissionHelper;

import me.jessyan.autosize.utils.AutoSizeUtils;

import okhttp3.Call;

import statusbar.StatusBarUtils;

import com.hjq.http.EasyHttp;

import com.blankj.utilcode.util.StringUtils;

import com.hjq.http.listener.OnHttpListener;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {
    @BindView(R.id.imgHome)
    ImageView imgHome;
    @BindView(R.id.imgMine)
    ImageView imgMine;
    @BindView(R.id.tvHome)
    TextView tvHome;
    @BindView(R.id.tvMine)
    TextView tvMine;
    @BindView(R.id.imgBottomAdd)
    ImageView imgBottomAdd;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucent(this, 0, null);
    }

    @Override
    protected int setLayout(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    protected boolean enableEvent() {
        return true;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initViews() {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page being shown is moved to
        // RESUMED; the other page stays at most STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return 2;
            }

            // Called only when the fragment manager has no fragment for that position yet.
            // Position 0 gives HomeFragment and any other position gives MineFragment.
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new HomeFragment();
                }
                return new MineFragment();
            }
        });
        reportJPushRegistrationId();
        if (PermissionHelper.shouldRequest(this)) {
            PermissionHelper.request(this);
        }
    }

    /**
     * Sends the JPush registration id to the server so this device can be targeted. The id can be
     * empty before registration completes, and then no request is made at all.
     */
    private void reportJPushRegistrationId() {
        String registrationId = JPushInterface.getRegistrationID(this);
        if (StringUtils.isEmpty(registrationId)) {
            return;
        }
        BindJGApi api = new BindJGApi(registrationId);
        // EasyHttp.post(this) ties the request to this activity's lifecycle. Success and failure
        // are only logged and nothing is retried.
        EasyHttp.post(this)
                .api(api)
                .request(new OnHttpListener<Object>() {
                    @Override
                    public void onSucceed(Object result) {
                        LogUtils.i("极光id提交结果", result.toString());
                    }

                    @Override
                    public void onFail(Exception e) {
                        LogUtils.e("极光id提交失败", e);
                    }
                });
    }

    @Subscribe
    public void onNeedRefreshSuperNoteEvent(ActivityCloseEvent event) {
        getUserInfo(false,true);
    }

    @OnClick({R.id.imgBottomAdd, R.id.llHome, R.id.llMine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBottomAdd:
                showMainMenu();
                break;
            case R.id.llHome:
                selectTab(0);
                break;
            case R.id.llMine:
                selectTab(1);
                break;
        }
    }


    /**
     * Moves the pager without animation and restyles both tab icons and labels. Any position other
     * than 0 is treated as the mine tab, so selectTab(1) and selectTab(5) look the same.
     */
    public void selectTab(int position) {
        viewPager.setCurrentItem(position, false);
        if (position == 0) {
            imgHome.setImageResource(R.drawable.icon_tab_home_selected);
            tvHome.setTextColor(getColor(R.color.text_primary));
            tvMine.setTextColor(getColor(R.color.text_secondary));
            imgMine.setImageResource(R.drawable.icon_tab_mine_unselected);
        } else {
            imgHome.setImageResource(R.drawable.icon_tab_home_unselected);
            tvHome.setTextColor(getColor(R.color.text_secondary));
            tvMine.setTextColor(getColor(R.color.text_primary));
            imgMine.setImageResource(R.drawable.icon_tab_mine_selected);
        }
    }

    private void showMainMenu() {
        // isDestroyOnDismiss(true) means a new popup is built on every press. The menu is anchored
        // to clBottom and shifted up by 4dp converted to pixels, which is -12 px on a density-3
        // screen.
        XPopup.Builder builder = new XPopup.Builder(this);
        BasePopupView popupView = builder.isDestroyOnDismiss(true)
                .isViewMode(true)
                .dismissOnBackPressed(true)
                .hasShadowBg(false)
                .atView(findViewById(R.id.clBottom))
                .offsetY(-AutoSizeUtils.dp2px(this, 4))
                .asCustom(new MainMenuPopup(this, v -> {
                    // MainMenuPopup calls this only after its dismiss animation ends. The clicked
                    // row's id picks between the note editor and the drawing screen.
                    switch (v.getId()) {
                        case R.id.llWrite:
                            openNewNoteDialog();
                            break;
                        case R.id.llDraw:
                            goTargetForResult(NotePenActivity.class);
                            break;
                    }
                }));
        popupView.show();
    }

    /**
     * Launches the editor through FlutterEditorLauncher directly; no dialog is shown by this
     * method.
     */
    public void openNewNoteDialog() {
        FlutterEditorLauncher.openNewEditor(this);
    }

}
