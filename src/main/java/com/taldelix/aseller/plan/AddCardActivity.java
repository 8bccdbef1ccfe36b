/*
 * Card entry screen whose logic lives in AddCardPresenter. The activity exposes the Stripe card
 * input widget through a public field and forwards the next button to presenter.clickNext.
 */
package com.taldelix.aseller.plan;

import android.os.Bundle;

import com.stripe.android.view.CardInputWidget;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.databinding.AddCardActivityBinding;

// 添加信用卡 (Stripe). 由 startActivityIfNeeded 打开, 结果: 1 = 成功 (extras tokenId, last4), 0 = 取消.
public class AddCardActivity extends BaseActivity {
    private AddCardActivityBinding binding;
    private AddCardPresenter presenter;
    public CardInputWidget txtCardInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddCardActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The result is set to canceled before anything else. Backing out, or finishing before the
        // presenter sets another result, therefore reports cancellation.
        setResult(RESULT_CANCELED);
        txtCardInput = binding.txtCardInput;

        presenter = new AddCardPresenter(this);
        presenter.completeCreated();
        binding.rtvNext.setOnClickListener(v -> presenter.clickNext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
