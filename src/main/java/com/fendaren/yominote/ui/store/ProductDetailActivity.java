/*
 * Shows one store product and runs its WeChat purchase. start passes the product id as the "_id"
 * extra, and initViews reads it back, closing the screen if it is missing. initViews then sets up
 * the banner and the list and loads the product: its cover and images fill the banner, and its
 * price, shop name and remark images fill the list. The buy button opens ProductCreateOrdersDialog
 * with the loaded price. An OrderParams event then creates a WeChat order whose number is kept in
 * orderNo, and a later WeChat ThirdPartyPayEvent queries that order's payment state.
 */
package com.fendaren.yominote.ui.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendaren.yominote.R;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;
import com.fendaren.yominote.base.BaseActivity;
import com.fendaren.yominote.http.api.store.CheckOrderPayGetApi;
import com.fendaren.yominote.http.api.store.OrderForWXPostApi;
import com.fendaren.yominote.http.api.store.ProductBean;
import com.fendaren.yominote.http.api.store.ProductDetailGetApi;
import com.fendaren.yominote.http.model.HttpCallBack;
import com.fendaren.yominote.http.model.HttpData;
import com.fendaren.yominote.ui.login.ThirdPartyPayEvent;
import com.fendaren.yominote.ui.store.dialog.ProductCreateOrdersDialog;
import com.fendaren.yominote.view.CustomImageViewerPopupView;
import com.fendaren.yominote.wxapi.tools.WXPayIntent;
import com.fendaren.yominote.wxapi.tools.WeChatSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.hjq.http.EasyHttp;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import adapter.ProductDetailAdapter;

import com.hjq.http.request.PostRequest;
import com.hjq.http.request.GetRequest;
import com.hjq.http.listener.OnHttpListener;

import order.OrderParams;

/**
 * 商品详情
 */
