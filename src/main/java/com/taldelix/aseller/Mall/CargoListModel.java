/*
 * Sends the product-list request for the presenter and keeps the latest response, so the presenter
 * can read its data, message and code afterwards. doGetCargoProductList posts one page request,
 * tagged with an action name that the three callbacks match on. A success or a server error stores
 * the response and then notifies the presenter. A transport failure only notifies it.
 */
package com.taldelix.aseller.Mall;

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
     * The last response stored by either returnSuccess or returnError. The three getters below all
     * read from it.
     */
    private Map<String, Object> result_getCargoProductList;

    public CargoListModel(CargoListPresenter presenter) {
        super();
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String action, Map<String, Object> json) {
        Log.i(TAG, action + " - " + json.toString());
        // This string must match the tag passed to requestPost in doGetCargoProductList, or the
        // presenter is never notified.
        if (action.equals("doGetCargoProductList")) {
            result_getCargoProductList = json;
            this.presenter.getCargoProductListSuccess();
        }
    }

    @Override
    public void returnError(String action, String errorInfo, Map<String, Object> json) {
        Log.e(TAG, action + "_Error - " + errorInfo);
        if (action.equals("doGetCargoProductList")) {
            result_getCargoProductList = json;
            this.presenter.getCargoProductListError();
        }
    }

    @Override
    public void requestFailure(String action, Exception e) {
        Log.e(TAG, action + "_Failure - " + e.toString());

        // Nothing is stored here, so getCargoProductList_msg still returns the previous response's
        // message.
        if (action.equals("doGetCargoProductList")) {
            this.presenter.getCargoProductListFailure();
        }
    }


    /**
     * 获取产品列表
     *
     * @param maskId 店铺掩码id
     * @param p      页码
     */
    public void doGetCargoProductList(String maskId, String p) {
        // The request goes to one shared endpoint, and the "action" parameter selects the product
        // list. "p" is the page number, which is "1" for a refresh. The token comes from UserInfo.
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "lsp/newly/product-list");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        params.put("p", p);
        params.put("all", "0");


        this.networkRequest.requestPost(this, "doGetCargoProductList", url, params);
    }

    /**
     * Reads the "data" map of the last stored response. The presenter takes its "list" entry from
     * this map.
     */
    public Map<String, Object> getCargoProductList_data() {
        return ObjectUtil.getMap(result_getCargoProductList, "data");
    }

    public String getCargoProductList_msg() {
        return ObjectUtil.getString(result_getCargoProductList, "msg");
    }

    public String getCargoProductList_code() {
        return ObjectUtil.getString(result_getCargoProductList, "code");
    }


}
