/*
 * Hosts the view side of a store operation screen: it builds a presenter from JSON start-up
 * arguments, wires the period header, line chart, form header, product list and refresh gesture to
 * it, and offers methods the presenter can call to update the screen. newInstance turns any object
 * into a JSON string kept in the fragment arguments. onCreateView reads that string back as a
 * Map<String, Object>, creates the presenter first, attaches the listeners that point at it,
 * stores every view field, and only then calls compileCreated. Clicks and pull-to-refresh go to
 * the presenter or to the period header. onDestroyView unregisters the presenter from the default
 * EventBus.
 */
package com.taldelix.aseller.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.AAChartCoreLib.AAChartCreator.AAChartModel;
import com.taldelix.aseller.AAChartCoreLib.AAChartCreator.AAChartView;
import com.taldelix.aseller.AAChartCoreLib.AAChartCreator.AASeriesElement;
import com.taldelix.aseller.AAChartCoreLib.AAOptionsModel.AACrosshair;
import com.taldelix.aseller.AAChartCoreLib.AAOptionsModel.AAOptions;
import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseFragment;
import com.taldelix.aseller.common.KitIOUtil;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.databinding.StoreOperationFragmentBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;

/**
 * Listens for its own click events, so each clickable view uses this and onClick tells them apart
 * by which view fired.
 */
public class StoreOperationFragment extends BaseFragment implements View.OnClickListener {
    private String TAG = "StoreOperationFragment";

    private StoreOperationFragmentBinding binding;  //  ViewBinding 绑定对象

    public StoreOperationPresenter presenter;
    public PeriodHeaderViewSetter periodHeaderViewSetter;   //  时段控制
    public LineChartViewSetter chartViewSetter;
    public FormViewSetter formViewSetter;
    private ViewGroup vgProducts;           //  商品清单
    public TextView tvMsg;                  //  消息
    private TextView tvBefore;
    private TextView tvAfter;
    public TextView tvMoreProducts;
    public TextView tvProductSalesTitle;
    private RoundTextView rtvExport;
    private AAChartView aaChartView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ProgressBar pb1, pb2;

