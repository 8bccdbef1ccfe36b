/*
 * Sends one app event per call to the server log. The static logEvent hands the event name and
 * description to the single shared instance. That instance builds a record from them, the mask id,
 * the email, a seconds timestamp and device fields read once at construction. It wraps the record
 * in a one-element list, serializes it with Gson and posts it with an action and token through
 * NetworkRequest. The outcome comes back through the CallbackListener methods, which log it under
 * the action name.
 */
package com.taldelix.aseller.base;

import android.os.Build;
import android.util.Log;

import com.taldelix.aseller.MainApplication;
import com.taldelix.aseller.common.APKVersionInfoUtils;
import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.UserInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Posts app events to the server log
 * */

public class ASRecorder implements CallbackListener {
    private final String TAG = "ASRecorder";

    /**
     * Created eagerly when the class loads, so the constructor calls MainApplication.getContext()
     * then; that context must already be available at the first use of logEvent.
     */
    private static final ASRecorder singleton = new ASRecorder();

    private NetworkRequest networkRequest;

    /**
     * Read once in the constructor and reused unchanged in every record sent.
     */
    final String deviceModel;
    final String os_version;
    final String app_version;
    private ASRecorder() {
        this.deviceModel = Build.MODEL;
        this.os_version = Build.VERSION.RELEASE;
        this.app_version = APKVersionInfoUtils.getVersionName(MainApplication.getContext());
        networkRequest = new NetworkRequest();
    }

    private static ASRecorder getInstance() {
        return singleton;
    }

    /**
     * This instance is passed to requestPost as the listener, so results arrive in the callbacks
     * below with the action name "doGetAddressList".
     */
    public static void logEvent(String event, String event_describe) {
        getInstance().doGetAddressList(event, event_describe);
    }

    @Override
    public void returnSuccess(String actionName, Map<String, Object> response) {
        Log.i(TAG, actionName + " - " + response.toString());
        if (actionName.equals("doGetAddressList")) {
        }
    }

    @Override
    public void returnError(String actionName, String error, Map<String, Object> response) {
        Log.e(TAG, actionName + "_Error - " + error);
        switch (actionName) {
            case "doGetAddressList":
                break;
        }
    }

    @Override
    public void requestFailure(String actionName, Exception e) {
        Log.e(TAG, actionName + "_Failure - " + e.toString());
        switch (actionName) {
            case "doGetAddressList":
                break;
        }
    }

    public void doGetAddressList(String event, String event_describe) {
        Map log = new HashMap();
        log.put("event", event);
        log.put("event_describe", event_describe);
        log.put("maskId", MyMask.getMaskId());
        log.put("email", UserInfo.getEmail());
        // timestamp in seconds
        log.put("created_at", (new Date().getTime() + "").substring(0, 10));
        log.put("device", deviceModel);
        log.put("platform", "Android");
        log.put("os_version", os_version);
        log.put("app_version", app_version);
        // The server receives a JSON array; it always holds exactly this one record.
        List aseLog = new ArrayList();
        aseLog.add(log);

        Map parameters = new HashMap();
        parameters.put("action", "lsp/square/log");
        parameters.put("token", UserInfo.getToken());
        // The whole list goes out as one JSON string under "log", not as separate form fields.
        parameters.put("log", new Gson().toJson(aseLog));
        String actionName = "doGetAddressList";
        networkRequest.requestPost(this, actionName, networkRequest.getInterfaceAddr()+"/v2/main/index", parameters);
    }
}
