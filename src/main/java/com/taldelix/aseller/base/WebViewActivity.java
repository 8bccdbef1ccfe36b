/*
 * Shows a web page with a title bar and a progress bar. The WebViewClient shows the bar when a
 * page starts and hides it when it finishes, and the WebChromeClient feeds it the load percentage.
 * onDestroy stops and destroys the WebView.
 */
package com.taldelix.aseller.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taldelix.aseller.databinding.WebviewActivityBinding;

/**
 * Shows a web page: extras "Title" (page title) and "URL".
 */
public class WebViewActivity extends BaseActivity {
    private WebviewActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = WebviewActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String title = getIntent().getStringExtra("Title");
        String url = getIntent().getStringExtra("URL");
        // A missing title is shown as empty text.
        binding.tvTitle.setText(title != null ? title : "");

        WebSettings settings = binding.webView.getSettings();
        // JavaScript and DOM storage are on. Wide viewport with overview mode makes pages lay out
        // for their own width and zoom out to fit the screen.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.progressBar.setVisibility(View.GONE);
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.progressBar.setProgress(newProgress);
            }
        });

        // With no URL or an empty one, nothing is loaded and the page stays blank.
        if (url != null && url.length() != 0) {
            binding.webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check and the reset make a second destroy pass harmless and drop the reference
        // to the destroyed WebView.
        if (binding != null) {
            binding.webView.stopLoading();
            binding.webView.destroy();
            binding = null;
        }
        super.onDestroy();
    }
}
