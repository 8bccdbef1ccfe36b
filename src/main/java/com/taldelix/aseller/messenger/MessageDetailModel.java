package com.taldelix.aseller.messenger;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads and deletes one message. Each request keeps its own reply map, and the callbacks route
 * replies to the presenter by action name.
 */
public class MessageDetailModel implements CallbackListener
{
    final String TAG = "MessageDetailModel";

    private NetworkRequest networkRequest;
    private MessageDetailPresenter presenter;

    /**
     * Kept separate so that a delete reply never overwrites the detail reply the presenter reads.
     */
    private Map<String, Object> result_getMsgDetailInfo;
    private Map<String, Object> result_deleteMsg;

    /**
     * Constructor - Initialization NetworkRequest
     * @param presenter
     */
    public MessageDetailModel( MessageDetailPresenter presenter )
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

        // These names must match the ones passed to requestPost below. Any other name is only
        // logged.
        if(action.equals( "doGetMsgDetailInfo" )){
            result_getMsgDetailInfo = putData;
            presenter.getMsgDetailSuccess();
        }else if(action.equals( "doDeleteMsg" )){
            result_deleteMsg = putData;
            presenter.deleteMsgSuccess();
        }
    }

    /**
     * NetworkRequest Callback - When network request error
     * @param action    - Identify network request case
     * @param message   - Error message
     * @param putData   - Return Data
     */
    @Override
    public void returnError( String action, String message, Map<String, Object> putData )
    {
        Log.e( TAG, action + "_Error - " + message );

        if(action.equals( "doGetMsgDetailInfo" )){
            // Error bodies are kept too, so the presenter can read the server's "msg" and "code".
            result_getMsgDetailInfo = putData;
            presenter.getMsgDetailError();
        }else if(action.equals( "doDeleteMsg" )){
            result_deleteMsg = putData;
            presenter.deleteMsgError();
        }
    }

    /**
     * NetworkRequest Callback -When network request failure
     * @param action    - Identify network request case
     * @param e         - Exception
     */
    @Override
    public void requestFailure( String action, Exception e )
    {
        Log.e( TAG, action + "_Failure - " + e.toString() );

        // A failure has no body, so that action's stored reply keeps its previous value, or null
        // if none has arrived yet.
        if(action.equals( "doGetMsgDetailInfo" )){
            presenter.getMsgDetailFailure();
        }else if(action.equals( "doDeleteMsg" )){
            presenter.deleteMsgFailure();
        }
    }

    /**
     * Network Request for Client "Get Message Detail Info"
     * @param accountId - Seller ID
     * @param msgId     - Message's ID
     */
    public void doGetMsgDetailInfo( String accountId, String msgId )
    {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> getData = new HashMap<>();
        getData.put( "token", UserInfo.getToken() );
        getData.put( "action", "msg/detail" );
        // The message ID is sent as "sns_id", the same key the delete request uses.
        getData.put( "sns_id", msgId );
        // Only the detail request sends "seller_id"; delete identifies the message by "sns_id"
        // alone.
        getData.put( "seller_id", accountId );

        networkRequest.requestPost( this, "doGetMsgDetailInfo", url, getData );
    }

    /**
     * Network Request for Client "Delete Message"
     * @param id - Message Id
     */
    public void doDeleteMsg( String id )
    {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> getData = new HashMap<>();
        getData.put( "token", UserInfo.getToken() );
        getData.put( "action", "msg/del-sns" );
        getData.put( "sns_id", id );

        networkRequest.requestPost( this, "doDeleteMsg", url, getData );
    }


    /**
     * Get MessageDetailModel.result_getMsgDetailInfo
     * @return  - "data" from result_getMsgDetailInfo
     */
    public Map<String, Object> getMsgDetailResultData(){
        // These getters read the latest detail reply, whether it came from a success or an error.
        return ObjectUtil.getMap( result_getMsgDetailInfo, "data" );
    }

    /**
     * Get MessageDetailModel.result_getMsgDetailInfo
     * @return  - "msg" from result_getMsgDetailInfo
     */
    public String getMsgDetailResultMsg(){
        return ObjectUtil.getString( result_getMsgDetailInfo, "msg" );
    }

    /**
     * Get MessageDetailModel.result_getMsgDetailInfo
     * @return - "code" from result_getMsgDetailInfo
     */
    public String getMsgDetailResultCode(){
        return ObjectUtil.getString( result_getMsgDetailInfo, "code" );
    }

    /**
     * Get MessageDetailModel.result_deleteMsg
     * @return  - "data" from result_deleteMsg
     */
    public Map<String, Object> deleteMsg_resultData(){
        // These getters read the latest delete reply, whether it came from a success or an error.
        return ObjectUtil.getMap(result_deleteMsg, "data");
    }

    /**
     * Get MessageDetailModel.result_deleteMsg
     * @return  - "msg" from result_deleteMsg
     */
    public String deleteMsg_resultMsg(){
        return ObjectUtil.getString(result_deleteMsg, "msg");
    }

    /**
     * Get MessageDetailModel.result_deleteMsg
     * @return - "code" from result_deleteMsg
     */
    public String deleteMsg_resultCode(){
        return ObjectUtil.getString(result_deleteMsg, "code");
    }
}
