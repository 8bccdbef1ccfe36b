/*
 * Supplies a RecyclerView row type that shows two text lines read from a per-item map and reports
 * taps. getViewHolder inflates the row and wraps it in a TextItemViewHolder; setupHolderData casts
 * the holder back and passes it the map and position. The holder keeps that map, so a tap hands
 * both the holder and its current map to the listener given to the tool's constructor.
 */
package com.taldelix.aseller.my;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.MyRecyclerViewHolderTool;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.Map;

public class TextViewItemTool implements MyRecyclerViewHolderTool {
    private final String TAG = TextViewItemTool.class.getSimpleName();
    /**
     * May be null; taps are then ignored.
     */
    private OnItemViewEventListener itemViewListener;

    public TextViewItemTool(OnItemViewEventListener listener) {
        itemViewListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_view, parent, false);
        return new TextItemViewHolder(view);
    }

    @Override
    public void setupHolderData(RecyclerView.ViewHolder viewHolder, final Map<String,Object> dataMap, int position) {
        ((TextItemViewHolder)viewHolder).setupValue(dataMap, position);
    }

    public interface OnItemViewEventListener {
        void onClickItemView(TextItemViewHolder holder, Map<String,Object> itemInfo);
    }

    /**
     * Kept as an inner class so every holder can reach its enclosing tool's listener.
     */
    public class TextItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvText;
        private TextView tvSubText;
        private Map itemInfo;

        public TextItemViewHolder(View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tv_text);
            tvSubText = itemView.findViewById(R.id.tv_sub_text);

            // The click listener is attached once per view, so a recycled row reports whichever
            // map setupValue stored last.
            itemView.setOnClickListener(this::onClickItemView);
        }

        public void onClickItemView(View v) {
            if (itemViewListener != null) {
                // itemInfo is still null if the row is tapped before setupValue runs.
                itemViewListener.onClickItemView(this, itemInfo);
            }
        }

        public void setupValue(final Map<String,Object> dataMap, int position) {
            // Stored so a later tap reports the item bound now, not the one this view showed
            // before recycling.
            itemInfo = dataMap;

            tvText.setText(ObjectUtil.getString(dataMap, "mask_name"));
            // The id is wrapped in parentheses, so an id of 42 shows as "(42)".
            tvSubText.setText("(" + ObjectUtil.getString(itemInfo, "mask_id") + ")");

            // Alternate row background colors
            if(position%2==0) itemView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            else itemView.setBackgroundColor(Color.parseColor("#FFF9FCFF"));
        }
    }
}
