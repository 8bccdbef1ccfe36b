/*
 * Sends the profile-editing requests for one mask to the server and routes each reply back to the
 * presenter. Every request posts to the same /v2/main/index endpoint, with an "action" parameter
 * that selects the operation and the user's token attached. The command string passed with each
 * request comes back into returnSuccess, returnError or requestFailure. Those methods store the
 * reply in that command's field and call the matching presenter method. The presenter then reads
 * the stored reply through the _data, _msg and _code getters, so each getter reflects only the
 * last reply received for its command.
 */
package com.taldelix.aseller.moment;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own network callback: each do* method passes this object to NetworkRequest, which
 * reports back through the three overridden methods.
 */
public class CommunityProfileModel implements CallbackListener {
    private final String TAG = "CommunityProfileModel";
    private NetworkRequest networkRequest;
    private CommunityProfilePresenter presenter;
    /**
     * One stored reply per command, replaced on every success or error reply for that command and
     * read by the getters at the end of the class.
     */
    private Map<String, Object> result_updateMaskInfo;
    private Map<String, Object> result_updateMaskPhone;
    private Map<String, Object> result_sendVerifyCode;
    private Map<String, Object> result_uploadAvatarFile;
    private Map<String, Object> result_evaluate;

    public CommunityProfileModel(CommunityProfilePresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String cmd, Map<String, Object> result) {
        // Dispatch relies on the exact command strings passed to requestPost below; a reply under
        // any other command is logged and otherwise ignored.
        Log.i(TAG, cmd + " - " + result.toString());

        if (cmd.equals("doUpdateMaskInfo")) {
            result_updateMaskInfo = result;
            presenter.updateMaskInfoSuccess();
        } else if (cmd.equals("doUpdateMaskPhone")) {
            result_updateMaskPhone = result;
            presenter.updateMaskPhoneSuccess();
        } else if (cmd.equals("doSendVerifyCode")) {
            result_sendVerifyCode = result;
            presenter.sendVerifyCodeSuccess();
        } else if (cmd.equals("doUploadAvatarFile")) {
            result_uploadAvatarFile = result;
            presenter.uploadAvatarFileSuccess();
        } else if (cmd.equals("doEvaluate")) {
            result_evaluate = result;
            presenter.evaluateSuccess();
        }
    }

    @Override
    public void returnError(String cmd, String errorMessage, Map<String, Object> result) {
        Log.e(TAG, cmd + "_Error - " + errorMessage);

        // Error replies are stored too, so the presenter's error handlers can show the server's
        // "msg" through the _msg getters.
        if (cmd.equals("doUpdateMaskInfo")) {
            result_updateMaskInfo = result;
            presenter.updateMaskInfoError();
        } else if (cmd.equals("doUpdateMaskPhone")) {
            result_updateMaskPhone = result;
            presenter.updateMaskPhoneError();
        } else if (cmd.equals("doSendVerifyCode")) {
            result_sendVerifyCode = result;
            presenter.sendVerifyCodeError();
        } else if (cmd.equals("doUploadAvatarFile")) {
            result_uploadAvatarFile = result;
            presenter.uploadAvatarFileError();
        } else if (cmd.equals("doEvaluate")) {
            result_evaluate = result;
            presenter.evaluateError();
        }
    }

    @Override
    public void requestFailure(String cmd, Exception exception) {
        Log.e(TAG, cmd + "_Failure - " + exception.toString());

        // A transport failure has no reply body, so nothing is stored here and the getters keep
        // returning the previous reply for that command.
        if (cmd.equals("doUpdateMaskInfo")) {
            presenter.updateMaskInfoFailure();
        } else if (cmd.equals("doUpdateMaskPhone")) {
            presenter.updateMaskPhoneFailure();
        } else if (cmd.equals("doSendVerifyCode")) {
            presenter.sendVerifyCodeFailure();
        } else if (cmd.equals("doUploadAvatarFile")) {
            presenter.uploadAvatarFileFailure();
        } else if (cmd.equals("doEvaluate")) {
            presenter.evaluateFailure();
        }
    }

