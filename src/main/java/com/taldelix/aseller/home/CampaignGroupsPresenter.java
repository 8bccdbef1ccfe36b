/*
 * Drives a screen that lists the ad groups of one campaign, sitting between
 * CampaignGroupsActivity's views and CampaignGroupsModel's requests. It holds the store, campaign
 * and selected period as shared state, and sends them with the search text on every detail, list,
 * bid-suggestion and update request. The model reports back through the matching Success, Error
 * and Failure methods, and each of them posts its view work through runOnUiThread. Paging uses
 * loadingType, page, isEnd and isNetError, which onFooter reads to choose the footer and decide
 * whether to load more. Editing a group is split across calls: a click stores the holder and
 * modifier, an optional suggestion request follows, then a dialog, then an update whose callback
 * resolves that stored holder or modifier.
 */
package com.taldelix.aseller.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;
import com.github.gzuliyujiang.calendarpicker.CalendarPicker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 广告组列表Presenter **/
public class CampaignGroupsPresenter {
    public CalendarPicker calendarPicker;
    /**
     * Log tag, used only when the period dates fail to parse.
     */
    private String TAG = "CampaignListPresenter";
    private CampaignGroupsActivity activity;
    /**
     * Rows gathered across all loaded pages. A refresh replaces them and a load-more appends to
     * them, and the whole list is handed to reloadRecyclerView each time.
     */
    private ArrayList<Object> dataList = new ArrayList<>();
    /**
     * Set true by every Error or Failure callback and false by most Success callbacks, whatever
     * the request type. Only onFooter reads it.
     */
    private boolean isNetError = false;
    /**
     * True when the last page received held fewer than 10 rows.
     */
    private boolean isEnd = false;

    /**
     * handleRetList only checks for 1; any other value appends. It goes back to 0 after each list
     * response is handled.
     */
    private int loadingType = 0;//0:normal, 1:refresh, 2:load more
    /**
     * Number of the last page appended. It is 0 before any list data arrives, so the first
     * load-more asks for page "1".
     */
    private int page = 0;

    /**
     * Cache from ad_group_id to suggested bid, so the bid-suggestion request is sent once per
     * group. It is cleared on every refresh.
     */
    private Map suggestedInfoMap = new HashMap();

    // data fields
    private Map storeInfo;//店铺信息
    private Map campaignInfo;//广告活动信息
    /**
     * Period type as a string. An empty value or "0" is stored as "1", and a date parse failure
     * also resets it to "1".
     */
    private String timeRangeType;
    private Date startDate, endDate;

    private CampaignGroupsModel model;

    /**
     * Sets the period before the model exists, so nothing is requested here. completeCreate must
     * be called later, once the activity's views are ready.
     */
    public CampaignGroupsPresenter(CampaignGroupsActivity activity, Map<String, Object> initInfo) {
        this.activity = activity;

        // setup data
        storeInfo = ObjectUtil.getMap(initInfo, "storeInfo");
        campaignInfo = ObjectUtil.getMap(initInfo, "campaignInfo");
        timeRangeType = ObjectUtil.getString(initInfo, "timeRangeType");
        // A missing period type falls back to "1".
        if (timeRangeType.length() == 0) {
            timeRangeType = "1";
        }
        // Start and end arrive as "yyyy-MM-dd" strings, and an empty string leaves that date
        // unset.
        setSelectTimeRange(timeRangeType, ObjectUtil.getString(initInfo, "startDate"), ObjectUtil.getString(initInfo, "endDate"));
        // setup model
        model = new CampaignGroupsModel(this);
    }

    // 设置时间区信息
    private void setupTimezoneInfo(String areaName, int utcArea) {
        // An empty area name leaves both the clock and the label as they were. The offset string
        // shows "+" only for positive values: 8 gives "GMT+8", -5 gives "GMT-5" from the integer's
        // own sign, and 0 gives "GMT0".
        if (areaName.length() != 0) {
            // 更新店铺信息中的时区信息
            activity.tcDateTime.setTimeZone("GMT" + (utcArea > 0 ? "+" : "") + utcArea);
            activity.tvTimezone.setText("(" + areaName + ")");
        }
    }

