/*
 * Sends the two network requests used when adding a proof record and keeps their replies. Each
 * request is tagged with an action name, and the returnSuccess, returnError and requestFailure
 * callbacks route on that name to the matching presenter method. The reply map is stored before
 * the presenter is called, so the presenter reads it through the accessor methods inside its
 * handler. Both requests post to the same endpoint and differ only by the "action" value in the
 * body.
 */
package com.taldelix.aseller.Mall.Proof;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class ProofAddProgressModel implements CallbackListener {

    private final String TAG = "ProofAddProgressModel";
    private ProofAddProgressPresenter presenter;
    private NetworkRequest networkRequest;

    /**
     * Holds the latest reply for each request. Each field is replaced on success and on error, but
     * left unchanged on a network failure.
     */
    private Map<String, Object> result_addProofRecord;
    private Map<String, Object> result_uploadFile;

    public ProofAddProgressModel(ProofAddProgressPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    /**
     * Actions other than the two known names are logged and otherwise ignored.
     */
    @Override
    public void returnSuccess(String action, Map<String, Object> params) {
        Log.i(TAG, action + " - " + params.toString());
        if (action.equals("doAddProofRecord")) {
            this.result_addProofRecord = params;
            presenter.addProofRecordSuccess();
        } else if (action.equals("doUploadFile")) {
            this.result_uploadFile = params;
            presenter.uploadFileSuccess();
        }
    }

    @Override
    public void returnError(String action, String error, Map<String, Object> map) {
        Log.e(TAG, action + "_Error - " + error);
        if (action.equals("doAddProofRecord")) {
            this.result_addProofRecord = map;
            presenter.addProofRecordError();
        } else if (action.equals("doUploadFile")) {
            this.result_uploadFile = map;
            presenter.uploadFileError();
        }
    }

    @Override
    public void requestFailure(String action, Exception exception) {
        Log.e(TAG, action + "_Failure - " + exception.toString());
        if (action.equals("doAddProofRecord")) {
            presenter.addProofRecordFailure();
        } else if (action.equals("doUploadFile")) {
            presenter.uploadFileFailure();
        }
    }

    /**
     * Adds action and token to the caller's map itself, so the map passed in is changed.
     */
    public void doAddProofRecord(Map data) {
        data.put("action", "lsp/proof/add-trajectory");
        data.put("token", UserInfo.getToken());
        String requestUrl = networkRequest.getInterfaceAddr() + "/v2/main/index";
        networkRequest.requestPost(this, "doAddProofRecord", requestUrl, data);
    }

    /**
     * The upload name is the user's email, an underscore and the prefix; for example, the prefix
     * "proof" gives the email followed by "_proof.jpg".
     */
    public void doUploadFile(String maskId, Object imgStream, String fileNamePrefix) {
        String requestUrl = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map data = new HashMap();
        data.put("action", "upload/index");
        data.put("token", UserInfo.getToken());
        data.put("maskId", maskId);
        data.put("type", "1");
        networkRequest.requestPostUploadFile(this, "doUploadFile", requestUrl, data,
                UserInfo.getEmail() + "_" + fileNamePrefix + ".jpg", imgStream);
    }


    /**
     * Each accessor reads the stored reply, so it returns values from the last reply of that kind,
     * which may not be from the current request.
     */
    public Map<String, Object> addProofRecord_data() {
        return ObjectUtil.getMap(this.result_addProofRecord, "data");
    }
    public String addProofRecord_msg() {
        return ObjectUtil.getString(this.result_addProofRecord, "msg");
    }
    public String addProofRecord_code() {
        return ObjectUtil.getString(this.result_addProofRecord, "code");
    }


    public Map<String, Object> uploadFile_data() {
        return ObjectUtil.getMap(this.result_uploadFile, "data");
    }
    public String uploadFile_msg() {
        return ObjectUtil.getString(this.result_uploadFile, "msg");
    }
    public String uploadFile_code() {
        return ObjectUtil.getString(this.result_uploadFile, "code");
    }

}
