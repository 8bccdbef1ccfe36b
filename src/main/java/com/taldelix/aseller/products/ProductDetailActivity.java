/*
 * Shows the details of one product. onCreate binds the layout's views and creates a
 * ProductDetailPresenter from the "jsonInitInfo" string in the launching intent. It then routes
 * clicks, long clicks, pull-to-refresh, period changes and form selections to that presenter. The
 * presenter is created before any view is bound, and completeCreate is called only after every
 * view and listener is set up. The public methods redraw the tag row, the area charts, the two
 * ranking boxes and the progress bars, and open a product URL in the Amazon app or a browser.
 */
package com.taldelix.aseller.products;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.AAChartCoreLib.AAChartCreator.AAChartModel;
import com.taldelix.aseller.AAChartCoreLib.AAChartCreator.AAChartView;
import com.taldelix.aseller.AAChartCoreLib.AAChartCreator.AASeriesElement;
import com.taldelix.aseller.AAChartCoreLib.AAOptionsModel.AACrosshair;
import com.taldelix.aseller.AAChartCoreLib.AAOptionsModel.AAOptions;
import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.KitIOUtil;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.home.FormViewSetter;
import com.taldelix.aseller.home.LineChartViewSetter;
import com.taldelix.aseller.home.PeriodHeaderViewSetter;
import com.taldelix.aseller.messenger.TagItemView;

import java.util.ArrayList;
import java.util.Map;

/**
 * SKU详情主页
 *
 */

