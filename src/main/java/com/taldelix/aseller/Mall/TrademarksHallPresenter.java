/*
 * Holds the paging, search and filter state for the trademark hall and turns fragment events into
 * list requests. refresh and loadMore read the search text, radio choice, area label and category
 * ids from the fragment's views and call the model. The model's callbacks return to the
 * getTrademarkList methods, which post to the UI thread to update the list or the footer.
 * loadingType lets only one request run at a time. The category and area pop-ups are built once,
 * on first use, from data that a successful reply stored in UserInfo.
 */
package com.taldelix.aseller.Mall;

import android.os.Build;
import android.view.View;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupMultipleSelectorView;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class TrademarksHallPresenter {
    private String TAG = "TrademarksHallPresenter";

    private TrademarksHallFragment fragment;
    private TrademarksHallModel model;
    private TrademarksSimpleViewTool.TrademarkSimpleItemViewListener itemViewEventListener;

    private PopupMultipleSelectorView kindsSelectorView;
    private PopupMultipleSelectorView areaSelectorView;

    /* 保存資料的變量 */
    private int loadingType = 0;
    private boolean isEnd = false;
    private boolean isNetError = false;
    /**
     * The same list object is handed to the adapter on every reload.
     */
    private ArrayList dataList = new ArrayList();

    /* 保存一些旗標 */
    private int page = 0;
    /**
     * Comma-joined category ids from the kinds selector; empty means no category filter.
     */
    private String selectedKindIds = "";

    /* 建構函式 */
    public TrademarksHallPresenter(TrademarksHallFragment fragment){
        this.fragment = fragment;
        model = new TrademarksHallModel(this);
    }

    /* 啟動更新資料 */
    public void startRefresh(){
        // The spinner is cleared in handleRetList or the error paths. If refresh is rejected
        // because a request is running, the spinner stays until that request's reply.
        fragment.swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    /* 刷新資料 */
    public void refresh(){
        if(loadingType != 0) return;
        loadingType = 1;
        // A refresh always asks for page 1, and handleRetList then replaces the list instead of
        // appending.
        String p = "1";
        String maskId = MyMask.getMaskId();
        String search = fragment.tvSearchText.getText().toString();
        String type = fragment.rb1.isChecked() ? "1" : "2";
        String kinds = selectedKindIds;
        String brand_type = "";
        String location = fragment.tvFilter1.getText().toString();
        // This label is the entry that showAreaSelector inserts at index 0, and it is sent as an
        // empty location.
        if(location.equals("全部地区")) location = "";
        model.doGetTrademarkList(maskId, p, search, type, kinds, brand_type, location);
    }

    /* 載入更多 */
    public void loadMore(){
        if(loadingType != 0) return;
        loadingType = 2;
        // After page 3 has loaded this asks for "4". page itself only advances when the reply
        // arrives.
        int nextPage = page+1;
        String p = nextPage + "";
        String maskId = MyMask.getMaskId();
        String search = fragment.tvSearchText.getText().toString();
        String type = fragment.rb1.isChecked() ? "1" : "2";
        String kinds = selectedKindIds;
        String brand_type = "";
        String location = fragment.tvFilter1.getText().toString();
        if(location.equals("全部地区")) location = "";
        model.doGetTrademarkList(maskId, p, search, type, kinds, brand_type, location);
    }

    /* Footer事件監聽 */
    public void onFooter(){
        // With an empty list the footer shows 5 on an error, 4 at the end, and otherwise 2 and a
        // load; a non-empty list uses 3, 1 and 2 instead. Errors are checked before isEnd, and
        // isNetError is cleared only by a successful reply, so after an error the footer stops
        // loading until the next refresh succeeds.
        if(dataList.size() == 0){
            if(isNetError) fragment.setFooterStyle(5);
            else if(isEnd) fragment.setFooterStyle(4);
            else{
                fragment.setFooterStyle(2);
                loadMore();
            }
        }else{
            if(isNetError) fragment.setFooterStyle(3);
            else if(isEnd) fragment.setFooterStyle(1);
            else{
                fragment.setFooterStyle(2);
                loadMore();
            }
        }
    }

    /* 標準化Item事件 */
    public TrademarksSimpleViewTool.TrademarkSimpleItemViewListener getItemViewEventListener(){
        // Created once and cached; a click hands the item's info map to the fragment.
        if(itemViewEventListener == null){
            itemViewEventListener = new TrademarksSimpleViewTool.TrademarkSimpleItemViewListener() {
                @Override
                public void onClickTrademarkSimpleItemView(TrademarksSimpleViewTool.TrademarkSimpleItemViewHelper itemHelper) {
                    Map info = itemHelper.getItemInfo();
                    fragment.toTrademarkDetailActivity(info);
                }
            };
        }
        return  itemViewEventListener;
    }

    /* 處理資料返回 */
    private void handleRetList(ArrayList retList){
        isNetError = false;
        // A reply of 7 rows sets isEnd, so the next footer shows style 1 without a request. A full
        // reply of 10 leaves it false, so one more page is requested even if it is empty.
        isEnd = (retList.size() < 10);
        // A refresh reply replaces the list and resets page to 1; a load-more reply appends and
        // advances page by one.
        if(loadingType == 1){
            dataList.clear();
            page = 1;
        }else{
            page += 1;
        }
        dataList.addAll(retList);
        loadingType = 0;
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.reloadRecyclerView(dataList);
    }

    public void submitSearch(){
        // The trimmed text moves to tvSearchText, which refresh reads, and the edit box is
        // emptied.
        String searchText = fragment.etSearch.getText().toString().trim();
        fragment.tvSearchText.setText(searchText);
        fragment.etSearch.setText("");
        // An empty search hides the tag with GONE but makes the radio group INVISIBLE, so its
        // space stays reserved.
        fragment.vgSearchTag.setVisibility(searchText.length() == 0 ? View.GONE : View.VISIBLE);
        fragment.radioGroup.setVisibility(searchText.length() == 0 ? View.INVISIBLE : View.VISIBLE);

        startRefresh();
    }

    public void clearSearch(){
        fragment.vgSearchTag.setVisibility(View.GONE);
        fragment.radioGroup.setVisibility(View.INVISIBLE);
        fragment.tvSearchText.setText("");
        startRefresh();
    }

    public void showKindsSelector(){
        if(kindsSelectorView == null){
            // Keys are sorted by their numeric value through ObjectUtil.getInt; below API level N
            // they keep the map's order.
            List keys = new ArrayList(UserInfo.getTrademarkKindInfo().keySet());
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                keys.sort(new Comparator() {
                    @Override
                    public int compare(Object o, Object t1) {
                        return ObjectUtil.getInt(o) - ObjectUtil.getInt(t1);
                    }
                });
            }
            ArrayList nameList = new ArrayList();
            for(String key : (List<String>)keys) {
                String name =  ObjectUtil.getString(UserInfo.getTrademarkKindInfo(), key);
                // Entries read "id-name", and onSubmit splits at the first "-" to get the id back,
                // so "12-x" gives "12".
                nameList.add(key + "-" + name);
            }


            kindsSelectorView = new PopupMultipleSelectorView(fragment.getContext());
            kindsSelectorView.setDataList("请选择类别", nameList, null, 1);
            kindsSelectorView.setMax(nameList.size() - 2);      // 设置最大选择范围
            kindsSelectorView.setMin(0);                        // 设置最小选择范围
            kindsSelectorView.setSubmitListener(new PopupMultipleSelectorView.PopupMultipleSelectorViewListener() {
                @Override
                public void onSubmit(ArrayList<Object> selectedList) {
                    String showText = "";
                    selectedKindIds = "";
                    // Each item is added with a leading comma, which substring(1) drops: picks
                    // "3-a" and "12-b" give ids "3,12" and label "3-a,12-b". An empty pick resets
                    // the label and leaves the ids empty.
                    if(selectedList.size() != 0){
                        for(Object selectedObject : selectedList){
                            String tmp = ObjectUtil.getString(selectedObject);
                            showText += ("," + tmp);
                            String id = tmp.substring(0, tmp.indexOf("-"));
                            selectedKindIds += ("," + id);
                        }
                        selectedKindIds = selectedKindIds.substring(1);
                        fragment.tvFilter2.setText(showText.substring(1));
                    }else{
                        fragment.tvFilter2.setText("全部类别");
                    }
                    startRefresh();
                }
            });
        }
        kindsSelectorView.showAsDropDown(fragment.tvFilter2, 0, 0);
    }

    public void showAreaSelector(){
        if(areaSelectorView == null){
            ArrayList nameList = new ArrayList();
            nameList.addAll(UserInfo.getTrademarkLocationList());
            // This first entry is the one that refresh and loadMore send as an empty location.
            nameList.add(0, "全部地区");

            areaSelectorView = new PopupMultipleSelectorView(fragment.getContext());
            areaSelectorView.setDataList("请选择地区", nameList, null, 0);
            areaSelectorView.setSubmitListener(new PopupMultipleSelectorView.PopupMultipleSelectorViewListener() {
                @Override
                public void onSubmit(ArrayList<Object> selectedList) {
                    // Only the first selected item is used as the area.
                    String showText = ObjectUtil.getString(selectedList.get(0));
                    fragment.tvFilter1.setText(showText);
                    startRefresh();
                }
            });
        }
        areaSelectorView.showAsDropDown(fragment.tvFilter1, 0, 0);
    }

    /* 模組返回結果處理 */
    public void getTrademarkListSuccess(){
        Map retData = model.getTrademarkList_data();

        Map parameterData = ObjectUtil.getMap(retData, "parameter");
        // The kind map and the location list feed the two selectors, but a selector that is
        // already built does not rebuild from later replies.
        UserInfo.setTrademarkKindInfo(ObjectUtil.getMap(parameterData, "kind"));
        UserInfo.setTrademarkLocationList(ObjectUtil.getArrayList(parameterData, "trademark_location"));

        // handleRetList touches views, so it runs on the UI thread and reads the stored data again
        // from the model there.
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleRetList(ObjectUtil.getArrayList(model.getTrademarkList_data(), "list"));
            }
        });
    }

    public void getTrademarkListError(){
        // Flags are set on the callback thread before posting, so the posted onFooter shows style
        // 3 or 5 and does not start another load.
        isNetError = true;
        loadingType = 0;

        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFooter();
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(model.getTrademarkList_msg());
            }
        });
    }

    public void getTrademarkListFailure(){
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


    public void completeCreate(){
    }
}
