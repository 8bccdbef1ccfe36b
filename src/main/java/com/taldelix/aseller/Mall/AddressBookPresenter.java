/*
 * Drives the address-book screen. It keeps the loaded addresses in dataList along with paging
 * state: page, the loadingType guard, and the isEnd and isNetError flags that choose the footer
 * style. Refresh and load-more go through the model, and each list callback resets the guard; a
 * success merges the page via handleRetList and reloads the adapter. Item clicks either post the
 * chosen address and close the screen, or remember the item in operationItemInfo. That remembered
 * item is later removed on delete success or updated in place by a "NotifyUpdateAddress" event.
 */
package com.taldelix.aseller.Mall;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.ASRecorder;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddressBookPresenter {
    private AddressBookActivity activity;
    private com.taldelix.aseller.Mall.AddressBookModel model;

    /**
     * This guard allows only one list request at a time. Every list callback (success, error and
     * failure) sets it back to 0.
     */
    private int loadingType = 0; // 0无加载 1刷新 2加载更多
    /**
     * This is true when the last page held fewer than 10 items, which the code treats as the page
     * size.
     */
    private boolean isEnd = false;
    private boolean isNetError = false;
    private ArrayList dataList;
    /**
     * This is the last page loaded. At 0 before any load, the first loadMore asks for page 1.
     */
    private int page = 0;
    /**
     * This is the same map object that sits in dataList, so merging into it updates the visible
     * row and remove(operationItemInfo) finds it.
     */
    private Map operationItemInfo;

    private AddressItemViewTool.AddressItemViewListener itemViewEventListener;

    // *********************************************************************************************
    // region  【 初始化、生命周期 】

    public AddressBookPresenter(AddressBookActivity activity) {
        dataList = new ArrayList();
        this.activity = activity;
        this.model = new com.taldelix.aseller.Mall.AddressBookModel(this);
    }

    /**
     * The listener is created once and cached, so the adapter and any later caller share one
     * instance that writes operationItemInfo.
     */
    public AddressItemViewTool.AddressItemViewListener getItemViewEventListener() {
        if (itemViewEventListener == null) {
            itemViewEventListener = new AddressItemViewTool.AddressItemViewListener() {
                @Override
                public void onClickAddressItemView(AddressItemViewTool.AddressItemViewHelper helper) {
                    ASRecorder.logEvent("App_Event_ClickSelectedAddress", "地址簿-选择地址");
                    // 发送 - 已选择地址
                    EventBus.getDefault().post(new MessageEvent("didSelectedAddress", "", helper.getItemInfo()));
                    activity.finish();
                }

                @Override
                public void onClickAddressItemView_edit(AddressItemViewTool.AddressItemViewHelper helper) {
                    operationItemInfo = helper.getItemInfo();
                    // The item is remembered so a later "NotifyUpdateAddress" event can merge its
                    // changes into this exact map.
                    activity.toAddressDetailActivity(operationItemInfo);
                }

                @Override
                public void onClickAddressItemView_delete(AddressItemViewTool.AddressItemViewHelper helper) {
                    operationItemInfo = helper.getItemInfo();
                    deleteAddress();
                }
            };
        }
        return itemViewEventListener;
    }

    public void completeCreate() {
    }
    // endregion

    // *********************************************************************************************
    // region  【 事件触发 】

    public void deleteAddress() {
        // The delete request is sent only from the positive button. operationItemInfo is read when
        // that button is pressed, not when the dialog is built.
        new AlertDialog.Builder(activity)
                .setTitle("删除此地址吗？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.showLoading();
                        model.doDeleteAddress(MyMask.getMaskId(), ObjectUtil.getString(operationItemInfo, "address_id"));
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }
    // endregion

    // *********************************************************************************************
    // region  【 业务处理 】

    public void refresh() {
        // A refresh is dropped while any load is running. The running load's success still stops
        // the swipe spinner.
        if (loadingType == 0) {
            loadingType = 1;
            model.doGetAddressList(MyMask.getMaskId(), "1");
        }
    }

    public void loadMore() {
        if (loadingType == 0) {
            loadingType = 2;
            // For example, with page = 2 this requests page "3", and a success then moves page to
            // 3.
            model.doGetAddressList(MyMask.getMaskId(), "" + (page + 1));
        }
    }

    public void onFooter() {
        // The footer styles are: with no data, an error gives 5 and the end gives 4; with data, an
        // error gives 3 and the end gives 1. Otherwise style 2 is set and the next page is
        // requested. For example, before the first load (empty, no error, not ended) this gives 2
        // and loads page 1.
        if (dataList.size() == 0) { // [无数据时]
            if (isNetError) {
                activity.setFooterStyle(5);
                return;
            } else if (isEnd) {
                activity.setFooterStyle(4);
                return;
            }
        } else { // [有数据时]
            if (isNetError) {
                activity.setFooterStyle(3);
                return;
            } else if (isEnd) {
                activity.setFooterStyle(1);
                return;
            }
        }
        activity.setFooterStyle(2);
        loadMore();
    }

    private void handleRetList(ArrayList retList) {
        isNetError = false;
        // With 7 items isEnd becomes true. With exactly 10 it stays false, so the next footer asks
        // for another page, which may come back empty.
        isEnd = retList.size() < 10;
        // A refresh replaces the list and restarts paging at page 1. Load-more appends and
        // advances page by one.
        if (loadingType == 1) {// 刷新
            dataList.clear();
            page = 1;
        } else {
            page += 1;
        }
        dataList.addAll(retList);
        // The guard is cleared before the UI reload, so a footer callback raised by the reload can
        // start the next load.
        loadingType = 0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.reloadRecyclerView(dataList);
            }
        });
    }

    public void handleEventNotify(String msgCode, Object msgData) {
        if (msgCode.equals("NotifyAddAddress")) {
            // A newly added address is placed at the top without refetching. Paging is not
            // adjusted, so the new item shifts by one relative to server pages.
            dataList.add(0, msgData);
        }
        else if (msgCode.equals("NotifyUpdateAddress")) {
            // The changed fields are merged into the remembered item's map. Because that map is
            // inside dataList, the reload shows the edit.
            operationItemInfo.putAll(ObjectUtil.getMap(msgData));
        }
        activity.reloadRecyclerView(dataList);
    }
    // endregion


    // *********************************************************************************************
    // region  【 网络返回处理 】

    public void getAddressListSuccess() {
        // The work runs on the UI thread because it updates views and the list the adapter is
        // bound to.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map data = model.getAddressList_data();
                ArrayList addressList = ObjectUtil.getArrayList(data, "list");
                handleRetList(addressList);
                // 隐藏加载提示
                activity.hideLoading();
            }
        });
    }

    public void getAddressListError() {
        // The flags are set first so onFooter chooses error style 5 or 3 instead of requesting
        // another page.
        isNetError = true;
        loadingType = 0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFooter();
                // 隐藏加载提示
                activity.hideLoading();
                activity.swipeRefreshLayout.setRefreshing(false);
                // The message is the server's "msg" from the stored error response.
                activity.showMessage(model.getAddressList_msg());
            }
        });
    }

    public void getAddressListFailure() {
        isNetError = true;
        loadingType = 0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFooter();
                // 隐藏加载提示
                activity.hideLoading();
                activity.swipeRefreshLayout.setRefreshing(false);
                // A failure stores no response, so a localized generic network-error string is
                // shown instead.
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }


    public void deleteAddressSuccess() {
        // The row is removed by object identity with the tapped item, so the deleted row
        // disappears on reload.
        dataList.remove(operationItemInfo);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                activity.reloadRecyclerView(dataList);
            }
        });
    }

    public void deleteAddressError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The message is the "msg" from the stored delete-error response.
                activity.showMessage(model.deleteAddress_msg());
            }
        });
    }

    public void deleteAddressFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
    // endregion
}
