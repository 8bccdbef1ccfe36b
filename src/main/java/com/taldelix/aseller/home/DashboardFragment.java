/*
 * Fragment for the seller dashboard screen. onCreateView inflates the layout, binds every view,
 * fills the currency labels and greeting, registers this fragment as the shared click listener,
 * and only then builds a DashboardPresenter and calls completeCreate. Clicks, pull-to-refresh and
 * onResume are handed to that presenter, apart from the expand toggle, the dialogs and the
 * messenger screen, which stay local. The public setters put metric strings, rise/fall badges and
 * the next-period button state on screen. Many view fields are public, so they can be reached from
 * outside this class.
 */
package com.taldelix.aseller.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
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

/**
 * One onClick method serves every registered view and tells them apart by reference comparison, so
 * any new clickable view needs both a setOnClickListener call and a branch in onClick.
 */
public class DashboardFragment extends BaseFragment implements View.OnClickListener {

  public TextClock tcDateTime = null;
  public TextView tvTimezone = null;
  public TextView tvAllSalesKey = null;
  public TextView tvAllAvgKey = null;
  public TextView tvAllNetSalesKey = null;
  private TextView tvUser = null;
  public TextView tvRangeTime1 = null;
  public TextView tvRangeTime2 = null;
  TextView tvTopTip = null;
  public TextView tvTimeType = null;
  private ImageView ivQuestion = null;
  public TextView tvVs = null;

  public ViewGroup vgStoreDataListContainer = null;
  public ViewGroup vgProductDataListContainer= null;

  private TextView tvSales = null;
  public TextView tvAllStoreData = null;
  private TextView tvUnits = null;
  private TextView tvOrders = null;
  private TextView tvAvg = null;
  private TextView tvNetSales = null;

  private TextView tvBefore = null;
  private TextView tvAfter = null;
  public TextView tvMoreProductData = null;

  public SwipeRefreshLayout swipeRefreshLayout = null;

  private TextView tvRiseSales = null;
  private TextView tvRiseUnits = null;
  private TextView tvRiseOrders = null;
  private TextView tvRiseAvg = null;
  private TextView tvRiseNetSales = null;

  private ImageView ivAllArrow = null;

  private TextView tvExport = null;

  public ViewGroup vgLoadingProfit = null;

  private CardView cvAvg = null;
  private CardView cvProfit = null;
  public CardView cvMoreProductData = null;

  public CardView cvMoreStoreData = null;
  public TextView tvNoStoreTip = null;
  public TextView tvNoProductTip = null;
  public CardView cvExpand0 = null;

  public ViewGroup vgCompare = null;
  public View productMaskView = null;

  public ViewGroup vgNotificationListContainer = null;
  public ViewGroup vgMail = null;

