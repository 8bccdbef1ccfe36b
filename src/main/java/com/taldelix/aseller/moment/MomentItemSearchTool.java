/*
 * Binds search results into RecyclerView rows whose single layout holds three sections: a moment
 * post, a user card and a topic label. setupHolderData hands each result map to the holder's
 * setupValue, which reads "dataType", shows one section, hides the other two and fills the visible
 * one from the map. The bound map stays in the holder's itemInfo field. Row clicks and the
 * highlighting of topics in post text both read that field, so a holder must be bound before
 * either gives useful data. Clicks go to the listener passed to the constructor, which every
 * holder of this tool shares.
 */
package com.taldelix.aseller.moment;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

/**
 * Supplies the two hooks a MyRecyclerViewHolderTool provides: building a holder from the
 * search-item layout and binding a result map to it.
 */
public class MomentItemSearchTool implements MyRecyclerViewHolderTool {

    /**
     * The method has an empty default body, so an implementer overrides it only to react to
     * clicks.
     */
    public interface OnClickItemViewListener {
        default void onClickItemView(RecyclerView.ViewHolder viewHolder, Map<String, Object> info){}
    }

    /**
     * May be null; onClickItemView checks it before each call, so a null listener just makes
     * clicks do nothing.
     */
    private OnClickItemViewListener itemViewListener;

    public MomentItemSearchTool(OnClickItemViewListener itemViewListener) {
        this.itemViewListener = itemViewListener;
    }

    /**
     * Non-static so that every holder reaches the enclosing tool's itemViewListener without
     * keeping its own copy.
     */
    public class MomentItemViewHolder extends RecyclerView.ViewHolder {
        MomentItemViewHolder viewHolder = this;
        private ViewGroup vgMoment;
        private ImageView ivAvatar;
        private RoundTextView rtvLevel;
        public TextView tvNickname;
        private TextView tvAreaFlag;
        public TextView tvSub;
        public TextView tvContent;
        private ViewGroup vgImages;
        private ImageView iv1;
        private ImageView iv2;
        private ImageView iv3;
        private ImageView iv4;
        private ImageView iv5;
        private ImageView iv6;
        private ImageView iv7;
        private ImageView iv8;
        private ImageView iv9;
        private ViewGroup vgLarge;
        private ImageView ivOnly1;
        private ImageView ivPlay;

        /**
         * Holds the map from the most recent bind. It is replaced on each setupValue because
         * RecyclerView reuses holders for different rows.
         */
        private Map itemInfo;

        private ViewGroup vgUserMask;
        private ImageView ivAvatar2;
        public TextView tvUserMaskName;
        public TextView tvUserArea;
        public TextView tvUserSub;
        private RoundTextView rtvLevel2;
        private ViewGroup vgAuth;
        public TextView tvCompany;
        private TextView tvTopic;

        private Map userMaskInfo;

        /**
         * Every view is looked up once here. The layout must contain each id, or the setTag calls
         * below throw on a null view.
         */
        public MomentItemViewHolder(View itemView) {
            super(itemView);

            vgMoment = itemView.findViewById(R.id.vg_moment);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            rtvLevel = itemView.findViewById(R.id.rtv_level);
            tvNickname = itemView.findViewById(R.id.tv_nickname);
            tvAreaFlag = itemView.findViewById(R.id.tv_area_flag);
            tvSub = itemView.findViewById(R.id.tv_sub);
            tvContent = itemView.findViewById(R.id.tv_content);

            vgImages = itemView.findViewById(R.id.vg_images);
            vgLarge = itemView.findViewById(R.id.vg_large);

            iv1 = itemView.findViewById(R.id.iv1);
            // Each of the nine grid images carries a fixed string tag, "1001" through "1009" in
            // slot order. This class never reads the tags.
            iv1.setTag("1001");
            iv2 = itemView.findViewById(R.id.iv2);
            iv2.setTag("1002");
            iv3 = itemView.findViewById(R.id.iv3);
            iv3.setTag("1003");
            iv4 = itemView.findViewById(R.id.iv4);
            iv4.setTag("1004");
            iv5 = itemView.findViewById(R.id.iv5);
            iv5.setTag("1005");
            iv6 = itemView.findViewById(R.id.iv6);
            iv6.setTag("1006");
            iv7 = itemView.findViewById(R.id.iv7);
            iv7.setTag("1007");
            iv8 = itemView.findViewById(R.id.iv8);
            iv8.setTag("1008");
            iv9 = itemView.findViewById(R.id.iv9);
            iv9.setTag("1009");

            ivOnly1 = itemView.findViewById(R.id.iv_only1);
            ivPlay = itemView.findViewById(R.id.iv_play);


            vgUserMask = itemView.findViewById(R.id.vg_user);
            ivAvatar2 = itemView.findViewById(R.id.iv_user_avatar);
            tvUserMaskName = itemView.findViewById(R.id.tv_user_name);
            tvUserArea = itemView.findViewById(R.id.tv_area);
            tvUserSub = itemView.findViewById(R.id.tv_user_sub);
            rtvLevel2 = itemView.findViewById(R.id.rtv_level2);
            vgAuth = itemView.findViewById(R.id.vg_auth);
            tvCompany = itemView.findViewById(R.id.tv_company);

            tvTopic = itemView.findViewById(R.id.tv_topic);

            itemView.setOnClickListener(this::onClickItemView);
        }

