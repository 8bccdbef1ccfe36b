/*
 * Supplies the RecyclerView rows of the store profit product list: getViewHolder inflates a
 * profit_ads_product_item row, and setupHolderData binds one product map to it. Each row shows the
 * SKU, six labelled amounts and the product image. Tapping a row hands the holder and its bound
 * map to the OnClickItemViewListener given at construction.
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

public class StoreProfitProductItemTool implements MyRecyclerViewHolderTool {
    /**
     * May be null, in which case taps do nothing.
     */
    private OnClickItemViewListener itemViewListener;

    public StoreProfitProductItemTool(OnClickItemViewListener itemViewListener) {
        this.itemViewListener = itemViewListener;
    }

    // 新建ViewHolder实例
    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.profit_ads_product_item, parent, false);
        return new StoreProfitProductItemViewHolder(itemView);
    }

    // 给ViewHolder设置值
    @Override
    public void setupHolderData(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo, int position) {
        // The cast expects a holder created by getViewHolder of this class.
        StoreProfitProductItemViewHolder profitAdsProductItemViewHolder = (StoreProfitProductItemViewHolder) holder;
        profitAdsProductItemViewHolder.setupValue(itemInfo);
    }

    public interface OnClickItemViewListener {
        void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo);
    }

    /**
     * An inner, non-static class, so its click handler can reach the enclosing tool's
     * itemViewListener.
     */
    public class StoreProfitProductItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Replaced on every bind, so a tap on a recycled row reports the product it currently
         * shows.
         */
        private Map itemInfo;
        // 商品图片
        private ImageView ivProduct;
        // 商品标识码
        private TextView tvCode;
        // 商品列表标题和值
        private TextView tvTitle0, tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvTitle5;
        private TextView tvValue0, tvValue1, tvValue2, tvValue3, tvValue4, tvValue5;

        public StoreProfitProductItemViewHolder(View itemView) {
            super(itemView);
            ivProduct = itemView.findViewById(R.id.iv_product);
            tvCode = itemView.findViewById(R.id.tv_code);
            tvTitle0 = itemView.findViewById(R.id.tv_item_title0);
            tvTitle1 = itemView.findViewById(R.id.tv_item_title1);
            tvTitle2 = itemView.findViewById(R.id.tv_item_title2);
            tvTitle3 = itemView.findViewById(R.id.tv_item_title3);
            tvTitle4 = itemView.findViewById(R.id.tv_item_title4);
            tvTitle5 = itemView.findViewById(R.id.tv_item_title5);
            tvValue0 = itemView.findViewById(R.id.tv_item_value0);
            tvValue1 = itemView.findViewById(R.id.tv_item_value1);
            tvValue2 = itemView.findViewById(R.id.tv_item_value2);
            tvValue3 = itemView.findViewById(R.id.tv_item_value3);
            tvValue4 = itemView.findViewById(R.id.tv_item_value4);
            tvValue5 = itemView.findViewById(R.id.tv_item_value5);
            itemView.setOnClickListener(this::onClickItemView);
        }

        public void onClickItemView(View view) {
            if (itemViewListener != null) {
                itemViewListener.onClickItemView(StoreProfitProductItemViewHolder.this, itemInfo);
            }
        }

        public void setupValue(Map<String, Object> itemInfo) {
            this.itemInfo = itemInfo;
            // 商品标识码
            String profitTypeName = ObjectUtil.getString(itemInfo, "code");
            tvCode.setText("SKU: " + ObjectUtil.getString(this.itemInfo, "sku"));
            // Title文字和值
            tvTitle0.setText(MainApplication.getContext().getResources().getString(R.string.NetSales) + "(" + profitTypeName + ")");
            // Each amount is formatted by ObjectUtil.getFloatString; the six keys pair in order
            // with titles 0 to 5.
            tvValue0.setText(ObjectUtil.getFloatString(itemInfo, "netsales"));
            tvTitle1.setText(MainApplication.getContext().getResources().getString(R.string.Sales) + "(" + profitTypeName + ")");
            tvValue1.setText(ObjectUtil.getFloatString(itemInfo, "product_sales"));
            tvTitle2.setText(MainApplication.getContext().getResources().getString(R.string.Promotion) + "(" + profitTypeName + ")");
            tvValue2.setText(ObjectUtil.getFloatString(itemInfo, "promotion"));
            tvTitle3.setText(MainApplication.getContext().getResources().getString(R.string.Refund) + "(" + profitTypeName + ")");
            tvValue3.setText(ObjectUtil.getFloatString(itemInfo, "refund"));
            tvTitle4.setText(MainApplication.getContext().getResources().getString(R.string.AdvSpend) + "(" + profitTypeName + ")");
            tvValue4.setText(ObjectUtil.getFloatString(itemInfo, "adv_spend"));
            tvTitle5.setText(MainApplication.getContext().getResources().getString(R.string.OtherFees) + "(" + profitTypeName + ")");
            tvValue5.setText(ObjectUtil.getFloatString(itemInfo, "other_fees"));
            // 商品图片
            Glide.with(MainApplication.getContext()).clear(ivProduct);
            ivProduct.setImageResource(R.mipmap.default_product);
            String ivImgPath = ObjectUtil.getString(this.itemInfo, "img");
            // With no image path the default image stays, and an exception thrown while starting
            // the load is ignored, which also leaves the default.
            if (EmptyUtil.isNotEmpty(ivImgPath)) {
                try {
                    Glide.with(MainApplication.getContext()).load(ivImgPath).placeholder(R.mipmap.default_product).into(ivProduct);
                } catch (Exception ignored) {
                }
            }
        }
    }
}
