/*
 * Drives a seller dashboard screen. It inflates the layout, binds its widgets to fields (many of
 * them public), and routes clicks, pull-to-refresh and resume events to a
 * DashboardAmazonPresenter. It also handles a few clicks itself: tip dialogs, expanding the
 * summary cards and opening the messenger. The presenter is built only at the end of onCreateView,
 * after every widget is bound and every listener is set. The setup methods each write one metric
 * and a coloured up/down percentage badge, and setNoData resets those metrics to dashes.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseFragment;
import com.taldelix.aseller.common.EmptyUtil;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.messenger.MessengerActivity;

public class DashboardAmazonFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Log tag; didAppearView writes its trace under this name.
     */
    private final String TAG = DashboardAmazonFragment.class.getSimpleName();
    public SwipeRefreshLayout swipeRefreshLayout;
    private TextView tvExport, tvUser;
    public TextClock tcDateTime;
    public TextView tvTimezone, tvTimeType;
    public ViewGroup vgCompare, vgProductDataListContainer;
    private TextView tvBefore, tvAfter;
    public TextView tvRangeTime1, tvRangeTime2, tvVs;
    private ImageView ivQuestion;

    //all
    private ImageView  ivAllArrow;
    /**
     * These four cards are always shown or hidden together by clickExpand0, and the visibility of
     * cvAvg serves as the expand state.
     */
    private CardView cvAvg, cvAdv, cvRefund, cvNetSales;
    public CardView cvExpand0;
    /**
     * The tvRise fields are the percentage-change badges next to each metric; the setup methods
     * fill them and setRiseVisibility hides or shows five of them.
     */
    private TextView tvSales, tvUnits, tvOrders, tvAvg, tvNetSales, tvRiseSales, tvRiseUnits, tvRiseOrders, tvRiseAvg, tvRiseNetSales;
    public ViewGroup vgLoadingNetSales;

    public TextView tvAllSalesKey,  tvAllAvgKey, tvAllNetSalesKey;

    //advertising
    private TextView tvAdv, tvRefund, tvRiseAdv, tvRiseRefund;
    public ViewGroup vgLoadingAdv;
    public ViewGroup vgLoadingRefund;
    public TextView tvAllAdvKey, tvAllRefundKey;

    //store data
    public TextView tvAllStoreData;
    public ViewGroup vgStoreDataListContainer;
    public TextView tvNoStoreTip;
    public ViewGroup vgOnlyStoreContainer;

    //product data
    public ViewGroup vgOnlyProductContainer;
    public TextView tvMoreProductData, tvNoProductTip;

    public ViewGroup vgNotificationListContainer;
    public ViewGroup vgMail;

    public View productMaskView;
    /**
     * Stays null until onCreateView reaches its last steps, which is why didAppearView checks it
     * before use.
     */
    private DashboardAmazonPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment system attaches the returned view
        // to the container itself.
        View view = inflater.inflate(R.layout.dashboard_amazon_fragment, container, false);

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
        // The net-sales spinner and card use layout ids named for profit, so search for those ids
        // when editing the layout.
        vgLoadingNetSales = view.findViewById(R.id.vg_loading_profit);
        cvAvg = view.findViewById(R.id.cv_avg);
        cvNetSales = view.findViewById(R.id.cv_profit);
        cvExpand0 = view.findViewById(R.id.cv_expand0);
        vgStoreDataListContainer = view.findViewById(R.id.vg_store_data_list_container);
        vgProductDataListContainer = view.findViewById(R.id.vg_product_data_list_container);
        vgNotificationListContainer = view.findViewById(R.id.vg_notifications_container);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);

        //all
        tvAllSalesKey = view.findViewById(R.id.tv_all_sales_key);
        tvAllAvgKey = view.findViewById(R.id.tv_all_avg_key);
        tvAllNetSalesKey = view.findViewById(R.id.tv_all_net_sales_key);

        vgMail = view.findViewById(R.id.vg_mail);

        //advertising
        vgLoadingAdv = view.findViewById(R.id.vg_loading_adv);
        cvAdv = view.findViewById(R.id.cv_adv);
        tvAdv = view.findViewById(R.id.tv_adv);
        tvRiseAdv = view.findViewById(R.id.tv_rise_adv);
        tvAllAdvKey = view.findViewById(R.id.tv_all_adv_key);

        //refund & return
        vgLoadingRefund = view.findViewById(R.id.vg_loading_refund);
        cvRefund = view.findViewById(R.id.cv_refund);
        tvRefund = view.findViewById(R.id.tv_refund);
        tvRiseRefund = view.findViewById(R.id.tv_rise_refund);
        tvAllRefundKey = view.findViewById(R.id.tv_all_refund_key);

        //store
        tvAllStoreData = view.findViewById(R.id.tv_all_store_data);
        tvNoStoreTip = view.findViewById(R.id.tv_no_store_tip);
        vgOnlyStoreContainer = view.findViewById(R.id.vg_only_store_container);
        vgOnlyProductContainer = view.findViewById(R.id.vg_only_product_container);

        //product
        tvMoreProductData = view.findViewById(R.id.tv_more_product_data);
        tvNoProductTip = view.findViewById(R.id.tv_no_product_tip);

        productMaskView = view.findViewById(R.id.product_mask_view);


        // Must run after every key TextView above, including the advertising and refund keys, is
        // bound, since setCurrency writes into all five.
        setCurrency(UserInfo.getCurrency());

        tvExport.setOnClickListener(this);
        tvTimeType.setOnClickListener(this);
        ivQuestion.setOnClickListener(this);
        tvBefore.setOnClickListener(this);
        tvAfter.setOnClickListener(this);
        cvExpand0.setOnClickListener(this);
        vgMail.setOnClickListener(this);
        tvAllStoreData.setOnClickListener(this);
        tvMoreProductData.setOnClickListener(this);

        // The listener only fires on a user pull after the view is shown, by which time the
        // presenter assigned below exists.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });

        // Greets the user by the part of the stored email before the "@": an address whose local
        // part is "seller" shows the Hello string followed by "seller".
        String email = UserInfo.getEmail();
        if (EmptyUtil.isNotEmpty(email)) {
            tvUser.setText(getResources().getString(R.string.Hello) + email.substring(0, email.indexOf("@")));
        }

        // The presenter receives this fragment as its view, and completeCreate is called only once
        // every widget and listener above is in place.
        presenter = new DashboardAmazonPresenter(this);
        presenter.completeCreate();
        return view;
    }


    @Override
    public void onResume() {
        // Fires on the first display after onCreateView and again on each return to the
        // foreground, so the presenter's didAppear runs every time the screen becomes visible.
        super.onResume();
        didAppearView();
    }

    /**
     * Public, so the same appear hook can be triggered from outside the lifecycle; it is skipped
     * quietly when no view has been created yet.
     */
    public void didAppearView() {
        Log.e(TAG, "did appear view");
        if (presenter != null) {
            presenter.didAppear();
        }
    }

    /**
     * Dispatches by comparing the clicked view's identity with the stored fields. Before and after
     * move the period by -1 and +1 steps through the presenter, while the question icon, the
     * expand card and the mail area are handled locally.
     */
    @Override
    public void onClick(View v) {
        if (v == tvExport) {
            presenter.clickExport();
        } else if (v == tvTimeType) {
            presenter.clickTimeType();
        } else if (v == ivQuestion) {
            showTimeRangeTip();
        } else if (v == tvBefore) {
            presenter.changePeriodMove(-1);
        } else if (v == tvAfter) {
            presenter.changePeriodMove(1);
        } else if (v == cvExpand0) {
            clickExpand0();
        } else if(v == vgMail ) {
            clickMail();
        } else if (v == tvAllStoreData){
            presenter.clickAllStoreDataList();
        } else if (v == tvMoreProductData) {
            presenter.clickMoreProductDataList();
        }
    }

    /**
     * Appends the currency code in parentheses to each metric label. With the Sales string "Sales"
     * and currency "USD", the label reads "Sales (USD)"; the same format applies to the average,
     * advertising, refund and net-sales labels.
     */
    public void setCurrency(String currency) {
        String salesKey = getResources().getString(R.string.Sales);
        String avgKey = getResources().getString(R.string.AvgSales);
        tvAllSalesKey.setText(salesKey + " (" + currency + ")");
        tvAllAvgKey.setText(avgKey + " (" + currency + ")");
        tvAllAdvKey.setText(getResources().getString(R.string.AdvSpend) + " (" + currency + ")");
        tvAllRefundKey.setText(getResources().getString(R.string.Refund) + " (" + currency + ")");
        tvAllNetSalesKey.setText(getResources().getString(R.string.NetSales) + " (" + currency + ")");
    }

    //tip
    public void showNullStoreTip() {
        // The dialog appears only when the user has no stores, so it is safe to call on every
        // empty result without nagging users who do have stores.
        if (UserInfo.getStoreList().size() != 0) {
            return;
        }
        // A null listener on the positive button just dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(R.string.NoStoreTipTitle)
                .setMessage(R.string.TrackStoreMethod)
                .setPositiveButton(R.string.OK, null);
        builder.show();
    }

    /**
     * Explains the dashboard's time range; opened from the question icon.
     */
    private void showTimeRangeTip() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(R.string.Tip)
                .setMessage(R.string.DashboardDataTip)
                .setPositiveButton(R.string.OK, null);
        builder.show();
    }

    /**
     * Toggles the forward-period button. When enabled it is clickable and nav_blue; when disabled
     * it ignores clicks and turns gray70. The null theme argument to getColor resolves the colour
     * without theme attributes.
     */
    public void enableNextDay(boolean enable) {
        tvAfter.setEnabled(enable);
        tvAfter.setTextColor(getResources().getColor(enable ? R.color.nav_blue : R.color.gray70, null));
    }


    //expand
    public void clickExpand0() {
        // True when the cards are currently hidden, so a click on a collapsed section expands it
        // and a click on an expanded one collapses it.
        boolean expand = cvAvg.getVisibility() == View.GONE;

        if (expand) {
            cvAvg.setVisibility(View.VISIBLE);
            cvAdv.setVisibility(View.VISIBLE);
            cvRefund.setVisibility(View.VISIBLE);
            cvNetSales.setVisibility(View.VISIBLE);
            // The arrow points up while expanded and down while collapsed, so the icon always
            // hints at the next action.
            ivAllArrow.setImageResource(R.mipmap.arrow_up);
        } else {
            cvAvg.setVisibility(View.GONE);
            cvAdv.setVisibility(View.GONE);
            cvRefund.setVisibility(View.GONE);
            cvNetSales.setVisibility(View.GONE);
            ivAllArrow.setImageResource(R.mipmap.arrow_down);
        }
    }


    /**
     * Opens the messenger screen from the mail area; no extras are passed in the intent.
     */
    public void clickMail() {
        Intent intent = new Intent(getContext(), MessengerActivity.class);
        startActivity(intent);
    }

    //data
    public void setRiseVisibility(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        tvRiseSales.setVisibility(visibility);
        tvRiseOrders.setVisibility(visibility);
        tvRiseUnits.setVisibility(visibility);
        tvRiseAvg.setVisibility(visibility);
        tvRiseNetSales.setVisibility(visibility);
    }

    /**
     * rise selects the badge: "-1" gives a red down arrow, "1" a green up arrow, and any other
     * value hides the badge. For example, ("1200", "1", "15") shows 1200 with a green badge
     * reading "  ▲15%". pr is expected without a percent sign, because one is appended here.
     */
    public void setupSalesView(String no, String rise, String pr) {
        tvSales.setText(no);
        if (rise.equals("-1")) {
            tvRiseSales.setText("  " + ("▼") + pr + "%");
            tvRiseSales.setBackgroundColor(Color.parseColor("#E53E37"));
            tvRiseSales.setVisibility(View.VISIBLE);
        } else if (rise.equals("1")) {
            tvRiseSales.setText("  " + ("▲") + pr + "%");
            tvRiseSales.setBackgroundColor(Color.parseColor("#00B000"));
            tvRiseSales.setVisibility(View.VISIBLE);
        } else {
            tvRiseSales.setVisibility(View.GONE);
        }
    }

    /**
     * Same rise and colour rules as setupSalesView, applied to the units figure and its badge.
     */
    public void setupUnitsView(String no, String rise, String pr) {
        tvUnits.setText(no);
        if (rise.equals("-1")) {
            tvRiseUnits.setText("  " + ("▼") + pr + "%");
            tvRiseUnits.setBackgroundColor(Color.parseColor("#E53E37"));
            tvRiseUnits.setVisibility(View.VISIBLE);
        } else if (rise.equals("1")) {
            tvRiseUnits.setText("  " + ("▲") + pr + "%");
            tvRiseUnits.setBackgroundColor(Color.parseColor("#00B000"));
            tvRiseUnits.setVisibility(View.VISIBLE);
        } else {
            tvRiseUnits.setVisibility(View.GONE);
        }
    }

    /**
     * Same rise and colour rules as setupSalesView, applied to the orders figure and its badge.
     */
    public void setupOrdersView(String no, String rise, String pr) {
        tvOrders.setText(no);
        if (rise.equals("-1")) {
            tvRiseOrders.setText("  " + ("▼") + pr + "%");
            tvRiseOrders.setBackgroundColor(Color.parseColor("#E53E37"));
            tvRiseOrders.setVisibility(View.VISIBLE);
        } else if (rise.equals("1")) {
            tvRiseOrders.setText("  " + ("▲") + pr + "%");
            tvRiseOrders.setBackgroundColor(Color.parseColor("#00B000"));
            tvRiseOrders.setVisibility(View.VISIBLE);
        } else {
            tvRiseOrders.setVisibility(View.GONE);
        }
    }

    /**
     * Same rise and colour rules as setupSalesView, applied to the average-sales figure and its
     * badge.
     */
    public void setupAvgView(String no, String rise, String pr) {
        tvAvg.setText(no);
        if (rise.equals("-1")) {
            tvRiseAvg.setText("  " + ("▼") + pr + "%");
            tvRiseAvg.setBackgroundColor(Color.parseColor("#E53E37"));
            tvRiseAvg.setVisibility(View.VISIBLE);
        } else if (rise.equals("1")) {
            tvRiseAvg.setText("  " + ("▲") + pr + "%");
            tvRiseAvg.setBackgroundColor(Color.parseColor("#00B000"));
            tvRiseAvg.setVisibility(View.VISIBLE);
        } else {
            tvRiseAvg.setVisibility(View.GONE);
        }
    }

    /**
     * Same rise and colour rules as setupSalesView, applied to the net-sales figure and its badge.
     */
    public void setupNetSalesView(String no, String rise, String pr) {
        tvNetSales.setText(no);
        if (rise.equals("-1")) {
            tvRiseNetSales.setText("  " + ("▼") + pr + "%");
            tvRiseNetSales.setBackgroundColor(Color.parseColor("#E53E37"));
            tvRiseNetSales.setVisibility(View.VISIBLE);
        } else if (rise.equals("1")) {
            tvRiseNetSales.setText("  " + ("▲") + pr + "%");
            tvRiseNetSales.setBackgroundColor(Color.parseColor("#00B000"));
            tvRiseNetSales.setVisibility(View.VISIBLE);
        } else {
            tvRiseNetSales.setVisibility(View.GONE);
        }
    }

    // for costs a drop is shown in green and a rise in red
    public void setupAdvView(String no, String rise, String pr) {
        // The spend is shown as a deduction: an input of "300" displays as "-300", so callers pass
        // the amount unsigned.
        tvAdv.setText("-" + no);
        if (rise.equals("-1")) {
            tvRiseAdv.setText("  " + ("▼") + pr + "%");
            tvRiseAdv.setBackgroundColor(Color.parseColor("#00B000"));
            tvRiseAdv.setVisibility(View.VISIBLE);
        } else if (rise.equals("1")) {
            tvRiseAdv.setText("  " + ("▲") + pr + "%");
            tvRiseAdv.setBackgroundColor(Color.parseColor("#E53E37"));
            tvRiseAdv.setVisibility(View.VISIBLE);
        } else {
            tvRiseAdv.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the inverted cost colours like advertising, but shows the amount exactly as given, with
     * no minus sign added.
     */
    public void setupRefundView(String no, String rise, String pr) {
        tvRefund.setText(no);
        if (rise.equals("-1")) {
            tvRiseRefund.setText("  " + ("▼") + pr + "%");
            tvRiseRefund.setBackgroundColor(Color.parseColor("#00B000"));
            tvRiseRefund.setVisibility(View.VISIBLE);
        } else if (rise.equals("1")) {
            tvRiseRefund.setText("  " + ("▲") + pr + "%");
            tvRiseRefund.setBackgroundColor(Color.parseColor("#E53E37"));
            tvRiseRefund.setVisibility(View.VISIBLE);
        } else {
            tvRiseRefund.setVisibility(View.GONE);
        }
    }

    /**
     * Puts a dash in all seven metric values and hides the five sales-side badges. It then clears
     * the per-store rows and, when the user has no stores, shows the no-store dialog.
     */
    public void setNoData(String error) {
        tvSales.setText("-");
        tvUnits.setText("-");
        tvOrders.setText("-");
        tvAvg.setText("-");
        tvAdv.setText("-");
        tvRefund.setText("-");
        tvNetSales.setText("-");
        setRiseVisibility(false);
        // Removes every store row so that stale figures from an earlier load do not remain next to
        // the dashes.
        vgStoreDataListContainer.removeAllViews();
        showNullStoreTip();
    }
}