    /**
     * Gson serialises the object's fields to JSON under the key "jsonInitInfo", the same key
     * onCreateView reads. Because it is parsed back as Map<String, Object>, the original type is
     * lost, and Gson turns JSON numbers in such a map into Double, so 5 comes back as 5.0.
     */
    public static StoreOperationFragment newInstance(Object jsonInitInfo) {
        StoreOperationFragment fragment = new StoreOperationFragment();
        // 設定初始化參數
        Bundle args = new Bundle();
        Gson gson = new Gson();
        String json = gson.toJson(jsonInitInfo);
        args.putString("jsonInitInfo", json);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = StoreOperationFragmentBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        //  獲取初始化參數
        String json_initInfo = getArguments().getString("jsonInitInfo");
        // The presenter must exist before the next lines, because presenter::onTimeRangeChange and
        // presenter::onSelectedFormType read the field when evaluated and would throw
        // NullPointerException if it were still null.
        presenter = new StoreOperationPresenter(this, new Gson().fromJson(json_initInfo, new TypeToken<Map<String, Object>>(){}.getType()));
        //  時段控制
        periodHeaderViewSetter = new PeriodHeaderViewSetter(getActivity(), binding.periodHeaderLayout.getRoot());
        // The method reference binds to this presenter instance, so a later replacement of the
        // presenter field would not rebind the listener.
        periodHeaderViewSetter.setOnTimeRangeChangeListener(presenter::onTimeRangeChange); //  設置：選取變更時觸發 Presenter 的 onTimeRangeChange 方法
        periodHeaderViewSetter.setTipMsg(getResources().getString(R.string.StoreDetailTip));
        tvBefore = binding.tvBefore ;
        tvBefore.setOnClickListener(this);
        tvAfter = binding.tvAfter;
        tvAfter.setOnClickListener(this);
        rtvExport = binding.rtvExport;
        rtvExport.setOnClickListener(this);
        //  報表
        chartViewSetter = new LineChartViewSetter(binding.AAChartView);
        // The form header reports the selected form type to the presenter in the same way the
        // period header reports time range changes.
        formViewSetter = new FormViewSetter(binding.formViewLayout.getRoot());
        formViewSetter.setOnSelectedListener(presenter::onSelectedFormType);    //  設置：表頭選取變更時觸發 Presenter 的 onSelectedFormType 方法
        //  商品清單
        vgProducts = binding.vgProducts;                    //  商品
        tvMsg = binding.tvResultMsg;                        //  訊息
        tvMoreProducts = binding.tvMoreProducts;            //  查看更多商品
        tvProductSalesTitle = binding.tvProductSaleTitle;   //  商品銷售
        aaChartView = binding.AAChartView;                  //  圖表
        //  刷新
        swipeRefreshLayout = binding.swipeRefreshLayout;
        pb1 = binding.pb1;
        pb2 = binding.pb2;
        //  事件
        tvMoreProducts.setOnClickListener(this);    //  查看更多商品：點選事件
        // Pull-to-refresh only asks the presenter to reload. Below, compileCreated runs after
        // every view field is assigned, so the presenter can use tvMsg, pb1, pb2 and the setters
        // straight away.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });
        //  Presenter 準備完成
        presenter.compileCreated();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the presenter from the default EventBus when the view goes away, so it gets no
        // more events while the views it updates no longer exist.
        EventBus.getDefault().unregister(presenter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is dropped in onDestroy, which comes after onDestroyView, so nothing holds
        // the inflated layout once the fragment is gone.
        binding = null;
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the stored fields. The earlier and later buttons
        // move the period by -1 and +1 through the period header, which then reports the new range
        // to the presenter. Clicks from any other view do nothing.
        if (view == tvMoreProducts) {
            //  查看更多商品：點選事件
            presenter.clickMoreProducts();
        } else if (view == tvBefore) {
            //  前一天：點選事件
            periodHeaderViewSetter.changePeriodMove(-1);
        } else if (view == tvAfter) {
            //  後一天：點選事件
            periodHeaderViewSetter.changePeriodMove(1);
        } else if (view == rtvExport) {
            //  匯出
            presenter.clickExport();
        }
    }

    //  功能開關後一天
    public void enableNextDay(boolean enable) {
        // Both the enabled state and the colour change, so a disabled next-day button also looks
        // inactive: nav_blue when enabled, gray70 when not.
        tvAfter.setEnabled(enable);
        tvAfter.setTextColor(getResources().getColor(enable? R.color.nav_blue: R.color.gray70, null));
    }

    //  幣別
    public void setCurrency(String currency) {
        // The title is the localised Sales text with the currency in parentheses; a currency of
        // "USD" gives "<Sales text> (USD)".
        tvProductSalesTitle.setText(getResources().getString(R.string.Sales) + " (" + currency + ")");
    }

    //  載入中狀態
    public void setPb1Visibility(boolean show) {
        // GONE rather than INVISIBLE, so a hidden progress bar also gives up its space in the
        // layout.
        pb1.setVisibility(show? View.VISIBLE: View.GONE);
    }
    public void setPb2Visibility(boolean show) {
        pb2.setVisibility(show? View.VISIBLE: View.GONE);
    }

    //  圖表
    //  圖表：今天
    public void loadTodayChart(Object[] data_present, String currency) {
        // Twenty-four hour labels, so data_present is read by index as hours: index 0 is labelled
        // "00" and index 23 is labelled "23".
        String categories_present[] = {"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"};
        // A single area series for the present data, with no legend and no point markers, so only
        // the line and its fill show.
        AAChartModel aaChartModel= new AAChartModel()
                .chartType("area")
                .dataLabelsEnabled(false)   //是否展示数据
                .yAxisGridLineWidth(0f)
                .yAxisTitle("")
                .title("")
                .xAxisGridLineWidth(1f)
                .yAxisGridLineWidth(1f)
                .categories(categories_present)
                .markerRadius(0f)
                .legendEnabled(false)
                .series(new AASeriesElement[]{
                        new AASeriesElement()
                                .name("Today")
                                .data(data_present)
                                .color("#64a1e0")
                                .lineWidth(1f),
                });
        //  提示框內容
        String js_tip = KitIOUtil.getStringFromAssets(getActivity(), "TipView_Today.js").replace("_单位符号_", currency);
        // The tooltip script above comes from the asset, with every "_单位符号_" replaced by the
        // currency. The model becomes AAOptions here because the crosshair and the tooltip
        // formatter are set on the options object, not through the model builder.
        AAOptions aaOptions = aaChartModel.aa_toAAOptions();
        aaOptions.xAxis
                .crosshair(new AACrosshair()
                        .color("#88888888")
                        .dashStyle("LongDashDot")
                        .width(0.9f));
        aaOptions.tooltip
                .useHTML(true)
                .formatter(js_tip)
                .backgroundColor("#ffffff") // 背景颜色
                .borderColor("#aaaaaa")
                .borderWidth(0.5f);
        // Drawing from the finished options object means the crosshair and tooltip settings above
        // are part of the chart.
        aaChartView.aa_drawChartWithChartOptions(aaOptions);    //  讓圖表繪製出來
    }

    //  圖表：昨天
    public void loadYesterdayChart(Object[] data_present, Object[] data_compared, String name_present, String name_compared, String currency) {
        // Same hourly labels as the today chart, but with two series sharing the same 24 slots.
        String categories_present[] = {"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"};
        // The compared series comes first in the array and is grey; the present series comes
        // second and is blue, so the present line is listed after the comparison.
        AAChartModel aaChartModel= new AAChartModel()
                .chartType("area")
                .dataLabelsEnabled(false)   //是否展示数据
                .yAxisGridLineWidth(0f)
                .yAxisTitle("")
                .title("")
                .xAxisGridLineWidth(1f)
                .yAxisGridLineWidth(1f)
                .categories(categories_present)
                .markerRadius(0f)
                .legendEnabled(false)
                .series(new AASeriesElement[]{
                        new AASeriesElement()
                                .name(name_compared)
                                .data(data_compared)
                                .color("#999999")
                                .lineWidth(1f),
                        new AASeriesElement()
                                .name(name_present)
                                .data(data_present)
                                .color("#64a1e0")
                                .lineWidth(1f),
                });
        //  提示框內容
        String js_tip = KitIOUtil.getStringFromAssets(getActivity(), "TipView_Yesterday.js").replace("_单位符号_", currency);
        AAOptions aaOptions = aaChartModel.aa_toAAOptions();
        aaOptions.xAxis
                .crosshair(new AACrosshair()
                        .color("#88888888")
                        .dashStyle("LongDashDot")
                        .width(0.9f));
        aaOptions.tooltip
                .useHTML(true)
                .formatter(js_tip)
                .backgroundColor("#ffffff") // 背景颜色
                .borderColor("#aaaaaa")
                .borderWidth(0.5f);
        aaChartView.aa_drawChartWithChartOptions(aaOptions);    //  讓圖表繪製出來
    }

    //  圖表：其它
    public void loadOtherChart(Object[] data_present, Object[] data_compared, String name_present, String name_compared, String currency, boolean isOneDate) {
        // Labels are made from data_present's length and count from 1. DecimalFormat "00" pads to
        // two digits: a length of 3 gives "01", "02", "03", and 100 gives "100". An empty array
        // gives no labels.
        ArrayList<String> categories_present = new ArrayList<>();
        DecimalFormat df = new DecimalFormat("00");
        for (int i = 1; i <= data_present.length; i ++){
            categories_present.add(df.format(i));
        }
        AAChartModel aaChartModel= new AAChartModel()
                .chartType("area")
                .dataLabelsEnabled(false)   //是否展示数据
                .yAxisGridLineWidth(0f)
                .yAxisTitle("")
                .title("")
                .xAxisGridLineWidth(1f)
                .yAxisGridLineWidth(1f)
                .categories(categories_present.toArray(new String[categories_present.size()]))
                .markerRadius(0f)
                .legendEnabled(false)
                .series(new AASeriesElement[]{
                        new AASeriesElement()
                                .name(name_compared)
                                .data(data_compared)
                                .color("#999999")
                                .lineWidth(1f),
                        new AASeriesElement()
                                .name(name_present)
                                .data(data_present)
                                .color("#64a1e0")
                                .lineWidth(1f),
                });
        //  提示框內容
        String js_tip = KitIOUtil.getStringFromAssets(getActivity(), isOneDate? "TipView_OtherOneDate.js": "TipView_OtherDate.js").replace("_单位符号_", currency);
        // isOneDate picks which tooltip script asset is loaded; the currency replacement is the
        // same in both cases.
        AAOptions aaOptions = aaChartModel.aa_toAAOptions();
        aaOptions.xAxis
                .crosshair(new AACrosshair()
                        .color("#88888888")
                        .dashStyle("LongDashDot")
                        .width(0.9f));
        aaOptions.tooltip
                .useHTML(true)
                .formatter(js_tip)
                .backgroundColor("#ffffff") // 背景颜色
                .borderColor("#aaaaaa")
                .borderWidth(0.5f);
        aaChartView.aa_drawChartWithChartOptions(aaOptions);    //  讓圖表繪製出來
    }

    /**
     * Clears the product container, so later addProductItem calls start from an empty list rather
     * than adding to old rows.
     */
    public void removeAllProductItems() {
        vgProducts.removeAllViews();
    }

    //  添加商品項目
    public void addProductItem(View view) {
        // A view that already has a parent is removed from it first, because ViewGroup.addView
        // throws IllegalStateException for a child that still has one. Any exception here is
        // caught and ignored, and the item is then just not shown.
        try {
            //  解除父元件
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            //  添加項目到容器
            vgProducts.addView(view);
        } catch (Exception ex) {
        }
    }
}
