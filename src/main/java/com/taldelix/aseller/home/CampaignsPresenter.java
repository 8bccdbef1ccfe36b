/*
 * Runs a store's campaign list screen. It reads store info and a date range from the launch
 * parameters, asks CampaignsModel for a summary and for the campaign list in pages, and shows the
 * results on CampaignsActivity. The model reports back through the paired success, error and
 * failure methods, and each one posts its view work with runOnUiThread. The fields dataList, page,
 * loadingType, isEnd and isNetError are shared by paging, the footer and the callbacks. Row taps
 * can open the groups screen, edit a bid in a dialog, or toggle a campaign, and the update replies
 * then use tmpViewHolder and modifier.
 */
package com.taldelix.aseller.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//广告活动列表
public class CampaignsPresenter {
    /**
     * Tag used by Log.e when a date string fails to parse.
     */
    private String TAG = "CampaignListPresenter";

    private CampaignsActivity activity;
    private CampaignsModel model;

    /**
     * The row last changed by a value click or a switch; it is set before each row update request,
     * and every update reply resets it.
     */
    private CampaignItemTool.CampaignItemViewHolder tmpViewHolder;
    /**
     * Null for a switch change and non-null for a bid edit; updateCampaignSuccess uses this to
     * decide which view confirms the reply.
     */
    private CampaignItemModifier modifier;

    /**
     * Rows from every page loaded so far; a refresh clears it and each reply appends to it.
     */
    private ArrayList<Object> dataList = new ArrayList<Object>();

    //初始化信息：
    private Map storeInfo;                  //店铺基本信息
    private String timeRangeType;           //时间区间选择类型
    private Date startDate;                 //开始时间
    private Date endDate;                   //结束时间

    //其他信息:
    private boolean isNetError = false;
    private boolean isEnd = false;          //没有更多
    /**
     * Set just before a list request so that handleRetList knows whether to replace the rows or
     * append to them, then set back to 0.
     */
    private int loadingType = 0;            //加载类型: 0/无状态 1/刷新  2/加载更多
    /**
     * Number of the last loaded page. After a refresh it is 1, loadMore then asks for "2", and a
     * reply sets it to 2.
     */
    private int page = 0;

    /**
     * Only stores state; views are touched later in completeCreate, and the model is built last
     * with this presenter as its callback target.
     */
    public CampaignsPresenter(CampaignsActivity campaignListActivity, Map<String, Object> paramsInfo)
    {
        activity = campaignListActivity;

        //初始化信息：
        storeInfo = ObjectUtil.getMap(paramsInfo, "storeInfo");

        timeRangeType = ObjectUtil.getString(paramsInfo, "timeRangeType");
        // An empty range type falls back to "1".
        if (timeRangeType.length() == 0){
            timeRangeType = "1";
        }

        // Start and end dates arrive as yyyy-MM-dd strings.
        setSelectTimeRange(timeRangeType,
                ObjectUtil.getString(paramsInfo, "startDate"), ObjectUtil.getString(paramsInfo, "endDate"));

        //初始化数据模型
        model = new CampaignsModel(this);
    }

    /**
     * Builds a GMT offset id from a whole-hour offset. 8 gives "GMT+8", -5 gives "GMT-5" because
     * the int supplies the minus sign, and 0 gives "GMT0". An empty area name leaves the clock and
     * label unchanged.
     */
    private void setupTimezoneInfo(String areaName, int utcArea)
    {
        if (areaName.length() != 0) {
            String timeZoneKey = "GMT";

            if (utcArea > 0) {
                timeZoneKey = timeZoneKey + "+";
            }

            activity.tcDateTime.setTimeZone(timeZoneKey + utcArea);

            activity.tvTimezone.setText("(" + areaName + ")");
        }
    }

    private void setSelectTimeRange(String timeRangeType, String startDate, String endDate)
    {
        this.timeRangeType = timeRangeType;
        // Type "0" is stored as "1".
        if (this.timeRangeType.equals("0")) {
            this.timeRangeType = "1";
        }

        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        try {
            // An empty date string leaves the current field as it is.
            if (startDate.length() != 0) {
                this.startDate = sdf.parse(startDate);
            }

            if (endDate.length() != 0) {
                this.endDate = sdf.parse(endDate);
            }
        }
        catch (Exception ex){
            Log.e(TAG, ex.toString());
            this.startDate = null;
            this.endDate = null;
            this.timeRangeType = "1";
        }
    }

    /**
     * Call once the activity's views exist, because it sets up the period selector, title and
     * clock.
     */
    public void completeCreate()
    {
        activity.periodSelectorSetter.setup(timeRangeType, this.startDate, this.endDate);

        activity.tvPageTitle.setText(ObjectUtil.getString(storeInfo, "lable", "label"));

        // Uses the store's own time zone when it has one, and the user's time zone otherwise.
        Map timezoneInfo = ObjectUtil.getMap(storeInfo, "time_zone");
        if (timezoneInfo.size() != 0) {
            setupTimezoneInfo(ObjectUtil.getString(timezoneInfo, "area_name"), ObjectUtil.getInt(timezoneInfo, "utc_area"));
        }
        else {
            //当前的时区
            setupTimezoneInfo(UserInfo.getTimezoneSimpleName(), UserInfo.getTimezoneUtcDiff());
        }

        // Only the summary is requested here.
        activity.swipeRefreshLayout.setRefreshing(true);
        refreshDetailData();
    }

