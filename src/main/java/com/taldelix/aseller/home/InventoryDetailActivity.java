/*
 * Shows the detail screen for one inventory item. onCreate binds the layout's views into public
 * fields, builds a presenter from the "jsonInitInfo" intent extra, and wires a date header so that
 * time range changes reach the presenter. The presenter writes straight into these public fields,
 * so every view lookup has to finish before presenter.completeCreate runs. Two tappable rows each
 * toggle the visibility of their own detail group and flip their arrow icon.
 */
package com.taldelix.aseller.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;

public class InventoryDetailActivity extends BaseActivity {
    private InventoryDetailPresenter presenter;
    public TextView tvSubTitle;
    public TextClock tcDateTime;
    public TextView tvTimezone;
    public ImageView ivProduct;
    public TextView tvProductTitle;
    public TextView tvASIN;
    public TextView tvSKU;
    public TextView tvPrice;
    public ViewGroup vgSku;

    public TextView tvValue0;
    public TextView tvValue1;
    public TextView tvValue2;
    public TextView tvValue3;
    public TextView tvValue4;
    public TextView tvValue5;
    public TextView tvValue40;
    public TextView tvValue41;
    public TextView tvValue42;
    public TextView tvValue43;
    public TextView tvValue44;
    public TextView tvValue50;
    public TextView tvValue51;
    public TextView tvValue52;
    public ViewGroup vg400;
    public ViewGroup vg500;

    public ViewGroup vg4;
    public ViewGroup vg5;
    public ImageView ivArrow1;
    public ImageView ivArrow2;
    /**
     * Each flag tracks whether its detail group is open. Both start false, so the first tap on a
     * row shows its group and sets the up arrow.
     */
    private boolean expand1 = false;
    private boolean expand2 = false;

    public DateHeaderViewSetter dateHeaderViewSetter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inventory_detail_activity);
        tvSubTitle = findViewById(R.id.tv_sub_title);
        tcDateTime = findViewById(R.id.tc_date_time);
        tvTimezone = findViewById(R.id.tv_timezone);
        ivProduct = findViewById(R.id.iv_product);
        tvProductTitle = findViewById(R.id.tv_product_name);
        tvASIN = findViewById(R.id.tv_asin);
        tvSKU = findViewById(R.id.tv_sku);
        tvPrice = findViewById(R.id.tv_price);
        vgSku = findViewById(R.id.vg_sku);

        tvValue0 = findViewById(R.id.tv_value0);
        tvValue1 = findViewById(R.id.tv_value1);
        tvValue2 = findViewById(R.id.tv_value2);
        tvValue3 = findViewById(R.id.tv_value3);
        tvValue4 = findViewById(R.id.tv_value4);
        tvValue5 = findViewById(R.id.tv_value5);
        tvValue40 = findViewById(R.id.tv_value40);
        tvValue41 = findViewById(R.id.tv_value41);
        tvValue42 = findViewById(R.id.tv_value42);
        tvValue43 = findViewById(R.id.tv_value43);
        tvValue44 = findViewById(R.id.tv_value44);
        tvValue50 = findViewById(R.id.tv_value50);
        tvValue51 = findViewById(R.id.tv_value51);
        tvValue52 = findViewById(R.id.tv_value52);
        ivArrow1 = findViewById(R.id.iv_arrow1);
        ivArrow2 = findViewById(R.id.iv_arrow2);

        vg4 = findViewById(R.id.vg4);
        vg5 = findViewById(R.id.vg5);
        vg400 = findViewById(R.id.vg_400);
        vg500 = findViewById(R.id.vg_500);

        String jsonInitInfo = this.getIntent().getStringExtra("jsonInitInfo");
        // The constructor only parses the initial info. Views are not touched until
        // completeCreate, which is why that call comes last.
        presenter = new InventoryDetailPresenter(this, jsonInitInfo);

        dateHeaderViewSetter = new DateHeaderViewSetter(this, findViewById(R.id.date_header_layout));
        dateHeaderViewSetter.setTipMsg(getResources().getString(R.string.InventoryTip));
        // Range changes from the header go straight to presenter.onTimeRangeChange, which stores
        // the new range and requests the data again.
        dateHeaderViewSetter.setOnTimeRangeChangeListener(presenter::onTimeRangeChange);

        //--展开箭头事件--
        vg4.setOnClickListener(this::clickExpand);
        // Both rows share one handler, which tells them apart by comparing the clicked view with
        // vg4 and vg5.
        vg5.setOnClickListener(this::clickExpand);

        // Must stay after the view lookups and the header setup, because it fills the views and
        // starts the first request.
        presenter.completeCreate();
    }

    /**
     * Toggles the state of the tapped row only; a click from any other view changes nothing.
     * Example: the first tap on vg4 sets expand1 to true, shows vg400 and sets arrow_up; a second
     * tap reverses all three.
     */
    private void clickExpand(View v) {
        if (v == vg4) {
            expand1 = !expand1;
            vg400.setVisibility(expand1 ? View.VISIBLE : View.GONE);
            ivArrow1.setImageResource(expand1 ? R.mipmap.arrow_up : R.mipmap.arrow_down);

        } else if (v == vg5) {
            expand2 = !expand2;
            vg500.setVisibility(expand2 ? View.VISIBLE : View.GONE);
            ivArrow2.setImageResource(expand2 ? R.mipmap.arrow_up : R.mipmap.arrow_down);
        }
    }
}
