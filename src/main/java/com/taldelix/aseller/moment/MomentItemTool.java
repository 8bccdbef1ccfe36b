/*
 * Binds moment feed entries, each a Map of server fields, into RecyclerView rows and sends user
 * taps to a single listener. getViewHolder inflates a row, and the holder wires its click handlers
 * once in its constructor. setupHolderData then calls setupValue on every bind, which fills
 * author, text, time, up to nine images, like state, likers and comment lines. Dynamic child views
 * are cleared first because holders are reused. Before each callback the holder stores context in
 * public fields (tapped image index and view, chosen mask map, chosen comment copy and view), and
 * the listener reads these back from the holder it receives. insertComment and
 * deleteOperationComment edit the item's reply_info list and redraw only the comment area.
 */
package com.taldelix.aseller.moment;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.ImageUtil;
import com.taldelix.aseller.common.MyRecyclerViewHolderTool;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.RoundTextView;
import com.google.android.flexbox.FlexboxLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Row factory for the moment list: creates holders from the moment_item layout and rebinds them
 * with item maps; all taps go to the listener given at construction.
 */
public class MomentItemTool implements MyRecyclerViewHolderTool {

    /**
     * Callbacks get the holder and the bound item map; extra context such as which image, mask or
     * comment was hit is read from the holder's public operation fields, set just before the call.
     */
    static public interface OnClickItemViewListener {
        public void onClickItemView(RecyclerView.ViewHolder viewHolder, Map<String, Object> item);
        public void onClickItemView_ImageView(RecyclerView.ViewHolder viewHolder, Map<String, Object> item);
        public void onClickItemView_Delete(RecyclerView.ViewHolder viewHolder, Map<String, Object> item);
        public void onClickItemView_MaskInfo(RecyclerView.ViewHolder viewHolder, Map<String, Object> item);
        public void onClickItemView_Like(RecyclerView.ViewHolder viewHolder, Map<String, Object> item);
        public void onClickItemView_AddComment(RecyclerView.ViewHolder viewHolder, Map<String, Object> item);
        public void onClickItemView_HandleComment(RecyclerView.ViewHolder viewHolder, Map<String, Object> item);
        public void onClickItemView_LongHandleComment(RecyclerView.ViewHolder viewHolder, Map<String, Object> item);
    }

    /**
     * Every handler below checks this for null before calling it, so a tool built with null still
     * binds rows but ignores taps.
     */
    private OnClickItemViewListener itemViewListener;

    public MomentItemTool(OnClickItemViewListener listener) {
        itemViewListener = listener;
    }

    /**
     * Inflates with attachToRoot false because RecyclerView adds the returned view to the parent
     * itself; the holder's constructor does all findViewById and listener wiring once per view.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.moment_item, parent, false);
        return new MomentItemViewHolder(view);
    }

    @Override
    public void setupHolderData(RecyclerView.ViewHolder holder, Map<String, Object> item, int position) {
        // The cast holds only for holders made by getViewHolder of this tool; all per-item work is
        // delegated to setupValue.
        MomentItemViewHolder viewHolder = (MomentItemViewHolder)holder;
        viewHolder.setupValue(item);
    }

    public class MomentItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Anonymous span and touch listeners in getCommentItem need the holder, and inside them
         * this would mean the anonymous object, so they use this field instead.
         */
        MomentItemViewHolder     viewHolder = this;

        private ImageView            ivAvatar;
        private RoundTextView        rtvLevel;
        private TextView             tvNickname;
        private TextView             tvContent;
        private ViewGroup            vgImages;
        private ImageView            iv1;
        private ImageView            iv2;
        private ImageView            iv3;
        private ImageView            iv4;
        private ImageView            iv5;
        private ImageView            iv6;
        private ImageView            iv7;
        private ImageView            iv8;
        private ImageView            iv9;
        private TextView             tvWhen;
        private TextView             tvDelete;
        private ViewGroup            vgOperationLike;
        private TextView             tvOperationLike;
        private ImageView            ivOperationLike;
        private ViewGroup            vgOperationReply;
        private ViewGroup            vgLikeList;
        private FlexboxLayout        fbLikeList;
        private ViewGroup            vgCommentList;
        public  ProgressBar          pbLoading;

        /**
         * Item map from the latest setupValue call; it is passed to every callback and edited in
         * place by insertComment and deleteOperationComment.
         */
        private Map                  itemInfo;
        /**
         * Set to a copy of the touched comment's map before the comment callbacks, and reset to
         * null on add-comment so the listener can tell a new top-level comment from a reply.
         */
        public  Map                  operationCommentInfo;
        public  View                 operationCommentView;
        public  Map                  operationMaskInfo;
        /**
         * Zero-based index into attachments_info of the tapped image, paired with
         * operationImageView.
         */
        public  int                  operationImagePosition;
        public  View                 operationImageView;

