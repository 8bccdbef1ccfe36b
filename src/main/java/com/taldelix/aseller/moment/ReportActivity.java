/*
 * Shows a report form with eight reason rows, a free-text field and a submit button. Tapping a row
 * marks that row alone with its check image and stores its code in selectType. Submitting hands
 * off to ReportPresenter, which reads etContent and selectType directly from this activity, which
 * is why those fields are public.
 */
package com.taldelix.aseller.moment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.RoundTextView;

public class ReportActivity extends BaseActivity {
    public EditText etContent;
    public RoundTextView rtvReport;
    private ViewGroup vg1,vg2,vg3,vg4,vg5,vg6,vg7,vg9;
    private ImageView ivCheck1,ivCheck2,ivCheck3,ivCheck4,ivCheck5,ivCheck6,ivCheck7,ivCheck9;
    private ReportPresenter presenter;
    private String TAG = "ReportActivity";
    /**
     * Reason code sent with the report; it is "1" until a row is tapped, and afterwards one of "1"
     * to "7" or "9".
     */
    public String selectType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_activity);
        etContent = findViewById(R.id.et_content);
        rtvReport = findViewById(R.id.rtv_report);
        vg1 = findViewById(R.id.vg1);
        ivCheck1 = findViewById(R.id.iv_check1);
        vg2 = findViewById(R.id.vg2);
        ivCheck2 = findViewById(R.id.iv_check2);
        vg3 = findViewById(R.id.vg3);
        ivCheck3 = findViewById(R.id.iv_check3);
        vg4 = findViewById(R.id.vg4);
        ivCheck4 = findViewById(R.id.iv_check4);
        vg5 = findViewById(R.id.vg5);
        ivCheck5 = findViewById(R.id.iv_check5);
        vg6 = findViewById(R.id.vg6);
        ivCheck6 = findViewById(R.id.iv_check6);
        vg7 = findViewById(R.id.vg7);
        ivCheck7 = findViewById(R.id.iv_check7);
        vg9 = findViewById(R.id.vg9);
        ivCheck9 = findViewById(R.id.iv_check9);
        // All eight rows share onClickVg, which tells them apart by view identity.
        vg1.setOnClickListener(this::onClickVg);
        vg2.setOnClickListener(this::onClickVg);
        vg3.setOnClickListener(this::onClickVg);
        vg4.setOnClickListener(this::onClickVg);
        vg5.setOnClickListener(this::onClickVg);
        vg6.setOnClickListener(this::onClickVg);
        vg7.setOnClickListener(this::onClickVg);
        vg9.setOnClickListener(this::onClickVg);
        rtvReport.setOnClickListener(this::onClickSubmit);

        // The presenter is built after the views are bound; its constructor reads the launching
        // Intent, and clickSubmit later reads etContent.
        presenter = new ReportPresenter(this);
        presenter.completeCreate();
    }

    public void onClickVg(View view) {
        // Hiding every check first keeps at most one visible, so a new tap moves the mark rather
        // than adding a second one.
        ivCheck1.setVisibility(View.GONE);
        ivCheck2.setVisibility(View.GONE);
        ivCheck3.setVisibility(View.GONE);
        ivCheck4.setVisibility(View.GONE);
        ivCheck5.setVisibility(View.GONE);
        ivCheck6.setVisibility(View.GONE);
        ivCheck7.setVisibility(View.GONE);
        ivCheck9.setVisibility(View.GONE);
        // Example: tapping vg9 sets selectType to "9" and shows only ivCheck9; a view that matches
        // no row leaves every check hidden and selectType unchanged.
        if (view == vg1) {
            selectType = "1";
            ivCheck1.setVisibility(View.VISIBLE);
        } else if (view == vg2) {
            selectType = "2";
            ivCheck2.setVisibility(View.VISIBLE);
        } else if (view == vg3) {
            selectType = "3";
            ivCheck3.setVisibility(View.VISIBLE);
        } else if (view == vg4) {
            selectType = "4";
            ivCheck4.setVisibility(View.VISIBLE);
        } else if (view == vg5) {
            selectType = "5";
            ivCheck5.setVisibility(View.VISIBLE);
        } else if (view == vg6) {
            selectType = "6";
            ivCheck6.setVisibility(View.VISIBLE);
        } else if (view == vg7) {
            selectType = "7";
            ivCheck7.setVisibility(View.VISIBLE);
        } else if (view == vg9) {
            selectType = "9";
            ivCheck9.setVisibility(View.VISIBLE);
        }
    }

    public void onClickSubmit(View view) {
        presenter.clickSubmit();
    }
}
