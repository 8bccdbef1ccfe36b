/*
 * Shows up to ten tappable items (keyed 00 and 0 through 8) inside one inflated form view. Each
 * item has a title, a value, an optional sub-value and an up/down indicator with a percentage. The
 * constructor looks up every child view once; each setupItemN call stores that item's data in
 * itemInfoMap and paints it, and setupStyle picks the arrow icon, tint and background from the
 * rise and colorReversed values. A tap goes through onItemView, which skips disabled items, moves
 * the highlight with setSelectedIndex and reports the index to the listener. Selection changes
 * restyle items from the data held in itemInfoMap, so that map must be filled by setupItemN first.
 */
package com.taldelix.aseller.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taldelix.aseller.MainApplication;
import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no data of its own beyond view references, per-item info maps, tap-disable flags and the
 * current selection, all of which live as long as the form view passed to the constructor.
 */
public class FormViewSetter {
    /**
     * Receives the index of a tapped item: 100 for item 00, otherwise 0 to 8, matching the values
     * used by setSelectedIndex.
     */
    public interface OnSelectedListener {
        void onSelected(int selectedIndex);
    }

    /**
     * Root view used for all lookups and, in setupTitleOnClick4, as the source of Resources for
     * colors.
     */
    private View formView;
    /**
     * Tappable containers, one per item; their backgrounds show the selection border and the rise
     * or disabled state. Items 0 to 4 must exist in the layout, while 00 and 5 to 8 may be null.
     */
    private ViewGroup vgItem00;
    private ViewGroup vgItem0;
    private ViewGroup vgItem1;
    private ViewGroup vgItem2;
    private ViewGroup vgItem3;
    private ViewGroup vgItem4;
    private ViewGroup vgItem5;
    private ViewGroup vgItem6;
    private ViewGroup vgItem7;
    private ViewGroup vgItem8;

    /**
     * Title labels; only tvItemTitle4 also changes color, in setupTitleOnClick4.
     */
    private TextView tvItemTitle00;
    private TextView tvItemTitle0;
    private TextView tvItemTitle1;
    private TextView tvItemTitle2;
    private TextView tvItemTitle3;
    private TextView tvItemTitle4;
    private TextView tvItemTitle5;
    private TextView tvItemTitle6;
    private TextView tvItemTitle7;
    private TextView tvItemTitle8;

    /**
     * Main value labels, filled as given by setupItemN.
     */
    private TextView tvItemValue00;
    private TextView tvItemValue0;
    private TextView tvItemValue1;
    private TextView tvItemValue2;
    private TextView tvItemValue3;
    private TextView tvItemValue4;
    private TextView tvItemValue5;
    private TextView tvItemValue6;
    private TextView tvItemValue7;
    private TextView tvItemValue8;

    /**
     * Secondary value labels, hidden when setupItemN receives a null or empty sub-value.
     */
    private TextView tvItemSubValue00;
    private TextView tvItemSubValue0;
    private TextView tvItemSubValue1;
    private TextView tvItemSubValue2;
    private TextView tvItemSubValue3;
    private TextView tvItemSubValue4;
    private TextView tvItemSubValue5;
    private TextView tvItemSubValue6;
    private TextView tvItemSubValue7;
    private TextView tvItemSubValue8;

    /**
     * Wrappers around each item's arrow and percentage; hideAllCompared hides them and setupItemN
     * shows them again.
     */
    private ViewGroup vgItemRise00;
    private ViewGroup vgItemRise0;
    private ViewGroup vgItemRise1;
    private ViewGroup vgItemRise2;
    private ViewGroup vgItemRise3;
    private ViewGroup vgItemRise4;
    private ViewGroup vgItemRise5;
    private ViewGroup vgItemRise6;
    private ViewGroup vgItemRise7;
    private ViewGroup vgItemRise8;

    /**
     * Arrow icons that setupStyle swaps between the up and down images, tints, or hides.
     */
    private ImageView ivItemRise00;
    private ImageView ivItemRise0;
    private ImageView ivItemRise1;
    private ImageView ivItemRise2;
    private ImageView ivItemRise3;
    private ImageView ivItemRise4;
    private ImageView ivItemRise5;
    private ImageView ivItemRise6;
    private ImageView ivItemRise7;
    private ImageView ivItemRise8;

    /**
     * Percentage labels showing riseNum with a percent sign, or "--" when there is no figure.
     */
    private TextView tvItemRise00;
    private TextView tvItemRise0;
    private TextView tvItemRise1;
    private TextView tvItemRise2;
    private TextView tvItemRise3;
    private TextView tvItemRise4;
    private TextView tvItemRise5;
    private TextView tvItemRise6;
    private TextView tvItemRise7;
    private TextView tvItemRise8;

    /**
     * Title row and underline of item 4 only, used to show whether that title is clickable.
     */
    private ViewGroup vgItemTitle4;
    private View line4;

    private OnSelectedListener onSelectedListener;
    /**
     * Java's default leaves item 0 selected until something else is chosen; 100 means item 00, and
     * clearSelected sets -1. Each lookup helper treats any value other than 100 or 1 to 8,
     * including -1, as item 0.
     */
    private int selectedIndex;

