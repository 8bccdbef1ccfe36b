/*
 * A product row for the store operations list that inflates product_item into itself and shows one
 * product map. The row shows code, sales, units, inventory, review count, a favorite icon and a
 * remotely loaded image. setItemInfo keeps the map so a click handler can read it back through
 * getItemInfo, as ProductItemTool's view holder does.
 */
package com.taldelix.aseller.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldelix.aseller.MainApplication;
import com.taldelix.aseller.R;
import com.taldelix.aseller.common.EmptyUtil;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.Map;

// 店铺运营页的商品项 (product_item)
public class ProductItem extends LinearLayout {
    private ImageView ivProduct;
    private ImageView ivFavorite;
    private TextView tvCode;
    private TextView tvSales;
    private TextView tvUnits;
    private TextView tvInventory;
    private TextView tvReviews;

    private Map itemInfo;

    /**
     * This is the only public constructor. The chained private constructors pass null attributes
     * and style 0, so this view is only built in code.
     */
    public ProductItem(Context context) {
        this(context, null);
    }

    private ProductItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private ProductItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.product_item, this, true);

        // Before the row is attached to a parent, getRootView is this view itself, so the lookups
        // search the freshly inflated product_item content.
        ivProduct = (ImageView) getRootView().findViewById(R.id.iv_product);
        ivFavorite = (ImageView) getRootView().findViewById(R.id.iv_favorite);
        tvCode = (TextView) getRootView().findViewById(R.id.tv_code);
        tvSales = (TextView) getRootView().findViewById(R.id.tv_sales);
        tvUnits = (TextView) getRootView().findViewById(R.id.tv_units);
        tvInventory = (TextView) getRootView().findViewById(R.id.tv_inventory);
        tvReviews = (TextView) getRootView().findViewById(R.id.tv_reviews);
    }

    public Map getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(Map<String, Object> map) {
        itemInfo = map;

        tvCode.setText(ObjectUtil.getString(itemInfo, "asin"));
        tvSales.setText(ObjectUtil.getFloatString(itemInfo, "sale"));
        tvUnits.setText(ObjectUtil.getIntString(itemInfo, "units"));
        // The inventory count is read under the key "inventor", so the data map must use that
        // exact key.
        tvInventory.setText(ObjectUtil.getIntString(itemInfo, "inventor"));
        tvReviews.setText(ObjectUtil.getString(itemInfo, "reviews"));

        // Only a collection value of "1" shows the filled favorite icon; any other string, such as
        // "0", shows the outline icon.
        if (ObjectUtil.getString(itemInfo, "collection").equals("1")) {
            ivFavorite.setImageResource(R.mipmap.favorites_fill);
        } else {
            ivFavorite.setImageResource(R.mipmap.favorites);
        }

        // Resetting to the default image first keeps a recycled row from showing another product's
        // picture while Glide loads or when img is empty.
        ivProduct.setImageResource(R.mipmap.default_product);
        String imageURL = ObjectUtil.getString(itemInfo, "img");
        if (EmptyUtil.isNotEmpty(imageURL)) {
            try {
                Glide.with(MainApplication.getContext())
                        .load(imageURL)
                        .placeholder(R.mipmap.default_product)
                        .into(ivProduct);
            } catch (Exception e) {
            }
        }
    }
}
