/*
 * Shows one review notification row. The constructor inflates a fixed layout into this view and
 * looks up its child views once. setItemInfo then fills them from a response map: text comes
 * straight from map keys, the star image from the rating string, the verified label from the vp
 * flag, and the date from created_at shifted into the map's utc_area offset. The product image
 * starts as the default and Glide replaces it when an image URL is present.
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

public class NotificationReviewItemView extends LinearLayout {
    private ImageView ivProduct;
    private TextView tvCode;
    private ImageView ivRating;
    private TextView tvVerified;
    private TextView tvSince;
    private TextView tvStore;
    public TextView tvReviewTip;

    private Map itemInfo;

    public Map getItemInfo() {
        return this.itemInfo;
    }

    /**
     * Keeps the map for getItemInfo and fills every child view from it, so calling it again on the
     * same view overwrites the whole previous row, including the image.
     */
    public void setItemInfo(Map<String, Object> itemInfo) {
        this.itemInfo = itemInfo;
        tvCode.setText(ObjectUtil.getString(itemInfo, "asin"));
        tvStore.setText(ObjectUtil.getString(itemInfo, "label"));
        ivRating.setImageResource(CommonUtils.getStarImage(ObjectUtil.getString(itemInfo, "rating")));
        // Only the exact value "1" shows YES; any other value shows NO.
        if (ObjectUtil.getString(itemInfo, "vp").equals("1")) {
            tvVerified.setText("YES");
        } else {
            tvVerified.setText("NO");
        }
        tvSince.setText(transStrDate(ObjectUtil.getString(itemInfo, "created_at"), ObjectUtil.getMap(itemInfo, "temp_time_area")));

        // The image is reset to the default first, so that when there is no URL the view does not
        // keep an image set by an earlier call.
        ivProduct.setImageResource(R.mipmap.default_product);
        String url = ObjectUtil.getString(itemInfo, "img");
        if (EmptyUtil.isNotEmpty(url)) {
            try {
                // Glide loads the image asynchronously; an exception thrown while starting the
                // load is ignored, so the default image stays.
                Glide.with(getContext()).load(url).placeholder(R.mipmap.default_product).into(ivProduct);
            } catch (Exception ignored) {

            }
        }
    }

    public NotificationReviewItemView(Context context) {
        this(context, null);
    }

    private NotificationReviewItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private NotificationReviewItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.notification_review_item, this, true);

        ivProduct = getRootView().findViewById(R.id.iv_product);
        tvCode = getRootView().findViewById(R.id.tv_code);

        ivRating = getRootView().findViewById(R.id.iv_rating);
        tvVerified = getRootView().findViewById(R.id.tv_verified);
        tvSince = getRootView().findViewById(R.id.tv_since);
        tvStore = getRootView().findViewById(R.id.tv_store);
        tvReviewTip = getRootView().findViewById(R.id.tv_review_tip);
    }

    /**
     * Parses created_at as a UTC timestamp and formats it as month/day in a fixed GMT offset, or
     * returns "--" when parsing fails. The zone id is built from utc_area: 8 gives "GMT+8", and -5
     * gives "GMT-5" because the minus sign comes from the number itself.
     */
    private String transStrDate(String strDate, Map timeAreaInfo) {
        Date date = CommonUtils.getUtcDate(strDate, "yyyy-MM-dd HH:mm:ss");
        if (date == null) {
            return "--";
        } else {
            int areaNo = ObjectUtil.getInt(timeAreaInfo, "utc_area");
            String timeZone = "GMT" + (areaNo > 0 ? "+" : "") + areaNo;
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd");
            formatter.setTimeZone(TimeZone.getTimeZone(timeZone));
            return formatter.format(date);
        }
    }
}
