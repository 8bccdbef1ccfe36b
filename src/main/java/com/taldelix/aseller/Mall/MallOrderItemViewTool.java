/*
 * Builds and fills the row view for one mall order in a RecyclerView list. getViewHolder inflates
 * a row and wraps it in a holder whose helper finds the text views and routes row taps to the
 * listener given to the tool. setupHolderData then passes each item's map to that helper's
 * setupValue. The helper is public and static, so it can also fill an order view inflated on its
 * own or one already in an activity layout.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class MallOrderItemViewTool implements MyRecyclerViewHolderTool {

    /**
     * Shared by every holder this tool creates; if it is null, taps do nothing.
     */
    private MallOrderItemViewListener itemViewListener;

    public MallOrderItemViewTool(MallOrderItemViewListener itemViewListener) {
        this.itemViewListener = itemViewListener;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mall_order_item_view, parent,false);
        MallOrderItemViewHolder viewHolder = new MallOrderItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void setupHolderData(RecyclerView.ViewHolder viewHolder, Map<String, Object> recyclerOneItemInfo, int position) {
        MallOrderItemViewHelper helper = ((MallOrderItemViewHolder)viewHolder).helper;
        helper.setupValue(recyclerOneItemInfo);
    }

    /**
     * An inner class, so each holder can read the tool's listener when it is built. Its helper
     * lives as long as the holder and is refilled on every bind.
     */
    public class MallOrderItemViewHolder extends RecyclerView.ViewHolder {
        MallOrderItemViewHolder viewHolder = this;
        MallOrderItemViewHelper helper;

        public MallOrderItemViewHolder(View itemView) {
            super(itemView);
            helper = new MallOrderItemViewHelper(itemView);
            helper.setItemViewListener(itemViewListener);

        }

    }

    public static interface MallOrderItemViewListener {
        public abstract void onClickMallOrderItemView(MallOrderItemViewHelper helper);
    }

    /**
     * Keeps the row's text views and the map last bound to it, so a tap listener can read that map
     * through getItemInfo.
     */
    public static class MallOrderItemViewHelper {
        private View itemView;
        private Map itemInfo;
        private MallOrderItemViewListener itemViewListener;

        public TextView tvWhen;
        public TextView tvAmount;
        public TextView tvStatus;
        public TextView tvContent;
        public TextView tvOrderId;

        /**
         * Inflates the row without attaching it to parent.
         */
        public MallOrderItemViewHelper(ViewGroup parent) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mall_order_item_view, parent,false);
            initView();
        }

        public MallOrderItemViewHelper(View view) {
            itemView = view;
            initView();
        }

        /**
         * Wraps a view already in the activity's layout; that view must contain the same child ids
         * as the row layout.
         */
        public MallOrderItemViewHelper(AppCompatActivity activity, int resourceId) {
            itemView = (View)activity.findViewById(resourceId);
            initView();
        }

        private void initView() {
            tvOrderId = itemView.findViewById(R.id.tv_order_id);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvWhen = itemView.findViewById(R.id.tv_when);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            tvStatus = itemView.findViewById(R.id.tv_status);

            itemView.setOnClickListener(this::onClickItemView);
        }

        public void setItemViewListener(MallOrderItemViewListener itemViewListener) {
            this.itemViewListener = itemViewListener;
        }

        /**
         * Passes the helper itself, so the listener can reach both the views and the bound item.
         */
        private void onClickItemView(View view) {
            if (itemViewListener != null) itemViewListener.onClickMallOrderItemView(MallOrderItemViewHelper.this);
        }

        public Map getItemInfo() {
            return itemInfo;
        }

        public void setupValue(Map<String, Object> recyclerOneItemInfo) {

            // Stored first, so a tap always reads the map from the latest bind.
            itemInfo = recyclerOneItemInfo;

            //单号
            tvOrderId.setText(itemView.getContext().getString(R.string.OrderId) + ": " + ObjectUtil.getString(recyclerOneItemInfo, "lsp_order_id"));

            //创建日期
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // created_at is in seconds and Date takes milliseconds, so 1,700,000,000 becomes
            // 1,700,000,000,000 ms, shown as year-month-day in the device's default time zone.
            tvWhen.setText(formatter.format(new Date(ObjectUtil.getLong(recyclerOneItemInfo, "created_at")*1000)));

            //货币、金额
            String currency = ObjectUtil.getString(recyclerOneItemInfo, "currency");
            // An empty currency falls back to the yuan sign.
            if (currency.length() == 0) currency = "¥";
            tvAmount.setText(currency  + " " + ObjectUtil.getFloatString(recyclerOneItemInfo, "target_price"));

            //订单状态
            int status = ObjectUtil.getInt(recyclerOneItemInfo, "status");
            // Status codes not listed here leave the status text unchanged.
            switch (status) {
                case 1: tvStatus.setText(R.string.OrdersStatus_Unpaid); break;
                case 2: tvStatus.setText(R.string.OrdersStatus_Paid); break;
                case 22: tvStatus.setText(R.string.OrdersStatus_Received); break;
                case 3: tvStatus.setText(R.string.OrdersStatus_Progressing); break;
                case 20: tvStatus.setText(R.string.OrdersStatus_Completed); break;
                case 21: tvStatus.setText(R.string.OrdersStatus_Pending); break;
                case 90: tvStatus.setText(R.string.OrdersStatus_Refunded); break;
                case 91: tvStatus.setText(R.string.OrdersStatus_RefundReviewing); break;
                case 99: tvStatus.setText(R.string.OrdersStatus_Canceled); break;
            }

            //订单类型 serviceType
            int type = ObjectUtil.getInt(recyclerOneItemInfo, "type");
            String desc= ObjectUtil.getString(recyclerOneItemInfo, "content");
            String orderContent = itemView.getContext().getString(R.string.OrderContent);
            // Types 1 and 2 show the service kind and the description separated by a full-width
            // bar; any other type shows only a dash placeholder.
            switch (type) {
                case 1: tvContent.setText(orderContent + ": " + itemView.getContext().getString(R.string.ServiceKind_Logi) + "｜" + desc); break;
                case 2: tvContent.setText(orderContent + ": " + itemView.getContext().getString(R.string.ServiceKind_Trademark) + "｜" + desc); break;
                default: tvContent.setText(orderContent + ": --"); break;
            }

        }

    }
}
