/*
 * Screen for updating a logistics order step by step. It shows the order summary row above seven
 * node sections and only binds views and routes clicks. The presenter does the work and is given
 * this activity, whose widgets are public fields. onCreate assigns every field before it
 * constructs the presenter and calls completeCreate, so the widgets already exist when the
 * presenter starts.
 */
package com.taldelix.aseller.Mall.Logistics;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.RoundTextView;

public class LogiOrderUpdateActivity extends BaseActivity {

    public LogiOrderSimpleItemViewTool.LogiOrderSimpleItemViewHelper simpleItemViewHelper;
    private LogiOrderUpdatePresenter presenter;

    private String TAG = "LogiOrderUpdateActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the helper below, because that helper calls findViewById on this
        // activity.
        setContentView(R.layout.logi_order_update_activity);

        // No listener is set on this helper, so clicks on the summary row are ignored here.
        simpleItemViewHelper = new LogiOrderSimpleItemViewTool.LogiOrderSimpleItemViewHelper(this, R.id.layout_simple_view);
        cv0 = findViewById(R.id.cv0);
        tvNode0 = findViewById(R.id.tv_node0);
        vgStep0 = findViewById(R.id.vg_step0);
        rtvUpdate0 = findViewById(R.id.rtv_update0);
        rtvUpdate0.setOnClickListener(this::onClickView);
        rtvExpressService = findViewById(R.id.rtv_pick_service);
        rtvExpressService.setOnClickListener(this::onClickView);
        etPickNum = findViewById(R.id.et_pick_num);
        tvNode1 = findViewById(R.id.tv_node1);
        vgStep1 = findViewById(R.id.vg_step1);
        rtvUpdate1 = findViewById(R.id.rtv_update1);
        rtvUpdate1.setOnClickListener(this::onClickView);
        rtvStartDate = findViewById(R.id.rtv_start_date);
        rtvStartDate.setOnClickListener(this::onClickView);
        rtvArrivalDate = findViewById(R.id.rtv_arrival_date);
        rtvArrivalDate.setOnClickListener(this::onClickView);
        etInfo = findViewById(R.id.et_info);
        tvNode2 = findViewById(R.id.tv_node2);
        vgStep2 = findViewById(R.id.vg_step2);
        rtvUpdate2 = findViewById(R.id.rtv_update2);
        rtvUpdate2.setOnClickListener(this::onClickView);
        etFbaId = findViewById(R.id.et_fba_id);
        tvNode3 = findViewById(R.id.tv_node3);
        vgStep3 = findViewById(R.id.vg_step3);
        rtvUpdate3 = findViewById(R.id.rtv_update3);
        rtvUpdate3.setOnClickListener(this::onClickView);

        tvNode4 = findViewById(R.id.tv_node4);
        vgStep4 = findViewById(R.id.vg_step4);
        rtvUpdate4 = findViewById(R.id.rtv_update4);
        rtvUpdate4.setOnClickListener(this::onClickView);

        tvNode5 = findViewById(R.id.tv_node5);
        vgStep5 = findViewById(R.id.vg_step5);
        rtvUpdate5 = findViewById(R.id.rtv_update5);
        rtvUpdate5.setOnClickListener(this::onClickView);
        etCustom = findViewById(R.id.et_custom);
        rtvUpdate6 = findViewById(R.id.rtv_update6);
        rtvUpdate6.setOnClickListener(this::onClickView);

        // Kept last so that every view field above is assigned before the presenter starts.
        presenter = new LogiOrderUpdatePresenter(this);
        presenter.completeCreate();
    }

    /**
     * Declared after onCreate, which Java allows; they are assigned only in onCreate.
     */
    public CardView cv0;
    public TextView tvNode0, tvNode1, tvNode2, tvNode3, tvNode4, tvNode5;
    public ViewGroup vgStep0, vgStep1, vgStep2, vgStep3, vgStep4, vgStep5;
    public RoundTextView rtvUpdate0, rtvUpdate1, rtvUpdate2, rtvUpdate3, rtvUpdate4, rtvUpdate5, rtvUpdate6,
            rtvExpressService, rtvStartDate, rtvArrivalDate;
    public EditText etPickNum, etInfo, etFbaId, etCustom;

    /**
     * Matches the clicked view by reference. Update buttons 0 to 6 map to submit0 to submit6, the
     * other three open the pickup service, start date and arrival date pickers, and any other view
     * does nothing.
     */
    public void onClickView(View view) {
        if(view == rtvUpdate0) {
            presenter.submit0();
        } else if(view == rtvUpdate1) {
            presenter.submit1();
        } else if(view == rtvUpdate2) {
            presenter.submit2();
        } else if(view == rtvUpdate3) {
            presenter.submit3();
        } else if(view == rtvUpdate4) {
            presenter.submit4();
        } else if(view == rtvUpdate5) {
            presenter.submit5();
        } else if(view == rtvUpdate6) {
            presenter.submit6();
        } else if(view == rtvExpressService) {
            presenter.showPickServiceSelector();
        } else if(view == rtvStartDate) {
            presenter.showStartDateSelector();
        } else if(view == rtvArrivalDate) {
            presenter.showETASelector();
        }
    }
}
