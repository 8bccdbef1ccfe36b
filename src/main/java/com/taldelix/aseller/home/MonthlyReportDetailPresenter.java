/*
 * Fills the monthly report detail screen. The constructor takes the report id and month from
 * expandData and sets both titles right away. completeCreate shows loading and asks
 * MonthlyReportDetailModel for the report, and the three callback methods at the end receive the
 * outcome. On success, setupData1 to setupData4 each read the same data map from the model and
 * append rows to the activity's four containers: value rows with a change arrow through
 * addSingleItem, and product cards through addMultipleItem. All view changes from the callbacks
 * are posted with runOnUiThread.
 */
package com.taldelix.aseller.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.ImageUtil;
import com.taldelix.aseller.common.ObjectUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MonthlyReportDetailPresenter {
    private MonthlyReportDetailActivity activity;
    private MonthlyReportDetailModel model;
    /**
     * Taken from expandData "id" in the constructor and passed to the model by completeCreate.
     */
    private String reportId;
    // Constructor ---------------------------------------------------------------------------------

    public MonthlyReportDetailPresenter(MonthlyReportDetailActivity activity, Map expandData)
    {
        this.activity=activity;
        model=new MonthlyReportDetailModel(this);
        // expandData must hold String values under "id" and "month"; any other type fails these
        // casts with ClassCastException.
        reportId=(String)expandData.get("id");
        // formatTitle runs during construction and writes tvNavTitle and tvSubTitle, so the
        // activity must have bound those views before it creates the presenter.
        formatTitle((String)expandData.get("month"));
    }

    // View Event ----------------------------------------------------------------------------------
    public void completeCreate()
    {
        // Loading is shown before the request; of the callbacks below, only
        // getMonthlyReportDetailSuccess hides it.
        activity.showLoading();
        model.doGetMonthlyReportDetail(reportId);
    }

    // Create View Function ------------------------------------------------------------------------
    private void formatTitle(String month)
    {
        try {
            // month is expected as yyyyMM, e.g. "202402". A parse failure drops to the catch,
            // which shows the raw string in both title views.
            SimpleDateFormat sdfSource = new SimpleDateFormat("yyyyMM");
            Date date = sdfSource.parse(month);
            if (CommonUtils.isChinese())
            {
                SimpleDateFormat sdfTarget = new SimpleDateFormat("M月月度报告");
                activity.tvNavTitle.setText(sdfTarget.format(date));
            } else {
                SimpleDateFormat sdfTarget = new SimpleDateFormat("(MMMM, yyyy)");
                activity.tvNavTitle.setText("Monthly Report%" + sdfTarget.format(date));
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // getActualMaximum gives the real length of that month, so for 202402 days is 29 and
            // leap years come out right.
            int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // The subtitle is built from the raw string rather than from date: 202402 gives
            // "02/01/2024 - 02/29/2024".
            String year = month.substring(0,4);
            String monthCode = month.substring(4);
            activity.tvSubTitle.setText(monthCode + "/01/" + year + " - " + monthCode + "/" + days + "/" + year);
        }catch (Exception e) {
            activity.tvNavTitle.setText(month);
            activity.tvSubTitle.setText(month);
        }
    }

    // actionArrow: 0 = neutral, positive = a rise is good, negative = a rise is bad
    private void addSingleItem(ViewGroup container, String description, String value,
                                String risePercentage, int status,
                                int actionArrow)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // Inflated with no parent, so the layout_ attributes on the XML root are not applied;
        // addView gives the row the container's default layout params instead.
        View view = layoutInflater.inflate(R.layout.report_single_item,
                null);
        container.addView(view);

        TextView tv1 = view.findViewById(R.id.tv1);
        tv1.setText(description);

        TextView tv2 = view.findViewById(R.id.tv2);
        tv2.setText(value);

        TextView tv3 = view.findViewById(R.id.tv3);
        // risePercentage must not be null, since length() is called on it. An empty percentage or
        // a status of 0 shows a gray "--" whatever actionArrow is.
        if (risePercentage.length()==0 || status==0) {
            tv3.setText("--");
            tv3.setTextColor(activity.getColor(R.color.gray60));
        } else {
            // status gives the direction and actionArrow says whether a rise is good. For
            // Advertising (actionArrow -1), a rise draws ▲ in rise_arrow_down_color, while for
            // Sales (1) the same rise uses rise_arrow_up_color.
            if (status<0) {
                tv3.setText("▼" + risePercentage + "%");
                tv3.setTextColor(activity.getColor(actionArrow==0 ? R.color.gray60
                                : (actionArrow>0 ? R.color.rise_arrow_down_color : R.color.rise_arrow_up_color)));
            } else if (status>0) {
                tv3.setText("▲" + risePercentage + "%");
                tv3.setTextColor(activity.getColor(actionArrow==0 ? R.color.gray60
                        : (actionArrow>0 ? R.color.rise_arrow_up_color : R.color.rise_arrow_down_color)));
            }
        }
    }

    /**
     * Adds one product card: the image comes from imgUrl, description1 is drawn in color1, and the
     * moreInfo lines are joined into tv2.
     */
    private void addMultipleItem(ViewGroup container, String description1, int color1, String imgUrl,
                                 List<String> moreInfo)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View view = layoutInflater.inflate(R.layout.report_multiple_item, null);
        container.addView(view);

        ImageView ivItem = view.findViewById(R.id.iv_product);
        ImageUtil.loadImage(ivItem, R.mipmap.default_product, imgUrl);

        TextView tv1 = view.findViewById(R.id.tv1);
        tv1.setText(description1);
        tv1.setTextColor(color1);

        // Each line is prefixed with a newline and substring(1) cuts the first one, so ["ASIN: A",
        // "SKU: B"] becomes "ASIN: A\nSKU: B". Every caller passes at least three lines, so the
        // cut never meets an empty string.
        String s = "";
        for (String line : moreInfo)
        {
            s += "\n" + line;
        }
        s = s.substring(1);
        TextView tv2 = view.findViewById(R.id.tv2);
        tv2.setText(s);
    }

    private void setupData1()
    {
        // Sales-side figures, all with actionArrow 1, so a rise is colored as good. Money values
        // get a $ through ObjectUtil.insertCurrency, and units and orders use integer strings. Map
        // keys are case-sensitive and mix styles, e.g. "Orders" and "netsales".
        Map data = model.getMonthlyReportDetail_data();
        addSingleItem(activity.vgContainer1, activity.getString(R.string.NetIncome),
                ObjectUtil.insertCurrency(ObjectUtil.getFloatString(data, "netsales"), "$"),
                ObjectUtil.getFloatString(data, "netsales_rise_num"),
                ObjectUtil.getInt(data, "netsales_rise"), 1);
        addSingleItem(activity.vgContainer1, activity.getString(R.string.Sales),
                    ObjectUtil.insertCurrency(ObjectUtil.getFloatString(data, "sales"), "$"),
                    ObjectUtil.getFloatString(data, "sales_rise_num"),
                    ObjectUtil.getInt(data, "sales_rise"), 1);
        addSingleItem(activity.vgContainer1, activity.getString(R.string.Units),
                ObjectUtil.getIntString(data, "units"),
                ObjectUtil.getFloatString(data, "units_rise_num"),
                ObjectUtil.getInt(data, "units_rise"), 1);
        addSingleItem(activity.vgContainer1, activity.getString(R.string.Orders),
                ObjectUtil.getIntString(data, "Orders"),
                ObjectUtil.getFloatString(data, "Orders_rise_num"),
                ObjectUtil.getInt(data, "Orders_rise"), 1);
        addSingleItem(activity.vgContainer1, activity.getString(R.string.AvgSales),
                ObjectUtil.insertCurrency(ObjectUtil.getFloatString(data, "avgsales"), "$"),
                ObjectUtil.getFloatString(data, "avgsales_rise_num"),
                ObjectUtil.getInt(data, "avgsales_rise"), 1);
    }

    private void setupData2()
    {
        // Cost figures, all with actionArrow -1, so an increase is colored as bad.
        Map data = model.getMonthlyReportDetail_data();
        addSingleItem(activity.vgContainer2, activity.getString(R.string.Advertising),
                ObjectUtil.insertCurrency(ObjectUtil.getFloatString(data, "advertising"), "$"),
                ObjectUtil.getFloatString(data, "advertising_rise_num"),
                ObjectUtil.getInt(data, "advertising_rise"), -1);
        addSingleItem(activity.vgContainer2, activity.getString(R.string.LongTermStorage),
                ObjectUtil.insertCurrency(ObjectUtil.getFloatString(data, "LongTerm"), "$"),
                ObjectUtil.getFloatString(data, "LongTerm_rise_num"),
                ObjectUtil.getInt(data, "LongTerm_rise"), -1);
        addSingleItem(activity.vgContainer2, activity.getString(R.string.Promotions),
                ObjectUtil.insertCurrency(ObjectUtil.getFloatString(data, "Promotions"), "$"),
                ObjectUtil.getFloatString(data, "Promotions_rise_num"),
                ObjectUtil.getInt(data, "Promotions_rise"), -1);
        addSingleItem(activity.vgContainer2, activity.getString(R.string.Refund),
                ObjectUtil.insertCurrency(ObjectUtil.getFloatString(data, "Refunds"), "$"),
                ObjectUtil.getFloatString(data, "Refunds_rise_num"),
                ObjectUtil.getInt(data, "Refunds_rise"), -1);
    }

    private void setupData3()
    {
        Map data = model.getMonthlyReportDetail_data();
        // Rates get % appended to the value. AdvertisingOrder uses actionArrow 1, while refund
        // rate and ACoS use -1.
        addSingleItem(activity.vgContainer3, activity.getString(R.string.RefundRate),
                ObjectUtil.getFloatString(data, "RefundRate") + "%",
                ObjectUtil.getFloatString(data, "RefundRate_rise_num"),
                ObjectUtil.getInt(data, "RefundRate_rise"), -1);
        addSingleItem(activity.vgContainer3, activity.getString(R.string.AdvertisingOrderPercentage),
                ObjectUtil.getFloatString(data, "AdvertisingOrder") + "%",
                ObjectUtil.getFloatString(data, "AdvertisingOrder_rise_num"),
                ObjectUtil.getInt(data, "AdvertisingOrder_rise"), 1);
        addSingleItem(activity.vgContainer3, activity.getString(R.string.AvgACoS),
                ObjectUtil.getFloatString(data, "AvgACoS") + "%",
                ObjectUtil.getFloatString(data, "AvgACoS_rise_num"),
                ObjectUtil.getInt(data, "AvgACoS_rise"), -1);

        // One list is reused for all four product cards. Clearing it between cards works because
        // addMultipleItem has already joined the lines into its own string.
        List<String> moreInfo = new ArrayList<String>();
        moreInfo.add("ASIN: "+ ObjectUtil.getString(data, "BestASIN"));
        moreInfo.add("SKU: "+ ObjectUtil.getString(data, "BestSku"));
        moreInfo.add(activity.getString(R.string.MonthUnits) + ": " + ObjectUtil.getIntString(data, "BestSell"));
        moreInfo.add(activity.getString(R.string.RemainingInventory) + ": " + ObjectUtil.getIntString(data, "BestInventory"));
        // Card titles use rise_arrow_up_color for the best-selling and lowest-ACOS cards and
        // rise_arrow_down_color for the falling-sales and most-returns cards.
        addMultipleItem(activity.vgContainer3, activity.getString(R.string.BestSell),
                activity.getColor(R.color.rise_arrow_up_color),
                ObjectUtil.getString(data, "BestImg"), moreInfo);

        moreInfo.clear();
        moreInfo.add("ASIN: "+ ObjectUtil.getString(data, "SalesfellASIN"));
        moreInfo.add("SKU: "+ ObjectUtil.getString(data, "SalesfellSku"));
        moreInfo.add(activity.getString(R.string.MonthUnits) + ": "+ ObjectUtil.getIntString(data, "Salesfell"));
        moreInfo.add(activity.getString(R.string.RateOfDecline) + ": "+ ObjectUtil.getIntString(data, "Salesfellscale") + "%");
        moreInfo.add(activity.getString(R.string.RemainingInventory) + ": "+ ObjectUtil.getIntString(data, "SalesfellInventory"));
        addMultipleItem(activity.vgContainer3, activity.getString(R.string.SalesFellMost),
                activity.getColor(R.color.rise_arrow_down_color),
                ObjectUtil.getString(data, "SalesfellImg"), moreInfo);

        moreInfo.clear();
        moreInfo.add("ASIN: " + ObjectUtil.getString(data, "LowestACOSASIN"));
        moreInfo.add("ACOS: " + ObjectUtil.getFloatString(data, "LowestACOS") + "%");
        moreInfo.add(activity.getString(R.string.MonthUnits) + ": "+ ObjectUtil.getIntString(data, "LowestACOSUnits"));
        addMultipleItem(activity.vgContainer3, activity.getString(R.string.LowestACOS),
                activity.getColor(R.color.rise_arrow_up_color),
                ObjectUtil.getString(data, "LowestACOSImg"), moreInfo);

        moreInfo.clear();
        moreInfo.add("ASIN: " + ObjectUtil.getString(data, "MostReturnsASIN"));
        moreInfo.add("SKU: " + ObjectUtil.getString(data, "MostReturnssku"));
        moreInfo.add(activity.getString(R.string.MonthUnits) + ": " + ObjectUtil.getIntString(data, "MostReturnsUnits"));
        moreInfo.add(activity.getString(R.string.UnitsReturn) + ": " + ObjectUtil.getIntString(data, "MostReturns"));
        moreInfo.add(activity.getString(R.string.Refund) + ": " + ObjectUtil.insertCurrency(ObjectUtil.getFloatString(data, "MostReturnsSales"), "$"));
        addMultipleItem(activity.vgContainer3, activity.getString(R.string.MostReturns),
                activity.getColor(R.color.rise_arrow_down_color),
                ObjectUtil.getString(data, "MostRefundImg"), moreInfo);
    }

    private void setupData4()
    {
        // Inventory cards for vgContainer4, built with the same reused-list pattern as the cards
        // in setupData3.
        Map data = model.getMonthlyReportDetail_data();
        List<String> moreInfo = new ArrayList<String>();
        moreInfo.add("ASIN: " + ObjectUtil.getString(data, "Top3salesASIN"));
        moreInfo.add("SKU: " + ObjectUtil.getString(data, "Top3salesSku"));
        moreInfo.add(activity.getString(R.string.MonthUnits) + ": " + ObjectUtil.getIntString(data, "Top3sales"));
        moreInfo.add(activity.getString(R.string.RemainingInventory) + ": " + ObjectUtil.getIntString(data, "Top3salesInventory"));
        addMultipleItem(activity.vgContainer4, activity.getString(R.string.TopSalesLessInventory),
                activity.getColor(R.color.rise_arrow_up_color),
                ObjectUtil.getString(data, "Top3salesImg"), moreInfo);

        moreInfo.clear();
        moreInfo.add("ASIN: " + ObjectUtil.getString(data, "LongestInventoryASIN"));
        moreInfo.add("SKU: " + ObjectUtil.getString(data, "LongestInventorySku"));
        moreInfo.add(activity.getString(R.string.RemainingInventory) + ": " + ObjectUtil.getIntString(data, "LongestInventory"));
        moreInfo.add(activity.getString(R.string.LongestInventoryAge) + ": " + ObjectUtil.getIntString(data, "LongestInventoryTime"));
        moreInfo.add(activity.getString(R.string.MonthUnits) + ": " + ObjectUtil.getIntString(data, "LongestInventoryUnits"));
        addMultipleItem(activity.vgContainer4, activity.getString(R.string.LongestInventory),
                activity.getColor(R.color.rise_arrow_down_color),
                ObjectUtil.getString(data, "LongestInventoryImg"), moreInfo);

        moreInfo.clear();
        moreInfo.add("ASIN: "+ ObjectUtil.getString(data, "MostStockASIN"));
        moreInfo.add("SKU: "+ ObjectUtil.getString(data, "MostStocksku"));
        moreInfo.add(activity.getString(R.string.MonthUnits) + ": "+ ObjectUtil.getIntString(data, "MostStockUnits"));
        moreInfo.add(activity.getString(R.string.RemainingInventory) + ": "+ ObjectUtil.getIntString(data, "MostStock"));
        addMultipleItem(activity.vgContainer4, activity.getString(R.string.MostStock),
                activity.getColor(R.color.rise_arrow_down_color),
                ObjectUtil.getString(data, "MostStockImg"), moreInfo);

    }

    // Callback Event from Model --------------------------------------------------------------------
    public void getMonthlyReportDetailSuccess()
    {
        // Views are touched only on the UI thread, whatever thread calls this. The sections are
        // appended with addView, so a second call would add a second set of rows.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupData1();
                setupData2();
                setupData3();
                setupData4();
                activity.hideLoading();
            }
        });
    }

    public void getMonthlyReportDetailError()
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the msg text that the model holds from the error response.
                activity.showMessage(model.getMonthlyReportDetail_msg());
            }
        });

    }

    public void getMonthlyReportDetailFailure()
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No server message is used here; a fixed NetworkError string is shown instead.
                activity.showMessage(activity.getString(R.string.NetworkError));
            }
        });
    }

}
