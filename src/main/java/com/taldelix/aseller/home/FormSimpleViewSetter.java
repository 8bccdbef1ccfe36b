/*
 * Binds nine form rows, numbered 0 to 8, each with a tappable container, a title, a value and an
 * optional sub-value, and keeps at most one of them highlighted as selected. A tap goes from the
 * row's click listener to onItemView, which ignores disabled rows, moves the highlight with
 * setSelectedIndex and then reports the current index to the OnSelectedListener. Selection is
 * tracked only by selectedIndex, and cancelSelected repaints the row it names with the plain
 * background before it changes, so the field must match the highlighted row. Rows 5 to 8 are
 * optional in the layout, while rows 0 to 4 must exist.
 */
package com.taldelix.aseller.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldelix.aseller.R;

public class FormSimpleViewSetter {
    /**
     * Row containers; findViewById returns null for an id the layout lacks, which the constructor
     * tolerates only for rows 5 to 8.
     */
    private ViewGroup vgItem0, vgItem1, vgItem2, vgItem3, vgItem4, vgItem5, vgItem6, vgItem7, vgItem8;

    private TextView tvItemTitle0, tvItemTitle1, tvItemTitle2, tvItemTitle3, tvItemTitle4, tvItemTitle5, tvItemTitle6, tvItemTitle7, tvItemTitle8;

    private TextView tvItemValue0, tvItemValue1, tvItemValue2, tvItemValue3, tvItemValue4, tvItemValue5, tvItemValue6, tvItemValue7, tvItemValue8;

    private TextView tvItemSubValue0, tvItemSubValue1, tvItemSubValue2, tvItemSubValue3, tvItemSubValue4, tvItemSubValue5, tvItemSubValue6, tvItemSubValue7, tvItemSubValue8;

    /**
     * True makes onItemView ignore taps on that row; set by disableItemN and cleared by
     * setupItemN.
     */
    private boolean disableTap0, disableTap1, disableTap2, disableTap3, disableTap4, disableTap5, disableTap6, disableTap7, disableTap8;
    /**
     * Starts at 0, the int default, and is -1 after clearSelected; values outside 0 to 8 highlight
     * no row.
     */
    private int selectedIndex;
    private OnSelectedListener onSelectedListener;

