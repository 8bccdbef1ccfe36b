/*
 * Hosts the listing-price editing screen. It binds the layout's views into public fields, hands
 * the launching intent's JSON extra to a presenter, and forwards four kinds of click to it. The
 * presenter reads and writes those fields directly, so they must all be bound before the presenter
 * is built and completeCreate runs.
 */
package com.taldelix.aseller.products;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.RoundTextView;

public class UpdateListingPriceActivity extends BaseActivity implements View.OnClickListener {

    private UpdateListingPricePresenter presenter;

    /**
     * Public so the presenter can fill and read them; null until onCreate binds them.
     */
    public TextView tvSubTitle;
    public TextView tvSKU;
    public ViewGroup vgSKUsContainer;
    public ViewGroup vgOperation;
    public RoundTextView rtvRefresh;
    public TextView tvPriceKey1;
    public EditText etPrice1;
    public ViewGroup vgCheck;
    public ImageView ivCheckbox;
    public CardView cvSetup;
    public TextView tvPriceKey2;
    public EditText etPrice2;
    public TextView tvSchedule;
    public RoundTextView rtvApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_price_activity);

        tvSubTitle = findViewById(R.id.tv_sub_title);
        tvSKU = findViewById(R.id.tv_sku);
        vgSKUsContainer = findViewById(R.id.vg_sku_list);
        vgOperation = findViewById(R.id.vg_operation);
        rtvRefresh = findViewById(R.id.rtv_refresh);
        tvPriceKey1 = findViewById(R.id.tv_standard_key);
        etPrice1 = findViewById(R.id.et_standard_price);
        vgCheck = findViewById(R.id.vg_check);
        ivCheckbox = findViewById(R.id.iv_checkbox);
        cvSetup = findViewById(R.id.cv_setup);
        tvPriceKey2 = findViewById(R.id.tv_sale_price_key);
        etPrice2 = findViewById(R.id.et_sale_price);
        tvSchedule = findViewById(R.id.tv_schedule);
        rtvApply = findViewById(R.id.rtv_apply);

        // A JSON object that the presenter parses for its storeInfo and productInfo entries.
        String jsonInitInfo = getIntent().getStringExtra("jsonInitInfo");
        presenter = new UpdateListingPricePresenter(this, jsonInitInfo);

        rtvRefresh.setOnClickListener(this);
        vgCheck.setOnClickListener(this);
        tvSchedule.setOnClickListener(this);
        rtvApply.setOnClickListener(this);

        // Runs last because it fills vgSKUsContainer and other views bound above.
        presenter.completeCreate();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the bound fields; clicks from any other view are
        // ignored.
        if (v == rtvRefresh) {
            presenter.refreshPriceInfo();
        }
        else if (v == vgCheck) {
            presenter.clickCheckView();
        }
        else if (v == tvSchedule) {
            presenter.clickSchedule();
        }
        else if (v == rtvApply) {
            presenter.clickApply();
        }
    }
}
