/*
 * Loads the user's bound stores and drives the list screen. The activity builds this presenter,
 * and completeCreate hides the add control for non-main users before asking the model for data.
 * The model reports back through one of three response methods, which set the isNetError and isEnd
 * flags and post their UI work with runOnUiThread. onFooter reads those two flags, together with
 * the list size, to choose a footer style. Row taps are turned into store operations only for a
 * main user.
 */
package com.taldelix.aseller.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.UserInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

public class BoundStoresPresenter {

    private BoundStoresActivity activity;
    private BoundStoresModel model;

    private ArrayList<Object> dataList = new ArrayList<>();

    private boolean isNetError = false;
    private boolean isEnd = false;

    public BoundStoresPresenter(BoundStoresActivity activity) {
        this.activity = activity;
        this.model = new BoundStoresModel(this);
    }

    public void completeCreate() {
        // Only the exact string "1" counts as a main user; any other value hides the add control.
        if (!UserInfo.getIsMain().equals("1")) {
            activity.tvAdd.setVisibility(View.GONE);
        }
        refresh();
    }

    public void refresh() {
        model.doGetStores();
    }

    /**
     * Picks the footer style from the list size and the two flags. For example, a success with
     * zero stores leaves the list empty with isEnd true, giving 4; a failure with an empty list
     * gives 5; a server error with an empty list clears both flags and falls through to 2; a
     * non-empty loaded list gives 1.
     */
    public void onFooter() {
        if (dataList.size() == 0) {
            if (isNetError) {
                activity.setFooterStyle(5);
                return;
            } else if (isEnd) {
                activity.setFooterStyle(4);
                return;
            }
        }
        if (isEnd) {
            activity.setFooterStyle(1);
        } else {
            activity.setFooterStyle(2);
        }
    }

    /*********************************************** RECYCLER VIEW ITEM ************************************************/

    private BoundStoresItemTool.OnItemViewEventListener itemViewEventListener;
    public BoundStoresItemTool.OnItemViewEventListener getItemViewEventListener() {
        // Built once on first request and then reused, so every row shares the same listener.
        if (itemViewEventListener == null) {
            itemViewEventListener = new BoundStoresItemTool.OnItemViewEventListener() {
                @Override
                public void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> information) {
                    String isMain = UserInfo.getIsMain();
                    // The row's map is serialized to JSON with Gson before it is handed to the
                    // activity.
                    if (isMain.equals("1")) {
                        activity.showStoreOperation(new Gson().toJson(information));
                    }
                }
            };
        }
        return itemViewEventListener;
    }

    /*********************************************** MODEL RESPONSE ************************************************/

    public void getStoresSuccess() {
        isNetError = false;
        // No paging is done here, so a single success marks the list as complete.
        isEnd = true;
        // Replaces the whole list with the model's data and also stores it in UserInfo, so other
        // code sees the same list.
        dataList = (ArrayList) model.getStoresResultData();
        UserInfo.setStoreList(dataList);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.reloadRecyclerView(dataList);
            }
        });
    }

    public void getStoresError() {
        // A server-reported error clears both flags, unlike a transport failure, which sets
        // isNetError.
        isNetError = false;
        isEnd = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(model.getStoresResultMessage());
            }
        });
    }

    public void getStoresFailure() {
        // Only a transport failure sets isNetError, which lets onFooter show style 5 when the list
        // is empty.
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

}
