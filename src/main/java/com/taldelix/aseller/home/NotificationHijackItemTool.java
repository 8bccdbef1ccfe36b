/*
 * Supplies the hijack notification row to the shared MyRecyclerViewAdapter. getViewHolder inflates
 * notification_hijack_item into a HijackItemViewHolder, and setupHolderData binds a map to it. The
 * holder fills in the code, store label, image, hijacker id and times. Its since label uses
 * end_time when that parses and start_time otherwise. Row taps go to the listener given at
 * construction, together with the holder and its current map. Taps on the underlined hijacker id
 * open the seller URL in another app.
 */
package com.taldelix.aseller.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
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

/**
 * 通知 - Hijack类型 - RecyclerView的Item的Tool
 */
public class NotificationHijackItemTool implements MyRecyclerViewHolderTool
{

    /**
     * May be null, in which case row taps are ignored.
     */
    private OnClickItemViewListener itemViewListener;
    public interface OnClickItemViewListener
    {
        void onClickItemView(RecyclerView.ViewHolder viewHolder, Map<String, Object> itemInfo);
    }

    public NotificationHijackItemTool(OnClickItemViewListener listener)
    {
        this.itemViewListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.notification_hijack_item, parent, false);
        return new HijackItemViewHolder(view);
    }


    /**
     * The cast assumes the holder came from this tool's getViewHolder; position is not used.
     */
    @Override
    public void setupHolderData(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo, int position)
    {
        ((HijackItemViewHolder)holder).setupValue(itemInfo);
    }

    /**
     * Non-static so it can reach the tool's itemViewListener. Each instance is reused across
     * bindings, and each setupValue replaces its itemInfo.
     */
    public class HijackItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivProduct;
        private TextView tvCode;
        private TextView tvStartTime;
        private TextView tvEndTime;
        private TextView tvHijacker;
        private TextView tvSince;
        private TextView tvStore;
        private Map itemInfo;
        public HijackItemViewHolder(View itemView) {
            super(itemView);
            // The layout's type label is hidden for every row in this list.
            itemView.findViewById(R.id.tv_type).setVisibility(View.GONE);
            ivProduct = itemView.findViewById(R.id.iv_product);
            tvCode = itemView.findViewById(R.id.tv_code);
            tvStartTime = itemView.findViewById(R.id.tv_start_time);
            tvEndTime = itemView.findViewById(R.id.tv_end_time);
            tvHijacker = itemView.findViewById(R.id.tv_hijacker);
            tvSince = itemView.findViewById(R.id.tv_since);
            tvStore = itemView.findViewById(R.id.tv_store);

            // setFlags replaces all the paint flags with underline only, which marks the id as a
            // link.
            tvHijacker.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvHijacker.setOnClickListener(this::onClickHijacker);
            itemView.setOnClickListener(this::onClickItemView);
        }


        //监听点击ITEM
        public void onClickItemView(View view)
        {
            if (itemViewListener != null)
            {
                // Passes the map from the latest setupValue, so after recycling the listener sees
                // the row's current data.
                itemViewListener.onClickItemView(this, itemInfo);
            }
        }

        //监听点击HIJACKER
        public void onClickHijacker(View view)
        {
            String url = ObjectUtil.getString(itemInfo, "amazon_seller_url");
            // A missing or empty URL makes the tap a no-op.
            if (url == null || url.length() == 0) { return; }
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // If no app can handle the URL, the tap is ignored.
            try {
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }

        //设置具体值
        public void setupValue(Map<String, Object> itemInfo)
        {
            // Kept for the two click handlers.
            this.itemInfo = itemInfo;
            //CODE
            tvCode.setText(ObjectUtil.getString(itemInfo, "asin"));
            //STORE
            tvStore.setText(ObjectUtil.getString(this.itemInfo, "label"));
            //IMG
            Glide.with(MainApplication.getContext()).clear(ivProduct);
            // The Glide clear just above cancels any load still pending from an earlier binding of
            // this recycled row, so that load cannot land in this row. The default image stays
            // when the link is empty.
            ivProduct.setImageResource(R.mipmap.default_product);
            String imgLink = ObjectUtil.getString(this.itemInfo, "img");
            if (EmptyUtil.isNotEmpty(imgLink))
            {
                try {
                    Glide.with(MainApplication.getContext())
                            .load(imgLink)
                            .placeholder(R.mipmap.default_product)
                            .into(ivProduct);
                } catch (Exception e) {}
            }
            //HIJACKER
            tvHijacker.setText(ObjectUtil.getString(this.itemInfo, "amazon_seller_id"));
            //START && END TIME
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            // Both timestamps are parsed as UTC ISO-8601 with milliseconds; a failure leaves that
            // date null.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date startDate = null;
            Date endDate = null;

            try {
                String dateString = ObjectUtil.getString(this.itemInfo, "start_time");
                startDate = sdf.parse(dateString);
            } catch (Exception e) {}
            try {
                String dateString = ObjectUtil.getString(this.itemInfo, "end_time");
                endDate = sdf.parse(dateString);
            } catch (Exception e) {}
            Map timeArea = ObjectUtil.getMap(this.itemInfo, "temp_time_area");
            int tinto = ObjectUtil.getInt(timeArea, "utc_area");
            tvStartTime.setText(ObjectUtil.getString(this.itemInfo, "format_start_time"));
            // With no parsable end, the since label counts from the start and the end cell shows
            // '--'; otherwise both come from the end data.
            if (endDate == null)
            {
                tvSince.setText(transDate(startDate, tinto));
                tvEndTime.setText("--");
            }
            else
            {
                tvSince.setText(transDate(endDate, tinto));
                tvEndTime.setText(ObjectUtil.getString(this.itemInfo, "format_end_time"));
            }
        }

        //设置时间
        private String transDate(Date date, int utcArea)
        {
            // Returns getSinceTime's text, or, when it contains '/' or '-', a MM/dd date in the
            // offset built from utcArea, for example 8 gives GMT+8.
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
}
