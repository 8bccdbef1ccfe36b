/*
 * Shows a screen with four price lines. The TextViews are bound before the presenter is created,
 * because the presenter writes into these public fields when the request completes.
 */
package com.taldelix.aseller.moment;

import android.os.Bundle;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;

public class AdvPricesActivity extends BaseActivity {
    private AdvPricesPresenter presenter;
    private String TAG = "AdvPricesActivity";

    public TextView tvPrice1;
    public TextView tvPrice2;
    public TextView tvPrice3;
    public TextView tvPrice4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adv_prices_activity);

        tvPrice1 = findViewById(R.id.tv_price1);
        tvPrice2 = findViewById(R.id.tv_price2);
        tvPrice3 = findViewById(R.id.tv_price3);
        tvPrice4 = findViewById(R.id.tv_price4);

        presenter = new AdvPricesPresenter(this);
        presenter.completeCreate();
    }
}
