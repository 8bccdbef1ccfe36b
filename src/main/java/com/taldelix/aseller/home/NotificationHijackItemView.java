/*
 * Standalone LinearLayout form of the hijack row. It inflates the same notification_hijack_item
 * layout into itself and binds a map through setItemInfo, showing the same fields as the
 * RecyclerView holder. The since label uses end_time when it parses and start_time otherwise. When
 * getSinceTime's text contains '/' or '-', it becomes a MM/dd date in the account offset. Only the
 * underlined hijacker id reacts to taps, opening the seller URL.
 */
package com.taldelix.aseller.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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

public class NotificationHijackItemView extends LinearLayout
{

    private ImageView ivProduct;
    private TextView tvCode;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvHijacker;
    private TextView tvSince;
    private TextView tvStore;
    /**
     * Map from the last setItemInfo call, read by onClickHijacker and returned by getItemInfo.
     */
    private Map itemInfo;

    /**
     * Only public constructor; the chained ones pass null attributes and default style 0.
     */
    public NotificationHijackItemView(Context context)
    {
        this(context, null);
    }

    private NotificationHijackItemView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    private NotificationHijackItemView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        //初始化布局
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true places the layout inside this view, so the lookups below find its
        // children.
        inflater.inflate(R.layout.notification_hijack_item, this, true);

        //初始化各视图
        ivProduct = (ImageView)getRootView().findViewById(R.id.iv_product);
        // Before attachment getRootView() is this view, so the lookups search the layout just
        // inflated.
        tvCode = getRootView().findViewById(R.id.tv_code);
        tvStartTime = getRootView().findViewById(R.id.tv_start_time);
        tvEndTime = getRootView().findViewById(R.id.tv_end_time);
        tvHijacker = getRootView().findViewById(R.id.tv_hijacker);
        tvSince = getRootView().findViewById(R.id.tv_since);
        tvStore = getRootView().findViewById(R.id.tv_store);

        // setFlags replaces all the paint flags with underline only.
        tvHijacker.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvHijacker.setOnClickListener(this::onClickHijacker);
    }

    public void onClickHijacker(View view)
    {
        String url = ObjectUtil.getString(itemInfo, "amazon_seller_url");
        // No URL, no action.
        if (url == null || url.length() == 0) { return; }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Starts the viewer from this view's own context.
        getContext().startActivity(intent);
    }

    public Map getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(Map<String, Object> itemInfo)
    {
        this.itemInfo = itemInfo;
        //CODE
        tvCode.setText(ObjectUtil.getString(itemInfo, "asin"));
        //STORE
        tvStore.setText(ObjectUtil.getString(itemInfo, "label"));
        //IMG
        ivProduct.setImageResource(R.mipmap.default_product);
        // The default image is set first, so a missing link still shows a placeholder; Glide
        // replaces it when the load succeeds.
        String imgLink = ObjectUtil.getString(itemInfo, "img");
        if (EmptyUtil.isNotEmpty(imgLink))
        {
            try {
                Glide.with(getContext())
                        .load(imgLink)
                        .placeholder(R.mipmap.default_product)
                        .into(ivProduct);
            } catch (Exception e) {}
        }
        //HIJACKER
        tvHijacker.setText(ObjectUtil.getString(itemInfo, "amazon_seller_id"));
        //START && END TIME
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // Timestamps are ISO-8601 with milliseconds and parsed in UTC; failures leave the date
        // null.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date startDate = null;
        Date endDate = null;

        try {
            String dateString = ObjectUtil.getString(itemInfo, "start_time");
            startDate = sdf.parse(dateString);
        } catch (Exception e) {}
        try {
            String dateString = ObjectUtil.getString(itemInfo, "end_time");
            endDate = sdf.parse(dateString);
        } catch (Exception e) {}
        Map timeArea = ObjectUtil.getMap(itemInfo, "temp_time_area");
        int tinto = ObjectUtil.getInt(timeArea, "utc_area");
        tvStartTime.setText(ObjectUtil.getString(itemInfo, "format_start_time"));
        // With no parsable end, the since label counts from the start and the end cell shows '--'.
        if (endDate == null)
        {
            tvSince.setText(transDate(startDate, tinto));
            tvEndTime.setText("--");
        }
        else
        {
            tvSince.setText(transDate(endDate, tinto));
            tvEndTime.setText(ObjectUtil.getString(itemInfo, "format_end_time"));
        }

    }

    private String transDate(Date date, int utcArea)
    {
        // For example, utcArea -5 formats the fallback date in GMT-5.
        String sinceString = CommonUtils.getSinceTime(date);
        if (sinceString.contains("/") || sinceString.contains("-"))
        {
            SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd");
            sdf2.setTimeZone(TimeZone.getTimeZone("GMT" + (utcArea > 0 ? "+" : "") + utcArea));
            sinceString = sdf2.format(date);
        }
        return sinceString;
    }
}
