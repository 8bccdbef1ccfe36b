/*
 * Supplies the bound-store row layout and its binding for MyRecyclerViewAdapter. getViewHolder
 * inflates a row, and setupHolderData fills it from a row map. Each holder keeps the map it last
 * showed, so a tap forwards that row's data and the holder to the listener given at construction.
 */
package com.taldelix.aseller.my;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.MyRecyclerViewHolderTool;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.Map;

public class BoundStoresItemTool implements MyRecyclerViewHolderTool {
    private final String TAG = "BoundStoresItemTool";

    private OnItemViewEventListener itemViewListener;


    public BoundStoresItemTool(OnItemViewEventListener itemViewEventListener) {
        this.itemViewListener = itemViewEventListener;
    }


    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bound_store_item, parent, false);

        return new BoundStoresItemViewHolder(view);
    }

    @Override
    public void setupHolderData(RecyclerView.ViewHolder theBaseViewHolder, Map<String, Object> dataMap, int position) {
        // The cast assumes the holder was made by getViewHolder above.
        BoundStoresItemViewHolder theViewHolder = (BoundStoresItemViewHolder) theBaseViewHolder;
        theViewHolder.setupValue(dataMap, position);
    }

    public interface OnItemViewEventListener {
        void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> dataSource);
    }

    public class BoundStoresItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvSince, tvStatus;
        /**
         * Replaced on every bind, so a recycled row reports the data it shows now.
         */
        private Map itemInfo;

        public BoundStoresItemViewHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tv_page_title);
            tvSince = itemView.findViewById((R.id.tv_store_since));
            tvStatus = itemView.findViewById(R.id.tv_store_status);

            itemView.setOnClickListener(this::onClickItemView);
        }

        public void onClickItemView(View itemView) {
            // With a null listener, taps are ignored.
            if (itemViewListener != null)
                itemViewListener.onClickItemView(this, this.itemInfo);
        }

        /**
         * Rows alternate backgrounds by position: even positions get white and odd positions a
         * light tint, giving a striped list.
         */
        public void setupValue(Map<String, Object> dataMap, int position) {
            this.itemInfo = dataMap;

            tvName.setText(ObjectUtil.getString(itemInfo, "label"));

            String date = ObjectUtil.getString(itemInfo, "created_at");
            // Keeps only the first ten characters, the date part, of created_at. A shorter value
            // makes substring throw.
            tvSince.setText(CommonUtils.formatDateString(date.substring(0, 10)));

            // Only an "actived" value of 1 shows as activated in blue; any other value shows the
            // stopped label in grey.
            if (1 == ObjectUtil.getInt(itemInfo, "actived")) {
                tvStatus.setText(R.string.Activated);
                tvStatus.setTextColor(itemView.getContext().getColor(R.color.nav_blue));
            }
            else {
                tvStatus.setText(R.string.Stop);
                tvStatus.setTextColor(itemView.getContext().getColor(R.color.gray50));
            }

            // 底色
            if (0 == position % 2)
                itemView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            else
                itemView.setBackgroundColor(Color.parseColor("#FFF9FCFF"));
        }
    }

}