    /**
     * Reloads the summary and page 1 of the list.
     */
    public void refresh()
    {
        refreshDetailData();
        refreshCampaignList();
    }

    public void refreshDetailData()
    {
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");

        // A missing store or date is sent as an empty string, and the second argument is always
        // empty.
        model.doGetCampaignsDetail(storeInfo == null?"":ObjectUtil.getString(storeInfo, "id"),
                "", timeRangeType,
                (startDate == null?"":sdf.format(startDate)), (endDate == null?"":sdf.format(endDate)),
                activity.topView.getSearchContent());
    }

    public void refreshCampaignList()
    {
        //刷新
        loadingType = 1;

        // A refresh always asks for page "1".
        model.doGetCampaignList(storeInfo == null?"":ObjectUtil.getString(storeInfo, "id"),
                "1", timeRangeType,
                getStringDate(startDate), getStringDate(endDate),
                activity.topView.getSearchContent());
    }

    public void loadMore()
    {
        //加载更多
        loadingType = 2;
        model.doGetCampaignList(storeInfo == null?"":ObjectUtil.getString(storeInfo, "id"),
                ""+(page + 1), timeRangeType,
                getStringDate(startDate), getStringDate(endDate),
                activity.topView.getSearchContent());
    }

    /**
     * Formats as yyyy-MM-dd, and null gives "".
     */
    private String getStringDate(Date date)
    {
        String strDate = "";
        if (date != null) {
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
            strDate = sdf.format(date);
        }

        return strDate;
    }

    //底部点击加载更多
    public void onFooter()
    {
        // Picks the footer style. An empty list shows 5 on a network error or 4 at the end. A list
        // with rows shows 3 on an error or 1 at the end. An error wins over the end. Only when
        // neither holds does it show 2 and request the next page.
        if (dataList.size() == 0) {
            if (isNetError) {
                activity.setFooterStyle(5);
                return;
            }

            if (isEnd) {
                activity.setFooterStyle(4);
                return;
            }
        }
        else {
            if (isNetError) {
                activity.setFooterStyle(3);
                return;
            }

            if (isEnd) {
                activity.setFooterStyle(1);
                return;
            }
        }

        activity.setFooterStyle(2);
        loadMore();
    }

    //点击Item
    private CampaignItemTool.OnClickItemViewListener itemViewEventListener;
    /**
     * Built on first use and then reused.
     */
    public CampaignItemTool.OnClickItemViewListener getItemViewEventListener()
    {
        if (itemViewEventListener == null) {
            itemViewEventListener = new CampaignItemTool.OnClickItemViewListener() {
                @Override
                public void onClickItemView(CampaignItemTool.CampaignItemViewHolder viewHolder, Map<String, Object> dataInfo) {
                    //查看推广的广告组列表
                     modifier = null;

                    //将固有的数据再加上广告活动的数据，组成一个新的数据体
                    Map<String, Object> newDataInfo = new HashMap<String, Object>();

                    // Clearing modifier above marks that no bid edit is in progress, and the map
                    // joins the screen's range and store info to the tapped campaign.
                    newDataInfo.put("timeRangeType", timeRangeType);    //时间区间选择类型
                    newDataInfo.put("startDate", startDate);        //开始时间
                    newDataInfo.put("endDate", endDate);            //结束时间
                    newDataInfo.put("storeInfo", storeInfo);                //店铺基本信息
                    newDataInfo.put("campaignInfo", dataInfo);                //广告活动数据信息

                    // The date format makes Date values serialize as yyyy-MM-dd, the same form
                    // this class parses from its own params.
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();

                    Intent mIntent = new Intent(activity, CampaignGroupsActivity.class);
                    mIntent.putExtra("jsonInitInfo", gson.toJson(newDataInfo));
                    activity.startActivity(mIntent);
                }

                @Override
                public void onClickItemViewTitle(CampaignItemTool.CampaignItemViewHolder viewHolder, Map<String, Object> dataInfo) {
                    // Tapping the title does the same as tapping the row.
                    onClickItemView(viewHolder, dataInfo);
                }

                @Override
                public void onClickItemViewValue(CampaignItemTool.CampaignItemViewHolder viewHolder, Map<String, Object> dataInfo) {
                    // Remembers the row so the update reply can reset it.
                    tmpViewHolder = viewHolder;

                    modifier = new CampaignItemModifier(activity, dataInfo);
                    showModifyView();
                }

                @Override
                public void onChangeItemViewSwitch(CampaignItemTool.CampaignItemViewHolder viewHolder, Map<String, Object> dataInfo, boolean isOpen) {
                    // With no modifier, the success reply confirms on the row using both
                    // servingStatus and state; this path sends an empty bid and the row's new
                    // state.
                    modifier = null;

                    tmpViewHolder = viewHolder;

                    activity.showLoading();
                    model.doUpdateCampaign(storeInfo == null ? "" : ObjectUtil.getString(storeInfo, "id"),
                            ObjectUtil.getString(dataInfo, "campaign_id"),
                            "", viewHolder.getModifiedState());
                }
            };
        }

        return itemViewEventListener;
    }

