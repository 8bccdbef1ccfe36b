/*
 * Drives a paged proof list for a fragment: refresh and load-more requests go to the model, and
 * the model's success, error and failure callbacks come back here to merge results, update the
 * footer and stop the swipe indicator. Only one request runs at a time, tracked by loadingType. A
 * refresh asked for during a load-more is deferred through pendingRefresh and started once that
 * load-more returns, and the load-more's result is then discarded. Hall mode calls the general
 * list endpoint, while own mode calls the personal endpoint filtered by the dataType picked in the
 * popup selector.
 */
package com.taldelix.aseller.Mall.Proof;

import android.view.View;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupMultipleSelectorView;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProofListPresenter {

    private String TAG = "ProofListPresenter";

    private ProofListFragment fragment;
    private ProofListModel model;
    /**
     * 0 means idle; a new refresh or load-more starts only from 0, and every callback path sets it
     * back to 0.
     */
    private int loadingType = 0; // 1刷新 2加载更多
    /**
     * Set when a returned page has fewer than 10 items; stops onFooter from loading further pages.
     */
    private boolean isEnd = false;
    /**
     * Stays true until the next successful result, so onFooter shows an error style instead of
     * loading again.
     */
    private boolean isNetError = false;
    private ArrayList dataList = new ArrayList();
    /**
     * Last page number merged into dataList: a refresh requests "1" and sets it to 1, and a
     * load-more requests page + 1 and increments it only on success.
     */
    private int page = 0;
    /**
     * Sent as the last argument of the personal list request; the selector sets it to 0, 10, 20 or
     * 90.
     */
    private int dataType = 0;
    private boolean pendingRefresh = false; // 加载更多进行中时请求的刷新
    private PopupMultipleSelectorView dataTypeSelectorView;

    public ProofListPresenter(ProofListFragment fragment) {
        this.fragment = fragment;
        model = new ProofListModel(this);
    }

    public void completeCreate() {
        if (fragment.isHallData) {
            // 大厅的不用显示筛选条件
            fragment.vgFilter.setVisibility(View.GONE);
        }
    }

    public void startRefresh() {
        fragment.swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    public void refresh() {
        // A second refresh while one is running (loadingType 1) is ignored.
        if (loadingType == 0) {
            loadingType = 1; // 刷新
            if (fragment.isHallData) {
                model.doGetProofList(MyMask.getMaskId(), "1", "", "");
            } else {
                model.doGetMyProofList(MyMask.getMaskId(), "1", "", "", "" + dataType);
            }
        } else if (loadingType == 2) {
            // 等加载更多结束后再刷新
            pendingRefresh = true;
        }
    }

    /**
     * Returns true when a deferred refresh was started, so error callbacks skip their own footer
     * and message handling.
     */
    private boolean runPendingRefresh() {
        if (!pendingRefresh) {
            return false;
        }
        pendingRefresh = false;
        refresh();
        return true;
    }

    public void loadMore() {
        if (loadingType == 0) {
            loadingType = 2; // 加载更多
            // page itself is not advanced here, so a failed load-more requests the same page next
            // time.
            int newPage = page + 1;
            if (fragment.isHallData) {
                model.doGetProofList(MyMask.getMaskId(), "" + newPage, "", "");
            } else {
                model.doGetMyProofList(MyMask.getMaskId(), "" + newPage, "", "", "" + dataType);
            }
        }
    }

    /**
     * Chooses a footer style from whether the list is empty and from the error and end flags; only
     * when neither flag is set does it show style 2 and request the next page.
     */
    public void onFooter() {
        if (dataList.size() == 0) {
            if (isNetError) {
                fragment.setFooterStyle(5);
            } else if (isEnd) {
                fragment.setFooterStyle(4);
            } else {
                fragment.setFooterStyle(2);
                loadMore();
            }
        } else {
            if (isNetError) {
                fragment.setFooterStyle(3);
            } else if (isEnd) {
                fragment.setFooterStyle(1);
            } else {
                fragment.setFooterStyle(2);
                loadMore();
            }
        }
    }

    private ProofItemViewTool.ProofItemViewListener itemViewEventListener;
    /**
     * Created on first use and reused for every item view; a click opens the detail view with an
     * empty second argument.
     */
    public ProofItemViewTool.ProofItemViewListener getItemViewEventListener() {
        if (itemViewEventListener == null) {
            itemViewEventListener = new ProofItemViewTool.ProofItemViewListener() {
                @Override
                public void onClickProofItemView(ProofItemViewTool.ProofItemViewHelper helper) {
                    fragment.toProofDetailView(helper.getItemInfo(), "");
                }
            };
        }

        return itemViewEventListener;
    }

    private void handleRetList(ArrayList retList) {
        // pendingRefresh is only set while a load-more runs, so this result is from the old
        // request and is dropped; loadingType must be 0 before refresh() or it would defer again.
        if (pendingRefresh) {
            // 丢弃旧条件的加载更多结果
            loadingType = 0;
            runPendingRefresh();
            return;
        }
        isNetError = false;
        // For example 10 items keeps paging open, while 7 items marks the end.
        isEnd = retList.size() < 10;
        // A refresh replaces the list and restarts at page 1, while a load-more appends and
        // advances page.
        if (loadingType == 1) {
            // 刷新
            dataList.clear();
            page = 1;
        } else {
            // 加载更多
            page++;
        }
        dataList.addAll(retList);
        loadingType = 0;

        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.reloadRecyclerView(dataList);
    }

    public void showDataTypeSelector() {
        // The popup and its four type options are built once and reused; each "value" string
        // becomes dataType through ObjectUtil.getInt.
        if (dataTypeSelectorView == null) {
            ArrayList<Object> itemList = new ArrayList<>();
            Map item = new HashMap();
            item.put("key", "全部订单");
            item.put("value", "0");
            itemList.add(item);
            item = new HashMap();
            item.put("key", "正在进行");
            item.put("value", "10");
            itemList.add(item);
            item = new HashMap();
            item.put("key", "已完成");
            item.put("value", "20");
            itemList.add(item);
            item = new HashMap();
            item.put("key", "售后(退款)");
            item.put("value", "90");
            itemList.add(item);

            dataTypeSelectorView = new PopupMultipleSelectorView(fragment.getContext());
            dataTypeSelectorView.setDataList("请选择类型", itemList, "key", 0);
            dataTypeSelectorView.setSubmitListener(new PopupMultipleSelectorView.PopupMultipleSelectorViewListener() {
                @Override
                public void onSubmit(ArrayList<Object> selectedList) {
                    // Only the first selected entry is used.
                    Map selectedInfo = ObjectUtil.getMap(selectedList.get(0));
                    fragment.tvFilter.setText(ObjectUtil.getString(selectedInfo, "key"));
                    dataType = ObjectUtil.getInt(selectedInfo, "value");
                    // If a load-more is in progress, this refresh is deferred rather than started.
                    startRefresh();
                }
            });
        }

        dataTypeSelectorView.showAsDropDown(fragment.tvFilter, 0, 0);
    }

    public void getMyProofListSuccess() {
        // List handling runs on the UI thread because it touches views and dataList.
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map data = model.getMyProofList_data();
                ArrayList retList = ObjectUtil.getArrayList(data, "list");
                handleRetList(retList);
            }
        });
    }

    public void getMyProofListError() {
        // Flags are reset on the callback thread before posting, so a deferred refresh started
        // inside run() can pass refresh()'s loadingType check.
        isNetError = true; // 出错了
        loadingType = 0;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With isNetError set, onFooter shows an error style and does not load another
                // page.
                if (runPendingRefresh()) return;
                onFooter();

                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(model.getMyProofList_msg());
            }
        });
    }

    /**
     * Same as the error path except the message shown is the network-error string rather than the
     * server's msg.
     */
    public void getMyProofListFailure() {
        isNetError = true; // 出错了
        loadingType = 0;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (runPendingRefresh()) return;
                onFooter();

                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void getProofListSuccess() {
        // 保存国家和平台信息
        Map parameter = ObjectUtil.getMap(model.getProofList_data(), "parameter");
        ArrayList countryList = ObjectUtil.getArrayList(parameter, "location");
        Map countryMap = new HashMap();
        for (Object countryItem : countryList) {
            Map countryItemMap = ObjectUtil.getMap(countryItem);
            countryMap.put(ObjectUtil.getString(countryItemMap, "num"), countryItemMap);
        }
        UserInfo.setTestProofCountryInfo(countryMap);

        ArrayList platformList = ObjectUtil.getArrayList(parameter, "platform");
        Map platformMap = new HashMap();
        for (Object platformItem : platformList) {
            Map platformItemMap = ObjectUtil.getMap(platformItem);
            platformMap.put(ObjectUtil.getString(platformItemMap, "num"), platformItemMap);
        }
        UserInfo.setTestProofPlatformInfo(platformMap);

        // 处理结果
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map data = model.getProofList_data();
                ArrayList retList = ObjectUtil.getArrayList(data, "list");
                handleRetList(retList);
            }
        });
    }

    /**
     * Server-reported error for the hall list; shows the server message unless a deferred refresh
     * takes over.
     */
    public void getProofListError() {
        isNetError = true; // 出错了
        loadingType = 0;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (runPendingRefresh()) return;
                onFooter();

                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(model.getProofList_msg());
            }
        });
    }

    /**
     * Request failure for the hall list; shows the network-error string unless a deferred refresh
     * takes over.
     */
    public void getProofListFailure() {
        isNetError = true; // 出错了
        loadingType = 0;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (runPendingRefresh()) return;
                onFooter();

                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
