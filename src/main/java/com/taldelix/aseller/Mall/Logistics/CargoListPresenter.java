/*
 * Drives paging for the cargo list. refresh asks for page 1, loadMore asks for the next page, and
 * handleRetList merges each returned page into dataList, which the activity then displays.
 * loadingType acts as a lock, so only one request runs at a time. isEnd and isNetError, together
 * with whether the list is empty, decide the footer style. Item clicks either open the edit screen
 * and remember that item for later update or delete events, or post the chosen item on EventBus
 * and close the screen.
 */
package com.taldelix.aseller.Mall.Logistics;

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
     * 0 means idle, 1 a refresh in flight, 2 a next-page load in flight; any value other than 0
     * makes refresh and loadMore do nothing.
     */
    private int loadingType = 0;
    private boolean isEnd = false;
    private boolean isNetError = false;
    private ArrayList dataList = new ArrayList();
    /**
     * Number of pages merged so far: 0 before the first success, reset to 1 by a refresh and
     * raised by 1 for each loaded page.
     */
    private int page = 0;

    /**
     * Set only by an edit click. Later update and delete events apply to this map, the item most
     * recently opened for editing.
     */
    private Map operationItemInfo;

    private CargoItemViewTool.CargoItemViewListener itemViewEventListener;

    public CargoListPresenter(CargoListActivity p_activity){
        activity = p_activity;
        model = new CargoListModel(this);
    }

    public CargoItemViewTool.CargoItemViewListener getItemViewEventListener(){
        if(itemViewEventListener == null){
            itemViewEventListener = new CargoItemViewTool.CargoItemViewListener(){
                public void onClickCargoItemView_edit(CargoItemViewTool.CargoItemViewHelper p_view){
                    operationItemInfo = p_view.getItemInfo();
                    activity.toCargoDetailActivity(p_view.getItemInfo());
                }
                public void onClickCargoItemView_didSelected(CargoItemViewTool.CargoItemViewHelper p_view){
                    ASRecorder.logEvent("App_Event_ClickSelectedProduct", "产品列表页-选择");
                    MessageEvent event = new MessageEvent("didSelectedCargoContent", "", p_view.getItemInfo());
                    // The whole item map is posted as the event data for the screen that opened
                    // this list, and this list then closes.
                    EventBus.getDefault().post(event);
                    activity.finish();
                }
            };
        }
        return itemViewEventListener;
    }

    public void refresh(){
        if(loadingType == 0){
            loadingType = 1;
            model.doGetCargoProductList(MyMask.getMaskId(), "1");
        }
    }

    public void loadMore(){
        if(loadingType == 0){
            loadingType = 2;
            // The page counter only advances when the response arrives. Example: after two pages
            // page is 2, so this requests "3".
            model.doGetCargoProductList(MyMask.getMaskId(), page+1+"");
        }
    }

    /**
     * Footer style rules: an empty list shows 5 on error and 4 at the end; a non-empty list shows
     * 3 on error and 1 at the end. In every other case the footer shows style 2 and the next page
     * is requested. The first call, with an empty list and no flags set, loads page 1.
     */
    public void onFooter(){
        if(dataList.size() == 0){
            if(isNetError){
                activity.setFooterStyle(5);
                return;
            }
            if(isEnd){
                activity.setFooterStyle(4);
                return;
            }
        }else{
            if(isNetError){
                activity.setFooterStyle(3);
                return;
            }
            if(isEnd){
                activity.setFooterStyle(1);
                return;
            }
        }
        activity.setFooterStyle(2);
        loadMore();
    }

    private void handleRetList(ArrayList p_list){
        isNetError = false;
        // A short page marks the end. A page of 7 items sets isEnd, while a page of exactly 10
        // does not, so one more request follows.
        isEnd = p_list.size() < 10;
        // A refresh replaces the list and restarts at page 1, while a next-page load appends and
        // advances the counter.
        if(loadingType == 1){
            dataList.clear();
            page = 1;
        }else{
            page++;
        }
        dataList.addAll(p_list);
        // The lock is released only after the list and the page counter are updated, so a new
        // trigger always sees the current page.
        loadingType = 0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.reloadRecyclerView(dataList);
            }
        });
    }

    public void handleEventNotify(String p_code, Object p_data){
        if(p_code.equals("NotifyAddCargoProduct")){
            // A newly uploaded product is inserted at the top, without reloading from the server.
            dataList.add(0,p_data);
        }else if(p_code.equals("NotifyUpdateCargoProduct")){
            operationItemInfo.putAll(ObjectUtil.getMap(p_data));
        }else if(p_code.equals("NotifyDeleteCargoProduct")){
            // Removal matches by equals, so the entry in the list must be equal to the remembered
            // edit item.
            dataList.remove(operationItemInfo);
        }
        activity.reloadRecyclerView(dataList);
    }

    public void getCargoProductListSuccess(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reads the "list" entry of the stored response's data map, on the UI thread.
                ArrayList list = ObjectUtil.getArrayList(model.getCargoProductList_data(), "list");
                handleRetList(list);
                activity.hideLoading();
            }
        });
    }

    public void getCargoProductListError(){
        // The flags are set before posting, so the onFooter call below shows an error style
        // instead of requesting again.
        isNetError = true;
        loadingType = 0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFooter();
                activity.hideLoading();
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(model.getCargoProductList_msg());
            }
        });
    }

    public void getCargoProductListFailure(){
        isNetError = true;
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

    public void completeCreate(){}
}
