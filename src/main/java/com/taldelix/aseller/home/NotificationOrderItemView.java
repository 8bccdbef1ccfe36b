/*
 * Renders one order notification as a row: the one public constructor inflates the row layout into
 * itself and caches its child views, then setItemInfo fills them from a response map whose keys
 * are read through ObjectUtil. The purchase time is shortened by transStrDate, and the status
 * label gets a background chosen by its exact text. The product image is reset to the default
 * before an optional Glide load, so a reused row never keeps the previous order's picture.
 */
package com.taldelix.aseller.home;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.EmptyUtil;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.RoundTextView;
import com.bumptech.glide.Glide;

import java.util.Date;
import java.util.Map;

/**
 * 通知-订单内容项
 */
public class NotificationOrderItemView extends LinearLayout {

    /**
     * Last map passed to setItemInfo, kept so callers can read back the order this row shows; null
     * until the first call.
     */
    private Map itemInfo;
    private ImageView ivProduct;
    private TextView tvCode, tvStore, tvQuantity, tvSubtotal, tvSince;
    private RoundTextView rtvStatus;

    public NotificationOrderItemView(Context context) {
        this(context, null);
    }

    private NotificationOrderItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private NotificationOrderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.notification_order_item, this, true);
        // The view has no parent yet, so getRootView returns this view itself and these lookups
        // search the layout just inflated into it.
        ivProduct = getRootView().findViewById(R.id.iv_product);
        tvCode = getRootView().findViewById(R.id.tv_code);
        tvQuantity = getRootView().findViewById(R.id.tv_quantity);
        tvSubtotal = getRootView().findViewById(R.id.tv_subtotal);
        tvSince = getRootView().findViewById(R.id.tv_since);
        tvStore = getRootView().findViewById(R.id.tv_store);
        rtvStatus = getRootView().findViewById(R.id.rtv_status);
    }

    public Map getItemInfo() {
        return itemInfo;
    }

    /**
     * 设置数据
     */
    public void setItemInfo(Map<String, Object> itemInfo) {
        this.itemInfo = itemInfo;
        tvCode.setText(getResources().getString(R.string.OrderIdKey) + ObjectUtil.getString(itemInfo, "AmazonOrderId"));
        tvStore.setText(ObjectUtil.getString(itemInfo, "label"));
        tvQuantity.setText(ObjectUtil.getString(itemInfo, "QuantityOrdered"));
        String country_code = ObjectUtil.getString(itemInfo, "country_code");
        String subtotal = ObjectUtil.getFloatString(itemInfo, "ItemPriceAmount");
        tvSubtotal.setText(country_code + subtotal);
        tvSince.setText(transStrDate(ObjectUtil.getString(itemInfo, "PurchaseDate")));
        String order_status = ObjectUtil.getString(itemInfo, "order_status");
        rtvStatus.setText(order_status);
        // Status matching is exact and case-sensitive; any other text, including an empty one,
        // falls to the final branch's fallback color.
        if (order_status.equals("Pending")) {
            rtvStatus.setBackgroundColor(Color.parseColor("#FFBD00"));
        } else if (order_status.equals("Canceled")) {
            rtvStatus.setBackgroundColor(Color.parseColor("#FF4D00"));
        } else if (order_status.equals("Payment Complete")) {
            rtvStatus.setBackgroundColor(Color.parseColor("#36D505"));
        } else {
            rtvStatus.setBackgroundColor(Color.parseColor("#888888"));
        }
        // The default image is set first, so rows with no img URL, or whose load does not finish,
        // show the placeholder instead of the previous content.
        ivProduct.setImageResource(R.mipmap.default_product);
        String url = ObjectUtil.getString(itemInfo, "img");
        if (EmptyUtil.isNotEmpty(url)) {
            try {
                Glide.with(getContext()).load(url).placeholder(R.mipmap.default_product).into(ivProduct);
            } catch (Exception e) {
            }
        }
    }

    /** 时间简短美化
     * @param strDate 时间字符串
     * @return 无法解析时返回 "--"；相对时间为日期格式时返回原字符串中的月-日部分
     */
    private String transStrDate (String strDate) {
        Date date = CommonUtils.getStandardDate(strDate);
        if (date == null) {
            return "--";
        }
        String str = CommonUtils.getSinceTime(date);
        // getSinceTime gives either a relative phrase or an absolute date, detected here by a
        // slash or dash; for a date, indexes 5 to 9 are taken, which relies on strDate starting
        // with a ten-character year-month-day prefix.
        if (str.contains("/") || str.contains("-")) {
            return strDate.substring(5, 10);
        }
        return str;
    }
}
