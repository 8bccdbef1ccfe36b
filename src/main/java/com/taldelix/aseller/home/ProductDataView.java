/*
 * A home-screen product tile that inflates one of two layouts into itself, finds its image and
 * text views, and fills them from a product map. Callers create it through getInstance and may
 * relabel the sales heading with setCurrency. They then call setItemInfo, which stores the map so
 * it can be read back through getItemInfo and starts an asynchronous Glide image load.
 */
package com.taldelix.aseller.home;

import android.content.Context;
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

// 首页商品数据项 (product_data_view; 只有一个商品时用 product_data_view2)
public class ProductDataView extends LinearLayout {
    /**
     * Layout resource chosen at construction. initView reads it, so the private constructor sets
     * it before calling initView.
     */
    private int layoutId;

    private ImageView ivProduct;
    private TextView tvCode;
    private TextView tvKey1;
    private TextView tvValue1;
    private TextView tvKey2;
    private TextView tvValue2;

    private Map itemInfo;

    /**
     * isNewView true picks product_data_view2 and false picks product_data_view. The public
     * one-argument constructor behaves like false.
     */
    public static ProductDataView getInstance(Context context, boolean isNewView) {
        return new ProductDataView(context, isNewView ? R.layout.product_data_view2 : R.layout.product_data_view);
    }

    public ProductDataView(Context context) {
        this(context, R.layout.product_data_view);
    }

    private ProductDataView(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
        initView();
    }

    private void initView() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(layoutId, this, true);

        // While the view has no parent, getRootView returns this view itself. That is the case
        // inside the constructor, so these lookups search the layout just inflated with
        // attachToRoot true. Both layouts need all six ids, or the setText calls below throw.
        ivProduct = (ImageView) getRootView().findViewById(R.id.iv_product);
        tvCode = (TextView) getRootView().findViewById(R.id.tv_code);
        tvKey1 = (TextView) getRootView().findViewById(R.id.tv_key1);
        tvValue1 = (TextView) getRootView().findViewById(R.id.tv_value1);
        tvKey2 = (TextView) getRootView().findViewById(R.id.tv_key2);
        tvValue2 = (TextView) getRootView().findViewById(R.id.tv_value2);

        // These are the default headings. setCurrency later replaces the first one, e.g. "USD"
        // gives the Sales string followed by "(USD)".
        tvKey1.setText(R.string.Sales);
        tvKey2.setText(R.string.Units);
    }

    public void setCurrency(String currency) {
        tvKey1.setText(getResources().getString(R.string.Sales) + "(" + currency + ")");
    }

    public Map getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(Map<String, Object> itemInfo) {
        this.itemInfo = itemInfo;

        // ObjectUtil formats sale as float text and units as integer text before they are shown.
        tvCode.setText(ObjectUtil.getString(itemInfo, "asin"));
        tvValue1.setText(ObjectUtil.getFloatString(itemInfo, "sale"));
        tvValue2.setText(ObjectUtil.getIntString(itemInfo, "units"));

        // The default image is set first, so a reused tile does not keep the previous product's
        // picture while Glide loads or when img is empty.
        ivProduct.setImageResource(R.mipmap.default_product);
        String imageURL = ObjectUtil.getString(itemInfo, "img");
        if (EmptyUtil.isNotEmpty(imageURL)) {
            try {
                // Glide is bound to the application context rather than this view's activity, and
                // the placeholder shows until the URL loads.
                Glide.with(MainApplication.getContext())
                        .load(imageURL)
                        .placeholder(R.mipmap.default_product)
                        .into(ivProduct);
            } catch (Exception e) {
            }
        }
    }
}
