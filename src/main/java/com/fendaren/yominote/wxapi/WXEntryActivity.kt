/*
 * Receives the WeChat SDK callback intent and passes it to the login handle, which reports back
 * through this activity's listener methods. A successful authorization code is exchanged for the
 * WeChat user profile while a loading dialog shows. The profile is then posted on EventBus as a
 * ThirdPartyLoginEvent. Success, login failure and profile failure each end by finishing the
 * activity. Profile callbacks do their UI work through runOnUiThread.
 */
package com.fendaren.yominote.wxapi

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.fendaren.yominote.BuildConfig
import com.fendaren.yominote.R
import com.fendaren.yominote.base.BaseActivity
import com.fendaren.yominote.ui.login.ThirdPartyLoginEvent
import com.fendaren.yominote.wxapi.tools.WXLoginHandle
import com.fendaren.yominote.wxapi.tools.WeChatSdk
import com.fendaren.yominote.wxapi.tools.WeChatUserInfoUtils
import org.greenrobot.eventbus.EventBus

/**
 * desc   : 微信回调活动
 */
class WXEntryActivity : BaseActivity(), WXLoginHandle.OnWeChatLoginListener,
    WeChatUserInfoUtils.OnGetUserInfoListener {
    /**
     * Lazy, so the handle is not built when the config check in initViews finishes early.
     */
    private val handle: WXLoginHandle by lazy {
        WeChatSdk.getLoginHandle(
            this,
            BuildConfig.WX_APP_ID
        )
    }
    private val wxApiUtils: WeChatUserInfoUtils by lazy {
        WeChatUserInfoUtils(
            BuildConfig.WX_APP_ID,
            BuildConfig.WX_APP_SECRET
        )
    }

    override fun setLayout(savedInstanceState: Bundle?): Int {
        return R.layout.activity_just_lay
    }

    override fun initViews() {

        when {
            // The activity closes at once if either the app id or the secret is empty.
            !BuildConfig.WX_APP_ID.isNotEmpty() || !BuildConfig.WX_APP_SECRET.isNotEmpty() -> {
                showToast("还没设置WX_APP_ID 和 WX_APP_SECRET")
                finish()
                return
            }
        }

        // The handle calls onLoginSuccess or onLoginFailure on this activity.
        handle.handleIntent(intent, this)


    }

    /**
     * 微信第三方登录授权失败
     */
    override fun onLoginFailure(error: String?) {
        showToast(error)
        finish()
    }

    /**
     * 微信第三方登录授权成功
     * code  为授权成功后返回的一个参数，该code用以获取微信用户信息
     */
    override fun onLoginSuccess(code: String?) {
        LogUtils.i("微信登录得到校验 code")
        // The dialog is hidden in onFailure or onSuccess, once the profile request ends.
        showDialog()
        wxApiUtils.getUserInfo(code, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtils.i("处理返回结果 onNewIntent $intent")
        // A reused instance receives later callbacks here, and they go through the same handle.
        handle.handleIntent(intent, this)
    }

    /**
     * 获取微信用户信息失败
     */
    override fun onFailure(errorMsg: String) {
        runOnUiThread {
            hideDialog()
            showToast(errorMsg)
            finish()
        }
    }

    /**
     * 获取微信用户信息成功
     * 这里可以显示登录微信用户的个人信息，比如微信头像，昵称等等
     */
    override fun onSuccess(userInfo: WeChatUserInfoUtils.WeChatUserInfo) {
        runOnUiThread {
            hideDialog()
            registerOrLoginFromWx(userInfo)
        }
    }

    /**
     * The login itself happens in whatever subscribes to ThirdPartyLoginEvent. Sex is turned into
     * text by the template, so a value of 1 becomes "1".
     */
    private fun registerOrLoginFromWx(userInfo: WeChatUserInfoUtils.WeChatUserInfo) {


        // 登录
        EventBus.getDefault().post(
            ThirdPartyLoginEvent.ofWechat(
                userInfo.headimgurl, userInfo.nickname, "${userInfo.sex}",
                userInfo.openid, userInfo.unionid
            )
        )
        finish()
    }
}
