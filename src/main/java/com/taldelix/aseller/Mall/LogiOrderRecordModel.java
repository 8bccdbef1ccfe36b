/*
 * Sends the record screen's server requests and passes their results back to
 * LogiOrderRecordPresenter. Each do* method posts to the same "/v2/main/index" path with the user
 * token, a mask id and an "action" value that picks the server operation, and it registers this
 * object as the callback under a module name. The three callback methods match that module name,
 * store the response map in a field for that request, and then notify the matching presenter
 * method. The presenter reads the stored response afterwards through the getters, so those getters
 * are only valid once the matching callback has fired. A transport failure stores nothing, so the
 * getters keep returning the last stored response for that request.
 */
package com.taldelix.aseller.Mall;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LogiOrderRecordModel implements CallbackListener{
    private final String TAG="LogiOrderRecordModel";
    private LogiOrderRecordPresenter presenter;
    private NetworkRequest networkRequest;

    /**
     * Holds one response map per request type. A field is overwritten on success and on error, and
     * it stays null until its request has answered at least once.
     */
    private Map<String,Object> result_getLogiOrderRecords;
    private Map<String,Object> result_addRecord;
    private Map<String,Object> result_completeLogiOrder;
    private Map<String,Object> result_getFileForOrder;
    private Map<String,Object> result_stopLogiOrder;
    private Map<String,Object> result_handleStopLogiOrder;
    private Map<String,Object> result_getPrepayId;
    private Map<String,Object> result_uploadImage;

    public LogiOrderRecordModel(LogiOrderRecordPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String module, Map<String, Object> ret) {
        Log.i(TAG,module+" - "+ret.toString());
        if (module.equals("doGetLogiOrderRecords")){
            result_getLogiOrderRecords=ret;
            presenter.getLogiOrderRecordsSuccess();
        }else if (module.equals("doAddRecord")){
            result_addRecord=ret;
            presenter.addRecordSuccess();
        }else if (module.equals("doCompleteLogiOrder")){
            result_completeLogiOrder=ret;
            presenter.completeLogiOrderSuccess();
        }else if (module.equals("doGetFileForOrder")){
            result_getFileForOrder=ret;
            presenter.getFileForOrderSuccess();
        }else if (module.equals("doStopLogiOrder")){
            result_stopLogiOrder=ret;
            presenter.stopLogiOrderSuccess();
        }else if (module.equals("doHandleStopLogiOrder")){
            result_handleStopLogiOrder=ret;
            presenter.handleStopLogiOrderSuccess();
        }else if (module.equals("doGetPrepayId")){
            result_getPrepayId=ret;
            presenter.getPrepayIdSuccess();
        }else if (module.equals("doUploadImage")){
            result_uploadImage=ret;
            presenter.uploadImageSuccess();
        }
    }

    @Override
    public void returnError(String module, String errDesc, Map<String, Object> ret) {
        Log.e(TAG,module+"_Error - "+errDesc);
        if (module.equals("doGetLogiOrderRecords")){
            result_getLogiOrderRecords=ret;
            presenter.getLogiOrderRecordsError();
        }else if (module.equals("doAddRecord")){
            result_addRecord=ret;
            presenter.addRecordError();
        }else if (module.equals("doCompleteLogiOrder")){
            result_completeLogiOrder=ret;
            presenter.completeLogiOrderError();
        }else if (module.equals("doGetFileForOrder")){
            result_getFileForOrder=ret;
            presenter.getFileForOrderError();
        }else if (module.equals("doStopLogiOrder")){
            result_stopLogiOrder=ret;
            presenter.stopLogiOrderError();
        }else if (module.equals("doHandleStopLogiOrder")){
            result_handleStopLogiOrder=ret;
            presenter.handleStopLogiOrderError();
        }else if (module.equals("doGetPrepayId")){
            result_getPrepayId=ret;
            presenter.getPrepayIdError();
        }else if (module.equals("doUploadImage")){
            result_uploadImage=ret;
            presenter.uploadImageError();
        }
    }

    @Override
    public void requestFailure(String module, Exception e) {
        Log.e(TAG,module+"_Failure - "+e.toString());
        if (module.equals("doGetLogiOrderRecords")){
            presenter.getLogiOrderRecordsFailure();
        }else if (module.equals("doAddRecord")){
            presenter.addRecordFailure();
        }else if (module.equals("doCompleteLogiOrder")){
            presenter.completeLogiOrderFailure();
        }else if (module.equals("doGetFileForOrder")){
            presenter.getFileForOrderFailure();
        }else if (module.equals("doStopLogiOrder")){
            presenter.stopLogiOrderFailure();
        }else if (module.equals("doHandleStopLogiOrder")){
            presenter.handleStopLogiOrderFailure();
        }else if (module.equals("doGetPrepayId")){
            presenter.getPrepayIdFailure();
        }else if (module.equals("doUploadImage")){
            presenter.uploadImageFailure();
        }
    }

    /**
     * Asks for the order's record history. This request and the others differ only in their action
     * value and extra keys.
     */
    public void doGetLogiOrderRecords(String maskId,String orderId){
        String interfaceName="doGetLogiOrderRecords";
        String interfaceAddr=networkRequest.getInterfaceAddr()
                +"/v2/main/index";
        Map parameter=new HashMap();
        parameter.put("action","lsp/square/trajectory");
        parameter.put("token", UserInfo.getToken());
        parameter.put("maskId", maskId);
        parameter.put("orderId",orderId);

        networkRequest.requestPost(this,interfaceName,interfaceAddr,parameter);
    }

    /**
     * Adds a record entry. The node argument is sent unchanged under the "node" key.
     */
    public void doAddRecord(String maskId,String orderId,String node){
        String interfaceName="doAddRecord";
        String interfaceAddr=networkRequest.getInterfaceAddr()
                +"/v2/main/index";
        Map parameter=new HashMap();
        parameter.put("action","lsp/newly/add-trajectory");
        parameter.put("token", UserInfo.getToken());
        parameter.put("maskId", maskId);
        parameter.put("orderId",orderId);
        parameter.put("node",node);
        networkRequest.requestPost(this,interfaceName,interfaceAddr,parameter);
    }

    /**
     * Marks the order complete. The imgLink string is sent under the "attachments" key.
     */
    public void doCompleteLogiOrder(String maskId,String orderId,String imgLink){
        String interfaceName="doCompleteLogiOrder";
        String interfaceAddr=networkRequest.getInterfaceAddr()
                +"/v2/main/index";
        Map parameter=new HashMap();
        parameter.put("action","lsp/newly/complete");
        parameter.put("token", UserInfo.getToken());
        parameter.put("maskId", maskId);
        parameter.put("orderId",orderId);
        parameter.put("attachments",imgLink);

        networkRequest.requestPost(this,interfaceName,interfaceAddr,parameter);
    }

    public void doGetFileForOrder(String maskId,String orderId){
        String interfaceName="doGetFileForOrder";
        String interfaceAddr=networkRequest.getInterfaceAddr()
                +"/v2/main/index";
        Map parameter=new HashMap();
        parameter.put("action","lsp/square/order-node");
        parameter.put("token", UserInfo.getToken());
        parameter.put("maskId", maskId);
        parameter.put("orderId",orderId);
        networkRequest.requestPost(this,interfaceName,interfaceAddr,parameter);
    }
    /**
     * Asks to stop the order. The reason is sent under the "certificate" key.
     */
    public void doStopLogiOrder(String maskId,String orderId,String reason){
        String interfaceName="doStopLogiOrder";
        String interfaceAddr=networkRequest.getInterfaceAddr()
                +"/v2/main/index";
        Map parameter=new HashMap();
        parameter.put("action","lsp/newly/interception");
        parameter.put("token", UserInfo.getToken());
        parameter.put("maskId", maskId);
        parameter.put("orderId",orderId);
        parameter.put("certificate",reason);
        networkRequest.requestPost(this,interfaceName,interfaceAddr,parameter);
    }
    /**
     * The amount must not be null, because its length is read. It is sent as "price" and also
     * decides the status value.
     */
    public void doHandleStopLogiOrder(String maskId,String orderId,String amount){
        String interfaceName="doHandleStopLogiOrder";
        String interfaceAddr=networkRequest.getInterfaceAddr()
                +"/v2/main/index";
        Map parameter=new HashMap();
        parameter.put("action","lsp/newly/confirm");
        parameter.put("token", UserInfo.getToken());
        parameter.put("maskId", maskId);
        parameter.put("orderId",orderId);
        parameter.put("price",amount);
        // An empty amount sends status "2" with an empty price, while any non-empty amount, such
        // as "15", sends status "1" with price "15".
        parameter.put("status",amount.length()==0?"2":"1");
        networkRequest.requestPost(this,interfaceName,interfaceAddr,parameter);
    }
    public void doGetPrepayId(String maskId,String orderId){
        String interfaceName="doGetPrepayId";
        String interfaceAddr=networkRequest.getInterfaceAddr()
                +"/v2/main/index";
        Map parameter=new HashMap();
        parameter.put("action","lsp/pay/add");
        parameter.put("token", UserInfo.getToken());
        parameter.put("maskId", maskId);
        // Unlike the other requests, this one sends the order id under the key "order_id" and not
        // "orderId".
        parameter.put("order_id",orderId);

        networkRequest.requestPost(this,interfaceName,interfaceAddr,parameter);
    }

    /**
     * Uploads the image as a file with a multipart POST, and type "1" is always sent with it.
     */
    public void doUploadImage(String maskId,Object image){
        String interfaceName="doUploadImage";
        String interfaceAddr=networkRequest.getInterfaceAddr()
                +"/v2/main/index";
        Map parameter=new HashMap();
        parameter.put("action","upload/index");
        parameter.put("token", UserInfo.getToken());
        parameter.put("maskId", maskId);
        parameter.put("type","1");

        // The file name joins the user's email and the current date as yyMMdd, using the device's
        // default time zone and locale. Uploads by the same user on the same day therefore get the
        // same name.
        SimpleDateFormat fm=new SimpleDateFormat("yyMMdd");
        String dateId=fm.format(new Date());
        String imageFileName=UserInfo.getEmail()+"_"+dateId+".jpg";

        networkRequest.requestPostUploadFile(this,interfaceName,interfaceAddr,parameter,imageFileName,image);
    }


    /**
     * Each group of three getters reads "data", "msg" and "code" through ObjectUtil from the
     * stored map for one request. They return that request's most recent success or error
     * response.
     */
    public Map<String,Object> getLogiOrderRecords_data() {return ObjectUtil.getMap(result_getLogiOrderRecords,"data");}
    public String getLogiOrderRecords_msg() {return ObjectUtil.getString(result_getLogiOrderRecords,"msg");}
    public String getLogiOrderRecords_code() {return ObjectUtil.getString(result_getLogiOrderRecords,"code");}

    public Map<String,Object> addRecord_data() {return ObjectUtil.getMap(result_addRecord,"data");}
    public String addRecord_msg() {return ObjectUtil.getString(result_addRecord,"msg");}
    public String addRecord_code() {return ObjectUtil.getString(result_addRecord,"code");}

    public Map<String,Object> completeLogiOrder_data() {return ObjectUtil.getMap(result_completeLogiOrder,"data");}
    public String completeLogiOrder_msg() {return ObjectUtil.getString(result_completeLogiOrder,"msg");}
    public String completeLogiOrder_code() {return ObjectUtil.getString(result_completeLogiOrder,"code");}

    public Map<String,Object> getFileForOrder_data() {return ObjectUtil.getMap(result_getFileForOrder,"data");}
    public String getFileForOrder_msg() {return ObjectUtil.getString(result_getFileForOrder,"msg");}
    public String getFileForOrder_code() {return ObjectUtil.getString(result_getFileForOrder,"code");}

    public Map<String,Object> stopLogiOrder_data() {return ObjectUtil.getMap(result_stopLogiOrder,"data");}
    public String stopLogiOrder_msg() {return ObjectUtil.getString(result_stopLogiOrder,"msg");}
    public String stopLogiOrder_code() {return ObjectUtil.getString(result_stopLogiOrder,"code");}

    public Map<String,Object> handleStopLogiOrder_data() {return ObjectUtil.getMap(result_handleStopLogiOrder,"data");}
    public String handleStopLogiOrder_msg() {return ObjectUtil.getString(result_handleStopLogiOrder,"msg");}
    public String handleStopLogiOrder_code() {return ObjectUtil.getString(result_handleStopLogiOrder,"code");}

    public Map<String,Object> getPrepayId_data() {return ObjectUtil.getMap(result_getPrepayId,"data");}
    public String getPrepayId_msg() {return ObjectUtil.getString(result_getPrepayId,"msg");}
    public String getPrepayId_code() {return ObjectUtil.getString(result_getPrepayId,"code");}

    public Map<String,Object> uploadImage_data() {return ObjectUtil.getMap(result_uploadImage,"data");}
    public String uploadImage_msg() {return ObjectUtil.getString(result_uploadImage,"msg");}
    public String uploadImage_code() {return ObjectUtil.getString(result_uploadImage,"code");}
}
