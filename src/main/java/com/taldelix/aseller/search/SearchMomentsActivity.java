/*
 * Runs the search screen, with a text field, three tabs and a paged list whose rows and footer are
 * driven by SearchMomentsPresenter. Pressing send or Enter, or switching tabs, calls
 * presenter.searchMoments. The presenter then calls back into reloadRecyclerView and
 * setFooterStyle with results, and into the to* methods to navigate. tabs, etSearch and
 * tvUniversity are public because the presenter reads the selected tab and the query directly and
 * shows the link once results arrive.
 */
package com.taldelix.aseller.search;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.base.WebViewActivity;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;
import com.taldelix.aseller.moment.MomentDetailV2Activity;
import com.taldelix.aseller.moment.MomentItemSearchTool;
import com.taldelix.aseller.moment.PersonPage.PersonPageActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchMomentsActivity extends BaseActivity implements View.OnClickListener {

    private SearchMomentsPresenter presenter;
    public TabLayout tabs;
    public EditText etSearch;
    public TextView tvUniversity;
    private TextView tvCancel;
    private RecyclerView recyclerView;
    private MyRecyclerViewAdapter recyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        tvUniversity = findViewById(R.id.tv_university);
        // Underlines the link text so it reads as tappable.
        tvUniversity.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvUniversity.setOnClickListener(this);
        tabs = findViewById(R.id.tabs);
        // Tabs are added at positions 0, 1 and 2 in this order. The presenter maps those positions
        // to search types and to the page a tapped row opens.
        tabs.addTab(tabs.newTab().setText(R.string.Content));
        tabs.addTab(tabs.newTab().setText(R.string.User));
        tabs.addTab(tabs.newTab().setText(R.string.Topic));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reruns the current query under the new tab's search type. An empty field shows a
                // prompt instead.
                presenter.searchMoments();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The presenter must exist before the adapter is built, because the row listener and the
        // footer callback both come from it.
        presenter = new SearchMomentsPresenter(this);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerAdapter = new MyRecyclerViewAdapter(new MomentItemSearchTool(presenter.getItemViewEventListener()));
        recyclerView.setAdapter(recyclerAdapter);
        // Paging is driven from here: the adapter calls presenter.onFooter for its footer.
        recyclerAdapter.setOnFooterLister(presenter::onFooter);

        etSearch = findViewById(R.id.et_search);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.e("v.getText", v.getText().toString());

                // Accepts either the keyboard's send action or a hardware Enter key.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // For key events the search runs only on ACTION_UP, so a down/up pair searches
                    // once, while the down event is still consumed by returning true.
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        presenter.searchMoments();
                        hideKeyboard();
                    }
                    return true;
                }
                return false;
            }
        });

        // Runs last because it may fill the field and start a search, which needs etSearch, tabs
        // and the adapter ready.
        presenter.completeCreate();
    }

    @Override
    public void onClick(View view) {
        if (view == tvCancel) {
            finish();
        } else if (view == tvUniversity) {
            String search = etSearch.getText().toString();
            // An empty field does nothing, so no blank web search is opened.
            if (search.length() == 0) {
                return;
            }
            Intent intent = new Intent(SearchMomentsActivity.this, WebViewActivity.class);
            intent.putExtra("Title", getResources().getString(R.string.Search));
            // Uri.encode escapes the query so spaces or '&' cannot break the URL. For example, "a
            // b" is sent as "a%20b".
            intent.putExtra("URL", "https://sell.amazon.com/search?search=" + Uri.encode(search));
            startActivity(intent);
        }
    }

    /**
     * Hands the presenter's own list to the adapter and redraws everything, both for a refresh and
     * for an appended page.
     */
    public void reloadRecyclerView(ArrayList dataList) {
        recyclerAdapter.setDataSource(dataList);
        recyclerAdapter.notifyDataSetChanged();
    }

    public void setFooterStyle(int footerStyle) {
        recyclerAdapter.getFooterHolder().setStyle(footerStyle);
    }

    public void toDetailView(Map info) {
        // When the user has no mask, checkMaskStatus has already opened the mask-creation screen,
        // so the detail page is skipped.
        if (!presenter.checkMaskStatus()) {
            return;
        }

        Map initInfo = new HashMap();
        initInfo.put("momentInfo", info);
        Intent intent = new Intent(SearchMomentsActivity.this, MomentDetailV2Activity.class);
        // The row map is nested under "momentInfo" and sent as a JSON string rather than as a
        // Serializable extra.
        intent.putExtra("initInfo", new Gson().toJson(initInfo));
        startActivity(intent);
    }

    public void toPersonDetailView(Map maskInfo) {
        if (maskInfo == null || maskInfo.size() == 0) {
            return;
        }
        // The copy into a HashMap gives a concrete Serializable map for the bundle.
        Map _maskInfo = new HashMap(maskInfo);

        Bundle bundle = new Bundle();
        bundle.putSerializable("maskInfo", (Serializable) _maskInfo);
        Intent intent = new Intent(SearchMomentsActivity.this, PersonPageActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens a new instance of this same screen. Its presenter finds "defaultSearch" in
     * completeCreate and searches at once.
     */
    public void toSearchActivity(String searchText) {
        Intent intent = new Intent(SearchMomentsActivity.this, SearchMomentsActivity.class);
        intent.putExtra("defaultSearch", searchText);
        startActivity(intent);
    }
}
