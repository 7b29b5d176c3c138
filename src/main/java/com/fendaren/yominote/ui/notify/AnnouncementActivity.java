/*
 * Shows an announcement in a web screen built on BaseWebActivity. Callers hand a string to start()
 * or Companion.launch(), which store it in the in-memory CacheMemoryUtils cache rather than in the
 * Intent, then start the activity. The base class later calls getUrl() to read the string back and
 * getWebParent() to get the frame layout that will hold the page. The title and container views
 * are assigned by AnnouncementActivity_ViewBinding.
 */
package com.fendaren.yominote.ui.notify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.CacheMemoryUtils;

import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseWebActivity;

/**
 描述：   公告详情
 */
public final class AnnouncementActivity extends BaseWebActivity{

    /**
     * Holds the launch helper; start() forwards to it, so both entry points behave the same.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion{
        private Companion(){

        }

        /**
         * The string goes through the CacheMemoryUtils cache under "cache_announcement_data", not an Intent
         * extra. getUrl() reads the same key, so both keys must match. A later launch overwrites
         * the value for any screen still open.
         */
        public final void launch(final Context context, final String data){
            CacheMemoryUtils.getInstance().put("cache_announcement_data",data);
            context.startActivity(new Intent(context,AnnouncementActivity.class));
        }
    }

    /**
     * Static entry point that does nothing but call Companion.launch().
     */
    public static final void start(final Context context,final String data) {
        Companion.launch(context,data);
    }

    @BindView(R.id.title_tv)
    public TextView titleTv;

    @Override
    protected int setLayout(final Bundle savedInstanceState) {
        return R.layout.activity_announcement;
    }

    @Override
    protected void initViews() {
        getTitleView().setText("消息详情");
        // The back icon closes this screen.
        findViewById(R.id.back_iv).setOnClickListener(view -> finish());
    }

    @Override
    protected String getUrl() {
        // This returns null if nothing has been cached under the key yet; launch() always stores a
        // String there, which the cast relies on.
        return (String) CacheMemoryUtils.getInstance().get("cache_announcement_data");
    }

    @Override
    protected FrameLayout getWebParent() {
        // Hands the bound container_fl frame to the base class as the parent for the web content.
        return getContainerView();
    }

    public final TextView getTitleView() {
        return this.titleTv;
    }

    public final FrameLayout getContainerView() {
        return this.containerView;
    }

    @BindView(R.id.container_fl)
    public FrameLayout containerView;
}
