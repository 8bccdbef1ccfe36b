/*
 * Provides RecyclerView rows for a cargo list. Each row is inflated from cargo_item_view and
 * wrapped in a holder, whose helper shows the product name plus a "Brand | SKU" line. The helper
 * passes clicks to the listener given to the tool: a tap on the edit label goes to the edit
 * callback, and a tap anywhere else in the row goes to the selection callback. Both callbacks
 * receive the helper, so getItemInfo returns the map that row was last bound to.
 */
package com.taldelix.aseller.Mall.Logistics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.MyRecyclerViewHolderTool;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.Map;

public class CargoItemViewTool implements MyRecyclerViewHolderTool {
    private CargoItemViewListener itemViewListener;
    public CargoItemViewTool(CargoItemViewListener listener) {
        this.itemViewListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cargo_item_view, parent, false);
        return new CargoItemViewHolder(itemView);
    }

    @Override
    public void setupHolderData(RecyclerView.ViewHolder viewHolder, Map<String, Object> data, int position) {
        ((CargoItemViewHolder)viewHolder).helper.setupValue(data);
    }

    /**
     * Each holder passes the tool's single listener to its own helper.
     */
    public class CargoItemViewHolder extends RecyclerView.ViewHolder {
        CargoItemViewHolder viewHolder = this;
        CargoItemViewHelper helper;
        public CargoItemViewHolder(View itemView) {
            super(itemView);
            helper = new CargoItemViewHelper(itemView);
            helper.setItemViewListener(itemViewListener);
        }
    }

    /**
     * Can also wrap a view created outside a RecyclerView; each of the three constructors ends in
     * initView.
     */
    public static class CargoItemViewHelper implements CargoItemViewListener {
        private View itemView;
        private Map itemInfo;
        private CargoItemViewListener itemViewListener;

        public TextView tvName;
        public TextView tvSub;
        public TextView tvEdit;


        public CargoItemViewHelper(ViewGroup parent) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cargo_item_view, parent, false);
            initView();
        }

        public CargoItemViewHelper(AppCompatActivity activity, int layout) {
            // The int is used as a view id looked up in the activity.
            itemView = activity.findViewById(layout);
            initView();
        }

        public CargoItemViewHelper(View itemView) {
            this.itemView = itemView;
            initView();
        }

        private void initView() {
            tvName = itemView.findViewById(R.id.tv_cargo_name);
            tvSub = itemView.findViewById(R.id.tv_sub);
            tvEdit = itemView.findViewById(R.id.tv_edit);
            itemView.setOnClickListener(this::onClickItemView);
            tvEdit.setOnClickListener(this::onClickItemView);
        }

        public void setItemViewListener(CargoItemViewListener listener) {
            this.itemViewListener = listener;
        }

        /**
         * Without a listener, clicks are ignored; view identity decides between edit and
         * selection.
         */
        private void onClickItemView(View view) {
            if (itemViewListener != null) {
                if (view == tvEdit) {
                    itemViewListener.onClickCargoItemView_edit(this);
                } else {
                    itemViewListener.onClickCargoItemView_didSelected(this);
                }
            }
        }

        public Map getItemInfo() {
            return itemInfo;
        }

        /**
         * Keeps the bound map so click handlers can read it back through getItemInfo.
         */
        public void setupValue(Map<String, Object> data) {
            itemInfo = data;
            tvName.setText(ObjectUtil.getString(data, "product_name"));
            tvSub.setText(itemView.getContext().getString(R.string.Brand) + ": " + ObjectUtil.getString(data, "brand") + "  |  SKU: "+ ObjectUtil.getString(data, "sku"));
        }
    }

    /**
     * Both methods default to doing nothing, so implementers override only the ones they need.
     */
    public interface CargoItemViewListener {
        default void onClickCargoItemView_edit(CargoItemViewHelper helper) {}
        default void onClickCargoItemView_didSelected(CargoItemViewHelper helper) {}
    }
}
