/*
 * Carries the result of a third-party login (only WeChat has a factory) as one object. It holds
 * the provider type plus the account id, display name, avatar URL, token and secret that the
 * provider returned.
 */
package com.fendaren.yominote.ui.login;

public class ThirdPartyLoginEvent {
    final LoginType loginType;
    public String openId;
    public String nickname;
    public String token;
    public String avatarUrl;
    public String secret;

    /**
     * The parameter order puts avatarUrl before token, unlike the field order. Callers passing
     * arguments by position must follow this signature.
     */
    public ThirdPartyLoginEvent(LoginType loginType, String openId, String nickname, String avatarUrl,  String token, String secret) {
        this.loginType = loginType;
        this.openId = openId;
        this.nickname = nickname;
        this.token = token;
        this.avatarUrl = avatarUrl;
        this.secret = secret;
    }

    public static ThirdPartyLoginEvent ofWechat(String openId, String nickname, String avatarUrl, String token, String secret) {
        return new ThirdPartyLoginEvent(LoginType.wechat, openId, nickname, avatarUrl, token, secret);
    }

    /**
     * Package-private, so only code in this package can name a login type. Here ofWechat is the
     * only factory, and it supplies wechat.
     */
    enum LoginType {
        wechat, none
    }

}
