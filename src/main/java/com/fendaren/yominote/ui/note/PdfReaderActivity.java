/*
 * Shows a PDF inside a WebView; the PDF's URL arrives in the launch bundle under pdf_url. The
 * WebView loads a bundled pdf.html asset page with that URL appended as the query string. The page
 * can call back through a JavaScript bridge named Android. The bridge's link-opening method acts
 * only while the page that last started loading is an asset URL, which the WebViewClient records
 * at each page start. The right title-bar icon instead downloads the PDF with EasyHttp into the
 * external cache directory, shows a progress bar meanwhile and closes the screen when the download
 * completes.
 */
package com.fendaren.yominote.ui.note;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.hjq.http.model.HttpMethod;
import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseActivity;

import java.io.File;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnDownloadListener;

public class PdfReaderActivity extends BaseActivity {

    @BindView(R.id.img_left)
    ImageView imgLeft;

    @BindView(R.id.img_right)
    ImageView imgRight;
    /**
     * Set in initViews from the bundle and read again by downloadPdf; null when the bundle has no
     * pdf_url entry.
     */
    private String pdfUrl;

    @BindView(R.id.pdf_loading)
    ProgressBar pdfLoading;

    @BindView(R.id.pdf_reader)
    WebView pdfReader;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Written on the UI thread in onPageStarted and read by JsBridge methods, which WebView
     * invokes on its own background thread; volatile makes the latest page visible there.
     */
    private volatile String currentPageUrl;

    private static boolean isViewerUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        return "file".equalsIgnoreCase(uri.getScheme()) && path != null
                && path.startsWith("/android_asset/") && !path.contains("..");
    }

    public class JsBridge {
        @JavascriptInterface
        public String Android_DownloadApk(String url) {
            // Opens nothing unless the page that started loading last is an asset page; either way
            // the script gets the same URL back.
            if (!isViewerUrl(PdfReaderActivity.this.currentPageUrl)) {
                return url;
            }
            Intent intent = new Intent();
            // An ACTION_VIEW intent lets the system choose an app for the URI; startActivity
            // throws ActivityNotFoundException if no app can handle it.
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            PdfReaderActivity.this.startActivity(intent);
            return url;
        }

        @JavascriptInterface
        public String Android_Token() {
            // Returns a fixed literal string to the script.
            return "Token";
        }
    }

    private void downloadPdf() {
        String url = this.pdfUrl;
        String[] segments = url.split("/");
        String fileName = segments[segments.length - 1];
        File file = new File(getExternalCacheDir(), fileName);
        // Makes sure the target file and its parent directories exist before the download writes
        // into it.
        com.blankj.utilcode.util.FileUtils.createOrExistsFile(file);
        EasyHttp.download(this).method(HttpMethod.GET).file(file).url(this.pdfUrl).listener(new OnDownloadListener() {
            @Override
            public void onComplete(File pdfFile, boolean cached) {
                OnDownloadListener.super.onComplete(pdfFile, cached);
            }

            @Override
            public void onProgress(File pdfFile, int progress) {
            }

            @Override
            public void onByte(File pdfFile, long total, long downloaded) {
                OnDownloadListener.super.onByte(pdfFile, total, downloaded);
            }

            // A failure is logged and shown as a toast, but the screen stays open, so the user can
            // tap download again.
            @Override
            public void onError(File pdfFile, Exception e) {
                LogUtils.d("下载失败：" + e.toString());
                ToastUtils.showShort("下载失败：" + e.getMessage());
            }

            @Override
            public void onComplete(File pdfFile) {
                if (pdfFile.exists()) {
                    ToastUtils.showShort("下载完成，已保存在：" + pdfFile.getPath() + "路径下");
                    LogUtils.d("下载完成，已保存在：" + pdfFile.getPath() + "路径下");
                }
                PdfReaderActivity.this.finish();
            }

            @Override
            public void onStart(File pdfFile) {
                // onStart and onEnd bracket the transfer, showing the progress bar and then hiding
                // it again.
                PdfReaderActivity.this.pdfLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd(File pdfFile) {
                PdfReaderActivity.this.pdfLoading.setVisibility(View.GONE);
            }
        }).start();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void loadPdfViewer(String url) {
        WebSettings settings = this.pdfReader.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        this.pdfReader.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        this.pdfReader.requestFocus();
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        this.pdfReader.addJavascriptInterface(new JsBridge(), "Android");
        this.pdfReader.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                return true;
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
            }
        });
        this.pdfReader.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Uri uri = Uri.parse(url);
                if ("file".equalsIgnoreCase(uri.getScheme()) && !isViewerUrl(url)) {
                    return true;
                }
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                // Records each page start so that JsBridge can check which page is currently
                // loading or showing.
                PdfReaderActivity.this.currentPageUrl = url;
                PdfReaderActivity.this.isFinishing();
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
            }
        });
        this.pdfReader.loadUrl("file:///android_asset/pdf.html?" + url);
    }

    @Override
    protected void initViews() {
        this.tvTitle.setText("PDF展示");
        this.imgRight.setVisibility(View.VISIBLE);
        this.imgRight.setImageResource(R.drawable.img_more);
        // getString returns null for a missing key, and string concatenation in loadPdfViewer
        // turns that null into the text "null" in the query.
        this.pdfUrl = getBundle().getString("pdf_url");
        loadPdfViewer(this.pdfUrl);
    }

    @OnClick({R.id.img_left, R.id.img_right})
    public void onClick(View view) {
        int id = view.getId();
        // The left icon closes the screen, the right icon downloads the PDF, and any other id is
        // ignored.
        if (id == R.id.img_left) {
            finish();
        } else {
            if (id != R.id.img_right) {
                return;
            }
            downloadPdf();
        }
    }

    @Override
    protected int setLayout(Bundle bundle) {
        return R.layout.activity_pdf_reader;
    }
}
