/*
 * Drives one order-list tab. It asks the model for pages, merges them into one list, tracks paging
 * and error state, picks the footer style, and builds the optional header with counts and banners.
 * refresh and loadMore are gated by loadingType so only one request runs at a time. Model
 * callbacks post to the UI thread, where handleRetList or the error handlers reopen that gate.
 * Item clicks record the tapped row so handleOrderInfo can later patch it in place instead of
 * reloading. A successful full-list reply also copies lookup data from its parameter map into
 * UserInfo.
 */
package com.taldelix.aseller.Mall.Logistics;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ImageUtil;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.Map;

public class LogicOrderListPresenter {
    private String TAG = "LogicOrderListPresenter";
    private LogicOrderListFragment fragment;
    private LogicOrderListModel model;

    private LogiOrderSimpleItemViewTool.LogiOrderSimpleItemViewListener itemViewEventListener;

    /**
     * 0 means idle, 1 a refresh in flight, 2 a load-more in flight. handleRetList uses it to
     * choose between replacing the list and appending to it.
     */
    private int loadingType = 0;
    /**
     * Set when a page returns fewer than 10 items. isNetError is set by any error or failure and
     * cleared only by a successful page.
     */
    private boolean isEnd = false;
    private boolean isNetError = false;
    /**
     * Handed to the adapter, so it is changed in place rather than replaced.
     */
    private ArrayList dataList = new ArrayList<>();
    /**
     * Last page loaded, 0 before any page. loadMore requests page + 1.
     */
    private int page = 0;

    //传入，作再加载
    private LogiOrderSimpleItemViewTool.LogiOrderSimpleItemViewHelper optingItemHelper;

    //init
    public LogicOrderListPresenter(LogicOrderListFragment viewFragment){
        this.fragment = viewFragment;
        this.model = new LogicOrderListModel(this);
    }

    //view_act
    public void handleOrderInfo(Map info){
        // Matches by order_id against the last tapped row only. On a match, the new fields are
        // merged into that row's own map and the row reloads, with no request. Any other order, or
        // no tap yet, shows the spinner and triggers a full refresh.
        if(optingItemHelper != null) {
            //逻辑：+曾经点击，+订单号相同
            if( ObjectUtil.getString(optingItemHelper.getItemInfo(),"order_id")
                    .equals( ObjectUtil.getString(info,"order_id") ) ){
                //状态分类
                info.put("statusType",fragment.statusType);
                //UI
                optingItemHelper.getItemInfo().putAll(info);
                optingItemHelper.reLoadData();
                return;
            }
        }
        //非当前点击的订单：重新加载
        fragment.swipeRefreshLayout.setRefreshing(true);
        // If a request is already running, refresh does nothing and the spinner stays on until
        // that request ends.
        refresh();
    }

    //- logic
    public void refresh(){
        // The gate drops calls while any load is running, so a pull during a load-more is ignored,
        // not queued.
        if(loadingType == 0){
            loadingType = 1;
            //我的订单：1000
            if(fragment.statusType == 1000){
                // statusType 1000 uses the my-orders request, which takes no status. Every other
                // value is sent as the status filter.
                model.doGetMyLogiOrderList(MyMask.getMaskId(),"1");
            }else{
                model.doGetLogiOrderList(MyMask.getMaskId(),"1",""+fragment.statusType);
            }
        }
    }

    public void loadMore(){
        if(loadingType == 0){
            loadingType = 2;
            // page only advances when the reply arrives, so a failed load-more asks for the same
            // page next time. For example, at page 2 it requests "3", and page becomes 3 in
            // handleRetList.
            int nextPage = page + 1;
            if(fragment.statusType == 1000){
                model.doGetMyLogiOrderList(MyMask.getMaskId(),""+nextPage);
            }else{
                model.doGetLogiOrderList(MyMask.getMaskId(),""+nextPage,""+fragment.statusType);
            }
        }
    }

