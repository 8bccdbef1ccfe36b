/*
 * Sends the teammate list and invite requests through NetworkRequest and relays each outcome to
 * TeammateListPresenter. Both calls POST to the same "/v2/main/index" endpoint with the user token
 * and are told apart by "action". The request code passed to requestPost comes back in the
 * callbacks, which store the result map and pick the presenter method. The presenter then reads
 * code, msg and data through the getters.
 */
package com.taldelix.aseller.my;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class TeammateListModel implements CallbackListener {
    private final String TAG = "PasswordModel";
    private TeammateListPresenter presenter;
    private NetworkRequest networkRequest;

    private Map<String, Object> resultGetTeammates;
    private Map<String, Object> resultAdd;

    public TeammateListModel(TeammateListPresenter teammateListPresenter) {
        presenter = teammateListPresenter;
        networkRequest = new NetworkRequest();
    }

    /**
     * Dispatch depends on these code strings matching those passed to requestPost; any other code
     * is only logged.
     */
    @Override
    public void returnSuccess(String requestCode, Map<String, Object> result) {
        Log.i(TAG, requestCode + " - " + result.toString());

        if (requestCode.equals("doGetTeammates")) {
            resultGetTeammates = result;
            presenter.getTeammatesSuccess();
        } else if (requestCode.equals("doAddTeammate")) {
            resultAdd = result;
            presenter.addTeammateSuccess();
        }
    }

    @Override
    public void returnError(String requestCode, String error, Map<String, Object> result) {
        Log.e(TAG, requestCode + "_Error - " + error);

        if (requestCode.equals("doGetTeammates")) {
            resultGetTeammates = result;
            presenter.getTeammatesError();
        } else if (requestCode.equals("doAddTeammate")) {
            resultAdd = result;
            presenter.addTeammateError();
        }
    }

    @Override
    public void requestFailure(String requestCode, Exception e) {
        Log.e(TAG, requestCode + "_Failure - " + e.toString());

        if (requestCode.equals("doGetTeammates")) {
            presenter.getTeammatesFailure();
        } else if (requestCode.equals("doAddTeammate")) {
            presenter.addTeammateFailure();
        }
    }

    /**
     * Carries only the action and token; the answer arrives as "doGetTeammates" in the callbacks.
     */
    public void doGetTeammates() {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> inParam = new HashMap<>();
        inParam.put("action", "account/sub-list");
        inParam.put("token", UserInfo.getToken());

        networkRequest.requestPost(this, "doGetTeammates", url, inParam);
    }

    /**
     * The stores string is sent unchanged as "seller_ids", alongside the invited email.
     */
    public void doAddTeammate(String email, String stores) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> inParam = new HashMap<>();
        inParam.put("action", "account/sub-account");
        inParam.put("token", UserInfo.getToken());
        inParam.put("e_email", email);
        inParam.put("seller_ids", stores);

        networkRequest.requestPost(this, "doAddTeammate", url, inParam);
    }

    public String getTeammatesResultCode() {
        return ObjectUtil.getString(resultGetTeammates, "code");
    }

    public String getTeammatesResultMessage() {
        return ObjectUtil.getString(resultGetTeammates, "msg");
    }

    /**
     * Unlike the string getters, this calls get on the map directly, so a success or error
     * callback must have stored a result first.
     */
    public Object getTeammatesResultData() {
        return resultGetTeammates.get("data");
    }

    public String getAddResultCode() {
        return ObjectUtil.getString(resultAdd, "code");
    }

    public String getAddResultMessage() {
        return ObjectUtil.getString(resultAdd, "msg");
    }

    /**
     * Same precondition as getTeammatesResultData, for the invite result.
     */
    public Object getAddResultData() {
        return resultAdd.get("data");
    }
}
