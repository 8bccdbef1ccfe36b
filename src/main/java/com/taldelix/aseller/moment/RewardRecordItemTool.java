/*
 * Builds and fills RecyclerView rows for reward records. getViewHolder inflates the
 * reward_record_item layout and wraps it in MomentItemViewHolder, whose RewardRecordItemHelper
 * binds four text views and forwards clicks to the listener given to the tool. setupHolderData
 * then passes each item map to that helper. The helper shows the record time converted from UTC to
 * the device time zone, the mask name and a number, and keeps the map so listeners can read it
 * back through getItemInfo.
 */
package com.taldelix.aseller.moment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.MyRecyclerViewHolderTool;
import com.taldelix.aseller.common.ObjectUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public class RewardRecordItemTool implements MyRecyclerViewHolderTool {
    private RewardRecordItemListener itemViewListener;

    /**
     * Both methods default to doing nothing, so an implementer overrides only the clicks it cares
     * about.
     */
    public interface RewardRecordItemListener {
        default void onClickRewardRecordItemView(RewardRecordItemHelper helper){}
        default void onClickRewardRecordItemViewDetail(RewardRecordItemHelper helper){}
    }

    public RewardRecordItemTool(RewardRecordItemListener itemViewListener) {
        this.itemViewListener = itemViewListener;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.reward_record_item, parent, false);
        return new MomentItemViewHolder(cellView);
    }

    @Override
    public void setupHolderData(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo, int viewSource) {
        // The cast holds only for holders made by getViewHolder.
        MomentItemViewHolder viewHolder = (MomentItemViewHolder) holder;
        RewardRecordItemHelper helper = viewHolder.helper;
        helper.setupValue(itemInfo);
    }

    /**
     * Non-static, so each holder can hand the tool's itemViewListener to its helper.
     */
    public class MomentItemViewHolder  extends RecyclerView.ViewHolder
    {
        MomentItemViewHolder viewHolder = this;
        RewardRecordItemHelper helper;

        public MomentItemViewHolder(View view) {
            super(view);
            helper = new RewardRecordItemHelper(view);
            helper.setItemViewListener(itemViewListener);
        }
    }

    public static class RewardRecordItemHelper {
        private View itemView;
        private TextView tv1,tv2,tv3,tv4;
        private RewardRecordItemListener helperListener;
        private Map itemInfo;

        /**
         * Passing an argument typed as ViewGroup selects this constructor, which inflates a new
         * row instead of wrapping the given view.
         */
        public RewardRecordItemHelper(ViewGroup parent) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.reward_record_item, parent, false);
            initView();
        }

        public RewardRecordItemHelper(View itemView) {
            this.itemView = itemView;
            initView();
        }

        private void initView() {
            tv1 = itemView.findViewById(R.id.tv_1);
            tv1.setTextColor(itemView.getResources().getColor(R.color.black,null));
            tv2 = itemView.findViewById(R.id.tv_2);
            tv2.setTextColor(itemView.getResources().getColor(R.color.black,null));
            tv3 = itemView.findViewById(R.id.tv_3);
            tv3.setTextColor(itemView.getResources().getColor(R.color.black,null));
            tv4 = itemView.findViewById(R.id.tv_4);
            tv4.setTextColor(itemView.getResources().getColor(R.color.nav_blue,null));
            tv4.setText(R.string.View);

            // The row and tv4 share one handler; comparing the clicked view decides which listener
            // method runs.
            itemView.setOnClickListener(this::onClickView);
            tv4.setOnClickListener(this::onClickView);
        }

        public void setItemViewListener(RewardRecordItemListener listener) {
            helperListener = listener;
        }

        private void onClickView(View view) {
            if (helperListener == null) { return; }
            if (view == itemView) {
                helperListener.onClickRewardRecordItemView(this);
            } else if (view == tv4){
                helperListener.onClickRewardRecordItemViewDetail(this);
            }
        }

        public Map getItemInfo(){
            return itemInfo;
        }

        public void setupValue(Map<String, Object> info) {
            // Stored before binding, so getItemInfo returns this map even when the time cannot be
            // parsed.
            itemInfo = info;

            String orderTime = ObjectUtil.getString(info,"created_at");
            try {
                // created_at is read as UTC; a null or differently shaped value throws, and the
                // raw text is shown instead.
                SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                inputFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date = inputFormatter.parse(orderTime);

                // The output pattern comes from a string resource and uses the default time zone,
                // so the shown time is local.
                SimpleDateFormat outputFormatter = new SimpleDateFormat(itemView.getResources().getString(R.string.DateFormatterFull));
                String displayTime = outputFormatter.format(date);
                tv1.setText(displayTime);
            } catch (Exception e) {
                tv1.setText(orderTime);
            }

            tv2.setText(ObjectUtil.getString(info,"mask_name"));
            tv3.setText(ObjectUtil.getIntString(info,"num"));
        }
    }
}
