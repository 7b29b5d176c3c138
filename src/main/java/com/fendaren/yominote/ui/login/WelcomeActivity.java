/*
 * Runs the launch screen: it shows a cached splash image, then checks the app version before
 * routing the user on. Tapping the login button calls getVersion. The version check and the user
 * lookup report back through the two @Subscribe handlers, which run on the main thread. A version
 * that is newer than the installed one opens an update dialog, which can download and install an
 * APK. Every other path ends in getUserInfo. The user result then opens either phone login or the
 * main screen, and this activity finishes.
 */
package com.fendaren.yominote.ui.login;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hjq.http.model.HttpMethod;
import com.lxj.xpopup.XPopup;
import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseActivity;
import com.fendaren.yominote.http.api.login.GetUserInfoApi;
import com.fendaren.yominote.http.api.login.VersionApi;
import com.fendaren.yominote.ui.dialog.CommInputConfirmIosDialog;
import com.fendaren.yominote.ui.main.MainActivity;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;

import com.hjq.http.listener.OnDownloadListener;

import org.greenrobot.eventbus.Subscribe;

import app.toolkit.VersionUtils;

import statusbar.StatusBarUtils;

import com.hjq.http.EasyHttp;

public class WelcomeActivity extends BaseActivity {
    @BindView(R.id.btn_login) Button btnBottom;
    @BindView(R.id.img_logo) ImageView imgLogo;
    @BindView(R.id.cl_main) ConstraintLayout clMain;
    /**
     * A file with this name in the external cache dir replaces the logo when it exists.
     */
    private final String splashImageName = "SplashImage.png";

    @Override
    protected int setLayout(Bundle bundle) {
        return R.layout.activity_welcome;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTransparentForView(this, Color.TRANSPARENT, clMain);
    }

    @Override
    protected boolean enableEvent() {
        // Opts this screen into events; the two @Subscribe handlers below depend on receiving
        // them.
        return true;
    }

    @Override
    protected void initViews() {
        File splashImageCacheFile = new File(getExternalCacheDir(), splashImageName);
        // With no cached splash file, the layout's own logo stays as it is.
        if (!splashImageCacheFile.exists()) return;
        // Skipping Glide's memory and disk caches makes it re-read the file each launch, so a
        // replaced image under the same name shows at once.
        Glide.with(this).load(splashImageCacheFile).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.ic_logo)
                .into(imgLogo);
    }

    @OnClick(R.id.btn_login)
    public void onClick(View view) {
        getVersion();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GetUserInfoApi.UserInfo info) {
        Class target;
        // A result with no user sends the user to phone-number login; any other result goes
        // straight to the main screen.
        if (info.isNoUser()) {
            LogUtils.i("无用户-登录");
            target = TelPhoneLoginActivity.class;
        } else {
            LogUtils.i("有用户，进入首页");
            target = MainActivity.class;
        }
        goTarget(target);
        // Finishing removes the welcome screen from the back stack, so Back from the next screen
        // does not return here.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VersionApi.Version version) {
        String versionNo = version.getVersionNo();
        // A missing version number means there is nothing to compare, so the update check is
        // skipped and login continues.
        if (versionNo == null) {
            getUserInfo();
            return;
        }

        // The installed version name is the first argument and the server's version is the second.
        // When the check returns true, the update dialog opens and getUserInfo is deferred until
        // that dialog is cancelled.
        if (VersionUtils.isNewerVersion(AppUtils.getAppVersionName(), versionNo)) {
            showUpdateDialog(version);
        } else {
            getUserInfo();
        }
    }

    private void showUpdateDialog(VersionApi.Version version) {
        // Only the value 1 counts as forced. In that case Back and outside taps cannot dismiss the
        // dialog, so the user has to choose one of its buttons.
        boolean forced = version.getIsForce() == 1;
        new XPopup.Builder(this).dismissOnBackPressed(!forced).dismissOnTouchOutside(!forced)
                .asCustom(CommInputConfirmIosDialog.asConfirm(this)
                        .setTitleText("新版本:" + version.getVersionNo())
                        .setContentText(version.getUpdateContent())
                        .setCancelText("取消")
                        .setConfirmText("更新")
                        .setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                downloadApk(version);
                            }
                        })
                        .setCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancelling a forced update closes this screen, because the app
                                // may not be used without updating. Cancelling an optional one
                                // resumes the normal login flow.
                                if (forced) finish();
                                else getUserInfo();
                            }
                        })).show();
    }

    protected void downloadApk(VersionApi.Version version) {
        String appName = AppUtils.getAppName();
        // The APK lives in internal cache under the app name and version. For example, app "Note"
        // with version "2.1" gives Note_2.1.apk, so each version has its own file.
        File file = new File(getCacheDir(), appName + "_" + version.getVersionNo() + ".apk");
        // A file that the package manager can parse as an archive is installed without downloading
        // again. A file that exists but cannot be parsed falls through and is downloaded over.
        if (FileUtils.isFileExists(file)
                && getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0) != null) {
            AppUtils.installApp(file);
            return;
        }
        // If the file cannot be created, the method only shows a toast and stops. Neither finish
        // nor getUserInfo runs, so the user stays on this screen.
        if (!FileUtils.createOrExistsFile(file)) {
            showToast("文件缓存失败,请前往应用市场下载最新版本");
            return;
        }
        String url = version.getDownloadUrl();
        LogUtils.i(url);
        EasyHttp.download(this)
                .method(HttpMethod.GET)
                .file(file)
                .url(url)
                .listener(new OnDownloadListener() {
                    @Override
                    public void onEnd(File file) {
                        hideDialog();
                    }

                    @Override
                    public void onProgress(File file, int progress) {
                    }

                    @Override
                    public void onError(File file, Exception e) {
                        hideDialog();
                        showToast("下载失败,请前往应用市场下载最新版本");
                        // On a failed download, the same forced/optional split as the cancel
                        // button decides between closing the app and continuing to log in.
                        if (version.getIsForce() == 1) finish();
                        else getUserInfo();
                    }

                    @Override
                    public void onComplete(File file) {
                        // The finished file is handed straight to the system installer.
                        AppUtils.installApp(file);
                    }

                    @Override
                    public void onStart(File file) {
                        showDialog("正在下载...");
                    }
                })
                .start();
    }
}