    /**
     * Raw map from keys "item00", "item0" to "item8" to per-item maps holding title, value,
     * subValue, rise, riseNum and colorReversed ("1" or "0"). setSelectedIndex and clearSelected
     * read rise and colorReversed back from here to restyle an item.
     */
    private HashMap itemInfoMap = new HashMap();

    /**
     * Set by disableItemN and cleared only by setupItemN; while set, a tap on that item is ignored
     * and the listener is not called.
     */
    private boolean disableTap0;
    private boolean disableTap00;
    private boolean disableTap1;
    private boolean disableTap2;
    private boolean disableTap3;
    private boolean disableTap4;
    private boolean disableTap5;
    private boolean disableTap6;
    private boolean disableTap7;
    private boolean disableTap8;


    /**
     * All lookups run before any listener is attached, so later methods can assume the required
     * views are present. Clicks on every existing item go to the single handler onItemView, which
     * tells them apart by identity.
     */
    public FormViewSetter(View formView) {
        this.formView = formView;
        vgItem00 = formView.findViewById(R.id.vg_item00);
        vgItem0 = formView.findViewById(R.id.vg_item0);
        vgItem1 = formView.findViewById(R.id.vg_item1);
        vgItem2 = formView.findViewById(R.id.vg_item2);
        vgItem3 = formView.findViewById(R.id.vg_item3);
        vgItem4 = formView.findViewById(R.id.vg_item4);
        vgItem5 = formView.findViewById(R.id.vg_item5);
        vgItem6 = formView.findViewById(R.id.vg_item6);
        vgItem7 = formView.findViewById(R.id.vg_item7);
        vgItem8 = formView.findViewById(R.id.vg_item8);

        tvItemTitle00 = formView.findViewById(R.id.tv_item_title00);
        tvItemTitle0 = formView.findViewById(R.id.tv_item_title0);
        tvItemTitle1 = formView.findViewById(R.id.tv_item_title1);
        tvItemTitle2 = formView.findViewById(R.id.tv_item_title2);
        tvItemTitle3 = formView.findViewById(R.id.tv_item_title3);
        tvItemTitle4 = formView.findViewById(R.id.tv_item_title4);
        tvItemTitle5 = formView.findViewById(R.id.tv_item_title5);
        tvItemTitle6 = formView.findViewById(R.id.tv_item_title6);
        tvItemTitle7 = formView.findViewById(R.id.tv_item_title7);
        tvItemTitle8 = formView.findViewById(R.id.tv_item_title8);

        tvItemValue00 = formView.findViewById(R.id.tv_item_value00);
        tvItemValue0 = formView.findViewById(R.id.tv_item_value0);
        tvItemValue1 = formView.findViewById(R.id.tv_item_value1);
        tvItemValue2 = formView.findViewById(R.id.tv_item_value2);
        tvItemValue3 = formView.findViewById(R.id.tv_item_value3);
        tvItemValue4 = formView.findViewById(R.id.tv_item_value4);
        tvItemValue5 = formView.findViewById(R.id.tv_item_value5);
        tvItemValue6 = formView.findViewById(R.id.tv_item_value6);
        tvItemValue7 = formView.findViewById(R.id.tv_item_value7);
        tvItemValue8 = formView.findViewById(R.id.tv_item_value8);

        tvItemSubValue00 = formView.findViewById(R.id.tv_item_sub_value00);
        tvItemSubValue0 = formView.findViewById(R.id.tv_item_sub_value0);
        tvItemSubValue1 = formView.findViewById(R.id.tv_item_sub_value1);
        tvItemSubValue2 = formView.findViewById(R.id.tv_item_sub_value2);
        tvItemSubValue3 = formView.findViewById(R.id.tv_item_sub_value3);
        tvItemSubValue4 = formView.findViewById(R.id.tv_item_sub_value4);
        tvItemSubValue5 = formView.findViewById(R.id.tv_item_sub_value5);
        tvItemSubValue6 = formView.findViewById(R.id.tv_item_sub_value6);
        tvItemSubValue7 = formView.findViewById(R.id.tv_item_sub_value7);
        tvItemSubValue8 = formView.findViewById(R.id.tv_item_sub_value8);

        vgItemRise00 = formView.findViewById(R.id.vg_item_rise00);
        vgItemRise0 = formView.findViewById(R.id.vg_item_rise0);
        vgItemRise1 = formView.findViewById(R.id.vg_item_rise1);
        vgItemRise2 = formView.findViewById(R.id.vg_item_rise2);
        vgItemRise3 = formView.findViewById(R.id.vg_item_rise3);
        vgItemRise4 = formView.findViewById(R.id.vg_item_rise4);
        vgItemRise5 = formView.findViewById(R.id.vg_item_rise5);
        vgItemRise6 = formView.findViewById(R.id.vg_item_rise6);
        vgItemRise7 = formView.findViewById(R.id.vg_item_rise7);
        vgItemRise8 = formView.findViewById(R.id.vg_item_rise8);

        ivItemRise00 = formView.findViewById(R.id.iv_item_rise00);
        ivItemRise0 = formView.findViewById(R.id.iv_item_rise0);
        ivItemRise1 = formView.findViewById(R.id.iv_item_rise1);
        ivItemRise2 = formView.findViewById(R.id.iv_item_rise2);
        ivItemRise3 = formView.findViewById(R.id.iv_item_rise3);
        ivItemRise4 = formView.findViewById(R.id.iv_item_rise4);
        ivItemRise5 = formView.findViewById(R.id.iv_item_rise5);
        ivItemRise6 = formView.findViewById(R.id.iv_item_rise6);
        ivItemRise7 = formView.findViewById(R.id.iv_item_rise7);
        ivItemRise8 = formView.findViewById(R.id.iv_item_rise8);

        tvItemRise00 = formView.findViewById(R.id.tv_item_rise00);
        tvItemRise0 = formView.findViewById(R.id.tv_item_rise0);
        tvItemRise1 = formView.findViewById(R.id.tv_item_rise1);
        tvItemRise2 = formView.findViewById(R.id.tv_item_rise2);
        tvItemRise3 = formView.findViewById(R.id.tv_item_rise3);
        tvItemRise4 = formView.findViewById(R.id.tv_item_rise4);
        tvItemRise5 = formView.findViewById(R.id.tv_item_rise5);
        tvItemRise6 = formView.findViewById(R.id.tv_item_rise6);
        tvItemRise7 = formView.findViewById(R.id.tv_item_rise7);
        tvItemRise8 = formView.findViewById(R.id.tv_item_rise8);

        vgItemTitle4 = formView.findViewById(R.id.vg_item_title4);
        line4 = formView.findViewById(R.id.line4);

        // These five calls are unconditional, so the layout must contain vg_item0 to vg_item4 or
        // construction fails.
        vgItem0.setOnClickListener(this::onItemView);
        vgItem1.setOnClickListener(this::onItemView);
        vgItem2.setOnClickListener(this::onItemView);
        vgItem3.setOnClickListener(this::onItemView);
        vgItem4.setOnClickListener(this::onItemView);

        // 可選項目，佈局中可能不存在
        if (vgItem00 != null) {
            vgItem00.setOnClickListener(this::onItemView);
        }

        // 扩展選項
        if (vgItem5 != null) {
            vgItem5.setOnClickListener(this::onItemView);
        }

        if (vgItem6 != null) {
            vgItem6.setOnClickListener(this::onItemView);
        }

        if (vgItem7 != null) {
            vgItem7.setOnClickListener(this::onItemView);
        }


        if (vgItem8 != null) {
            vgItem8.setOnClickListener(this::onItemView);
        }
    }

