/*
 * Sends four kinds of POST request to one endpoint, telling them apart by the "action" field, and
 * routes each reply back to the presenter by its request tag. Each success or error reply is
 * stored in a field for its kind before the presenter is notified. The presenter then reads
 * "data", "msg" and "code" back through the getters. So a getter reflects the latest reply of its
 * kind only after that kind's callback has fired.
 */
package com.taldelix.aseller.Mall;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LogiOrderAddPlusModel implements CallbackListener
{
    private final String TAG = "LogiOrderAddPlusModel";

    private LogiOrderAddPlusPresenter presenter;

    private NetworkRequest networkRequest;

    /**
     * One field per request kind, holding the last reply map from either success or error. Each is
     * null until its first reply arrives and is overwritten by every later reply of the same kind.
     */
    private Map<String, Object> result_getLogiOrderDetail;
    private Map<String, Object> result_sendAddRequest;
    private Map<String, Object> result_addPlusInfo;
    private Map<String, Object> result_uploadImage;

    public LogiOrderAddPlusModel(LogiOrderAddPlusPresenter presenter)
    {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    /**
     * Dispatches on the tag string each request passed to NetworkRequest. The map is stored before
     * the presenter call because the presenter's handlers read it back through the getters. A tag
     * matching none of the four branches is only logged.
     */
    @Override
    public void returnSuccess(String requestTag, Map<String, Object> map)
    {
        Log.i(TAG, requestTag + " - " + map.toString());

        if ( requestTag.equals("doGetLogiOrderDetail") )
        {
            result_getLogiOrderDetail = map;
            presenter.getLogiOrderDetailSuccess();
        }
        else if ( requestTag.equals("doSendAddRequest") )
        {
            result_sendAddRequest = map;
            presenter.sendAddRequestSuccess();
        }
        else if ( requestTag.equals("doAddPlusInfo") )
        {
            result_addPlusInfo = map;
            presenter.addPlusInfoSuccess();
        }
        else if ( requestTag.equals("doUploadImage") )
        {
            result_uploadImage = map;
            presenter.uploadImageSuccess();
        }
    }

    /**
     * The error map is stored too, so the presenter can show the server's "msg" through the
     * matching getter.
     */
    @Override
    public void returnError(String requestTag, String errorDesc, Map<String, Object> map)
    {
        Log.e(TAG, requestTag +"_Error - " + errorDesc);

        if ( requestTag.equals("doGetLogiOrderDetail") )
        {
            result_getLogiOrderDetail = map;
            presenter.getLogiOrderDetailError();
        }
        else if ( requestTag.equals("doSendAddRequest") )
        {
            result_sendAddRequest = map;
            presenter.sendAddRequestError();
        }
        else if ( requestTag.equals("doAddPlusInfo") )
        {
            result_addPlusInfo = map;
            presenter.addPlusInfoError();
        }
        else if ( requestTag.equals("doUploadImage") )
        {
            result_uploadImage = map;
            presenter.uploadImageError();
        }
    }

    /**
     * No reply map exists here, so the stored field keeps whatever reply came before. The
     * presenter only shows a generic network message.
     */
    @Override
    public void requestFailure(String requestTag, Exception e)
    {
        Log.e(TAG, requestTag + "_Failure - " + e.toString());

        if ( requestTag.equals("doGetLogiOrderDetail") )
            presenter.getLogiOrderDetailFailure();
        else if ( requestTag.equals("doSendAddRequest") )
            presenter.sendAddRequestFailure();
        else if ( requestTag.equals("doAddPlusInfo") )
            presenter.addPlusInfoFailure();
        else if ( requestTag.equals("doUploadImage") )
            presenter.uploadImageFailure();

    }

    /**
     * The tag "doGetLogiOrderDetail" must match the string tested in the three callbacks, or the
     * reply is logged and dropped.
     */
    public void doGetLogiOrderDetail(String maskId, String id)
    {
        String requestUrl = this.networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> mapData = new HashMap<String, String>();
        mapData.put("action", "lsp/square/info");
        mapData.put("token", UserInfo.getToken());
        mapData.put("maskId", maskId);
        mapData.put("id", id);

        this.networkRequest.requestPost(this, "doGetLogiOrderDetail", requestUrl, mapData);
    }

    /**
     * The user's free text is sent under the "certificate" key.
     */
    public void doSendAddRequest(String maskId, String orderId, String content)
    {
        String requestUrl = this.networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> mapData = new HashMap<>();
        mapData.put("action", "lsp/newly/supplement");
        mapData.put("token", UserInfo.getToken());
        mapData.put("maskId", maskId);
        mapData.put("orderId", orderId);
        mapData.put("certificate", content);

        this.networkRequest.requestPost(this, "doSendAddRequest", requestUrl, mapData);
    }

    /**
     * content is a comma-separated list of attachment ids, sent as "attachments". The presenter
     * always passes the full list it wants kept, for example "4,9" after deleting the middle item
     * of 4,7,9.
     */
    public void doAddPlusInfo(String maskId, String orderId, String content)
    {
        String requestUrl = this.networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> mapData = new HashMap<>();
        mapData.put("action", "lsp/newly/completion");
        mapData.put("token", UserInfo.getToken());
        mapData.put("maskId", maskId);
        mapData.put("orderId", orderId);
        mapData.put("attachments", content);

        this.networkRequest.requestPost(this, "doAddPlusInfo", requestUrl, mapData);
    }

    /**
     * The raw Map holds the form fields for the multipart upload. stream is whatever the caller
     * compressed.
     */
    public void doUploadImage(String maskId, Object stream)
    {
        String requestUrl = this.networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map params = new HashMap<>();
        params.put("action", "upload/index");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        params.put("type", "1");

        String dateStr =  new SimpleDateFormat("yyMMdd").format(new Date());
        // The file name is the user's email plus a two-digit-year, month and day stamp. So two
        // uploads by the same user on the same day carry the same name.
        String fileName = UserInfo.getEmail() + "_" + dateStr + ".jpg";

        this.networkRequest.requestPostUploadFile(this, "doUploadImage", requestUrl, params, fileName, stream);
    }

    /**
     * The getters below all read one key from the stored reply through ObjectUtil: "data" as a
     * map, "msg" and "code" as strings.
     */
    public Map<String, Object> getLogiOrderDetail_data()
    {
        return ObjectUtil.getMap(result_getLogiOrderDetail, "data");
    }

    public String getLogiOrderDetail_msg()
    {
        return ObjectUtil.getString(result_getLogiOrderDetail, "msg");
    }

    public String getLogiOrderDetail_code()
    {
        return ObjectUtil.getString(result_getLogiOrderDetail, "code");
    }

    public Map<String, Object> sendAddRequest_data()
    {
        return ObjectUtil.getMap(result_sendAddRequest, "data");
    }

    public String sendAddRequest_msg()
    {
        return ObjectUtil.getString(result_sendAddRequest, "msg");
    }

    public String sendAddRequest_code()
    {
        return ObjectUtil.getString(result_sendAddRequest, "code");
    }

    public Map<String, Object> addPlusInfo_data()
    {
        return ObjectUtil.getMap(result_addPlusInfo, "data");
    }

    public String addPlusInfo_msg()
    {
        return ObjectUtil.getString(result_addPlusInfo, "msg");
    }

    public String addPlusInfo_code()
    {
        return ObjectUtil.getString(result_addPlusInfo, "code");
    }

    public Map<String, Object> uploadImage_data()
    {
        return ObjectUtil.getMap(result_uploadImage, "data");
    }

    public String uploadImage_msg()
    {
        return ObjectUtil.getString(result_uploadImage, "msg");
    }

    public String uploadImage_code() { return ObjectUtil.getString(result_uploadImage, "code"); }
}
