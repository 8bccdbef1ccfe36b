/*
 * Sends a report to the server through NetworkRequest and, as the request's CallbackListener,
 * passes results for the "doReport" action on to ReportPresenter. The response map is stored so
 * the presenter can read msg, code and data through the accessors once its callback fires.
 */
package com.taldelix.aseller.moment;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class ReportModel implements CallbackListener {
    private ReportPresenter presenter;
    private NetworkRequest networkRequest;
    private final String TAG = "ReportModel";
    /**
     * Last response for doReport; it is set on success and on error but not on network failure, so
     * after a failure the accessors still return the earlier value.
     */
    private Map<String, Object> result_report;

    public ReportModel(ReportPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String action, Map<String, Object> result) {
        Log.i(TAG, action + " - " + result.toString());
        if (action.equals("doReport")) {
            result_report = result;
            presenter.reportSuccess();
        }
    }

    @Override
    public void returnError(String action, String code, Map<String, Object> result) {
        // Error responses are stored too, so report_msg can show the server's message.
        Log.e(TAG, action + "_Error - " + code);
        if (action.equals("doReport")) {
            result_report = result;
            presenter.reportError();
        }
    }

    @Override
    public void requestFailure(String action, Exception exp) {
        Log.e(TAG, action + "_Failure - " + exp.toString());
        if (action.equals("doReport")) {
            presenter.reportFailure();
        }
    }

    /**
     * 匿名举报
     * @param mid 匿名ID
     * @param pid 被举报的帖子ID
     * @param type 举报类型
     * @param content 说明
     */
    public void doReport(String mid, String pid, String type, String content) {
        final String interfaceAddr = networkRequest.getInterfaceAddr();
        final String App_Url = interfaceAddr + "/v2/main/index";
        Map<String, String> dict = new HashMap<>();
        dict.put("action", "bbs/mask/complain");
        dict.put("token", UserInfo.getToken());
        dict.put("mid", mid);
        dict.put("type", type);
        dict.put("content", content);
        // pid is sent only when it is given, so a missing momentId extra yields a report without
        // it.
        if (pid != null) {
            dict.put("pid", pid);
        }
        networkRequest.requestPost(this, "doReport",App_Url, dict);
    }

    public Map<String,Object> report_data() {
        return ObjectUtil.getMap(result_report,"data");
    }
    public String report_msg() {
        return ObjectUtil.getString(result_report,"msg");
    }
    public String report_code() {
        return ObjectUtil.getString(result_report,"code");
    }
}