    /**
     * Compares the clicked view against each container by reference and maps it to its index. A
     * disabled item returns early, so neither the highlight nor the listener changes.
     */
    private void onItemView(View view) {
        if (view == vgItem00) {
            if (disableTap00) {
                return;
            }
            // Item 00 uses index 100 rather than a negative number, keeping -1 free for the
            // cleared state.
            setSelectedIndex(100);
        } else if (view == vgItem0) {
            if (disableTap0) {
                return;
            }
            setSelectedIndex(0);
        } else if (view == vgItem1) {
            if (disableTap1) {
                return;
            }
            setSelectedIndex(1);
        } else if (view == vgItem2) {
            if (disableTap2) {
                return;
            }
            setSelectedIndex(2);
        } else if (view == vgItem3) {
            if (disableTap3) {
                return;
            }
            setSelectedIndex(3);
        } else if (view == vgItem4) {
            if (disableTap4) {
                return;
            }
            setSelectedIndex(4);
        // 擴展選項
        } else if (view == vgItem5) {
            if (disableTap5) {
                return;
            }
            setSelectedIndex(5);
        } else if (view == vgItem6) {
            if (disableTap6) {
                return;
            }
            setSelectedIndex(6);
        } else if (view == vgItem7) {
            if (disableTap7) {
                return;
            }
            setSelectedIndex(7);
        } else if (view == vgItem8) {
            if (disableTap8) {
                return;
            }
            setSelectedIndex(8);
        }

        // Runs whenever the tapped item is not disabled, even if it was already selected and
        // setSelectedIndex changed nothing, so the listener may receive the same index twice in a
        // row.
        if (onSelectedListener != null) {
            onSelectedListener.onSelected(selectedIndex);
        }
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * Returns -1 after clearSelected, otherwise 100 or 0 to 8.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Maps selectedIndex to its container; for example -1 or 0 both fall through to vgItem0.
     */
    private ViewGroup getCurrentSelectedItemView() {
        if (selectedIndex == 100) {
            return vgItem00;
        }
        if (selectedIndex == 1) {
            return vgItem1;
        }
        if (selectedIndex == 2) {
            return vgItem2;
        }
        if (selectedIndex == 3) {
            return vgItem3;
        }
        if (selectedIndex == 4) {
            return vgItem4;
        }
        if (selectedIndex == 5) {
            return vgItem5;
        }
        if (selectedIndex == 6) {
            return vgItem6;
        }
        if (selectedIndex == 7) {
            return vgItem7;
        }
        if (selectedIndex == 8) {
            return vgItem8;
        }
        return vgItem0;
    }

    /**
     * Same mapping as getCurrentSelectedItemView but for the arrow icon, so the two always name
     * the same item.
     */
    private ImageView getCurrentSelectedRiseIv() {
        if (selectedIndex == 100) {
            return ivItemRise00;
        }
        if (selectedIndex == 1) {
            return ivItemRise1;
        }
        if (selectedIndex == 2) {
            return ivItemRise2;
        }
        if (selectedIndex == 3) {
            return ivItemRise3;
        }
        if (selectedIndex == 4) {
            return ivItemRise4;
        }
        if (selectedIndex == 5) {
            return ivItemRise5;
        }
        if (selectedIndex == 6) {
            return ivItemRise6;
        }
        if (selectedIndex == 7) {
            return ivItemRise7;
        }
        if (selectedIndex == 8) {
            return ivItemRise8;
        }
        return ivItemRise0;
    }

    /**
     * Returns the stored info map for the selected item, looked up through ObjectUtil.getMap with
     * the item's key; -1 and 0 both resolve to "item0".
     */
    private Map getCurrentSelectedItemInfo() {
        if (selectedIndex == 100) {
            return ObjectUtil.getMap(itemInfoMap, "item00");
        }
        if (selectedIndex == 1) {
            return ObjectUtil.getMap(itemInfoMap, "item1");
        }
        if (selectedIndex == 2) {
            return ObjectUtil.getMap(itemInfoMap, "item2");
        }
        if (selectedIndex == 3) {
            return ObjectUtil.getMap(itemInfoMap, "item3");
        }
        if (selectedIndex == 4) {
            return ObjectUtil.getMap(itemInfoMap, "item4");
        }
        if (selectedIndex == 5) {
            return ObjectUtil.getMap(itemInfoMap, "item5");
        }
        if (selectedIndex == 6) {
            return ObjectUtil.getMap(itemInfoMap, "item6");
        }
        if (selectedIndex == 7) {
            return ObjectUtil.getMap(itemInfoMap, "item7");
        }
        if (selectedIndex == 8) {
            return ObjectUtil.getMap(itemInfoMap, "item8");
        }
        return ObjectUtil.getMap(itemInfoMap, "item0");
    }

    /**
     * Does nothing when the index is unchanged, so repeated taps on the highlighted item do not
     * restyle it.
     */
    public void setSelectedIndex(int selectedIndex) {
        if (this.selectedIndex != selectedIndex) {
            // The outgoing item must be restyled before the field changes, because all three
            // lookup helpers read this.selectedIndex; assigning first would un-highlight the new
            // item instead. colorReversed is stored as "1" or "0", so equals("1") turns it back
            // into a boolean.
            Map currentItem = getCurrentSelectedItemInfo();
            setupStyle(getCurrentSelectedItemView(), getCurrentSelectedRiseIv(), ObjectUtil.getString(currentItem, "rise"), false, ObjectUtil.getString(currentItem, "colorReversed").equals("1"));
            this.selectedIndex = selectedIndex;
            // The info map is fetched again after the assignment so the newly selected item is
            // styled with its own rise and colorReversed values. For example, moving from 0 to 3
            // repaints item 0 plain and item 3 with a border.
            currentItem = getCurrentSelectedItemInfo();
            setupStyle(getCurrentSelectedItemView(), getCurrentSelectedRiseIv(), ObjectUtil.getString(currentItem, "rise"), true, ObjectUtil.getString(currentItem, "colorReversed").equals("1"));
        }
    }

    /**
     * Removes the border from the highlighted item without choosing another, and does not notify
     * the listener.
     */
    public void clearSelected() {
        Map currentItem = getCurrentSelectedItemInfo();
        setupStyle(getCurrentSelectedItemView(), getCurrentSelectedRiseIv(), ObjectUtil.getString(currentItem, "rise"), false, ObjectUtil.getString(currentItem, "colorReversed").equals("1"));
        // With -1 every lookup resolves to item 0, so a later setSelectedIndex(n) first repaints
        // item 0 as unselected before highlighting n.
        this.selectedIndex = -1;
    }

    /**
     * Sets each item's stored rise to "0" and hides its indicator. A later setSelectedIndex or
     * clearSelected then paints these items with the neutral background instead of the green or
     * red one. Optional items that are absent from the layout are skipped.
     */
    public void hideAllCompared() {
        Map info;

        if (vgItem00 != null) {
            info = ObjectUtil.getMap(itemInfoMap, "item00");
            // Writing "0" into the stored info rather than only hiding views is what makes later
            // restyles fall into setupStyle's neutral branch.
            info.put("rise", "0");
            // The map is put back under its key, so the entry is present even when getMap returned
            // a map that was not already stored.
            itemInfoMap.put("item00", info);
            vgItemRise00.setVisibility(View.GONE);
            // Keeps the selection border on whichever item is highlighted, using the same neutral
            // drawables as setupStyle. This replaces any disabled background, but the disableTap
            // flags are left unchanged.
            vgItem00.setBackgroundResource(selectedIndex == 100 ? R.drawable.bg_rise_white05_border: R.drawable.bg_rise_white05);
        }

        info = ObjectUtil.getMap(itemInfoMap, "item0");
        info.put("rise", "0");
        itemInfoMap.put("item0", info);
        vgItemRise0.setVisibility(View.GONE);
        vgItem0.setBackgroundResource(selectedIndex == 0 ? R.drawable.bg_rise_white05_border: R.drawable.bg_rise_white05);

        info = ObjectUtil.getMap(itemInfoMap, "item1");
        info.put("rise", "0");
        itemInfoMap.put("item1", info);
        vgItemRise1.setVisibility(View.GONE);
        vgItem1.setBackgroundResource(selectedIndex == 1 ? R.drawable.bg_rise_white05_border: R.drawable.bg_rise_white05);

        info = ObjectUtil.getMap(itemInfoMap, "item2");
        info.put("rise", "0");
        itemInfoMap.put("item2", info);
        vgItemRise2.setVisibility(View.GONE);
        vgItem2.setBackgroundResource(selectedIndex == 2 ? R.drawable.bg_rise_white05_border: R.drawable.bg_rise_white05);

        info = ObjectUtil.getMap(itemInfoMap, "item3");
        info.put("rise", "0");
        itemInfoMap.put("item3", info);
        vgItemRise3.setVisibility(View.GONE);
        vgItem3.setBackgroundResource(selectedIndex == 3 ? R.drawable.bg_rise_white05_border: R.drawable.bg_rise_white05);

        info = ObjectUtil.getMap(itemInfoMap, "item4");
        info.put("rise", "0");
        itemInfoMap.put("item4", info);
        vgItemRise4.setVisibility(View.GONE);
        vgItem4.setBackgroundResource(selectedIndex == 4 ? R.drawable.bg_rise_white05_border: R.drawable.bg_rise_white05);

        // Items 5 to 8 are handled only when their container exists, matching how the constructor
        // attaches click listeners.
        if (vgItem5 != null) {
            info = ObjectUtil.getMap(itemInfoMap, "item5");
            info.put("rise", "0");
            itemInfoMap.put("item5", info);
            vgItemRise5.setVisibility(View.GONE);
            vgItem5.setBackgroundResource(selectedIndex == 5 ? R.drawable.bg_rise_white05_border: R.drawable.bg_rise_white05);
        }

        if (vgItem6 != null) {
            info = ObjectUtil.getMap(itemInfoMap, "item6");
            info.put("rise", "0");
            itemInfoMap.put("item6", info);
            vgItemRise6.setVisibility(View.GONE);
            vgItem6.setBackgroundResource(selectedIndex == 6 ? R.drawable.bg_rise_white05_border: R.drawable.bg_rise_white05);
        }

        if (vgItem7 != null) {
            info = ObjectUtil.getMap(itemInfoMap, "item7");
            info.put("rise", "0");
            itemInfoMap.put("item7", info);
            vgItemRise7.setVisibility(View.GONE);
            vgItem7.setBackgroundResource(selectedIndex == 7 ? R.drawable.bg_rise_white05_border: R.drawable.bg_rise_white05);
        }

        if (vgItem8 != null) {
            info = ObjectUtil.getMap(itemInfoMap, "item8");
            info.put("rise", "0");
            itemInfoMap.put("item8", info);
            vgItemRise8.setVisibility(View.GONE);
            vgItem8.setBackgroundResource(selectedIndex == 8 ? R.drawable.bg_rise_white05_border: R.drawable.bg_rise_white05);
        }
    }

    /**
     * Stores a fresh info map for item 00, re-enables its taps and paints it immediately. Like the
     * other setupItemN methods, this needs the item's views to exist, because vgItemRise00 and the
     * labels are used without null checks. rise is matched as "1" for up and "-1" for down, and
     * any other value shows no arrow.
     */
    public void setupItem00(String title, String value, String subValue, String rise, String riseNum, boolean colorReversed) {
        Map info = new HashMap();
        info.put("title", title);
        info.put("value", value);
        info.put("subValue", subValue);
        info.put("rise", rise);
        info.put("riseNum", riseNum);
        // Stored as a string so setSelectedIndex can read it back through ObjectUtil.getString and
        // compare it with "1".
        info.put("colorReversed", colorReversed ? "1" : "0");

        itemInfoMap.put("item00", info);

        // Supplying new data always re-enables tapping, and the setupStyle call below replaces the
        // disabled background.
        disableTap00 = false;

        // Undoes an earlier hideAllCompared for this item.
        vgItemRise00.setVisibility(View.VISIBLE);
        tvItemTitle00.setText(title);
        tvItemValue00.setText(value);

        // A null or empty sub-value hides the label instead of showing a blank line, so the item's
        // height depends on it.
        if (subValue == null || subValue.length() == 0) {
            tvItemSubValue00.setVisibility(View.GONE);
        } else {
            tvItemSubValue00.setText(subValue);
            tvItemSubValue00.setVisibility(View.VISIBLE);
        }

        // Null, empty or exactly "0" shows "--"; any other text gets a percent sign appended as
        // is. For example "2.5" shows "2.5%", while "0.00" shows "0.00%" because only the exact
        // string "0" is matched.
        tvItemRise00.setText(riseNum == null || riseNum.length() == 0 || riseNum.equals("0") ? "--" : riseNum + "%");
        // Shows the border only if this item is the current selection (index 100), so refreshing
        // data keeps the highlight in place.
        setupStyle(vgItem00, ivItemRise00, rise, selectedIndex == 100 ? true : false, colorReversed);
    }

    /**
     * Same as setupItem00, but for item 0, key "item0" and selection index 0. Item 0 is also the
     * item highlighted by default.
     */
    public void setupItem0(String title, String value, String subValue, String rise, String riseNum, boolean colorReversed) {
        Map info = new HashMap();
        info.put("title", title);
        info.put("value", value);
        info.put("subValue", subValue);
        info.put("rise", rise);
        info.put("riseNum", riseNum);
        info.put("colorReversed", colorReversed ? "1" : "0");

        itemInfoMap.put("item0", info);

        disableTap0 = false;

        vgItemRise0.setVisibility(View.VISIBLE);
        tvItemTitle0.setText(title);
        tvItemValue0.setText(value);

        if (subValue == null || subValue.length() == 0) {
            tvItemSubValue0.setVisibility(View.GONE);
        } else {
            tvItemSubValue0.setText(subValue);
            tvItemSubValue0.setVisibility(View.VISIBLE);
        }

        tvItemRise0.setText(riseNum == null || riseNum.length() == 0 || riseNum.equals("0") ? "--" : riseNum + "%");
        setupStyle(vgItem0, ivItemRise0, rise, selectedIndex == 0 ? true : false, colorReversed);
    }

    /**
     * Same as setupItem00, but for item 1, key "item1" and selection index 1.
     */
    public void setupItem1(String title, String value, String subValue, String rise, String riseNum, boolean colorReversed) {
        Map info = new HashMap();
        info.put("title", title);
        info.put("value", value);
        info.put("subValue", subValue);
        info.put("rise", rise);
        info.put("riseNum", riseNum);
        info.put("colorReversed", colorReversed ? "1" : "0");

        itemInfoMap.put("item1", info);

        disableTap1 = false;

        vgItemRise1.setVisibility(View.VISIBLE);
        tvItemTitle1.setText(title);
        tvItemValue1.setText(value);

        if (subValue == null || subValue.length() == 0) {
            tvItemSubValue1.setVisibility(View.GONE);
        } else {
            tvItemSubValue1.setText(subValue);
            tvItemSubValue1.setVisibility(View.VISIBLE);
        }

        tvItemRise1.setText(riseNum == null || riseNum.length() == 0 || riseNum.equals("0") ? "--" : riseNum + "%");
        setupStyle(vgItem1, ivItemRise1, rise, selectedIndex == 1, colorReversed);
    }

    /**
     * Same as setupItem00, but for item 2, key "item2" and selection index 2.
     */
    public void setupItem2(String title, String value, String subValue, String rise, String riseNum, boolean colorReversed) {
        Map info = new HashMap();
        info.put("title", title);
        info.put("value", value);
        info.put("subValue", subValue);
        info.put("rise", rise);
        info.put("riseNum", riseNum);
        info.put("colorReversed", colorReversed ? "1" : "0");

        itemInfoMap.put("item2", info);

        disableTap2 = false;

        vgItemRise2.setVisibility(View.VISIBLE);
        tvItemTitle2.setText(title);
        tvItemValue2.setText(value);

        if (subValue == null || subValue.length() == 0) {
            tvItemSubValue2.setVisibility(View.GONE);
        } else {
            tvItemSubValue2.setText(subValue);
            tvItemSubValue2.setVisibility(View.VISIBLE);
        }

        tvItemRise2.setText(riseNum == null || riseNum.length() == 0 || riseNum.equals("0") ? "--" : riseNum + "%");
        setupStyle(vgItem2, ivItemRise2, rise, selectedIndex == 2 ? true : false, colorReversed);
    }

    /**
     * Same as setupItem00, but for item 3, key "item3" and selection index 3.
     */
    public void setupItem3(String title, String value, String subValue, String rise, String riseNum, boolean colorReversed) {
        Map info = new HashMap();
        info.put("title", title);
        info.put("value", value);
        info.put("subValue", subValue);
        info.put("rise", rise);
        info.put("riseNum", riseNum);
        info.put("colorReversed", colorReversed ? "1" : "0");

        itemInfoMap.put("item3", info);

        disableTap3 = false;

        vgItemRise3.setVisibility(View.VISIBLE);
        tvItemTitle3.setText(title);
        tvItemValue3.setText(value);

        if (subValue == null || subValue.length() == 0) {
            tvItemSubValue3.setVisibility(View.GONE);
        } else {
            tvItemSubValue3.setText(subValue);
            tvItemSubValue3.setVisibility(View.VISIBLE);
        }

        tvItemRise3.setText(riseNum == null || riseNum.length() == 0 || riseNum.equals("0") ? "--" : riseNum + "%");
        setupStyle(vgItem3, ivItemRise3, rise, selectedIndex == 3 ? true : false, colorReversed);
    }

    /**
     * Same as setupItem00, but for item 4, key "item4" and selection index 4. Its title row can
     * also be made clickable through setupTitleOnClick4.
     */
    public void setupItem4(String title, String value, String subValue, String rise, String riseNum, boolean colorReversed) {
        Map info = new HashMap();
        info.put("title", title);
        info.put("value", value);
        info.put("subValue", subValue);
        info.put("rise", rise);
        info.put("riseNum", riseNum);
        info.put("colorReversed", colorReversed ? "1" : "0");

        itemInfoMap.put("item4", info);

        disableTap4 = false;

        vgItemRise4.setVisibility(View.VISIBLE);
        tvItemTitle4.setText(title);
        tvItemValue4.setText(value);

        if (subValue == null || subValue.length() == 0) {
            tvItemSubValue4.setVisibility(View.GONE);
        } else {
            tvItemSubValue4.setText(subValue);
            tvItemSubValue4.setVisibility(View.VISIBLE);
        }

        tvItemRise4.setText(riseNum == null || riseNum.length() == 0 || riseNum.equals("0") ? "--" : riseNum + "%");
        setupStyle(vgItem4, ivItemRise4, rise, selectedIndex == 4 ? true : false, colorReversed);
    }

    /**
     * Same as setupItem00, but for item 5. Although vgItem5 is optional in the layout, this method
     * uses its views without checks, so it may only be called when they exist.
     */
    public void setupItem5(String title, String value, String subValue, String rise, String riseNum, boolean colorReversed) {
        Map info = new HashMap();
        info.put("title", title);
        info.put("value", value);
        info.put("subValue", subValue);
        info.put("rise", rise);
        info.put("riseNum", riseNum);
        info.put("colorReversed", colorReversed ? "1" : "0");

        itemInfoMap.put("item5", info);

        disableTap5 = false;

        vgItemRise5.setVisibility(View.VISIBLE);
        tvItemTitle5.setText(title);
        tvItemValue5.setText(value);

        if (subValue == null || subValue.length() == 0) {
            tvItemSubValue5.setVisibility(View.GONE);
        } else {
            tvItemSubValue5.setText(subValue);
            tvItemSubValue5.setVisibility(View.VISIBLE);
        }

        tvItemRise5.setText(riseNum == null || riseNum.length() == 0 || riseNum.equals("0") ? "--" : riseNum + "%");
        setupStyle(vgItem5, ivItemRise5, rise, selectedIndex == 5 ? true : false, colorReversed);
    }

    /**
     * Same as setupItem5, but for item 6, key "item6" and selection index 6.
     */
    public void setupItem6(String title, String value, String subValue, String rise, String riseNum, boolean colorReversed) {
        Map info = new HashMap();
        info.put("title", title);
        info.put("value", value);
        info.put("subValue", subValue);
        info.put("rise", rise);
        info.put("riseNum", riseNum);
        info.put("colorReversed", colorReversed ? "1" : "0");

        itemInfoMap.put("item6", info);

        disableTap6 = false;

        vgItemRise6.setVisibility(View.VISIBLE);
        tvItemTitle6.setText(title);
        tvItemValue6.setText(value);

        if (subValue == null || subValue.length() == 0) {
            tvItemSubValue6.setVisibility(View.GONE);
        } else {
            tvItemSubValue6.setText(subValue);
            tvItemSubValue6.setVisibility(View.VISIBLE);
        }

        tvItemRise6.setText(riseNum == null || riseNum.length() == 0 || riseNum.equals("0") ? "--" : riseNum + "%");
        setupStyle(vgItem6, ivItemRise6, rise, selectedIndex == 6 ? true : false, colorReversed);
    }

    /**
     * Same as setupItem5, but for item 7, key "item7" and selection index 7.
     */
    public void setupItem7(String title, String value, String subValue, String rise, String riseNum, boolean colorReversed) {
        Map info = new HashMap();
        info.put("title", title);
        info.put("value", value);
        info.put("subValue", subValue);
        info.put("rise", rise);
        info.put("riseNum", riseNum);
        info.put("colorReversed", colorReversed ? "1" : "0");

        itemInfoMap.put("item7", info);

        disableTap7 = false;

        vgItemRise7.setVisibility(View.VISIBLE);
        tvItemTitle7.setText(title);
        tvItemValue7.setText(value);

        if (subValue == null || subValue.length() == 0) {
            tvItemSubValue7.setVisibility(View.GONE);
        } else {
            tvItemSubValue7.setText(subValue);
            tvItemSubValue7.setVisibility(View.VISIBLE);
        }

        tvItemRise7.setText(riseNum == null || riseNum.length() == 0 || riseNum.equals("0") ? "--" : riseNum + "%");
        setupStyle(vgItem7, ivItemRise7, rise, selectedIndex == 7 ? true : false, colorReversed);
    }

    /**
     * Same as setupItem5, but for item 8, key "item8" and selection index 8.
     */
    public void setupItem8(String title, String value, String subValue, String rise, String riseNum, boolean colorReversed) {
        Map info = new HashMap();
        info.put("title", title);
        info.put("value", value);
        info.put("subValue", subValue);
        info.put("rise", rise);
        info.put("riseNum", riseNum);
        info.put("colorReversed", colorReversed ? "1" : "0");

        itemInfoMap.put("item8", info);

        disableTap8 = false;

        vgItemRise8.setVisibility(View.VISIBLE);
        tvItemTitle8.setText(title);
        tvItemValue8.setText(value);

        if (subValue == null || subValue.length() == 0) {
            tvItemSubValue8.setVisibility(View.GONE);
        } else {
            tvItemSubValue8.setText(subValue);
            tvItemSubValue8.setVisibility(View.VISIBLE);
        }

        tvItemRise8.setText(riseNum == null || riseNum.length() == 0 || riseNum.equals("0") ? "--" : riseNum + "%");
        setupStyle(vgItem8, ivItemRise8, rise, selectedIndex == 8 ? true : false, colorReversed);
    }

    /**
     * Paints one item from its rise direction, whether it is selected and whether colors are
     * reversed. It is the one place that picks these drawables, apart from hideAllCompared's
     * neutral case and the disable methods.
     */
    private void setupStyle(View itemView, ImageView riseIv, String rise, boolean selected, boolean colorReversed) {
        // Selection changes only the border variant of a drawable; the direction chooses green or
        // red. For example, rise "1" with selected true gives bg_rise_green_border.
        int upRiseBG = selected ? R.drawable.bg_rise_green_border: R.drawable.bg_rise_green;
        int downRiseBG = selected ? R.drawable.bg_rise_red_border: R.drawable.bg_rise_red;

        // Colors are resolved through the application context, so they do not depend on formView's
        // context.
        int upRiseColor = ContextCompat.getColor(MainApplication.getContext(), R.color.rise_arrow_up_color);
        int downRiseColor = ContextCompat.getColor(MainApplication.getContext(), R.color.rise_arrow_down_color);

        // Reversal swaps both the background and the arrow tint, so with rise "1" and selected
        // false an up move shows bg_rise_red with the down color while keeping the up icon.
        if (colorReversed) {
            upRiseBG = selected ? R.drawable.bg_rise_red_border: R.drawable.bg_rise_red;
            downRiseBG = selected ? R.drawable.bg_rise_green_border: R.drawable.bg_rise_green;

            downRiseColor = ContextCompat.getColor(MainApplication.getContext(), R.color.rise_arrow_up_color);
            upRiseColor = ContextCompat.getColor(MainApplication.getContext(), R.color.rise_arrow_down_color);
        }

        // Only the exact strings "-1" and "1" show an arrow; for example "0", "", or "+1" all fall
        // to the neutral branch.
        if (rise.equals("-1")) {
            riseIv.setVisibility(View.VISIBLE);
            riseIv.setImageResource(R.mipmap.down_white);
            riseIv.setColorFilter(downRiseColor);
            itemView.setBackgroundResource(downRiseBG);
        } else if (rise.equals("1")) {
            riseIv.setVisibility(View.VISIBLE);
            riseIv.setImageResource(R.mipmap.up_white);
            riseIv.setColorFilter(upRiseColor);
            itemView.setBackgroundResource(upRiseBG);
        } else {
            // The neutral case hides the icon rather than clearing it, so the previous image and
            // tint stay set on the view but are not shown.
            riseIv.setVisibility(View.GONE);
            itemView.setBackgroundResource(selected ? R.drawable.bg_rise_white05_border: R.drawable.bg_rise_white05);
        }
    }

    /**
     * Uses vgItem00 without a null check, so it may only be called when the layout contains item
     * 00. GONE removes the item from layout instead of leaving an empty gap.
     */
    public void setItem00Visibility(boolean visible) {
        vgItem00.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Toggles whether item 4's title row acts as a link. Passing null restores the gray title,
     * hides the underline and removes the click handler, while a listener turns the title nav_blue
     * and shows line4.
     */
    public void setupTitleOnClick4(View.OnClickListener onClickListener) {
        if (onClickListener == null) {
            tvItemTitle4.setTextColor(formView.getResources().getColor(R.color.gray30, null));
            line4.setVisibility(View.GONE);
            vgItemTitle4.setOnClickListener(null);
        } else {
            tvItemTitle4.setTextColor(formView.getResources().getColor(R.color.nav_blue, null));
            line4.setVisibility(View.VISIBLE);
            vgItemTitle4.setOnClickListener(onClickListener);
        }

    }

    /**
     * Blocks taps on item 0 and greys its background. It does not clear the selection, so if item
     * 0 is highlighted, getSelectedIndex still returns 0. A later setSelectedIndex or
     * hideAllCompared repaints the background, although the tap stays blocked until setupItem0
     * runs.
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

    /**
     * Uses vgItem5 without a null check, so it may only be called when the layout contains item 5;
     * the same holds for items 6 to 8 and item 00 below.
     */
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
     * Blocks taps on item 00 (selection index 100) and greys it, with the same rules as the other
     * disableItemN methods.
     */
    public void disableItem00() {
        disableTap00 = true;

        vgItem00.setBackgroundResource(R.drawable.bg_rise_disable);
    }
}
