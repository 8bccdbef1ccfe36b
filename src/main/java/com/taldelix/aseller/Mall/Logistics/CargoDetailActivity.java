/*
 * Shows and edits one cargo product record. Its views are public fields that CargoDetailPresenter
 * reads and writes directly. onCreate looks up every view, then creates the presenter, wires the
 * click handlers and finally calls completeCreate. Taps go to two handlers: one for the add-image
 * view and the four image slots, and one for the selectors and the delete and save buttons. Both
 * hide the keyboard before passing the tap to the presenter.
 */
package com.taldelix.aseller.Mall.Logistics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.ASRecorder;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.moment.PhotoPagerActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class CargoDetailActivity extends BaseActivity {
    private String TAG = "CargoDetailActivity";
    public EditText etSKU;
    public EditText etBrand;
    public TextView tvBrandType;
    public EditText etCnName;
    public EditText etEnName;
    public EditText etMaterial;
    public EditText etModel;
    public EditText etWeight;
    public EditText etPurpose;
    public EditText etValue;
    public EditText etPurchasePrice;
    public TextView tvCurrency;
    public EditText etCustomCode;
    public EditText etLink;
    public TextView tvDescription;
    public ImageView ivAdd;
    public ImageView iv1;
    public ImageView iv2;
    public ImageView iv3;
    public ImageView iv4;

    public RoundTextView rtvDelete;
    public RoundTextView rtvSave;

    private CargoDetailPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cargo_detail_activity);
        etSKU = findViewById(R.id.et_sku);
        etBrand = findViewById(R.id.et_brand);
        tvBrandType = findViewById(R.id.tv_brand_type);
        etCnName = findViewById(R.id.et_cn_name);
        etEnName = findViewById(R.id.et_en_name);
        etMaterial = findViewById(R.id.et_material);
        etModel = findViewById(R.id.et_model);
        etWeight = findViewById(R.id.et_weight);
        etPurpose = findViewById(R.id.et_purpose);
        etValue = findViewById(R.id.et_value);
        etPurchasePrice = findViewById(R.id.et_purchase_price);
        etCustomCode = findViewById(R.id.et_custom_code);
        etLink = findViewById(R.id.et_link);
        tvDescription = findViewById(R.id.tv_description);
        tvCurrency = findViewById(R.id.tv_currency);
        ivAdd = findViewById(R.id.iv_add);
        iv1 = findViewById(R.id.iv1);
        iv2 = findViewById(R.id.iv2);
        iv3 = findViewById(R.id.iv3);
        iv4 = findViewById(R.id.iv4);
        rtvSave = findViewById(R.id.rtv_save);
        rtvDelete = findViewById(R.id.rtv_delete);

        // Created only after every view field is set, so the presenter never sees an unset view.
        presenter = new CargoDetailPresenter(this);

        tvBrandType.setOnClickListener(this::onClickView);
        tvDescription.setOnClickListener(this::onClickView);
        tvCurrency.setOnClickListener(this::onClickView);

        ivAdd.setOnClickListener(this::onClickIv);
        iv1.setOnClickListener(this::onClickIv);
        iv2.setOnClickListener(this::onClickIv);
        iv3.setOnClickListener(this::onClickIv);
        iv4.setOnClickListener(this::onClickIv);

        rtvDelete.setOnClickListener(this::onClickView);
        rtvSave.setOnClickListener(this::onClickView);
        // Runs last, after the views and click listeners are ready, so the presenter can fill the
        // form.
        presenter.completeCreate();
    }

    /**
     * The add-image view opens the add-image flow. Each slot instead opens an operation menu, with
     * the slot's view and its index from 0 for iv1 to 3 for iv4.
     */
    private void onClickIv(View v) {
        hideKeyboard();
        if (v == ivAdd) {
            presenter.showAddImage();
        } else if (v == iv1) {
            presenter.showIvOperMenu(iv1, 0);
        } else if (v == iv2) {
            presenter.showIvOperMenu(iv2, 1);
        } else if (v == iv3) {
            presenter.showIvOperMenu(iv3, 2);
        } else if (v == iv4) {
            presenter.showIvOperMenu(iv4, 3);
        }
    }

    /**
     * Selector taps open pickers. Delete and save are first recorded through ASRecorder and then
     * passed to the presenter.
     */
    private void onClickView(View v) {
        hideKeyboard();
        if (v == tvDescription) {
            presenter.showDescriptionSelector();
        } else if (v == tvBrandType) {
            presenter.showBrandTypeSelector();
        } else if (v == tvCurrency) {
            presenter.showCurrencySelector();
        } else if (v == rtvDelete) {
            ASRecorder.logEvent("App_Event_ClickRemoveCargoProduct", "产品信息-点击删除");
            presenter.deleteCargo();
        } else if (v == rtvSave) {
            ASRecorder.logEvent("App_Event_ClickSaveCargoProduct", "添加新产品-点击保存");
            presenter.saveCargo();
        }
    }

    /**
     * Sends the photo pager the same "initInfo" JSON as the banner screen: the link list plus the
     * position as a string.
     */
    public void toPhotoPagerActivity(ArrayList<String> imgLinkList, int position) {
        HashMap hashMap = new HashMap();
        hashMap.put("imgLinkList", imgLinkList);
        hashMap.put("position", position + "");
        Intent intent = new Intent(this, PhotoPagerActivity.class);
        String initInfo = new Gson().toJson(hashMap);
        intent.putExtra("initInfo", initInfo);
        startActivity(intent);
    }

}
