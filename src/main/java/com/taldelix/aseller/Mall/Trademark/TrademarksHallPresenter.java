/*
 * Drives the trademark hall list. It issues list requests through TrademarksHallModel using the
 * fragment's current search text, radio choice, selected kinds and selected area. It merges each
 * reply into dataList and shows the result through the fragment. loadingType keeps at most one
 * request in flight (0 idle, 1 refresh, 2 next page). A refresh asked for while busy is remembered
 * in refreshPending and sent when the busy reply lands, and that reply is discarded. Successful
 * replies also rebuild the kind and location tables in UserInfo that the two filter popups are
 * built from, and list work is moved to the UI thread with runOnUiThread.
 */
package com.taldelix.aseller.Mall.Trademark;

import android.view.View;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupMultipleSelectorView;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrademarksHallPresenter {

    private TrademarksHallFragment fragment;
    private TrademarksHallModel model;

    private String TAG = "TrademarksHallPresenter";

    private int loadingType = 0;
    /**
     * isEnd is set when a reply has fewer than 10 rows; isNetError holds from an error or failure
     * until a reply succeeds.
     */
    private boolean isEnd = false;
    private boolean isNetError = false;
    private ArrayList dataList = new ArrayList();
    /**
     * Number of the last page merged into dataList, or 0 before any.
     */
    private int page = 0;
    private boolean refreshPending = false;

    private TrademarksSimpleViewTool.TrademarkSimpleItemViewListener itemViewEventListener;

    public TrademarksHallPresenter(TrademarksHallFragment fragment) {
        this.fragment = fragment;
        model = new TrademarksHallModel(this);
    }

    public void completeCreate() {

    }

    public void startRefresh() {
        fragment.swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    /**
     * Always asks for page 1. The swipe gesture calls this directly, while filter changes go
     * through startRefresh to show the spinner first.
     */
    public void refresh() {
        if (loadingType == 0) {
            loadingType = 1;
            // type is "1" when rb1 is checked, else "2". location is "0" when no area is chosen,
            // the same num as the all-areas entry in showAreaSelector. brand_type is always empty.
            model.doGetTrademarkList(MyMask.getMaskId(), "1",
                    fragment.tvSearchText.getText().toString(), fragment.rb1.isChecked() ? "1" : "2",
                    selectedKindIds, "",selectedArea==null ? "0" : ObjectUtil.getString(selectedArea,"num"));
        }
        else {
            refreshPending = true;
        }
    }

    /**
     * Runs when a reply arrives: if a refresh was queued meanwhile, the reply is dropped, the busy
     * flag is cleared and the refresh is sent, so results for old filters never reach the list.
     */
    private boolean restartPendingRefresh() {
        if (!refreshPending)
            return false;
        refreshPending = false;
        loadingType = 0;
        refresh();
        return true;
    }

    /**
     * Ignored while any request is in flight, so repeated footer callbacks cannot send duplicate
     * page requests.
     */
    public void loadMore() {
        if (loadingType == 0) {
            loadingType = 2;
            model.doGetTrademarkList(MyMask.getMaskId(), "" + (page + 1),
                    fragment.tvSearchText.getText().toString(), fragment.rb1.isChecked() ? "1" : "2",
                    selectedKindIds, "",selectedArea==null ? "0" : ObjectUtil.getString(selectedArea,"num"));
        }
    }

    /**
     * Picks the footer by case: with an empty list, style 5 after an error and 4 at the end; with
     * rows, 3 after an error and 1 at the end. Otherwise it shows 2 and loads the next page. Since
     * isNetError stays set until a reply succeeds, an error footer stops paging until a refresh
     * succeeds.
     */
    public void onFooter() {
        if (dataList.size() == 0) {
            if (isNetError) {
                fragment.setFooterStyle(5);
                return;
            }
            if (isEnd) {
                fragment.setFooterStyle(4);
                return;
            }
        }
        else {
            if (isNetError) {
                fragment.setFooterStyle(3);
                return;
            }
            if (isEnd) {
                fragment.setFooterStyle(1);
                return;
            }
        }
        fragment.setFooterStyle(2);
        loadMore();
    }

    public TrademarksSimpleViewTool.TrademarkSimpleItemViewListener getItemViewEventListener() {
        if (itemViewEventListener == null)
            itemViewEventListener = new TrademarksSimpleViewTool.TrademarkSimpleItemViewListener() {
                @Override
                public void onClickTrademarkSimpleItemView(TrademarksSimpleViewTool.TrademarkSimpleItemViewHelper helper) {
                    fragment.toTrademarkDetailActivity(helper.getItemInfo());
                }
            };
        return itemViewEventListener;
    }

    private void handleRetList(ArrayList arrayList) {
        if (restartPendingRefresh())
            return;
        isNetError = false;
        // Example: a 10-row page leaves isEnd false, so the footer asks for more; a 7-row page
        // sets it and paging stops.
        isEnd = arrayList.size() < 10;
        // A refresh replaces the list and resets page to 1, while a load-more appends. So after
        // page 1, loadMore requests "2" and a success makes page 2.
        if (loadingType == 1) {
            dataList.clear();
            page = 1;
        }
        else {
            ++page;
        }
        dataList.addAll(arrayList);
        loadingType = 0;
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.reloadRecyclerView(dataList);
    }

    public void submitSearch() {
        // The trimmed box text moves into tvSearchText, which refresh and loadMore read as the
        // search term, and the box itself is cleared.
        String time = fragment.etSearch.getText().toString().trim();
        fragment.tvSearchText.setText(time);
        fragment.etSearch.setText("");
        // Blank text hides the tag and the radio group, leaving the same state clearSearch
        // produces.
        fragment.vgSearchTag.setVisibility(time.length() == 0 ? View.GONE : View.VISIBLE);
        fragment.radioGroup.setVisibility(time.length() == 0 ? View.INVISIBLE : View.VISIBLE);
        startRefresh();
    }

    public void clearSearch() {
        fragment.vgSearchTag.setVisibility(View.GONE);
        fragment.radioGroup.setVisibility(View.INVISIBLE);
        fragment.tvSearchText.setText("");
        startRefresh();
    }

    private PopupMultipleSelectorView kindsSelectorView;
    /**
     * Comma-separated kind nums sent as category; empty means no kind is chosen.
     */
    private String selectedKindIds = "";

    public void showKindsSelector() {
        // Built once, on first open, from the kind table in UserInfo at that moment; later updates
        // to that table do not reach an existing popup.
        if (kindsSelectorView == null) {
            List list = Arrays.asList(UserInfo.getTrademarkKindInfo().values().toArray());
            // Sorted by numeric num so the options follow that order rather than the map's
            // iteration order.
            Collections.sort(list, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Map obj1 = ObjectUtil.getMap(o1);
                    Map obj2 = ObjectUtil.getMap(o2);
                    return ObjectUtil.getInt(obj1, "num") - ObjectUtil.getInt(obj2, "num");
                }
            });
            ArrayList dataList = new ArrayList();
            for (Object obj : list) {
                Map map = ObjectUtil.getMap(obj);
                // Each label is "num-name" in the current language, and onSubmit recovers the num
                // as the text before the first dash.
                dataList.add(ObjectUtil.getString(map, "num") + "-" +
                        ObjectUtil.getString(map, UserInfo.isChinese() ? "cn" : "en"));
            }
            kindsSelectorView = new PopupMultipleSelectorView(fragment.getContext());
            kindsSelectorView.setDataList("请选择类别", dataList, null, 1);
            kindsSelectorView.setMax(dataList.size() - 2);
            kindsSelectorView.setMin(0);
            kindsSelectorView.setSubmitListener(new PopupMultipleSelectorView.PopupMultipleSelectorViewListener() {
                @Override
                public void onSubmit(ArrayList list) {
                    // Example: picking "3-A" and "12-B" gives selectedKindIds "3,12" and filter
                    // text "3-A,12-B"; both strings start with a comma that substring(1) strips.
                    // No picks restores the all-categories label.
                    selectedKindIds = "";
                    if (list.size() != 0) {
                        String tmp = "";
                        for (Object obj : list) {
                            String kind = ObjectUtil.getString(obj);
                            tmp += "," + kind;
                            String kindId = kind.substring(0, kind.indexOf("-"));
                            selectedKindIds += "," + kindId;
                        }
                        selectedKindIds = selectedKindIds.substring(1);
                        fragment.tvFilter2.setText(tmp.substring(1));
                    }
                    else
                        fragment.tvFilter2.setText(R.string.AllCategory);
                    startRefresh();
                }
            });
        }
        kindsSelectorView.showAsDropDown(fragment.tvFilter2, 0, 0);
    }

    private Map selectedArea;
    private PopupMultipleSelectorView areaSelectorView;

    public void showAreaSelector() {
        if (areaSelectorView == null) {
            // A leading all-areas entry with num "0", the same value refresh sends when no area is
            // set.
            Map map = new HashMap();
            map.put("num", "0");
            map.put("cn","全部地区");
            map.put("en","ALL");
            ArrayList dataList = new ArrayList();
            dataList.add(map);
            List list = Arrays.asList(UserInfo.getTrademarkLocationInfo().values().toArray());
            Collections.sort(list, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Map obj1 = ObjectUtil.getMap(o1);
                    Map obj2 = ObjectUtil.getMap(o2);
                    return ObjectUtil.getInt(obj1, "num") - ObjectUtil.getInt(obj2, "num");
                }
            });
            dataList.addAll(list);
            areaSelectorView = new PopupMultipleSelectorView(fragment.getContext());
            areaSelectorView.setDataList("请选择地区", dataList, UserInfo.isChinese() ? "cn" : "en", 0);
            areaSelectorView.setSubmitListener(new PopupMultipleSelectorView.PopupMultipleSelectorViewListener() {
                @Override
                public void onSubmit(ArrayList list) {
                    // Only the first submitted entry is used, and its num becomes the location
                    // filter on the next request.
                    setSelectedArea(ObjectUtil.getMap(list.get(0)));
                }
            });
        }
        areaSelectorView.showAsDropDown(fragment.tvFilter1, 0, 0);
    }

    private void setSelectedArea(Map area) {
        selectedArea = area;
        fragment.tvFilter1.setText(ObjectUtil.getString(area, UserInfo.isChinese() ? "cn" : "en"));
        startRefresh();
    }

    public void getTrademarkListSuccess() {
        // Rebuilds the kind and location tables from the reply, keyed by num, on the calling
        // thread before the list work is posted.
        Map parameter = ObjectUtil.getMap(model.getTrademarkList_data(),"parameter");
        ArrayList arrayList = ObjectUtil.getArrayList(parameter,"kind");
        Map kindMap = new HashMap();
        for (Object obj : arrayList) {
            Map map = ObjectUtil.getMap(obj);
            kindMap.put(ObjectUtil.getString(map,"num"),map);
        }
        UserInfo.setTrademarkKindInfo(kindMap);

        ArrayList arrayList1 = ObjectUtil.getArrayList(parameter,"trademark_location");
        Map map1 = new HashMap();
        for (Object obj : arrayList1) {
            Map map = ObjectUtil.getMap(obj);
            map1.put(ObjectUtil.getString(map,"num"), map);
        }
        UserInfo.setTrademarkLocationInfo(map1);

        // The list is read from the model inside the runnable, so it uses whatever reply is stored
        // when the runnable runs.
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleRetList(ObjectUtil.getArrayList(model.getTrademarkList_data(), "list"));
            }
        });
    }

    public void getTrademarkListError() {
        // loadingType is cleared before posting, so a new request may start before the UI work
        // below runs.
        isNetError = true;
        loadingType = 0;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (restartPendingRefresh())
                    return;
                // With isNetError set, onFooter picks an error style and returns without loading
                // more.
                onFooter();
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(model.getTrademarkList_msg());
            }
        });
    }

    public void getTrademarkListFailure() {
        isNetError = true;
        loadingType = 0;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (restartPendingRefresh())
                    return;
                onFooter();
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
