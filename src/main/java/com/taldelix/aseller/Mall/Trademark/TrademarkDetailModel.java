/*
 * Sends every trademark order request as a POST to the same /v2/main/index address, with an action
 * parameter selecting the server operation and the current token read from UserInfo at call time.
 * Each do* method passes its own name as the method key. That key comes back through the
 * CallbackListener methods, which store the response in the matching result_ field and then call
 * the presenter's Success, Error or Failure handler. The presenter reads the stored response
 * afterwards through the _data, _msg and _code accessors, so those are meaningful only once the
 * matching callback has run.
 */
package com.taldelix.aseller.Mall.Trademark;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class TrademarkDetailModel implements CallbackListener {
    private final String TAG = "TrademarkDetailModel";

    /**
     * Receives every outcome callback; the model reports to the screen only through this
     * presenter.
     */
    private TrademarkDetailPresenter presenter;
    private NetworkRequest networkRequest;
    /**
     * Holds the last response for each operation. Each field is null until its first Success or
     * Error callback, each new response replaces the previous one, and a Failure leaves it as it
     * was.
     */
    private Map<String, Object> result_getOrderDetail, result_getMaskInfo, result_transferTrademark, result_modifyOrder, result_buyTrademark, result_addReceipt, result_cancelTransfer, result_uploadFile;

    public TrademarkDetailModel(TrademarkDetailPresenter presenter){
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    /**
     * Matches the method key exactly against the names the do* methods pass to NetworkRequest. A
     * key matching none of them is logged and otherwise ignored, so renaming a request means
     * changing both strings.
     */
    @Override
    public void returnSuccess(String method, Map<String, Object> result) {
        Log.i(TAG,method + " - "+ result.toString());

        if(method.equals("doGetOrderDetail")){
            this.result_getOrderDetail = result;
            presenter.getOrderDetailSuccess();

        }else if(method.equals("doGetMaskInfo")){
            this.result_getMaskInfo = result;
            presenter.getMaskInfoSuccess();

        }else if(method.equals("doTransferTrademark")){
            this.result_transferTrademark = result;
            presenter.transferTrademarkSuccess();

        }else if(method.equals("doModifyOrder")){
            this.result_modifyOrder = result;
            presenter.modifyOrderSuccess();
        }else if(method.equals("doBuyTrademark")){
            this.result_buyTrademark = result;
            presenter.buyTrademarkSuccess();

        }else if(method.equals("doAddReceipt")){
            this.result_addReceipt = result;
            presenter.addReceiptSuccess();

        }else if(method.equals("doCancelTransfer")){
            this.result_cancelTransfer = result;
            presenter.cancelTransferSuccess();

        }else if(method.equals("doUploadFile")){
            this.result_uploadFile = result;
            presenter.uploadFileSuccess();

        }
    }

    /**
     * Stores the response body even on error, so the presenter can read the server's msg and code
     * for the failed call through the same accessors as on success.
     */
    @Override
    public void returnError(String method, String error, Map<String, Object> result) {
        Log.e(TAG,method + "_Error - "+ error);

        if(method.equals("doGetOrderDetail")){
            this.result_getOrderDetail = result;
            presenter.getOrderDetailError();

        }else if(method.equals("doGetMaskInfo")){
            this.result_getMaskInfo = result;
            presenter.getMaskInfoError();

        }else if(method.equals("doTransferTrademark")){
            this.result_transferTrademark = result;
            presenter.transferTrademarkError();

        }else if(method.equals("doModifyOrder")){
            this.result_modifyOrder = result;
            presenter.modifyOrderError();

        }else if(method.equals("doBuyTrademark")){
            this.result_buyTrademark = result;
            presenter.buyTrademarkError();
        }else if(method.equals("doAddReceipt")){
            this.result_addReceipt = result;
            presenter.addReceiptError();

        }else if(method.equals("doCancelTransfer")){
            this.result_cancelTransfer = result;
            presenter.cancelTransferError();

        }else if(method.equals("doUploadFile")){
            this.result_uploadFile = result;
            presenter.uploadFileError();

        }
    }

    /**
     * No response exists here, so nothing is stored and the presenter only learns which request
     * failed; its accessors still return whatever response was stored before.
     */
    @Override
    public void requestFailure(String method, Exception e) {
        Log.e(TAG,method + "_Failure - "+ e.toString());

        if(method.equals("doGetOrderDetail")){
            presenter.getOrderDetailFailure();

        }else if(method.equals("doGetMaskInfo")){
            presenter.getMaskInfoFailure();

        }else if(method.equals("doTransferTrademark")){
            presenter.transferTrademarkFailure();

        }else if(method.equals("doModifyOrder")){
            presenter.modifyOrderFailure();

        }else if(method.equals("doBuyTrademark")){
            presenter.buyTrademarkFailure();

        }else if(method.equals("doAddReceipt")){
            presenter.addReceiptFailure();

        }else if(method.equals("doCancelTransfer")){
            presenter.cancelTransferFailure();

        }else if(method.equals("doUploadFile")){
            presenter.uploadFileFailure();

        }
    }

        /**
         * Asks for one order's detail with the lsp/square/info action; mask_id and id go out as
         * maskId and id.
         */
        public void doGetOrderDetail(String mask_id, String id){
        String url = networkRequest.getInterfaceAddr()+"/v2/main/index";
        Map params = new HashMap<String, String>();
        params.put("action", "lsp/square/info");
        params.put("token", UserInfo.getToken());
        params.put("maskId", mask_id);
        params.put("id", id);
        // The name passed here must equal the branch string in the three callbacks, or the
        // response is dropped after logging.
        networkRequest.requestPost(this,"doGetOrderDetail", url,params);

    }

    /**
     * Sends both the mask_id being looked up and the caller's own id, as maskId and ownMaskId,
     * with the bbs/mask/info action.
     */
    public void doGetMaskInfo(String mask_id, String my_mask_id) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map params = new HashMap<String, String>();
        params.put("action", "bbs/mask/info");
        params.put("token", UserInfo.getToken());
        params.put("maskId", mask_id);
        params.put("ownMaskId", my_mask_id);
        networkRequest.requestPost(this, "doGetMaskInfo", url, params);
    }

    /**
     * Publishes a trademark for transfer. trademark_id, price and price_visible travel as
     * trademarksId, targetPrice and way, all as strings passed through unchanged.
     */
    public void doTransferTrademark(String mask_id, String trademark_id, String price, String price_visible){
        String url = networkRequest.getInterfaceAddr()+"/v2/main/index";
        Map params = new HashMap<String, String>();
        params.put("action", "lsp/brand/release");
        params.put("token", UserInfo.getToken());
        params.put("maskId", mask_id);
        params.put("trademarksId", trademark_id);
        params.put("targetPrice", price);
        params.put("way", price_visible);
        networkRequest.requestPost(this,"doTransferTrademark", url,params);
    }

    /**
     * Takes the same parameters as doTransferTrademark, except that an existing order is addressed
     * by orderId instead of a trademark id, under the lsp/brand/change-order action.
     */
    public void doModifyOrder(String mask_id, String order_id, String price, String price_visible){
        String url = networkRequest.getInterfaceAddr()+"/v2/main/index";
        Map params = new HashMap<String, String>();
        params.put("action", "lsp/brand/change-order");
        params.put("token", UserInfo.getToken());
        params.put("maskId", mask_id);
        params.put("orderId", order_id);
        params.put("targetPrice", price);
        params.put("way", price_visible);
        networkRequest.requestPost(this,"doModifyOrder", url,params);
    }

    /**
     * Maps each argument to the server's key, some under different names: email becomes
     * contact_email, link_man becomes code_name and receiptImg becomes attachments.
     */
    public void doBuyTrademark(String mask_id, String order_id, String type, String name, String name_cn, String phone, String email, String address, String address_cn, String link_man, String receiptImg){
        String url = networkRequest.getInterfaceAddr()+"/v2/main/index";
        Map params = new HashMap<String, String>();
        params.put("action", "lsp/brand/buyer");
        params.put("token", UserInfo.getToken());
        params.put("maskId", mask_id);
        params.put("orderId", order_id);
        params.put("type", type);
        params.put("name", name);
        params.put("name_cn", name_cn);
        params.put("phone", phone);
        params.put("contact_email", email);
        params.put("address", address);
        params.put("address_cn", address_cn);
        params.put("code_name", link_man);
        params.put("attachments", receiptImg);
        networkRequest.requestPost(this,"doBuyTrademark", url,params);
    }

    /**
     * Adds an entry to the order with the given node value and the receipt under attachments,
     * using the lsp/brand/add-trajectory action.
     */
    public void doAddReceipt(String mask_id, String order_id, String node, String receiptImg){
        String url = networkRequest.getInterfaceAddr()+"/v2/main/index";
        Map params = new HashMap<String, String>();
        params.put("action", "lsp/brand/add-trajectory");
        params.put("token", UserInfo.getToken());
        params.put("maskId", mask_id);
        params.put("orderId", order_id);
        params.put("node", node);
        params.put("attachments", receiptImg);
        networkRequest.requestPost(this,"doAddReceipt", url,params);
    }

    /**
     * Needs only the mask id and the order id; the action is lsp/brand/pulled.
     */
    public void doCancelTransfer(String mask_id, String order_id){
        String url = networkRequest.getInterfaceAddr()+"/v2/main/index";
        Map params = new HashMap<String, String>();
        params.put("action", "lsp/brand/pulled");
        params.put("token", UserInfo.getToken());
        params.put("maskId", mask_id);
        params.put("orderId", order_id);
        networkRequest.requestPost(this,"doCancelTransfer", url,params);
    }

    /**
     * Uses the upload variant of NetworkRequest with a fixed type of "1". The file name is the
     * user's email, an underscore, the given name and .jpg, so an email value u and a filename 123
     * give u_123.jpg.
     */
    public void doUploadFile(String mask_id, Object uploadData, String filename){
        String url = networkRequest.getInterfaceAddr()+"/v2/main/index";
        Map params = new HashMap<String, Object>();
        params.put("action", "upload/index");
        params.put("token", UserInfo.getToken());
        params.put("maskId", mask_id);
        params.put("type", "1");
        networkRequest.requestPostUploadFile(this,"doUploadFile", url, params, UserInfo.getEmail()+"_"+filename+".jpg", uploadData);
    }


    /**
     * Each accessor below pulls data, msg or code from one operation's stored response through
     * ObjectUtil. Call them only from or after that operation's Success or Error handler, because
     * before that the field is null.
     */
    public Map<String,Object> getOrderDetail_data(){
        return ObjectUtil.getMap(result_getOrderDetail, "data");
    }
    public String getOrderDetail_msg(){
        return ObjectUtil.getString(result_getOrderDetail, "msg");
    }
    public String getOrderDetail_code(){
        return ObjectUtil.getString(result_getOrderDetail, "code");
    }

    public Map<String,Object> getMaskInfo_data(){
        return ObjectUtil.getMap(result_getMaskInfo, "data");
    }
    public String getMaskInfo_msg(){
        return ObjectUtil.getString(result_getMaskInfo, "msg");
    }
    public String getMaskInfo_code(){
        return ObjectUtil.getString(result_getMaskInfo, "code");
    }

    /**
     * Accessors for the operations without a get prefix follow the same data, msg and code pattern
     * over their own result_ field.
     */
    public Map<String,Object> transferTrademark_data(){
        return ObjectUtil.getMap(result_transferTrademark, "data");
    }
    public String transferTrademark_msg(){
        return ObjectUtil.getString(result_transferTrademark, "msg");
    }
    public String transferTrademark_code(){
        return ObjectUtil.getString(result_transferTrademark, "code");
    }

    public Map<String,Object> modifyOrder_data(){
        return ObjectUtil.getMap(result_modifyOrder, "data");
    }
    public String modifyOrder_msg(){
        return ObjectUtil.getString(result_modifyOrder, "msg");
    }
    public String modifyOrder_code(){
        return ObjectUtil.getString(result_modifyOrder, "code");
    }

    public Map<String,Object> buyTrademark_data(){
        return ObjectUtil.getMap(result_buyTrademark, "data");
    }
    public String buyTrademark_msg(){
        return ObjectUtil.getString(result_buyTrademark, "msg");
    }
    public String buyTrademark_code(){
        return ObjectUtil.getString(result_buyTrademark, "code");
    }

    public Map<String,Object> addReceipt_data(){
        return ObjectUtil.getMap(result_addReceipt, "data");
    }
    public String addReceipt_msg(){
        return ObjectUtil.getString(result_addReceipt, "msg");
    }
    public String addReceipt_code(){
        return ObjectUtil.getString(result_addReceipt, "code");
    }

    public Map<String,Object> cancelTransfer_data(){
        return ObjectUtil.getMap(result_cancelTransfer, "data");
    }
    public String cancelTransfer_msg(){
        return ObjectUtil.getString(result_cancelTransfer, "msg");
    }
    public String cancelTransfer_code(){
        return ObjectUtil.getString(result_cancelTransfer, "code");
    }

    /**
     * Read this after uploadFileSuccess. Take what is needed before starting another upload,
     * because the next upload response replaces result_uploadFile.
     */
    public Map<String,Object> uploadFile_data(){
        return ObjectUtil.getMap(result_uploadFile, "data");
    }
    public String uploadFile_msg(){
        return ObjectUtil.getString(result_uploadFile, "msg");
    }
    public String uploadFile_code(){
        return ObjectUtil.getString(result_uploadFile, "code");
    }

}
