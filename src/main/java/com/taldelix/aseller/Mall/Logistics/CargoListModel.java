/*
 * Requests one page of the newest cargo products and reports the outcome to CargoListPresenter
 * through the CallbackListener methods. On success or a server error the response map is stored
 * before the presenter is told, so the presenter can then read data, msg and code through the
 * getters. Only the "doGetCargoProductList" action is acted on; callbacks for any other action are
 * just logged. A transport failure stores nothing, so the getters still return the previous
 * response.
 */
package com.taldelix.aseller.Mall.Logistics;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class CargoListModel implements CallbackListener {
    private final String TAG = "CargoListModel";

    private CargoListPresenter presenter;
    private NetworkRequest networkRequest;

    /**
     * Latest response for the product list. The callbacks write it and the getters read it, so it
     * must be set before the presenter is notified.
     */
    private Map result_getCargoProductList;


    public CargoListModel(CargoListPresenter p_presenter){
        presenter = p_presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String p_action, Map<String, Object> p_result){
        Log.i(TAG, p_action + " - " + p_result.toString());
        if(p_action.equals("doGetCargoProductList")){
            result_getCargoProductList = p_result;
            presenter.getCargoProductListSuccess();
        }
    }

    @Override
    public void returnError(String p_action, String p_errorStr, Map<String, Object> p_result){
        Log.e(TAG, p_action + "_Error - " + p_errorStr);
        if(p_action.equals("doGetCargoProductList")){
            result_getCargoProductList = p_result;
            presenter.getCargoProductListError();
        }
    }

    @Override
    public void requestFailure(String p_action, Exception p_e){
        Log.e(TAG, p_action + "_Failure - " + p_e.toString());
        if(p_action.equals("doGetCargoProductList")){
            presenter.getCargoProductListFailure();
        }
    }

    /**
     * p_p is the page number as text: the presenter passes "1" for a refresh and page+1 for the
     * next page. "all" is always "0".
     */
    public void doGetCargoProductList(String p_maskId, String p_p){
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "lsp/newly/product-list");
        params.put("token", UserInfo.getToken());
        params.put("maskId", p_maskId);
        params.put("p", p_p);
        params.put("all", "0");
        // The action name is echoed back to the callbacks, and each of them matches it against
        // this exact string, so the two must stay the same.
        networkRequest.requestPost(this, "doGetCargoProductList", url, params);
    }
    public Map<String, Object> getCargoProductList_data(){
        return ObjectUtil.getMap(result_getCargoProductList, "data");
    }
    public String getCargoProductList_msg() {
        return ObjectUtil.getString(result_getCargoProductList, "msg");
    }
    public String getCargoProductList_code() {
        return ObjectUtil.getString(result_getCargoProductList, "code");
    }
}
