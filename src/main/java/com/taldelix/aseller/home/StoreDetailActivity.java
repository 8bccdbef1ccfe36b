/*
 * Shows one store's detail screen: a header with the store name, a live clock set to the store's
 * UTC offset and its area name, and six tabbed pages that each receive the same init-info map. The
 * map either arrives ready-made as JSON in the "jsonInitInfo" extra, or, when that extra is absent
 * or empty, is fetched through StoreDetailPresenter using the "storeId" extra, which later calls
 * setupInitInfo on the UI thread. The pager gets its adapter and the export and emergency views
 * get their click listeners only inside setupInitInfo, so until then the tabs are empty and those
 * views do nothing.
 */
package com.taldelix.aseller.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.databinding.StoreDetailActivityBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class StoreDetailActivity extends BaseActivity implements View.OnClickListener{
    private String TAG = "StoreDetailActivity";
    private StoreDetailActivityBinding binding;
    private StoreDetailPresenter presenter;
    /**
     * Set by setupInitInfo and shared by every page fragment and by the emergency screen launch.
     */
    private Map<String, Object> initInfo;

    public TextView tvStoreName;
    public TextClock tcDateTime;
    public TextView tvTimezone;
    private TextView tvExport;
    private TextView tvEmergency;
    private ViewPager viewPager;
    /**
     * Tab to open first; it is only read from the intent on the storeId path, so the JSON path
     * always starts on tab 0.
     */
    private int defaultIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = StoreDetailActivityBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        setContentView(root);

        tvStoreName= binding.tvStoreName;
        tcDateTime = binding.tcDateTime;
        tvTimezone = binding.tvTimezone;
        tvExport = binding.tvExport;
        tvEmergency = binding.tvEmergency;
        viewPager = binding.viewPager;

        TabLayout tabs = binding.tabs;
        // Tab titles come from the adapter's getPageTitle once setupInitInfo sets an adapter.
        tabs.setupWithViewPager(viewPager);

        Intent intent = getIntent();
        String jsonInitInfo = intent.getStringExtra("jsonInitInfo");
        // An absent or empty JSON extra means the data must be loaded; a missing or empty storeId
        // then leaves the screen with no pages.
        if (jsonInitInfo == null || jsonInitInfo.length() == 0) {
            defaultIndex = intent.getIntExtra("defaultIndex", 0);
            String storeId = intent.getStringExtra("storeId");
            if (storeId != null && storeId.length() != 0) {
                presenter = new StoreDetailPresenter(this, storeId);
                presenter.compileCreated();
            }
        } else {
            Gson gson = new Gson();
            // Gson parses into a generic map, so JSON numbers arrive as Double values and nested
            // objects as maps.
            Map initInfo = gson.fromJson(jsonInitInfo, new TypeToken<Map<String, Object>>() {}.getType());
            setupInitInfo(initInfo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @SuppressLint("SetTextI18n")
    public void setupInitInfo(Map initInfo) {
        this.initInfo = initInfo;

        Map storeInfo = ObjectUtil.getMap(initInfo, "storeInfo");
        Map timeZone = ObjectUtil.getMap(storeInfo, "time_zone");
        String areaName = ObjectUtil.getString(timeZone, "area_name");
        int utcArea = ObjectUtil.getInt(timeZone, "utc_area");
        // Builds a GMT offset id from the integer: 8 gives "GMT+8", -5 gives "GMT-5" because the
        // minus comes from the number itself, and 0 gives "GMT0".
        tcDateTime.setTimeZone("GMT" + (utcArea > 0 ? "+" : "") + utcArea);
        tvTimezone.setText("(" + areaName + ")");

        // Reads the store name from the "lable" key, passing "label" to ObjectUtil.getString as
        // well.
        String label = ObjectUtil.getString(storeInfo, "lable", "label");
        tvStoreName.setText(label);
        // The adapter is created only here, so the tabs stay empty until init info arrives; the
        // activity is passed as the context used for tab titles.
        viewPager.setAdapter(new StorePagerAdapter(this, getSupportFragmentManager()));
        // Keeps up to three pages on each side of the current one alive, so most of the six tabs
        // are not rebuilt when swiping.
        viewPager.setOffscreenPageLimit(3);
        // Tab 0 is already current, so only a nonzero index needs to be selected.
        if (defaultIndex != 0) {
            viewPager.setCurrentItem(defaultIndex);
        }

        // Listeners are attached only after init info exists, because the emergency launch
        // serializes it.
        tvExport.setOnClickListener(this);
        tvEmergency.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == tvExport) {

        } else if (view == tvEmergency) {
            Map<String, Object> initInfo = this.initInfo;
            initInfo.put("storeInfo", ObjectUtil.getMap(this.initInfo, "storeInfo"));

            // The emergency screen gets the whole init info as JSON, with any Date values written
            // as yyyy-MM-dd, under the same "jsonInitInfo" key this activity reads.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
            Intent intent = new Intent(StoreDetailActivity.this, EmergencyActivity.class);
            intent.putExtra("jsonInitInfo", gson.toJson(this.initInfo));
            startActivity(intent);
        }
    }

    /**
     * Maps the six tab positions to page fragments and titles; every fragment is built from the
     * activity's current initInfo.
     */
    private class  StorePagerAdapter extends FragmentPagerAdapter {

        private final Context mContext;

        public StorePagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            mContext = context;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to 5 fall through to a profit page, but because getCount returns
            // 6 the pager only asks for 0 to 5.
            if (position == 0) {
                return StoreOperationFragment.newInstance(initInfo);
            } else if (position == 1) {
                return StoreProfitFragment.newInstance(initInfo);
            } else if (position == 2) {
                return StorePFMSFragment.newInstance(initInfo);
            } else if (position == 3) {
                return StoreTrafficFragment.newInstance(initInfo);
            } else if (position == 4) {
                return StoreAdsFragment.newInstance(initInfo);
            } else if (position == 5) {
                return StoreInventoryFragment.newInstance(initInfo);
            }
            return StoreProfitFragment.newInstance(initInfo);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same position order as getItem; any other position gets an empty
            // title.
            if (position == 0) {
                return mContext.getResources().getString(R.string.StoreOperation);
            } else if (position == 1) {
                return mContext.getResources().getString(R.string.StoreProfit);
            } else if (position == 2) {
                return mContext.getResources().getString(R.string.Performance);
            } else if (position == 3) {
                return mContext.getResources().getString(R.string.StoreTraffic);
            } else if (position == 4) {
                return mContext.getResources().getString(R.string.StoreAdvertising);
            } else if (position == 5) {
                return mContext.getResources().getString(R.string.StoreInventory);
            }
            return "";
        }

        @Override
        public int getCount() {
            return 6;
        }
    }
}
