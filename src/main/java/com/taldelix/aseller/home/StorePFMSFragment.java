/*
 * Hosts a swipe-to-refresh page whose init info travels as JSON in the fragment arguments and is
 * decoded into a map for StorePFMSPresenter. Its views are public fields so the presenter can
 * drive them, and the first load starts only after all of them are bound.
 */
package com.taldelix.aseller.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseFragment;
import com.taldelix.aseller.common.RoundTextView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class StorePFMSFragment extends BaseFragment {

    private StorePFMSPresenter presenter;

    public SwipeRefreshLayout swipeRefreshLayout;
    public RoundTextView rtvHealthy;

    public ViewGroup vgContainer1;
    public ViewGroup vgContainer2;
    public ViewGroup vgContainer3;

    /**
     * Dates in jsonInitInfo serialize as yyyy-MM-dd, the same pattern onCreateView uses when it
     * reads them back.
     */
    public static StorePFMSFragment newInstance(Object jsonInitInfo) {
        StorePFMSFragment fragment = new StorePFMSFragment();

        //设置参数
        Bundle args = new Bundle();
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
        args.putString("jsonInitInfo", gson.toJson(jsonInitInfo));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.store_pfms_page_fragment, container, false);

        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
        String jsonInitInfo = getArguments().getString("jsonInitInfo");
        // With a Map<String, Object> target, Gson decodes JSON numbers as Double and nested
        // objects as maps.
        Map map = gson.fromJson(jsonInitInfo, new TypeToken<Map<String, Object>>() {}.getType());
        presenter = new StorePFMSPresenter(this, map);

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        rtvHealthy = view.findViewById(R.id.rtv_healthy);
        vgContainer1 = view.findViewById(R.id.vg_container1);
        vgContainer2 = view.findViewById(R.id.vg_container2);
        vgContainer3 = view.findViewById(R.id.vg_container3);

        // compileCreated runs only after every view field and this listener are set, because the
        // presenter may touch them at once.
        swipeRefreshLayout.setOnRefreshListener(presenter::refresh);

        presenter.compileCreated();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
