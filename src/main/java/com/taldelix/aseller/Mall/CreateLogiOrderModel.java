/*
 * Sends the two logistics-order requests and passes their outcomes to the presenter: create-order
 * and suggested-price both POST to the same endpoint and differ only in the action parameter.
 * NetworkRequest reports back through the three callback methods by request tag. Each branch
 * stores the raw response map and then notifies the presenter, which then reads data, msg or code
 * through the accessor methods.
 */
package com.taldelix.aseller.Mall;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.Map;

public class CreateLogiOrderModel implements CallbackListener {

    private final String TAG = "CreateLogiOrderModel";
    private CreateLogiOrderPresenter presenter;
    private NetworkRequest networkRequest;

    public CreateLogiOrderModel(CreateLogiOrderPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    /* 接口返回实现*/
    private Map<String, Object> result_createLogiOrder;
    /**
     * Each map holds the last response for its request; success and error both overwrite it, but a
     * failure leaves the earlier value in place.
     */
    private Map<String, Object> result_getSuggestLogicAmount;


    @Override
    public void returnSuccess(String reqTag, Map<String, Object> resultMap) {
        Log.i(TAG, reqTag + " - " + resultMap.toString());
        // Tags must match the strings passed to requestPost; an unknown tag is only logged.
        if (reqTag.equals("doCreateLogiOrder")) {
            result_createLogiOrder = resultMap;
            presenter.createLogiOrderSuccess();
        } else if (reqTag.equals("doGetSuggestLogicAmount")) {
            result_getSuggestLogicAmount = resultMap;
            presenter.getSuggestLogicAmountSuccess();
        }
    }

    @Override
    public void returnError(String reqTag, String errMsg, Map<String, Object> resultMap) {
        Log.e(TAG, reqTag + "_Error" + " - " + errMsg);
        if (reqTag.equals("doCreateLogiOrder")) {
            result_createLogiOrder = resultMap;
            presenter.createLogiOrderError();
        } else if (reqTag.equals("doGetSuggestLogicAmount")) {
            result_getSuggestLogicAmount = resultMap;
            presenter.getSuggestLogicAmountError();
        }
    }

    @Override
    public void requestFailure(String reqTag, Exception e) {
        Log.e(TAG, reqTag + "_Failure" + " - " + e.toString());
        // No response map exists on a transport failure, so nothing is stored and the presenter
        // only gets the failure call.
        if (reqTag.equals("doCreateLogiOrder")) {
            presenter.createLogiOrderFailure();
        } else if (reqTag.equals("doGetSuggestLogicAmount")) {
            presenter.getSuggestLogicAmountFailure();
        }
    }


    /*提交订单*/
    public void doCreateLogiOrder(Map<String, String> params) {
        // Both requests use this one URL; the action parameter picks the server operation.
        String urlStr = networkRequest.getInterfaceAddr() + "/v2/main/index";
        // The caller's map is changed in place: action and token are added, replacing any keys of
        // the same name.
        params.put("action", "lsp/newly/add");
        params.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doCreateLogiOrder", urlStr, params);
    }
    /**
     * Reads the stored response, so these are meaningful only once a createLogiOrder success or
     * error callback has fired.
     */
    public Map<String, Object> createLogiOrder_data() {return ObjectUtil.getMap(result_createLogiOrder, "data");}
    public String createLogiOrder_msg() {return ObjectUtil.getString(result_createLogiOrder, "msg");}
    public String createLogiOrder_code() {return ObjectUtil.getString(result_createLogiOrder, "code");}

    /*获取建议加价*/
    public void doGetSuggestLogicAmount(Map<String, String> params) {
        String urlStr = networkRequest.getInterfaceAddr() + "/v2/main/index";
        params.put("action", "lsp/newly/bid");
        params.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetSuggestLogicAmount", urlStr, params);
    }
    /**
     * Same rule as for create-order: call these only after the presenter has been notified of a
     * suggested-price success or error.
     */
    public Map<String, Object> getSuggestLogicAmount_data() {return ObjectUtil.getMap(result_getSuggestLogicAmount, "data");}
    public String getSuggestLogicAmount_msg() {return ObjectUtil.getString(result_getSuggestLogicAmount, "msg");}
    public String getSuggestLogicAmount_code() {return ObjectUtil.getString(result_getSuggestLogicAmount, "code");}

}
