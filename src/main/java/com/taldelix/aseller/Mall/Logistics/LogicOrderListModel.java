/*
 * Sends the two order-list requests and keeps their last responses for the presenter. Each doGet
 * method posts to the same endpoint with a different action and tags the call with a command
 * string. NetworkRequest answers through the three CallbackListener methods, which route by that
 * string, store any response map and then notify the matching presenter callback. The presenter
 * reads the stored maps afterwards through the getters, so on success and server error the field
 * is written before the presenter is told.
 */
package com.taldelix.aseller.Mall.Logistics;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class LogicOrderListModel implements CallbackListener {
    private final String TAG = "LogicOrderListModel";
    private NetworkRequest networkRequest;
    private LogicOrderListPresenter presenter;

    /**
     * Latest reply for each request. It is overwritten on success and on server error, but left
     * unchanged on transport failure.
     */
    private Map<String, Object> result_getLogiOrderList;
    private Map<String, Object> result_getMyLogiOrderList;

    //init
    public LogicOrderListModel(LogicOrderListPresenter presenter){
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String cmd, Map<String, Object> retMap) {
        Log.i(TAG,cmd+" - "+retMap.toString());
        // A command string matching neither branch is only logged.
        if(cmd.equals("doGetLogiOrderList")){
            result_getLogiOrderList = retMap;
            presenter.getLogiOrderListSuccess();
        }
        else if(cmd.equals("doGetMyLogiOrderList")){
            this.result_getMyLogiOrderList = retMap;
            presenter.getMyLogiOrderListSuccess();
        }
    }

    @Override
    public void returnError(String cmd, String msg, Map<String, Object> retMap) {
        Log.e(TAG,cmd+"_Error - "+msg);
        if(cmd.equals("doGetLogiOrderList")){
            result_getLogiOrderList = retMap;
            presenter.getLogiOrderListError();
        }
        else if(cmd.equals("doGetMyLogiOrderList")){
            this.result_getMyLogiOrderList = retMap;
            presenter.getMyLogiOrderListError();
        }
    }

    @Override
    public void requestFailure(String cmd, Exception e) {
        Log.e(TAG,cmd+"_Failure - "+e.toString());
        // There is no reply map here, so the stored result still holds the previous reply. The
        // presenter shows a generic network error instead of reading msg.
        if(cmd.equals("doGetLogiOrderList")){
            presenter.getLogiOrderListFailure();
        }
        else if(cmd.equals("doGetMyLogiOrderList")){
            presenter.getMyLogiOrderListFailure();
        }
    }

    //Server-Interface
    public void doGetLogiOrderList(String UUID, String p, String status){
        // p is the page number as text, "1" for a refresh. status is the tab filter taken from
        // statusType.
        String urlStr = networkRequest.getInterfaceAddr()+"/v2/main/index";

        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "lsp/square/index");
        params.put("token", UserInfo.getToken());
        params.put("p",p);
        params.put("maskId",UUID);
        params.put("status",status);

        networkRequest.requestPost(this, "doGetLogiOrderList", urlStr, params);
    }

    //-查询订单
    public void doGetMyLogiOrderList(String UUID, String p) {
        // Same endpoint as the full list, but with the my action and no status filter.
        String urlStr = networkRequest.getInterfaceAddr()+"/v2/main/index";

        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "lsp/square/my");
        params.put("token", UserInfo.getToken());
        params.put("maskId",UUID);
        params.put("p",p);

        networkRequest.requestPost(this, "doGetMyLogiOrderList", urlStr, params);
    }


    //result
    public Map<String, Object> getLogiOrderList_data() {
        // The presenter reads list, parameter and activity2 from this map.
        return ObjectUtil.getMap(result_getLogiOrderList,"data");
    }
    public String getLogiOrderList_msg() {
        return ObjectUtil.getString(result_getLogiOrderList,"msg");
    }
    public String getLogiOrderList_code(){
        return ObjectUtil.getString(result_getLogiOrderList,"code");
    }

    //-查询订单
    public Map<String, Object> getMyLogiOrderList_data() {
        return ObjectUtil.getMap(result_getMyLogiOrderList,"data");
    }

    public String getMyLogiOrderList_msg() {
        return ObjectUtil.getString(result_getMyLogiOrderList,"msg");
    }

    public String getMyLogiOrderList_code() {
        return ObjectUtil.getString(result_getMyLogiOrderList,"code");
    }
}
