/*
 * Sends the two requests behind trademark creation, an image upload and then the record itself,
 * and keeps the latest response of each for the presenter to read. Both requests post to the same
 * index endpoint, and the action parameter tells them apart. Each passes this object as the
 * callback, together with a tag string that names the request. The three callbacks route by that
 * tag: success and server error store the response map and notify the presenter, while transport
 * failure only notifies it. The presenter then reads code, msg and data from the stored map
 * through the getters, so these only mean something after the matching callback has fired.
 */
package com.taldelix.aseller.Mall;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class CreateTrademarkModel implements CallbackListener {
    private final String TAG = "CreateTrademarkModel";

    private CreateTrademarkPresenter presenter;
    private NetworkRequest networkRequest;
    /**
     * Last response map for each request; it is replaced on every success or server-error callback
     * for its tag and left as it was on transport failure.
     */
    private Map<String, Object> result_createTrademark, result_uploadFile;

    public CreateTrademarkModel(CreateTrademarkPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    /*-------------------*
     *       公共部分      *
     *-------------------*/
    // 服务器请求成功处理
    @Override
    @SuppressWarnings("unchecked")
    public void returnSuccess(String what, Map<String, Object> map) {
        Log.i(TAG, what + " - " + map.toString());
        // A tag that matches neither request is logged and otherwise ignored.
        if (what.equals("doCreateTrademark")) {
            result_createTrademark = map;
            presenter.createTrademarkSuccess();
        } else if (what.equals("doUploadFile")) {
            result_uploadFile = map;
            presenter.uploadFileSuccess();
        }
    }

    // 服务器请求错误处理
    @Override
    public void returnError(String what, String error_msg, Map<String, Object> map) {
        Log.e(TAG, what + "_Error - " + error_msg);
        if (what.equals("doCreateTrademark")) {
            // A server-side error still carries a response map, and it is stored so that the
            // presenter's error handler can show its msg.
            result_createTrademark = map;
            presenter.createTrademarkError();
        } else if (what.equals("doUploadFile")) {
            result_uploadFile = map;
            presenter.uploadFileError();
        }
    }

    // 其他错误处理
    @Override
    public void requestFailure(String what, Exception e) {
        Log.e(TAG, what + "_Failure - " + e.toString());
        // No map arrives on failure, so the stored result keeps whatever the previous call for
        // this tag left in it.
        if (what.equals("doCreateTrademark")) {
            presenter.createTrademarkFailure();
        } else if (what.equals("doUploadFile")) {
            presenter.uploadFileFailure();
        }
    }


    /*-------------------*
     *  doCreateTrademark *
     *-------------------*/
    // 接口请求：doCreateTrademark
    public void doCreateTrademark(String maskId, String brandType, String category,
                                  String productName, String productNameEn, String applicationDate,
                                  String applicationNumber, String registerDate, String registrationNumber,
                                  String applicant, String recordLawyer, String trademarkLocation, String phone,
                                  String contactEmail, String salesLink, String attachments) {
        // Same endpoint as the upload; only the action value selects record creation, and the
        // token ties the request to the logged-in user.
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "lsp/brand/add");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        params.put("brandType", brandType);
        params.put("category", category);
        params.put("productName", productName);
        params.put("productNameEn", productNameEn);
        params.put("applicationDate", applicationDate);
        params.put("applicationNumber", applicationNumber);
        params.put("registerDate", registerDate);
        params.put("registrationNumber", registrationNumber);
        params.put("applicant", applicant);
        params.put("recordLawyer", recordLawyer);
        params.put("trademarkLocation", trademarkLocation);
        params.put("phone", phone);
        params.put("contactEmail", contactEmail);
        params.put("salesLink", salesLink);
        // attachments carries the id from the upload response's data, so the upload has to finish
        // before this request is built.
        params.put("attachments", attachments);

        // The tag here must match the string checked in the callbacks above, or the response is
        // dropped.
        networkRequest.requestPost(this, "doCreateTrademark", url, params);
    }

    // 获取【data】
    @SuppressWarnings("unchecked")
    public Map<String, Object> createTrademark_data() {
        // Reads the data sub-map of the stored creation response; the presenter takes its info
        // entry as the success event payload.
        return ObjectUtil.getMap(result_createTrademark, "data");
    }

    // 获取【msg】
    public String createTrademark_msg() {
        return ObjectUtil.getString(result_createTrademark, "msg");
    }

    // 获取【code】
    public String createTrademark_code() {
        return ObjectUtil.getString(result_createTrademark, "code");
    }


    /*----------------*
     *   uploadFile   *
     *----------------*/
    // 接口请求：doUploadFile
    public void doUploadFile(String maskId, Object fileObj, String fileType) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "upload/index");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        params.put("type", "1");
        // The file name is the user's email, an underscore, fileType and .jpg, so for email E and
        // fileType license it is E_license.jpg; type is always sent as 1, and fileObj is passed
        // through unchanged.
        networkRequest.requestPostUploadFile(this, "doUploadFile", url, params, UserInfo.getEmail() + "_" + fileType + ".jpg", fileObj);
    }

    // 获取【data】
    @SuppressWarnings("unchecked")
    public Map<String, Object> uploadFile_data() {
        // The presenter reads the id field of this map and sends it as attachments in the creation
        // request.
        return ObjectUtil.getMap(result_uploadFile, "data");
    }

    // 获取【msg】
    public String uploadFile_msg() {
        return ObjectUtil.getString(result_uploadFile, "msg");
    }

    // 获取【code】
    public String uploadFile_code() {
        return ObjectUtil.getString(result_uploadFile, "code");

    }
}
