/*
 * Sends the moment-detail screen's server requests and hands each response back to the presenter.
 * A presenter call to one of the do methods builds a parameter map with an action name and the
 * current token, then posts it to the shared endpoint with a tag string naming that method.
 * NetworkRequest later calls back returnSuccess, returnError or requestFailure with the same tag.
 * The model stores the response map in the field for that tag, then notifies the presenter. The
 * presenter reads the stored map through the matching _data, _msg and _code getters. Each field
 * holds only the latest response of its kind, and a later response overwrites it.
 */
package com.taldelix.aseller.moment;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements CallbackListener so that NetworkRequest can return every response here. The tag
 * string picks which field and which presenter method handle it.
 */
public class MomentDetailV2Model implements CallbackListener {
    /**
     * Log tag for every success, error and failure line below.
     */
    private final String TAG = "MomentDetailV2Model";
    /**
     * Receives a callback after each response. It is set once in the constructor and kept for the
     * model's lifetime.
     */
    private MomentDetailV2Presenter presenter;
    /**
     * One instance serves all ten request kinds and supplies the base interface address for each
     * URL.
     */
    private NetworkRequest networkRequest;

    public MomentDetailV2Model(MomentDetailV2Presenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String function, Map<String, Object> result) {
        Log.i(TAG, function + " - " +result.toString());
        if (function.equals("doGetMomentDetail")) {
            result_getMomentDetail = result;
            presenter.getMomentDetailSuccess();
        } else if  (function.equals("doLikeMomentItem")) {
            result_likeMomentItem = result;
            presenter.likeMomentItemSuccess();
        } else if  (function.equals("doLikeCommentItem")) {
            result_likeCommentItem = result;
            presenter.likeCommentItemSuccess();
        } else if  (function.equals("doAddComment")) {
            result_addComment = result;
            presenter.addCommentSuccess();
        } else if  (function.equals("doDeleteComment")) {
            result_deleteComment = result;
            presenter.deleteCommentSuccess();
        } else if  (function.equals("doDeleteMoment")) {
            result_deleteMoment = result;
            presenter.deleteMomentSuccess();
        } else if  (function.equals("doRewardMoment")) {
            result_rewardMoment = result;
            presenter.rewardMomentSuccess();
        } else if  (function.equals("doRewardComment")) {
            result_rewardComment = result;
            presenter.rewardCommentSuccess();
        } else if  (function.equals("doFollowMask")) {
            result_followMask = result;
            presenter.followMaskSuccess();
        } else if  (function.equals("doUploadImage")) {
            result_uploadImage = result;
            presenter.uploadImageSuccess();
        }
    }

    @Override
    public void returnError(String function, String msg, Map<String, Object> result) {
        Log.e(TAG, function + "_Error - " + msg);
        if (function.equals("doGetMomentDetail")) {
            result_getMomentDetail = result;
            presenter.getMomentDetailError();
        } else if  (function.equals("doLikeMomentItem")) {
            result_likeMomentItem = result;
            presenter.likeMomentItemError();
        } else if  (function.equals("doLikeCommentItem")) {
            result_likeCommentItem = result;
            presenter.likeCommentItemError();
        } else if  (function.equals("doAddComment")) {
            result_addComment = result;
            presenter.addCommentError();
        } else if  (function.equals("doDeleteComment")) {
            result_deleteComment = result;
            presenter.deleteCommentError();
        } else if  (function.equals("doDeleteMoment")) {
            result_deleteMoment = result;
            presenter.deleteMomentError();
        } else if  (function.equals("doRewardMoment")) {
            result_rewardMoment = result;
            presenter.rewardMomentError();
        } else if  (function.equals("doRewardComment")) {
            result_rewardComment = result;
            presenter.rewardCommentError();
        } else if  (function.equals("doFollowMask")) {
            result_followMask = result;
            presenter.followMaskError();
        } else if  (function.equals("doUploadImage")) {
            result_uploadImage = result;
            presenter.uploadImageError();
        }
    }

