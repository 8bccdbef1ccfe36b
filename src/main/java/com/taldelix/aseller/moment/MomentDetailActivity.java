/*
 * Shows one moment's detail screen and hands its data and decisions to a MomentDetailPresenter.
 * onCreate binds every view, builds the presenter from the "initInfo" string extra, wires click
 * listeners, then calls presenter.completeCreate(). Author clicks and like, comment and delete
 * clicks go through small private handlers to presenter methods, while the nine image views call
 * the presenter directly. The presenter calls back into the public fields and the two navigation
 * methods to open the photo pager or a person page.
 */
package com.taldelix.aseller.moment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.moment.PersonPage.PersonPageActivity;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MomentDetailActivity extends BaseActivity {

    public ImageView ivAvatar, iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8, iv9;
    public RoundTextView rtvLevel;
    public TextView tvNickname, tvContent, tvWhen, tvDelete, tvOperationLike;
    public ViewGroup vgOperationLike, vgOperationComment;
    public ImageView ivOperationLike;
    public CardView cvLikes, cvComments;
    public FlexboxLayout fbLikeList;
    public ViewGroup vgComments;
    public ProgressBar pbLoading;
    private String TAG = "MaskAddActivity";
    private MomentDetailPresenter presenter;
    private Map itemInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moment_detail_activity);

        ivAvatar = (ImageView)findViewById(R.id.iv_avatar);
        rtvLevel = (RoundTextView)findViewById(R.id.rtv_level);
        tvNickname = (TextView)findViewById(R.id.tv_nickname);
        tvContent = (TextView)findViewById(R.id.tv_content);

        // Each of the nine image views gets its own string tag, from "1001" to "1009", so a shared
        // click handler can tell which one was tapped from the view alone.
        iv1 = (ImageView) findViewById(R.id.iv1); iv1.setTag("1001");
        iv2 = (ImageView) findViewById(R.id.iv2); iv2.setTag("1002");
        iv3 = (ImageView) findViewById(R.id.iv3); iv3.setTag("1003");
        iv4 = (ImageView) findViewById(R.id.iv4); iv4.setTag("1004");
        iv5 = (ImageView) findViewById(R.id.iv5); iv5.setTag("1005");
        iv6 = (ImageView) findViewById(R.id.iv6); iv6.setTag("1006");
        iv7 = (ImageView) findViewById(R.id.iv7); iv7.setTag("1007");
        iv8 = (ImageView) findViewById(R.id.iv8); iv8.setTag("1008");
        iv9 = (ImageView) findViewById(R.id.iv9); iv9.setTag("1009");

        tvWhen = (TextView)findViewById(R.id.tv_when);
        tvDelete = (TextView)findViewById(R.id.tv_delete);

        vgOperationLike = (ViewGroup) findViewById(R.id.vg_operation_like);
        tvOperationLike = (TextView) findViewById(R.id.tv_operation_like);
        ivOperationLike = (ImageView) findViewById(R.id.iv_operation_like);
        vgOperationComment = (ViewGroup) findViewById(R.id.vg_operation_comment);
        cvLikes = (CardView) findViewById(R.id.cv_likes);
        fbLikeList = (FlexboxLayout) findViewById(R.id.fb_like_list);

        cvComments = (CardView) findViewById(R.id.cv_comments);
        vgComments = (ViewGroup) findViewById(R.id.vg_comments);

        pbLoading = (ProgressBar)findViewById(R.id.pb_loading);

        Intent intent = getIntent();
        String tmp = intent.getStringExtra("initInfo");

        // The presenter must exist before the image listeners below are set: a bound method
        // reference such as presenter::clickImageView evaluates its receiver at once, so a null
        // presenter would throw NullPointerException there and not at click time.
        presenter = new MomentDetailPresenter(this, tmp);


        ivAvatar.setOnClickListener(v -> onClickAuthor(v));
        rtvLevel.setOnClickListener(v -> onClickAuthor(v));
        tvNickname.setOnClickListener(v -> onClickAuthor(v));
        tvDelete.setOnClickListener(v -> onClickView(v));
        vgOperationLike.setOnClickListener(v -> onClickView(v));
        vgOperationComment.setOnClickListener(v -> onClickView(v));
        iv1.setOnClickListener(presenter::clickImageView);
        iv2.setOnClickListener(presenter::clickImageView);
        iv3.setOnClickListener(presenter::clickImageView);
        iv4.setOnClickListener(presenter::clickImageView);
        iv5.setOnClickListener(presenter::clickImageView);
        iv6.setOnClickListener(presenter::clickImageView);
        iv7.setOnClickListener(presenter::clickImageView);
        iv8.setOnClickListener(presenter::clickImageView);
        iv9.setOnClickListener(presenter::clickImageView);

        // Runs last, once every view field is assigned and every listener is set, so the presenter
        // can fill and update views from here on.
        presenter.completeCreate();
    }

    private void onClickAuthor(View v) {
        presenter.clickAuthor();
    }

    /**
     * Picks the action by comparing view identity against the stored fields; a view that matches
     * none of the three does nothing.
     */
    private void onClickView(View v) {
        if (v == vgOperationLike) {
            presenter.clickLike();
        } else if (v == vgOperationComment) {
            presenter.clickComment();
        } else if (v == tvDelete) {
            presenter.showDeleteMomentTip();
        }
    }

    /**
     * Packs the image links and the position, turned into a string (position 3 becomes "3"), into
     * a map. The map is serialized to JSON under the same "initInfo" extra key this screen reads.
     * The tapped view and its transition name drive a shared-element scene transition into the
     * pager.
     */
    public void toPhotoPagerActivity(ArrayList imgLinkList, int position, View view) {
        Map initInfo = new HashMap();
        initInfo.put("imgLinkList", imgLinkList);
        initInfo.put("position", position+"");
        Intent intent = new Intent(this, PhotoPagerActivity.class);
        intent.putExtra("initInfo", new Gson().toJson(initInfo));
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this, view, view.getTransitionName()).toBundle());
    }

    public void toPersonDetailView(Map maskInfo) {
        // A null or empty map returns without starting any activity.
        if (maskInfo == null || maskInfo.size() == 0) return;
        Bundle bundle = new Bundle();
        // Bundle.putSerializable needs a Serializable value, and the Map interface is not one, so
        // the entries are copied into a HashMap, which is.
        HashMap map = new HashMap(maskInfo);//map为需要传递的map
        bundle.putSerializable("maskInfo", map);
        Intent mIntent = new Intent(this, PersonPageActivity.class);
        mIntent.putExtras(bundle);
        startActivity(mIntent);
    }
}
