/*
 * A list row view that inflates its layout into itself and shows one store's title, sales, units
 * and two change indicators from a map handed to setItemInfo. Clicks and long clicks are
 * forwarded, with the row itself, to a single HomeStoreItemListener, and the map stays available
 * through getItemInfo for that listener to read. isTop is stored with the map and decides whether
 * ivNail is shown.
 */
package com.taldelix.aseller.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.Map;

public class HomeStoreItem extends LinearLayout {
    private TextView tvTitle;
    private TextView tvSales;
    private TextView tvUnits;

    private ViewGroup vgSalesRise;
    private ImageView ivSalesRise;
    private TextView tvSalesRise;

    private ViewGroup vgUnitsRise;
    private ImageView ivUnitsRise;
    private TextView tvUnitsRise;

    public ImageView ivNail;
    public boolean isTop;

    private Map itemInfo;
    private HomeStoreItemListener listener;

    public HomeStoreItem(Context context) {
        this(context, null);
    }

    /**
     * Only the one-argument constructor is public, so the view is always built in code with no XML
     * attributes and default style 0.
     */
    private HomeStoreItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private HomeStoreItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this makes the inflated children the direct content of the row.
        inflater.inflate(R.layout.home_store_item, this, true);

        // The view has no parent yet here, so getRootView() returns this view and the lookups
        // search the freshly inflated children.
        ivNail = (ImageView) getRootView().findViewById(R.id.iv_nail);
        tvTitle = (TextView) getRootView().findViewById(R.id.tv_title);
        tvSales = (TextView) getRootView().findViewById(R.id.tv_sales);
        vgSalesRise = (ViewGroup) getRootView().findViewById(R.id.vg_sales_rise);
        ivSalesRise = (ImageView) getRootView().findViewById(R.id.iv_sales_rise);
        tvSalesRise = (TextView) getRootView().findViewById(R.id.tv_sales_rise);
        tvUnits = (TextView) getRootView().findViewById(R.id.tv_units);
        vgUnitsRise = (ViewGroup) getRootView().findViewById(R.id.vg_units_rise);
        ivUnitsRise = (ImageView) getRootView().findViewById(R.id.iv_units_rise);
        tvUnitsRise = (TextView) getRootView().findViewById(R.id.tv_units_rise);


        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClickItem(HomeStoreItem.this);
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) listener.onLongClickItem(HomeStoreItem.this);
                // Returning true consumes the long press, so the plain click listener does not
                // also fire.
                return true;
            }
        });
    }

    /**
     * Shows or hides both change groups together; hidden uses GONE, so their space collapses.
     */
    public void setRiseVisibility(boolean visibility) {
        int value = View.VISIBLE;
        if (!visibility) value = View.GONE;
        vgSalesRise.setVisibility(value);
        vgUnitsRise.setVisibility(value);
    }

    public Map getItemInfo(){
        return itemInfo;
    }

    public void setItemInfo(Map<String, Object> map, boolean isTop) {
        itemInfo = map;
        tvTitle.setText(ObjectUtil.getString(itemInfo, "lable"));
        tvSales.setText(ObjectUtil.getFloatString(itemInfo, "sale"));
        tvUnits.setText(ObjectUtil.getIntString(itemInfo, "units"));

        // The percentage text is set first, then replaced with "--" when the flag is "0".
        tvSalesRise.setText(ObjectUtil.getFloatString(itemInfo, "sale_rise_num") + "%");
        String sale_rise = ObjectUtil.getString(itemInfo, "sale_rise");
        // "0" hides the arrow and shows "--", "-1" shows a tinted down arrow and "1" a tinted up
        // arrow; any other value leaves the arrow's visibility, image and tint as a previous call
        // set them.
        if (sale_rise.equals("0")) {
            tvSalesRise.setText("--");
            ivSalesRise.setVisibility(GONE);
        } else if (sale_rise.equals("-1")) {
            ivSalesRise.setVisibility(VISIBLE);
            ivSalesRise.setImageResource(R.mipmap.down_white);
            ivSalesRise.setColorFilter(ContextCompat.getColor(getContext(), R.color.rise_arrow_down_color));
        } else if (sale_rise.equals("1")){
            ivSalesRise.setVisibility(VISIBLE);
            ivSalesRise.setImageResource(R.mipmap.up_white);
            ivSalesRise.setColorFilter(ContextCompat.getColor(getContext(), R.color.rise_arrow_up_color));
        }

        // Units follow the same rules as sales, read from "units_rise_num" and "units_rise".
        tvUnitsRise.setText(ObjectUtil.getFloatString(itemInfo, "units_rise_num") + "%");
        String units_rise = ObjectUtil.getString(itemInfo, "units_rise");
        if (units_rise.equals("0")) {
            tvUnitsRise.setText("--");
            ivUnitsRise.setVisibility(GONE);
        } else if (units_rise.equals("-1")){
            ivUnitsRise.setVisibility(VISIBLE);
            ivUnitsRise.setImageResource(R.mipmap.down_white);
            ivUnitsRise.setColorFilter(ContextCompat.getColor(getContext(), R.color.rise_arrow_down_color));
        } else if (units_rise.equals("1")){
            ivUnitsRise.setVisibility(VISIBLE);
            ivUnitsRise.setImageResource(R.mipmap.up_white);
            ivUnitsRise.setColorFilter(ContextCompat.getColor(getContext(), R.color.rise_arrow_up_color));
        }

        this.isTop = isTop;
        // INVISIBLE rather than GONE keeps the nail's space in the layout either way.
        ivNail.setVisibility(isTop ? VISIBLE : View.INVISIBLE);
    }

    public interface HomeStoreItemListener {
        void onClickItem(HomeStoreItem item);

        void onLongClickItem(HomeStoreItem item);
    }

    /**
     * Only one listener is held; with none set, clicks do nothing but long presses are still
     * consumed.
     */
    public void setListener(HomeStoreItemListener listener) {
        this.listener = listener;
    }
}
