/*
 * Connects ProductItem rows to the shared MyRecyclerViewAdapter. getViewHolder builds a
 * full-width, content-height ProductItem inside a holder, and setupHolderData pushes each
 * position's map into it. Row clicks go to the listener given at construction, together with the
 * map the row currently shows.
 */
package com.taldelix.aseller.home;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.common.MyRecyclerViewHolderTool;

import java.util.Map;

// 全部商品列表的商品项 (product_item through ProductItem)
public class ProductItemTool implements MyRecyclerViewHolderTool {
    private OnClickItemViewListener itemViewListener;

    public ProductItemTool(OnClickItemViewListener itemViewListener) {
        this.itemViewListener = itemViewListener;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        ProductItem productItem = new ProductItem(parent.getContext());
        productItem.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ProductItemViewHolder(productItem);
    }

    @Override
    public void setupHolderData(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo, int position) {
        ((ProductItem) holder.itemView).setItemInfo(itemInfo);
    }

    public interface OnClickItemViewListener {
        void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo);
    }

    public class ProductItemViewHolder extends RecyclerView.ViewHolder {
        public ProductItemViewHolder(ProductItem itemView) {
            super(itemView);
            // The map is read from the view at click time, so a recycled row reports the product
            // it was last bound to. With a null listener, clicks do nothing.
            itemView.setOnClickListener(view -> {
                if (itemViewListener != null) {
                    itemViewListener.onClickItemView(this, itemView.getItemInfo());
                }
            });
        }
    }
}
