/*
 * Drives the store screens under Robolectric against the in-process test server: the product grid
 * and its paging, the product detail, the order and address dialogs, the WeChat Pay round trip and
 * the purchase history. Products are read from the server's "store.products" map and orders from
 * its "store.orders" list, so each check compares a screen with the stored data. The WeChat app is
 * played by sending SDK messages to WXPayEntryActivity, and extra orders are posted straight to
 * the order/add route over HTTP with the current token. The delivery address lives under four MMKV
 * keys, which tests clear or fill before ordering.
 */
package com.fendaren.yominote.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fendaren.yominote.R;
import com.fendaren.yominote.Screens;
import com.fendaren.yominote.http.api.store.ProductBean;
import com.fendaren.yominote.utils.data.UserDataHelper;
import com.fendaren.yominote.view.CustomImageViewerPopupView;
import com.fendaren.yominote.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StoreRoutes;

public class StoreTest extends Screens {
    /** Mine's store: the product grid pages through the server's list (pulled up; pulled down it starts over), a product opens its detail, the other tab shows purchases. */
    @Test
    public void storeHomeListsProductsByPage() throws Exception {
        // Each test signs in with its own number.
        signIn("13800001601");
        StoreMainActivity a = open(StoreMainActivity.class);
        // The first page fragment, then the first product-type list inside it, are both found by
        // the tag "f0".
        Fragment home = a.getSupportFragmentManager().findFragmentByTag("f0");
        ProductTypeListFragment list = (ProductTypeListFragment) home.getChildFragmentManager().findFragmentByTag("f0");
        RecyclerView grid = list.mRecyclerView;
        // The first page is expected to hold 10 products.
        waitFor(() -> grid.getAdapter().getItemCount() == 10);
        List<JsonObject> products = products();
        assertEquals(products.get(0).get("shopName").getAsString(), shown(grid, 0).getShopName());
        settled(list.mRefreshLayout).autoLoadMore();
        // One load-more is expected to bring the rest. Since index 11 is read below, the server
        // must hold at least 12 products.
        waitFor(() -> grid.getAdapter().getItemCount() == products.size());
        // Position 11 matches the server's product 11, so paging keeps the server's order.
        assertEquals(products.get(11).get("id").getAsLong(), shown(grid, 11).getId());
        // A pull-down starts over, back to the first 10.
        settled(list.mRefreshLayout).autoRefresh();
        waitFor(() -> grid.getAdapter().getItemCount() == 10);
        // Scrolls to the top so that position 0 has a bound view holder to click.
        grid.scrollToPosition(0);
        idle();
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = started();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(products.get(0).get("id").getAsLong(), detail.getLongExtra("_id", -1));
        // Taps the fourth child of the bottom bar, which is expected to switch to page 1, the
        // purchases.
        click(a.mBottomNavLayout.getChildAt(3));
        assertEquals(1, a.mViewPager.getCurrentItem());
        assertEquals("购买记录", a.mTvTitle.getText().toString());
    }

