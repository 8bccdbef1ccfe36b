/*
 * Lets the user take a photo or pick one, and shows the keyword results in a list. The work is
 * handed to AiKeywordPresenter. onCreate builds the RecyclerView with a header view and a footer
 * callback, sends all clicks to one dispatcher, and only then calls presenter.completeCreate().
 * The public methods reloadRecyclerView, setFooterStyle and toPhotoPagerActivity let outside code
 * refresh the rows, change the footer state and open the photo viewer. rtvLanguage is public.
 */
package com.taldelix.aseller.Ai;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.databinding.AiKeywordTopViewBinding;
import com.taldelix.aseller.databinding.AiKeywordsActivityBinding;
import com.taldelix.aseller.moment.PhotoPagerActivity;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
AI 关键词：拍照或选图，生成商品关键词
*/
public class AiKeywordActivity extends BaseActivity {
    private String TAG = "AiKeywordActivity";

    private AiKeywordsActivityBinding binding;
    private AiKeywordTopViewBinding topViewBinding;
    private MyRecyclerViewAdapter recyclerAdapter;
    private AiKeywordPresenter presenter;

    public RoundTextView rtvLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AiKeywordsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The presenter is created before the adapter because the adapter's item tool and its
        // footer callback both come from it.
        presenter = new AiKeywordPresenter(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerAdapter = new MyRecyclerViewAdapter(new AiKeywordItemTool(presenter.getItemViewEventListener()));
        binding.recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnFooterLister(presenter::onFooter);

        // The header is inflated against the RecyclerView without being attached, so it gets list
        // layout params and is then handed to the adapter. The language view is pulled out of it
        // first so clicks can be matched against it.
        topViewBinding = AiKeywordTopViewBinding.inflate(getLayoutInflater(), binding.recyclerView, false);
        rtvLanguage = topViewBinding.rtvLanguage;
        recyclerAdapter.setHeaderView(topViewBinding.getRoot());

        binding.tvActivityNavRight.setText(R.string.Clear);

        // All clickable views share onClickView, which tells them apart by object identity.
        topViewBinding.getRoot().setOnClickListener(this::onClickView);
        rtvLanguage.setOnClickListener(this::onClickView);
        binding.tvActivityNavRight.setOnClickListener(this::onClickView);
        binding.cvCamera.setOnClickListener(this::onClickView);
        binding.cvPhoto.setOnClickListener(this::onClickView);

        // This call comes last, so the presenter only acts once the adapter, header and listeners
        // are all in place.
        presenter.completeCreate();
    }

    /**
     * Each branch compares the view by reference. The language view has its own listener, so a tap
     * on it goes to showChangeLanguageView, while a tap elsewhere in the header goes to clickMore.
     * Camera capture is handled here; gallery selection is left to the presenter.
     */
    private void onClickView(View view) {
        if (view == rtvLanguage) {
            presenter.showChangeLanguageView();
        } else if (view == topViewBinding.getRoot()) {
            presenter.clickMore();
        } else if (view == binding.tvActivityNavRight) {
            presenter.clearHistory();
        } else if (view == binding.cvCamera) {
            takePhoto();
        } else if (view == binding.cvPhoto) {
            presenter.selectPhoto();
        }
    }

    /**
     * Opens the camera in image mode. Only the first returned item's real path is sent to
     * compressAndUpload. A null or empty result and a cancel both do nothing.
     */
    private void takePhoto() {
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            presenter.compressAndUpload(result.get(0).getRealPath());
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Swaps in the whole data source and redraws every row; no per-item diff is computed.
     */
    public void reloadRecyclerView(ArrayList dataSource) {
        recyclerAdapter.setDataSource(dataSource);
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * The footer holder can be null before the footer has been bound. In that case the style
     * change is dropped, not stored for later.
     */
    public void setFooterStyle(int style) {
        if (recyclerAdapter.getFooterHolder() != null) {
            recyclerAdapter.getFooterHolder().setStyle(style);
        }
    }

    /**
     * The viewer gets one JSON string in the extra "initInfo", holding the image list and the
     * position as a string (position 2 becomes "2"). With a shared element, the scene transition
     * uses that view's own transition name; without one, the activity starts plainly.
     */
    public void toPhotoPagerActivity(List imgLinkList, int position, View sharedElement) {
        Map<String, Object> tempMap = new HashMap<String, Object>();
        tempMap.put("imgLinkList", imgLinkList);
        tempMap.put("position", "" + position);
        Intent intent = new Intent(this, PhotoPagerActivity.class);
        intent.putExtra("initInfo", new Gson().toJson(tempMap));
        if (sharedElement == null) {
            startActivity(intent);
        } else {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this, sharedElement, sharedElement.getTransitionName());
            startActivity(intent, options.toBundle());
        }
    }
}
