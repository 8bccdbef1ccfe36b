/*
 * Shows one system message with a title view and a WebView, which it exposes to
 * SysMsgDetailPresenter through public fields. Both fields are assigned before the presenter is
 * built and completeCreate runs, so the presenter can fill them as soon as it starts.
 */
package com.taldelix.aseller.home;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.databinding.SysMsgDetailActivityBinding;

public class SysMsgDetailActivity extends BaseActivity {
    private SysMsgDetailActivityBinding binding;
    private SysMsgDetailPresenter presenter;
    public TextView tvTitle;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SysMsgDetailActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        tvTitle = binding.tvTitle;
        webView = binding.webView;

        presenter = new SysMsgDetailPresenter(this);
        presenter.completeCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
