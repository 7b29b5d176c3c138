/*
 * Receives the WeChat pay result intent, shows a loading dialog and passes the intent to the pay
 * handle. The handle reports cancel, error or success through the CallBack methods. Each of these
 * hides the dialog on the UI thread and finishes the activity. Only success posts a
 * ThirdPartyPayEvent tagged WeChat on EventBus. The app id and secret are checked before the lazy
 * handle is first used.
 */
package com.fendaren.yominote.wxapi

import android.os.Bundle
import com.fendaren.yominote.BuildConfig
import com.fendaren.yominote.R
import com.fendaren.yominote.base.BaseActivity
import com.fendaren.yominote.ui.login.ThirdPartyPayEvent
import com.fendaren.yominote.wxapi.tools.WXPayHandle
import com.fendaren.yominote.wxapi.tools.WeChatSdk
import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : BaseActivity(), WXPayHandle.CallBack {
    private val handle: WXPayHandle by lazy {
        WeChatSdk.getPayHandle(
            this,
            BuildConfig.WX_APP_ID
        )
    }

    override fun setLayout(savedInstanceState: Bundle?): Int {
        return R.layout.activity_just_lay
    }

    override fun initViews() {

        when {
            // Both values must be non-empty, although the pay handle is built from the app id
            // alone.
            !BuildConfig.WX_APP_ID.isNotEmpty() || !BuildConfig.WX_APP_SECRET.isNotEmpty() -> {
                showToast("还没设置WX_APP_ID 和 WX_APP_SECRET")
                finish()
                return
            }
        }
        // The dialog shown here is hidden by whichever of the three callbacks the handle invokes.
        showDialog()
        handle.handleIntent(intent, this)

    }

    /**
     * 微信第三方支付取消
     */
    override fun onCancel() {
        runOnUiThread {
            hideDialog()
            showToast("支付取消")
            finish()
        }
    }

    /**
     * 微信第三方支付错误
     */
    override fun onError(error: String?) {
        runOnUiThread {
            hideDialog()
            // A null error is shown as the text "null" by the string template.
            showToast("支付异常：$error")
            finish()
        }
    }

    /**
     * 微信第三方支付成功
     */
    override fun onSuccess() {
        runOnUiThread {
            hideDialog()
            payFinishEvent()
        }
    }

    private fun payFinishEvent() {
        // The event carries only the pay type, so subscribers must tie it to their own pending
        // order.
        EventBus.getDefault().post(ThirdPartyPayEvent(ThirdPartyPayEvent.PayType.WeChat))
        finish()
    }
}
