/*
 * Supplies RecyclerView rows for cargo items. getViewHolder inflates cargo_item_view and wraps it
 * in a holder whose helper finds the views and forwards clicks to the listener given to the tool.
 * setupHolderData pushes one row's map into that helper. CargoItemViewHelper can also be used
 * outside a list, built from a parent, an activity view id or an existing view.
 */
package com.taldelix.aseller.Mall;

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

    public CargoItemViewTool(CargoItemViewListener listener){
        itemViewListener = listener;
    }

    /**
     * Both methods default to doing nothing, so a caller overrides only the click it cares about.
     */
    public interface CargoItemViewListener {
        default void onClickCargoItemView(CargoItemViewHelper cargoItemViewHelper) {}
        default void onClickCargoItemView_didSelected(CargoItemViewHelper cargoItemViewHelper) {}
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        // Inflate the layout view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View relationView = inflater.inflate(R.layout.cargo_item_view, parent, false);
        // Return a new holder instance
        CargoItemViewHolder viewHolder = new CargoItemViewHolder(relationView);
        return viewHolder;
    }

    @Override
    public void setupHolderData(RecyclerView.ViewHolder holder, final Map<String, Object> data, final int position) {
        // The cast relies on the holder having been created by getViewHolder.
        CargoItemViewHolder itemViewHolder = (CargoItemViewHolder) holder;
        itemViewHolder.helper.setupValue(data);
    }

    public class CargoItemViewHolder extends RecyclerView.ViewHolder {
        CargoItemViewHolder viewHolder = this;

        CargoItemViewHelper helper;

        public CargoItemViewHolder(View itemView) {
            super(itemView);
            helper = new CargoItemViewHelper(itemView);
            // The tool's listener is captured when the holder is built, so each row reports to the
            // same listener.
            helper.setItemViewListener(itemViewListener);
        }
    }

    public static class CargoItemViewHelper implements CargoItemViewListener {

        private CargoItemViewListener itemViewListener;
        private View itemView;
        private Map itemInfo;

        public TextView tvName, tvSub, tvSelect;

        /**
         * Inflates its own row layout without attaching it to the parent.
         */
        public CargoItemViewHelper(ViewGroup parent)
        {
            // Inflate the layout view
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            itemView = inflater.inflate(R.layout.cargo_item_view, parent, false);
            initView();
        }

        public CargoItemViewHelper(AppCompatActivity activity, int itemLayoutId)
        {
            itemView = activity.findViewById(itemLayoutId);
            initView();
        }

        public CargoItemViewHelper(View view)
        {
            itemView = view;
            initView();
        }

        private void initView()
        {
            tvName = (TextView)itemView.findViewById(R.id.tv_cargo_name);
            tvSub = (TextView)itemView.findViewById(R.id.tv_sub);

            tvSelect = (TextView)itemView.findViewById(R.id.tv_select);

            // The row and its select button both route through onClickItemView, which tells them
            // apart by view identity.
            itemView.setOnClickListener((v) -> {onClickItemView(v);});
            tvSelect.setOnClickListener((v) -> {onClickItemView(v);});
        }

        public void setItemViewListener(CargoItemViewListener listener){
            itemViewListener = listener;
        }

        /**
         * Ignores clicks when no listener is set. Taps on tvSelect report a selection; any other
         * tap reports a row click.
         */
        private void onClickItemView(View v){
            if (itemViewListener != null)
            {
                if (v == tvSelect)
                    itemViewListener.onClickCargoItemView_didSelected(this);
                else
                    itemViewListener.onClickCargoItemView(this);
            }
        }

        public Map getItemInfo() {return itemInfo;}

        /**
         * Keeps the map for getItemInfo and builds the subtitle from brand and sku. For example,
         * brand A and sku 1 give "品牌: A  |  SKU: 1".
         */
        public void setupValue(final Map<String, Object> data)
        {
            itemInfo = data;
            String pname = ObjectUtil.getString(data, "product_name");
            tvName.setText(pname);
            String brand = ObjectUtil.getString(data, "brand");
            String sku = ObjectUtil.getString(data, "sku");
            tvSub.setText("品牌: " + brand + "  |  SKU: " + sku);
        }
    }
}
