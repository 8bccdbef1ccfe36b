/*
 * Shows one customer's purchase history. It reads the customer email from the launching intent,
 * wires the refresh button and hands loading to PurchaseHistoryPresenter, which fills vgItems and
 * toggles the spinner through setRefreshing.
 */
package com.taldelix.aseller.messenger;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;

public class PurchaseHistoryActivity extends BaseActivity {

    public ProgressBar pbRefresh;
    public TextView tvCustomEmail, tvRefresh;
    public ViewGroup vgItems;
    private PurchaseHistoryPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_history_activity);

        tvCustomEmail = findViewById(R.id.tv_email);
        tvRefresh = findViewById(R.id.tv_refresh);
        pbRefresh = findViewById(R.id.pb_refreshing);
        vgItems = findViewById(R.id.vg_items);

        tvRefresh.setOnClickListener(this::onClick);

        String customEmail = getIntent().getStringExtra("customEmail");
        tvCustomEmail.setText(customEmail);

        // The views are looked up first because completeCreate starts a refresh at once, and
        // setRefreshing touches tvRefresh and pbRefresh.
        presenter = new PurchaseHistoryPresenter(this, customEmail);
        presenter.completeCreate();
    }

    private void onClick(View view) {
        if (view == tvRefresh) {
            presenter.refresh();
        }
    }

    public void setRefreshing(boolean isRefreshing) {
        if (isRefreshing) {
            // INVISIBLE rather than GONE keeps the slot's size, so the spinner swaps in place; the
            // hidden text also stops taking taps until a response comes back.
            tvRefresh.setVisibility(View.INVISIBLE);
            pbRefresh.setVisibility(View.VISIBLE);
        } else {
            tvRefresh.setVisibility(View.VISIBLE);
            pbRefresh.setVisibility(View.INVISIBLE);
        }
    }
}
