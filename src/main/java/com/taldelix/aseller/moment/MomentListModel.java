/*
 * Wraps the app server's post-feed actions, among them notices, the post list, likes, comments,
 * rewards, follows, ads and image upload, as POST requests, and turns their replies into state
 * that the presenter can read. Each do-method fills a parameter map with an action path, the
 * session token and usually maskId, then hands it to the shared NetworkRequest with its own method
 * name as the action tag and itself as the listener. The three callbacks branch on that same tag:
 * on success or error they store the reply map in the matching result field, then tell the
 * presenter. The presenter should read the data/msg/code accessors only after that notice, because
 * every field holds only the latest reply for its action.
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

public class MomentListModel implements CallbackListener {
    private final String TAG = "MomentListModel";
    /**
     * One instance, made in the constructor, sends every request and supplies the base interface
     * address that each URL is built on.
     */
    private NetworkRequest networkRequest;


    //訊息
    private Map<String, Object> result_getNoticeList;
    /**
     * Reads the "data" entry of the last notice-list map stored by returnSuccess or returnError;
     * the field stays null until the first such callback.
     */
    public Map<String, Object> getNoticeList_data(){ return ObjectUtil.getMap(result_getNoticeList, "data"); }
    public String getNoticeList_msg(){ return ObjectUtil.getString(result_getNoticeList, "msg"); }
    public String getNoticeList_code(){ return ObjectUtil.getString(result_getNoticeList, "code"); }


    //動態列表
    private Map<String, Object> result_getMomentList;
    /**
     * Filled from doGetMomentList replies; each new page or filter request overwrites the previous
     * page's map rather than appending to it.
     */
    public Map<String, Object> getMomentList_data(){ return ObjectUtil.getMap(result_getMomentList, "data"); }
    public String getMomentList_msg(){ return ObjectUtil.getString(result_getMomentList, "msg"); }
    public String getMomentList_code(){ return ObjectUtil.getString(result_getMomentList, "code"); }

    //關注貼文列表
    private Map<String, Object> result_getFollowingMomentList;
    /**
     * Holds the latest following-feed reply, kept apart from result_getMomentList so the two feeds
     * do not overwrite each other.
     */
    public Map<String, Object> getFollowingMomentList_data(){ return ObjectUtil.getMap(result_getFollowingMomentList, "data"); }
    public String getFollowingMomentList_msg(){ return ObjectUtil.getString(result_getFollowingMomentList, "msg"); }
    public String getFollowingMomentList_code(){ return ObjectUtil.getString(result_getFollowingMomentList, "code"); }


    //按贊
    private Map<String, Object> result_likeMomentItem;
    /**
     * The like, delete, reward, comment and follow groups below follow the same pattern: one
     * stored map per action, read through data/msg/code accessors.
     */
    public Map<String, Object> likeMomentItem_data(){ return ObjectUtil.getMap(result_likeMomentItem, "data"); }
    public String likeMomentItem_msg(){ return ObjectUtil.getString(result_likeMomentItem, "msg"); }
    public String likeMomentItem_code(){ return ObjectUtil.getString(result_likeMomentItem, "code"); }


    //刪除貼文
    private Map<String, Object> result_deleteMoment;
    public Map<String, Object> deleteMoment_data(){ return ObjectUtil.getMap(result_deleteMoment, "data"); }
    public String deleteMoment_msg(){ return ObjectUtil.getString(result_deleteMoment, "msg"); }
    public String deleteMoment_code(){ return ObjectUtil.getString(result_deleteMoment, "code"); }

    //打賞貼文
    private Map<String, Object> result_rewardMoment;
    public Map<String, Object> rewardMoment_data(){ return ObjectUtil.getMap(result_rewardMoment, "data"); }
    public String rewardMoment_msg(){ return ObjectUtil.getString(result_rewardMoment, "msg"); }
    public String rewardMoment_code(){ return ObjectUtil.getString(result_rewardMoment, "code"); }


    //新增留言
    private Map<String, Object> result_addComment;
    public Map<String, Object> addComment_data(){ return ObjectUtil.getMap(result_addComment, "data"); }
    public String addComment_msg(){ return ObjectUtil.getString(result_addComment, "msg"); }
    public String addComment_code(){ return ObjectUtil.getString(result_addComment, "code"); }

    //刪除留言
    private Map<String, Object> result_deleteComment;
    public Map<String, Object> deleteComment_data(){ return ObjectUtil.getMap(result_deleteComment, "data"); }
    public String deleteComment_msg(){ return ObjectUtil.getString(result_deleteComment, "msg"); }
    public String deleteComment_code(){ return ObjectUtil.getString(result_deleteComment, "code"); }

    //關注
    private Map<String, Object> result_followMask;
    public Map<String, Object> followMask_data(){ return ObjectUtil.getMap(result_followMask, "data"); }
    public String followMask_msg(){ return ObjectUtil.getString(result_followMask, "msg"); }
    public String followMask_code(){ return ObjectUtil.getString(result_followMask, "code"); }

    //廣告
    private Map<String, Object> result_getAdvList;
    /**
     * Ad-list reply for the maskId passed to doGetAdvList.
     */
    public Map<String, Object> getAdvList_data(){ return ObjectUtil.getMap(result_getAdvList, "data"); }
    public String getAdvList_msg(){ return ObjectUtil.getString(result_getAdvList, "msg"); }
    public String getAdvList_code(){ return ObjectUtil.getString(result_getAdvList, "code"); }

    //上傳圖片
    private Map<String, Object> result_uploadImage;
    /**
     * Holds the upload reply, which the presenter can read after uploadImageSuccess, for example
     * to get ids to pass as fileIds to doAddComment.
     */
    public Map<String, Object> uploadImage_data(){ return ObjectUtil.getMap(result_uploadImage, "data"); }
    public String uploadImage_msg(){ return ObjectUtil.getString(result_uploadImage, "msg"); }
    public String uploadImage_code(){ return ObjectUtil.getString(result_uploadImage, "code"); }



    /**
     * Receives every success, error and failure notice; it is set once in the constructor and is
     * expected to be non-null for the model's whole life.
     */
    private MomentListPresenter presenter;
    public MomentListModel(MomentListPresenter presenter){
        this.presenter=presenter;
        networkRequest=new NetworkRequest();
    }

    @Override
    public void returnSuccess(String action, Map<String, Object> result) {
        // result.toString() means a null result map would throw here before any field is stored.
        Log.i(TAG,action+" - "+result.toString());

        // Each tag must equal the literal passed to requestPost or requestPostUploadFile in the
        // matching do-method; a tag that matches no branch is logged and otherwise ignored, and
        // the presenter is not told.
        if(action.equals("doGetNoticeList")){
            result_getNoticeList=result;
            presenter.getNoticeListSuccess();
        }
        else if(action.equals("doGetMomentList")){
            result_getMomentList=result;
            presenter.getMomentListSuccess();
        }
        else if(action.equals("doLikeMomentItem")){
            result_likeMomentItem=result;
            presenter.likeMomentItemSuccess();
        }
        else if(action.equals("doAddComment")){
            result_addComment=result;
            presenter.addCommentSuccess();
        }
        else if(action.equals("doDeleteComment")){
            result_deleteComment=result;
            presenter.deleteCommentSuccess();
        }
        else if(action.equals("doDeleteMoment")){
            result_deleteMoment =result;
            presenter.deleteMomentSuccess();
        }
        else if(action.equals("doRewardMoment")){
            result_rewardMoment =result;
            presenter.rewardMomentSuccess();
        }
        else if(action.equals("doFollowMask")){
            result_followMask =result;
            presenter.followMaskSuccess();
        }
        else if(action.equals("doGetFollowingMomentList")){
            result_getFollowingMomentList=result;
            presenter.getFollowingMomentListSuccess();
        }
        else if(action.equals("doGetAdvList")){
            result_getAdvList=result;
            presenter.getAdvListSuccess();
        }
        else if(action.equals("doUploadImage")){
            result_uploadImage =result;
            presenter.uploadImageSuccess();
        }
    }

    @Override
    public void returnError(String action, String errorMsg, Map<String, Object> errorMap) {
        Log.e(TAG,action+"_Error - "+errorMsg);

        if(action.equals("doGetNoticeList")){
            result_getNoticeList=errorMap;
            presenter.getNoticeListError();
        }
        else if(action.equals("doGetMomentList")){
            result_getMomentList=errorMap;
            presenter.getMomentListError();
        }
        else if(action.equals("doLikeMomentItem")){
            result_likeMomentItem=errorMap;
            presenter.likeMomentItemError();
        }
        else if(action.equals("doAddComment")){
            result_addComment=errorMap;
            presenter.addCommentError();
        }
        else if(action.equals("doDeleteComment")){
            result_deleteComment=errorMap;
            presenter.deleteCommentError();
        }
        else if(action.equals("doDeleteMoment")){
            result_deleteMoment =errorMap;
            presenter.deleteMomentError();
        }
        else if(action.equals("doRewardMoment")){
            result_rewardMoment =errorMap;
            presenter.rewardMomentError();
        }
        else if(action.equals("doFollowMask")){
            result_followMask =errorMap;
            presenter.followMaskError();
        }
        else if(action.equals("doGetFollowingMomentList")){
            result_getFollowingMomentList=errorMap;
            presenter.getFollowingMomentListError();
        }
        else if(action.equals("doGetAdvList")){
            result_getAdvList=errorMap;
            presenter.getAdvListError();
        }
        else if(action.equals("doUploadImage")){
            result_uploadImage =errorMap;
            presenter.uploadImageError();
        }
    }

    @Override
    public void requestFailure(String action, Exception exception) {
        // A failure brings no map, so the stored fields are left alone and the accessors keep
        // returning the previous reply for that action, not anything about this failed attempt.
        Log.e(TAG,action+"_Failure - "+exception.toString());

        if(action.equals("doGetNoticeList")){
            presenter.getNoticeListFailure();
        }
        else if(action.equals("doGetMomentList")){
            presenter.getMomentListFailure();
        }
        else if(action.equals("doLikeMomentItem")){
            presenter.likeMomentItemFailure();
        }
        else if(action.equals("doAddComment")){
            presenter.addCommentFailure();
        }
        else if(action.equals("doDeleteComment")){
            presenter.deleteCommentFailure();
        }
        else if(action.equals("doDeleteMoment")){
            presenter.deleteMomentFailure();
        }
        else if(action.equals("doRewardMoment")){
            presenter.rewardMomentFailure();
        }
        else if(action.equals("doFollowMask")){
            presenter.followMaskFailure();
        }
        else if(action.equals("doGetFollowingMomentList")){
            presenter.getFollowingMomentListFailure();
        }
        else if(action.equals("doGetAdvList")){
            presenter.getAdvListFailure();
        }
        else if(action.equals("doUploadImage")){
            presenter.uploadImageFailure();
        }
    }

    public void doGetNoticeList(){
        // Always requests the first page of "bbs/post/article"; there is no paging parameter.
        String url = networkRequest.getInterfaceAddr()+"/v2/main/index";

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("action", "bbs/post/article");
        paramMap.put("token",UserInfo.getToken());
        paramMap.put("p","1");//頁數

        networkRequest.requestPost(this, "doGetNoticeList", url, paramMap);

    }


    public void doGetMomentList(String maskId, String page, String tagId, String cn ){
        // This is the only request sent to the /v3 path; every other action in this model uses
        // /v2.
        String url = networkRequest.getInterfaceAddr()+"/v3/main/index";

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("action", "bbs/post/list");
        paramMap.put("token",UserInfo.getToken());
        paramMap.put("maskId",maskId);
        paramMap.put("p",page);//頁數
        // Sort order is fixed at "1" and not exposed to callers.
        paramMap.put("sort","1");//排列方式
        // tagId and cn must be non-null because length() is called on them, and an empty string
        // leaves the key out. For example tagId "" with cn "2" sends action, token, maskId, p,
        // sort and cn, but no tag.
        if(tagId.length()!=0) paramMap.put("tag",tagId);//搜尋標籤
        if(cn.length() != 0) paramMap.put("cn",cn);//筛选分区
        networkRequest.requestPost(this, "doGetMomentList", url, paramMap);
    }

    // 获取關注貼文列表
    public void doGetFollowingMomentList(String maskId, String page){
        // Fetches one page of posts through "follow/post". Unlike doGetMomentList it takes no tag,
        // filter or sort arguments.
        String url = networkRequest.getInterfaceAddr()+"/v2/main/index";

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("action", "follow/post");
        paramMap.put("token",UserInfo.getToken());
        paramMap.put("maskId",maskId);
        paramMap.put("p",page);//頁數
        networkRequest.requestPost(this, "doGetFollowingMomentList", url, paramMap);
    }


    /**
     * Sends "bbs/post/up" for post pid; t is passed through untouched, so its meaning is set by
     * the caller and the server.
     */
    public void doLikeMomentItem(String maskId, String pid, String t){
        String url = networkRequest.getInterfaceAddr()+"/v2/main/index";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("action", "bbs/post/up");
        paramMap.put("token",UserInfo.getToken());
        paramMap.put("maskId",maskId);
        paramMap.put("pid",pid);
        paramMap.put("t",t);
        networkRequest.requestPost(this, "doLikeMomentItem", url, paramMap);
    }

    public void doRewardMoment(String maskId, String pid, String num){
        // num goes out exactly as given, so any check on the reward amount has to happen before
        // this call.
        String url = networkRequest.getInterfaceAddr()+"/v2/main/index";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("action", "bbs/post/reward");
        paramMap.put("token",UserInfo.getToken());
        paramMap.put("maskId",maskId);
        paramMap.put("pid",pid);
        paramMap.put("num",num);
        networkRequest.requestPost(this, "doRewardMoment", url, paramMap);
    }


    public void doAddComment(String maskId, String postId, String replyId, String content, String fileIds){
        // Posts a reply to postId; replyId and the attachment id string in fileIds are passed as
        // given, and HashMap accepts null values, so the encoding of such entries depends on
        // NetworkRequest.
        String url = networkRequest.getInterfaceAddr()+"/v2/main/index";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("action", "bbs/reply/add");
        paramMap.put("token",UserInfo.getToken());
        paramMap.put("maskId",maskId);
        paramMap.put("postId", postId);
        paramMap.put("replyId", replyId);
        paramMap.put("content",content);
        paramMap.put("attachments",fileIds);
        networkRequest.requestPost(this, "doAddComment", url, paramMap);
    }

    public void doDeleteComment(String maskId, String pid, String rid){
        // Deletes reply rid under post pid for the acting maskId.
        String url = networkRequest.getInterfaceAddr()+"/v2/main/index";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("action", "bbs/reply/del");
        paramMap.put("token",UserInfo.getToken());
        paramMap.put("maskId",maskId);
        paramMap.put("pid",pid);
        paramMap.put("rid",rid);
        networkRequest.requestPost(this, "doDeleteComment", url, paramMap);
    }

    public void doDeleteMoment(String maskId, String pid){
        // Deletes post pid for the acting maskId through "bbs/post/del".
        String url = networkRequest.getInterfaceAddr()+"/v2/main/index";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("action", "bbs/post/del");
        paramMap.put("token",UserInfo.getToken());
        paramMap.put("maskId",maskId);
        paramMap.put("pid",pid);
        networkRequest.requestPost(this, "doDeleteMoment", url, paramMap);
    }

    public void doFollowMask(String maskId, String fMaskId, String type){
        // maskId is the acting identity and fMaskId the target; type is forwarded as is and
        // selects the change, so the same call path serves whatever values the server accepts for
        // it.
        String url = networkRequest.getInterfaceAddr()+"/v2/main/index";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("action", "follow/change");
        paramMap.put("token",UserInfo.getToken());
        paramMap.put("maskId",maskId);
        paramMap.put("fMaskId",fMaskId);
        paramMap.put("type",type);
        networkRequest.requestPost(this, "doFollowMask", url, paramMap);
    }


    public void doGetAdvList(String maskId){
        // Requests the ad list for maskId; the result is delivered separately through
        // getAdvListSuccess, not merged with the feed.
        String url = networkRequest.getInterfaceAddr()+"/v2/main/index";

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("action", "bbs/post/adv-list");
        paramMap.put("token",UserInfo.getToken());
        paramMap.put("maskId",maskId);

        networkRequest.requestPost(this, "doGetAdvList", url, paramMap);

    }


    //圖片上傳
    public void doUploadImage(String maskId, Object file){
        // Unlike the other methods, this one sends a file through requestPostUploadFile, passing
        // the caller's file object along without checking it.
        String url = networkRequest.getInterfaceAddr()+"/v2/main/index";

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("action", "upload/index");
        paramMap.put("token", UserInfo.getToken());
        paramMap.put("maskId",maskId);
        // The upload type is fixed at "1" for every image sent from here.
        paramMap.put("type","1");

        // The pattern yyMMdd gives six digits, two each for year, month and day in the device's
        // default time zone. Every upload by the same user on the same day therefore gets the same
        // file name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd");
        String today = dateFormat.format(new Date());
        String fileName = UserInfo.getEmail()+"_"+today+".jpg";

        // The generated name ends in ".jpg" whatever the actual content of file is, and the reply
        // comes back under the "doUploadImage" tag.
        networkRequest.requestPostUploadFile(this,"doUploadImage", url, paramMap, fileName, file);

    }





}
