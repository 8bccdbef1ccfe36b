/*
 * Sends the reply screen's network calls and receives their results. Three calls are POSTs to one
 * shared endpoint with the user token, where an "action" parameter picks the operation, and the
 * fourth goes through the translate request. Each call carries a type-name tag, and the
 * CallbackListener methods use that tag to store the response map and notify the matching
 * presenter callback. The presenter then reads the stored map through the accessor methods, so
 * those accessors are meaningful only after the relevant callback has fired.
 */
package com.taldelix.aseller.messenger;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MessageReplyModel implements CallbackListener {
    final String TAG = "MessageReplyModel";

    private NetworkRequest networkRequest;
    private MessageReplyPresenter presenter;

    /**
     * Each request type has its own field. A success or an error of that type overwrites it, and
     * until then it is null.
     */
    private Map<String, Object> result_sendMsg, result_transContent, result_getChatGptContent, result_getTemplateList;

    public MessageReplyModel(MessageReplyPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String typeName, Map<String, Object> data) {
        Log.i(TAG, typeName + " - " + data.toString());
        if (typeName.equals("doSendMsg")) {
            result_sendMsg = data;
            presenter.sendMsgSuccess();
        } else if (typeName.equals("doTransContent")) {
            result_transContent = data;
            presenter.transInputSuccess();
        } else if (typeName.equals("doGetChatGptContent")) {
            result_getChatGptContent = data;
            presenter.getChatGptContentSuccess();
        } else if (typeName.equals("doGetTemplateList")) {
            result_getTemplateList = data;
            presenter.getTemplateListSuccess();
        }
    }

    @Override
    public void returnError(String typeName, String msg, Map<String, Object> data) {
        Log.e(TAG, typeName + "_Error - " + msg);
        if (typeName.equals("doSendMsg")) {
            result_sendMsg = data;
            presenter.sendMsgError();
        } else if (typeName.equals("doTransContent")) {
            result_transContent = data;
            presenter.transInputError();
        } else if (typeName.equals("doGetChatGptContent")) {
            result_getChatGptContent = data;
            presenter.getChatGptContentError();
        } else if (typeName.equals("doGetTemplateList")) {
            result_getTemplateList = data;
            presenter.getTemplateListError();
        }
    }

    @Override
    public void requestFailure(String typeName, Exception e) {
        Log.e(TAG, typeName + "_Failure - " + e.toString());
        if (typeName.equals("doSendMsg")) {
            presenter.sendMsgFailure();
        } else if (typeName.equals("doTransContent")) {
            presenter.transInputFailure();
        } else if (typeName.equals("doGetChatGptContent")) {
            presenter.getChatGptContentFailure();
        } else if (typeName.equals("doGetTemplateList")) {
            presenter.getTemplateListFailure();
        }
    }

    /**
     * The tag "doSendMsg" must match the string compared in the three callbacks, or the response
     * is logged and dropped.
     */
    public void doSendMsg(String snsId, String htmlEmbedded, String subject) {
        final String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getToken());
        params.put("action", "msg/add-reply");
        params.put("sns_id", snsId);
        params.put("html_embedded", htmlEmbedded);
        params.put("subject", subject);

        networkRequest.requestPost(this, "doSendMsg", url, params);
    }

    /**
     * Only the conversation id is sent, and the response is read later through the
     * getChatGptContent_ accessors.
     */
    public void doGetChatGptContent(String snsId) {
        final String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getToken());
        params.put("action", "msg/chatgpt");
        params.put("sns_id", snsId);
        networkRequest.requestPost(this, "doGetChatGptContent", url, params);
    }

    public void doTransContent(String queryText, String targetLang) {
        // The source language is fixed as "auto", and the reply is read through
        // getTransContent_result and getTransContent_errorCode.
        networkRequest.requestTranslate(this, "doTransContent", queryText, "auto", targetLang);
    }

    public void doGetTemplateList() {
        final String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getToken());
        // This request needs no conversation id, only the token and the action.
        params.put("action", "mail/template-list");
        networkRequest.requestPost(this, "doGetTemplateList", url, params);
    }

    /**
     * getResult methods
     */
    public Map<String, Object> sendMsg_resultData() {
        // Returns the "data" object from the latest doSendMsg success or error response.
        return ObjectUtil.getMap(result_sendMsg, "data");
    }

    public String sendMsg_resultMsg() {
        return ObjectUtil.getString(result_sendMsg, "msg");
    }

    public String sendMsg_resultCode() {
        return ObjectUtil.getString(result_sendMsg, "code");
    }

    public ArrayList<Object> getTemplateList_resultData() {
        return ObjectUtil.getArrayList(result_getTemplateList, "data");
    }

    public String getTemplateList_resultMsg() {
        return ObjectUtil.getString(result_getTemplateList, "msg");
    }

    public String getTemplateList_resultCode() {
        return ObjectUtil.getString(result_getTemplateList, "code");
    }

    public ArrayList<Map<String, Object>> getTransContent_result() {
        // Returns the "trans_result" entry of the latest translation response as a list of maps.
        return ObjectUtil.getArrayList(result_transContent, "trans_result");
    }

    public int getTransContent_errorCode() {
        // Returns the "error_code" entry of the same stored translation response.
        return ObjectUtil.getInt(result_transContent, "error_code");
    }

    public Map<String, Object> getChatGptContent_resultData() {
        return ObjectUtil.getMap(result_getChatGptContent, "data");
    }

    public String getChatGptContent_resultMsg() {
        return ObjectUtil.getString(result_getChatGptContent, "msg");
    }

    public String getChatGptContent_resultCode() {
        return ObjectUtil.getString(result_getChatGptContent, "code");
    }
}
