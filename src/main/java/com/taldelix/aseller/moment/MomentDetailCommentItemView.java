/*
 * Shows one comment on a moment's detail screen from a loosely typed map, and passes every tap to
 * a single CommentItemViewListener along with this view, so the listener can read the map back
 * through getItemInfo. setItemInfo must run before the other data methods. It stores the map,
 * fills the author header through setupMaskInfo and builds the content text with an optional
 * clickable reply-target name. It also sets the picture, the relative time and both counters.
 * changeCommentGood and plusCommentReward later update the widgets in place and write the new
 * values back into that same map, so the map and the screen stay in step without a rebind.
 */
package com.taldelix.aseller.moment;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.GetterUtil;
import com.taldelix.aseller.common.ImageUtil;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.common.TextViewSpanClickableMovementMethod;
import com.taldelix.aseller.common.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;
import java.util.TimeZone;

public class MomentDetailCommentItemView extends LinearLayout {
    /**
     * Map from setItemInfo, held by reference. changeCommentGood and plusCommentReward put new
     * values into it, so the caller's map sees those changes too.
     */
    private Map commentInfo;
    public TextView tvMaskName;
    public TextView tvArea;
    public TextView tvContent;
    public TextView tvWhen;
    private ImageView ivAvatar;
    private ImageView ivCommentPic;
    public TextView tvGoodNum; //用戶評論按「好評」的數量
    private ImageView ivGood; //是否已點好評的讚
    public TextView tvRewardNum; //用戶被評論打賞的乾貨幣數量
    private ImageView ivReward; //自己是否打賞過乾貨幣
    /**
     * True when the author's mask_id in reply_info equals the current user's mask id; recomputed
     * on every setItemInfo.
     */
    private boolean isMyComment = false;
    private CommentItemViewListener listener;
    private RoundTextView rtvLevel;

    /**
     * Every method has an empty default body, so a listener overrides only the taps it handles.
     * Each receives this view so it can call getItemInfo or the update methods.
     */
    public interface CommentItemViewListener {
        default void onClickItemView(MomentDetailCommentItemView itemView) {}
        default void onClickItemView_MaskInfo(MomentDetailCommentItemView itemView, boolean isReplyTap) {}
        default void onClickItemView_Pic(MomentDetailCommentItemView itemView) {}
        default void onClickItemView_Good(MomentDetailCommentItemView itemView) {}
        default void onClickItemView_Reward(MomentDetailCommentItemView itemView) {}
        default void onClickItemView_More(MomentDetailCommentItemView itemView) {}
    }

    /**
     * Only this constructor is public, so the view is built in code. The chain ends in the
     * three-argument constructor with null attributes and style 0.
     */
    public MomentDetailCommentItemView(Context context) {
        this(context,null);
    }