    @Override
    public void requestFailure(String function, Exception e) {
        Log.e(TAG, function + "_Failure - " + e.toString());
        if (function.equals("doGetMomentDetail")) {
            presenter.getMomentDetailFailure();
        } else if  (function.equals("doLikeMomentItem")) {
            presenter.likeMomentItemFailure();
        } else if  (function.equals("doLikeCommentItem")) {
            presenter.likeCommentItemFailure();
        } else if  (function.equals("doAddComment")) {
            presenter.addCommentFailure();
        } else if  (function.equals("doDeleteComment")) {
            presenter.deleteCommentFailure();
        } else if  (function.equals("doDeleteMoment")) {
            presenter.deleteMomentFailure();
        } else if  (function.equals("doRewardMoment")) {
            presenter.rewardMomentFailure();
        } else if  (function.equals("doRewardComment")) {
            presenter.rewardCommentFailure();
        } else if  (function.equals("doFollowMask")) {
            presenter.followMaskFailure();
        } else if  (function.equals("doUploadImage")) {
            presenter.uploadImageFailure();
        }
    }

    //获取动态详情。
    public void doGetMomentDetail(String pid, String maskId) {
        // Every request in this class posts to the same path. The "action" entry is the only thing
        // that tells the server which operation is meant.
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "bbs/post/info");
        // The token is read at call time, so each request carries the token current when it is
        // built.
        map.put("token", UserInfo.getToken());
        map.put("pid", pid);
        map.put("maskId", maskId);

