/*
 * Sends the statement screen's three POST requests to one endpoint and relays each outcome to the
 * presenter. Every request is tagged with a string equal to its method name. The three callbacks
 * compare that tag to pick the request, store the response map in the matching field and call the
 * matching presenter method. The presenter then reads code, message or data through the getters,
 * so a getter reflects the last response stored for that request.
 */
package com.taldelix.aseller.my;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StatementModel implements CallbackListener {
    private final String TAG = "StatementModel";

    private StatementPresenter presenter;
    private NetworkRequest networkRequest;

    /**
     * One slot per request type, overwritten by each success or error response for that request; a
     * transport failure leaves it unchanged.
     */
    private Map<String, Object> resultRunStatement;
    private Map<String, Object> resultGetStatementLogs;
    private Map<String, Object> resultSendLog;

    public StatementModel(StatementPresenter presenter)
    {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String uuid, Map<String, Object> rawData) {
        Log.i(TAG, uuid + " - " + rawData.toString());
        // The tag strings here must match those passed to requestPost below; a tag matching none
        // of them is only logged.
        if (uuid.equals("doRunStatement")) {
            resultRunStatement = rawData;
            presenter.runStatementSuccess();
        } else if (uuid.equals("doGetStatementLogs")) {
            resultGetStatementLogs = rawData;
            presenter.getStatementLogsSuccess();
        } else if (uuid.equals("doSendLog")) {
            resultSendLog = rawData;
            presenter.sendLogSuccess();
        }
    }

    @Override
    public void returnError(String uuid, String errorType, Map<String, Object> rawData) {
        Log.e(TAG, uuid + "_Error - " + errorType);
        if (uuid.equals("doRunStatement")) {
            // The error body is kept like a success body so the presenter can show its message.
            resultRunStatement = rawData;
            presenter.runStatementError();
        } else if (uuid.equals("doGetStatementLogs")) {
            resultGetStatementLogs = rawData;
            presenter.getStatementLogsError();
        } else if (uuid.equals("doSendLog")) {
            resultSendLog = rawData;
            presenter.sendLogError();
        }
    }

    @Override
    public void requestFailure(String uuid, Exception e) {
        Log.e(TAG, uuid + "_Failure - " + e.toString());
        if (uuid.equals("doRunStatement")) {
            presenter.runStatementFailure();
        } else if (uuid.equals("doGetStatementLogs")) {
            presenter.getStatementLogsFailure();
        } else if (uuid.equals("doSendLog")) {
            presenter.sendLogFailure();
        }
    }

    public void doRunStatement(String storeId, String startDate, String endDate)
    {
        // All three requests post to the same path and are told apart by the "action" parameter;
        // the token from UserInfo goes with each.
        String url  = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> param  = new HashMap<String, String>();;
        param.put("action", "setting/statement");
        param.put("token", UserInfo.getToken());
        param.put("sellerID", storeId);
        // startDate and endDate are sent as given; the presenter passes them as yyyy-MM-dd
        // strings.
        param.put("star_time", startDate);
        param.put("end_time", endDate);

        networkRequest.requestPost(this, "doRunStatement", url, param);
    }

    public void doGetStatementLogs()
    {
        String url  = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> param  = new HashMap<String, String>();;
        param.put("action", "setting/log");
        param.put("token", UserInfo.getToken());

        networkRequest.requestPost(this, "doGetStatementLogs", url, param);
    }

    public void doSendLog(String logId, String fileName)
    {
        String url  = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> param  = new HashMap<String, String>();;
        param.put("action", "setting/send-log");
        param.put("token", UserInfo.getToken());
        param.put("log_id", logId);
        param.put("file_name", fileName);

        networkRequest.requestPost(this, "doSendLog", url, param);
    }

    //
    // RunStatement
    //
    public String getRunStatementResultCode() {
        return ObjectUtil.getString(resultRunStatement, "code");
    }

    public String getRunStatementResultMessaage() {
        return ObjectUtil.getString(resultRunStatement, "msg");
    }

    /**
     * Returns the raw "data" value, whose type depends on the response.
     */
    public Object getRunStatementResultData() {
        return resultRunStatement.get("data");
    }

    //
    // GetStatementLogs
    //
    public String getStatementLogsResultCode() {
        return ObjectUtil.getString(resultGetStatementLogs, "code");
    }

    public String getStatementLogsResultMessage() {
        return ObjectUtil.getString(resultGetStatementLogs, "msg");
    }

    /**
     * The presenter uses this list as the full set of rows for the log list.
     */
    public ArrayList<Object> getStatementLogsResultData() {
        return ObjectUtil.getArrayList(resultGetStatementLogs, "data");
    }

    //
    // SendLog
    //
    public String getSendLogResultCode() {
        return ObjectUtil.getString(resultSendLog, "code");
    }

    public String getSendLogResultMessage() {
        return ObjectUtil.getString(resultSendLog, "msg");
    }

    public Object getSendLogResultData() {
        return resultSendLog.get("data");
    }
}
