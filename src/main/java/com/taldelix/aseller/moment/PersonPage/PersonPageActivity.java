/*
 * A profile screen for one mask identity, made of a header view, a bottom action bar and a tabbed
 * pager of list pages. onCreate resolves which identity to show and whether it is the user's own.
 * It then builds the header, the bar and the pages in that order, each reading maskInfo and isMe.
 * Public navigation methods open moment detail, other profiles, photos, reports, search and
 * translation. Following state lives in maskInfo and is flipped locally after the server confirms
 * the change.
 */
package com.taldelix.aseller.moment.PersonPage;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.databinding.PersonPageActivityBinding;
import com.taldelix.aseller.databinding.RecyclerFragmentBinding;
import com.taldelix.aseller.moment.CommunityProfileActivity;
import com.taldelix.aseller.moment.FollowsActivity;
import com.taldelix.aseller.moment.MomentDetailV2Activity;
import com.taldelix.aseller.moment.PersonPageTopView;
import com.taldelix.aseller.moment.PhotoPagerActivity;
import com.taldelix.aseller.moment.ReportActivity;
import com.taldelix.aseller.other.TranslaterActivity;
import com.taldelix.aseller.search.SearchMomentsActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

// 个人主页: 发布的动态; 自己的主页另有 赞过的 / 评论过的
public class PersonPageActivity extends BaseActivity {
    private PersonPageActivityBinding binding;
    private PersonPageTopView topView;

    /**
     * Map of the identity being shown. It is also given to the header. changeFollow updates its
     * is_follow entry in place and then asks the header to redraw the follow state.
     */
    private Map maskInfo;
    /**
     * True when the shown identity's mask_id equals the current user's. It controls the extra
     * tabs, the follow counts, the report button and access to the follows screen.
     */
    private boolean isMe;

    private PostedListPresenter postedListPresenter;
    private MyLikedListPresenter myLikedListPresenter;
    private MyCommentedListPresenter myCommentedListPresenter;

    /**
     * The two lists are parallel: pageTitles at index i labels pageViews at index i, so they are
     * always appended together.
     */
    private ArrayList<View> pageViews = new ArrayList<>();
    private ArrayList<String> pageTitles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PersonPageActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 没有传入 maskInfo 时显示自己的主页
        maskInfo = (Map) getIntent().getSerializableExtra("maskInfo");
        if (maskInfo == null || maskInfo.size() == 0) {
            maskInfo = MyMask.getInfo();
        }
        // The check compares mask_id values, so a map passed in for the user's own identity also
        // counts as their own page.
        isMe = MyMask.getMaskId().equals(ObjectUtil.getString(maskInfo, "mask_id"));

        binding.tvTitle.setText(ObjectUtil.getString(maskInfo, "mask_name"));
        binding.cvNavBack.setOnClickListener(this::onClickBack);

