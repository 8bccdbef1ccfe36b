/*
 * Hosts a five-page tabbed feed of moment lists, reacts to posting, mask and badge events from the
 * event bus, and lets the user search, start a post or switch the area filter. Each page is built
 * on demand by a getter that caches its MomentListFragment in a public field, so event handlers
 * and the presenter can reach the pages directly. A shared refreshFlag counter drives reloads: a
 * successful post or an area change increments it, and refreshCurrentIfNeed reloads only the
 * visible page whose own counter lags behind. The presenter is created after the views are bound
 * because its completeCreate call writes to tvArea.
 */
package com.taldelix.aseller.moment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseFragment;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.search.SearchMomentsActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MomentsFragment extends BaseFragment {
    private final String TAG = "MomentsFragment";

    // UI
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    /**
     * Public so the first page's scroll listener can switch its background between the top-of-list
     * colour and the scrolled drawable.
     */
    public ViewGroup vgNavBar;
    /**
     * Posting indicator; setPostStatus shows either this or ivPost, never both.
     */
    private RoundTextView rtvPosting;
    private ImageView ivPost;
    private ImageView ivSearch;
    /**
     * Public because the presenter anchors the area popup below this view.
     */
    public ViewGroup vgMenu;
    /**
     * Public because the presenter sets its text and hides it when the area is "all".
     */
    public TextView tvArea;

    private MomentsPresenter presenter;
    /**
     * Created in onCreateView with the no-argument constructor, so it runs posted work on the
     * thread that inflates the view, which is the main thread.
     */
    private Handler mHandler;

    // 각 페이지 리스트 fragment
    public MomentListFragment listFragment1;
    public MomentListFragment listFragment2;
    public MomentListFragment listFragment3;
    public MomentListFragment listFragment4;
    public MomentListFragment listFragment5;

    /**
     * Generation counter compared with each list's own refreshFlag: incrementing it marks every
     * page stale, and a page catches up only when it is visible and refreshCurrentIfNeed runs.
     * Example: after two area switches the counter is 2, so a page still at 0 reloads once and
     * stores 2.
     */
    public int refreshFlag = 0;

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.moments_fragment, container, false);

        // UI
        vgNavBar = root.findViewById(R.id.vg_nav_bar);
        rtvPosting = root.findViewById(R.id.rtv_posting);
        ivPost = root.findViewById(R.id.iv_post);
        ivPost.setOnClickListener(this::onClick);
        ivSearch = root.findViewById(R.id.iv_search);
        ivSearch.setOnClickListener(this::onClick);
        vgMenu = root.findViewById(R.id.vg_menu);
        vgMenu.setOnClickListener(this::onClick);
        tvArea = root.findViewById(R.id.tv_area);
        tvArea.setOnClickListener(this::onClick);

        viewPager = root.findViewById(R.id.view_pager);
        // Positions 0 to 4 map to the five cached getters, so the first request for a position
        // builds the fragment and later requests return that same instance.
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return 5;
            }

            @NonNull @Override
            public Fragment createFragment(int position) {
                if (position == 0) {
                    return getListFragment1();
                } else if (position == 1) {
                    return getListFragment2();
                } else if (position == 2) {
                    return getListFragment3();
                } else if (position == 3) {
                    return getListFragment4();
                } else if (position == 4) {
                    return getListFragment5();
                } else {
                    return null;
                }
            }
        });
        // Selecting a tab reloads that page only if an increment happened since it last refreshed.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                refreshCurrentIfNeed();
            }
        });
        // With five pages, a limit of 5 keeps every page created and attached, so their list state
        // survives tab switches.
        viewPager.setOffscreenPageLimit(5);

        tabLayout = root.findViewById(R.id.tabs);
        // Tab titles follow the page order used by the adapter, so position 3 and 4 here are the
        // tabs that receive the badges in onMessageEvent.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                String text;
                if (position==0) {
                    text = getResources().getString(R.string.MomentAll);
                } else if (position==1) {
                    text = getResources().getString(R.string.FollowingMoments);
                } else if (position==2) {
                    text = getResources().getString(R.string.MomentSellers);
                } else if (position==3) {
                    text = getResources().getString(R.string.MomentFactory);
                } else if (position==4) {
                    text = getResources().getString(R.string.MomentBusinessService);
                } else if (position==5) {
                    text = getResources().getString(R.string.MomentBusinessService);
                } else {
                    text = "";
                }

                tab.setText(text);
            }
        }).attach();

        // Must follow the view lookups above, since completeCreate sets tvArea from the saved area
        // and then starts the category request.
        presenter = new MomentsPresenter(this);
        mHandler = new Handler();
        // Paired with the unregister in onDestroy; events are delivered only while registered.
        EventBus.getDefault().register(this);
        presenter.completeCreate();

        return root;
    }

    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Start hides the post button; every error or failure code
     * restores it, showing the server's text for the two Error codes and the network-error string
     * for the two Fail codes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMsgCode().equals("PostMoment_Start")) {
            setPostStatus(false);
        } else if (event.getMsgCode().equals("PostMoment_UploadError")) {
            setPostStatus(true);
            showMessage(event.getMsgText());
        } else if (event.getMsgCode().equals("PostMoment_UploadFail")) {
            setPostStatus(true);
            showMessage(getResources().getString(R.string.NetworkError));
        } else if (event.getMsgCode().equals("PostMoment_Error")) {
            setPostStatus(true);
            showMessage(event.getMsgText());
        } else if (event.getMsgCode().equals("PostMoment_Fail")) {
            setPostStatus(true);
            showMessage(getResources().getString(R.string.NetworkError));
        } else if (event.getMsgCode().equals("PostMoment_Success")) {
            // 1초 후 현재 탭 리스트 새로고침
            mHandler.removeCallbacksAndMessages(null);
            // Clearing pending work first means several success events inside one second lead to a
            // single delayed restore and a single counter increment.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setPostStatus(true);
                    // Marks all pages stale, but only the visible one reloads now; the others
                    // reload when next selected.
                    refreshFlag ++;
                    MomentsFragment.this.refreshCurrentIfNeed();
                }
            }, 1000);
        } else if (event.getMsgCode().equals("UpdatedMask") || event.getMsgCode().equals("AddMaskSuccess")) {
            if (listFragment1 != null) {
                listFragment1.reloadTopMaskViewInfo();
            }
        } else if (event.getMsgCode().equals("ModifyMoment")) {
            if (listFragment1 != null) {
                listFragment1.modifyMoment(event.getMsgText(), event.getMsgData());
            }
        } else if (event.getMsgCode().equals("UpdateMomentsBadge")) {
            // 배지 갱신
            Map<String, Object> messageData = ObjectUtil.getMap(event.getMsgData());
            // Factory count drives the badge on tab 3 and service count the badge on tab 4; a
            // count of 0 or less hides the badge.
            int newAdd_service = ObjectUtil.getInt(messageData, "newAdd_service");
            int newAdd_factory = ObjectUtil.getInt(messageData, "newAdd_factory");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tabLayout.getTabAt(3).getOrCreateBadge().setVisible(newAdd_factory > 0);
                    tabLayout.getTabAt(4).getOrCreateBadge().setVisible(newAdd_service > 0);
                }
            });
        }
    }

    /**
     * The first page keeps its default typeTag and is the only page given a scroll listener, which
     * colours the nav bar by whether the first visible item is position 0.
     */
    private MomentListFragment getListFragment1() {
        if (listFragment1 == null) {
            listFragment1 = new MomentListFragment();
            listFragment1.parentFragment = this;
            // 배경색 적용
            listFragment1.setListScrollListener(new MomentListFragment.ListScrollListener() {
                @Override
                public void onFirstVisibleItemPosition(int position) {
                    if (position == 0) {
                        vgNavBar.setBackgroundColor(getResources().getColor(R.color.alpha, null));
                    } else {
                        vgNavBar.setBackground(getResources().getDrawable(R.drawable.bg_trans, null));
                    }
                }
            });
        }
        return listFragment1;
    }

    /**
     * The remaining pages differ only by the typeTag set here, which the list fragment receives as
     * given.
     */
    private MomentListFragment getListFragment2() {
        if (listFragment2 == null) {
            listFragment2 = new MomentListFragment();
            listFragment2.parentFragment = this;
            listFragment2.typeTag = "following";
        }
        return listFragment2;
    }

    private MomentListFragment getListFragment3() {
        if (listFragment3 == null) {
            listFragment3 = new MomentListFragment();
            listFragment3.parentFragment = this;
            listFragment3.typeTag = "1";
        }
        return listFragment3;
    }

    private MomentListFragment getListFragment4() {
        if (listFragment4 == null) {
            listFragment4 = new MomentListFragment();
            listFragment4.parentFragment = this;
            listFragment4.typeTag = "992";
        }
        return listFragment4;
    }

    private MomentListFragment getListFragment5() {
        if (listFragment5 == null) {
            listFragment5 = new MomentListFragment();
            listFragment5.parentFragment = this;
            listFragment5.typeTag = "991";
        }
        return listFragment5;
    }

    // 현재 탭 리스트 새로고침
    public void refreshCurrentIfNeed() {
        // Only the visible page is checked; it copies the parent's counter before refreshing so
        // repeated calls with no new increment do nothing. Example: counter 3, page at 2, first
        // call reloads and stores 3, second call skips.
        try {
            int curPage = viewPager.getCurrentItem();
            if (curPage == 0) {
                if (listFragment1.refreshFlag != refreshFlag) {
                    listFragment1.refreshFlag = refreshFlag;
                    listFragment1.startRefresh();
                }
            } else if (curPage == 1) {
                if (listFragment2.refreshFlag != refreshFlag) {
                    listFragment2.refreshFlag = refreshFlag;
                    listFragment2.startRefresh();
                }
            } else if (curPage == 2) {
                if (listFragment3.refreshFlag != refreshFlag) {
                    listFragment3.refreshFlag = refreshFlag;
                    listFragment3.startRefresh();
                }
            } else if (curPage == 3) {
                if (listFragment4.refreshFlag != refreshFlag) {
                    listFragment4.refreshFlag = refreshFlag;
                    listFragment4.startRefresh();
                }
            } else if (curPage == 4) {
                if (listFragment5.refreshFlag != refreshFlag) {
                    listFragment5.refreshFlag = refreshFlag;
                    listFragment5.startRefresh();
                }
            }
        } catch(Exception e) {
            // Any exception, such as a page field still being null, is logged and the refresh is
            // skipped.
            Log.e(TAG, "refreshCurrentIfNeed, " + e);
        }
    }

    /**
     * True shows the post icon and hides the posting indicator; false does the reverse.
     */
    private void setPostStatus(boolean isPostBtn) {
        if (isPostBtn) {
            ivPost.setVisibility(View.VISIBLE);
            rtvPosting.setVisibility(View.GONE);
        } else {
            ivPost.setVisibility(View.GONE);
            rtvPosting.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Forwarded to the first page only; ignored until that page exists.
     */
    public void setUnreadCount(int unreadCount) {
        if (listFragment1 != null) {
            listFragment1.setUnreadCount(unreadCount);
        }
    }

    /**
     * Posting is not started here directly: once a mask exists, a PostMoment_Show event is
     * broadcast; otherwise the presenter opens the mask screen instead.
     */
    public void onClick(View v) {
        if (v == ivPost) {
            if (presenter.checkMaskStatus()) {
                EventBus.getDefault().post(new MessageEvent("PostMoment_Show", "", null));
            }
        } else if (v == ivSearch) {
            startActivity(new Intent(getContext(), SearchMomentsActivity.class));
        } else if (v == vgMenu) {
            presenter.switchArea();
        }
    }

    /**
     * Returns the area code last set by the presenter.
     */
    public String getAreaType() {
        return presenter.areaType;
    }
}
