/*
 * Hosts the moment detail screen. onCreate wires the share and bottom-bar buttons and sets up a
 * two-tab switch between the comments and likes containers. It then turns the launching Intent
 * into a map and hands it, with the included moment layout, to a MomentDetailV2Presenter, which is
 * told completeCreate. Button taps go to the presenter through onClickView, and finish notifies it
 * with willFinish before the Activity closes. The public view fields and the navigation methods
 * are exposed for other classes to use.
 */
package com.taldelix.aseller.moment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.moment.PersonPage.PersonPageActivity;
import com.taldelix.aseller.other.TranslaterActivity;
import com.taldelix.aseller.search.SearchMomentsActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MomentDetailV2Activity extends BaseActivity {
    private String TAG = "MomentDetailV2Activity";

    /* UI */
    private ImageView ivShare;
    public ImageView ivReward;
    public ImageView ivComment;
    public ImageView ivLike;
    public ViewGroup vgCommentsContainer;
    public ViewGroup vgLikesContainer;
    public TextView tvBottom1;
    public TextView tvBottom2;
    public TabLayout tabs;

    private MomentDetailV2Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moment_detail_v2_activity);

        ivShare = findViewById(R.id.iv_nav_share);
        ivShare.setOnClickListener(this::onClickView);

        // bottom nav
        ivReward = findViewById(R.id.iv_detail_reward);
        ivReward.setOnClickListener(this::onClickView);

        ivComment = findViewById(R.id.iv_detail_comment);
        ivComment.setOnClickListener(this::onClickView);

        ivLike = findViewById(R.id.iv_detail_like);
        ivLike.setOnClickListener(this::onClickView);

        vgCommentsContainer = findViewById(R.id.vg_comments_container);
        vgLikesContainer = findViewById(R.id.vg_likes_container);
        tvBottom1 = findViewById(R.id.tv_bottom1);
        tvBottom2 = findViewById(R.id.tv_bottom2);

        // tabLayout
        tabs = findViewById(R.id.tabs);
        tabs.addTab(tabs.newTab().setText(R.string.Comments));
        tabs.addTab(tabs.newTab().setText(R.string.Likes));
        // Tab 0 is Comments and tab 1 is Likes. Selecting a tab shows its container and bottom
        // label and unselecting hides them, so after a switch only the chosen tab's pair is
        // visible.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getPosition() == 0) {
                    vgCommentsContainer.setVisibility(View.VISIBLE);
                    tvBottom1.setVisibility(View.VISIBLE);
                }
                else {
                    vgLikesContainer.setVisibility(View.VISIBLE);
                    tvBottom2.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if(tab.getPosition() == 0) {
                    vgCommentsContainer.setVisibility(View.GONE);
                    tvBottom1.setVisibility(View.GONE);
                }
                else {
                    vgLikesContainer.setVisibility(View.GONE);
                    tvBottom2.setVisibility(View.GONE);
                }
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });

        Map info = null;
        Intent intent = getIntent();
        String infoStr = intent.getStringExtra("initInfo");
        // The screen starts in one of two ways: with an initInfo JSON extra, or from a link whose
        // postId query parameter becomes {viewComments: "0", momentInfo: {id: postId}}. If the
        // link has no postId, info stays null and the presenter receives null.
        if(infoStr == null || infoStr.length() == 0) {
            // 沒有 initInfo 時，從連結的 postId 參數取得
            Uri data = intent.getData();
            String postId = data.getQueryParameter("postId");
            if(postId != null && postId.length() != 0) {
                Map momentInfo = new HashMap();
                momentInfo.put("id", postId);
                info = new HashMap();
                info.put("viewComments", "0");
                info.put("momentInfo", momentInfo);
            }
        }
        else {
            // Gson turns the JSON into nested maps and lists, and numbers come back as Double, not
            // Integer.
            info = new Gson().fromJson(infoStr, new TypeToken<Map<String, Object>>(){}.getType());
        }
        // Runs after every findViewById call, so all public view fields are set before the
        // presenter receives this Activity.
        presenter = new MomentDetailV2Presenter(this, info, findViewById(R.id.moment_view_layout));
        presenter.completeCreate();
    }

    @Override
    public void finish() {
        presenter.willFinish();
        super.finish();
    }

    /* action */
    public void onClickView(View view) {
        if(view == ivComment)
            presenter.clickComment();
        else if(view == ivLike)
            presenter.clickLike();
        else if(view == ivReward)
            presenter.clickReward();
        else if(view == ivShare)
            presenter.shareMoment();
    }

    /* navigation */
    public void toPhotoPagerActivity(ArrayList picLinks, int pagerPosition, View transitionView) {
        // The pager receives a JSON initInfo holding the link list and the position as a string,
        // so index 2 becomes "2".
        HashMap info = new HashMap();
        info.put("imgLinkList",picLinks);
        info.put("position",pagerPosition+"");
        Gson gson = new Gson();
        Intent imagePagerIntent = new Intent(this, PhotoPagerActivity.class);
        imagePagerIntent.putExtra("initInfo", gson.toJson(info));

        // A shared-element transition is used only when the view has a non-empty transition name,
        // which also serves as the shared name; otherwise the pager opens with the default
        // animation.
        if(transitionView != null && transitionView.getTransitionName() != null && transitionView.getTransitionName().length() != 0) {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this, transitionView, transitionView.getTransitionName());
            startActivity(imagePagerIntent, options.toBundle());
        }
        else
            startActivity(imagePagerIntent);
    }

    public void toPersonDetailView(Map maskInfo) {
        // A null or empty profile does nothing. The map is copied into a HashMap because
        // Bundle.putSerializable needs a Serializable, and the given Map type may not be one.
        if(maskInfo == null || maskInfo.size() == 0) return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("maskInfo", new HashMap(maskInfo));
        Intent intent = new Intent(this, PersonPageActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void toTranslaterView(String fromText) {
        Intent intent = new Intent(this, TranslaterActivity.class);
        intent.putExtra("fromText",fromText);
        startActivity(intent);
    }

    public void toReportView(Map maskInfo, String momentId) {
        Intent intent = new Intent(this, ReportActivity.class);
        Bundle bundle = new Bundle();
        // Copied into a HashMap for the same Serializable requirement; the report screen reads the
        // profile and the moment id from one bundle.
        bundle.putSerializable("maskInfo", new HashMap(maskInfo));
        bundle.putString("momentId", momentId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void toPlayAvActivity(String link) {
        Intent intent = new Intent(this, PlayAvActivity.class);
        intent.putExtra("link",link);
        startActivity(intent);
    }

    public void toSearchActivity(String searchInput) {
        Intent intent = new Intent(this, SearchMomentsActivity.class);
        intent.putExtra("defaultSearch",searchInput);
        startActivity(intent);
    }
}
