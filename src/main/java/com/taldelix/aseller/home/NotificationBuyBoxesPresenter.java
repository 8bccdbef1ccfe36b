/*
 * Drives the buy-box notification list screen. It holds the store, status and date-range filters
 * chosen through two popup selectors, a popup menu and a calendar picker, and turns them into
 * paged requests on NotificationBuyBoxesModel. Each filter change turns on the fragment's refresh
 * spinner and calls refresh, which asks for page 1; loadMore, started from onFooter, asks for the
 * page after the last one loaded. The model answers through the success, error and failure
 * callbacks, which post to the UI thread, update the shared dataList, page, isEnd and isNetError
 * state, and redraw the recycler view or its footer. Tapping a row opens a dialog with that row's
 * details.
 */
package com.taldelix.aseller.home;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.DetailView.DetailView;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupMultipleSelectorView;
import com.taldelix.aseller.common.UserInfo;
import com.github.gzuliyujiang.calendarpicker.CalendarPicker;
import com.github.gzuliyujiang.calendarpicker.core.ColorScheme;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationBuyBoxesPresenter {
    private NotificationBuyBoxesFragment fragment;
    private NotificationBuyBoxesModel model;

    public PopupMultipleSelectorView storeSelectorView;
    public PopupMultipleSelectorView conditionSelectorView;
    public CalendarPicker calendarPicker;
    private PopupMenu.OnMenuItemClickListener menuItemClickListener;
    //VARS
      private ArrayList<Object> dataList = new ArrayList<>();
      /**
       * Set by the error and failure callbacks and cleared on success; together with isEnd it
       * picks the footer style in onFooter.
       */
      private boolean isNetError = false;
      /**
       * Becomes true once a response holds fewer than 10 rows, which stops onFooter from
       * requesting more.
       */
      private boolean isEnd = false;
    private int loadingType = 0; //0空闲 //1刷新中 //2加载更多
    /**
     * Entry picked in the store selector; while it is null, requests send an empty store id.
     */
    private Map storeInfo;
    /**
     * Entry picked in the status selector; while it is null, requests send an empty status value.
     */
    private Map condition;
    private String rangeType = "0"; //0:"All",1:"Today"(截至当前时刻),2:"Yesterday",3:"Past 7 Days",4:"This Week",5:"Past 30 Days",6:"This Month",7:"Custom Range",8:"Past 14 Days"
    /**
     * Last page loaded successfully: 0 before any load, 1 after a refresh, and one higher after
     * each appended page.
     */
    private int page = 0;
    /**
     * Bounds of the custom range, null until one is picked; they stay set after switching to
     * another range type and are still sent with every request.
     */
    private Date startDate;
    private Date endDate;

    public NotificationBuyBoxesPresenter(NotificationBuyBoxesFragment fragment) {
        this.fragment = fragment;
        this.model = new NotificationBuyBoxesModel(this);
    }

    public void completeCreate() {

    }

    /**
     * Builds the store selector once, on first use, from the activated store list. Later calls
     * reuse the same view, so the list is not read again.
     */
    private PopupMultipleSelectorView getStoreSelectorView() {
        if (this.storeSelectorView == null) {
            ArrayList<Object> dataList = (ArrayList<Object>) UserInfo.getActivatedStoreList();

            Map allData = new HashMap();
            allData.put("label", fragment.getString(R.string.AllMarketplaces));
            allData.put("id", "0");
            // Inserted at index 0 so that it is the first choice; submitStoreSelector recognises
            // it by its id "0".
            dataList.add(0, allData);

            this.storeSelectorView = new PopupMultipleSelectorView(fragment.getContext());
            this.storeSelectorView.setDataList(fragment.getString(R.string.PleaseChooseShop), dataList, "label", 0);
            this.storeSelectorView.setCompileListener(this::submitStoreSelector);
        }
        return this.storeSelectorView;
    }

    /**
     * Builds the buy-box status selector once, with three fixed entries whose "value" is sent as
     * the status filter: "0" all, "1" won, "2" lost.
     */
    private PopupMultipleSelectorView getConditionSelectorView() {
        if (this.conditionSelectorView == null) {
            ArrayList<Object> dataList = new ArrayList<>();
            Map data = new HashMap();
            data.put("key",fragment.getString(R.string.AllStatus));
            data.put("value", "0");
            dataList.add(data);

            data = new HashMap();
            data.put("key",fragment.getString(R.string.WON));
            data.put("value", "1");
            dataList.add(data);

            data = new HashMap();
            data.put("key",fragment.getString(R.string.LOST));
            data.put("value", "2");
            dataList.add(data);

            this.conditionSelectorView = new PopupMultipleSelectorView(fragment.getContext());
            this.conditionSelectorView.setDataList(fragment.getString(R.string.ChooseBuyBoxStatus), dataList, "key", 0);
            this.conditionSelectorView.setCompileListener(this::submitConditionSelector);
        }
        return this.conditionSelectorView;
    }

    /**
     * Runs when the store selector is confirmed. Only the first selected entry is read, so the
     * selection must not be empty.
     */
    public void submitStoreSelector() {
        List list = this.getStoreSelectorView().getSelectedDataList();
        Map info = (Map) list.get(0);
        this.storeInfo = info;
        fragment.tvStoreName.setText(ObjectUtil.getString(info,"label"));

        // Choosing all marketplaces forces the range back to "0" (All) and hides the date-range
        // control, so no other range can be picked until a single store is chosen again.
        if(ObjectUtil.getString(info,"id").equals("0")) {
            this.rangeType = "0";
            fragment.tvDateTimeType.setText(R.string.All);
            fragment.vgTimeType.setVisibility(View.GONE);
        } else {
            fragment.vgTimeType.setVisibility(View.VISIBLE);
        }

        // The spinner is shown before the request; whichever model callback arrives turns it off
        // again.
        fragment.swipeRefreshLayout.setRefreshing(true);
        this.refresh();
    }

    /**
     * Same flow as the store selector: the first selected entry's "value" becomes the status
     * filter for the next request.
     */
    public void submitConditionSelector() {
        List list = this.getConditionSelectorView().getSelectedDataList();
        Map info = (Map) list.get(0);
        this.condition = info;
        fragment.tvCondition.setText(ObjectUtil.getString(info,"key"));

        fragment.swipeRefreshLayout.setRefreshing(true);
        this.refresh();
    }

    /**
     * Formats a date as yyyy-MM-dd, so 5 March 2021 becomes "2021-03-05". A null date gives an
     * empty string, and that is what requests send while no custom range has been picked.
     */
    private String getStringDate(Date date) {
        String result = "";
        if(date != null) {
            SimpleDateFormat formatTime = new SimpleDateFormat("yyyy-MM-dd");
            result = formatTime.format(date);
        }
        return result;
    }

    //自定义日历
    private CalendarPicker getCalendarPicker(Date sd, Date ed) {
        // The picker itself is created only once, but its selectable range and preselected dates
        // are set again on every call.
        if (this.calendarPicker == null) {
            this.calendarPicker = new CalendarPicker(fragment.getActivity());
            this.calendarPicker.setOnRangeDatePickListener(this::onRangeDatePicked);
            this.calendarPicker.setColorScheme(new ColorScheme().daySelectBackgroundColor(0xFF5469D4));
        }
        //最小可选日期
        Calendar calendar = Calendar.getInstance();
        calendar.set(2020, 12, 1);
        Date minDate = calendar.getTime();
        //最大可选日期
        Date maxDate = new Date();
        // Dates can be picked from the fixed minimum above up to the moment of this call.
        this.calendarPicker.setRangeDate(minDate, maxDate);
        // Reopens on the previously picked custom range, or on today alone when there is none.
        if(sd != null && ed != null) {
            this.calendarPicker.setSelectedDate(sd, ed);
        } else {
            this.calendarPicker.setSelectedDate(maxDate, maxDate);
        }
        return this.calendarPicker;
    }
    //自定义日期列表回掉
    private void onRangeDatePicked(Date startDate, Date endDate) {
        // The gap is divided as longs before it becomes a double, so partial days are dropped. A
        // gap of 90 days and 23 hours counts as 90 and is accepted; 91 whole days is rejected with
        // the tip.
        double diffDays = (endDate.getTime() - startDate.getTime())/(1000 * 60 * 60 *24);
        if(diffDays > 90) {
            // The tip text holds an underscore placeholder, which is replaced by the limit 90.
            String tip = fragment.getString(R.string.PeriodMaxTip).replace("_", "90");
            fragment.showMessage(tip);
            return ;
        } else {
            // Only an accepted range switches rangeType to "7" and stores the dates; a rejected
            // range leaves the previous filter in place.
            this.rangeType = "7";
            this.startDate = startDate;
            this.endDate = endDate;
            fragment.tvDateTimeType.setText(CommonUtils.getPeriodText(startDate, endDate));

            fragment.swipeRefreshLayout.setRefreshing(true);
            this.refresh();
        }
    }
    //日期选择器PopupMenu的回调
    private PopupMenu.OnMenuItemClickListener getMenuItemClickListener() {
        // Created once and shared by every PopupMenu that clickDateTimeSelector builds.
        if(this.menuItemClickListener == null) {
            this.menuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Custom range leaves rangeType alone here. It changes in onRangeDatePicked
                    // only after valid dates are picked, so dismissing the picker keeps the
                    // current filter.
                    if(item.getItemId()==R.id.customize) {
                        getCalendarPicker(startDate,endDate).show();
                        return false;
                    }
                    // Each menu id maps to a range code listed on the rangeType field. An unknown
                    // id leaves rangeType unchanged but still relabels and refreshes.
                    switch (item.getItemId()) {
                        case R.id.all:
                            rangeType = "0";
                            break;
                        case R.id.fourteen_day:
                            rangeType = "8";
                            break;
                        case R.id.mtd:
                            rangeType = "6";
                            break;
                        case R.id.seven_day:
                            rangeType = "3";
                            break;
                        case R.id.thirty_day:
                            rangeType = "5";
                            break;
                        case R.id.today_so_far:
                            rangeType = "1";
                            break;
                        case R.id.wtd:
                            rangeType = "4";
                            break;
                        case R.id.yesterday:
                            rangeType = "2";
                            break;
                        default:
                            break;
                    }
                    // The date label shows the chosen item's own title.
                    fragment.tvDateTimeType.setText(item.getTitle().toString());
                    fragment.swipeRefreshLayout.setRefreshing(true);
                    refresh();
                    // Returns false, so the click is not reported as consumed.
                    return false;
                }
            };
        }
        return this.menuItemClickListener;
    }
    //日期选择器PopupMenu初始化
    private void setupPopupMenuSelected(PopupMenu popupMenu) {
        // Maps rangeType to the index of its item in the inflated menu, so the item at each index
        // must be the matching range. For example, "8" (Past 14 Days) highlights index 4 and "5"
        // (Past 30 Days) index 7; unknown codes fall back to index 0.
        int defItemIndex  = 0;
        if(this.rangeType.equals("1")) {
            defItemIndex = 1;
        } else if(this.rangeType.equals("2")) {
            defItemIndex = 2;
        } else if(this.rangeType.equals("3")) {
            defItemIndex = 3;
        } else if(this.rangeType.equals("8")) {
            defItemIndex = 4;
        } else if(this.rangeType.equals("4")) {
            defItemIndex = 5;
        } else if(this.rangeType.equals("6")) {
            defItemIndex = 6;
        } else if(this.rangeType.equals("5")) {
            defItemIndex = 7;
        } else if(this.rangeType.equals("7")) {
            defItemIndex = 8;
        } else {
            defItemIndex = 0;
        }
        // The current range's title is made bold and coloured. clickDateTimeSelector inflates a
        // fresh menu each time, so no older highlight remains on other items.
        MenuItem item = popupMenu.getMenu().getItem(defItemIndex);
        SpannableString s = new SpannableString(item.getTitle());
        s.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, s.length(),0); //设置粗体
        s.setSpan(new ForegroundColorSpan(fragment.getResources().getColor(R.color.nav_blue, null)), 0, s.length(),0); //设置颜色

        item.setTitle(s);
    }

    //获取NotificationList的model数据并显示
    public void refresh() {
        this.loadingType = 1;
        this.model.doGetNotificationList(
                storeInfo == null ? "" : ObjectUtil.getString(this.storeInfo,"id"),
                "1",
                this.rangeType,
                getStringDate(this.startDate),
                getStringDate(this.endDate),
                condition == null ? "" : ObjectUtil.getString(this.condition,"value")
        );
    }
    /**
     * Requests the page after the last loaded one, for example page 2 after a refresh. page only
     * advances in handleRetList, so after a failed request the next call asks for the same page
     * again.
     */
    public void loadMore() {
        this.loadingType = 2;
        this.model.doGetNotificationList(
                storeInfo == null ? "" : ObjectUtil.getString(this.storeInfo,"id"),
                (page+1) + "",
                this.rangeType,
                getStringDate(this.startDate),
                getStringDate(this.endDate),
                condition == null ? "" : ObjectUtil.getString(this.condition,"value")
        );
    }

    /**
     * Chooses the footer from the list and load state. An empty list gives style 5 with an error
     * and 4 when finished; a non-empty list gives 3 with an error and 1 when finished. An error
     * takes precedence over the end. In every other case, including an empty list before any load,
     * it shows style 2 and starts loadMore.
     */
    public void onFooter() {
        if (this.dataList.size() == 0) {
            if(this.isNetError) {
                fragment.setFooterStyle(5);
                return ;
            } else if(this.isEnd) {
                fragment.setFooterStyle(4);
                return ;
            }
        } else {
            if(this.isNetError) {
                fragment.setFooterStyle(3);
                return ;
            } else if(this.isEnd) {
                fragment.setFooterStyle(1);
                return ;
            }
        }
        fragment.setFooterStyle(2);
        loadMore();
    }

    private NotificationBuyBoxItemTool.OnClickItemViewListener itemViewEventListener;
    /**
     * Created once and handed to row views; a row tap opens the detail dialog for that row's data.
     */
    public NotificationBuyBoxItemTool.OnClickItemViewListener getItemViewEventListener() {
        if(this.itemViewEventListener == null) {
            this.itemViewEventListener = new NotificationBuyBoxItemTool.OnClickItemViewListener() {
                @Override
                public void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> itemData) {
                    showDetailView(itemData);
                }
            };
        }
        return this.itemViewEventListener;
    }
    /**
     * Builds key/value rows for DetailView from the row's map and shows them in a dialog whose
     * only button, OK, just dismisses it.
     */
    private void showDetailView(Map<String, Object> data) {
        String asin = ObjectUtil.getString(data, "asin");
        String url = ObjectUtil.getString(data, "url");
        String img = ObjectUtil.getString(data, "img");
        String countyrCode = ObjectUtil.getString(data, "country_code");

        ArrayList list = new ArrayList();

        Map item = new HashMap();
        item.put("key", fragment.getString(R.string.StoreKey));
        item.put("value",ObjectUtil.getString(data, "label"));
        list.add(item);

        boolean isBuyboxWinner = ObjectUtil.getString(data, "is_buybox_winner").equals("1") ? true : false;
        item = new HashMap();
        item.put("key", fragment.getString(R.string.StatusKey));
        item.put("value", isBuyboxWinner ? fragment.getString(R.string.WON) : fragment.getString(R.string.LOST));
        list.add(item);

        // The winning seller's id, with its link under "urlLink", is shown only when this seller
        // lost the buy box.
        if(!ObjectUtil.getString(data, "is_buybox_winner").equals("1")) {
            item = new HashMap();
            item.put("key", fragment.getString(R.string.BuyboxWinnerKey));
            item.put("value",ObjectUtil.getString(data, "buybox_seller_id"));
            item.put("urlLink", ObjectUtil.getString(data, "amazon_seller_url"));
            list.add(item);
        }

        item = new HashMap();
        item.put("key", fragment.getString(R.string.BuyboxPrice));
        // Each price is shown as the country_code text followed directly by the formatted number.
        item.put("value",countyrCode+ObjectUtil.getFloatString(data, "buybox_price"));
        list.add(item);

        item = new HashMap();
        item.put("key", fragment.getString(R.string.MyPriceKey));
        item.put("value",countyrCode+ObjectUtil.getFloatString(data, "list_prices"));
        list.add(item);

        item = new HashMap();
        item.put("key", fragment.getString(R.string.LowestPriceKey));
        item.put("value",countyrCode+ObjectUtil.getFloatString(data, "lowest_price"));
        list.add(item);

        item = new HashMap();
        item.put("key", fragment.getString(R.string.TimeKey));
        item.put("value",ObjectUtil.getString(data, "format_change_time"));
        list.add(item);

        DetailView dv = new DetailView(fragment.getContext());
        dv.setupInfo(asin, url, img, list, fragment.getString(R.string.BuyboxDetail));
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        builder.setView(dv);
        builder.setPositiveButton(R.string.OK, null);
        builder.show();

    }
    /**
     * Drops the store selector down below the store name label.
     */
    public void clickStoresSelector() {
        this.getStoreSelectorView().showAsDropDown(fragment.tvStoreName, 0,0);
    }
    /**
     * A new PopupMenu is inflated on each click. The shared listener and the highlight of the
     * current range are applied before it is shown.
     */
    public void clickDateTimeSelector() {
        PopupMenu popupMenu = new PopupMenu(fragment.getContext(), fragment.tvDateTimeType);
        final MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.menu_time_type_all, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(this.getMenuItemClickListener());
        this.setupPopupMenuSelected(popupMenu);

        popupMenu.show();
    }

    public void clickConditionSelector() {
        this.getConditionSelectorView().showAsDropDown(fragment.tvCondition, 0,0);
    }

    /**
     * Handles one page of results on the UI thread, and a page with fewer than 10 rows marks the
     * end. After a refresh the list is replaced and page becomes 1; otherwise rows are appended
     * and page goes up by one. For example, pages of 10, 10 and 4 rows leave page 3 with isEnd
     * true.
     */
    private void handleRetList(List list) {
        this.isNetError = false;
        this.isEnd = list.size() < 10 ? true : false;
        if(this.loadingType == 1) {
            this.dataList.clear();
            this.page = 1;
        } else {
            this.page += 1;
        }
        this.dataList.addAll(list);
        this.loadingType = 0;
        fragment.reloadRecyclerView(this.dataList);
    }
    //model的回调
    public void getNotificationListSuccess() {
        this.isNetError = false;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.swipeRefreshLayout.setRefreshing(false);
                handleRetList(model.getNotificationListResultData_list());
            }
        });
    }
    /**
     * Error callback: shows the model's message, then onFooter switches the footer to its error
     * style because isNetError is already set.
     */
    public void getNotificationListError() {
        this.isNetError = true;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(model.getNotificationListResultMessage());
                onFooter();
            }
        });
    }
    /**
     * Failure callback: same as the error path, but shows the generic network error text.
     */
    public void getNotificationListFailure() {
        this.isNetError = true;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(fragment.getString(R.string.NetworkError));
                onFooter();
            }
        });
    }
}
