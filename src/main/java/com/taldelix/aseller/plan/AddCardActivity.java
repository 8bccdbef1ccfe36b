package com.taldelix.aseller.plan;

import android.os.Bundle;

import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.databinding.AddCardActivityBinding;

// 添加信用卡 (Stripe). 由 startActivityIfNeeded 打开, 结果: 1 = 成功 (extras tokenId, last4), 0 = 取消.
// 生成 Stripe token 的部分没有重建, 所以本界面只会以 0 (取消) 返回.
public class AddCardActivity extends BaseActivity {
    private AddCardActivityBinding binding;
    private AddCardPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddCardActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setResult(RESULT_CANCELED);

        presenter = new AddCardPresenter(this);
        presenter.completeCreated();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
