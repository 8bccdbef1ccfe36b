/*
 * Sends the dashboard, export and save-note requests through NetworkRequest and routes each
 * response back to StoreDataListPresenter by its tag string. Each request posts to the same
 * /v2/main/index path with the user token, and the action parameter picks the operation. On
 * success or error, the raw result is stored for that request kind and then the presenter is
 * notified; it reads data, msg and code through the getters. A transport failure stores nothing,
 * so those getters keep returning the last stored result.
 */
package com.taldelix.aseller.home;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class StoreDataListModel implements CallbackListener {
    private final String TAG = "StoreDataListModel";
    private StoreDataListPresenter presenter;
    private NetworkRequest networkRequest;

    /**
     * Latest raw response for each request kind; null until that request first answers.
     */
    private Map<String, Object> result_dashboard;
    private Map<String, Object> result_export;
    private Map<String, Object> result_saveUserNotes;

    public StoreDataListModel(StoreDataListPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

   @Override
    public void returnSuccess(String tag, Map<String, Object> result) {
        Log.i(TAG, tag+" - "+result.toString());
        // Tags must equal the strings passed to requestPost below; an unmatched tag is only
        // logged.
        if (tag.equals("doGetDashboard")) {
            result_dashboard = result;
            presenter.getDashboardSuccess();
        } else if (tag.equals("doExportData")) {
            result_export = result;
            presenter.exportDataSuccess();
        } else if (tag.equals("doSaveUserNotes")) {
            result_saveUserNotes = result;
            presenter.saveUserNotesSuccess();
       }
    }
    @Override
    public void returnError(String tag, String errorMsg, Map<String, Object> result) {
        Log.e(TAG, tag+ "_Error - " +errorMsg);
        if (tag.equals("doGetDashboard")) {
            // Error responses are stored as well, so the presenter can read their msg and code.
            result_dashboard = result;
            presenter.getDashboardError();
        } else if (tag.equals("doExportData")) {
            result_export = result;
            presenter.exportDataError();
        } else if (tag.equals("doSaveUserNotes")) {
            result_saveUserNotes = result;
            presenter.saveUserNotesError();
       }

    }




    @Override
    public void requestFailure(String tag, Exception e) {
        Log.e(TAG, tag+ "_Failure - " +e.toString());

        // Nothing is stored on failure; only the presenter callback runs.
        if (tag.equals("doGetDashboard")) {
            presenter.getDashboardFailure();
        } else if (tag.equals("doExportData")) {
            presenter.exportDataFailure();
        } else if (tag.equals("doSaveUserNotes")) {
            presenter.saveUserNotesFailure();
       }
    }



    /**
     * 获取仪表板数据
     * @param type 统计周期类型
     * @param startTime 开始日期
     * @param endTime 结束日期
     */
    public void doGetDashboard(String type, String startTime, String endTime) {
        // type, start_time and end_time are sent as given, with no format check here.
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "bi/dashboard");
        params.put("token", UserInfo.getToken());
        params.put("type", type);
        params.put("start_time", startTime);
        params.put("end_time", endTime);
        networkRequest.requestPost(this, "doGetDashboard", url, params);
    }

    /**
     * 导出数据
     * @param type 导出类型
     * @param startTime 开始日期
     * @param endTime 结束日期
     */
    public void doExportData(String type, String startTime, String endTime) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "bi/export");
        params.put("token", UserInfo.getToken());
        params.put("type", type);
        // Export always sends seller_id as the fixed string 0.
        params.put("seller_id", "0");
        params.put("start_time", startTime);
        params.put("end_time", endTime);
        networkRequest.requestPost(this, "doExportData", url, params);
    }

    /**
     * 保存用户即时备注
     * @param notes 当前值
     */
    public void doSaveUserNotes(String notes) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "setting/save-note");
        params.put("token", UserInfo.getToken());
        // notes is sent unchanged under the notes key.
        params.put("notes", notes);
        networkRequest.requestPost(this, "doSaveUserNotes", url, params);
    }








    public Map<String, Object> getDashboardData() {
        // Reads the data sub-map of the last dashboard response, whether it arrived through
        // success or error.
        return ObjectUtil.getMap(result_dashboard, "data");
    }
    public String getDashboardMessage() {
        return ObjectUtil.getString(result_dashboard, "msg");
    }
    public String getDashboardCode() {
        return ObjectUtil.getString(result_dashboard, "code");
    }

    /**
     * Export getters mirror the dashboard ones but read result_export.
     */
    public Map<String, Object> getExportData() {
        return ObjectUtil.getMap(result_export, "data");
    }
    public String getExportMessage() {
        return ObjectUtil.getString(result_export, "msg");
    }
    public String getExportCode() {
        return ObjectUtil.getString(result_export, "code");
    }


    /**
     * Save-note getters read result_saveUserNotes in the same way.
     */
    public Map<String, Object> getSaveUserNotes_data() {
        return ObjectUtil.getMap(result_saveUserNotes, "data");
    }
    public String getSaveUserNotes_msg() {
        return ObjectUtil.getString(result_saveUserNotes, "msg");
    }
    public String getSaveUserNotes_code() {
        return ObjectUtil.getString(result_saveUserNotes, "code");
    }

}
