/*
 * Sends three POST actions for quotations and mask info to one endpoint, tagging each request with
 * an action name. NetworkRequest reports back through the CallbackListener methods with that name.
 * The success and error paths store the response in the matching result field and then notify the
 * presenter. The presenter reads data, msg and code through the accessor methods, so it must read
 * them only after the callback. Request failures store nothing, so the accessors keep returning
 * the previous response.
 */
package com.taldelix.aseller.Mall.Proof;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class ProofQuotationModel implements CallbackListener {

    private final String TAG = "ProofQuotationModel";

    private ProofQuotationPresenter presenter;
    private NetworkRequest networkRequest;

    public ProofQuotationModel(ProofQuotationPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String action, Map<String, Object> result) {
        Log.i(TAG, action + " - " + result.toString());
        if (action.equals("doAddQuotation")) {
            result_addQuotation = result;
            presenter.addQuotationSuccess();
        } else if (action.equals("doAcceptQuotation")) {
            result_acceptQuotation = result;
            presenter.acceptQuotationSuccess();
        } else if (action.equals("doGetMaskInfo")) {
            result_getMaskInfo = result;
            presenter.getMaskInfoSuccess();
        }
    }

    @Override
    public void returnError(String action, String msg, Map<String, Object> result) {
        Log.e(TAG, action + "_Error - " + msg);
        if (action.equals("doAddQuotation")) {
            result_addQuotation = result;
            presenter.addQuotationError();
        } else if (action.equals("doAcceptQuotation")) {
            result_acceptQuotation = result;
            presenter.acceptQuotationError();
        } else if (action.equals("doGetMaskInfo")) {
            result_getMaskInfo = result;
            presenter.getMaskInfoError();
        }
    }

    @Override
    public void requestFailure(String action, Exception error) {
        Log.e(TAG, action + "_Failure - " + error.toString());
        if (action.equals("doAddQuotation")) {
            presenter.addQuotationFailure();
        } else if (action.equals("doAcceptQuotation")) {
            presenter.acceptQuotationFailure();
        } else if (action.equals("doGetMaskInfo")) {
            presenter.getMaskInfoFailure();
        }
    }

    // --- 调用API

    public void doAddQuotation(Map params) {
        // The caller's map is changed in place: action and token are added before posting.
        params.put("action", "lsp/proof/quotation");
        params.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doAddQuotation", networkRequest.getInterfaceAddr() + "/v2/main/index", params);
    }
    
    public void doAcceptQuotation(Map params) {
        // Same endpoint as doAddQuotation, with a different action value and the caller's map
        // modified the same way.
        params.put("action", "lsp/proof/accept");
        params.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doAcceptQuotation", networkRequest.getInterfaceAddr() + "/v2/main/index", params);
    }

    public void doGetMaskInfo(String maskId, String ownMaskId) {
        // Builds its own parameter map, so no caller map is modified.
        String postUrl = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> postData = new HashMap();
        postData.put("action", "bbs/mask/info");
        postData.put("token", UserInfo.getToken());
        postData.put("maskId", maskId);
        postData.put("ownMaskId", ownMaskId);
        networkRequest.requestPost(this, "doGetMaskInfo", postUrl, postData);
    }

    // --- 获取API数据

    private Map<String, Object> result_addQuotation;
    /**
     * Each field holds the latest success or error response for its action and starts as null.
     */
    private Map<String, Object> result_acceptQuotation;
    private Map<String, Object> result_getMaskInfo;

    public Map<String, Object> addQuotation_data() {
        // Reads the "data" map of the stored response; the other accessors read "msg" and "code"
        // the same way.
        return ObjectUtil.getMap(result_addQuotation, "data");
    }

    public String addQuotation_msg() {
        return ObjectUtil.getString(result_addQuotation, "msg");
    }

    public String addQuotation_code() {
        // The code is read as a string, so callers compare it as text.
        return ObjectUtil.getString(result_addQuotation, "code");
    }

    public Map<String, Object> acceptQuotation_data() {
        return ObjectUtil.getMap(result_acceptQuotation, "data");
    }

    public String acceptQuotation_msg() {
        return ObjectUtil.getString(result_acceptQuotation, "msg");
    }

    public String acceptQuotation_code() {
        return ObjectUtil.getString(result_acceptQuotation, "code");
    }

    public Map<String, Object> getMaskInfo_data() {
        return ObjectUtil.getMap(result_getMaskInfo, "data");
    }

    public String getMaskInfo_msg() {
        return ObjectUtil.getString(result_getMaskInfo, "msg");
    }

    public String getMaskInfo_code() {
        return ObjectUtil.getString(result_getMaskInfo, "code");
    }
}
