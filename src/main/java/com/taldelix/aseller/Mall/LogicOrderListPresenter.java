/*
 * Drives a paged, pull-to-refresh list of logistics orders shown by LogicOrderListFragment, using
 * LogicOrderListModel for the requests. refresh and loadMore start a request only when loadingType
 * is idle. The model's hooks then either merge the returned list into dataList through
 * handleRetList or record an error and update the footer. page, isEnd and isNetError carry the
 * paging state between calls. A tapped item's helper is remembered so a later handleOrderInfo can
 * update that one row in place instead of reloading the whole list.
 */
package com.taldelix.aseller.Mall;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ImageUtil;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;
import java.util.Map;

public class LogicOrderListPresenter {

    private String TAG = "LogicOrderListPresenter";
    private LogicOrderListModel model;
    private LogicOrderListFragment fragment;

    /**
     * Works as a guard against overlapping requests: it is set to 1 or 2 when a request starts and
     * goes back to 0 only in handleRetList or an error or failure hook.
     */
    private int loadingType = 0; //加载方式（ 0：空闲，1：重新加载，2：加载更多 ）

    private ArrayList dataList = new ArrayList();
    private Map bannerInfo;

    private boolean isEnd = false;
    private boolean isNetError = false;
    /**
     * Number of the last page merged into dataList; 0 until the first success.
     */
    private int page = 0;

    /**
     * The item whose click last opened a detail view; handleOrderInfo compares incoming orders
     * against it.
     */
    private LogiOrderSimpleItemViewTool.LogiOrderSimpleItemViewHelper optingItemHelper;
    private LogiOrderSimpleItemViewTool.LogiOrderSimpleItemViewListener itemViewEventListener;


    public LogicOrderListPresenter(LogicOrderListFragment fragment) {
        this.fragment = fragment;
        model = new LogicOrderListModel(this);
    }

    public void completeCreate() {

    }

    /**
     * When the returned order has the same order_id as the last tapped item, its fields are merged
     * into that item's map and only that row is redrawn. Any other order triggers a full reload
     * with the refresh spinner shown.
     */
    public void handleOrderInfo(Map info) {
        if(optingItemHelper != null
                && ObjectUtil.getString(optingItemHelper.getItemInfo(), "order_id").equals(ObjectUtil.getString(info, "order_id"))){
            // Tags the merged data with the current statusType, the same way handleRetList tags
            // every list item.
            info.put("statusType", fragment.statusType);
            optingItemHelper.getItemInfo().putAll(info);
            optingItemHelper.reLoadData();
        }else {
            fragment.swipeRefreshLayout.setRefreshing(true);
            refresh();
        }
    }

    public void refresh() {
        if( loadingType == 0){
            loadingType = 1;
            // A statusType of 1000 selects the "my" list request, and any other value is sent as
            // the status filter of the square list; reloading always asks for page "1".
            if(fragment.statusType == 1000){
                model.doGetMyLogiOrderList(MyMask.getMaskId(), "1");
            }else {
                model.doGetLogiOrderList(MyMask.getMaskId(), "1", fragment.statusType+"");
            }
        }
    }

    public void loadMore(){
        if( loadingType == 0){
            loadingType = 2;
            // Example: with page 2 merged, this requests "3"; page becomes 3 only when that
            // request succeeds, so a failed attempt asks for the same page again.
            int nextPage = page+1;
            if(fragment.statusType == 1000){
                model.doGetMyLogiOrderList(MyMask.getMaskId(), nextPage+"");
            }else {
                model.doGetLogiOrderList(MyMask.getMaskId(), nextPage+"", fragment.statusType+"");
            }
        }
    }

    /**
     * Picks the footer style before any more loading happens. With an empty list, a network error
     * gives 5 and the end gives 4; with items, a network error gives 3 and the end gives 1. The
     * error is checked before the end. Otherwise style 2 is set and the next page is requested.
     * isNetError is cleared only by a successful list, so after an error this path does not load
     * more until a refresh succeeds.
     */
    public void onFooter(){
        if(dataList.size() == 0){
            if( isNetError ){
                fragment.setFooterStyle(5);
                return;
            }
            if( isEnd ){
                fragment.setFooterStyle(4);
                return;
            }
        }else {
            if( isNetError ){
                fragment.setFooterStyle(3);
                return;
            }
            if( isEnd ){
                fragment.setFooterStyle(1);
                return;
            }
        }
        fragment.setFooterStyle(2);
        loadMore();
    }

    /**
     * Built once and shared by every item view; each callback stores the clicked helper before
     * opening a view, which is what lets handleOrderInfo find that row later.
     */
    public LogiOrderSimpleItemViewTool.LogiOrderSimpleItemViewListener getItemViewEventListener() {
        if( itemViewEventListener == null ){
            itemViewEventListener = new LogiOrderSimpleItemViewTool.LogiOrderSimpleItemViewListener() {
                @Override
                public void onClickOrderSimpleItemView(LogiOrderSimpleItemViewTool.LogiOrderSimpleItemViewHelper helper) {
                    optingItemHelper = helper;
                    fragment.toOrderDetailView(helper.getItemInfo(), "");
                }

                @Override
                public void onClickOrderSimpleItemView_pay(LogiOrderSimpleItemViewTool.LogiOrderSimpleItemViewHelper helper) {
                    optingItemHelper = helper;
                    fragment.toOrderDetailView(helper.getItemInfo(), "pay");
                }

                @Override
                public void onClickOrderSimpleItemView_cancel(LogiOrderSimpleItemViewTool.LogiOrderSimpleItemViewHelper helper) {
                    optingItemHelper = helper;
                    fragment.toOrderDetailView(helper.getItemInfo(), "cancel");
                }

                @Override
                public void onClickOrderSimpleItemView_record(LogiOrderSimpleItemViewTool.LogiOrderSimpleItemViewHelper helper) {
                    optingItemHelper = helper;
                    fragment.toRecordDetailView(helper.getItemInfo());
                }

                @Override
                public void onClickOrderSimpleItemView_refund(LogiOrderSimpleItemViewTool.LogiOrderSimpleItemViewHelper helper) {
                    optingItemHelper = helper;
                    fragment.toOrderDetailView(helper.getItemInfo(), "refund");
                }
            };
        }
        return itemViewEventListener;
    }