    public FormSimpleViewSetter(View view) {
        vgItem0 = (ViewGroup) view.findViewById(R.id.vg_item0);
        vgItem1 = (ViewGroup) view.findViewById(R.id.vg_item1);
        vgItem2 = (ViewGroup) view.findViewById(R.id.vg_item2);
        vgItem3 = (ViewGroup) view.findViewById(R.id.vg_item3);
        vgItem4 = (ViewGroup) view.findViewById(R.id.vg_item4);
        vgItem5 = (ViewGroup) view.findViewById(R.id.vg_item5);
        vgItem6 = (ViewGroup) view.findViewById(R.id.vg_item6);
        vgItem7 = (ViewGroup) view.findViewById(R.id.vg_item7);
        vgItem8 = (ViewGroup) view.findViewById(R.id.vg_item8);

        tvItemTitle0 = (TextView) view.findViewById(R.id.tv_item_title0);
        tvItemTitle1 = (TextView) view.findViewById(R.id.tv_item_title1);
        tvItemTitle2 = (TextView) view.findViewById(R.id.tv_item_title2);
        tvItemTitle3 = (TextView) view.findViewById(R.id.tv_item_title3);
        tvItemTitle4 = (TextView) view.findViewById(R.id.tv_item_title4);
        tvItemTitle5 = (TextView) view.findViewById(R.id.tv_item_title5);
        tvItemTitle6 = (TextView) view.findViewById(R.id.tv_item_title6);
        tvItemTitle7 = (TextView) view.findViewById(R.id.tv_item_title7);
        tvItemTitle8 = (TextView) view.findViewById(R.id.tv_item_title8);
        tvItemValue0 = (TextView) view.findViewById(R.id.tv_item_value0);
        tvItemValue1 = (TextView) view.findViewById(R.id.tv_item_value1);
        tvItemValue2 = (TextView) view.findViewById(R.id.tv_item_value2);
        tvItemValue3 = (TextView) view.findViewById(R.id.tv_item_value3);
        tvItemValue4 = (TextView) view.findViewById(R.id.tv_item_value4);
        tvItemValue5 = (TextView) view.findViewById(R.id.tv_item_value5);
        tvItemValue6 = (TextView) view.findViewById(R.id.tv_item_value6);
        tvItemValue7 = (TextView) view.findViewById(R.id.tv_item_value7);
        tvItemValue8 = (TextView) view.findViewById(R.id.tv_item_value8);

        tvItemSubValue0 = (TextView) view.findViewById(R.id.tv_item_sub_value0);
        tvItemSubValue1 = (TextView) view.findViewById(R.id.tv_item_sub_value1);
        tvItemSubValue2 = (TextView) view.findViewById(R.id.tv_item_sub_value2);
        tvItemSubValue3 = (TextView) view.findViewById(R.id.tv_item_sub_value3);
        tvItemSubValue4 = (TextView) view.findViewById(R.id.tv_item_sub_value4);
        tvItemSubValue5 = (TextView) view.findViewById(R.id.tv_item_sub_value5);
        tvItemSubValue6 = (TextView) view.findViewById(R.id.tv_item_sub_value6);
        tvItemSubValue7 = (TextView) view.findViewById(R.id.tv_item_sub_value7);
        tvItemSubValue8 = (TextView) view.findViewById(R.id.tv_item_sub_value8);

        // Every row shares onItemView, which tells rows apart by comparing the clicked view with
        // each container.
        vgItem0.setOnClickListener(view1 -> onItemView(view1));
        vgItem1.setOnClickListener(view1 -> onItemView(view1));
        vgItem2.setOnClickListener(view1 -> onItemView(view1));
        vgItem3.setOnClickListener(view1 -> onItemView(view1));
        vgItem4.setOnClickListener(view1 -> onItemView(view1));
        // Rows 5 to 8 get a listener only when the layout contains them.
        if (vgItem5 != null) vgItem5.setOnClickListener(view1 -> onItemView(view1));
        if (vgItem6 != null) vgItem6.setOnClickListener(view1 -> onItemView(view1));
        if (vgItem7 != null) vgItem7.setOnClickListener(view1 -> onItemView(view1));
        if (vgItem8 != null) vgItem8.setOnClickListener(view1 -> onItemView(view1));
    }

