/*
 * Fills TrademarkBuyerInfoActivity from a buyer map passed in the launching intent, and opens
 * attachment images when they are tapped. completeCreate must be called after the activity has
 * found its views. It reads the map and shows either the personal fields or the company fields.
 * The map is kept in a field so that later image taps can look up the same attachment list.
 */
package com.taldelix.aseller.Mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ImageUtil;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.ArrayList;
import java.util.Map;

public class TrademarkBuyerInfoPresenter {
    private String TAG = TrademarkBuyerInfoPresenter.class.getSimpleName();
    private TrademarkBuyerInfoActivity activity;
    private Map buyerInfo;
    public TrademarkBuyerInfoPresenter(TrademarkBuyerInfoActivity activity) {
        this.activity = activity;
    }

    public void completeCreate() {
        Intent intent = activity.getIntent();
        Bundle bundle = intent.getExtras();
        // Expects a Map stored under buyerInfo in the intent extras; the cast fails for any other
        // type.
        buyerInfo = (Map) bundle.get("buyerInfo");

        setupInfo();
    }
    private void setupInfo() {
        activity.tvPhone.setText(ObjectUtil.getString(buyerInfo,"phone"));
        activity.tvEmail.setText(ObjectUtil.getString(buyerInfo,"contact_email"));
        activity.tvAddressCn.setText(ObjectUtil.getString(buyerInfo,"address_cn"));
        // The plain address key fills the English address field, just as name fills the English
        // company name below.
        activity.tvAddressEn.setText(ObjectUtil.getString(buyerInfo,"address"));
        ArrayList attachmentsInfo = ObjectUtil.getArrayList(buyerInfo,"attachments_info");

        // Type 1 shows the personal fields; any other value takes the company branch.
        int type = ObjectUtil.getInt(buyerInfo, "type");
        if(type == 1) {
            setPersonInfoVisible(true);
            setCompanyInfoVisible(false);

            activity.tvName.setText(ObjectUtil.getString(buyerInfo,"name"));
            activity.tvIdNum.setText(ObjectUtil.getString(buyerInfo,"code_name"));

            // Personal data needs at least two attachments, the front ID image at index 0 and the
            // back at index 1. Company data uses index 0 for the license.
            loadImageView(activity.ivId1, ObjectUtil.getMap(attachmentsInfo.get(0)));
            loadImageView(activity.ivId2, ObjectUtil.getMap(attachmentsInfo.get(1)));
        }
        else{
            setPersonInfoVisible(false);
            setCompanyInfoVisible(true);

            activity.tvCompanyCn.setText(ObjectUtil.getString(buyerInfo,"name_cn"));
            activity.tvCompanyEn.setText(ObjectUtil.getString(buyerInfo,"name"));
            activity.tvCompanyIdNum.setText(ObjectUtil.getString(buyerInfo,"code_name"));

            loadImageView(activity.ivLicense, ObjectUtil.getMap(attachmentsInfo.get(0)));
        }
    }
    /**
     * Uses storage_filename as the image address, with the default product image as placeholder.
     */
    private void loadImageView(ImageView iv, Map imgFileInfo) {
        String url = ObjectUtil.getString(imgFileInfo,"storage_filename");
        ImageUtil.loadImage(iv, R.mipmap.default_product_large, url);
    }
    /**
     * Does the same show and hide as the form dialog, but without any tab styling.
     */
    private void setPersonInfoVisible(boolean isVisible) {
        int visible = isVisible ? View.VISIBLE : View.GONE;
        activity.vgName.setVisibility(visible);
        activity.vgIdNum.setVisibility(visible);
        activity.vgId1.setVisibility(visible);
        activity.vgId2.setVisibility(visible);
    }
    private void setCompanyInfoVisible(boolean isVisible) {
        int visible = isVisible ? View.VISIBLE : View.GONE;
        activity.vgCompanyCn.setVisibility(visible);
        activity.vgCompanyEn.setVisibility(visible);
        activity.vgCompanyIdNum.setVisibility(visible);
        activity.vgLicense.setVisibility(visible);
    }
    /**
     * The first ID image and the license both map to attachment 0, and any other view maps to
     * attachment 1. A missing entry leaves an empty string. For example, tapping ivId2 with two
     * attachments sends a one-item list holding the second file name, opened at position 0.
     */
    public void viewImageDetail(View view) {
        ArrayList attachmentsInfo = ObjectUtil.getArrayList(buyerInfo, "attachments_info");
        String storage_filename = "";
        if (view == activity.ivId1 || view == activity.ivLicense) {
            if (attachmentsInfo.size() > 0) {
                Map imgFileInfo = ObjectUtil.getMap(attachmentsInfo.get(0));
                storage_filename = ObjectUtil.getString(imgFileInfo, "storage_filename");
            }
        } else {
            if (attachmentsInfo.size() > 1) {
                Map imgFileInfo = ObjectUtil.getMap(attachmentsInfo.get(1));
                storage_filename = ObjectUtil.getString(imgFileInfo, "storage_filename");
            }
        }

        ArrayList imgLinkList = new ArrayList();
        imgLinkList.add(storage_filename);
        activity.toPhotoPagerActivity(imgLinkList, 0, view);
    }
}
