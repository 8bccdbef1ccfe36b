/*
 * Builds and sends three POST requests to one server path, choosing the operation with an "action"
 * parameter: an SMS verification code, an avatar image upload, and creation of a new mask.
 * NetworkRequest reports back through the CallbackListener methods with the action name given at
 * send time, and each callback is routed to the matching presenter method by comparing that name.
 * Success and error responses are kept per request, so the presenter, once notified, reads data,
 * msg and code through the accessors. A transport failure stores nothing.
 */
package com.taldelix.aseller.moment;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * NetworkRequest calls back into this object with the action string passed to requestPost or
 * requestPostUploadFile, so those literals must match the ones compared in the three callbacks.
 */
public class MaskAddModel implements CallbackListener {

    private final String TAG = "MaskAddModel";
    private NetworkRequest networkRequest;
    private MaskAddPresenter presenter;

    /**
     * Latest response for each request, replaced by every success or error callback and null until
     * the first one arrives; the accessors at the bottom read from these.
     */
    private Map<String, Object> result_sendVerifyCode;
    private Map<String, Object> result_uploadFile;
    private Map<String, Object> result_addMask;

    public MaskAddModel(MaskAddPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String action, Map<String, Object> result) {
        // An action name that matches none of the three branches is only logged.
        Log.i(TAG, action + " - " + result.toString());
        if (action.equals("doSendVerifyCode")) {
            result_sendVerifyCode = result;
            presenter.sendVerifyCodeSuccess();
        } else if (action.equals("doUploadFile")) {
            result_uploadFile = result;
            presenter.uploadFileSuccess();
        } else if (action.equals("doAddMask")) {
            result_addMask = result;
            presenter.addMaskSuccess();
        }
    }

    @Override
    public void returnError(String action, String error, Map<String, Object> result) {
        Log.e(TAG, action + "_Error - " + error);
        if (action.equals("doSendVerifyCode")) {
            // The error response is stored before notifying, so the presenter's error handler can
            // read its msg.
            result_sendVerifyCode = result;
            presenter.sendVerifyCodeError();
        } else if (action.equals("doUploadFile")) {
            result_uploadFile = result;
            presenter.uploadFileError();
        } else if (action.equals("doAddMask")) {
            result_addMask = result;
            presenter.addMaskError();
        }
    }

    @Override
    public void requestFailure(String action, Exception e) {
        // Failures leave the stored results untouched, so accessors still return whatever the
        // previous response for that request held.
        Log.e(TAG, action + "_Failure - " + e.toString());
        if (action.equals("doSendVerifyCode")) {
            presenter.sendVerifyCodeFailure();
        } else if (action.equals("doUploadFile")) {
            presenter.uploadFileFailure();
        } else if (action.equals("doAddMask")) {
            presenter.addMaskFailure();
        }
    }


    /*
     * 请求获取短信验证码
     */
    public void doSendVerifyCode(String phone, String global) {
        String url = networkRequest.getInterfaceAddr() +"/v2/main/index";
        Map<String, String> params = new HashMap<>();
        // All three requests go to the same path; this parameter chooses the server operation, and
        // the token from UserInfo is added to each.
        params.put("action", "bbs/mask/sendsms");
        params.put("token", UserInfo.getToken());
        params.put("phone", phone);
        params.put("global", global);
        networkRequest.requestPost(this, "doSendVerifyCode", url, params);
    }

    /*
     * 请求上传文件
     */
    public void doUploadFile(Object file) {
        String url = networkRequest.getInterfaceAddr()+"/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "upload/index");
        params.put("token", UserInfo.getToken());
        params.put("maskId", "0");
        params.put("type", "1");

        // The file name is the user's email, an underscore and a six-digit year-month-day stamp,
        // so two uploads by the same user on one day get the same name.
        String dateK = new SimpleDateFormat("yyMMdd").format(new Date());
        String fileName = UserInfo.getEmail() + "_" + dateK + ".jpg";
        // The file is passed on untyped; the presenter hands over the Bitmap picked for the
        // avatar.
        networkRequest.requestPostUploadFile(this, "doUploadFile", url, params, fileName, file);
    }

    /*
     * 请求新建并保存马甲
     */
    public void doAddMask(String phone, String verifyCode, String gender, String sellerTag, String category, String name, String avatarUrl, String area, String www, String license) {
        String url = networkRequest.getInterfaceAddr() +"/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "bbs/mask/add");
        params.put("token", UserInfo.getToken());
        params.put("phone", phone);
        params.put("verifyCode", verifyCode);
        params.put("gender", gender);
        params.put("seller_tag", sellerTag);
        params.put("seller_category", category);
        params.put("mask_name", name);
        params.put("portrait", avatarUrl);
        // The area code goes under the key "global", the same key the SMS request uses.
        params.put("global", area);
        params.put("www", www);
        params.put("license", license);
        networkRequest.requestPost(this, "doAddMask", url, params);
    }


    /*
     * 从sendVerifyCode返回数据中获取data信息
     */
    public Map<String, Object> sendVerifyCode_data() {
        // Each accessor reads the response stored by the last callback for its request, so it is
        // meant to be called from the presenter method that callback triggered.
        return ObjectUtil.getMap(result_sendVerifyCode, "data");
    }

    /*
     * 从sendVerifyCode返回数据中获取信息信息
     */
    public String sendVerifyCode_msg() {
        return ObjectUtil.getString(result_sendVerifyCode, "msg");
    }

    /*
     * 从sendVerifyCode返回数据中获取错误代码
     */
    public String sendVerifyCode_code() {
        return ObjectUtil.getString(result_sendVerifyCode, "code");
    }

    /*
     * 从uploadFile返回数据中获取data信息
     */
    public Map<String, Object> uploadFile_data() {
        return ObjectUtil.getMap(result_uploadFile, "data");
    }

    /*
     * 从uploadFile返回数据中获取信息信息
     */
    public String uploadFile_msg() {
        return ObjectUtil.getString(result_uploadFile, "msg");
    }

    /*
     * 从uploadFile返回数据中获取错误代码
     */
    public String uploadFile_code() {
        return ObjectUtil.getString(result_uploadFile, "code");
    }

    /*
     * 从addMask返回数据中获取data信息
     */
    public Map<String, Object> addMask_data() {
        return ObjectUtil.getMap(result_addMask, "data");
    }

    /*
     * 从addMask返回数据中获取信息信息
     */
    public String addMask_msg() {
        return ObjectUtil.getString(result_addMask, "msg");
    }

    /*
     * 从addMask返回数据中获取错误代码
     */
    public String addMask_code() {
        return ObjectUtil.getString(result_addMask, "code");
    }

}
