/*
 * Shows the full product list screen. It inflates the layout, then passes every tap, search key,
 * list item, footer event and pull-to-refresh to an AllProductsPresenter. It also exposes public
 * methods that reload the list, set the footer style, warn about a missing store and open a
 * product link. The presenter is built in onCreateView from jsonInfoInfo, so every listener wired
 * there needs onCreateView to have run first. An EventBus subscription, registered in onCreateView
 * and dropped in onDestroy, lets a posted MessageEvent trigger a refresh.
 */
package com.taldelix.aseller.products;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseFragment;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.home.ProductItemTool;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllProductsFragment extends BaseFragment implements View.OnClickListener {
    public TextView tvViewTitle;
    public TextClock tcDateTime;
    public TextView tvTimezone;
    public View topSpaceView;
    public ImageView ivFilter;
    public TextView tvTimeType;// 时间
    public TextView tvSearchType, tvClear;// 搜索类型
    public EditText etSearch;
    public CardView cvSearch;
    private CardView cvSort;
    public TextView tvSort;
    public TextView tvItemsSalesKey;
    public SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    private AllProductsPresenter presenter;
    private MyRecyclerViewAdapter recyclerAdapter;
    /**
     * Passed unchanged to the presenter; stays null when the no-argument constructor is used.
     */
    private String jsonInfoInfo;

    public AllProductsFragment() {}

    public AllProductsFragment(String jsonInfoInfo) {
        this.jsonInfoInfo = jsonInfoInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_products_fragment, container, false);
        tvViewTitle = view.findViewById(R.id.tv_page_title);
        tcDateTime = view.findViewById(R.id.tc_date_time);
        tvTimezone = view.findViewById(R.id.tv_timezone);
        topSpaceView = view.findViewById(R.id.top_space_view);
        ivFilter = view.findViewById(R.id.iv_favorite);
        tvTimeType = view.findViewById(R.id.tv_time_type);
        tvSearchType = view.findViewById(R.id.tv_search_type);
        etSearch = view.findViewById(R.id.et_search);
        cvSearch = view.findViewById(R.id.cv_search);
        tvClear = view.findViewById(R.id.tv_clear);
        cvSort = view.findViewById(R.id.cv_sort);
        tvSort = view.findViewById(R.id.tv_sort);
        tvItemsSalesKey = view.findViewById(R.id.tv_items_sales_key);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);

        // Created before any listener below, since each listener calls into it; compileCreated
        // runs last, once the adapter and all listeners exist.
        presenter = new AllProductsPresenter(this, jsonInfoInfo);
        cvSort.setOnClickListener(this);
        ivFilter.setOnClickListener(this);
        tvTimeType.setOnClickListener(this);
        tvSearchType.setOnClickListener(this);
        cvSearch.setOnClickListener(this);
        tvClear.setOnClickListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.e("v.getText", v.getText().toString());
                // Either the IME send action or an Enter key event counts as a search; event can
                // be null for IME actions, hence the guard before reading its key code.
                if (actionId == EditorInfo.IME_ACTION_SEND || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
                        // return false时执行两次；只需要其中一次，所以true
                        return true;
                    }
                    presenter.clickSearch();
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search card is visible only while the field holds text, while the clear
                // button is hidden after every edit, empty or not.
                if (s.toString().length() == 0) {
                    cvSearch.setVisibility(View.GONE);
                }
                else {
                    cvSearch.setVisibility(View.VISIBLE);
                }
                tvClear.setVisibility(View.GONE);
            }
        });

        // Item taps and footer events go straight to presenter methods through method references.
        recyclerAdapter = new MyRecyclerViewAdapter(new ProductItemTool(presenter::onClickItemView));
        recyclerAdapter.setOnFooterLister(presenter::onFooter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(recyclerAdapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });

        // Pairs with the unregister in onDestroy; EventBus rejects registration of an object
        // without a @Subscribe method, which onMessageEvent supplies.
        EventBus.getDefault().register(this);

        presenter.compileCreated();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        String msgCode = messageEvent.getMsgCode();
        // Only the "RefreshProductList" code acts, and other codes are ignored. It turns the
        // spinner on itself because, unlike a swipe, a posted event does not show it.
        switch (msgCode) {
            case "RefreshProductList":
                swipeRefreshLayout.setRefreshing(true);
                presenter.refresh();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields set in onCreateView, so any other view
        // does nothing.
        if(v == tvTimeType) {
            presenter.clickTimeType();
        }
        else if(v == cvSearch) {
            presenter.clickSearch();
        }
        else if(v == tvSearchType) {
            presenter.clickSearchType();
        }
        else if(v == tvClear) {
            presenter.clickClear();
        }
        else if(v == ivFilter) {
            presenter.clickFilter();
        }
        else if(v == cvSort) {
            presenter.switchSort();
        }
    }

    /**
     * Replaces the adapter's whole data source and rebinds every row instead of notifying single
     * changes.
     */
    public void reloadRecyclerView(ArrayList dataSource) {
        recyclerAdapter.setDataSource(dataSource);
        recyclerAdapter.notifyDataSetChanged();
    }

    public void setFooterStyle(int style) {
        // Relies on the adapter already having created its footer holder.
        recyclerAdapter.getFooterHolder().setStyle(style);
    }

    public void showNullStoreTip() {
        // Returns early when at least one store exists, so the dialog appears only for an empty
        // store list.
        int storeSize = UserInfo.getStoreList().size();
        if (storeSize != 0) {
            return;
        }
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.NoStoreTipTitle)
                .setMessage(R.string.TrackStoreMethod)
                .setPositiveButton(R.string.OK, null)
                .show();
    }

    public void goAmazon(String linkUrl) {
        try {
            String amzLink = "com.amazon.mobile.shopping.web://" + linkUrl.substring(linkUrl.indexOf("//") + 2);
            Intent intent = new Intent();
            intent.setData(Uri.parse(amzLink));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            // If no app handles that scheme, startActivity throws and the original link is opened
            // with a plain ACTION_VIEW. A failure there is swallowed, so the tap then does
            // nothing.
            try {
                Uri uri = Uri.parse(linkUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception ee) {

            }
        }
    }
}
