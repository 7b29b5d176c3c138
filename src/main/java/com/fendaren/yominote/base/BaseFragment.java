/*
 * Base for the app's fragments. onCreateView inflates getLayoutId, binds ButterKnife views, calls
 * initViews and then lazyLoad. The loaded flag decides whether lazyLoad runs at view creation or
 * on each resume. HTTP loading callbacks are forwarded to the host BaseActivity's counted popup,
 * and results launched with goTargetForResult arrive in onActivityResult.
 */
package com.fendaren.yominote.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.mmkv.MMKV;
import com.fendaren.yominote.http.model.HttpCallBack;

import app.toolkit.ActivityResultHelper;

import java.io.Serializable;

import com.hjq.toast.Toaster;

public abstract class BaseFragment extends Fragment implements Serializable, ActivityResultHelper.OnResultListener, HttpCallBack.HttpLoadingStateListener  {
    protected View rootView;
    protected Context context;
    protected Unbinder unbinder;
    public MMKV kv;

    private ActivityResultHelper activityResultHelper;

    protected boolean enableEvent(){
        return false;
    }
    /**
     * Starts a new task and passes no arguments, unlike goTargetForResult, which uses the "bundle"
     * extra read by BaseActivity.getBundle.
     */
    protected void goTarget(Class aClass){
        Intent intent = new Intent(context, aClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    protected void goTargetForResult(Class<?> clz, @Nullable Bundle options){
        Intent intent=new Intent(context,clz);
        if (options!=null)
            intent.putExtra("bundle", options);
        activityResultHelper.launch(intent);
    }
    protected  abstract void lazyLoad();
    protected abstract int getLayoutId();
    protected abstract void initViews();


    /**
     * Only read in this class. While it is false, lazyLoad runs on each view creation. Once a
     * subclass sets it to true, lazyLoad runs on every onResume instead.
     */
    protected boolean loaded=false;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (enableEvent())org.greenrobot.eventbus.EventBus.getDefault().register(this);
        kv= MMKV.defaultMMKV();

        activityResultHelper=new ActivityResultHelper(this);
        activityResultHelper.setListener(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the view is not attached here; the fragment manager
        // attaches the returned view.
        rootView= LayoutInflater.from(getActivity()).inflate(getLayoutId(),null);
        unbinder= ButterKnife.bind(this, rootView);
        // context is set before initViews, so subclass setup and goTarget can use it.
        context=getContext();
        initViews();
        if (!loaded)lazyLoad();
        return rootView;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (enableEvent())org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(unbinder!=null)unbinder.unbind();
        // The bindings and rootView are released with the view, and the next onCreateView builds
        // them again.
        rootView=null;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.dTag("ActivityTag_fragment","当前 Fragment "+getClass().getSimpleName());
        if (loaded)lazyLoad();
    }

    @Override
    public void onActivityResult(ActivityResult result) {

    }

    @Override
    public void onHttpStartShowLoading() {
        showLoading();
    }

    @Override
    public void onHttpEndHideLoading() {
        hideLoading();
    }

    protected void hideLoading() {
        // Loading shares the host BaseActivity's counter with that activity's own requests, and in
        // any other host nothing is shown. requireActivity throws if the fragment is not attached.
        if (requireActivity() instanceof BaseActivity){
            BaseActivity ac= (BaseActivity) requireActivity();
            ac.hideDialog();
        }
    }

    protected void showLoading() {
        if (requireActivity() instanceof BaseActivity){
            BaseActivity ac= (BaseActivity) requireActivity();
            ac.showDialog();
        }
    }

    /**显示Toast**/
    protected void showToast( String str){
        Toaster.show(str);
    }
}
