/*
 * Sends the messenger screen's five POST requests and routes each reply back to the presenter.
 * Every do* method builds a form with the session token and an action value, then calls
 * requestPost with its own method name as a tag. returnSuccess, returnError and requestFailure
 * match that tag, store the reply map in the field for that request and call the presenter
 * callback of the same name. Each stored map stays until the next reply under the same tag, so a
 * getter only gives meaningful values after its request has answered.
 */
package com.taldelix.aseller.messenger;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own CallbackListener: each request passes this together with a tag string, and the
 * three callbacks below branch on that tag.
 */
public class MessengerModel implements CallbackListener {
    final String TAG = "MessengerModel";

    private MessengerPresenter presenter;
    /**
     * Last reply map per request; success and server-error replies both overwrite it, while a
     * transport failure leaves the previous map in place.
     */
    private Map<String, Object> resultGetMessageList;
    private Map<String, Object> resultGetMessageStoreList;
    private Map<String, Object> resultSetRead;
    private Map<String, Object> resultCollected;
    private Map<String, Object> resultDelete;
    private NetworkRequest networkRequest;

    public MessengerModel(MessengerPresenter callActivity) {
        presenter = callActivity;
        networkRequest = new NetworkRequest();
    }

    /**
     * The FuncName strings here must match the tags passed to requestPost below exactly; an
     * unmatched tag is only logged and no presenter callback runs.
     */
    public void returnSuccess(String FuncName, Map<String, Object> result) {
        Log.i(TAG, FuncName + " - " + result.toString());

        if (FuncName.equals("doGetMessageList")) {
            resultGetMessageList = result;
            presenter.getMessageListSuccess();
        } else if (FuncName.equals("doGetMessageStoreList")) {
            resultGetMessageStoreList = result;
            presenter.getMessageStoreListSuccess();
        } else if (FuncName.equals("doSetRead")) {
            resultSetRead = result;
            presenter.setReadSuccess();
        } else if (FuncName.equals("doCollected")) {
            resultCollected = result;
            presenter.setCollectedSuccess();
        } else if (FuncName.equals("doDeleted")) {
            resultDelete = result;
            presenter.deleteSuccess();
        }
    }

    /**
     * A server-reported error still comes with a reply map, which is stored so the presenter can
     * read its msg through the same getters it uses on success.
     */
    public void returnError(String FuncName, String msg, Map<String, Object> result) {
        Log.e(TAG, FuncName + "_Error" + " - " + msg);

        if (FuncName.equals("doGetMessageList")) {
            resultGetMessageList = result;
            presenter.getMessageListError();
        } else if (FuncName.equals("doGetMessageStoreList")) {
            resultGetMessageStoreList = result;
            presenter.getMessageStoreListError();
        } else if (FuncName.equals("doSetRead")) {
            resultSetRead = result;
            presenter.setReadError();
        } else if (FuncName.equals("doCollected")) {
            resultCollected = result;
            presenter.setCollectedError();
        } else if (FuncName.equals("doDeleted")) {
            resultDelete = result;
            presenter.deleteError();
        }
    }

    /**
     * No reply map exists on failure, so nothing is stored and the getters keep returning values
     * from the previous reply under that tag.
     */
    public void requestFailure(String FuncName, Exception exception) {
        Log.e(TAG, FuncName + "_Failure" + " - " + exception.toString());

        if (FuncName.equals("doGetMessageList")) {
            presenter.getMessageListFailure();
        } else if (FuncName.equals("doGetMessageStoreList")) {
            presenter.getMessageStoreListFailure();
        } else if (FuncName.equals("doSetRead")) {
            presenter.setReadFailure();
        } else if (FuncName.equals("doCollected")) {
            presenter.setCollectedFailure();
        } else if (FuncName.equals("doDeleted")) {
            presenter.deleteFailure();
        }
    }

