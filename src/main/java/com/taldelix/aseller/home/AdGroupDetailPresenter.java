/*
 * Drives the ad group detail screen, sitting between AdGroupDetailActivity and AdGroupDetailModel.
 * It holds the store, campaign and group maps and the chosen time range, and asks the model for
 * the group's summary and for a paged list of keyword or target rows. The model reports back
 * through the success, error and failure methods, which post their UI work with runOnUiThread.
 * Paging state (loadingType, page, isEnd, isNetError) decides whether a list result replaces or
 * extends dataList, and which footer onFooter shows. Editing a row stores its holder and modifier
 * in fields, may fetch a bid suggestion before the edit dialog opens, and the update callbacks
 * later resolve against those same fields; completeCreate is expected after construction, once the
 * activity's views exist.
 */
package com.taldelix.aseller.home;

import android.content.DialogInterface;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;
import com.github.gzuliyujiang.calendarpicker.CalendarPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdGroupDetailPresenter {
    /**
     * The presenter reaches straight into the activity's public views (topView,
     * swipeRefreshLayout, floatSearchViewSetter, periodSelectorSetter) rather than going through
     * an interface.
     */
    private AdGroupDetailActivity activity;
    public CalendarPicker calendarPicker;
    private String TAG = "CampaignListPresenter";
    /**
     * Rows gathered across all loaded pages; it is cleared only when a reload result arrives in
     * handleRetList, not when the reload is sent.
     */
    private ArrayList<Object> dataList = new ArrayList<>();
    private AdGroupDetailModel model;
    /**
     * Every model callback sets this flag, and onFooter reads it to choose between an error footer
     * and loading the next page.
     */
    private boolean isNetError = false;
    /**
     * True once a list response holds fewer than 10 rows, which onFooter treats as the last page.
     */
    private boolean isEnd = false;
    /**
     * handleRetList reads this to choose between replace and append, then resets it to 0; a
     * request that fails leaves it as it was.
     */
    private int loadingType = 0;  //1重新加載；2加載更多
    /**
     * Number of the last page loaded. It is 0 before any result, so the first loadMore asks for
     * page 1.
     */
    private int page = 0;
    /**
     * Bid suggestions keyed by row id, filled by showModifyView and cleared on every reload so
     * that a fresh list never reuses old suggestions.
     */
    private Map suggestedInfoMap = new HashMap();

    private String timeRangeType;
    private Date startDate;
    private Date endDate;

    /**
     * Maps pulled from the constructor's infoData; their "id", "campaign_id" and "ad_group_id"
     * entries become the request parameters.
     */
    private Map storeInfo, campaignInfo, groupInfo;

    /**
     * Copied from each list response's "is_bid" value; when it is 1, tapping a row's value may
     * fetch a bid suggestion before the edit dialog opens.
     */
    private int is_bid = 0;

    public AdGroupDetailPresenter(AdGroupDetailActivity activity, Map<String, Object> infoData) {
        this.activity = activity;
        this.storeInfo = ObjectUtil.getMap(infoData, "storeInfo");
        this.campaignInfo = ObjectUtil.getMap(infoData, "campaignInfo");
        this.groupInfo = ObjectUtil.getMap(infoData, "groupInfo");
        this.timeRangeType = ObjectUtil.getString(infoData, "timeRangeType");
        // setSelectTimeRange overwrites the timeRangeType assigned just above, turning "0" into
        // "1" and parsing both date strings.
        setSelectTimeRange(ObjectUtil.getString(infoData, "timeRangeType"), ObjectUtil.getString(infoData, "startDate"), ObjectUtil.getString(infoData, "endDate"));
        // The model gets this presenter so that it can call the success, error and failure methods
        // below.
        model = new AdGroupDetailModel(this);
    }

    //======================================================================================================================================================================================= 基本設定
    private void setupTimezoneInfo(String areaName, int utcArea){
        // An empty area name changes nothing, so the clock keeps whatever zone it already had.
        if (areaName.length() != 0){
            // Builds the zone ID from the offset: utcArea 8 gives "GMT+8", -5 gives "GMT-5", and 0
            // gives "GMT0" because only positive values get a plus sign.
            activity.tcDateTime.setTimeZone("GMT"+(utcArea>0?"+":"")+utcArea);
            activity.tvTimezone.setText("("+areaName+")");
        }
    }

    private void setSelectTimeRange(String periodSelectedRangeType, String start, String end){
        // Range type "0" is stored as "1"; any other value is kept unchanged.
        this.timeRangeType = (periodSelectedRangeType.equals("0"))? "1":periodSelectedRangeType;
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // An empty string leaves the date field as it was (null on first use) instead of
            // parsing.
            if (start.length()!=0){
                this.startDate = formater.parse(start);
            }
            if (end.length()!=0){
                this.endDate = formater.parse(end);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            this.startDate = null;
            this.endDate = null;
            this.timeRangeType = "1";
        }
    }

    public void completeCreate(){
        activity.periodSelectorSetter.setup(timeRangeType, startDate, endDate);
        activity.tvSubTitle.setText(ObjectUtil.getString(groupInfo, "name"));
        // When the store has no time_zone map, the clock falls back to the user's own zone name
        // and UTC offset.
        Map areaInfo = ObjectUtil.getMap(this.storeInfo, "time_zone");  //区域時間
        if (areaInfo.size()!=0){
            setupTimezoneInfo(ObjectUtil.getString(areaInfo, "area_name"), ObjectUtil.getInt(areaInfo, "utc_area"));
        }else {
            setupTimezoneInfo(UserInfo.getTimezoneSimpleName(), UserInfo.getTimezoneUtcDiff());
        }
        // The spinner is turned on before the request, and each getAdDetail callback turns it off.
        activity.swipeRefreshLayout.setRefreshing(true);
        // Only the summary is fetched here; the list starts empty, so the first onFooter call goes
        // to loadMore and asks for page 1.
        refreshDetailData();
    }

    //======================================================================================================================================================================================= 刷新數據
    public void refresh() {
        // refresh asks for both the summary and page 1 of the list; each request reports back
        // through its own callbacks.
        refreshDetailData();
        refreshCampaignList();
    }

    /**
     * A missing map or date becomes an empty string, so the request is always sent; the current
     * search text rides along as the last argument.
     */
    public void refreshDetailData(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        model.doGetAdDetail(storeInfo==null? "":ObjectUtil.getString(storeInfo,"id"),
                campaignInfo==null? "":ObjectUtil.getString(campaignInfo,"campaign_id"),
                groupInfo==null? "":ObjectUtil.getString(groupInfo,"ad_group_id"),
                getAdRecordType(),
                timeRangeType,
                startDate==null? "":simpleDateFormat.format(startDate),
                endDate==null? "":simpleDateFormat.format(endDate),
                activity.topView.getSearchContent());
    }

    public void refreshCampaignList(){
        // loadingType 1 makes handleRetList replace dataList and reset page to 1 once this page
        // "1" result arrives.
        loadingType = 1;
        model.doGetAdList(storeInfo==null? "":ObjectUtil.getString(storeInfo,"id"),
                campaignInfo==null? "":ObjectUtil.getString(campaignInfo,"campaign_id"),
                groupInfo==null? "":ObjectUtil.getString(groupInfo,"ad_group_id"),
                getAdRecordType(),
                "1",
                timeRangeType,
                getStringDate(startDate),
                getStringDate(endDate),
                activity.topView.getSearchContent());
    }

    public void loadMore(){
        // Asks for the page after the last loaded one, for example page 3 when page is 2;
        // handleRetList appends the rows and increments page.
        loadingType = 2;
        model.doGetAdList(storeInfo==null? "":ObjectUtil.getString(storeInfo,"id"),
                campaignInfo==null? "":ObjectUtil.getString(campaignInfo,"campaign_id"),
                groupInfo==null? "":ObjectUtil.getString(groupInfo,"ad_group_id"),
                getAdRecordType(),
                ""+(page+1),
                timeRangeType,
                getStringDate(startDate),
                getStringDate(endDate),
                activity.topView.getSearchContent());
    }

    /**
     * Uses the same yyyy-MM-dd pattern as refreshDetailData and returns an empty string for null.
     */
    private String getStringDate(Date date){
        String strDate = "";
        if (date!=null){
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            strDate = simpleDateFormat.format(date);
        }
        return strDate;
    }

    /**
     * Chooses a footer code and, if more data can be loaded, starts loading it. An empty list uses
     * different codes (5 error, 4 end) from a filled one (3 error, 1 end), and both use 2 while
     * loading.
     */
    public void onFooter() {
        //NetError, isEnd, LoadMore
        if(dataList.size()==0){
            if (isNetError){
                activity.setFooterStyle(5);
            }else if (isEnd){
                activity.setFooterStyle(4);
            }else {
                activity.setFooterStyle(2);
                // With no error and no end reached, each footer call sends another loadMore.
                loadMore();
            }
        }else {
            if (isNetError){
                activity.setFooterStyle(3);
            }else if (isEnd){
                activity.setFooterStyle(1);
            }else {
                activity.setFooterStyle(2);
                loadMore();
            }
        }
    }

    //======================================================================================================================================================================================== 私有方法
    private String getAdRecordType(){
        // Maps the group's record_type to the request code by substring: a value containing "sb"
        // gives "1", "sd" gives "2", "sp" gives "3", and anything else gives an empty string. A
        // value containing both "sb" and "sp" gives "1", because "sb" is checked first.
        String recordType = groupInfo==null? "":ObjectUtil.getString(groupInfo,"record_type");
        if (recordType.contains("sb")){
            return "1";
        }else if (recordType.contains("sd")){
            return "2";
        }else if (recordType.contains("sp")){
            return "3";
        }else {
            return "";
        }
    }

    //===================================================================================================================================================================================== Listener
    //外部事件Listener1
    public CampaignItemTool.OnClickItemViewListener getItemViewEventListener() {
        // The listener is created once and cached in itemViewEventListener, so every adapter call
        // gets the same instance.
        if (itemViewEventListener == null) {
            itemViewEventListener = new CampaignItemTool.OnClickItemViewListener() {
                @Override
                public void onClickItemView(CampaignItemTool.CampaignItemViewHolder holder, Map<String, Object> map) {
                    // Tapping the whole row is handled exactly like tapping its value.
                    onClickItemViewValue(holder, map);
                }

                @Override
                public void onClickItemViewTitle(CampaignItemTool.CampaignItemViewHolder holder, Map<String, Object> map) {
                    // A title tap goes through onClickItemView, so all three tap kinds end in
                    // onClickItemViewValue.
                    onClickItemView(holder, map);
                }

                @Override
                public void onClickItemViewValue(CampaignItemTool.CampaignItemViewHolder holder, Map<String, Object> map) {
                    // Remembers the tapped holder and builds a new modifier for its data; the
                    // dialog and the update callbacks work on these fields.
                    tmpViewHolder = holder;
                    modifier = new CampaignItemModifier(activity, map);
                    // A suggestion is requested only when the list allows bidding and none is
                    // cached for this row id; otherwise the dialog opens at once.
                    if (is_bid == 1){
                        String keyId = ObjectUtil.getString(map, "id");
                        float suggested = ObjectUtil.getFloat(suggestedInfoMap, keyId);
                        if (!suggestedInfoMap.containsKey(keyId)) {
                            activity.showLoading();
                            // Data type 1 (keyword rows) asks for a keyword suggestion; any other
                            // type asks for a target suggestion.
                            if (model.getAdList_dataType() == 1){
                                model.doGetKeywordBidSuggest(ObjectUtil.getString(storeInfo, "id"),
                                        ObjectUtil.getString(campaignInfo, "campaign_id"),
                                        ObjectUtil.getString(groupInfo, "ad_group_id"),
                                        keyId);
                            }else {
                                model.doGetTargetBidSuggest(ObjectUtil.getString(storeInfo, "id"),
                                        ObjectUtil.getString(campaignInfo, "campaign_id"),
                                        ObjectUtil.getString(groupInfo, "ad_group_id"),
                                        keyId);
                            }
                            // The dialog is then opened by the bid suggestion success callback,
                            // not here.
                            return;
                        }
                    }
                    // Opens the dialog with the cached suggestion for this row, if there is one.
                    showModifyView();
                }

                @Override
                public void onChangeItemViewSwitch(CampaignItemTool.CampaignItemViewHolder holder, Map<String, Object> map, boolean isChecked) {
                    // A null modifier tells the update success callbacks that the change came from
                    // the switch, so they apply the server's servingStatus and state to the
                    // holder.
                    modifier = null;
                    tmpViewHolder = holder;
                    activity.showLoading();
                    // Type 1 sends a keyword_id and type 2 a target_id; any other type sends no
                    // request.
                    if (model.getAdList_dataType()==1){
                        model.doUpdateKeywordAds(storeInfo==null? "":ObjectUtil.getString(storeInfo,"id"),
                                ObjectUtil.getString(map, "campaign_id"),
                                ObjectUtil.getString(map, "ad_group_id"),
                                ObjectUtil.getString(map, "keyword_id"),
                                "",
                                holder.getModifiedState());
                    }else if (model.getAdList_dataType()==2){
                        model.doUpdateProductAds(storeInfo==null? "":ObjectUtil.getString(storeInfo,"id"),
                                ObjectUtil.getString(map, "campaign_id"),
                                ObjectUtil.getString(map, "ad_group_id"),
                                ObjectUtil.getString(map, "target_id"),
                                "",
                                holder.getModifiedState());
                    }
                }
            };
        }
        return itemViewEventListener;
    }
    /**
     * These fields hold the row being edited until its update callback runs; tapping another row
     * first replaces them.
     */
    private CampaignItemTool.OnClickItemViewListener itemViewEventListener;
    private CampaignItemModifier modifier;
    private CampaignItemTool.CampaignItemViewHolder tmpViewHolder;

    private void showModifyView(){
        // Uses the suggestion cached for the modifier's item id.
        showModifyView(ObjectUtil.getFloat(suggestedInfoMap, modifier.getItemId()));
    }

    private void showModifyView(float suggested){
        // A suggestion of 0 means there is none; any other value is cached under the item id, so
        // the next tap on this row skips the network request.
        if (suggested != 0) {  //有建议，显示建议
            String keyId = modifier.getItemId();
            suggestedInfoMap.put(keyId, suggested);
            modifier.setSuggested(suggested);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(modifier.getModifyView());
        // Close sits in the positive button slot and has no listener, so it only closes the
        // dialog; Save sits in the negative slot.
        builder.setPositiveButton(R.string.Close, null);
        builder.setNegativeButton(R.string.Save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A request is sent only if the modifier reports a change; the state is sent
                // empty, so only the bid changes.
                if (modifier.hadModified()){
                    activity.showLoading();
                    if (model.getAdList_dataType()==1){
                        model.doUpdateKeywordAds(storeInfo==null? "":ObjectUtil.getString(storeInfo,"id"),
                                modifier.getCampaignId(),
                                modifier.getGroupId(),
                                modifier.getKeywordId(),
                                modifier.getModifiedBid(),
                                "");
                    }else if (model.getAdList_dataType()==2){
                        model.doUpdateProductAds(storeInfo==null? "":ObjectUtil.getString(storeInfo,"id"),
                                modifier.getCampaignId(),
                                modifier.getGroupId(),
                                modifier.getTargetId(),
                                modifier.getModifiedBid(),
                                "");
                    }
                }
            }
        });
        builder.show();
    }

    //===================================================================================================================================================================================Listener回调事件
    public void onSelectedPeriodRunnable() {
        // Copies the period selector's range type and dates into the presenter before reloading,
        // so the next requests use them.
        timeRangeType = activity.periodSelectorSetter.getRangeType();
        startDate = activity.periodSelectorSetter.getStartDate();
        endDate = activity.periodSelectorSetter.getEndDate();
        activity.swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    /**
     * With a null setter, the top view's search setter is set up from the floating one; otherwise
     * the floating setter is set up from the given setter. The reload then reads the query through
     * topView.getSearchContent.
     */
    public void onSearch(SearchViewSetter searchSetter) {
        if (searchSetter == null){
            activity.topView.getSearchViewSetter().setupSameValue(activity.floatSearchViewSetter);
        }else {
            activity.floatSearchViewSetter.setupSameValue(searchSetter);
        }
        activity.showLoading();
        activity.swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    /**
     * Example: a reload that returns 10 rows sets page to 1 and leaves isEnd false. A following
     * loadMore asks for page 2, and if that returns 4 rows, page becomes 2, isEnd becomes true and
     * dataList holds 14 rows.
     */
    private void handleRetList(List list){
        isNetError = false;
        // The full page size is taken to be 10, so a page of exactly 10 rows is not treated as the
        // last one.
        isEnd = list.size() < 10;
        if (loadingType == 1){
            dataList.clear();
            suggestedInfoMap.clear();
            page = 1;
        }else {
            page = page + 1;
        }
        dataList.addAll(list);
        loadingType = 0;
        // The whole list, old and new rows, is handed back to the RecyclerView.
        activity.reloadRecyclerView(dataList);
    }
    //===================================================================================================================================================================================Model回调事件
    public void getAdListSuccess(){
        // The flag is set on the calling thread, before the posted UI work runs.
        isNetError = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.hideLoading();
                // is_bid is read again from every list response, so bid handling follows the
                // latest page.
                is_bid = ObjectUtil.getInt(model.getAdList_data(), "is_bid");
                handleRetList(model.getAdList_dataList());
                // The search title on both search views follows the row type: type 1 shows Keyword
                // and type 2 shows CategoriesProducts.
                if (model.getAdList_dataType() == 1){
                    activity.topView.searchViewSetter.setSearchTitle(activity.getResources().getString(R.string.Keyword));
                    activity.floatSearchViewSetter.setSearchTitle(activity.getResources().getString(R.string.Keyword));
                }else if (model.getAdList_dataType() == 2){
                    activity.topView.searchViewSetter.setSearchTitle(activity.getResources().getString(R.string.CategoriesProducts));
                    activity.floatSearchViewSetter.setSearchTitle(activity.getResources().getString(R.string.CategoriesProducts));
                }
            }
        });
    }

    /**
     * An error shows the model's own message; a failure (below) shows the generic network error
     * text. Both then call onFooter, which with isNetError set shows an error footer instead of
     * loading more.
     */
    public void getAdListError(){
        isNetError = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(model.getAdList_msg());
                onFooter();
            }
        });
    }

    public void getAdListFailure(){
        isNetError = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
                onFooter();
            }
        });
    }

    /**
     * Switch changes (modifier null) take servingStatus and state from the response; dialog edits
     * let the modifier confirm its own change. The holder is reset in both cases.
     */
    public void updateKeywordAdSuccess(){
        isNetError = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.updateKeywordAds_msg());
                if (modifier == null){
                    tmpViewHolder.makeSure(ObjectUtil.getString(model.updateKeywordAds_data(), "servingStatus"), ObjectUtil.getString(model.updateKeywordAds_data(), "state"));
                }else {
                    modifier.makeSure();
                }
                tmpViewHolder.reset();
            }
        });
    }

    /**
     * On error the holder is only reset; the message comes from the model.
     */
    public void updateKeywordAdError(){
        isNetError = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.updateKeywordAds_msg());
                tmpViewHolder.reset();  //失败
            }
        });
    }

    public void updateKeywordAdFailure(){
        isNetError = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
                tmpViewHolder.reset();  //失败
            }
        });
    }

    /**
     * Works like updateKeywordAdSuccess, but reads the product update's message and data.
     */
    public void updateProductAdSuccess(){
        isNetError = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.updateProductAds_msg());
                if (modifier == null){
                    tmpViewHolder.makeSure(ObjectUtil.getString(model.updateProductAds_data(), "servingStatus"), ObjectUtil.getString(model.updateProductAds_data(), "state"));
                }else {
                    modifier.makeSure();
                }
                tmpViewHolder.reset();
            }
        });
    }

    public void updateProductAdError(){
        isNetError = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.updateProductAds_msg());
                tmpViewHolder.reset();
            }
        });
    }

    public void updateProductAdFailure(){
        isNetError = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
                tmpViewHolder.reset();
            }
        });
    }

    /**
     * The summary data from the model goes to the top view, and the refresh spinner stops.
     */
    public void getAdDetailSuccess(){
        isNetError = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.topView.setAdsDataInfo(model.getAdDetail_resultData());
            }
        });
    }

    /**
     * Shows the model's message and stops the spinner; the top view keeps its previous data.
     */
    public void getAdDetailError(){
        isNetError = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(model.getAdDetail_resultMsg());
            }
        });
    }

    /**
     * A network failure shows the generic network error text and stops the spinner.
     */
    public void getAdDetailFailure(){
        isNetError = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * Parses the suggestion on the calling thread and accepts two response shapes. With
     * "recommendations", it takes suggestedBid.suggested from the first item. With
     * "bidRecommendations", it takes the first item's first targeting expression and reads
     * suggestedBid from bidValues[1], the second entry, which must exist. If neither path is
     * found, the value stays 0.
     */
    public void getKeywordBidSuggestSuccess(){
        isNetError = false;
        //bidRecommendations
        float suggested = 0;
        if (model.getKeywordBidSuggest_resultData().containsKey("recommendations")){
            ArrayList<Object> recommendations = ObjectUtil.getArrayList(model.getKeywordBidSuggest_resultData(),"recommendations");
            if (recommendations.size() > 0){
                Map suggestedBid = ObjectUtil.getMap(recommendations.get(0));
                suggested = ObjectUtil.getFloat(ObjectUtil.getMap(suggestedBid, "suggestedBid"), "suggested");
            }
        }else if (model.getKeywordBidSuggest_resultData().containsKey("bidRecommendations")){
            ArrayList<Object> bidRecommendations = ObjectUtil.getArrayList(model.getKeywordBidSuggest_resultData(),"bidRecommendations");
            if (bidRecommendations.size() > 0){
                ArrayList<Object> bidRecommendationsForTargetingExpressions = ObjectUtil.getArrayList(ObjectUtil.getMap(bidRecommendations.get(0)),"bidRecommendationsForTargetingExpressions");
                if (bidRecommendationsForTargetingExpressions.size()>0){
                    ArrayList<Object> bidValues = ObjectUtil.getArrayList(ObjectUtil.getMap(bidRecommendationsForTargetingExpressions.get(0)),"bidValues");
                    if (bidValues.size()>=2){
                        suggested = ObjectUtil.getFloat(ObjectUtil.getMap(bidValues.get(1)), "suggestedBid");
                    }
                }
            }
        }
        // A final copy is needed so the anonymous Runnable can capture the value.
        float finalSuggested = suggested;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                // A value of 0 opens the dialog without a suggestion and caches nothing.
                showModifyView(finalSuggested);
            }
        });
    }

    /**
     * Shows the model's message only; the edit dialog is not opened.
     */
    public void getKeywordBidSuggestError(){
        isNetError = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getKeywordBidSuggest_resultMsg());
            }
        });
    }

    public void getKeywordBidSuggestFailure(){
        isNetError = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * Unlike the keyword variant, this parses on the UI thread inside the Runnable and reads only
     * the "recommendations" shape.
     */
    public void getTargetBidSuggestSuccess(){
        isNetError = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                ArrayList<Object> recommendations = ObjectUtil.getArrayList(model.getTargetBidSuggest_resultData(),"recommendations");
                if (recommendations.size() > 0){
                    Map suggestedBidData = ObjectUtil.getMap(recommendations.get(0));
                    Map suggestedBid = ObjectUtil.getMap(suggestedBidData, "suggestedBid");
                    showModifyView(ObjectUtil.getFloat(suggestedBid, "suggested"));
                }else {
                    // With no recommendations, the dialog still opens with suggestion 0, so
                    // nothing is cached and the next tap asks again.
                    showModifyView(0);
                }
            }
        });
    }

    /**
     * Shows the model's message; the dialog stays closed.
     */
    public void getTargetBidSuggestError(){
        isNetError = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getTargetBidSuggest_resultMsg());
            }
        });
    }

    /**
     * Shows the network error text; the dialog stays closed.
     */
    public void getTargetBidSuggestFailure(){
        isNetError = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
