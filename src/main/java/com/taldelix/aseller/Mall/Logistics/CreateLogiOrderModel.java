package com.taldelix.aseller.Mall.Logistics;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.Map;

/**
 * Sends the order-creation and suggested-amount requests as POSTs and keeps the last response of
 * each. Both go to the same "/v2/main/index" URL, and the "action" parameter picks the operation.
 * NetworkRequest calls back through CallbackListener with a tag. The tag is matched to pick which
 * result field to store and which presenter method to call. The presenter then reads code, msg and
 * data through the accessor methods, so those are meaningful only after a callback for that
 * request.
 */
public class CreateLogiOrderModel implements CallbackListener
{
    private final String TAG = "CreateLogiOrderModel";

    private CreateLogiOrderPresenter presenter;
    private NetworkRequest networkRequest;

    public CreateLogiOrderModel(CreateLogiOrderPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String tag, Map<String, Object> data) {
        Log.i(TAG, tag + " - " + data.toString());
        if (tag.equals("doCreateLogiOrder")) {
            result_createLogiOrder = data;
            presenter.createLogiOrderSuccess();
        }
        else if (tag.equals("doGetSuggestLogicAmount")) {
            result_getSuggestLogicAmount = data;
            presenter.getSuggestLogicAmountSuccess();
        }
    }

    @Override
    public void returnError(String tag, String errorCode, Map<String, Object> data) {
        Log.e(TAG, tag + "_Error - " + errorCode);
        if (tag.equals("doCreateLogiOrder")) {
            result_createLogiOrder = data;
            presenter.createLogiOrderError();
        }
        else if (tag.equals("doGetSuggestLogicAmount")) {
            result_getSuggestLogicAmount = data;
            presenter.getSuggestLogicAmountError();
        }
    }

    @Override
    public void requestFailure(String tag, Exception ex) {
        Log.e(TAG, tag + "_Failure - " + ex.toString());
        if (tag.equals("doCreateLogiOrder")) {
            presenter.createLogiOrderFailure();
        }
        else if (tag.equals("doGetSuggestLogicAmount")) {
            presenter.getSuggestLogicAmountFailure();
        }
    }

    private Map<String, Object> result_createLogiOrder;
    /**
     * Adds "action" and "token" to the caller's own map, so the map must be mutable. Any existing
     * entries under those keys are overwritten. For example, {"price":"10"} is sent as price,
     * action "lsp/newly/add" and the current token.
     */
    public void doCreateLogiOrder(Map<String, String> params) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        params.put("action", "lsp/newly/add");
        params.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doCreateLogiOrder", url, params);
    }
    /**
     * Reads the "data" entry of the last stored response, which was set by either the success or
     * the error callback.
     */
    public Map<String, Object> createLogiOrder_data() {
        return ObjectUtil.getMap(result_createLogiOrder, "data");
    }
    public String createLogiOrder_msg() {
        return ObjectUtil.getString(result_createLogiOrder, "msg");
    }
    public String createLogiOrder_code() {
        return ObjectUtil.getString(result_createLogiOrder, "code");
    }

    private Map<String, Object> result_getSuggestLogicAmount;
    /**
     * Uses the same URL and the same parameter handling as doCreateLogiOrder, with action
     * "lsp/newly/bid". Its tag routes the reply to result_getSuggestLogicAmount.
     */
    public void doGetSuggestLogicAmount(Map<String, String> params) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        params.put("action", "lsp/newly/bid");
        params.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetSuggestLogicAmount", url, params);
    }
    public Map<String, Object> getSuggestLogicAmount_data() {
        return ObjectUtil.getMap(result_getSuggestLogicAmount, "data");
    }
    public String getSuggestLogicAmount_msg() {
        return ObjectUtil.getString(result_getSuggestLogicAmount, "msg");
    }
    public String getSuggestLogicAmount_code() {
        return ObjectUtil.getString(result_getSuggestLogicAmount, "code");
    }
}
