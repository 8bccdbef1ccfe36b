/*
 * Builds and fills RecyclerView rows for inventory products. getViewHolder inflates the row layout
 * and wraps it in InventoryProductItemViewHolder, and setupHolderData casts that holder back and
 * hands it the item map. The holder keeps the map it was last bound with, so a row tap can pass
 * both the holder and its current data to the listener given to the constructor. Each bind resets
 * the picture to a default image before loading the "img" URL with Glide, if one is present.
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

public class StoreInventoryProductItemTool implements MyRecyclerViewHolderTool {
    private OnClickItemViewListener itemViewListener;

    public StoreInventoryProductItemTool(OnClickItemViewListener itemViewListener) {
        this.itemViewListener = itemViewListener;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        // 创建view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.inventory_product_item, parent, false);
        // 返回viewHolder
        return new StoreInventoryProductItemTool.InventoryProductItemViewHolder(view);
    }

    @Override
    public void setupHolderData(RecyclerView.ViewHolder holder, Map<String, Object> item, int position) {
        // The cast assumes the holder was created by getViewHolder of this same tool; a holder of
        // any other type throws ClassCastException here.
        StoreInventoryProductItemTool.InventoryProductItemViewHolder viewHolder = (StoreInventoryProductItemTool.InventoryProductItemViewHolder) holder;
        viewHolder.setupValue(item);
    }

    public class InventoryProductItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivProduct;
        private TextView tvCode;
        private TextView tvTitle0, tvTitle1, tvTitle2, tvValue0, tvValue1, tvValue2;
        /**
         * Replaced on every setupValue, so when a recycled holder is tapped, the callback reports
         * the data of its latest bind.
         */
        private Map itemInfo;

        public InventoryProductItemViewHolder(View itemView) {
            super(itemView);
            ivProduct = itemView.findViewById(R.id.iv_product);
            tvCode = itemView.findViewById(R.id.tv_code);
            tvTitle0 = itemView.findViewById(R.id.tv_item_title0);
            tvTitle1 = itemView.findViewById(R.id.tv_item_title1);
            tvTitle2 = itemView.findViewById(R.id.tv_item_title2);
            tvValue0 = itemView.findViewById(R.id.tv_item_value0);
            tvValue1 = itemView.findViewById(R.id.tv_item_value1);
            tvValue2 = itemView.findViewById(R.id.tv_item_value2);
            // The click handler is attached once, when the holder is created, not on each bind; it
            // reads itemInfo at tap time.
            itemView.setOnClickListener(this::onClickItemView);
        }

        public void onClickItemView(View v) {
            // If the constructor was given a null listener, taps do nothing.
            if (itemViewListener != null) {
                itemViewListener.onClickItemView(this, itemInfo);
            }
        }

        public void setupValue(Map<String, Object> item) {
            this.itemInfo = item;
            // 商品编号
            String code = ObjectUtil.getString(itemInfo, "code");
            tvCode.setText("SKU: " + ObjectUtil.getString(itemInfo, "sku"));
            // 可售商品数、已发货数、入库未上架数
            tvTitle0.setText(R.string.Available);
            // Numeric fields are read with getIntString under their exact map keys, including the
            // mixed-case "TotalSupplyQuantity". Each title is set again on every bind, together
            // with its value.
            tvValue0.setText(ObjectUtil.getIntString(item, "TotalSupplyQuantity"));
            tvTitle1.setText(R.string.Shipped);
            tvValue1.setText(ObjectUtil.getIntString(item, "inboundShipped"));
            tvTitle2.setText(R.string.Receiving);
            tvValue2.setText(ObjectUtil.getIntString(item, "inboundReceiving"));
            // 产品图片
            int defaultImageResource = R.mipmap.default_product;
            // The default is set before the URL check, so a recycled row whose new item has no
            // image shows the default instead of the previous item's picture.
            ivProduct.setImageResource(defaultImageResource);    // 初始化默认图像
            String urlImage = ObjectUtil.getString(itemInfo, "img");
            if (EmptyUtil.isNotEmpty(urlImage)) {
                try {
                    // The request uses the application context, so it is not bound to a fragment
                    // or activity lifecycle. The placeholder shows the same default while the
                    // image loads. Any exception thrown while starting the load is swallowed, and
                    // the default image stays.
                    Glide.with(MainApplication.getContext())
                            .load(urlImage)
                            .placeholder(defaultImageResource)
                            .into(ivProduct);
                } catch (Exception ex) {
                }
            }
        }
    }

    public interface OnClickItemViewListener {
        /**
         * Receives the tapped holder and the map it was last bound with.
         */
        void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo);
    }
}
