/*
 * Renders one notification row inside a LinearLayout inflated from notification_data_view.
 * setItemInfo stores the map and type, loads the product image, then hands off to one per-type
 * setup method that fills the shared since label and the two key/value slots. Each setup method
 * reads its own keys from the map. Most turn a UTC timestamp into text with
 * CommonUtils.getSinceTime, and when that text contains '/' or '-' they replace it with a MM/dd
 * date in the offset from temp_time_area.utc_area. A type that matches none of the constants gets
 * only the image.
 */
package com.taldelix.aseller.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.ImageUtil;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.TempInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class NotificationDataView extends LinearLayout {

    public TextView tvType;
    public ImageView ivProduct;
    public TextView tvSince;
    public TextView tvKey1;
    public TextView tvValue1;
    public ImageView ivValue1;
    public TextView tvKey2;
    public TextView tvValue2;

    /**
     * Raw map from the last setItemInfo call; the setup methods read this field rather than a
     * parameter, so it must be assigned before they run.
     */
    public Map itemInfo;

    /**
     * Type passed to the last setItemInfo call, compared against the constants below.
     */
    public int notificationType;
    /**
     * Type codes 0 to 4 pick the setup branch in setItemInfo; any other value leaves the since,
     * key and value views as they were.
     */
    public static int Notification_Type_Order = 0;
    public static int Notification_Type_Review = 1;
    public static int Notification_Type_Alert = 2;
    public static int Notification_Type_Hijack = 3;
    public static int Notification_Type_BuyBox = 4;

    /**
     * Only public constructor, so the view is created in code; the chained constructors pass null
     * attributes and default style 0.
     */
    public NotificationDataView(Context context)
    {
        this(context, null);
    }

    private NotificationDataView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    private NotificationDataView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        //初始化布局
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot true makes the inflated layout a child of this LinearLayout, so the lookups
        // below can find its views.
        inflater.inflate(R.layout.notification_data_view, this, true);


        //初始化各视图
        tvType = (TextView)getRootView().findViewById(R.id.tv_type);
        // The view is not yet attached during the constructor, so getRootView() returns this view
        // itself and each lookup searches the layout just inflated.
        ivProduct = (ImageView)getRootView().findViewById(R.id.iv_product);
        tvSince = (TextView)getRootView().findViewById(R.id.tv_since);
        tvKey1 = (TextView)getRootView().findViewById(R.id.tv_key1);
        tvValue1 = (TextView)getRootView().findViewById(R.id.tv_value1);
        ivValue1 = (ImageView)getRootView().findViewById(R.id.iv_value1);
        tvKey2 = (TextView)getRootView().findViewById(R.id.tv_key2);
        tvValue2 = (TextView)getRootView().findViewById(R.id.tv_value2);



    }

    /**
     * 设置具体内容
     *
     * @param itemInfo
     */
    public void setItemInfo(Map<String, Object> itemInfo, int notificationType)
    {
        // Both fields are set before dispatch because every setup method reads them instead of
        // taking arguments.
        this.itemInfo = itemInfo;
        this.notificationType = notificationType;

        //填充产品图片
        String imgLink = ObjectUtil.getString(itemInfo, "img");
        // default_product is passed to ImageUtil as the fallback resource for the product image.
        ImageUtil.loadImage(ivProduct, R.mipmap.default_product, imgLink);

        //设置具体数据
        if (notificationType == Notification_Type_Order)
        {
            this.setupOrderData();
        }
        else if (notificationType == Notification_Type_Review)
        {
            this.setupReviewData();
        }
        else if (notificationType == Notification_Type_Alert)
        {
            this.setupAlertData();
        }
        else if (notificationType == Notification_Type_Hijack)
        {
            this.setupHijackData();
        }
        else if (notificationType == Notification_Type_BuyBox)
        {
            this.setupBuyBoxData();
        }

    }

    /**
     * 设置订单数据
     */
    private void setupOrderData()
    {

        //DATE
        String dateString = ObjectUtil.getString(itemInfo, "PurchaseDate");
        // A null result from getStandardDate, for a missing or unparsable PurchaseDate, keeps the
        // '--' placeholder.
        Date date = CommonUtils.getStandardDate(dateString);
        String sinceString = "--";
        if (date != null)
        {
            sinceString = CommonUtils.getSinceTime(date);
            if (sinceString.contains("/") || sinceString.contains("-"))
            {
                // When the since text contains '/' or '-', it is replaced by characters 5 to 9 of
                // the raw string. For a value laid out as yyyy-MM-dd this is the month and day,
                // shown as received with no time zone shift.
                sinceString = dateString.substring(5, 10);
            }
        }
        tvSince.setText(sinceString);

        //KEY1
        tvKey1.setText(R.string.UnitsKey);
        //VALUE1
        String valueString1 = ObjectUtil.getIntString(itemInfo, "QuantityOrdered");
        // getIntString renders the quantity as whole-number text.
        tvValue1.setText(valueString1);

        //KEY2
        tvKey2.setText(R.string.StatusKey);

        //VALUE2
        String valueString2 = ObjectUtil.getString(itemInfo, "order_status");
        tvValue2.setText(valueString2);
    }

    /**
     * 设置Review
     */
    private void setupReviewData()
    {

        //DATE
        String dateString = ObjectUtil.getString(itemInfo, "created_at");
        Map timeArea = ObjectUtil.getMap(itemInfo, "temp_time_area");
        // created_at is read as UTC 'yyyy-MM-dd HH:mm:ss'. Unlike the other types, reviews always
        // show a MM/dd date and never call getSinceTime.
        Date date = CommonUtils.getUtcDate(dateString, "yyyy-MM-dd HH:mm:ss");
        String sinceString = "--";
        if (date != null)
        {
            // utc_area is a whole-hour offset: 8 builds 'GMT+8', and -5 builds 'GMT-5' because the
            // minus sign comes from the number itself.
            int tinto = ObjectUtil.getInt(timeArea, "utc_area");
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT" + (tinto > 0 ? "+" : "") + tinto));
            sinceString = sdf.format(date);
        }
        tvSince.setText(sinceString);

        //KEY1
        tvKey1.setText(R.string.RatingKey);
        //VALUE1
        tvValue1.setVisibility(View.GONE);
        String valueString1 = ObjectUtil.getString(itemInfo, "rating");
        // getStarImage maps the rating string to a drawable resource id.
        ivValue1.setImageResource(CommonUtils.getStarImage(valueString1));
        ivValue1.setVisibility(View.VISIBLE);

        //KEY2
        tvKey2.setVisibility(View.GONE);

        //VALUE2
        tvValue2.setVisibility(View.GONE);
    }

    /**
     * 设置Alert数据
     */
    private void setupAlertData()
    {

        //DATE
        String dateString = ObjectUtil.getString(itemInfo, "created_time");
        // Any failure in parsing or formatting, including a missing created_time, drops to the
        // catch, which shows the raw string.
        try {
            Map timeArea = ObjectUtil.getMap(itemInfo, "temp_time_area");
            int tinto = ObjectUtil.getInt(timeArea, "utc_area");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // created_time is parsed as UTC; only the MM/dd fallback is shifted to the account
            // offset.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = sdf.parse(dateString);
            String sinceString = CommonUtils.getSinceTime(date);
            if (sinceString.contains("/") || sinceString.contains("-"))
            {
                SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd");
                sdf2.setTimeZone(TimeZone.getTimeZone("GMT" + (tinto > 0 ? "+" : "") + tinto));
                sinceString = sdf2.format(date);
            }
            tvSince.setText(sinceString);
        }catch (Exception e) {
            tvSince.setText(dateString);
        }

        //KEY1
        tvKey1.setText(R.string.WhenKey);
        //VALUE1
        String valueString1 = ObjectUtil.getFloatString(itemInfo, "format_created_time");
        tvValue1.setText(valueString1);

        //KEY2
        tvKey2.setText(R.string.EventKey);

        //VALUE2
        String listing_type = ObjectUtil.getString(itemInfo, "listing_type");

        //STORE ACCOUNT STATUS
        if (listing_type.equals("9"))
        {
            String account_status = ObjectUtil.getString(itemInfo, "current_account_status");
            // The known status codes map to localized strings; an unrecognized status shows the
            // generic StoreStatus label.
            if (account_status.equals("NORMAL"))
            {
                tvValue2.setText(R.string.NORMAL);
            }
            else if (account_status.equals("WARNING"))
            {
                tvValue2.setText(R.string.WARNING);
            }
            else if (account_status.equals("AT_RISK"))
            {
                tvValue2.setText(R.string.AT_RISK);
            }
            else if (account_status.equals("SUSPENDED"))
            {
                tvValue2.setText(R.string.SUSPENDED);
            }
            else
            {
                tvValue2.setText(R.string.StoreStatus);
            }
        }
        //ALERTS
        else
        {
            boolean findName = false;
            // The double cast turns the list from TempInfo into List<Map> without checks. Entries
            // are matched by their 'key' against listing_type, and the first match wins.
            List<Map> typeList = (List<Map>) (List) TempInfo.getInstance().getAlertTypes();
            for (Map map : typeList)
            {
                String key = ObjectUtil.getString(map, "key");
                if (key.equals(listing_type))
                {
                    String eventType = ObjectUtil.getString(map, "event_type");
                    // Chinese locales use event_type_cn in place of event_type.
                    if (CommonUtils.isChinese()) { eventType = ObjectUtil.getString(map, "event_type_cn"); }
                    tvValue2.setText(eventType);
                    findName = true;
                    break;
                }
            }
            // With no matching key, the raw listing_type code is shown.
            if (!findName)
            {
                tvValue2.setText(listing_type);
            }
        }


    }

    /**
     * 设置Hijack数据
     */
    private void setupHijackData()
    {

        //DATE
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        Date date2 = null;
        try {
            String dateString = ObjectUtil.getString(itemInfo, "start_time");
            date = sdf.parse(dateString);
        } catch (Exception e){}
        try {
            String dateString = ObjectUtil.getString(itemInfo, "end_time");
            date2 = sdf.parse(dateString);
        } catch (Exception e){}
        Map timeArea = ObjectUtil.getMap(itemInfo, "temp_time_area");
        int tinto = ObjectUtil.getInt(timeArea, "utc_area");
        // A parsable end_time replaces start_time as the reference, so an open item counts from
        // its start and an ended one from its end.
        if (date2 != null)
        {
            date = date2;
        }
        String sinceString = CommonUtils.getSinceTime(date);
        if (sinceString.contains("/") || sinceString.contains("-"))
        {
            SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd");
            sdf2.setTimeZone(TimeZone.getTimeZone("GMT" + (tinto > 0 ? "+" : "") + tinto));
            sinceString = sdf2.format(date);
        }
        tvSince.setText(sinceString);

        //KEY1
        tvKey1.setText(R.string.StartTimeKey);
        //VALUE1
        String valueString1 = ObjectUtil.getFloatString(itemInfo, "format_start_time");
        tvValue1.setText(valueString1);

        //KEY2
        tvKey2.setText(R.string.EndTimeKey);

        //VALUE2
        String valueString2 = ObjectUtil.getFloatString(itemInfo, "format_end_time");
        // An empty format_end_time shows '--' instead of a blank cell.
        if (valueString2.length() == 0)
        {
            tvValue2.setText("--");
        }
        else
        {
            tvValue2.setText(valueString2);
        }

    }

    /**
     * 设置BuyBox数据
     */
    private void setupBuyBoxData()
    {

        //DATE
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            String dateString = ObjectUtil.getString(itemInfo, "change_time");
            date = sdf.parse(dateString);
            Map timeArea = ObjectUtil.getMap(itemInfo, "temp_time_area");
            int tinto = ObjectUtil.getInt(timeArea, "utc_area");
            String sinceString = CommonUtils.getSinceTime(date);
            if (sinceString.contains("/") || sinceString.contains("-"))
            {
                SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd");
                sdf2.setTimeZone(TimeZone.getTimeZone("GMT" + (tinto > 0 ? "+" : "") + tinto));
                sinceString = sdf2.format(date);
            }
            tvSince.setText(sinceString);
        } catch (Exception e){
            tvSince.setText("--");
        }

        //KEY1
        tvKey1.setText(R.string.StartTimeKey);
        //VALUE1
        String valueString1 = ObjectUtil.getFloatString(itemInfo, "format_change_time");
        tvValue1.setText(valueString1);

        //KEY2
        tvKey2.setText(R.string.StatusKey);

        //VALUE2
        String valueString2 = ObjectUtil.getString(itemInfo, "is_buybox_winner");
        // Only the exact string '1' counts as won; empty, '0' or any other value shows LOST.
        if (valueString2.equals("1"))
        {
            tvValue2.setText(R.string.WON);
        }
        else
        {
            tvValue2.setText(R.string.LOST);
        }

    }


}
