/*
 * Screen for withdrawals: an account field with a save button, an amount field with submit and
 * withdraw-all, and a paged list of withdrawal records. The list supports pull-to-refresh and
 * loads more through its footer. Every action is passed to WithdrawPresenter, which updates the
 * list through reloadRecyclerView and setFooterStyle. completeCreate runs last, after all views
 * are found and bound.
 */
package com.taldelix.aseller.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;
import com.taldelix.aseller.common.RoundTextView;

import java.util.ArrayList;

public class WithdrawActivity extends BaseActivity {
	private WithdrawPresenter presenter;

	private MyRecyclerViewAdapter recyclerAdapter;

	public EditText etAccount;
	public RoundTextView rtvSave;
	public EditText etAmount;
	public RoundTextView rtvSubmit;

	public TextView tvAccount;
	public TextView tvAvailable;
	public TextView tvWithdrawAll;

	public ViewGroup vgWithdraw;
	public ViewGroup vgUpdate;

	private RecyclerView recyclerView;
	public SwipeRefreshLayout swipeRefreshLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.withdraw_activity);

		// The presenter must exist before the method references presenter::onFooter and
		// presenter::refresh are bound below.
		this.presenter = new WithdrawPresenter(this);

		vgUpdate = findViewById(R.id.vg_update);

		etAccount = findViewById(R.id.et_account);
		rtvSave = findViewById(R.id.rtv_save);

		vgWithdraw = findViewById(R.id.vg_withdraw);

		tvAccount = findViewById(R.id.tv_withdraw_account);
		tvAvailable = findViewById(R.id.tv_available);
		tvWithdrawAll = findViewById(R.id.tv_withdraw_all);
		etAmount = findViewById(R.id.et_amount);
		rtvSubmit = findViewById(R.id.rtv_submit);

		swipeRefreshLayout = this.findViewById(R.id.swipe_refresh_layout);

		recyclerView = this.findViewById(R.id.recyclerView);

		//设置适配器
		recyclerAdapter = new MyRecyclerViewAdapter(new WithdrawRecordItemTool());
		// When the footer is reached, the adapter calls the presenter so it can load the next page
		// of records.
		recyclerAdapter.setOnFooterLister(presenter::onFooter);

		//设置布局管理器
		LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
		recyclerView.setLayoutManager(manager);
		recyclerView.setAdapter(recyclerAdapter);

		//设置刷新
		swipeRefreshLayout.setOnRefreshListener(presenter::refresh);

		//点击事件
		this.rtvSave.setOnClickListener(this::onClick);
		this.tvWithdrawAll.setOnClickListener(this::onClick);
		this.rtvSubmit.setOnClickListener(this::onClick);

		presenter.completeCreate();
	}

	//***************************************************************************
	//* 事件处理
	//***************************************************************************
	public void onClick(View view){
		// One handler serves the three clickable views and tells them apart by identity.
		if (view == rtvSave){
			presenter.clickSave();
		} else if (view == rtvSubmit){
			presenter.clickSubmit();
		} else if (view == tvWithdrawAll){
			// The available amount text is copied into the amount field exactly as shown, without
			// any parsing.
			etAmount.setText(tvAvailable.getText());
		}
	}

	//***************************************************************************
	//* 数据更新
	//***************************************************************************
	public void reloadRecyclerView(ArrayList listData){
		// The whole data set is replaced and every row is redrawn.
		recyclerAdapter.setDataSource(listData);
		recyclerAdapter.notifyDataSetChanged();
	}

	public void setFooterStyle(int style) {
		// The footer holder defines what each style value means.
		recyclerAdapter.getFooterHolder().setStyle(style);
	}


}
