/*
 * Drives the product review list screen. It parses the JSON passed to the activity into store,
 * product and timezone maps, builds the header, and loads review pages through
 * ProductReviewsModel. refresh and loadMore record a loadingType and request page 1 or page + 1
 * with the current sort and star values. The model's callback then runs on the UI thread, where
 * handleReviewList merges the rows into dataList and advances page, while onFooter uses
 * isNetError, isEnd and the list size to pick a footer style or start the next load.
 * completeCreate must run before any selector submit or success callback, since both write to the
 * header.
 */
package com.taldelix.aseller.products;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupMultipleSelectorView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProductReviewsPresenter {

    private ProductReviewsActivity activity;
    private ProductReviewsHeader header;
    private PopupMenu.OnMenuItemClickListener menuItemClickListener;

    private ProductReviewsModel model;

    private int loadingType = 0; // 0 - N/A; 1 - refresh; 2 - load more
    /**
     * Set when the last page returned fewer than 10 reviews; onFooter then stops loading more.
     */
    private boolean isEnd = false;
    private boolean isNetError = false;
    /**
     * All reviews loaded so far; it is cleared on a successful refresh and appended to on each
     * successful page.
     */
    private ArrayList dataList = new ArrayList();
    /**
     * Last page loaded successfully. Only handleReviewList changes it, so a failed load leaves it
     * as it was and the next loadMore asks for the same page again.
     */
    private int page = 0;

    private Map storeInfo;
    private Map productInfo;
    private Map timezoneInfo;

    public ProductReviewsPresenter(ProductReviewsActivity activity, String jsonInitInfo) {
        this.activity = activity;
        model = new ProductReviewsModel(this);

        // jsonInitInfo must hold storeInfo, productInfo and timezoneInfo objects, which are read
        // by key; onClickItemView sends them on in the same shape.
        Map<String, Object> jsonInfo = new Gson().fromJson(jsonInitInfo, new TypeToken<Map<String, Object>>() {}.getType());
        storeInfo = ObjectUtil.getMap(jsonInfo, "storeInfo");
        productInfo = ObjectUtil.getMap(jsonInfo, "productInfo");
        timezoneInfo = ObjectUtil.getMap(jsonInfo, "timezoneInfo");
    }

    public void completeCreate() {
        setupTimezoneInfo(ObjectUtil.getString(timezoneInfo, "area_name"), ObjectUtil.getInt(timezoneInfo, "utc_area"));

        // The header listener forwards filter and star taps to the drop-down selectors, and
        // product and tip taps to the activity.
        header = new ProductReviewsHeader(activity);
        header.setOnClickHeaderItemListener(new ProductReviewsHeader.OnClickHeaderItemListener() {
            @Override
            public void onClickFilterSelector(View view) {
                clickFilter(view);
            }

            @Override
            public void onClickStarsSelector(View view) {
                clickStars(view);
            }

            @Override
            public void goToAmazon() {
                activity.goAmazon(ObjectUtil.getString(productInfo, "url"));
            }

            @Override
            public void showReviewTip() {
                activity.showTipAlert();
            }
        });
        // The adapter receives the inflated header view, not the ProductReviewsHeader layout
        // itself.
        activity.recyclerAdapter.setHeaderView(header.getHeaderView());

        setupStoreInfo();

        activity.tvASIN.setText(ObjectUtil.getString(productInfo, "asin"));
        header.setItemInfo(productInfo);
    }

    /**
     * Skipped when the area name is empty. A positive offset gets an explicit plus sign: 8 gives
     * "GMT+8", -5 gives "GMT-5" from the number's own sign, and 0 gives "GMT0".
     */
    private void setupTimezoneInfo(String areaName, int utcAreaName) {
        if (areaName.length() == 0) {
            return;
        }

        if (utcAreaName > 0) {
            activity.tcDateTime.setTimeZone("GMT+" + utcAreaName);
        }
        else {
            activity.tcDateTime.setTimeZone("GMT" + utcAreaName);
        }
        activity.tvTimezone.setText("(" + areaName + ")");
    }

    private void setupStoreInfo() {
        // Reads "label" first and falls back to the "lable" key; the subtitle is hidden when both
        // are empty.
        String storeLable = ObjectUtil.getString(storeInfo, "label");
        if (storeLable.length() == 0) {
            storeLable = ObjectUtil.getString(storeInfo, "lable");
        }

        if (storeLable.length() == 0) {
            activity.tvSubTitle.setVisibility(View.GONE);
        }
        else {
            activity.tvSubTitle.setText(String.format(activity.getResources().getString(R.string.InStore), storeLable));
            activity.tvSubTitle.setVisibility(View.VISIBLE);
        }
    }

    private PopupMultipleSelectorView selectorView1;
    private PopupMultipleSelectorView selectorView2;

    /**
     * Built once on first use and then reused, so the popup keeps its state between openings. Each
     * entry maps "key" to the display text and "value" to the sort code sent as is_top.
     */
    private PopupMultipleSelectorView getSelectorView1() {
        if (selectorView1 == null) {
            selectorView1 = new PopupMultipleSelectorView(activity);
            selectorView1.setCompileListener(this::submitSelector1);
            ArrayList dataList = new ArrayList();
            Map TopReview = new HashMap();
            TopReview.put("key", activity.getResources().getString(R.string.TopReview));
            TopReview.put("value", "1");
            dataList.add(TopReview);
            Map MostRecent = new HashMap();
            MostRecent.put("key", activity.getResources().getString(R.string.MostRecent));
            MostRecent.put("value", "2");
            dataList.add(MostRecent);
            String title = activity.getResources().getString(R.string.SortMode);
            selectorView1.setDataList(title, dataList,"key", 0);
        }
        return selectorView1;
    }
    /**
     * Same lazy pattern as getSelectorView1. Each entry's value, 0 to 7, is sent as the stars
     * parameter, and the default selectedStars value of 0 matches the first entry.
     */
    private PopupMultipleSelectorView getSelectorView2() {
        if (selectorView2 == null) {
            selectorView2 = new PopupMultipleSelectorView(activity);
            selectorView2.setCompileListener(this::submitSelector2);
            ArrayList dataList = new ArrayList();
            Map AllStars = new HashMap();
            AllStars.put("key", activity.getResources().getString(R.string.AllStars));
            AllStars.put("value", "0");
            dataList.add(AllStars);
            Map OneStar = new HashMap();
            OneStar.put("key", activity.getResources().getString(R.string.OneStar));
            OneStar.put("value", "1");
            dataList.add(OneStar);
            Map TwoStar = new HashMap();
            TwoStar.put("key", activity.getResources().getString(R.string.TwoStar));
            TwoStar.put("value", "2");
            dataList.add(TwoStar);
            Map ThreeStar = new HashMap();
            ThreeStar.put("key", activity.getResources().getString(R.string.ThreeStar));
            ThreeStar.put("value", "3");
            dataList.add(ThreeStar);
            Map FourStar = new HashMap();
            FourStar.put("key", activity.getResources().getString(R.string.FourStar));
            FourStar.put("value", "4");
            dataList.add(FourStar);
            Map FiveStar = new HashMap();
            FiveStar.put("key", activity.getResources().getString(R.string.FiveStar));
            FiveStar.put("value", "5");
            dataList.add(FiveStar);
            Map AllPositive = new HashMap();
            AllPositive.put("key", activity.getResources().getString(R.string.AllPositive));
            AllPositive.put("value", "6");
            dataList.add(AllPositive);
            Map AllCritical = new HashMap();
            AllCritical.put("key", activity.getResources().getString(R.string.AllCritical));
            AllCritical.put("value", "7");
            dataList.add(AllCritical);
            String title = activity.getResources().getString(R.string.ChooseStars);
            selectorView2.setDataList(title, dataList,"key", 0);
        }
        return selectorView2;
    }

    /**
     * The top bar is shown whenever the first visible position is not 0, including -1 when nothing
     * is laid out, and hidden while position 0 is visible.
     */
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) activity.recyclerView.getLayoutManager();
        int pos = linearLayoutManager.findFirstVisibleItemPosition();
        if (pos != 0) {
            activity.vgTopBar.setVisibility(View.VISIBLE);
        }
        else {
            activity.vgTopBar.setVisibility(View.GONE);
        }
    }

    public void clickFilter(View view) {
        getSelectorView1().showAsDropDown(view, 0, 0);
    }
    public void clickStars(View view) {
        getSelectorView2().showAsDropDown(view, 0, 0);
    }

    /**
     * The defaults match the first entry of each selector: sort 1 and stars 0.
     */
    private String sortType = "1";
    private String selectedStars = "0";
    /**
     * Takes the first selected entry and copies its label into both the header and the activity's
     * own filter text. It then stores the entry's value and starts a refresh with the spinner
     * shown.
     */
    public void submitSelector1() {
        Map selectedInfo = (Map) getSelectorView1().getSelectedDataList().get(0);
        header.tvFilter.setText( ObjectUtil.getString(selectedInfo, "key"));
        activity.tvFilter.setText( ObjectUtil.getString(selectedInfo, "key"));
        sortType = ObjectUtil.getString(selectedInfo, "value");
        activity.swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    public void submitSelector2() {
        Map selectedInfo = (Map) getSelectorView2().getSelectedDataList().get(0);
        header.tvStars.setText( ObjectUtil.getString(selectedInfo, "key"));
        activity.tvStars.setText( ObjectUtil.getString(selectedInfo, "key"));
        selectedStars = ObjectUtil.getString(selectedInfo, "value");
        activity.swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    /**
     * Opens the review detail screen with the three maps and the tapped review serialized to JSON
     * under jsonInitInfo; any Date values are written as yyyy-MM-dd.
     */
    public void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> item) {
        Map<String, Object> jsonInfo = new HashMap<>();
        jsonInfo.put("storeInfo", storeInfo);
        jsonInfo.put("productInfo", productInfo);
        jsonInfo.put("timezoneInfo", timezoneInfo);
        jsonInfo.put("reviewInfo", item);

        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
        Intent intent = new Intent(activity, ReviewDetailActivity.class);
        String jsonInitInfo = gson.toJson(jsonInfo);
        intent.putExtra("jsonInitInfo", jsonInitInfo);
        activity.startActivity(intent);
    }

    /**
     * Sets loadingType to 1 before the request so the response replaces dataList; the page string
     * is always "1".
     */
    public void refresh() {
        loadingType = 1;
        // load data
        model.doGetProductReviewList(ObjectUtil.getString(productInfo, "asin"),
                ObjectUtil.getString(storeInfo, "id"),
                sortType,
                selectedStars,
                "1");
    }

    /**
     * For example, after pages 1 and 2 have loaded, page is 2 and this requests "3"; page itself
     * advances only when the response arrives.
     */
    public void loadMore() {
        loadingType = 2;
        // load data
        model.doGetProductReviewList(ObjectUtil.getString(productInfo, "asin"),
                ObjectUtil.getString(storeInfo, "id"),
                sortType,
                selectedStars,
                (page + 1) + "");
    }

    /**
     * Picks a footer style from whether the list is empty and from the two flags, with the network
     * error checked first. An empty list gives 5 with a network error and 4 at the end; a
     * non-empty list gives 3 with a network error and 1 at the end. Only when neither flag is set
     * does it show style 2 and request the next page.
     */
    public void onFooter() {
        if (dataList.size() == 0) {
            if (isNetError) {
                activity.setFooterStyle(5);
                return;
            }
            if (isEnd) {
                activity.setFooterStyle(4);
                return;
            }
        }
        else {
            if (isNetError) {
                activity.setFooterStyle(3);
                return;
            }
            if (isEnd) {
                activity.setFooterStyle(1);
                return;
            }
        }

        activity.setFooterStyle(2);
        loadMore();
    }

    /**
     * With a page size of 10, a response of 7 rows sets isEnd while 10 rows does not. A refresh
     * clears the list and sets page to 1; a load more increments page, so page counts the pages
     * merged since the last refresh.
     */
    private void handleReviewList(ArrayList<Map<String, Object>> reviewMapList) {
        isNetError = false;
        isEnd = reviewMapList.size() < 10;
        if (loadingType == 1) { // refresh
            dataList.clear();
            page = 1;
        }
        else {
            page ++;
        }
        dataList.addAll(reviewMapList);
        loadingType = 0;
        activity.reloadRecyclerView(dataList);
    }

    public void getReviewListSuccess() {
        // Network callbacks may arrive off the main thread, so all view updates are posted with
        // runOnUiThread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                handleReviewList(model.getReviewListResultData_reviews());
                String total = activity.getResources().getString(R.string.Total);
                // The same total text goes to the activity and header count views; a count of 35,
                // for example, shows as the Total string followed by ": 35".
                activity.tvCount.setText(total + ": " + model.getReviewListResultData_count());
                header.tvCount.setText(total + ": " + model.getReviewListResultData_count());
                // count is shown only when both sort mode and stars differ from the defaults
                if (!sortType.equals("1") && !selectedStars.equals("0")) {
                    activity.tvCount.setVisibility(View.VISIBLE);
                    header.tvCount.setVisibility(View.VISIBLE);
                }
                else {
                    activity.tvCount.setVisibility(View.INVISIBLE);
                    header.tvCount.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
    public void getReviewListError() {
        // On an error response only the spinner is stopped.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
    public void getReviewListFailure() {
        // The network error flag makes onFooter stop requesting more pages until a later load
        // succeeds, since only handleReviewList clears it. The footer shows style 5 or 3 depending
        // on whether any reviews are loaded.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
                isNetError = true;
                loadingType = 0;
                activity.setFooterStyle(dataList.size() == 0 ? 5 : 3);
            }
        });
    }
}