    // 设置查询的时间区
    private void setSelectTimeRange(String rangeType, String start, String end) {
        timeRangeType = rangeType.equals("0") ? "1" : rangeType;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Each date is parsed only when non-empty, so an empty string keeps the field's current
        // value, which is null in the constructor.
        try {
            // parse start date
            if (start.length() != 0) {
                startDate = format.parse(start);
            }
            // parse end date
            if (end.length() != 0) {
                endDate = format.parse(end);
            }
        } catch (Exception e) {
            // Any parse failure clears both dates, even one that parsed. For example, a valid
            // start with a bad end leaves startDate null as well, and the period falls back to
            // type "1".
            Log.e(TAG, e.toString());
            startDate = null;
            endDate = null;
            timeRangeType = "1";
        }
    }

    // 完成页面创建后的执行函数
    public void completeCreate() {
        // 设置时间区选择器
        activity.periodSelectorSetter.setup(timeRangeType, startDate, endDate);
        // 设置广告活动信息
        activity.tvSubTitle.setText(ObjectUtil.getString(campaignInfo, "name"));
        // 设置时区信息
        Map timeZone = ObjectUtil.getMap(storeInfo, "time_zone");
        // The store's own time zone takes priority. When the store map has no time_zone entry, the
        // user's zone from UserInfo is shown.
        if (timeZone.size() != 0) {
            // 更新店铺信息中的时区信息
            setupTimezoneInfo(ObjectUtil.getString(timeZone, "area_name"), ObjectUtil.getInt(timeZone, "utc_area"));
        }
        else {
            // 设置用户时区信息
            setupTimezoneInfo(UserInfo.getTimezoneSimpleName(), UserInfo.getTimezoneUtcDiff());
        }

        // 显示刷新动画
        activity.swipeRefreshLayout.setRefreshing(true);
        // 请求广告活动详情数据
        refreshDetailData();
        // 请求店铺信息
        if (storeInfo.size() <= 1) {
            // A store map with at most one entry is treated as holding little more than its id, so
            // the full record is fetched. getStoreInfoSuccess then replaces storeInfo and hides
            // the loading view.
            activity.showLoading();
            model.doGetStoreInfo(ObjectUtil.getString(storeInfo,"id"));
        }
    }

    // 完成选择，返回上级页面
    public HashMap getFinishResultInfo() {
        // Returned to the caller with the dates as Date objects or null, not as formatted strings.
        HashMap result = new HashMap();
        result.put("storeInfo", storeInfo);
        result.put("timeRangeType", timeRangeType);
        result.put("startDate", startDate);
        result.put("endDate", endDate);

        return result;
    }

    // 刷新页面数据
    public void refresh() {
        // 请求广告活动详情数据
        refreshDetailData();
        // 请求广告组列表数据
        refreshCampaignList();
    }

