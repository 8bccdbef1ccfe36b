/*
 * Fetches the monthly report list by posting to the /v2/main/index endpoint through NetworkRequest
 * and passes the outcome on to MonthlyReportListPresenter. Callbacks are routed by method tag, and
 * each one acts only when the tag equals the "doGetMonthlyReportList" string given to requestPost.
 * The stored response is then read through the getters for code, msg and data.
 */
package com.taldelix.aseller.home;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MonthlyReportListModel implements CallbackListener {
    private final String TAG = "MonthlyReportListModel";

    // Properties -------------------------------------------------------------------------------
    private NetworkRequest networkRequest;
    private MonthlyReportListPresenter presenter;

    /**
     * Holds the last success or error body that the getters read from; requestFailure leaves it
     * unchanged.
     */
    private Map<String, Object> result_getMonthlyReportList;

    // Constructor ---------------------------------------------------------------------------------
    public MonthlyReportListModel(MonthlyReportListPresenter presenter)
    {
        this.presenter=presenter;
        this.networkRequest=new NetworkRequest();
    }

    // Implement CallbackListener ------------------------------------------------------------------
    public void returnSuccess(String method, Map<String, Object> result)
    {
        Log.i(TAG, method + " - " + result.toString());
        if(method.equals("doGetMonthlyReportList")) {
            result_getMonthlyReportList =result;
            presenter.getMonthlyReportListSuccess();
        }
    }

    public void returnError(String method, String code, Map<String, Object> result)
    {
        Log.e(TAG, method + "_Error - "+code);
        if(method.equals("doGetMonthlyReportList")){
            // The error body is kept so getMonthlyReportList_code and getMonthlyReportList_msg can
            // return what the server sent.
            result_getMonthlyReportList =result;
            presenter.getMonthlyReportListError();
        }
    }

    public void requestFailure(String method, Exception e)
    {
        Log.e(TAG, method + "_Failure - " + e.toString());
        if(method.equals("doGetMonthlyReportList")){
            presenter.getMonthlyReportListFailure();
        }
    }

    // Function Call From -------------------------------------------------------------------------
    public void doGetMonthlyReportList(String session)
    {
        String url= networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> data=new HashMap<String, String>();
        // The action field selects the operation on the shared endpoint; the session argument is
        // sent as "p", with the token from UserInfo alongside it.
        data.put("action", "setting/monitoring-list");
        data.put("p", session);
        data.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetMonthlyReportList", url, data);
    }

    // Class Function -------------------------------------------------------------------------------
    public String getMonthlyReportList_code()
    {
        // Meaningful only after a success or error callback has stored a result.
        return ObjectUtil.getString(result_getMonthlyReportList, "code");
    }

    public String getMonthlyReportList_msg()
    {
        return ObjectUtil.getString(result_getMonthlyReportList, "msg");
    }

    public ArrayList getMonthlyReportList_data()
    {
        return ObjectUtil.getArrayList(result_getMonthlyReportList, "data");
    }

}
