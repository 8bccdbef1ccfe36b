/*
 * Builds and fills one row of the authorization-record list. The adapter calls getViewHolder to
 * inflate the auth_record_item layout. The holder wraps that view in an AuthRecordItemHelper,
 * which finds the four text views and carries the listener given to this tool. setupHolderData
 * then passes each row's map to the helper, which fills in the time, a content sentence and a
 * colored status label. The helper keeps the map, so a tap on the row reports that row's current
 * data to the listener.
 */
package com.taldelix.aseller.moment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.MyRecyclerViewHolderTool;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.Map;

public class AuthRecordItemTool implements MyRecyclerViewHolderTool {

    /**
     * Null when the tool is built with the no-argument constructor; holders then get a null
     * listener and taps on rows do nothing.
     */
    private AuthRecordItemListener toolListener;

    public AuthRecordItemTool() {}

    public AuthRecordItemTool(AuthRecordItemListener listener) {
        this.toolListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.auth_record_item, parent, false);
        return new AuthRecordItemViewHolder(view);
    }

    @Override
    public void setupHolderData(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo, int position) {
        AuthRecordItemViewHolder vh = (AuthRecordItemViewHolder) holder;
        // Rebinding replaces the helper's stored map, so a recycled row reports the data of its
        // new position when tapped.
        vh.helper.setupValue(itemInfo);
    }

    /**
     * Declared inner rather than static so its constructor can read the enclosing tool's listener.
     */
    public class AuthRecordItemViewHolder extends RecyclerView.ViewHolder {

        AuthRecordItemViewHolder  viewHolder = this;

        AuthRecordItemHelper helper;

        public AuthRecordItemViewHolder(View itemView) {
            super(itemView);
            helper = new AuthRecordItemHelper(itemView);
            helper.setItemListener(toolListener);
        }
    }

    //AuthRecordItemTool Helper Class
    public static class AuthRecordItemHelper {

        private View itemView;
        private TextView tvContent, tvWhen, tvStatus, tvError;

        private AuthRecordItemListener helperListener;
        private Map itemInfo;

        /**
         * Inflates a standalone row view from the parent's context without attaching it to the
         * parent, for use outside the adapter.
         */
        public AuthRecordItemHelper(ViewGroup parent) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.auth_record_item, parent, false);
            initView();
        }

        public AuthRecordItemHelper(View view) {
            itemView = view;
            initView();
        }

        private void initView() {
            tvContent = itemView.findViewById(R.id.tv_content);
            tvWhen = itemView.findViewById(R.id.tv_when);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvError = itemView.findViewById(R.id.tv_error);

            //设置View点击的监听回调
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (helperListener != null) {
                        // Passes itemInfo as last set by setupValue; before any binding it is
                        // still null.
                        helperListener.onClickAuthRecordItem(AuthRecordItemHelper.this, itemInfo);
                    }
                }
            });
        }

        public void setItemListener(AuthRecordItemListener listener) {
            this.helperListener = listener;
        }

        public Map getItemInfo() {
            return itemInfo;
        }

        public void setupValue(Map<String, Object> newInfo) {
            itemInfo = newInfo;

//            item create_time
            tvWhen.setText(ObjectUtil.getString(itemInfo, "created_at"));

//            item content
            String eventType = "--";
            // Matches the record's seller_tag against the key of each mask tag. The first match
            // supplies the event text, in Chinese or English depending on the locale check. With
            // no match the text stays "--".
            int stype = ObjectUtil.getInt(itemInfo, "seller_tag");
            for (Object itemTagObj : UserInfo.getMaskTags()) {
                Map itemTag = ObjectUtil.getMap(itemTagObj);
                int tag = ObjectUtil.getInt(itemTag, "key");
                if (tag == stype) {
                    eventType = CommonUtils.isChinese() ?
                            ObjectUtil.getString(itemTag, "event_type_cn") : ObjectUtil.getString(itemTag, "event_type");
                    break;
                }
            }

            String company = ObjectUtil.getString(itemInfo, "company");
            // The resource string carries placeholders: _1_ becomes the company and _2_ the event
            // type. For example, a template "_1_: _2_" with company ABC and event Sale reads "ABC:
            // Sale".
            String content = itemView.getContext().getString(R.string.AuthCompanyTo);
            content = content.replace("_1_",company);
            content = content.replace("_2_",eventType);
            tvContent.setText(content);

//            item status
            int status = ObjectUtil.getInt(itemInfo, "status");
            // Every branch sets the text, the color and tvError's visibility. Rows are recycled,
            // so without this a rejected row's error view would stay visible on whichever row
            // reuses that view.
            switch (status) {
                case 0: {
                    tvStatus.setText("未支付，点击支付");
                    tvStatus.setTextColor(itemView.getResources().getColor(R.color.nav_blue, null));
                    tvError.setVisibility(View.GONE);
                    break;
                }
                case 1: {
                    tvStatus.setText("通过");
                    tvStatus.setTextColor(itemView.getResources().getColor(R.color.complete, null));
                    tvError.setVisibility(View.GONE);
                    break;
                }
                case 2: {
                    tvStatus.setText("待审核");
                    tvStatus.setTextColor(itemView.getResources().getColor(R.color.unStart, null));
                    tvError.setVisibility(View.GONE);
                    break;
                }
                // Only the rejected status, 10, makes the error view visible.
                case 10: {
                    tvStatus.setText("拒绝");
                    tvStatus.setTextColor(itemView.getResources().getColor(R.color.cancel, null));
                    tvError.setVisibility(View.VISIBLE);
                    break;
                }
                // Any status other than 0, 1, 2 and 10 shows "--" in the pending color.
                default: {
                    tvStatus.setText("--");
                    tvStatus.setTextColor(itemView.getResources().getColor(R.color.unStart, null));
                    tvError.setVisibility(View.GONE);
                    break;
                }
            }
        }
    }

    /**
     * The default no-op lets an implementer skip click handling without writing a method.
     */
    public interface AuthRecordItemListener {
        default void onClickAuthRecordItem(AuthRecordItemHelper itemHelper, Map<String, Object> itemInfo) {}
    }
}
