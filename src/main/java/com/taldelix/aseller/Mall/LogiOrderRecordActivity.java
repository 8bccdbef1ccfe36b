/*
 * Drives the logistics order record screen by inflating its layout, binding its views and passing
 * each tap to a LogiOrderRecordPresenter, which reads and changes the public view fields. The
 * presenter is built only after every view is bound, so completeCreate sees real views, and
 * onAppear runs on every resume, including the first one after creation. toPhotoPagerActivity
 * opens the photo viewer with a list of image links and a start index packed into one JSON extra.
 */
package com.taldelix.aseller.Mall;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.moment.PhotoPagerActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class LogiOrderRecordActivity extends BaseActivity {

    private String TAG = "LogiOrderRecordActivity";
    private LogiOrderRecordPresenter presenter;

    /**
     * Left public so the presenter can read input and change these views directly. All of them are
     * null until onCreate has bound them.
     */
    public LogiOrderSimpleItemViewTool.LogiOrderSimpleItemViewHelper simpleItemViewHelper;
    public TextView tvComplete;
    public TextView tvUpdate;
    public RoundTextView rtvViewFile;
    public EditText etUpdate;
    public ViewGroup vgUpdate;
    public TextView tvRecords;
    public TextView tvStop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logi_order_record_activity);

        simpleItemViewHelper = new LogiOrderSimpleItemViewTool.LogiOrderSimpleItemViewHelper(this,
                R.id.layout_simple_view);
        tvComplete = findViewById(R.id.tv_complete);
        etUpdate = findViewById(R.id.et_add_record);
        tvUpdate = findViewById(R.id.tv_submit_record);
        rtvViewFile = findViewById(R.id.rtv_view_file);
        vgUpdate = findViewById(R.id.vg_update);
        tvRecords = findViewById(R.id.tv_records);
        tvStop = findViewById(R.id.tv_stop);

        // Draws the stop link underlined so it looks like a text link rather than a button.
        tvStop.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        tvUpdate.setOnClickListener(this::onClickView);
        tvComplete.setOnClickListener(this::onClickView);
        rtvViewFile.setOnClickListener(this::onClickView);
        tvStop.setOnClickListener(this::onClickView);

        // Has to come after every findViewById call, because the presenter works on the bound view
        // fields as soon as completeCreate runs.
        presenter = new LogiOrderRecordPresenter(this);
        presenter.completeCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs after onCreate and again each time the screen comes back to the front, so the
        // presenter can reload its data there.
        presenter.onAppear();
    }


    /**
     * Matches the tapped view by identity against the four bound controls, and ignores any other
     * view.
     */
    public void onClickView(View view) {
        if (view == rtvViewFile) {
            presenter.showAttachments();
        } else if (view == tvComplete) {
            presenter.tryCompleteOrder();
        } else if (view == tvUpdate) {
            presenter.updateRecord();
        } else if (view == tvStop) {
            presenter.clickStop();
        }
    }

    public void toPhotoPagerActivity(ArrayList imgLinkList, int position, View view) {
        HashMap dataMap = new HashMap();
        dataMap.put("imgLinkList", imgLinkList);
        // The position is stored as a string, so index 2 goes into the JSON as "2" and not as a
        // number.
        dataMap.put("position", "" + position);
        Intent intent = new Intent(this, PhotoPagerActivity.class);
        Gson gson = new Gson();
        // The viewer receives a single "initInfo" extra that holds both the link list and the
        // start index.
        intent.putExtra("initInfo", gson.toJson(dataMap));
        startActivity(intent);
    }


}
