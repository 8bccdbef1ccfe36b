/*
 * Fills a profile header for one mask from a loosely typed map, and forwards taps on its parts to
 * a registered listener. The constructor inflates the layout, looks up every child view once and
 * routes six clickable views into one dispatcher. setMaskInfo stores the map, works out whether it
 * belongs to the current user's own mask, and fills every field. It then calls setupFollowState,
 * which can also be called alone later to refresh just the follow button from the stored map. The
 * isMe flag set there decides which taps reach the listener and how the follow button and counts
 * look.
 */
package com.taldelix.aseller.moment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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

public class PersonHeaderView extends LinearLayout {
    private OnClickPersonHeaderViewListener listener;
    private View headerView;
    private ImageView ivAvatar, ivGender, ivAuth;
    private TextView tvNickName, tvCategory, tvMaskStatus, tvAreaFlag, tvCompany, tvApply;
    private RoundTextView rtvLevel;
    private RoundTextView rtvFollow;
    private TextView tvPostsNum, tvFollowingNum, tvFansNum;
    /**
     * Kept after setMaskInfo so setupFollowState can reread "is_follow" later. The reference is
     * stored, so later changes to the same map show up on the next refresh.
     */
    private Map maskInfo;
    /**
     * True only when the current mask id equals the map's "mask_id". It gates the status,
     * following and fans taps, the apply link and the follow button.
     */
    private boolean isMe = false;

    /**
     * Only onClickAvatar must be implemented; the other callbacks default to doing nothing.
     */
    public interface OnClickPersonHeaderViewListener {
        void onClickAvatar();
        default void onClickStatus() {}
        default void onClickApply() {}
        default void onClickFollow() {}
        default void onClickFollowing() {}
        default void onClickFans() {}
    }

    public PersonHeaderView(Context context) {
        this(context, null);
    }

