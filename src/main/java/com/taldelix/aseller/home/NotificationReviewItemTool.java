/*
 * Binds review-notification rows in a RecyclerView. getViewHolder inflates the review item layout,
 * and setupHolderData passes each row's map to its holder. The holder fills in the ASIN, store,
 * star image and verified flag, a date shifted to the store's UTC offset, and a product image
 * loaded with Glide. Row taps go back through the OnClickItemViewListener given to the
 * constructor, carrying the map last bound to that holder.
 */
package com.taldelix.aseller.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.MainApplication;
import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.EmptyUtil;
import com.taldelix.aseller.common.MyRecyclerViewHolderTool;
import com.taldelix.aseller.common.ObjectUtil;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public class NotificationReviewItemTool implements MyRecyclerViewHolderTool {
    /**
     * May be null, and then row taps are ignored.
     */
    private OnClickItemViewListener itemViewListener;

    public NotificationReviewItemTool(OnClickItemViewListener itemViewListener){
        this.itemViewListener = itemViewListener;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_review_item, parent, false);
        ReviewItemViewHolder viewHolder = new ReviewItemViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void setupHolderData(RecyclerView.ViewHolder viewHolder, Map<String, Object> valueMap, int position) {
        // The cast relies on every holder passed here having come from getViewHolder.
        ReviewItemViewHolder itemViewHolder = (ReviewItemViewHolder) viewHolder;
        itemViewHolder.setupValue(valueMap);
    }

    /**
     * Inner rather than static, so its click handler can reach the enclosing tool's listener.
     */
    public class ReviewItemViewHolder extends RecyclerView.ViewHolder{
        private ImageView ivProduct;
        private TextView tvCode;
        private TextView tvStore;
        private ImageView ivRating;
        private TextView tvVerified;
        private TextView tvSince;

        /**
         * Replaced on each bind, so a tap on a recycled row reports the row it now shows.
         */
        private Map itemInfo;

        public ReviewItemViewHolder(View itemView){
            super(itemView);
            // The type label in the shared layout is hidden for review rows.
            itemView.findViewById(R.id.tv_type).setVisibility(View.GONE);
            ivProduct = itemView.findViewById(R.id.iv_product);
            tvCode = itemView.findViewById(R.id.tv_code);
            ivRating = itemView.findViewById(R.id.iv_rating);
            tvVerified = itemView.findViewById(R.id.tv_verified);
            tvSince = itemView.findViewById(R.id.tv_since);
            tvStore = itemView.findViewById(R.id.tv_store);
            itemView.setOnClickListener(this::onClickItemView);
        }

        public void onClickItemView(View view) {
            if (itemViewListener != null) {
                NotificationReviewItemTool.this.itemViewListener.onClickItemView(this, itemInfo);
            }
        }

        public void setupValue(Map<String, Object> valueMap){
            this.itemInfo = valueMap;
            String asin = ObjectUtil.getString(itemInfo, "asin");
            tvCode.setText(asin);
            String storeStr = ObjectUtil.getString(itemInfo, "label");
            tvStore.setText(storeStr);
            int imageRes = CommonUtils.getStarImage(ObjectUtil.getString(itemInfo, "rating"));
            ivRating.setImageResource(imageRes);
            String vpStr = ObjectUtil.getString(itemInfo, "vp");
            // Only the exact string "1" shows YES; any other value, including a missing one, shows
            // NO.
            if(vpStr.equals("1")){
                tvVerified.setText("YES");
            } else {
                tvVerified.setText("NO");
            }
            String timeStr = ObjectUtil.getString(itemInfo, "created_at");
            Map timeArea = ObjectUtil.getMap(itemInfo, "temp_time_area");
            String dateStr = transStrDate(timeStr, timeArea);
            tvSince.setText(dateStr);
            // Clearing any pending Glide request and resetting to the default image keeps a
            // recycled row from showing the previous product's picture. The default also stays
            // when the url is empty.
            Glide.with(MainApplication.getContext()).clear(ivProduct);
            ivProduct.setImageResource(R.mipmap.default_product);
            String urlStr = ObjectUtil.getString(itemInfo, "img");
            if(EmptyUtil.isNotEmpty(urlStr)){
                // Any exception from starting the Glide load is ignored, and the default image
                // stays.
                try{
                    Glide.with(MainApplication.getContext())
                            .load(urlStr)
                            .placeholder(R.mipmap.default_product)
                            .into(ivProduct);
                }catch (Exception ex){

                }
            }
        }

        /**
         * Parses the text as a UTC time; null from the parser gives "--". Otherwise the date is
         * formatted as MM/dd in a zone built from utc_area: 9 gives "GMT+9", -5 gives "GMT-5"
         * because the number carries its own minus sign, and 0 gives "GMT0". With "GMT+9", a UTC
         * time of 22:44 falls on the next day.
         */
        private String transStrDate(String dateStr, Map timeArea){
            //2020-08-08 22:44:56
            Date utcDate = CommonUtils.getUtcDate(dateStr, "yyyy-MM-dd HH:mm:ss");
            if(utcDate == null) {
                return "--";
            } else {
                int utcArea = ObjectUtil.getInt(timeArea, "utc_area");
                SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd");
                String timeZoneID = "GMT" + (utcArea > 0 ? "+" : "") + utcArea;
                dateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneID));
                String date2 = dateFormat.format(utcDate);
                return date2;
            }
        }
    }

    /**
     * Receives the tapped holder and the map bound to it at the time of the tap.
     */
    public interface OnClickItemViewListener {
        void onClickItemView(RecyclerView.ViewHolder viewHolder, Map<String, Object> itemInfo);
    }
}