        public MomentItemViewHolder(@NonNull View itemView) {
            super(itemView);

            ivAvatar         = itemView.findViewById(R.id.iv_avatar);
            rtvLevel         = itemView.findViewById(R.id.rtv_level);
            tvNickname       = itemView.findViewById(R.id.tv_nickname);
            tvContent        = itemView.findViewById(R.id.tv_content);
            vgImages         = itemView.findViewById(R.id.vg_images);
            iv1              = itemView.findViewById(R.id.iv1);
            // Each image slot gets a text tag that onClickImageView parses back into its slot
            // index, so the nine views can share one handler.
            iv1.setTag("1001");
            iv2              = itemView.findViewById(R.id.iv2);
            iv2.setTag("1002");
            iv3              = itemView.findViewById(R.id.iv3);
            iv3.setTag("1003");
            iv4              = itemView.findViewById(R.id.iv4);
            iv4.setTag("1004");
            iv5              = itemView.findViewById(R.id.iv5);
            iv5.setTag("1005");
            iv6              = itemView.findViewById(R.id.iv6);
            iv6.setTag("1006");
            iv7              = itemView.findViewById(R.id.iv7);
            iv7.setTag("1007");
            iv8              = itemView.findViewById(R.id.iv8);
            iv8.setTag("1008");
            iv9              = itemView.findViewById(R.id.iv9);
            iv9.setTag("1009");

            tvWhen           = itemView.findViewById(R.id.tv_when);
            tvDelete         = itemView.findViewById(R.id.tv_delete);
            vgOperationLike  = itemView.findViewById(R.id.vg_operation_like);
            tvOperationLike  = itemView.findViewById(R.id.tv_operation_like);
            ivOperationLike  = itemView.findViewById(R.id.iv_operation_like);
            vgOperationReply = itemView.findViewById(R.id.vg_operation_comment);
            vgLikeList       = itemView.findViewById(R.id.vg_likes);
            fbLikeList       = itemView.findViewById(R.id.fb_like_list);
            vgCommentList    = itemView.findViewById(R.id.vg_comments);
            pbLoading        = itemView.findViewById(R.id.pb_loading);

            // Click wiring is done once here rather than in setupValue, so rebinding never stacks
            // listeners; handlers read whatever itemInfo is current at tap time.
            iv1.setOnClickListener(this::onClickImageView);
            iv2.setOnClickListener(this::onClickImageView);
            iv3.setOnClickListener(this::onClickImageView);
            iv4.setOnClickListener(this::onClickImageView);
            iv5.setOnClickListener(this::onClickImageView);
            iv6.setOnClickListener(this::onClickImageView);
            iv7.setOnClickListener(this::onClickImageView);
            iv8.setOnClickListener(this::onClickImageView);
            iv9.setOnClickListener(this::onClickImageView);
            tvContent      .setOnClickListener(this::onClickItemView);
            tvDelete       .setOnClickListener(this::onClickDelete);
            ivAvatar       .setOnClickListener(this::onClickAvatar);
            // Avatar, level badge and nickname all lead to the same post-author callback.
            rtvLevel       .setOnClickListener(this::onClickAvatar);
            tvNickname     .setOnClickListener(this::onClickAvatar);
            vgOperationLike .setOnClickListener(this::onClickLike);
            vgOperationReply.setOnClickListener(this::onClickAddComment);
        }

        public void onClickItemView(View view) {
            if (itemViewListener != null) itemViewListener.onClickItemView(this, itemInfo);
        }
        public void onClickImageView(View view) {
            if (itemViewListener != null) {
                // image tags run from "1001" to "1009"
                operationImagePosition = ObjectUtil.getInt(view.getTag()) - 1001;
                operationImageView = view;
                ((OnClickItemViewListener) itemViewListener).onClickItemView_ImageView(this, itemInfo);
            }
        }
        public void onClickDelete      (View view) {
            if (itemViewListener != null) ((OnClickItemViewListener)itemViewListener).onClickItemView_Delete    (this, itemInfo);
        }
        public void onClickAvatar      (View view) {
            // The post author's mask map is stored even with no listener, so operationMaskInfo
            // always matches the last avatar tap.
            operationMaskInfo = ObjectUtil.getMap(itemInfo, "post_mask");
            if (itemViewListener != null) ((OnClickItemViewListener)itemViewListener).onClickItemView_MaskInfo(this, itemInfo);
        }
        public void onClickLike      (View view) {
            if (itemViewListener != null) ((OnClickItemViewListener)itemViewListener).onClickItemView_Like(this, itemInfo);
        }
        public void onClickMomentMask  (View view) {
        }

