/*
 * Lets the user pick one of seven regions. Tapping a row shows only that row's check mark, stores
 * a region code in selectType and reveals the submit button. Submit hands off to the presenter,
 * which asks for confirmation before sending. After the views are wired, the presenter preselects
 * the current value.
 */
package com.taldelix.aseller.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.RoundTextView;

public class TimezoneActivity extends BaseActivity {
	private String TAG = "TimezoneActivity";

	private TimezonePresenter presenter;

	/**
	 * Region code of the last chosen row; it stays null until a row is tapped or preselected, and
	 * the presenter reads it when the user confirms.
	 */
	public String selectType;
	public EditText etContent;
	public RoundTextView rtvReport;

	public ViewGroup vg1;
	public ViewGroup vg2;
	public ViewGroup vg3;
	public ViewGroup vg4;
	public ViewGroup vg5;
	public ViewGroup vg6;
	public ViewGroup vg7;

	private ImageView ivCheck1;
	private ImageView ivCheck2;
	private ImageView ivCheck3;
	private ImageView ivCheck4;
	private ImageView ivCheck5;
	private ImageView ivCheck6;
	private ImageView ivCheck7;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.timezone_activity);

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

		this.vg1.setOnClickListener(this::onClickVg);
		this.vg2.setOnClickListener(this::onClickVg);
		this.vg3.setOnClickListener(this::onClickVg);
		this.vg4.setOnClickListener(this::onClickVg);
		this.vg5.setOnClickListener(this::onClickVg);
		this.vg6.setOnClickListener(this::onClickVg);
		this.vg7.setOnClickListener(this::onClickVg);
		this.rtvReport.setOnClickListener(this::onClickSubmit);

		// The presenter is created after the lookups and listeners because completeCreate calls
		// onClickVg, which uses the check icons and rtvReport.
		presenter = new TimezonePresenter(this);
		presenter.completeCreate();
	}

	//点击地区
	public void onClickVg(View view){
		// All checks are hidden first, so at most one is visible afterwards; a view that matches
		// no row leaves every check hidden and selectType unchanged.
		ivCheck1.setVisibility(View.GONE);
		ivCheck2.setVisibility(View.GONE);
		ivCheck3.setVisibility(View.GONE);
		ivCheck4.setVisibility(View.GONE);
		ivCheck5.setVisibility(View.GONE);
		ivCheck6.setVisibility(View.GONE);
		ivCheck7.setVisibility(View.GONE);
		if(view == vg1){
			ivCheck1.setVisibility(View.VISIBLE);
			selectType = "com";
		} else if(view == vg2){
			ivCheck2.setVisibility(View.VISIBLE);
			selectType = "cn";
		} else if(view == vg3){
			ivCheck3.setVisibility(View.VISIBLE);
			selectType = "co.uk";
		} else if(view == vg4){
			ivCheck4.setVisibility(View.VISIBLE);
			selectType = "de";
		} else if(view == vg5){
			ivCheck5.setVisibility(View.VISIBLE);
			selectType = "es";
		} else if(view == vg6){
			ivCheck6.setVisibility(View.VISIBLE);
			selectType = "com.au";
		} else if(view == vg7){
			ivCheck7.setVisibility(View.VISIBLE);
			selectType = "co.jp";
		}
		// Submit stays hidden until the first selection, including one made by the presenter's
		// preselect.
		rtvReport.setVisibility(View.VISIBLE);
	}

	public void onClickSubmit(View v){
		// Nothing is sent here; the presenter first shows a confirmation dialog.
		presenter.showSwitchTip();
	}

}
