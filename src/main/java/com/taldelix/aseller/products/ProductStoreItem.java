/*
 * Shows one store's figures for a product. The constructor inflates a row layout into this view,
 * and setItemInfo fills the title, sales, units and available count from a map, keeping the map
 * for getItemInfo.
 */
package com.taldelix.aseller.products;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.Map;

public class ProductStoreItem extends LinearLayout {

    private TextView tvTitle;
    private TextView tvSales;
    private TextView tvUnits;
    private TextView tvAvailable;

    private Map itemInfo;

    public ProductStoreItem(Context context) {
        this(context, null);
    }

    private ProductStoreItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private ProductStoreItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the row's views become children of this layout.
        inflater.inflate(R.layout.product_store_item, this, true);

        // In the constructor this view has no parent yet, so getRootView returns this view and the
        // lookups search the inflated row.
        tvTitle = getRootView().findViewById(R.id.tv_store_title);
        tvSales = getRootView().findViewById(R.id.tv_sales);
        tvUnits = getRootView().findViewById(R.id.tv_units);
        tvAvailable = getRootView().findViewById(R.id.tv_available);
    }

    public Map getItemInfo() {
        return itemInfo;
    }

    @SuppressLint("SetTextI18n")
    public void setItemInfo(Map<String, Object> itemInfo) {
        this.itemInfo = itemInfo;

        tvTitle.setText(ObjectUtil.getString(itemInfo, "label"));
        tvSales.setText(ObjectUtil.getString(itemInfo, "sale"));
        tvUnits.setText(ObjectUtil.getString(itemInfo, "units"));
        // For example, an inventor value of 12 shows as "Available: 12".
        tvAvailable.setText("Available: " + ObjectUtil.getString(itemInfo, "inventor"));
    }
}
