/*
 * Provides the RecyclerView rows for alert notifications. getViewHolder inflates
 * notification_alert_item into an AlertItemViewHolder, and setupHolderData passes each row's map
 * to setupValue. setupValue fills the product code, store label, image, relative and absolute
 * times, and event label. A click on a row sends the holder and the map last bound to it to the
 * OnClickItemViewListener given to the constructor. Holders are reused, so each bind overwrites
 * every view and the stored map.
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
import com.taldelix.aseller.common.TempInfo;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class NotificationAlertItemTool implements MyRecyclerViewHolderTool {
    public interface OnClickItemViewListener {
        void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_alert_item, parent, false);
        return new AlertItemViewHolder(view);
    }

    @Override
    public void setupHolderData(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo, int position) {
        // The cast holds only for holders created by this tool's getViewHolder.
        AlertItemViewHolder viewHolder = (AlertItemViewHolder) holder;
        viewHolder.setupValue(itemInfo);
    }

    /**
     * May be null, in which case row clicks do nothing.
     */
    private OnClickItemViewListener itemViewListener;

    public NotificationAlertItemTool(OnClickItemViewListener itemViewListener) {
        this.itemViewListener = itemViewListener;
    }

    public class AlertItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvStore;
        private TextView tvEvent;
        private TextView tvCode;
        private TextView tvWhen;
        private TextView tvSince;
        private ImageView ivProduct;
        /**
         * The map from the latest setupValue call; both clicks and setupAlertTypeText read it.
         */
        private Map itemInfo;

        public AlertItemViewHolder(View itemView) {
            super(itemView);
            // The type label is hidden on every row of this list.
            itemView.findViewById(R.id.tv_type).setVisibility(View.GONE);
            ivProduct = (ImageView) itemView.findViewById(R.id.iv_product);
            tvCode = (TextView) itemView.findViewById(R.id.tv_code);
            tvWhen = (TextView) itemView.findViewById(R.id.tv_when);
            tvEvent = (TextView) itemView.findViewById(R.id.tv_event);
            tvSince = (TextView) itemView.findViewById(R.id.tv_since);
            tvStore = (TextView) itemView.findViewById(R.id.tv_store);
            itemView.setOnClickListener(this::onClickItemView);
        }

        public void onClickItemView(View view) {
            if (itemViewListener != null) {
                itemViewListener.onClickItemView(this, itemInfo);
            }
        }

        public void setupValue(Map<String, Object> itemInfo) {
            this.itemInfo = itemInfo;
            tvCode.setText(ObjectUtil.getString(itemInfo, "asin"));
            tvStore.setText(ObjectUtil.getString(this.itemInfo, "label"));

            // Cancels any Glide load still pending on this reused image view, so an older row's
            // picture cannot land here after the default image is set.
            Glide.with(MainApplication.getContext()).clear(ivProduct);
            ivProduct.setImageResource(R.mipmap.default_product);
            String imgUrl = ObjectUtil.getString(this.itemInfo, "img");
            // With no URL the default product image stays.
            if (EmptyUtil.isNotEmpty(imgUrl)) {
                try {
                    Glide.with(MainApplication.getContext()).load(imgUrl).placeholder(R.mipmap.default_product).into(ivProduct);
                } catch (Exception e) {
                }
            }

            // created_time is read as UTC "yyyy-MM-dd HH:mm:ss". If anything in the try throws,
            // the raw string is shown instead.
            String sinceTime = ObjectUtil.getString(this.itemInfo, "created_time");
            try {
                Map tempTimeArea = ObjectUtil.getMap(this.itemInfo, "temp_time_area");
                int utcArea = ObjectUtil.getInt(tempTimeArea, "utc_area");
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date = formatter.parse(sinceTime);
                sinceTime = transDate(date, utcArea);
                tvSince.setText(sinceTime);
            } catch (Exception e) {
                tvSince.setText(sinceTime);
            }

            // The server's preformatted time is shown as given.
            tvWhen.setText(ObjectUtil.getString(this.itemInfo, "format_created_time"));

            setupAlertTypeText();
        }

        private void setupAlertTypeText() {
            // Type "9" is an account-status alert and maps four statuses to string resources, with
            // StoreStatus for any other status. Every other type is looked up by key in TempInfo's
            // alert types, using event_type_cn when CommonUtils.isChinese() is true. The first
            // match wins, and with no match the raw type is shown.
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
         * Keeps CommonUtils.getSinceTime's text unless it contains "/" or "-". In that case it
         * shows month/day in the seller's offset zone: utcArea 8 gives "GMT+8", and -5 gives
         * "GMT-5".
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
}
