/*
 * Bottom popup that edits one shipping address kept in the default MMKV store under four keys:
 * mail_user_name, mail_user_phone, mail_user_local and mail_user_local_detail. onCreate fills the
 * form from those keys. The region row opens a city picker whose confirmed choice is written into
 * the region text. The confirm button validates every field before writing all four keys back and
 * dismissing. ProductCreateOrdersDialog reads the same keys, so renaming a key here means renaming
 * it there too.
 */
package com.fendaren.yominote.ui.store.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.popup.CityPickerPopup;
import com.tencent.mmkv.MMKV;
import com.fendaren.yominote.R;

import com.lxj.xpopupext.listener.CityPickerListener;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;

import toast.ToastUtil;

/**
 * Description: 收货地址表单展示类
 */
public class AddressFormDialog extends BottomPopupView {
    public AddressFormDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_store_orders_address_form;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // All three clickable views share onClick, which dispatches on the view id.
        findViewById(R.id.iv_close).setOnClickListener(this::onClick);
        findViewById(R.id.bt_confirm).setOnClickListener(this::onClick);
        findViewById(R.id.tv_address_select).setOnClickListener(this::onClick);
        // Missing keys default to an empty string, so a first-time user sees a blank form; the
        // stored region string is shown as it was saved and is not split back into parts.
        MMKV mmkv = MMKV.defaultMMKV();
        String mail_user_name = mmkv.getString("mail_user_name", "");
        String mail_user_phone = mmkv.getString("mail_user_phone", "");
        String mail_user_local = mmkv.getString("mail_user_local", "");
        String mail_user_local_detail = mmkv.getString("mail_user_local_detail", "");

        EditText textName = findViewById(R.id.et_user_name);
        EditText textPhone = findViewById(R.id.et_user_phone);
        TextView textLocal = findViewById(R.id.tv_address_select);
        EditText textDetail = findViewById(R.id.et_address_detail);

        textName.setText(mail_user_name);
        textPhone.setText(mail_user_phone);
        textLocal.setText(mail_user_local);
        textDetail.setText(mail_user_local_detail);
    }

    /**
     * Ids other than the three registered in onCreate fall through and do nothing.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) /*退出弹窗*/ {
            dismiss();
        } else if (id == R.id.bt_confirm) /*保存收货信息*/ {
            saveAddress();
        } else if (id == R.id.tv_address_select) /*选择地址*/ {
            showCityPicker();
        }
    }

    /**
     * Builds a new picker on every tap. Only onCityConfirm acts; a change or a cancel leaves the
     * region text as it was.
     */
    private void showCityPicker() {
        CityPickerPopup popup = new CityPickerPopup(getContext());
        popup.setCityPickerListener(new CityPickerListener() {
            @Override
            public void onCityConfirm(String province, String city, String county, View officeView) {
                TextView textLocal = findViewById(R.id.tv_address_select);
                // The region is kept as one space-joined string, e.g. province A, city B and
                // county C become "A B C". Nothing parses it later, so saveAddress only checks
                // that it is non-empty.
                textLocal.setText(province + " " + city + " " + county);
            }

            @Override
            public void onCityChange(String province, String city, String county) {

            }

            @Override
            public void onCancel() {

            }
        });
        new XPopup.Builder(getContext())
                .asCustom(popup)
                .show();
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast naming that
     * field, so nothing is persisted unless all four pass. The text is not trimmed, so a value of
     * only spaces counts as filled.
     */
    private void saveAddress() {
        EditText textName = findViewById(R.id.et_user_name);
        String name = textName.getText().toString();
        if (StringUtils.isEmpty(name)) {
            ToastUtil.show("请填写\"收货人\"");
            return;
        }
        EditText textPhone = findViewById(R.id.et_user_phone);
        String phone = textPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.show("请填写\"手机号\"");
            return;
        }
        // The phone must match the library's exact mobile-number pattern; e.g. a number with
        // dashes or a country prefix fails here even though it passed the emptiness check.
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtil.show("请填写正确的\"手机号\"");
            return;
        }
        TextView textLocal = findViewById(R.id.tv_address_select);
        String local = textLocal.getText().toString();
        if (StringUtils.isEmpty(local)) {
            ToastUtil.show("请选择\"所在地\"");
            return;
        }
        EditText textDetail = findViewById(R.id.et_address_detail);
        String detail = textDetail.getText().toString();
        if (StringUtils.isEmpty(detail)) {
            ToastUtil.show("请填写\"详细地址\"");
            return;
        }

        // to save
        MMKV mmkv = MMKV.defaultMMKV();
        // Written only after every check has passed, so this dialog never stores a partial
        // address.
        mmkv.putString("mail_user_name", name);
        mmkv.putString("mail_user_phone", phone);
        mmkv.putString("mail_user_local", local);
        mmkv.putString("mail_user_local_detail", detail);

        // Closing here, or through the close icon, fires the dismiss callback that the opening
        // dialog registers. That callback rereads these keys.
        dismiss();
    }

}
