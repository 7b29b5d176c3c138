/*
 * Runs the launch screen. It shows a cached splash image if one exists, refreshes it from the
 * server, and after a one-second delay moves on to WelcomeActivity. initViews starts two
 * independent requests. The web-URL request only saves page addresses into MMKV and never affects
 * navigation. The splash-image request either downloads the image over the cached file or goes
 * straight to the delayed navigation. Every outcome of the image chain (non-200 reply, request
 * failure, download complete, download error) ends in enterWelcomeAfterDelay. That method posts a
 * runnable on clMain, and onDestroy cancels it if the screen dies first.
 */
package com.fendaren.yominote.ui.login;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hjq.http.exception.FileMd5Exception;
import com.hjq.http.model.HttpMethod;
import com.tencent.mmkv.MMKV;
import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseActivity;
import com.fendaren.yominote.http.api.AppWebUrlApi;
import com.fendaren.yominote.http.api.login.SplashImageApi;
import com.fendaren.yominote.http.model.HttpCallBack;
import com.fendaren.yominote.http.model.HttpData;

import java.io.File;

import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.listener.OnHttpListener;

import com.hjq.http.EasyHttp;

import statusbar.StatusBarUtils;

import toast.ToastUtil;

/**
 * 开屏页
 *
 */
public class SplashActivity extends BaseActivity {
    @BindView(R.id.img_logo)
     ImageView imgLogo;
    /**
     * A single file name in the external cache directory, written by downloadSplashImage and read
     * by initViews on the next launch.
     */
    private final  String splashImageName = "SplashImage.png";

    @BindView(R.id.cl_main)
     ConstraintLayout clMain;

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentForView(SplashActivity.this,0,clMain);
    }

    @Override
    protected int setLayout(Bundle arguments) {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        //获取网页地址配置
        fetchAppWebUrls();
        //判断本地缓存图片
        File file = new File(getExternalCacheDir(),splashImageName);
        // An image downloaded on an earlier launch is shown immediately, with the app logo as
        // placeholder while it loads.
        if(file.exists()){
            Glide.with(this).load(file.getPath()).placeholder(R.mipmap.img_app_logo).into(imgLogo);
        }
        fetchSplashImageUrl();
    }



    private void fetchSplashImageUrl() {
        EasyHttp.get(this).api(new SplashImageApi())
                .request(new HttpCallBack<HttpData<String>>(this){
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // Both isSuccess and code 200 are required before a download starts;
                        // anything else goes straight to the welcome screen.
                        if(data.isSuccess()&&data.getCode()==200){
                            downloadSplashImage(data.getResult());
                            // On this path navigation waits for the download callbacks, which call
                            // enterWelcomeAfterDelay themselves.
                            return;
                        }else {
                            LogUtils.i("图片获取失败进入欢迎页");
                            enterWelcomeAfterDelay();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastUtil.show(e.getMessage());
                        enterWelcomeAfterDelay();

                    }
                });
    }
    private void enterWelcomeAfterDelay(){
        // Posting through clMain puts the runnable on the view's handler, which is the queue
        // onDestroy clears; the delay is 1000 ms.
        clMain.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.i("执行进入,,,,,,,");
                goTarget(WelcomeActivity.class);
                doFinish();
            }
        },1000);
    }

    private void downloadSplashImage(String url) {
        File coverFile = new File(getExternalCacheDir(),splashImageName);
        // Makes sure the target file exists before the download writes into it.
        FileUtils.createOrExistsFile(coverFile);

        EasyHttp.download(this).method(HttpMethod.GET)
                .file(coverFile)
                .url(url)
                .listener(new OnDownloadListener() {
                    @Override
                    public void onStart(File file) {
                        LogUtils.i("图片开始下载");
                    }

                    @Override
                    public void onProgress(File file, int progress) {

                    }

                    public void onSucceed(File file) {
                        LogUtils.i("图片下载成功");
                    }

                    @Override
                    public void onComplete(File file) {
                        LogUtils.i("下载完成，图片保存地址："+file.getPath());
                        // Memory and disk caching are turned off because the file path never
                        // changes; otherwise Glide could show the previous image stored under the
                        // same name.
                        Glide.with(SplashActivity.this).load(file).skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.img_app_logo).into(imgLogo);
                        enterWelcomeAfterDelay();
                    }

                    @Override
                    public void onError(File file, Exception e) {
                        LogUtils.i("图片下载失败");
                        ToastUtil.show(e.getMessage());
                        // A file that fails its MD5 check is deleted so the next launch does not
                        // display it; other errors leave the old file in place.
                        if(e instanceof FileMd5Exception){
                            //此时删除文件
                            file.delete();
                        }
                        enterWelcomeAfterDelay();
                    }

                })
                .start();
    }



    @Override
    protected void onDestroy() {
        // getHandler returns null when the view is detached. removeCallbacksAndMessages(null)
        // drops every pending post, including the delayed navigation.
        if (clMain!=null&&clMain.getHandler()!=null){
            clMain.getHandler().removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }


    /**
     * Saves six page addresses under fixed MMKV keys for other screens to read. A null result
     * leaves the earlier values unchanged, and a failure is only logged.
     */
    public void fetchAppWebUrls(){
        EasyHttp.get(this).api(new AppWebUrlApi())
                .request(new OnHttpListener<HttpData<AppWebUrlApi.Result>>() {
                    @Override
                    public void onSucceed(HttpData<AppWebUrlApi.Result> data) {
                        AppWebUrlApi.Result result = data.getResult();
                        if(result!=null){
                            MMKV mmkv_web_url = MMKV.defaultMMKV();
                            mmkv_web_url.putString("WEB_URL_NOTE",result.getNote());
                            mmkv_web_url.putString("WEB_URL_TEMP",result.getTemplete());
                            mmkv_web_url.putString("WEB_URL_VIP",result.getVip());
                            mmkv_web_url.putString("WEB_URL_PRIVACY_KEY",result.getPrivacy());
                            mmkv_web_url.putString("WEB_URL_SERVICE_KEY",result.getService());
                            mmkv_web_url.putString("WEB_URL_STATEMENT_KEY",result.getStatement());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        LogUtils.e(e);
                    }
                });
    }
}
