/*
 * Inflates and fills list rows for buy box notifications, and passes row taps to a listener
 * supplied by the creator. getViewHolder creates a BuyBoxItemViewHolder, and setupHolderData hands
 * it the row's map, which setupValue keeps so a later tap can return the same map. Each bind shows
 * ASIN, store, price, won/lost status and change time, loading the product image through Glide.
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

public class NotificationBuyBoxItemTool implements MyRecyclerViewHolderTool {

    public interface OnClickItemViewListener {
        void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo);
    }

    /**
     * May be null; taps are then ignored.
     */
    private OnClickItemViewListener itemViewListener;

    public NotificationBuyBoxItemTool(OnClickItemViewListener itemViewListener) {
        this.itemViewListener = itemViewListener;
    }

    // 在该方法中返回自定义的ViewHolder
    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parentView) {
        View itemView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.notification_buybox_item, parentView, false);
        return new BuyBoxItemViewHolder(itemView);
    }

    // 在该方法进行数据/UI绑定
    @Override
    public void setupHolderData(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo, int position) {
        BuyBoxItemViewHolder buyBoxItemViewHolder = (BuyBoxItemViewHolder) holder;
        buyBoxItemViewHolder.setupValue(itemInfo);


    }

    // 自定义的ViewHolder必须继承自RecyclerView.ViewHolder
    public class BuyBoxItemViewHolder extends RecyclerView.ViewHolder
    {
        private Map itemInfo;

        private TextView tvCode;
        private TextView tvStore;
        private TextView tvStatus;
        private TextView tvPrice;
        private TextView tvStartTime;
        private TextView tvSince;
        private ImageView ivProduct;

        public BuyBoxItemViewHolder(View itemView) {
            super(itemView);

            // The shared row layout's type label is hidden for buy box rows.
            itemView.findViewById(R.id.tv_type).setVisibility(View.GONE);
            this.ivProduct = itemView.findViewById(R.id.iv_product);
            this.tvCode = itemView.findViewById(R.id.tv_code);
            this.tvStartTime = itemView.findViewById(R.id.tv_start_time);
            this.tvStatus = itemView.findViewById(R.id.tv_status);
            // The tv_hijacker view shows the buy box price in this row.
            this.tvPrice = itemView.findViewById(R.id.tv_hijacker);
            this.tvSince = itemView.findViewById(R.id.tv_since);
            this.tvStore = itemView.findViewById(R.id.tv_store);
            itemView.setOnClickListener(this::onClickItemView);
        }

        /**
         * Reports the map stored by the last setupValue, so the listener gets the data of the row
         * currently bound to this holder.
         */
        public void onClickItemView(View itemView) {
            if(itemViewListener != null) {
                itemViewListener.onClickItemView(this, itemInfo);
            }
        }

        public void setupValue(Map<String, Object> itemInfo) {
            this.itemInfo = itemInfo;
            tvCode.setText(ObjectUtil.getString(itemInfo, "asin"));
            tvStore.setText(ObjectUtil.getString(this.itemInfo, "label"));

            // Clears any pending Glide load and resets to the default image first, so a recycled
            // holder does not show the previous row's picture when the new row has no image.
            Glide.with(MainApplication.getContext()).clear(ivProduct);
            ivProduct.setImageResource(R.mipmap.default_product);

            String productImg = ObjectUtil.getString(this.itemInfo, "img");
            if(EmptyUtil.isNotEmpty(productImg)) {
                try {
                    Glide.with(MainApplication.getContext())
                            .load(productImg)//这里填写的是网络图片的URL地址
                            .placeholder(R.mipmap.default_product)
                            .into(ivProduct);//into中的参数填写你的ImageView控件的对象
                } catch (Exception e) {

                }
            }

            String country_code = ObjectUtil.getString(this.itemInfo, "country_code");
            String buybox_price = ObjectUtil.getString(this.itemInfo, "buybox_price");
            // The country code is put directly in front of the price as the prefix.
            tvPrice.setText(country_code + buybox_price);

            String is_buybox_winner = ObjectUtil.getString(this.itemInfo, "is_buybox_winner");
            // Only "1" counts as won; any other value, including a missing one, shows lost.
            if(is_buybox_winner.equals("1")) {
                tvStatus.setText(R.string.WON);
            } else {
                tvStatus.setText(R.string.LOST);
            }

            // change_time is parsed as a UTC timestamp with milliseconds; if parsing or the
            // time-zone lookup throws, both time labels show "--".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date createdDate = null;
            try {
                createdDate = sdf.parse(ObjectUtil.getString(this.itemInfo, "change_time"));

                int utcArea = ObjectUtil.getInt(ObjectUtil.getMap(this.itemInfo, "temp_time_area"), "utc_area");
                tvStartTime.setText(ObjectUtil.getString(this.itemInfo, "format_change_time"));
                tvSince.setText(transDate(createdDate, utcArea));
            } catch (Exception e) {
                tvStartTime.setText("--");
                tvSince.setText("--");
            }
        }
        /**
         * Uses the relative "since" text from CommonUtils unless it contains "/" or "-", in which
         * case the date is reformatted as MM/dd in the store's offset.
         */
        private String transDate(Date date, int utcArea) {
            String since = CommonUtils.getSinceTime(date);
            if(!since.contains("/") && !since.contains("-")) {
                return since;
            } else {
                SimpleDateFormat format = new SimpleDateFormat("MM/dd");
                // Builds a GMT offset zone ID from the store's utc_area, e.g. 8 gives "GMT+8" and
                // -5 gives "GMT-5", since negative values carry their own sign.
                format.setTimeZone(TimeZone.getTimeZone("GMT" + (utcArea > 0 ? "+" : "") + utcArea));
                since = format.format(date);
                return since;
            }
        }
    }

}