    //- callback
    public void onFooter(){
        //空列表：网络错误
        //空列表：完结
        //普通：网络错误
        //普通：完结
        if(dataList.size() == 0){
            // An empty list picks style 5 or 4 and a non-empty one picks 3 or 1, with the error
            // flag winning over the end flag. Only when neither flag is set does it show style 2
            // and fetch the next page. Because isNetError clears only on a successful page, after
            // an error the footer stops loading until a refresh succeeds.
            if(isNetError){
                fragment.setFooterStyle(5); return;
            }else if(isEnd){
                fragment.setFooterStyle(4); return;
            }
        }else{
            if(isNetError){
                fragment.setFooterStyle(3); return;
            }else if(isEnd){
                fragment.setFooterStyle(1); return;
            }
        }
        //load
        fragment.setFooterStyle(2);
        loadMore();
    }


    public LogiOrderSimpleItemViewTool.LogiOrderSimpleItemViewListener getItemViewEventListener(){
        // Created once and shared by every row, so all rows write to the same optingItemHelper
        // field.
        if(itemViewEventListener == null){
            itemViewEventListener = new LogiOrderSimpleItemViewTool.LogiOrderSimpleItemViewListener() {
                @Override
                public void onClickOrderSimpleItemView(LogiOrderSimpleItemViewTool.LogiOrderSimpleItemViewHelper helper) {
                    // Each handler stores the helper before navigating, so a later handleOrderInfo
                    // call can be matched to this row.
                    optingItemHelper = helper;
                    fragment.toOrderDetailView(helper.getItemInfo(),"");
                }

                @Override
                public void onClickOrderSimpleItemView_pay(LogiOrderSimpleItemViewTool.LogiOrderSimpleItemViewHelper helper) {
                    optingItemHelper = helper;
                    fragment.toOrderDetailView(helper.getItemInfo(),"pay");
                }

                @Override
                public void onClickOrderSimpleItemView_cancel(LogiOrderSimpleItemViewTool.LogiOrderSimpleItemViewHelper helper) {
                    optingItemHelper = helper;
                    fragment.toOrderDetailView(helper.getItemInfo(),"cancel");
                }

                @Override
                public void onClickOrderSimpleItemView_record(LogiOrderSimpleItemViewTool.LogiOrderSimpleItemViewHelper helper) {
                    optingItemHelper = helper;
                    fragment.toRecordDetailView(helper.getItemInfo());
                }

                @Override
                public void onClickOrderSimpleItemView_refund(LogiOrderSimpleItemViewTool.LogiOrderSimpleItemViewHelper helper) {
                    optingItemHelper = helper;
                    fragment.toOrderDetailView(helper.getItemInfo(),"refund");
                }
            };
        }
        return itemViewEventListener;
    }

    //logic
    private void handleRetList(ArrayList list){

        // A page arriving turns footer loading back on.
        isNetError = false;
        // Ten items is treated as a full page. For example, 7 items marks the end, while exactly
        // 10 leaves more to load even if the next page turns out empty.
        if(list.size() < 10){
            isEnd = true;
        }else{
            isEnd = false;
        }
        //分页处理
        if(loadingType == 1){
            // A refresh replaces the list and restarts at page 1, while a load-more appends and
            // advances. A load-more from page 0 also ends on page 1.
            dataList.clear();
            page = 1;
        }else{
            page++;
        }
        //状态分类
        Map dataInfo;
        for(Object item:list){
            dataInfo = (Map) item;
            // Each item is stamped with the tab's statusType, so the value travels with the row
            // data.
            dataInfo.put("statusType",fragment.statusType);
            dataList.add(dataInfo);
        }
        //结束
        loadingType = 0;

        //展示:第一页
        if(page == 1){
            // The header is rebuilt only for page 1, so a later load-more leaves it alone.
            setupTopInfo();
        }

        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.reloadRecyclerView(dataList);
    }

