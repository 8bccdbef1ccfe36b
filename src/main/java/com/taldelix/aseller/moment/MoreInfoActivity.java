package com.taldelix.aseller.moment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.common.TempInfo;

public class MoreInfoActivity extends BaseActivity {

    public int tagType = 991;

    //view
    private TextView tvSubTitle;
    private ViewGroup vgCategory;
    public TextView tvCategory;
    private ViewGroup vgLicense;
    public ImageView ivLicense;
    public EditText etWebsite;
    public EditText etCompanyName;
    public RoundTextView rtvSubmit;
    private MoreInfoPresenter presenter;

    private String TAG = "MoreInfoActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.improve_activity);
        tvSubTitle = findViewById(R.id.tv_sub_title);
        vgCategory = findViewById(R.id.vg_category);
        vgLicense = findViewById(R.id.vg_license);
        tvCategory = findViewById(R.id.tv_category);
        ivLicense = findViewById(R.id.iv_license);
        etWebsite = findViewById(R.id.et_website);
        etCompanyName = findViewById(R.id.et_company_name);
        rtvSubmit = findViewById(R.id.rtv_submit);


        vgCategory.setOnClickListener(view -> { onClick(view); });
        vgLicense.setOnClickListener(view -> { onClick(view); });
        rtvSubmit.setOnClickListener(view -> { onClick(view); });

        tagType = getIntent().getIntExtra("tagType", 991);
        tvSubTitle.setText(getString(tagType == 991
                ? R.string.BecomingService : R.string.BecomingFactory));

        presenter = new MoreInfoPresenter(this);
        presenter.completeCreate();
    }
    private void onClick(View v) {
        if (v == vgCategory) {
            presenter.clickCategory();
        } else if (v == vgLicense) {
            presenter.clickLicense();
        } else if (v == rtvSubmit) {
            presenter.clickSubmit();
        }
    }
///////////////////////////////////////////////////////////////////////////
    @Override
    protected void onActivityResult(int requestCode
            , int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                // picked image goes to the photo view for cropping
                try {
                    Intent intent = new Intent(this, PhotoViewActivity.class);
                    intent.putExtra("uriStr", data.getData().toString());
                    startActivityIfNeeded(intent, 12);
                } catch (Exception e) {
                }
            }
        }
        else if(requestCode == 12){
            if (resultCode == RESULT_OK) {
                Bitmap bitmap = (Bitmap) TempInfo.getInstance()
                        .getItem("selectedAvatar");
                if(bitmap != null) {
                    presenter.updateFile(bitmap);
                }
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode==10) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityIfNeeded(intent, 11);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    private void modifyLicensePicture() {

    }


}
