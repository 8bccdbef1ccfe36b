/*
 * Shows a single product review as a one-row list, built with ProductReviewItemTool and the shared
 * MyRecyclerViewAdapter. The review map is parsed from the jsonInitInfo extra. When no review is
 * present, the footer shows the empty state instead of a row. Pull-to-refresh is disabled because
 * nothing is reloaded.
 */
package com.taldelix.aseller.products;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.MyRecyclerFooterHolder;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.databinding.RecyclerActivityBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

// 评论详情: 显示启动时传入的评论 (jsonInitInfo.reviewInfo); 推送只带 reviewId 时没有可显示的内容
public class ReviewDetailActivity extends BaseActivity {
    private RecyclerActivityBinding binding;
    private MyRecyclerViewAdapter recyclerAdapter;
    private ArrayList<Object> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RecyclerActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.tvActivityTitle.setText(R.string.NotifyReview);
        binding.swipeRefreshLayout.setEnabled(false);

        Map<String, Object> initInfo = null;
        String jsonInitInfo = getIntent().getStringExtra("jsonInitInfo");
        // Gson parses into an untyped map here, so JSON numbers inside the review arrive as Double
        // values.
        if (jsonInitInfo != null && jsonInitInfo.length() != 0) {
            initInfo = new Gson().fromJson(jsonInitInfo, new TypeToken<Map<String, Object>>(){}.getType());
        }
        Map<String, Object> reviewInfo = ObjectUtil.getMap(initInfo, "reviewInfo");
        // Only a non-empty review map is added, so the list holds either zero rows or one.
        if (reviewInfo.size() != 0) {
            dataList.add(reviewInfo);
        }

        recyclerAdapter = new MyRecyclerViewAdapter(new ProductReviewItemTool(null));
        recyclerAdapter.setDataSource(dataList);
        recyclerAdapter.setOnFooterLister(this::onFooter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(recyclerAdapter);
    }

    private void onFooter() {
        // The footer style follows the row count: 0 rows shows FooterStyle_EMPTY, and 1 row hides
        // the footer with FooterStyle_GONE.
        recyclerAdapter.getFooterHolder().setStyle(dataList.size() == 0
                ? MyRecyclerFooterHolder.FooterStyle_EMPTY : MyRecyclerFooterHolder.FooterStyle_GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
