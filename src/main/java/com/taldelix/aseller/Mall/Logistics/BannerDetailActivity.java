/*
 * Shows one banner passed in the "bannerInfo" extra. The title and body come from its "content"
 * map and the image from "app_imgUrl". Tapping the image opens the photo pager with that single
 * image.
 */
package com.taldelix.aseller.Mall.Logistics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.ImageUtil;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.moment.PhotoPagerActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BannerDetailActivity extends BaseActivity {
    private ImageView ivBanner;
    public TextView tvBannerContent;
    private TextView tvActivityTitle;
    private Map bannerInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.banner_detail_activity);
        tvActivityTitle = findViewById(R.id.tv_activity_title);
        ivBanner = findViewById(R.id.img_view);
        tvBannerContent = findViewById(R.id.tv_banner_content);

        ivBanner.setOnClickListener(this::onClick);

        setupContent();
    }

    private void setupContent() {
        // Requires the launching intent to carry extras holding this map.
        bannerInfo = (Map) getIntent().getExtras().get("bannerInfo");
        Map content = ObjectUtil.getMap(bannerInfo, "content");
        String title = ObjectUtil.getString(content, "title");
        // An empty title leaves the layout's own title text in place.
        if (title.length() != 0) {
            tvActivityTitle.setText(title);
        }
        tvBannerContent.setText(ObjectUtil.getString(content, "body"));
        // The mipmap is the placeholder image handed to ImageUtil along with the URL.
        ImageUtil.loadImage(ivBanner, R.mipmap.default_moment_large, ObjectUtil.getString(bannerInfo, "app_imgUrl"));
    }

    public void onClick(View v) {
        if (v == ivBanner) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(ObjectUtil.getString(bannerInfo, "app_imgUrl"));
            toPhotoPagerActivity(arrayList, 0, null);
        }
    }

    /**
     * The pager receives one JSON string under "initInfo", holding the link list and the position
     * as a string, e.g. position 0 is sent as "0".
     */
    public void toPhotoPagerActivity(ArrayList<String> imgLinkList, int position, View clickImgView) {
        HashMap hashMap = new HashMap();
        hashMap.put("imgLinkList", imgLinkList);
        hashMap.put("position", position + "");
        Intent intent = new Intent(this, PhotoPagerActivity.class);
        String initInfo = new Gson().toJson(hashMap);
        intent.putExtra("initInfo", initInfo);
        startActivity(intent);
    }
}
