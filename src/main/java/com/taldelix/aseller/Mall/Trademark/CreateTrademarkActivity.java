package com.taldelix.aseller.Mall.Trademark;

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

/**
 * Trademark-creation form screen that looks up the form views and forwards each tap to
 * CreateTrademarkPresenter. It also runs the image flow: after permission code 10 it opens a
 * gallery pick (code 11), then PhotoViewActivity (code 12), then uploads the bitmap that screen
 * leaves in TempInfo. The input fields are public, not private.
 */
public class CreateTrademarkActivity extends BaseActivity {
    private CreateTrademarkPresenter presenter = null;
    private String TAG = "CreateTrademarkActivity";

    private ViewGroup vgKind, vgLocation, vgApplyDate, vgRegisterDate;
    public RadioButton rb;
    public EditText etTrademarkName, etTrademarkNameEn, etApplyId, etRegisterId, etApplicant,
            etLawyer, etPhone, etEmail, etWebsite;
    public TextView tvKinds, tvLocation, tvApplyDate, tvRegisterDate;
    public RoundTextView rtvSubmit;
    public ImageView ivTrademark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_trademark_activity);

        rb = findViewById(R.id.rb1);
        etTrademarkName = findViewById(R.id.et_trademark_name);
        etTrademarkNameEn = findViewById(R.id.et_trademark_name_en);
        etApplyId = findViewById(R.id.et_apply_id);
        etRegisterId = findViewById(R.id.et_register_id);
        etApplicant = findViewById(R.id.et_applicant);
        etLawyer = findViewById(R.id.et_lawyer);
        etPhone = findViewById(R.id.et_phone);
        etEmail = findViewById(R.id.et_email);
        etWebsite = findViewById(R.id.et_website);
        tvKinds = findViewById(R.id.tv_kinds);
        tvLocation = findViewById(R.id.tv_location);
        tvApplyDate = findViewById(R.id.tv_apply_date);
        tvRegisterDate = findViewById(R.id.tv_register_date);
        ivTrademark = findViewById(R.id.iv_trademark);
        rtvSubmit = findViewById(R.id.rtv_submit);

        vgKind = findViewById(R.id.vg_kind);
        vgLocation = findViewById(R.id.vg_location);
        vgApplyDate = findViewById(R.id.vg_apply_date);
        vgRegisterDate = findViewById(R.id.vg_register_date);

        vgKind.setOnClickListener(this::onClick);
        vgLocation.setOnClickListener(this::onClick);
        vgApplyDate.setOnClickListener(this::onClick);
        vgRegisterDate.setOnClickListener(this::onClick);
        ivTrademark.setOnClickListener(this::onClick);
        rtvSubmit.setOnClickListener(this::onClick);

        // Created only after every view has been looked up, so the views are already bound when
        // completeCreate runs.
        presenter = new CreateTrademarkPresenter(this);
        presenter.completeCreate();
    }

    private void onClick(View v) {
        // Runs for every tap, before the view is matched, so the keyboard closes even on taps that
        // match no branch.
        hideKeyboard();
        // Views are matched by identity against the stored fields, so only the six views given
        // this listener in onCreate lead anywhere.
        if(v==vgKind) {
            presenter.showKindsSelector();
        } else if(v==vgLocation) {
            presenter.showAreaSelector();
        } else if(v==vgApplyDate) {
            presenter.showApplyDateSelector();
        } else if(v==vgRegisterDate) {
            presenter.showRegisterDateSelector();
        } else if(v==ivTrademark) {
            presenter.showImageSelector();
        } else if(v==rtvSubmit) {
            presenter.clickSubmit();
        }
    }

    //获取相机授权结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 10) {
            // Only the first grant result is checked; a denial or empty result leaves the screen
            // as it is and opens no picker.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // Request code 11 ties the gallery result to the first branch of onActivityResult.
                startActivityIfNeeded(intent, 11);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                // A missing intent or URI throws here and is swallowed, so a failed pick ends the
                // flow quietly.
                try {
                    Intent it = new Intent(this, PhotoViewActivity.class);
                    // The picked image URI is passed as a string under "uriStr"; code 12 brings
                    // the edited result back.
                    it.putExtra("uriStr", data.getData().toString());
                    startActivityIfNeeded(it, 12);
                } catch (Exception e) {
                }
            }
        } else if (requestCode == 12) {
            if (resultCode == RESULT_OK) {
                // The edited image comes back through the shared TempInfo store under
                // "selectedAvatar", not through the result intent; if it is null, nothing is
                // uploaded.
                Bitmap bpm = (Bitmap) TempInfo.getInstance().getItem("selectedAvatar");
                if (bpm != null) {
                    //上传图片
                    presenter.updateFile(bpm);
                }
            }
        }
    }

    private void modifyLicensePicture() {
    }
}
