/*
 * Drives the moment notification screen: it starts page requests through the model, merges the
 * returned pages into one list and tells the activity what to show. loadingType keeps list
 * requests from overlapping: refresh and loadMore only start one when it is 0, and every list
 * outcome sets it back to 0. The list callbacks update page, isEnd and isNetError, and onFooter
 * reads them to either show a final footer state or start the next page. Clearing goes through a
 * confirmation dialog and, on success, reloads from page one.
 */
package com.taldelix.aseller.moment;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;
import java.util.Map;

public class MyMomentMsgPresenter {
    private MyMomentMsgActivity activity;
    private MyMomentMsgItemTool.OnClickItemViewListener itemViewEventListener;
    private MyMomentMsgModel model;
    private int loadingType = 0;//0:空闲;1:刷新;2:加载更多
    private boolean isEnd = false;
    private boolean isNetError = false;
    /**
     * Holds the rows of all loaded pages; the same list instance is handed to the activity on
     * every reload.
     */
    private ArrayList dataList = new ArrayList();
    /**
     * The last page merged into dataList; it stays 0 until the first successful load.
     */
    private int page = 0;
    private String myMaskId;
    private Map myMaskInfo;

    public MyMomentMsgPresenter(MyMomentMsgActivity activity, String selfId) {
        this.activity = activity;
        myMaskInfo = UserInfo.getMaskInfo();
        // The mask id sent with every request comes from the stored user mask info.
        myMaskId = ObjectUtil.getString(myMaskInfo, "mask_id");
        this.model = new MyMomentMsgModel(this);
    }

    public MyMomentMsgItemTool.OnClickItemViewListener getItemViewEventListener() {
        // Created once and then reused, so every row shares one listener.
        if (this.itemViewEventListener == null) {
            this.itemViewEventListener = new MyMomentMsgItemTool.OnClickItemViewListener() {
                @Override
                public void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo) {
                    Map postMap = ObjectUtil.getMap(itemInfo, "post");
                    if (ObjectUtil.getString(postMap, "id").length() == 0) {
                        // Content has been deleted
                        activity.showMessage(activity.getResources().getString(R.string.ContentHasBeenDeleted));
                    } else {
                        activity.toDetailView(postMap);
                    }
                }
            };
        }
        return this.itemViewEventListener;
    }

    public void completeCreate() {
    }

    public void clearMsg() {
        new AlertDialog.Builder(activity).setMessage(R.string.ClearMomentMsg)
                .setNegativeButton(R.string.Cancel, null)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.showLoading();
                        // Loading is shown before the request. The clear callbacks hide it, or,
                        // after a successful clear, the list reload does.
                        model.doClearMomentMsgList(myMaskId);
                    }
                }).show();
    }

    public void refresh() {
        if (loadingType == 0) {
            loadingType = 1;
            model.doGetMyMomentMsgList(myMaskId, "1");
        }
    }

    public void loadMore() {
        if (loadingType == 0) {
            loadingType = 2;
            // Asks for the page after the last merged one: after page 2 it requests "3". page
            // itself only advances when the response arrives.
            model.doGetMyMomentMsgList(myMaskId, (page + 1) + "");
        }
    }

    /**
     * Chooses the footer from whether any rows exist and from the last outcome; a network error
     * takes precedence over the end flag. Only when neither holds does it show the loading footer
     * and request the next page. The error callbacks set isNetError before calling this, so a
     * failed load does not retry on its own.
     */
    public void onFooter() {
        if (dataList.size() == 0) {
            if (isNetError) {
                // network error
                activity.setFooterStyle(5);
                return;
            } else if (isEnd) {
                // no item
                activity.setFooterStyle(4);
                return;
            }
        } else {
            // loadmore
            if (isNetError) {
                // network error
                activity.setFooterStyle(3);
                return;
            } else if (isEnd) {
                // no more item
                activity.setFooterStyle(1);
                return;
            }
        }

        activity.setFooterStyle(2); // loading
        loadMore();
    }

    private void handleRetList(ArrayList retList) {
        isNetError = false;
        // Fewer than 10 rows marks the end: 7 rows set isEnd, while 10 or more leave more loading
        // enabled.
        if (retList.size() < 10) {
            // 没有后续数据了
            isEnd = true;
        } else {
            isEnd = false;
        }
        // A refresh replaces the list and restarts at page 1; a load more appends and advances
        // page by one.
        if (loadingType == 1) {
            dataList.clear();
            page = 1;
        } else {
            page++;
        }
        dataList.addAll(retList);
        loadingType = 0;
        // Stops the pull-to-refresh spinner and redraws with the merged list.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.reloadRecyclerView(dataList);
            }
        });
    }

    public void getMyMomentMsgListSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ArrayList retList = ObjectUtil.getArrayList(model.getMyMomentMsgList_data(), "list");
                handleRetList(retList);
                activity.hideLoading();
            }
        });
    }

    public void getMyMomentMsgListError() {
        // Both flags are set before posting to the UI thread, so the onFooter call there shows the
        // error footer instead of requesting again.
        isNetError = true;
        loadingType = 0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFooter();
                activity.hideLoading();
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(model.getMyMomentMsgList_msg());
            }
        });
    }

    public void getMyMomentMsgListFailure() {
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

    public void clearMomentMsgListSuccess() {
        // Reloads from page one through refresh, whose list callbacks then hide the loading view.
        // If a list load is already running, refresh does nothing.
        refresh();
    }

    public void clearMomentMsgListError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(model.clearMomentMsgList_msg());
            }
        });
    }

    public void clearMomentMsgListFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
