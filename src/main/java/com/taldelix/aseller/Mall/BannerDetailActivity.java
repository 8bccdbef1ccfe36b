/*
 * Shows one banner by reading the banner map from the launching intent and filling the title, body
 * text and image from it. Tapping the image opens a full-screen photo viewer.
 */
package com.taldelix.aseller.Mall;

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
    public TextView tvBannerContent;

    private TextView tvActivityTitle;
    private ImageView ivBanner;

    private Map bannerInfo;    //进入页面时传入的bannerInfo

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.banner_detail_activity);

        tvActivityTitle = (TextView)this.findViewById(R.id.tv_activity_title);
        ivBanner = (ImageView)this.findViewById(R.id.img_view);
        tvBannerContent = (TextView)this.findViewById(R.id.tv_banner_content);

        ivBanner.setOnClickListener(this::onClick);

        // Runs after the views are found, because setupContent writes into them.
        setupContent();
    }

    private void setupContent(){
        // Requires the intent to carry extras holding a "bannerInfo" map; the title and body come
        // from its nested "content" map.
        bannerInfo = (Map)getIntent().getExtras().get("bannerInfo");
        Map content_map = ObjectUtil.getMap(bannerInfo, "content");
        String title = ObjectUtil.getString(content_map, "title");
        // An empty title leaves the layout's own title text in place.
        if (title.length() != 0)tvActivityTitle.setText(title);
        tvBannerContent.setText(ObjectUtil.getString(content_map, "body"));
        // Passes a default image resource along with the banner's image URL.
        ImageUtil.loadImage(ivBanner, R.mipmap.default_moment_large, ObjectUtil.getString(bannerInfo, "app_imgUrl"));
    }

    public void onClick(View v){
        if (v == ivBanner){
            ArrayList<String> imgLinkList = new ArrayList();
            imgLinkList.add(ObjectUtil.getString(bannerInfo, "app_imgUrl"));
            // A one-image list, so the viewer opens at index 0.
            toPhotoPagerActivity(imgLinkList,0, null);
        }
    }

    /*
     * 显示图片全屏显示界面
     */
    public void toPhotoPagerActivity(ArrayList<String> imgList, int position, View v){
        // The viewer gets its setup as a single JSON string under "initInfo"; the position is sent
        // as text, so index 0 becomes "0".
        HashMap params = new HashMap();
        params.put("imgLinkList", imgList);
        params.put("position", position + "");

        Intent intent = new Intent(this, PhotoPagerActivity.class);
        String jsonString = new Gson().toJson(params);
        intent.putExtra("initInfo", jsonString);
        startActivity(intent);
    }
}
