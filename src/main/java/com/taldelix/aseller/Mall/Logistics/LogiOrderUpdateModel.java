/*
 * Sends the order update requests (add a trajectory record, complete the order, upload an image)
 * as POSTs to one endpoint, where the "action" parameter picks the operation. Replies arrive later
 * through the CallbackListener methods. These dispatch on the actionId string passed with each
 * request, so that tag must match exactly in both places. Success and error replies are stored per
 * action, and the presenter reads them through the accessor methods after it is told.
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

public class LogiOrderUpdateModel implements CallbackListener {

    private LogiOrderUpdatePresenter presenter;
    private final String TAG = "LogiOrderUpdateModel";
    /**
     * Holds the latest reply for each action, overwritten by the next one; requestFailure does not
     * touch them, so after a failure the accessors still return the earlier reply.
     */
    private Map<String, Object> result_uploadImage, result_addRecord, result_completeLogiOrder;
    private NetworkRequest networkRequest;

    public LogiOrderUpdateModel(LogiOrderUpdatePresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String actionId, Map<String, Object> result) {
        Log.i(TAG, actionId + " - " + result.toString());
        // An unrecognised actionId is only logged.
        if(actionId.equals("doAddRecord")) {
            result_addRecord = result;
            presenter.addRecordSuccess();
        } else if(actionId.equals("doCompleteLogiOrder")) {
            result_completeLogiOrder = result;
            presenter.completeLogiOrderSuccess();
        } else if(actionId.equals("doUploadImage")) {
            result_uploadImage = result;
            presenter.uploadImageSuccess();
        }
    }

    @Override
    public void returnError(String actionId, String errMsg, Map<String, Object> result) {
        Log.e(TAG, actionId + "_Error - " + errMsg);
        // The error body is kept as well, so the presenter can still read msg and code from it.
        if(actionId.equals("doAddRecord")) {
            result_addRecord = result;
            presenter.addRecordError();
        } else if(actionId.equals("doCompleteLogiOrder")) {
            result_completeLogiOrder = result;
            presenter.completeLogiOrderError();
        } else if(actionId.equals("doUploadImage")) {
            result_uploadImage = result;
            presenter.uploadImageError();
        }
    }

    @Override
    public void requestFailure(String actionId, Exception e) {
        Log.e(TAG, actionId + "_Failure - " + e.toString());
        if(actionId.equals("doAddRecord")) {
            presenter.addRecordFailure();
        } else if(actionId.equals("doCompleteLogiOrder")) {
            presenter.completeLogiOrderFailure();
        } else if(actionId.equals("doUploadImage")) {
            presenter.uploadImageFailure();
        }
    }

    /**
     * Records a tracking node and its notes for the order; the reply arrives in the "doAddRecord"
     * callbacks.
     */
    public void doAddRecord(String maskId, String orderId, String node, String notes) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> map = new HashMap<>();
        map.put("action", "lsp/newly/add-trajectory");
        map.put("token", UserInfo.getToken());
        map.put("maskId", maskId);
        map.put("orderId", orderId);
        map.put("node", node);
        map.put("notes", notes);
        networkRequest.requestPost(this, "doAddRecord", url, map);
    }

    /**
     * fileIds is sent as-is in "attachments", so the caller decides its format, such as ids
     * returned by earlier uploads.
     */
    public void doCompleteLogiOrder(String maskId, String orderId, String fileIds) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> map = new HashMap<>();
        map.put("action", "lsp/newly/complete");
        map.put("token", UserInfo.getToken());
        map.put("maskId", maskId);
        map.put("orderId", orderId);
        map.put("attachments", fileIds);
        networkRequest.requestPost(this, "doCompleteLogiOrder", url, map);
    }

    public void doUploadImage(String maskId, Object picFile) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        // Raw Map because it goes to requestPostUploadFile, not to the String map used by
        // requestPost.
        Map map = new HashMap<>();
        map.put("action", "upload/index");
        map.put("token", UserInfo.getToken());
        map.put("maskId", maskId);
        map.put("type", "1");
        // The name is the user's email plus a yyMMdd date, so uploads by the same user on the same
        // day get the same file name.
        String dateStr = new SimpleDateFormat("yyMMdd").format(new Date());
        String fileName = UserInfo.getEmail() + "_" + dateStr + ".jpg";
        networkRequest.requestPostUploadFile(this, "doUploadImage", url, map, fileName, picFile);
    }

    /**
     * These accessors read whatever reply was stored last, so call them only after the matching
     * success or error callback.
     */
    public Map<String, Object> addRecord_data() {
        return ObjectUtil.getMap(result_addRecord, "data");
    }

    public String addRecord_msg() {
        return ObjectUtil.getString(result_addRecord, "msg");
    }

    public String addRecord_code() {
        return ObjectUtil.getString(result_addRecord, "code");
    }

    public Map<String, Object> completeLogiOrder_data() {
        return ObjectUtil.getMap(result_completeLogiOrder, "data");
    }

    public String completeLogiOrder_msg() {
        return ObjectUtil.getString(result_completeLogiOrder, "msg");
    }

    public String completeLogiOrder_code() {
        return ObjectUtil.getString(result_completeLogiOrder, "code");
    }

    public Map<String, Object> uploadImage_data() {
        return ObjectUtil.getMap(result_uploadImage, "data");
    }

    public String uploadImage_msg() {
        return ObjectUtil.getString(result_uploadImage, "msg");
    }

    public String uploadImage_code() {
        return ObjectUtil.getString(result_uploadImage, "code");
    }
}