public class ProductDetailActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    public View mTitleLayout;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.banner_view)
    public BannerViewPager<String> mBannerView;
    @BindView(R.id.banner_indicator)
    public TextView mBannerIndicatorTv;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.bottom_buy_layout)
    public View mBottomBuyLayout;

    private ProductDetailAdapter adapter;

    // 商品id
    private long productId = -1L;
    // 商品售价
    private double price;
    // 订单号
    private String orderNo;

    /**
     * The extra key must stay "_id", the key initViews reads; a missing extra falls back to -1 and
     * closes the screen.
     */
    public static void start(Context context, long productId) {
        context.startActivity(new Intent(context, ProductDetailActivity.class)
                .putExtra("_id", productId));
    }

    @Override
    protected boolean enableEvent() {
        return true;
    }

    @Override
    protected int setLayout(Bundle savedInstanceState) {
        return R.layout.activity_store_product_detail;
    }

    /**
     * Makes the status bar fully transparent (alpha 0) and offsets mTitleLayout below it, so the
     * content can draw under the status bar; light mode switches to dark status bar icons.
     */
    @Override
    protected void setStatusBar() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, mTitleLayout);
        com.jaeger.library.StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void initViews() {
        mTvTitle.setText("商品详情");
        productId = getBundle().getLong("_id", -1L);
        // Returning here skips the banner, the adapter and the network setup, so no request goes
        // out with the -1 id.
        if (productId == -1L) {
            showToast("id 错误");
            finish();
            return;
        }
        initBanner();
        initAdapter();
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        // Only this first load shows the loading dialog; pull-to-refresh reloads through
        // reloadProduct without it.
        loadProduct(true);
    }

    private void initAdapter() {
        adapter = new ProductDetailAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 初始化轮播图
     */
    private void initBanner() {
        // Tying the banner to the activity lifecycle lets it pause and resume its looping. The
        // built-in indicator is hidden (8 is View.GONE) because mBannerIndicatorTv shows the
        // position as text instead.
        mBannerView.registerLifecycleObserver(getLifecycle())
                .setAdapter(new BaseBannerAdapter<String>() {
                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.banner_product_detail;
                    }

                    @Override
                    protected void bindData(BaseViewHolder<String> holder, String data, int position, int pageSize) {
                        // Each page's data is an image URL that Glide loads into banner_image.
                        ImageView imageView = (ImageView) holder.findViewById(R.id.banner_image);
                        Glide.with(imageView).load(data).into(imageView);
                    }
                }).setOnPageClickListener((view, i) -> {
                    // 显示大图
                    showImagePreview(view, mBannerView.getData().get(i));
                }).setIndicatorVisibility(8)
                .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        // Shows the 1-based position over the banner size; for example, position 0
                        // of three images gives "1 / 3".
                        mBannerIndicatorTv.setText(String.format(
                                Locale.CHINA, "%d / %d",
                                position + 1,
                                mBannerView.getData().size())
                        );
                    }
                }).create();
    }

    /**
     * reloadProduct loads without the dialog, and loadProduct's callbacks end the refresh
     * animation.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        reloadProduct();
    }

    /**
     * 创建微信支付订单
     *
     * @param orderData 订单数据
     */
    private void createWeChatOrder(OrderParams orderData) {
        LogUtils.i(orderData);
        // Joins the address region and its detail with a space and passes totalMoney for two
        // separate parameters of OrderForWXPostApi; the count, name and phone come from the same
        // OrderParams.
        PostRequest request = EasyHttp.post(this)
                .api(new OrderForWXPostApi(
                        orderData.receiverLocal + " " + orderData.receiverLocalDetail,
                        orderData.receiverName,
                        orderData.count,
                        orderData.receiverPhone,
                        productId,
                        orderData.totalMoney,
                        orderData.totalMoney
                ));
        request.request(new HttpCallBack<HttpData<WXPayIntent.IntentConfig>>(this) {
            @Override
            public void onFail(Exception e) {
                showToast("订单创建失败");
            }

            @Override
            public void onSucceed(HttpData<WXPayIntent.IntentConfig> result) {
                // On success the order number arrives in the response message and is kept in
                // orderNo for checkPaymentStatus. The payment config is then handed to the WeChat
                // SDK, with the app id from BuildConfig, to start payment.
                if (result.isOk()) {
                    orderNo = result.getMessage();
                    WXPayIntent.IntentConfig config = result.getResult();
                    WeChatSdk.getPayIntent(ProductDetailActivity.this, com.fendaren.yominote.BuildConfig.WX_APP_ID)
                            .intent(config);
                } else {
                    showToast("订单创建失败：" + result.getMessage());
                }
            }
        });
    }

    /**
     * 根据商品ID加载商品详情数据
     *
     * @param showDialog 是否显示异步对话框
     */
    private void loadProduct(boolean showDialog) {
        GetRequest request = EasyHttp.get(this)
                .api(new ProductDetailGetApi(productId));
        // Passing null instead of the activity is how the refresh path avoids the loading dialog.
        request.request(new HttpCallBack<HttpData<ProductBean>>(showDialog ? this : null) {
            @Override
            public void onFail(Exception e) {
                showToast("数据加载失败");
                // The banner and list keep their previous content because updateProduct is not
                // called, and any running pull-to-refresh ends as failed.
                mRefreshLayout.finishRefresh(false);
            }

            @Override
            public void onSucceed(HttpData<ProductBean> result) {
                // The refresh ends only after updateProduct, so the spinner stops once the new
                // data is in place.
                updateProduct(result.getResult());
                mRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 检查支付结果，并给予用户提示
     */
    private void checkPaymentStatus() {
        // Queries the orderNo set by createWeChatOrder; this runs only after a WeChat pay event.
        GetRequest sRequest = EasyHttp.get(this)
                .api(new CheckOrderPayGetApi(orderNo));
        // A plain OnHttpListener with no dialog; a failure is only logged.
        sRequest.request(new OnHttpListener<HttpData<CheckOrderPayGetApi.Result>>() {
            @Override
            public void onSucceed(HttpData<CheckOrderPayGetApi.Result> result) {
                // Shows 支付成功 only when the response is OK and tradeState equals "SUCCESS"; any
                // other state, or a response that is not OK, shows the server's message instead.
                ToastUtils.showLong(result.isOk() && result.getData()
                        .getTradeState()
                        .equals("SUCCESS") ? "支付成功" : result.getMessage());
            }

            @Override
            public void onFail(Exception e) {
                LogUtils.e("商品支付后查询状态接口失败，" + e.getMessage());
            }
        });
    }

    private void updateProduct(ProductBean productBean) {
        // A raw List lets header and image items of different types share one list for the
        // adapter.
        List modelList = new ArrayList<>();
        String[] images = productBean.getImage();
        // A null image array becomes empty, so the banner still gets the cover.
        if (images == null) {
            images = new String[0];
        }
        // 配置轮播图
        mBannerView.refreshData(java.util.Arrays.asList((String[]) com.blankj.utilcode.util.ArrayUtils.add(images, 0, productBean.getCover())));
        // The banner holds the cover first, then the images: cover C with [A, B] gives [C, A, B],
        // so the indicator counts 3. The indicator is made visible now that the banner has data.
        mBannerIndicatorTv.setVisibility(View.VISIBLE);
        // Kept for showCreateOrderDialog, which passes it to the order dialog.
        price = productBean.getPrice();
        // 配置 RecyclerView
        modelList.add(new ProductDetailAdapter.HeaderItem(
                productBean.getPrice(), productBean.getShopName()));
        String[] remarkImages = productBean.getRemarkImg();
        // Without remark images, the list holds only the header item.
        if (remarkImages != null) {
            for (String it : remarkImages) {
                modelList.add(new ProductDetailAdapter.ImageItem(it));
            }
        }
        adapter.submitList(modelList);
        // The buy bar is made visible only after a product loads, which is also when price gets
        // set.
        mBottomBuyLayout.setVisibility(View.VISIBLE);
    }

    private void reloadProduct() {
        loadProduct(false);
    }

    /**
     * 显示大图
     *
     * @param imageView 当前被点击的 ImageView
     * @param url       图片地址
     */
    public void showImagePreview(View imageView, String url) {
        // Only an ImageView can be the popup's source view, so clicks on other views are ignored.
        if (!(imageView instanceof ImageView)) {
            return;
        }
        // setAutoPlay(true) and startLoop() in the popup callback below reverse these two calls.
        mBannerView.setAutoPlay(false);
        mBannerView.stopLoop();
        // The viewer opens from the clicked image, hides its save button and loads images through
        // Glide.
        ImageViewerPopupView viewerPopupView = new CustomImageViewerPopupView(this)
                .setSingleSrcView(((ImageView) imageView), url)
                .isShowSaveButton(false)
                .setXPopupImageLoader(new com.lxj.xpopup.util.SmartGlideImageLoader());
        // When the viewer is dismissed, autoplay is turned back on and the loop restarts.
        new XPopup.Builder(this)
                .setPopupCallback(new com.lxj.xpopup.interfaces.SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        mBannerView.setAutoPlay(true);
                        mBannerView.startLoop();
                    }
                }).asCustom(viewerPopupView).show();
    }

    /**
     * Passes the loaded price to the dialog; isDestroyOnDismiss makes each open build a fresh
     * dialog.
     */
    public void showCreateOrderDialog() {
        new XPopup.Builder(this)
                .animationDuration(800)
                .isDestroyOnDismiss(true)
                .asCustom(new ProductCreateOrdersDialog(this, price))
                .show();
    }

////////////////////////////////// 微信支付 //////////////////////////////////

    /**
     * 收到下单命令，开启支付前置操作，创建订单，发送支付参数
     *
     * @param paymentParams 支付参数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrdersInfoEvent(OrderParams paymentParams) {
        // 创建支付订单，发送给客户端支付信息
        createWeChatOrder(paymentParams);
    }

    /**
     * Only WeChat results trigger a status check, which relies on orderNo from an earlier
     * createWeChatOrder in this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThirdPartyPayEvent(ThirdPartyPayEvent payEvent) {
        if (payEvent.payType == ThirdPartyPayEvent.PayType.WeChat) {
            checkPaymentStatus();
        }
    }

////////////////////////////////// 点击事件 //////////////////////////////////

    @OnClick({
            // Both views route to onViewClick, which tells them apart by view id.
            R.id.img_left,
            R.id.create_orders_btn,
    })
    public void onViewClick(View view) {
        if (view.getId() == R.id.img_left) {
            onBackPressed();
        } else if (view.getId() == R.id.create_orders_btn) {
            showCreateOrderDialog();
        }
    }
}
