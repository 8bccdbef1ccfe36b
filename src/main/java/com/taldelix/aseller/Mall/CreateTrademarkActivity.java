/*
 * Screen for entering a trademark's details. It binds the form views, exposes them as public
 * fields and routes every click to CreateTrademarkPresenter. Image selection runs as a chain of
 * request codes: 10 is the permission result, which opens the system image picker with code 11.
 * The picked URI is passed to PhotoViewActivity with code 12, and the resulting bitmap, read from
 * TempInfo under "selectedAvatar", is handed to the presenter.
 */
package com.taldelix.aseller.Mall;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.common.TempInfo;
import com.taldelix.aseller.moment.PhotoViewActivity;

public class CreateTrademarkActivity extends BaseActivity {
 
    private String TAG = "CreateTrademarkActivity";
 
    public RadioButton rb;
    public EditText etTrademarkName, etTrademarkNameEn;
 
    public EditText etApplyId, etRegisterId, etApplicant;
 
    public EditText etLawyer, etPhone, etEmail, etWebsite;
 
    public TextView tvKinds, tvLocation, tvApplyDate, tvRegisterDate;
 
    public ImageView ivTrademark;
 
    public RoundTextView rtvSubmit;
 
    private ViewGroup vgKind, vgLocation, vgApplyDate, vgRegisterDate;
 
    private CreateTrademarkPresenter presenter;
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_trademark_activity);
 
 
        rb = (RadioButton) findViewById(R.id.rb1);
        etTrademarkName = (EditText) findViewById(R.id.et_trademark_name);
        etTrademarkNameEn = (EditText) findViewById(R.id.et_trademark_name_en);
        etApplyId = (EditText) findViewById(R.id.et_apply_id);
        etRegisterId = (EditText) findViewById(R.id.et_register_id);
        etApplicant = (EditText) findViewById(R.id.et_applicant);
        etLawyer = (EditText) findViewById(R.id.et_lawyer);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etEmail = (EditText) findViewById(R.id.et_email);
        etWebsite = (EditText) findViewById(R.id.et_website);
 
        tvKinds = (TextView) findViewById(R.id.tv_kinds);
        tvLocation = (TextView) findViewById(R.id.tv_location);
        tvApplyDate = (TextView) findViewById(R.id.tv_apply_date);
        tvRegisterDate = (TextView) findViewById(R.id.tv_register_date);
 
 
        ivTrademark = (ImageView) findViewById(R.id.iv_trademark);
        rtvSubmit = (RoundTextView) findViewById(R.id.rtv_submit);
 
        vgKind = (ViewGroup) findViewById(R.id.vg_kind);
        vgLocation = (ViewGroup) findViewById(R.id.vg_location);
        vgApplyDate = (ViewGroup) findViewById(R.id.vg_apply_date);
        vgRegisterDate = (ViewGroup) findViewById(R.id.vg_register_date);
 
        // All clickable views share one handler, which dispatches by comparing view identity.
        vgKind.setOnClickListener(v -> onClick(v));
        vgLocation.setOnClickListener(v -> onClick(v));
        vgApplyDate.setOnClickListener(v -> onClick(v));
        vgRegisterDate.setOnClickListener(v -> onClick(v));
        ivTrademark.setOnClickListener(v -> onClick(v));
        rtvSubmit.setOnClickListener(v -> onClick(v));
 
 
        presenter = new CreateTrademarkPresenter(this);
        // The presenter is created after every view is bound, because it works with these fields.
        presenter.completeCreate();
    }
 
    private void onClick(View v){
        // The keyboard is hidden before any picker or action runs.
        hideKeyboard();
 
        if (v == this.vgKind){
            presenter.showKindsSelector();
        }else if(v == this.vgLocation) {
            presenter.showAreaSelector();
        }else if(v == this.vgApplyDate) {
            presenter.showApplyDateSelector();
        }else if (v == this.vgRegisterDate) {
            presenter.showRegisterDateSelector();
        }else if(v == this.ivTrademark) {
            presenter.showImageSelector();
        } else if (v == this.rtvSubmit ) {
            presenter.clickSubmit();
        }
    }
 
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //当用户成功选择图片后，data的data属性不为null
        //当用户取消选择时，resultCode = 0
        if (requestCode == 11) {
 
            // -1 is Activity.RESULT_OK. Any exception while forwarding the picked image, such as a
            // missing URI, is swallowed and leaves the form unchanged.
            if (resultCode == -1) {
                try {
                    Intent intent = new Intent(this, PhotoViewActivity.class);
                    // The picked image URI is passed as a string extra "uriStr". The result comes
                    // back under request code 12.
                    intent.putExtra("uriStr", data.getData().toString());
                    this.startActivityIfNeeded(intent, 12);
 
                }catch (Exception ex){
                }
            }
 
        }
        if (requestCode == 12) {
            if (resultCode == -1) {
                // The bitmap comes from the TempInfo singleton, not from the result intent. If it
                // is absent, nothing is passed to the presenter.
                Bitmap bmp = (Bitmap) TempInfo.getInstance().getItem("selectedAvatar");
                if (bmp != null) {
                    presenter.updateFile(bmp);
                }
            }
        }
    }
 
 
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
 
        // The picker opens only when the first requested permission was granted. A denial or an
        // empty result does nothing.
        if (requestCode == 10) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                this.startActivityIfNeeded(intent, 11);
            }
        }
 
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
 
    private void modifyLicensePicture() {
    }
}