        // The tag must match the string in the three callback dispatchers exactly. If only one
        // side is renamed, the response is logged and then dropped.
        networkRequest.requestPost(MomentDetailV2Model.this, "doGetMomentDetail", url, map);
    }

    //点赞动态
    public void doLikeMomentItem(String maskId, String pid, String t) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "bbs/post/up");
        map.put("token", UserInfo.getToken());
        map.put("maskId", maskId);
        map.put("pid", pid);
        map.put("t", t);
        // Liking a post and liking a comment share the action "bbs/post/up"; mold "1" here and
        // mold "2" in doLikeCommentItem are what tell them apart.
        map.put("mold", "1");

        networkRequest.requestPost(MomentDetailV2Model.this, "doLikeMomentItem", url, map);
    }

    //点赞评论
    public void doLikeCommentItem(String maskId, String pid, String t) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "bbs/post/up");
        map.put("token", UserInfo.getToken());
        map.put("maskId", maskId);
        map.put("pid", pid);
        map.put("t", t);
        // The id still goes under the key "pid" even for a comment like; only mold differs from
        // doLikeMomentItem.
        map.put("mold", "2");

        networkRequest.requestPost(MomentDetailV2Model.this, "doLikeCommentItem", url, map);
    }

    //发布评论
    public void doAddComment(String maskId, String post_id, String reply_id, String content, String attachments) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "bbs/reply/add");
        map.put("token", UserInfo.getToken());
        map.put("maskId", maskId);
        // This action expects the keys "postId" and "replyId". doDeleteComment sends the same ids
        // as "pid" and "rid", so keys cannot be copied between these methods.
        map.put("postId", post_id);
        map.put("replyId", reply_id);
        map.put("content", content);
        // attachments is sent as a single string exactly as the caller passes it. Building it, for
        // example from an earlier upload's data, is up to the caller.
        map.put("attachments", attachments);

        networkRequest.requestPost(MomentDetailV2Model.this, "doAddComment", url, map);
    }

    //删除评论
    public void doDeleteComment(String maskId, String post_id, String reply_id) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "bbs/reply/del");
        map.put("token", UserInfo.getToken());
        map.put("maskId", maskId);
        map.put("pid", post_id);
        // The reply id goes under "rid" and the post id under "pid" for the delete action.
        map.put("rid", reply_id);

        networkRequest.requestPost(MomentDetailV2Model.this, "doDeleteComment", url, map);
    }

    //删除动态
    public void doDeleteMoment(String maskId, String pid) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "bbs/post/del");
        map.put("token", UserInfo.getToken());
        map.put("maskId", maskId);
        map.put("pid", pid);

        networkRequest.requestPost(MomentDetailV2Model.this, "doDeleteMoment", url, map);
    }

    //打赏动态
    public void doRewardMoment(String maskId, String pid, String num) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "bbs/post/reward");
        map.put("token", UserInfo.getToken());
        map.put("maskId", maskId);
        map.put("pid", pid);
        // num is passed through unchecked as a string. This request sends no mold entry, unlike
        // doRewardComment.
        map.put("num", num);

        networkRequest.requestPost(MomentDetailV2Model.this, "doRewardMoment", url, map);
    }

    //打赏评论
    public void doRewardComment(String maskId, String pid, String num) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "bbs/post/reward");
        map.put("token", UserInfo.getToken());
        map.put("maskId", maskId);
        map.put("pid", pid);
        map.put("num", num);
        // Uses the same action and keys as doRewardMoment. The added mold "2" is the only
        // difference in the request.
        map.put("mold", "2");

        networkRequest.requestPost(MomentDetailV2Model.this, "doRewardComment", url, map);
    }

    //关注或取消关注某用户
    public void doFollowMask(String maskId, String fMaskId, String type) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "follow/change");
        map.put("token", UserInfo.getToken());
        map.put("maskId", maskId);
        map.put("fMaskId", fMaskId);
        // type is forwarded as given; the same action both follows and unfollows, depending on
        // this value.
        map.put("type", type);

        networkRequest.requestPost(MomentDetailV2Model.this, "doFollowMask", url, map);
    }

    //上传单个图片
    public void doUploadImage(String maskId, Object file) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        // The map is declared raw because requestPostUploadFile receives it together with the
        // file. The entries are the usual action, token and maskId strings.
        Map map = new HashMap<String, String>();
        map.put("action", "upload/index");
        map.put("token", UserInfo.getToken());
        map.put("maskId", maskId);
        // Fixed type "1" on every upload from this screen.
        map.put("type", "1");

        //获得文件名
        String tmpdate = new SimpleDateFormat("yyMMdd").format(new Date());
        // The name is the user's email, an underscore, the six date digits and ".jpg". It depends
        // only on the account and the day, so uploads by one user on the same day get the same
        // name.
        String tmpFileName = UserInfo.getEmail() + "_" + tmpdate + ".jpg";

        // Uses the upload call instead of requestPost, passing the built name along with the file
        // object untouched. The response still comes back under the tag "doUploadImage".
        networkRequest.requestPostUploadFile(MomentDetailV2Model.this, "doUploadImage", url, map, tmpFileName, file);
    }

    //----------------------------------------------------
    private Map<String, Object> result_getMomentDetail;
    /**
     * Reads the "data" entry from the last stored detail response, success or error. It reflects
     * nothing until a detail callback has arrived.
     */
    public Map<String, Object> getMomentDetail_data() {
        return ObjectUtil.getMap(result_getMomentDetail, "data");
    }
    /**
     * The server's message from the same stored detail response.
     */
    public String getMomentDetail_msg() {
        return ObjectUtil.getString(result_getMomentDetail, "msg");
    }
    /**
     * The code is read as a string, so callers compare it as text.
     */
    public String getMomentDetail_code() {
        return ObjectUtil.getString(result_getMomentDetail, "code");
    }

    //----------------------------------------------------
    private Map<String, Object> result_likeMomentItem;
    /**
     * These three getters read the last response to doLikeMomentItem; comment likes are stored
     * separately below.
     */
    public Map<String, Object> likeMomentItem_data() {
        return ObjectUtil.getMap(result_likeMomentItem, "data");
    }
    public String likeMomentItem_msg() {
        return ObjectUtil.getString(result_likeMomentItem, "msg");
    }
    public String likeMomentItem_code() {
        return ObjectUtil.getString(result_likeMomentItem, "code");
    }

    //----------------------------------------------------
    private Map<String, Object> result_likeCommentItem;
    /**
     * Last response to doLikeCommentItem only, although it shares its action with post likes.
     */
    public Map<String, Object> likeCommentItem_data() {
        return ObjectUtil.getMap(result_likeCommentItem, "data");
    }
    public String likeCommentItem_msg() {
        return ObjectUtil.getString(result_likeCommentItem, "msg");
    }
    public String likeCommentItem_code() {
        return ObjectUtil.getString(result_likeCommentItem, "code");
    }

    //----------------------------------------------------
    private Map<String, Object> result_addComment;
    /**
     * Last response to doAddComment. The presenter reads this inside addCommentSuccess or
     * addCommentError.
     */
    public Map<String, Object> addComment_data() {
        return ObjectUtil.getMap(result_addComment, "data");
    }
    public String addComment_msg() {
        return ObjectUtil.getString(result_addComment, "msg");
    }
    public String addComment_code() {
        return ObjectUtil.getString(result_addComment, "code");
    }

    //----------------------------------------------------
    private Map<String, Object> result_deleteComment;
    /**
     * Last response to doDeleteComment, overwritten by each later delete.
     */
    public Map<String, Object> deleteComment_data() {
        return ObjectUtil.getMap(result_deleteComment, "data");
    }
    public String deleteComment_msg() {
        return ObjectUtil.getString(result_deleteComment, "msg");
    }
    public String deleteComment_code() {
        return ObjectUtil.getString(result_deleteComment, "code");
    }

    //----------------------------------------------------
    private Map<String, Object> result_deleteMoment;
    /**
     * Last response to doDeleteMoment.
     */
    public Map<String, Object> deleteMoment_data() {
        return ObjectUtil.getMap(result_deleteMoment, "data");
    }
    public String deleteMoment_msg() {
        return ObjectUtil.getString(result_deleteMoment, "msg");
    }
    public String deleteMoment_code() {
        return ObjectUtil.getString(result_deleteMoment, "code");
    }

    //----------------------------------------------------
    private Map<String, Object> result_rewardMoment;
    /**
     * Last response to doRewardMoment, kept apart from comment rewards even though both use the
     * same action.
     */
    public Map<String, Object> rewardMoment_data() {
        return ObjectUtil.getMap(result_rewardMoment, "data");
    }
    public String rewardMoment_msg() {
        return ObjectUtil.getString(result_rewardMoment, "msg");
    }
    public String rewardMoment_code() {
        return ObjectUtil.getString(result_rewardMoment, "code");
    }

    //----------------------------------------------------
    private Map<String, Object> result_rewardComment;
    /**
     * Last response to doRewardComment.
     */
    public Map<String, Object> rewardComment_data() {
        return ObjectUtil.getMap(result_rewardComment, "data");
    }
    public String rewardComment_msg() {
        return ObjectUtil.getString(result_rewardComment, "msg");
    }
    public String rewardComment_code() {
        return ObjectUtil.getString(result_rewardComment, "code");
    }

    //----------------------------------------------------
    private Map<String, Object> result_followMask;
    /**
     * Last response to doFollowMask, for either follow or unfollow.
     */
    public Map<String, Object> followMask_data() {
        return ObjectUtil.getMap(result_followMask, "data");
    }
    public String followMask_msg() {
        return ObjectUtil.getString(result_followMask, "msg");
    }
    public String followMask_code() {
        return ObjectUtil.getString(result_followMask, "code");
    }

    //----------------------------------------------------
    private Map<String, Object> result_uploadImage;
    /**
     * Last response to doUploadImage, success or error. A later upload replaces it.
     */
    public Map<String, Object> uploadImage_data() {
        return ObjectUtil.getMap(result_uploadImage, "data");
    }
    public String uploadImage_msg() {
        return ObjectUtil.getString(result_uploadImage, "msg");
    }
    /**
     * Code of the last upload response, read as a string like the other _code getters.
     */
    public String uploadImage_code() {
        return ObjectUtil.getString(result_uploadImage, "code");
    }

}
