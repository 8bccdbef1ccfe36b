/*
 * Drives paging for BusinessListFragment. refresh reloads page 1, and loadMore asks for page+1.
 * The request goes to the model call that fits fragment.dataType. loadingType blocks overlapping
 * requests. Model callbacks hop to the UI thread through the fragment and merge results in
 * handleRetList. onFooter turns isEnd, isNetError and the list size into a footer style, and when
 * neither flag is set it starts the next load. All mutable state lives here, between the model and
 * the fragment.
 */
package com.taldelix.aseller.Mall.BusinessTransfer;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.ArrayList;

public class BusinessListPresenter {
    private BusinessListFragment fragment;
    private BusinessListModel model;
    private BusinessItemViewTool.BusinessItemViewListener itemViewEventListener;
    private String TAG = "BusinessListPresenter";

    /**
     * 0 idle, 1 refreshing page 1, 2 loading the next page; refresh and loadMore do nothing unless
     * it is 0.
     */
    private int loadingType = 0;
    /**
     * Set when a page came back with fewer than 10 items.
     */
    private boolean isEnd = false;
    private boolean isNetError = false;
    private ArrayList dataList = new ArrayList();
    /**
     * Number of pages already merged into dataList; 0 before the first load.
     */
    private int page = 0;

    /**
     * Footer styles passed to fragment.setFooterStyle.
     */
    private static final int AlreadyEnded = 1;  //已到达最后一页
    private static final int WaitLoadMore = 2;  //正在等待载入更多
    private static final int AlreadyClick = 3;  //请点击载入更多
    private static final int AlreadyNoData = 4; //当前选项没有数据
    private static final int NetworkError = 5;  //网络错误


    public BusinessListPresenter(BusinessListFragment fragment){
        this.fragment = fragment;
        model = new BusinessListModel(this);

    }

    public void completeCreate(){
    }

    public void refresh(){
        //刷新第一页
        if(loadingType == 0){
            loadingType = 1;
            // The bought tab takes no "all" flag; the sold tab sends "0" and any other type, the
            // hall by default, sends "1".
            if(fragment.dataType == BusinessListFragment.BusinessDataType_Bought) {
                model.doGetBoughtList( MyMask.getMaskId(), "1");
            }
            else if(fragment.dataType == BusinessListFragment.BusinessDataType_Sold) {
                model.doGetBusinessList( MyMask.getMaskId(), "1", "0");
            }
            else {
                model.doGetBusinessList( MyMask.getMaskId(), "1", "1");
            }

        }
    }

    public void loadMore(){
        //载入更多
        if(loadingType == 0){
            loadingType = 2;
            // On first use page is 0, so the first footer-triggered load asks for page 1.
            int nextPage = page+1;
            if(fragment.dataType == BusinessListFragment.BusinessDataType_Bought) {
                model.doGetBoughtList( MyMask.getMaskId(), ""+nextPage);
            }
            else if(fragment.dataType == BusinessListFragment.BusinessDataType_Sold) {
                model.doGetBusinessList( MyMask.getMaskId(), ""+nextPage, "0");
            }
            else {
                model.doGetBusinessList( MyMask.getMaskId(), ""+nextPage, "1");
            }
        }
    }

    /**
     * On the first call the list is empty and both flags are false, so the footer shows
     * WaitLoadMore and loadMore fetches page 1. After an error or the last page it only sets the
     * footer and returns.
     */
    public void onFooter(){
        if(dataList.size() == 0){
            // With no rows, an error or end shows a full-screen style, NetworkError or
            // AlreadyNoData. With rows, AlreadyClick or AlreadyEnded is shown beneath them.
            if(isNetError){
                fragment.setFooterStyle(NetworkError);
                return;
            }

            if(isEnd){
                fragment.setFooterStyle(AlreadyNoData);
                return;
            }

        }
        else {
            if(isNetError){
                fragment.setFooterStyle(AlreadyClick);
                return;
            }
            if(isEnd){
                fragment.setFooterStyle(AlreadyEnded);
                return;
            }
        }

        fragment.setFooterStyle(WaitLoadMore);
        loadMore();

    }

    public BusinessItemViewTool.BusinessItemViewListener getItemViewEventListener(){

        if(itemViewEventListener == null) {
            itemViewEventListener = new BusinessItemViewTool.BusinessItemViewListener() {
                @Override
                public void onClickOrderSimpleItemView(BusinessItemViewTool.BusinessItemViewHelper helper) {
                }
            };
        }
        return itemViewEventListener;
    }

    private void handleRetList(ArrayList retList){
        isNetError = false;
        // With 10 per page, 10 rows leave paging open, and 7 rows set isEnd, so the next onFooter
        // shows AlreadyEnded.
        isEnd = retList.size() < 10;
        // A refresh replaces the list and resets page to 1. A load-more appends, so page 2 with 10
        // new rows becomes page 3.
        if(loadingType == 1){
            dataList.clear();
            page = 1;
        }
        else {
            page++;
        }
        dataList.addAll(retList);
        // Reset only after merging, so a new request cannot start while this page is half applied.
        loadingType = 0;

        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.reloadRecyclerView(dataList);
    }

    public void getBusinessListSuccess(){
        // The model callback may not run on the main thread, so reading the response and touching
        // views is posted to the UI thread.
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ArrayList retList = ObjectUtil.getArrayList( model.getBusinessList_data(), "list" );
                handleRetList(retList);
            }
        });
    }

    public void getBusinessListError(){
        isNetError = true;
        // Set before the UI post so onFooter, run inside it, sees the error flag. Clearing
        // loadingType also lets a pull-to-refresh retry at once.
        loadingType = 0;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With isNetError true this only sets the error footer and does not start another
                // load.
                onFooter();
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(model.getBusinessList_msg());
            }
        });
    }

    public void getBusinessListFailure(){
        isNetError = true;
        loadingType = 0;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFooter();
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void getBoughtListSuccess(){
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ArrayList retList = ObjectUtil.getArrayList( model.getBoughtList_data(), "list" );
                handleRetList(retList);
            }
        });
    }

    public void getBoughtListError(){
        isNetError = true;
        loadingType = 0;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFooter();
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(model.getBoughtList_msg());
            }
        });
    }

    public void getBoughtListFailure(){
        isNetError = true;
        loadingType = 0;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFooter();
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }

}
