/*
 * A selectable store card that shows one store's label and its sales, units and availability
 * figures, read from string-keyed maps. The constructor inflates the layout and caches its child
 * views. Callers then fill the card through setItemInfo or setDataInfo and switch its highlighted
 * look through setSelected. The maps passed in are kept so callers can read them back through the
 * getters.
 */
package com.taldelix.aseller.products;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.Map;

public class TopStoreItem extends LinearLayout {

    /**
     * Public so containing code can reach the detail area directly; assigned during inflate.
     */
    public ViewGroup vgDetail;
    private TextView tvTitle;
    private TextView tvSales;
    private TextView tvUnits;
    private TextView tvAvailable;
    private ImageView ivChecked;

    public Map getItemInfo() {
        return itemInfo;
    }

    public Map getDataInfo() {
        return dataInfo;
    }

    private Map itemInfo;
    private Map dataInfo;

    public TopStoreItem(Context context) { this(context, null); }

    private TopStoreItem(Context context, AttributeSet attrs) {
       this(context, attrs, 0);
    }

    private TopStoreItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context);
    }

    private void inflate(Context context) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.top_store_item, this, true);

        // Lookups go through getRootView(); this runs in the constructor, before the item is
        // attached anywhere, so that root is the item itself and the ids resolve inside the
        // inflated layout.
        vgDetail = getRootView().findViewById(R.id.vg_detail);
        tvTitle = getRootView().findViewById(R.id.tv_store_title);
        tvSales = getRootView().findViewById(R.id.tv_sales);
        tvUnits = getRootView().findViewById(R.id.tv_units);
        tvAvailable = getRootView().findViewById(R.id.tv_available);
        ivChecked = getRootView().findViewById(R.id.iv_checked);
    }

    public void setItemInfo(Map<String, Object> itemInfo) {
        this.itemInfo = itemInfo;
        tvTitle.setText(ObjectUtil.getString(itemInfo, "label"));
    }

    /**
     * Overwrites any title set by setItemInfo with this map's label; the numbers are shown as the
     * text ObjectUtil's string helpers return.
     */
    public void setDataInfo(Map<String, Object> dataInfo) {
        this.dataInfo = dataInfo;
        tvTitle.setText(ObjectUtil.getString(dataInfo, "label"));
        tvSales.setText(ObjectUtil.getFloatString(dataInfo, "sale"));
        tvUnits.setText(ObjectUtil.getIntString(dataInfo, "units"));
        tvAvailable.setText(ObjectUtil.getIntString(dataInfo, "inventor"));
    }

    @Override
    public void setSelected(boolean selected) {
        // INVISIBLE rather than GONE keeps the check icon's space, so the card does not shift when
        // selection changes.
        if (selected) {
            findViewById(R.id.vg_item_view).setBackgroundResource(R.drawable.bg_border_selected);
            ivChecked.setVisibility(VISIBLE);
        }
        else {
            findViewById(R.id.vg_item_view).setBackgroundResource(R.drawable.bg_border_unselected);
            ivChecked.setVisibility(INVISIBLE);
        }
    }
}
