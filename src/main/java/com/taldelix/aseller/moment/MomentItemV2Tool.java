/*
 * Binds one post, held as a map of server fields, into a RecyclerView row and forwards taps on its
 * parts to a MomentItemViewListener. MomentItemV2Tool inflates the row, and each view holder owns
 * a MomentItemV2Helper. The helper finds every child view once and wires click handlers.
 * setupHolderData hands each cell map to helper.setupValue, which fills in the author block, the
 * text with clickable subject spans, the image layout, the counters and up to three replies. The
 * helper keeps the bound map as itemInfo. Its insertComment, deleteComment, changeLike and
 * plusMyReward methods edit that same map, refresh whatever is shown and return it.
 * changeFollowMask edits the nested post_mask map instead. Because setupValue checks vgOperation's
 * visibility, setOperationVisible must be called before it.
 */
package com.taldelix.aseller.moment;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.MyRecyclerViewHolderTool;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.common.TextViewSpanClickableMovementMethod;
import com.taldelix.aseller.common.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * One listener is shared by every holder this tool creates, and each holder passes it on to its
 * helper.
 */
public class MomentItemV2Tool implements MyRecyclerViewHolderTool{
    /**
     * Every method has an empty default, so an implementer overrides only the events it needs. The
     * helper passes itself, so the listener can call getItemInfo, read tmpCommentInfo or call the
     * update methods.
     */
    public interface MomentItemViewListener{
        default void onClickItemView(MomentItemV2Helper helper){}
        /**
         * maskInfo is null when the avatar or name in the header is tapped. It is the replier or
         * reply-target map when a name span inside a comment row is tapped.
         */
        default void onClickItemView_MaskInfo(MomentItemV2Helper helper, Map maskInfo){}
        /**
         * index is the position in the attachments list, worked out from the tapped view's tag in
         * onClickImageView.
         */
        default void onClickItemView_ImageView(MomentItemV2Helper helper, View imageView, int index){}
        default void onClickItemView_Follow(MomentItemV2Helper helper){}
        default void onClickItemView_Adv(MomentItemV2Helper helper){}
        default void onClickItemView_Reward(MomentItemV2Helper helper){}
        default void onClickItemView_Comment(MomentItemV2Helper helper){}
        default void onClickItemView_Like(MomentItemV2Helper helper){}
        default void onClickItemView_CommentItem(MomentItemV2Helper helper){}
        default void onClickItemView_CommentItemMore(MomentItemV2Helper helper){}
        default void onClickItemView_CommentItemPic(MomentItemV2Helper helper){}
        default void onClickItemView_Subject(MomentItemV2Helper helper, String subject){}
        default void onClickItemView_More(MomentItemV2Helper helper){}

    }
    private MomentItemViewListener itemViewListener;
    /**
     * The listener may be null; every handler in the helper checks for null before calling it.
     */
    public MomentItemV2Tool(MomentItemViewListener itemViewListener){
        this.itemViewListener = itemViewListener;
    }
    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent){
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moment_item_v2,
                parent, false);

        return new MomentItemViewHolder(view);
    }
    @Override
    public void setupHolderData(RecyclerView.ViewHolder viewHolder, Map<String, Object> cellInfo, int index){
        // The cast holds only for holders made by getViewHolder of this tool; the position
        // argument is not used.
        MomentItemViewHolder vh = (MomentItemViewHolder) viewHolder;
        vh.helper.setupValue(cellInfo);
    }
    /**
     * This is a non-static inner class so its constructor can reach the enclosing tool's
     * itemViewListener.
     */
    public class MomentItemViewHolder extends RecyclerView.ViewHolder{
        MomentItemViewHolder viewHolder = this;
        MomentItemV2Helper helper;
        public MomentItemViewHolder(View itemView){
            super(itemView);
            helper = new MomentItemV2Helper(itemView);
            helper.setItemViewListener(itemViewListener);
        }
    }
    /**
     * The class is static, so the ViewGroup constructor lets a screen build the same row outside a
     * RecyclerView and drive it through the same methods.
     */
    public static class MomentItemV2Helper{
        private View itemView;
        private MomentItemViewListener itemViewListener;
        private Map itemInfo;
        private ImageView ivAvatar;
        public TextView tvMaskName;
        public TextView tvArea;
        public TextView tvSub;
        private RoundTextView rtvLevel;
        private RoundTextView rtvAdvTag;
        private TextView tvRead;
        private ViewGroup vgRead;
        private ViewGroup vgAdv;
        private RoundTextView rtvFollow;
        private TextView tvContent;
        private ViewGroup vgImagesContainer;
        private ViewGroup vgLarge;
        private ImageView ivPlay;
        private ImageView ivOnly1;
        private ImageView iv1;
        private ImageView iv2;
        private ImageView iv3;
        private ImageView iv4;
        private ImageView iv5;
        private ImageView iv6;
        private ImageView iv7;
        private ImageView iv8;
        private ImageView iv9;
        private ImageView ivReward;
        public TextView tvRewardNum;
        private ViewGroup vgReward;
        private ImageView ivComment;
        public TextView tvCommentNum;
        private ViewGroup vgComment;
        private ImageView ivLike;
        public TextView tvLikeNum;
        private ViewGroup vgLike;
        private ViewGroup vgOperation;
        private ViewGroup vgCommentsContainer;
        /**
         * Inflates its own copy of the row layout without attaching it to parent.
         */
        public MomentItemV2Helper(ViewGroup parent){
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.moment_item_v2, parent, false);
            initView();
        }
        public MomentItemV2Helper(View view){
            itemView = view;
            initView();
        }
        /**
         * Each id must exist in moment_item_v2; a missing one makes findViewById return null, and
         * the following setOnClickListener throws.
         */
        private void initView(){
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            ivAvatar.setOnClickListener(this::onClickAvatar);
            tvMaskName = itemView.findViewById(R.id.tv_mask_name);
            tvMaskName.setOnClickListener(this::onClickAvatar);
            tvArea = itemView.findViewById(R.id.tv_area);
            tvSub = itemView.findViewById(R.id.tv_sub);
            rtvLevel = itemView.findViewById(R.id.rtv_level);
            rtvAdvTag = itemView.findViewById(R.id.rtv_adv_tag);
            tvRead = itemView.findViewById(R.id.tv_read);
            vgRead = itemView.findViewById(R.id.vg_read);
            vgAdv = itemView.findViewById(R.id.vg_adv);
            vgAdv.setOnClickListener(this::onClickAdv);
            rtvFollow = itemView.findViewById(R.id.rtv_follow);
            rtvFollow.setOnClickListener(this::onClickFollow);
            tvContent = itemView.findViewById(R.id.tv_content);
            // Ten lines is the default cap in list mode; setOperationVisible(false) lifts it.
            tvContent.setMaxLines(10);
            tvContent.setOnClickListener(this::onClickItemView);
            // A long press on the text is reported as onClickItemView_More, not as a plain item
            // click.
            tvContent.setOnLongClickListener(this::onLongClick);

            vgImagesContainer = itemView.findViewById(R.id.vg_images_container);

            vgLarge = itemView.findViewById(R.id.vg_large);
            ivPlay = itemView.findViewById(R.id.iv_play);
            ivOnly1 = itemView.findViewById(R.id.iv_only1);
            // The tags 1000 to 1009 carry each image view's slot; onClickImageView turns them into
            // list indexes.
            ivOnly1.setTag("1000");
            ivOnly1.setOnClickListener(this::onClickImageView);
            iv1 = itemView.findViewById(R.id.iv1);
            iv1.setTag("1001");
            iv1.setOnClickListener(this::onClickImageView);

            iv2 = itemView.findViewById(R.id.iv2);
            iv2.setTag("1002");
            iv2.setOnClickListener(this::onClickImageView);

            iv3 = itemView.findViewById(R.id.iv3);
            iv3.setTag("1003");
            iv3.setOnClickListener(this::onClickImageView);

            iv4 = itemView.findViewById(R.id.iv4);
            iv4.setTag("1004");
            iv4.setOnClickListener(this::onClickImageView);

            iv5 = itemView.findViewById(R.id.iv5);
            iv5.setTag("1005");
            iv5.setOnClickListener(this::onClickImageView);

            iv6 = itemView.findViewById(R.id.iv6);
            iv6.setTag("1006");
            iv6.setOnClickListener(this::onClickImageView);

            iv7 = itemView.findViewById(R.id.iv7);
            iv7.setTag("1007");
            iv7.setOnClickListener(this::onClickImageView);

            iv8 = itemView.findViewById(R.id.iv8);
            iv8.setTag("1008");
            iv8.setOnClickListener(this::onClickImageView);

            iv9 = itemView.findViewById(R.id.iv9);
            iv9.setTag("1009");
            iv9.setOnClickListener(this::onClickImageView);

            ivReward = itemView.findViewById(R.id.iv_reward);
            tvRewardNum = itemView.findViewById(R.id.tv_reward_num);
            vgReward = itemView.findViewById(R.id.vg_reward);
            vgReward.setOnClickListener(this::onClickOperation);
            ivComment = itemView.findViewById(R.id.iv_comment);
            tvCommentNum = itemView.findViewById(R.id.tv_comment_num);
            vgComment = itemView.findViewById(R.id.vg_comment);
            vgComment.setOnClickListener(this::onClickOperation);
            ivLike = itemView.findViewById(R.id.iv_like);
            tvLikeNum = itemView.findViewById(R.id.tv_like_num);
            vgLike = itemView.findViewById(R.id.vg_like);
            vgLike.setOnClickListener(this::onClickOperation);

            // Taps that no child handles fall through to the row and are reported as
            // onClickItemView.
            itemView.setOnClickListener(this::onClickItemView);
            vgOperation = itemView.findViewById(R.id.vg_operation);
            vgCommentsContainer = itemView.findViewById(R.id.vg_comments);
        }
        public void setItemViewListener(MomentItemViewListener listener){
            itemViewListener = listener;
        }
        private void onClickItemView(View v){
            if(itemViewListener != null){

                itemViewListener.onClickItemView(this);
            }
        }
        private boolean onLongClick(View v){
            if(itemViewListener != null){
                itemViewListener.onClickItemView_More(this);
            }
            return true;
        }
        /**
         * Subtracting 1000 gives 0 for ivOnly1 and 1 to 9 for iv1 to iv9. The extra decrement then
         * shifts the grid down. For example, tag 1001 becomes 1 and then 0, and tag 1009 becomes
         * 8. So both the single large image and the first grid cell report index 0, matching
         * images.get(0).
         */
        private void onClickImageView(View v){
            if(itemViewListener != null){
                int n = ObjectUtil.getInt(v.getTag()) - 1000;
                if(n > 0) n--;
                itemViewListener.onClickItemView_ImageView(this,v, n);
            }
        }
        private void onClickAvatar(View v){
            if(itemViewListener != null){
                itemViewListener.onClickItemView_MaskInfo(this, null);
            }
        }
        private void onClickAdv(View v){
            if(itemViewListener != null){
                itemViewListener.onClickItemView_Adv(this);
            }
        }
        private void onClickFollow(View v){
            if(itemViewListener != null){
                itemViewListener.onClickItemView_Follow(this);
            }
        }
        /**
         * One handler serves all three buttons, told apart by comparing the view's identity with
         * the stored containers.
         */
        private void onClickOperation(View v){
            if(itemViewListener != null){
                if(v == vgReward){
                    itemViewListener.onClickItemView_Reward(this);
                }
                else if (v == vgComment) {
                    // This clears the comment saved by an earlier comment-row tap, so the
                    // post-level comment callback carries no stale comment.
                    tmpCommentInfo = null;
                    itemViewListener.onClickItemView_Comment(this);
                }
                else if (v == vgLike) {
                    itemViewListener.onClickItemView_Like(this);
                }
            }
        }
        public Map getItemInfo(){
            return itemInfo;
        }
        /**
         * The divider lines become INVISIBLE, so they keep their space, while the button row and
         * replies become GONE. With the row hidden, the text shows all its lines. setupValue reads
         * vgOperation's visibility, so this must run before it.
         */
        public void setOperationVisible(boolean visible){
            itemView.findViewById(R.id.line1).setVisibility(visible?View.VISIBLE:View.INVISIBLE);
            itemView.findViewById(R.id.line2).setVisibility(visible?View.VISIBLE:View.INVISIBLE);
            vgOperation.setVisibility(visible?View.VISIBLE:View.GONE);
            vgCommentsContainer.setVisibility(visible?View.VISIBLE:View.GONE);

            tvContent.setMaxLines(visible?10:Integer.MAX_VALUE);
        }
        /**
         * setupValue fills every view from info. A holder is reused for other posts, so each
         * branch sets both shown and hidden states rather than relying on earlier values.
         */
        public void setupValue(Map<String, Object> info){
            // Only the reference is kept, so the update methods below write straight into the map
            // the caller passed in.
            itemInfo = info;

            Map mask = ObjectUtil.getMap(info, "post_mask");
            // This must run before the time branch further down, because that branch reads the
            // subtitle text that setupMaskInfo has just set.
            setupMaskInfo(mask);
            String content = ObjectUtil.getString(info, "article_content");
            // formatContent reads subjectList from itemInfo, so itemInfo has to be assigned first.
            tvContent.setText(formatContent(content));
            // Without a movement method the ClickableSpans added by formatContent would not
            // receive taps.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setVisibility(content.length()==0?View.GONE:View.VISIBLE);

            ArrayList images = ObjectUtil.getArrayList(info, "attachments_info");
            boolean isVideo = ObjectUtil.getBoolean(info, "is_video");
            // Zero attachments hide both image areas. One attachment, or any video, shows the
            // first attachment large, with the play icon only for video. Two or more fill the
            // nine-cell grid. For example, with 4 images iv1 to iv4 are shown and iv5 to iv9 are
            // hidden. Past nine, the extra images are not shown. A video with no attachments takes
            // the first branch, because the size check comes first.
            if(images.size() == 0){
                vgImagesContainer.setVisibility(View.GONE);
                vgLarge.setVisibility(View.GONE);
            }else if(images.size() == 1 || isVideo){
                vgImagesContainer.setVisibility(View.GONE);
                vgLarge.setVisibility(View.VISIBLE);
                setupLargeImage(ObjectUtil.getMap(images.get(0)), isVideo);
            }else{
                vgImagesContainer.setVisibility(View.VISIBLE);
                vgLarge.setVisibility(View.GONE);
                setupImage(iv1, images, 0);
                setupImage(iv2, images, 1);
                setupImage(iv3, images, 2);
                setupImage(iv4, images, 3);
                setupImage(iv5, images, 4);
                setupImage(iv6, images, 5);
                setupImage(iv7, images, 6);
                setupImage(iv8, images, 7);
                setupImage(iv9, images, 8);
            }

            tvRead.setText(ObjectUtil.getKIntString(info, "read_count"));

            String type = ObjectUtil.getString(info, "type");
            //貼文分類 2:廣告貼文
            if(type.equals("2")){
                // Ad posts swap the read counter for the vgAdv area, whose tap is reported as
                // onClickItemView_Adv.
                rtvAdvTag.setVisibility(View.VISIBLE);
                vgAdv.setVisibility(View.VISIBLE);
                vgRead.setVisibility(View.GONE);
            }else{
                rtvAdvTag.setVisibility(View.GONE);
                vgRead.setVisibility(View.VISIBLE);
                vgAdv.setVisibility(View.GONE);
            }

            // In list mode the counters, like state and replies are filled in, and a zero count
            // shows as empty text rather than "0". Otherwise the post time goes into the subtitle
            // instead.
            if(vgOperation.getVisibility() == View.VISIBLE){
                int rewardNum = ObjectUtil.getInt(itemInfo, "reward_num");
                tvRewardNum.setText(rewardNum==0?"":(rewardNum + ""));
                int isRewardNum = ObjectUtil.getInt(itemInfo, "is_reward_num");
                // The reward icon turns orange once is_reward_num is above zero, and gray60
                // otherwise.
                ivReward.setColorFilter(itemView.getResources().getColor(isRewardNum>0?R.color.orange:R.color.gray60,null));

                int replyCount = ObjectUtil.getInt(itemInfo, "reply_count");
                tvCommentNum.setText(replyCount==0?"":(replyCount + ""));

                int upCount = ObjectUtil.getInt(itemInfo, "up_count");
                tvLikeNum.setText(upCount==0?"":(upCount + ""));

                // Only is_up equal to 1 shows the filled red icon; any other value shows the
                // outline gray icon.
                if(ObjectUtil.getInt(itemInfo, "is_up") == 1){
                    ivLike.setImageResource(R.mipmap.icon_nice_fill_v2);
                    ivLike.setColorFilter(Color.parseColor("#EE5353"));
                }else{
                    ivLike.setImageResource(R.mipmap.icon_nice_v2);
                    ivLike.setColorFilter(Color.parseColor("#FF999999"));

                }

                loadSimpleComments(ObjectUtil.getArrayList(itemInfo, "reply_info"));
            }else{
                // transDate returns the raw create_time string if it cannot be parsed.
                String time = transDate(ObjectUtil.getString(itemInfo,"create_time"));
                String subClass = tvSub.getText().toString();
                // "--" is the placeholder setupMaskInfo writes when the author has no category.
                // Then only the time is shown; otherwise the result reads "<time> | <categories>".
                if(subClass.equals("--")){
                    tvSub.setText(time);
                }else{
                    tvSub.setText(time+" | "+subClass);
                }
            }
        }
        /**
         * The placeholder is set before loading, so a reused row drops the previous post's picture
         * right away.
         */
        private void setupLargeImage(Map imageInfo, boolean showPlay){
            ivOnly1.setImageResource(R.mipmap.default_moment);
            ivOnly1.setVisibility(View.VISIBLE);
            ImageUtil.loadImage(ivOnly1,R.mipmap.default_moment,
                    ObjectUtil.getString(imageInfo, "storage_filename"));
            ivPlay.setVisibility(showPlay?View.VISIBLE:View.GONE);
        }
        /**
         * Slots past the end of the list are hidden. A failing cast or load is ignored, which
         * leaves the placeholder showing in that slot.
         */
        private void setupImage(ImageView iv, ArrayList images, int index){
            if(images == null || images.size() <= index){
                iv.setVisibility(View.GONE);
                return;
            }
            iv.setImageResource(R.mipmap.default_moment);
            iv.setVisibility(View.VISIBLE);
            try{
                ImageUtil.loadImage(iv,R.mipmap.default_moment,
                        ObjectUtil.getString((Map) images.get(index), "storage_filename"));
            }catch(Exception e){

            }
        }
        /**
         * Reads create_time as "yyyy-MM-dd HH:mm:ss" in UTC, then hands the Date to
         * CommonUtils.getSinceTime for display.
         */
        private String transDate(String dateTimeString){
            try{
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date dateInUtc=simpleDateFormat.parse(dateTimeString);
                return CommonUtils.getSinceTime(dateInUtc);
            }catch (Exception e){
                return dateTimeString;
            }
        }

        /**
         * Fills the header from the author map: name, area flag, seller tag label, avatar,
         * category subtitle and follow button.
         */
        private void setupMaskInfo(Map mask){
            tvMaskName.setText(ObjectUtil.getString(mask, "mask_name"));
            String area = GetterUtil.getAreaFlag(ObjectUtil.getString(mask,"global"));
            tvArea.setText(area);
            // Area text that contains "Taiwan" is drawn at 12sp; any other area text is drawn at
            // 15sp.
            tvArea.setTextSize(area.contains("Taiwan")?12:15);
            // The seller tag number is matched against UserInfo.getMaskTags() by "key". The first
            // match supplies a Chinese or non-Chinese label. With no match, the number itself is
            // shown; for example, tag 5 shows "5".
            int sellerTag = ObjectUtil.getInt(mask,"seller_tag");
            String value = sellerTag+"";
            for(Object _level: UserInfo.getMaskTags()){
                Map level = ObjectUtil.getMap(_level);
                if(ObjectUtil.getInt(level, "key") == sellerTag){
                    value = ObjectUtil.getString(level, CommonUtils.isChinese()?"event_type_cn":"event_type");
                    break;
                }
            }
            rtvLevel.setText(value);
            String gender = ObjectUtil.getIntString(mask,"gender");
            int resImage = R.mipmap.default_moment;
            if(gender.equals("1")){
                resImage = R.mipmap.avatar_male;
            }else if(gender.equals("2")){
                resImage = R.mipmap.avatar_female;
            }

            ImageUtil.loadImage(ivAvatar,resImage,ObjectUtil.getString(mask,"portrait"));

            // seller_tag 991 selects the service category list; every other tag uses the general
            // category list.
            ArrayList categories = sellerTag == 991?UserInfo.getServiceCategories():UserInfo.getCategories();
            String classes = ObjectUtil.getString(mask,"seller_category");
            // seller_category holds comma-separated ids. For example, "3,7" builds ", A, B" and
            // substring(2) leaves "A, B". An id with no match adds empty text, so "3,99" shows "A,
            // ".
            if(classes.length() == 0){
                tvSub.setText("--");
            }else if(!classes.contains(",")){
                tvSub.setText(getCategoryText(categories, classes));
            }else {
                String cls = "";
                for(String subClass: ObjectUtil.getString(mask,"seller_category").split(",")){
                    cls += ", " + getCategoryText(categories, subClass);
                }
                tvSub.setText(cls.substring(2));
            }

            // The follow button is hidden first and shown only when the author's mask_id differs
            // from the current mask and is_follow is 0.
            rtvFollow.setVisibility(View.GONE);
            if(!MyMask.getMaskId().equals(ObjectUtil.getString(mask, "mask_id"))) {//不是自己
                if (ObjectUtil.getInt(mask, "is_follow") == 0) {
                    rtvFollow.setVisibility(View.VISIBLE);
                }
            }
        }
        /**
         * A linear search that compares the category "id" as a string; it returns "" when nothing
         * matches.
         */
        private String getCategoryText(ArrayList categories, String cls){
            for(Map category: (ArrayList<Map>)categories){
                if(ObjectUtil.getString(category, "id").equals(cls)){
                    return ObjectUtil.getString(category, "describe");
                }
            }
            return "";
        }
        /**
         * Old rows are removed first, so rebinding or refreshing after insertComment or
         * deleteComment never stacks duplicates.
         */
        private void loadSimpleComments(ArrayList replies){
            vgCommentsContainer.removeAllViews();
            if(replies.size() == 0){
                vgCommentsContainer.setVisibility(View.GONE);
                return;
            }

            // The container must be made visible again here, because an earlier post bound to this
            // holder may have hidden it.
            vgCommentsContainer.setVisibility(View.VISIBLE);

            for(int i=0;i<replies.size();i++){
                //最多显示3条
                if(i == 3) return;

                View item = getCommentItem((Map)replies.get(i));
                vgCommentsContainer.addView(item);
            }
        }
        /**
         * Each entry in subjectList is searched for from just past the previous match. Entries
         * must therefore appear in text order, and a repeated subject marks its next occurrence
         * rather than the first one again. Each match becomes a blue, non-underlined span that
         * reports onClickItemView_Subject.
         */
        private SpannableStringBuilder formatContent(String content){
            SpannableStringBuilder ssb = new SpannableStringBuilder(content);
            int start = 0;
            for(Object _subject: ObjectUtil.getArrayList(itemInfo, "subjectList")){
                String subject = ObjectUtil.getString(_subject);
                int index = content.indexOf(subject ,start);

                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        onClickSubject(subject);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                        ds.setColor(Color.parseColor("#ff5469D4"));
                    }


                }, index, index+subject.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                // Moving start past the match lets the next search find a later copy of the same
                // subject.
                start = index+subject.length();
            }
            return ssb;
        }
        private void onClickSubject(String subject){
            if(itemViewListener != null){
                itemViewListener.onClickItemView_Subject(this, subject);
            }
        }
        /**
         * Builds one reply row. Without a reply target the text reads "name: content", and the
         * span covers the name plus the colon: for "Ann" that is 0 to 4, "Ann:". With a target it
         * reads "name" + the Reply string + "target: content". The first span covers the name
         * only. The second covers the target plus the colon: with "Ann", a Reply string of length
         * m and target "Bo", that runs from 3+m to 6+m.
         */
        private View getCommentItem(Map comment){
            View item = LayoutInflater.from(itemView.getContext()).inflate(R.layout.moment_item_v2_comment_item_view,
                    null);
            TextView tvComment = item.findViewById(R.id.tv_comment);
            Map replier = ObjectUtil.getMap(comment,"reply_info");
            String nameRepiler = ObjectUtil.getString(replier,"mask_name");
            Map replayMask = ObjectUtil.getMap(comment,"reply_mask", "replay_mask");
            String nameReplayMask = ObjectUtil.getString(replayMask,"mask_name");
            // Line breaks become two spaces, so each reply stays on one running line after the
            // name.
            String content = ObjectUtil.getString(comment,"article_content").replace("\n","  ");
            SpannableString ssb;
            //目标对象没有蓝名，不是回复
            if(nameReplayMask.length() == 0){
                String text = nameRepiler + ": " + content;
                ssb = new SpannableString(text);
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if(itemViewListener != null){
                            itemViewListener.onClickItemView_MaskInfo(MomentItemV2Helper.this,replier);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                        ds.setColor(Color.parseColor("#ff5469D4"));
                        ds.setFakeBoldText(true);
                    }
                }, 0, nameRepiler.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                String mid = itemView.getResources().getString(R.string.Reply);
                String text = nameRepiler + mid + nameReplayMask + ": " + content;
                ssb = new SpannableString(text);
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if(itemViewListener != null){
                            itemViewListener.onClickItemView_MaskInfo(MomentItemV2Helper.this,replier);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                        ds.setColor(Color.parseColor("#ff5469D4"));
                        ds.setFakeBoldText(true);
                    }
                }, 0, nameRepiler.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    if (itemViewListener != null) {
                                        itemViewListener.onClickItemView_MaskInfo(MomentItemV2Helper.this,replayMask);
                                    }
                                }
                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                    ds.setColor(Color.parseColor("#ff5469D4"));
                                    ds.setFakeBoldText(true);
                                }
                            }, nameRepiler.length() + mid.length(),
                        nameRepiler.length() + mid.length() + nameReplayMask.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            tvComment.setText(ssb);
            tvComment.setMovementMethod(TextViewSpanClickableMovementMethod.getInstance());
            // Before each callback, the tapped TextView and a shallow HashMap copy of the comment
            // go into the tmp fields, which the listener reads back from the helper.
            tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemViewListener != null){
                        tmpCommentTextView = tvComment;
                        tmpCommentInfo = new HashMap(comment);
                        itemViewListener.onClickItemView_CommentItem(MomentItemV2Helper.this);
                    }
                }
            });
            tvComment.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(itemViewListener != null){
                        tmpCommentTextView = tvComment;
                        tmpCommentInfo = new HashMap(comment);
                        itemViewListener.onClickItemView_CommentItemMore(MomentItemV2Helper.this);
                    }
                    return true;
                }
            });

            // Only the first attachment of a reply is shown, as a thumbnail; with none, iv_pic
            // keeps its layout visibility.
            ArrayList images = ObjectUtil.getArrayList(comment, "attachments_info");
            if(images.size() > 0){
                ImageView ivPic = item.findViewById(R.id.iv_pic);
                ImageUtil.loadImage(ivPic,
                        R.mipmap.default_moment,
                        ObjectUtil.getString(ObjectUtil.getMap(images.get(0)), "storage_filename"));
                ivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tmpCommentTextView = tvComment;
                        tmpCommentInfo = new HashMap(comment);
                        if(itemViewListener != null){
                            itemViewListener.onClickItemView_CommentItemPic(MomentItemV2Helper.this);
                        }
                    }
                });
                ivPic.setVisibility(View.VISIBLE);
            }
            return item;
        }
        /**
         * These hold the reply last tapped in this row, as set by the reply text, long-press and
         * picture handlers; the post's comment button resets tmpCommentInfo to null.
         */
        public TextView tmpCommentTextView;
        public Map tmpCommentInfo;
        /**
         * The new reply goes to the front of reply_info, so it shows first in the list of up to
         * three. The list is put back so the map holds the edited list whichever list getArrayList
         * returned. The count is stored as text; for example, 4 becomes "5".
         */
        public Map insertComment(Map comment){
            ArrayList flipInfo = ObjectUtil.getArrayList(itemInfo, "reply_info");
            flipInfo.add(0,comment);
            itemInfo.put("reply_info", flipInfo);
            int count = ObjectUtil.getInt(itemInfo, "reply_count") + 1;
            itemInfo.put("reply_count", count+"");
            if(vgOperation.getVisibility() == View.VISIBLE){
                tvCommentNum.setText(count + "");
                loadSimpleComments(flipInfo);
            }
            return itemInfo;
        }
        /**
         * List.remove uses equals, and Map equality compares entries, so a HashMap copy such as
         * tmpCommentInfo removes the first reply with the same contents. A shown count of zero
         * becomes empty text.
         */
        public Map deleteComment(Map comment){
            ArrayList flipInfo = ObjectUtil.getArrayList(itemInfo, "reply_info");
            flipInfo.remove(comment);
            itemInfo.put("reply_info", flipInfo);
            int count = ObjectUtil.getInt(itemInfo, "reply_count") - 1;
            itemInfo.put("reply_count", count+"");
            if(vgOperation.getVisibility() == View.VISIBLE){
                tvCommentNum.setText(count==0?"":(count + ""));
                loadSimpleComments(flipInfo);
            }
            return itemInfo;
        }
        /**
         * Toggles the current mask's like. Unliking removes the up_info entry whose mask_id
         * matches MyMask; liking appends MyMask.getInfo(). For example, is_up 1 with up_count 5
         * becomes "0" and "4". Both values are stored as text.
         */
        public Map changeLike(){
            ArrayList flipInfo = ObjectUtil.getArrayList(itemInfo, "up_info");
            int isUp = ObjectUtil.getInt(itemInfo, "is_up");
            int count = ObjectUtil.getInt(itemInfo, "up_count");
            if(isUp == 1){
                isUp = 0;
                count--;
                for(Object _mask: flipInfo){
                    Map mask = (Map) _mask;
                    if(ObjectUtil.getString(mask, "mask_id").equals(MyMask.getMaskId())){
                        // The break right after remove ends the for-each loop before its iterator
                        // advances again, which would otherwise throw
                        // ConcurrentModificationException.
                        flipInfo.remove(_mask);
                        break;
                    }
                }
            }else{
                isUp = 1;
                count++;
                flipInfo.add(MyMask.getInfo());
            }
            itemInfo.put("up_info", flipInfo);
            itemInfo.put("is_up", isUp+"");
            itemInfo.put("up_count", count+"");
            if(vgOperation.getVisibility() == View.VISIBLE){
                if(isUp == 1){
                    ivLike.setImageResource(R.mipmap.icon_nice_fill_v2);
                    ivLike.setColorFilter(Color.parseColor("#EE5353"));
                }else{
                    ivLike.setImageResource(R.mipmap.icon_nice_v2);
                    ivLike.setColorFilter(Color.parseColor("#FF999999"));
                }
                tvLikeNum.setText(count==0?"":(count + ""));
            }
            return itemInfo;
        }
        //获得打赏和没打赏的图标不一样，所以要判断 这次打赏数，把是否打赏也传进去
        public Map plusMyReward(int rewards){
            // reward_num is stored as an int here, not as text as in the other update methods.
            // is_reward_num takes this call's amount, so setupValue later sees it above zero and
            // keeps the icon orange.
            int rewardNum = ObjectUtil.getInt(itemInfo, "reward_num") + rewards;
            itemInfo.put("reward_num", rewardNum);
            itemInfo.put("is_reward_num", rewards);
            if(vgOperation.getVisibility() == View.VISIBLE) {
                tvRewardNum.setText(rewardNum + "");
                ivReward.setColorFilter(itemView.getResources().getColor(R.color.orange,null));
            }
            return itemInfo;
        }
        /**
         * Toggles is_follow in the post_mask map and shows or hides the follow button directly,
         * whether or not the button row is in list mode. It returns true when the new state is
         * following.
         */
        public boolean changeFollowMask(){
            Map mask = ObjectUtil.getMap(itemInfo, "post_mask");
            int isFollow = ObjectUtil.getInt(mask, "is_follow");
            int result;
            if(isFollow == 0){
                result = 1;
                rtvFollow.setVisibility(View.GONE);
            }else{
                result = 0;
                rtvFollow.setVisibility(View.VISIBLE);
            }
            mask.put("is_follow", result);
            return result == 1;
        }
        /**
         * Collects subjects as pairs of '#'. For "a #x# b #y#", the search from 0 finds '#' at 2.
         * The search from 3 finds the '#' at 4, giving "#x#". Then the '#' at 8 and the '#' at 10
         * give "#y#". A trailing unpaired '#' is dropped, and the results stay in text order.
         */
        public static ArrayList<String> subjectListForMomentInfo(Map itemInfo){
            ArrayList<String> list = new ArrayList<>();
            String content = ObjectUtil.getString(itemInfo, "article_content");
            boolean start = true;
            int startIndex = 0;
            while(true){
                // While a subject is open, the search starts one past its opening '#', so the same
                // '#' is not found again as its closing mark.
                int index = content.indexOf("#", start?startIndex:startIndex+1);
                if(index < 0){
                    break;
                }
                //成对的两个"#"之间为一个话题
                if(start){
                    start = false;
                    startIndex = index;
                }else{
                    String subject = content.substring(startIndex, index+1);
                    list.add(subject);
                    start = true;
                    startIndex = index+1;
                }
            }
            return list;
        }
    }
}
