/*
 * Shows a web page in an in-app WebView, with title and address taken from the launching Intent's
 * "title" and "url" extras. initView makes the back icon step through WebView history before
 * closing, and keeps a loading layout up until progress passes 70. The activity is exposed to page
 * JavaScript as "android", and http links stay inside the same view. onDestroy detaches both
 * clients and clears the cache.
 */
package com.norrevex.qxz.game.webmodule;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norrevex.qxz.game.base.MBaseActivity;
import com.norrevex.qxz.game.databinding.ActivityHtmlBinding;

public class HtmlActivity extends MBaseActivity {

    /**
     * Set in bindView. initView and onDestroy dereference it, so bindView must have run first.
     */
    ActivityHtmlBinding binding;

    @Override
    protected void bindView() {
        binding=ActivityHtmlBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        String titleStr = intent.getStringExtra("title");
        String load = intent.getStringExtra("url");
        binding.webTitle.getTitleTv().setText(titleStr);
        binding.webTitle.getBackIcon().setOnClickListener(v -> {
            if (binding.mWeb.canGoBack()) {//返回上一页面
                binding.mWeb.goBack();
            } else {//关闭页面
                finish();
            }
        });
        // The loader is shown up front; onProgressChanged below hides it.
        binding.htmlLoadLayout.setVisibility(View.VISIBLE);
        binding.mWeb.setVerticalScrollBarEnabled(false);//不启用滚动条
        binding.mWeb.addJavascriptInterface(this, "android");
        binding.mWeb.getSettings().setJavaScriptEnabled(true);//支持js
        binding.mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL starting with "http", https included, reloads in this same WebView.
                // Other schemes fall to the default handling.
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
        //设置WebChromeClient类
        binding.mWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Reveals the page once it is over 70 percent loaded rather than waiting for 100.
                // For example, progress 71 hides the loader and 70 does not. Repeat calls just set
                // the same visibility again.
                if (newProgress > 70) {
                    binding.htmlLoadLayout.setVisibility(View.GONE);
                    binding.mWeb.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.mWeb.getSettings().setSupportZoom(true);
        binding.mWeb.getSettings().setUseWideViewPort(true);
        binding.mWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // The scale is a percentage, so 70 opens the page at 70% zoom, together with wide viewport
        // and overview mode.
        binding.mWeb.setInitialScale(70);// 初始缩放比例70%
        binding.mWeb.getSettings().setLoadWithOverviewMode(true);
        binding.mWeb.getSettings().setBlockNetworkImage(false);
        binding.mWeb.loadUrl(load);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The clients are detached after super so no further page callback reaches the binding.
        // clearCache(true) also deletes cached files on disk.
        binding.mWeb.setWebChromeClient(null);
        binding.mWeb.setWebViewClient(null);
        binding.mWeb.getSettings().setJavaScriptEnabled(false);
        binding.mWeb.clearCache(true);
        binding.mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }
}
