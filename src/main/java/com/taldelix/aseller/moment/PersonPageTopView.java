/*
 * Fills the top section of a mask's personal page: avatar, name, area flag, tags, categories and
 * seller review status, plus an optional notice, an optional advertisement background, an
 * unread-message badge and follow controls. The constructor looks up the child views once and
 * sends taps to one of two dispatchers. The first handles profile and notice taps; the second
 * handles the follow button and the following and followers groups. setMaskInfo stores the map and
 * its isMe flag, then runs setupFollowState and setupFollowNumInfo, which read that stored state
 * and can be called again on their own. The setupAdvInfo, setupNoticeInfo, setUnreadCount and
 * setTagsVisibility methods are independent of the mask data and can be called in any order.
 */
package com.taldelix.aseller.moment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.GetterUtil;
import com.taldelix.aseller.common.ImageUtil;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

public class PersonPageTopView extends LinearLayout {
    private OnClickTopViewListener listener;
    private View headerView;
    private ImageView ivAvatar, ivBg, ivGender;
    private TextView tvNickName, tvCategory, tvMaskStatus, tvAreaFlag, tvNotice, tvFollowingNum, tvFollowersNum;
    /**
     * Set only when setupAdvInfo receives a non-empty link. An empty link hides the button without
     * clearing this value.
     */
    private String advLink;
    private RoundTextView rtvLevel, rtvUnread, rtvAdv, rtvFollow;
    private ViewGroup vgFollowInfo, vgFollowing, vgFollowers;
    /**
     * noticeInfo is handed unchanged to onClickNotice, so the listener receives null when no
     * notice was set.
     */
    private Map maskInfo, noticeInfo;
    /**
     * True only when the current mask id equals the map's "mask_id". It gates status taps, the
     * status wording, the follow button and whether counts are written.
     */
    private boolean isMe = false;

    public interface OnClickTopViewListener {
        void onClickAvatar();
        void onClickNickname();
        default void onClickNotice(Map noticeInfo) {}
        default void onClickTopAdv(String advLink) {}
        default void onClickFollow() {}
        default void onClickFollowing() {}
        default void onClickFollowers() {}
        default void onClickUnread() {}
        default void onClickStatus() {}
    }

    public PersonPageTopView(Context context) {
        this(context, null);
    }

