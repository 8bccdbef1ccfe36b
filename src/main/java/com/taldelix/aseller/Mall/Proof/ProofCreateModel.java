/*
 * Sends the two network calls for this screen, creating a proof record and uploading an image.
 * Both calls are POSTs to the same "/v2/main/index" endpoint, told apart by their "action" value.
 * NetworkRequest reports back through the CallbackListener methods, tagged with the name of the
 * calling method. Those methods store the response for that call and notify the presenter. The
 * presenter then reads "data", "msg" and "code" from the stored response through the accessor
 * methods.
 */
package com.taldelix.aseller.Mall.Proof;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class ProofCreateModel implements CallbackListener {
    private final String TAG = "ProofCreateModel";
    private ProofCreatePresenter presenter;
    private NetworkRequest networkRequest;

    /**
     * Holds the last response map for each call. These are replaced only on success or on an error
     * reply, so after a request failure they still hold the previous call's result.
     */
    private Map<String, Object> result_createProof;
    private Map<String, Object> result_uploadFile;

    public ProofCreateModel(ProofCreatePresenter obj) {
        presenter = obj;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String callingMethod, Map<String, Object> returnObject) {
        Log.i(TAG, callingMethod + " - " + returnObject.toString());

        if(callingMethod.equals("doCreateProof")) {
            result_createProof = returnObject;
            presenter.createProofSuccess();
        } else if(callingMethod.equals("doUploadFile")) {
            result_uploadFile = returnObject;
            presenter.uploadFileSuccess();
        }
    }

    @Override
    public void returnError(String callingMethod, String errMsg, Map<String, Object> returnObject) {
        Log.e(TAG, callingMethod+"_Error - " + errMsg);

        if(callingMethod.equals("doCreateProof")) {
            result_createProof = returnObject;
            presenter.createProofError();
        } else if(callingMethod.equals("doUploadFile")) {
            result_uploadFile = returnObject;
            presenter.uploadFileError();
        }
    }

    @Override
    public void requestFailure(String callingMethod, Exception exception) {
        Log.e(TAG, callingMethod + "_Failure - " + exception.toString());

        if(callingMethod.equals("doCreateProof")) {
            presenter.createProofFailure();
        } else if(callingMethod.equals("doUploadFile")) {
            presenter.uploadFileFailure();
        }
    }

    /**
     * 根据参数生成一个更改登记
     */
    public void doCreateProof(Map<String, String> map) {
        // Adds action and token to the caller's own map, replacing any existing values under those
        // keys.
        map.put("action", "lsp/proof/add");
        map.put("token", UserInfo.getToken());
        networkRequest.requestPost(this,
                "doCreateProof",
                networkRequest.getInterfaceAddr() + "/v2/main/index",
                map);
    }

    /**
     * 上传图片文件
     */
    public void doUploadFile(String maskId, Object data, String fileName) {
        String address = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> formDataParams = new HashMap<>();
        formDataParams.put("action", "upload/index");
        formDataParams.put("token", UserInfo.getToken());
        formDataParams.put("maskId", maskId);
        formDataParams.put("type", "1");
        networkRequest.requestPostUploadFile(this,
                "doUploadFile",
                address,
                formDataParams,
                UserInfo.getEmail() + "_" + fileName + ".jpg",
                data);
    }

    public Map<String, Object> createProof_data() {
        return ObjectUtil.getMap(result_createProof, "data");
    }

    public String createProof_msg() {
        return ObjectUtil.getString(result_createProof, "msg");
    }

    public String createProof_code() {
        return ObjectUtil.getString(result_createProof, "code");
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