    /**
     * Parameters become form fields: storeId as seller_id, p as the page number in text, search as
     * the search text, searchType as s_type and msgType as choose; the presenter sends "1" for a
     * refresh and page+1 as text for a further page.
     */
    public void doGetMessageList(String storeId, String p, String search, String searchType, String msgType) {
        // All five requests share this one path; only the action field tells the server which
        // operation is meant.
        String reqUrl = networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> postData = new HashMap<>();
        postData.put("token", UserInfo.getToken());
        postData.put("action", "msg/seller-msg2");
        postData.put("seller_id", storeId);
        postData.put("p", p);
        postData.put("search", search);
        postData.put("s_type", searchType);
        postData.put("choose", msgType);

        networkRequest.requestPost(this, "doGetMessageList", reqUrl, postData);
    }

    /**
     * Needs no input besides the token; its reply fills the store selector.
     */
    public void doGetMessageStoreList() {
        String reqUrl = networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> postData = new HashMap<>();
        postData.put("token", UserInfo.getToken());
        postData.put("action", "msg/seller-list");

        networkRequest.requestPost(this, "doGetMessageStoreList", reqUrl, postData);
    }

    /**
     * msgId is the item's sns_id, the same key used by the favorite and delete requests.
     */
    public void doSetRead(String msgId) {
        String reqUrl = networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> postData = new HashMap<>();
        postData.put("token", UserInfo.getToken());
        postData.put("action", "msg/read");
        postData.put("sns_id", msgId);

        networkRequest.requestPost(this, "doSetRead", reqUrl, postData);
    }

    /**
     * up carries the direction; the presenter sends "1" to add a favorite and "-1" to remove one.
     */
    public void doCollected(String msgId, String up) {
        String reqUrl = networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> postData = new HashMap<>();
        postData.put("token", UserInfo.getToken());
        postData.put("action", "msg/collection");
        postData.put("sns_id", msgId);
        postData.put("up", up);

        networkRequest.requestPost(this, "doCollected", reqUrl, postData);
    }

    public void doDeleted(String msgId) {
        String reqUrl = networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> postData = new HashMap<>();
        postData.put("token", UserInfo.getToken());
        postData.put("action", "msg/del-sns");
        postData.put("sns_id", msgId);

        networkRequest.requestPost(this, "doDeleted", reqUrl, postData);
    }

    /**
     * The message-list reply holds a map under data, from which the presenter reads first_email
     * and emailList, while the other replies are read as lists.
     */
    public Map<String,Object> getMessageListData(){
        return ObjectUtil.getMap(resultGetMessageList,"data");
    }

    public String getMessageListMsg(){
        return ObjectUtil.getString(resultGetMessageList,"msg");
    }

    /**
     * code and msg are read as strings from the stored reply, which is the one from the most
     * recent success or server error.
     */
    public String getMessageListCode(){
        return ObjectUtil.getString(resultGetMessageList,"code");
    }

    public ArrayList<Object> getMessageStoreListData(){
        return ObjectUtil.getArrayList(resultGetMessageStoreList,"data");
    }

    public String getMessageStoreListMsg(){
        return ObjectUtil.getString(resultGetMessageStoreList,"msg");
    }

    public String getMessageStoreListCode(){
        return ObjectUtil.getString(resultGetMessageStoreList,"code");
    }

    /**
     * Each getter reads from resultCollected, so it reflects the last favorite reply whether it
     * added or removed.
     */
    public ArrayList<Object> getCollectedResultData(){
        return ObjectUtil.getArrayList(resultCollected,"data");
    }

    public String getCollectedResultMsg(){
        return ObjectUtil.getString(resultCollected,"msg");
    }

    public String getCollectedResultCode(){
        return ObjectUtil.getString(resultCollected,"code");
    }

    /**
     * Read after a delete reply; only the msg text is used to tell the user the result.
     */
    public ArrayList<Object> getDeleteResultData(){
        return ObjectUtil.getArrayList(resultDelete,"data");
    }

    public String getDeleteResultMsg(){
        return ObjectUtil.getString(resultDelete,"msg");
    }

    public String getDeleteResultCode(){
        return ObjectUtil.getString(resultDelete,"code");
    }
}
