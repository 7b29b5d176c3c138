/*
 * Hosts the directory browser for business type 0. It checks the logged-in user, starts the
 * navigation graph at the user's root directory, and keeps its title in step with the level that
 * DirLevelManager posts. The back button walks up the navigation stack before it leaves the
 * screen. The create button asks for a folder name and creates the folder under the current top
 * level, and a successful create posts a DirChangeEvent that the list showing that directory picks
 * up and reloads.
 */
package com.fendaren.yominote.ui.file_directory;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseActivity;
import com.fendaren.yominote.http.api.dir.CreateDirPostApi;
import com.fendaren.yominote.http.api.login.GetUserInfoApi;
import com.fendaren.yominote.http.model.HttpCallBack;
import com.fendaren.yominote.http.model.HttpData;
import com.fendaren.yominote.ui.dialog.CommInputConfirmIosDialog;
import com.fendaren.yominote.utils.data.UserDataHelper;

import com.hjq.http.EasyHttp;

/**
 * 我常用的文件
 */
public class FileDirUsuallyActivity extends BaseActivity {

    /// 类型
    private final int businessType = 0;
    @BindView(R.id.nav_host_fragment)
    public FragmentContainerView mNavHostFragment;
    @BindView(R.id.tv_title)
    public TextView mTitleView;
    @BindView(R.id.ll_title)
    public View mTitleLayout;

    @Override
    protected int setLayout(Bundle savedInstanceState) {
        return R.layout.activity_file_dir_list;
    }

    @Override
    protected void setStatusBar() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, mTitleLayout);
        com.jaeger.library.StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void initViews() {
        com.blankj.utilcode.util.BarUtils.setNavBarVisibility(this, true);
        GetUserInfoApi.UserInfo userInfo = UserDataHelper.getUserInfo();
        // A missing user or a negative root id ends the screen before any navigation is set up.
        if (userInfo == null || userInfo.getRootDirId() < 0) {
            this.showToast("用户信息异常");
            this.finish();
            return;
        }

        NavController controller = ((NavHostFragment) getSupportFragmentManager().findFragmentById(mNavHostFragment.getId())).getNavController();
        Bundle bundle = new Bundle();
        // These are the keys the list fragment reads from its arguments, so the names must match
        // on both sides.
        bundle.putInt("business_type", businessType);
        bundle.putLong("dir_id", userInfo.getRootDirId());
        controller.setGraph(R.xml.file_dir_list_nav, bundle);
    }

    /**
     * 后退
     */
    @OnClick(R.id.btn_back)
    public void onBackClick(View v) {
        NavController controller = Navigation.findNavController(mNavHostFragment);
        // navigateUp returns false at the start destination, and only then does the activity fall
        // back to its own back handling.
        if (!controller.navigateUp()) {
            this.onBackPressed();
        }
    }

    /**
     * 返回首页
     */
    @OnClick(R.id.btn_home)
    public void onBackHome(View v) {
        this.finish();
    }

    /**
     * 创建目录/分组
     */
    @OnClick(R.id.btn_create_dir)
    public void onCreateDirBtnClick(View v) {
        DirLevelManager.DirLevelInfo top = DirLevelManager.getTop(businessType);
        // No level has been pushed yet for this type, so there is no parent directory to create
        // the folder in.
        if (top == null) {
            return;
        }
        this.showCreateDirDialog();
    }

    /**
     * 监听目录层级发生变化
     */
    @org.greenrobot.eventbus.Subscribe
    public void onDirLevelEvent(DirLevelManager.DirLevelInfo info) {
        // The same events are posted for every type, so only levels of this screen's type change
        // the title.
        if (info.getBusinessType() == businessType) {
            this.mTitleView.setText(info.getLevelName());
        }
    }

    /**
     * 显示新建分组
     */
    public void showCreateDirDialog() {
        new XPopup.Builder(this).asCustom(
                CommInputConfirmIosDialog.asInput(this)
                        .setMaxLength(10)
                        .setTitleText("创建文件夹")
                        .setInputHint("请输入文件夹名称")
                        .setInputConfirmListener(this::createDirFromInput)
        ).show();
    }

    /**
     * 创建目录或分组
     */
    private void createDirFromInput(String s) {
        // Empty input is ignored, and the dialog above caps input at 10 characters.
        if (s.isEmpty()) return;
        this.createDir(s);
    }

    /**
     * 创建文件夹
     */
    public void createDir(String name) {
        DirLevelManager.DirLevelInfo top = DirLevelManager.getTop(businessType);
        if (top == null) {
            this.showToast("文件信息异常");
            return;
        }
        // The folder is created under the level that is on top when the request is sent, and that
        // same level's id goes into the success event.
        CreateDirPostApi api = new CreateDirPostApi(top.getLevelId(), name);
        EasyHttp.post(this).api(api).request(new HttpCallBack<HttpData<Object>>(this) {
            @Override
            public void onFail(Exception e) {
                FileDirUsuallyActivity.this.showToast("文件夹创建失败，" + e.getMessage());
            }

            @Override
            public void onSucceed(HttpData<Object> result) {
                FileDirUsuallyActivity.this.showToast("新增成功");
                org.greenrobot.eventbus.EventBus.getDefault().post(new DirChangeEvent(businessType, top.getLevelId()));
            }
        });
    }

    @Override
    protected boolean enableEvent() {
        // Returns true, turning on the base class's event option, which the @Subscribe method
        // above is paired with.
        return true;
    }
}