  /**
   * Stays null until onCreateView has bound all views. didAppearView checks for null; onClick and
   * the refresh listener do not, because they can only fire from views this method has already
   * wired up.
   */
  private DashboardPresenter presenter = null;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dashboard_fragment, container, false);

    tvTopTip = view.findViewById(R.id.tv_top_tip);
    // Without a movement method, links in the tip text are drawn but do not respond to taps.
    tvTopTip.setMovementMethod(LinkMovementMethod.getInstance());// enable clickable html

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
    vgStoreDataListContainer = view.findViewById(R.id.vg_store_data_list_container);
    vgProductDataListContainer = view.findViewById(R.id.vg_product_data_list_container);
    vgNotificationListContainer = view.findViewById(R.id.vg_notifications_container);
    swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
    tvAllSalesKey = view.findViewById(R.id.tv_all_sales_key);
    tvAllAvgKey = view.findViewById(R.id.tv_all_avg_key);
    tvAllNetSalesKey = view.findViewById(R.id.tv_all_net_sales_key);

    vgMail = view.findViewById(R.id.vg_mail);

    tvAllStoreData = view.findViewById(R.id.tv_all_store_data);
    cvMoreStoreData = view.findViewById(R.id.cv_more_store_data);
    tvNoStoreTip = view.findViewById(R.id.tv_no_store_tip);

    tvMoreProductData = view.findViewById(R.id.tv_more_product_data);
    cvMoreProductData = view.findViewById(R.id.cv_more_product_data);
    tvNoProductTip = view.findViewById(R.id.tv_no_product_tip);
    productMaskView = view.findViewById(R.id.product_mask_view);

    // Must run after the three key TextViews are bound, because setCurrency writes straight into
    // them.
    setCurrency(UserInfo.getCurrency());

    tvExport.setOnClickListener(this);
    tvTimeType.setOnClickListener(this);
    ivQuestion.setOnClickListener(this);
    tvBefore.setOnClickListener(this);
    tvAfter.setOnClickListener(this);
    cvExpand0.setOnClickListener(this);
    vgMail.setOnClickListener(this);
    tvAllStoreData.setOnClickListener(this);
    cvMoreStoreData.setOnClickListener(this);
    tvMoreProductData.setOnClickListener(this);
    cvMoreProductData.setOnClickListener(this);

    // The listener reads the presenter field when the gesture fires, not at registration, so
    // presenter can still be null here without harm.
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        presenter.refresh();
      }
    });

    String email = UserInfo.getEmail();
    // Takes the text before the first "@", so the stored email is expected to contain one. For an
    // email whose local part is "jo", the label reads the Hello string followed by "jo". An empty
    // email leaves the layout's default text.
    if (EmptyUtil.isNotEmpty(email)) {
      tvUser.setText(getResources().getString(R.string.Hello) + email.substring(0, email.indexOf("@")));
    }

    // Built last, after every view and listener is set up, so completeCreate runs against a fully
    // bound fragment.
    presenter = new DashboardPresenter(this);
    presenter.completeCreate();

    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    didAppearView();
  }

  /**
   * Public so it can be triggered from places other than onResume. The null check covers calls
   * made before onCreateView has created the presenter.
   */
  public void didAppearView() {
    Log.e("HomeFragment", "did appear view");
    if (presenter != null) {
      presenter.didAppear();
    }
  }

  @Override
  public void onClick(View view) {
    if (view == tvExport) {
      presenter.clickExport();
    } else if (view == tvTimeType) {
      presenter.clickTimeType();
    } else if (view == ivQuestion) {
      showTimeRangeTip();
    } else if (view == tvBefore) {
      presenter.changePeriodMove(-1);
    } else if (view == tvAfter) {
      presenter.changePeriodMove(1);
    } else if (view == cvExpand0) {
      clickExpand0();
    } else if (view == vgMail) {
      clickMail();
    } else if (view == cvMoreStoreData || view == tvAllStoreData) {
      presenter.clickAllStoreDataList();
    } else if (view == cvMoreProductData || view == tvMoreProductData) {
      presenter.clickMoreProductDataList();
    }
  }

  /**
   * Appends the currency in parentheses to each label. With currency "USD", the sales key reads
   * "<Sales string> (USD)", and the average and net-sales keys follow the same pattern.
   */
  public void setCurrency(String currency) {
    String sales = getResources().getString(R.string.Sales);
    String avg = getResources().getString(R.string.AvgSales);

    tvAllSalesKey.setText(sales + " (" + currency + ")");
    tvAllAvgKey.setText(avg + " (" + currency + ")");
    tvAllNetSalesKey.setText(getResources().getString(R.string.NetSales) + " (" + currency + ")");
  }

  /**
   * Shows the dialog only when the user's store list is empty; any stored store suppresses it.
   * Calls size() directly on the list from UserInfo.getStoreList.
   */
  public void showNullStoreTip() {
    if (UserInfo.getStoreList().size() != 0) {
      return;
    }
    new AlertDialog.Builder(getContext())
        .setTitle(R.string.NoStoreTipTitle)
        .setMessage(R.string.TrackStoreMethod)
        .setPositiveButton(R.string.OK, null)
        .show();
  }

  private void showTimeRangeTip() {
    new AlertDialog.Builder(getContext())
        .setTitle(R.string.Tip)
        .setMessage(R.string.DashboardDataTip)
        .setPositiveButton(R.string.OK, null)
        .show();
  }

  /**
   * Enabled state and text color change together, so a disabled next-period button also looks
   * inactive. getColor is given a null theme, so the color is resolved without theme attributes.
   */
  public void enableNextDay(boolean enabled) {
    tvAfter.setEnabled(enabled);
    tvAfter.setTextColor(getResources().getColor(enabled ? R.color.nav_blue : R.color.gray70, null));
  }

  /**
   * The current visibility of cvAvg is the only state used: GONE means expand, and any other
   * value, including INVISIBLE, means collapse. cvProfit and the arrow image are set to match
   * rather than read.
   */
  public void clickExpand0() {
    boolean isShow = cvAvg.getVisibility() == View.GONE;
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
    Intent intent = new Intent(getContext(), MessengerActivity.class);
    startActivity(intent);
  }

  /**
   * Shows or hides all five rise/fall badges in one step. setNoData uses it to hide them all.
   */
  public void setRiseVisibility(boolean visible) {
    int v = visible ? View.VISIBLE : View.GONE;
    tvRiseSales.setVisibility(v);
    tvRiseOrders.setVisibility(v);
    tvRiseUnits.setVisibility(v);
    tvRiseAvg.setVisibility(v);
    tvRiseNetSales.setVisibility(v);
  }

  /**
   * gapCompare "-1" shows a down arrow and "1" an up arrow, each with its own fixed background
   * color; any other value hides the badge. For example, "-1" with gapPercent "12.5" gives the
   * text "  ▼12.5%". gapCompare must be non-null because equals is called on it.
   */
  public void setupSalesView(String value, String gapCompare, String gapPercent) {
    tvSales.setText(value);

    if (gapCompare.equals("-1")) {
      tvRiseSales.setText("  ▼" + gapPercent + "%");
      tvRiseSales.setBackgroundColor(Color.parseColor("#E53E37"));
      tvRiseSales.setVisibility(View.VISIBLE);
    } else if (gapCompare.equals("1")) {
      tvRiseSales.setText("  ▲" + gapPercent + "%");
      tvRiseSales.setBackgroundColor(Color.parseColor("#00B000"));
      tvRiseSales.setVisibility(View.VISIBLE);
    } else {
      tvRiseSales.setVisibility(View.GONE);
    }

  }

  /**
   * Follows the same gapCompare rule as setupSalesView, applied to the units value and its badge.
   */
  public void setupUnitsView(String value, String gapCompare, String gapPercent) {
    tvUnits.setText(value);

    if (gapCompare.equals("-1")) {
      tvRiseUnits.setText("  ▼" + gapPercent + "%");
      tvRiseUnits.setBackgroundColor(Color.parseColor("#E53E37"));
      tvRiseUnits.setVisibility(View.VISIBLE);
    } else if (gapCompare.equals("1")) {
      tvRiseUnits.setText("  ▲" + gapPercent + "%");
      tvRiseUnits.setBackgroundColor(Color.parseColor("#00B000"));
      tvRiseUnits.setVisibility(View.VISIBLE);
    } else {
      tvRiseUnits.setVisibility(View.GONE);
    }

  }

  /**
   * Follows the same gapCompare rule as setupSalesView, applied to the orders value and its badge.
   */
  public void setupOrdersView(String value, String gapCompare, String gapPercent) {
    tvOrders.setText(value);

    if (gapCompare.equals("-1")) {
      tvRiseOrders.setText("  ▼" + gapPercent + "%");
      tvRiseOrders.setBackgroundColor(Color.parseColor("#E53E37"));
      tvRiseOrders.setVisibility(View.VISIBLE);
    } else if (gapCompare.equals("1")) {
      tvRiseOrders.setText("  ▲" + gapPercent + "%");
      tvRiseOrders.setBackgroundColor(Color.parseColor("#00B000"));
      tvRiseOrders.setVisibility(View.VISIBLE);
    } else {
      tvRiseOrders.setVisibility(View.GONE);
    }

  }

  /**
   * Follows the same gapCompare rule as setupSalesView, applied to the average value and its
   * badge.
   */
  public void setupAvgView(String value, String gapCompare, String gapPercent) {
    tvAvg.setText(value);

    if (gapCompare.equals("-1")) {
      tvRiseAvg.setText("  ▼" + gapPercent + "%");
      tvRiseAvg.setBackgroundColor(Color.parseColor("#E53E37"));
      tvRiseAvg.setVisibility(View.VISIBLE);
    } else if (gapCompare.equals("1")) {
      tvRiseAvg.setText("  ▲" + gapPercent + "%");
      tvRiseAvg.setBackgroundColor(Color.parseColor("#00B000"));
      tvRiseAvg.setVisibility(View.VISIBLE);
    } else {
      tvRiseAvg.setVisibility(View.GONE);
    }

  }

  /**
   * Follows the same gapCompare rule as setupSalesView, applied to the net-sales value and its
   * badge.
   */
  public void setupNetSalesView(String value, String gapCompare, String gapPercent) {
    tvNetSales.setText(value);

    if (gapCompare.equals("-1")) {
      tvRiseNetSales.setText("  ▼" + gapPercent + "%");
      tvRiseNetSales.setBackgroundColor(Color.parseColor("#E53E37"));
      tvRiseNetSales.setVisibility(View.VISIBLE);
    } else if (gapCompare.equals("1")) {
      tvRiseNetSales.setText("  ▲" + gapPercent + "%");
      tvRiseNetSales.setBackgroundColor(Color.parseColor("#00B000"));
      tvRiseNetSales.setVisibility(View.VISIBLE);
    } else {
      tvRiseNetSales.setVisibility(View.GONE);
    }

  }

  /**
   * Puts "-" in all five metrics, hides every badge and empties the store list container. It then
   * shows the no-store dialog, which appears only if the user has no stores.
   */
  public void setNoData(String compareTime) {
    tvSales.setText("-");
    tvUnits.setText("-");
    tvOrders.setText("-");
    tvAvg.setText("-");
    tvNetSales.setText("-");

    setRiseVisibility(false);

    // Clearing the container here keeps rows from an earlier period from staying on screen next to
    // the dashes.
    vgStoreDataListContainer.removeAllViews();
    showNullStoreTip();
  }

  /**
   * Each of these navigation helpers starts one notification list activity from this package with
   * a plain Intent that carries no extras.
   */
  public void goNotificationOrderListActivity() {
    Intent intent = new Intent(getContext(), NotificationOrderListActivity.class);
    startActivity(intent);
  }

  public void goNotificationReviewListActivity() {
    Intent intent = new Intent(getContext(), NotificationReviewListActivity.class);
    startActivity(intent);
  }

  public void goNotificationAlertListActivity() {
    Intent intent = new Intent(getContext(), NotificationAlertListActivity.class);
    startActivity(intent);
  }

  public void goNotificationHijackListActivity() {
    Intent intent = new Intent(getContext(), NotificationHijackListActivity.class);
    startActivity(intent);
  }

  public void goNotificationBuyBoxListActivity() {
    Intent intent = new Intent(getContext(), NotificationBuyBoxListActivity.class);
    startActivity(intent);
  }
}