public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {

    // MVP模式 - 主管
    public ProductDetailPresenter presenter;

    // 子view操作类们
    public PeriodHeaderViewSetter periodHeaderViewSetter;
    /**
     * Wraps the form layout; its selection callback goes to presenter.onSelectedFormType, and
     * onClick clears its selection when a ranking box is tapped.
     */
    public FormViewSetter formViewSetter;
    public LineChartViewSetter chartViewSetter;

    // view members
    public TextView tvSubTitle;
    public ViewGroup vgBottomBar;
    public TextClock tcDateTime;
    public TextView tvTimezone;
    public ViewGroup vgTopStores;
    public ViewGroup vgDetailDesc;
    public ViewGroup vgAllStore;
    public ImageView ivProduct;
    public TextView tvProductName;
    public TextView tvASIN;
    public TextView tvSKU;
    public ImageView ivStar;
    public ViewGroup vgDetail;
    public ViewGroup vgReview;
    public TextView tvRatings;
    public TextView tvReviews;
    public RoundTextView rtvUpdatePrice;
    public TextView tvAddTag;
    public ViewGroup vgTags;
    public ImageView ivTagAdd;
    public ImageView ivTagDelete;
    public ImageView ivTagDone;
    public ImageView ivFavorite;

    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Drawing target for loadProfitChart and loadRankingChart; the same layout view is also passed
     * to chartViewSetter.
     */
    private AAChartView aaChartView;
    public TextView tvNewRatings;
    public TextView tvNewReviews;
    public ProgressBar pb1;
    public ProgressBar pb2;
    public ViewGroup vgRanking1;
    public ViewGroup vgRanking2;
    public ViewGroup vgBsr;
    /**
     * Its only action is to open the best-sellers-rank tip dialog in onClick.
     */
    private ImageView ivQuestion2;

    public TextView tvRankingValue1;
    public TextView tvRankingValue2;
    public TextView tvRankingDesc1;
    public TextView tvRankingDesc2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById call below, or every lookup would return
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_detail_activity);

        // intent info
        String jsonInitInfo = getIntent().getStringExtra("jsonInitInfo");

        // presenter
        presenter = new ProductDetailPresenter(this, jsonInitInfo);

        // view members
        tvSubTitle = findViewById(R.id.tv_sub_title);
        // Views are bound only after the presenter exists, so these fields are still null while
        // the presenter's constructor runs.
        vgBottomBar = findViewById(R.id.vg_bottom_bar);
        tcDateTime = findViewById(R.id.tc_date_time);
        tvTimezone = findViewById(R.id.tv_timezone);
        vgTopStores = findViewById(R.id.vg_store_list);
        vgDetailDesc = findViewById(R.id.vg_desc_more);
        vgAllStore = findViewById(R.id.vg_all_stores);
        ivProduct = findViewById(R.id.iv_product);
        tvProductName = findViewById(R.id.tv_product_name);
        vgDetail = findViewById(R.id.vg_detail);
        tvASIN = findViewById(R.id.tv_asin);
        tvSKU = findViewById(R.id.tv_sku);
        ivStar = findViewById(R.id.iv_star);
        vgReview = findViewById(R.id.vg_review);
        tvRatings = findViewById(R.id.tv_ratings);
        tvNewRatings = findViewById(R.id.tv_new_rating);
        tvReviews = findViewById(R.id.tv_review);
        tvNewReviews = findViewById(R.id.tv_new_review);

        rtvUpdatePrice = findViewById(R.id.rtv_update_price);
        tvAddTag = findViewById(R.id.tv_add_tag);
        ivFavorite = findViewById(R.id.iv_favorite);
        pb1 = findViewById(R.id.pb_1);
        pb2 = findViewById(R.id.pb_2);
        tvAddTag = findViewById(R.id.tv_add_tag);
        vgTags = findViewById(R.id.vg_tags);
        ivTagAdd = findViewById(R.id.iv_tag_add);
        ivTagDelete = findViewById(R.id.iv_tag_delete);
        ivTagDone = findViewById(R.id.iv_tag_done);
        aaChartView = findViewById(R.id.AAChartView);
        ivQuestion2 = findViewById(R.id.iv_question2);

        // Period Header View
        periodHeaderViewSetter = new PeriodHeaderViewSetter(this, findViewById(R.id.period_header_layout));
        // The method reference is taken from the current presenter, which is why the presenter
        // must be created before this line.
        periodHeaderViewSetter.setOnTimeRangeChangeListener(this.presenter::onTimeRangeChange);

        // Form View
        formViewSetter = new FormViewSetter(findViewById(R.id.form_view_layout));
        formViewSetter.setItem00Visibility(true);
        // Form selections go straight to the presenter; the ranking boxes reuse the same entry
        // point with their own type numbers in onClick.
        formViewSetter.setOnSelectedListener(this.presenter::onSelectedFormType);

        // Line Chart View
        chartViewSetter = new LineChartViewSetter(findViewById(R.id.AAChartView));

        // Best sellers rank
        vgRanking1 = findViewById(R.id.vg_bsr1);
        vgRanking2 = findViewById(R.id.vg_bsr_value2);
        vgBsr = findViewById(R.id.vg_bsr);
        tvRankingValue1 = findViewById(R.id.tv_bsr_value1);
        tvRankingValue2 = findViewById(R.id.tv_bsr_value2);
        tvRankingDesc1 = findViewById(R.id.tv_bsr_title1);
        tvRankingDesc2 = findViewById(R.id.tv_bsr_title2);


        // 下拉刷新
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);

        // Listeners
        tvProductName.setOnLongClickListener(this::onLongClick);
        // The name, ASIN and SKU text can be copied by a long press; onLongClick casts the view to
        // TextView, so only TextViews may be registered here.
        tvASIN.setOnLongClickListener(this::onLongClick);
        tvSKU.setOnLongClickListener(this::onLongClick);

        // Every tap target below shares the single onClick dispatcher, which tells them apart by
        // object identity.
        this.rtvUpdatePrice.setOnClickListener(this);
        vgAllStore.setOnClickListener(this);
        ivProduct.setOnClickListener(this);
        tvProductName.setOnClickListener(this);
        tvASIN.setOnClickListener(this);
        ivFavorite.setOnClickListener(this);
        tvAddTag.setOnClickListener(this);
        ivTagAdd.setOnClickListener(this);
        ivTagDelete.setOnClickListener(this);
        ivTagDone.setOnClickListener(this);
        vgReview.setOnClickListener(this);

        ivQuestion2.setOnClickListener(this);
        vgRanking1.setOnClickListener(this);
        vgRanking2.setOnClickListener(this);

        // 下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh is passed to the presenter; nothing in this class stops the
                // refresh spinner.
                presenter.refresh();
            }
        });

        // complete create
        this.presenter.completeCreate();
    }

    @Override
    public void onClick(View view) {
        // Views are matched by reference, so each registered view must appear in exactly one
        // branch; an unmatched view is ignored.
        if (view == this.rtvUpdatePrice) {
            presenter.clickUpdatePrice();
        } else if (view == this.vgAllStore) {
            presenter.clickAllStore(view);
        } else if (view == this.ivProduct || view == this.tvProductName || view == this.tvASIN) {
            // Image, title and ASIN all lead to the same product action; the SKU has no click
            // listener and only supports copying.
            presenter.clickProduct();
        } else if (view == this.ivFavorite) {
            presenter.clickCollect();
        } else if (view == this.vgReview) {
            presenter.clickReview();
        } else if (view == this.tvAddTag || view == this.ivTagAdd) {
            presenter.clickTagAdd();
        } else if (view == this.ivTagDelete) {
            presenter.clickTagDelete();
        } else if (view == this.ivTagDone) {
            presenter.clickTagDone();
        } else if (view == this.ivQuestion2) {
            showBSRTip();
        } else if (view == vgRanking1) {
            // The form's own selection is cleared first so that no form item stays highlighted
            // while a ranking series, type 5 here or 6 below, is chosen.
            formViewSetter.clearSelected();
            presenter.onSelectedFormType(5);
        } else if (view == vgRanking2) {
            formViewSetter.clearSelected();
            presenter.onSelectedFormType(6);
        }
    }

    /**
     * Returning true consumes the long press, so the title and ASIN do not also fire their click
     * handler.
     */
    public boolean onLongClick(View view) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", ((TextView) view).getText());
        clipboardManager.setPrimaryClip(clipData);

        // The toast text stays empty for any view other than the three registered ones.
        String toastStr = "";
        if (view == tvASIN) toastStr = "ASIN has been copied.";
        else if (view == tvProductName) toastStr = "Product title has been copied.";
        else if (view == tvSKU) toastStr = "SKU has been copied.";

        Toast.makeText(this, toastStr, Toast.LENGTH_SHORT).show();
        return true;
    }

    /**
     * The tag row is rebuilt from scratch on every call. In delete mode only the done icon shows.
     * Otherwise an empty list shows the text prompt, and a non-empty list shows the add and delete
     * icons. A null tagList would throw at size() or in the loop.
     */
    public void reloadTagView(boolean tagDeleteMode, ArrayList<Map<String, Object>> tagList) {
        vgTags.removeAllViews();

        if (tagDeleteMode) {
            // 完成标志
            ivTagDone.setVisibility(View.VISIBLE);
            tvAddTag.setVisibility(View.GONE);
            ivTagAdd.setVisibility(View.GONE);
            ivTagDelete.setVisibility(View.GONE);

        } else {
            // 完成标志
            ivTagDone.setVisibility(View.GONE);

            // 添加标签
            if (tagList.size() == 0) {
                tvAddTag.setVisibility(View.VISIBLE);
                ivTagAdd.setVisibility(View.GONE);

                // 删除标签
                ivTagDelete.setVisibility(View.GONE);
            } else {
                tvAddTag.setVisibility(View.GONE);
                ivTagAdd.setVisibility(View.VISIBLE);

                // 删除标签
                ivTagDelete.setVisibility(View.VISIBLE);
            }
        }

        // Each tag view gets the current delete mode and the same presenter callback, so a tag tap
        // is handled by deleteProductTag in either mode.
        for (Map<String, Object> tagMap : tagList) {
            TagItemView tagItemView = new TagItemView(this);
            tagItemView.setTagInfo(tagMap);
            tagItemView.setDeleteMode(tagDeleteMode);
            tagItemView.setOnClickItemListener(presenter::deleteProductTag);
            vgTags.addView(tagItemView);
        }
    }

    private void showTimeRangeTip() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.Tip)
                .setMessage(R.string.DashboardDataTip)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * A null listener on the positive button just dismisses the dialog.
     */
    private void showBSRTip() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.Tip)
                .setMessage(R.string.BSRTip)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * false maps to GONE, not INVISIBLE, so the bar also gives up its layout space.
     */
    public void setPb1Visibility(boolean visibility) {
        int nVisibility = View.GONE;
        if (visibility) {
            nVisibility = View.VISIBLE;
        }
        pb1.setVisibility(nVisibility);
    }

    public void setPb2Visibility(boolean visibility) {
        int nVisibility = View.GONE;
        if (visibility) {
            nVisibility = View.VISIBLE;
        }
        pb2.setVisibility(nVisibility);
    }

    /**
     * 显示利润趋势图
     * Profit（利润）
     */
    public void loadProfitChart(Object[] values, String[] dates, String unit) {
        // One area series with markers, legend and data labels turned off; dates give the x
        // categories and must line up index by index with values.
        AAChartModel aaChartModel = new AAChartModel()
                .chartType("area")
                .dataLabelsEnabled(false)
                .yAxisGridLineWidth(0f)
                .yAxisTitle("")
                .title("")
                .xAxisGridLineWidth(1f)
                .yAxisGridLineWidth(1f)
                .categories(dates)
                .markerRadius(0f)
                .legendEnabled(false)
                .series(new AASeriesElement[]{
                        new AASeriesElement().name("Today").data(values).color("#64a1e0").lineWidth(1f),
                });

        // The tooltip formatter is a script template read from assets. Every occurrence of the
        // placeholder token is replaced by the unit, for example a unit "$" puts "$" before each
        // value shown.
        String tipHtmlStr = KitIOUtil.getStringFromAssets(this, "TipView_Profit.js");
        tipHtmlStr = tipHtmlStr.replace("_单位符号_", unit);

        //先把模型对象转化为 AAOptions 对象, 再调用 AAChartView 的 aa_drawChartWithChartOptions 函数,将 AAOptions 对象传递进去,即可生成图表
        AAOptions aaOptions = aaChartModel.aa_toAAOptions();
        // Crosshair and tooltip are set on the converted AAOptions because the chart model alone
        // does not carry these settings here.
        aaOptions.xAxis.crosshair(new AACrosshair()
                .color("#88888888")
                .dashStyle("LongDashDot")
                .width(0.9f)
        );
        // useHTML lets the template's markup render inside the tooltip instead of showing as plain
        // text.
        aaOptions.tooltip
                .useHTML(true)
                .formatter(tipHtmlStr)
                .backgroundColor("#ffffff")
                .borderColor("#aaaaaa")
                .borderWidth(0.5f);
        // Each call redraws the whole chart from the new options, replacing whatever chart was
        // shown before.
        aaChartView.aa_drawChartWithChartOptions(aaOptions);
    }

    /**
     * 显示排名趋势图
     */
    public void loadRankingChart(Object[] values, String[] dates) {
        // Built the same way as the profit chart; only the tooltip template and its fixed "# "
        // prefix differ.
        AAChartModel aaChartModel = new AAChartModel()
                .chartType("area")
                .dataLabelsEnabled(false)
                .yAxisGridLineWidth(0f)
                .yAxisTitle("")
                .title("")
                .xAxisGridLineWidth(1f)
                .yAxisGridLineWidth(1f)
                .categories(dates)
                .markerRadius(0f)
                .legendEnabled(false) // 隐藏 legend
                .series(new AASeriesElement[]{
                        new AASeriesElement().name("Today").data(values).color("#64a1e0").lineWidth(1f),
                });

        String tipHtmlStr = KitIOUtil.getStringFromAssets(this, "TipView_Ranking.js");
        // Ranks have no currency, so the placeholder becomes "# ", matching the "# 12" style of
        // the ranking boxes.
        tipHtmlStr = tipHtmlStr.replace("_单位符号_", "# ");

        //先把模型对象转化为 AAOptions 对象, 再调用 AAChartView 的 aa_drawChartWithChartOptions 函数,将 AAOptions 对象传递进去,即可生成图表
        AAOptions aaOptions = aaChartModel.aa_toAAOptions();
        aaOptions.xAxis.crosshair(new AACrosshair()
                .color("#88888888")
                .dashStyle("LongDashDot")
                .width(0.9f)
        );
        aaOptions.tooltip
                .useHTML(true)
                .formatter(tipHtmlStr)
                .backgroundColor("#ffffff")
                .borderColor("#aaaaaa")
                .borderWidth(0.5f);
        aaChartView.aa_drawChartWithChartOptions(aaOptions);
    }

    public void setRanking1Value(String strRanking, String topCategoryName, boolean baseCategory) {
        // For example, strRanking "12" and topCategoryName "Toys" show "# 12" and "in Toys".
        tvRankingValue1.setText("# " + strRanking);
        tvRankingDesc1.setText("in " + topCategoryName);
        // baseCategory picks the bordered background, so the box for the base category is outlined
        // and the other is not.
        vgRanking1.setBackgroundResource(baseCategory ? R.drawable.bg_rise_white05_border : R.drawable.bg_rise_white05);
    }

    /**
     * Same formatting as setRanking1Value, applied to the second ranking box and its sub-category
     * name.
     */
    public void setRanking2Value(String strRanking, String subCategoryName, boolean baseCategory) {
        tvRankingValue2.setText("# " + strRanking);
        tvRankingDesc2.setText("in " + subCategoryName);
        vgRanking2.setBackgroundResource(baseCategory ? R.drawable.bg_rise_white05_border : R.drawable.bg_rise_white05);
    }

    /**
     * Tries the Amazon shopping app first by swapping the URL scheme, then falls back to a plain
     * browser view. Any failure in the fallback is swallowed, so the user gets no feedback.
     */
    public void goAmazon(String amazonUrl) {
        // 启动市场内的应用来打开amazon app
        // 把网址的协议部分替换为 com.amazon.mobile.shopping.web://
        try {
            String appUrl = "com.amazon.mobile.shopping.web://" + amazonUrl.substring(amazonUrl.indexOf("//") + 2);

            Intent intent = new Intent();
            intent.setData(Uri.parse(appUrl));
            // With no app registered for the custom scheme, startActivity throws
            // ActivityNotFoundException, which sends control to the browser fallback below.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            try {
                // 没安装Amazon apk时，调用浏览器打开亚马逊
                // 或调用其它浏览器打开亚马逊
                Uri uri = Uri.parse(amazonUrl);
                // ACTION_VIEW on the unchanged URL lets any installed browser or the Amazon app
                // handle it.
                Intent intentWeb = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intentWeb);
            } catch (Exception ee) {
            }
        }
    }

}
