/*
 * Shows a list of moments that can be refreshed by swiping, and hands loading, paging and item
 * clicks to a MomentListPresenter, which calls back into the public reload and set methods to
 * update the screen. When typeTag is empty, the list gets a top header with profile info, an
 * advert and a notice banner that rotates every five seconds, and it reports the first visible
 * position to a ListScrollListener. Otherwise only a header spacer is shown. The to... methods
 * open other activities and pass data as plain extras, Gson JSON strings or serializable bundles.
 */
package com.taldelix.aseller.moment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseFragment;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;
import com.taldelix.aseller.moment.PersonPage.PersonPageActivity;
import com.taldelix.aseller.other.TranslaterActivity;
import com.taldelix.aseller.search.SearchMomentsActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MomentListFragment extends BaseFragment {
    // 所有数据源 刷新标记
    public int refreshFlag = 0;
    // 汇总 数据源 详情标记
    public String typeTag = "";

    public SwipeRefreshLayout swipeRefreshLayout;
    private MomentListPresenter presenter;

    private RecyclerView recyclerView;
    private MyRecyclerViewAdapter recyclerAdapter;
    /**
     * Created lazily by getTopView, and only for the empty typeTag. It stays null otherwise, which
     * is why every header update checks it first.
     */
    private PersonPageTopView topView;
    public MomentsFragment parentFragment;

    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Index of the next notice the timer will show. It is not reset when a new list arrives, and
     * it wraps to 0 once it passes the end.
     */
    private int noticePosition = 0;
    private ArrayList noticeList;

    private ListScrollListener listScrollListener;

    public interface ListScrollListener {
        void onFirstVisibleItemPosition(int firstVisibleItemPosition);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.moment_list_fragment, container, false);

        presenter = new MomentListPresenter(this);

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // A swipe-down gesture asks the presenter to reload from the start.
        swipeRefreshLayout.setOnRefreshListener(presenter::refresh);

        //initRecyclerView
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // Item clicks inside each row go through the presenter's event listener, not through this
        // fragment directly.
        recyclerAdapter = new MyRecyclerViewAdapter(new MomentItemV2Tool(presenter.getItemViewEventListener()));

        if (typeTag.length() == 0) {
            recyclerAdapter.setHeaderView(getTopView());
            // 首页 自己收集滚动位置
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if(listScrollListener!=null){
                        // Fires on every scroll change, so the listener may get the same position
                        // many times in a row.
                        listScrollListener.onFirstVisibleItemPosition(layoutManager.findFirstVisibleItemPosition());
                    }
                }
            });
            // Fills the header with the current mask info as soon as it exists.
            reloadTopMaskViewInfo();
        } else {
            View headerView = view.findViewById(R.id.header_space);
            headerView.setVisibility(View.VISIBLE);
        }

        // The adapter calls the presenter when its footer is reached.
        recyclerAdapter.setOnFooterLister(presenter::onFooter);

        recyclerView.setAdapter(recyclerAdapter);


        // Runs after the adapter is attached, so callbacks such as reloadRecyclerView already have
        // an adapter to work on.
        presenter.completeCreate();
        return view;
    }

    private PersonPageTopView getTopView() {
        if (topView == null) {
            topView = new PersonPageTopView(getContext());
            // The follow counts are hidden in this header.
            topView.getFollowNumsView().setVisibility(View.GONE);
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
                    // Clears the badge locally after the messages screen is opened, without
                    // waiting for a reload.
                    topView.setUnreadCount(0);
                }

                @Override
                public void onClickTopAdv(String link) {
                    toAdvLink(link);
                }

                @Override
                public void onClickNotice(Map map) {
                    toNoticeListView();
                }

                @Override
                public void onClickStatus() {
                    Intent intent = new Intent(getActivity(), CommunityProfileActivity.class);
                    startActivity(intent);
                }
            });
        }
        return topView;
    }

    public void reloadTopMaskViewInfo() {
        if (topView != null) {
            topView.setMaskInfo(MyMask.getInfo());
            topView.setTagsVisibility(false);
        }
    }

    public void reloadTopMaskViewAD(final String advLink, final String imgLink) {
        if (topView != null) {
            // Posts the update to the UI thread, so callers on other threads can use this method.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    topView.setupAdvInfo(advLink, imgLink);
                }
            });
        }
    }

    public void reloadTopMaskNotices(ArrayList sourceList) {
        if (topView != null) {
            // Only the list reference is swapped. If the timer is already running, it picks up the
            // new list on its next tick.
            noticeList = sourceList;
            runNoticeTimer();
        }
    }

    public void runNoticeTimer() {
        // A null handler means no loop is running. This guard stops repeated calls from starting a
        // second loop.
        if (mHandler == null) {
            mHandler = new Handler();

            if (mRunnable == null) {
                // The runnable is built once and reused. It reads the mHandler field each time, so
                // after a restart it posts to the new handler.
                mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (noticeList == null || noticeList.size() == 0) {
                                    // An empty or missing list clears the banner.
                                    topView.setupNoticeInfo(null);
                                } else {
                                    // With 3 notices, the banner shows indexes 0, 1 and 2, and
                                    // then index 3 resets to 0. The same check also covers a new
                                    // list that is shorter than the old one.
                                    if (noticePosition >= noticeList.size()) {
                                        noticePosition = 0;
                                    }
                                    topView.setupNoticeInfo((Map) noticeList.get(noticePosition));
                                    noticePosition++;
                                }
                            }
                        });
                        // Reschedules itself every 5000 ms, so the loop only ends through
                        // removeCallbacks.
                        mHandler.postDelayed(this, 5000);
                    }
                };
            }
            // The first notice appears right away, with no delay.
            mHandler.postDelayed(mRunnable, 0);
        }
    }

    @Override
    public void onDestroyView() {
        if (mHandler != null) {
            // Stops the loop. Nulling the handler lets runNoticeTimer start a fresh loop when the
            // view is created again.
            mHandler.removeCallbacks(mRunnable);
            mHandler = null;
        }
        super.onDestroyView();
    }

    public void setListScrollListener(ListScrollListener listener){
        this.listScrollListener = listener;
    }

    // 滚动到顶部并刷新
    public void startRefresh() {
        // Moves the list to the top and shows the spinner before the presenter reloads.
        scrollToTop();
        swipeRefreshLayout.setRefreshing(true);
        presenter.refresh();
    }

    private void smoothScrollToTop() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(0);
            }
        });
    }

    private void scrollToTop() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        // For a long jump, the list first snaps to position 2 and then animates only the short
        // distance left. For example, from item 40 it jumps to 2 and then scrolls smoothly to 0.
        if (firstVisibleItem >= 2) {
            recyclerView.scrollToPosition(2);
            // The smooth scroll is handed off through another thread and runOnUiThread, so it runs
            // after the jump instead of in the same pass.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        smoothScrollToTop();
                    } catch (Exception e) {
                        smoothScrollToTop();
                    }
                }
            }).start();
        } else {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    // 刷新完成 更新UI - list
    public void reloadRecyclerView(ArrayList dataSource) {
        // Replaces the whole data set and redraws every row, with no item-level animations.
        recyclerAdapter.setDataSource(dataSource);
        recyclerAdapter.notifyDataSetChanged();

    }

    // 修改状态 更新UI - footer
    public void setFooterStyle(int styleWithStatus) {
        // The style code is passed straight to the adapter's footer holder.
        recyclerAdapter.getFooterHolder().setStyle(styleWithStatus);
    }

    // 修改未读数量 - header
    public void setUnreadCount(int count) {
        if (topView != null) {
            topView.setUnreadCount(count);
        }
    }

    // -> 点击事件

    // 修改某条动态
    public void modifyMoment(String typeTag, Object obj) {
        presenter.handleModifyMoment(typeTag, obj);
    }

    // 点击单条 查看详情 - decide
    public void toDetailView(Map momentInfo, boolean isAutoOpen) {
        // Opens nothing unless the presenter's mask check passes. toPersonDetailView uses the same
        // gate.
        if (presenter.checkMaskStatus()) {
            Map initInfo = new HashMap();
            initInfo.put("momentInfo", momentInfo);
            // isAutoOpen true is sent as "0" and false as "1".
            initInfo.put("viewComments", isAutoOpen ? "0" : "1");

            Intent intent = new Intent(getActivity(), MomentDetailV2Activity.class);
            // Both values travel as one JSON string under the key "initInfo".
            intent.putExtra("initInfo", new Gson().toJson(initInfo));
            startActivity(intent);
        }
    }

    // 打开视频
    public void toPlayAvActivity(String link) {
        Intent intent = new Intent(getActivity(), PlayAvActivity.class);
        intent.putExtra("link", link);
        startActivity(intent);
    }

    // 查看图片
    public void toPhotoPagerActivity(ArrayList linkList, int showIndex, View view) {
        Map map = new HashMap();
        map.put("imgLinkList", linkList);
        // The index is sent as a string, so 2 becomes "2".
        map.put("position", showIndex + "");

        Intent intent = new Intent(getActivity(), PhotoPagerActivity.class);
        intent.putExtra("initInfo", new Gson().toJson(map));

        // A shared-element transition is used only when the tapped view has a non-empty transition
        // name. Otherwise the activity opens normally.
        if (view != null && view.getTransitionName() != null && view.getTransitionName().length() != 0) {
            Bundle options = ActivityOptions
                    .makeSceneTransitionAnimation(getActivity(), view, view.getTransitionName())
                    .toBundle();
            startActivity(intent, options);
        } else {
            startActivity(intent);
        }
    }

    // 点击头像 查看Person页
    public void toPersonDetailView(Map maskInfo) {
        if (presenter.checkMaskStatus()) {
            Intent intent = new Intent(getContext(), PersonPageActivity.class);
            // A null or empty map opens the page with no extras. Otherwise the map is copied into
            // a HashMap so it can go into the Bundle as Serializable.
            if (maskInfo != null && maskInfo.size() != 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("maskInfo", new HashMap(maskInfo));
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    public void toAdvLink(String link) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        if (!link.contains("https://") && !link.contains("http://")) {
            link = "https://" + link;
        }
        Uri uri = Uri.parse(link);
        intent.setData(uri);
        startActivity(intent);
    }

    public void toTranslaterView(String fromText) {
        Intent intent = new Intent(getContext(), TranslaterActivity.class);
        intent.putExtra("fromText", fromText);
        startActivity(intent);
    }

    public void toReportView(Map maskInfo, String momentId) {
        Intent intent = new Intent(getContext(), ReportActivity.class);
        Bundle bundle = new Bundle();
        // Unlike toPersonDetailView, this has no null check, so maskInfo must not be null here.
        // Constructing a HashMap from null throws.
        bundle.putSerializable("maskInfo", new HashMap(maskInfo));
        bundle.putString("momentId", momentId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void toNoticeListView() {
        Intent intent = new Intent(getActivity(), NoticeListActivity.class);
        Bundle bundle = new Bundle();
        // Sends the current notice list, which is still null if no notices have been loaded yet.
        bundle.putSerializable("NoticeList", noticeList);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void toSearchActivity(String keywords) {
        Intent intent = new Intent(getActivity(), SearchMomentsActivity.class);
        // The keywords fill the search screen's default query.
        intent.putExtra("defaultSearch",keywords);
        startActivity(intent);
    }

}
