/*
 * Builds a preview of a post before it is published. It binds a preset layout with avatar,
 * nickname, area, level, category, text and up to nine image slots, then fills them from a profile
 * map and a list of picked LocalMedia items. Callers create it with getInstance, which binds every
 * view, and only then call setupMask and setupData. The show, hide and back-arrow paths share one
 * piece of state: the root view's visibility.
 */
package com.taldelix.aseller.moment;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.GetterUtil;
import com.taldelix.aseller.common.ImageUtil;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.common.UserInfo;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdvPreviewHelper {
    private BaseActivity activity;
    private View rootView;

    public ImageView ivAvatar;
    public RoundTextView rtvLevel;
    public TextView tvNickname;
    public TextView tvArea;
    public TextView tvSub;
    public TextView tvContent;
    public ViewGroup vgImages;
    public ImageView ivOnly1;
    public ViewGroup vgAdvDetail;
    public ImageView iv1;
    public ImageView iv2;
    public ImageView iv3;
    public ImageView iv4;
    public ImageView iv5;
    public ImageView iv6;
    public ImageView iv7;
    public ImageView iv8;
    public ImageView iv9;
    private ImageView ivBack;

    private List imgList = new ArrayList<LocalMedia>();
    private String advLink = "";

    public static AdvPreviewHelper getInstance(BaseActivity activity, View view) {
        AdvPreviewHelper helper = new AdvPreviewHelper();
        helper.activity = activity;
        helper.bindView(view);
        return helper;
    }

    private void bindView(View view) {
        rootView = view;
        // A click listener makes the root clickable, so taps on blank parts of the preview are
        // consumed by it rather than reaching views behind; onClick only acts on the back arrow.
        rootView.setOnClickListener(this::onClick);

        ivAvatar = rootView.findViewById(R.id.iv_avatar);
        rtvLevel = rootView.findViewById(R.id.rtv_level);
        tvNickname = rootView.findViewById(R.id.tv_nickname);
        tvContent = rootView.findViewById(R.id.tv_content);
        vgImages = rootView.findViewById(R.id.vg_images);
        ivOnly1 = rootView.findViewById(R.id.iv_only1);
        tvArea = rootView.findViewById(R.id.tv_area);
        tvSub = rootView.findViewById(R.id.tv_sub);
        vgAdvDetail = rootView.findViewById(R.id.vg_adv_detail);
        vgAdvDetail.setOnClickListener(this::onClick);

        ivBack = rootView.findViewById(R.id.iv_preview_back);
        ivBack.setOnClickListener(this::onClick);

        iv1 = rootView.findViewById(R.id.iv1);
        // Grid slots are tagged "1001" to "1009", so iv1 shows list item 0 and iv9 item 8; a tenth
        // or later image is never drawn.
        iv1.setTag("1001");
        iv2 = rootView.findViewById(R.id.iv2);
        iv2.setTag("1002");
        iv3 = rootView.findViewById(R.id.iv3);
        iv3.setTag("1003");
        iv4 = rootView.findViewById(R.id.iv4);
        iv4.setTag("1004");
        iv5 = rootView.findViewById(R.id.iv5);
        iv5.setTag("1005");
        iv6 = rootView.findViewById(R.id.iv6);
        iv6.setTag("1006");
        iv7 = rootView.findViewById(R.id.iv7);
        iv7.setTag("1007");
        iv8 = rootView.findViewById(R.id.iv8);
        iv8.setTag("1008");
        iv9 = rootView.findViewById(R.id.iv9);
        iv9.setTag("1009");
    }

    public void setupMask(Map mask) {
        tvNickname.setText(ObjectUtil.getString(mask, "mask_name"));
        String global = GetterUtil.getAreaFlag(ObjectUtil.getString(mask, "global"));
        tvArea.setText(global);
        // The area label is 12sp when the flag text contains "Taiwan" and 15sp otherwise.
        tvArea.setTextSize(global.contains("Taiwan") ? 12f : 15f);

        int tag = ObjectUtil.getInt(mask, "seller_tag");
        // Falls back to the raw number, so a seller_tag of 7 with no matching key shows "7"; a
        // match replaces it with the event_type_cn or event_type text, chosen by locale.
        String levelStr = "" + tag;
        for (Object level : UserInfo.getMaskTags()) {
            Map levelMap = ObjectUtil.getMap(level);
            int key = ObjectUtil.getInt(levelMap, "key");
            if (key == tag) {
                levelStr = ObjectUtil.getString(levelMap, CommonUtils.isChinese() ? "event_type_cn" : "event_type");
                break;
            }
        }
        rtvLevel.setText(levelStr);

        String gender = ObjectUtil.getIntString(mask, "gender");
        int defaultImg;
        if (gender.equals("1"))
            defaultImg = R.mipmap.avatar_male;
        else if (gender.equals("2"))
            defaultImg = R.mipmap.avatar_female;
        else
            defaultImg = R.mipmap.default_moment;
        ImageUtil.loadImage(ivAvatar, defaultImg, ObjectUtil.getString(mask, "portrait"));

        ArrayList<Map<String, Object>> tagList;
        // A seller_tag of 991 resolves category ids against the service categories; every other
        // tag uses the general categories.
        if (tag == 991) {
            tagList = UserInfo.getServiceCategories();
        } else {
            tagList = UserInfo.getCategories();
        }

        String txt = ObjectUtil.getString(mask, "seller_category");
        // seller_category is a comma separated id list: empty shows "--", one id shows its
        // description, and "3,7" builds ", A, B", which substring(2) turns into "A, B".
        if (txt.length() == 0) {
            tvSub.setText("--");
        } else if (!txt.contains(",")) {
            tvSub.setText(getCategoryText(tagList, txt));
        } else {
            String ret = "";
            for (String str : ObjectUtil.getString(mask, "seller_category").split(","))
                ret += ", " + getCategoryText(tagList, str);
            tvSub.setText(ret.substring(2));
        }
    }

    /**
     * Linear search by the id field; an unmatched id yields an empty string, so it appears as a
     * blank entry in a joined list.
     */
    private String getCategoryText(ArrayList<Map<String, Object>> tagList, String key) {
        for (Map map : tagList) {
            if (ObjectUtil.getString(map, "id").equals(key))
                return ObjectUtil.getString(map, "describe");
        }
        return "";
    }

    /**
     * The list reference replaces the old one and its elements are cast to LocalMedia when drawn.
     */
    public void setupData(String text, String link, List imgList) {
        tvContent.setText(text);
        this.advLink = link;
        this.imgList = imgList;
        setupImageList();
    }

    public Activity getActivity() {
        return activity;
    }

    private void onClick(View view) {
        if (view == ivBack) {
            rootView.setVisibility(View.GONE);
        }
    }

    private void setupImageList() {
        // Exactly one image uses the large single view and hides the whole grid; any other count,
        // including zero, hides the single view.
        if (imgList.size() == 1) {
            ivOnly1.setVisibility(View.VISIBLE);
            String path = ((LocalMedia) imgList.get(0)).getPath();
            ivOnly1.setImageURI(Uri.parse(path));
        } else {
            ivOnly1.setVisibility(View.GONE);
        }

        setupImage(iv1);
        setupImage(iv2);
        setupImage(iv3);
        setupImage(iv4);
        setupImage(iv5);
        setupImage(iv6);
        setupImage(iv7);
        setupImage(iv8);
        setupImage(iv9);
    }

    private void setupImage(ImageView iv) {
        if (imgList.size() == 1) {
            iv.setVisibility(View.GONE);
            return;
        }

        // tags start at "1001", so this is the image index
        int pos = ObjectUtil.getInt(iv.getTag()) - 1001;
        // A slot shows only when the list reaches its index, so four images show iv1 to iv4 and
        // hide iv5 to iv9, and an empty list hides all nine.
        if (imgList.size() > pos) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageURI(Uri.parse(((LocalMedia) imgList.get(pos)).getPath()));
        } else {
            iv.setVisibility(View.GONE);
        }

    }

    public void showPreview() {
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Reports whether it actually hid a visible preview, so a caller can tell if anything was
     * dismissed.
     */
    public boolean hidePreview() {
        if (rootView.getVisibility() == View.VISIBLE) {
            rootView.setVisibility(View.GONE);
            return true;
        } else {
            return false;
        }
    }
}
