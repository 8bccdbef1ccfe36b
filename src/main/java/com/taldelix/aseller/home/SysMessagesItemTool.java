/*
 * Binds system message rows for a RecyclerView. It inflates sys_msg_item and fills the title, the
 * description, a formatted creation date and an unread marker from the row map. Taps pass that map
 * to the listener given in the constructor.
 */
package com.taldelix.aseller.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.MyRecyclerViewHolderTool;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.Map;

public class SysMessagesItemTool implements MyRecyclerViewHolderTool {

    private final String TAG = SysMessagesItemTool.class.getSimpleName();


    public interface OnItemViewEventListener {
        void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo);
    }

    /**
     * May be null, in which case taps do nothing.
     */
    private OnItemViewEventListener itemViewListener;

    public SysMessagesItemTool(OnItemViewEventListener listener) {
        itemViewListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.sys_msg_item, viewGroup, false);

        SysMessagesItemViewHolder itemViewHolder = new SysMessagesItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void setupHolderData(RecyclerView.ViewHolder holder, Map<String, Object> map, int position) {
        // The cast assumes the holder was made by this tool's getViewHolder.
        SysMessagesItemViewHolder itemViewHolder = (SysMessagesItemViewHolder) holder;

        itemViewHolder.setupValue(map);
    }

    public class SysMessagesItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * The map last bound by setupValue. Reused holders therefore report the row now shown.
         */
        private Map itemInfo;

        private ImageView ivUnread;
        private TextView tvItemTitle, tvDesc, tvSince;

        public SysMessagesItemViewHolder(View view) {
            super(view);

            tvItemTitle = (TextView) view.findViewById(R.id.tv_item_title);
            tvSince = (TextView) view.findViewById(R.id.tv_item_since);
            tvDesc = (TextView) view.findViewById(R.id.tv_item_desc);

            ivUnread = (ImageView) view.findViewById(R.id.iv_unread);


            view.setOnClickListener(this::onClickItemView);
        }

        public void onClickItemView(View v) {
            if (itemViewListener != null)
                itemViewListener.onClickItemView(this, itemInfo);
        }

        public void setupValue(Map<String, Object> map) {
            itemInfo = map;

            tvItemTitle.setText(ObjectUtil.getString(map, "article_title"));
            tvDesc.setText(ObjectUtil.getString(itemInfo, "page_description"));

            String sinceDate = ObjectUtil.getString(itemInfo, "create_time");
            // Only the first 10 characters of create_time are formatted, so the value must be at
            // least 10 long or substring throws.
            tvSince.setText(CommonUtils.formatDateString(sinceDate.substring(0, 10)));

            int readStatus = ObjectUtil.getInt(itemInfo, "status");
            // Status 1 shows the unread marker and every other value hides it. Both branches set
            // visibility because a reused holder may still show the previous row's state.
            if (1 == readStatus) {
                ivUnread.setVisibility(View.VISIBLE);
            } else {
                ivUnread.setVisibility(View.GONE);
            }
        }
    }
}