        /**
         * Reports this holder together with the map it currently shows, which is null if the row
         * is clicked before any bind.
         */
        public void onClickItemView(View view) {
            if (itemViewListener != null) {
                itemViewListener.onClickItemView(this, itemInfo);
            }
        }

        public Map getItemInfo() {
            return itemInfo;
        }

        // dataType: 0 = moment, 1 = user, anything else = topic
        public void setupValue(Map<String, Object> info) {
            itemInfo = info;
            int dataType = ObjectUtil.getInt(info, "dataType");
            // Each branch sets all three sections' visibility, because a recycled holder may still
            // show the section of a row of a different type.
            if (dataType == 0) {
                vgMoment.setVisibility(View.VISIBLE);
                vgUserMask.setVisibility(View.GONE);
                tvTopic.setVisibility(View.GONE);
                setupMomentValue();
            } else if (dataType == 1) {
                vgMoment.setVisibility(View.GONE);
                vgUserMask.setVisibility(View.VISIBLE);
                tvTopic.setVisibility(View.GONE);
                setupUserMaskValue();
            } else {
                vgMoment.setVisibility(View.GONE);
                vgUserMask.setVisibility(View.GONE);
                tvTopic.setVisibility(View.VISIBLE);
                setupTopicValue();
            }
        }

        private void setupMomentValue() {
            // A moment row takes its poster details from the nested "post_mask" map, while a user
            // row reads the same keys from the top-level map.
            Map maskInfo = ObjectUtil.getMap(itemInfo, "post_mask");
            setupMaskInfo(maskInfo);

            String content = ObjectUtil.getString(itemInfo, "article_content");
            tvContent.setText(formatContent(content));
            // The content view is hidden when the text is empty, so no blank space is left above
            // the attachments.
            tvContent.setVisibility((content.length() == 0)?View.GONE:View.VISIBLE);

            ArrayList arrayList = ObjectUtil.getArrayList(itemInfo, "attachments_info");
            boolean isVideo = ObjectUtil.getBoolean(itemInfo, "is_video");
            // Chooses the attachment layout: no entries hide both image areas, and a single entry
            // or a video uses the large view with only the first entry. For example, 3 entries
            // with is_video true show just the first, with the play icon. Otherwise the grid is
            // used.
            if (arrayList.size() == 0) {
                vgImages.setVisibility(View.GONE);
                vgLarge.setVisibility(View.GONE);
            }
            else if (arrayList.size() == 1 || isVideo) {
                vgImages.setVisibility(View.GONE);
                vgLarge.setVisibility(View.VISIBLE);

                Map imageInfo = ObjectUtil.getMap(arrayList.get(0));
                setupLargeImage(imageInfo, isVideo);
            }
            else {
                vgImages.setVisibility(View.VISIBLE);
                vgLarge.setVisibility(View.GONE);

                // The grid has nine fixed slots, so with 12 attachments only the first 9 appear.
                // With 4 attachments, slots 1 to 4 are filled and slots 5 to 9 are hidden.
                setupImage(iv1, arrayList, 0);
                setupImage(iv2, arrayList, 1);
                setupImage(iv3, arrayList, 2);
                setupImage(iv4, arrayList, 3);
                setupImage(iv5, arrayList, 4);
                setupImage(iv6, arrayList, 5);
                setupImage(iv7, arrayList, 6);
                setupImage(iv8, arrayList, 7);
                setupImage(iv9, arrayList, 8);
            }
        }

        private void setupLargeImage(Map info, boolean isVideo) {
            // Sets the placeholder before loading, replacing whatever image the recycled view held
            // from an earlier row.
            ivOnly1.setImageResource(R.mipmap.default_moment);
            ivOnly1.setVisibility(View.VISIBLE);

            String url = ObjectUtil.getString(info, "storage_filename");
            ImageUtil.loadImage(ivOnly1, R.mipmap.default_moment, url);

            // The play overlay appears only for video posts and is hidden otherwise, so a recycled
            // holder does not keep it.
            ivPlay.setVisibility((isVideo)?View.VISIBLE:View.GONE);
        }

