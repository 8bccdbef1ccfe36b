/*
 * Drives a paged, filterable order list for MallOrdersActivity: refresh and loadMore ask
 * MallOrdersModel for a page using the current status, type and isReceive filters, and the model
 * reports back through the getMallOrderList callbacks. The loadingType field lets only one request
 * started by refresh or loadMore run at a time. A refresh asked for during a load-more is
 * remembered in pendingRefresh and started when that load-more returns, and the load-more's result
 * is dropped. handleRetList merges results into dataList and page. onFooter picks a footer style
 * from dataList, isNetError and isEnd, and fetches the next page when neither flag stops it.
 */
package com.taldelix.aseller.Mall;

import android.content.Intent;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupMultipleSelectorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MallOrdersPresenter {
    private MallOrdersActivity activity;
    private MallOrdersModel model;

    /**
     * Every success, error and failure callback puts this back to 0, and while it is not 0 neither
     * refresh nor loadMore starts a request.
     */
    private int loadingType = 0; // 加载状态 0 无加载 1 刷新 2 加载更多
    private boolean pendingRefresh = false; // 加载更多进行中时请求的刷新
    private boolean isEnd = false; // 是否加载到了尾部
    private boolean isNetError = false; // 是否网络错误
    /**
     * This is the same list object that reloadRecyclerView gets: a refresh clears it and a
     * load-more appends to it, and it is never replaced.
     */
    private ArrayList dataList = new ArrayList();
    /**
     * Holds the number of the last page loaded, and loadMore asks for page + 1; for example, after
     * a refresh page is 1, the next loadMore asks for "2", and a success makes it 2.
     */
    private int page = 0;

    /**
     * Holds one of the "value" strings from showStatusSelector, sent as-is with each request.
     */
    private String selectedStatus = "0"; // 选择的订单状态
    /**
     * Holds one of the "value" strings from showTypeSelector.
     */
    private String selectedType = "0"; // 选择的订单类型
    private String isReceive = "1"; // 出售买入 1销出订单 2买入订单

    public MallOrdersPresenter(MallOrdersActivity actView) {
        activity = actView;
        model = new MallOrdersModel(this);
    }

    /**
     * Reads the "role" extra, which is 1 when absent; any role other than 1 switches to bought
     * orders, and requests made before this runs use the default "1".
     */
    public void completeCreate() {
        Intent intent = activity.getIntent();
        int role = intent.getIntExtra("role", 1);
        if (role == 1) {
            isReceive = "1";
            activity.tvActivityTitle.setText(R.string.MySold);
        }
        else {
            isReceive = "2";
            activity.tvActivityTitle.setText(R.string.MyBought);
        }
    }

    private MallOrderItemViewTool.MallOrderItemViewListener itemViewEventListener;
    /**
     * Builds the listener once and returns the same instance afterwards; an item whose "type" is 1
     * opens the order detail, 2 opens the trademark detail, and any other value does nothing.
     */
    public MallOrderItemViewTool.MallOrderItemViewListener getItemViewEventListener() {
        if (itemViewEventListener == null) {
            itemViewEventListener = new MallOrderItemViewTool.MallOrderItemViewListener() {
                @Override
                public void onClickMallOrderItemView(MallOrderItemViewTool.MallOrderItemViewHelper helper) {
                    int type = ObjectUtil.getInt(helper.getItemInfo(), "type");
                    if (type == 1) {
                        activity.toOrderDetailView(helper.getItemInfo());
                    }
                    else if (type == 2) {
                        activity.toTrademarkDetailActivity(helper.getItemInfo());
                    }
                }
            };
        }
        return itemViewEventListener;
    }

    /**
     * A refresh always asks for page "1"; it is ignored while another refresh runs, and during a
     * load-more it only queues itself.
     */
    public void refresh() {
        if (loadingType == 0) {
            loadingType = 1;
            model.doGetMallOrderList(MyMask.getMaskId(),"1",selectedStatus,selectedType, isReceive,"");
        } else if (loadingType == 2) {
            // 等加载更多结束后再刷新
            pendingRefresh = true;
        }
    }
    /**
     * Callers must set loadingType to 0 first, or refresh would just queue itself again; the flag
     * is cleared before calling so that a started refresh is not run twice.
     */
    private boolean runPendingRefresh() {
        if (!pendingRefresh) {
            return false;
        }
        pendingRefresh = false;
        refresh();
        return true;
    }
    /**
     * Unlike refresh, a call made while any load runs is dropped, not queued.
     */
    public void loadMore() {
        if (loadingType == 0) {
            loadingType = 2;
            model.doGetMallOrderList(MyMask.getMaskId(),""+(page+1),selectedStatus,selectedType, isReceive,"");
        }
    }
    /**
     * Styles 5 and 4 cover an empty list and styles 3 and 1 a non-empty one, for an error and for
     * the end; otherwise style 2 is shown and the next page is fetched, so an empty list with
     * neither flag set shows 2 and calls loadMore.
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
    private void handleRetList(ArrayList list) {
        // pendingRefresh is only set while a load-more runs, so this result was fetched with the
        // old filters and is thrown away before page or dataList change.
        if (pendingRefresh) {
            // 丢弃旧条件的加载更多结果
            loadingType = 0;
            runPendingRefresh();
            return;
        }
        isNetError = false;
        // A page shorter than 10 rows ends the list; a page of exactly 10 leaves isEnd false, so
        // onFooter asks once more, and that request may come back empty.
        isEnd = list.size() < 10 ? true : false;
        // A refresh replaces the list and resets page to 1, while a load-more appends and advances
        // page by one.
        if (loadingType == 1) {
            dataList.clear();
            page = 1;
        }
        else {
            page++;
        }
        dataList.addAll(list);
        loadingType = 0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.reloadRecyclerView(dataList);
            }
        });
    }

    private PopupMultipleSelectorView statusSelector;
    /**
     * Builds the popup with four status options on first use and reuses it afterwards, so the
     * chosen item stays in the same popup object.
     */
    public void showStatusSelector() {
        if (statusSelector == null) {
            ArrayList<Object> list = new ArrayList();
            Map<String,String> item1 = new HashMap<>();
            item1.put("key",activity.getString(R.string.OrdersStatus_All));
            item1.put("value","0");
            list.add(item1);
            Map<String,String> item2 = new HashMap<>();
            item2.put("key",activity.getString(R.string.OrdersStatus_Progressing));
            item2.put("value","10");
            list.add(item2);
            Map<String,String> item3 = new HashMap<>();
            item3.put("key",activity.getString(R.string.OrdersStatus_Completed));
            item3.put("value","20");
            list.add(item3);
            Map<String,String> item4 = new HashMap<>();
            item4.put("key",activity.getString(R.string.OrdersStatus_AfterSale));
            item4.put("value","90");
            list.add(item4);

            statusSelector = new PopupMultipleSelectorView(activity);
            statusSelector.setDataList(activity.getString(R.string.Status), list, "key", 0);
            statusSelector.setSubmitListener(new PopupMultipleSelectorView.PopupMultipleSelectorViewListener() {
                @Override
                public void onSubmit(ArrayList<Object> selectedItems) {
                    // Only the first selected item is read, and selectedItems must hold at least
                    // one.
                    Map item = ObjectUtil.getMap(selectedItems.get(0));
                    selectedStatus = ObjectUtil.getString(item,"value");
                    activity.tvStatus.setText(ObjectUtil.getString(item,"key"));
                    // The spinner is shown here and cleared by whichever callback ends the next
                    // load.
                    activity.swipeRefreshLayout.setRefreshing(true);
                    refresh();
                }
            });
        }
        statusSelector.showAsDropDown(activity.tvStatus, 0,0);
    }

    private PopupMultipleSelectorView typeSelector;
    /**
     * Works like showStatusSelector but offers three service-type values and sets selectedType.
     */
    public void showTypeSelector() {
        if (typeSelector == null) {
            ArrayList<Object> list = new ArrayList();
            Map<String,String> item1 = new HashMap<>();
            item1.put("key",activity.getString(R.string.ServiceKind_All));
            item1.put("value","0");
            list.add(item1);
            Map<String,String> item2 = new HashMap<>();
            item2.put("key",activity.getString(R.string.ServiceKind_Logi));
            item2.put("value","1");
            list.add(item2);
            Map<String,String> item3 = new HashMap<>();
            item3.put("key",activity.getString(R.string.ServiceKind_Trademark));
            item3.put("value","2");
            list.add(item3);

            typeSelector = new PopupMultipleSelectorView(activity);
            typeSelector.setDataList(activity.getString(R.string.ServiceType), list, "key", 0);
            typeSelector.setSubmitListener(new PopupMultipleSelectorView.PopupMultipleSelectorViewListener() {
                @Override
                public void onSubmit(ArrayList<Object> selectedItems) {
                    Map item = ObjectUtil.getMap(selectedItems.get(0));
                    selectedType = ObjectUtil.getString(item,"value");
                    activity.tvType.setText(ObjectUtil.getString(item,"key"));
                    activity.swipeRefreshLayout.setRefreshing(true);
                    refresh();
                }
            });
        }
        typeSelector.showAsDropDown(activity.tvType, 0,0);
    }

    /**
     * The model's data is read and handleRetList runs only inside the posted runnable, so
     * dataList, page and loadingType change on the UI thread alongside the adapter reload.
     */
    public void getMallOrderListSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ArrayList array = ObjectUtil.getArrayList(model.getMallOrderList_data(),"list");
                handleRetList(array);
                activity.hideLoading();
            }
        });
    }
    /**
     * loadingType is reset before posting so that runPendingRefresh can start the queued refresh;
     * if one starts, the stale error updates no UI. Otherwise isNetError makes onFooter show an
     * error style without fetching, and it stays set until the next result reaches handleRetList.
     */
    public void getMallOrderListError() {
        isNetError = true;
        loadingType = 0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (runPendingRefresh()) return;
                onFooter();
                activity.hideLoading();
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(model.getMallOrderList_msg());
            }
        });
    }
    /**
     * Follows the same path as getMallOrderListError but shows the fixed network-error string
     * instead of the model's message.
     */
    public void getMallOrderListFailure() {
        isNetError = true;
        loadingType = 0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (runPendingRefresh()) return;
                onFooter();
                activity.hideLoading();
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
