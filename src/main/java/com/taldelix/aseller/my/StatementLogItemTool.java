/*
 * Builds and fills the RecyclerView rows of the statement log list. getViewHolder inflates one row
 * layout per holder, and setupHolderData hands each row's map to the holder's setupValue, which
 * formats the dates, shows either the processing text or the status, PDF and send icons, and
 * alternates the row background. Clicks on the row, the PDF icon and the send icon all go through
 * one handler, which reports them to the listener given to the constructor along with the map last
 * bound to that holder.
 */
package com.taldelix.aseller.my;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.MyRecyclerViewHolderTool;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.Map;

public class StatementLogItemTool implements MyRecyclerViewHolderTool {
    private final String TAG = "StatementLogItemTool";
    /**
     * Receives row, PDF and send clicks; when it is null, clicks do nothing at all, not even the
     * store card toggle.
     */
    private OnItemViewEventListener itemViewListener;

    public StatementLogItemTool(OnItemViewEventListener itemViewListener) {
        this.itemViewListener = itemViewListener;
    }

    /**
     * Each callback gets the clicked holder and the map most recently bound to it by setupValue.
     */
    public interface OnItemViewEventListener {
        public void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo);
        public void onClickItemPDF(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo);
        public void onClickItemSend(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.statement_log_item, parent, false);
        StatementLogItemViewHolder itemViewHolder = new StatementLogItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void setupHolderData(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo, int position) {
        // The cast holds only for holders made by getViewHolder above.
        StatementLogItemViewHolder itemViewHolder = (StatementLogItemViewHolder) holder;
        itemViewHolder.setupValue(itemInfo, position);
    }

    public class StatementLogItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set on every bind so a recycled holder reports the row it currently shows, not an
         * earlier one.
         */
        private Map itemInfo;
        private TextView tvDate;
        private TextView tvPeriod;
        private TextView tvProcessing;
        private ImageView ivStatus;
        private ImageView ivPdf;
        private ImageView ivSend;
        private CardView cvStores;
        private TextView tvStores;

        public StatementLogItemViewHolder(View itemView) {
            super(itemView);
            this.tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            this.tvPeriod = (TextView) itemView.findViewById(R.id.tv_period);
            this.tvProcessing = (TextView) itemView.findViewById(R.id.tv_processing);
            this.ivStatus = (ImageView) itemView.findViewById(R.id.iv_status);
            this.ivPdf = (ImageView) itemView.findViewById(R.id.iv_pdf);
            this.ivSend = (ImageView) itemView.findViewById(R.id.iv_send);
            this.cvStores = (CardView) itemView.findViewById(R.id.cv_stores);
            this.tvStores = (TextView) itemView.findViewById(R.id.tv_store);

            // All three views share one handler, which tells them apart by comparing the clicked
            // view with the stored fields.
            itemView.setOnClickListener(this::onClickItemView);
            ivPdf.setOnClickListener(this::onClickItemView);
            ivSend.setOnClickListener(this::onClickItemView);
        }

        public void onClickItemView(View v) {
            if (itemViewListener != null) {
                if (v == itemView) {
                    // Only a tap on the row itself flips the store label card between shown and
                    // hidden; icon taps leave it as it is.
                    if (cvStores.getVisibility() == View.GONE) {
                        cvStores.setVisibility(View.VISIBLE);
                    } else {
                        cvStores.setVisibility(View.GONE);
                    }
                }

                if (v == itemView) {
                    itemViewListener.onClickItemView(StatementLogItemViewHolder.this, this.itemInfo);
                } else if (v == ivPdf) {
                    itemViewListener.onClickItemPDF(StatementLogItemViewHolder.this, this.itemInfo);
                } else if (v == ivSend) {
                    itemViewListener.onClickItemSend(StatementLogItemViewHolder.this, this.itemInfo);
                }
            }
        }

        public void setupValue(Map<String, Object> itemInfo, int position) {
            this.itemInfo = itemInfo;

            // Holders are reused, so the card is hidden again on each bind; otherwise a card
            // opened on an earlier row would stay open here.
            cvStores.setVisibility(View.GONE);

            String recodeTime = ObjectUtil.getString(this.itemInfo, "recode_time");
            // Keeps the first ten characters, e.g. "2021-03-05" from a value such as "2021-03-05
            // 14:20:00".
            String date = recodeTime.substring(0, 10);
            this.tvDate.setText(CommonUtils.formatDateString(date));

            String period = ObjectUtil.getString(this.itemInfo, "period");
            // A period like "2021-03-01--2021-03-31" splits into two dates that are formatted and
            // joined with " - "; a value without "--" is shown unchanged.
            String[] items = period.split("--");
            if (items.length > 1) {
                String startDate = CommonUtils.formatDateString(items[0]);
                String endDate = CommonUtils.formatDateString(items[1]);
                tvPeriod.setText(startDate + " - " + endDate);
            } else {
                tvPeriod.setText(ObjectUtil.getString(this.itemInfo, "period"));
            }

            // "1" shows the finished state with the status, PDF and send icons; any other value
            // shows the processing text and hides the icons, so PDF and send can only be tapped on
            // finished rows.
            if (ObjectUtil.getString(this.itemInfo, "is_del").equals("1")) {
                tvProcessing.setVisibility(View.GONE);
                ivStatus.setVisibility(View.VISIBLE);
                ivPdf.setVisibility(View.VISIBLE);
                ivSend.setVisibility(View.VISIBLE);
            } else {
                tvProcessing.setVisibility(View.VISIBLE);
                ivStatus.setVisibility(View.GONE);
                ivPdf.setVisibility(View.GONE);
                ivSend.setVisibility(View.GONE);
            }

            tvStores.setText(ObjectUtil.getString(this.itemInfo, "seller_label"));

            // Even positions get white and odd positions a light tint, so neighbouring rows
            // alternate.
            if (position % 2 == 0) {
                itemView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            } else {
                itemView.setBackgroundColor(Color.parseColor("#FFF9FCFF"));
            }
        }
    }
}
