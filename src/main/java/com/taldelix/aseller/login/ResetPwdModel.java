package com.taldelix.aseller.login;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the reset request and keeps the last server reply. Results come back through the
 * CallbackListener methods, matched by the action name "doResetPwd", and are passed on to the
 * presenter.
 */
public class ResetPwdModel implements CallbackListener
{
    private final String TAG    = "ResetPwdModel";

    private ResetPwdPresenter presenter;
    private NetworkRequest networkRequest;
    private Map<String, Object> resetPwdResultMap;

    /**
     * Constructor; Initialization ResetPwdPresenter and NetworkRequest
     * @param presenter - ResetPwdPresenter; Decouple Model and Controller
     */
    public ResetPwdModel( ResetPwdPresenter presenter )
    {
        this.presenter      = presenter;
        this.networkRequest = new NetworkRequest();
    }

    /**
     * NetworkRequest Callback - When network request success
     * @param action    - Identify network request case
     * @param putData   - Return Data
     */
    @Override
    public void returnSuccess( String action, Map<String, Object> putData )
    {
        Log.i( TAG, action + " - " + putData.toString() );

        // Only "doResetPwd" is handled; any other action name is logged and ignored.
        if(action.equals( "doResetPwd" )){
            resetPwdResultMap = putData;
            presenter.resetPwdSuccess();
        }

    }

    /**
     * NetworkRequest Callback - When network request error
     * @param action    - Identify network request case
     * @param message   - Error message
     * @param putData   - Return Data
     */
    @Override
    public void returnError(String action, String message, Map<String, Object> putData )
    {
        Log.e(TAG,  action+"_Error - "+message );
        if(action.equals( "doResetPwd" )){
            // The error body is stored as well, so the presenter can show the server's "msg" for
            // an error reply.
            resetPwdResultMap = putData;
            presenter.resetPwdError();
        }
    }

    /**
     * NetworkRequest Callback -When network request failure
     * @param action    - Identify network request case
     * @param error     - Exception
     */
    @Override
    public void requestFailure(String action, Exception error)
    {
        Log.e( TAG, action+"_Failure - "+ error.toString() );
        // A failure has no reply body, so resetPwdResultMap keeps its previous value, or null if
        // no reply was ever stored.
        if(action.equals( "doResetPwd" )){
            presenter.resetPwdFailure();
        }
    }

    /**
     * Network Request for Client "Reset Password"
     * @param newPwd    - New Password
     */
    public void doResetPwd( String newPwd )
    {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> getData = new HashMap<>();
        getData.put( "action", "account/reset-new" );
        getData.put( "token", UserInfo.getToken() );
        getData.put( "is_main", UserInfo.getIsMain() );
        getData.put( "new_pass", newPwd );

        // "doResetPwd" must match the name checked in the callbacks above, or the reply is
        // dropped.
        networkRequest.requestPost( this, "doResetPwd", url, getData );
    }

    /**
     * Get ResetPwdModel.resetPwdResultMap
     * @return  - resetPwdResultMap.get("code")
     */
    public String getResetPwdResultCode(){
        return ObjectUtil.getString( resetPwdResultMap, "code" );
    }

    /**
     * Get ResetPwdModel.resetPwdResultMap
     * @return  - resetPwdResultMap.get("msg")
     */
    public String getResetPwdResultMessage()
    {
        return ObjectUtil.getString( resetPwdResultMap, "msg" );
    }

    /**
     * Get ResetPwdModel.resetPwdResultMap
     * @return  - resetPwdResultMap.get("data")
     */
    public Object getResetPwdResultData()
    {
        // Needs a stored reply; resetPwdResultMap is null until a success or error callback has
        // run.
        return resetPwdResultMap.get( "data" );
    }
}
