/*
 * Wraps the trademark-order network calls for the presenter. Each do method posts the user's token
 * and its own fields to the same /v2/main/index address, choosing the server operation by the
 * "action" value, and tags the request with its own method name. NetworkRequest reports back
 * through the three callback methods, which match that tag, store the reply in the field kept for
 * that request and call the presenter's matching Success, Error or Failure method. The presenter
 * then reads data, msg and code through the getters, which reflect a reply only once its callback
 * has run.
 */
package com.taldelix.aseller.Mall;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Passes itself as the listener of every request it sends, so all replies come back through the
 * three callbacks below.
 */
public class TrademarkDetailModel implements CallbackListener {

    private final String TAG = "TrademarkDetailModel";

    private TrademarkDetailPresenter presenter;
    /**
     * One NetworkRequest per model, shared by all eight requests.
     */
    private NetworkRequest networkRequest;
    /**
     * Each field holds the last full reply for its request, set on both success and error, and
     * stays null until the first reply arrives.
     */
    private Map<String,Object> result_getOrderDetail;
    private Map<String,Object> result_getMaskInfo;
    private Map<String,Object> result_transferTrademark;
    private Map<String,Object> result_modifyOrder;
    private Map<String,Object> result_buyTrademark;
    private Map<String,Object> result_addReceipt;
    private Map<String,Object> result_cancelTransfer;
    private Map<String,Object> result_uploadFile;

