/*
 * Hosts the message list screen: it binds its views, shows the message list cached in UserInfo at
 * once, and forwards every tap, pull-to-refresh, search and list-footer event to
 * MessengerPresenter. The presenter updates the screen through reloadRecyclerView and
 * setFooterStyle and opens other screens through the two navigation methods. onCreate builds the
 * presenter before the views but calls its compileCreated only after all views and listeners are
 * in place, and each resume calls presenter.didAppear.
 */
package com.taldelix.aseller.messenger;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.common.UserInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MessengerActivity extends BaseActivity implements View.OnClickListener {

    public TextView tvSearchType;

    public EditText etSearch;
    private CardView cvClear;

    public RoundTextView rtvInbox;
    public RoundTextView rtvUnread;
    public RoundTextView rtvSent;

    private ViewGroup vgStoreSelector;
    public TextView tvSelectedStore;

    private RecyclerView recyclerView;
    private MyRecyclerViewAdapter recyclerAdapter;
    public SwipeRefreshLayout swipeRefreshLayout;

    private MessengerPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.messenger_activity);

        // Must exist before the adapter is built below, because
        // presenter.getItemViewEventListener() is called there right away.
        presenter = new MessengerPresenter(this);

        tvSearchType = findViewById(R.id.tv_search_type);
        etSearch = findViewById(R.id.et_search);
        cvClear = findViewById(R.id.cv_clear);

        rtvInbox = findViewById(R.id.rtv_inbox);
        rtvUnread = findViewById(R.id.rtv_unread);
        rtvSent = findViewById(R.id.rtv_sent);

        vgStoreSelector = findViewById(R.id.vg_stores_selector);
        tvSelectedStore = findViewById(R.id.tv_selected_store);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(()->presenter.refresh());

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Rows are drawn by MessengerItemTool, whose row taps and long presses go to the
        // presenter's item listener.
        recyclerAdapter = new MyRecyclerViewAdapter(new MessengerItemTool(presenter.getItemViewEventListener()));
        recyclerView.setAdapter(recyclerAdapter);
        // Shows the list cached in UserInfo straight away; later loads replace it through
        // reloadRecyclerView.
        recyclerAdapter.setDataSource(UserInfo.getUserMessageList());
        recyclerAdapter.notifyDataSetChanged();
        recyclerAdapter.setOnFooterLister(()->presenter.onFooter());

        tvSearchType.setOnClickListener(this);
        cvClear.setOnClickListener(this);
        rtvInbox.setOnClickListener(this);
        rtvUnread.setOnClickListener(this);
        rtvSent.setOnClickListener(this);
        vgStoreSelector.setOnClickListener(this);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the keyboard's send action or a hardware Enter key; for key events
                // only key-up starts a search, while key-down is still consumed, so one press
                // searches once.
                if ((actionId == EditorInfo.IME_ACTION_SEND) ||
                        ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))){
                    if (event != null && event.getAction() != KeyEvent.ACTION_UP) return true;
                    // The spinner is switched on by hand because setRefreshing does not call the
                    // refresh listener; the presenter is then asked to reload directly.
                    swipeRefreshLayout.setRefreshing(true);
                    presenter.refresh();
                    hideKeyboard();
                    return true;
                } else {
                    return false;
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the search box has text.
                if (s.toString().length() == 0) {
                    cvClear.setVisibility(View.GONE);
                } else {
                    cvClear.setVisibility(View.VISIBLE);
                }
            }
        });

        // Last step of onCreate, run once every view and listener is ready.
        presenter.compileCreated();
    }

    @Override
    public void onResume() {
        super.onResume();

        didAppearView();
    }

    /**
     * Public and null-checked, so a call before onCreate has built the presenter does nothing.
     */
    public void didAppearView() {
        Log.e("MessengerFragment", "did appear view");
        if (presenter != null) {
            presenter.didAppear();
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields bound in onCreate; any other view is
        // ignored.
        if (v == vgStoreSelector) {
            presenter.clickStoreSelector();
        } else if (v == cvClear) {
            presenter.clickClear();
        } else if (v == rtvInbox) {
            presenter.clickInbox();
        } else if (v == rtvUnread) {
            presenter.clickUnread();
        } else if (v == rtvSent) {
            presenter.clickSent();
        } else if (v == tvSearchType) {
            presenter.clickSearchType();
        }
    }

    public void reloadRecyclerView(ArrayList messageList) {
        recyclerAdapter.setDataSource(messageList);
        recyclerAdapter.notifyDataSetChanged();
    }

    public void setFooterStyle(int footerStyle) {
        recyclerAdapter.getFooterHolder().setStyle(footerStyle);
    }

    /**
     * 进入到邮件查看页面
     */
    public void goMessageDetailView(Map<String, Object> itemInfo, String msgType) {
        // The item and its msgType travel together as one JSON string under the "initInfo" extra,
        // which the detail screen has to parse back.
        Map<String, Object> mapInfo = new HashMap<>();
        mapInfo.put("messageInfo", itemInfo);
        mapInfo.put("msgType", msgType);

        Gson gson = new Gson();

        Intent intent = new Intent(this, MessageDetailActivity.class);
        intent.putExtra("initInfo", gson.toJson(mapInfo));
        startActivity(intent);
    }

    public void goMessageFirstView(String snsId, String htmlEmbedded) {
        // Unlike the detail screen, the two values are passed as separate string extras rather
        // than JSON.
        Intent intent = new Intent(this, MessageFirstActivity.class);
        intent.putExtra("html_embedded", htmlEmbedded);
        intent.putExtra("sns_id", snsId);
        startActivity(intent);
    }
}
