/*
 * Runs the screen where the user fills in a proof request: two sets of contact fields, product
 * fields, country, platform and end-date pickers, two images, and a submit button. Every click is
 * handed to ProofCreatePresenter, which does the work. On start the presenter restores cached
 * input, and finish() asks it to cache the current input again. Picking an image moves through
 * three request codes: a granted permission (10) opens the gallery (11), the chosen image is shown
 * in PhotoViewActivity (12), and its resulting bitmap goes to the presenter.
 */
package com.taldelix.aseller.Mall.Proof;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.common.TempInfo;
import com.taldelix.aseller.moment.PhotoViewActivity;

public class ProofCreateActivity extends BaseActivity {
    private String TAG = "ProofCreateActivity";

    /**
     * These fields are public, so any code that holds this activity can read or fill them
     * directly.
     */
    public EditText
            etName1,
            etPhone1,
            etEmail1,
            etCompanyCn1,
            etCompanyEn1,
            etAddressCn1,
            etAddressEn1;

    public EditText
            etName2,
            etPhone2,
            etEmail2,
            etCompanyCn2,
            etCompanyEn2,
            etAddressCn2,
            etAddressEn2;

    public ViewGroup
            vgMakerContainer;

    public EditText
            etProductNameCn,
            etProductNameEn,
            etBrand,
            etMainModel,
            etSeries,
            etMaterial,
            etPurpose,
            etNote;

    public TextView
            tvCountry,
            tvPlatform;

    public RoundTextView
            rtvSubmit;

    public ImageView
            ivArrowCountry,
            ivArrowPlatform,
            iv1,
            iv2;

    public TextView
            tvImgNum1,
            tvImgNum2,
            tvEndTime;

    public CheckBox
            checkBox;

    private ProofCreatePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.proof_create_activity);

        etName1 = findViewById(R.id.et_name1);
        etPhone1 = findViewById(R.id.et_phone1);
        etEmail1 = findViewById(R.id.et_email1);
        etCompanyCn1 = findViewById(R.id.et_company_cn1);
        etCompanyEn1 = findViewById(R.id.et_company_en1);
        etAddressCn1 = findViewById(R.id.et_address_cn1);
        etAddressEn1 = findViewById(R.id.et_address_en1);

        etName2 = findViewById(R.id.et_name2);
        etPhone2 = findViewById(R.id.et_phone2);
        etEmail2 = findViewById(R.id.et_email2);
        etCompanyCn2 = findViewById(R.id.et_company_cn2);
        etCompanyEn2 = findViewById(R.id.et_company_en2);
        etAddressCn2 = findViewById(R.id.et_address_cn2);
        etAddressEn2 = findViewById(R.id.et_address_en2);
        // Holds the second contact group, which is hidden while the checkbox is checked.
        vgMakerContainer = findViewById(R.id.vg_maker_container);
        checkBox = findViewById(R.id.checkbox);
        checkBox.setOnCheckedChangeListener(this::onCheckedChanged);

        etProductNameCn = findViewById(R.id.et_product_name_cn);
        etProductNameEn = findViewById(R.id.et_product_name_en);
        etBrand = findViewById(R.id.et_brand);
        etMainModel = findViewById(R.id.et_main_model);
        etSeries = findViewById(R.id.et_series);
        etMaterial = findViewById(R.id.et_material);
        etPurpose = findViewById(R.id.et_purpose);
        etNote = findViewById(R.id.et_note);

        tvCountry = findViewById(R.id.tv_country);
        tvCountry.setOnClickListener(this::onClick);
        tvPlatform = findViewById(R.id.tv_platform);
        tvPlatform.setOnClickListener(this::onClick);

        ivArrowCountry = findViewById(R.id.iv_arrow_country);
        ivArrowPlatform = findViewById(R.id.iv_arrow_platform);

        iv1 = findViewById(R.id.iv_1);
        iv1.setOnClickListener(this::onClickIv);
        iv2 = findViewById(R.id.iv_2);
        iv2.setOnClickListener(this::onClickIv);
        tvImgNum1 = findViewById(R.id.tv_img_num1);
        tvImgNum2 = findViewById(R.id.tv_img_num2);

        tvEndTime = findViewById(R.id.tv_end_time);
        tvEndTime.setOnClickListener(this::onClick);
        rtvSubmit = findViewById(R.id.rtv_submit);
        rtvSubmit.setOnClickListener(this::onClick);

        // The presenter is built only after every view is bound, because completeCreate fills
        // those views straight away.
        presenter = new ProofCreatePresenter(this);

        // 读取缓存的更改申请创建记录并填充到各个填选项内
        presenter.completeCreate();
    }

    @Override
    public void finish() {
        // Caching before super.finish() saves the input each time the screen closes through
        // finish(), whether the request was submitted or not.
        presenter.cacheInput();         // 缓存填选人填写的更改申请创建内容
        super.finish();
    }

    /**
     * 甲方同乙方
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When checked, the presenter copies the first group into the second and the second
        // group's container is hidden. Unchecking only shows the container again; the copied
        // values stay in the fields.
        if(isChecked) {
            presenter.setSame12();
            vgMakerContainer.setVisibility(View.GONE);
        } else {
            vgMakerContainer.setVisibility(View.VISIBLE);
        }
    }

    private void onClick(View view) {
        // The keyboard is closed before any selector opens, so it cannot cover the picker.
        hideKeyboard();
        // Views are matched by reference, so only the four bound views do anything; any other view
        // is ignored.
        if(view == tvCountry) {
            presenter.showCountrySelector();
        } else if(view == tvPlatform) {
            presenter.showPlatformSelector();
        } else if(view == tvEndTime) {
            presenter.showEndDateSelector();
        } else if(view == rtvSubmit) {
            presenter.clickSubmit();
        }
    }

    private void onClickIv(View view) {
        // The number passed (1 or 2) tells the presenter which image slot, iv1 or iv2, the picked
        // image is for.
        if(view == iv1) {
            presenter.showImageSelector(1);
        } else if(view == iv2) {
            presenter.showImageSelector(2);
        }
        hideKeyboard();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 11 is the gallery pick started in onRequestPermissionsResult.
        if (requestCode == 11) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    Intent intent = new Intent(this, PhotoViewActivity.class);
                    // The chosen image's URI is passed as a string under "uriStr" and the preview
                    // is started with request code 12. Any exception, such as data that has no
                    // URI, is caught and the flow simply stops.
                    intent.putExtra("uriStr", data.getData().toString());
                    startActivityIfNeeded(intent, 12);
                } catch (Exception e) {

                }
            }

        } else if(requestCode == 12) {
            if (resultCode == Activity.RESULT_OK) {
                // The bitmap is looked up in the shared TempInfo store under "selectedAvatar". If
                // nothing is stored there, no upload starts.
                Bitmap bitmap = (Bitmap) TempInfo.getInstance().getItem("selectedAvatar");
                if (bitmap != null) {
                    presenter.updateFile(bitmap);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked. If that result is empty or denied, nothing
        // opens.
        if (requestCode == 10 && grantResults.length > 0) {
            int grantResult = grantResults[0];
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                // 已获得权限，打开相册选择图片
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityIfNeeded(intent, 11);
            }
        }

        // super is called after the local handling, so this class's own gallery launch happens
        // first.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void modifyLicensePicture() {
    }
}
