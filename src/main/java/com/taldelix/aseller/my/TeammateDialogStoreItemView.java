/*
 * Draws one selectable store chip. It inflates its own layout, keeps the store map it shows, and
 * on every check change rewrites the label, icon and background together. Selection state lives in
 * isSelected, which changes only through setChecked.
 */
package com.taldelix.aseller.my;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.Map;

public class TeammateDialogStoreItemView extends LinearLayout {
    private ImageView ivType;
    private TextView tvStoreName;

    private Map itemInfo;
    private boolean isSelected = false;

    /**
     * Only this constructor is public, so chips are created in code, as the presenter does.
     */
    public TeammateDialogStoreItemView(Context context) {
        this(context, null);
    }

    private TeammateDialogStoreItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private TeammateDialogStoreItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true this LinearLayout becomes the parent of the inflated row.
        inflater.inflate(R.layout.teammate_dialog_store_item, this, true);

        // Before the view is attached, getRootView() returns the view itself, so these lookups
        // find the chip's own children.
        ivType = (ImageView) getRootView().findViewById(R.id.iv_type);
        tvStoreName = (TextView) getRootView().findViewById(R.id.tv_page_title);
    }

    /**
     * Also sets the label, so itemInfo must be set before this runs; setItemInfo keeps that order.
     */
    private void setChecked(boolean isSelected) {
        this.isSelected = isSelected;
        tvStoreName.setText(ObjectUtil.getString(itemInfo, "label"));

        if (this.isSelected) {
            ivType.setImageResource(R.mipmap.circle_check_blue);
            getRootView().findViewById(R.id.item_view).setBackgroundResource(R.drawable.bg_selected);  // 선택된 스토어 항목 배경
        } else {
            ivType.setImageResource(R.mipmap.add_gray);
            getRootView().findViewById(R.id.item_view).setBackgroundResource(R.drawable.bg_dot_line);
        }
    }

    public boolean getChecked() {
        return isSelected;
    }

    /**
     * Flips the state, redraws the chip and returns the new value.
     */
    public boolean transSelect() {
        setChecked(!isSelected);
        return isSelected;
    }

    public Map getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(Map<String, Object> itemInfo, boolean isChecked) {
        this.itemInfo = itemInfo;
        setChecked(isChecked);
    }

    public String getItemId() {
        return ObjectUtil.getString(itemInfo, "id");
    }
}
