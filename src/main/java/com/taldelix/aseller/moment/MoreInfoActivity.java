/*
 * Collects a seller's extra business details (category, license, ID and certificate images, and
 * text fields such as website, company, address, phone, brand and bank account) and hands their
 * handling to a MoreInfoPresenter built with this activity. onCreate binds every view, sends
 * clicks on seven of them through one private dispatcher, reads the seller tag from the intent and
 * then starts the presenter. toAuthRecordsAndPayActivity opens the records screen with a given
 * order.
 */
package com.taldelix.aseller.moment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.RoundTextView;

import java.util.HashMap;
import java.util.Map;

public class MoreInfoActivity extends BaseActivity {

    /**
     * Starts at 993 and is replaced in onCreate by the intent extra, which also defaults to 993
     * when absent.
     */
    public int tagType = 993;

    //view
    private TextView tvSubTitle;
    private ViewGroup vgCategory;
    public TextView tvCategory;
    private ViewGroup vgLicense;
    public ImageView ivLicense, ivId1, ivId2, ivCertificate;
    public EditText etWebsite;
    public EditText etCompanyName;
    public EditText etAddress, etPhoneNum, etBrand, etBank, etAccountName, etAccountNumber;
    public CheckBox checkbox;
    public TextView tvAuthFeeNote, tvHistory, tvProgress;
    public RoundTextView rtvSubmit;
    private MoreInfoPresenter presenter;

    private String TAG = "MoreInfoActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.improve_activity);
        tvSubTitle = findViewById(R.id.tv_title);
        vgCategory = findViewById(R.id.vg_category);
        vgLicense = findViewById(R.id.vg_license);
        tvCategory = findViewById(R.id.tv_category);
        ivLicense = findViewById(R.id.iv_license);
        etWebsite = findViewById(R.id.et_website);
        etCompanyName = findViewById(R.id.et_company_name);
        rtvSubmit = findViewById(R.id.rtv_submit);
        ivId1 = findViewById(R.id.iv_id1);
        ivId2 = findViewById(R.id.iv_id2);
        ivCertificate = findViewById(R.id.iv_certificate);
        etAddress = findViewById(R.id.et_address);
        etPhoneNum = findViewById(R.id.et_phone);
        etBrand = findViewById(R.id.et_brand);
        etBank = findViewById(R.id.et_bank);
        etAccountName = findViewById(R.id.et_account_name);
        etAccountNumber = findViewById(R.id.et_account_number);
        checkbox = findViewById(R.id.checkbox);
        tvAuthFeeNote = findViewById(R.id.tv_auth_fee_note);
        tvHistory = findViewById(R.id.tv_history);
        tvProgress = findViewById(R.id.tv_progress);


        // All seven listeners call the same onClick, which tells the source apart by reference
        // equality, so any newly wired view also needs a branch there.
        vgCategory.setOnClickListener(view -> { onClick(view); });
        vgLicense.setOnClickListener(view -> { onClick(view); });
        rtvSubmit.setOnClickListener(view -> { onClick(view); });
        ivId1.setOnClickListener(view -> { onClick(view); });
        ivId2.setOnClickListener(view -> { onClick(view); });
        ivCertificate.setOnClickListener(view -> { onClick(view); });
        tvHistory.setOnClickListener(view -> { onClick(view); });

        // 991 service provider, 992 factory (CommunityProfileActivity); none = 993 seller (MineFragment)
        tagType = getIntent().getIntExtra("seller_tag", 993);
        // Any value other than 993 changes the subtitle: 991 shows BecomingService, while 992 or
        // any other unexpected value shows BecomingFactory.
        if (tagType != 993) {
            tvSubTitle.setText(getString(tagType == 991
                    ? R.string.BecomingService : R.string.BecomingFactory));
        }

        // The presenter is built only after every view is bound and tagType is read, and setImType
        // runs before completeCreate, so the presenter already has the type when creation
        // completes.
        presenter = new MoreInfoPresenter(this);
        presenter.setImType(tagType);
        presenter.completeCreate();
    }
    private void onClick(View v) {
        if (v == vgCategory) {
            presenter.showCategorySelector();
        } else if (v == vgLicense) {
            // A tap on the license group passes the license ImageView rather than the group,
            // whereas the ID and certificate images pass themselves.
            presenter.clickSelectImage(ivLicense);
        } else if (v == ivId1 || v == ivId2 || v == ivCertificate) {
            presenter.clickSelectImage(v);
        } else if (v == rtvSubmit) {
            presenter.clickSubmit();
        } else if (v == tvHistory) {
            startActivity(new Intent(this, AuthRecordsActivity.class));
        }
    }

    // AuthRecordsActivity starts paying the review fee for the order it is given
    public void toAuthRecordsAndPayActivity(Map orderInfo) {
        Intent intent = new Intent(this, AuthRecordsActivity.class);
        Bundle bundle = new Bundle();
        // Copying into a HashMap gives putSerializable a Serializable value, since a plain Map
        // need not be one; the copy is shallow, so the entries are shared.
        bundle.putSerializable("authOrderInfo", new HashMap(orderInfo));
        intent.putExtras(bundle);
        startActivity(intent);
    }
    private void modifyLicensePicture() {

    }


}
