/*
 * Drives a paged list of the user's trademarks or trademark orders for TrademarksMineFragment.
 * refresh and loadMore ask TrademarksMineModel for a page, and the model answers through the
 * success, error and failure callbacks at the bottom, which switch to the UI thread. Shared fields
 * (loadingType, page, isEnd, isNetError, dataList) keep one request running at a time, pick the
 * next page number and decide which footer style to show. dataType picks the request: 5 fetches
 * the trademark list, any other value fetches the trading list filtered by that value.
 * completeCreate must run before the first refresh so that non-order mode is already switched to
 * 5.
 */
package com.taldelix.aseller.Mall;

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

    private TrademarksMineFragment fragment = null;
    private TrademarksMineModel model = null;

    /**
     * loadingType is set to 1 or 2 when a request starts and back to 0 by handleRetList or an
     * error callback. While it is non-zero, refresh and loadMore do nothing.
     */
    private int loadingType = 0;  // 0:无进行  ； 1：刷新；  2：获取更多
    private boolean isEnd = false;  // 是否最后一页了。
    private boolean isNetError = false;  // 上一次网络是否有错误

    private ArrayList dataList = new ArrayList();  // 数据列表

    /**
     * page is the last page loaded successfully. It stays 0 until the first response, so a
     * loadMore before any refresh asks for page 1.
     */
    private int page = 0; //  页码
    private int dataType = 0; // 筛选的类型：0:全部；1：转让中；2：在售；3：已售出；4：交易完成；5：我的商标。

    private PopupMultipleSelectorView dataTypeSelectorView = null;  // 筛选框

    public TrademarksMinePresenter(TrademarksMineFragment fragment1) {
        fragment = fragment1;
        model = new TrademarksMineModel(this);
    }

    public void completeCreate() {
        // 创建完成
        if(!fragment.isOrderData) {
            // Outside order mode only the user's own trademarks are listed, so the filter bar is
            // hidden. The filter only offers values 0 to 4.
            this.dataType = 5;
            fragment.vgFilter.setVisibility(View.GONE);
        }

    }

    public void startRefresh() {
        // 开始刷新
        fragment.swipeRefreshLayout.setRefreshing(true);
        // The spinner is shown even when refresh skips its request because another is running. The
        // running request clears it when it finishes.
        this.refresh();
    }

    public void refresh() {
        if(loadingType == 0) { // 没有在进行中才启动刷新
            loadingType = 1;
            // A refresh always asks for page "1". handleRetList then sets page to 1 and replaces
            // dataList instead of appending to it.
            if(this.dataType == 5) {
                // 我的商标
                model.doGetMyTrademarkList(MyMask.getMaskId(), "1");
            } else {
                // 我的订单
                model.doGetTradingTrademarkList(MyMask.getMaskId(), "1", "" + dataType);
            }
        }
    }

    public void loadMore() {
        // 加载更多
        if(loadingType == 0) { // 没有在进行中才启动加载
            loadingType = 2;
            // This asks for the page after the last one loaded, for example "2" after a refresh.
            // page itself only advances when the response arrives.
            if(this.dataType == 5) {
                // 我的商标
                model.doGetMyTrademarkList(MyMask.getMaskId(), "" + (page + 1));
            } else {
                // 我的订单
                model.doGetTradingTrademarkList(MyMask.getMaskId(), "" + (page + 1), "" + this.dataType);
            }
        }
    }

    /**
     * This runs when the list footer is reached and after each failed request. Styles 1, 3, 4 and
     * 5 are only displayed. Style 2 also calls loadMore, which proceeds only if no request is in
     * flight. The empty and non-empty branches differ only in the style numbers used for the error
     * and end cases.
     */
    public void onFooter() {
        // 通知onFooter
        if(dataList.size() == 0) {
            // isNetError is checked first so that an error callback, which calls onFooter, does
            // not immediately start another load.
            if (isNetError) {
                fragment.setFooterStyle(5);
            } else if (isEnd) {
                fragment.setFooterStyle(4);
            } else {
                fragment.setFooterStyle(2);
                this.loadMore();
            }
        } else {
            if (isNetError) {
                fragment.setFooterStyle(3);
            } else if (isEnd) {
                fragment.setFooterStyle(1);
            } else {
                fragment.setFooterStyle(2);
                this.loadMore();
            }
        }

    }

    private TrademarksSimpleViewTool.TrademarkSimpleItemViewListener itemViewEventListener = null;
    /**
     * The listener is created on the first call and the same instance is returned afterwards. A
     * row click opens the detail view with the item map and an empty mode; the transfer button
     * passes "transfer".
     */
    public TrademarksSimpleViewTool.TrademarkSimpleItemViewListener getItemViewEventListener() {
        // 获取触发器
        if(itemViewEventListener == null) {
            itemViewEventListener = new TrademarksSimpleViewTool.TrademarkSimpleItemViewListener() {

                @Override
                public void onClickTrademarkSimpleItemView(TrademarksSimpleViewTool.TrademarkSimpleItemViewHelper itemHelper) {
                    fragment.toTrademarkDetailView(itemHelper.getItemInfo(), "");

                }

                @Override
                public void onClickTrademarkSimpleItemView_transfer(TrademarksSimpleViewTool.TrademarkSimpleItemViewHelper itemHelper) {
                    fragment.toTrademarkDetailView(itemHelper.getItemInfo(), "transfer");
                }

            };
        } ;

        return itemViewEventListener;
    }

    // ----------------------------------------------------------------------------------------------------------------
    private void handleRetList(ArrayList list) {
        // This runs on the UI thread from either success callback. A page with fewer than 10 items
        // marks the end, so onFooter stops loading. Example: a refresh returning 7 items gives
        // page 1, isEnd true and a list of 7. A following page of 10 would make page 2 and a list
        // of 17.
        isNetError = false;
        isEnd = list.size() < 10;
        // 处理返回的list数据
        if(loadingType == 1) {
            dataList.clear();
            page = 1;
        } else {
            page = page + 1;
        }

        // 填入数据
        dataList.addAll(list);
        // Resetting loadingType here is what allows the next refresh or loadMore to start.
        loadingType = 0;
        fragment.swipeRefreshLayout.setRefreshing(false);

        fragment.reloadRecyclerView(dataList);
    }

    public void showDataTypeSelector() {
        // 显示数据类型选择框
        if(dataTypeSelectorView == null) {
            // 没有的话，先创建数据
            ArrayList mapList = new ArrayList();  //就1个大类别，选择字符串

            // Each entry maps a "key" label, shown in the popup, to a "value" that becomes
            // dataType. Value 5 is not offered, so order mode can never switch to the trademark
            // list.
            HashMap map1 = new HashMap();
            map1.put("key", "全部订单");  // 全部
            map1.put("value", "0");
            mapList.add(map1);

            HashMap map2 = new HashMap();
            map2.put("key", "转让中");  // 转让中
            map2.put("value", "1");
            mapList.add(map2);

            HashMap map3 = new HashMap();
            map3.put("key", "在售");  // 在售
            map3.put("value", "2");
            mapList.add(map3);

            HashMap map4 = new HashMap();
            map4.put("key", "已售出");  // 已售出
            map4.put("value", "3");
            mapList.add(map4);

            HashMap map5 = new HashMap();
            map5.put("key", "交易完成");  // 交易完成
            map5.put("value", "4");
            mapList.add(map5);

            // The popup is built on the first call and kept, so later calls only show it again.
            dataTypeSelectorView = new PopupMultipleSelectorView(this.fragment.getContext());
            dataTypeSelectorView.setDataList("请选择类型", mapList, "key", 0);
            dataTypeSelectorView.setSubmitListener(new PopupMultipleSelectorView.PopupMultipleSelectorViewListener() {
                @Override
                public void onSubmit(ArrayList<Object> selectedList) {
                    // Only the first selected entry is read. Its label goes into the filter text,
                    // its value becomes dataType, and startRefresh reloads from page 1 under the
                    // new filter.
                    Map selectMap = ObjectUtil.getMap(selectedList.get(0));

                    fragment.tvFilter.setText(ObjectUtil.getString(selectMap, "key"));

                    dataType = ObjectUtil.getInt(selectMap, "value");

                    startRefresh();

                }
            });
        }
        // 显示
        dataTypeSelectorView.showAsDropDown(fragment.tvFilter, 0, 0);

    }

    // ----------------------------------------------------------------------------------------------------------------
    // model回调接口
    // ----------------------------------------------------------------------------------------------------------------

    public void getMyTrademarkListSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 我的商标
                Map retData = model.getMyTrademarkList_data();
                ArrayList list = ObjectUtil.getArrayList(retData, "list");
                handleRetList(list);

            }
        });
    }

    public void getMyTrademarkListError() {
        // The flags are set on the calling thread before posting. As a result, onFooter inside the
        // posted block shows the error footer and does not start another load.
        isNetError = true;
        loadingType = 0;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFooter();
                fragment.swipeRefreshLayout.setRefreshing(false);
                // The error callbacks show the message the model stored for the call. The failure
                // callbacks instead show the generic NetworkError string.
                fragment.showMessage(model.getMyTrademarkList_msg());
            }
        });

    }

    public void getMyTrademarkListFailure() {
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

    /**
     * This follows the same path as getMyTrademarkListSuccess, but reads the trading list result.
     */
    public void getTradingTrademarkListSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 我的订单
                Map retData = model.getTradingTrademarkList_data();

                ArrayList list = ObjectUtil.getArrayList(retData, "list");
                handleRetList(list);

            }
        });
    }

    /**
     * This handles the trading list request in the same way as getMyTrademarkListError.
     */
    public void getTradingTrademarkListError() {
        isNetError = true;
        loadingType = 0;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFooter();
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(model.getTradingTrademarkList_msg());
            }
        });

    }

    public void getTradingTrademarkListFailure() {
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
