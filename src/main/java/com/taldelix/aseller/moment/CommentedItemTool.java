/*
 * Binds one row of a list of comment entries, where each item map holds a "post" (with its author
 * mask under "post_mask"), an optional "reply" map and an "info" map for the comment itself.
 * CommentedItemTool plugs into a RecyclerView through MyRecyclerViewHolderTool: getViewHolder
 * inflates the row and wraps it in a holder whose CommentedItemHelper finds the child views once,
 * and setupHolderData hands each item map to that helper's setupValue. Taps on the original-post
 * area and on the replied-to name go to the CommentedItemListener given to the tool's constructor,
 * together with the helper, so the listener can read getItemInfo.
 */
package com.taldelix.aseller.moment;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.GetterUtil;
import com.taldelix.aseller.common.ImageUtil;
import com.taldelix.aseller.common.MyRecyclerViewHolderTool;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.common.TextViewSpanClickableMovementMethod;
import com.taldelix.aseller.common.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public class CommentedItemTool implements MyRecyclerViewHolderTool {
    /**
     * Shared by every view holder this tool creates; it may be null, and the helpers check for
     * that before calling it.
     */
    private CommentedItemListener toolListener;

    public CommentedItemTool(CommentedItemListener l) {
        toolListener = l;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder getViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View  view = LayoutInflater.from(parent.getContext()).inflate(R.layout.commented_item, parent, false);
        CommentedItemViewHolder viewHolder = new CommentedItemViewHolder(view);
        return viewHolder;
    }

    /**
     * The cast assumes the holder was created by getViewHolder above, so it always carries a
     * helper.
     */
    @Override
    public void setupHolderData(@NonNull RecyclerView.ViewHolder holder, Map<String, Object> itemInfo, int position) {
        ((CommentedItemViewHolder)holder).helper.setupValue(itemInfo);
    }

    /**
     * Both callbacks default to doing nothing, so an implementer overrides only the clicks it
     * handles.
     */
    public interface CommentedItemListener {
        default void onClickCommentedOriginalMoment(CommentedItemHelper helper, Map<String, Object> m) {}
        default void onClickCommentedMask(CommentedItemHelper helper, Map<String, Object> m) {}
    }

    /**
     * Declared as an inner class rather than a static one so its constructor can read the
     * enclosing tool's toolListener.
     */
    public class CommentedItemViewHolder extends RecyclerView.ViewHolder {
        CommentedItemViewHolder viewHolder = this;
        CommentedItemHelper helper;

        public CommentedItemViewHolder(@NonNull View itemView) {
            super(itemView);
            helper = new CommentedItemHelper(itemView);
            helper.setItemListener(toolListener);
        }
    }

    /**
     * Static, so it can also drive a row built outside a RecyclerView through the ViewGroup
     * constructor.
     */
    public static class CommentedItemHelper {
        private CommentedItemListener helperListener;
        private ImageView iv;
        /**
         * Replaced on every setupValue call and stays null until the first bind; the click
         * handlers read it at tap time.
         */
        private Map itemInfo;
        private TextView tvMaskName;
        private TextView tvArea;
        private RoundTextView rtvLevel;
        private TextView tvContent;
        public TextView tvCommentContent;
        public TextView tvWhen;
        private View itemView;

        /**
         * Inflates a fresh row from the parent's context without attaching it to the parent.
         */
        public CommentedItemHelper(@NonNull ViewGroup parent) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.commented_item, parent, false);
            initView();
        }

        public CommentedItemHelper(@NonNull View view) {
            itemView = view;
            initView();
        }

        /**
         * Runs once per view, so rebinding through setupValue never repeats the findViewById
         * lookups.
         */
        private void initView() {
            iv = itemView.findViewById(R.id.iv);
            tvMaskName = itemView.findViewById(R.id.tv_mask_name);
            tvArea = itemView.findViewById(R.id.tv_area);
            rtvLevel = itemView.findViewById(R.id.rtv_level);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvCommentContent = itemView.findViewById(R.id.tv_comment_content);
            tvWhen = itemView.findViewById(R.id.tv_when);

            // Registered once, but it reads itemInfo when tapped, so after the holder is rebound
            // it reports the post of the item currently shown.
            itemView.findViewById(R.id.vg_original_moment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (helperListener != null) {
                        Map post = ObjectUtil.getMap(itemInfo, "post");
                        helperListener.onClickCommentedOriginalMoment(CommentedItemHelper.this, post);
                    }
                }
            });
        }

        public void setItemListener(CommentedItemListener l) {
            helperListener = l;
        }

        public Map getItemInfo() {
            return itemInfo;
        }

        /**
         * Shows the post's mask header, the post text, one picture, then the comment text with an
         * optional clickable reply prefix, and last the relative time.
         */
        public void setupValue(Map<String, Object> info) {
            itemInfo = info;

            Map post = ObjectUtil.getMap(info, "post");
            Map postMask = ObjectUtil.getMap(post, "post_mask");
            setupPostMask(postMask);

            tvContent.setText(ObjectUtil.getString(post, "article_content"));

            // pic
            ArrayList attachments = ObjectUtil.getArrayList(post, "attachments_info");
            // A post without attachments shows its author's portrait instead. Gender "1" picks the
            // male avatar and "2" the female one as the drawable passed with the portrait; any
            // other value keeps the default moment image.
            if (attachments.size() == 0) {
                String genderStr = ObjectUtil.getIntString(postMask, "gender");
                int drawableId = R.mipmap.default_moment;
                if (genderStr.equals("1"))
                    drawableId = R.mipmap.avatar_male;
                else if (genderStr.equals("2"))
                    drawableId = R.mipmap.avatar_female;
                ImageUtil.loadImage(iv, drawableId, ObjectUtil.getString(postMask, "portrait"));
            } else {
                // Only the first attachment is shown, even when the post has several.
                Map mapAttachment = (Map)attachments.get(0);
                ImageUtil.loadImage(iv, R.mipmap.default_moment, ObjectUtil.getString(mapAttachment, "storage_filename"));
            }

            Map reply = ObjectUtil.getMap(info, "reply");
            String replySrcMaskName;
            // An empty reply map means the comment answers nobody, so the plain text branch below
            // is used.
            if (reply.size() != 0) {
                replySrcMaskName = ObjectUtil.getString(reply, "mask_name");
            } else {
                replySrcMaskName = "";
            }

            Map selfInfo = ObjectUtil.getMap(info, "info");
            // Line breaks become two spaces, so the comment text has no breaks.
            String selfContent = ObjectUtil.getString(selfInfo, "article_content").replace("\n","  ");
            if (replySrcMaskName.length() == 0) {
                tvCommentContent.setText(selfContent);
            } else {
                String replyStr = itemView.getContext().getString(R.string.Reply);
                String completeReplyContent = replyStr + " " + replySrcMaskName + " : " + selfContent;
                SpannableString ss = new SpannableString(completeReplyContent);
                // The span starts right after the Reply word. For example, "Reply" + " " + "Ann" +
                // " : " + "hi" gives "Reply Ann : hi"; endIndex is 5 and the separator is found at
                // 9, so characters 5 to 9 (" Ann") are clickable.
                int endIndex = replyStr.length();

                ClickableSpan clickableSpan = new ClickableSpan(){  //clickableSpan为可点击的区域
                    @Override
                    public void onClick(View widget) {
                        if (helperListener != null) {
                            // Passes the reply map captured at this bind, not the one in itemInfo
                            // at tap time.
                            helperListener.onClickCommentedMask(CommentedItemHelper.this, reply);
                        }
                    }
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Drops the default link underline and draws the name bold in a fixed
                        // blue.
                        ds.setUnderlineText(false);
                        ds.setColor(Color.parseColor("#ff5469D4"));  //设置文字颜色
                        ds.setFakeBoldText(true);
                    }
                };
                // indexOf returns the first " : ", which is the separator after the name unless
                // the name itself contains " : ".
                int endIndex2 = completeReplyContent.indexOf(" : ");
                ss.setSpan(clickableSpan, endIndex, endIndex2, 33);
                tvCommentContent.setText(ss);
                // Without a movement method, the TextView does not pass taps to the ClickableSpan.
                tvCommentContent.setMovementMethod(TextViewSpanClickableMovementMethod.getInstance());
            }

            String when = transDate(ObjectUtil.getString(selfInfo, "create_time"));
            tvWhen.setText(when);
        }

        /**
         * Fills the mask header: name, area flag text and a seller tag label.
         */
        private void setupPostMask(Map mask) {
            tvMaskName.setText(ObjectUtil.getString(mask, "mask_name"));

            String area = GetterUtil.getAreaFlag(ObjectUtil.getString(mask, "global"));
            tvArea.setText(area);
            // Area text containing "Taiwan" is drawn at 11sp; every other area uses 14sp.
            tvArea.setTextSize(area.contains("Taiwan") ? 11f : 14f);

            // The numeric seller_tag is matched against the "key" of each tag from
            // UserInfo.getMaskTags. On a match it shows the Chinese or default label depending on
            // CommonUtils.isChinese. With no match the number itself is shown, e.g. tag 5 shows
            // "5".
            int sellerTag = ObjectUtil.getInt(mask, "seller_tag");
            String content = sellerTag + "";
            ArrayList tags = UserInfo.getMaskTags();
            for (Object objTag : tags) {
                Map tag = ObjectUtil.getMap(objTag);
                int tagKey = ObjectUtil.getInt(tag, "key");
                if (tagKey == sellerTag) {
                    content = ObjectUtil.getString(tag, CommonUtils.isChinese()? "event_type_cn" : "event_type");
                    break;
                }
            }
            rtvLevel.setText(content);
        }

        /**
         * Parses "yyyy-MM-dd HH:mm:ss" as UTC and turns it into a since-text with
         * CommonUtils.getSinceTime. Any failure, such as a null or badly formatted string, returns
         * the input unchanged.
         */
        private String transDate(String timeString) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date d = format.parse(timeString);
                return CommonUtils.getSinceTime(d);
            } catch (Exception e) {
                return timeString;
            }
        }
    }
}
