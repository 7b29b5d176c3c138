/*
 * Trades a third-party login event for an access token and then loads the user.
 * handleThirdPartyLogin posts the event's fields, saves the returned token through UserDataHelper,
 * and calls getUserInfo only after the token is saved.
 */
package login;

import com.fendaren.yominote.base.BaseActivity;
import com.fendaren.yominote.http.api.login.WeChatRegisterOrLoginApi;
import com.fendaren.yominote.http.model.HttpCallBack;
import com.fendaren.yominote.http.model.HttpData;
import com.fendaren.yominote.ui.login.ThirdPartyLoginEvent;
import com.fendaren.yominote.utils.data.UserDataHelper;
import com.hjq.http.EasyHttp;

/**
 * 登录页基类：第三方（微信）登录的结果在此换取登录凭证，再请求用户信息
 */
public abstract class LoginBaseActivity extends BaseActivity {

    protected void handleThirdPartyLogin(ThirdPartyLoginEvent event) {
        // The event carries the WeChat fields in the order WXEntryActivity posts them (as in SettingActivity's bind).
        EasyHttp.post(this)
                .api(new WeChatRegisterOrLoginApi(event.openId, event.nickname, event.token, event.avatarUrl, event.secret))
                .request(new HttpCallBack<HttpData<WeChatRegisterOrLoginApi.Result>>(this) {
                    @Override
                    public void onSucceed(HttpData<WeChatRegisterOrLoginApi.Result> data) {
                        // A reply counts as a login only when it is marked successful, its code is
                        // 200 and it has a result. Any other reply shows the server's message and
                        // saves nothing.
                        if (data.isSuccess() && data.getCode() == 200 && data.getResult() != null) {
                            UserDataHelper.setAccessToken(data.getResult().getToken());
                            getUserInfo();
                        } else {
                            showToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failed request shows the exception message as a toast and changes no
                        // stored data.
                        showToast(e.getMessage());
                    }
                });
    }
}