        private void setupImage(ImageView iv, ArrayList arrayList, int index) {
            // A slot past the end of the list is hidden instead of left with an old image. The
            // placeholder and visibility are set before the cast, so a bad entry still leaves a
            // visible placeholder.
            if (arrayList != null && arrayList.size() > index) {
                iv.setImageResource(R.mipmap.default_moment);
                iv.setVisibility(View.VISIBLE);
                try {
                    Map info = (Map) arrayList.get(index);
                    String url = ObjectUtil.getString(info, "storage_filename");
                    ImageUtil.loadImage(iv, R.mipmap.default_moment, url);
                } catch (Exception ignored){}
            }
            else {
                iv.setVisibility(View.GONE);
            }
        }

        /**
         * Parses a "yyyy-MM-dd HH:mm:ss" text as UTC and turns it into a relative-time string with
         * CommonUtils.getSinceTime. Any parse or conversion failure returns the input text
         * unchanged.
         */
        private String transDate(String input) {
            try {
                // A new formatter is built on each call, since SimpleDateFormat keeps mutable
                // state and is not thread-safe to share.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date = sdf.parse(input);
                return CommonUtils.getSinceTime(date);
            } catch (Exception ignored) {
                return input;
            }
        }

        private void setupUserMaskValue() {
            tvUserMaskName.setText(ObjectUtil.getString(itemInfo, "mask_name"));

            String maskAreaFlag = GetterUtil.getAreaFlag(ObjectUtil.getString(itemInfo, "global"));
            tvUserArea.setText(maskAreaFlag);
            // An area text containing "Taiwan" is drawn at size 12; every other area text is drawn
            // at 16. Both sizes are set explicitly so a reused view does not keep the previous
            // row's size.
            if (maskAreaFlag.contains("Taiwan")) {
                tvUserArea.setTextSize(12);
            }
            else {
                tvUserArea.setTextSize(16);
            }

            // The seller tag's label falls back to the number as text. If the mask tag list has no
            // entry whose "key" equals 5, a seller_tag of 5 shows "5". A matching entry supplies
            // "event_type_cn" when CommonUtils reports Chinese, or "event_type" otherwise.
            int sellerTag = ObjectUtil.getInt(itemInfo, "seller_tag");
            String sellerTagName = "" + sellerTag;
            ArrayList maskTags = UserInfo.getMaskTags();
            for (Object it2 : maskTags) {
                Map info = ObjectUtil.getMap(it2);
                if (ObjectUtil.getInt(info, "key") == sellerTag) {
                    sellerTagName = ObjectUtil.getString(info, (CommonUtils.isChinese()?"event_type_cn":"event_type"));
                    break;
                }
            }
            rtvLevel2.setText(sellerTagName);

            // Gender is compared as a string: "1" and "2" pick the male and female fallback
            // avatars, and any other value uses default_moment. The fallback is passed to
            // ImageUtil.loadImage with the portrait URL.
            String gender = ObjectUtil.getIntString(itemInfo, "gender");
            int defIcon = R.mipmap.default_moment;
            if (gender.equals("1")) {
                defIcon = R.mipmap.avatar_male;
            }
            else if (gender.equals("2")) {
                defIcon = R.mipmap.avatar_female;
            }
            String portrait = ObjectUtil.getString(itemInfo, "portrait");
            ImageUtil.loadImage(ivAvatar2, defIcon, portrait);

            String company = ObjectUtil.getString(itemInfo, "company");
            // The company group is shown only when a company name is present, and it is hidden
            // again for rows without one.
            if (company.length() == 0) {
                vgAuth.setVisibility(View.GONE);
            }
            else {
                tvCompany.setText(company);
                vgAuth.setVisibility(View.VISIBLE);
            }

            String rewardText = itemView.getResources().getString(R.string.NumReceivedReward);
            String rewardNum = ObjectUtil.getIntString(itemInfo, "reward_num");
            // String.replace swaps every "_" in the resource text for the reward count. The posts
            // and followers labels instead get ": " and the count appended.
            rewardText = rewardText.replace("_", rewardNum);
            String postText = itemView.getResources().getString(R.string.Posts);
            String postNum = ObjectUtil.getIntString(itemInfo, "post_num");
            postText = postText + ": " + postNum;
            String followerText = itemView.getResources().getString(R.string.Followers);
            String followerNum = ObjectUtil.getIntString(itemInfo, "fans");
            followerText = followerText + ": " + followerNum;
            // Joins the three counts with a full-width vertical bar between each part.
            tvUserSub.setText(rewardText + " ｜ " + postText + " ｜ " + followerText);

        }

