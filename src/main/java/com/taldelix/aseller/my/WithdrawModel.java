/*
 * Sends the three withdrawal-related POST requests to the shared /v2/main/index endpoint and
 * routes the network callbacks back to WithdrawPresenter. Each request is told apart by an action
 * parameter and carries the user token. The action name passed to requestPost is the key that
 * returnSuccess, returnError and requestFailure use to pick the presenter method to call. Success
 * and error responses are stored in a per-action result map before the presenter is notified, so
 * the presenter reads code, msg and data through the accessors only after its callback fires.
 */
package com.taldelix.aseller.my;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class WithdrawModel implements CallbackListener {
    private final String TAG = "WithdrawModel";
    private NetworkRequest networkRequest;
    private WithdrawPresenter presenter;

    /**
     * The presenter creates its own model, and one NetworkRequest serves every call, with this
     * object passed as the CallbackListener that receives each response.
     */
    public WithdrawModel(WithdrawPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String action, Map<String, Object> map) {
        Log.i(TAG, action + " - " + map.toString());

        // The response is stored before the presenter is notified because the presenter's
        // accessors read these fields; a new response for the same action replaces the previous
        // one, and an unlisted action is only logged.
        if (action.equals("doWithdraw")) {
            result_withdraw = map;
            presenter.withdrawSuccess();
        } else if (action.equals("doUpdateWithdrawAccount")) {
            result_updateWithdrawAccount = map;
            presenter.updateWithdrawAccountSuccess();
        } else if (action.equals("doGetWithdrawRecord")) {
            result_getWithdrawRecord = map;
            presenter.getWithdrawRecordSuccess();
        }
    }

    @Override
    public void returnError(String action, String msg, Map<String, Object> map) {
        Log.e(TAG, action + "_Error - " + msg);
        // Error responses keep the server map too, so the _msg accessors can show the server's own
        // message text.
        if (action.equals("doWithdraw")) {
            result_withdraw = map;
            presenter.withdrawError();
        } else if (action.equals("doUpdateWithdrawAccount")) {
            result_updateWithdrawAccount = map;
            presenter.updateWithdrawAccountError();
        } else if (action.equals("doGetWithdrawRecord")) {
            result_getWithdrawRecord = map;
            presenter.getWithdrawRecordError();
        }
    }

    @Override
    public void requestFailure(String action, Exception e) {
        Log.e(TAG, action + "_Failure - " + e.toString());
        // A transport failure carries no map, so the stored result for that action is left as it
        // was and the presenter shows its generic network message instead.
        if (action.equals("doWithdraw")) {
            presenter.withdrawFailure();
        } else if (action.equals("doUpdateWithdrawAccount")) {
            presenter.updateWithdrawAccountFailure();
        } else if (action.equals("doGetWithdrawRecord")) {
            presenter.getWithdrawRecordFailure();
        }
    }

    //region 请求
    private Map<String, Object> result_withdraw;

    /**
     * amount is sent unchanged as the num field; the presenter validates it before calling.
     */
    public void doWithdraw(String maskId, String amount) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";

        final Map<String, String> getOption = new HashMap<>();
        getOption.put("action", "extension/add-withdrawal");
        getOption.put("token", UserInfo.getToken());
        getOption.put("maskId", maskId);
        getOption.put("num", amount);
        networkRequest.requestPost(this, "doWithdraw", url, getOption);
    }

    /**
     * source is sent as the type field; the presenter passes 1 or 3 depending on
     * CommonUtils.isChinese().
     */
    public void doUpdateWithdrawAccount(String maskId, String account, String source) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";

        final Map<String, String> getOption = new HashMap<>();
        getOption.put("action", "extension/plus");
        getOption.put("token", UserInfo.getToken());
        getOption.put("maskId", maskId);
        getOption.put("account_number", account);
        getOption.put("type", source);
        networkRequest.requestPost(this, "doUpdateWithdrawAccount", url, getOption);
    }

    private Map<String, Object> result_updateWithdrawAccount;

    /**
     * p is the page number as a string: the presenter sends 1 for a refresh and page+1 for more.
     */
    public void doGetWithdrawRecord(String maskId, String p) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";

        final Map<String, String> getOption = new HashMap<>();
        getOption.put("action", "extension/withdrawal");
        getOption.put("token", UserInfo.getToken());
        getOption.put("p", p);
        getOption.put("maskId", maskId);
        networkRequest.requestPost(this, "doGetWithdrawRecord", url, getOption);
    }

    private Map<String, Object> result_getWithdrawRecord;
    //endregion

    //region 返回
    public String withdraw_code() {
        return ObjectUtil.getString(result_withdraw, "code");
    }

    public String withdraw_msg() {
        return ObjectUtil.getString(result_withdraw, "msg");
    }

    /**
     * Reads data straight from the stored map, unlike the code and msg accessors, which go through
     * ObjectUtil.
     */
    public Object withdraw_data() {
        return result_withdraw.get("data");
    }

    public String updateWithdrawAccount_code() {
        return ObjectUtil.getString(result_updateWithdrawAccount, "code");
    }

    public String updateWithdrawAccount_msg() {
        return ObjectUtil.getString(result_updateWithdrawAccount, "msg");
    }

    public Object updateWithdrawAccount_data() {
        return result_updateWithdrawAccount.get("data");
    }

    public String getWithdrawRecord_code() {
        return ObjectUtil.getString(result_getWithdrawRecord, "code");
    }

    public String getWithdrawRecord_msg() {
        return ObjectUtil.getString(result_getWithdrawRecord, "msg");
    }

    /**
     * The returned map holds the list and num entries that getWithdrawRecordSuccess reads.
     */
    public Map getWithdrawRecord_data() {
        return ObjectUtil.getMap(result_getWithdrawRecord, "data");
    }
    //endregion
}
