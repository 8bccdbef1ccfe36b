/*
 * Builds the trademark hall screen: a two-column staggered grid of trademarks with
 * pull-to-refresh, an area filter, a kind filter, a search box and a radio pair. Every user action
 * goes to a TrademarksHallPresenter. The presenter owns paging and requests, and it calls back
 * into the public views and methods here. It reads the search text and radio state, pushes rows
 * through reloadRecyclerView and sets footer states through setFooterStyle. Tapping a grid item
 * opens TrademarkDetailActivity with that item's data.
 */
package com.taldelix.aseller.Mall.Trademark;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseFragment;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TrademarksHallFragment extends BaseFragment {

    public TextView tvFilter1;
    public TextView tvFilter2;
    public EditText etSearch;
    public TextView tvSearchText;
    public ViewGroup vgSearchTag;
    public RadioGroup radioGroup;
    public RadioButton rb1;
    public RadioButton rb2;

    private TrademarksHallPresenter presenter;

    private RecyclerView recyclerView;
    private MyRecyclerViewAdapter recyclerAdapter;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View topView = inflater.inflate(R.layout.trademark_hall_fragment, container, false);

        tvFilter1 = topView.findViewById(R.id.tv_filter1);
        tvFilter2 = topView.findViewById(R.id.tv_filter2);
        etSearch = topView.findViewById(R.id.et_search);
        tvSearchText = topView.findViewById(R.id.tv_search_text);
        vgSearchTag = topView.findViewById(R.id.vg_search_tag);
        radioGroup = topView.findViewById(R.id.radio_group);
        rb1 = topView.findViewById(R.id.rb1);
        rb2 = topView.findViewById(R.id.rb2);

        // The presenter must exist before the listeners below, because a method reference such as
        // presenter::refresh binds its receiver when evaluated and would throw
        // NullPointerException on null.
        presenter = new TrademarksHallPresenter(this);

        swipeRefreshLayout = topView.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(presenter::refresh);

        recyclerView = topView.findViewById(R.id.recyclerView);
        // Two columns stacked vertically, so items of different heights pack into the shorter
        // column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Item clicks go through the presenter's listener, which calls toTrademarkDetailActivity.
        // The footer callback lets the presenter pick the footer style and load the next page.
        recyclerAdapter = new MyRecyclerViewAdapter(new TrademarksSimpleViewTool(presenter.getItemViewEventListener()));
        recyclerAdapter.setOnFooterLister(presenter::onFooter);
        recyclerView.setAdapter(recyclerAdapter);

        tvFilter1.setOnClickListener(this::onClickView);
        tvFilter2.setOnClickListener(this::onClickView);
        vgSearchTag.setOnClickListener(this::onClickView);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.e("v.getText", v.getText().toString());
                // Reacts to the keyboard's send action or to an Enter key. Because && binds
                // tighter than ||, the key code is checked only when an event exists.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        event != null &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // The soft keyboard's send action may come without a key event
                    if (event != null && event.getAction() != KeyEvent.ACTION_UP)
                        return true;
                    // Enter arrives as a down event and then an up event; the down is consumed
                    // above, so the search runs once, on the up.
                    presenter.submitSearch();
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });

        presenter.completeCreate();
        return topView;
    }

    /**
     * Views are matched by identity, and a view not listed here is ignored.
     */
    private void onClickView(View view) {
        if (view == vgSearchTag) {
            presenter.clearSearch();
            return;
        }
        if (view == tvFilter1) {
            presenter.showAreaSelector();
            return;
        }
        if (view == tvFilter2) {
            presenter.showKindsSelector();
            return;
        }
    }

    /**
     * The adapter receives the presenter's dataList, and the full notify redraws every row for
     * both a refresh and an appended page.
     */
    public void reloadRecyclerView(ArrayList list) {
        recyclerAdapter.setDataSource(list);
        recyclerAdapter.notifyDataSetChanged();
    }

    public void setFooterStyle(int style) {
        recyclerAdapter.getFooterHolder().setStyle(style);
    }

    public void toTrademarkDetailActivity(Map trademarkInfo) {
        Intent intent = new Intent(getContext(), TrademarkDetailActivity.class);
        Bundle bundle = new Bundle();
        // Bundle.putSerializable needs a Serializable, and copying into a HashMap guarantees one
        // whatever Map type was passed in.
        bundle.putSerializable("trademarkInfo", new HashMap(trademarkInfo));
        intent.putExtras(bundle);
        startActivity(intent);
    }


}
