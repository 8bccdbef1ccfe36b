/*
 * Supplies the rows of the messenger list as a MyRecyclerViewHolderTool: getViewHolder inflates a
 * holder from messenger_item, and setupHolderData binds one row's map to it. Each holder keeps the
 * map it last bound, so taps and long presses report that row's data to the
 * OnItemViewEventListener given in the constructor. Binding picks one of two looks: a greeting row
 * when isFirstEmail is "1", otherwise a normal mail row with sender, subject, preview, age and
 * store label.
 */
package com.taldelix.aseller.messenger;

import android.text.Html;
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

public class MessengerItemTool implements MyRecyclerViewHolderTool {

    private final String TAG = "MessengerItemTool";
    /**
     * May be null; then taps are ignored and long presses are left unconsumed.
     */
    private OnItemViewEventListener itemViewListener;

    public MessengerItemTool(OnItemViewEventListener listener) {
        itemViewListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.messenger_item, parent, false);
        return new MessengerItemViewHolder(view);
    }

    @Override
    public void setupHolderData(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo, int index) {
        // The cast relies on the holder having come from getViewHolder above.
        MessengerItemViewHolder messengerItemViewHolder = (MessengerItemViewHolder) holder;
        messengerItemViewHolder.setupValue(itemInfo);
    }

    public interface OnItemViewEventListener {
        void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo);
        void onLongClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo);
    }

    /**
     * A non-static inner class, so its handlers can reach the enclosing tool's itemViewListener.
     */
    public class MessengerItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivCollection;
        private ImageView ivUnread;
        private TextView tvEmailTitle;
        private TextView tvEmailTitle2;
        private TextView tvCreateTime;
        private TextView tvContent;
        private TextView tvStoreName;

        /**
         * Replaced on every bind; the click handlers pass this map, so it matches the row
         * currently shown.
         */
        private Map itemInfo;

        public MessengerItemViewHolder(View itemView) {
            super(itemView);

            ivCollection = itemView.findViewById(R.id.iv_collection);
            ivUnread = itemView.findViewById(R.id.iv_unread);
            tvEmailTitle = itemView.findViewById(R.id.tv_email_title);
            tvEmailTitle2 = itemView.findViewById(R.id.tv_email_title2);
            tvCreateTime = itemView.findViewById(R.id.tv_create_time);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvStoreName = itemView.findViewById(R.id.tv_store_name);

            itemView.setOnClickListener(this::onClickItemView);
            itemView.setOnLongClickListener(this::onLongClickItemView);
        }

        /**
         * 点击事件
         */
        public void onClickItemView(View view) {
            if (itemViewListener != null) {
                itemViewListener.onClickItemView(this, itemInfo);
            }
        }

        /**
         * 长按事件
         */
        public boolean onLongClickItemView(View view) {
            // Returning true marks the long press as handled; with no listener, false lets the
            // event go on as usual.
            if (itemViewListener != null) {
                itemViewListener.onLongClickItemView(this, itemInfo);
                return true;
            } else {
                return false;
            }
        }

        /**
         * 是否是Hello邮件
         */
        private boolean settingFirstEmail() {
            // Holders are reused, so both branches set visibility: the greeting branch hides
            // subject, time, store and icons, the other branch shows time and store again, and
            // setupValue restores the subject and icons.
            String isFirstEmail = ObjectUtil.getString(itemInfo, "isFirstEmail");
            if (isFirstEmail.equals("1")) {
                tvEmailTitle.setText(R.string.HelloMessage);
                // The greeting row shows html_embedded rendered through Html.fromHtml instead of
                // the plain text field.
                tvContent.setText(Html.fromHtml(ObjectUtil.getString(itemInfo, "html_embedded")));

                tvEmailTitle2.setVisibility(View.GONE);
                ivCollection.setVisibility(View.INVISIBLE);
                ivUnread.setVisibility(View.INVISIBLE);
                tvCreateTime.setVisibility(View.GONE);

                tvStoreName.setVisibility(View.GONE);
                return true;

            } else {
                tvCreateTime.setVisibility(View.VISIBLE);
                tvStoreName.setVisibility(View.VISIBLE);
                return false;
            }
        }

        /**
         * 设置 value
         */
        public void setupValue(Map<String, Object> itemInfo) {
            this.itemInfo = itemInfo;

            // Normal rows overwrite every view the greeting branch changed, so a recycled holder
            // shows no leftovers.
            if (settingFirstEmail() == false) {

                // Each icon shows only when its flag equals 1; INVISIBLE rather than GONE keeps
                // its space in the row.
                ivCollection.setVisibility(ObjectUtil.getInt(this.itemInfo,"is_collection") == 1 ? View.VISIBLE:View.INVISIBLE);
                ivUnread.setVisibility(ObjectUtil.getInt(this.itemInfo,"is_read") == 1 ? View.VISIBLE:View.INVISIBLE);
                tvEmailTitle.setText(ObjectUtil.getString(this.itemInfo,"from_mail"));
                tvEmailTitle2.setText(ObjectUtil.getString(this.itemInfo,"subject"));
                // Newlines become four spaces so the preview reads as one run of text.
                tvContent.setText(ObjectUtil.getString(this.itemInfo, "text").replace("\n", "    "));

                tvEmailTitle2.setVisibility(View.VISIBLE);

                String createTime = ObjectUtil.getString(this.itemInfo,"create_time");
                // The create_time string is turned into elapsed-time text by
                // CommonUtils.getUTCTimeSince.
                tvCreateTime.setText(CommonUtils.getUTCTimeSince(createTime));

                tvStoreName.setText(ObjectUtil.getString(this.itemInfo,"label"));
            }
        }
    }

    /**
     * Maps 1 to Sunday through 7 to Saturday, the numbering of java.util.Calendar's DAY_OF_WEEK;
     * any other value comes back as its digits, e.g. 9 gives "9".
     */
    public String getDayOfWeek(int day) {
        String mday = "";
        switch (day) {
            case 1:
                mday = "Sunday";
                break;
            case 2:
                mday = "Monday";
                break;
            case 3:
                mday = "Tuesday";
                break;
            case 4:
                mday = "Wednesday";
                break;
            case 5:
                mday = "Thursday";
                break;
            case 6:
                mday = "Friday";
                break;
            case 7:
                mday = "Saturday";
                break;
            default:
                mday = Integer.toString(day);
                break;
        }
        return mday;
    }
}
