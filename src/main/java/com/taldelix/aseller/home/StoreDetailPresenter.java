/*
 * Loads store info for StoreDetailActivity through StoreDetailModel and hands it back on the UI
 * thread. compileCreated shows the loading indicator and starts the request. The model then calls
 * one of the three result methods from its callback, and each one switches to the UI thread before
 * touching views.
 */
package com.taldelix.aseller.home;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.HashMap;
import java.util.Map;

public class StoreDetailPresenter {
    private String TAG = "StoreDetailPresenter";
    private StoreDetailActivity activity;
    private StoreDetailModel model;

    private String storeId;

    public StoreDetailPresenter(StoreDetailActivity activity, String storeId){
        this.activity = activity;
        this.storeId = storeId;
        this.model = new StoreDetailModel(this);
    }

    public void compileCreated() {
        activity.showLoading();
        model.doGetStoreInfo(storeId);
    }

    public void getStoreInfoSuccess() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.hideLoading();
                // Wraps data.accountInfo as "storeInfo" in a new map, so the activity gets the
                // same shape it would parse from a "jsonInitInfo" extra.
                Map storeInfo = ObjectUtil.getMap(model.getStoreInfo_resultData(), "accountInfo");
                Map<String, Object> initInfo = new HashMap();
                initInfo.put("storeInfo", storeInfo);
                activity.setupInitInfo(initInfo);
            }
        });
    }
    public void getStoreInfoError() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                String errMsg = model.getStoreInfo_resultMsg();
                activity.showMessage(errMsg);
            }
        });
    }
    public void getStoreInfoFailure() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Transport failures show a generic network message, while server errors show the
                // server's own "msg".
                String errMsg = activity.getString(R.string.NetworkError);
                activity.showMessage(errMsg);
            }
        });
    }
}
