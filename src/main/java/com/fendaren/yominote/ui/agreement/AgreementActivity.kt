/*
 * Shows either the service terms or the privacy policy in an AgentWeb view, chosen by the "_id"
 * extra. Both URLs are read lazily from MMKV. A custom WebViewClient watches page starts and link
 * navigations; whenever a URL begins with one of the stored addresses, it writes the matching
 * "is_read_privacy" or "is_read_service" flag to MMKV. The back key is first offered to AgentWeb,
 * so it can step back through web history before the activity closes.
 */
package com.fendaren.yominote.ui.agreement

import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebViewClient
import com.tencent.mmkv.MMKV
import com.fendaren.yominote.R
import com.fendaren.yominote.base.BaseActivity

class AgreementActivity : BaseActivity() {

    companion object

    @BindView(R.id.title_tv)
    lateinit var titleTv: TextView

    @BindView(R.id.container_view)
    lateinit var containerView: FrameLayout

    /**
     * Falls back to -1 when there is no bundle or the key is absent; initViews then closes the
     * screen.
     */
    private val typeId: Int by lazy { bundle?.getInt("_id", -1) ?: -1 }
    private val mmkv: MMKV by lazy { MMKV.defaultMMKV() }
    private val privacyUrl: String by lazy { mmkv.getString("WEB_URL_PRIVACY_KEY", "")!! }
    private val serviceUrl: String by lazy { mmkv.getString("WEB_URL_SERVICE_KEY", "")!! }

    private var agentWeb: AgentWeb? = null
    /**
     * In both callbacks the privacy prefix is tested first, so a URL that matches both prefixes
     * sets only the privacy flag.
     */
    private val webViewClient: WebViewClient = object : WebViewClient() {

        // Catches the first page loaded through go(), which shouldOverrideUrlLoading does not see.
        // Links opened inside the page are handled by the override below.
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            LogUtils.i("页面开始地址", url)
            if (url != null && url.startsWith(privacyUrl, ignoreCase = true)) {
                LogUtils.i("已经阅读隐私协议")
                mmkv.putBoolean("is_read_privacy", true)
            } else if (url != null && url.startsWith(serviceUrl, ignoreCase = true)) {
                LogUtils.i("已经阅读服务协议")
                mmkv.putBoolean("is_read_service", true)
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            LogUtils.i("页面加载地址", url)
            if (url.startsWith(privacyUrl, ignoreCase = true)) {
                LogUtils.i("已经阅读隐私协议")
                mmkv.putBoolean("is_read_privacy", true)
            } else if (url.startsWith(serviceUrl, ignoreCase = true)) {
                LogUtils.i("已经阅读服务协议")
                mmkv.putBoolean("is_read_service", true)
            }
            // Only records the read flags; the super implementation still decides whether the
            // WebView loads the URL.
            return super.shouldOverrideUrlLoading(view, url)
        }

    }

    override fun initViews() {
        // Returns right after finish so no web view is built without a valid type.
        if (typeId == -1) {
            finish()
            return
        }
        titleTv.text = if (typeId == 1) "服务条款" else "隐私政策"
        agentWeb = AgentWeb.with(this)//传入Activity
            .setAgentWebParent(containerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件
            .useDefaultIndicator()
            .createAgentWeb()
            .ready()
            .go(if (typeId == 2) privacyUrl else serviceUrl)

    }

    @OnClick(R.id.back_btn)
    fun onBackClick(view: View) {
        onBackPressed()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returns true when AgentWeb consumed the key, for example a back press that navigated to
        // the previous page. Otherwise the default handling runs.
        return if (agentWeb != null && agentWeb!!.handleKeyEvent(keyCode, event)) {
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun setLayout(savedInstanceState: Bundle?): Int = R.layout.activity_agreement

    override fun setStatusBar() {
        super.setStatusBar()
        // Keeps the navigation bar shown on top of the base status bar setup.
        BarUtils.setNavBarVisibility(this, true)
    }
}
