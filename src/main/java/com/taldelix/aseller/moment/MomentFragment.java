/*
 * Shows a feed of moments in a RecyclerView whose header is a PersonPageTopView, with
 * swipe-to-refresh, a footer callback and a pair of cards that show either the post button or the
 * posting indicator. onCreateView builds the top view first, then the presenter, then the list
 * that uses both, and calls presenter.completeCreate last. The presenter drives data loading and
 * calls back into the public methods here to reload rows, set the footer style, update the unread
 * badge and open other activities. EventBus posting events, received while the view exists, switch
 * the post cards, show errors and trigger refreshes.
 */
package com.taldelix.aseller.moment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseFragment;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;
import com.taldelix.aseller.moment.PersonPage.PersonPageActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MomentFragment extends BaseFragment {

    private MomentPresenter presenter;
    public SwipeRefreshLayout swipeRefreshLayout;
    private MyRecyclerViewAdapter recyclerAdapter;

    private RecyclerView recyclerView;
    public PersonPageTopView topView;

    private CardView cvPost;
    private CardView cvPosting;

    private ViewGroup vgNavBar;
    private ViewGroup vgTopTag;

    // 为了中间导航栏 双击 执行刷新操作
    long mLastTime = 0;
    /**
     * mCurTime is the time of the latest nav bar tap and mLastTime the one before it; both start
     * at 0, so the first tap's gap is huge and counts as a single tap.
     */
    long mCurTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.moment_fragment, container, false);
        vgNavBar = view.findViewById(R.id.vg_nav_bar);
        vgTopTag = view.findViewById(R.id.vg_top_tag);

        vgNavBar.setOnClickListener((v)->{
            onClickNavBar(v);
        });
        cvPost = view.findViewById(R.id.cv_post);
        cvPosting = view.findViewById(R.id.cv_posting);
        cvPost.setOnClickListener(this::onClick);

        // Must run before the adapter is built, because setHeaderView below uses topView and would
        // otherwise receive null.
        setupTopView();

        // Created before the refresh listener and adapter because both take method references and
        // listeners from the presenter.
        presenter = new MomentPresenter(this);

        {
            swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
            swipeRefreshLayout.setOnRefreshListener(presenter::refresh);
        }
        {
            recyclerView = view.findViewById(R.id.recycler_view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);

            // Item view events are routed to the presenter through the listener passed here.
            MomentItemTool momentItemTool = new MomentItemTool(presenter.getItemViewEventListener());
            recyclerAdapter = new MyRecyclerViewAdapter(momentItemTool);
            recyclerAdapter.setHeaderView(topView);
            recyclerView.setAdapter(recyclerAdapter);
            recyclerAdapter.setOnFooterLister(presenter::onFooter);

            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    LinearLayoutManager lm = (LinearLayoutManager)recyclerView.getLayoutManager();
                    // Position 0 is the header top view; once it scrolls out, the nav bar turns
                    // opaque gray and the top tag appears, and scrolling back restores the
                    // transparent bar and hides the tag.
                    if (lm.findFirstVisibleItemPosition() != 0){
                        vgNavBar.setBackgroundColor(getResources().getColor(R.color.gray95, null));
                        vgTopTag.setVisibility(View.VISIBLE);
                    }else{
                        vgNavBar.setBackgroundColor(getResources().getColor(R.color.alpha, null));
                        vgTopTag.setVisibility(View.GONE);
                    }
                }
            });
        }

        // Called only after the refresh layout and adapter exist, so the presenter can use them.
        presenter.completeCreate();

        // Paired with the unregister in onDestroyView so events arrive only while this view
        // exists.
        EventBus.getDefault().register(this);
        return view;
    }

    private void setupTopView(){
        topView = new PersonPageTopView(getContext());
        topView.setOnClickTopViewListener(new PersonPageTopView.OnClickTopViewListener() {
            @Override
            public void onClickNickname() {
                toPersonDetailView(null);
            }

            @Override
            public void onClickAvatar() {
                toPersonDetailView(null);
            }

            @Override
            public void onClickUnread() {
                Intent intent = new Intent(getActivity(), MyMomentMsgActivity.class);
                startActivity(intent);

                // Clears the badge locally as soon as the message screen is opened.
                topView.setUnreadCount(0);
            }
        });
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister (this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onMessageEvent (MessageEvent event) {
        // Start hides the post card and shows the posting card; error codes restore the post card
        // and show the event's text, fail codes restore it and show the network error string.
        // Codes not listed are ignored.
        if (event.getMsgCode().equals("PostMoment_Start")) {
            setPostStatus(false);
        }else if (event.getMsgCode().equals("PostMoment_UploadError")) {
            setPostStatus(true);
            showMessage(event.getMsgText());
        }else if (event.getMsgCode().equals("PostMoment_UploadFail")) {
            setPostStatus(true);
            showMessage(getResources().getString(R.string.NetworkError));
        }else if (event.getMsgCode().equals("PostMoment_Error")) {
            setPostStatus(true);
            showMessage(event.getMsgText());
        }else if (event.getMsgCode().equals("PostMoment_Fail")) {
            setPostStatus(true);
            showMessage(getResources().getString(R.string.NetworkError));
        }else if (event.getMsgCode().equals("PostMoment_Success")) {
            setPostStatus(true);
            // Reloads the feed so the new moment appears.
            presenter.refresh();
        }else if (event.getMsgCode().equals("ModifyMoment")) {
            presenter.handleModifyMoment(event);
        }else if (event.getMsgCode().equals("UpdatedMask")) {
            presenter.reloadMyMask();
        }
    }

    public void startRefresh(){
        scrollToTop();
        // setRefreshing(true) only shows the spinner and does not fire the OnRefreshListener, so
        // refresh is called explicitly.
        swipeRefreshLayout.setRefreshing(true);
        presenter.refresh();
    }

    private void smoothScrollToTop(){
        // Needed because scrollToTop calls this from a background thread, and views may only be
        // touched on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(0);
            }
        });
    }

    private void scrollToTop(){
        LinearLayoutManager lm = (LinearLayoutManager)recyclerView.getLayoutManager();
        // When far down, the list first jumps to position 3 and then animates only the last few
        // rows; for example, from item 40 it jumps to 3 and smooth-scrolls 3 rows instead of 40.
        if (lm.findFirstVisibleItemPosition() >= 3){
            recyclerView.scrollToPosition(3);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try{
                        smoothScrollToTop();
                    }catch (Exception e){
                        smoothScrollToTop();
                    }
                }
            }).start();
        }else{
            recyclerView.smoothScrollToPosition(0);
        }
    }

    private void onClickNavBar(View view){
        // Example: taps at 1000 ms and 1200 ms give a 200 ms gap and refresh; a later tap at 2000
        // ms gives 800 ms and only scrolls to the top.
        mLastTime = mCurTime;
        mCurTime = System.currentTimeMillis();
        if(mCurTime - mLastTime < 300) // 双击刷新，单击返回顶部
        {
            // The spinner is shown by hand because a tap does not trigger the pull-to-refresh
            // listener.
            swipeRefreshLayout.setRefreshing(true);
            presenter.refresh();
        }else {
            scrollToTop();
        }
    }

    /**
     * Exactly one of the two cards is visible: true shows the post button, false shows the posting
     * indicator.
     */
    private void setPostStatus(boolean isShowPost){
        if(isShowPost){
            cvPost.setVisibility(View.VISIBLE);
            cvPosting.setVisibility(View.GONE);
        }else{
            cvPost.setVisibility(View.GONE);
            cvPosting.setVisibility(View.VISIBLE);
        }
    }

    public void onClick(View view){
        if(view == cvPost){
            // The event carries empty text and a null payload; only the code identifies the
            // request.
            EventBus.getDefault().post(new MessageEvent("PostMoment_Show", "", null));
        }
    }

    /**
     * Replaces the whole data source and redraws every row rather than notifying individual
     * changes.
     */
    public void reloadRecyclerView(ArrayList dataSource){
        recyclerAdapter.setDataSource(dataSource);
        recyclerAdapter.notifyDataSetChanged();
    }

    public void setFooterStyle(int style){
        recyclerAdapter.getFooterHolder().setStyle(style);
    }

    public void setUnreadCount(int count){
        if(topView != null){
            topView.setUnreadCount(count);
        }
    }

    public void toDetailView(Map momentInfo){
        // The moment is nested under "momentInfo" and sent to the detail screen as a single Gson
        // JSON string in the "initInfo" extra.
        Map result = new HashMap();
        result.put("momentInfo", momentInfo);

        Intent intent = new Intent(getActivity(), MomentDetailActivity.class);
        intent.putExtra("initInfo", new Gson().toJson(result));
        startActivity(intent);
    }

    public void toPhotoPagerActivity(ArrayList imgLinkList, int position, View toTransitionView){
        Map data = new HashMap();
        data.put("imgLinkList", imgLinkList);
        // The position is stored as a string, for example 2 becomes "2", so the map holds it in
        // text form in the JSON.
        data.put("position", "" + position);

        Intent intent = new Intent(getActivity(), PhotoPagerActivity.class);
        intent.putExtra("initInfo", new Gson().toJson(data));

        // A shared-element transition is used only when the view has a non-empty transition name;
        // otherwise the activity starts without one.
        if (toTransitionView != null && toTransitionView.getTransitionName() != null && toTransitionView.getTransitionName().length() != 0) {
            ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(getActivity(), toTransitionView, toTransitionView.getTransitionName());
            startActivity(intent, activityOptions.toBundle());
        } else {
            startActivity(intent);
        }
    }

    public void toPersonDetailView(Map maskInfo){
        Intent intent = new Intent(getContext(), PersonPageActivity.class);
        // A null or empty map opens the person page with no extras, which is what the top view's
        // nickname and avatar clicks do; otherwise the map is copied into a HashMap so it can be
        // stored as a Serializable.
        if(maskInfo != null && maskInfo.size() != 0){
            Bundle bundle=new Bundle();
            bundle.putSerializable("maskInfo", new HashMap(maskInfo));
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
