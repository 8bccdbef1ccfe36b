/*
 * Shows one user who liked a moment, with no listeners of its own. setMaskInfo stores the profile
 * map for getMaskInfo and fills the name, area, level badge and avatar from its fields.
 */
package com.taldelix.aseller.moment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.GetterUtil;
import com.taldelix.aseller.common.ImageUtil;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.common.UserInfo;

import java.util.Map;

public class MomentDetailLikeItemView extends LinearLayout {
    private Map maskInfo;
    public TextView tvMaskName;
    public TextView tvArea;
    private ImageView ivAvatar;
    private RoundTextView rtvLevel;

    /**
     * Only this constructor is public. Inflating with attachToRoot true before any parent exists
     * makes getRootView() return this view, so the lookups find the inflated children.
     */
    public MomentDetailLikeItemView(Context context) {
        this(context,null);
    }

    private MomentDetailLikeItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    private MomentDetailLikeItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.moment_detail_like_view, this, true);
        ivAvatar = getRootView().findViewById(R.id.iv_avatar);
        tvMaskName = getRootView().findViewById(R.id.tv_mask_name);
        tvArea = getRootView().findViewById(R.id.tv_area);
        rtvLevel = getRootView().findViewById(R.id.rtv_level);
    }

    public Map getMaskInfo() {
        return maskInfo;
    }

    public void setMaskInfo(Map maskInfo) {
        this.maskInfo = maskInfo;
        tvMaskName.setText(ObjectUtil.getString(maskInfo, "mask_name"));

        String flag = ObjectUtil.getString(maskInfo, "global");
        String area = GetterUtil.getAreaFlag(flag);
        tvArea.setText(area);
        // Area text containing "Taiwan" is drawn at 11sp, any other at 14sp.
        tvArea.setTextSize(area.contains("Taiwan") ? 11 : 14);

        int sellerTag = ObjectUtil.getInt(maskInfo, "seller_tag");
        // Starts as the numeric seller_tag and is replaced by the label of the first entry with a
        // matching key in UserInfo.getMaskTags(). The Chinese or other label is picked by
        // CommonUtils.isChinese().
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
        // Gender "1" or "2" picks the male or female placeholder for ImageUtil.loadImage; other
        // values keep default_moment.
        int defaultRid = R.mipmap.default_moment;
        if(gender.equals("1"))
            defaultRid = R.mipmap.avatar_male;
        else if(gender.equals("2"))
            defaultRid = R.mipmap.avatar_female;
        ImageUtil.loadImage(ivAvatar, defaultRid, ObjectUtil.getString(maskInfo, "portrait"));
    }
}
