/*
 * Turns one logistics order, held as a key/value map, into a list row, and reports taps on that
 * row to a listener. The tool builds one holder per row; each holder wraps a helper that looks up
 * the row's views and creates a nested operation helper for the action buttons. Every holder gets
 * the listener passed to the tool's constructor. Binding stores the map in the helper and redraws
 * all fields from it. Button taps come back from the operation helper and are forwarded with the
 * row helper itself, so a receiver can read the bound map through getItemInfo.
 */
package com.taldelix.aseller.Mall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.MyRecyclerViewHolderTool;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;
import java.util.Map;

public class LogiOrderSimpleItemViewTool implements MyRecyclerViewHolderTool {
    private LogiOrderSimpleItemViewListener itemViewListener;
    public LogiOrderSimpleItemViewTool(LogiOrderSimpleItemViewListener itemViewListener){
        this.itemViewListener = itemViewListener;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.logi_order_simple_view,parent,false);
        return new LogiOrderSimpleItemViewHolder(v);
    }

    @Override
    public void setupHolderData(RecyclerView.ViewHolder holder, Map<String, Object> map, int position) {
        // The cast holds only for holders made by getViewHolder above.
        LogiOrderSimpleItemViewHolder holder1 = (LogiOrderSimpleItemViewHolder) holder;
        holder1.helper.setupValue(map);
    }

    /**
     * Not static, so the constructor can read the enclosing tool's itemViewListener and give every
     * row the same one.
     */
    public class LogiOrderSimpleItemViewHolder extends RecyclerView.ViewHolder{
        LogiOrderSimpleItemViewHolder viewHolder = this;
        LogiOrderSimpleItemViewHelper helper;
        public LogiOrderSimpleItemViewHolder(View itemView) {
            super(itemView);
            helper = new LogiOrderSimpleItemViewHelper(itemView);
            helper.setItemViewListener(itemViewListener);
        }
    }

    /**
     * Static, so it can also be built outside a RecyclerView through any of its three
     * constructors, each of which ends in initView.
     */
    public static class LogiOrderSimpleItemViewHelper implements LogiOrderOperViewHelper.LogiOrderOperViewHelperActionListener{
        private View itemView;
        private LogiOrderSimpleItemViewListener itemViewListener;
        /**
         * The map from the last setupValue call; null until the first bind, and handed back to
         * listeners through getItemInfo.
         */
        private Map itemInfo;// 列表对应的数据
        public TextView tvOrderId;
        public TextView tvPayStatus;
        public TextView tvPrice;
        public TextView tvFrom;
        public TextView tvTo;
        public TextView tvSub1;
        public TextView tvSub2;
        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        public TextView tv4;
        public TextView tv5;
        public TextView tv6;
        public TextView tv7;
        private LogiOrderOperViewHelper operViewHelper;

        public LogiOrderSimpleItemViewHelper(ViewGroup parent){
            itemView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.logi_order_simple_view,parent,false);
            initView();
        }

        /**
         * layoutId is passed to findViewById, so it must be the id of a view already in the
         * activity's content that contains the row's child ids.
         */
        public LogiOrderSimpleItemViewHelper(AppCompatActivity activity, int layoutId){
            itemView = activity.findViewById(layoutId);
            initView();
        }

        public LogiOrderSimpleItemViewHelper(View v){
            itemView = v;
            initView();
        }

        /**
         * Each of the four callbacks passes this row helper rather than the operation helper, so
         * the receiver gets the row's map.
         */
        @Override
        public void LogiOrderOperViewHelper_pay(LogiOrderOperViewHelper helper) {
            if (itemViewListener != null)
                itemViewListener.onClickOrderSimpleItemView_pay(this);
        }

        @Override
        public void LogiOrderOperViewHelper_cancel(LogiOrderOperViewHelper helper) {
            if (itemViewListener != null)
                itemViewListener.onClickOrderSimpleItemView_cancel(this);
        }

        @Override
        public void LogiOrderOperViewHelper_record(LogiOrderOperViewHelper helper) {
            if (itemViewListener != null)
                itemViewListener.onClickOrderSimpleItemView_record(this);
        }

        @Override
        public void LogiOrderOperViewHelper_refund(LogiOrderOperViewHelper helper) {
            if (itemViewListener != null)
                itemViewListener.onClickOrderSimpleItemView_refund(this);
        }

        /**
         * itemView must already be assigned, because every lookup below searches inside it.
         */
        private void initView(){
            tvOrderId = itemView.findViewById(R.id.tv_order_id);
            tvPayStatus = itemView.findViewById(R.id.tv_pay_status);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvFrom = itemView.findViewById(R.id.tv_from);
            tvTo = itemView.findViewById(R.id.tv_to);
            tvSub1 = itemView.findViewById(R.id.tv_sub1);
            tvSub2 = itemView.findViewById(R.id.tv_sub2);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            tv4 = itemView.findViewById(R.id.tv4);
            tv5 = itemView.findViewById(R.id.tv5);
            tv6 = itemView.findViewById(R.id.tv6);
            tv7 = itemView.findViewById(R.id.tv7);

            // The nested helper reports its button taps back to this object through the four
            // callbacks above.
            operViewHelper = new LogiOrderOperViewHelper(itemView.findViewById(R.id.layout_oper_view));
            operViewHelper.setItemViewListener(this);

            // A tap anywhere on the row reports the row itself, apart from the button callbacks.
            itemView.setOnClickListener(v -> onClickItemView(v));
        }

        public void setItemViewListener(LogiOrderSimpleItemViewListener itemViewListener){
            this.itemViewListener = itemViewListener;
        }

        private void onClickItemView(View v){
            if (itemViewListener != null)
                itemViewListener.onClickOrderSimpleItemView(this);
        }

        public Map getItemInfo(){
            return itemInfo;
        }

        /**
         * Recycled holders are bound again with a new map, so every view is redrawn on each bind.
         */
        public void setupValue(Map<String,Object> map){
            this.itemInfo = map;
            reLoadData();
        }

        /**
         * Sets every view in both branches, so a recycled row never keeps text or visibility from
         * its previous order.
         */
        public void reLoadData(){
            tvOrderId.setText("Order Id: "+ ObjectUtil.getString(itemInfo,"lsp_order_id"));
            tvFrom.setText(ObjectUtil.getString(itemInfo,"departure"));
            tvTo.setText(ObjectUtil.getString(itemInfo,"destination"));

            tvSub1.setText(ObjectUtil.getString(itemInfo,"marketplace_country"));
            tvSub2.setText(ObjectUtil.getString(itemInfo,"pick_up_time")+"提货");

            tv1.setText("时效要求: "+ObjectUtil.getString(itemInfo,"target_timeliness")+"天");
            tv2.setText("CBM: "+ObjectUtil.getString(itemInfo,"cbm"));
            // Only type 1 gets the first delivery label; 0, a missing value or anything else gets
            // the second.
            tv3.setText("交付: "+(ObjectUtil.getInt(itemInfo,"type") == 1 ? "上门取件" : "自行送货"));
            String additional = ObjectUtil.getString(itemInfo,"additional");
            // additional is a comma-separated list of codes, each looked up in the user's
            // additional-info map. For "a,b" the loop builds ",A,B", and substring(1) drops the
            // leading comma to give "A,B".
            if (additional.length() != 0){
                String temp = "";
                for (String s : additional.split(",")){
                    temp += ","+ObjectUtil.getString(UserInfo.getLogiAdditionalInfo(),s);
                }
                tv4.setText(temp.substring(1));
            }else {
                // Cleared explicitly so a recycled row does not show the previous order's extras.
                tv4.setText("");
            }

            // The description list is joined with commas for the goods line.
            ArrayList dataList = ObjectUtil.getArrayList(itemInfo,"description");
            tv5.setText("货物: "+ CommonUtils.joinList(dataList,null,","));

            String channel = ObjectUtil.getString(itemInfo,"channel");
            // channel holds a code that is mapped to display text through the user's channel-info
            // map.
            tv6.setText("渠道: "+ObjectUtil.getString(UserInfo.getLogiChannelInfo(),channel));

            tv7.setText("重量: "+ObjectUtil.getFloatString(itemInfo,"weight"));

            // Counts as paid only when payment_at is longer than one character, so an empty or
            // one-character value counts as unpaid.
            boolean paid = ObjectUtil.getString(itemInfo,"payment_at").length() > 1;
            tvPayStatus.setText(paid ? "已支付" : "未支付");
            tvPrice.setText("¥"+ObjectUtil.getString(itemInfo,"target_price"));

            // Paid prices use the orange color and unpaid ones gray60; the null argument means no
            // theme is applied when resolving the color.
            tvPrice.setTextColor(itemView.getResources().getColor(paid ? R.color.orange : R.color.gray60,null));

            int statusType = ObjectUtil.getInt(itemInfo,"statusType");
            // statusType 0 hides the buttons with GONE, which frees their space, and the order id
            // with INVISIBLE, which keeps its space. Any other value shows both and passes the map
            // on to the operation helper.
            if (statusType == 0){
                operViewHelper.getOperView().setVisibility(View.GONE);
                tvOrderId.setVisibility(View.INVISIBLE);
            }else {
                tvOrderId.setVisibility(View.VISIBLE);
                operViewHelper.getOperView().setVisibility(View.VISIBLE);
                operViewHelper.setupValue(itemInfo);
            }
        }

        /**
         * A later reLoadData sets this visibility again from statusType.
         */
        public void setOrderIdVisible(boolean isVisible){
            tvOrderId.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }

        /**
         * Must be called after setupValue, because reLoadData shows the button area again whenever
         * statusType is not 0.
         */
        public void hideOperView(){
            operViewHelper.getOperView().setVisibility(View.GONE);
        }


    }

    /**
     * Every method has an empty default, so a listener overrides only the taps it handles.
     */
    public interface LogiOrderSimpleItemViewListener{
        default void onClickOrderSimpleItemView_pay(LogiOrderSimpleItemViewHelper helper){}
        default void onClickOrderSimpleItemView_cancel(LogiOrderSimpleItemViewHelper helper){}
        default void onClickOrderSimpleItemView_record(LogiOrderSimpleItemViewHelper helper){}
        default void onClickOrderSimpleItemView(LogiOrderSimpleItemViewHelper helper){}
        default void onClickOrderSimpleItemView_refund(LogiOrderSimpleItemViewHelper helper){}
    }

}