    //显示修改的视图
    private void showModifyView()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // The positive button is labelled Close and only dismisses; the negative button is
        // labelled Save.
        builder.setView(modifier.getModifyView());

        //取消的按钮
        builder.setPositiveButton(R.string.Close, null);

        //保存
        builder.setNegativeButton(R.string.Save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An unchanged bid sends no request, so no reply resets the row; the request
                // carries the new bid and an empty state.
                if (modifier.hadModified()) {
                    activity.showLoading();
                    model.doUpdateCampaign(storeInfo == null?"":ObjectUtil.getString(storeInfo, "id"),
                            modifier.getCampaignId(),
                            modifier.getModifiedBid(), "");
                }
            }
        });

        builder.show();
    }

    //在选择时间区间的界面点击确定后的操作
    public void onSelectedPeriodRunnable()
    {
        // Copies the confirmed period back from the selector before both requests read it.
        timeRangeType = activity.periodSelectorSetter.getRangeType();
        startDate = activity.periodSelectorSetter.getStartDate();
        endDate = activity.periodSelectorSetter.getEndDate();

        //刷新
        activity.swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    //搜索
    public void onSearch(SearchViewSetter floatSearchViewSetter)
    {
        // With no argument, setupSameValue is called on the top view's setter with the float
        // setter; otherwise the float setter is called with the one passed. Either way this runs
        // before refresh reads topView.getSearchContent().
        if (floatSearchViewSetter == null){
            activity.topView.getSearchViewSetter().setupSameValue(activity.floatSearchViewSetter);
        }
        else {
            activity.floatSearchViewSetter.setupSameValue(floatSearchViewSetter);
        }

        activity.showLoading();

        //刷新
        activity.swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    //处理结果列表
    private void handleRetList(List retList)
    {
        // A page of fewer than 10 rows means no more. With exactly 10 rows isEnd stays false, and
        // the next loadMore may return 0 rows and then set it.
        isNetError = false;

        //不足一页(10条)即没有更多
        isEnd = (retList.size() < 10);

        // Any type other than 1, including 0, appends and advances the page.
        if (loadingType == 1) {
            dataList.clear();
            page = 1;           //定义为第一页
        }
        else {
            page = page + 1;
        }


        dataList.addAll(retList);

        loadingType = 0;

        activity.reloadRecyclerView(dataList);
    }

    /**
     * The flag is set right away, and the view work is posted to the UI thread.
     */
    public void getCampaignListSuccess()
    {
        isNetError = false;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);

                activity.hideLoading();

                // The list is read from the model when the runnable runs.
                handleRetList(model.getCampaignList_dataList());
            }
        });
    }

    public void getCampaignListError()
    {
        // Because the flag is set, onFooter below shows an error style and returns before
        // loadMore.
        isNetError = true;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(model.getCampaignList_msg());

                onFooter();
            }
        });
    }

    public void getCampaignListFailure()
    {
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
     * Both paths confirm using the servingStatus of the reply, and the row is reset either way.
     */
    public void updateCampaignSuccess()
    {
        isNetError = false;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.updateCampaign_msg());

                if (modifier == null) {

                    tmpViewHolder.makeSure(ObjectUtil.getString(model.updateCampaign_data(), "servingStatus"),
                            ObjectUtil.getString(model.updateCampaign_data(), "state"));
                }
                else {
                    modifier.makeSure(ObjectUtil.getString(model.updateCampaign_data(), "servingStatus"));
                }

                tmpViewHolder.reset();
            }
        });
    }

    public void updateCampaignError()
    {
        // Update errors also set the list's network error flag, so the next onFooter shows an
        // error style.
        isNetError = true;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.updateCampaign_msg());

                tmpViewHolder.reset();
            }
        });
    }

    public void updateCampaignFailure()
    {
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
     * Stops the spinner and passes the summary to the top view; it does not hide the loading view.
     */
    public void getAdsDetailSuccess()
    {
        isNetError = false;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);

                activity.topView.setAdsDataInfo(model.getCampaignsDetail_resultData());
            }
        });
    }

    /**
     * Shows the model's message for the summary request.
     */
    public void getAdsDetailError()
    {
        isNetError = true;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(model.getCampaignsDetail_resultMsg());
            }
        });
    }

    /**
     * Shows the generic network error text.
     */
    public void getCampaignsDetailFailure()
    {
        isNetError = true;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
