/*
 * Shows a list of items in a popup and lets the user pick one item or several. Picks are staged in
 * tmpList while the popup is open and are copied into selectedList only on submit. setDataList
 * configures the items, label key and mode. showAsDropDown or showOnScreenCenter seed tmpList from
 * selectedList and rebuild the rows, and each row click goes through onClick. submitSelect commits
 * the staged picks, closes the popup, then calls the run hook and the submit listener in that
 * order.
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
 * 弹出视图，单/多选模式
 */
public class PopupMultipleSelectorView extends LinearLayout {
    private PopupWindow popWindow;

    private ViewGroup vgHeader;

    private ViewGroup vgContains;

    private TextView tvTitle;

    private TextView tvSubmit;

    /**
     * When non-empty, every item is cast to Map and its label is read under this key; otherwise
     * every item is cast to String and shown as is.
     */
    private String labelKey;

    private ArrayList<Object> dataList;

    /**
     * Committed selection; setDataList and setSelectedDataList store the list reference they
     * receive, so this can be the caller's own list.
     */
    private ArrayList<Object> selectedList;

    /**
     * Working selection while the popup is open, kept in click order; that order is what
     * choiceStyle 2 shows as numbers.
     */
    private ArrayList<Object> tmpList;

    private PopupMultipleSelectorViewListener submitListener;

    /**
     * 0 means single choice that submits on the first tap with the submit button hidden; any other
     * value means multi-select, and 2 also numbers the picks.
     */
    private int choiceStyle = 0;

    private Runnable compileListener;

    private Activity activity;

    /**
     * An item can only be deselected while more than min items are picked, so with min 1 and one
     * pick the last pick cannot be removed.
     */
    private int min = 1;

    /**
     * Zero or negative means no limit; when full, a new pick evicts the oldest, e.g. max 2 with
     * [A,B] then tapping C gives [B,C].
     */
    private int max = -1;

    public interface PopupMultipleSelectorViewListener {
        /**
         * Default no-op; it receives selectedList itself, not a copy.
         */
        default void onSubmit(ArrayList<Object> list) {
        }
    }

    /**
     * Inflates the layout into this view, then wraps this view in a focusable popup that closes on
     * outside touches.
     */
    private PopupMultipleSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        selectedList = new ArrayList<>();
        tmpList = new ArrayList<>();

        LayoutInflater vi = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        vi.inflate(R.layout.selector_view, this, true);

        vgHeader = (ViewGroup)getRootView().findViewById(R.id.vg_header);
        vgContains = (ViewGroup)getRootView().findViewById(R.id.vg_contains);
        tvTitle = (TextView)getRootView().findViewById(R.id.tv_title);
        tvSubmit = (TextView)getRootView().findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(this::onClick);

