/*
 * Builds and fills one row of the plan record list for the shared RecyclerView adapter.
 * getViewHolder inflates the row and wraps it in a holder whose helper owns the four text views.
 * setupHolderData passes the row's map to that helper, which formats the date, plan name, amount
 * and payment method. The helper can also be built on its own from a parent view group, and it
 * forwards row taps to an optional listener together with the current map.
 */
package com.taldelix.aseller.my;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.MyRecyclerViewHolderTool;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.Map;

public class PlanRecordItemTool implements MyRecyclerViewHolderTool {
    /**
     * Null when the no-argument constructor is used; rows then ignore taps.
     */
    private PlanRecordItemListener toolListener;

    public PlanRecordItemTool() {}

    public PlanRecordItemTool(PlanRecordItemListener listener_) {
        toolListener = listener_;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.plan_record_item, parent, false);
        return new PlanRecordItemViewHolder(view);
    }

    @Override
    public void setupHolderData(RecyclerView.ViewHolder holder, Map<String, Object> dataMap, int position) {
        PlanRecordItemViewHolder viewHolder = (PlanRecordItemViewHolder) holder;
        viewHolder.helper.setupValue(dataMap);
    }

    public class PlanRecordItemViewHolder extends RecyclerView.ViewHolder {
        PlanRecordItemViewHolder viewHolder = this;
        PlanRecordItemHelper helper;

        public PlanRecordItemViewHolder(View itemView) {
            super(itemView);
            helper = new PlanRecordItemHelper(itemView);
            // Every holder's helper receives the same tool-level listener.
            helper.setItemListener(toolListener);
        }
    }

    public interface PlanRecordItemListener {
        /**
         * The empty default body lets implementers leave this method out.
         */
        default void onClickPlanRecordItem(PlanRecordItemHelper helper, Map<String, Object> dataMap){}
    }

    public static class PlanRecordItemHelper {
        private PlanRecordItemListener helperListener;
        private View itemView;
        private TextView tv1, tv2, tv3, tv4;
        /**
         * Map from the latest setupValue call; it is the value passed to the listener on a tap, so
         * a recycled row reports the data it currently shows.
         */
        private Map itemInfo;

        public PlanRecordItemHelper(ViewGroup parentViewGroup) {
            // Inflated with attachToRoot false, so the view is not added to the parent here.
            itemView = LayoutInflater.from(parentViewGroup.getContext()).inflate(R.layout.plan_record_item, parentViewGroup, false);
            initView();
        }

        public PlanRecordItemHelper(View itemView_) {
            itemView = itemView_;
            initView();
        }

        private void initView() {
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            tv4 = itemView.findViewById(R.id.tv4);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != helperListener) helperListener.onClickPlanRecordItem(PlanRecordItemHelper.this, itemInfo);
                }
            });
        }

        public void setItemListener(PlanRecordItemListener listener_) {
            helperListener = listener_;
        }

        public Map getItemInfo() {
            return itemInfo;
        }

        public void setupValue(Map<String, Object> dataMap) {
            itemInfo = dataMap;

            String recode_time = ObjectUtil.getString(dataMap, "recode_time");
            // Keeps only the first ten characters of the time string.
            tv1.setText(recode_time.substring(0,10));

            float payment_price = ObjectUtil.getFloat(dataMap, "payment_price");
            // A price of zero or less shows dashes in the other three columns.
            if (payment_price > 0) {
                String plan_name = ObjectUtil.getString(dataMap, "plan_name");
                String[] nameArray = plan_name.split("/");
                // The plan name holds two names joined by "/": the part before the first slash is
                // shown for Chinese, and the part after it otherwise, so "A/B" shows A or B.
                tv2.setText(UserInfo.isChinese() ? nameArray[0] : nameArray[1]);

                String error = ObjectUtil.getString(dataMap, "error");
                String payStr = itemView.getContext().getString(R.string.CreditCard);
                String moneyStr = "$";
                // Credit card and "$" are the defaults; only these two error values switch the
                // labels to Alipay and "¥".
                if (error.equals("1-ali") || error.equals("2-ali")) {
                    payStr = itemView.getContext().getString(R.string.Alipay);
                    moneyStr = "¥";
                }

                // The price is divided by 100 and shown with two decimals: 1999 becomes "$19.99",
                // or "¥19.99" in the Alipay case.
                tv3.setText(String.format("%s%.02f",moneyStr,payment_price/100));
                tv4.setText(payStr);
            } else {
                tv2.setText("--");
                tv3.setText("--");
                tv4.setText("--");
            }
        }

        private void setToTitles() {
        }
    }
}
