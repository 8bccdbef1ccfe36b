/*
 * Keeps the address list, the paging state and the request gate for AddressBookActivity, and turns
 * model callbacks into screen updates. loadingType allows one list request at a time: refresh sets
 * it to 1, loadMore sets it to 2, and the success, error and failure paths reset it to 0.
 * operationItemInfo holds the item last chosen for edit or delete, and it is what delete
 * confirmations and update notifications act on. Changes that touch the screen are posted to the
 * UI thread with runOnUiThread.
 */
package com.taldelix.aseller.Mall.Logistics;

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
    private AddressBookModel model;

    public AddressBookPresenter(AddressBookActivity activity) {
        this.activity = activity;
        model = new AddressBookModel(this);
    }

    private AddressItemViewTool.AddressItemViewListener itemViewEventListener;
    public AddressItemViewTool.AddressItemViewListener getItemViewEventListener() {
        // Created lazily on the first call and reused, so repeated calls return the same listener.
        if (itemViewEventListener == null) {
            itemViewEventListener = new AddressItemViewTool.AddressItemViewListener() {
                @Override
                public void onClickAddressItemView(AddressItemViewTool.AddressItemViewHelper helper) {
                    // Selecting an address posts "didSelectedAddress" with the item map to
                    // whatever is subscribed, then closes this list.
                    ASRecorder.logEvent("App_Event_ClickSelectedAddress", "地址簿-选择地址");
                    EventBus.getDefault().post(new MessageEvent("didSelectedAddress", "", helper.getItemInfo()));
                    activity.finish();
                }

                @Override
                public void onClickAddressItemView_edit(AddressItemViewTool.AddressItemViewHelper helper) {
                    // Remembered so that a later NotifyUpdateAddress event can merge the saved
                    // changes into this same map.
                    operationItemInfo = helper.getItemInfo();
                    activity.toAddressDetailActivity(operationItemInfo);
                }

                @Override
                public void onClickAddressItemView_delete(AddressItemViewTool.AddressItemViewHelper helper) {
                    operationItemInfo = helper.getItemInfo();
                    deleteAddress();
                }
            };
        }
        return  itemViewEventListener;
    }

    public void deleteAddress() {
        // Nothing is sent until the user confirms; Cancel has no listener and just closes the
        // dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.AskDeleteAddress)
                .setPositiveButton(R.string.Delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The loading view stays up until one of the three delete callbacks hides
                        // it.
                        activity.showLoading();
                        model.doDeleteAddress(
                                MyMask.getMaskId(),
                                ObjectUtil.getString(operationItemInfo, "address_id"));
                    }
                })
                .setNegativeButton(R.string.Cancel, null)
                .create().show();
    }

    //数据请求结果信息
    private int loadingType = 0;//0无请求；1-刷新；2-加载更多
    private boolean isEnd = false;
    private boolean isNetError = false;

    private ArrayList dataList = new ArrayList();
    private int page = 0;
    private Map operationItemInfo;

    /**
     * Ignored while any list request is pending; it asks for page 1, and handleRetList then
     * replaces the list.
     */
    public void refresh() {
        if (loadingType == 0) {
            loadingType = 1;
            model.doGetAddressList(MyMask.getMaskId(), "1");
        }
    }

    public void loadMore() {
        if (loadingType == 0) {
            loadingType = 2;
            // page counts the pages already received, so starting from 0 the first call asks for
            // "1", and after two pages it asks for "3".
            model.doGetAddressList(MyMask.getMaskId(), ""+(page+1));
        }
    }

    public void onFooter() {
        // The style depends on whether any item is loaded, then on a failed last request, then on
        // a short last page. For example, an empty list after a failure gives 5 and a full list at
        // its end gives 1. Any case with no error and no end shows 2 and requests the next page.
        if (dataList.size() == 0) {
            if (isNetError) {
                activity.setFooterStyle(5);
            }
            else if (isEnd) {
                activity.setFooterStyle(4);
            }
            else {
                activity.setFooterStyle(2);
                loadMore();
            }
        }
        else {
            if (isNetError) {
                activity.setFooterStyle(3);
            }
            else if (isEnd) {
                activity.setFooterStyle(1);
            }
            else {
                activity.setFooterStyle(2);
                loadMore();
            }
        }
    }

    private void handleRetList(ArrayList list) {
        isNetError = false;
        // A page with fewer than 10 items is taken as the last one, so a page of 7 sets isEnd and
        // stops further load-more calls from onFooter.
        isEnd = list.size() < 10;

        // A refresh clears the list and restarts at page 1; a load-more appends and advances page
        // by one.
        if (loadingType == 1) {
            dataList.clear();
            page = 1;
        }
        else {
            page = page + 1;
        }
        dataList.addAll(list);

        // Reset here so that the next refresh or loadMore is accepted.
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
            // A newly added address is inserted at the top of the list.
            dataList.add(0, msgData);
        }
        else if (msgCode.equals("NotifyUpdateAddress")) {
            // Merges the saved fields into the item map last chosen for edit before the list is
            // redrawn.
            operationItemInfo.putAll(ObjectUtil.getMap(msgData));
        }
        activity.reloadRecyclerView(dataList);
    }

    public void completeCreate() {
    }

    public void getAddressListSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reads the "list" array under the response's data and hands it to handleRetList
                // on the UI thread.
                ArrayList list = ObjectUtil.getArrayList(model.getAddressList_data(), "list");
                handleRetList(list);
                activity.hideLoading();
            }
        });
    }
    public void getAddressListError() {
        // Error and failure set the flag and release the request gate before the footer is
        // redrawn, so onFooter shows an error style instead of starting another load.
        isNetError = true;
        loadingType = 0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFooter();
                activity.hideLoading();
                activity.swipeRefreshLayout.setRefreshing(false);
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
                activity.hideLoading();
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void deleteAddressSuccess() {
        // ArrayList.remove(Object) drops the first entry equal to the remembered item map.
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
                activity.hideLoading();
                activity.showMessage(model.deleteAddress_msg());
            }
        });
    }
    public void deleteAddressFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

}
