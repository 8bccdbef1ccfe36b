/*
 * Displays one purchase record as a row of text fields. setItemInfo copies the order id, SKU,
 * status and price from the entry map into the inflated views. It first passes purchase_date
 * through adjustStrTime, which converts it into the record's own time zone.
 */
package com.taldelix.aseller.messenger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.ObjectUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public class PurchaseRecordView extends LinearLayout {

    private TextView tvDateTime, tvOrderId, tvSKU, tvStatus, tvPrice;
    private Map itemInfo;

    public PurchaseRecordView(Context context) {
        this(context, null);
    }

    private PurchaseRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private PurchaseRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // get a LayoutInflater service
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // instantiate the layout file
        inflater.inflate(R.layout.purchase_record_item, this, true);

        // Before attachment getRootView is this view, so these lookups stay inside the inflated
        // item layout.
        tvDateTime = getRootView().findViewById(R.id.tv_date_time);
        tvOrderId = getRootView().findViewById(R.id.tv_order_id);
        tvSKU = getRootView().findViewById(R.id.tv_sku);
        tvStatus = getRootView().findViewById(R.id.tv_status);
        tvPrice = getRootView().findViewById(R.id.tv_price);
    }

    /**
     * Parses the date text with CommonUtils, reformats it in the record's zone and appends
     * area_name after a space.
     */
    private String adjustStrTime(String strDatetime, Map timeZone) {
        Date standardDateTime = CommonUtils.getStandardDate(strDatetime);

        int utc_area = ObjectUtil.getInt(timeZone, "utc_area");
        String area_name = ObjectUtil.getString(timeZone, "area_name");

        // utc_area is a whole-hour offset: 8 gives GMT+8, -5 gives GMT-5 because the minus comes
        // from the number itself, and 0 gives GMT0 with no sign.
        String areaID = "GMT" + ((utc_area > 0) ? "+" : "") + utc_area;
        // No locale is passed, so MMM uses the device's default language; the pattern puts no
        // space after the comma.
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd,yyyy HH:mm");
        formatter.setTimeZone(TimeZone.getTimeZone(areaID));

        strDatetime = formatter.format(standardDateTime);
        return strDatetime + " " + area_name;
    }

    public Map getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(Map<String, Object> itemInfo) {
        this.itemInfo = itemInfo;

        String dateTime = ObjectUtil.getString(itemInfo, "purchase_date");
        Map timeZone = ObjectUtil.getMap(itemInfo, "time_zone");
        dateTime = adjustStrTime(dateTime, timeZone);

        tvDateTime.setText(dateTime);
        tvOrderId.setText(ObjectUtil.getString(itemInfo, "amazon_order_id"));
        tvSKU.setText(ObjectUtil.getString(itemInfo, "SellerSKU"));
        tvStatus.setText(ObjectUtil.getString(itemInfo, "order_status"));

        String priceCode = ObjectUtil.getString(itemInfo, "price_code");
        String priceAmount = ObjectUtil.getString(itemInfo, "ItemPriceAmount");

        // Code and amount are joined with no separator; for example, USD and 12.50 show as
        // USD12.50.
        tvPrice.setText(priceCode + priceAmount);
    }
}