    public TrademarkDetailModel(TrademarkDetailPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    /**
     * The tag strings here must match the ones passed to requestPost exactly; a tag with no branch
     * is logged and otherwise dropped, so a new request needs a branch in all three callbacks.
     */
    public void returnSuccess(String requestTag, Map<String,Object> returnValue) {
        Log.i(TAG, requestTag + " - " + returnValue.toString());

        if (requestTag.equals("doGetOrderDetail")) {
            // The reply is stored before the presenter is told, so the presenter can read it back
            // through the getters from inside its callback.
            result_getOrderDetail = returnValue;
            presenter.getOrderDetailSuccess();
        } else if (requestTag.equals("doGetMaskInfo")) {
            result_getMaskInfo = returnValue;
            presenter.getMaskInfoSuccess();
        } else if (requestTag.equals("doTransferTrademark")) {
            result_transferTrademark = returnValue;
            presenter.transferTrademarkSuccess();
        } else if (requestTag.equals("doModifyOrder")) {
            result_modifyOrder = returnValue;
            presenter.modifyOrderSuccess();
        } else if (requestTag.equals("doBuyTrademark")) {
            result_buyTrademark = returnValue;
            presenter.buyTrademarkSuccess();
        } else if (requestTag.equals("doAddReceipt")) {
            result_addReceipt = returnValue;
            presenter.addReceiptSuccess();
        } else if (requestTag.equals("doCancelTransfer")) {
            result_cancelTransfer = returnValue;
            presenter.cancelTransferSuccess();
        } else if (requestTag.equals("doUploadFile")) {
            result_uploadFile = returnValue;
            presenter.uploadFileSuccess();
        }
    }

    /**
     * An error reply still replaces the stored result, so the msg and code getters then describe
     * the error.
     */
    public void returnError(String requestTag, String errStr, Map<String,Object> returnValue) {
        Log.e(TAG, requestTag + "_Error - " + errStr);

        if (requestTag.equals("doGetOrderDetail")) {
            result_getOrderDetail = returnValue;
            presenter.getOrderDetailError();
        } else if (requestTag.equals("doGetMaskInfo")) {
            result_getMaskInfo = returnValue;
            presenter.getMaskInfoError();
        } else if (requestTag.equals("doTransferTrademark")) {
            result_transferTrademark = returnValue;
            presenter.transferTrademarkError();
        } else if (requestTag.equals("doModifyOrder")) {
            result_modifyOrder = returnValue;
            presenter.modifyOrderError();
        } else if (requestTag.equals("doBuyTrademark")) {
            result_buyTrademark = returnValue;
            presenter.buyTrademarkError();
        } else if (requestTag.equals("doAddReceipt")) {
            result_addReceipt = returnValue;
            presenter.addReceiptError();
        } else if (requestTag.equals("doCancelTransfer")) {
            result_cancelTransfer = returnValue;
            presenter.cancelTransferError();
        } else if (requestTag.equals("doUploadFile")) {
            result_uploadFile = returnValue;
            presenter.uploadFileError();
        }
    }

    /**
     * Unlike the other two callbacks this stores nothing, so the getters keep returning the
     * previous reply for that request, if there was one.
     */
    public void requestFailure(String requestTag, Exception error) {
        Log.e(TAG, requestTag + "_Failure - " + error.toString());

        if (requestTag.equals("doGetOrderDetail")) {
            presenter.getOrderDetailFailure();
        } else if (requestTag.equals("doGetMaskInfo")) {
            presenter.getMaskInfoFailure();
        } else if (requestTag.equals("doTransferTrademark")) {
            presenter.transferTrademarkFailure();
        } else if (requestTag.equals("doModifyOrder")) {
            presenter.modifyOrderFailure();
        } else if (requestTag.equals("doBuyTrademark")) {
            presenter.buyTrademarkFailure();
        } else if (requestTag.equals("doAddReceipt")) {
            presenter.addReceiptFailure();
        } else if (requestTag.equals("doCancelTransfer")) {
            presenter.cancelTransferFailure();
        } else if (requestTag.equals("doUploadFile")) {
            presenter.uploadFileFailure();
        }
    }

    /**
     * Fetches one order by id for the given mask.
     */
    public void doGetOrderDetail(String maskId, String id) {
        // The address is the same for every request; only action and the other fields differ.
        String sendUrl = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String,String> varList = new HashMap<String,String>();
        varList.put("action", "lsp/square/info");
        // The token is read when the request is built, so each call uses the token current at that
        // moment.
        varList.put("token", UserInfo.getToken());
        varList.put("maskId",maskId);
        varList.put("id",id);
        // The reply reaches this class through the callbacks under the tag doGetOrderDetail.
        networkRequest.requestPost(this,"doGetOrderDetail", sendUrl, varList);
    }

    /**
     * Looks up a mask's info, sending the caller's own mask id alongside the one being viewed.
     */
    public void doGetMaskInfo(String maskId, String ownMaskId) {
        String sendUrl = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String,String> varList = new HashMap<String,String>();
        varList.put("action", "bbs/mask/info");
        varList.put("token", UserInfo.getToken());
        varList.put("maskId",maskId);
        varList.put("ownMaskId",ownMaskId);
        networkRequest.requestPost(this,"doGetMaskInfo", sendUrl, varList);
    }

    /**
     * Lists a trademark for transfer; targetPrice and way are sent as the strings given, with no
     * checks here.
     */
    public void doTransferTrademark(String maskId, String trademarksId, String targetPrice, String way) {
        String sendUrl = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String,String> varList = new HashMap<String,String>();
        varList.put("action", "lsp/brand/release");
        varList.put("token", UserInfo.getToken());
        varList.put("maskId",maskId);
        varList.put("trademarksId",trademarksId);
        varList.put("targetPrice",targetPrice);
        varList.put("way", way);
        networkRequest.requestPost(this,"doTransferTrademark", sendUrl, varList);
    }

    /**
     * Sends the same price and way fields as doTransferTrademark, but addressed by orderId so it
     * changes an existing order.
     */
    public void doModifyOrder(String maskId, String orderId, String targetPrice, String way) {
        String sendUrl = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String,String> varList = new HashMap<String,String>();
        varList.put("action", "lsp/brand/change-order");
        varList.put("token", UserInfo.getToken());
        varList.put("maskId",maskId);
        varList.put("orderId",orderId);
        varList.put("targetPrice",targetPrice);
        varList.put("way", way);
        networkRequest.requestPost(this,"doModifyOrder", sendUrl, varList);
    }

    /**
     * Parameter names are mapped to the server's keys here: contactEmail goes out as contact_email
     * and codeName as code_name, while the rest keep their names.
     */
    public void doBuyTrademark(String maskId, String orderId, String type, String name, String name_cn, String phone, String contactEmail, String address, String address_cn, String codeName, String attachments) {
        String sendUrl = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String,String> varList = new HashMap<String,String>();
        varList.put("action", "lsp/brand/buyer");
        varList.put("token", UserInfo.getToken());
        varList.put("maskId",maskId);
        varList.put("orderId",orderId);
        varList.put("type", type);
        varList.put("name", name);
        varList.put("name_cn", name_cn);
        varList.put("phone", phone);
        varList.put("contact_email", contactEmail);
        varList.put("address", address);
        varList.put("address_cn", address_cn);
        varList.put("code_name", codeName);
        varList.put("attachments", attachments);
        networkRequest.requestPost(this,"doBuyTrademark", sendUrl, varList);
    }

    /**
     * Adds a record to an order; node and attachments are forwarded as given.
     */
    public void doAddReceipt(String maskId, String orderId, String node, String attachments) {
        String sendUrl = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String,String> varList = new HashMap<String,String>();
        varList.put("action", "lsp/brand/add-trajectory");
        varList.put("token", UserInfo.getToken());
        varList.put("maskId",maskId);
        varList.put("orderId",orderId);
        varList.put("node", node);
        varList.put("attachments", attachments);
        networkRequest.requestPost(this,"doAddReceipt", sendUrl, varList);
    }

    /**
     * Addressed by orderId only, with no price fields.
     */
    public void doCancelTransfer(String maskId, String orderId) {
        String sendUrl = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String,String> varList = new HashMap<String,String>();
        varList.put("action", "lsp/brand/pulled");
        varList.put("token", UserInfo.getToken());
        varList.put("maskId",maskId);
        varList.put("orderId",orderId);
        networkRequest.requestPost(this,"doCancelTransfer", sendUrl, varList);
    }

    /**
     * Uses the upload variant of NetworkRequest, which takes the file object and a file name
     * besides the usual fields.
     */
    public void doUploadFile(String maskId, Object file, String filename) {
        String sendUrl = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String,String> varList = new HashMap<String,String>();
        varList.put("action", "upload/index");
        varList.put("token", UserInfo.getToken());
        varList.put("maskId",maskId);
        varList.put("type","1");
        // The uploaded name is the user's email, an underscore, the given name and ".jpg", so a
        // name of receipt becomes the email followed by _receipt.jpg, whatever the file's real
        // type.
        networkRequest.requestPostUploadFile(this,"doUploadFile",sendUrl,varList,
                UserInfo.getEmail() + "_" + filename + ".jpg",file);
    }

    /**
     * Each getter pulls one key (data, msg or code) from its stored reply; call them only after
     * the matching callback, since the field is null before that.
     */
    public Map<String,Object> getOrderDetail_data() {
        return ObjectUtil.getMap(result_getOrderDetail, "data");
    }

    public String getOrderDetail_msg() {
        return ObjectUtil.getString(result_getOrderDetail, "msg");
    }

    /**
     * The code is returned as a string, so callers compare it as text.
     */
    public String getOrderDetail_code() {
        return ObjectUtil.getString(result_getOrderDetail, "code");
    }

    public Map<String,Object> getMaskInfo_data() {
        return ObjectUtil.getMap(result_getMaskInfo, "data");
    }

    public String getMaskInfo_msg() {
        return ObjectUtil.getString(result_getMaskInfo, "msg");
    }

    public String getMaskInfo_code() {
        return ObjectUtil.getString(result_getMaskInfo, "code");
    }

    public Map<String,Object> transferTrademark_data() {
        return ObjectUtil.getMap(result_transferTrademark, "data");
    }

    public String transferTrademark_msg() {
        return ObjectUtil.getString(result_transferTrademark, "msg");
    }

    public String transferTrademark_code() {
        return ObjectUtil.getString(result_transferTrademark, "code");
    }

    public Map<String,Object> modifyOrder_data() {
        return ObjectUtil.getMap(result_modifyOrder, "data");
    }

    public String modifyOrder_msg() {
        return ObjectUtil.getString(result_modifyOrder, "msg");
    }

    public String modifyOrder_code() {
        return ObjectUtil.getString(result_modifyOrder, "code");
    }

    public Map<String,Object> buyTrademark_data() {
        return ObjectUtil.getMap(result_buyTrademark, "data");
    }

    public String buyTrademark_msg() {
        return ObjectUtil.getString(result_buyTrademark, "msg");
    }

    public String buyTrademark_code() {
        return ObjectUtil.getString(result_buyTrademark, "code");
    }

    public Map<String,Object> addReceipt_data() {
        return ObjectUtil.getMap(result_addReceipt, "data");
    }

    public String addReceipt_msg() {
        return ObjectUtil.getString(result_addReceipt, "msg");
    }

    public String addReceipt_code() {
        return ObjectUtil.getString(result_addReceipt, "code");
    }

    public Map<String,Object> cancelTransfer_data() {
        return ObjectUtil.getMap(result_cancelTransfer, "data");
    }

    public String cancelTransfer_msg() {
        return ObjectUtil.getString(result_cancelTransfer, "msg");
    }

    public String cancelTransfer_code() {
        return ObjectUtil.getString(result_cancelTransfer, "code");
    }

    public Map<String,Object> uploadFile_data() {
        return ObjectUtil.getMap(result_uploadFile, "data");
    }

    public String uploadFile_msg() {
        return ObjectUtil.getString(result_uploadFile, "msg");
    }

    public String uploadFile_code() {
        return ObjectUtil.getString(result_uploadFile, "code");
    }
}
