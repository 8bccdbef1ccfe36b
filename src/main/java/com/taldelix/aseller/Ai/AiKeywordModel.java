/*
 * Sends three POST requests to one index endpoint, told apart by an "action" parameter, and routes
 * each asynchronous reply by its tag string to the matching presenter callback. Success and error
 * replies are stored in one field per request, and the presenter then reads them through the data,
 * msg and code getters. A transport failure stores nothing, so that request's field keeps whatever
 * the previous reply left. The presenter must wait for its callback before reading the getters,
 * and each new reply replaces the last one for that request.
 */
package com.taldelix.aseller.Ai;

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
 * Acts as the CallbackListener for every request it starts, passing itself to NetworkRequest, so
 * all replies come back through the three overridden methods.
 */
public class AiKeywordModel implements CallbackListener {
    private final String TAG = "AiKeywordModel";
    private AiKeywordPresenter presenter;
    private NetworkRequest networkRequest;

    public AiKeywordModel(AiKeywordPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    /**
     * Each map holds the last success or error body for one request and stays null until the first
     * such reply for that tag arrives.
     */
    private Map<String, Object> result_getGptAuth;
    private Map<String, Object> result_getAiKeywordList;
    private Map<String, Object> result_uploadImageToGpt;

    @Override
    public void returnSuccess(String tag, Map<String, Object> result) {
        // The auth response carries the web token, so its body is kept out of the log
        Log.i(TAG, tag + " - " + ("doGetGptAuth".equals(tag) ? "<redacted>" : result.toString()));
        // Tags must equal the strings passed to the request calls below; a reply with any other
        // tag is logged and otherwise ignored.
        switch (tag) {
            case "doGetGptAuth":
                result_getGptAuth = result;
                presenter.getGptAuthSuccess();
                break;
            case "doGetAiKeywordList":
                result_getAiKeywordList = result;
                presenter.getAiKeywordListSuccess();
                break;
            case "doUploadImageToGpt":
                result_uploadImageToGpt = result;
                presenter.uploadImageToGptSuccess();
                break;
        }
    }

    @Override
    public void returnError(String tag, String msg, Map<String, Object> result) {
        Log.e(TAG, tag + "_Error - " + msg);
        // Error bodies are stored too, so the presenter's error handlers can read the server's msg
        // from them.
        switch (tag) {
            case "doGetGptAuth":
                result_getGptAuth = result;
                presenter.getGptAuthError();
                break;
            case "doGetAiKeywordList":
                result_getAiKeywordList = result;
                presenter.getAiKeywordListError();
                break;
            case "doUploadImageToGpt":
                result_uploadImageToGpt = result;
                presenter.uploadImageToGptError();
                break;
        }
    }

    @Override
    public void requestFailure(String tag, Exception e) {
        Log.e(TAG, tag + "_Failure - " + e.toString());
        // No body comes with a failure, so the presenter shows a generic network message rather
        // than reading the stored result.
        switch (tag) {
            case "doGetGptAuth":
                presenter.getGptAuthFailure();
                break;
            case "doGetAiKeywordList":
                presenter.getAiKeywordListFailure();
                break;
            case "doUploadImageToGpt":
                presenter.uploadImageToGptFailure();
                break;
        }
    }

    public void doGetGptAuth() {
        // All three requests post to this same path; the "action" parameter selects the server
        // operation.
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "gpt/index/auth");
        params.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetGptAuth", url, params);
    }

    public void doGetAiKeywordList(String imgUrl, String language) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "gpt/index/img-refresh");
        params.put("token", UserInfo.getToken());
        params.put("file_url", imgUrl);
        params.put("country", language);
        networkRequest.requestPost(this, "doGetAiKeywordList", url, params);
    }

    /**
     * imgObj is handed unchanged to the upload call; the presenter passes the compressed image
     * stream here.
     */
    public void doUploadImageToGpt(Object imgObj, String language) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map params = new HashMap<>();
        params.put("action", "gpt/index/img");
        params.put("token", UserInfo.getToken());
        params.put("country", language);

        // The yyMMdd pattern gives six digits, two each for year, month and day, so every upload
        // by one user on the same day carries the same file name.
        String dateStr = new SimpleDateFormat("yyMMdd").format(new Date());
        String fileName = UserInfo.getEmail() + "_" + dateStr + ".jpg";
        networkRequest.requestPostUploadFile(this, "doUploadImageToGpt", url, params, fileName, imgObj);
    }

    /**
     * The getters read "data", "msg" or "code" from the stored reply for that request, so they
     * reflect only the most recent reply.
     */
    public Map<String, Object> getGptAuth_data() {
        return ObjectUtil.getMap(result_getGptAuth, "data");
    }

    public String getGptAuth_msg() {
        return ObjectUtil.getString(result_getGptAuth, "msg");
    }

    public String getGptAuth_code() {
        return ObjectUtil.getString(result_getGptAuth, "code");
    }

    public Map<String, Object> getAiKeywordList_data() {
        return ObjectUtil.getMap(result_getAiKeywordList, "data");
    }

    public String getAiKeywordList_msg() {
        return ObjectUtil.getString(result_getAiKeywordList, "msg");
    }

    public String getAiKeywordList_code() {
        return ObjectUtil.getString(result_getAiKeywordList, "code");
    }

    public Map<String, Object> uploadImageToGpt_data() {
        return ObjectUtil.getMap(result_uploadImageToGpt, "data");
    }

    public String uploadImageToGpt_msg() {
        return ObjectUtil.getString(result_uploadImageToGpt, "msg");
    }

    public String uploadImageToGpt_code() {
        return ObjectUtil.getString(result_uploadImageToGpt, "code");
    }
}
