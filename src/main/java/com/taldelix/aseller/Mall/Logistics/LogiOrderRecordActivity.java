/*
 * Shows one logistics order's record screen and passes every user action on it to a
 * LogiOrderRecordPresenter. onCreate inflates the layout, binds the views into public fields,
 * wires the clickable ones to a single dispatcher and only then builds the presenter. Each click
 * is routed by view identity to one presenter method. The presenter is also told whenever the
 * screen comes back to the foreground. The activity can open a full-screen image pager for a list
 * of image links.
 */
package com.taldelix.aseller.Mall.Logistics;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.moment.PhotoPagerActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class LogiOrderRecordActivity extends BaseActivity {

    public LogiOrderSimpleItemViewTool.LogiOrderSimpleItemViewHelper simpleItemViewHelper;
    public CardView cvPickView;

    public TextView tvRecords;      // 物流轨迹
    public TextView tvComplete;     // 标记完成
    public EditText etUpdate;       // 更新内容
    public TextView tvUpdate;       // 提交更新
    public RoundTextView rtvViewFile;  // 查看文件
    public ViewGroup vgUpdate;      // 更新栏

    public TextView tvStop;         // 申请拦截
    public TextView tvUpdate2;      // 编辑更新
    public TextView tvPickSubmit;   // 提交提货信息
    public EditText etPickNum;      // 提货编号
    public RoundTextView rtvPickService;  // 提货服务商

    private LogiOrderRecordPresenter presenter;

    private String TAG = "LogiOrderRecordActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logi_order_record_activity);

        // The helper receives this activity and the layout_simple_view container id, so it must be
        // built after setContentView has inflated that container.
        simpleItemViewHelper = new LogiOrderSimpleItemViewTool.LogiOrderSimpleItemViewHelper(this, R.id.layout_simple_view);
        tvComplete =        (TextView) findViewById(R.id.tv_complete);
        etUpdate =          (EditText) findViewById(R.id.et_add_record);
        tvUpdate =          (TextView) findViewById(R.id.tv_submit_record);
        rtvViewFile =       (RoundTextView) findViewById(R.id.rtv_view_file);
        vgUpdate =          (ViewGroup) findViewById(R.id.vg_update);
        tvRecords =         (TextView) findViewById(R.id.tv_records);

        tvStop =            (TextView) findViewById(R.id.tv_stop);
        // setFlags replaces the paint's whole flag set with the single underline bit rather than
        // adding it to the existing flags.
        tvStop.getPaint().setFlags(TextPaint.UNDERLINE_TEXT_FLAG);
        tvUpdate2 =         (TextView) findViewById(R.id.tv_update);
        tvPickSubmit =      (TextView) findViewById(R.id.tv_submit_pick);
        etPickNum =         (EditText) findViewById(R.id.et_pick_num);
        rtvPickService =    (RoundTextView) findViewById(R.id.rtv_pick_service);
        cvPickView =        (CardView) findViewById(R.id.cv_pick_view);

        // All seven clickable views share onClickView, which tells them apart by reference.
        // etUpdate, etPickNum, vgUpdate, tvRecords and cvPickView get no listener here.
        tvUpdate.setOnClickListener(this::onClickView);
        tvComplete.setOnClickListener(this::onClickView);
        rtvViewFile.setOnClickListener(this::onClickView);
        tvStop.setOnClickListener(this::onClickView);
        tvUpdate2.setOnClickListener(this::onClickView);
        rtvPickService.setOnClickListener(this::onClickView);
        tvPickSubmit.setOnClickListener(this::onClickView);

        // The presenter is created only after every view field above is assigned, and
        // completeCreate runs once for each creation of the activity.
        presenter = new LogiOrderRecordPresenter(this);
        presenter.completeCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Android lifecycle calls onResume right after onCreate as well as on each later
        // return, so onAppear also runs on first display.
        presenter.onAppear();
    }

    /**
     * Views are matched by reference in a fixed order. A view that matches none of the branches is
     * ignored.
     */
    public void onClickView(View view) {
        if(view == rtvViewFile) {
            presenter.showAttachments();
        } else if(view == tvComplete) {
            presenter.tryCompleteOrder();
        } else if(view == tvUpdate) {
            presenter.updateRecord();
        } else if(view == tvUpdate2) {
            presenter.clickUpdateV2();
        }  else if(view == tvStop) {
            presenter.clickStop();
        }  else if (view == rtvPickService) {
            presenter.showPickServiceSelector();
        }  else if (view == tvPickSubmit) {
            presenter.submitPickInfo();
        }
    }

    /**
     * The image list and the start index go into one map, which is serialized with Gson into the
     * single "initInfo" extra. The index is sent as text, so 2 becomes "2".
     */
    public void toPhotoPagerActivity(ArrayList imgList, int index, View view) {
        HashMap data = new HashMap();
        data.put("imgLinkList", imgList);
        data.put("position", index+"");

        Intent intent = new Intent(this, PhotoPagerActivity.class);
        intent.putExtra("initInfo", new Gson().toJson(data));
        startActivity(intent);
    }
}
