/*
 * Shows a screen with a SKU input and a Next button. It takes its starting data from a JSON string
 * extra, parses it into a map, and hands that map to EmergencyPresenter. Tapping Next forwards to
 * presenter.clickNext. The public view fields are there for the presenter to use.
 */
package com.taldelix.aseller.home;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.RoundTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class EmergencyActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = EmergencyActivity.class.getSimpleName();

    private EmergencyPresenter presenter;
    private Map<String, Object> initInfo;

    public TextView tvSubTitle;
    public EditText etSku;
    public RoundTextView rtvNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emergency_activity);

        tvSubTitle = findViewById(R.id.tv_sub_title);
        etSku = findViewById(R.id.et_sku);
        rtvNext = findViewById(R.id.rtv_next);

        // Gson with a TypeToken parses the JSON object into a Map, where numbers become Double. A
        // missing extra gives a null string, and fromJson then returns a null map.
        String initInfoStr = getIntent().getStringExtra("jsonInitInfo");
        Gson gson = new Gson();
        Type type = new TypeToken<Map<String, Object>>(){}.getType();
        initInfo = gson.fromJson(initInfoStr, type);

        // The presenter is built after the three view fields are assigned, since it receives this
        // activity and its public views.
        presenter = new EmergencyPresenter(this, initInfo);

        rtvNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == rtvNext) {
            presenter.clickNext();
        }
    }
}
