/*
 * Supplies RecyclerView holders for rows that describe a mask: its name, region flag, level label,
 * gender icon and avatar, and a summary line. getViewHolder inflates a row and setupHolderData
 * binds one data map to it. The holder keeps the last map it was given, and a row tap passes that
 * holder and map to the listener given to the constructor.
 */
package com.taldelix.aseller.my;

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

import java.util.Map;

public class MaskInfoViewItemTool implements MyRecyclerViewHolderTool {
    private final String TAG = "MaskInfoViewItemTool";
    private OnItemViewEventListener itemViewListener;

    /**
     * Gets the tapped holder together with the map last bound to it, not the adapter position.
     */
    public interface OnItemViewEventListener {
        void onClickItemView(MaskInfoItemViewHolder holder, Map<String, Object> dataInfo);
    }

    public MaskInfoViewItemTool(OnItemViewEventListener itemViewListener) {
        this.itemViewListener = itemViewListener;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mask_info_item_view, parent, false);
        return new MaskInfoItemViewHolder(view);
    }

    @Override
    public void setupHolderData(RecyclerView.ViewHolder holder, Map<String, Object> dataInfo, int position) {
        ((MaskInfoItemViewHolder)holder).setupValue(dataInfo, position);
    }

    public class MaskInfoItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivMaskAvatar;
        private ImageView ivGender;
        public TextView tvUserMaskName;
        public TextView tvUserArea;
        public TextView tvUserSub;
        private RoundTextView rtvLevel;

        /**
         * Set by setupValue and replaced on each rebind, so a tap always reports the row's current
         * data.
         */
        private Map itemInfo;

        public MaskInfoItemViewHolder(View v) {
            super(v);

            ivMaskAvatar = (ImageView)v.findViewById(R.id.iv_mask_avatar);
            ivGender = (ImageView)v.findViewById(R.id.iv_gender);
            tvUserMaskName = (TextView)v.findViewById(R.id.tv_user_name);
            tvUserArea = (TextView)v.findViewById(R.id.tv_area);
            tvUserSub = (TextView)v.findViewById(R.id.tv_sub);
            rtvLevel = (RoundTextView)v.findViewById(R.id.rtv_level);

            v.setOnClickListener(this::onClickItemView);
        }

        public void onClickItemView(View v) {
            // With no listener, taps are ignored.
            if (itemViewListener != null) {
                itemViewListener.onClickItemView(this, itemInfo);
            }
        }

        public void setupValue(Map<String, Object> itemInfo, int position) {
            this.itemInfo = itemInfo;
            tvUserMaskName.setText(ObjectUtil.getString(itemInfo, "mask_name"));

            String areaFlag = GetterUtil.getAreaFlag(ObjectUtil.getString(this.itemInfo, "global"));
            tvUserArea.setText(areaFlag);
            // The size is set in both branches because holders are reused, and a row would
            // otherwise keep the size of its previous data: a flag text containing "Taiwan" gets
            // 12, any other gets 16.
            if (areaFlag.contains("Taiwan")) {
                tvUserArea.setTextSize(12);
            }
            else {
                tvUserArea.setTextSize(16);
            }

            int seller_tag = ObjectUtil.getInt(this.itemInfo, "seller_tag");
            // The raw tag number is the fallback label, so tag 3 with no match in the mask tags is
            // shown as "3".
            String level = "" + seller_tag;
            for (Object data : UserInfo.getMaskTags()) {
                Map<String, Object> t = ObjectUtil.getMap(data);
                // The first tag whose "key" equals seller_tag wins, and its label is taken from
                // "event_type_cn" or "event_type" depending on CommonUtils.isChinese().
                if (ObjectUtil.getInt(t, "key") == seller_tag) {
                    level = ObjectUtil.getString(t, CommonUtils.isChinese() ? "event_type_cn" : "event_type");
                    break;
                }
            }
            rtvLevel.setText(level);

            String gender = ObjectUtil.getIntString(this.itemInfo, "gender");
            int avatar = R.mipmap.default_moment;
            int genderIcon = 0;
            // "1" picks the male avatar and icon and "2" the female ones; any other value keeps
            // the default avatar, and genderIcon stays 0, which hides the icon below.
            if (gender.equals("1")) {
                avatar = R.mipmap.avatar_male;
                genderIcon = R.mipmap.gender_male;
            }
            else if (gender.equals("2")) {
                avatar = R.mipmap.avatar_female;
                genderIcon = R.mipmap.gender_female;
            }
            if (genderIcon > 0) {
                ivGender.setVisibility(View.VISIBLE);
                ivGender.setImageResource(genderIcon);
            }
            else {
                ivGender.setVisibility(View.GONE);
            }

            // The resource chosen from gender is passed along with the "portrait" value from the
            // data.
            ImageUtil.loadImage(ivMaskAvatar, avatar, ObjectUtil.getString(this.itemInfo, "portrait"));

            // Fields are joined with four spaces, giving for example "ID: 7    Global: x    Posts:
            // 12".
            String info = "ID: " + ObjectUtil.getString(this.itemInfo, "mask_id");
            info += "    Global: " + ObjectUtil.getString(this.itemInfo, "global");
            info += "    Posts: " + ObjectUtil.getIntString(this.itemInfo, "post_count");
            tvUserSub.setText(info);
        }
    }

}
