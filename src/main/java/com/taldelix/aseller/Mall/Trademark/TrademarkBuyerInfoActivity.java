/*
 * Read-only screen showing a buyer's submitted trademark purchase details, split between person
 * and company field groups. onCreate binds every view into public fields, then hands the activity
 * to TrademarkBuyerInfoPresenter. The presenter reads the intent extras, fills those fields and
 * decides which groups show. Tapping an identity or license image goes through the presenter,
 * which calls back toPhotoPagerActivity to open the full-size viewer.
 */
package com.taldelix.aseller.Mall.Trademark;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.moment.PhotoPagerActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class TrademarkBuyerInfoActivity extends BaseActivity {

    private String TAG = "TrademarkBuyerInfoActivity";
    /**
     * Public so the presenter can toggle visibility and set text directly.
     */
    public ViewGroup vgName;
    public ViewGroup vgCompanyCn;
    public ViewGroup vgCompanyEn;
    public ViewGroup vgIdNum;
    public ViewGroup vgCompanyIdNum;
    public ViewGroup vgId1;
    public ViewGroup vgId2;
    public ViewGroup vgLicense;

    public TextView tvName;
    public TextView tvCompanyCn;
    public TextView tvCompanyEn;
    public TextView tvPhone;
    public TextView tvEmail;
    public TextView tvAddressCn;
    public TextView tvAddressEn;
    public TextView tvIdNum;
    public TextView tvCompanyIdNum;
    public ImageView ivId1;
    public ImageView ivId2;
    public ImageView ivLicense;

    private TrademarkBuyerInfoPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trademark_buyer_info_activity);
        vgName = findViewById(R.id.vg_name);
        vgCompanyCn = findViewById(R.id.vg_company_cn);
        vgCompanyEn = findViewById(R.id.vg_company_en);
        vgIdNum = findViewById(R.id.vg_id_num);
        vgCompanyIdNum = findViewById(R.id.vg_company_id_num);
        vgId1 = findViewById(R.id.vg_id_1);
        vgId2 = findViewById(R.id.vg_id_2);
        vgLicense = findViewById(R.id.vg_license);
        tvName = findViewById(R.id.tv_name);
        tvCompanyCn = findViewById(R.id.tv_company_cn);
        tvCompanyEn = findViewById(R.id.tv_company_en);
        tvPhone = findViewById(R.id.tv_phone);
        tvEmail = findViewById(R.id.tv_email);
        tvAddressCn = findViewById(R.id.tv_address_cn);
        tvAddressEn = findViewById(R.id.tv_address_en);
        tvIdNum = findViewById(R.id.tv_id_num);
        tvCompanyIdNum = findViewById(R.id.tv_company_id_num);
        ivId1 = findViewById(R.id.iv_id_1);
        ivId2 = findViewById(R.id.iv_id_2);
        ivLicense = findViewById(R.id.iv_license);
        // The presenter must be created after all findViewById calls, because completeCreate
        // writes straight into these fields.
        presenter = new TrademarkBuyerInfoPresenter(this);
        ivId1.setOnClickListener(presenter::viewImageDetail);
        ivId2.setOnClickListener(presenter::viewImageDetail);
        ivLicense.setOnClickListener(presenter::viewImageDetail);
        presenter.completeCreate();
    }

    private void onClickView(View v){

    }

    /**
     * Packs the image list and the position, turned into a string, into one map. The map goes as a
     * single JSON string extra named initInfo, so PhotoPagerActivity reads everything from that
     * key.
     */
    public void toPhotoPagerActivity(ArrayList imgLinkList, int position,View sourceView){
        HashMap map = new HashMap();
        map.put("imgLinkList",imgLinkList);
        map.put("position",position+"");
        Intent intent = new Intent(this, PhotoPagerActivity.class);
        intent.putExtra("initInfo",new Gson().toJson(map));
        startActivity(intent);
    }
}
