/*
 * Shows the signed-in user's profile and lets the user change their avatar, display name and sex.
 * initViews reads the stored user info and fills the rows through showUserInfo. Later UserInfo
 * events reach onMessageEvent, which either redisplays them or sends the user to phone login. Taps
 * on the rows open a gallery picker, a name input dialog or a sex list dialog. A new avatar needs
 * a file upload followed by a second request that saves the returned URL; name and sex each take
 * one request, and every successful change then calls the base class's getUserInfo.
 */
package com.fendaren.yominote.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.toolkit.GlideEngine;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseActivity;
import com.fendaren.yominote.http.api.FileUploadPost;
import com.fendaren.yominote.http.api.login.GetUserInfoApi;
import com.fendaren.yominote.http.api.mine.UpdateSexGet;
import com.fendaren.yominote.http.api.mine.UpdateUserImageGet;
import com.fendaren.yominote.http.api.mine.UpdateUserNameGet;
import com.fendaren.yominote.http.model.HttpData;
import com.fendaren.yominote.ui.dialog.CommInputConfirmIosDialog;
import com.fendaren.yominote.ui.dialog.CommListIosDialog;
import com.fendaren.yominote.ui.login.TelPhoneLoginActivity;
import com.fendaren.yominote.utils.data.UserDataHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Call;

import org.greenrobot.eventbus.ThreadMode;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.OnUpdateListener;

import com.blankj.utilcode.util.StringUtils;

import org.greenrobot.eventbus.Subscribe;

import com.jaeger.library.StatusBarUtil;

public class AccountActivity extends BaseActivity {

