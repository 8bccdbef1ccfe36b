/*
 * Shows one store row: marketplace flag, name, sales and units with their rise arrows and
 * percentages, and a pin icon. getInstance picks one of two layouts, inflates it into the view and
 * binds the child views; setItemInfo then fills them from a store map. Its views are bound only
 * through getInstance, so a view made with the public constructor alone has them unset.
 */
package com.taldelix.aseller.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.Map;

public class StoreDataView extends LinearLayout {
    private int layoutId;

    private ImageView ivNail;
	private ImageView ivMarketplace;
    private TextView tvStoreName;
    private TextView tvKey1;
    private TextView tvValue1;
    private TextView tvSubValue1;
    private TextView tvKey2;
    private TextView tvValue2;
    private TextView tvSubValue2;

    private Map itemInfo;

    /**
     * layoutId must be set before initView, which inflates it; isNewView picks the second layout.
     */
    public static StoreDataView getInstance(Context context, boolean isNewView) {
        StoreDataView storeDataView = new StoreDataView(context);
        storeDataView.layoutId = isNewView ? R.layout.store_data_view2 : R.layout.store_data_view;
        storeDataView.initView();
        return storeDataView;
    }

    public StoreDataView(Context context) {
        this(context, null);
    }

    private StoreDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private StoreDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Inflates with attachToRoot true, so the layout's children become children of this view.
     * While the view is detached, getRootView returns this view, so the lookups find those
     * children.
     */
    private void initView() {
        LayoutInflater mInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(layoutId, this, true);

        ivNail = (ImageView)getRootView().findViewById(R.id.iv_nail);
		ivMarketplace = (ImageView)getRootView().findViewById(R.id.iv_marketplace);
        tvStoreName = (TextView)getRootView().findViewById(R.id.tv_store_name);
        tvKey1 = (TextView)getRootView().findViewById(R.id.tv_key1);
        tvValue1 = (TextView)getRootView().findViewById(R.id.tv_value1);
        tvSubValue1 = (TextView)getRootView().findViewById(R.id.tv_sub_value1);
        tvKey2 = (TextView)getRootView().findViewById(R.id.tv_key2);
        tvValue2 = (TextView)getRootView().findViewById(R.id.tv_value2);
        tvSubValue2 = (TextView)getRootView().findViewById(R.id.tv_sub_value2);

        tvKey1.setText(R.string.Sales);
        tvKey2.setText(R.string.Units);
    }

    /**
     * INVISIBLE rather than GONE keeps the space, so rows stay aligned whether or not rise figures
     * show.
     */
    public void setSubVisibility(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        tvSubValue1.setVisibility(visibility);
        tvSubValue2.setVisibility(visibility);
    }

    /**
     * Replaces the default Sales label with one that names the currency.
     */
    public void setCurrency(String currency) {
        tvKey1.setText(getResources().getString(R.string.Sales) + "(" + currency + ")");
    }

    public Map getItemInfo() {
        return itemInfo;
    }

    /**
     * The map is kept for getItemInfo, which click handlers use. A marketplace without a known
     * flag hides the icon and frees its space. Rise codes "0", "-1" and "1" show a grey dash, a
     * down arrow or an up arrow with the percentage; any other code leaves that label's text and
     * colour as they were.
     */
    public void setItemInfo(Map<String, Object> itemInfo, boolean isTop) {
        this.itemInfo = itemInfo;

		int marketplaceIconId = getMarketplaceIcon(ObjectUtil.getString(itemInfo, "marketplace_country", "marketplace"));
		if (marketplaceIconId == 0)
			ivMarketplace.setVisibility(View.GONE);
		else {
			ivMarketplace.setImageResource(marketplaceIconId);
			ivMarketplace.setVisibility(View.VISIBLE);
		}

        tvStoreName.setText(ObjectUtil.getString(itemInfo, "lable", "store_name"));
        tvValue1.setText(ObjectUtil.getFloatString(itemInfo, "sale"));
        tvValue2.setText(ObjectUtil.getIntString(itemInfo, "units"));

        String sale_rise = ObjectUtil.getString(itemInfo, "sale_rise");
        String sale_rise_num = ObjectUtil.getFloatString(itemInfo, "sale_rise_num") + "%";
        if (sale_rise.equals("0")) {
            tvSubValue1.setText("--");
            tvSubValue1.setTextColor(getResources().getColor(R.color.gray70, null));
        } else if (sale_rise.equals("-1")) {
            tvSubValue1.setText("▼" + sale_rise_num);
            tvSubValue1.setTextColor(getResources().getColor(R.color.rise_arrow_down_color, null));
        } else if (sale_rise.equals("1")) {
            tvSubValue1.setText("▲" + sale_rise_num);
            tvSubValue1.setTextColor(getResources().getColor(R.color.rise_arrow_up_color, null));
        }

        String units_rise = ObjectUtil.getString(itemInfo, "units_rise");
        String units_rise_num = ObjectUtil.getFloatString(itemInfo, "units_rise_num") + "%";
        if (units_rise.equals("0")) {
            tvSubValue2.setText("--");
            tvSubValue2.setTextColor(getResources().getColor(R.color.gray70, null));
        } else if (units_rise.equals("-1")) {
            tvSubValue2.setText("▼" + units_rise_num);
            tvSubValue2.setTextColor(getResources().getColor(R.color.rise_arrow_down_color, null));
        } else if (units_rise.equals("1")) {
            tvSubValue2.setText("▲" + units_rise_num);
            tvSubValue2.setTextColor(getResources().getColor(R.color.rise_arrow_up_color, null));
        }

        ivNail.setVisibility(isTop ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Matches the marketplace string exactly against a fixed set of codes and returns 0 for
     * anything else, which setItemInfo treats as no flag.
     */
    private int getMarketplaceIcon(String marketplace) {
		if (marketplace.equals("com"))
			return R.mipmap.flag_com;
		if (marketplace.equals("br"))
			return R.mipmap.flag_br;
		if (marketplace.equals("ca"))
			return R.mipmap.flag_ca;
		if (marketplace.equals("co.jp"))
			return R.mipmap.flag_co_jp;
		if (marketplace.equals("co.uk"))
			return R.mipmap.flag_co_uk;
		if (marketplace.equals("com.au"))
			return R.mipmap.flag_com_au;
		if (marketplace.equals("com.mx"))
			return R.mipmap.flag_com_mx;
		if (marketplace.equals("com.tr"))
			return R.mipmap.flag_com_tr;
		if (marketplace.equals("de"))
			return R.mipmap.flag_de;
		if (marketplace.equals("es"))
			return R.mipmap.flag_es;
		if (marketplace.equals("fr"))
			return R.mipmap.flag_fr;
		if (marketplace.equals("it"))
			return R.mipmap.flag_it;
		if (marketplace.equals("nl"))
			return R.mipmap.flag_nl;
		if (marketplace.equals("se"))
			return R.mipmap.flag_se;
		if (marketplace.equals("sg"))
			return R.mipmap.flag_sg;

		return 0;
    }
}
