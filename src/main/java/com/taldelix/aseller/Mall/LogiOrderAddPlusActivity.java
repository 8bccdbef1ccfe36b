/*
 * Screen that binds a content field, send and upload buttons and two info containers, then hands
 * the work to its presenter. Sending and editing the content are enabled only when the seller tag
 * equals 991, while upload stays available to everyone. Both buttons go through one onClick, which
 * dispatches on the clicked view. toPhotoPagerActivity opens the photo pager with the image list
 * and start position packed as JSON.
 */
package com.taldelix.aseller.Mall;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.moment.PhotoPagerActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class LogiOrderAddPlusActivity extends BaseActivity {
    private String TAG = "LogiOrderDetailActivity";
    private LogiOrderAddPlusPresenter presenter;
    public EditText etContent;
    public RoundTextView rtvSend, rtvUpload;
    public ViewGroup vgAddInfo, vgAddInfoContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logi_order_add_plus_activity);
        etContent = findViewById(R.id.et_content);
        rtvSend = findViewById(R.id.rtv_send);
        rtvUpload = findViewById(R.id.rtv_upload);
        vgAddInfo = findViewById(R.id.vg_add_info);
        vgAddInfoContainer = findViewById(R.id.vg_add_info_container);
        rtvSend.setVisibility(MyMask.getSellerTag() == 991 ? View.VISIBLE : View.GONE);
        etContent.setEnabled(MyMask.getSellerTag() == 991);
        rtvSend.setOnClickListener(v -> onClick(v));
        rtvUpload.setOnClickListener(v -> onClick(v));
        // Created only after every public view field is assigned, so that the presenter finds them
        // set.
        presenter = new LogiOrderAddPlusPresenter(this);
        presenter.completeCreate();
    }

    private void onClick(View v) {
        if (v == rtvSend) {
            presenter.submitRequest();
        } else if (v == rtvUpload) {
            presenter.showImageSelector();
        }
    }

    public void toPhotoPagerActivity(ArrayList imgList, int position, View view) {
        HashMap map = new HashMap();
        map.put("imgLinkList", imgList);
        // The position is stored as a string, so 2 becomes "2" inside the JSON passed as initInfo.
        map.put("position", position + "");
        Intent intent = new Intent(this, PhotoPagerActivity.class);
        intent.putExtra("initInfo", new Gson().toJson(map));
        // Without a source view there is no shared element, so the activity is started plainly.
        if (view == null) {
            startActivity(intent);
        } else {
            // The view's own transition name serves as the shared-element name for the animation.
            ActivityOptions optionsCompat = ActivityOptions.makeSceneTransitionAnimation(this, view, view.getTransitionName());
            startActivity(intent, optionsCompat.toBundle());
        }
    }
}
