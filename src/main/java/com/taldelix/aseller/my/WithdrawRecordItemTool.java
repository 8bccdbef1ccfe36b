/*
 * Builds and fills the rows of the withdrawal record list. getViewHolder inflates
 * withdraw_record_item into a WithdrawRecordItemViewHolder, and setupHolderData hands each record
 * map and its position to that holder. The holder then writes the date, amount and status text and
 * sets a background that alternates by position.
 */
package com.taldelix.aseller.my;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.MyRecyclerViewHolderTool;
import com.taldelix.aseller.common.ObjectUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class WithdrawRecordItemTool implements MyRecyclerViewHolderTool {
    private final String TAG = "WithdrawRecordItemTool";

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        Context context = parent.getContext();

        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.withdraw_record_item, parent, false);
        return new WithdrawRecordItemViewHolder(view);
    }

    @Override
    public void setupHolderData(RecyclerView.ViewHolder holder, Map<String, Object> map, int index) {
        // The cast needs a holder created by this class's getViewHolder.
        WithdrawRecordItemViewHolder theHolder = (WithdrawRecordItemViewHolder) holder;
        theHolder.setupValue(map, index);
    }

    public class WithdrawRecordItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAmount, tvSince, tvStatus;

        private Map itemInfo;

        public WithdrawRecordItemViewHolder(@NonNull View itemView) {
            super(itemView);

            tvAmount = itemView.findViewById(R.id.tv_amount);
            tvSince = itemView.findViewById(R.id.tv_withdraw_time);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }

        public void setupValue(Map<String, Object> itemInfo, int index) {
            this.itemInfo = itemInfo;

            // create_at is parsed with the fixed pattern yyyy-MM-dd HH:mm:ss and reformatted with
            // the localized DateFormatterFull pattern; if parsing throws, the raw string is shown.
            String createTime = ObjectUtil.getString(itemInfo, "create_at");
            try {
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = simpleDateFormat1.parse(createTime);
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(itemView.getResources().getString(R.string.DateFormatterFull));
                tvSince.setText(simpleDateFormat2.format(date));
            } catch (Exception ex) {
                tvSince.setText(createTime);
            }

            // tvSince is then set to CommonUtils.formatDateString applied to the first 10
            // characters of create_at, the date part of that pattern.
            tvSince.setText(CommonUtils.formatDateString(createTime.substring(0, 10)));
            // The amount is total_sales as an integer string, with a fixed symbol and a space in
            // front.
            tvAmount.setText("\u00A5 " + ObjectUtil.getIntString(this.itemInfo, "total_sales"));

            // Status 0, 1, 2 and -1 each map to their own string and color; any other value is
            // shown as its number in gray.
            int status = ObjectUtil.getInt(this.itemInfo, "status");
            if (status == 0) {
                tvStatus.setText(R.string.WithdrawStatus_Process);
                tvStatus.setTextColor(itemView.getResources().getColor(R.color.gray50, null));
            } else if (status == 1) {
                tvStatus.setText(R.string.WithdrawStatus_Complete);
                tvStatus.setTextColor(itemView.getResources().getColor(R.color.green, null));
            } else if (status == 2) {
                tvStatus.setText(R.string.WithdrawStatus_Fail);
                tvStatus.setTextColor(itemView.getResources().getColor(R.color.red, null));
            } else if (status == -1) {
                tvStatus.setText(R.string.WithdrawStatus_Delate);
                tvStatus.setTextColor(itemView.getResources().getColor(R.color.gray50, null));
            } else {
                tvStatus.setText("" + status);
                tvStatus.setTextColor(itemView.getResources().getColor(R.color.gray50, null));
            }

            // Rows alternate background by position: even rows get one color and odd rows the
            // other.
            if (index % 2 == 0) {
                itemView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            } else {
                itemView.setBackgroundColor(Color.parseColor("#FFF9FCFF"));
            }

        }
    }
}
