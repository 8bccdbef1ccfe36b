/*
 * The statement screen. It wires the store, start and end selectors and the run button to
 * StatementPresenter, shows plan usage, and hosts a paged RecyclerView with pull-to-refresh. The
 * presenter pushes results back through reloadRecyclerView and setFooterStyle, and the adapter's
 * footer calls presenter.onFooter to ask for more rows. The presenter is created after the views
 * are found and before the adapter, because the item tool and the footer listener need it.
 * compileCreated runs last, once everything is wired.
 */
package com.taldelix.aseller.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;

public class StatementActivity extends BaseActivity implements View.OnClickListener {
	public TextClock tcDateTime;
	public TextView tvTimezone, tvUsage, tvStart, tvEnd, tvChooseStore;
	public ImageView ivArrowStore;
	public SwipeRefreshLayout swipeRefreshLayout; // SwipeRefreshLayout介面刷新宣告
	public ViewGroup vgChooseStore, vgStart, vgEnd;
	private CardView cvRun;
	public MyRecyclerViewAdapter recyclerAdapter; // RecyclerView適配器宣告
	private RecyclerView recyclerView; // RecyclerView檢視容器
    private StatementPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.statement_activity);
		
        // 物件鏈接
		tcDateTime = (TextClock) findViewById(R.id.tc_date_time);
		tvTimezone = (TextView) findViewById(R.id.tv_timezone);
		tvUsage = (TextView) findViewById(R.id.tv_usage);
		vgChooseStore = (ViewGroup) findViewById(R.id.vg_choose_store);
		tvChooseStore = (TextView) findViewById(R.id.tv_choose_store);
		ivArrowStore = (ImageView) findViewById(R.id.iv_arrow_store);
		vgStart = (ViewGroup) findViewById(R.id.vg_start);
		tvStart = (TextView) findViewById(R.id.tv_start);
		vgEnd = (ViewGroup) findViewById(R.id.vg_end);
		tvEnd = (TextView) findViewById(R.id.tv_end);
		cvRun = (CardView) findViewById(R.id.cv_run);
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        // 初始化
        tvUsage.setText(ObjectUtil.getIntString(UserInfo.getPlanUse(), "statement_use") + "/" + ObjectUtil.getIntString(UserInfo.getMyPlan(), "statement_download"));

		// 事件監聽
		vgChooseStore.setOnClickListener(this);
		vgStart.setOnClickListener(this);
		vgEnd.setOnClickListener(this);
		cvRun.setOnClickListener(this);

        // 準備列表，監聽事件及layoutManager套用
        presenter = new StatementPresenter(this);
        recyclerAdapter = new MyRecyclerViewAdapter(new StatementLogItemTool(presenter));
        recyclerAdapter.setOnFooterLister(presenter::onFooter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)); // 列表容器線性排列設定
        recyclerView.setAdapter(recyclerAdapter); // 列表容器綁定recyclerViewAdapter

		// SwipeRefreshLayout下拉更新事件監聽設定
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
                presenter.refresh();
			}
		});

		// 完成建置事項
        presenter.compileCreated();
	}

	@Override
	public void onClick(View view) {
		if (view == vgChooseStore) {
            presenter.clickStoreSelector();
		}
		else if (view == vgStart) {
            presenter.clickStartSelector();
        }
		else if (view == vgEnd) {
            presenter.clickEndSelector();
		}
		else if (view == cvRun) {
            presenter.clickRun();
		}
	}

    /**
     * Replaces the adapter's data source with the given list and redraws every row.
     */
    public void reloadRecyclerView(ArrayList dataList){
        recyclerAdapter.setDataSource(dataList);
        recyclerAdapter.notifyDataSetChanged();
    }

    public void setFooterStyle(int style) {
        // Forwards the style number to the adapter's footer holder, which decides how each number
        // is drawn.
        recyclerAdapter.getFooterHolder().setStyle(style);
    }
}