    private MomentDetailCommentItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    private MomentDetailCommentItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.moment_detail_comment_view, this, true);
        // The view has no parent yet, so getRootView() returns this view and each lookup searches
        // only the children just inflated with attachToRoot true.
        ivAvatar = getRootView().findViewById(R.id.iv_avatar);
        ivAvatar.setOnClickListener(this::onClickAvatar);

        ivCommentPic = getRootView().findViewById(R.id.iv_pic);
        ivCommentPic.setOnClickListener(this::onClickPic);

        tvGoodNum = getRootView().findViewById(R.id.tv_good_num);
        ivGood = getRootView().findViewById(R.id.iv_good);
        ivGood.setOnClickListener(this::onClickGood);

        tvRewardNum = getRootView().findViewById(R.id.tv_reward_num);
        ivReward = getRootView().findViewById(R.id.iv_reward);
        ivReward.setOnClickListener(this::onClickReward);

        tvMaskName = getRootView().findViewById(R.id.tv_mask_name);
        // The name shares the avatar handler; both pass a non-null view, so the listener gets
        // isReplyTap false.
        tvMaskName.setOnClickListener(this::onClickAvatar);

        tvContent = getRootView().findViewById(R.id.tv_content);
        // The content TextView gets its own click and long-click handlers, forwarding to the same
        // callbacks as the row, so taps on the text still reach the listener.
        tvContent.setOnClickListener(this::onClickItemView);
        tvContent.setOnLongClickListener(this::onLongClickItemView);

        tvArea = getRootView().findViewById(R.id.tv_area);
        rtvLevel = getRootView().findViewById(R.id.rtv_level);
        tvWhen = getRootView().findViewById(R.id.tv_when);
        this.setOnClickListener(this::onClickItemView);
        this.setOnLongClickListener(this::onLongClickItemView);
    }

    public void setItemViewListener(CommentItemViewListener listener) {
        this.listener = listener;
    }

    private void onClickItemView(View view) {
        if(listener != null) {
            listener.onClickItemView(this);
        }
    }

    private boolean onLongClickItemView(View view) {
        if(listener != null) {
            listener.onClickItemView_More(this);
        }
        // Returning true consumes the long press, so the plain click callback does not also fire.
        return true;
    }

    private void onClickAvatar(View view) {
        if(listener != null) {
            boolean isReplyTap = view == null; // 點擊回覆對象名稱時 view 為 null
            listener.onClickItemView_MaskInfo(this, isReplyTap);
        }
    }

    private void onClickPic(View view) {
        if(listener != null) {
            listener.onClickItemView_Pic(this);
        }
    }

    private void onClickGood(View view) {
        if(listener != null) {
            listener.onClickItemView_Good(this);
        }
    }

    private void onClickReward(View view) {
        if(listener != null) {
            listener.onClickItemView_Reward(this);
        }
    }

    public boolean getIsMyComment() {
        return isMyComment;
    }

    public Map getItemInfo() {
        return commentInfo;
    }

    public void setItemInfo(Map<String, Object> commentInfo) {
        this.commentInfo = commentInfo;
        // set mask info
        Map maskInfo = ObjectUtil.getMap(commentInfo, "reply_info");
        setupMaskInfo(maskInfo);
        String maskId = ObjectUtil.getString(maskInfo, "mask_id");
        isMyComment = MyMask.getMaskId().equals(maskId);

        // set content
        Map replyMark = ObjectUtil.getMap(commentInfo, "reply_mask", "replay_mask");
        String replyMarkName = ObjectUtil.getString(replyMark, "mask_name");
        // Line breaks become two spaces so the comment is drawn as one flowing paragraph; "a\nb"
        // shows as "a  b".
        String info = ObjectUtil.getString(commentInfo, "article_content").replace("\n", "  ");
        SpannableString spanString;
        // Without a reply target the text is shown as is. Otherwise it becomes tag, space, name,
        // colon and content, and only the space plus the name is clickable.
        if(replyMarkName.length() == 0) {
            spanString = new SpannableString(info);
        }
        else {
            String replyTag = getResources().getString(R.string.Reply);
            String draw = replyTag+" "+replyMarkName+": "+info;
            spanString = new SpannableString(draw);
            // draw starts with replyTag, so first is 0 and end is tag length + 1 + name length.
            // For a tag "Reply" and name "Amy", draw is "Reply Amy: hi" and the span covers [5,
            // 9), the text " Amy".
            int first = draw.indexOf(replyTag);
            int end = first + replyTag.length() + replyMarkName.length() + 1;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(Color.parseColor("#FF5469d4"));
                    ds.setFakeBoldText(true); // 是否显示为粗体
                }
                @Override
                public void onClick(View widget) {
                    // Passing null marks this as a reply-target tap for onClickItemView_MaskInfo.
                    onClickAvatar(null);
                }
            };
            spanString.setSpan(clickableSpan, first + replyTag.length(),end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvContent.setText(spanString);
        // A TextView does not dispatch ClickableSpan clicks without a movement method, so the
        // reply-name span depends on this call.
        tvContent.setMovementMethod(TextViewSpanClickableMovementMethod.getInstance());

        // set pic
        ArrayList pics = ObjectUtil.getArrayList(this.commentInfo, "attachments_info");
        // Only the first attachment is shown. With none, GONE removes the picture from the layout.
        if(pics.size() > 0) {
            Map picInfo = ObjectUtil.getMap(pics.get(0));
            ImageUtil.loadImage(ivCommentPic, R.mipmap.default_moment, ObjectUtil.getString(picInfo, "storage_filename"));
            ivCommentPic.setVisibility(View.VISIBLE);
        }
        else {
            ivCommentPic.setVisibility(View.GONE);
        }

        tvWhen.setText(transDate(ObjectUtil.getString(this.commentInfo, "create_time")));

        // 好評 數量
        int upCount = ObjectUtil.getInt(this.commentInfo, "up_count");
        // A zero count shows an empty label instead of "0"; the reward count below follows the
        // same rule.
        tvGoodNum.setText(upCount == 0 ? "" : upCount+"");

        // 好評
        boolean isGoodPressed = ObjectUtil.getBoolean(this.commentInfo, "is_up");
        ivGood.setColorFilter(ContextCompat.getColor(getContext(), isGoodPressed ? R.color.nav_blue : R.color.gray70));

        // reward 數量
        int rewardNumer = ObjectUtil.getInt(this.commentInfo, "reward_num");
        tvRewardNum.setText(rewardNumer == 0 ? "" : rewardNumer+"");

        // 自己是否打賞過乾貨幣
        int isReward = ObjectUtil.getInt(this.commentInfo, "is_reward_num");
        // Any positive is_reward_num counts as already rewarded; zero leaves the icon gray.
        ivReward.setColorFilter(ContextCompat.getColor(getContext(), isReward > 0 ? R.color.nav_blue : R.color.gray70));
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string as UTC and formats it with CommonUtils.getSinceTime.
     * If anything throws, for example on an empty or differently formatted create_time, the raw
     * string is shown unchanged.
     */
    private String transDate(String timeStr) {
        try {
            SimpleDateFormat UTCFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            UTCFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return CommonUtils.getSinceTime(UTCFormat.parse(timeStr));
        }
        catch(Exception e) {
            return timeStr;
        }
    }

    /**
     * Fills the author header. Area text containing "Taiwan" is drawn at 11sp, any other text at
     * 14sp.
     */
    private void setupMaskInfo(Map maskInfo) {
        tvMaskName.setText(ObjectUtil.getString(maskInfo, "mask_name"));

        String flag = ObjectUtil.getString(maskInfo, "global");
        String area = GetterUtil.getAreaFlag(flag);
        tvArea.setText(area);
        tvArea.setTextSize(area.contains("Taiwan") ? 11 : 14);

        int sellerTag = ObjectUtil.getInt(maskInfo, "seller_tag");
        // The badge starts as the raw seller_tag number. The first entry in UserInfo.getMaskTags()
        // with a matching key replaces it with its label, picked by CommonUtils.isChinese(). With
        // no match, tag 3 shows as "3".
        String level = sellerTag+"";
        for (Object info: UserInfo.getMaskTags()) {
            Map infoMap = ObjectUtil.getMap(info);
            int key = ObjectUtil.getInt(infoMap, "key");
            if(key == sellerTag) {
                level = ObjectUtil.getString(infoMap, CommonUtils.isChinese() ? "event_type_cn" : "event_type");
                break;
            }
        }
        rtvLevel.setText(level);

        String gender = ObjectUtil.getIntString(maskInfo, "gender");
        // Gender "1" and "2" select the male and female placeholders; any other value keeps
        // default_moment as the resource passed to ImageUtil.loadImage.
        int defaultRid = R.mipmap.default_moment;
        if(gender.equals("1"))
            defaultRid = R.mipmap.avatar_male;
        else if(gender.equals("2"))
            defaultRid = R.mipmap.avatar_female;
        ImageUtil.loadImage(ivAvatar, defaultRid, ObjectUtil.getString(maskInfo, "portrait"));
    }

    /**
     * Toggles the current user's like on this comment locally. The flag is flipped and up_count
     * moves by one in the same direction: is_up false with 3 becomes true with 4, and a second
     * call returns to false with 3. Writing both values back keeps the next toggle consistent.
     */
    public void changeCommentGood() {
        // 好評 數量變化
        boolean isGoodPressed = !ObjectUtil.getBoolean(this.commentInfo, "is_up");
        int upCount = ObjectUtil.getInt(this.commentInfo, "up_count");
        if(isGoodPressed)
            upCount += 1;
        else
            upCount -= 1;
        tvGoodNum.setText(upCount == 0 ? "" : upCount+"");

        // 好評 按鈕 變化
        ivGood.setColorFilter(ContextCompat.getColor(getContext(), isGoodPressed ? R.color.nav_blue : R.color.gray70));

        // 寫回 info
        commentInfo.put("is_up", isGoodPressed);
        commentInfo.put("up_count", upCount);
    }

    /**
     * Adds plus to reward_num and shows the total as a number even when it is zero. The icon is
     * always turned blue, and plus is stored as is_reward_num, which setItemInfo reads as rewarded
     * when above zero.
     */
    public void plusCommentReward(int plus) {
        // reward 數量變化
        int rewardNumer = ObjectUtil.getInt(this.commentInfo, "reward_num") + plus;
        tvRewardNum.setText(rewardNumer+"");

        // 自己是否有打賞過乾貨幣 變化（一定有）
        ivReward.setColorFilter(ContextCompat.getColor(getContext(), R.color.nav_blue));

        // 寫回 info
        commentInfo.put("reward_num", rewardNumer);
        commentInfo.put("is_reward_num", plus);
    }
}
