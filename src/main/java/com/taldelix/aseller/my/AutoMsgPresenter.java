/*
 * Holds the state behind the auto-message list and its switches: the loaded rows, the page
 * counter, the end-of-list and network-error flags, and the one row whose switch request is
 * pending. Pull-to-refresh and the adapter footer ask AutoMsgModel for pages. handleRetList merges
 * each reply into dataList and reloads the adapter. Switch flips arrive through the item listener,
 * which allows one request at a time, and each switch outcome clears the pending holder. Model
 * callbacks set flags directly but touch views only inside runOnUiThread.
 */
package com.taldelix.aseller.my;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;
import java.util.Map;

public class AutoMsgPresenter {

    /**
     * This same list object is passed to the adapter on every reload.
     */
    private ArrayList<Object> dataList = new ArrayList<>();

    private AutoMsgItemTool.OnItemViewEventListener itemViewEventListener;
    /**
     * Holder and map of the switch request in flight; a non-null holder means a request is
     * pending.
     */
    private AutoMsgItemTool.AutoMsgItemViewHolder operViewHolder;
    private Map<String, Object> operItemInfo;

    private boolean isNetError = false;
    private boolean isEnd = false;
    private int loadingType = 0;                           // 0 - 没有加载
    // 1 - 列表刷新
    // 2 - 滚动加载
    private int page = 0;


    private AutoMsgModel model;
    private AutoMsgActivity activity;

    public AutoMsgPresenter(AutoMsgActivity activity) {
        this.activity = activity;
        model = new AutoMsgModel(this);
    }

    public void completeCreate() {
        setupUsageText();
    }


    /**
     * Shows used messages over the plan's allowance, for example 12/100 when message_use is 12 and
     * message_receive is 100.
     */
    private void setupUsageText() {
        int sended = ObjectUtil.getInt(UserInfo.getMyPlan(), "message_receive");
        int have = ObjectUtil.getInt(UserInfo.getPlanUse(), "message_use");
        activity.tvUsage.setText(have + "/" + sended);
    }

    public void refresh() {
        // handleRetList reads this type to clear the list and reset page to 1.
        loadingType = 1;        // 加载说明为下拉刷新
        model.doGetAutoList("1");
    }

    public void loadMore() {
        // 加载说明为滚动加载
        loadingType = 2;
        // Asks for the page after the last merged one, for example "3" when page is 2. page itself
        // advances only when the reply arrives, and on the first load page is 0, so page "1" is
        // fetched.
        model.doGetAutoList("" + (page+1));
    }

    /**
     * With an empty list, style 5 means a network error on the first load and 4 a first page that
     * ended the list. With rows, 3 means a network error while loading more and 1 the last page.
     * In every other case style 2 is shown and the next page is requested.
     */
    public void onFooter() {
        if (dataList.size() == 0) {
            if (isNetError) {       // 初始网络错误
                activity.setFooterStyle(5);
                return;
            }
            if (isEnd) {            // 初始是最后一页
                activity.setFooterStyle(4);
                return;
            }
        }
        else {
            if (isNetError) {       // 加载网络错误
                activity.setFooterStyle(3);
                return;
            }
            if (isEnd) {            // 停留在最后一页
                activity.setFooterStyle(1);
                return;
            }
        }
        // 刷新
        activity.setFooterStyle(2);
        loadMore();
    }


    /**
     * Built once and reused, so every row gets the same listener instance.
     */
    public AutoMsgItemTool.OnItemViewEventListener getItemViewEventListener() {
        if (itemViewEventListener == null) {
            itemViewEventListener = new AutoMsgItemTool.OnItemViewEventListener() {
                @Override
                public void onClickItemView(RecyclerView.ViewHolder operViewHolder, Map<String, Object> operItemInfo) {

                }
                @Override
                public void onSwitchItemView(RecyclerView.ViewHolder operViewHolder, Map<String, Object> operItemInfo) {
                    // While another switch request is pending, the new flip is undone at once by
                    // redrawing that row from its map.
                    if (AutoMsgPresenter.this.operViewHolder != null) {     // 上一个切换尚未返回
                        ((AutoMsgItemTool.AutoMsgItemViewHolder)operViewHolder).resetValue();
                        return;
                    }
                    AutoMsgPresenter.this.operViewHolder = ((AutoMsgItemTool.AutoMsgItemViewHolder)operViewHolder);
                    AutoMsgPresenter.this.operItemInfo = operItemInfo;
                    switchAuto();
                }
            };
        }
        return itemViewEventListener;
    }


    /**
     * The request inverts the current flag: "actived" 1 sends "2" to turn the rule off, and
     * anything else sends "1". The row's spinner stays until a switch callback clears it.
     */
    private void switchAuto() {
        String type;
        if (ObjectUtil.getInt(operItemInfo, "actived") == 1)
            type = "2";         // 如果已经激活，则点了是要关闭
        else
            type = "1";
        model.doAutoSwitch(ObjectUtil.getString(operItemInfo, "id"), type);
        operViewHolder.loading(true);
    }




    /**
     *
     * 逻辑处理
     *
     */
    private void handleRetList() {
        ArrayList list = (ArrayList) model.getAutoListResultData();

        // A page with fewer than 10 rows ends the list. A full page of 10 leaves isEnd false, so
        // the footer will ask again, and that page may come back empty.
        isEnd = (list.size() < 10);

        // A refresh replaces all rows and restarts at page 1, while a scroll load appends rows and
        // moves page up by one.
        if (loadingType == 1) {            // 下拉刷新
            dataList.clear();
            page = 1;
        }
        else
            page++;

        dataList.addAll(list);

        loadingType = 0;            // 加载完成
        // Resets loadingType before the reload, so a later reply with no new type set is treated
        // as a scroll load.
        activity.reloadRecyclerView(dataList);
    }




    /**
     *
     * 通知处理
     *
     */
    public void getAutoListSuccess() {
        isNetError = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                handleRetList();
            }
        });
    }

    public void getAutoListError() {
        // An error reply is a server answer rather than a network failure, so the network-error
        // flag is cleared.
        isNetError = false;
        isEnd = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(model.getAutoListResultMessage());
            }
        });
    }

    public void getAutoListFailure() {
        isNetError = true;
        isEnd = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * The server accepted the change, so the flag in the row's bound map is inverted the same way
     * switchAuto chose the type.
     */
    public void switchAutoSuccess() {                   // 成功反转标识
        String type;
        if (ObjectUtil.getInt(operItemInfo, "actived") == 1)
            type = "2";         // 如果已经激活，则点了是要关闭
        else
            type = "1";
        operItemInfo.put("actived", type);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                operViewHolder.loading(false);
                // Clearing the pending holder lets the next flip through.
                operViewHolder = null;
            }
        });
    }

    public void switchAutoError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The server refused, so the row's switch goes back to the state in its stored
                // map.
                operViewHolder.resetValue();
                operViewHolder.loading(false);
                activity.showMessage(model.getAutoSwitchResultMessage());
                operViewHolder = null;
            }
        });
    }

    public void switchAutoFailure() {
        // A switch failure also sets the list's network-error flag and clears isEnd, which changes
        // the footer style picked on the next onFooter call.
        isNetError = true;
        isEnd = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                operViewHolder.resetValue();
                operViewHolder.loading(false);
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
                operViewHolder = null;
            }
        });
    }




}
