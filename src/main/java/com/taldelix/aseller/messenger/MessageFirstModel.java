/*
 * Sends reply requests for MessageFirstPresenter through NetworkRequest and gets results back as
 * CallbackListener calls keyed by a mode string. doAddReply uses mode "doAddReply". Both a success
 * and a server error store the response map in resultAddReply before notifying the presenter, so
 * the getters are meant to be read after those calls. A network failure only notifies the
 * presenter and leaves resultAddReply as it was.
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

public class MessageFirstModel implements CallbackListener {
    private MessageFirstPresenter presenter;
    final String TAG = "MessageFirstModel";
    private NetworkRequest networkRequest;


    public MessageFirstModel(MessageFirstPresenter _presenter){
        presenter = _presenter;
        networkRequest = new NetworkRequest();
    }

    //============================== Callback ======================================
    //  成功
    @Override
    public void returnSuccess(String mode, Map<String, Object> data) {
        Log.i(TAG, mode + " - " + data.toString());

        // Only this mode is handled; any other mode is just logged.
        if (mode.equals("doAddReply")) {
            resultAddReply = data;
            presenter.addReplySuccess();
        }
    }

    //  失敗
    @Override
    public void returnError(String mode, String msg, Map<String, Object> data) {
        Log.e(TAG, mode + "_Error - " + msg);

        if (mode.equals("doAddReply")) {
            resultAddReply = data;
            presenter.addReplyError();
        }
    }

    //  網路連接錯誤
    @Override
    public void requestFailure(String mode, Exception e) {
        Log.e(TAG, mode + "_Failure - " + e.toString());

        if (mode.equals("doAddReply"))
            presenter.addReplyFailure();
    }

    //============================== Request ======================================
    //  回復信件
    public void doAddReply(String text_embedded, String sns_id) {
        // All actions share this one endpoint; the "action" field chooses the operation.
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String,String> parames = new HashMap<>();
        parames.put("token", UserInfo.getToken());
        parames.put("action", "msg/add-reply");
        parames.put("sns_id", sns_id);
        parames.put("html_embedded", text_embedded);
        // Passes this object as the listener and "doAddReply" as the mode string that the
        // callbacks above compare.
        networkRequest.requestPost(this, "doAddReply", url, parames);
    }

    //============================== Result ======================================
    //  回覆信件
    private Map<String, Object> resultAddReply;
    public ArrayList<Map<String,Object>> getAddReplyData() {
        return ObjectUtil.getArrayList(resultAddReply, "data");
    }

    public String getAddReplyMsg() {
        return ObjectUtil.getString(resultAddReply, "msg");
    }

    public String getAddReplyCode() {
        return ObjectUtil.getString(resultAddReply, "code");
    }
}
