/*
 * Builds a store profit header view from a nested response map. setProfitData indexes the per-date
 * present and compared statistics into presentMap and comparedMap, then redraws the line chart,
 * the five-item summary form and the profit detail list. The item selected in the form decides
 * which per-date field the chart plots, and selecting another item redraws only the chart from the
 * maps already built. Two toggle buttons switch listType between hiding and showing the detail
 * list, and each real change is reported to an OnListTypeChangeListener. The chart, form and list
 * are each driven through a setter object that wraps one part of the inflated binding.
 */
package com.taldelix.aseller.home;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.KitIOUtil;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.databinding.StoreProfitTopViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Compound LinearLayout that inflates its own layout into itself; the one-argument constructor is
 * the only public way to create it.
 */
public class StoreProfitTopView extends LinearLayout {
    private final String TAG = "StoreProfitTopView";

    private StoreProfitTopViewBinding binding;
    private LineChartViewSetter chartViewSetter;
    private FormViewSetter formViewSetter;
    private StoreProfitDetailListSetter storeProfitDetailListSetter;
    /**
     * Whole map last passed to setProfitData; its statistics and choice sub-maps are read again on
     * every reload, including chart redraws triggered later by the form.
     */
    private Map profitData;
    // 立即Item  -  Key.日期  Value.数据
    private HashMap presentMap;
    // 同期Item  -  Key.日期  Value.数据
    private HashMap comparedMap;
    // 列表类型，0：隐藏利润明细   1：显示利润明细
    private int listType = 0;
    /**
     * Toggle buttons: rtv1 selects listType 0 and rtv2 selects listType 1.
     */
    private RoundTextView rtv1, rtv2;
    private OnListTypeChangeListener listener;
    /**
     * Exposes the binding's pbLoadProductList so outside code can show or hide it directly.
     */
    public ProgressBar pbLoadProducts;