    private PersonHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with attachToRoot true makes the layout a child of this LinearLayout, and inflate
     * then returns this view itself. So each findViewById below searches this header.
     */
    private PersonHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.person_header_view, this, true);
        Locale locale = getResources().getConfiguration().locale;
        // Only a device whose locale country is "CN" gets this background; otherwise the layout's
        // own image stays.
        if (locale.getCountry().equals("CN")) {
            ((ImageView) headerView.findViewById(R.id.iv_bg)).setImageResource(R.mipmap.bg_moment_new);
        }
        tvNickName = headerView.findViewById(R.id.tv_nickname);
        tvAreaFlag = headerView.findViewById(R.id.tv_area_flag);
        tvMaskStatus = headerView.findViewById(R.id.tv_mask_status);
        ivAvatar = headerView.findViewById(R.id.iv_avatar);
        ivGender = headerView.findViewById(R.id.iv_gender);
        tvCategory = headerView.findViewById(R.id.tv_categories);
        rtvLevel = headerView.findViewById(R.id.rtv_level);
        ivAuth = headerView.findViewById(R.id.iv_auth);
        tvCompany = headerView.findViewById(R.id.tv_company);
        tvApply = headerView.findViewById(R.id.tv_apply);

        tvPostsNum = headerView.findViewById(R.id.tv_posts_num);
        tvFollowingNum = headerView.findViewById(R.id.tv_following_num);
        tvFansNum = headerView.findViewById(R.id.tv_fans_num);

        rtvFollow = headerView.findViewById(R.id.rtv_follow);
        // All six clickable views share one handler, which tells them apart by object identity.
        ivAvatar.setOnClickListener(this::onClick);
        tvApply.setOnClickListener(this::onClick);
        tvMaskStatus.setOnClickListener(this::onClick);
        rtvFollow.setOnClickListener(this::onClick);
        tvFollowingNum.setOnClickListener(this::onClick);
        tvFansNum.setOnClickListener(this::onClick);
    }

    /**
     * Does nothing until a listener is set. Avatar, apply and follow taps always pass through, but
     * status, following and fans taps are dropped unless the header shows the user's own mask.
     */
    private void onClick(View view) {
        if (listener != null) {
            if (view == ivAvatar)
                listener.onClickAvatar();
            else if (view == tvApply)
                listener.onClickApply();
            else if (view == tvMaskStatus && isMe)
                listener.onClickStatus();
            else if (view == rtvFollow)
                listener.onClickFollow();
            else if (view == tvFollowingNum && isMe)
                listener.onClickFollowing();
            else if (view == tvFansNum && isMe)
                listener.onClickFans();
        }
    }

    public void setOnClickPersonHeaderViewListener(OnClickPersonHeaderViewListener listener) {
        this.listener = listener;
    }

    public void setMaskInfo(Map maskInfo) {
        this.maskInfo = maskInfo;
        isMe = MyMask.getMaskId().equals(ObjectUtil.getString(maskInfo, "mask_id"));
        tvNickName.setText(ObjectUtil.getString(maskInfo, "mask_name"));
        String areaFlag = GetterUtil.getAreaFlag(ObjectUtil.getString(maskInfo, "global"));
        tvAreaFlag.setText(areaFlag);
        // An area flag containing "Taiwan" is drawn at 12sp and every other flag at 16sp.
        if (areaFlag.contains("Taiwan"))
            tvAreaFlag.setTextSize(12);
        else
            tvAreaFlag.setTextSize(16);
        // Gender "1" or "2" picks a matching placeholder avatar and a visible gender icon. Any
        // other value hides the icon and falls back to the generic placeholder, which ImageUtil
        // gets along with the "portrait" URL.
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
        int maskType = ObjectUtil.getInt(maskInfo, "seller_tag");
        String categoryId = "";
        // Starts as the raw number, so a "seller_tag" of 5 with no matching "key" in the mask tags
        // shows "5". A match shows the tag's Chinese or non-Chinese name instead.
        String level = "" + maskType;
        for (Object pInfo : UserInfo.getMaskTags()) {
            Map map = ObjectUtil.getMap(pInfo);
            if (ObjectUtil.getInt(map, "key") == maskType) {
                level = ObjectUtil.getString(map, CommonUtils.isChinese() ? "event_type_cn" : "event_type");
                break;
            }
        }
        rtvLevel.setText(level);
        String company = ObjectUtil.getString(maskInfo, "company");
        // With no company, the badge and company name are hidden and the apply link appears only
        // on the user's own header. With a company, both are shown and the apply link is always
        // hidden.
        if (company.length() == 0) {
            ivAuth.setVisibility(GONE);
            tvCompany.setVisibility(GONE);
            tvApply.setVisibility(isMe ? VISIBLE : GONE);
        } else {
            tvCompany.setText(company);
            ivAuth.setVisibility(VISIBLE);
            tvCompany.setVisibility(VISIBLE);
            tvApply.setVisibility(GONE);
        }
        ArrayList categories;
        // A "seller_tag" of 991 looks categories up in the service list; every other value uses
        // the general list.
        if (maskType == 991)
            categories = UserInfo.getServiceCategories();
        else
            categories = UserInfo.getCategories();
        categoryId = ObjectUtil.getString(maskInfo, "seller_category");
        // For example, "3,7" splits into two ids whose names are joined as ", A, B", and
        // substring(2) strips the leading separator to give "A, B". An id with no match adds an
        // empty name, giving "A, " instead.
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
        // Only status 9 shows the Banned label; every other status leaves it hidden.
        int status = ObjectUtil.getInt(maskInfo, "status");
        if (status == 9) {
            tvMaskStatus.setText(R.string.Banned);
            tvMaskStatus.setVisibility(VISIBLE);
        } else
            tvMaskStatus.setVisibility(GONE);

        // Posts info
        tvPostsNum.setText(getResources().getString(R.string.Posts) + ": " + ObjectUtil.getIntString(maskInfo, "post_count"));
        // Each count is shown as "Label: N", with N read through getIntString.
        tvFollowingNum.setText(getResources().getString(R.string.Following) + ": " + ObjectUtil.getIntString(maskInfo, "follow_count"));
        tvFansNum.setText(getResources().getString(R.string.Followers) + ": " + ObjectUtil.getIntString(maskInfo, "f_follow_count"));
        setupFollowState();
    }

    /**
     * For another user's mask, the button reads "is_follow" from the stored map: a thin gray
     * border when already following, a thicker blue border otherwise. For the user's own mask, the
     * button is hidden.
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
            // Counts are black for other users and blue for the user's own mask, matching onClick,
            // where only the user's own counts are clickable.
            tvFollowingNum.setTextColor(getResources().getColor(R.color.black, null));
            tvFansNum.setTextColor(getResources().getColor(R.color.black, null));
        } else {
            rtvFollow.setVisibility(GONE);
            tvFollowingNum.setTextColor(getResources().getColor(R.color.nav_blue, null));
            tvFansNum.setTextColor(getResources().getColor(R.color.nav_blue, null));
        }
    }

    /**
     * A linear scan that casts each entry to a Map and returns the "describe" of the first entry
     * whose "id" matches exactly. It returns an empty string when nothing matches or the list is
     * empty.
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