    private void onItemView(View view) {
        if (view == vgItem0) {
            // A disabled row returns here, before the listener call, so a tap on it is silent.
            if (disableTap0) return;
            setSelectedIndex(0);
        } else if (view == vgItem1) {
            if (disableTap1) return;
            setSelectedIndex(1);
        } else if (view == vgItem2) {
            if (disableTap2) return;
            setSelectedIndex(2);
        } else if (view == vgItem3) {
            if (disableTap3) return;
            setSelectedIndex(3);
        } else if (view == vgItem4) {
            if (disableTap4) return;
            setSelectedIndex(4);
        } else if (view == vgItem5) {
            if (disableTap5) return;
            setSelectedIndex(5);
        } else if (view == vgItem6) {
            if (disableTap6) return;
            setSelectedIndex(6);
        } else if (view == vgItem7) {
            if (disableTap7) return;
            setSelectedIndex(7);
        } else if (view == vgItem8) {
            if (disableTap8) return;
            setSelectedIndex(8);
        }

        // Runs even when the tapped row was already selected: setSelectedIndex returns early but
        // the listener still receives the same index. Example: with row 2 selected, tapping row 4
        // repaints row 2 plain, highlights row 4 and reports 4; tapping row 4 again just reports
        // 4.
        if (onSelectedListener != null) onSelectedListener.onSelected(selectedIndex);
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops notifications.
     */
    public void setOnSelectedListener(OnSelectedListener listener) {
        onSelectedListener = listener;
    }

    /**
     * May return -1 after clearSelected, or 0 before any selection with no row highlighted.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Does not check the disable flags, so code can select a row that taps cannot; for rows 5 to 8
     * the row must be present, or the background call fails on null.
     */
    public void setSelectedIndex(int index) {
        // Because the field starts at 0, the first call with 0 also returns here and leaves row 0
        // without the selected background until another index has been set.
        if (selectedIndex == index) return;

        // Must run before the assignment, since cancelSelected repaints the row named by the old
        // index.
        cancelSelected();
        selectedIndex = index;

        // An index outside 0 to 8, such as -1, matches no branch, so the old highlight is removed
        // and none is drawn.
        if (selectedIndex == 0) {
            vgItem0.setBackgroundResource(R.drawable.bg_form_selected);
        } else if (selectedIndex == 1) {
            vgItem1.setBackgroundResource(R.drawable.bg_form_selected);
        } else if (selectedIndex == 2) {
            vgItem2.setBackgroundResource(R.drawable.bg_form_selected);
        } else if (selectedIndex == 3) {
            vgItem3.setBackgroundResource(R.drawable.bg_form_selected);
        } else if (selectedIndex == 4) {
            vgItem4.setBackgroundResource(R.drawable.bg_form_selected);
        } else if (selectedIndex == 5) {
            vgItem5.setBackgroundResource(R.drawable.bg_form_selected);
        } else if (selectedIndex == 6) {
            vgItem6.setBackgroundResource(R.drawable.bg_form_selected);
        } else if (selectedIndex == 7) {
            vgItem7.setBackgroundResource(R.drawable.bg_form_selected);
        } else if (selectedIndex == 8) {
            vgItem8.setBackgroundResource(R.drawable.bg_form_selected);
        }
    }

    /**
     * Restores the plain background on the currently selected row only; for -1 or any other index
     * outside 0 to 8 it does nothing. It also overwrites the disabled background if a disabled row
     * was the selected one.
     */
    private void cancelSelected() {
        if (selectedIndex == 0) {
            vgItem0.setBackgroundResource(R.drawable.bg_rise_white05);
        } else if (selectedIndex == 1) {
            vgItem1.setBackgroundResource(R.drawable.bg_rise_white05);
        } else if (selectedIndex == 2) {
            vgItem2.setBackgroundResource(R.drawable.bg_rise_white05);
        } else if (selectedIndex == 3) {
            vgItem3.setBackgroundResource(R.drawable.bg_rise_white05);
        } else if (selectedIndex == 4) {
            vgItem4.setBackgroundResource(R.drawable.bg_rise_white05);
        } else if (selectedIndex == 5) {
            vgItem5.setBackgroundResource(R.drawable.bg_rise_white05);
        } else if (selectedIndex == 6) {
            vgItem6.setBackgroundResource(R.drawable.bg_rise_white05);
        } else if (selectedIndex == 7) {
            vgItem7.setBackgroundResource(R.drawable.bg_rise_white05);
        } else if (selectedIndex == 8) {
            vgItem8.setBackgroundResource(R.drawable.bg_rise_white05);
        }
    }

    /**
     * Setting -1 means the next setSelectedIndex call, for any row including 0, passes the repeat
     * check and draws the highlight.
     */
    public void clearSelected() {
        cancelSelected();
        selectedIndex = -1;
    }

    /**
     * Re-enables taps on row 0 but leaves its background as it is, so a row painted by
     * disableItem0 keeps that look until something repaints it.
     */
    public void setupItem0(String title, String value, String subValue) {
        disableTap0 = false;
        tvItemTitle0.setText(title);
        tvItemValue0.setText(value);
        // A null or empty sub-value hides the view with GONE, which also frees its space; any
        // other text shows it.
        if (subValue == null || subValue.length() == 0){
            tvItemSubValue0.setVisibility(View.GONE);
        } else {
            tvItemSubValue0.setText(subValue);
            tvItemSubValue0.setVisibility(View.VISIBLE);
        }
    }

    public void setupItem1(String title, String value, String subValue) {
        disableTap1 = false;
        tvItemTitle1.setText(title);
        tvItemValue1.setText(value);
        if (subValue == null || subValue.length() == 0){
            tvItemSubValue1.setVisibility(View.GONE);
        } else {
            tvItemSubValue1.setText(subValue);
            tvItemSubValue1.setVisibility(View.VISIBLE);
        }
    }

    public void setupItem2(String title, String value, String subValue) {
        disableTap2 = false;
        tvItemTitle2.setText(title);
        tvItemValue2.setText(value);
        if (subValue == null || subValue.length() == 0){
            tvItemSubValue2.setVisibility(View.GONE);
        } else {
            tvItemSubValue2.setText(subValue);
            tvItemSubValue2.setVisibility(View.VISIBLE);
        }
    }

    public void setupItem3(String title, String value, String subValue) {
        disableTap3 = false;
        tvItemTitle3.setText(title);
        tvItemValue3.setText(value);
        if (subValue == null || subValue.length() == 0){
            tvItemSubValue3.setVisibility(View.GONE);
        } else {
            tvItemSubValue3.setText(subValue);
            tvItemSubValue3.setVisibility(View.VISIBLE);
        }
    }

    public void setupItem4(String title, String value, String subValue) {
        disableTap4 = false;
        tvItemTitle4.setText(title);
        tvItemValue4.setText(value);
        if (subValue == null || subValue.length() == 0){
            tvItemSubValue4.setVisibility(View.GONE);
        } else {
            tvItemSubValue4.setText(subValue);
            tvItemSubValue4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rows 5 to 8 must exist in the layout before their setup or disable methods are called, since
     * their views are used without a null check.
     */
    public void setupItem5(String title, String value, String subValue) {
        disableTap5 = false;
        tvItemTitle5.setText(title);
        tvItemValue5.setText(value);
        if (subValue == null || subValue.length() == 0){
            tvItemSubValue5.setVisibility(View.GONE);
        } else {
            tvItemSubValue5.setText(subValue);
            tvItemSubValue5.setVisibility(View.VISIBLE);
        }
    }

    public void setupItem6(String title, String value, String subValue) {
        disableTap6 = false;
        tvItemTitle6.setText(title);
        tvItemValue6.setText(value);
        if (subValue == null || subValue.length() == 0){
            tvItemSubValue6.setVisibility(View.GONE);
        } else {
            tvItemSubValue6.setText(subValue);
            tvItemSubValue6.setVisibility(View.VISIBLE);
        }
    }

    public void setupItem7(String title, String value, String subValue) {
        disableTap7 = false;
        tvItemTitle7.setText(title);
        tvItemValue7.setText(value);
        if (subValue == null || subValue.length() == 0){
            tvItemSubValue7.setVisibility(View.GONE);
        } else {
            tvItemSubValue7.setText(subValue);
            tvItemSubValue7.setVisibility(View.VISIBLE);
        }
    }

    public void setupItem8(String title, String value, String subValue) {
        disableTap8 = false;
        tvItemTitle8.setText(title);
        tvItemValue8.setText(value);
        if (subValue == null || subValue.length() == 0){
            tvItemSubValue8.setVisibility(View.GONE);
        } else {
            tvItemSubValue8.setText(subValue);
            tvItemSubValue8.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Blocks taps on row 0 and paints the disabled background; selectedIndex is not changed, so
     * getSelectedIndex can still return this row.
     */
    public void disableItem0() {
        disableTap0 = true;
        vgItem0.setBackgroundResource(R.drawable.bg_rise_disable);
    }

    public void disableItem1() {
        disableTap1 = true;
        vgItem1.setBackgroundResource(R.drawable.bg_rise_disable);
    }

    public void disableItem2() {
        disableTap2 = true;
        vgItem2.setBackgroundResource(R.drawable.bg_rise_disable);
    }

    public void disableItem3() {
        disableTap3 = true;
        vgItem3.setBackgroundResource(R.drawable.bg_rise_disable);
    }

    public void disableItem4() {
        disableTap4 = true;
        vgItem4.setBackgroundResource(R.drawable.bg_rise_disable);
    }

    public void disableItem5() {
        disableTap5 = true;
        vgItem5.setBackgroundResource(R.drawable.bg_rise_disable);
    }

    public void disableItem6() {
        disableTap6 = true;
        vgItem6.setBackgroundResource(R.drawable.bg_rise_disable);
    }

    public void disableItem7() {
        disableTap7 = true;
        vgItem7.setBackgroundResource(R.drawable.bg_rise_disable);
    }

    public void disableItem8() {
        disableTap8 = true;
        vgItem8.setBackgroundResource(R.drawable.bg_rise_disable);
    }

    /**
     * Receives the selected index after each tap on an enabled row.
     */
    public interface OnSelectedListener {
        void onSelected(int index);
    }
}
