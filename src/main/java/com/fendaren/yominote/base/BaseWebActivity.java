/*
 * Places an AgentWeb page with the default progress indicator inside the subclass's FrameLayout,
 * turns zoom off, and loads getUrl when it is not null.
 */
package com.fendaren.yominote.base;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.just.agentweb.AgentWeb;

import com.blankj.utilcode.util.RegexUtils;

public abstract class BaseWebActivity extends BaseActivity {
    protected AgentWeb agentWeb;
    private void initAgentWeb(){
        agentWeb= AgentWeb.with(this)
                .setAgentWebParent(getWebParent(),new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()// 使用默认进度条
                .createAgentWeb()
                .ready()
                .get();
        configSettings(agentWeb);
        // A null getUrl leaves the page empty until a subclass calls loadUrl2.
        if (getUrl()==null) return;
        loadUrl2(getUrl());
    }

    protected abstract String getUrl();

    protected abstract FrameLayout getWebParent();

    @Override
    protected void onCreate(Bundle aSavedInstanceState) {
        // super.onCreate sets the content view first, so getWebParent can find its container.
        // initViews also runs inside super.onCreate, before agentWeb exists, so any loadUrl2 call
        // made there returns without loading.
        super.onCreate(aSavedInstanceState);
        initAgentWeb();
    }
    protected void loadUrl2(String url){
        /**网址请求 */
        if (agentWeb==null) return;
        // Text that RegexUtils.isURL rejects is rendered as HTML markup with no base URL.
        if (RegexUtils.isURL(url)) {
            agentWeb.getUrlLoader().loadUrl(url);
        }else {
            agentWeb.getUrlLoader().loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
        }
    }
    protected void configSettings(AgentWeb agentWeb){
        /**基础配置 */
        WebSettings settings = agentWeb.getAgentWebSettings().getWebSettings();
        //关闭缩放
        settings.setSupportZoom(false);
    }
}
