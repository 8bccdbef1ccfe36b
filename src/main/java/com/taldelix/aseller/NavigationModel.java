/*
 * Issues the navigation screen's network requests and keeps the latest response of each one for
 * the presenter to read. Each do method posts an action name and the user token to the same
 * /v2/main/index endpoint and tags the request with its own method name. NetworkRequest reports
 * back through the three CallbackListener methods, which match that name, store the response map
 * and call the matching presenter success, error or failure method. The presenter then reads the
 * stored map through the getters, so each getter reflects only the most recent response of its
 * call.
 */
package com.taldelix.aseller;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class NavigationModel implements CallbackListener {
    private final String TAG = "NavigationModel";

    private NavigationPresenter presenter;
    private NetworkRequest networkRequest;
    /**
     * Latest response maps, one per call, set on success or on a server error and left unchanged
     * on a transport failure; each stays null until its call first answers.
     */
    private Map<String, Object> resultGetStores, resultVersion, result_getCategories, result_getMomentUnread,result_getLaunchAdv;

    /**
     * Each model gets its own NetworkRequest, and this model is passed as the listener on every
     * request.
     */
    public NavigationModel(NavigationPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String apiName, Map<String, Object> result) {
        Log.i(TAG, apiName + " - " + result.toString());
        if (apiName.equals("doGetStores")) {
            resultGetStores = result;
            presenter.getStoresSuccess();
        } else if (apiName.equals("doGetVersionInfo")) {
            resultVersion = result;
            presenter.getVersionInfoSuccess();
        } else if (apiName.equals("doGetCategories")) {
            result_getCategories = result;
            presenter.getCategoriesSuccess();
        }else if (apiName.equals("doGetMomentUnread")){
            result_getMomentUnread = result;
            presenter.getMomentUnreadSuccess();
        }else if(apiName.equals("doGetLaunchAdv")){
            result_getLaunchAdv = result;
            presenter.getLaunchAdvSuccess();
        }
    }

    @Override
    public void returnError(String apiName, String errorMessage, Map<String, Object> result) {
        Log.e(TAG, apiName + "_Error - " + errorMessage);
        if (apiName.equals("doGetStores")) {
            resultGetStores = result;
            presenter.getStoresError();
        } else if (apiName.equals("doGetVersionInfo")) {
            resultVersion = result;
            presenter.getVersionInfoError();
        } else if (apiName.equals("doGetCategories")) {
            result_getCategories = result;
            presenter.getCategoriesError();
        }else if (apiName.equals("doGetMomentUnread")){
            result_getMomentUnread = result;
            presenter.getMomentUnreadError();
        }else if(apiName.equals("doGetLaunchAdv")){
            result_getLaunchAdv = result;
            presenter.getLaunchAdvError();
        }
    }

    @Override
    public void requestFailure(String apiName, Exception error) {
        Log.e(TAG, apiName + "_Failure - " + error.toString());
        if (apiName.equals("doGetStores")) {
            presenter.getStoresFailure();
        } else if (apiName.equals("doGetVersionInfo")) {
            presenter.getVersionInfoFailure();
        } else if (apiName.equals("doGetCategories")) {
            presenter.getCategoriesFailure();
        }else if (apiName.equals("doGetMomentUnread")){
            presenter.getMomentUnreadFailure();
        }else if(apiName.equals("doGetLaunchAdv")){
            presenter.getLaunchAdvFailure();
        }
    }

    public void doGetStores() {
        // All calls share one endpoint, and only the action parameter tells them apart.
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "account/count-seller");
        params.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetStores", url, params);
    }

    public void doSavePushToken(String token, String lang) {
        // When token login is "1", the push token is not sent at all.
        if (UserInfo.getIsTokenLogin().equals("1")) {
            return;
        }

        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "setting/save-player");
        params.put("token", UserInfo.getToken());
        params.put("player_id", token);
        params.put("is_en", lang);
        networkRequest.requestPost(this, "doSavePushToken", url, params);
    }

    public void doGetVersionInfo() {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "account/version");
        params.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetVersionInfo", url, params);
    }

    public void doGetCategories() {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "bbs/mask/param-category");
        params.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetCategories", url, params);
    }

    public void doGetMomentUnread(String maskId){
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "bbs/notification/unread");
        params.put("token", UserInfo.getToken());
        // The mask id is sent alongside the token as the maskId parameter.
        params.put("maskId",maskId);
        networkRequest.requestPost(this, "doGetMomentUnread", url, params);
    }

    public void doGetLaunchAdv(){
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "tools/banner");
        params.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetLaunchAdv", url, params);
    }

    public String getStoresResultCode() {
        return ObjectUtil.getString(resultGetStores, "code");
    }

    public String getStoresResultMessage() {
        return ObjectUtil.getString(resultGetStores, "msg");
    }

    public Object getStoresResultData() {
        // Reads the map directly instead of through ObjectUtil, so a doGetStores response must
        // have been stored before this is called.
        return resultGetStores.get("data");
    }

    public String getResultVersionCode() {
        return ObjectUtil.getString(resultVersion, "code");
    }

    public String getResultVersionMsg() {
        return ObjectUtil.getString(resultVersion, "msg");
    }

    public Map getResultVersionData() {
        return ObjectUtil.getMap(resultVersion, "data");
    }

    /**
     * The version getters go from data into its Android map and then read one field; for example,
     * getResultVersionData_versionNumber reads data.Android.version_number as an int.
     */
    public Map getResultVersionData_androidItem() {
        return ObjectUtil.getMap(getResultVersionData(), "Android");
    }

    public String getResultVersionData_versionName() {
        return ObjectUtil.getString(getResultVersionData_androidItem(), "version_name");
    }

    public int getResultVersionData_versionNumber() {
        return ObjectUtil.getInt(getResultVersionData_androidItem(), "version_number");
    }

    public String getResultVersionData_versionContent() {
        return ObjectUtil.getString(getResultVersionData_androidItem(), "version_content");
    }

    public String getResultVersionData_versionContent_cn() {
        return ObjectUtil.getString(getResultVersionData_androidItem(), "version_content_cn");
    }

    public int getResultVersionData_forceVersionNumber() {
        return ObjectUtil.getInt(getResultVersionData_androidItem(), "force_version_number");
    }

    public String getCategories_code() {
        return ObjectUtil.getString(result_getCategories, "code");
    }

    public String getCategories_msg() {
        return ObjectUtil.getString(result_getCategories, "msg");
    }

    public Map getCategories_data() {
        return ObjectUtil.getMap(result_getCategories, "data");
    }

    public Map<String,Object> getMomentUnread_data(){
        return ObjectUtil.getMap(result_getMomentUnread,"data");
    }

    public String getMomentUnread_msg() {
        return ObjectUtil.getString(result_getMomentUnread, "msg");
    }

    public String getMomentUnread_code() {
        return ObjectUtil.getString(result_getMomentUnread, "code");
    }

    public Map<String, Object> getLaunchAdv_data() {
        return ObjectUtil.getMap(result_getLaunchAdv, "data");
    }

    public String getLaunchAdv_msg() {
        return ObjectUtil.getString(result_getLaunchAdv, "msg");
    }

    public String getLaunchAdv_code() {
        return ObjectUtil.getString(result_getLaunchAdv, "code");
    }
}
