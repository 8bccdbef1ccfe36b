/*
 * Sends the requests behind the liked-posts list and the post actions shown with it (like,
 * comment, delete comment, delete post, reward, image upload), and reports back to
 * MyLikedListPresenter. Each do method posts to the same index URL with an action name, the token
 * and a maskId, and tags the request with its own method name. The three callbacks route on that
 * tag, store the reply in that operation's field and call the matching presenter success, error or
 * failure method. The accessors then read data, msg or code from the stored reply. Each operation
 * keeps one field, so a newer reply of the same kind replaces the older one.
 */
package com.taldelix.aseller.moment.PersonPage;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MyLikedListModel implements CallbackListener {
    private final String TAG = "MyLikedListModel";

    private MyLikedListPresenter presenter;
    private NetworkRequest networkRequest;

    public MyLikedListModel(MyLikedListPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String method, Map<String, Object> retMap) {
        Log.i(TAG, method + " - " + retMap.toString());

        // Each tag must equal the string passed to requestPost or requestPostUploadFile in its do
        // method. A tag with no branch here gets no presenter call.
        if (method.equals("doGetMyLikedList")) {
            result_getMyLikedList = retMap;
            presenter.getMyLikedListSuccess();
        }
        else if (method.equals("doLikeMomentItem")) {
            result_likeMomentItem = retMap;
            presenter.likeMomentItemSuccess();
        }
        else if (method.equals("doAddComment")) {
            result_addComment = retMap;
            presenter.addCommentSuccess();
        }
        else if (method.equals("doDeleteComment")) {
            result_deleteComment = retMap;
            presenter.deleteCommentSuccess();
        }
        else if (method.equals("doDeleteMoment")) {
            result_deleteMoment = retMap;
            presenter.deleteMomentSuccess();
        }
        else if (method.equals("doRewardMoment")) {
            result_rewardMoment = retMap;
            presenter.rewardMomentSuccess();
        }
        else if (method.equals("doUploadImage")) {
            result_uploadImage = retMap;
            presenter.uploadImageSuccess();
        }
    }

    @Override
    public void returnError(String method, String msg, Map<String, Object> retMap) {
        Log.e(TAG, method + "_Error - " + msg);

        // Error replies are stored as well, so the presenter's error handlers can read the server
        // msg from the accessors.
        if (method.equals("doGetMyLikedList")) {
            result_getMyLikedList = retMap;
            presenter.getMyLikedListError();
        }
        else if (method.equals("doLikeMomentItem")) {
            result_likeMomentItem = retMap;
            presenter.likeMomentItemError();
        }
        else if (method.equals("doAddComment")) {
            result_addComment = retMap;
            presenter.addCommentError();
        }
        else if (method.equals("doDeleteComment")) {
            result_deleteComment = retMap;
            presenter.deleteCommentError();
        }
        else if (method.equals("doDeleteMoment")) {
            result_deleteMoment = retMap;
            presenter.deleteMomentError();
        }
        else if (method.equals("doRewardMoment")) {
            result_rewardMoment = retMap;
            presenter.rewardMomentError();
        }
        else if (method.equals("doUploadImage")) {
            result_uploadImage = retMap;
            presenter.uploadImageError();
        }
    }

    @Override
    public void requestFailure(String method, Exception e) {
        Log.e(TAG, method + "_Failure - " + e.toString());

        // Failures carry no map, so each stored field keeps its earlier reply and the accessors
        // would return that older data.
        if (method.equals("doGetMyLikedList")) {
            presenter.getMyLikedListFailure();
        }
        else if (method.equals("doLikeMomentItem")) {
            presenter.likeMomentItemFailure();
        }
        else if (method.equals("doAddComment")) {
            presenter.addCommentFailure();
        }
        else if (method.equals("doDeleteComment")) {
            presenter.deleteCommentFailure();
        }
        else if (method.equals("doDeleteMoment")) {
            presenter.deleteMomentFailure();
        }
        else if (method.equals("doRewardMoment")) {
            presenter.rewardMomentFailure();
        }
        else if (method.equals("doUploadImage")) {
            presenter.uploadImageFailure();
        }
    }

    // 获取我赞过的列表
    private Map<String, Object> result_getMyLikedList;

    /**
     * p is the page number as text. The reply's data is read as a list by getMyLikedList_data.
     */
    public void doGetMyLikedList(String maskId, String p) {
        String api = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("action", "bbs/notification/up");
        postData.put("token", UserInfo.getToken());
        postData.put("maskId", maskId);
        postData.put("p", p);

        networkRequest.requestPost(this, "doGetMyLikedList", api, postData);
    }

    /**
     * Only this operation reads data as a list. The other accessors read it as a map.
     */
    public ArrayList getMyLikedList_data() {
        return ObjectUtil.getArrayList(result_getMyLikedList, "data");
    }

    public String getMyLikedList_msg() {
        return ObjectUtil.getString(result_getMyLikedList, "msg");
    }

    public String getMyLikedList_code() {
        return ObjectUtil.getString(result_getMyLikedList, "code");
    }

    // 点赞
    private Map<String, Object> result_likeMomentItem;

    /**
     * pid names the post. t is sent as given, with no check here.
     */
    public void doLikeMomentItem(String maskId, String pid, String t) {
        String api = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("action", "bbs/post/up");
        postData.put("token", UserInfo.getToken());
        postData.put("maskId", maskId);
        postData.put("pid", pid);
        postData.put("t", t);

        networkRequest.requestPost(this, "doLikeMomentItem", api, postData);
    }

    /**
     * Reads the data map from the most recent like reply, whether that reply was a success or an
     * error.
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

    // 评论
    private Map<String, Object> result_addComment;

    /**
     * All five values go into the form unchanged, including a null replyId or replyFile. What the
     * form does with a null is up to NetworkRequest.
     */
    public void doAddComment(String maskId, String postId, String replyId, String replyContent, String replyFile) {
        String api = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("action", "bbs/reply/add");
        postData.put("token", UserInfo.getToken());
        postData.put("maskId", maskId);
        postData.put("postId", postId); // 帖子ID
        postData.put("replyId", replyId); // 回复评论ID
        postData.put("content", replyContent); // 回复评论信息
        postData.put("attachments", replyFile); // 附件

        networkRequest.requestPost(this, "doAddComment", api, postData);
    }

    public Map<String, Object> addComment_data() {
        return ObjectUtil.getMap(result_addComment, "data");
    }

    public String addComment_msg() {
        return ObjectUtil.getString(result_addComment, "msg");
    }

    public String addComment_code() {
        return ObjectUtil.getString(result_addComment, "code");
    }

    // 删除评论
    private Map<String, Object> result_deleteComment;

    /**
     * This action uses the keys pid and rid, not the postId and replyId that doAddComment sends.
     * Each key has to match what its endpoint reads.
     */
    public void doDeleteComment(String maskId, String postId, String replyId) {
        String api = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("action", "bbs/reply/del");
        postData.put("token", UserInfo.getToken());
        postData.put("maskId", maskId);
        postData.put("pid", postId); // 帖子ID
        postData.put("rid", replyId); // 回复评论ID

        networkRequest.requestPost(this, "doDeleteComment", api, postData);
    }

    public Map<String, Object> deleteComment_data() {
        return ObjectUtil.getMap(result_deleteComment, "data");
    }

    public String deleteComment_msg() {
        return ObjectUtil.getString(result_deleteComment, "msg");
    }

    public String deleteComment_code() {
        return ObjectUtil.getString(result_deleteComment, "code");
    }

    // 删除帖子
    private Map<String, Object> result_deleteMoment;

    /**
     * Sends only the post id under pid, plus the common token and maskId.
     */
    public void doDeleteMoment(String maskId, String postId) {
        String api = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("action", "bbs/post/del");
        postData.put("token", UserInfo.getToken());
        postData.put("maskId", maskId);
        postData.put("pid", postId); // 帖子ID

        networkRequest.requestPost(this, "doDeleteMoment", api, postData);
    }

    public Map<String, Object> deleteMoment_data() {
        return ObjectUtil.getMap(result_deleteMoment, "data");
    }

    public String deleteMoment_msg() {
        return ObjectUtil.getString(result_deleteMoment, "msg");
    }

    public String deleteMoment_code() {
        return ObjectUtil.getString(result_deleteMoment, "code");
    }

    // 打赏
    private Map<String, Object> result_rewardMoment;

    /**
     * num is the reward amount, passed as text without parsing or range checks.
     */
    public void doRewardMoment(String maskId, String postId, String num) {
        String api = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("action", "bbs/post/reward");
        postData.put("token", UserInfo.getToken());
        postData.put("maskId", maskId);
        postData.put("pid", postId); // 帖子ID
        postData.put("num", num); // 打赏数量

        networkRequest.requestPost(this, "doRewardMoment", api, postData);
    }

    public Map<String, Object> rewardMoment_data() {
        return ObjectUtil.getMap(result_rewardMoment, "data");
    }

    public String rewardMoment_msg() {
        return ObjectUtil.getString(result_rewardMoment, "msg");
    }

    public String rewardMoment_code() {
        return ObjectUtil.getString(result_rewardMoment, "code");
    }

    // 上传图片
    private Map<String, Object> result_uploadImage;

    /**
     * Unlike the other operations, this one uses requestPostUploadFile, which sends the form
     * fields together with bitmapFile. The file is passed as a plain Object.
     */
    public void doUploadImage(String maskId, Object bitmapFile) {
        String api = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("action", "upload/index");
        postData.put("token", UserInfo.getToken());
        postData.put("maskId", maskId);
        postData.put("type", "1"); // 文件类型, (1:图片)

        // The yyMMdd pattern gives a six-digit day stamp, so the file name changes only once per
        // day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMdd");
        String fileNameSuffix = simpleDateFormat.format(new Date()); // 自定义一个文件名
        // The name takes the form "<email>_<yyMMdd>.jpg". The .jpg suffix is fixed whatever
        // bitmapFile holds.
        String fileName = UserInfo.getEmail() + "_" + fileNameSuffix + ".jpg";

        networkRequest.requestPostUploadFile(this, "doUploadImage", api, postData, fileName, bitmapFile);
    }

    /**
     * Reads the data map from the most recent upload reply. The presenter takes whatever upload
     * result it needs from there.
     */
    public Map<String, Object> uploadImage_data() {
        return ObjectUtil.getMap(result_uploadImage, "data");
    }

    public String uploadImage_msg() {
        return ObjectUtil.getString(result_uploadImage, "msg");
    }

    public String uploadImage_code() {
        return ObjectUtil.getString(result_uploadImage, "code");
    }
}