        popWindow = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置 PopupWindow 可获得焦点
        popWindow.setFocusable(true);
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.setOutsideTouchable(true);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // activity is only set by showOnScreenCenter, so the window alpha is only restored
                // after a centered show.
                if(activity!=null) {
                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    params.alpha = 1.0f;
                    activity.getWindow().setAttributes(params);
                }
            }
        });
    }

    public PopupMultipleSelectorView(Context context) {
        this(context, null);
    }

    private PopupMultipleSelectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void onClick(View v) {
        if(v==tvSubmit){
            submitSelect();
        }

        // Single mode replaces the staged pick with the tapped row's item, redraws, and submits at
        // once.
        if(choiceStyle==0){
            tmpList.clear();
            tmpList.add(v.getTag());
            loadItemViews();
            submitSelect();
        }else {
            Object obj = v.getTag();
            // A tap on a picked item removes it only above the min floor; a tap on a new item
            // appends it, first evicting the oldest when max is reached.
            if(tmpList.contains(obj)){
                if(tmpList.size()>min)
                    tmpList.remove(obj);
            }else{
                if(max>0 && tmpList.size()>=max)
                    tmpList.remove(0);
                tmpList.add(obj);
            }
            loadItemViews();
        }
    }

    /**
     * The copy happens before dismiss and both listeners, so all of them see the committed list.
     */
    private void submitSelect() {
        selectedList.clear();
        selectedList.addAll(tmpList);
        popWindow.dismiss();

        if(compileListener!=null){
            compileListener.run();
        }
        if(submitListener!=null) {
            submitListener.onSubmit(selectedList);
        }
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setDataList(String title, ArrayList<Object> list, String labelKey, int choiceStyle) {
        // Single mode preselects the first item; other modes start with nothing picked.
        if(choiceStyle==0){
            setDataList(title, list, labelKey, choiceStyle, new int[]{0});
        }else{
            setDataList(title, list, labelKey, choiceStyle, new int[]{});
        }
    }

    public void setDataList(String title, ArrayList<Object> list, String labelKey, int choiceStyle, int[] selectedIndex) {
        selectedList.clear();
        // Indices are mapped to items in order; an index outside the list makes ArrayList.get
        // throw.
        if(list.size()!=0 && selectedIndex.length!=0) {
            for (int idx : selectedIndex) {
                    selectedList.add(list.get(idx));
            }
        }
        setDataList(title, list, labelKey, choiceStyle, selectedList);
    }

    /**
     * Stores references and mode only; rows are not built here but on the next show.
     */
    public void setDataList(String title, ArrayList<Object> list, String labelKey, int choiceStyle, ArrayList<Object> selectedList) {
        dataList = list;
        this.labelKey = labelKey;
        this.choiceStyle = choiceStyle;
        this.selectedList = selectedList;
        // A null title keeps the title already shown.
        if(title!=null) {
            tvTitle.setText(title);
        }

        if(choiceStyle==0){
            tvSubmit.setVisibility(GONE);
        }else{
            tvSubmit.setVisibility(View.VISIBLE);
        }
    }

    public void showAsDropDown(View v, int x, int y){
        // Restarting from the committed list means picks abandoned by closing the popup without
        // submit are dropped.
        tmpList.clear();
        tmpList.addAll(selectedList);
        loadItemViews();
        popWindow.showAsDropDown(v, x, y);
    }

    /**
     * Dims the host window to half opacity while shown; the dismiss listener sets it back to fully
     * opaque.
     */
    public void showOnScreenCenter(Activity activity){
        this.activity = activity;

        tmpList.clear();
        tmpList.addAll(selectedList);
        loadItemViews();

        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);
        popWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0,0);
    }

    /**
     * Rebuilds every row from dataList, which must already have been set because there is no null
     * check. Each row's tag is its data item, which onClick reads back; membership uses equals.
     */
    private void loadItemViews() {
        vgContains.removeAllViews();
        for(Object obj:dataList) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.selector_view_item, null, false);
            TextView tvItemTitle = itemView.findViewById(R.id.tv_item_title);
            ImageView ivChecked = itemView.findViewById(R.id.iv_checked);
            RoundTextView rtvItemNumber = itemView.findViewById(R.id.rtv_item_number);

            itemView.setTag(obj);

            if(labelKey!=null && labelKey.length()!=0){
                tvItemTitle.setText(ObjectUtil.getString((Map)obj,labelKey));
            }else{
                tvItemTitle.setText((String)obj);
            }

            if(tmpList.contains(obj)) {
                tvItemTitle.setTextColor(getContext().getColor(R.color.nav_blue));
                tvItemTitle.setTypeface(null, Typeface.BOLD);
                ivChecked.setVisibility(VISIBLE);
                // choiceStyle 为 2 时显示选中顺序
                if(choiceStyle==2){
                    // Shows the 1-based click position, e.g. tmpList [C,A] shows 2 on row A.
                    rtvItemNumber.setText(""+(tmpList.indexOf(obj)+1));
                    rtvItemNumber.setVisibility(VISIBLE);
                }else{
                    rtvItemNumber.setVisibility(INVISIBLE);
                }
            }else{
                tvItemTitle.setTextColor(getContext().getColor(R.color.gray20));
                tvItemTitle.setTypeface(null, Typeface.NORMAL);
                ivChecked.setVisibility(INVISIBLE);
                rtvItemNumber.setVisibility(INVISIBLE);
            }
            itemView.setOnClickListener(this::onClick);
            vgContains.addView(itemView);
        }
    }

    public void setCompileListener(Runnable compileListener) {
        this.compileListener = compileListener;
    }

    public void setSubmitListener(PopupMultipleSelectorViewListener listener) {
        submitListener = listener;
    }

    /**
     * Returns the live list, so later submits change what the caller holds.
     */
    public ArrayList<Object> getSelectedDataList() {
        return selectedList;
    }

    /**
     * Unlike setDataList, this redraws the rows at once with the new list as the staged selection.
     */
    public void setSelectedDataList(ArrayList<Object> list){
        selectedList = list;
        tmpList.clear();
        tmpList.addAll(list);
        loadItemViews();
    }
}
