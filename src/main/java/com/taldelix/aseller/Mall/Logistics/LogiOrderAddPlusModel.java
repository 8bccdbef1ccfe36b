/*
 * Sends the four logistics-order requests used by the supplementary-information screen and passes
 * each outcome to the presenter. Each do* method posts to the same /v2/main/index path. The action
 * parameter picks the server operation, and the call is tagged with an action ID equal to the
 * method's own name. NetworkRequest answers through returnSuccess, returnError or requestFailure
 * with that ID. The model stores the response map in the matching result_ field and then calls the
 * presenter's success, error or failure hook. The presenter reads data, msg and code through the
 * getters, so these must be called after that action's hook.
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

public class LogiOrderAddPlusModel implements CallbackListener {
    private final String TAG = "LogiOrderAddPlusModel";
    /**
     * Shared by all four requests; it also supplies the base interface address put in front of
     * each path.
     */
    private NetworkRequest networkRequest;

    private LogiOrderAddPlusPresenter presenter;

    public LogiOrderAddPlusModel(LogiOrderAddPlusPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }


    /**
     * Holds the last response map for each action, replaced on both success and error so the msg
     * getters can show the server's message. requestFailure leaves these fields alone, so after a
     * network failure the getters still return the previous response.
     */
    private Map<String, Object> result_getLogiOrderDetail;
    private Map<String, Object> result_sendAddRequest;
    private Map<String, Object> result_addPlusInfo;
    private Map<String, Object> result_uploadImage;
    /**
     * Dispatches on the action ID passed to requestPost; any other ID is only logged. The map is
     * stored before the presenter is notified, because the presenter's hook reads it back through
     * the getters.
     */
    @Override
    public void returnSuccess(String actionID, Map<String, Object> dictionary) {
        Log.i(TAG, actionID + " - " + dictionary.toString());
        //数据处理
        if (actionID.equals("doGetLogiOrderDetail")) {
            result_getLogiOrderDetail = dictionary;
            presenter.getLogiOrderDetailSuccess();
        }else if (actionID.equals("doSendAddRequest")) {
            result_sendAddRequest = dictionary;
            presenter.sendAddRequestSuccess();
        } else if (actionID.equals("doAddPlusInfo")) {
            result_addPlusInfo = dictionary;
            presenter.addPlusInfoSuccess();
        } else if (actionID.equals("doUploadImage")) {
            result_uploadImage = dictionary;
            presenter.uploadImageSuccess();
        }
    }

    /**
     * For a server-side error the error map is kept so its msg can be shown. For example,
     * doAddPlusInfo stores into result_addPlusInfo, then addPlusInfoError reads addPlusInfo_msg().
     */
    @Override
    public void returnError(String actionID, String error, Map<String, Object> dictionary) {
        Log.e(TAG, actionID + "_Error - " + error);

        //数据处理
        if (actionID.equals("doGetLogiOrderDetail")) {
            result_getLogiOrderDetail = dictionary;
            presenter.getLogiOrderDetailError();
        }else if (actionID.equals("doSendAddRequest")) {
            result_sendAddRequest = dictionary;
            presenter.sendAddRequestError();
        } else if (actionID.equals("doAddPlusInfo")) {
            result_addPlusInfo = dictionary;
            presenter.addPlusInfoError();
        } else if (actionID.equals("doUploadImage")) {
            result_uploadImage = dictionary;
            presenter.uploadImageError();
        }
    }

    /**
     * A transport failure brings no response map, so only the presenter's failure hook runs and no
     * result field changes.
     */
    @Override
    public void requestFailure(String actionID, Exception exception) {
        Log.e(TAG, actionID + "_Failure - " + exception.toString());

        //数据处理
        if (actionID.equals("doGetLogiOrderDetail")) {
            presenter.getLogiOrderDetailFailure();
        }else if (actionID.equals("doSendAddRequest")) {
            presenter.sendAddRequestFailure();
        } else if (actionID.equals("doAddPlusInfo")) {
            presenter.addPlusInfoFailure();
        } else if (actionID.equals("doUploadImage")) {
            presenter.uploadImageFailure();
        }
    }

    //*******************************************************************************
    //************************** 接口请求 *****************************************
    //*******************************************************************************
    //获取订单信息
    public void doGetLogiOrderDetail(String maskID, String order_id) {
        // The detail lookup sends the order as id, while the two write requests below send it as
        // orderId.
        String requestAddr = networkRequest.getInterfaceAddr()+"/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "lsp/square/info");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskID);
        params.put("id", order_id);

        networkRequest.requestPost(this,"doGetLogiOrderDetail",requestAddr,params);
    }

    //发起补充资料请求
    public void doSendAddRequest(String maskID, String order_id, String content) {
        // content is the free-text list of requested documents, sent as certificate.
        String requestAddr = networkRequest.getInterfaceAddr()+"/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "lsp/newly/supplement");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskID);
        params.put("orderId", order_id);
        params.put("certificate", content);

        networkRequest.requestPost(this,"doSendAddRequest",requestAddr,params);
    }

    //补充资料到订单
    public void doAddPlusInfo(String maskID, String order_id, String content) {
        // content is the full attachment id string that should remain on the order, not only the
        // new ids. The presenter passes the remaining list after a delete, and the old ids plus
        // the new ones after uploads.
        String requestAddr = networkRequest.getInterfaceAddr()+"/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "lsp/newly/completion");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskID);
        params.put("orderId", order_id);
        params.put("attachments", content);

        networkRequest.requestPost(this,"doAddPlusInfo",requestAddr,params);
    }

    //上传图片获取链接
    public void doUploadImage(String maskID, Object img) {
        String requestAddr = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "upload/index");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskID);
        params.put("type", "1");
        // The file name joins the user's email with a six-digit year-month-day stamp, so uploads
        // by one user on one day share a name. img is handed to requestPostUploadFile as the file
        // body.
        String currentTime = new SimpleDateFormat("yyMMdd").format(new Date());
        String file_name = UserInfo.getEmail() + "_" + currentTime + ".jpg";

        networkRequest.requestPostUploadFile(this,"doUploadImage",requestAddr,params,file_name,img);
    }

    //***************** 取值 *******************
    public Map<String, Object> getLogiOrderDetail_data() {
        // Each getter reads data, msg or code from the last stored response for its action. Call
        // it only after that action's callback has stored the response.
        return ObjectUtil.getMap(result_getLogiOrderDetail, "data");
    }
    public String getLogiOrderDetail_msg() {
        return ObjectUtil.getString(result_getLogiOrderDetail, "msg");
    }
    public String getLogiOrderDetail_code() {
        return ObjectUtil.getString(result_getLogiOrderDetail, "code");
    }

    public Map<String, Object> sendAddRequest_data() {
        return ObjectUtil.getMap(result_sendAddRequest, "data");
    }
    public String sendAddRequest_msg() {
        return ObjectUtil.getString(result_sendAddRequest, "msg");
    }
    public String sendAddRequest_code() {
        return ObjectUtil.getString(result_sendAddRequest, "code");
    }

    public Map<String, Object> addPlusInfo_data() {
        return ObjectUtil.getMap(result_addPlusInfo, "data");
    }
    public String addPlusInfo_msg() {
        return ObjectUtil.getString(result_addPlusInfo, "msg");
    }
    public String addPlusInfo_code() {
        return ObjectUtil.getString(result_addPlusInfo, "code");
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
