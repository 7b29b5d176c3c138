/*
 * Base for the app's activities. onCreate inflates the subclass layout, reads the launch Bundle,
 * binds ButterKnife views, optionally registers with EventBus, fixes portrait orientation and the
 * keyboard mode, and calls initViews last. Navigation helpers pass arguments under the "bundle"
 * extra that getBundle reads back, and results from goTargetForResult return through
 * onActivityResult. HTTP callbacks built with this activity as listener drive one shared loading
 * popup through a call counter. getUserInfo and getVersion report their outcome only by posting to
 * EventBus, so a caller must be subscribed to receive it.
 */
package com.fendaren.yominote.base;

import com.hjq.http.EasyHttp;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;

import androidx.activity.result.ActivityResult;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupStatus;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.tencent.mmkv.MMKV;
import com.fendaren.yominote.R;
import com.fendaren.yominote.http.api.login.GetUserInfoApi;
import com.fendaren.yominote.http.api.login.VersionApi;
import com.fendaren.yominote.http.model.HttpCallBack;
import com.fendaren.yominote.http.model.HttpData;
import com.fendaren.yominote.utils.data.UserDataHelper;

import app.toolkit.ActivityResultHelper;

import statusbar.StatusBarUtils;

import java.io.Serializable;
import java.util.Comparator;

import com.blankj.utilcode.util.ArrayUtils;

import com.hjq.toast.Toaster;

public abstract class BaseActivity extends AppCompatActivity implements HttpCallBack.HttpLoadingStateListener,  ActivityResultHelper.OnResultListener {
    /**
     * Launch type read from the "_intent_type" int in the launch Bundle. It stays -1 when the
     * Bundle lacks that key or when there is no Bundle.
     */
    protected int INTENT_TYPE =-1;
    protected Context mContext;
    private ActivityResultHelper mActivityResultHelper;

    private LoadingPopupView mDialog;
    /**
     * Number of showDialog calls not yet matched by hideDialog. The popup is dismissed only when
     * the last of them ends.
     */
    private int mDialogTotal;

    protected abstract int setLayout(Bundle savedInstanceState);

    protected abstract void initViews() ;
    private Unbinder unbinder;
    public MMKV kv;
    protected void setStatusBar(){
       StatusBarUtils.setColor(this,Color.TRANSPARENT);
    }
    /**
     * Read in both onCreate and onDestroy, so an override must return the same value each time or
     * EventBus register and unregister calls will not pair up.
     */
    protected boolean enableEvent(){
        return false;
    }

    /**
     * 使用设备支持的最高刷新率
     */
    protected void applyRefreshRate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final Display display = getWindow().getWindowManager().getDefaultDisplay();
            final Display.Mode[] supportedModes = display.getSupportedModes();
            // Nothing is set when the display reports no modes or only one mode.
            if (ArrayUtils.isEmpty(supportedModes)) return;
            if (supportedModes.length == 1) {
                LogUtils.i("不用设置刷新率");
                return;
            }
            // Sorted by refresh rate alone, highest first. Modes of 60, 90 and 120 Hz end up as
            // 120, 90, 60, and the 120 Hz mode's id is requested. Among modes with the same top
            // rate, whichever sorts first is used.
            ArrayUtils.sort(supportedModes, new Comparator<Display.Mode>() {
                @Override
                public int compare(Display.Mode mode, Display.Mode t1) {
                    //由高到低排序
                    if (mode.getRefreshRate() > t1.getRefreshRate()) return -1;
                    if (mode.getRefreshRate() < t1.getRefreshRate()) return 1;
                    return 0;
                }
            });

            final WindowManager.LayoutParams attributes = getWindow().getAttributes();
            LogUtils.i("最大刷新率：" + supportedModes[0].toString());
            attributes.preferredDisplayModeId = supportedModes[0].getModeId();
            getWindow().setAttributes(attributes);
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        // Runs before super.onCreate, so the preferred mode is already on the window attributes
        // before any content is set.
        applyRefreshRate();
        super.onCreate(savedInstanceState);
        // The layout must be in place before ButterKnife.bind below, which looks up the annotated
        // views in it.
        setContentView(setLayout(savedInstanceState));

