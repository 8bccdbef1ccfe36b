/*
 * Builds and fills the rows of the auto-message list for MyRecyclerViewAdapter. getViewHolder
 * inflates a row, and setupHolderData binds one data map into it. Each row shows the ASIN, the
 * rule name and a switch for the "actived" flag. Row taps and user flips of the switch go to the
 * OnItemViewEventListener given at construction, along with the holder and its map. The receiver
 * then uses resetValue and loading on that holder to undo a flip or show progress.
 */
package com.taldelix.aseller.my;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.MyRecyclerViewHolderTool;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.Map;

public class AutoMsgItemTool implements MyRecyclerViewHolderTool {

    private final String TAG = "AutoMsgItemTool";

    private OnItemViewEventListener itemViewListener;

    public AutoMsgItemTool(OnItemViewEventListener itemViewListener) {
        this.itemViewListener = itemViewListener;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.auto_msg_item, parent, false);
        return new AutoMsgItemTool.AutoMsgItemViewHolder(view);
    }

    /**
     * The cast holds only for holders created by this tool's getViewHolder.
     */
    @Override
    public void setupHolderData(RecyclerView.ViewHolder holder, Map<String, Object> object, int position) {
        ((AutoMsgItemViewHolder) holder).setupValue(object, position);
    }


    /**
     * Both callbacks receive the holder, so the receiver can update that row later, and the map
     * the row is bound to.
     */
    public interface OnItemViewEventListener {
        void onClickItemView(RecyclerView.ViewHolder operViewHolder, Map<String, Object> operItemInfo);
        void onSwitchItemView(RecyclerView.ViewHolder operViewHolder, Map<String, Object> operItemInfo);
    }


    /**
     * It is an inner class, so every holder reaches the enclosing tool's itemViewListener.
     */
    public class AutoMsgItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvAsin;
        private TextView tvRule;
        private Switch switchStatus;
        private ProgressBar pb;
        /**
         * The map last bound by setupValue. This same object goes to the listener, so any change
         * the listener makes to it is seen by resetValue.
         */
        private Map itemInfo;

        public AutoMsgItemViewHolder(View itemView) {
            super(itemView);
            this.tvAsin = (TextView) itemView.findViewById(R.id.tv_asin);
            this.tvRule = (TextView) itemView.findViewById(R.id.tv_rule);
            this.switchStatus = (Switch) itemView.findViewById(R.id.switch_status);
            this.pb = (ProgressBar) itemView.findViewById(R.id.pb_switching);

            itemView.setOnClickListener(this::onClickItemView);
            switchStatus.setOnCheckedChangeListener(this::onCheckedChanged);
        }

        private void onClickItemView(View view) {
            if (itemViewListener != null)
                itemViewListener.onClickItemView(this, itemInfo);
        }

        private void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // setChecked in setupValue and resetValue also fires this listener. The isPressed
            // check forwards only flips made by touch, so rebinding a recycled row or undoing a
            // flip never starts a request.
            if (!compoundButton.isPressed()) return;
            // 通知Presenter
            if (itemViewListener != null)
                itemViewListener.onSwitchItemView(this, itemInfo);
        }

        public void setupValue(Map<String, Object> data, int position) {
            itemInfo = data;
            tvAsin.setText(ObjectUtil.getString(data, "asin"));
            tvRule.setText(ObjectUtil.getString(itemInfo, "rules_name"));
            // The switch is on only when "actived" reads as 1; any other value shows it off.
            switchStatus.setChecked(ObjectUtil.getInt(itemInfo, "actived") == 1);
        }

        /**
         * Redraws the row from the stored map. This undoes a flip the user made that was refused,
         * failed, or was blocked while another request was pending.
         */
        public void resetValue() {
            tvAsin.setText(ObjectUtil.getString(itemInfo, "asin"));
            tvRule.setText(ObjectUtil.getString(itemInfo, "rules_name"));
            switchStatus.setChecked(ObjectUtil.getInt(itemInfo, "actived") == 1);
        }

        /**
         * The switch is disabled while a request runs, so no second flip can be made on this row.
         * INVISIBLE keeps the spinner's space in the layout.
         */
        public void loading(boolean b) {
            if (b) {
                pb.setVisibility(View.VISIBLE);
                switchStatus.setEnabled(false);
            }
            else {
                pb.setVisibility(View.INVISIBLE);
                switchStatus.setEnabled(true);
            }
        }
    }
}
