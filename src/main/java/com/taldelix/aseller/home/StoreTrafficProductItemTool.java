/*
 * Binds product traffic rows for a RecyclerView. getViewHolder inflates traffic_product_item, and
 * setupHolderData hands the row map to the holder. The holder shows asin, sessions, page views,
 * conversion and an image, and passes taps with that map to the listener given at construction.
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
import com.taldelix.aseller.common.EmptyUtil;
import com.taldelix.aseller.common.MyRecyclerViewHolderTool;
import com.taldelix.aseller.common.ObjectUtil;
import com.bumptech.glide.Glide;

import java.util.Map;

public class StoreTrafficProductItemTool implements MyRecyclerViewHolderTool {

    public interface OnClickItemViewListener {
        void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo);
    }

    /**
     * May be null, in which case taps are ignored.
     */
    private OnClickItemViewListener itemViewListener;

    public StoreTrafficProductItemTool(OnClickItemViewListener listener) {
        itemViewListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.traffic_product_item, viewGroup, false);

        StoreTrafficProductItemTool.TrafficProductItemViewHolder itemViewHolder =
                new StoreTrafficProductItemTool.TrafficProductItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void setupHolderData(RecyclerView.ViewHolder holder, Map<String, Object> map, int position) {
        // The cast assumes the holder was made by this tool's getViewHolder.
        StoreTrafficProductItemTool.TrafficProductItemViewHolder itemViewHolder =
                (StoreTrafficProductItemTool.TrafficProductItemViewHolder) holder;

        itemViewHolder.setupValue(map);
    }

    public class TrafficProductItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * The map most recently bound to this holder. Holders are reused, so a tap reports the row
         * now on screen, not the one first bound.
         */
        private Map itemInfo;

        private ImageView ivProduct;
        private TextView tvCode, tvValue1, tvValue2, tvValue3;

        public TrafficProductItemViewHolder(View view) {
            super(view);

            ivProduct = (ImageView) view.findViewById(R.id.iv_product);
            tvCode = (TextView) view.findViewById(R.id.tv_code);
            tvValue1 = (TextView) view.findViewById(R.id.tv_value1);
            tvValue2 = (TextView) view.findViewById(R.id.tv_value2);
            tvValue3 = (TextView) view.findViewById(R.id.tv_value3);

            view.setOnClickListener(this::onClickItemView);
        }

        public void onClickItemView(View v) {
            if (itemViewListener != null)
                itemViewListener.onClickItemView(this, itemInfo);
        }

        public void setupValue(Map<String, Object> map) {
            itemInfo = map;

            tvCode.setText(ObjectUtil.getString(map, "asin"));
            tvValue1.setText(ObjectUtil.getIntString(map, "sessions"));
            tvValue2.setText(ObjectUtil.getIntString(map, "pageViews"));
            tvValue3.setText(ObjectUtil.getFloatString(map, "conversion"));

            // Clearing cancels any image load still pending from the row this view showed before.
            // The default image then covers the row until the new load finishes, or for good when
            // there is no URL.
            Glide.with(MainApplication.getContext()).clear(ivProduct);
            ivProduct.setImageResource(R.mipmap.default_product);

            String imageURL = ObjectUtil.getString(itemInfo, "img");
            if (EmptyUtil.isNotEmpty(imageURL)) {
                // Any exception from starting the load is swallowed, leaving the default image in
                // place.
                try {
                    Glide.with(MainApplication.getContext())
                            .load(imageURL)
                            .placeholder(R.mipmap.default_product)
                            .into(ivProduct);
                } catch (Exception e) {
                }
            }
        }
    }
}