    @BindView(R.id.cl_main)
    ConstraintLayout clMain;
    @BindView(R.id.cl_name)
    ConstraintLayout clName;
    @BindView(R.id.cl_organization)
    ConstraintLayout tvOrganizationLayout;
    @BindView(R.id.cl_account)
    ConstraintLayout clAccount;
    @BindView(R.id.cl_sex)
    ConstraintLayout clSex;
    @BindView(R.id.cl_user)
    ConstraintLayout clUser;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    /**
     * Snapshot read once in initViews; later event updates are shown directly and do not replace
     * this field.
     */
    private GetUserInfoApi.UserInfo userInfo;
    @BindView(R.id.img_user)
    ImageView imgUser;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_organization)
    TextView tvOrganization;
    @BindView(R.id.tv_used_days)
    TextView tvUsedDays;
    @BindView(R.id.tv_note_number)
    TextView tvNoteNumber;
    @BindView(R.id.tv_cloud)
    TextView tvCloud;
    @BindView(R.id.tv_vip)
    TextView tvVip;

    @Override
    protected boolean enableEvent() {
        return true;
    }

    @Override
    protected int setLayout(Bundle bundle) {
        return R.layout.activity_account;
    }

    @Override
    protected void setStatusBar() {
        // Replaces the base status bar setup instead of calling super: the status bar is made
        // transparent over clMain.
        StatusBarUtil.setTranslucentForImageView(
                this,
                Color.TRANSPARENT,//透明色
                clMain);
        BarUtils.setNavBarVisibility(this, true);
    }

    @Override
    protected void initViews() {
        imgLeft.setOnClickListener(this::onBackClick);
        tvTitle.setText(R.string.account_message);
        // A null result leaves every row as the layout defines it, since showUserInfo does nothing
        // for null.
        userInfo= UserDataHelper.getUserInfo();
        showUserInfo(userInfo);

    }
    private void showUserInfo(GetUserInfoApi.UserInfo info) {
        if (info != null) {
            // The avatar loads asynchronously, showing default_head until the image arrives, and
            // the result is cropped to a circle.
            Glide.with(this)
                    .load(info.getPortraitUrl())
                    //填充头像先赋初始
                    .placeholder(R.drawable.default_head)
                    //圆切头像
                    .apply(RequestOptions.circleCropTransform()).into(imgUser);
            //姓名
            tvName.setText(info.getDisplayName());

            tvSex.setText(info.getSex());
            tvAccount.setText(info.getAccount());
            //如果单位为空，隐藏布局
            String organizationText = info.getOrgName();
            tvOrganization.setText(organizationText);
            // The organization row is hidden whenever StringUtils.isEmpty returns true for the text.
            tvOrganizationLayout.setVisibility(StringUtils.isEmpty(organizationText) ? View.GONE : View.VISIBLE);
            //使用的天数
            tvUsedDays.setText(info.getUsedDays() + "天");
            //笔记篇数
            tvNoteNumber.setText(info.getNotesNumber() + "篇");
            // Cloud space is shown with an "M" suffix, e.g. an amount of 50 reads "50M".
            tvCloud.setText(info.getCloudSpaceAmount() + "M");
            // Only level 1 counts as super member. 0 or any other value shows the regular label.
            tvVip.setText(info.getLevel() == 1 ? "超级会员" : "普通会员");
        }
    }

    @OnClick({R.id.img_left, R.id.cl_user, R.id.cl_name, R.id.cl_sex, R.id.cl_account})
    public void onClick(View view) {
        // The account row is registered here but has no action, so tapping it does nothing.
        switch (view.getId()) {
            case R.id.img_left:
                //返回
                doFinish();
                break;
            case R.id.cl_user:
                openAvatarPicker();
                break;
            case R.id.cl_name:
                showNameDialog();
                break;
            case R.id.cl_sex:
                showSexDialog();
                break;
            case R.id.cl_account:
                break;
            default:
                break;
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GetUserInfoApi.UserInfo info) {
        //请先登录!
        if (TextUtils.isEmpty(info.getSex()))
            goTarget(TelPhoneLoginActivity.class);
        else {
            showUserInfo(info);
        }

    }

    /**
     * Empty input is ignored without a message. The rules apply in order: no spaces, then at least
     * 2 and at most 6 characters, e.g. "ab" passes and "abcdefg" is rejected as too long. The name
     * is sent only when StringUtils.isSpace returns false; otherwise "不能为空" is shown.
     */
    private void validateUserName(String input) {
        if (!input.isEmpty()) {
            String errorMsg = "";
            if (input.contains(" "))
                errorMsg = "请不要输入空格";
            else if (input.length() < 2)
                errorMsg = "用户名太短";
            else if (input.length() > 6)
                errorMsg = "用户名太长";
            else if (!StringUtils.isSpace(input)) {
                updateUserName(input);
                return;
            } else
                errorMsg = "不能为空";
            showToast(errorMsg);
        }
    }

    /**
     * Maps the list position to the value sent to the server: position 0 ("男") sends 1 and
     * position 1 ("女") sends 2; the item text is not used.
     */
    private void onSexSelected(int position, String sex) {
        updateSex(position + 1);
    }

    private void openAvatarPicker() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> selectedFiles) {
                        // A cancelled or empty pick uploads nothing; with single selection only
                        // the first item matters.
                        if (selectedFiles != null && !selectedFiles.isEmpty()) {
                            LocalMedia media = selectedFiles.get(0);
                            // startAvatarUpload builds a File from this path, so it has to be a
                            // path on disk.
                            startAvatarUpload(media.getRealPath());
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }


    private void showNameDialog() {
        new XPopup.Builder(this)
                .asCustom(CommInputConfirmIosDialog.asInput(this)
                        .setTitleText("修改用户名")
                        .setInputHint("请输入长度为(2-6)的用户名")
                        .setMaxLength(6)
                        .setInputConfirmListener(this::validateUserName))
                .show();
    }

    private void showSexDialog() {
        new XPopup.Builder(this)
                .isViewMode(false)
                .asCustom(new CommListIosDialog(this)
                        .setTitle("请选择性别")
                        .setItems(Arrays.asList("男", "女"))
                        .setItemClickListener(this::onSexSelected))
                .show();
    }

    private void updateUserName(String name) {
        // An answer that arrives is still checked with isSuccess: a failure reported by the server
        // shows its message, while network errors go to onFail and show the exception's message.
        EasyHttp.get(this).api(new UpdateUserNameGet(name))
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        if (result.isSuccess()) {
                            AccountActivity.this.showToast("修改成功");
                            AccountActivity.this.getUserInfo(true, true);
                        } else
                            AccountActivity.this.showToast("修改用户名失败," + result.getMessage());
                    }

                    @Override
                    public void onFail(Exception e) {
                        AccountActivity.this.showToast("修改用户名失败," + e.getMessage());
                    }
                });
    }

    private void updateSex(int sex) {
        EasyHttp.get(this).api(new UpdateSexGet(String.valueOf(sex)))
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        if (result.isSuccess()) {
                            AccountActivity.this.showToast("修改成功");
                            AccountActivity.this.getUserInfo(true, true);
                        } else
                            AccountActivity.this.showToast("修改性别失败," + result.getMessage());
                    }

                    @Override
                    public void onFail(Exception e) {
                        AccountActivity.this.showToast("修改性别失败," + e.getMessage());
                    }
                });
    }

    private void updateAvatarUrl(String url) {
        EasyHttp.get(this).api(new UpdateUserImageGet(url))
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        if (result.isSuccess()) {
                            AccountActivity.this.showToast("修改成功");
                            // Unlike the name and sex updates, this refresh calls the no-argument
                            // getUserInfo.
                            AccountActivity.this.getUserInfo();
                        } else
                            AccountActivity.this.showToast("修改头像失败," + result.getMessage());
                    }

                    @Override
                    public void onFail(Exception e) {
                        AccountActivity.this.showToast("修改头像失败," + e.getMessage());
                    }
                });
    }

    private void startAvatarUpload(String avatarPath) {
        LogUtils.i(avatarPath);
        File avatarFile = new File(avatarPath);
        // A missing file stops here with a toast, before any request is sent or progress dialog is
        // shown.
        if (!avatarFile.exists()) {
            showToast("图片不存在");
            return;
        }
        EasyHttp.post(this).api(new FileUploadPost(avatarFile))
                .request(new OnUpdateListener<HttpData<FileUploadPost.Result>>() {
                    @Override
                    public void onStart(Call call) {
                        // The progress dialog opened here is closed in onEnd when the request
                        // finishes.
                        showDialog("上传中");
                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSucceed(HttpData<FileUploadPost.Result> result) {
                        if (result.isSuccess()) {
                            showToast("头像上传成功");
                            // The upload only stores the file. The returned URL still has to be
                            // saved to the profile by updateAvatarUrl, a second request that runs
                            // only after this one succeeds.
                            updateAvatarUrl(result.getData().getFileUrl());
                        } else {
                            showToast("头像上传失败，" + result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        showToast("头像上传失败，" + e.getMessage());
                    }

                    @Override
                    public void onEnd(Call call) {
                        hideDialog();
                    }
                });
    }
}
