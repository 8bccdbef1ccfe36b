/*
 * Drives a seller sales dashboard screen: onCreateView inflates the layout, binds every view,
 * labels the metric headings with the user's currency, registers click and pull-to-refresh
 * listeners, and only then creates HomePresenter and calls completeCreate. Most taps go to the
 * presenter. The presenter is handed this fragment, so it can reach the public view fields and the
 * public setters that fill metric values, change badges, store rows and the no-data state, or open
 * the notification screens. Each resume calls didAppearView, which forwards to the presenter once
 * it exists.
 */
package com.taldelix.aseller.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseFragment;
import com.taldelix.aseller.common.EmptyUtil;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.messenger.MessengerActivity;

public class HomeFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Assigned near the end of onCreateView, so it is null until then; didAppearView checks for
     * that.
     */
    private HomePresenter presenter;
    // VIEW
    public TextClock tcDateTime;
    private TextView tvExport, tvUser, tvBefore, tvAfter, tvSales, tvUnits, tvOrders, tvAvg, tvRiseAvg, tvNetSales, tvRiseNetSales , tvRiseSales, tvRiseUnits, tvRiseOrders;
    public TextView tvRangeTime1, tvRangeTime2, tvTimeType, tvTimezone, tvVs, tvAllSalesKey, tvAllAvgKey, tvAllNetSalesKey, tvItemsSalesKey;
    public ImageView ivExpandStores, ivNotificationSetting;
    private ImageView ivQuestion, ivAllArrow;
    public ViewGroup vgCompare, vgLoadingProfit, vgStores, vgNotifications, vgMail;
    public CardView cvExpand0, cvExpand1;
    private CardView cvAvg, cvProfit;

    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);

        tcDateTime = view.findViewById(R.id.tc_date_time);
        tvTimezone = view.findViewById(R.id.tv_timezone);
        tvUser = view.findViewById(R.id.tv_user);
        tvExport = view.findViewById(R.id.tv_export);
        tvTimeType = view.findViewById(R.id.tv_time_type);
        vgCompare = view.findViewById(R.id.vg_compare);
        tvRangeTime1 = view.findViewById(R.id.tv_range_time1);
        tvRangeTime2 = view.findViewById(R.id.tv_range_time2);
        tvVs = view.findViewById(R.id.tv_range_vs);
        ivQuestion = view.findViewById(R.id.iv_question);
        tvBefore = view.findViewById(R.id.tv_before);
        tvAfter = view.findViewById(R.id.tv_after);
        ivAllArrow = view.findViewById(R.id.iv_all_arrow);
        tvSales = view.findViewById(R.id.tv_sales);
        tvUnits = view.findViewById(R.id.tv_units);
        tvOrders = view.findViewById(R.id.tv_orders);
        tvAvg = view.findViewById(R.id.tv_avg);
        tvNetSales = view.findViewById(R.id.tv_net_sales);
        tvRiseSales = view.findViewById(R.id.tv_rise_sales);
        tvRiseUnits = view.findViewById(R.id.tv_rise_units);
        tvRiseOrders = view.findViewById(R.id.tv_rise_orders);
        tvRiseAvg = view.findViewById(R.id.tv_rise_avg);
        tvRiseNetSales = view.findViewById(R.id.tv_rise_net_sales);
        vgLoadingProfit = view.findViewById(R.id.vg_loading_profit);
        cvAvg = view.findViewById(R.id.cv_avg);
        cvProfit = view.findViewById(R.id.cv_profit);
        cvExpand0 = view.findViewById(R.id.cv_expand0);
        vgStores = view.findViewById(R.id.vg_stores);
        cvExpand1 = view.findViewById(R.id.cv_expand1);
        ivExpandStores = view.findViewById(R.id.iv_expand_stores);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        tvAllSalesKey = view.findViewById(R.id.tv_all_sales_key);
        tvAllAvgKey = view.findViewById(R.id.tv_all_avg_key);
        tvAllNetSalesKey = view.findViewById(R.id.tv_all_net_sales_key);
        tvItemsSalesKey = view.findViewById(R.id.tv_items_sales_key);
        vgNotifications = view.findViewById(R.id.vg_notifications);
        ivNotificationSetting = view.findViewById(R.id.iv_notification_setting);
        vgMail = view.findViewById(R.id.vg_mail);

        // Must run after the four heading TextViews are bound above, since setCurrency writes to
        // them directly.
        setCurrency(UserInfo.getCurrency());

        tvExport.setOnClickListener(this);
        tvTimeType.setOnClickListener(this);
        ivQuestion.setOnClickListener(this);
        tvBefore.setOnClickListener(this);
        tvAfter.setOnClickListener(this);
        cvExpand1.setOnClickListener(this);
        ivNotificationSetting.setOnClickListener(this);
        cvExpand0.setOnClickListener(this);
        vgMail.setOnClickListener(this);

        // The listener reads the presenter field only when the gesture fires, so assigning
        // presenter later in this method is enough for it to be set by then.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });

        String user = UserInfo.getEmail();
        if(EmptyUtil.isNotEmpty(user)) {
            tvUser.setText(getResources().getString(R.string.Hello) + user.substring(0, user.indexOf("@")));
        }

        // Created after all views and listeners are in place, so completeCreate can already use
        // any bound view through this fragment.
        presenter = new HomePresenter(this);
        presenter.completeCreate();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after creation, so the presenter is
        // told each time the screen returns to the foreground.
        didAppearView();
    }

    /**
     * Public so other code can also signal that the screen is showing. The null check lets it be
     * called before onCreateView without failing.
     */
    public void didAppearView() {
        Log.e("HomeFragment", "did appear view");
        if (presenter != null) {
            presenter.didAppear();
        }
    }

    @Override
    public void onClick(View v) {
        // Matches by identity against the bound fields. A view that is not listed here gets no
        // action even if this listener is set on it.
        if (v == tvExport) {
            presenter.clickExport();
        } else if (v == tvTimeType) {
            presenter.clickTimeType();
        } else if (v == ivQuestion) {
            showTimeRangeTip();
        } else if (v == tvBefore) {
            // The step sign picks the direction: -1 moves the period back and 1 moves it forward,
            // both handled by the presenter.
            presenter.changePeriodMove(-1);
        } else if (v == tvAfter) {
            presenter.changePeriodMove(1);
        } else if (v == cvExpand1) {
            presenter.clickExpandStores();
        } else if (v == ivNotificationSetting) {
            presenter.clickNotificationSetting();
        } else if (v == cvExpand0) {
            clickExpand0();
        } else if (v == vgMail) {
            clickMail();
        }
    }

    /**
     * Appends the currency in parentheses to each heading, e.g. currency "USD" gives the Sales
     * string plus " (USD)". The items heading reuses the same Sales string as the overall one.
     */
    public void setCurrency(String currency) {
        String sales = getResources().getString(R.string.Sales);
        String avg = getResources().getString(R.string.AvgSales);
        tvAllSalesKey.setText(sales + " (" + currency + ")");
        tvAllAvgKey.setText(avg + " (" + currency + ")");
        tvAllNetSalesKey.setText(getResources().getString(R.string.NetSales) + " (" + currency + ")");
        tvItemsSalesKey.setText(sales + " (" + currency + ")");
    }

    /**
     * Shows the dialog only when the user's store list has zero entries; any store at all returns
     * early.
     */
    public void showNullStoreTip() {
        if (UserInfo.getStoreList().size() != 0) return;
        new AlertDialog.Builder(getContext()).setTitle(R.string.NoStoreTipTitle).setMessage(R.string.TrackStoreMethod).setPositiveButton(R.string.OK, null).show();
    }

    private void showTimeRangeTip() {
        new AlertDialog.Builder(getContext()).setTitle(R.string.Tip).setMessage(R.string.DashboardDataTip).setPositiveButton(R.string.OK, null).show();
    }

    /**
     * Greys the text as well as disabling it, so the user can see that the forward step is
     * blocked.
     */
    public void enableNextDay(boolean isEnable) {
        tvAfter.setEnabled(isEnable);
        tvAfter.setTextColor(getResources().getColor(isEnable ? R.color.nav_blue : R.color.gray70, null));
    }

    /**
     * The avg card's visibility alone decides the direction, and both cards always move together.
     * GONE means the section is collapsed, so the tap expands it and points the arrow up.
     */
    public void clickExpand0() {
        boolean isShow = (cvAvg.getVisibility() == View.GONE);
        if (isShow) {
            cvAvg.setVisibility(View.VISIBLE);
            cvProfit.setVisibility(View.VISIBLE);

            ivAllArrow.setImageResource(R.mipmap.arrow_up);
        } else {
            cvAvg.setVisibility(View.GONE);
            cvProfit.setVisibility(View.GONE);

            ivAllArrow.setImageResource(R.mipmap.arrow_down);
        }
    }

    public void clickMail() {
        startActivity(new Intent(getContext(), MessengerActivity.class));
    }

    /**
     * Switches all five change badges in one call; the setup methods below then set each badge on
     * its own.
     */
    public void setRiseVisibility(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        tvRiseSales.setVisibility(visibility);
        tvRiseOrders.setVisibility(visibility);
        tvRiseUnits.setVisibility(visibility);
        tvRiseAvg.setVisibility(visibility);
        tvRiseNetSales.setVisibility(visibility);
    }

    // rise: "-1" = down, "1" = up, anything else hides the change badge
    public void setupSalesView(String sales, String rise, String percentage) {
        // rise is compared with equals, so it must not be null. The badge text is two spaces, an
        // arrow, the percentage and "%": rise "1" with percentage "12.5" gives "  ▲12.5%" on the
        // up background color. Visibility is set in every branch because an earlier call may have
        // hidden the badge.
        tvSales.setText(sales);
        if (rise.equals("-1")) {
            tvRiseSales.setText("  ▼" + percentage + "%");
            tvRiseSales.setBackgroundColor(Color.parseColor("#E53E37"));
            tvRiseSales.setVisibility(View.VISIBLE);
        } else if (rise.equals("1")) {
            tvRiseSales.setText("  ▲" + percentage + "%");
            tvRiseSales.setBackgroundColor(Color.parseColor("#00B000"));
            tvRiseSales.setVisibility(View.VISIBLE);
        } else {
            tvRiseSales.setVisibility(View.GONE);
        }
    }

    /**
     * Same rise rules as the sales row, applied to the units badge.
     */
    public void setupUnitsView(String units, String rise, String percentage) {
        tvUnits.setText(units);
        if (rise.equals("-1")) {
            tvRiseUnits.setText("  ▼" + percentage + "%");
            tvRiseUnits.setBackgroundColor(Color.parseColor("#E53E37"));
            tvRiseUnits.setVisibility(View.VISIBLE);
        } else if (rise.equals("1")) {
            tvRiseUnits.setText("  ▲" + percentage + "%");
            tvRiseUnits.setBackgroundColor(Color.parseColor("#00B000"));
            tvRiseUnits.setVisibility(View.VISIBLE);
        } else {
            tvRiseUnits.setVisibility(View.GONE);
        }
    }

    /**
     * Same rise rules as the sales row, applied to the orders badge.
     */
    public void setupOrdersView(String orders, String rise, String percentage) {
        tvOrders.setText(orders);
        if (rise.equals("-1")) {
            tvRiseOrders.setText("  ▼" + percentage + "%");
            tvRiseOrders.setBackgroundColor(Color.parseColor("#E53E37"));
            tvRiseOrders.setVisibility(View.VISIBLE);
        } else if (rise.equals("1")) {
            tvRiseOrders.setText("  ▲" + percentage + "%");
            tvRiseOrders.setBackgroundColor(Color.parseColor("#00B000"));
            tvRiseOrders.setVisibility(View.VISIBLE);
        } else {
            tvRiseOrders.setVisibility(View.GONE);
        }
    }

    /**
     * Same rise rules as the sales row, applied to the average badge.
     */
    public void setupAvgView(String avg, String rise, String percentage) {
        tvAvg.setText(avg);
        if (rise.equals("-1")) {
            tvRiseAvg.setText("  ▼" + percentage + "%");
            tvRiseAvg.setBackgroundColor(Color.parseColor("#E53E37"));
            tvRiseAvg.setVisibility(View.VISIBLE);
        } else if (rise.equals("1")) {
            tvRiseAvg.setText("  ▲" + percentage + "%");
            tvRiseAvg.setBackgroundColor(Color.parseColor("#00B000"));
            tvRiseAvg.setVisibility(View.VISIBLE);
        } else {
            tvRiseAvg.setVisibility(View.GONE);
        }
    }

    /**
     * Same rise rules as the sales row, applied to the net sales badge.
     */
    public void setupNetSalesView(String total, String rise, String percentage) {
        tvNetSales.setText(total);
        if (rise.equals("-1")) {
            tvRiseNetSales.setText("  ▼" + percentage + "%");
            tvRiseNetSales.setBackgroundColor(Color.parseColor("#E53E37"));
            tvRiseNetSales.setVisibility(View.VISIBLE);
        } else if (rise.equals("1")) {
            tvRiseNetSales.setText("  ▲" + percentage + "%");
            tvRiseNetSales.setBackgroundColor(Color.parseColor("#00B000"));
            tvRiseNetSales.setVisibility(View.VISIBLE);
        } else {
            tvRiseNetSales.setVisibility(View.GONE);
        }
    }

    /**
     * Appends to the end of the container and never clears it, so a caller refilling the list has
     * to call removeAllStoreView first or rows pile up.
     */
    public void addStoreView(View view) {
        vgStores.addView(view);
    }

    public void removeAllStoreView() {
        vgStores.removeAllViews();
    }

    /**
     * Puts "-" in each of the five metric values, hides every badge and clears the store rows. It
     * then shows the no-store dialog, but only if the store list is empty.
     */
    public void setNoData(String currency) {
        tvSales.setText("-");
        tvUnits.setText("-");
        tvOrders.setText("-");
        tvAvg.setText("-");
        tvNetSales.setText("-");

        setRiseVisibility(false);

        vgStores.removeAllViews();
        showNullStoreTip();
    }

    /**
     * Each navigation method starts one activity with an explicit intent that carries no extras.
     */
    public void goNotificationOrderListActivity() {
        startActivity(new Intent(getContext(), NotificationOrderListActivity.class));
    }

    public void goNotificationReviewListActivity() {
        startActivity(new Intent(getContext(), NotificationReviewListActivity.class));
    }

    public void goNotificationAlertListActivity() {
        startActivity(new Intent(getContext(), NotificationAlertListActivity.class));
    }

    public void goNotificationHijackListActivity() {
        startActivity(new Intent(getContext(), NotificationHijackListActivity.class));
    }

    public void goNotificationBuyBoxListActivity() {
        startActivity(new Intent(getContext(), NotificationBuyBoxListActivity.class));
    }
}