        public void onClickAddComment (View view) {
            // Clears any comment chosen earlier, so a reply target from a previous comment tap is
            // not carried into this new comment.
            operationCommentInfo = null;
            operationCommentView = null;
            if (itemViewListener != null) ((OnClickItemViewListener)itemViewListener).onClickItemView_AddComment(this, itemInfo);
        }

        public void onClickLikeMask (View view) {
            if (itemViewListener != null) {
                // The tag is the liker's map attached in setupLikeInfo, so this callback reports
                // the liker rather than the post author.
                operationMaskInfo = (Map)view.getTag();
                ((OnClickItemViewListener) itemViewListener).onClickItemView_MaskInfo(this, itemInfo);
            }
        }

        public Map getItemInfo() {
            return itemInfo;
        }

        /**
         * Every visible field is rewritten on each bind, including hiding what this item lacks,
         * because the holder may still show a previous item.
         */
        public void setupValue(Map<String, Object> item) {
            itemInfo = item;
            setupMaskInfo(ObjectUtil.getMap(item, "post_mask"));
            String str = ObjectUtil.getString(item, "article_content");
            tvContent.setText(str);
            // Empty article text hides the text view entirely, so an image-only moment leaves no
            // blank line.
            tvContent.setVisibility(str.length() == 0 ? View.GONE : View.VISIBLE);

            str = ObjectUtil.getString(itemInfo, "create_time");
            // If parsing fails the raw create_time string is shown unchanged.
            str = transDate(str);

            tvWhen.setText(str);

            ArrayList arrImages = ObjectUtil.getArrayList(item, "attachments_info");
            // Nine fixed slots; with three attachments iv1 to iv3 are shown and iv4 to iv9 hidden,
            // and entries past the ninth are never displayed.
            setupImage(iv1, arrImages, 0);
            setupImage(iv2, arrImages, 1);
            setupImage(iv3, arrImages, 2);
            setupImage(iv4, arrImages, 3);
            setupImage(iv5, arrImages, 4);
            setupImage(iv6, arrImages, 5);
            setupImage(iv7, arrImages, 6);
            setupImage(iv8, arrImages, 7);
            setupImage(iv9, arrImages, 8);
            // Delete is shown only when the viewer's mask id string equals the post's mask id,
            // that is, on the viewer's own posts.
            if (ObjectUtil.getString(item, "myMaskId").equals(ObjectUtil.getString(item, "mask_id"))) {
                tvDelete.setVisibility(View.VISIBLE);
            } else {
                tvDelete.setVisibility(View.GONE);
            }

            int nLike = ObjectUtil.getInt(item, "is_up");
            // Only is_up equal to 1 counts as liked; the icon is tinted and the label switches to
            // the cancel text, while any other value shows the gray icon and the like label.
            if (nLike == 1) {
                ivOperationLike.setColorFilter(Color.parseColor("#EE5353"));
                tvOperationLike.setText(R.string.Cancel);
            } else {
                ivOperationLike.setColorFilter(itemView.getResources().getColor(R.color.gray, null));
                tvOperationLike.setText(R.string.MomentLike);
            }

            ArrayList arrCommentInfo = ObjectUtil.getArrayList(item, "reply_info");
            // Comments are built before likers; each helper clears its own container first.
            setupReplyInfo(arrCommentInfo);

            ArrayList arrLikeInfo = ObjectUtil.getArrayList(item, "up_info");
            setupLikeInfo(arrLikeInfo);
        }

        private void setupImage(ImageView ivImage, ArrayList arrImages, int nIndex) {
            // A missing list or an index past its end hides the slot, which is how unused slots
            // among the nine disappear.
            if (arrImages == null || arrImages.size() <= nIndex) {
                ivImage.setVisibility(View.GONE);
                return;
            }

            // The placeholder is set before loading so a reused view does not briefly show the
            // previous item's picture.
            ivImage.setImageResource(R.mipmap.default_moment);
            ivImage.setVisibility(View.VISIBLE);

            // Any failure, such as an entry that is not a Map, is swallowed and leaves the
            // placeholder visible.
            try {
                Map mapImage = (Map)arrImages.get(nIndex);
                ImageUtil.loadImage(ivImage, R.mipmap.default_moment, ObjectUtil.getString(mapImage, "storage_filename"));
            } catch (Exception e) {
            }
        }