        Bundle bundle=getBundle();
        if (bundle!=null){
            INTENT_TYPE=bundle.getInt("_intent_type",INTENT_TYPE);
        }

        /** ButterKnife绑定 */
        unbinder= ButterKnife.bind(this);
        if (enableEvent()){
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        setStatusBar();
        mContext=this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN|WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        kv= MMKV.defaultMMKV();
        mActivityResultHelper=new ActivityResultHelper(this);
        mActivityResultHelper.setListener(this);
        // Called last, so a subclass can rely on mContext, kv, the result helper, INTENT_TYPE and
        // the bound views.
        initViews();
    }
    @Override
    public void onActivityResult(ActivityResult result) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (enableEvent()){
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        if (unbinder!=null)unbinder.unbind();
    }
    protected void doFinish(){
        finish();
    }
    @Override
    public void onHttpStartShowLoading() {
        showDialog();
    }

    @Override
    public void onHttpEndHideLoading() {
        hideDialog();
    }
    public boolean isShowDialog(){
        BasePopupView baseDialog=mDialog;
        return baseDialog!=null&&(baseDialog.popupStatus== PopupStatus.Showing||baseDialog.popupStatus== PopupStatus.Show);
    }
    public void showDialog(String message){
        // The popup is created once with back-press and outside-touch dismissal disabled. The
        // message passed on later calls is ignored because the same popup is reused.
        if (mDialog==null){
            mDialog= new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asLoading(message, LoadingPopupView.Style.ProgressBar);
        }
        // Example: two overlapping requests call showDialog twice, which shows one popup and
        // leaves the counter at 2.
        if (!isShowDialog()) mDialog.show();
        mDialogTotal++;
    }
    public void showDialog(){
        showDialog(getResources().getString(R.string.load));
    }
    public void hideDialog(){
        // Continuing the example: the first hideDialog sees 2 and only decrements it to 1. The
        // second sees 1, dismisses the popup and leaves 0. Further calls at 0 change nothing.
        if (mDialogTotal==1&&isShowDialog())mDialog.dismiss();
        if (mDialogTotal>0){
            mDialogTotal--;
        }
    }
    /**显示Toast**/
    protected void showToast( int res){
        // A failed toast is logged rather than thrown, so it cannot abort the caller.
        try{
            Toaster.show(res);
        }catch (Exception e){
            LogUtils.i("toast "+res+" 显示失败",e);
        }
    }
    protected void showToast( String str){
        try{
            Toaster.show(str);
        }catch (Exception e){
            LogUtils.i("toast "+str+" 显示失败",e);
        }
    }
    /**
     * 获取启动参数
     *
     * @return bundle
     */
    protected Bundle getBundle() {
        // Prefers the nested Bundle that goTarget and goTargetForResult store under "bundle". When
        // that is absent, it returns all intent extras instead, or null if there are none.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if(bundle ==null){
            bundle = getIntent().getExtras();
        }
        return bundle;
    }

    protected  Serializable  getBundleData(){
        /**处理传递过来的Bundle**/
        if (getBundle()==null)return null;
        Bundle bundle=getBundle();
        // Returns the Serializable stored under "data", or null when there is no launch Bundle.
        Serializable serializable=bundle.getSerializable("data");
        return serializable;
    }
    protected void goTarget(Class aClass){
        goTarget(aClass,null);
    }

    protected void goTarget(Class aClass,@Nullable Bundle options){
        Intent intent = new Intent(this, aClass);
        if (options!=null)
            intent.putExtra("bundle", options);

        startActivity(intent);
    }
    protected void goTargetForResult(Class clz){
        goTargetForResult(clz,null);
    }

    protected void goTargetForResult(Class<?> clz, @Nullable Bundle options){
        Intent intent=new Intent(this,clz);
        if (options!=null)
            intent.putExtra("bundle", options);
        // Goes through the helper so the result reaches onActivityResult(ActivityResult). That
        // method does nothing here unless a subclass overrides it.
        mActivityResultHelper.launch(intent);
    }
    protected void toFinishForCanceled(Bundle options){
        toFinishForResult(RESULT_CANCELED,options);
    }
    protected void toFinishForOk(Bundle options){
        toFinishForResult(RESULT_OK,options);
    }
    /**
     * Without options only the result code is set. Either way the activity finishes immediately.
     */
    protected void toFinishForResult(int resultCode, Bundle options){
        if (options!=null){
            Intent data = new Intent();
            data.putExtras(options);
            setResult(resultCode,data);
        }
        else setResult(resultCode);
        finish();
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // Defaults to posting the outcome on EventBus and showing the loading popup.
        getUserInfo(true,false);
    }
    /**
     * 获取用户信息
     */
    public void getUserInfo(boolean isPost,boolean hideDialog) {
        // Logged out: no request is made. With isPost, a UserInfo with noUser set is passed to
        // EventBus.getDefault().post so listeners still get an answer.
        if (!UserDataHelper.isLoggedIn()){
            if(isPost){
                GetUserInfoApi.UserInfo user = new GetUserInfoApi.UserInfo();
                user.setNoUser(true);
                org.greenrobot.eventbus.EventBus.getDefault().post(user);
            }
            return;
        }
        // When hideDialog is true, null is passed instead of this as the loading listener, so the
        // request does not touch the counted popup.
        EasyHttp.post(this)
                .api(new GetUserInfoApi()).request(new HttpCallBack<HttpData<GetUserInfoApi.UserInfo>>(hideDialog?null:this){
            @Override
            public void onFail(Exception aE) {
                if (isPost){
                    GetUserInfoApi.UserInfo user = new GetUserInfoApi.UserInfo();
                    user.setNoUser(true);
                    org.greenrobot.eventbus.EventBus.getDefault().post(user);
                }
            }

            @Override
            public void onSucceed(HttpData<GetUserInfoApi.UserInfo> userInfoHttpData) {
                // Success needs both isSuccess and code 200. A success with null data returns
                // without posting anything, even when isPost is set, so subscribers get no event
                // in that case.
                if (userInfoHttpData.isSuccess()&&userInfoHttpData.getCode()==200){
                    GetUserInfoApi.UserInfo userInfo=userInfoHttpData.getData();
                    if(userInfo==null){
                        return;
                    }
                    // The user info is stored through UserDataHelper whether or not isPost asks
                    // for an event.
                    UserDataHelper.setUserInfo(userInfo);
                    if (isPost)
                        org.greenrobot.eventbus.EventBus.getDefault().post(userInfo);
                }else {
                    if (isPost){
                        Toaster.show(userInfoHttpData.getMessage());
                        GetUserInfoApi.UserInfo user = new GetUserInfoApi.UserInfo();
                        user.setNoUser(true);
                        org.greenrobot.eventbus.EventBus.getDefault().post(user);
                    }
                }
            }
        });
    }
    /**检查更新版本*/
    public void getVersion(){
        // Sends "android" and the installed version name as the request fields.
        EasyHttp.get(this).api(new VersionApi()
                .setOs("android")
                .setVersionNo(com.blankj.utilcode.util.AppUtils.getAppVersionName())
        ).request(new HttpCallBack<HttpData<VersionApi.Version>>(this) {
            @Override
            public void onSucceed(HttpData<VersionApi.Version> aVersionHttpData) {
                if (aVersionHttpData.isSuccess()&&aVersionHttpData.getCode()==200){
                    VersionApi.Version version=aVersionHttpData.getData();
                    org.greenrobot.eventbus.EventBus.getDefault().post(version);
                }else{
                    // A non-200 result, like a failed request, posts an empty Version, so
                    // subscribers get an event on that path too.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new VersionApi.Version());
                }

            }

            @Override
            public void onFail(Exception aE) {
                LogUtils.e(aE);
                org.greenrobot.eventbus.EventBus.getDefault().post(new VersionApi.Version());
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
    // Logs the class name of the resumed activity under the tag CurrentActivity.
    LogUtils.iTag("CurrentActivity",getClass().getName());
    }
}
