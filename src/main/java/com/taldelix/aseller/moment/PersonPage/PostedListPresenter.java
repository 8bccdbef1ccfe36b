/*
 * Drives the paged, pull-to-refresh list of one mask's posts. A swipe or the adapter's footer
 * calls refresh or loadMore, which ask PostedListModel for page 1 or for the next page. The model
 * calls back into the getMaskPostList methods, which move to the UI thread and either merge the
 * page into dataList or mark a network error. loadingType acts as a single-request gate: a request
 * starts only while it is 0, and every callback path sets it back to 0. Each page also gets date
 * headers, where the first post of each new day carries a tagText entry.
 */
package com.taldelix.aseller.moment.PersonPage;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.moment.PersonalMomentItemTool;

import java.util.ArrayList;
import java.util.Map;

public class PostedListPresenter {
    private PostedListModel model;
    private PersonPageActivity activity;
    // 0 idle, 1 refreshing, 2 loading more
    private int loadingType=0;
    /**
     * Set when the last page held fewer than 10 items; while true the footer stops asking for
     * more.
     */
    private boolean isEnd=false;
    private boolean isNetError=false;
    private ArrayList dataList=new ArrayList();
    /**
     * Number of the last page merged. It is 0 before any load, so the first footer load asks for
     * page 1.
     */
    private int page=0;
    /**
     * Dates that already have a header somewhere in dataList; cleared only on refresh.
     */
    private ArrayList<String> tagList=new ArrayList<>();
    private Map maskInfo;
    public SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rv;
    private MyRecyclerViewAdapter adapter;
    public PostedListPresenter(Map maskInfo,View view, PersonPageActivity activity){
        this.activity=activity;
        this.maskInfo=maskInfo;
        this.model=new PostedListModel(this);
        //swipeRefreshLayout
        swipeRefreshLayout=(SwipeRefreshLayout)view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
        //recyclerView
        adapter=new MyRecyclerViewAdapter(new PersonalMomentItemTool(getItemViewEventListener()));
        adapter.setOnFooterLister(this::onFooter);
        rv=(RecyclerView)view.findViewById(R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL,false));
        rv.setAdapter(adapter);
    }
    private PersonalMomentItemTool.OnClickItemViewListener itemViewEventListener;
    public PersonalMomentItemTool.OnClickItemViewListener getItemViewEventListener(){
        if (itemViewEventListener==null){
            itemViewEventListener=new PersonalMomentItemTool.OnClickItemViewListener() {
                @Override
                public void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> data) {
                    activity.toDetailView(data);
                }
            };
        }
        return itemViewEventListener;
    }
    private void refresh(){
        // Ignored while any request is in flight, so it never overlaps a load more.
        if(loadingType==0){
            loadingType=1;
            model.doGetMaskPostList(ObjectUtil.getString(maskInfo,"mask_id"),"1");
        }
    }
    public void loadMore(){
        if(loadingType==0){
            loadingType=2;
            model.doGetMaskPostList(ObjectUtil.getString(maskInfo,"mask_id"),""+(page+1));
        }
    }
    /**
     * Runs when the footer is bound and again after errors. Both branches choose the footer style
     * from isNetError and isEnd, with separate styles for an empty list, and only the no-error,
     * not-ended case starts loadMore.
     */
    public void onFooter(){
        if(dataList.size()==0){
            if(isNetError){
                adapter.getFooterHolder().setStyle(5);
            }else if(isEnd){
                adapter.getFooterHolder().setStyle(4);
            }else{
                adapter.getFooterHolder().setStyle(2);
                loadMore();
            }
        }else{
            if(isNetError){
                adapter.getFooterHolder().setStyle(3);
            }else if(isEnd){
                adapter.getFooterHolder().setStyle(1);
            }else{
                adapter.getFooterHolder().setStyle(2);
                loadMore();
            }
        }
    }
    private void handleRetList(ArrayList retList){
        isNetError=false;
        // Page size is 10. A page of 7 items marks the end; a page of exactly 10 lets the footer
        // ask again, even if that next page comes back empty.
        isEnd=(retList.size()<10);
        if(loadingType==1){//refresh
            dataList.clear();
            tagList.clear();
            page=1;
        }else{
            page++;
        }
        // Runs before addAll so the new items get tagText first. tagList carries over between
        // pages, so a day that continues onto the next page gets no second header.
        setupDataList(retList);
        dataList.addAll(retList);
        loadingType=0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
                adapter.setDataSource(dataList);
                adapter.notifyDataSetChanged();
            }
        });
    }
    private void setupDataList(ArrayList<Map> retList){
        for(Map item:retList){
            // Keeps the first ten characters of create_time as the day key, so every item needs a
            // create_time of at least ten characters or substring throws.
            String createDate=ObjectUtil.getString(item,"create_time").substring(0,10);
            if(!tagList.contains(createDate)){
                item.put("tagText",createDate);
                tagList.add(createDate);
            }
        }
    }

    public void getMaskPostListSuccess() {
        // Read on the callback thread, straight from the map the model stored just before calling
        // this.
        ArrayList retList=ObjectUtil.getArrayList(model.getMaskPostList_data(),"list");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleRetList(retList);
            }
        });
    }
    public void getMaskPostListError() {
        // Set before posting so that onFooter, run below, shows an error style instead of starting
        // another load.
        isNetError=true;
        loadingType=0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFooter();
                swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(model.getMaskPostList_msg());
            }
        });
    }
    public void getMaskPostListFailure() {
        isNetError=true;
        loadingType=0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFooter();
                swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
