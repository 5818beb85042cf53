/*
 * Hosts a single WebView page whose URL comes from the "webUrl" intent extra written by launch.
 * onCreate binds the layout, reads the URL and sets the back button and title handler in initview,
 * configures WebView settings, and only then loads the page. Page titles reported by the
 * WebChromeClient replace the toolbar title text.
 */
package com.velbeza.zwsyxj.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import com.velbeza.zwsyxj.BaseActivity;
import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.databinding.ActivityWebBinding;
import com.velbeza.zwsyxj.util.StatusBarUtil;

public class WebActivity extends BaseActivity {

    private ActivityWebBinding viewBinding;
    private String url;

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("webUrl", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is bound and the inherited rootView is set before super.onCreate is called,
        // so the base class's onCreate already sees the bound root.
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_web);
        rootView = viewBinding.myRoot;
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        // initview must run before loadUrl because it is what reads url from the intent. If the
        // extra is absent, url is null.
        initview();
        initriliWebview(viewBinding.webview);
        viewBinding.webview.loadUrl(this.url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initriliWebview(WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings webSettings = webView.getSettings();
        if (webSettings == null) {
            return;
        }
        webSettings.setJavaScriptEnabled(true);
        // Remote WebView debugging is switched on only when the app is built with the debuggable
        // flag.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Pages cannot read local files through file: URLs.
        webSettings.setAllowFileAccess(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        // 使用宽视窗口
        webSettings.setUseWideViewPort(true);
        // 不建立多窗口
        webSettings.setSupportMultipleWindows(false);
        // 加载完成后是否页面自适应
        webSettings.setLoadWithOverviewMode(true);
        // 支持dom存储
        webSettings.setDomStorageEnabled(true);
        // 支持定位
        webSettings.setGeolocationEnabled(true);
        // 支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // 提高渲染的优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Pinch zoom uses the built-in handling, but the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);

        // Compatibility mode lets an HTTPS page load some HTTP subresources instead of blocking
        // all mixed content.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    private void initview() {
        url = getIntent().getStringExtra("webUrl");

        viewBinding.icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewBinding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title == null) return;
                // Titles containing ".com" are skipped and the previous text stays. For example, a
                // title like "example.com/page" shown before the real title arrives is ignored.
                if (title.contains(".com")) return;
                viewBinding.tvTitle.setText(title);
            }
        });
    }
}