    private void handleRetList(ArrayList dataList){
        isNetError = false;
        // A page shorter than 10 items is taken as the last one; for example 7 returned items set
        // isEnd, while exactly 10 leave more to load.
        isEnd = dataList.size() < 10;

        // A reload replaces the list and restarts paging at 1, and a load more appends and
        // advances the page by one.
        if( loadingType == 1){
            this.dataList.clear();
            page = 1;
        }else {
            page++;
        }
        Map item;
        for(int i = 0; i < dataList.size(); i++){
            item = (Map)dataList.get(i);
            item.put("statusType", fragment.statusType);
            this.dataList.add(item);
        }

        // Reset before the banner and the views are updated, so the next refresh or loadMore can
        // start.
        loadingType = 0;

        // The banner is rebuilt only when the first page has just been loaded.
        if(page == 1){
            setupBannerInfo();
        }
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.reloadRecyclerView(this.dataList);
    }

    private void setupBannerInfo(){
        // Only status type 0 shows a banner, and it is read from the square list response; every
        // other case clears the header.
        if(fragment.statusType != 0){
            fragment.recyclerAdapter.setHeaderView(null);
            return;
        }

        Map activity = ObjectUtil.getMap(model.getLogiOrderList_data(), "activity");
        ArrayList list = ObjectUtil.getArrayList(activity, "info");
        if(list.size() == 0){
            fragment.recyclerAdapter.setHeaderView(null);
            return;
        }

        Map info = ObjectUtil.getMap(list.get(0));
        if(info.size() == 0){
            fragment.recyclerAdapter.setHeaderView(null);
            return;
        }

        // An existing header view is reused, so the click listener is attached only when the view
        // is first inflated; bannerInfo is replaced below so that the reused listener acts on the
        // newest banner.
        View bannerView = fragment.recyclerAdapter.getHeaderView();
        if( bannerView == null ){
            bannerView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.logi_banner_view, null);
            bannerView.setOnClickListener(this::onClickBannerView);
        }
        ImageView imgView = (ImageView) bannerView.findViewById(R.id.cv_banner).findViewById(R.id.img_view);
        ImageUtil.loadImage(imgView, R.mipmap.default_moment_large, ObjectUtil.getString(info, "app_imgUrl"));
        bannerInfo = info;
        fragment.recyclerAdapter.setHeaderView(bannerView);
    }

    /**
     * Type 1 opens the in-app banner detail and type 2 opens the "herf" address in a web page; any
     * other type does nothing.
     */
    public void onClickBannerView(View view) {
        int type = ObjectUtil.getInt(bannerInfo, "type");
        if(type == 1){
            fragment.toBannerDetailView(bannerInfo);
        }else if(type == 2){
            fragment.toInWebActivity( ObjectUtil.getString(bannerInfo, "herf"), "活动详情" );
        }
    }

    /**
     * Runs only for the square list. It first copies each sub-map and list of the response's
     * "parameter" map into UserInfo, and then hands the list handling to the fragment's UI runner.
     */
    public void getLogiOrderListSuccess(){
        //更新参数
        Map parameter = ObjectUtil.getMap(model.getLogiOrderList_data(), "parameter");
        UserInfo.setCountryInfoList(ObjectUtil.getArrayList(parameter,"country_code") );
        UserInfo.setLogiMeansInfo(ObjectUtil.getMap(parameter,"means") );
        UserInfo.setLogiDestinationInfo(ObjectUtil.getMap(parameter,"destination") );
        UserInfo.setLogiAdditionalInfo(ObjectUtil.getMap(parameter,"additional") );
        UserInfo.setLogiChannelInfo(ObjectUtil.getMap(parameter,"channel") );
        UserInfo.setLogiDescriptionList(ObjectUtil.getArrayList(parameter,"description") );
        UserInfo.setLogiDistributionInfo(ObjectUtil.getMap(parameter,"distribution") );
        UserInfo.setLogiCargoBrandTypeInfo(ObjectUtil.getMap(parameter,"brandType") );
        UserInfo.setLogiDepartureList(ObjectUtil.getArrayList(parameter,"departure") );

        //更新时效选项
        UserInfo.setLogiTimeliness(ObjectUtil.getString(parameter, "target_timeliness"));
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleRetList(ObjectUtil.getArrayList(model.getLogiOrderList_data(),"list"));
            }
        });
    }
    public void getLogiOrderListError(){
        // The flag and loadingType are set here, before onFooter runs in the posted task, so
        // onFooter picks an error footer style and does not request another page.
        isNetError = true;
        loadingType = 0;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFooter();
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(model.getLogiOrderList_msg());
            }
        });
    }
    public void getLogiOrderListFailure(){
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

    /**
     * Unlike the square list, this success updates none of the UserInfo parameters.
     */
    public void getMyLogiOrderListSuccess(){
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleRetList(ObjectUtil.getArrayList(model.getMyLogiOrderList_data(),"list"));
            }
        });
    }
    public void getMyLogiOrderListError(){
        isNetError = true;
        loadingType = 0;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFooter();
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(model.getMyLogiOrderList_msg());
            }
        });
    }
    public void getMyLogiOrderListFailure(){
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
}
