/*
 * A form screen for one address, with fields for contact name, phone and street address, a
 * tappable area field and a save button. The views are public fields so AddressDetailPresenter can
 * fill and read them. Both clicks go through onClickView, which hides the keyboard and then hands
 * the action to the presenter.
 */
package com.taldelix.aseller.Mall;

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
    private com.taldelix.aseller.Mall.AddressDetailPresenter presenter;

    public TextView tvActivityTitle;
    public EditText etContactName;
    public EditText etContactPhone;
    public EditText etAddress;
    public TextView tvArea;
    public RoundTextView rtvSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_detail_activity);

        tvActivityTitle = (TextView) findViewById(R.id.tv_activity_title);
        etContactName = (EditText) findViewById(R.id.et_contact_name);
        etContactPhone = (EditText) findViewById(R.id.et_contact_phone);
        etAddress = (EditText) findViewById(R.id.et_address);
        tvArea = (TextView) findViewById(R.id.tv_area);
        rtvSave = (RoundTextView) findViewById(R.id.rtv_save);

        // The presenter is built only after every view has been looked up, because it reaches the
        // form through these public fields.
        presenter = new com.taldelix.aseller.Mall.AddressDetailPresenter(this);

        // region   【 事件设置 】
        tvArea.setOnClickListener(v -> onClickView(v));
        rtvSave.setOnClickListener(v -> onClickView(v));
        // endregion

        

        presenter.completeCreate();
    }

    // *********************************************************************************************
    // region  【 事件触发 】
    private void onClickView(View v) {
        // The keyboard is hidden first for both actions, before the area selector opens or saving
        // starts.
        hideKeyboard();
        if (v == tvArea) {
            presenter.showAreaSelector();

        } else if (v == rtvSave) {
            // The analytics event is logged before the save is attempted, so it counts taps, not
            // successful saves.
            ASRecorder.logEvent("App_Event_ClickSaveAddress", "新增地址-点击保存");
            presenter.saveAddress();
        }
    }
    // endregion


}
