/*
 * Asks for consent in a centered popup whose text holds two click spans that open
 * AgreementActivity, one for the service terms and one for the privacy policy. The agree and
 * cancel buttons each dismiss the popup first and then call their listener when it is not null.
 */
package com.fendaren.yominote.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.fendaren.yominote.R;
import com.fendaren.yominote.ui.agreement.AgreementActivity;

public final class PrivacyDialog extends CenterPopupView {
    private final OnClickListener agreeListener;
    private final OnClickListener cancelListener;

    public PrivacyDialog(Context context, OnClickListener agreeListener, OnClickListener cancelListener) {
        super(context);
        this.agreeListener = agreeListener;
        this.cancelListener = cancelListener;
    }

    /**
     * The two openers differ only in the value stored under "_id", 1 here and 2 in
     * openPrivacyPolicy; the bundle is passed to AgreementActivity through ActivityUtils.
     */
    private static void openServiceTerms(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("_id", 1);
        ActivityUtils.startActivity(bundle, AgreementActivity.class);
    }

    private static void openPrivacyPolicy(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("_id", 2);
        ActivityUtils.startActivity(bundle, AgreementActivity.class);
    }

    /**
     * The popup is dismissed even when no listener was given, and the listener receives the button
     * view.
     */
    private static void onAgreeClick(PrivacyDialog dialog, View view) {
        dialog.dismiss();
        OnClickListener onClickListener = dialog.agreeListener;
        if (onClickListener == null) {
            return;
        }
        onClickListener.onClick(view);
    }

    private static void onCancelClick(PrivacyDialog dialog, View view) {
        dialog.dismiss();
        OnClickListener onClickListener = dialog.cancelListener;
        if (onClickListener == null) {
            return;
        }
        onClickListener.onClick(view);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_privacy;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        View contentView = findViewById(R.id.privacy_content);
        // Each setClickSpan applies to the text appended just before it, using the same color and
        // no underline; create() puts the built text into the TextView.
        SpanUtils.with((TextView) contentView).append("为了更好的保障您的个人权益，在您使用我们的产品之前，请您仔细阅读并充分理解").append("《服务条款》").setClickSpan(Color.parseColor("#078CE0"), false, view -> openServiceTerms(view)).append("和").append("《隐私政策》").setClickSpan(Color.parseColor("#078CE0"), false, view -> openPrivacyPolicy(view)).append("的全部内容后再点击同意。点击同意即代表您已阅读并接受全部条款。").create();
        findViewById(R.id.privacy_agree).setOnClickListener(view -> onAgreeClick(this, view));
        findViewById(R.id.privacy_cancel).setOnClickListener(view -> onCancelClick(this, view));
    }

    public final OnClickListener getAgreeListener() {
        return this.agreeListener;
    }

    public final OnClickListener getCancelListener() {
        return this.cancelListener;
    }
}
