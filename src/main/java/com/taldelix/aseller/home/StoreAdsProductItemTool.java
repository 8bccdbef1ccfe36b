/*
 * Builds and fills RecyclerView rows for advertised products. getViewHolder inflates the row
 * layout and wraps it in a StoreProfitProductItemViewHolder, and setupHolderData hands each row's
 * map to that holder. The holder keeps the map it last displayed, so a row click reports the
 * current item to the OnClickItemViewListener given to the constructor.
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

public class StoreAdsProductItemTool implements MyRecyclerViewHolderTool {
    private OnClickItemViewListener itemViewListener;

    /**
     * The listener may be null, in which case row clicks are ignored.
     */
    public StoreAdsProductItemTool(OnClickItemViewListener listener) {
        itemViewListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.profit_ads_product_item, parent, false);
        RecyclerView.ViewHolder holder = new StoreProfitProductItemViewHolder(view);
        return holder;
    }

    @Override
    public void setupHolderData(RecyclerView.ViewHolder viewHolder, Map<String, Object> info, int position) {
        // The holder must have been created by this tool's getViewHolder, or the cast fails.
        StoreProfitProductItemViewHolder holder = (StoreProfitProductItemViewHolder)viewHolder;
        holder.setupValue(info);
    }

    public interface OnClickItemViewListener{
        void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo);
    }

    /**
     * Shows five title and value pairs. The sixth pair is hidden as INVISIBLE rather than GONE, so
     * it still takes up its space in the layout.
     */
    public class StoreProfitProductItemViewHolder extends RecyclerView.ViewHolder{
        private ImageView ivProduct;
        private TextView tvCode;
        private TextView tvTitle0;
        private TextView tvTitle1;
        private TextView tvTitle2;
        private TextView tvTitle3;
        private TextView tvTitle4;
        private TextView tvTitle5;
        private TextView tvValue0;
        private TextView tvValue1;
        private TextView tvValue2;
        private TextView tvValue3;
        private TextView tvValue4;
        private TextView tvValue5;

        private Map itemInfo;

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

            tvTitle5.setVisibility(View.INVISIBLE);
            tvValue5.setVisibility(View.INVISIBLE);

            // The handler reads itemInfo at click time, so a recycled row reports whatever map
            // setupValue bound last.
            itemView.setOnClickListener(this::onClickItemView);
        }

        public void onClickItemView(View view) {
            if(itemViewListener != null) {
                itemViewListener.onClickItemView(StoreProfitProductItemViewHolder.this, itemInfo);
            }
        }

        /**
         * The spend and sales titles get the item's code appended in brackets, so a code of X
         * gives the AdvSpend text followed by "(X)". The ACoS value gets a "%" suffix.
         */
        public void setupValue(Map<String, Object> info) {
            itemInfo = info;

            String code = ObjectUtil.getString(info, "code");

            tvTitle0.setText("ACoS");
            tvValue0.setText(ObjectUtil.getFloatString(info, "acos") + "%");
            tvTitle1.setText(MainApplication.getContext().getResources().getString(R.string.AdvSpend) + "(" + code + ")");
            tvValue1.setText(ObjectUtil.getFloatString(info, "spend"));
            tvTitle2.setText(MainApplication.getContext().getResources().getString(R.string.AdvSales) + "(" + code + ")");
            tvValue2.setText(ObjectUtil.getFloatString(info, "adv_sales"));
            tvTitle3.setText(R.string.Impressions);
            tvValue3.setText(ObjectUtil.getIntString(info, "impressions"));
            tvTitle4.setText(R.string.AdvOrders);
            tvValue4.setText(ObjectUtil.getIntString(info, "adv_orders"));

            tvCode.setText("ASIN: " + ObjectUtil.getString(itemInfo, "asin"));

            // Clearing any pending load and resetting to the default image first stops a recycled
            // row from showing the previous product's picture while the new image loads or when
            // this item has no image.
            Glide.with(MainApplication.getContext()).clear(ivProduct);
            ivProduct.setImageResource(R.mipmap.default_product);
            String img = ObjectUtil.getString(itemInfo, "img");
            if(EmptyUtil.isNotEmpty(img)) {
                // Any exception from the load is caught and ignored, which leaves the default
                // image in place.
                try {
                    Glide.with(MainApplication.getContext()).load(img).placeholder(R.mipmap.default_product).into(ivProduct);
                } catch(Exception e) {

                }
            }
        }
    }
}
