/*
 * Sends the upload and post requests for a moment and turns their callbacks into presenter calls.
 * Both requests go to the same endpoint and differ by the "action" field. That same string labels
 * each NetworkRequest callback, which routes the reply back. The last response map per action is
 * kept, and the presenter reads data, msg and code from it through the getters after being
 * notified.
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

public class PostMomentViewModel implements CallbackListener {

    private final String TAG = "MomentPosterModel";

    private PostMomentViewPresenter presenter;
    private NetworkRequest networkRequest;

    /**
     * Last response per action, set by returnSuccess and returnError. requestFailure leaves them
     * unchanged, so after a network failure the getters still reflect the previous response.
     */
    private Map<String, Object>
            result_uploadImage,
            result_postMoment;

    public PostMomentViewModel(PostMomentViewPresenter presenter)
    {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    /**
     * Stores the response before notifying the presenter, so the presenter's getters already see
     * it. Unknown actions are only logged.
     */
    @Override
    public void returnSuccess(String action, Map<String, Object> result) {
        Log.i(TAG, action + " - " + result.toString());
        if (action.equals("doUploadImage")) {
            result_uploadImage = result;
            presenter.uploadImageSuccess();
        } else if (action.equals("doPostMoment")) {
            result_postMoment = result;
            presenter.postMomentSuccess();
        }
    }

    /**
     * Server-side errors also carry a map, kept like a success so the presenter can read msg and
     * code.
     */
    @Override
    public void returnError(String action, String msg, Map<String, Object> result) {
        Log.e(TAG, action + "_Error - " + msg);
        if (action.equals("doUploadImage")) {
            result_uploadImage = result;
            presenter.uploadImageError();
        } else if (action.equals("doPostMoment")) {
            result_postMoment = result;
            presenter.postMomentError();
        }
    }

    /**
     * Network failures carry no map, so only the presenter is told.
     */
    @Override
    public void requestFailure(String action, Exception e) {
        Log.e(TAG, action + "_Failure - " + e.toString());
        if (action.equals("doUploadImage")) {
            presenter.uploadImageFailure();
        } else if (action.equals("doPostMoment")) {
            presenter.postMomentFailure();
        }
    }



    // ============ 请求接口 ============
    public void doUploadImage(String maskId, Object o)
    {
        // Uploads one file (o) with type "1" under the given maskId; the reply comes back under
        // the action "doUploadImage".
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map map = new HashMap<>();
        map.put("action", "upload/index");
        map.put("token", UserInfo.getToken());
        map.put("maskId", maskId);
        map.put("type", "1");

        // The upload is named "<email>_<yyMMdd>.jpg", using the current date.
        SimpleDateFormat format = new SimpleDateFormat("yyMMdd");
        String fileName2 = format.format(new Date());
        networkRequest.requestPostUploadFile(this, "doUploadImage", url, map, UserInfo.getEmail() + "_" + fileName2 + ".jpg", o);
    }

    /** 提交到服务器 */
    public void doPostMoment(String maskId,
                         String content,
                         String attachments,
                         String is_img,
                         String is_video)
    {
        // Sends the moment as strings exactly as given; the attachments and is_img/is_video
        // formats are decided by the caller.
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> map = new HashMap<>();
        map.put("action", "bbs/post/add");
        map.put("token", UserInfo.getToken());

        map.put("maskId", maskId);
        map.put("content", content);
        map.put("attachments", attachments);
        map.put("is_img", is_img);
        map.put("is_video", is_video);

        networkRequest.requestPost(this, "doPostMoment", url, map);
    }




    // ============ 取值 ============
    public Map<String, Object> uploadImage_data() {
        // Each getter reads one key of the last stored response for its action.
        return ObjectUtil.getMap(result_uploadImage, "data");
    }

    public String uploadImage_msg() {
        return ObjectUtil.getString(result_uploadImage, "msg");
    }

    public String uploadImage_code() {
        return ObjectUtil.getString(result_uploadImage, "code");
    }

    public Map<String, Object> postMoment_data() {
        return ObjectUtil.getMap(result_postMoment, "data");
    }

    public String postMoment_msg() {
        return ObjectUtil.getString(result_postMoment, "msg");
    }

    public String postMoment_code() {
        return ObjectUtil.getString(result_postMoment, "code");
    }

}
