/*
 * Drives the account-health screen from a PFMS reply. The fragment calls compileCreated once its
 * views exist; that shows the refresh spinner and calls refresh, which hands the store id to the
 * model. The model's callbacks reach getPFMSSuccess, getPFMSError or getPFMSFailure. Each of these
 * moves to the UI thread and stops the spinner, then either fills three row containers and a
 * rating banner or shows a message. Every row comes from the same inflated layout with three text
 * cells, and getItemView switches that layout between a header form and a content form.
 */
package com.taldelix.aseller.home;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.Map;

public class StorePFMSPresenter {
    private String TAG = "StorePFMSPresenter";
    private StorePFMSFragment fragment;
    private StorePFMSModel model;
    /**
     * Holds the inner "storeInfo" map taken from the constructor argument, not the argument
     * itself; when it is null, refresh sends an empty id.
     */
    private Map storeInfo;

    public StorePFMSPresenter(StorePFMSFragment fragment,  Map<String, Object> storeInfo) {
        this.fragment = fragment;
        model = new StorePFMSModel(this);
        this.storeInfo = ObjectUtil.getMap(storeInfo, "storeInfo");
    }

    public void compileCreated(){
        // swipeRefreshLayout is used here, so the fragment must assign it before calling
        // compileCreated.
        fragment.swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    public void refresh() {
        // Without a store map the request still goes out, with an empty seller_id.
        String selectMarketplaceId = (storeInfo==null) ? "" : ObjectUtil.getString(storeInfo, "id");

        model.doGetPFMS(selectMarketplaceId);
    }

    //------------------------------------------------------------------------------------------------
    private void fillData(){
        // All three sections and the banner read the same "info" map, which sits under the reply's
        // "data".
        Map data = ObjectUtil.getMap(model.getPFMS_resultData(), "info");
        // 設定外框下的資料
        fillData1(fragment.vgContainer1, data); //row data for AFN and MFN
        fillData2(fragment.vgContainer2, data); //row data for policy
        fillData3(fragment.vgContainer3, data); //row data for seller fulfilled

        // Only GREAT and WARNED get their own text; every other rating value falls through to the
        // unhealthy text.
        String state = ObjectUtil.getString(data, "accountHealthRating");
        if( state.equals("GREAT")){
            fragment.rtvHealthy.setText(R.string.AccountHealth);
            fragment.rtvHealthy.setBackgroundColor(Color.parseColor("#708f35"));
        }
        else if(state.equals("WARNED")) {
            fragment.rtvHealthy.setText(R.string.AccountAtRisk);
            fragment.rtvHealthy.setBackgroundColor(Color.parseColor("#f7c643"));
        }
        else {
            fragment.rtvHealthy.setText(R.string.AccountUnhealthy);
            fragment.rtvHealthy.setBackgroundColor(Color.parseColor("#708f35"));
        }
    }
    private void fillData1(ViewGroup container, Map data){ //row data for AFN and MFN
        // Clearing the container first stops a refresh from adding a second copy of the rows.
        container.removeAllViews();
        // 標題
        container.addView(getItemView(null, fragment.getString(R.string.SellerFulfilled), fragment.getString(R.string.FulfilledByAmazon)));

        // content
        container.addView(getItemView(
                fragment.getString(R.string.OrderDefectRate), ObjectUtil.getFloatString(data, "mfn_orderDefectRate")+"%", ObjectUtil.getFloatString(data, "afn_orderDefectRate")+"%"));

        container.addView(getItemView(
                fragment.getString(R.string.NegativeFeedback), ObjectUtil.getFloatString(data, "mfn_negativeFeedback")+"%", ObjectUtil.getFloatString(data, "afn_negativeFeedback")+"%"));

        container.addView(getItemView(
                fragment.getString(R.string.GuaranteeClaims), ObjectUtil.getFloatString(data, "mfn_claims")+"%", ObjectUtil.getFloatString(data, "afn_claims")+"%"));

        container.addView(getItemView(
                fragment.getString(R.string.ChargebackClaims), ObjectUtil.getFloatString(data, "mfn_chargebacks")+"%", ObjectUtil.getFloatString(data, "afn_chargebacks")+"%"));

    }
    private void fillData2(ViewGroup container, Map data){ //row data for policy
        container.removeAllViews();
        // 標題
        container.addView(getItemView(null, fragment.getString(R.string.FulfilledBySellerAndAmazon), null));

        // content
        container.addView(getItemView(
                fragment.getString(R.string.SuspectedIntellectualPropertyViolations), ObjectUtil.getIntString(data, "suspectedIntellectualPropertyViolations"), null));

        container.addView(getItemView(
                fragment.getString(R.string.ReceivedIntellectualPropertyComplaints), ObjectUtil.getIntString(data, "receivedIntellectualPropertyComplaints"), null));

        container.addView(getItemView(
                fragment.getString(R.string.ProductAuthenticityCustomerComplaints), ObjectUtil.getIntString(data, "productAuthenticityCustomerComplaints"), null));

        container.addView(getItemView(
                fragment.getString(R.string.ProductConditionCustomerComplaints), ObjectUtil.getIntString(data, "productConditionCustomerComplaints"), null));

        container.addView(getItemView(
                fragment.getString(R.string.FoodAndProductSafetyIssues), ObjectUtil.getIntString(data, "foodAndProductSafetyIssues"), null));

        container.addView(getItemView(
                fragment.getString(R.string.ListingPolicyViolations), ObjectUtil.getIntString(data, "listingPolicyViolations"), null));

        container.addView(getItemView(
                fragment.getString(R.string.RestrictedProductPolicyViolations), ObjectUtil.getIntString(data, "restrictedProductPolicyViolations"), null));

        container.addView(getItemView(
                fragment.getString(R.string.CustomerProductReviewsPolicyViolations), ObjectUtil.getIntString(data, "customerProductReviewsPolicyViolations"), null));

        container.addView(getItemView(
                fragment.getString(R.string.OtherPolicyViolations), ObjectUtil.getIntString(data, "otherPolicyViolations"), null));
    }
    private void fillData3(ViewGroup container, Map data){ //row data for seller fulfilled
        container.removeAllViews();
        // 標題
        container.addView(getItemView(null, fragment.getString(R.string.SellerFulfilled), null));

        // content
        container.addView(getItemView(
                fragment.getString(R.string.LateShipmentRate), ObjectUtil.getFloatString(data, "lateShipmentRate")+"%", null));

        container.addView(getItemView(
                fragment.getString(R.string.PreFulfillmentCancelRate), ObjectUtil.getFloatString(data, "preFulfillmentCancellationRate")+"%", null));

        container.addView(getItemView(
                fragment.getString(R.string.ValidTrackingRate), ObjectUtil.getFloatString(data, "validTrackingRate")+"%", null));
    }
    /**
     * A new row is inflated on every call. A null key marks a header row. A null value hides its
     * cell, so one layout serves both the two-value rows and the one-value rows.
     */
    private View getItemView(String key, String value1, String value2) {
        LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
        View itemView = inflater.inflate(R.layout.pfms_item_view, null);
        TextView tv1 = itemView.findViewById(R.id.tv_value1);
        TextView tv2 = itemView.findViewById(R.id.tv_value2);
        TextView tv3 = itemView.findViewById(R.id.tv_value3);

        if(key==null){
            // INVISIBLE rather than GONE keeps the label's width, so the header's value cells stay
            // lined up above the content rows' value cells.
            tv1.setVisibility(View.INVISIBLE);
            tv2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv2.setTextColor(fragment.getResources().getColor(R.color.gray50, null));
            tv3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv3.setTextColor(fragment.getResources().getColor(R.color.gray50, null));
        } else {
            tv1.setText(key);
        }
        // GONE takes the cell out of the layout entirely, so no blank column is left.
        if(value1==null) tv2.setVisibility(View.GONE);
        else tv2.setText(value1);
        if(value2==null) tv3.setVisibility(View.GONE);
        else tv3.setText(value2);

        return itemView;
    }

    //------------------------------------------------------------------------------------------------------
    public void getPFMSSuccess(){
        // Views are changed in this callback, so the work is posted to the UI thread; fillData
        // runs there as well.
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.swipeRefreshLayout.setRefreshing(false);
                fillData();
            }
        });
    }
    public void getPFMSError(){
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the msg field of the error reply that the model stored just before calling
                // this.
                fragment.showMessage( model.getPFMS_resultMsg() );
                fragment.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
    public void getPFMSFailure(){
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failure has no server reply, so a fixed network-error string is shown instead.
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
                fragment.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
