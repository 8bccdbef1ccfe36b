/*
 * A standalone LinearLayout row for one alert notification. The constructor inflates
 * notification_alert_item into the view itself and finds its six child views. setItemInfo then
 * binds a map: code, store label, product image, relative and absolute creation time, and an event
 * label from setupAlertTypeText. Unlike the list holder, this view leaves tv_type visible, handles
 * no clicks and does not clear earlier Glide loads.
 */
package com.taldelix.aseller.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.EmptyUtil;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.TempInfo;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class NotificationAlertItemView extends LinearLayout {
    private TextView tvStore;
    private TextView tvEvent;
    private TextView tvCode;
    private TextView tvWhen;
    private TextView tvSince;
    private ImageView ivProduct;
    private Map itemInfo;


    /**
     * Only this constructor is public, so the view is always built with null attributes and style
     * 0.
     */
    public NotificationAlertItemView(Context context) {
        this(context, null);
    }

    private NotificationAlertItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private NotificationAlertItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the inflated layout as children of this LinearLayout.
        layoutInflater.inflate(R.layout.notification_alert_item, this, true);


        // Right after construction the view has no parent, so getRootView() is this view and the
        // lookups search its own children.
        ivProduct = (ImageView) getRootView().findViewById(R.id.iv_product);
        tvCode = (TextView) getRootView().findViewById(R.id.tv_code);
        tvWhen = (TextView) getRootView().findViewById(R.id.tv_when);
        tvEvent = (TextView) getRootView().findViewById(R.id.tv_event);
        tvSince = (TextView) getRootView().findViewById(R.id.tv_since);
        tvStore = (TextView) getRootView().findViewById(R.id.tv_store);

    }

    /**
     * Returns null until setItemInfo has been called.
     */
    public Map getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(Map<String, Object> itemInfo) {
        this.itemInfo = itemInfo;
        tvCode.setText(ObjectUtil.getString(itemInfo, "asin"));
        tvStore.setText(ObjectUtil.getString(itemInfo, "label"));

        // The default image is set first, so a missing URL or a failed load call leaves the
        // placeholder.
        ivProduct.setImageResource(R.mipmap.default_product);
        String imgUrl = ObjectUtil.getString(itemInfo, "img");
        if (EmptyUtil.isNotEmpty(imgUrl)) {
            try {
                Glide.with(getContext()).load(imgUrl).placeholder(R.mipmap.default_product).into(ivProduct);
            } catch (Exception e) {
            }
        }

        // created_time is parsed as UTC "yyyy-MM-dd HH:mm:ss" and converted with the seller's
        // utc_area. If any step throws, the unparsed string is shown.
        String sinceTime = ObjectUtil.getString(itemInfo, "created_time");
        try {
            Map tempTimeArea = ObjectUtil.getMap(itemInfo, "temp_time_area");
            int utcArea = ObjectUtil.getInt(tempTimeArea, "utc_area");
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = formatter.parse(sinceTime);
            sinceTime = transDate(date, utcArea);
            tvSince.setText(sinceTime);
        } catch (Exception e) {
            tvSince.setText(sinceTime);
        }

        tvWhen.setText(ObjectUtil.getString(itemInfo, "format_created_time"));

        setupAlertTypeText();
    }

    private void setupAlertTypeText() {
        // Type "9" shows an account-status string, with StoreStatus for unknown statuses. Other
        // types take the label of the first TempInfo alert type whose key matches, choosing the
        // Chinese label when CommonUtils.isChinese() is true, or fall back to the raw type.
        String type = ObjectUtil.getString(itemInfo, "listing_type");

        if (type.equals("9")) {
            String currentAccount = ObjectUtil.getString(itemInfo, "current_account_status");
            if (currentAccount.equals("NORMAL")) {
                tvEvent.setText(R.string.NORMAL);
            } else if (currentAccount.equals("WARNING")) {
                tvEvent.setText(R.string.WARNING);
            } else if (currentAccount.equals("AT_RISK")) {
                tvEvent.setText(R.string.AT_RISK);
            } else if (currentAccount.equals("SUSPENDED")) {
                tvEvent.setText(R.string.SUSPENDED);
            } else {
                tvEvent.setText(R.string.StoreStatus);
            }
        } else {
            List alertTypes = TempInfo.getInstance().getAlertTypes();
            for (Object obj : alertTypes) {
                Map alertType = (Map) obj;
                if (ObjectUtil.getString(alertType, "key").equals(type)) {
                    String text = ObjectUtil.getString(alertType, "event_type");
                    if(CommonUtils.isChinese()) text = ObjectUtil.getString(alertType, "event_type_cn");
                    tvEvent.setText(text);
                    return ;
                }
            }
            tvEvent.setText(type);
        }
    }

    /**
     * A relative text without "/" or "-" is returned as is. Otherwise the date is formatted as
     * MM/dd in the offset zone, e.g. utcArea 8 builds "GMT+8" and utcArea -3 builds "GMT-3".
     */
    private String transDate(Date date, int utcArea) {
        String since = CommonUtils.getSinceTime(date);
        if(since.contains("/") || since.contains("-")) {
            SimpleDateFormat fivedate = new SimpleDateFormat("MM/dd");
            fivedate.setTimeZone(TimeZone.getTimeZone("GMT"+((utcArea>0)?"+":"")+utcArea));
            since = fivedate.format(date);
        }
        return since;
    }
}
