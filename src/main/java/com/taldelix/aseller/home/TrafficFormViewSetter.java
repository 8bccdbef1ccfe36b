/*
 * Binds a traffic form of four tappable tiles to a root view. The constructor looks up the tiles
 * and their value fields, and setTrafficInfo fills the values from a metrics map. A tap on a tile
 * moves the highlight and reports the tile's index to an optional OnSelectedListener.
 * selectedIndex is the state shared by taps, setSelectedIndex and getSelectedIndex.
 */
package com.taldelix.aseller.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.Map;

public class TrafficFormViewSetter {
    public interface OnSelectedListener {
        void onSelected(int index);
    }
    private OnSelectedListener onSelectedListener;
    public void setOnSelectedListener(OnSelectedListener listener) {
        onSelectedListener = listener;
    }

    private ViewGroup vgItem1, vgItem2, vgItem3, vgItem4;
    private TextView tvValue1, tvValue1_1, tvValue1_2;
    private TextView tvValue2, tvValue2_1, tvValue2_2;
    private TextView tvValue3, tvValue4;
    private Map trafficInfo;

    public TrafficFormViewSetter(View view) {
        vgItem1 = view.findViewById(R.id.vg_item1);
        vgItem2 = view.findViewById(R.id.vg_item2);
        vgItem3 = view.findViewById(R.id.vg_item3);
        vgItem4 = view.findViewById(R.id.vg_item4);

        tvValue1 = view.findViewById(R.id.tv_value1);
        tvValue1_1 = view.findViewById(R.id.tv_value1_1);
        tvValue1_2 = view.findViewById(R.id.tv_value1_2);
        tvValue2 = view.findViewById(R.id.tv_value2);
        tvValue2_1 = view.findViewById(R.id.tv_value2_1);
        tvValue2_2 = view.findViewById(R.id.tv_value2_2);
        tvValue3 = view.findViewById(R.id.tv_value3);
        tvValue4 = view.findViewById(R.id.tv_value4);

        vgItem1.setOnClickListener(this::onItemView);
        vgItem2.setOnClickListener(this::onItemView);
        vgItem3.setOnClickListener(this::onItemView);
        vgItem4.setOnClickListener(this::onItemView);
    }

    /**
     * Maps the tapped tile to an index from 0 to 3; the listener is told even when that tile was
     * already selected, since the call sits outside the change check.
     */
    private void onItemView(View view) {
        if (view == vgItem1) {
            setSelectedIndex(0);
        } else if (view == vgItem2) {
            setSelectedIndex(1);
        } else if (view == vgItem3) {
            setSelectedIndex(2);
        } else if (view == vgItem4) {
            setSelectedIndex(3);
        }
        if (onSelectedListener != null) onSelectedListener.onSelected(selectedIndex);
    }

    /**
     * Starts at 0 with no background set by code, so the first highlight comes from the layout
     * until the index changes.
     */
    private int selectedIndex;
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int position) {
        // Backgrounds repaint only on a change, so passing the current index does nothing; a
        // change repaints all four tiles, and only the tile matching the index gets the selected
        // drawable.
        if (selectedIndex != position) {
            selectedIndex = position;

            vgItem1.setBackgroundResource(
                    selectedIndex == 0 ? R.drawable.bg_form_selected : R.drawable.bg_rise_white05);
            vgItem2.setBackgroundResource(
                    selectedIndex == 1 ? R.drawable.bg_form_selected : R.drawable.bg_rise_white05);
            vgItem3.setBackgroundResource(
                    selectedIndex == 2 ? R.drawable.bg_form_selected : R.drawable.bg_rise_white05);
            vgItem4.setBackgroundResource(
                    selectedIndex == 3 ? R.drawable.bg_form_selected : R.drawable.bg_rise_white05);
        }
    }

    public void setTrafficInfo(Map data) {
        trafficInfo = data;

        // The six count fields go through getIntString, while the buy box and conversion values
        // are shown as stored with "%" appended, e.g. "3.5" becomes "3.5%".
        String value = ObjectUtil.getIntString(data, "sessions");
        tvValue1.setText(value);

        value = ObjectUtil.getIntString(data, "browserSessions");
        tvValue1_1.setText(value);

        value = ObjectUtil.getIntString(data, "mobileAppSessions");
        tvValue1_2.setText(value);

        value = ObjectUtil.getIntString(data, "pageViews");
        tvValue2.setText(value);

        value = ObjectUtil.getIntString(data, "browserPageViews");
        tvValue2_1.setText(value);

        value = ObjectUtil.getIntString(data, "mobileAppPageViews");
        tvValue2_2.setText(value);

        value = ObjectUtil.getString(data, "buyBoxPercentage") + "%";
        tvValue3.setText(value);

        value = ObjectUtil.getString(data, "conversion") + "%";
        tvValue4.setText(value);
    }
}