    /** The detail shows the cover and images in the banner, price and name, the remark images; a tap on the banner enlarges it; buy opens the order form. */
    @Test
    public void productDetailShowsImagesAndBuy() {
        signIn("13800001602");
        JsonObject p = products().get(0);
        ProductDetailActivity a = openProduct(p);
        // The banner holds three images, with the cover first.
        assertEquals(3, a.mBannerView.getData().size());
        assertEquals(p.get("cover").getAsString(), a.mBannerView.getData().get(0));
        assertEquals("1 / 3", a.mBannerIndicatorTv.getText().toString());
        // One row plus one per remark image.
        assertEquals(1 + p.getAsJsonArray("remarkImg").size(), a.mRecyclerView.getAdapter().getItemCount());
        assertEquals(p.get("shopName").getAsString(), ((TextView) a.findViewById(R.id.item_product_name)).getText().toString());
        click(a.findViewById(R.id.banner_image));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The enlarged image is the popup view placed as the dialog's content root.
        assertTrue(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0) instanceof CustomImageViewerPopupView);
        ShadowDialog.getLatestDialog().dismiss();
        click(a, R.id.create_orders_btn);
        // The price is shown to two decimals. Example: 9.9 is shown as "9.90".
        assertEquals("下单(¥" + String.format("%.2f", p.get("price").getAsDouble()) + ")", ((TextView) dialogView(R.id.bt_submit)).getText().toString());
    }

    /** The order form: the address is typed once (kept in MMKV), the quantity raised; the order the server stores is the one asked for. */
    @Test
    public void orderWithAddressAndQuantity() {
        long uid = signIn("13800001603");
        // Clears any stored address, so the form starts empty and the typed one is what gets
        // saved.
        clearAddress();
        JsonObject p = products().get(1);
        ProductDetailActivity a = openProduct(p);
        click(a, R.id.create_orders_btn);
        // Kept while the order dialog is the latest one shown. The later dialogs become the
        // latest, and these views are used after they close.
        View submit = dialogView(R.id.bt_submit);
        TextView address = (TextView) dialogView(R.id.tv_address);
        // One tap on increase raises the quantity from 1 to 2, as checked in the stored order.
        click(dialogView(R.id.iv_increase));
        click(address);
        typeIn(R.id.et_user_name, "张三");
        typeIn(R.id.et_user_phone, "13912345678");
        typeIn(R.id.et_address_detail, "文三路1号");
        // Kept before the region picker opens over the address dialog.
        View save = dialogView(R.id.bt_confirm);
        click(dialogView(R.id.tv_address_select));
        // The region picker's three text fields, in order: province, city, district.
        List<EditText> region = all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class);
        region.get(0).setText("浙江省");
        region.get(1).setText("杭州市");
        region.get(2).setText("西湖区");
        click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        click(save);
        // The summary joins the region with spaces, then adds the consignee and phone lines.
        assertEquals("收货地:浙江省 杭州市 西湖区\n收货人:张三\n手机号:13912345678", address.getText().toString());
        assertEquals("张三", MMKV.defaultMMKV().getString("mail_user_name", ""));
        click(submit);
        // WeChat is not installed here, yet the order is expected to be stored already.
        waitForToast("没有安装微信");
        JsonObject o = orders(uid).get(0);
        assertEquals(p.get("id").getAsLong(), o.get("skuid").getAsLong());
        assertEquals(2, o.get("num").getAsInt());
        // The sum is the price times 2, compared within 0.001.
        assertEquals(p.get("price").getAsDouble() * 2, o.get("sumprice").getAsDouble(), 0.001);
        // "addess" is the key as the server stores it. The value is the region followed by the
        // street detail.
        assertEquals("浙江省 杭州市 西湖区 文三路1号", o.get("addess").getAsString());
        assertEquals("张三", o.get("consignee").getAsString());
        assertEquals(0, o.get("status").getAsInt());
    }

    /** The pay request built from the order reaches the WeChat app, which answers; the screen asks the server: cancelled, then unpaid, then paid once WeChat Pay told the server. */
    @Test
    public void weChatPayIsCheckedWithTheServer() throws Exception {
        long uid = signIn("13800001604");
        // Fills in an address so the submit passes the address check.
        putAddress();
        ProductDetailActivity a = openProduct(products().get(2));
        click(a, R.id.create_orders_btn);
        // Must come before the submit, so that the pay request goes to WeChat instead of the
        // not-installed toast.
        installWeChat();
        click(dialogView(R.id.bt_submit));
        // The started intent targets WeChat's package and carries the PayReq in its extras.
        Intent sent = started();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        PayReq req = new PayReq();
        req.fromBundle(sent.getExtras());
        JsonObject order = orders(uid).get(0);
        assertEquals(order.get("prepayId").getAsString(), req.prepayId);
        assertEquals(com.fendaren.yominote.BuildConfig.WX_APP_ID, req.appId);
        // The order number is kept so the server side can be marked paid later.
        String no = order.get("outTradeNo").getAsString();
        weChatAnswers(PayResp.ErrCode.ERR_USER_CANCEL);
        waitForToast("支付取消");
        // WeChat reports success, but the server has not been told yet, so the order shows as
        // unpaid.
        weChatAnswers(PayResp.ErrCode.ERR_OK);
        waitFor(() -> "订单未支付".equals(shownText()));
        // Plays WeChat Pay telling the server. The next success answer should then show paid.
        StoreRoutes.markPaid(server, no, uid);
        weChatAnswers(PayResp.ErrCode.ERR_OK);
        waitFor(() -> "支付成功".equals(shownText()));
    }

    /** The purchases tab lists the user's own orders, newest first, with their pay state; pulled down it reloads, pulled up it pages. */
    @Test
    public void ordersHistoryShowsTheUsersOrders() throws Exception {
        long uid = signIn("13800001605");
        List<JsonObject> products = products();
        // Returns the order number, used to mark this first order paid.
        String first = addOrder(products.get(3), 1);
        addOrder(products.get(4), 3);
        StoreRoutes.markPaid(server, first, uid);
        // A second user places an order that must not appear in the first user's history.
        signIn("13800001606");
        addOrder(products.get(5), 1);
        // Switches back to the first user's token, since signIn replaced it.
        UserDataHelper.setAccessToken(server.newToken(uid));
        StoreMainActivity a = open(StoreMainActivity.class);
        click(a.mBottomNavLayout.getChildAt(3));
        OrdersHistoryFragment history = (OrdersHistoryFragment) a.getSupportFragmentManager().findFragmentByTag("f1");
        // The history's list exists only once its view is built, hence the null check.
        waitFor(() -> history.mRecyclerView != null && history.mRecyclerView.getAdapter().getItemCount() == 2);
        RecyclerView list = history.mRecyclerView;
        // The newest is the second order, for product 4 with quantity 3.
        View newest = list.findViewHolderForAdapterPosition(0).itemView, oldest = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(products.get(4).get("shopName").getAsString(), text(newest, R.id.item_product_name));
        assertEquals("x3", text(newest, R.id.item_product_number));
        assertEquals("未支付", text(newest, R.id.item_orders_state));
        assertEquals("已支付", text(oldest, R.id.item_orders_state));
        assertEquals(View.GONE, history.mEmptyView.getVisibility());
        click(newest);
        assertEquals(OrdersDetailActivity.class.getName(), started().getComponent().getClassName());
        // Nine more orders make 2 + 9 = 11. A refresh should show one page of 10, and a load-more
        // the 11th.
        for (int i = 0; i < 9; i++) addOrder(products.get(6), 1);
        settled(history.mRefreshLayout).autoRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        settled(history.mRefreshLayout).autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    /** What the order forms check: an address is needed before ordering, and each address field must be filled (phone well-formed); an unknown product fails to load. */
    @Test
    public void orderFormsCheckTheirFields() {
        signIn("13800001607");
        clearAddress();
        ProductDetailActivity a = openProduct(products().get(0));
        click(a, R.id.create_orders_btn);
        View submit = dialogView(R.id.bt_submit);
        // With no stored address, submit is refused.
        click(submit);
        assertEquals("配送信息不完整", toast());
        click(dialogView(R.id.tv_address));
        click(dialogView(R.id.bt_confirm));
        // Confirming the empty address form names the first missing field. Each fill below moves
        // the message to the next field: consignee, phone, phone format, region, detail.
        assertEquals("请填写\"收货人\"", toast());
        typeIn(R.id.et_user_name, "李四");
        click(dialogView(R.id.bt_confirm));
        assertEquals("请填写\"手机号\"", toast());
        // Five digits are not a well-formed phone number.
        typeIn(R.id.et_user_phone, "12345");
        click(dialogView(R.id.bt_confirm));
        assertEquals("请填写正确的\"手机号\"", toast());
        typeIn(R.id.et_user_phone, "13912345678");
        click(dialogView(R.id.bt_confirm));
        assertEquals("请选择\"所在地\"", toast());
        ((TextView) dialogView(R.id.tv_address_select)).setText("浙江省 杭州市 西湖区");
        click(dialogView(R.id.bt_confirm));
        assertEquals("请填写\"详细地址\"", toast());
        // None of the confirms passed, so nothing was saved to MMKV.
        assertEquals("", MMKV.defaultMMKV().getString("mail_user_name", ""));
        // Opens a product id that the store is expected not to know, so the load fails.
        open(ProductDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("_id", 1L));
        waitForToast("数据加载失败");
    }

    private long signIn(String phone) {
        long uid = server.newUser(phone).get("userId").getAsLong();
        UserDataHelper.setAccessToken(server.newToken(uid));
        return uid;
    }

    @SuppressWarnings("unchecked")
    private List<JsonObject> products() {
        // A copy of the map's values in its iteration order. Tests compare index i here with grid
        // position i.
        return new ArrayList<>(((Map<Long, JsonObject>) server.state.get("store.products")).values());
    }

    /** The user's orders on the server, newest first. */
    @SuppressWarnings("unchecked")
    private List<JsonObject> orders(long uid) {
        List<JsonObject> mine = new ArrayList<>();
        // Inserting each match at the front reverses the stored order. Example: stored A, B, C
        // gives C, B, A.
        for (JsonObject o : (List<JsonObject>) server.state.get("store.orders")) if (o.get("userId").getAsLong() == uid) mine.add(0, o);
        return mine;
    }

    /** An order placed as the app places it (order/add), by the signed-in user; returns its number. */
    private String addOrder(JsonObject product, int num) throws Exception {
        // Posts to the server as the signed-in user, using the token now held in UserDataHelper.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "hebccc-cloud-shop/order/add").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("X-Access-Token", UserDataHelper.getAccessToken());
        // The body is built by hand. product.get("id") prints as a bare JSON number.
        c.getOutputStream().write(("{\"skuid\":" + product.get("id") + ",\"num\":" + num
                + ",\"consignee\":\"张三\",\"addess\":\"杭州\",\"phone\":\"13912345678\"}").getBytes(StandardCharsets.UTF_8));
        // The order number is the response's "message" field. HttpURLConnection's getInputStream
        // throws on an error status.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("message").getAsString();
    }

    private ProductDetailActivity openProduct(JsonObject p) {
        ProductDetailActivity a = open(ProductDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("_id", p.get("id").getAsLong()));
        // The buy bar turns visible once the product has loaded.
        waitFor(() -> a.mBottomBuyLayout.getVisibility() == View.VISIBLE);
        return a;
    }

    /** The WeChat app hands its pay answer to the app's WXPayEntryActivity, the way the SDK delivers it. */
    private void weChatAnswers(int errCode) throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        // The target class is named explicitly, so the answer goes to the pay entry screen.
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + com.fendaren.yominote.BuildConfig.WX_APP_ID;
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Activity entry = next();
        // Waits until the entry screen finishes, by which point the answer has been handled.
        waitFor(entry::isFinishing);
    }

    private static void clearAddress() {
        // The four keys that make up the stored delivery address.
        for (String k : new String[]{"mail_user_name", "mail_user_phone", "mail_user_local", "mail_user_local_detail"})
            MMKV.defaultMMKV().removeValueForKey(k);
    }

    private static void putAddress() {
        MMKV.defaultMMKV().putString("mail_user_name", "王五").putString("mail_user_phone", "13912345678")
                .putString("mail_user_local", "浙江省 杭州市 西湖区").putString("mail_user_local_detail", "文三路2号");
    }

    /** The layout once its last load's finish (300 ms, then the header or footer closing) has played, as a user pulls it again. */
    private static SmartRefreshLayout settled(SmartRefreshLayout layout) {
        // Runs the main looper one second ahead, past the load-finish delay and the closing
        // animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return layout;
    }

    private static ProductBean shown(RecyclerView grid, int i) {
        return ((adapters.ProductAdapter) grid.getAdapter()).getItem(i);
    }

    /** The latest toast's text, also when the toast shows its own view (utilcode's ToastUtils). */
    private static String shownText() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // Uses the toast's own text views when it has a custom view. Otherwise it falls back to
        // the plain toast text.
        List<TextView> texts = t == null || t.getView() == null ? new ArrayList<>() : all(t.getView(), TextView.class);
        return texts.isEmpty() ? toast() : texts.get(0).getText().toString();
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void typeIn(int id, String text) {
        ((TextView) dialogView(id)).setText(text);
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private static View byText(View root, String text) {
        // Returns the first match in depth-first order, or null.
        for (TextView t : all(root, TextView.class)) if (text.contentEquals(t.getText())) return t;
        return null;
    }

    private static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root itself is included, and children follow in depth-first pre-order.
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(all(((ViewGroup) root).getChildAt(i), type));
        return found;
    }
}
