/*
 * Shows the traffic figures for one product, read from a map by key, in the fixed text views of
 * R.layout.product_traffic_view, together with a product image. Callers create it in code and call
 * setupInfo once per record. Each call overwrites every field, so the same view can be refilled
 * with another record.
 */
package com.taldelix.aseller.common.DetailView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.EmptyUtil;
import com.taldelix.aseller.common.ObjectUtil;
import com.bumptech.glide.Glide;

import java.util.Map;

public class ProductTrafficDetailView extends LinearLayout {
    private TextView tvCode;
    private TextView tvValue1;
    private TextView tvValue1_1;
    private TextView tvValue1_2;
    private TextView tvValue2;
    private TextView tvValue2_1;
    private TextView tvValue2_2;
    private TextView tvValue3;
    private TextView tvValue4;
    private ImageView ivDetail;


    public ProductTrafficDetailView(@NonNull Context context) {
        this(context, null);
    }

    private ProductTrafficDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private ProductTrafficDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating into this view makes the layout its children. It has no parent yet, so
        // getRootView() is this view and the lookups find those children.
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.product_traffic_view, this);

        tvCode = getRootView().findViewById(R.id.tv_code);
        tvValue1 = getRootView().findViewById(R.id.tv_value1);
        tvValue1_1 = getRootView().findViewById(R.id.tv_value1_1);
        tvValue1_2 = getRootView().findViewById(R.id.tv_value1_2);
        tvValue2 = getRootView().findViewById(R.id.tv_value2);
        tvValue2_1 = getRootView().findViewById(R.id.tv_value2_1);
        tvValue2_2 = getRootView().findViewById(R.id.tv_value2_2);
        tvValue3 = getRootView().findViewById(R.id.tv_value3);
        tvValue4 = getRootView().findViewById(R.id.tv_value4);
        ivDetail = getRootView().findViewById(R.id.iv_detail);
    }


    public void setupInfo(Map map) {
        tvCode.setText(ObjectUtil.getString(map,"asin"));
        // Session and page-view counts are read through getIntString. Each total is followed by
        // its browser and mobile-app split, for example sessions, then browserSessions and
        // mobileAppSessions.
        tvValue1.setText(ObjectUtil.getIntString(map,"sessions"));
        tvValue1_1.setText(ObjectUtil.getIntString(map,"browserSessions"));
        tvValue1_2.setText(ObjectUtil.getIntString(map,"mobileAppSessions"));
        tvValue2.setText(ObjectUtil.getIntString(map,"pageViews"));
        tvValue2_1.setText(ObjectUtil.getIntString(map,"browserPageViews"));
        tvValue2_2.setText(ObjectUtil.getIntString(map,"mobileAppPageViews"));
        // The buy-box share and the conversion keep the string that getString returns, with a
        // percent sign appended; a value of 12.5 shows as 12.5%.
        tvValue3.setText(ObjectUtil.getString(map,"buyBoxPercentage")+"%");
        tvValue4.setText(ObjectUtil.getString(map,"conversion")+"%");
        String img = ObjectUtil.getString(map,"img");

        /// 图片
        ivDetail.setImageResource(R.mipmap.default_product);

        if (EmptyUtil.isNotEmpty(img)) {
            try {
                Glide.with(getContext())
                        .load(img)
                        .placeholder(R.mipmap.default_product)
                        .into(ivDetail);
            } catch (Exception ignored) {
            }
        }
    }

}
