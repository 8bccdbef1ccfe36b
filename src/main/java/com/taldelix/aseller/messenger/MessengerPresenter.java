/*
 * Drives the seller messenger screen: it keeps the filter state (store, search type, folder),
 * pages through the message list and handles item taps and long presses. Requests go out through
 * MessengerModel and come back as the Success, Error and Failure callbacks, which run their view
 * work through runOnUiThread. loadingType works as a lock so one list request runs at a time:
 * refresh starts again from page 1, loadMore asks for page+1, and a refresh asked for during a
 * load is parked in refreshPending and started once that load answers. The long-pressed item and
 * its view holder are kept so the favorite and delete replies know which row to change.
 */
package com.taldelix.aseller.messenger;

import android.graphics.Color;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupMultipleSelectorView;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MessengerPresenter {
    private MessengerActivity activity;
    private MessengerModel model;

    /**
     * Set by the latest long press and read by setCollectedSuccess and deleteSuccess; another long
     * press before the reply arrives replaces them, so the reply then acts on the newer item.
     */
    private RecyclerView.ViewHolder tmpViewHolder;
    private Map<String, Object> tmpItemInfo;

    public PopupMultipleSelectorView searchTypeSelectorView;
    public PopupMultipleSelectorView storeSelectorView;
    private MessengerItemTool.OnItemViewEventListener itemViewEventListener;

    /**
     * Codes sent as s_type; they do not follow the order of the selector list, where order id
     * comes first but has code "3".
     */
    private final String SearchType_OrderId = "3";
    private final String SearchType_ASIN = "1";
    private final String SearchType_SKU = "2";
    private final String SearchType_MainTitle = "4";
    private final String SearchType_Sender = "5";
    private int loadingType = 0;    // 0.未加载，1.正在刷新，2.正在加载
    private boolean isEnd = false;  // 是否到底部
    private boolean isNetError = false; // 是否网络出错
    private boolean refreshPending = false; // 加载期间请求的刷新

    /**
     * Holds the pinned first email, when there is one, followed by the message maps in page order;
     * the same list is handed to UserInfo and to the recycler view.
     */
    private ArrayList dataList = new ArrayList();   // 数据集合
    /**
     * Number of the last page merged into dataList; 0 until the first reply, reset to 1 on every
     * refresh.
     */
    private int page = 0;
    /**
     * Set when refresh sends its request rather than when the reply arrives, so a refresh that
     * failed still counts for the five-minute check.
     */
    private Date lastFetchTime;


    /**
     * "0" matches the id of the all-marketplaces entry added to the store list.
     */
    private String selectedStoreId = "0";
    private String searchType = SearchType_OrderId;
    /**
     * "1", "2" and "3" are set by clickInbox, clickUnread and clickSent and sent as choose.
     */
    private String msgType = "1";

    public MessengerPresenter(MessengerActivity callActivity) {
        activity = callActivity;
        model = new MessengerModel(this);


    }

    /**
     * Loads the store list once to fill the store selector; the message list itself is loaded by
     * didAppear.
     */
    public void compileCreated() {
        model.doGetMessageStoreList();
    }

    public void didAppear() {
        // 5 * 60 * 1000 is 300000 ms: with a refresh started at time t, reappearing at t+120000
        // returns here, while at t+300000 or later a refresh runs.
        if (lastFetchTime != null && new Date().getTime() - lastFetchTime.getTime() < 5 * 60 * 1000)
            return;
        refresh();
    }

    private PopupMultipleSelectorView getSearchSelectorView() {
        if (searchTypeSelectorView == null) {
            searchTypeSelectorView = new PopupMultipleSelectorView(activity);

            // This local list shadows the field of the same name, so the message list is not
            // touched.
            ArrayList<Object> dataList = new ArrayList<>(4);
            dataList.add(activity.getString(R.string.OrderId));
            dataList.add(activity.getString(R.string.ASIN));
            dataList.add(activity.getString(R.string.SKU));
            dataList.add(activity.getString(R.string.MailTitle));
            dataList.add(activity.getString(R.string.Sender));

            searchTypeSelectorView.setDataList(activity.getString(R.string.SearchType), dataList, null, 0, new int[]{0});
            searchTypeSelectorView.setCompileListener(this::submitSearchTypeSelector);
        }

        return searchTypeSelectorView;
    }

    /**
     * Created empty; getMessageStoreListSuccess later fills it with the server's stores.
     */
    private PopupMultipleSelectorView getStoreSelectorView() {
        if (storeSelectorView == null) {
            storeSelectorView = new PopupMultipleSelectorView(activity);
            storeSelectorView.setCompileListener(this::submitStoreSelector);
        }
        return storeSelectorView;
    }

    public void clickClear() {
        // The spinner is turned on before refresh; if refresh declines because one is already
        // running, the spinner stays on until that one ends.
        activity.swipeRefreshLayout.setRefreshing(true);
        activity.etSearch.setText("");
        activity.hideKeyboard();
        refresh();
    }

    public void clickInbox() {
        // While the spinner shows, the folder cannot change, so a running refresh cannot be mixed
        // with a different msgType.
        if (activity.swipeRefreshLayout.isRefreshing())
            return;

        // Only the chosen tab gets the highlight color; the other two are set to a fully
        // transparent color.
        activity.rtvInbox.setBackgroundColor(Color.parseColor("#FFD9E1F6"));
        activity.rtvUnread.setBackgroundColor(Color.parseColor("#00000000"));
        activity.rtvSent.setBackgroundColor(Color.parseColor("#00000000"));

        msgType = "1";

        activity.swipeRefreshLayout.setRefreshing(true);

        refresh();

    }

    public void clickUnread() {
        if (activity.swipeRefreshLayout.isRefreshing())
            return;

        activity.rtvInbox.setBackgroundColor(Color.parseColor("#00000000"));
        activity.rtvUnread.setBackgroundColor(Color.parseColor("#FFD9E1F6"));
        activity.rtvSent.setBackgroundColor(Color.parseColor("#00000000"));

        msgType = "2";

        activity.swipeRefreshLayout.setRefreshing(true);
        refresh();

    }

    public void clickSent() {
        if (activity.swipeRefreshLayout.isRefreshing())
            return;

        activity.rtvInbox.setBackgroundColor(Color.parseColor("#00000000"));
        activity.rtvUnread.setBackgroundColor(Color.parseColor("#00000000"));
        activity.rtvSent.setBackgroundColor(Color.parseColor("#FFD9E1F6"));

        msgType = "3";

        activity.swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    public void clickSearchType() {
        getSearchSelectorView().showAsDropDown(activity.tvSearchType, 0, 0);
    }

    public void clickStoreSelector() {
        getStoreSelectorView().showAsDropDown(activity.tvSelectedStore, 0, 0);
    }

    /**
     * Maps the chosen label back to a code by comparing it with the localized strings, so anything
     * unmatched falls back to order id; no refresh is started here, so the new type only applies
     * to the next request.
     */
    public void submitSearchTypeSelector() {
        String ls_name = ObjectUtil.getString(getSearchSelectorView().getSelectedDataList().get(0));
        activity.tvSearchType.setText(ls_name);

        searchType = SearchType_OrderId;
        if (ls_name.equals(activity.getString(R.string.ASIN)))
            searchType = SearchType_ASIN;
        else if (ls_name.equals(activity.getString(R.string.SKU)))
            searchType = SearchType_SKU;
        else if (ls_name.equals(activity.getString(R.string.MailTitle)))
            searchType = SearchType_MainTitle;
        else if (ls_name.equals(activity.getString(R.string.Sender)))
            searchType = SearchType_Sender;
    }

    public void submitStoreSelector() {
        // Reads storeSelectorView directly, which relies on this listener having been attached by
        // getStoreSelectorView, the only place that creates the view.
        Map store = (Map) storeSelectorView.getSelectedDataList().get(0);

        activity.tvSelectedStore.setText(ObjectUtil.getString(store, "label"));

        // The id comes from the store entry chosen in the list, or "0" for the entry added in
        // getMessageStoreListSuccess.
        selectedStoreId = ObjectUtil.getString(store, "id");

        activity.swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    public MessengerItemTool.OnItemViewEventListener getItemViewEventListener() {
        // Created once and reused for every row, so the handlers reach the presenter's current
        // msgType and tmp fields.
        if (itemViewEventListener == null) {
            itemViewEventListener = new MessengerItemTool.OnItemViewEventListener() {
                @Override
                public void onClickItemView(RecyclerView.ViewHolder viewHolder, Map<String, Object> itemInfo) {
                    // The pinned first email opens its own view with its embedded html and is
                    // never marked read here.
                    if (ObjectUtil.getString(itemInfo, "isFirstEmail").equals("1")) {
                        activity.goMessageFirstView(ObjectUtil.getString(itemInfo, "sns_id"), ObjectUtil.getString(itemInfo, "html_embedded"));
                        return;
                    }

                    activity.goMessageDetailView(itemInfo, msgType);

                    String isRead = ObjectUtil.getString(itemInfo, "is_read");
                    // An is_read of "1" is flipped to "2" and the row redrawn at once, before the
                    // server is told; the reply to doSetRead does not change the screen.
                    if (isRead.equals("1")) {
                        itemInfo.put("is_read", "2");

                        ((MessengerItemTool.MessengerItemViewHolder) viewHolder).setupValue(itemInfo);

                        String sns_id = ObjectUtil.getString(itemInfo, "sns_id");
                        model.doSetRead(sns_id);
                    }
                }

                @Override
                public void onLongClickItemView(RecyclerView.ViewHolder viewHolder, Map<String, Object> itemInfo) {
                    // The pinned first email gets no menu, so tmpItemInfo never points at it.
                    if (ObjectUtil.getString(itemInfo, "isFirstEmail").equals("1")) {
                        return;
                    }
                    tmpViewHolder = viewHolder;
                    tmpItemInfo = itemInfo;
                    String strAddFavorites = activity.getString(R.string.AddFavorites);
                    String strRemoveFavorites = activity.getString(R.string.RemoveFavorites);
                    String strDelete = activity.getString(R.string.Delete);

                    PopupMenu popupMenu = new PopupMenu(activity, viewHolder.itemView.findViewById(R.id.tv_create_time));

                    // The favorite option only appears for items with a non-empty order id; the
                    // delete option is always added.
                    if (ObjectUtil.getString(itemInfo, "amazon_order_id").length() != 0) {
                        if (ObjectUtil.getString(itemInfo, "is_collection").equals("1")) {
                            popupMenu.getMenu().add(strRemoveFavorites);
                        } else {
                            popupMenu.getMenu().add(strAddFavorites);
                        }
                    }

                    popupMenu.getMenu().add(strDelete);

                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Items are added without ids, so the choice is told apart by
                            // comparing its title with the same localized strings used to build
                            // the menu.
                            String clickSelectTitle = item.getTitle().toString();
                            activity.showLoading();
                            if (clickSelectTitle.equals(strAddFavorites)) {
                                model.doCollected(ObjectUtil.getString(itemInfo, "sns_id"), "1");
                            } else if (clickSelectTitle.equals(strRemoveFavorites)) {
                                model.doCollected(ObjectUtil.getString(itemInfo, "sns_id"), "-1");
                            } else if (clickSelectTitle.equals(strDelete)) {
                                model.doDeleted(ObjectUtil.getString(itemInfo, "sns_id"));
                            }
                            return true;
                        }
                    });

                    popupMenu.show();
                }
            };
        }

        return itemViewEventListener;
    }

    public void handleMessengerList(Map<String, Object> firstEmail, ArrayList<Map<String, Object>> newMsgList) {
        // Everything below touches dataList, the flags and views, so it runs as one step on the UI
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A refresh asked for during this load wins: the page that just arrived is dropped
                // and the lock cleared so refresh can start again from page 1.
                if (refreshPending) {
                    refreshPending = false;
                    loadingType = 0;
                    refresh();
                    return;
                }

                isNetError = false;
                // A page of fewer than 10 items is taken as the last one, for example 7 gives
                // true; a full page of exactly 10 leaves isEnd false, so one more load is tried
                // and may return none.
                isEnd = newMsgList.size() < 10;    // 是否已经全部加载完毕

                // A refresh, or a load on an empty list, replaces the list and resets page to 1;
                // otherwise the page is appended, so after pages 1 and 2 a loadMore asks for 3 and
                // page becomes 3 here.
                if (loadingType == 1 || dataList.size() == 0) {
                    dataList.clear();
                    page = 1;

                    if (firstEmail.size() != 0) {
                        // The isFirstEmail flag is what the tap and long-press handlers check to
                        // treat this entry differently.
                        firstEmail.put("isFirstEmail", "1");
                        dataList.add(firstEmail);
                    }
                } else {
                    page++;
                }

                dataList.addAll(newMsgList);

                UserInfo.setUserMessageList(dataList);

                // Cleared only after the list is updated, so onFooter cannot start another load
                // from a half-merged list.
                loadingType = 0;   // 解锁

                activity.swipeRefreshLayout.setRefreshing(false);
                activity.reloadRecyclerView(dataList);
            }
        });
    }

    public void refresh() {
        // A load in progress is not cut short; refreshPending makes handleMessengerList or the
        // error callbacks run the refresh once that load answers.
        if (loadingType == 2) {  // 如果正在加载，则待加载结束后再刷新
            refreshPending = true;
            return;
        }
        if (loadingType != 0)  // 如果正在刷新，则此次刷新取消
            return;

        lastFetchTime = new Date();
        // Set before the request so further refresh and loadMore calls return early until a reply
        // clears it.
        loadingType = 1;

        model.doGetMessageList(selectedStoreId, "1", activity.etSearch.getText().toString(), searchType, msgType);

    }

    public void loadMore() {
        if (loadingType != 0)  // 如果正在刷新或正在加载，则此次加载取消
            return;

        loadingType = 2;

        // page+1 is built as text, for example page 2 sends "3"; the filters are read fresh, so
        // edits since the last request apply.
        model.doGetMessageList(selectedStoreId, (page + 1) + "", activity.etSearch.getText().toString(), searchType, msgType);
    }

    /**
     * With an empty list, a network error gives style 5 and an end gives style 4; with items, a
     * network error gives style 3 and an end gives style 1. Every other case, including an empty
     * list with neither flag, shows style 2 and loads the next page.
     */
    public void onFooter() {
        if (dataList.size() == 0) {
            if (isNetError) {
                activity.setFooterStyle(5);
                //停留观察
                return;
            } else if (isEnd) {
                activity.setFooterStyle(4);
                return;
            }
        } else if (isNetError) {
            activity.setFooterStyle(3);
            //需要点击
            return;
        } else if (isEnd) {
            activity.setFooterStyle(1);
            return;
        }

        activity.setFooterStyle(2);
        loadMore();
    }

    public void getMessageListSuccess() {
        // first_email and emailList are both read from the data map of the reply just stored in
        // the model.
        handleMessengerList(ObjectUtil.getMap(model.getMessageListData(), "first_email"), ObjectUtil.getArrayList(model.getMessageListData(), "emailList"));
    }

    public void getMessageListError() {
        // The lock is released before posting to the UI thread, since a parked refresh only
        // proceeds when loadingType is 0.
        isNetError = true;
        loadingType = 0;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (refreshPending) {
                    refreshPending = false;
                    refresh();
                    return;
                }
                activity.swipeRefreshLayout.setRefreshing(false);
                // The server's own msg text is shown, read from the error reply the model stored.
                activity.showMessage(model.getMessageListMsg());
            }
        });
    }

    public void getMessageListFailure() {
        // Same steps as on a server error, but the text comes from the app's network error string
        // because no reply exists.
        isNetError = true;
        loadingType = 0;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (refreshPending) {
                    refreshPending = false;
                    refresh();
                    return;
                }
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(activity.getString(R.string.NetworkError));
            }
        });
    }

    public void getMessageStoreListSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The all-marketplaces entry with id "0" goes first, so the selector's first entry
                // matches the default selectedStoreId; the server's stores follow in their order.
                ArrayList<Object> dataList = new ArrayList<>(4);
                Map<String, String> temp = new HashMap<>();
                temp.put("label", activity.getString(R.string.AllMarketplaces));
                temp.put("id", "0");
                dataList.add(temp);

                for (Object obj : model.getMessageStoreListData())
                    dataList.add(obj);
                // Entries are shown by their label key, the same key submitStoreSelector reads
                // back.
                getStoreSelectorView().setDataList(activity.getString(R.string.ChooseStore), dataList, "label", 0, new int[]{0});
            }
        });
    }

    public void getMessageStoreListError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getMessageStoreListMsg());
            }
        });
    }

    public void getMessageStoreListFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getString(R.string.NetworkError));
            }
        });
    }

    /**
     * The read mark was already shown on the row before the request, so the outcome of doSetRead
     * changes nothing here.
     */
    public void setReadSuccess() {
    }

    public void setReadError() {
    }

    public void setReadFailure() {
    }

    public void setCollectedSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getCollectedResultMsg());
                // Flips the stored flag between "1" and "-1" and redraws the kept row, so the next
                // long press offers the opposite favorite action.
                if (ObjectUtil.getString(tmpItemInfo, "is_collection").equals("1")) {
                    tmpItemInfo.put("is_collection", "-1");
                } else {
                    tmpItemInfo.put("is_collection", "1");
                }
                ((MessengerItemTool.MessengerItemViewHolder) tmpViewHolder).setupValue(tmpItemInfo);
            }
        });
    }

    public void setCollectedError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getCollectedResultMsg());
            }
        });
    }

    public void setCollectedFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getString(R.string.NetworkError));
            }
        });
    }

    public void deleteSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getDeleteResultMsg());
                // Removes the kept item from the list by equality and redraws; the page counter is
                // not changed.
                dataList.remove(tmpItemInfo);
                activity.reloadRecyclerView(dataList);
            }
        });
    }

    public void deleteError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The server's msg is shown and the item stays in the list.
                activity.showMessage(model.getDeleteResultMsg());
            }
        });
    }

    public void deleteFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No reply exists on failure, so the app's own network error text is shown and the
                // list is left as it was.
                activity.showMessage(activity.getString(R.string.NetworkError));
            }
        });
    }
}