    // 刷新广告活动详情数据
    public void refreshDetailData() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // A null store, campaign or date becomes an empty string. Dates are sent as "yyyy-MM-dd",
        // the same format getStringDate uses.
        model.doGetCampaignDetail(storeInfo == null ? "" : ObjectUtil.getString(storeInfo, "id"),
                campaignInfo == null ? "" : ObjectUtil.getString(campaignInfo, "campaign_id"), timeRangeType,
                startDate == null ? "" : format.format(startDate), endDate == null ? "" : format.format(endDate),
                activity.topView.getSearchContent());
    }

    // 刷新广告组列表数据
    public void refreshCampaignList() {
        // Marks the load as a refresh so handleRetList replaces the list. It always asks for page
        // "1".
        loadingType = 1;
        model.doGetCampaignGroupList(storeInfo == null ? "" : ObjectUtil.getString(storeInfo, "id"),
                campaignInfo == null ? "" : ObjectUtil.getString(campaignInfo, "campaign_id"),
                "1", timeRangeType, getStringDate(startDate), getStringDate(endDate), activity.topView.getSearchContent());
    }

    // 加载更多数据
    public void loadMore() {
        // Marks the load as an append and asks for the page after the last one received. For
        // example, with page 2 it asks for "3".
        loadingType = 2;
        model.doGetCampaignGroupList(storeInfo == null ? "" : ObjectUtil.getString(storeInfo, "id"),
                campaignInfo == null ? "" : ObjectUtil.getString(campaignInfo, "campaign_id"),
                "" + (page + 1), timeRangeType, getStringDate(startDate), getStringDate(endDate), activity.topView.getSearchContent());
    }

    private String getStringDate(Date date) {
        return date != null ? new SimpleDateFormat("yyyy-MM-dd").format(date) : "";
    }
    ////////////////////////////////////////////////// View 相关事件 //////////////////////////////////////////////////

    // 设置页脚状态
    public void onFooter() {
        // The footer style depends on whether any rows are loaded, with the error flag checked
        // before the end flag. Only when neither is set does it show style 2 and start loadMore.
        // Because the error callbacks set isNetError before calling this, a failed request shows
        // style 5 or 3 and does not load again.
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

    private CampaignItemTool.OnClickItemViewListener itemViewEventListener;
    public CampaignItemTool.OnClickItemViewListener getItemViewEventListener() {
        // The listener is built on first use and the same instance is returned afterwards.
        if (itemViewEventListener == null) {
            itemViewEventListener = new CampaignItemTool.OnClickItemViewListener() {
                // 点击了Item
                @Override
                public void onClickItemView(CampaignItemTool.CampaignItemViewHolder holder, Map<String, Object> campaignGroupInfo) {
                    // Clears the edit modifier, so a later update callback cannot act on a dialog
                    // that belongs to an earlier item.
                    modifier = null;
                    // 进入广告组详情页面
                    HashMap initInfo = new HashMap();
                    initInfo.put("timeRangeType", timeRangeType);
                    initInfo.put("startDate", startDate);
                    initInfo.put("endDate", endDate);
                    initInfo.put("storeInfo", storeInfo);
                    initInfo.put("campaignInfo", campaignInfo);
                    initInfo.put("groupInfo", campaignGroupInfo);
                    // The date format makes Gson write startDate and endDate as "yyyy-MM-dd"
                    // strings inside the "jsonInitInfo" extra.
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
                    // 创建intent
                    Intent intent = new Intent(activity, AdGroupDetailActivity.class);
                    // 传递初始化数据
                    intent.putExtra("jsonInitInfo", gson.toJson(initInfo));
                    activity.startActivity(intent);
                }

                // 点击了Item标题
                @Override
                public void onClickItemViewTitle(CampaignItemTool.CampaignItemViewHolder holder, Map<String, Object> campaignGroupInfo) {
                    // A title click opens the same detail screen as an item click.
                    onClickItemView(holder, campaignGroupInfo);
                }

                // 点击了Item数值
                @Override
                public void onClickItemViewValue(CampaignItemTool.CampaignItemViewHolder holder, Map<String, Object> campaignGroupInfo) {
                    // The holder is kept so the update callbacks can reset or confirm it after the
                    // request returns.
                    tmpViewHolder = holder;

                    // 修改详情
                    modifier = new CampaignItemModifier(activity, campaignGroupInfo);

                    // 更新出价
                    if (ObjectUtil.getInt(campaignGroupInfo, "is_bid") == 1) {
                        // For a group with is_bid equal to 1 and no cached suggestion, the
                        // suggestion is fetched first. The early return leaves the dialog to
                        // doGetBidSuggestSuccess, which uses the modifier created above.
                        String groupId = ObjectUtil.getString(campaignGroupInfo, "ad_group_id");
                        if (!suggestedInfoMap.containsKey(groupId)) {
                            activity.showLoading();

                            model.doGetBidSuggest(
                                    ObjectUtil.getString(storeInfo, "id"),
                                    ObjectUtil.getString(campaignInfo, "campaign_id"),
                                    groupId);

                            return ;
                        }
                    }
                    // Reached for groups without is_bid equal to 1, and for groups whose
                    // suggestion is already cached.
                    showModifyView();
                }

                // 切换了Item的开关
                @Override
                public void onChangeItemViewSwitch(CampaignItemTool.CampaignItemViewHolder holder, Map<String, Object> campaignGroupInfo, boolean isOpen) {
                    // A null modifier tells updateCampaignGroupSuccess that this update came from
                    // the switch, so it confirms the holder from the server's returned state. The
                    // switch request sends an empty bid and the holder's modified state.
                    modifier = null;
                    tmpViewHolder = holder;

                    // 弹出加载进度圈
                    activity.showLoading();
                    // 发请求
                    model.doUpdateCampaignGroup(storeInfo == null ? "" : ObjectUtil.getString(storeInfo, "id"),
                            ObjectUtil.getString(campaignGroupInfo, "campaign_id"),
                            ObjectUtil.getString(campaignGroupInfo, "ad_group_id"),
                            "", holder.getModifiedState());
                }
            };
        }

        return itemViewEventListener;
    }

    /**
     * The edit modifier and holder are shared between a click and the asynchronous callbacks that
     * follow, so a newer click replaces the values a pending request will use.
     */
    private CampaignItemModifier modifier;
    private CampaignItemTool.CampaignItemViewHolder tmpViewHolder;
    private void showModifyView() {
        // Looks up the cached suggestion by the modifier's group id.
        showModifyView(ObjectUtil.getFloat(suggestedInfoMap, modifier.getGroupId()));
    }

    private void showModifyView(float suggestBid) {
        // Zero counts as no suggestion: nothing is cached and the modifier gets no suggested
        // value. A non-zero value, such as 0.75 from the cache, is stored again under the group id
        // and set on the modifier.
        if (suggestBid != 0) {
            // 保存建议出价
            suggestedInfoMap.put(modifier.getGroupId(), suggestBid);
            // 设置建议值
            modifier.setSuggested(suggestBid);
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setView(modifier.getModifyView());
        // Close sits on the positive button with no listener, so it only dismisses the dialog.
        // Save sits on the negative button.
        dialog.setPositiveButton(R.string.Close,null);
        dialog.setNegativeButton(R.string.Save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Nothing is sent unless the modifier reports a change. The bid update sends the
                // new bid with an empty state, the reverse of the switch request.
                if (modifier.hadModified()) {
                    // 弹出加载进度圈
                    activity.showLoading();
                    // 发请求
                    model.doUpdateCampaignGroup(storeInfo == null ? "" : ObjectUtil.getString(storeInfo, "id"),
                            modifier.getCampaignId(), modifier.getGroupId(),
                            modifier.getModifiedBid(), "");
                }
            }
        });
        dialog.show();
    }

    // 筛选/更新时间区，准备要执行的操作
    public void onSelectedPeriodRunnable() {
        // Copies the selection out of the period selector before refresh, because both requests
        // read these fields.
        timeRangeType = activity.periodSelectorSetter.getRangeType();
        startDate = activity.periodSelectorSetter.getStartDate();
        endDate = activity.periodSelectorSetter.getEndDate();

        // 显示刷新动画
        activity.swipeRefreshLayout.setRefreshing(true);
        // 刷新列表数据
        refresh();
    }

    // 搜索
    public void onSearch(SearchViewSetter setter) {
        // Keeps the two search views in step before refresh reads topView's search text. With no
        // setter, the top view copies the floating view. Otherwise the floating view copies the
        // given setter.
        if (setter == null) {
            activity.topView.getSearchViewSetter().setupSameValue(activity.floatSearchViewSetter);
        }
        else {
            activity.floatSearchViewSetter.setupSameValue(setter);
        }

        // 弹出加载进度圈
        activity.showLoading();
        // 显示刷新动画
        activity.swipeRefreshLayout.setRefreshing(true);
        // 刷新列表数据
        refresh();
    }

    ////////////////////////////////////////////////// Presenter 接到数据后执行操作 //////////////////////////////////////////////////

    private void handleRetList(List retList) {
        isNetError = false;
        // A page with fewer than 10 rows is treated as the last one. For example, 7 rows sets
        // isEnd and stops onFooter from loading more.
        isEnd = retList.size() < 10;

        // A refresh drops the earlier rows and cached suggestions and restarts at page 1. An
        // append instead increments page, so a second load-more after a refresh leaves page at 3.
        if (loadingType == 1) {
            dataList.clear();
            suggestedInfoMap.clear();
            page = 1;
        }
        else {
            page += 1;
        }

        dataList.addAll(retList);

        loadingType = 0;

        activity.reloadRecyclerView(dataList);
    }

    public void getCampaignGroupListSuccess() {
        // The flag is cleared before the list is handled on the UI thread, so onFooter sees the
        // current result.
        isNetError = false;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.hideLoading();
                // hideLoading is paired with the showLoading from onSearch. The rows are read from
                // the model only once this runs on the UI thread.
                handleRetList(model.getCampaignGroupList_dataList());
            }
        });
    }

    public void getCampaignGroupListError() {
        // With the error flag set, onFooter shows an error style instead of requesting another
        // page.
        isNetError = true;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(model.getCampaignGroupList_msg());
                // 设置页脚
                onFooter();
            }
        });
    }

    public void getCampaignGroupListFailure() {
        isNetError = true;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
                // 设置页脚
                onFooter();
            }
        });
    }

    public void updateCampaignGroupSuccess() {
        isNetError = false;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.updateCampaignGroup_msg());

                // A null modifier means the switch started this update, so the holder is confirmed
                // with the servingStatus and state from the response. Otherwise the dialog's
                // modifier confirms the new bid. Both paths then reset the holder stored at click
                // time.
                if (modifier == null) {
                    tmpViewHolder.makeSure(ObjectUtil.getString(model.updateCampaignGroup_data(), "servingStatus"), ObjectUtil.getString(model.updateCampaignGroup_data(), "state"));
                }
                else {
                    modifier.makeSure();
                }
                tmpViewHolder.reset();
            }
        });
    }

    public void updateCampaignGroupError() {
        isNetError = true;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.updateCampaignGroup_msg());

                // The holder is reset on an error too, so its pending state does not stay shown.
                tmpViewHolder.reset();
            }
        });
    }

    public void updateCampaignGroupFailure() {
        isNetError = true;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));

                tmpViewHolder.reset();
            }
        });
    }

    public void getCampaignDetailSuccess() {
        isNetError = false;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread, where the detail result is read from the model.
                Map resultData = model.getCampaignDetail_resultData();

                // 刷新amazon广告数据
                activity.topView.setAdsDataInfo(resultData);

                // 设置广告活动信息
                Map statisticInfo = ObjectUtil.getMap(resultData, "statistics");
                // The subtitle set from campaignInfo in completeCreate is replaced by the name in
                // the response's statistics map.
                activity.tvSubTitle.setText(ObjectUtil.getString(statisticInfo, "name"));

                // Both the detail and the list callbacks stop the refresh animation, so it stops
                // at whichever response arrives first.
                activity.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public void getCampaignDetailError() {
        isNetError = true;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(model.getCampaignDetail_resultMsg());
            }
        });
    }

    public void getCampaignDetailFailure() {
        isNetError = true;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void doGetBidSuggestSuccess() {
        isNetError = false;

        float suggestBid = 0;
        // Two response shapes are read. A "suggestedBid" object supplies its "suggested" value. A
        // "bidRecommendations" list supplies the "suggestedBid" of the third entry in "bidValues",
        // taken from the first targeting expression of the first recommendation.
        if (model.getSuggestBid_resultData().containsKey("suggestedBid")) {
            // 获取单条建议出价
            Map suggestedBid = ObjectUtil.getMap(model.getSuggestBid_resultData(), "suggestedBid");
            // 获取建议值
            suggestBid = ObjectUtil.getFloat(suggestedBid, "suggested");
        }
        else if (model.getSuggestBid_resultData().containsKey("bidRecommendations")) {
            // 批量建议出价
            ArrayList suggestedBidList = ObjectUtil.getArrayList(model.getSuggestBid_resultData(), "bidRecommendations");
            // 获取表达式组
            Map expressionInfo = ObjectUtil.getMap(suggestedBidList.size() > 0 ? (Map)suggestedBidList.get(0) : null);
            // 获取表达式建议列表
            ArrayList expressionSuggestedList = ObjectUtil.getArrayList(expressionInfo, "bidRecommendationsForTargetingExpressions");
            // 获取第一个建议
            Map firstSuggested = ObjectUtil.getMap(expressionSuggestedList.size() > 0 ? (Map)expressionSuggestedList.get(0) : null);
            // 获取离散值列表
            ArrayList suggestedValueList = ObjectUtil.getArrayList(firstSuggested, "bidValues");
            // 离散值列表中有第三个值时，取其作为建议值
            if (suggestedValueList.size() > 2) {
                // 获取第三个离散值
                Map suggestedInfo = ObjectUtil.getMap(suggestedValueList.get(2));
                // 获取建议值
                suggestBid = ObjectUtil.getFloat(suggestedInfo, "suggestedBid");
            }
        }

        // Copied into a final local so the Runnable can capture it.
        final float finalSuggested = suggestBid;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                // The dialog opens with the modifier stored when the value was clicked.
                showModifyView(finalSuggested);
            }
        });
    }

    public void doGetBidSuggestError() {
        isNetError = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a message is shown here.
                activity.showMessage(model.getSuggestBid_resultMsg());
            }
        });
    }

    public void doGetBidSuggestFailure() {
        isNetError = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void getStoreInfoSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();

                // 获取店铺信息
                storeInfo = ObjectUtil.getMap(model.getStoreInfo_resultData(), "accountInfo");

                Map timeZone = ObjectUtil.getMap(storeInfo, "time_zone");
                // The zone already shown from UserInfo in completeCreate stays when the response
                // has no time_zone.
                if (timeZone.size() != 0) {
                    // 更新店铺信息中的时区信息
                    setupTimezoneInfo(ObjectUtil.getString(timeZone, "area_name"), ObjectUtil.getInt(timeZone, "utc_area"));
                }
            }
        });
    }

    public void getStoreInfoError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getStoreInfo_resultMsg());
            }
        });
    }

    public void getStoreInfoFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getString(R.string.NetworkError));
            }
        });
    }
}
