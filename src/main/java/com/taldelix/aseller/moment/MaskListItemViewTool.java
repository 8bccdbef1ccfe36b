/*
 * Supplies the RecyclerView rows for a list of masks: getViewHolder inflates mask_list_item into a
 * holder, and setupHolderData binds one response map to it. Binding fills the name, an area flag
 * text, a seller tag label looked up in UserInfo.getMaskTags, a gender-based placeholder for the
 * portrait, an optional company badge and a line of reward, post and follower counts. A tap on the
 * row hands the holder and the map last bound to it to the listener given at construction.
 */
package com.taldelix.aseller.moment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.GetterUtil;
import com.taldelix.aseller.common.ImageUtil;
import com.taldelix.aseller.common.MyRecyclerViewHolderTool;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class MaskListItemViewTool implements MyRecyclerViewHolderTool {

    /**
     * May be null, in which case row taps do nothing.
     */
    private OnClickItemViewListener itemViewListener;

    public MaskListItemViewTool(OnClickItemViewListener listener) {
        this.itemViewListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View contactView = inflater.inflate(R.layout.mask_list_item, parent, false);
        MaskListItemViewHolder viewHolder = new MaskListItemViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void setupHolderData(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo, int position) {
        // The cast expects a holder created by getViewHolder above.
        MaskListItemViewHolder viewHolder = (MaskListItemViewHolder) holder;
        viewHolder.setupValue(itemInfo);
    }

    public class MaskListItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Reference to the holder itself, passed to the listener from the click handler.
         */
        MaskListItemViewHolder viewHolder = this;
        private ImageView ivMaskAvatar;
        public TextView tvUserMaskName;
        public TextView tvUserArea;
        public TextView tvUserSub;
        private RoundTextView rtvLevel;
        public TextView tvCompany;
        private ViewGroup vgAuth;
        /**
         * Map from the latest setupValue call; a tap before any binding passes null.
         */
        private Map itemInfo;

        public MaskListItemViewHolder(View itemView) {
            super(itemView);
            ivMaskAvatar = (ImageView) itemView.findViewById(R.id.iv_mask_avatar);
            tvUserMaskName = (TextView) itemView.findViewById(R.id.tv_user_name);
            tvUserArea = (TextView) itemView.findViewById(R.id.tv_area);
            tvUserSub = (TextView) itemView.findViewById(R.id.tv_user_sub);
            rtvLevel = (RoundTextView) itemView.findViewById(R.id.rtv_level);
            tvCompany = (TextView) itemView.findViewById(R.id.tv_company);
            vgAuth = (ViewGroup) itemView.findViewById(R.id.vg_auth);

            // Registered once per view; since itemInfo is read at click time, a recycled row
            // reports the item it currently shows.
            itemView.setOnClickListener(this::onClickItemView);
        }

        public void onClickItemView(View view) {
            if (itemViewListener != null) {
                itemViewListener.onClickItemView(viewHolder, itemInfo);
            }
        }

        public Map getItemInfo() {
            return itemInfo;
        }

        public void setupValue(Map<String, Object> itemInfo) {
            this.itemInfo = itemInfo;
            String userMaskName = ObjectUtil.getString(itemInfo, "mask_name");
            tvUserMaskName.setText(userMaskName);

            // The flag text comes from the "global" code; text containing "Taiwan" gets the
            // smaller size 12, any other text size 16.
            String userNation = GetterUtil.getAreaFlag(ObjectUtil.getString(this.itemInfo, "global"));
            tvUserArea.setText(userNation);
            if (userNation.contains("Taiwan")) {
                tvUserArea.setTextSize(12f);
            } else {
                tvUserArea.setTextSize(16f);
            }
            int seller_tag = ObjectUtil.getInt(this.itemInfo, "seller_tag");
            // The label defaults to the raw number and is replaced by the first tag with the same
            // key, in Chinese or English depending on CommonUtils.isChinese; seller_tag 3 with no
            // tag keyed 3 shows "3".
            String level = seller_tag+"";
            for (Object object : UserInfo.getMaskTags()) {
                Map item = ObjectUtil.getMap(object);
                int key = ObjectUtil.getInt(item, "key");
                if (seller_tag == key) {
                    String describe = ObjectUtil.getString(item, CommonUtils.isChinese() ? "event_type_cn" : "event_type");
                    level = describe;
                    break;
                }
            }
            rtvLevel.setText(level);

            String gender = ObjectUtil.getIntString(this.itemInfo, "gender");
            // Gender "1" or "2" picks a male or female placeholder and any other value keeps the
            // default; loadImage receives it along with the portrait URL.
            int maleAvatar = R.mipmap.default_moment;
            if (gender.equals("1")) {
                //男
                maleAvatar = R.mipmap.avatar_male;
            } else if (gender.equals("2")) {
                //女
                maleAvatar = R.mipmap.avatar_female;
            }
            ImageUtil.loadImage(ivMaskAvatar, maleAvatar, ObjectUtil.getString(this.itemInfo, "portrait"));
            String company = ObjectUtil.getString(this.itemInfo, "company");
            // An empty company hides the whole auth group; otherwise the name is shown and the
            // group is made visible again, which a recycled row needs after an earlier hide.
            if (company.length() == 0) {
                vgAuth.setVisibility(View.GONE);
            } else {
                tvCompany.setText(company);
                vgAuth.setVisibility(View.VISIBLE);
            }
            // The "_" in the NumReceivedReward string is replaced with reward_num, then the three
            // parts are joined with full-width bars.
            String strReceive = itemView.getResources().getString(R.string.NumReceivedReward).replace("_", ObjectUtil.getIntString(this.itemInfo, "reward_num"));
            String strPost = itemView.getResources().getString(R.string.Posts)+ ": " + ObjectUtil.getIntString(this.itemInfo, "post_num");
            String strFans = itemView.getResources().getString(R.string.Followers)+ ": " + ObjectUtil.getIntString(this.itemInfo, "fans");
            tvUserSub.setText(strReceive + " ｜ " + strPost + " ｜ " + strFans);
        }

        private String getCategoryText(ArrayList sourceList, String categoryValue) {
            String category = "";
            Iterator iterator = sourceList.iterator();
            while (iterator.hasNext()) {
                Map item = (Map) iterator.next();
                String value = ObjectUtil.getString(item, "id");
                if (value.equals(categoryValue)) {
                    category = ObjectUtil.getString(item, "describe");
                    break;
                }
            }
            return category;
        }
    }

    /**
     * The method has an empty default body, so an implementer overrides it only to react to taps.
     */
    public interface OnClickItemViewListener {
        default void onClickItemView(RecyclerView.ViewHolder selfViewHolder, Map<String, Object> itemInfo) {

        }
    }
}
