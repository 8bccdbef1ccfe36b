/*
 * Runs the messenger list screen: it inflates the layout, wires the filter tabs, the search box,
 * the store selector and a pull-to-refresh list, and hands user actions to a MessengerPresenter
 * built from the hosting MessengerActivity. The presenter updates the screen through the public
 * view fields, reloadRecyclerView, setFooterStyle and the two navigation methods. The list first
 * shows whatever UserInfo.getUserMessageList() holds. presenter.compileCreated() runs once all
 * views are wired, and presenter.didAppear() runs on every resume.
 */
package com.taldelix.aseller.messenger;

import android.content.Intent;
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
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseFragment;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.common.UserInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MessengerFragment extends BaseFragment implements View.OnClickListener {

    public ViewGroup vgFilter;
    public TextView tvFilter, tvSearchType;
    public ImageView ivFilter;
    public EditText etSearch;
    private CardView cvClear;
    public RoundTextView rtvInbox, rtvUnread, rtvSent;
    private ViewGroup vgStoreSelector;
    public TextView tvSelectedStore;
    public SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private MyRecyclerViewAdapter recyclerAdapter;
    private MessengerPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.messenger_fragment, container, false);
        // Hosting this fragment in any other activity type throws ClassCastException at this cast.
        presenter = new MessengerPresenter((MessengerActivity) getActivity()); // the current presenter only drives MessengerActivity

        vgFilter = content.findViewById(R.id.vg_filter);
        tvFilter = content.findViewById(R.id.tv_favorite);
        ivFilter = content.findViewById(R.id.iv_favorite);
        tvSearchType = content.findViewById(R.id.tv_search_type);
        etSearch = content.findViewById(R.id.et_search);
        cvClear = content.findViewById(R.id.cv_clear);
        rtvInbox = content.findViewById(R.id.rtv_inbox);
        rtvUnread = content.findViewById(R.id.rtv_unread);
        rtvSent = content.findViewById(R.id.rtv_sent);
        vgStoreSelector = content.findViewById(R.id.vg_stores_selector);
        tvSelectedStore = content.findViewById(R.id.tv_selected_store);
        swipeRefreshLayout = content.findViewById(R.id.swipe_refresh_layout);
        // A pull gesture shows the spinner by itself, so only the presenter refresh is needed
        // here, unlike the search path below.
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.refresh());

        recyclerView = content.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The item tool receives the presenter's listener so that row events reach the presenter,
        // which is why the presenter must be created before this line.
        recyclerAdapter = new MyRecyclerViewAdapter(new MessengerItemTool(presenter.getItemViewEventListener()));
        recyclerView.setAdapter(recyclerAdapter);
        // The UserInfo list is shown immediately so the screen has content before the presenter
        // delivers data through reloadRecyclerView.
        recyclerAdapter.setDataSource(UserInfo.getUserMessageList());
        recyclerAdapter.notifyDataSetChanged();
        // Footer events go to presenter.onFooter, and the presenter later changes the footer's
        // look through setFooterStyle.
        recyclerAdapter.setOnFooterLister(() -> presenter.onFooter());

        vgFilter.setOnClickListener(this);
        tvSearchType.setOnClickListener(this);
        cvClear.setOnClickListener(this);
        rtvInbox.setOnClickListener(this);
        rtvUnread.setOnClickListener(this);
        rtvSent.setOnClickListener(this);
        vgStoreSelector.setOnClickListener(this);

        // Search on the keyboard's send action or the enter key
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The soft keyboard's send action arrives with a null event, while a hardware
                // enter key arrives as a key event.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A hardware enter fires both ACTION_DOWN and ACTION_UP, so acting only on UP
                    // (or a null event) searches once instead of twice. Returning true for DOWN as
                    // well consumes it so that the UP is still delivered.
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        // A search was not started by a pull, so the spinner must be turned on by
                        // hand before refreshing.
                        swipeRefreshLayout.setRefreshing(true);
                        presenter.refresh();
                        hideKeyboard();
                    }
                    return true;
                }
                return false;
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
                // The clear button is visible only while the search box has at least one
                // character.
                if (s.toString().length() == 0) cvClear.setVisibility(View.GONE);
                else cvClear.setVisibility(View.VISIBLE);
            }
        });

        // Called last so the presenter can use every field and listener set up above.
        presenter.compileCreated();
        return content;
    }

    @Override
    public void onResume() {
        super.onResume();
        didAppearView();
    }

    /**
     * The null check covers calls made before onCreateView has created the presenter.
     */
    public void didAppearView() {
        Log.e("MessengerFragment", "did appear view");
        if (presenter != null) presenter.didAppear();
    }


    @Override
    public void onClick(View view) {
        if (view == vgFilter) { } // MessengerPresenter.clickFilter() no longer exists (no favourite filter in the current version)
        else if (view == vgStoreSelector)  presenter.clickStoreSelector();
        else if (view == cvClear) presenter.clickClear();
        else if (view == rtvInbox) presenter.clickInbox();
        else if (view == rtvUnread) presenter.clickUnread();
        else if (view == rtvSent) presenter.clickSent();
        else if (view == tvSearchType) presenter.clickSearchType();
    }

    /**
     * Replaces the whole data source and redraws every row, with no per-item change notifications.
     */
    public void reloadRecyclerView(ArrayList dataList) {
        recyclerAdapter.setDataSource(dataList);
        recyclerAdapter.notifyDataSetChanged();
    }
    public void setFooterStyle(int style) { recyclerAdapter.getFooterHolder().setStyle(style); }

    /**
     * The detail screen receives a single JSON string under "initInfo", holding an object with the
     * keys "messageInfo" and "msgType", and must parse it back.
     */
    public void goMessageDetailView(Map<String, Object> messageInfo, String msgType) {
        // Set messageInfo and msgType into intent parameter
        Map<String, Object> messageDetailParam = new HashMap<>();
        messageDetailParam.put("messageInfo", messageInfo);
        messageDetailParam.put("msgType", msgType);

        // start activity
        Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
        intent.putExtra("initInfo", new Gson().toJson(messageDetailParam));
        startActivity(intent);
    }

    /**
     * Unlike the detail screen, the first-message screen gets its two values as separate plain
     * string extras, "sns_id" and "html_embedded".
     */
    public void goMessageFirstView(String snsId, String htmlEmbedded) {
        Intent intent = new Intent(getActivity(), MessageFirstActivity.class);
        intent.putExtra("html_embedded", htmlEmbedded);
        intent.putExtra("sns_id", snsId);
        startActivity(intent);
    }
}
