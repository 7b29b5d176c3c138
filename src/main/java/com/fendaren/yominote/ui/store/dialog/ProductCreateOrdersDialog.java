/*
 * Bottom popup for ordering one product at a fixed unit price. The user sets a quantity, reviews
 * the shipping address read from the default MMKV store, and submits. The quantity buttons go
 * through setOrdersNumber, which keeps the count at one or more and refreshes both the quantity
 * and the total shown on the submit button. Tapping the address opens AddressFormDialog and
 * redraws the summary when that dialog closes. Submitting rereads the four address keys into
 * fields, dismisses the popup, and only then posts an OrderParams event on the default EventBus.
 */
package com.fendaren.yominote.ui.store.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.mmkv.MMKV;
import com.fendaren.yominote.R;

import com.lxj.xpopup.interfaces.SimpleCallback;

import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import order.OrderParams;

import toast.ToastUtil;

/**
 * Description: 商品订单编辑展示类
 */
public class ProductCreateOrdersDialog extends BottomPopupView {

    /**
     * Both views are looked up in onCreate and used by setOrdersNumber, so setOrdersNumber must
     * not run before onCreate.
     */
    private TextView quantityView;
    private TextView submitView;

    /**
     * Unit price from the constructor; every total is this value times ordersNumber.
     */
    private final double price;
    /**
     * 订单数量
     */
    private int ordersNumber = 1;

    /**
     * Filled by loadAndValidateAddress just before dismissal and read by submitOrder. They stay
     * null until a submit attempt passes the address check.
     */
    private String receiverName;
    private String receiverPhone;
    private String receiverLocal;
    private String receiverLocalDetail;

    public ProductCreateOrdersDialog(Context context, double price) {
        super(context);
        this.price = price;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_store_orders_create;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.iv_decrease).setOnClickListener(this::onClick);
        findViewById(R.id.iv_increase).setOnClickListener(this::onClick);
        findViewById(R.id.tv_address).setOnClickListener(this::onClick);
        submitView = findViewById(R.id.bt_submit);
        submitView.setOnClickListener(this::onClick);
        quantityView = findViewById(R.id.tv_quantity);
        // Starts the count at one and writes the first total, e.g. a price of 9.9 shows 9.90 on
        // the button.
        setOrdersNumber(1);
        updateAddressText();
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_decrease) /*订单数量减少*/ {
            // Decreasing from 1 asks for 0, which setOrdersNumber ignores, so the count stays at
            // 1.
            setOrdersNumber(ordersNumber - 1);
        } else if (id == R.id.iv_increase) /*订单数量增加*/ {
            setOrdersNumber(ordersNumber + 1);
        } else if (id == R.id.tv_address) /*编辑收货地址*/ {
            showAddressForm();
        } else if (id == R.id.bt_submit) /*确认下单*/ {
            confirmOrder();
        }
    }

    /**
     * The event is posted from the dismiss-completion callback, so subscribers act only after this
     * popup has gone.
     */
    private void confirmOrder() {
        // 检测地址信息是否填写
        if (!loadAndValidateAddress()) {
            return;
        }

        // 关闭弹窗后提交订单
        dismissWith(this::submitOrder);
    }

    /**
     * Reads the address fresh from storage rather than from the summary text, because the form may
     * have changed it since. Any empty key aborts with a toast. The receiver fields are set before
     * the count check. setOrdersNumber never stores a count below 1.
     */
    private boolean loadAndValidateAddress() {
        MMKV mmkv = MMKV.defaultMMKV();
        String name = mmkv.getString("mail_user_name", "");
        String phone = mmkv.getString("mail_user_phone", "");
        String local = mmkv.getString("mail_user_local", "");
        String detail = mmkv.getString("mail_user_local_detail", "");
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(phone) || StringUtils.isEmpty(local) || StringUtils.isEmpty(detail)) {
            ToastUtil.show("配送信息不完整");
            return false;
        }
        this.receiverName = name;
        this.receiverPhone = phone;
        this.receiverLocal = local;
        this.receiverLocalDetail = detail;
        if (ordersNumber <= 0) {
            ToastUtil.show("请增加购买数量");
            return false;
        }
        return true;
    }

    /**
     * Builds the event from the fields captured during validation. The total is recomputed as a
     * raw double without the two-decimal formatting used on the button; e.g. 3 × 9.9 is not
     * rounded here.
     */
    private void submitOrder() {
        // 下单
        OrderParams params = new OrderParams();
        int orderNum = this.ordersNumber;
        params.count = orderNum;

        params.receiverName = this.receiverName;
        params.receiverLocal = this.receiverLocal;
        params.receiverLocalDetail = this.receiverLocalDetail;
        params.receiverPhone = this.receiverPhone;

        params.commodityPrice = this.price;
        double total = orderNum * this.price;
        params.totalMoney = total;

        EventBus.getDefault().post(params);
    }

    /**
     * Opens a fresh AddressFormDialog each time. onDismiss runs whether the dialog closed by
     * saving or by the close icon, so the summary is reread either way and shows only what was
     * stored.
     */
    private void showAddressForm() {
        BasePopupView popupView = new XPopup.Builder(getContext())
                .animationDuration(800)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView basePopupView) {
                        updateAddressText();
                    }
                }).asCustom(new AddressFormDialog(getContext()));
        popupView.show();
    }

    /**
     * Shows the region, receiver and phone on three lines. When nothing is stored, each label is
     * followed by an empty value.
     */
    private void updateAddressText() {
        MMKV mmkv = MMKV.defaultMMKV();
        String name = mmkv.getString("mail_user_name", "");
        String phone = mmkv.getString("mail_user_phone", "");
        String local = mmkv.getString("mail_user_local", "");
        String detail = mmkv.getString("mail_user_local_detail", "");
        TextView textView = findViewById(R.id.tv_address);
        textView.setText(String.format("收货地:%s\n收货人:%s\n手机号:%s", local, name, phone));
    }


    /**
     * Values of zero or less are ignored, leaving the count and both labels unchanged. The total
     * is formatted to two decimals, e.g. 2 × 12.5 shows 25.00.
     */
    private void setOrdersNumber(int ordersNumber) {
        if (ordersNumber <= 0) {
            return;
        }
        this.ordersNumber = ordersNumber;
        quantityView.setText(String.valueOf(ordersNumber));
        double total = ordersNumber * price;
        submitView.setText(String.format("下单(¥%s)", NumberUtils.format(total, 2)));
    }
}