        private void setupTopicValue() {
            String content = ObjectUtil.getString(itemInfo, "content");
            // Wraps the topic text in hash signs, so "travel" is shown as "#travel#".
            tvTopic.setText("#"+content+"#");
        }

        /**
         * Fills the moment header much as setupUserMaskValue fills the user card, but writes to
         * the header views and also builds the category line.
         */
        private void setupMaskInfo(Map info) {
            tvNickname.setText(ObjectUtil.getString(info, "mask_name"));

            String maskAreaFlag = GetterUtil.getAreaFlag(ObjectUtil.getString(info, "global"));
            tvAreaFlag.setText(maskAreaFlag);
            if (maskAreaFlag.contains("Taiwan")) {
                tvAreaFlag.setTextSize(12);
            }
            else {
                tvAreaFlag.setTextSize(16);
            }

            int sellerTag = ObjectUtil.getInt(info, "seller_tag");
            String sellerTagName = "" + sellerTag;
            ArrayList maskTags = UserInfo.getMaskTags();
            for (Object it2 : maskTags) {
                Map info2 = ObjectUtil.getMap(it2);
                if (ObjectUtil.getInt(info2, "key") == sellerTag) {
                    sellerTagName = ObjectUtil.getString(info2, (CommonUtils.isChinese()?"event_type_cn":"event_type"));
                    break;
                }
            }
            rtvLevel.setText(sellerTagName);

            String gender = ObjectUtil.getIntString(info, "gender");
            int defIcon = R.mipmap.default_moment;
            if (gender.equals("1")) {
                defIcon = R.mipmap.avatar_male;
            }
            else if (gender.equals("2")) {
                defIcon = R.mipmap.avatar_female;
            }
            String portrait = ObjectUtil.getString(info, "portrait");
            ImageUtil.loadImage(ivAvatar, defIcon, portrait);

            // seller tag 991 uses the service category list
            ArrayList categories;
            if (sellerTag == 991) {
                categories = UserInfo.getServiceCategories();
            }
            else {
                categories = UserInfo.getCategories();
            }

            // "seller_category" holds one id or comma-separated ids, and each id is mapped to its
            // "describe" text. For "3,7" the loop builds ", A, B" and substring(2) drops the
            // leading separator, giving "A, B". An id with no match adds empty text, so "3,99"
            // gives "A, ". An empty value shows "--".
            String seller_category = ObjectUtil.getString(info, "seller_category");
            if (seller_category.length() == 0) {
                tvSub.setText("--");
            }
            else {
                if (seller_category.contains(",")) {
                    String subText = "";
                    String[] arr = ObjectUtil.getString(info, "seller_category").split(",");
                    for (String it : arr) {
                        subText += ", " + getCategoryText(categories, it);
                    }
                    tvSub.setText(subText.substring(2));
                } else {
                    tvSub.setText(getCategoryText(categories, seller_category));
                }
            }
        }

        /**
         * Runs a linear search comparing each entry's "id" as a string with the key. It returns
         * the first match's "describe", or an empty string when no entry matches.
         */
        private String getCategoryText(ArrayList list, String key) {
            String r = "";
            for (Map info2 : (ArrayList<Map>) list) {
                if (ObjectUtil.getString(info2, "id").equals(key)) {
                    r = ObjectUtil.getString(info2, "describe");
                    break;
                }
            }
            return r;
        }

        /**
         * Colours each topic string from "subjectList" inside the post text. Each search starts
         * where the previous match ended, so repeated topics colour successive occurrences. With
         * content "#a# and #a#" and list ["#a#", "#a#"], the spans cover 0 to 3 and then 8 to 11.
         */
        private SpannableStringBuilder formatContent(String content) {
            SpannableStringBuilder styleContent = new SpannableStringBuilder(content);
            ArrayList subjectList = ObjectUtil.getArrayList(itemInfo, "subjectList");
            int idx = 0;
            for (Object topic : subjectList) {
                String key = ObjectUtil.getString(topic);
                int start = content.indexOf(key, idx);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff5469D4"));
                // SPAN_EXCLUSIVE_INCLUSIVE means text inserted right after a topic would take its
                // colour, while text inserted before it would not.
                styleContent.setSpan(colorSpan, start, start + key.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                idx = start + key.length();
            }
            return styleContent;
        }
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.moment_search_item, viewGroup, false);
        return new MomentItemViewHolder(itemView);
    }

    @Override
    public void setupHolderData(RecyclerView.ViewHolder holder, Map<String, Object> info, int index) {
        MomentItemViewHolder viewHolder = (MomentItemViewHolder) holder;
        viewHolder.setupValue(info);
    }

}
