/*
 * Wraps the server calls behind moments (listing posts, liking, adding and deleting replies,
 * deleting posts) and relays their outcomes to a MomentPresenter. Each do method builds a
 * parameter map with an action name, the user token and the given ids, then posts it through
 * NetworkRequest, passing itself as the listener and its own method name as a tag. The three
 * callbacks match that tag, store the response map in the matching result field when one is
 * supplied, and call the matching presenter method. The presenter then reads the stored response
 * through the data, msg and code getters.
 */
package com.taldelix.aseller.moment;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class MomentModel implements CallbackListener {

    private NetworkRequest networkRequest;

    private final String TAG = "MomentModel";

    private MomentPresenter presenter;

    /**
     * Latest response map for the list request, written by both returnSuccess and returnError and
     * read by the getMomentList getters; it stays null until the first such callback and is
     * overwritten by each later one.
     */
    private Map<String,Object> result_getMomentList;

    private Map<String,Object> result_likeMomentItem;

    private Map<String,Object> result_addComment;

    private Map<String,Object> result_deleteComment;

    private Map<String,Object> result_deleteMoment;

    public MomentModel(MomentPresenter presenter){
        this.presenter = presenter;

        this.networkRequest = new NetworkRequest();

    }

    /**
     * Dispatches on the tag given to requestPost; a tag matching none of the five branches is
     * logged and otherwise ignored, so a do method and its branch here must use exactly the same
     * string.
     */
    @Override
    public void returnSuccess(String methodName, Map<String, Object> result) {

        Log.i(TAG, methodName + " - " + result.toString());

        if(methodName.equals("doGetMomentList")){

            result_getMomentList = result;

            presenter.getMomentListSuccess();

        }else if(methodName.equals("doLikeMomentItem")){

            result_likeMomentItem = result;

            presenter.likeMomentItemSuccess();

        }else if(methodName.equals("doAddComment")){

            result_addComment = result;

            presenter.addCommentSuccess();

        }else if(methodName.equals("doDeleteComment")){

            result_deleteComment = result;

            presenter.deleteCommentSuccess();

        }else if(methodName.equals("doDeleteMoment")){

            result_deleteMoment = result;

            presenter.deleteMomentSuccess();

        }

    }

    /**
     * Stores the error response too, so the presenter's error handler can read msg and code from
     * the same getters it uses on success.
     */
    @Override
    public void returnError(String methodName, String errorMessage, Map<String, Object> result) {

        Log.e(TAG, methodName+"_Error - " + errorMessage);

        if(methodName.equals("doGetMomentList")){

            result_getMomentList = result;

            presenter.getMomentListError();

        }else if(methodName.equals("doLikeMomentItem")){

            result_likeMomentItem = result;

            presenter.likeMomentItemError();

        }else if(methodName.equals("doAddComment")){

            result_addComment = result;

            presenter.addCommentError();

        }else if(methodName.equals("doDeleteComment")){

            result_deleteComment = result;

            presenter.deleteCommentError();

        }else if(methodName.equals("doDeleteMoment")){

            result_deleteMoment = result;

            presenter.deleteMomentError();

        }

    }

    /**
     * No response exists on this path, so no result field is touched; getters called afterwards
     * still return the previous call's response, or read a still-null field if none has arrived
     * yet.
     */
    @Override
    public void requestFailure(String methodName, Exception e) {

        Log.e(TAG, methodName+"_Failure - " + e.toString());

        if(methodName.equals("doGetMomentList")){

            presenter.getMomentListFailure();

        }else if(methodName.equals("doLikeMomentItem")){

            presenter.likeMomentItemFailure();

        }else if(methodName.equals("doAddComment")){

            presenter.addCommentFailure();

        }else if(methodName.equals("doDeleteComment")){

            presenter.deleteCommentFailure();

        }else if(methodName.equals("doDeleteMoment")){

            presenter.deleteMomentFailure();

        }

    }

    public void doGetMomentList(String maskId,String p){

        // Every request shares this one endpoint; the action parameter tells the server which
        // operation to run.
        String url = networkRequest.getInterfaceAddr()+"/v2/main/index";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "bbs/post/list");
        // The token is read at call time, so each request carries whatever UserInfo holds at the
        // moment it is built.
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        params.put("p", p);

        networkRequest.requestPost(this, "doGetMomentList", url, params);

    }

    public void doLikeMomentItem(String maskId,String pid,String t){

        String url = networkRequest.getInterfaceAddr()+"/v2/main/index";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "bbs/post/up");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        params.put("pid", pid);
        params.put("t", t);

        networkRequest.requestPost(this, "doLikeMomentItem", url, params);

    }

    public void doAddComment(String maskId,String pid,String rid,String content){

        String url = networkRequest.getInterfaceAddr()+"/v2/main/index";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "bbs/reply/add");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        // Adding a reply sends the ids under postId and replyId, while deleting one uses pid and
        // rid; the keys differ per action, so copy them from the matching method when changing a
        // request.
        params.put("postId", pid);
        params.put("replyId", rid);
        params.put("content", content);

        networkRequest.requestPost(this, "doAddComment", url, params);

    }

    public void doDeleteComment(String maskId,String pid,String rid){

        String url = networkRequest.getInterfaceAddr()+"/v2/main/index";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "bbs/reply/del");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        params.put("pid", pid);
        params.put("rid", rid);

        networkRequest.requestPost(this, "doDeleteComment", url, params);

    }

    public void doDeleteMoment(String maskId,String pid){

        String url = networkRequest.getInterfaceAddr()+"/v2/main/index";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "bbs/post/del");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        params.put("pid", pid);

        networkRequest.requestPost(this, "doDeleteMoment", url, params);

    }

    /**
     * Returns the data entry of the latest list response; call it only after the presenter has
     * been told the request finished, because before that the field may hold an older response or
     * none.
     */
    public Map<String,Object> getMomentList_data(){
        return ObjectUtil.getMap(result_getMomentList,"data");
    }

    public String getMomentList_msg(){
        return ObjectUtil.getString(result_getMomentList,"msg");
    }

    /**
     * The code comes back as a String from ObjectUtil.getString, so compare it against string
     * values rather than numbers.
     */
    public String getMomentList_code(){
        return ObjectUtil.getString(result_getMomentList,"code");
    }

    public Map<String,Object> likeMomentItem_data(){
        return ObjectUtil.getMap(result_likeMomentItem,"data");
    }

    public String likeMomentItem_msg(){
        return ObjectUtil.getString(result_likeMomentItem,"msg");
    }

    public String likeMomentItem_code(){
        return ObjectUtil.getString(result_likeMomentItem,"code");
    }

    public Map<String,Object> addComment_data(){
        return ObjectUtil.getMap(result_addComment,"data");
    }

    public String addComment_msg(){
        return ObjectUtil.getString(result_addComment,"msg");
    }

    public String addComment_code(){
        return ObjectUtil.getString(result_addComment,"code");
    }

    public Map<String,Object> deleteComment_data(){
        return ObjectUtil.getMap(result_deleteComment,"data");
    }

    public String deleteComment_msg(){
        return ObjectUtil.getString(result_deleteComment,"msg");
    }

    public String deleteComment_code(){
        return ObjectUtil.getString(result_deleteComment,"code");
    }

    /**
     * Same pattern as the other getters, reading the latest delete-post response stored by either
     * returnSuccess or returnError.
     */
    public Map<String,Object> deleteMoment_data(){
        return ObjectUtil.getMap(result_deleteMoment,"data");
    }

    public String deleteMoment_msg(){
        return ObjectUtil.getString(result_deleteMoment,"msg");
    }

    public String deleteMoment_code(){
        return ObjectUtil.getString(result_deleteMoment,"code");
    }
}