    /*** API ***/
    public void doUpdateMaskInfo(String maskId, String key, String value) {
        String api = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "bbs/mask/update-info");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        // The field name itself becomes the parameter key, so each call changes one field; the
        // presenter passes keys such as mask_name, www, gender, seller_category, seller_tag or a
        // photo type.
        params.put(key, value);
        networkRequest.requestPost(this, "doUpdateMaskInfo", api, params);
    }

    public void doUpdateMaskPhone(String maskId, String phone, String verifyCode) {
        String api = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "bbs/mask/change-phone");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        params.put("phone", phone);
        params.put("verifyCode", verifyCode);
        networkRequest.requestPost(this, "doUpdateMaskPhone", api, params);
    }

    /**
     * Uploads an image of either photo type, but both report back under the single command
     * doUploadAvatarFile, so the presenter tells them apart by its own stored photo type.
     */
    public void doUploadFile(String maskId, Object data, String filename) {
        String api = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map params = new HashMap();
        params.put("action", "upload/index");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        params.put("type", "1");
        // The upload name joins the user's email, the filename argument and ".jpg"; with filename
        // "license" it ends in "_license.jpg".
        networkRequest.requestPostUploadFile(this, "doUploadAvatarFile", api, params,
                UserInfo.getEmail() + "_" + filename + ".jpg", data);
    }

    /**
     * Unlike the other requests, this one carries no maskId, only the phone number and the global
     * value as given.
     */
    public void doSendVerifyCode(String phoneNumber, String global) {
        String api = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "bbs/mask/sendsms");
        params.put("token", UserInfo.getToken());
        params.put("phone", phoneNumber);
        params.put("global", global);
        networkRequest.requestPost(this, "doSendVerifyCode", api, params);
    }

    public void doEvaluate(String maskId) {
        String api = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "bbs/notification/tag");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        // Its reply, like an info update, is followed by a full mask-info refresh in the
        // presenter.
        networkRequest.requestPost(this, "doEvaluate", api, params);
    }

    /*** GET Response ***/
    public Map<String, Object> updateMaskInfo_data() {
        // These getters read "data", "msg" and "code" from the last stored reply through
        // ObjectUtil; the presenter uses the msg getters for error text and the upload data for
        // its "file_url".
        return ObjectUtil.getMap(result_updateMaskInfo, "data");
    }

    public String updateMaskInfo_msg() {
        return ObjectUtil.getString(result_updateMaskInfo, "msg");
    }

    public String updateMaskInfo_code() {
        return ObjectUtil.getString(result_updateMaskInfo, "code");
    }

    public Map<String, Object> updateMaskPhone_data() {
        return ObjectUtil.getMap(result_updateMaskPhone, "data");
    }

    public String updateMaskPhone_msg() {
        return ObjectUtil.getString(result_updateMaskPhone, "msg");
    }

    public String updateMaskPhone_code() {
        return ObjectUtil.getString(result_updateMaskPhone, "code");
    }

    public Map<String, Object> sendVerifyCode_data() {
        return ObjectUtil.getMap(result_sendVerifyCode, "data");
    }

    public String sendVerifyCode_msg() {
        return ObjectUtil.getString(result_sendVerifyCode, "msg");
    }

    public String sendVerifyCode_code() {
        return ObjectUtil.getString(result_sendVerifyCode, "code");
    }

    public Map<String, Object> uploadAvatarFile_data() {
        return ObjectUtil.getMap(result_uploadAvatarFile, "data");
    }

    public String uploadAvatarFile_msg() {
        return ObjectUtil.getString(result_uploadAvatarFile, "msg");
    }

    public String uploadAvatarFile_code() {
        return ObjectUtil.getString(result_uploadAvatarFile, "code");
    }

    public Map<String, Object> evaluate_data() {
        return ObjectUtil.getMap(result_evaluate, "data");
    }

    public String evaluate_msg() {
        return ObjectUtil.getString(result_evaluate, "msg");
    }

    public String evaluate_code() {
        return ObjectUtil.getString(result_evaluate, "code");
    }

}
