/*
 * Carries which payment provider an event concerns, fixed at construction.
 */
package com.fendaren.yominote.ui.login;

public class ThirdPartyPayEvent {
    public final PayType payType;

    public ThirdPartyPayEvent(PayType payType) {
        this.payType = payType;
    }

    public enum PayType {WeChat, None}
}