    /**
     * Builds or removes the list header. Counts come from data.parameter.orders and banners from
     * data.activity2.info, each under the cn or en key chosen by UserInfo's language. The header
     * is kept only for statusType 0 when at least one of the two is non-empty, and a header view
     * made earlier is reused.
     */
    private void setupTopInfo(){
        //仅 statusType 为 0 时，有信息显示
        if(fragment.statusType == 0){

            //数据信息
            View view = fragment.recyclerAdapter.getHeaderView();
            //1.Counts
            Map  orders = ObjectUtil.getMap(ObjectUtil.getMap(model.getLogiOrderList_data(),"parameter"),"orders");
            orders = ObjectUtil.getMap(orders, UserInfo.isChinese()?"cn":"en");
            //2.Banner
            ArrayList banners = ObjectUtil.getArrayList(ObjectUtil.getMap(ObjectUtil.getMap(model.getLogiOrderList_data(),"activity2"),"info"),UserInfo.isChinese()?"cn":"en");

            //显示
            if(orders.size()>0 || banners.size()>0){
                //初始化
                if(view == null){
                    // Inflated once. Later calls get it back through getHeaderView.
                    view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.logi_banner_view,null);
                    fragment.recyclerAdapter.setHeaderView(view);
                }

                //1.Counts-view
                TextView tv_counts = view.findViewById(R.id.tv_counts);
                if(orders.size()>0){
                    //-数据
                    String num1 = ObjectUtil.getString(orders,"num_1");
                    String num2 = ObjectUtil.getString(orders,"num_2");
                    //-显示
                    String des_raw = fragment.getString(R.string.LogiOrdersCountsFormat);
                    // The format string carries the _1_ and _2_ placeholders, which are replaced
                    // by the two counts.
                    String des= des_raw.replace("_1_", num1);
                    des= des.replace("_2_", num2);

                    SpannableString spannableString = new SpannableString(des);
                    //--#1
                    final int i1 = des.indexOf(num1);
                    final int c1 = num1.length();
                    spannableString.setSpan(new ForegroundColorSpan(fragment.getContext().getColor(R.color.orange)), i1, i1 + c1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //--#2
                    final int i2 = des.lastIndexOf(num2);
                    final int c2 = num2.length();
                    spannableString.setSpan(new ForegroundColorSpan(fragment.getContext().getColor(R.color.orange)), i2, i2 + c2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    tv_counts.setText(spannableString);
                    tv_counts.setVisibility(View.VISIBLE);
                }else{
                    tv_counts.setVisibility(View.GONE);
                }

                //2.Banner-view
                XBanner xBanner = view.findViewById(R.id.cv_banner).findViewById(R.id.x_banner);
                if(banners.size()!=0){
                    //-实体化
                    ArrayList<LogicBannerInfo> bannerInfoList = new ArrayList<>();
                    for(Object item:banners){
                        // Each raw map is wrapped so XBanner gets typed items. The load and click
                        // callbacks unwrap it again.
                        LogicBannerInfo bannerInfo = new LogicBannerInfo(ObjectUtil.getMap(item));
                        bannerInfoList.add(bannerInfo);
                    }
                    //-配置与显示
                    xBanner.setBannerPlaceholderImg(R.mipmap.default_moment_large, ImageView.ScaleType.CENTER_CROP);
                    xBanner.setBannerData(bannerInfoList);
                    xBanner.loadImage(new XBanner.XBannerAdapter() {
                        @Override
                        public void loadBanner(XBanner banner, Object model, View view, int position) {
                            Map info   = ((LogicBannerInfo)model).getBannerInfo();
                            ImageUtil.loadImage((ImageView)view, R.mipmap.default_moment_large, ObjectUtil.getString(info,"app_imgUrl"));
                        }
                    });
                    xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                        @Override
                        public void onItemClick(XBanner banner, Object model, View view, int position) {
                            Map info   = ((LogicBannerInfo)model).getBannerInfo();
                            // Type 1 opens the in-app banner screen and type 2 opens the herf link
                            // in the web view. Any other type does nothing on tap.
                            int showType = ObjectUtil.getInt(info,"type");
                            //1.APP
                            if(showType == 1){
                                fragment.toBannerDetailView(info);
                            }//2.Web-Page;
                            else if(showType == 2){
                                fragment.toInWebActivity(ObjectUtil.getString(info,"herf"), fragment.getString(R.string.ActivityDetail));
                            }
                        }
                    });
                    xBanner.setVisibility(View.VISIBLE);
                }else{
                    xBanner.setVisibility(View.GONE);
                }

            }else{
                // The header is removed when both counts and banners are empty.
                fragment.recyclerAdapter.setHeaderView(null);
            }
        }else{
            fragment.recyclerAdapter.setHeaderView(null);
        }
    }

    //callback
    public void getLogiOrderListSuccess() {
        //缓存。通用。
        Map parameter = ObjectUtil.getMap(model.getLogiOrderList_data(),"parameter");
        UserInfo.setCountryInfoList( ObjectUtil.getArrayList(parameter,"country_code") );
        UserInfo.setLogiMeansList(  ObjectUtil.getArrayList(parameter,"means2") );
        UserInfo.setLogiDestinationInfo( ObjectUtil.getMap(parameter,"destination2") );
        UserInfo.setLogiAdditionalList(  ObjectUtil.getArrayList(parameter,"additional2") );
        UserInfo.setLogiChannelList(  ObjectUtil.getArrayList(parameter,"channel_all") );
        UserInfo.setLogiDescriptionList(  ObjectUtil.getArrayList(parameter,"description") );
        UserInfo.setLogiDescriptionList_enMap(  ObjectUtil.getMap(parameter,"description_en") );
        UserInfo.setLogiDistributionList(  ObjectUtil.getArrayList(parameter,"distribution2") );
        UserInfo.setLogiCargoBrandTypeList(  ObjectUtil.getArrayList(parameter,"brandType2") );
        UserInfo.setLogiDepartureList(  ObjectUtil.getArrayList(parameter,"departure") );
        UserInfo.setLogiDepartureList_enMap( ObjectUtil.getMap(parameter,"departure_en")  );
        UserInfo.setLogiTimeliness(  ObjectUtil.getString(parameter,"target_timeliness") );
        UserInfo.setLogiCouponVisible(ObjectUtil.getInt(parameter,"is_coupon"));
        UserInfo.setLogiCityReminder(ObjectUtil.getMap(parameter,"CityReminder"));
        //UI
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The list is read from the stored reply inside the posted Runnable, so
                // handleRetList runs on the UI thread.
                ArrayList list = ObjectUtil.getArrayList(model.getLogiOrderList_data(),"list"); //Map
                handleRetList(list);
            }
        });
    }

    public void getLogiOrderListError() {
        // The flags are set before posting, so onFooter picks an error style and does not start
        // another load.
        isNetError = true;
        loadingType = 0;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFooter();
                fragment.swipeRefreshLayout.setRefreshing(false);
                // Shows the server's msg from the stored error reply.
                fragment.showMessage(model.getLogiOrderList_msg());
            }
        });
    }

    public void getLogiOrderListFailure() {
        isNetError = true;
        loadingType = 0;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFooter();
                fragment.swipeRefreshLayout.setRefreshing(false);
                // A transport failure brings no reply, so a generic network error text is shown.
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void getMyLogiOrderListSuccess(){
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For page 1, setupTopInfo still runs, but it only draws a header for statusType
                // 0.
                ArrayList list = ObjectUtil.getArrayList(model.getMyLogiOrderList_data(),"list"); //Map
                handleRetList(list);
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
    /**
     * Empty, so onCreateView starts no load through it.
     */
    public void completeCreate(){
    }
}
