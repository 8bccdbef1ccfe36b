/*
 * Sends the trademark upload and create requests through NetworkRequest and receives their
 * callbacks. Each request is tagged with a source string ("doUploadFile" or "doCreateTrademark"),
 * and the three callbacks use that tag to store the response and notify the matching presenter
 * method. The presenter then reads the stored response through the data/msg/code accessors, so
 * they reflect whichever reply arrived last for that request.
 */
package com.taldelix.aseller.Mall.Trademark;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class CreateTrademarkModel implements CallbackListener {
    private final String TAG = "CreateTrademarkModel";
    private CreateTrademarkPresenter presenter = null;
    private NetworkRequest networkRequest = null;

    /**
     * Null until the first reply; success and error replies overwrite it, while transport failures
     * leave the earlier value in place.
     */
    private Map<String,Object> result_uploadFile = null;
    private Map<String,Object> result_createTrademark = null;

    public CreateTrademarkModel(CreateTrademarkPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String source, Map<String, Object> result) {
        Log.i(TAG, source + " - " + result.toString());
        // Any other source string is only logged and is neither stored nor passed on.
        if (source.equals("doCreateTrademark")) {
            this.result_createTrademark = result;
            presenter.createTrademarkSuccess();
        } else if (source.equals("doUploadFile")) {
            this.result_uploadFile = result;
            presenter.uploadFileSuccess();
        }
    }

    @Override
    public void returnError(String source, String msg, Map<String, Object> result) {
        Log.e(TAG, source + "_Error - " + msg);
        if (source.equals("doCreateTrademark")) {
            // The error map is stored as well, so the presenter can read the server's msg and code
            // through the same accessors it uses on success.
            this.result_createTrademark = result;
            presenter.createTrademarkError();
        } else if (source.equals("doUploadFile")) {
            this.result_uploadFile = result;
            presenter.uploadFileError();
        }
    }

    @Override
    public void requestFailure(String source, Exception ex) {
        Log.e(TAG, source + "_Failure - " + ex.toString());
        // No result map exists on failure, so the stored field is left as it was and the accessors
        // may return data from an older reply.
        if (source.equals("doCreateTrademark")) {
            presenter.createTrademarkFailure();
        } else if (source.equals("doUploadFile")) {
            presenter.uploadFileFailure();
        }
    }

    public void doUploadFile(String maskId, Object file, String fileName) {
        // Both requests post to the same endpoint, and the "action" parameter selects the
        // operation.
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map postParams = new HashMap<>();
        postParams.put("action", "upload/index");
        postParams.put("token", UserInfo.getToken());
        postParams.put("maskId", maskId);
        postParams.put("type", "1");
        // The upload file name is built as "<user email>_<fileName>.jpg"; for fileName "logo",
        // that is the email followed by "_logo.jpg".
        networkRequest.requestPostUploadFile(this, "doUploadFile", url, postParams, UserInfo.getEmail()+"_"+fileName+".jpg", file);
    }

    /**
     * Every argument is posted unchanged under a key of the same name, together with the action
     * and the current user's token.
     */
    public void doCreateTrademark(String maskId, String brandType, String category, String productName,
                                  String productNameEn, String applicationDate, String applicationNumber,
                                  String registerDate, String registrationNumber,
                                  String applicant, String recordLawyer, String trademarkLocation,
                                  String phone, String contactEmail, String salesLink,
                                  String attachments) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> postParams = new HashMap<>();
        postParams.put("action", "lsp/brand/add");
        postParams.put("token", UserInfo.getToken());
        postParams.put("maskId", maskId);
        postParams.put("brandType", brandType);
        postParams.put("category", category);
        postParams.put("productName", productName);
        postParams.put("productNameEn", productNameEn);
        postParams.put("applicationDate", applicationDate);
        postParams.put("applicationNumber", applicationNumber);
        postParams.put("registerDate", registerDate);
        postParams.put("registrationNumber", registrationNumber);
        postParams.put("applicant", applicant);
        postParams.put("recordLawyer", recordLawyer);
        postParams.put("trademarkLocation", trademarkLocation);
        postParams.put("phone", phone);
        postParams.put("contactEmail", contactEmail);
        postParams.put("salesLink", salesLink);
        postParams.put("attachments", attachments);
        networkRequest.requestPost(this, "doCreateTrademark", url, postParams);
    }

    /**
     * Each accessor reads a single top-level key ("data", "msg" or "code") from the last stored
     * upload reply.
     */
    public Map<String,Object> uploadFile_data() {
        return  ObjectUtil.getMap(result_uploadFile, "data");
    }
    public String uploadFile_msg() {
        return ObjectUtil.getString(result_uploadFile, "msg");
    }
    public String uploadFile_code() {
        return ObjectUtil.getString(result_uploadFile, "code");
    }

    /**
     * These read the same keys from the last stored create-trademark reply.
     */
    public Map<String,Object> createTrademark_data() {
        return  ObjectUtil.getMap(result_createTrademark, "data");
    }
    public String createTrademark_msg() {
        return ObjectUtil.getString(result_createTrademark, "msg");
    }
    public String createTrademark_code() {
        return ObjectUtil.getString(result_createTrademark, "code");
    }
}
