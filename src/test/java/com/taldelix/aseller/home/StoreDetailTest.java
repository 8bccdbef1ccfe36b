/*
 * Opens the first store, Northwind Home US with id 201, and checks its tabs. On the operation tab
 * these are the sales chart built from bi/chart and the products, and the sales export with the
 * default period. On the performance tab it is the account-health figures. A Pfms push whose
 * review_id names the store should open the store screen directly on its performance tab, at pager
 * page 2.
 */
package com.taldelix.aseller.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.taldelix.aseller.AAChartCoreLib.AAChartCreator.AAChartView;
import com.taldelix.aseller.AAChartCoreLib.AAOptionsModel.AAOptions;
import com.taldelix.aseller.NavigationActivity;
import com.taldelix.aseller.R;
import com.taldelix.aseller.base.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class StoreDetailTest extends HomeTabTestBase {

    @Test
    public void operationChartShowsTheSalesTheServerSent() {
        StoreDetailActivity detail = openStore();
        assertEquals("Northwind Home US", detail.tvStoreName.getText().toString());
        StoreOperationFragment operation = tab(detail, StoreOperationFragment.class);
        AAChartView chart = operation.getView().findViewById(R.id.AAChartView);
        // The chart options are set only once the chart answer arrives, so the test polls until
        // they exist.
        waitFor("chart", () -> chart.getAaOptions() != null);
        assertEquals("201", sent("bi/chart").get("sellerId"));
        assertEquals("1", sent("bi/chart").get("type"));

        AAOptions options = chart.getAaOptions();
        Object[] hours = options.series[0].getData();
        // The series holds one point per hour, 24 in all. Hour 9 holds 120.5 and hour 14 holds
        // 88.25, and an hour with no sales, such as hour 0, is 0.0.
        assertEquals(24, hours.length);
        assertEquals(120.5, hours[9]);
        assertEquals(88.25, hours[14]);
        assertEquals(0.0, hours[0]);
        // the tooltip formatter read from the assets, with the currency where its value's unit goes
        assertTrue(options.tooltip.formatter, options.tooltip.formatter.contains(": $\" + points[i].y.toFixed(2)"));
        waitFor("products", () -> texts(operation.getView()).contains("B0SAMPLE01"));
        // The operation tab lists only this store's products, so is_all is "0".
        assertEquals("0", sent("product/list").get("is_all"));
    }

    @Test
    public void operationExportSendsTheStoreAndPeriod() {
        StoreDetailActivity detail = openStore();
        StoreOperationFragment operation = tab(detail, StoreOperationFragment.class);
        operation.getView().findViewById(R.id.rtv_export).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForRequest("bi/export-sales");
        assertEquals("201", sent("bi/export-sales").get("sellerId"));
        assertEquals("1", sent("bi/export-sales").get("type"));
        // The export confirmed with the default period sends type "1" and an empty start_time.
        assertEquals("", sent("bi/export-sales").get("start_time"));
    }

    @Test
    public void performanceTabShowsTheAccountHealth() {
        StoreDetailActivity detail = openStore();
        StorePFMSFragment pfms = tab(detail, StorePFMSFragment.class);
        // The health text is polled for because it appears only after bi/pfms answers for seller
        // 201.
        waitFor("health", () -> texts(pfms.getView()).contains(detail.getString(R.string.AccountAtRisk)));
        assertTrue(texts(pfms.getView()).contains("0.42%"));
        assertEquals("201", sent("bi/pfms").get("seller_id"));
    }

    @Test
    public void performancePushOpensTheStoreOnItsPerformanceTab() {
        NavigationActivity navigation = signIn();
        // A Pfms push carries the store id in review_id, and the store it opens is loaded through
        // bi/account.
        EventBus.getDefault().post(new MessageEvent().setMsgCode("notification_click")
                .setMsgData("{\"type\":\"Pfms\",\"review_id\":\"201\"}"));
        StoreDetailActivity detail = follow(navigation, StoreDetailActivity.class);
        waitFor("store", () -> detail.tvStoreName.getText().toString().equals("Northwind Home US"));
        assertEquals("201", sent("bi/account").get("seller_id"));
        androidx.viewpager.widget.ViewPager pager = detail.findViewById(R.id.view_pager);
        // Page 2 of the store's pager is the performance tab.
        assertEquals(2, pager.getCurrentItem());
    }
}