    private PersonPageTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with attachToRoot true makes the layout a child of this LinearLayout, and inflate
     * returns this view, so the lookups below search this section.
     */
    private PersonPageTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.person_info_view, this, true);
        tvNotice = headerView.findViewById(R.id.tv_notice);
        tvNickName = headerView.findViewById(R.id.tv_nickname);
        tvAreaFlag = headerView.findViewById(R.id.tv_area_flag);
        tvMaskStatus = headerView.findViewById(R.id.tv_mask_status);
        ivAvatar = headerView.findViewById(R.id.iv_avatar);
        ivBg = headerView.findViewById(R.id.iv_bg);
        ivGender = headerView.findViewById(R.id.iv_gender);
        tvCategory = headerView.findViewById(R.id.tv_categories);
        rtvLevel = headerView.findViewById(R.id.rtv_level);
        rtvUnread = headerView.findViewById(R.id.rtv_unread);
        // These five views go through onClick. The follow button and the two count groups are
        // wired further down to onClickFollow.
        tvNotice.setOnClickListener(this::onClick);
        tvNickName.setOnClickListener(this::onClick);
        ivAvatar.setOnClickListener(this::onClick);
        rtvUnread.setOnClickListener(this::onClick);
        tvMaskStatus.setOnClickListener(this::onClick);
        Locale locale = getResources().getConfiguration().locale;
        // Only a device whose locale country is "CN" swaps the background here. setupAdvInfo may
        // replace it later.
        if (locale.getCountry().equals("CN")) {
            ivBg.setImageResource(R.mipmap.bg_moment_new);
        }
        rtvAdv = headerView.findViewById(R.id.rtv_adv);
        // Passes whatever advLink was last stored, and the button is visible only after
        // setupAdvInfo received a non-empty link.
        rtvAdv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickTopAdv(advLink);
            }
        });
        rtvFollow = headerView.findViewById(R.id.rtv_follow);
        rtvFollow.setOnClickListener(this::onClickFollow);
        vgFollowInfo = headerView.findViewById(R.id.vg_follow_info);
        vgFollowing = headerView.findViewById(R.id.vg_following);
        vgFollowers = headerView.findViewById(R.id.vg_followers);
        tvFollowingNum = headerView.findViewById(R.id.tv_following_num);
        tvFollowersNum = headerView.findViewById(R.id.tv_followers_num);
        vgFollowing.setOnClickListener(this::onClickFollow);
        vgFollowers.setOnClickListener(this::onClickFollow);
    }

    /**
     * Does nothing until a listener is set. A status tap is forwarded only on the user's own page;
     * all other taps are always forwarded.
     */
    private void onClick(View view) {
        if (listener != null) {
            if (view == tvNotice)
                listener.onClickNotice(noticeInfo);
            else if (view == tvNickName)
                listener.onClickNickname();
            else if (view == ivAvatar)
                listener.onClickAvatar();
            else if (view == rtvUnread)
                listener.onClickUnread();
            else if (view == tvMaskStatus && isMe)
                listener.onClickStatus();
        }
    }

    /**
     * Unlike status taps, following and followers taps are not gated by isMe and reach the
     * listener on any mask's page.
     */
    private void onClickFollow(View view) {
        if (listener != null) {
            if (view == rtvFollow)
                listener.onClickFollow();
            else if (view == vgFollowing)
                listener.onClickFollowing();
            else if (view == vgFollowers)
                listener.onClickFollowers();
        }
    }

    /**
     * The fallback background depends on CommonUtils.isChinese, not on the locale check in the
     * constructor. An empty or null link hides the button and resets the background. A link with a
     * non-empty bgUrl loads that image, using the fallback as placeholder. A link without bgUrl
     * leaves the current background as it is.
     */
    public void setupAdvInfo(String advLink, String bgUrl) {
        int defaultBg;
        if (CommonUtils.isChinese())
            defaultBg = R.mipmap.bg_moment_new;
        else
            defaultBg = R.mipmap.bg_moment_en_new;
        if (advLink == null || advLink.length() == 0) {
            rtvAdv.setVisibility(GONE);
            ivBg.setImageResource(defaultBg);
        } else {
            this.advLink = advLink;
            rtvAdv.setVisibility(VISIBLE);
            if (bgUrl != null && bgUrl.length() != 0)
                ImageUtil.loadImage(ivBg, defaultBg, bgUrl);
        }
    }

    /**
     * Null hides the notice line and clears its text. Otherwise the line shows the notice's
     * "article_title", and the map is kept for the tap callback.
     */
    public void setupNoticeInfo(Map noticeInfo) {
        this.noticeInfo = noticeInfo;
        if (noticeInfo == null) {
            tvNotice.setText("");
            tvNotice.setVisibility(GONE);
        } else {
            tvNotice.setText(ObjectUtil.getString(noticeInfo, "article_title"));
            tvNotice.setVisibility(VISIBLE);
        }
    }

    /**
     * Toggles the level, gender and category views together. A later setMaskInfo sets the gender
     * icon's visibility again from the gender value, overriding a hide done here.
     */
    public void setTagsVisibility(boolean show) {
        if (show) {
            rtvLevel.setVisibility(VISIBLE);
            ivGender.setVisibility(VISIBLE);
            tvCategory.setVisibility(VISIBLE);
        } else {
            rtvLevel.setVisibility(GONE);
            ivGender.setVisibility(GONE);
            tvCategory.setVisibility(GONE);
        }
    }

    public void setUnreadCount(int unreadCount) {
        if (unreadCount > 0) {
            // Every underscore in the NewMessages string is replaced by the count, for example 3.
            // A zero or negative count hides the badge.
            String text = getResources().getString(R.string.NewMessages).replace("_", "" + unreadCount);
            rtvUnread.setText(text);
            rtvUnread.setVisibility(VISIBLE);
        } else
            rtvUnread.setVisibility(GONE);
    }

    public void setOnClickTopViewListener(OnClickTopViewListener listener) {
        this.listener = listener;
    }

    /**
     * Fills every mask-dependent view, then refreshes the follow button and counts from the map
     * stored here.
     */
    public void setMaskInfo(Map maskInfo) {
        this.maskInfo = maskInfo;
        isMe = MyMask.getMaskId().equals(ObjectUtil.getString(maskInfo, "mask_id"));
        tvNickName.setText(ObjectUtil.getString(maskInfo, "mask_name"));
        String areaFlag = GetterUtil.getAreaFlag(ObjectUtil.getString(maskInfo, "global"));
        tvAreaFlag.setText(areaFlag);
        if (areaFlag.contains("Taiwan"))
            tvAreaFlag.setTextSize(12);
        else
            tvAreaFlag.setTextSize(16);
        // Gender "1" or "2" picks a matching placeholder avatar and a visible gender icon. Any
        // other value hides the icon and uses the generic placeholder for the "portrait" image.
        String gender = ObjectUtil.getIntString(maskInfo, "gender");
        int defaultImage = R.mipmap.default_moment;
        if (gender.equals("1")) {
            defaultImage = R.mipmap.avatar_male;
            ivGender.setImageResource(R.mipmap.gender_male);
            ivGender.setVisibility(VISIBLE);
        } else if (gender.equals("2")) {
            defaultImage = R.mipmap.avatar_female;
            ivGender.setImageResource(R.mipmap.gender_female);
            ivGender.setVisibility(VISIBLE);
        } else {
            ivGender.setImageResource(R.mipmap.not_visible);
            ivGender.setVisibility(GONE);
        }
        ImageUtil.loadImage(ivAvatar, defaultImage, ObjectUtil.getString(maskInfo, "portrait"));
        int sellerTag = ObjectUtil.getInt(maskInfo, "seller_tag");
        String categoryId = "";
        // Starts as the raw number, so an unmatched "seller_tag" of 5 shows "5". A matching "key"
        // among the mask tags shows its Chinese or non-Chinese name instead.
        String sellerLevel = "" + sellerTag;
        for (Object pInfo : UserInfo.getMaskTags()) {
            Map map = ObjectUtil.getMap(pInfo);
            if (ObjectUtil.getInt(map, "key") == sellerTag) {
                sellerLevel = ObjectUtil.getString(map, CommonUtils.isChinese() ? "event_type_cn" : "event_type");
                break;
            }
        }
        rtvLevel.setText(sellerLevel);
        ArrayList categories;
        // A "seller_tag" of 991 resolves categories against the service list; every other value
        // uses the general list.
        if (sellerTag == 991)
            categories = UserInfo.getServiceCategories();
        else
            categories = UserInfo.getCategories();
        categoryId = ObjectUtil.getString(maskInfo, "seller_category");
        // For example, "3,7" becomes ", A, B" in the loop, and substring(2) drops the leading
        // separator to give "A, B". An unmatched id contributes an empty name.
        if (categoryId.length() == 0) {
            tvCategory.setText("");
        } else if (!categoryId.contains(",")) {
            tvCategory.setText(getCategoryText(categories, categoryId));
        } else {
            String categoryText = "";
            String [] ids = ObjectUtil.getString(maskInfo, "seller_category").split(",");
            for (String id : ids)
                categoryText += ", " + getCategoryText(categories, id);
            tvCategory.setText(categoryText.substring(2));
        }
        // Mask status
        tvMaskStatus.setVisibility(GONE);
        // The label can appear only for seller tags 991 and 992. Status 0 shows Reviewing in gray
        // to anyone. Status -1 shows Rejected in blue on the user's own page and NotCertified in
        // gray on others. Any other status keeps the label hidden.
        if (sellerTag == 991 || sellerTag == 992) {
            // Seller status, 0: Reviewing, -1: Rejected
            int status = ObjectUtil.getInt(maskInfo, "status");
            if (status == 0) {
                tvMaskStatus.setText(R.string.Reviewing);
                tvMaskStatus.setTextColor(getResources().getColor(R.color.gray60, null));
                tvMaskStatus.setVisibility(VISIBLE);
            } else if (status == -1) {
                if (isMe) {
                    tvMaskStatus.setText(R.string.Rejected);
                    tvMaskStatus.setTextColor(getResources().getColor(R.color.nav_blue, null));
                } else {
                    tvMaskStatus.setText(R.string.NotCertified);
                    tvMaskStatus.setTextColor(getResources().getColor(R.color.gray60, null));
                }
                tvMaskStatus.setVisibility(VISIBLE);
            }
        }

        setupFollowState();
        setupFollowNumInfo();
    }

    /**
     * For another user's mask, the button reflects "is_follow" from the stored map: a thin gray
     * border when following, a thicker blue border otherwise. For the user's own mask, the button
     * is hidden.
     */
    public void setupFollowState() {
        if (!isMe) {
            rtvFollow.setVisibility(VISIBLE);
            if (ObjectUtil.getBoolean(maskInfo, "is_follow")) {
                rtvFollow.setText(R.string.Status_Following);
                rtvFollow.setTextColor(getResources().getColor(R.color.gray60, null));
                rtvFollow.setBorder(getResources().getColor(R.color.gray60, null), 0.7f);
            } else {
                rtvFollow.setText(R.string.AddFollow);
                rtvFollow.setTextColor(getResources().getColor(R.color.nav_blue, null));
                rtvFollow.setBorder(getResources().getColor(R.color.nav_blue, null), 1f);
            }
        } else {
            rtvFollow.setVisibility(GONE);
        }
    }

    /**
     * Exposes the counts container to the caller; this class itself never changes that container's
     * visibility.
     */
    public ViewGroup getFollowNumsView() {
        return vgFollowInfo;
    }

    /**
     * Counts are written only on the user's own page. For other masks, the two text views keep
     * whatever they already held, whether that is layout text or an earlier mask's numbers.
     */
    public void setupFollowNumInfo() {
        if (isMe) {
            tvFollowingNum.setText(ObjectUtil.getIntString(maskInfo, "follow_count"));
            tvFollowersNum.setText(ObjectUtil.getIntString(maskInfo, "f_follow_count"));
        }
    }

    /**
     * Linear scan that casts each entry to a Map and returns the "describe" of the first entry
     * whose "id" matches exactly, or an empty string when none does.
     */
    private String getCategoryText(ArrayList categories, String categoryId) {
        for (Object item : categories) {
            Map map = (Map)item;
            if (ObjectUtil.getString(map, "id").equals(categoryId))
                return ObjectUtil.getString(map, "describe");
        }
        return "";
    }
}