        private String transDate(String strDate) {

            try {
                // Expects text like yyyy-MM-dd HH:mm:ss read as UTC, which
                // CommonUtils.getSinceTime turns into a relative label.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date dateSrc = sdf.parse(strDate);
                strDate = CommonUtils.getSinceTime(dateSrc);
            } catch (Exception e) {
            }

            return strDate;
        }

        private void setupMaskInfo(Map mapMask) {
            int sellerLevel;

            tvNickname.setText(ObjectUtil.getString(mapMask, "mask_name"));

            sellerLevel = ObjectUtil.getInt(mapMask, "seller_tag");

            // Each known seller_tag value maps to a string resource, one maps to a fixed literal
            // label, and any other value, including unknown ones, is shown as the bare number.
            if (sellerLevel == -1) {
                rtvLevel.setText(R.string.SellerLevelPrivate);
            } else if (sellerLevel == 1) {
                rtvLevel.setText(R.string.SellerLevel1);
            } else if (sellerLevel == 2) {
                rtvLevel.setText(R.string.SellerLevel2);
            } else if (sellerLevel == 3) {
                rtvLevel.setText(R.string.SellerLevel3);
            } else if (sellerLevel == 4) {
                rtvLevel.setText(R.string.SellerLevel4);
            } else if (sellerLevel == 5) {
                rtvLevel.setText(R.string.SellerLevel5);
            } else if (sellerLevel == 99) {
                rtvLevel.setText(R.string.SellerLevelNot);
            } else if (sellerLevel == 990) {
                rtvLevel.setText("aSeller");
            } else if (sellerLevel == 991) {
                rtvLevel.setText(R.string.SellerLevelExpert);
            } else {
                rtvLevel.setText("" + sellerLevel);
            }

            // Gender 1 or 2 picks a gendered fallback avatar; any other value keeps the generic
            // moment placeholder used while the portrait loads or if it fails.
            String strGender     = ObjectUtil.getIntString(mapMask, "gender");
            int nPortraitDefault = R.mipmap.default_moment;
            if (strGender.equals("1")) nPortraitDefault = R.mipmap.avatar_male  ;
            else if (strGender.equals("2")) nPortraitDefault = R.mipmap.avatar_female;

            String strPortrait   = ObjectUtil.getString   (mapMask, "portrait");
            ImageUtil.loadImage(ivAvatar, nPortraitDefault, strPortrait);
        }

        private boolean setupLikeInfo(ArrayList arrLikes) {
            boolean ret = false;
            // Hidden and emptied before the count check, so an item with no likes never shows
            // names left over from a previously bound item.
            vgLikeList.setVisibility(View.GONE);
            fbLikeList.removeAllViews();

            int nLikeCount = arrLikes.size();
            if (nLikeCount == 0) return false;

            vgLikeList.setVisibility(View.VISIBLE);
            for (int i = 0; i < nLikeCount; i++) {
                // 如果找到LIKE的项目，就直接显示了
                Map mapItem = (Map)arrLikes.get(i);
                String strMaskName = ObjectUtil.getString(mapItem, "mask_name");
                // A separator goes after every name but the last; three likers give A, then B,
                // then C, each in its own view so the flex layout can wrap between names.
                if (i + 1 < nLikeCount) strMaskName += ", ";

                View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.text_view, null);
                TextView tvMaskName = view.findViewById(R.id.tv_text);
                tvMaskName.setText(strMaskName);
                // Each name view carries its liker map as its tag, read back by onClickLikeMask.
                view.setOnClickListener(this::onClickLikeMask);
                view.setTag(mapItem);

                fbLikeList.addView(view);
                // True once at least one liker is added; callers ignore the result.
                ret = true;
            }

