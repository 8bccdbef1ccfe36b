/*
 * Holds the product list state and decides when to fetch pages. refresh asks for page 1 and
 * replaces the list. loadMore asks for the next page and appends to it. loadingType lets only one
 * request run at a time. Model callbacks move to the UI thread, update isEnd, isNetError and page,
 * and push the list to the activity. The footer style is recomputed from the same flags. An item
 * tap remembers the chosen row so that later update and delete notifications can act on it.
 */
package com.taldelix.aseller.Mall;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.ASRecorder;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CargoListPresenter {

    private CargoListActivity activity;
    private CargoListModel model;

    /**
     * stateData
     */
    // 0 无, 1 刷新, 2 上拉加载更多
    private int loadingType = 0;
    /**
     * Recomputed on each successful page. While true, onFooter stops loading more pages.
     */
    private boolean isEnd = false;
    private boolean isNetError = false;
    /**
     * The same list instance goes to the activity on every reload. Add, update and delete
     * notifications edit it in place.
     */
    private ArrayList dataList = new ArrayList();
    /**
     * The number of the last page loaded. It stays 0 until the first successful response.
     */
    private int page = 0;
    /**
     * A reference to a map inside dataList, set on item tap. An update merges into it in place and
     * a delete removes it, so both rely on an earlier tap.
     */
    private Map operationItemInfo; //当前选中


    public CargoListPresenter(CargoListActivity activity) {
        super();

        this.activity = activity;
        this.model = new CargoListModel(this);
    }

    public CargoItemViewTool.CargoItemViewListener getItemViewEventListener() {
        if (itemViewEventListener == null) {
            itemViewEventListener = new CargoItemViewTool.CargoItemViewListener() {
                @Override
                public void onClickCargoItemView(CargoItemViewTool.CargoItemViewHelper itemViewHelper) {
                    // The row's own map is kept, not a copy, so an update notification changes the
                    // visible row directly.
                    operationItemInfo = itemViewHelper.getItemInfo();
                    activity.toCargoDetailActivity(itemViewHelper.getItemInfo());
                }

                @Override
                public void onClickCargoItemView_didSelected(CargoItemViewTool.CargoItemViewHelper itemViewHelper) {
                    ASRecorder.logEvent("App_Event_ClickSelectedProduct", "产品列表页-选择");
                    // In selection use, the tapped item is posted as "didSelectedCargoContent" and
                    // the screen closes.
                    EventBus.getDefault().post(new MessageEvent("didSelectedCargoContent", "", itemViewHelper.getItemInfo()));
                    activity.finish();
                }
            };
        }

        return itemViewEventListener;
    }

    private CargoItemViewTool.CargoItemViewListener itemViewEventListener;

    //刷新
    public void refresh() {
        // Ignored while any request is pending. The pending request's callbacks clear loadingType
        // and stop the spinner.
        if (loadingType == 0) {
            loadingType = 1;
            model.doGetCargoProductList(MyMask.getMaskId(), "1");
        }
    }

    //上拉加载更多
    public void loadMore() {
        if (loadingType == 0) {
            loadingType = 2;
            // Example: with page 3 loaded this requests "4". With page still 0 it requests "1",
            // and success then sets page to 1.
            model.doGetCargoProductList(MyMask.getMaskId(), "" + (page + 1));
        }
    }

    /**
     * The error flag is checked before the end flag, and both cases return without loading. Only
     * the case of no error and not at the end shows style 2 and fetches the next page. Example: a
     * non-empty list whose last page was short gives style 1. The same list after a failed request
     * gives style 3.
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
        } else {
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

    public void completeCreate() {
    }

    /**
     * 请求完成后的数据整理
     */
    private void handleRetList(ArrayList retList) {
        this.isNetError = false;
        // A page with fewer than 10 items marks the end. For example, a final page of exactly 10
        // leaves isEnd false, so one more request is needed, which returns fewer items.
        this.isEnd = retList.size() < 10;
        // A refresh restarts from page 1 with an empty list. A load-more bumps the page counter.
        if (loadingType == 1) {
            dataList.clear();
            this.page = 1;
        } else {
            this.page++;
        }
        dataList.addAll(retList);
        // Cleared before the UI update so that the next refresh or load-more can start.
        loadingType = 0;
        // When reached from getCargoProductListSuccess this already runs on the UI thread, where
        // runOnUiThread executes the action immediately.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.reloadRecyclerView(dataList);
            }
        });

    }

    /**************************************************************************/

    public void handleEventNotify(String msgCode, Object msgData) {
        // A newly added product goes to the top of the list.
        if (msgCode.equals("NotifyAddCargoProduct")) {
            this.dataList.add(0, msgData);
        }
        else if (msgCode.equals("NotifyUpdateCargoProduct")) {
            this.operationItemInfo.putAll(ObjectUtil.getMap(msgData));
        }
        else if (msgCode.equals("NotifyDeleteCargoProduct")) {
            this.dataList.remove(this.operationItemInfo);
        }
        // Reloads for any message code, including ones not matched above.
        activity.reloadRecyclerView(this.dataList);
    }

    /**************************************************************************/

    public void getCargoProductListSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //处理数据
                ArrayList retList = ObjectUtil.getArrayList(model.getCargoProductList_data(), "list");
                handleRetList(retList);

                activity.hideLoading();
            }
        });
    }

    public void getCargoProductListError() {
        // Both flags are set before the thread switch. The onFooter call inside the runnable then
        // sees the error and shows an error style instead of loading more. Clearing loadingType
        // lets a later refresh retry.
        this.isNetError = true;
        loadingType = 0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFooter();
                activity.hideLoading();
                activity.swipeRefreshLayout.setRefreshing(false);
                //提示，如果需要的话
                activity.showMessage(model.getCargoProductList_msg());
            }
        });
    }

    /**
     * Same path as a server error, but the message comes from resources because there is no server
     * response to read.
     */
    public void getCargoProductListFailure() {
        this.isNetError = true;
        loadingType = 0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFooter();
                activity.hideLoading();
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });

    }

    /**************************************************************************/

}
