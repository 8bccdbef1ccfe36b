/*
 * Fetches one page of plan records and hands the outcome to the presenter. doGetPlanRecordList
 * posts the page number with the session token under the tag "doGetPlanRecordList". The callbacks
 * match that tag, keep the response map on success or error, and notify the presenter, which reads
 * it through the three getters. A transport failure only notifies the presenter and stores
 * nothing.
 */
package com.taldelix.aseller.my;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class PlanRecordsModel implements CallbackListener {
    private final String TAG = "PlanRecordsModel";
    private PlanRecordsPresenter presenter;
    private NetworkRequest networkRequest;

    /**
     * Holds the latest success or error response; all three getters read from it.
     */
    private Map<String, Object> result_getPlanRecordList;

    public PlanRecordsModel(PlanRecordsPresenter presenter_) {
        presenter = presenter_;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String action, Map<String, Object> returnObject) {
        Log.i(TAG, action + " - " + returnObject.toString());
        if (action.equals("doGetPlanRecordList")) {
            result_getPlanRecordList = returnObject;
            presenter.getPlanRecordListSuccess();
        }
    }

    @Override
    public void returnError(String action, String msg, Map<String, Object> returnObject) {
        Log.e(TAG, action + "_Error - " + msg);
        if (action.equals("doGetPlanRecordList")) {
            result_getPlanRecordList = returnObject;
            presenter.getPlanRecordListError();
        }
    }

    @Override
    public void requestFailure(String action, Exception ex) {
        Log.e(TAG, action + "_Failure - " + ex.toString());
        if (action.equals("doGetPlanRecordList")) {
            presenter.getPlanRecordListFailure();
        }
    }

    public void doGetPlanRecordList(String page) {
        String URL = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> param = new HashMap<String, String>();
        param.put("action", "subscribe/invoices");
        param.put("token", UserInfo.getToken());
        // Page numbers are strings starting at "1", and the presenter builds them.
        param.put("p", page);

        networkRequest.requestPost(this, "doGetPlanRecordList", URL, param);
    }

    public Map<String,Object> getPlanRecordList_data() {
        // Returns the nested "data" map, in which the presenter looks up "list".
        return ObjectUtil.getMap(result_getPlanRecordList, "data");
    }

    public String getPlanRecordList_msg() {
        return ObjectUtil.getString(result_getPlanRecordList, "msg");
    }

    public String getPlanRecordList_code() {
        return ObjectUtil.getString(result_getPlanRecordList, "code");
    }
}
