/*
 * Issues logistics-order requests and holds their responses for LogiOrderDetailPresenter: detail,
 * payment init, prepay, pay status, cancel, refund, receive, mask info and card payment. Each
 * do-method posts to one shared endpoint with an "action" parameter and a tag string. The network
 * layer then calls back returnSuccess, returnError or requestFailure with that tag, and the
 * matching branch stores the response body in a per-request field and notifies the matching
 * presenter method. The presenter then reads data, msg and code through the getters. Because of
 * this, a result is only readable after its callback has fired, and each field keeps only the
 * latest response.
 */
package com.taldelix.aseller.Mall.Logistics;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the CallbackListener for every request it sends, so all three callback methods dispatch
 * on the tag passed to requestPost.
 */
public class LogiOrderDetailModel implements CallbackListener {
    private final String TAG = "LogiOrderDetailModel";
    /**
     * One NetworkRequest is created in the constructor and shared by all the requests.
     */
    private NetworkRequest networkRequest;
    private LogiOrderDetailPresenter presenter;
    /**
     * Each field holds the latest response body for one tag. It is overwritten on both success and
     * error and is null until the first response for that tag arrives.
     */
    private Map<String, Object> result_getLogiOrderDetail, result_getPayDetail, result_getPrepayId, result_getOrderPayStatus;
    private Map<String, Object> result_cancelLogiOrder, result_refundLogiOrder, result_receiveLogiOrder;
    private Map<String, Object> result_getMaskInfo, result_payWithStripe;
    public LogiOrderDetailModel(LogiOrderDetailPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    /**
     * The tag must equal the literal passed to requestPost in the matching do-method. An unmatched
     * tag is logged and otherwise dropped. The body is stored before the presenter is notified, so
     * the presenter can call the getters inside its callback.
     */
    public void returnSuccess(String requestTag, Map<String, Object> result) {
        Log.i(TAG,requestTag + " - " + result.toString());
        if (requestTag.equals("doGetLogiOrderDetail")) {
            result_getLogiOrderDetail = result;
            presenter.getLogiOrderDetailSuccess();
        } else if (requestTag.equals("doGetPayDetail")) {
            result_getPayDetail = result;
            presenter.getPayDetailSuccess();
        } else if (requestTag.equals("doGetPrepayId")) {
            result_getPrepayId = result;
            presenter.getPrepayIdSuccess();
        } else if (requestTag.equals("doGetOrderPayStatus")) {
            result_getOrderPayStatus = result;
            presenter.getOrderPayStatusSuccess();
        } else if (requestTag.equals("doCancelLogiOrder")) {
            result_cancelLogiOrder = result;
            presenter.cancelLogiOrderSuccess();
        } else if (requestTag.equals("doRefundLogiOrder")) {
            result_refundLogiOrder = result;
            presenter.refundLogiOrderSuccess();
        } else if (requestTag.equals("doReceiveLogiOrder")) {
            result_receiveLogiOrder = result;
            presenter.receiveLogiOrderSuccess();
        } else if (requestTag.equals("doGetMaskInfo")) {
            result_getMaskInfo = result;
            presenter.getMaskInfoSuccess();
        } else if (requestTag.equals("doPayWithStripe")) {
            result_payWithStripe = result;
            presenter.payWithStripeSuccess();
        }
    }

    /**
     * The error path also stores the body it receives, so the presenter's error handlers read msg
     * and code through the same getters as on success.
     */
    public void returnError(String requestTag, String error, Map<String, Object> result) {
        Log.e(TAG,requestTag + "_Error - " + error);
        if (requestTag.equals("doGetLogiOrderDetail")) {
            result_getLogiOrderDetail = result;
            presenter.getLogiOrderDetailError();
        } else if (requestTag.equals("doGetPayDetail")) {
            result_getPayDetail = result;
            presenter.getPayDetailError();
        } else if (requestTag.equals("doGetPrepayId")) {
            result_getPrepayId = result;
            presenter.getPrepayIdError();
        } else if (requestTag.equals("doGetOrderPayStatus")) {
            result_getOrderPayStatus = result;
            presenter.getOrderPayStatusError();
        } else if (requestTag.equals("doCancelLogiOrder")) {
            result_cancelLogiOrder = result;
            presenter.cancelLogiOrderError();
        } else if (requestTag.equals("doRefundLogiOrder")) {
            result_refundLogiOrder = result;
            presenter.refundLogiOrderError();
        } else if (requestTag.equals("doReceiveLogiOrder")) {
            result_receiveLogiOrder = result;
            presenter.receiveLogiOrderError();
        } else if (requestTag.equals("doGetMaskInfo")) {
            result_getMaskInfo = result;
            presenter.getMaskInfoError();
        } else if (requestTag.equals("doPayWithStripe")) {
            result_payWithStripe = result;
            presenter.payWithStripeError();
        }
    }

    /**
     * A transport failure carries no body, so nothing is stored. A getter called from a failure
     * callback returns the previous response for that tag, or reads null if there was none.
     */
    public void requestFailure(String requestTag, Exception e) {
        Log.e(TAG,requestTag + "_Failure - " + e.toString());
        if (requestTag.equals("doGetLogiOrderDetail")) {
            presenter.getLogiOrderDetailFailure();
        } else if (requestTag.equals("doGetPayDetail")) {
            presenter.getPayDetailFailure();
        } else if (requestTag.equals("doGetPrepayId")) {
            presenter.getPrepayIdFailure();
        } else if (requestTag.equals("doGetOrderPayStatus")) {
            presenter.getOrderPayStatusFailure();
        } else if (requestTag.equals("doCancelLogiOrder")) {
            presenter.cancelLogiOrderFailure();
        } else if (requestTag.equals("doRefundLogiOrder")) {
            presenter.refundLogiOrderFailure();
        } else if (requestTag.equals("doReceiveLogiOrder")) {
            presenter.receiveLogiOrderFailure();
        } else if (requestTag.equals("doGetMaskInfo")) {
            presenter.getMaskInfoFailure();
        } else if (requestTag.equals("doPayWithStripe")) {
            presenter.payWithStripeFailure();
        }
    }

    /**
     * Every request posts to the same path, and "action" selects the server operation. The token
     * is read from UserInfo at call time. The detail lookup sends the order id under "id".
     */
    public void doGetLogiOrderDetail(String maskId, String orderId) {
        String urlString = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> paramsMap = new HashMap();
        paramsMap.put("action", "lsp/square/info");
        paramsMap.put("token", UserInfo.getToken());
        paramsMap.put("maskId", maskId);
        paramsMap.put("id", orderId);
        networkRequest.requestPost(this, "doGetLogiOrderDetail", urlString, paramsMap);
    }

    /**
     * The payment init request sends the order id under "order_id".
     */
    public void doGetPayDetail(String maskId, String orderId) {
        String urlString = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> paramsMap = new HashMap();
        paramsMap.put("action", "lsp/pay/add-init");
        paramsMap.put("token", UserInfo.getToken());
        paramsMap.put("maskId", maskId);
        paramsMap.put("order_id", orderId);
        networkRequest.requestPost(this, "doGetPayDetail", urlString, paramsMap);
    }

    /**
     * The prepay request uses the same parameter set as payment init, with a different action.
     */
    public void doGetPrepayId(String maskId, String orderId) {
        String urlString = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> paramsMap = new HashMap();
        paramsMap.put("action", "lsp/pay/add");
        paramsMap.put("token", UserInfo.getToken());
        paramsMap.put("maskId", maskId);
        paramsMap.put("order_id", orderId);
        networkRequest.requestPost(this, "doGetPrepayId", urlString, paramsMap);
    }

    /**
     * The pay status request also keys the order as "order_id", and its reply reaches
     * getOrderPayStatusSuccess.
     */
    public void doGetOrderPayStatus(String maskId, String orderId) {
        String urlString = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> paramsMap = new HashMap();
        paramsMap.put("action", "lsp/pay/change");
        paramsMap.put("token", UserInfo.getToken());
        paramsMap.put("maskId", maskId);
        paramsMap.put("order_id", orderId);
        networkRequest.requestPost(this, "doGetOrderPayStatus", urlString, paramsMap);
    }

    /**
     * The order id key differs between actions ("id", "order_id", "orderId") and is sent exactly
     * as written here. The cancel request also sends a fixed "status" of "99".
     */
    public void doCancelLogiOrder(String maskId, String orderId) {
        String urlString = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> paramsMap = new HashMap();
        paramsMap.put("action", "lsp/newly/cancel-order");
        paramsMap.put("token", UserInfo.getToken());
        paramsMap.put("maskId", maskId);
        paramsMap.put("orderId", orderId);
        paramsMap.put("status", "99");
        networkRequest.requestPost(this, "doCancelLogiOrder", urlString, paramsMap);
    }

    /**
     * The refund request passes the caller's reason text as the "reason" parameter.
     */
    public void doRefundLogiOrder(String maskId, String orderId, String reason) {
        String urlString = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> paramsMap = new HashMap();
        paramsMap.put("action", "lsp/pay/refund");
        paramsMap.put("token", UserInfo.getToken());
        paramsMap.put("maskId", maskId);
        paramsMap.put("order_id", orderId);
        paramsMap.put("reason", reason);
        networkRequest.requestPost(this, "doRefundLogiOrder", urlString, paramsMap);
    }

    /**
     * The receive request sends the order under "orderId" and the chosen address under
     * "address_id".
     */
    public void doReceiveLogiOrder(String maskId, String orderId, String addressId) {
        String urlString = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> paramsMap = new HashMap();
        paramsMap.put("action", "lsp/newly/receive-orde");
        paramsMap.put("token", UserInfo.getToken());
        paramsMap.put("maskId", maskId);
        paramsMap.put("orderId", orderId);
        paramsMap.put("address_id", addressId);
        networkRequest.requestPost(this, "doReceiveLogiOrder", urlString, paramsMap);
    }

    /**
     * Sends both the mask being looked up and the caller's own mask id, under "maskId" and
     * "ownMaskId".
     */
    public void doGetMaskInfo(String maskId, String ownMaskId) {
        String urlString = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> paramsMap = new HashMap();
        paramsMap.put("action", "bbs/mask/info");
        paramsMap.put("token", UserInfo.getToken());
        paramsMap.put("maskId", maskId);
        paramsMap.put("ownMaskId", ownMaskId);
        networkRequest.requestPost(this, "doGetMaskInfo", urlString, paramsMap);
    }

    /**
     * Writes "action" and "token" into the caller's map, so the map passed in is changed and any
     * existing keys with those names are replaced. The caller supplies all other parameters.
     */
    public void doPayWithStripe(Map paramsMap) {
        paramsMap.put("action", "subscribe/deduction");
        paramsMap.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doPayWithStripe", networkRequest.getInterfaceAddr() + "/v2/main/index", paramsMap);
    }

    /**
     * Only the "msg" of the card payment response is exposed, so the presenter has no data or code
     * getter for that response.
     */
    public String payWithStripe_msg() {
        return ObjectUtil.getString(result_payWithStripe,"msg");
    }

    /**
     * Each group of three getters reads "data" as a map and "msg" and "code" as strings from the
     * stored body. After a detail response with code, msg and data, this method returns that data
     * map.
     */
    public Map<String, Object> getLogiOrderDetail_data() {
        return ObjectUtil.getMap(result_getLogiOrderDetail,"data");
    }
    public String getLogiOrderDetail_msg() {
        return ObjectUtil.getString(result_getLogiOrderDetail,"msg");
    }
    public String getLogiOrderDetail_code() {
        return ObjectUtil.getString(result_getLogiOrderDetail,"code");
    }

    /**
     * These read the stored payment init response, filled by doGetPayDetail.
     */
    public Map<String, Object> getPayDetail_data() {
        return ObjectUtil.getMap(result_getPayDetail,"data");
    }
    public String getPayDetail_msg() {
        return ObjectUtil.getString(result_getPayDetail,"msg");
    }
    public String getPayDetail_code() {
        return ObjectUtil.getString(result_getPayDetail,"code");
    }

    /**
     * These read the stored prepay response, filled by doGetPrepayId.
     */
    public Map<String, Object> getPrepayId_data() {
        return ObjectUtil.getMap(result_getPrepayId,"data");
    }
    public String getPrepayId_msg() {
        return ObjectUtil.getString(result_getPrepayId,"msg");
    }
    public String getPrepayId_code() {
        return ObjectUtil.getString(result_getPrepayId,"code");
    }

    /**
     * These read the stored pay status response, filled by doGetOrderPayStatus.
     */
    public Map<String, Object> getOrderPayStatus_data() {
        return ObjectUtil.getMap(result_getOrderPayStatus,"data");
    }
    public String getOrderPayStatus_msg() {
        return ObjectUtil.getString(result_getOrderPayStatus,"msg");
    }
    public String getOrderPayStatus_code() {
        return ObjectUtil.getString(result_getOrderPayStatus,"code");
    }

    /**
     * These read the last cancel response. Because errors overwrite the field too, code and msg
     * here can describe a failed cancel.
     */
    public Map<String, Object> cancelLogiOrder_data() {
        return ObjectUtil.getMap(result_cancelLogiOrder,"data");
    }
    public String cancelLogiOrder_msg() {
        return ObjectUtil.getString(result_cancelLogiOrder,"msg");
    }
    public String cancelLogiOrder_code() {
        return ObjectUtil.getString(result_cancelLogiOrder,"code");
    }

    /**
     * These read the last refund response.
     */
    public Map<String, Object> refundLogiOrder_data() {
        return ObjectUtil.getMap(result_refundLogiOrder,"data");
    }
    public String refundLogiOrder_msg() {
        return ObjectUtil.getString(result_refundLogiOrder,"msg");
    }
    public String refundLogiOrder_code() {
        return ObjectUtil.getString(result_refundLogiOrder,"code");
    }

    /**
     * These read the last receive response.
     */
    public Map<String, Object> receiveLogiOrder_data() {
        return ObjectUtil.getMap(result_receiveLogiOrder,"data");
    }
    public String receiveLogiOrder_msg() {
        return ObjectUtil.getString(result_receiveLogiOrder,"msg");
    }
    public String receiveLogiOrder_code() {
        return ObjectUtil.getString(result_receiveLogiOrder,"code");
    }

    /**
     * These read the last mask info response, filled by doGetMaskInfo.
     */
    public Map<String, Object> getMaskInfo_data() {
        return ObjectUtil.getMap(result_getMaskInfo,"data");
    }
    public String getMaskInfo_msg() {
        return ObjectUtil.getString(result_getMaskInfo,"msg");
    }
    public String getMaskInfo_code() {
        return ObjectUtil.getString(result_getMaskInfo,"code");
    }
}