    /**
     * Both maps are created before inflation, and each setter wraps its sub-view here; the form's
     * selection listener is wired to redraw the chart.
     */
    private StoreProfitTopView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        presentMap = new HashMap();
        comparedMap = new HashMap();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = StoreProfitTopViewBinding.inflate(inflater, this, true);
        chartViewSetter = new LineChartViewSetter(binding.AAChartView);
        formViewSetter = new FormViewSetter(binding.formViewLayout.getRoot());
        formViewSetter.setOnSelectedListener(this::onSelectedFormType);
        storeProfitDetailListSetter = new StoreProfitDetailListSetter(binding.profitDetailView.getRoot());
        rtv1 = binding.rtv1;
        rtv2 = binding.rtv2;
        pbLoadProducts = binding.pbLoadProductList;
        // Both buttons share one handler, which tells them apart by reference.
        rtv1.setOnClickListener(this::clickRtv);
        rtv2.setOnClickListener(this::clickRtv);
    }

    /**
     * Chains through the private constructors with null attributes and default style 0.
     */
    public StoreProfitTopView(Context context) {
        this(context, null);
    }

    private StoreProfitTopView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     *  点击了上下的两个listType的切换按钮
     */
    private void clickRtv(View view) {
        // Each branch returns early if its type is already active, so the visibility change,
        // colours and listener call happen only on an actual switch; the active button turns white
        // and the other gray90.
        if(view == rtv1) {
            if(listType == 0) {
                return;
            }
            listType = 0;
            binding.profitDetailView.getRoot().setVisibility(GONE);
            rtv1.setBackgroundColor(getResources().getColor(R.color.white, null));
            rtv2.setBackgroundColor(getResources().getColor(R.color.gray90, null));
        } else if(view == rtv2) {
            if(listType == 1) {
                return;
            }
            listType = 1;
            binding.profitDetailView.getRoot().setVisibility(VISIBLE);
            rtv1.setBackgroundColor(getResources().getColor(R.color.gray90, null));
            rtv2.setBackgroundColor(getResources().getColor(R.color.white, null));
        }
        // The listener is optional; with none set, the switch still updates the view.
        if(listener != null) {
            listener.onListTypeChange(listType);
        }
    }

    /**
     *  选择了表单中的某一项的立即或同期
     */
    private void onSelectedFormType(int index) {
        // The index is not used here; getPresentList and getComparedList read the selection back
        // from formViewSetter.
        reloadChart();
    }



    /**
     * Order matters: both maps are rebuilt before reloadChart reads them, while the form and
     * detail list read total_present_all directly.
     */
    public void setProfitData(Map profitData) {
        this.profitData = profitData;
        setupPresentData();
        setupComparedData();
        reloadChart();
        reloadForm();
        reloadDetailList();
    }

    /**
     *  从立即数据中拿出所需要的
     *
     */
    private void setupPresentData() {
        // The map is cleared rather than replaced, so each call starts only from the newly given
        // dates.
        Map statistics = ObjectUtil.getMap(profitData, "statistics");
        presentMap.clear();

        // total_present rows seed one entry per purchase_date holding the whole row; a later row
        // with the same date replaces the earlier one.
        for (Object obj_map_item : ObjectUtil.getArrayList(statistics, "total_present")) {
            Map map_item = (Map)obj_map_item;
            presentMap.put(ObjectUtil.getString(map_item, "purchase_date"), obj_map_item);
        }

        // Each refund row adds its count, under the key count, to the entry for the same
        // purchase_date, and the result is put back under that date.
        for (Object obj_map_item : ObjectUtil.getArrayList(statistics, "refund_present")) {
            Map map_item = (Map) obj_map_item;

            String date = ObjectUtil.getString(map_item, "purchase_date");
            Map item_map = ObjectUtil.getMap(presentMap, date);

            item_map.put("count",  ObjectUtil.getString(map_item, "count"));
            presentMap.put(date, item_map);
        }

        // Advertising rows are keyed by report_date rather than purchase_date, and their cost is
        // stored as text with a leading minus, so a cost of 12.5 becomes -12.5 and plots below
        // zero.
        for (Object obj_map_item : ObjectUtil.getArrayList(statistics, "advertising_present")) {
            Map map_item = (Map) obj_map_item;
            String date = ObjectUtil.getString(map_item, "report_date");
            Map item_map = (Map) ObjectUtil.getMap(presentMap, date);
            item_map.put("cost",  "-" + (ObjectUtil.getString(map_item, "cost")));
            presentMap.put(date, item_map);
        }

    }



    /**
     *  从同期数据中拿出所需要的
     */
    private void setupComparedData() {
        // Runs the same three-pass merge as setupPresentData, over the _compared lists into
        // comparedMap.
        Map statistics = ObjectUtil.getMap(profitData, "statistics");
        comparedMap.clear();

        for (Object obj_map_item : ObjectUtil.getArrayList(statistics, "total_compared")) {
            Map map_item = (Map)obj_map_item;
            comparedMap.put(ObjectUtil.getString(map_item, "purchase_date"), obj_map_item);
        }
        for (Object obj_map_item : ObjectUtil.getArrayList(statistics, "refund_compared")) {
            Map map_item = (Map)obj_map_item;
            String date = ObjectUtil.getString(map_item, "purchase_date");
            Map item_map = (Map)ObjectUtil.getMap(comparedMap, date);
            item_map.put("count",  ObjectUtil.getString(map_item, "count"));
            comparedMap.put(date, item_map);
        }
        for (Object obj_map_item : ObjectUtil.getArrayList(statistics, "advertising_compared")) {
            Map map_item = (Map)obj_map_item;
            String date = ObjectUtil.getString(map_item, "report_date");
            Map item_map = (Map)ObjectUtil.getMap(comparedMap, date);
            item_map.put("cost",  "-" + (ObjectUtil.getString(map_item, "cost")));
            comparedMap.put(date, item_map);
        }
    }


    /**
     *  加载统计表
     */
    private void reloadForm() {
        // Only the present-period totals feed the form; the code value is appended to each label
        // in parentheses.
        Map total_present_all = ObjectUtil.getMap(ObjectUtil.getMap(profitData, "statistics"), "total_present_all");
        String code = ObjectUtil.getString(total_present_all, "code");
        // Each item gets a label, the total, null as its third argument, the rise text and the
        // rise amount; the last flag is false for the two income items and true for the promotion,
        // refund and advertising items.
        formViewSetter.setupItem0(getResources().getString(R.string.NetIncome) + "(" + code + ")",
                ObjectUtil.getFloatString(total_present_all, "netsales"),
                null,
                ObjectUtil.getString(total_present_all, "netsales_rise"),
                ObjectUtil.getFloatString(total_present_all, "netsales_rise_num"),
                false);
        formViewSetter.setupItem1(getResources().getString(R.string.Income) + "(" + code + ")",
                ObjectUtil.getFloatString(total_present_all, "income"),
                null,
                ObjectUtil.getString(total_present_all, "income_rise"),
                ObjectUtil.getFloatString(total_present_all, "income_rise_num"),
                false);
        formViewSetter.setupItem2(getResources().getString(R.string.Promotion) + "(" + code + ")",
                ObjectUtil.getFloatString(total_present_all, "expense_promotion"),
                null,
                ObjectUtil.getString(total_present_all, "expense_promotion_rise"),
                ObjectUtil.getFloatString(total_present_all, "expense_promotion_rise_num"),
                true);
        formViewSetter.setupItem3(getResources().getString(R.string.Refund) + "(" + code + ")",
                ObjectUtil.getFloatString(total_present_all, "expense_refund"),
                null,
                ObjectUtil.getString(total_present_all, "expense_refund_rise"),
                ObjectUtil.getFloatString(total_present_all, "expense_refund_rise_num"),
                true);
        formViewSetter.setupItem4(getResources().getString(R.string.Advertising) + "(" + code + ")",
                ObjectUtil.getFloatString(total_present_all, "ppc"),
                null,
                ObjectUtil.getString(total_present_all, "ppc_rise"),
                ObjectUtil.getFloatString(total_present_all, "ppc_rise_num"),
                true);
    }


    /**
     *  加载利润明细详情表
     */
    private void reloadDetailList() {
        // The detail list is given the same present-period totals as the form.
        Map statistics = ObjectUtil.getMap(profitData, "statistics");
        Map total_present_all = ObjectUtil.getMap(statistics, "total_present_all");
        storeProfitDetailListSetter.setupData(total_present_all);
    }


    public void hideFormCompare() {
        formViewSetter.hideAllCompared();
    }



    /**
     *  刷新统计图表
     */
    private void reloadChart() {
        // Any exception while reading the data, loading the tooltip asset or drawing is caught and
        // logged under TAG, and the chart is not drawn for this call.
        try {
            String code = ObjectUtil.getString(ObjectUtil.getMap( ObjectUtil.getMap(profitData, "statistics"), "total_present_all" ), "code");
            String tip_AA_formatter = KitIOUtil.getStringFromAssets(getContext(), "TipView_2Lines.js");
            // Fills the two unit placeholders in the tooltip script: the placeholder before the
            // value gets the code from total_present_all, and the one after is emptied.
            tip_AA_formatter = tip_AA_formatter.replace("_单位符号前_", code).replace("_单位符号后_", "");


            Map choice = ObjectUtil.getMap(profitData, "choice");
            String presentStartTime = ObjectUtil.getString(choice, "presentStartTime");
            String presentEndTime = ObjectUtil.getString(choice, "presentEndTime");
            String comparedStartTime = ObjectUtil.getString(choice, "comparedStartTime");
            String comparedEndTime = ObjectUtil.getString(choice, "comparedEndTime");
            // Dashes inside each date become slashes, so the single dash joining start and end in
            // the series name stays a clear separator; yyyy-MM-dd to yyyy-MM-dd reads
            // yyyy/MM/dd-yyyy/MM/dd.
            String presentSD = presentStartTime.replace("-", "/");
            String presentED = presentEndTime.replace("-", "/");
            String comparedSD = comparedStartTime.replace("-", "/");
            String comparedED = comparedEndTime.replace("-", "/");


            ArrayList presentList = getPresentList();
            ArrayList comparedList = getComparedList();


            chartViewSetter.clearDataList();
            // A period with at most one value gets the 24 hour labels 00 to 23 as categories; for
            // longer periods this method sets no categories.
            if(presentList.size() <= 1) {
                chartViewSetter.setCategories(new String[] {
                        "00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11",
                        "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"
                });
            }
            chartViewSetter.setTipFormatter(tip_AA_formatter);

            String presentColor = "#64a1e0";
            String comparedColor = "#999999";

            // The present series is added first in blue and the compared series second in gray,
            // each named after its own period.
            chartViewSetter.addDataItem(presentList.toArray(), presentSD + "-" + presentED, presentColor);
            chartViewSetter.addDataItem(comparedList.toArray(), comparedSD + "-" + comparedED, comparedColor);
            chartViewSetter.drawChart();
        } catch (Exception e) {
            Log.e(TAG, "reloadChart, " + e);
        }
    }


    /**
     *  得到图表立即值
     */
    private ArrayList<String> getPresentList() {
        Map choice = ObjectUtil.getMap(profitData, "choice");
        String start_time = ObjectUtil.getString(choice, "presentStartTime");
        String end_time = ObjectUtil.getString(choice, "presentEndTime");
        // Produces one value per date from presentStartTime to presentEndTime, parsed as
        // yyyy-MM-dd; each date is the key looked up in presentMap.
        List<String> dateList = CommonUtils.getStrListBetweenDates(start_time, end_time, "yyyy-MM-dd");

        ArrayList tempArray = new ArrayList();
        for (String date : dateList) {
            Map data = ObjectUtil.getMap(presentMap, date);
            String field = "netsales";
            // The form index picks the per-date field: 0 netsales, 1 income, 2 expense_promotion,
            // 3 the merged refund count, 4 the merged negated ad cost; any other index keeps
            // netsales.
            switch (formViewSetter.getSelectedIndex()){
                case 0:
                    field = "netsales";
                    break;
                case 1:
                    field = "income";
                    break;
                case 2:
                    field = "expense_promotion";
                    break;
                case 3:
                    field = "count";
                    break;
                case 4:
                    field = "cost";
                    break;
            }
            // Inserting at index 0 stores the values in reverse of dateList, so for dates d1, d2,
            // d3 the result holds the values for d3, d2, d1.
            tempArray.add(0, ObjectUtil.getDouble(data, field));
        }

        return tempArray;
    }


    /**
     *  得到图表同期值
     */
    private ArrayList<String> getComparedList() {
        Map choice = ObjectUtil.getMap(profitData, "choice");
        String start_time = ObjectUtil.getString(choice, "comparedStartTime");
        String end_time = ObjectUtil.getString(choice, "comparedEndTime");
        // Same as getPresentList but over the compared period and comparedMap, so the two series
        // line up by position, not by date.
        List<String> dateList = CommonUtils.getStrListBetweenDates(start_time, end_time, "yyyy-MM-dd");


        ArrayList tempArray = new ArrayList();
        for (String date : dateList) {
            Map data = ObjectUtil.getMap(comparedMap, date);

            String field = "netsales";
            switch (formViewSetter.getSelectedIndex()){
                case 0:
                    field = "netsales";
                    break;
                case 1:
                    field = "income";
                    break;
                case 2:
                    field = "expense_promotion";
                    break;
                case 3:
                    field = "count";
                    break;
                case 4:
                    field = "cost";
                    break;
            }
            // Also inserts at the front, which keeps the compared series in the same reversed
            // order as the present one.
            tempArray.add(0, ObjectUtil.getDouble(data, field));
        }

        return tempArray;
    }


    /**
     * 0 while the detail list is hidden, 1 while it is shown.
     */
    public int getListType() {
        return listType;
    }


    /**
     * Holds a single listener; a later call replaces it, and null stops notifications.
     */
    public void setOnListTypeChangeListener(OnListTypeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Called from clickRtv after listType changes, with the new value.
     */
    public interface OnListTypeChangeListener {
        void onListTypeChange(int listType);
    }

}
