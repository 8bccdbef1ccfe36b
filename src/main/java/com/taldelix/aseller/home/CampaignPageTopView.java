/*
 * Builds the header shown above the campaign list: a line chart, a grid of nine summary metrics
 * and a search box, all filled from one ads-info map. setAdsDataInfo indexes the daily rows of
 * statistics.total_present by report_date, then redraws the chart and the grid. Picking another
 * slot in the grid redraws only the chart, which reads the same stored map and index. The chart
 * plots one value per date in the chosen range, with unit markers that depend on the selected
 * slot. The grid shows the totals from statistics.total_present_all. Searches are forwarded to a
 * listener together with the search setter.
 */
package com.taldelix.aseller.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.KitIOUtil;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CampaignPageTopView extends LinearLayout {

    /**
     * Receives the header's search setter when the user triggers a search, so the receiver can
     * read the entered text from it.
     */
    public interface CampaignListTopViewListener {
        void OnSearch(SearchViewSetter setter);
    }

    public SearchViewSetter getSearchViewSetter() {
        return searchViewSetter;
    }

    public CampaignPageTopView(Context context) {
        this(context, null);
    }

    private CampaignPageTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout straight into this view. Because the view is not yet attached,
     * getRootView returns this view itself, so the lookups below search only the inflated layout.
     */
    private CampaignPageTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.campaign_top_view, this, true);

        chartViewSetter = new LineChartViewSetter(getRootView().findViewById(R.id.AAChartView));

        formSimpleViewSetter = new FormSimpleViewSetter(getRootView().findViewById(R.id.layout_form_view));
        formSimpleViewSetter.setOnSelectedListener(this::onSelectedFormType);


        searchViewSetter = new SearchViewSetter(getRootView().findViewById(R.id.search_view));
        // The listener field is read when a search fires, not captured here, so a listener set
        // later still gets searches; searches made while it is null are dropped.
        searchViewSetter.setOnSearchRunnable(new Runnable() {
            @Override
            public void run() {
                if (CampaignPageTopView.this.listener != null) {
                    CampaignPageTopView.this.listener.OnSearch(searchViewSetter);
                }
            }
        });
    }

    private void onSelectedFormType(int index) {
        reloadChart();
    }

    private FormSimpleViewSetter formSimpleViewSetter;
    private LineChartViewSetter chartViewSetter;
    private Map adsDataInfo;
    private CampaignListTopViewListener listener;

    public void setCampaignListTopViewListener(CampaignListTopViewListener l) {
        listener = l;
    }

    /**
     * Maps each report_date string to its daily row. A date gets a value only if its key matches
     * the yyyy-MM-dd strings looked up in getPresentList.
     */
    private HashMap presentMap = new HashMap();
    public void setAdsDataInfo(Map adsDataInfo) {
        this.adsDataInfo = adsDataInfo;
        Map statistics = ObjectUtil.getMap(adsDataInfo, "statistics");
        // Cleared first so rows from an earlier range do not survive. If two rows share a date,
        // the later one wins.
        presentMap.clear();
        List presentList = ObjectUtil.getArrayList(statistics, "total_present");
        for (Object presentObject : presentList) {
            Map present = (Map)presentObject;
            String date = ObjectUtil.getString(present, "report_date");
            presentMap.put(date, presentObject);
        }
        // The index must be built before the chart is drawn, because reloadChart reads it through
        // getPresentList.
        reloadChart();
        reloadForm();
    }

    private void reloadForm () {
        // Slot order here matches the key order in getPresentList, so the chart shows the metric
        // of the selected slot. Percent metrics get a trailing percent sign, and money metrics get
        // the currency code in their label.
        Map totalMap = ObjectUtil.getMap(ObjectUtil.getMap(adsDataInfo, "statistics"), "total_present_all");
        String _money = ObjectUtil.getString(totalMap, "code");
        formSimpleViewSetter.setupItem0("ACoS",
                ObjectUtil.getFloatString(totalMap, "acos") + "%",
                null);
        formSimpleViewSetter.setupItem1(getResources().getString(R.string.AdvSpend) + "(" + _money + ")",
                ObjectUtil.getFloatString(totalMap, "spend"),
                null);
        formSimpleViewSetter.setupItem2(getResources().getString(R.string.Impressions),
                ObjectUtil.getIntString(totalMap, "impressions"),
                null);
        formSimpleViewSetter.setupItem3(getResources().getString(R.string.AdvSales) + "(" +_money + ")",
                ObjectUtil.getFloatString(totalMap, "adv_sales"),
                String.format(getResources().getString(R.string.InTotalSalesFormat),
                        ObjectUtil.getString(totalMap, "out_of_total_sales") + "%"));
        formSimpleViewSetter.setupItem4(getResources().getString(R.string.AdvOrders),
                ObjectUtil.getIntString(totalMap, "adv_orders"),
                String.format(getResources().getString(R.string.InTotalOrderFormat),
                        ObjectUtil.getString(totalMap, "out_of_total_orders")+ "%"));
        formSimpleViewSetter.setupItem5(getResources().getString(R.string.Click),
                ObjectUtil.getIntString(totalMap, "click"),
                null);
        formSimpleViewSetter.setupItem6("CPC" + "(" + _money + ")",
                ObjectUtil.getFloatString(totalMap, "CPC"),
                null);
        formSimpleViewSetter.setupItem7("CTR",
                ObjectUtil.getFloatString(totalMap, "CTR") + "%",
                null);
        formSimpleViewSetter.setupItem8("ROAS",
                ObjectUtil.getFloatString(totalMap, "ROAS"),
                null);
    }

    /**
     * @brief reload chart
     */
    private void reloadChart() {
        Map totalMap = ObjectUtil.getMap(ObjectUtil.getMap(adsDataInfo, "statistics"), "total_present_all");
        String _money = ObjectUtil.getString(totalMap, "code");

        // Case order matters: 0 and 7 clear the prefix and then fall through into default, which
        // sets a percent suffix. So slot 1 keeps the currency prefix with no suffix, slot 2 gets
        // neither, slot 7 gets only percent, slot 8 gets a single space suffix, and any index
        // outside 0 to 8 gets both prefix and percent.
        int selectedIndex = formSimpleViewSetter.getSelectedIndex();
        String beforeUnit=_money,afterUnit="";
        switch (selectedIndex) {
            case 0:
            case 7:
                beforeUnit="";
            default:
                afterUnit="%";
                break;
            case 8:
                beforeUnit="";
                afterUnit=" ";
                break;
            case 1:
            case 3:
            case 6:
                break;
            case 2:
            case 4:
            case 5:
                beforeUnit="";
                break;

        }

        // Loads a tooltip script template from assets and fills its before-unit and after-unit
        // placeholders.
        String tipFormat = KitIOUtil.getStringFromAssets(getContext(), "TipView_1Lines.js");
        tipFormat = tipFormat.replace("_单位符号前_", beforeUnit);
        tipFormat = tipFormat.replace("_单位符号后_", afterUnit);

        Map choice = ObjectUtil.getMap(adsDataInfo, "choice");
        // Drops the first five characters, which are the year and its dash in yyyy-MM-dd, and
        // turns dashes into slashes to give an MM/dd label. The stored string needs at least five
        // characters.
        String startTime = ObjectUtil.getString(choice, "presentStartTime")
                .substring(5).replace("-", "/");
        String endTime = ObjectUtil.getString(choice, "presentEndTime")
                .substring(5).replace("-", "/");

        ArrayList dataList = getPresentList();

        // Old series are cleared first. When the range yields at most one value, the x-axis gets
        // 24 hour labels instead.
        chartViewSetter.clearDataList();
        if (dataList.size() <= 1) {
            chartViewSetter.setCategories(new String[]{
                    "00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12",
                    "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"
            });
        }
        chartViewSetter.setTipFormatter(tipFormat);
        chartViewSetter.addDataItem(dataList.toArray(), startTime + "-" + endTime, "#64a1e0");
        chartViewSetter.drawChart();
    }

    /**
     * Walks every date in the chosen range and reads the selected metric from that date's daily
     * row. Each value is inserted at index 0, so the list comes back in the reverse of the order
     * given by getStrListBetweenDates.
     */
    private ArrayList<String> getPresentList() {
        Map choice = ObjectUtil.getMap(adsDataInfo, "choice");
        List<String> strListBetweenDates = CommonUtils.getStrListBetweenDates(
                ObjectUtil.getString(choice, "presentStartTime"),
                ObjectUtil.getString(choice, "presentEndTime"),
                "yyyy-MM-dd");
        // holds Double values despite the declared return type
        ArrayList dataList = new ArrayList<>();
        for (String dateString : strListBetweenDates) {
            Map presentMap = ObjectUtil.getMap(this.presentMap, dateString);

            String key="acos";
            // An index outside 0 to 8 keeps the initial acos key.
            switch (formSimpleViewSetter.getSelectedIndex()) {
                case 0:
                    key = "acos"; break;
                case 1:
                    key = "spend"; break;
                case 2:
                    key = "impressions"; break;
                case 3:
                    key = "adv_sales"; break;
                case 4:
                    key = "adv_orders"; break;
                case 5:
                    key = "click"; break;
                case 6:
                    key = "CPC"; break;
                case 7:
                    key = "CTR"; break;
                case 8:
                    key = "ROAS"; break;
            }
            double d = ObjectUtil.getDouble(presentMap, key);
            dataList.add(0, d);
        }
        return dataList;
    }

    public String getSearchContent() {
        return searchViewSetter.getSearchContent();
    }

    /**
     * Public so the activity can set its title and sync it with the floating search box.
     */
    public SearchViewSetter searchViewSetter;
}
