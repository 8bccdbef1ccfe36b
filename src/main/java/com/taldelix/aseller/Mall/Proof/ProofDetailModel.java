/*
 * Sends the four requests behind a single proof's detail screen: order detail, mask info, prepay
 * id, and a file upload. All four go to the same "/v2/main/index" endpoint and differ only in
 * their "action" parameter. Each request passes this object as the callback, along with a tag
 * string; the three callbacks match on that tag to pick which result map to store and which
 * ProofDetailPresenter method to call. The presenter then reads the stored map through the
 * accessor methods, which always return data from the most recent response of that kind.
 */
package com.taldelix.aseller.Mall.Proof;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class ProofDetailModel implements CallbackListener {
  private final String TAG = "ProofDetailModel";
  private ProofDetailPresenter presenter;
  private NetworkRequest networkRequest;

  public ProofDetailModel(ProofDetailPresenter presenter) {
    this.presenter = presenter;
    networkRequest = new NetworkRequest();
  }

  @Override
  public void returnSuccess(String url, Map<String, Object> info) {
    Log.i(TAG, url + " - " + info.toString());
    // The "url" compared here is the tag passed as the second argument to requestPost, not the
    // real address. A tag that matches no branch is logged and nothing else happens.
    if (url.equals("doGetOrderDetail")) {
      // The map is stored before the presenter is notified, so accessor calls made inside the
      // presenter's callback see this response.
      result_getOrderDetail = info;
      presenter.getOrderDetailSuccess();
    } else if (url.equals("doGetMaskInfo")) {
      result_getMaskInfo = info;
      presenter.getMaskInfoSuccess();
    } else if (url.equals("doGetPrepayId")) {
      result_getPrepayId = info;
      presenter.getPrepayIdSuccess();
    } else if (url.equals("doUploadFile")) {
      result_uploadFile = info;
      presenter.uploadFileSuccess();
    }
  }

  @Override
  public void returnError(String url, String message, Map<String, Object> info) {
    Log.e(TAG, url + "_Error - " + message);
    if (url.equals("doGetOrderDetail")) {
      // An error response still replaces the stored map, so the msg and code accessors can return
      // the server's own message to the presenter.
      result_getOrderDetail = info;
      presenter.getOrderDetailError();
    } else if (url.equals("doGetMaskInfo")) {
      result_getMaskInfo = info;
      presenter.getMaskInfoError();
    } else if (url.equals("doGetPrepayId")) {
      result_getPrepayId = info;
      presenter.getPrepayIdError();
    } else if (url.equals("doUploadFile")) {
      result_uploadFile = info;
      presenter.uploadFileError();
    }
  }

  @Override
  public void requestFailure(String url, Exception exception) {
    Log.e(TAG, url +"_Failure - " + exception.toString());
    // No map arrives on a transport failure, so each stored result keeps whatever the previous
    // response left in it.
    if (url.equals("doGetOrderDetail")) {
      presenter.getOrderDetailFailure();
    } else if (url.equals("doGetPrepayId")) {
      presenter.getPrepayIdFailure();
    } else if (url.equals("doGetMaskInfo")) {
      presenter.getMaskInfoFailure();
    } else if (url.equals("doUploadFile")) {
      presenter.uploadFileFailure();
    }
  }

  // region ================================ doFunction ================================
  public void doGetOrderDetail(String maskId, String id) {
    String urlStr = networkRequest.getInterfaceAddr() + "/v2/main/index";
    Map<String, String> paramsMap = new HashMap<String, String>();
    paramsMap.put("action", "lsp/proof/info");
    // The token is read on every call, so each request carries the token current at that moment.
    paramsMap.put("token", UserInfo.getToken());
    paramsMap.put("maskId", maskId);
    paramsMap.put("proof_id", id);
    networkRequest.requestPost(this, "doGetOrderDetail", urlStr, paramsMap);
  }

  public void doGetMaskInfo(String maskId, String targetMaskId) {
    String urlStr = networkRequest.getInterfaceAddr() + "/v2/main/index";
    Map<String, String> paramsMap = new HashMap<String, String>();
    paramsMap.put("action", "bbs/mask/info");
    paramsMap.put("token", UserInfo.getToken());
    paramsMap.put("maskId", maskId);
    // The second argument is sent under the key "ownMaskId", while the first goes out as "maskId".
    paramsMap.put("ownMaskId", targetMaskId);
    networkRequest.requestPost(this, "doGetMaskInfo", urlStr, paramsMap);
  }

  public void doGetPrepayId(String userMaskId, String orderId) {
    String urlStr = networkRequest.getInterfaceAddr() + "/v2/main/index";
    Map<String, String> paramsMap = new HashMap<String, String>();
    paramsMap.put("action", "lsp/pay/add");
    paramsMap.put("token", UserInfo.getToken());
    // Two values are sent: the mask id as "maskId" and the order id as "order_id".
    paramsMap.put("maskId", userMaskId);
    paramsMap.put("order_id", orderId);
    networkRequest.requestPost(this, "doGetPrepayId", urlStr, paramsMap);
  }

  public void doUploadFile(String mUserId, Object file, String type) {
    String urlStr = networkRequest.getInterfaceAddr() + "/v2/main/index";
    Map<String,  Object> paramsMap = new HashMap<String, Object>();
    paramsMap.put("action", "upload/index");
    paramsMap.put("token", UserInfo.getToken());
    paramsMap.put("maskId", mUserId);
    // The "type" parameter is always sent as "1"; the method's type argument is used only in the
    // file name below.
    paramsMap.put("type", "1");
    String fileName = UserInfo.getEmail() + "_" + type + ".jpg";
    networkRequest.requestPostUploadFile(this, "doUploadFile", urlStr, paramsMap, fileName, file);
  }
  // endregion

  // region ================================ result ================================
  private Map<String, Object> result_getOrderDetail;
  /**
   * Reads "data" from the last stored order-detail map, whether that map came from a success or an
   * error callback.
   */
  public Map<String, Object> getOrderDetail_data() {
    return ObjectUtil.getMap(result_getOrderDetail, "data");
  }
  public String getOrderDetail_msg() {
    return ObjectUtil.getString(result_getOrderDetail, "msg");
  }
  public String getOrderDetail_code() {
    // "code" is read through getString, so callers compare it as text, not as a number.
    return ObjectUtil.getString(result_getOrderDetail, "code");
  }

  private Map<String, Object> result_getMaskInfo;
  public Map<String, Object> getMaskInfo_data() {return ObjectUtil.getMap(result_getMaskInfo, "data");}
  public String getMaskInfo_msg() {
    return ObjectUtil.getString(result_getMaskInfo, "msg");
  }
  public String getMaskInfo_code() {
    return ObjectUtil.getString(result_getMaskInfo, "code");
  }

  private Map<String, Object> result_getPrepayId;
  public Map<String, Object> getPrepayId_data() {return ObjectUtil.getMap(result_getPrepayId, "data");}
  public String getPrepayId_msg() {
    return ObjectUtil.getString(result_getPrepayId, "msg");
  }
  public String getPrepayId_code() {
    return ObjectUtil.getString(result_getPrepayId, "code");
  }

  private Map<String, Object> result_uploadFile;
  /**
   * The upload accessors drop the "get" prefix the other accessors use; they still read only the
   * last upload response.
   */
  public Map<String, Object> uploadFile_data() {return ObjectUtil.getMap(result_uploadFile, "data");}
  public String uploadFile_msg() {
    return ObjectUtil.getString(result_uploadFile, "msg");
  }
  public String uploadFile_code() {
    return ObjectUtil.getString(result_uploadFile, "code");
  }
  // endregion
}
