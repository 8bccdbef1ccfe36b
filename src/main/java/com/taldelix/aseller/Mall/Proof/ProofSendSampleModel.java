/*
 * Sends the two network requests of the send-sample flow, posting a tracking record and uploading
 * a photo, and routes their outcomes back to ProofSendSamplePresenter. NetworkRequest reports each
 * outcome through returnSuccess, returnError or requestFailure with the action string given when
 * the request was made, and the model dispatches on that string. The last raw result of each
 * action is kept, so the presenter can read its data, msg and code through the accessors after
 * being notified.
 */
package com.taldelix.aseller.Mall.Proof;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class ProofSendSampleModel implements CallbackListener {

    private final String TAG = "ProofSendSampleModel";
    private NetworkRequest networkRequest;

    private ProofSendSamplePresenter presenter;
    /**
     * Last result of each action, null until its first response; requestFailure leaves them
     * unchanged, so after a failure they still hold the previous response.
     */
    private Map<String, Object> result_addProofRecord;
    private Map<String, Object> result_uploadFile;

    public ProofSendSampleModel(ProofSendSamplePresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String action, Map<String, Object> result) {
        Log.i(TAG, action + " - " + result.toString());
        // These action strings must match the names passed to NetworkRequest in doAddProofRecord
        // and doUploadFile; any other action is only logged.
        if (action.equals("doAddProofRecord")) {
            result_addProofRecord = result;
            presenter.addProofRecordSuccess();
        } else if (action.equals("doUploadFile")) {
            result_uploadFile = result;
            presenter.uploadFileSuccess();
        }
    }

    @Override
    public void returnError(String action, String errMsg, Map<String, Object> result) {
        Log.e(TAG, action + "_Error - " + errMsg);
        if (action.equals("doAddProofRecord")) {
            result_addProofRecord = result;
            presenter.addProofRecordError();
        } else if (action.equals("doUploadFile")) {
            result_uploadFile = result;
            presenter.uploadFileError();
        }
    }

    @Override
    public void requestFailure(String action, Exception e) {
        Log.e(TAG, action + "_Failure - " + e.toString());
        if (action.equals("doAddProofRecord")) {
            presenter.addProofRecordFailure();
        } else if (action.equals("doUploadFile")) {
            presenter.uploadFileFailure();
        }
    }

    public void doAddProofRecord(Map postMap) {
        // Adds action and token to the caller's map itself; both requests go to the same endpoint
        // and are told apart by the "action" value.
        postMap.put("action", "lsp/proof/add-trajectory");
        postMap.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doAddProofRecord",networkRequest.getInterfaceAddr()+"/v2/main/index",postMap);
    }

    public void doUploadFile(String maskId, Object imgStream, String type) {
        String url = networkRequest.getInterfaceAddr()+"/v2/main/index";
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "upload/index");
        headMap.put("token",UserInfo.getToken());
        headMap.put("maskId",maskId);
        // The type header is always "1"; the type argument only ends up in the file name.
        headMap.put("type","1");
        // For example, type "express" produces a file name of the user's email followed by
        // "_express.jpg".
        String fileName = UserInfo.getEmail()+"_"+type+".jpg";
        networkRequest.requestPostUploadFile(this,"doUploadFile",url,headMap,fileName,imgStream);
    }

    /**
     * The accessors are meant to be called after the matching callback, when the stored result is
     * set.
     */
    public Map<String, Object> addProofRecord_data() {
        return ObjectUtil.getMap(result_addProofRecord, "data");
    }
    public String addProofRecord_msg() {
        return ObjectUtil.getString(result_addProofRecord, "msg");
    }
    public String addProofRecord_code() {
        return ObjectUtil.getString(result_addProofRecord, "code");
    }

    public Map<String, Object> uploadFile_data() {
        return ObjectUtil.getMap(result_uploadFile, "data");
    }
    public String uploadFile_msg() {
        return ObjectUtil.getString(result_uploadFile, "msg");
    }
    public String uploadFile_code() {
        return ObjectUtil.getString(result_uploadFile, "code");
    }

}
