/*
 * Fills TrademarkBuyerInfoActivity from a buyer-info map passed in the intent extras under
 * buyerInfo. completeCreate must be called after the activity has bound its views; it stores the
 * map and populates the screen. viewImageDetail later reads the same stored map when an image is
 * tapped.
 */
package com.taldelix.aseller.Mall.Trademark;

import android.view.View;
import android.widget.ImageView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ImageUtil;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.ArrayList;
import java.util.Map;

public class TrademarkBuyerInfoPresenter {
    private String TAG = "TrademarkBuyerInfoPresenter";

    private TrademarkBuyerInfoActivity activity;
    /**
     * Set by completeCreate; viewImageDetail relies on it being set.
     */
    private Map buyerInfo;

    public TrademarkBuyerInfoPresenter(TrademarkBuyerInfoActivity activity){
        this.activity = activity;
    }

    public void completeCreate(){
        buyerInfo = (Map) activity.getIntent().getExtras().get("buyerInfo");
        setupInfo();
    }

    /**
     * The type key picks the layout: 1 means person, and any other value shows the company groups.
     * The name key feeds the person name in one case and the English company name in the other,
     * while code_name feeds whichever ID number is shown. Person mode takes attachments 0 and 1
     * for the two ID images, and company mode takes attachment 0 for the license.
     */
    private void setupInfo(){
        activity.tvPhone.setText(ObjectUtil.getString(buyerInfo,"phone"));
        activity.tvEmail.setText(ObjectUtil.getString(buyerInfo,"contact_email"));
        activity.tvAddressCn.setText(ObjectUtil.getString(buyerInfo,"address_cn"));
        activity.tvAddressEn.setText(ObjectUtil.getString(buyerInfo,"address"));
        ArrayList attachments = ObjectUtil.getArrayList(buyerInfo,"attachments_info");
        if (ObjectUtil.getInt(buyerInfo,"type") == 1){
            setPersonInfoVisible(true);
            setCompanyInfoVisible(false);
            activity.tvName.setText(ObjectUtil.getString(buyerInfo,"name"));
            activity.tvIdNum.setText(ObjectUtil.getString(buyerInfo,"code_name"));
            loadImageView(activity.ivId1,ObjectUtil.getMap(attachments.get(0)));
            loadImageView(activity.ivId2,ObjectUtil.getMap(attachments.get(1)));
        }else {
            setPersonInfoVisible(false);
            setCompanyInfoVisible(true);
            activity.tvCompanyCn.setText(ObjectUtil.getString(buyerInfo,"name_cn"));
            activity.tvCompanyEn.setText(ObjectUtil.getString(buyerInfo,"name"));
            activity.tvCompanyIdNum.setText(ObjectUtil.getString(buyerInfo,"code_name"));
            loadImageView(activity.ivLicense,ObjectUtil.getMap(attachments.get(0)));
        }
    }

    /**
     * Loads from the attachment's storage_filename, with default_product_large as the placeholder.
     */
    private void loadImageView(ImageView imageView,Map imageInfo){
        ImageUtil.loadImage(imageView,R.mipmap.default_product_large,ObjectUtil.getString(imageInfo,"storage_filename"));
    }

    private void setPersonInfoVisible(boolean isVisible){
        int visible = isVisible?View.VISIBLE:View.GONE;
        activity.vgName.setVisibility(visible);
        activity.vgIdNum.setVisibility(visible);
        activity.vgId1.setVisibility(visible);
        activity.vgId2.setVisibility(visible);
    }

    private void setCompanyInfoVisible(boolean isVisible){
        int visible = isVisible?
                View.VISIBLE:View.GONE;
        activity.vgCompanyCn.setVisibility(visible);
        activity.vgCompanyEn.setVisibility(visible);
        activity.vgCompanyIdNum.setVisibility(visible);
        activity.vgLicense.setVisibility(visible);
    }

    /**
     * ivId1 and ivLicense map to attachment 0 and any other view to attachment 1, matching
     * setupInfo. If the list is too short, the url stays empty. The viewer always opens with a
     * one-image list at position 0.
     */
    public void viewImageDetail(View view) {
        ArrayList attachments = ObjectUtil.getArrayList(buyerInfo,"attachments_info");
        String url = "";
        if (view == activity.ivId1 || view == activity.ivLicense){
            if (attachments.size() > 0){
                url = ObjectUtil.getString(ObjectUtil.getMap(attachments.get(0)),"storage_filename");
            }
        }else {
            if (attachments.size() > 1){
                url = ObjectUtil.getString(ObjectUtil.getMap(attachments.get(1)),"storage_filename");
            }
        }
        ArrayList imgList = new ArrayList();
        imgList.add(url);
        activity.toPhotoPagerActivity(imgList,0,view);
    }
}