            return ret;
        }

        private boolean setupReplyInfo(ArrayList arrReplies) {
            // Only the child views are cleared, and the container's visibility is never changed
            // here.
            vgCommentList.removeAllViews();

            int nReplyCount = arrReplies.size();
            if (nReplyCount == 0) return false;

            View view;

            // Comments are drawn in list order, so insertComment's index 0 puts a new comment at
            // the top.
            for (Object item:arrReplies) {
                Map itemComment = (Map)item;
                view = getCommentItem(itemComment);
                vgCommentList.addView(view);
            }
            // With ten or more entries a see-more row is appended that opens the whole moment
            // through onClickItemView.
            if (arrReplies.size() >= 10) {
                view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.see_more_tv, null);
                view.setOnClickListener(this::onClickItemView);
                vgCommentList.addView(view);
            }

            return true;
        }

        private View getCommentItem(final Map info) {
            String                   strItem;
            String                   strToName;
            String                   strFromName;
            // reply_info inside a comment is the commenter's mask, and mask2 is the mask being
            // replied to.
            final Map                mask1 = ObjectUtil.getMap(info, "reply_info");
            final String             userName1 = ObjectUtil.getString(mask1, "mask_name");  // 这个是父节点名字
            final Map                mask2 = ObjectUtil.getMap(info, "reply_mask", "replay_mask"); // 这个是子节点，如果没有，代表是对父节点的回复
            final String             userName2 = ObjectUtil.getString(mask2, "mask_name");  // 这个是子节点，如果没有，代表是对父节点的回复
            String                   strText = ObjectUtil.getString(info, "article_content");  // 这个是评论的内容

            View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.moment_item_reply_tv, null);
            TextView tvComment = view.findViewById(R.id.tv_comment);
            // A top-level comment reads as name, colon, text; the clickable span runs from 0 to
            // the name length plus one, so for Ann: hi it covers Ann and the colon.
            if (userName2.length() == 0) { // 这个是对父节点的回复
                strToName = userName1;
                strItem = strToName + ": " + strText;
                SpannableString spannableString = new SpannableString(strItem);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        if(itemViewListener != null) {
                            // Name taps report the tapped mask through operationMaskInfo, not the
                            // post author.
                            operationMaskInfo = mask1;
                            itemViewListener.onClickItemView_MaskInfo(viewHolder, itemInfo);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                        ds.setColor(Color.parseColor("#ff5469D4"));
                        ds.setFakeBoldText(true);
                    }
                }, 0, strToName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvComment.setText(spannableString);
            } else {
                // A reply reads commenter, the reply word, target name, colon, text, with separate
                // clickable spans for the two names.
                String strReplyOn = itemView.getResources().getString(R.string.Reply);

                strToName   = userName2;
                strFromName = userName1;

                strItem = strFromName + strReplyOn + strToName + ": " + strText;
                SpannableString spansFrom = new SpannableString(strItem);
                spansFrom.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        if(itemViewListener != null) {
                            operationMaskInfo = mask1;
                            itemViewListener.onClickItemView_MaskInfo(viewHolder, itemInfo);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                        ds.setColor(Color.parseColor("#ff5469D4"));
                        ds.setFakeBoldText(true);
                    }
                }, 0, strFromName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The second span starts after the commenter name and reply word: with Bo (2), a
                // reply word of length 5 and Cy (2), it covers 7 to 10, which is Cy plus the
                // colon.
                spansFrom.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        if (itemViewListener != null) {
                            operationMaskInfo = mask2;
                            itemViewListener.onClickItemView_MaskInfo(viewHolder, itemInfo);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                        ds.setColor(Color.parseColor("#ff5469D4"));
                        ds.setFakeBoldText(true);
                    }
                }, strFromName.length() + strReplyOn.length(), strFromName.length() + strReplyOn.length() + strToName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvComment.setText(spansFrom);
            }
            // Taps and long presses on the comment text go through this touch listener, which
            // takes separate click and long-click handlers.
            CustomTextViewTouchListener customTextViewTouchListener = new CustomTextViewTouchListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A copy of the comment map is stored, so deleteOperationComment later finds
                    // it in the list by map equality, not by identity.
                    operationCommentInfo = new HashMap(info);
                    operationCommentView = view;
                    if (itemViewListener != null) ((OnClickItemViewListener) itemViewListener).onClickItemView_HandleComment(viewHolder, itemInfo);
                }
            }, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    operationCommentInfo = new HashMap(info);
                    operationCommentView = view;
                    if (itemViewListener != null) ((OnClickItemViewListener) itemViewListener).onClickItemView_LongHandleComment(viewHolder, itemInfo);
                    // Returns true to report the long press as handled.
                    return true;
                }
            });
            tvComment.setOnTouchListener(customTextViewTouchListener);

            return view;
        }

        /**
         * Newest comment goes first; the list is written back under reply_info so later binds of
         * this item show the insertion too.
         */
        public void insertComment(Map mapNewComment) {
            ArrayList arr = ObjectUtil.getArrayList(itemInfo, "reply_info");
            arr.add(0, mapNewComment);
            setupReplyInfo(arr);
            itemInfo.put("reply_info", arr);
        }

        public void deleteOperationComment() {
            ArrayList arr = ObjectUtil.getArrayList(itemInfo, "reply_info");
            // List.remove with a map removes the first entry equal in content to the stored copy;
            // it relies on a comment having been tapped since the last add-comment tap, which
            // would have cleared operationCommentInfo.
            arr.remove(operationCommentInfo);
            setupReplyInfo(arr);
            itemInfo.put("reply_info", arr);
        }
    }
}
