/*
 * Renders one buy-box notification as a row. The constructor inflates notification_buybox_item
 * into this LinearLayout and caches its child views. setItemInfo then fills those views from a
 * string-keyed map. Product code, store label, image, price and won/lost status come straight from
 * map keys. The change time is parsed as UTC and shown either as CommonUtils.getSinceTime text or,
 * through transDate, as an MM/dd date in the store's offset.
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
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public class NotificationBuyBoxItemView extends LinearLayout {

    private ImageView ivProduct;
    private TextView tvCode;
    private TextView tvStartTime;
    private TextView tvStatus;
    private TextView tvPrice;
    private TextView tvSince;
    private TextView tvStore;

    private Map itemInfo;

    public NotificationBuyBoxItemView(Context context) {
        this(context, null);
    }
    /**
     * Both wider constructors are private, so this view can only be built in code through the
     * one-argument constructor.
     */
    private NotificationBuyBoxItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    private NotificationBuyBoxItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 加载布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.notification_buybox_item, this, true);

        // The view has no parent while its constructor runs, so getRootView() resolves to this
        // layout and the lookups search its freshly inflated children.
        ivProduct = getRootView().findViewById(R.id.iv_product);

        tvCode = getRootView().findViewById(R.id.tv_code);
        tvStartTime = getRootView().findViewById(R.id.tv_start_time);
        tvStatus = getRootView().findViewById(R.id.tv_status);
        tvPrice = getRootView().findViewById(R.id.tv_hijacker);
        tvSince = getRootView().findViewById(R.id.tv_since);
        tvStore = getRootView().findViewById(R.id.tv_store);

    }

    public Map getItemInfo() {
        return itemInfo;
    }
    public void setItemInfo(Map<String, Object> itemInfo) {
        this.itemInfo = itemInfo;

        tvCode.setText(ObjectUtil.getString(itemInfo, "asin"));
        tvStore.setText(ObjectUtil.getString(itemInfo, "label"));

        // The default image is set first so that a view reused for another item never keeps the
        // earlier picture when img is empty.
        ivProduct.setImageResource(R.mipmap.default_product);
        String imgUrl = ObjectUtil.getString(itemInfo, "img");
        if (EmptyUtil.isNotEmpty(imgUrl)) {
            try {
                // Any exception from Glide is swallowed, which leaves the default image in place.
                Glide.with(getContext()).load(imgUrl).placeholder(R.mipmap.default_product).into(ivProduct);
            } catch (Exception ignored) {
            }
        }

        // country_code and the formatted buybox_price are joined with no separator between them.
        tvPrice.setText(ObjectUtil.getString(itemInfo, "country_code") + ObjectUtil.getFloatString(itemInfo, "buybox_price"));

        // Only the exact string "1" counts as winning; any other value shows LOST.
        if (ObjectUtil.getString(itemInfo, "is_buybox_winner").equals("1")) {
            tvStatus.setText(R.string.WON);
        } else {
            tvStatus.setText(R.string.LOST);
        }

        // 根据字符串获取时间戳
        final String strChangeTime = ObjectUtil.getString(itemInfo, "change_time");  // 2021-04-27T11:34:00.080Z
        // The pattern expects milliseconds and a literal Z, so a time without milliseconds fails
        // to parse. Setting UTC makes the parser read the value as UTC instead of in the device
        // zone.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date changeTime = simpleDateFormat.parse(strChangeTime);
            int tempUtcArea = ObjectUtil.getInt(ObjectUtil.getMap(itemInfo, "temp_time_area"), "utc_area");
            // tvStartTime shows the server's preformatted format_change_time, but only when
            // change_time parses; on any exception both fields show "--".
            tvStartTime.setText(ObjectUtil.getString(itemInfo, "format_change_time"));
            tvSince.setText(transDate(changeTime, tempUtcArea));
        }catch (Exception ignore){
            tvStartTime.setText("--");
            tvSince.setText("--");
        }

    }

    /**
     * 时间格式转换
     */
    private String transDate(Date changeTime, int tempUtcArea) {
        // When getSinceTime returns text with a slash or hyphen, that text is taken as a date and
        // replaced by MM/dd in the store's offset; any other text is returned unchanged.
        String sinceTime = CommonUtils.getSinceTime(changeTime);
        if (sinceTime.contains("/") || sinceTime.contains("-")) {
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd");
            // A tempUtcArea of 8 builds "GMT+8" and -5 builds "GMT-5", since a negative number
            // already carries its sign. A change at 23:30 UTC with offset 8 therefore shows the
            // next day.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT" + (tempUtcArea > 0 ? "+" : "") + tempUtcArea));
            sinceTime = simpleDateFormat.format(changeTime);
        }
        return sinceTime;
    }

}