        // The order matters: maskInfo and isMe are settled above, and setupPages creates the
        // presenters that fill the lists.
        setupTopView();
        setupBottomBar();
        setupPages();
    }

    private void setupTopView() {
        topView = new PersonPageTopView(this);
        topView.setOnClickTopViewListener(new PersonPageTopView.OnClickTopViewListener() {
            // Tapping the avatar or the nickname does nothing on this screen.
            @Override
            public void onClickAvatar() {
            }

            @Override
            public void onClickNickname() {
            }

            @Override
            public void onClickFollow() {
                changeFollow();
            }

            @Override
            public void onClickFollowing() {
                toFollowsActivity(0);
            }

            @Override
            public void onClickFollowers() {
                toFollowsActivity(1);
            }

            @Override
            public void onClickStatus() {
                Intent intent = new Intent(PersonPageActivity.this, CommunityProfileActivity.class);
                startActivity(intent);
            }
        });
        // The advertising and notice sections get null data here. Follow counts are visible only
        // on the user's own page.
        topView.setMaskInfo(maskInfo);
        topView.setupAdvInfo(null, null);
        topView.setupNoticeInfo(null);
        topView.getFollowNumsView().setVisibility(isMe ? View.VISIBLE : View.GONE);
        // The header is added to vgContainer in code rather than declared in the layout.
        binding.vgContainer.addView(topView);
    }

    private void setupBottomBar() {
        // 举报只针对他人
        binding.vgReport.setVisibility(isMe ? View.GONE : View.VISIBLE);
        // The report carries this page's maskInfo and an empty moment id.
        binding.vgReport.setOnClickListener(v -> toReportView(maskInfo, ""));

        // Chat, message, block and profile actions are always hidden here, so report is the only
        // action that can appear.
        binding.vgChat.setVisibility(View.GONE);
        binding.vgMsg.setVisibility(View.GONE);
        binding.vgBlock.setVisibility(View.GONE);
        binding.vgProfile.setVisibility(View.GONE);
    }

    private void setupPages() {
        // Each page inflates its own list layout with attachToRoot false, because the pager
        // adapter adds and removes these views itself. Its presenter receives the root view.
        View postedView = RecyclerFragmentBinding.inflate(getLayoutInflater(), binding.viewPager, false).getRoot();
        postedListPresenter = new PostedListPresenter(maskInfo, postedView, this);
        pageViews.add(postedView);
        pageTitles.add(getString(R.string.Posts));

        // Another person's page has only the Posts tab. The user's own page adds Likes and
        // Comments, giving three pages instead of one.
        if (isMe) {
            View likedView = RecyclerFragmentBinding.inflate(getLayoutInflater(), binding.viewPager, false).getRoot();
            myLikedListPresenter = new MyLikedListPresenter(likedView, this);
            pageViews.add(likedView);
            pageTitles.add(getString(R.string.Likes));

            View commentedView = RecyclerFragmentBinding.inflate(getLayoutInflater(), binding.viewPager, false).getRoot();
            myCommentedListPresenter = new MyCommentedListPresenter(commentedView, this);
            pageViews.add(commentedView);
            pageTitles.add(getString(R.string.Comments));
        }

        // The adapter hands out the prebuilt views instead of creating them. Each view serves as
        // its own key object, which is why isViewFromObject compares by identity.
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = pageViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pageTitles.get(position);
            }
        });
        // With the limit set to the page count, e.g. 3 on the user's own page, no page is
        // destroyed and rebuilt when switching tabs, so each presenter keeps its view.
        binding.viewPager.setOffscreenPageLimit(pageViews.size());
        // setupWithViewPager takes the tab labels from getPageTitle, so they come from pageTitles.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    // 查看动态详情
    public void toDetailView(Map momentInfo) {
        // The moment map is wrapped under momentInfo, and Gson serializes the whole map into the
        // initInfo string extra.
        Map initInfo = new HashMap();
        initInfo.put("momentInfo", momentInfo);

        Intent intent = new Intent(this, MomentDetailV2Activity.class);
        intent.putExtra("initInfo", new Gson().toJson(initInfo));
        startActivity(intent);
    }

    // 查看其他分身的主页
    public void toPersonDetailView(Map maskInfo) {
        // A null or empty map is ignored. Otherwise the map is copied into a HashMap so it can go
        // into the bundle as a Serializable, and a new instance of this activity is opened.
        if (maskInfo == null || maskInfo.size() == 0) return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("maskInfo", new HashMap(maskInfo));
        Intent intent = new Intent(this, PersonPageActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    // 查看图片
    public void toPhotoPagerActivity(ArrayList linkList, int showIndex, View view) {
        Map map = new HashMap();
        // The index is stored as text, e.g. showIndex 2 becomes "2".
        map.put("imgLinkList", linkList);
        map.put("position", showIndex + "");

        Intent intent = new Intent(this, PhotoPagerActivity.class);
        intent.putExtra("initInfo", new Gson().toJson(map));

        // A shared-element transition is used only when the tapped view has a non-empty transition
        // name; otherwise the photo screen opens normally.
        if (view != null && view.getTransitionName() != null && view.getTransitionName().length() != 0) {
            Bundle options = ActivityOptions
                    .makeSceneTransitionAnimation(this, view, view.getTransitionName())
                    .toBundle();
            startActivity(intent, options);
        } else {
            startActivity(intent);
        }
    }

    public void toReportView(Map maskInfo, String momentId) {
        Intent intent = new Intent(this, ReportActivity.class);
        Bundle bundle = new Bundle();
        // maskInfo must not be null, because it is copied into a HashMap for the bundle.
        bundle.putSerializable("maskInfo", new HashMap(maskInfo));
        bundle.putString("momentId", momentId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void toSearchActivity(String keywords) {
        Intent intent = new Intent(this, SearchMomentsActivity.class);
        intent.putExtra("defaultSearch", keywords);
        startActivity(intent);
    }

    public void toTranslaterView(String fromText) {
        Intent intent = new Intent(this, TranslaterActivity.class);
        intent.putExtra("fromText", fromText);
        startActivity(intent);
    }

    // 关注或取消关注此人 (type 1: 关注, 0: 取消关注)
    private void changeFollow() {
        // The flag is captured before the request. The success callback therefore sets the
        // opposite of exactly the state that was sent.
        boolean isFollow = ObjectUtil.getBoolean(maskInfo, "is_follow");
        NetworkRequest request = new NetworkRequest();
        Map<String, String> params = new HashMap<>();
        params.put("action", "follow/change");
        params.put("token", UserInfo.getToken());
        params.put("maskId", MyMask.getMaskId());
        params.put("fMaskId", ObjectUtil.getString(maskInfo, "mask_id"));
        params.put("type", isFollow ? "0" : "1");
        showLoading();
        // Each callback switches to the UI thread before it touches maskInfo or any views.
        request.requestPost("doFollowMask", request.getInterfaceAddr() + "/v2/main/index", params, new CallbackListener() {
            @Override
            public void returnSuccess(String tag, Map<String, Object> data) {
                runOnUiThread(() -> {
                    // The flag flips only on success, so a failed request leaves the follow state
                    // unchanged. is_follow is stored as 0 or 1.
                    maskInfo.put("is_follow", isFollow ? 0 : 1);
                    topView.setupFollowState();
                    showMessage(getString(isFollow ? R.string.CanceledFollowing : R.string.FollowSuccess));
                });
            }

            @Override
            public void returnError(String tag, String error, Map<String, Object> data) {
                // Server errors show the msg field of the returned data; request failures show the
                // generic network error string.
                runOnUiThread(() -> showMessage(ObjectUtil.getString(data, "msg")));
            }

            @Override
            public void requestFailure(String tag, Exception e) {
                runOnUiThread(() -> showMessage(getString(R.string.NetworkError)));
            }
        });
    }

    private void toFollowsActivity(int selectedTabIndex) {
        // Only the user's own follow lists can be opened; on another person's page the taps are
        // ignored. Index 0 opens following and 1 opens followers, matching the calls in
        // setupTopView.
        if (!isMe) return;
        Intent intent = new Intent(this, FollowsActivity.class);
        intent.putExtra("selectedTabIndex", selectedTabIndex);
        startActivity(intent);
    }
}
