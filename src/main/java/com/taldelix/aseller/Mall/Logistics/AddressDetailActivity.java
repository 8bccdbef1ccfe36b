/*
 * Hosts the add/edit address form and hands its two actions, choosing an area and saving, to
 * AddressDetailPresenter. The views are public fields, so the presenter can read and fill them.
 * presenter.completeCreate runs only after every view and click listener is set up.
 */
package com.taldelix.aseller.Mall.Logistics;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.ASRecorder;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.RoundTextView;

public class AddressDetailActivity extends BaseActivity {

    private String TAG = "AddressDetailActivity";

    public TextView tvActivityTitle;
    public EditText etContactName;
    public EditText etContactPhone;
    public TextView tvArea;
    public EditText etAddress;
    public RoundTextView rtvSave;

    private AddressDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_detail_activity);

        tvActivityTitle = findViewById(R.id.tv_activity_title);
        etContactName = findViewById(R.id.et_contact_name);
        etContactPhone = findViewById(R.id.et_contact_phone);
        tvArea = findViewById(R.id.tv_area);
        etAddress = findViewById(R.id.et_address);
        rtvSave = findViewById(R.id.rtv_save);

        presenter = new AddressDetailPresenter(this);

        tvArea.setOnClickListener(this::onClickView);
        rtvSave.setOnClickListener(this::onClickView);

        presenter.completeCreate();
    }

    private void onClickView(View view) {
        // A tap on either the area field or the save button first closes the soft keyboard.
        hideKeyboard();
        if (view == tvArea) {
            presenter.showAreaSelector();
        }
        else if (view == rtvSave) {
            // Records the save tap through ASRecorder before handing the save to the presenter.
            ASRecorder.logEvent("App_Event_ClickSaveAddress", "新增地址-点击保存");
            presenter.saveAddress();
        }
    }

}
