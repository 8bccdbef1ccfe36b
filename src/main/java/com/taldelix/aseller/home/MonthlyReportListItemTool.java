/*
 * Builds and binds the rows of the monthly report list for a RecyclerView through
 * MyRecyclerViewHolderTool: getViewHolder inflates a row, and setupHolderData hands the row's map
 * to its holder. The holder shows the yyyyMM "month" value as a localized title and reformats
 * "create_time" with the DateFormatterFull pattern, falling back to the raw strings when parsing
 * fails. A click on a row passes the holder, and the map it was last bound to, to the listener
 * given at construction.
 */
package com.taldelix.aseller.home;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.MyRecyclerViewHolderTool;
import com.taldelix.aseller.common.ObjectUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class MonthlyReportListItemTool implements MyRecyclerViewHolderTool {
    private final String TAG = "MonthlyReportListItemTool";
    /**
     * May be null; clicks are then ignored.
     */
    private OnItemViewEventListener itemViewListener;

    // Constructor ---------------------------------------------------------------------------------
    public MonthlyReportListItemTool(OnItemViewEventListener itemViewEventListener)
    {
        itemViewListener = itemViewEventListener;
    }

    public interface OnItemViewEventListener
    {
        void onClickItemView(final RecyclerView.ViewHolder viewHolder, Map<String, Object> itemInfo);
    }

    // Function : MyRecyclerViewHolderTool -----------------------------------------------------------
    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated against parent with attachToRoot false, so the row keeps its XML layout params
        // and RecyclerView does the attaching.
        View view = inflater.inflate(R.layout.monthly_report_list_item, parent, false);
        return new MonthlyReportListItemViewHolder(view);
    }

    @Override
    public void setupHolderData(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo, int position)
    {
        // The cast holds only for holders made by getViewHolder above.
        MonthlyReportListItemViewHolder _holder = (MonthlyReportListItemViewHolder) holder;
        _holder.setupValue(itemInfo);
    }

    // Support Class -------------------------------------------------------------------------------
    public class MonthlyReportListItemViewHolder extends RecyclerView.ViewHolder
    {
        private TextView tvItemTitle;
        private TextView tvSince;
        private Map itemInfo;

        // Constructor ---------------------------------------------------------------------------------
        public MonthlyReportListItemViewHolder(View itemView) {
            super(itemView);
            tvItemTitle = itemView.findViewById(R.id.tv_item_title);
            tvSince = itemView.findViewById(R.id.tv_item_since);
            // The holder is an inner class, so its click handler can reach the outer tool's
            // listener.
            itemView.setOnClickListener(this::onClickItemView);
        }

        // View Event ----------------------------------------------------------------------------------
        public void onClickItemView(View view)
        {
            if (itemViewListener!=null)
            {
                itemViewListener.onClickItemView(MonthlyReportListItemViewHolder.this, itemInfo);
            }
        }

        // Function ------------------------------------------------------------------------------------
        public void setupValue(Map<String, Object> itemInfo)
        {
            // Stored so a later click reports the map of the item currently shown, since
            // RecyclerView rebinds the same holder to other positions.
            this.itemInfo = itemInfo;
            String _title = ObjectUtil.getString(itemInfo, "month");
            try {
                // Same title rule as the detail screen: "202402" becomes the localized month
                // title, and a parse error is logged and the raw value is shown.
                SimpleDateFormat sdfSource = new SimpleDateFormat("yyyyMM");
                Date date = sdfSource.parse(_title);
                if (CommonUtils.isChinese())
                {
                    SimpleDateFormat sdfTarget = new SimpleDateFormat("M月月度报告");
                    tvItemTitle.setText(sdfTarget.format(date));
                } else {
                    SimpleDateFormat sdfTarget = new SimpleDateFormat("(MMMM, yyyy)");
                    tvItemTitle.setText("Monthly Report%" + sdfTarget.format(date));
                }

            }catch (Exception e) {
                Log.e("MonthlyReportListItemViewHolder", e.toString());
                tvItemTitle.setText(_title);
            }
            String _since = ObjectUtil.getString(this.itemInfo, "create_time");
            try {
                // create_time must match yyyy-MM-dd HH:mm:ss. The output pattern is read from the
                // DateFormatterFull string resource, so each locale can set its own.
                SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = sdfSource.parse(_since);
                SimpleDateFormat sdfTarget = new SimpleDateFormat(itemView.getResources().getString(R.string.DateFormatterFull));
                tvSince.setText(sdfTarget.format(date));
            } catch (Exception e) {
                Log.e("MonthlyReportListItemViewHolder", e.toString());
                tvSince.setText(_since);
            }
        }
    }

}
