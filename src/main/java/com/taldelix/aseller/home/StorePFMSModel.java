/*
 * Sends one kind of PFMS query to the server and keeps the last reply for the presenter to read.
 * doGetPFMS posts the token, an action and a seller id through NetworkRequest, with this object as
 * the listener. The reply comes back through one of the three callbacks. Each callback acts only
 * on the "doGetPFMS" tag, storing the reply map where there is one and then telling the presenter.
 * The presenter then reads data, msg and code through the getters, so they always show whatever
 * the most recent success or error callback stored.
 */
package com.taldelix.aseller.home;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class StorePFMSModel implements CallbackListener {
    final String TAG = "StorePFMSModel";
    private StorePFMSPresenter presenter;
    private NetworkRequest networkRequest; //server 連接用

    /**
     * Null until the first success or error callback, and replaced by each later one.
     */
    private Map<String, Object> resultGetPFMS;       //GetPFMS的回傳

    public StorePFMSModel(StorePFMSPresenter presenter){
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String commandType, Map<String, Object> resultMap) {
        Log.i(TAG, commandType + " - " + resultMap.toString());
        // This tag must match the string passed to requestPost in doGetPFMS; any other tag is only
        // logged.
        if( commandType.equals("doGetPFMS")) {
            resultGetPFMS = resultMap;
            presenter.getPFMSSuccess();
        }
    }

    @Override
    public void returnError(String commandType, String sErrMsg, Map<String, Object> resultMap) {
        Log.e(TAG, commandType + "_Error - "+sErrMsg);
        if( commandType.equals("doGetPFMS")) {
            // The error body is kept as well, so the presenter can show the server's own message
            // through getPFMS_resultMsg.
            resultGetPFMS = resultMap;
            presenter.getPFMSError();
        }
    }

    @Override
    public void requestFailure(String commandType, Exception e) {
        Log.e(TAG, commandType+"_Failure - "+e.toString());
        // A transport failure has no reply map, so resultGetPFMS keeps whatever an earlier call
        // stored.
        if( commandType.equals("doGetPFMS")) {
            presenter.getPFMSFailure();
        }
    }
    //================================================ 取得PFMS ================================================
    public void doGetPFMS(String marketplaceId){
        String serverAddr = networkRequest.getInterfaceAddr()+"/v2/main/index";
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("token", UserInfo.getToken());
        dataMap.put("action", "bi/pfms");
        dataMap.put("seller_id", marketplaceId);
        // The call is asynchronous: the result arrives later in returnSuccess, returnError or
        // requestFailure, never as a return value here.
        networkRequest.requestPost(this, "doGetPFMS", serverAddr, dataMap);
    }
    public Map getPFMS_resultData(){ return ObjectUtil.getMap(resultGetPFMS, "data");}
    public String getPFMS_resultMsg(){ return ObjectUtil.getString(resultGetPFMS, "msg");}
    public String getPFMS_resultCode(){ return ObjectUtil.getString(resultGetPFMS, "code");}

}
