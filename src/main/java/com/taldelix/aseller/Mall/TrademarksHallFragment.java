/*
 * Builds the trademark hall screen: it inflates the layout, finds the filter, search and radio
 * views, creates a TrademarksHallPresenter, and wires pull-to-refresh, the list footer, clicks and
 * the search box to presenter methods. The presenter reads the public view fields directly to
 * build its requests. It writes back through reloadRecyclerView, setFooterStyle and
 * toTrademarkDetailActivity. Items appear in a two-column staggered grid.
 */
package com.taldelix.aseller.Mall;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseFragment;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TrademarksHallFragment extends BaseFragment{
    private TrademarksHallPresenter presenter;

    /* 控件 */
    public SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private MyRecyclerViewAdapter recyclerAdapter;

    /**
     * These public views are read by the presenter: tvFilter1's text is sent as the location and
     * tvSearchText holds the committed search, which is separate from what is being typed in
     * etSearch.
     */
    public TextView tvFilter1;
    public TextView tvFilter2;
    public EditText etSearch;
    public TextView tvSearchText;
    public ViewGroup vgSearchTag;

    /**
     * When rb1 is checked the presenter sends type "1"; otherwise it sends "2".
     */
    public RadioGroup radioGroup;
    public RadioButton rb1;
    public RadioButton rb2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final TrademarksHallFragment _this = this;
        View view = inflater.inflate(R.layout.trademark_hall_fragment, container, false);

        /* 获取控件 */
        tvFilter1 = (TextView)view.findViewById(R.id.tv_filter1);
        tvFilter2 = (TextView)view.findViewById(R.id.tv_filter2);
        etSearch = (EditText) view.findViewById(R.id.et_search);
        tvSearchText = (TextView) view.findViewById(R.id.tv_search_text);
        vgSearchTag = (ViewGroup) view.findViewById(R.id.vg_search_tag);
        radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        rb1 = (RadioButton) view.findViewById(R.id.rb1);
        rb2 = (RadioButton) view.findViewById(R.id.rb2);

        /* 实例化 */
        presenter = new TrademarksHallPresenter(this);

        /* 配置事件监听器 */
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.refresh());

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        // The item listener comes from the presenter, so tapping an item ends in
        // toTrademarkDetailActivity with that item's info map.
        recyclerAdapter = new MyRecyclerViewAdapter( new TrademarksSimpleViewTool(presenter.getItemViewEventListener()) );
        // Paging is driven from here: each footer callback lets the presenter pick a footer style
        // and maybe load the next page.
        recyclerAdapter.setOnFooterLister(() -> presenter.onFooter());
        recyclerView.setAdapter(recyclerAdapter);

        tvFilter1.setOnClickListener((v) -> {
            _this.onClickView(v);
        });

        tvFilter2.setOnClickListener((v) -> {
            _this.onClickView(v);
        });

        vgSearchTag.setOnClickListener((v) -> {
            _this.onClickView(v);
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.e("v.getText", v.getText().toString());
                // Accepts either the IME send action or a hardware Enter key.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // the soft keyboard's send action may come without a key event
                    if(event != null && event.getAction() != KeyEvent.ACTION_UP) return true;
                    // For a key event, only the key-up half gets this far, so one Enter press
                    // submits once; the down half is consumed above.
                    presenter.submitSearch();
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });

        presenter.completeCreate();

        return view;
    }

    /**
     * Views are matched by identity against the fields assigned in onCreateView.
     */
    private void onClickView(View v){
        if(v == vgSearchTag) presenter.clearSearch();
        else if(v == tvFilter1) presenter.showAreaSelector();
        else if(v == tvFilter2) presenter.showKindsSelector();
    }



    /**
     * The presenter passes its own list object on every call, so the adapter always shows the full
     * accumulated list and redraws it completely.
     */
    public void reloadRecyclerView(ArrayList dataList){
        recyclerAdapter.setDataSource(dataList);
        recyclerAdapter.notifyDataSetChanged();
    }

    public void setFooterStyle(int style){  // 1-加载完毕、2-加载中、3-加载出错、4-加载为空(nodata)、5-加载为空(nonetwork)
        recyclerAdapter.getFooterHolder().setStyle(style);
    }

    /**
     * The map is copied into a HashMap so it can be stored as a Serializable extra under
     * "trademarkInfo".
     */
    public void toTrademarkDetailActivity(Map info){
        Intent intent = new Intent(getContext(), com.taldelix.aseller.Mall.TrademarkDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("trademarkInfo", new HashMap<>(info));
        intent.putExtras(bundle);
        startActivity(intent);
    }






}
