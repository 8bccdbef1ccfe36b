/*
 * Fetches pages of proofs for ProofListPresenter. There are two requests: the user's own list
 * ("lsp/proof/my-list", which adds a status filter) and the general list ("lsp/proof/list"). Both
 * go to "/v2/main/index". Each request is tagged with its method name, and the callbacks match on
 * that tag to store the response and notify the presenter. The presenter then reads the latest
 * response through the data, msg and code accessors. Each list has its own result slot, so a
 * response for one list never overwrites the other.
 */
package com.taldelix.aseller.Mall.Proof;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class ProofListModel implements CallbackListener {
  private final String TAG = "ProofListModel";
  private ProofListPresenter presenter;
  private NetworkRequest networkRequest;

  public ProofListModel(ProofListPresenter presenter) {
    this.presenter = presenter;
    networkRequest = new NetworkRequest();
  }

  @Override
  public void returnSuccess(String url, Map<String, Object> info) {
    Log.i(TAG, url + " - " + info.toString());
    // The tag compared is the one passed to requestPost; other tags are only logged.
    if (url.equals("doGetMyProofList")) {
      // Stored before notifying, so the presenter's accessor calls inside the callback see this
      // page.
      result_getMyProofList = info;
      presenter.getMyProofListSuccess();
    } else if (url.equals("doGetProofList")) {
      result_getProofList = info;
      presenter.getProofListSuccess();
    }
  }

  @Override
  public void returnError(String url, String message, Map<String, Object> info) {
    Log.e(TAG, url + "_Error - " + message);
    if (url.equals("doGetMyProofList")) {
      // The error map replaces the stored result, so the msg accessor can return the server's
      // message.
      result_getMyProofList = info;
      presenter.getMyProofListError();
    } else if (url.equals("doGetProofList")) {
      result_getProofList = info;
      presenter.getProofListError();
    }
  }

  @Override
  public void requestFailure(String url, Exception exception) {
    Log.e(TAG, url +"_Failure - " + exception.toString());
    // No map arrives on a transport failure, so the stored result keeps the previous page.
    if (url.equals("doGetMyProofList")) {
      presenter.getMyProofListFailure();
    } else if (url.equals("doGetProofList")) {
      presenter.getProofListFailure();
    }
  }

  // region ================================ doFunction ================================
  public void doGetMyProofList(String userId, String page, String location, String platform, String status) {
    String urlStr = networkRequest.getInterfaceAddr() + "/v2/main/index";
    Map<String, String> paramsMap = new HashMap<String, String>();
    paramsMap.put("action", "lsp/proof/my-list");
    // The token is read at call time on every request.
    paramsMap.put("token", UserInfo.getToken());
    // The page number is sent as the string "p"; the caller chooses which page to ask for.
    paramsMap.put("p", page);
    paramsMap.put("maskId", userId);
    paramsMap.put("location", location);
    paramsMap.put("platform", platform);
    // Only the own-list request sends a status filter; the general list sends page, location and
    // platform only.
    paramsMap.put("status", status);
    networkRequest.requestPost(this, "doGetMyProofList", urlStr, paramsMap);
  }

  public void doGetProofList(String mUserId, String page, String location, String platform) {
    String urlStr = networkRequest.getInterfaceAddr() + "/v2/main/index";
    Map<String, String> paramsMap = new HashMap<String, String>();
    paramsMap.put("action", "lsp/proof/list");
    paramsMap.put("token", UserInfo.getToken());
    paramsMap.put("p", page);
    paramsMap.put("maskId", mUserId);
    paramsMap.put("location", location);
    paramsMap.put("platform", platform);
    // Uses a different tag from the own-list request, so the callbacks route this response to the
    // general-list slot.
    networkRequest.requestPost(this, "doGetProofList", urlStr, paramsMap);
  }
  // endregion

  // region ================================ result ================================
  private Map<String, Object> result_getMyProofList;
  /**
   * Reads "data" from the last stored own-list map, whether that map came from a success or an
   * error.
   */
  public Map<String, Object> getMyProofList_data() {
    return ObjectUtil.getMap(result_getMyProofList, "data");
  }
  public String getMyProofList_msg() {
    return ObjectUtil.getString(result_getMyProofList, "msg");
  }
  public String getMyProofList_code() {
    // "code" is returned as text through getString.
    return ObjectUtil.getString(result_getMyProofList, "code");
  }

  private Map<String, Object> result_getProofList;
  /**
   * Reads "data" from the last general-list response only; the own-list slot does not affect it.
   */
  public Map<String, Object> getProofList_data() {return ObjectUtil.getMap(result_getProofList, "data");}
  public String getProofList_msg() {
    return ObjectUtil.getString(result_getProofList, "msg");
  }
  public String getProofList_code() {
    return ObjectUtil.getString(result_getProofList, "code");
  }
  // endregion
}
