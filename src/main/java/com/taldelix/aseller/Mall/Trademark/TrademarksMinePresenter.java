/*
 * Drives the paged trademark list screen: it asks the model for a page, merges each reply into
 * dataList and hands the list to the fragment. loadingType lets one request run at a time, and a
 * refresh that arrives during a load-more is kept in pendingRefresh and started once that
 * load-more's reply comes back. dataType picks the request: 5 asks for the owned list, any other
 * value is sent as the type filter of the trading list. The model's callbacks arrive here and are
 * posted to the fragment with runOnUiThread before they touch the view.
 */
package com.taldelix.aseller.Mall.Trademark;

import android.view.View;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupMultipleSelectorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TrademarksMinePresenter {

    private String TAG = "TrademarksMinePresenter";
    /**
     * 0 means idle, 1 a refresh is running, 2 a load-more is running.
     */
    private int loadingType = 0;
    /**
     * Set when the last page came back with fewer than 10 items, which stops onFooter from asking
     * for more.
     */
    private boolean isEnd = false;
    private boolean isNetError = false;
    private ArrayList dataList = new ArrayList();
    /**
     * Last page merged into dataList; 0 before the first reply.
     */
    private int page = 0;
    private int dataType = 0;
    /**
     * A refresh asked for during a load-more. It is run when that load-more's reply or error
     * arrives, and that reply is then thrown away.
     */
    private boolean pendingRefresh = false;
    private TrademarksMineFragment fragment;
    private TrademarksMineModel model;
    public TrademarksMinePresenter(TrademarksMineFragment fragment) {
        this.fragment = fragment;
        model = new TrademarksMineModel(this);
    }

    /**
     * When the fragment is not showing order data, the screen switches to the owned list (dataType
     * 5) and hides the filter, since that list takes no type.
     */
    public void completeCreate() {
        if(!fragment.isOrderData){
            dataType = 5;
            fragment.vgFilter.setVisibility(View.GONE);
        }
    }
    public void startRefresh() {
        fragment.swipeRefreshLayout.setRefreshing(true); // 设置为刷新状态
        refresh();
    }
    /**
     * A refresh during another refresh is dropped. One during a load-more is only marked, so the
     * two replies cannot both write into dataList.
     */
    public void refresh() {
        if(loadingType != 0){
            if(loadingType == 2){
                pendingRefresh = true;
            }
            return;
        }
        loadingType = 1;
        if(dataType==5){
            model.doGetMyTrademarkList(MyMask.getMaskId(), "1");
        }else {
            model.doGetTradingTrademarkList(MyMask.getMaskId(), "1", "" + dataType);
        }
    }
    /**
     * Asks for page+1; page only moves forward in handleRetList, so a failed load-more asks for
     * the same page again next time.
     */
    public void loadMore() {
        if(loadingType != 0){
            return;
        }
        loadingType = 2;
        int newPage = page+1;
        if(dataType==5){
            model.doGetMyTrademarkList(MyMask.getMaskId(), ""+newPage);
        }else {
            model.doGetTradingTrademarkList(MyMask.getMaskId(), "" + newPage, "" + dataType);
        }
    }

    /**
     * Picks a footer style from the list state. Only in the not-yet-ended, no-error case does it
     * start a load-more, so calling it right after an error sets the error style and does not fire
     * a new request. Example: 20 items, isEnd false, no error gives style 2 and a request for page
     * 3.
     */
    public void onFooter() {
        if(dataList.size() == 0){
            if(isNetError){
                fragment.setFooterStyle(5);
            }else if(isEnd){
                fragment.setFooterStyle(4);
            }else {
                fragment.setFooterStyle(2);
                loadMore();
            }
        }else if(isNetError){
            fragment.setFooterStyle(3);
        }else if(isEnd){
            fragment.setFooterStyle(1);
        }else {
            fragment.setFooterStyle(2);
            loadMore();
        }
    }

    private TrademarksSimpleViewTool.TrademarkSimpleItemViewListener itemViewEventListener;
    /**
     * Created on first use and reused. Both clicks open the detail view with the item's map; the
     * transfer button passes "transfer" as the second argument.
     */
    public TrademarksSimpleViewTool.TrademarkSimpleItemViewListener getItemViewEventListener(){
        if(itemViewEventListener == null) {
            itemViewEventListener = new TrademarksSimpleViewTool.TrademarkSimpleItemViewListener() {
                @Override
                public void onClickTrademarkSimpleItemView(TrademarksSimpleViewTool.TrademarkSimpleItemViewHelper itemViewHelper) {
                    fragment.toTrademarkDetailView(itemViewHelper.getItemInfo(), "");
                }

                @Override
                public void onClickTrademarkSimpleItemView_transfer(TrademarksSimpleViewTool.TrademarkSimpleItemViewHelper itemViewHelper) {
                    fragment.toTrademarkDetailView(itemViewHelper.getItemInfo(), "transfer");
                }
            };
        }
        return itemViewEventListener;
    }

    /**
     * Returns true when a deferred refresh was started, telling the caller to drop its own result.
     * loadingType is cleared first because refresh returns early unless it is 0.
     */
    private boolean runPendingRefresh() {
        if(!pendingRefresh){
            return false;
        }
        pendingRefresh = false;
        loadingType = 0;
        refresh();
        return true;
    }

    /**
     * A refresh replaces dataList and sets page to 1; a load-more appends and advances page.
     * Example: page 2, load-more returns 7 items, so page becomes 3, isEnd is true and the footer
     * stops loading.
     */
    private void handleRetList(ArrayList list) {
        if(runPendingRefresh()){
            return;
        }
        isNetError = false;
        if(list.size()<10){
            isEnd = true;
        }else {
            isEnd = false;
        }
        if(loadingType==1){
            // 加载刷新
            dataList.clear();
            page = 1;
        }else {
            page++;
        }
        dataList.addAll(list);
        loadingType = 0;
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.reloadRecyclerView(dataList);
    }

    /**
     * Built once with five options and reused. The local dataList inside shadows the presenter's
     * field.
     */
    private PopupMultipleSelectorView dataTypeSelectorView;
    public void showDataTypeSelector() {
        if(dataTypeSelectorView==null){
            ArrayList dataList = new ArrayList();
            Map map;
            map = new HashMap();
            map.put("key", "全部订单");
            map.put("value", "0");
            dataList.add(map);
            map = new HashMap();
            map.put("key", "转让中");
            map.put("value", "1");
            dataList.add(map);
            map = new HashMap();
            map.put("key", "在售");
            map.put("value", "2");
            dataList.add(map);
            map = new HashMap();
            map.put("key", "已售出");
            map.put("value", "3");
            dataList.add(map);
            map = new HashMap();
            map.put("key", "交易完成");
            map.put("value", "4");
            dataList.add(map);
            dataTypeSelectorView = new PopupMultipleSelectorView(fragment.getContext());
            dataTypeSelectorView.setDataList("请选择类型", dataList, "key", 0);
            dataTypeSelectorView.setSubmitListener(new PopupMultipleSelectorView.PopupMultipleSelectorViewListener() {
                @Override
                public void onSubmit(ArrayList<Object> dataList) {
                    Map dataMap = ObjectUtil.getMap(dataList.get(0));
                    fragment.tvFilter.setText(ObjectUtil.getString(dataMap, "key"));
                    dataType = ObjectUtil.getInt(dataMap, "value");
                    startRefresh();
                }
            });
        }
        dataTypeSelectorView.showAsDropDown(fragment.tvFilter, 0, 0);
    }

    public void getMyTrademarkListSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The "list" entry inside "data" holds the page of items.
                Map resultData = model.getMyTrademarkList_data();
                ArrayList retList = ObjectUtil.getArrayList(resultData, "list");
                handleRetList(retList);
            }
        });
    }
    /**
     * Flags the error and frees loadingType before the posted work runs, so onFooter shows the
     * error footer and the next refresh or load-more can start.
     */
    public void getMyTrademarkListError() {
        isNetError = true;
        loadingType = 0;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(runPendingRefresh()){
                    return;
                }
                onFooter();
                fragment.swipeRefreshLayout.setRefreshing(false);
                // Shows the message from the stored error response.
                fragment.showMessage(model.getMyTrademarkList_msg());
            }
        });
    }
    /**
     * Same steps as the error path, but shows the fixed network-error string, since a failure
     * stores no response.
     */
    public void getMyTrademarkListFailure() {
        isNetError = true;
        loadingType = 0;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(runPendingRefresh()){
                    return;
                }
                onFooter();
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }
    public void getTradingTrademarkListSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map resultData = model.getTradingTrademarkList_data();
                ArrayList retList = ObjectUtil.getArrayList(resultData, "list");
                handleRetList(retList);
            }
        });
    }
    /**
     * Same steps as getMyTrademarkListError, for the trading list.
     */
    public void getTradingTrademarkListError() {
        isNetError = true;
        loadingType = 0;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(runPendingRefresh()){
                    return;
                }
                onFooter();
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(model.getTradingTrademarkList_msg());
            }
        });
    }
    /**
     * Same steps as getMyTrademarkListFailure, for the trading list.
     */
    public void getTradingTrademarkListFailure() {
        isNetError = true;
        loadingType = 0;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(runPendingRefresh()){
                    return;
                }
                onFooter();
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }




}
