/*
 * Sends the network requests behind the logistics order record screen and keeps the latest reply
 * of each. Every doX method posts a form to the "/v2/main/index" path with an action name, the
 * user token and maskId. It tags each request with its own method name. NetworkRequest reports
 * back through the three CallbackListener methods, which use that tag to store the reply map in
 * the matching field and notify the presenter. The presenter then reads "data", "msg" and "code"
 * from the stored reply through the getters. A getter only reflects a request once its success or
 * error callback has run.
 */
package com.taldelix.aseller.Mall.Logistics;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LogiOrderRecordModel implements CallbackListener {

    private final String TAG = "LogiOrderRecordModel";

    private LogiOrderRecordPresenter presenter;
    private NetworkRequest networkRequest;

    /**
     * There is one slot per request kind, holding the last reply map passed to a success or error
     * callback. A slot keeps its old value after a failure and stays null until its first reply.
     */
    private Map<String, Object>
            result_getLogiOrderRecords,
            result_addRecord,
            result_completeLogiOrder,
            result_getFileForOrder,
            result_stopLogiOrder,
            result_handleStopLogiOrder,
            result_getPrepayId,
            result_uploadImage;

    /**
     * Each model owns its own NetworkRequest and reports to the single presenter it was built
     * with.
     */
    public LogiOrderRecordModel(LogiOrderRecordPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }



    /**
     * The action tag must equal, character for character, the tag passed by the matching doX
     * method. An unknown tag is only logged. The reply is stored before the presenter is called,
     * so the presenter's getters already see the new data.
     */
    @Override
    public void returnSuccess(String action, Map<String, Object> result) {
        Log.i(TAG, action+" - " + result.toString());
        if(action.equals("doGetLogiOrderRecords"))       {this.result_getLogiOrderRecords = result;presenter.getLogiOrderRecordsSuccess();}
        else if(action.equals("doAddRecord"))            {this.result_addRecord = result;presenter.addRecordSuccess();}
        else if(action.equals("doCompleteLogiOrder"))    {this.result_completeLogiOrder = result;presenter.completeLogiOrderSuccess();}
        else if(action.equals("doGetFileForOrder"))      {this.result_getFileForOrder = result;presenter.getFileForOrderSuccess();}
        else if(action.equals("doStopLogiOrder"))        {this.result_stopLogiOrder = result;presenter.stopLogiOrderSuccess();}
        else if(action.equals("doHandleStopLogiOrder"))  {this.result_handleStopLogiOrder = result;presenter.handleStopLogiOrderSuccess();}
        else if(action.equals("doGetPrepayId"))          {this.result_getPrepayId = result;presenter.getPrepayIdSuccess();}
        else if(action.equals("doUploadImage"))          {this.result_uploadImage = result;presenter.uploadImageSuccess();}
    }

    /**
     * Error replies are stored just like successes, so the msg and code getters can show the
     * server's message from inside the presenter's error handler.
     */
    @Override
    public void returnError(String action, String errMsg, Map<String, Object> result) {
        Log.e(TAG, action+"_Error - " + errMsg);
        if(action.equals("doGetLogiOrderRecords"))       {this.result_getLogiOrderRecords = result;presenter.getLogiOrderRecordsError();}
        else if(action.equals("doAddRecord"))            {this.result_addRecord = result;presenter.addRecordError();}
        else if(action.equals("doCompleteLogiOrder"))    {this.result_completeLogiOrder = result;presenter.completeLogiOrderError();}
        else if(action.equals("doGetFileForOrder"))      {this.result_getFileForOrder = result;presenter.getFileForOrderError();}
        else if(action.equals("doStopLogiOrder"))        {this.result_stopLogiOrder = result;presenter.stopLogiOrderError();}
        else if(action.equals("doHandleStopLogiOrder"))  {this.result_handleStopLogiOrder = result;presenter.handleStopLogiOrderError();}
        else if(action.equals("doGetPrepayId"))          {this.result_getPrepayId = result;presenter.getPrepayIdError();}
        else if(action.equals("doUploadImage"))          {this.result_uploadImage = result;presenter.uploadImageError();}
    }

    /**
     * A failure carries no reply map, so nothing is stored and the getters keep returning the
     * previous reply for that request kind.
     */
    @Override
    public void requestFailure(String action, Exception e) {
        Log.e(TAG, action+"_Failure - " + e.toString());
        if(action.equals("doGetLogiOrderRecords"))       presenter.getLogiOrderRecordsFailure();
        else if(action.equals("doAddRecord"))            presenter.addRecordFailure();
        else if(action.equals("doCompleteLogiOrder"))    presenter.completeLogiOrderFailure();
        else if(action.equals("doGetFileForOrder"))      presenter.getFileForOrderFailure();
        else if(action.equals("doStopLogiOrder"))        presenter.stopLogiOrderFailure();
        else if(action.equals("doHandleStopLogiOrder"))  presenter.handleStopLogiOrderFailure();
        else if(action.equals("doGetPrepayId"))          presenter.getPrepayIdFailure();
        else if(action.equals("doUploadImage"))          presenter.uploadImageFailure();
    }

    /**
     * Each request builds a fresh parameter map. The server picks the operation from the "action"
     * value, since all requests share one URL.
     */
    public void doGetLogiOrderRecords(String maskId, String orderId) {
        String actionURL = this.networkRequest.getInterfaceAddr()+"/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "lsp/square/trajectory");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        params.put("orderId", orderId);
        this.networkRequest.requestPost(this, "doGetLogiOrderRecords", actionURL, params);
    }

    /**
     * node and notes are sent unchanged next to the order identifiers.
     */
    public void doAddRecord(String maskId, String orderId, String node, String notes) {
        String actionURL = this.networkRequest.getInterfaceAddr()+"/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "lsp/newly/add-trajectory");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        params.put("orderId", orderId);
        params.put("node", node);
        params.put("notes", notes);
        this.networkRequest.requestPost(this, "doAddRecord", actionURL, params);
    }

    /**
     * attachments is sent as one string, so the caller must already have combined several files
     * into that single value.
     */
    public void doCompleteLogiOrder(String maskId, String orderId, String attachments) {
        String actionURL = this.networkRequest.getInterfaceAddr()+"/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "lsp/newly/complete");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        params.put("orderId", orderId);
        params.put("attachments", attachments);
        this.networkRequest.requestPost(this, "doCompleteLogiOrder", actionURL, params);
    }

    public void doGetFileForOrder(String maskId, String orderId) {
        String actionURL = this.networkRequest.getInterfaceAddr()+"/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "lsp/square/order-node");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        params.put("orderId", orderId);
        this.networkRequest.requestPost(this, "doGetFileForOrder", actionURL, params);
    }

    /**
     * certificate goes out as a single form field with the interception request.
     */
    public void doStopLogiOrder(String maskId, String orderId, String certificate) {
        String actionURL = this.networkRequest.getInterfaceAddr()+"/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "lsp/newly/interception");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        params.put("orderId", orderId);
        params.put("certificate", certificate);
        this.networkRequest.requestPost(this, "doStopLogiOrder", actionURL, params);
    }

    /**
     * price.length() is read without a null check, so price must not be null.
     */
    public void doHandleStopLogiOrder(String maskId, String orderId, String price) {
        String actionURL = this.networkRequest.getInterfaceAddr()+"/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "lsp/newly/confirm");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        params.put("orderId", orderId);
        params.put("price", price);
        params.put("status", price.length() == 0?"2":"1");  // empty price sends status 2, otherwise 1
        this.networkRequest.requestPost(this, "doHandleStopLogiOrder", actionURL, params);
    }

    /**
     * Builds the "lsp/pay/add" request, and its reply reaches the presenter through
     * getPrepayIdSuccess or getPrepayIdError.
     */
    public void doGetPrepayId(String maskId, String orderId) {
        String actionURL = this.networkRequest.getInterfaceAddr()+"/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "lsp/pay/add");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        params.put("order_id", orderId);
        this.networkRequest.requestPost(this, "doGetPrepayId", actionURL, params);
    }

    /**
     * The map is raw because the file itself is passed separately to requestPostUploadFile rather
     * than placed among the string parameters.
     */
    public void doUploadImage(String maskId, Object file) {
        String actionURL = this.networkRequest.getInterfaceAddr()+"/v2/main/index";
        Map params = new HashMap<>();
        params.put("action", "upload/index");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        params.put("type", "1");
        // The file name joins the user's email, an underscore and the current date as six digits
        // (two each for year, month and day), then ".jpg". Two uploads by the same user on the
        // same day therefore get the same name.
        SimpleDateFormat fmt = new SimpleDateFormat("yyMMdd");
        String fileName = UserInfo.getEmail()+"_"+fmt.format(new Date())+".jpg";
        this.networkRequest.requestPostUploadFile(this, "doUploadImage", actionURL, params, fileName, file);
    }

    /**
     * Each getter reads one key of the last stored reply through ObjectUtil. "data" is read as a
     * map, while "msg" and "code" are read as strings.
     */
    public Map<String, Object> getLogiOrderRecords_data() {return ObjectUtil.getMap(this.result_getLogiOrderRecords, "data");}
    public String getLogiOrderRecords_msg(){return ObjectUtil.getString(this.result_getLogiOrderRecords, "msg");}
    public String getLogiOrderRecords_code(){return ObjectUtil.getString(this.result_getLogiOrderRecords, "code");}
    public Map<String, Object> addRecord_data() {return ObjectUtil.getMap(this.result_addRecord, "data");}
    public String addRecord_msg(){return ObjectUtil.getString(this.result_addRecord, "msg");}
    public String addRecord_code(){return ObjectUtil.getString(this.result_addRecord, "code");}
    public Map<String, Object> completeLogiOrder_data() {return ObjectUtil.getMap(this.result_completeLogiOrder, "data");}
    public String completeLogiOrder_msg(){return ObjectUtil.getString(this.result_completeLogiOrder, "msg");}
    public String completeLogiOrder_code(){return ObjectUtil.getString(this.result_completeLogiOrder, "code");}
    public Map<String, Object> getFileForOrder_data() {return ObjectUtil.getMap(this.result_getFileForOrder, "data");}
    public String getFileForOrder_msg(){return ObjectUtil.getString(this.result_getFileForOrder, "msg");}
    public String getFileForOrder_code(){return ObjectUtil.getString(this.result_getFileForOrder, "code");}
    public Map<String, Object> stopLogiOrder_data() {return ObjectUtil.getMap(this.result_stopLogiOrder, "data");}
    public String stopLogiOrder_msg(){return ObjectUtil.getString(this.result_stopLogiOrder, "msg");}
    public String stopLogiOrder_code(){return ObjectUtil.getString(this.result_stopLogiOrder, "code");}
    public Map<String, Object> handleStopLogiOrder_data() {return ObjectUtil.getMap(this.result_handleStopLogiOrder, "data");}
    public String handleStopLogiOrder_msg(){return ObjectUtil.getString(this.result_handleStopLogiOrder, "msg");}
    public String handleStopLogiOrder_code(){return ObjectUtil.getString(this.result_handleStopLogiOrder, "code");}
    public Map<String, Object> getPrepayId_data() {return ObjectUtil.getMap(this.result_getPrepayId, "data");}
    public String getPrepayId_msg(){return ObjectUtil.getString(this.result_getPrepayId, "msg");}
    public String getPrepayId_code(){return ObjectUtil.getString(this.result_getPrepayId, "code");}
    /**
     * The upload reply is read the same way, so any result of an upload is found under its "data"
     * map.
     */
    public Map<String, Object> uploadImage_data() {return ObjectUtil.getMap(this.result_uploadImage, "data");}
    public String uploadImage_msg(){return ObjectUtil.getString(this.result_uploadImage, "msg");}
    public String uploadImage_code(){return ObjectUtil.getString(this.result_uploadImage, "code");}


}
