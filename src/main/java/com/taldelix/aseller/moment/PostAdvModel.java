/*
 * Sends the three requests of the ad-posting flow (image upload, moment post, ad apply) to one
 * endpoint path, telling them apart by the "action" parameter, and passes each outcome back to the
 * presenter. NetworkRequest reports results through the CallbackListener methods, and the flag
 * string given with each request picks the branch and the presenter method to call. Each request
 * kind keeps its latest result map in its own field. The presenter reads that map through the
 * matching data, msg and code accessors after it has been notified.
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

public class PostAdvModel implements CallbackListener {
    private final String TAG = "PostAdvModel";

    private PostAdvPresenter p;
    private NetworkRequest networkRequest;

    public PostAdvModel(PostAdvPresenter p) {
        this.p = p;
        networkRequest = new NetworkRequest();
    }

    /**
     * The flag is the literal each do* method passes to NetworkRequest. The map is stored before
     * the presenter is notified, so the presenter's accessor calls see this response. An unknown
     * flag is only logged.
     */
    @Override
    public void returnSuccess(String flag, Map<String, Object> result) {
        Log.i(TAG, flag + " - " + result.toString());

        if (flag.equals("doUploadImage")) {
            this.result_uploadImage = result;
            p.uploadImageSuccess();
        } else if (flag.equals("doPostMoment")) {
            this.result_postMoment = result;
            p.postMomentSuccess();
        }  else if (flag.equals("doApplyAdv")) {
            this.result_applyAdv = result;
            p.applyAdvSuccess();
        }
    }

    /**
     * The error map is stored too, so the presenter can show the server's "msg" through the
     * matching _msg accessor.
     */
    @Override
    public void returnError(String flag, String eCode, Map<String, Object> result) {
        Log.e(TAG, flag + "_Error - " + eCode);
        if (flag.equals("doUploadImage")) {
            this.result_uploadImage = result;
            p.uploadImageError();
        } else if (flag.equals("doPostMoment")) {
            this.result_postMoment = result;
            p.postMomentError();
        }  else if (flag.equals("doApplyAdv")) {
            this.result_applyAdv = result;
            p.applyAdvError();
        }
    }

    /**
     * A failure carries no map, so the stored result from any earlier call of the same kind stays
     * in place.
     */
    @Override
    public void requestFailure(String flag, Exception e) {
        Log.e(TAG, flag + "_Failure - " + e.toString());
        if (flag.equals("doUploadImage")) {
            p.uploadImageFailure();
        } else if (flag.equals("doPostMoment")) {
            p.postMomentFailure();
        }  else if (flag.equals("doApplyAdv")) {
            p.applyAdvFailure();
        }
    }
    public void doUploadImage(String maskId, Object inputStream) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "upload/index");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        params.put("type", "1");

        // yyMMdd gives six digits, so every image uploaded by one user on the same day gets the
        // same file name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");
        String dt = sdf.format(new Date());

        String fileName = UserInfo.getEmail() + "_" + dt + ".jpg";

        networkRequest.requestPostUploadFile(this, "doUploadImage", url, params, fileName, inputStream);
    }

    /**
     * imgId is the comma-joined list of upload ids built by the presenter. type is sent as
     * "is_img" and attachmentKind as "is_video".
     */
    public void doPostMoment(String maskId, String content, String imgId, String type, String attachmentKind, String jumpLink) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "bbs/post/add");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        params.put("content", content);
        params.put("attachments", imgId);
        params.put("is_img", type);
        params.put("is_video", attachmentKind);
        params.put("type", "2");
        params.put("url", jumpLink);

        networkRequest.requestPost(this, "doPostMoment", url, params);
    }

    /**
     * The moment id returned by doPostMoment is sent as "pid".
     */
    public void doApplyAdv(String maskId, String momentId, String position, String duration) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "bbs/post/apply");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        params.put("pid", momentId);
        params.put("position", position);
        params.put("duration", duration);

        networkRequest.requestPost(this, "doApplyAdv", url, params);
    }

    /**
     * Reads the field set by the last doUploadImage callback. Before any such callback the field
     * is still null.
     */
    public Map<String, Object> uploadImage_data() { return ObjectUtil.getMap(result_uploadImage, "data");}
    public String uploadImage_msg() { return ObjectUtil.getString(result_uploadImage, "msg");}
    public String uploadImage_code() { return ObjectUtil.getString(result_uploadImage, "code");}
    /**
     * Holds the map from the latest upload success or error.
     */
    private Map<String, Object> result_uploadImage;

    public Map<String, Object> postMoment_data() { return ObjectUtil.getMap(result_postMoment, "data");}
    public String postMoment_msg() { return ObjectUtil.getString(result_postMoment, "msg");}
    public String postMoment_code() { return ObjectUtil.getString(result_postMoment, "code");}
    /**
     * Holds the map from the latest post success or error.
     */
    private Map<String, Object> result_postMoment;

    public Map<String, Object> applyAdv_data() { return ObjectUtil.getMap(result_applyAdv, "data");}
    public String applyAdv_msg() { return ObjectUtil.getString(result_applyAdv, "msg");}
    public String applyAdv_code() { return ObjectUtil.getString(result_applyAdv, "code");}
    /**
     * Holds the map from the latest apply success or error.
     */
    private Map<String, Object> result_applyAdv;
}
