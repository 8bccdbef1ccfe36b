/*
 * Edit screen for one cargo product. onCreate binds every form field and image slot from the
 * layout, builds a CargoDetailPresenter around this activity, and routes clicks to it. Taps on the
 * three selector labels and the save and delete buttons go through onClickView; taps on the add
 * icon and the four thumbnails go through onClickIv. Both handlers hide the keyboard first, then
 * call the presenter method matched to the tapped view. toPhotoPagerActivity is the public entry
 * that opens PhotoPagerActivity with a list of image links and a start position.
 */
package com.taldelix.aseller.Mall;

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

/**
 * Form fields are public rather than private, so code holding this activity, such as the presenter
 * it passes itself to, can reach them directly.
 */
public class CargoDetailActivity extends BaseActivity {
    private String TAG = "CargoDetailActivity";
    /**
     * Set in onCreate after the views are bound, and every click handler forwards to it, so it is
     * null before onCreate runs.
     */
    private CargoDetailPresenter presenter;

    public RoundTextView rtvDelete;
    public RoundTextView rtvSave;

    public EditText etSKU;

    public TextView  tvBrandType;//品牌类型
    public EditText etBrand;
    public EditText etCnName;
    public EditText etEnName;
    public EditText etMaterial;//材料
    public EditText etModel;//型号

    public EditText etWeight;

    public EditText etPurpose ;
    public TextView tvDescription ;//描述
    public EditText etValue ;//价值

    public EditText etPurchasePrice ;
    public TextView tvCurrency ;
    public EditText etCustomCode ;
    public EditText etLink ;

    public ImageView ivAdd ;
    public ImageView iv1 ;
    public ImageView iv2 ;
    public ImageView iv3 ;
    public ImageView iv4 ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cargo_detail_activity);


        etSKU = (EditText) findViewById(R.id.et_sku);
        etBrand = (EditText) findViewById(R.id.et_brand);
        tvBrandType = (TextView) findViewById(R.id.tv_brand_type);
        etCnName = (EditText) findViewById(R.id.et_cn_name);
        etEnName = (EditText) findViewById(R.id.et_en_name);
        etMaterial = (EditText) findViewById(R.id.et_material);
        etModel = (EditText) findViewById(R.id.et_model);

        etWeight = (EditText) findViewById(R.id.et_weight);

        etPurpose = (EditText) findViewById(R.id.et_purpose);
        tvDescription = (TextView) findViewById(R.id.tv_description);
        etValue = (EditText) findViewById(R.id.et_value);

        etPurchasePrice = (EditText) findViewById(R.id.et_purchase_price);
        tvCurrency = (TextView) findViewById(R.id.tv_currency);
        etCustomCode = (EditText) findViewById(R.id.et_custom_code);
        etLink = (EditText) findViewById(R.id.et_link);

        ivAdd = (ImageView) findViewById(R.id.iv_add);
        iv1 = (ImageView) findViewById(R.id.iv1);
        iv2 = (ImageView) findViewById(R.id.iv2);
        iv3 = (ImageView) findViewById(R.id.iv3);
        iv4 = (ImageView) findViewById(R.id.iv4);

        rtvSave = (RoundTextView) findViewById(R.id.rtv_save);
        rtvDelete = (RoundTextView) findViewById(R.id.rtv_delete);

        // Built after all findViewById calls, so each public view field is already assigned when
        // the presenter receives this activity.
        presenter = new CargoDetailPresenter(this);


        // Every listener delegates to one of two dispatchers, which pick the action by comparing
        // the clicked view with the stored fields by reference.
        tvBrandType.setOnClickListener(view -> {
            onClickView(view);
        });
        tvDescription.setOnClickListener(view -> {
            onClickView(view);
        });
        tvCurrency.setOnClickListener(view -> {
            onClickView(view);
        });

        ivAdd.setOnClickListener(view -> {
            onClickIv(view);
        });
        iv1.setOnClickListener(view -> {
            onClickIv(view);
        });
        iv2.setOnClickListener(view -> {
            onClickIv(view);
        });
        iv3.setOnClickListener(view -> {
            onClickIv(view);
        });
        iv4.setOnClickListener(view -> {
            onClickIv(view);
        });


        rtvDelete.setOnClickListener(view -> {
            onClickView(view);
        });
        rtvSave.setOnClickListener(view -> {
            onClickView(view);
        });

        // Runs last in onCreate, after every view is bound and every listener attached.
        presenter.completeCreate();
    }


    /**
     * The add icon asks for a new image, while a thumbnail opens its operation menu with a
     * zero-based slot index, iv1 as 0 through iv4 as 3; a view matching none of the five does
     * nothing.
     */
    private void onClickIv(View view) {
        hideKeyboard();

        if ( view == ivAdd ) {
            presenter.showAddImage();
        } else if ( view == iv1 ) {
            presenter.showIvOperMenu((ImageView) view,0);
        } else if ( view == iv2 ) {
            presenter.showIvOperMenu((ImageView) view,1);
        } else if ( view == iv3 ) {
            presenter.showIvOperMenu((ImageView) view,2);
        } else if ( view == iv4 ) {
            presenter.showIvOperMenu((ImageView) view,3);
        }
    }


    /**
     * The delete and save branches log an analytics event before calling the presenter, so the
     * event is recorded whether or not the later request succeeds.
     */
    private void onClickView(View view) {
        hideKeyboard();

        if ( view == tvDescription ) {
            presenter.showDescriptionSelector();
        } else if ( view == tvBrandType ) {
            presenter.showBrandTypeSelector();
        } else if ( view == tvCurrency ) {
            presenter.showCurrencySelector();
        } else if ( view == rtvDelete ) {
            ASRecorder.logEvent("App_Event_ClickRemoveCargoProduct", "产品信息-点击删除");
            presenter.deleteCargo();
        } else if ( view == rtvSave ) {
            ASRecorder.logEvent("App_Event_ClickSaveCargoProduct", "添加新产品-点击保存");
            presenter.saveCargo();
        }
    }



    /**
     * Puts the links and start position into a map, serializes it to JSON with Gson, and sends it
     * as the single string extra "initInfo".
     */
    public void toPhotoPagerActivity(ArrayList imgLinkList,int pos) {
        HashMap initInfoMap = new HashMap<>();
        initInfoMap.put("imgLinkList", imgLinkList);
        // The position is sent as a string, so pos 2 becomes "2" in the JSON, not the number 2.
        initInfoMap.put("position", pos+"");

        Intent intent = new Intent( this, PhotoPagerActivity.class );
        intent.putExtra( "initInfo", new Gson().toJson(initInfoMap) );
        startActivity(intent);
    }


}
