/*
 * Sends moment-detail requests over the network and routes their answers back to the presenter.
 * Every do* method posts to the same "/v2/main/index" path with an "action" field that picks the
 * operation, the current user token, and the operation's ids. Each request is tagged with a
 * request name. NetworkRequest reports back through this object's CallbackListener methods, which
 * use that name to store the response in its own field and call the matching presenter method. The
 * presenter then reads "data", "msg" and "code" through the getters, so it should only read a
 * result after its callback has fired.
 */
package com.taldelix.aseller.moment;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class MomentDetailModel implements CallbackListener {
    private final String TAG = "MomentDetailModel";
    private NetworkRequest networkRequest;
    private MomentDetailPresenter presenter;
    /**
     * One slot per operation, holding the latest response map for it. A new response overwrites
     * the old one, so an earlier value stays readable until the same operation answers again.
     */
    private Map<String, Object> result_getMomentDetail;
    private Map<String, Object> result_likeMomentItem;
    private Map<String, Object> result_addComment;
    private Map<String, Object> result_deleteComment;
    private Map<String, Object> result_deleteMoment;

    public MomentDetailModel(MomentDetailPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    /**
     * Dispatches on the exact request name passed to requestPost, so the strings here and in the
     * do* methods must stay identical. An unknown name is only logged.
     */
    @Override
    public void returnSuccess(String requestName, Map<String, Object> result) {
        Log.i(TAG, requestName + " - " + result.toString());

        if (requestName.equals("doGetMomentDetail")) {
            result_getMomentDetail = result;
            presenter.getMomentDetailSuccess();
        } else if (requestName.equals("doLikeMomentItem")) {
            result_likeMomentItem = result;
            presenter.likeMomentItemSuccess();
        } else if (requestName.equals("doAddComment")) {
            result_addComment = result;
            presenter.addCommentSuccess();
        } else if (requestName.equals("doDeleteComment")) {
            result_deleteComment = result;
            presenter.deleteCommentSuccess();
        } else if (requestName.equals("doDeleteMoment")) {
            result_deleteMoment = result;
            presenter.deleteMomentSuccess();
        }
    }

    /**
     * An error response is stored like a success, so the presenter's error handler can still read
     * msg and code from the same getters.
     */
    @Override
    public void returnError(String requestName, String responseCode, Map<String, Object> result) {
        Log.e(TAG, requestName + "_Error - " + responseCode);

        if (requestName.equals("doGetMomentDetail")) {
            result_getMomentDetail = result;
            presenter.getMomentDetailError();
        } else if (requestName.equals("doLikeMomentItem")) {
            result_likeMomentItem = result;
            presenter.likeMomentItemError();
        } else if (requestName.equals("doAddComment")) {
            result_addComment = result;
            presenter.addCommentError();
        } else if (requestName.equals("doDeleteComment")) {
            result_deleteComment = result;
            presenter.deleteCommentError();
        } else if (requestName.equals("doDeleteMoment")) {
            result_deleteMoment = result;
            presenter.deleteMomentError();
        }
    }

    /**
     * A failure carries an exception and no response map, so nothing is stored. The getters then
     * still return the previous result for that operation, or read from a null field if none has
     * arrived yet.
     */
    @Override
    public void requestFailure(String requestName, Exception e) {
        Log.e(TAG, requestName + "_Failure - " + e.toString());

        if (requestName.equals("doGetMomentDetail")) {
            presenter.getMomentDetailFailure();
        } else if (requestName.equals("doLikeMomentItem")) {
            presenter.likeMomentItemFailure();
        } else if (requestName.equals("doAddComment")) {
            presenter.addCommentFailure();
        } else if (requestName.equals("doDeleteComment")) {
            presenter.deleteCommentFailure();
        } else if (requestName.equals("doDeleteMoment")) {
            presenter.deleteMomentFailure();
        }
    }

    /**
     * Fetches one post, identified by pid and maskId, under the "bbs/post/info" action.
     */
    public void doGetMomentDetail(String pid, String maskId) {
        String url = this.networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map map = new HashMap();
        map.put("action", "bbs/post/info");
        map.put("token", UserInfo.getToken());
        map.put("pid", pid);
        map.put("maskId", maskId);
        // This request name is the key returnSuccess, returnError and requestFailure match to find
        // the store slot and the presenter callback.
        this.networkRequest.requestPost(this, "doGetMomentDetail", url,  map);
    }

    /**
     * The parameter t is sent to the server as it is, under the key "t".
     */
    public void doLikeMomentItem(String maskId, String pid, String t) {
        String url = this.networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map map = new HashMap();
        map.put("action", "bbs/post/up");
        map.put("token", UserInfo.getToken());
        map.put("maskId", maskId);
        map.put("pid", pid);
        map.put("t", t);
        this.networkRequest.requestPost(this, "doLikeMomentItem", url, map);
    }

    /**
     * Posts a reply under "bbs/reply/add"; replyId is sent with the post id and content, so the
     * server can tie the new comment to an existing reply.
     */
    public void doAddComment(String maskId, String postId, String replyId, String content) {
        String url = this.networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map map = new HashMap();
        map.put("action", "bbs/reply/add");
        map.put("token", UserInfo.getToken());
        map.put("maskId", maskId);
        map.put("postId", postId);
        map.put("replyId", replyId);
        map.put("content", content);
        this.networkRequest.requestPost(this, "doAddComment", url, map);
    }

    /**
     * Removes reply rid from post pid under the "bbs/reply/del" action.
     */
    public void doDeleteComment(String maskId, String pid, String rid) {
        String url = this.networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map map = new HashMap();
        map.put("action", "bbs/reply/del");
        map.put("token", UserInfo.getToken());
        map.put("maskId", maskId);
        map.put("pid", pid);
        map.put("rid", rid);
        this.networkRequest.requestPost(this, "doDeleteComment", url, map);
    }

    /**
     * Deletes post pid under the "bbs/post/del" action.
     */
    public void doDeleteMoment (String maskId, String pid) {
        String url = this.networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map map = new HashMap();
        map.put("action", "bbs/post/del");
        map.put("token", UserInfo.getToken());
        map.put("maskId", maskId);
        map.put("pid", pid);
        this.networkRequest.requestPost(this, "doDeleteMoment", url, map);
    }



    /**
     * Each getter reads one key ("data", "msg" or "code") from the stored result of its operation
     * through ObjectUtil.
     */
    public Map<String, Object> getMomentDetail_data(){
        return ObjectUtil.getMap(result_getMomentDetail, "data");
    }

    public String getMomentDetail_msg(){
        return ObjectUtil.getString(result_getMomentDetail, "msg");
    }

    public String getMomentDetail_code(){
        return ObjectUtil.getString(result_getMomentDetail, "code");
    }

    public Map<String, Object> likeMomentItem_data(){
        return ObjectUtil.getMap(result_likeMomentItem, "data");
    }

    public String likeMomentItem_msg(){
        return ObjectUtil.getString(result_likeMomentItem, "msg");
    }

    public String likeMomentItem_code(){
        return ObjectUtil.getString(result_likeMomentItem, "code");
    }

    public Map<String, Object> addComment_data(){
        return ObjectUtil.getMap(result_addComment, "data");
    }

    public String addComment_msg(){
        return ObjectUtil.getString(result_addComment, "msg");
    }

    public String addComment_code(){
        return ObjectUtil.getString(result_addComment, "code");
    }

    public Map<String, Object> deleteComment_data(){
        return ObjectUtil.getMap(result_deleteComment, "data");
    }

    public String deleteComment_msg(){
        return ObjectUtil.getString(result_deleteComment, "msg");
    }

    public String deleteComment_code(){
        return ObjectUtil.getString(result_deleteComment, "code");
    }

    public Map<String, Object> deleteMoment_data(){
        return ObjectUtil.getMap(result_deleteMoment, "data");
    }

    public String deleteMoment_msg(){
        return ObjectUtil.getString(result_deleteMoment, "msg");
    }

    public String deleteMoment_code(){
        return ObjectUtil.getString(result_deleteMoment, "code");
    }
}
