/*
 * Shows a list in a popup where exactly one item is marked as selected. newInstance fills the
 * fields and builds the rows. loadItemViews marks the row whose item equals selectedObject. A row
 * click records the tapped item in tmpObject: if an OnSubmitListener is set, its result decides
 * whether the pick becomes selectedObject; otherwise sureSelected commits it. The popup closes
 * after every click.
 */
package com.taldelix.aseller.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldelix.aseller.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 选择视图，单选模式
 */
public class PopupSingleSelectorView extends LinearLayout {
    private PopupWindow popWindow;

    private ViewGroup vgHeader;

    private ViewGroup vgContains;

    private TextView tvTitle;

    private String labelKey;

    private ArrayList<Object> dataList;

    private Object selectedObject;

    /**
     * Item of the last tapped row; it is only committed by sureSelected or by an accepting
     * listener.
     */
    private Object tmpObject;

    private OnSubmitListener submitListener;

    private Activity activity;

    public static PopupSingleSelectorView newInstance(Context context, String title, ArrayList<Object> list, String labelKey, int index){

        // A null or empty list selects nothing, and an index past the end falls back to the first
        // item, e.g. 3 items with index 5 picks item 0; a negative index makes get throw.
        return newInstance(context, title, list, labelKey, list==null || list.size()==0 ? null : list.get(list.size()<=index?0:index));
    }

    /**
     * Header is hidden for a null or empty title; rows are built here, so the view is ready before
     * it is shown.
     */
    public static PopupSingleSelectorView newInstance(Context context, String title, ArrayList<Object> list, String labelKey, Object obj){
        PopupSingleSelectorView selectorView = new PopupSingleSelectorView(context);
        selectorView.dataList = list;
        selectorView.labelKey = labelKey;
        selectorView.selectedObject = obj;
        if(title!=null && title.length()!=0) {
            selectorView.vgHeader.setVisibility(VISIBLE);
            selectorView.tvTitle.setText(title);
        }else{
            selectorView.vgHeader.setVisibility(GONE);
        }
        selectorView.loadItemViews();
        return selectorView;
    }

    /**
     * Inflates the layout, finds the header, list container and title, and wraps this view in a
     * focusable popup that closes on outside touches.
     */
    private PopupSingleSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater vi = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        vi.inflate(R.layout.popup_single_selector_view, this, true);

        vgHeader = (ViewGroup)getRootView().findViewById(R.id.vg_header);
        vgContains = (ViewGroup)getRootView().findViewById(R.id.vg_contains);
        tvTitle = (TextView)getRootView().findViewById(R.id.tv_title);

        popWindow = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置 PopupWindow 可获得焦点
        popWindow.setFocusable(true);
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.setOutsideTouchable(true);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only showOnScreenCenter sets activity, so only a centered show has its dimming
                // undone here.
                if(activity!=null) {
                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    params.alpha = 1.0f;
                    activity.getWindow().setAttributes(params);
                }
            }
        });
    }

    public PopupSingleSelectorView(Context context) {
        this(context, null);
    }

    private PopupSingleSelectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void onClick(View v) {
        tmpObject = v.getTag();
        if(submitListener!=null){
            // A listener returning false leaves the selection and rows as they were, yet the popup
            // still closes.
            if(submitListener.OnSubmitItem(tmpObject)) {
                selectedObject = tmpObject;
                loadItemViews();
            }
        }else {
            sureSelected();
        }
        popWindow.dismiss();
    }

    public void showAsDropDown(View v, int x, int y){
        popWindow.showAsDropDown(v, x, y);
    }

    public void showOnScreenCenter(Activity activity){
        this.activity = activity;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Dims the host window to half opacity while shown.
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);
        popWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0,0);
    }

    private void loadItemViews() {
        vgContains.removeAllViews();
        // A null list leaves the popup empty rather than failing.
        if(dataList==null) {
            return;
        }
        for(Object obj:dataList) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.selector_view_item, null, false);
            TextView tvItemTitle = itemView.findViewById(R.id.tv_item_title);
            ImageView ivChecked = itemView.findViewById(R.id.iv_checked);

            itemView.setTag(obj);

            if(labelKey!=null && labelKey.length()!=0){
                tvItemTitle.setText(ObjectUtil.getString((Map)obj,labelKey));
            }else{
                tvItemTitle.setText((String)obj);
            }

            // Matching uses equals, so every row equal to the selection is highlighted.
            if(selectedObject!=null && selectedObject.equals(obj)) {
                tvItemTitle.setTextColor(getContext().getColor(R.color.nav_blue));
                tvItemTitle.setTypeface(null, Typeface.BOLD);
                ivChecked.setVisibility(VISIBLE);
            }else{
                tvItemTitle.setTextColor(getContext().getColor(R.color.gray20));
                tvItemTitle.setTypeface(null, Typeface.NORMAL);
                ivChecked.setVisibility(INVISIBLE);
            }
            itemView.setOnClickListener(this::onClick);
            vgContains.addView(itemView);
        }
    }

    public void setSubmitListener(OnSubmitListener listener) {
        submitListener = listener;
    }

    public Object getSelectedObject() {
        return selectedObject;
    }

    public void setSelectedObject(Object obj){
        selectedObject = obj;
        loadItemViews();
    }

    public void setSelectedIndex(int index){
        // An index at or past the end is ignored, but a negative index passes the check and makes
        // get throw.
        if(dataList!=null && dataList.size()!=0 && dataList.size()>index){
            selectedObject = dataList.get(index);
            loadItemViews();
        }
    }

    public void setSelectedLast(){
        if(dataList!=null && dataList.size()!=0){
            selectedObject = dataList.get(dataList.size()-1);
            loadItemViews();
        }
    }

    public void setSelectedFirst(){
        if(dataList!=null && dataList.size()!=0){
            selectedObject = dataList.get(0);
            loadItemViews();
        }
    }

    public void sureSelected(){
        // Before any row has been tapped tmpObject is null, so this clears the selection.
        selectedObject = tmpObject;
        loadItemViews();
    }

    public interface OnSubmitListener {
         /**
          * Return true to accept the tapped item as the new selection.
          */
         boolean OnSubmitItem(Object obj);
    }
}
