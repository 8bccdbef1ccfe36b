/*
 * Sends mask authentication details and uploads an image for a mask, holding the latest response
 * of each kind for MoreInfoPresenter. Both requests go to the same endpoint with different action
 * values; the callbacks route by request name, save the response map on success or error, then
 * notify the matching presenter method. A transport failure carries no response, so only the
 * presenter is told and the saved map stays as it was. The two kinds keep separate fields, so an
 * upload result never overwrites an auth result.
 */
package com.taldelix.aseller.moment;

import android.annotation.SuppressLint;
import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

// MVP패턴 Model
public class MoreInfoModel implements CallbackListener {
    private final String TAG = "MoreInfoModel";

    private MoreInfoPresenter presenter;

    private NetworkRequest networkRequest;

    public MoreInfoModel(MoreInfoPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String requestName, Map<String, Object> result) {
        Log.i(TAG, requestName + " - " + result.toString());

        // The request name passed to requestPost picks which field is stored and which presenter
        // method runs.
        if (requestName.equals("doAuthMask")) {
            result_authMask = result;
            presenter.authMaskSuccess();
        } else if (requestName.equals("doUploadFile")) {
            result_uploadFile = result;
            presenter.uploadFileSuccess();
        }
    }

    @Override
    public void returnError(String requestName, String error, Map<String, Object> result) {
        Log.e(TAG, requestName + "_Error - " + error);

        if (requestName.equals("doAuthMask")) {
            result_authMask = result;
            presenter.authMaskError();
        } else if (requestName.equals("doUploadFile")) {
            result_uploadFile = result;
            presenter.uploadFileError();
        }
    }

    @Override
    public void requestFailure(String requestName, Exception e) {
        Log.e(TAG, requestName + "_Failure - " + e.toString());

        // No response map exists on failure, so neither stored field changes.
        if (requestName.equals("doAuthMask")) {
            presenter.authMaskFailure();
        } else if (requestName.equals("doUploadFile")) {
            presenter.uploadFileFailure();
        }
    }

    /**
     * Each argument is sent under the server's parameter name, for example type as seller_tag,
     * registrationNo as license, lawyer as legal and lawyerAddress as legal2; all values,
     * including categories and attachments, are passed through as given.
     */
    public void doAuthMask(String maskId, String type, String company, String address, String registrationNo, String lawyer, String lawyerAddress, String categories,
                           String website, String bank, String accountName, String account, String attachments, String phone, String brand) {
        String interfaceAddr = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "setting/auth");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        params.put("seller_tag", type);
        params.put("company", company);
        params.put("business_address", address);
        params.put("license", registrationNo);
        params.put("legal", lawyer);
        params.put("legal2", lawyerAddress);
        params.put("seller_category", categories);
        params.put("www", website);
        params.put("bank", bank);
        params.put("account_name", accountName);
        params.put("account", account);
        params.put("attachments", attachments);
        params.put("phone", phone);
        params.put("brand", brand);

        networkRequest.requestPost(this, "doAuthMask", interfaceAddr, params);
    }

    public void doUploadFile(String maskId, Object image) {
        String interfaceAddr = networkRequest.getInterfaceAddr() + "/v2/main/index";
        // Carries the action, token, mask and file type; the image itself travels separately in
        // the upload call.
        Map params = new HashMap<>();
        params.put("action", "upload/index");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        params.put("type", "1");    // 1 图像

        {
            // The file name is the user's email, an underscore, a six-digit year-month-day stamp
            // in the default time zone, and .jpg, so one user's uploads on the same day share a
            // name.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat transFormat = new SimpleDateFormat("yyMMdd");
            String nowDate = transFormat.format(new Date());

            networkRequest.requestPostUploadFile(this, "doUploadFile", interfaceAddr, params, UserInfo.getEmail() + "_" + nowDate + ".jpg", image);
        }
    }

    /**
     * Latest auth response, null until the first success or error callback.
     */
    private Map<String, Object> result_authMask;
    public Map<String, Object> authMask_data() {
        return ObjectUtil.getMap(result_authMask, "data");
    }
    public String authMask_msg() { return ObjectUtil.getString(result_authMask, "msg"); }
    public String authMask_code() {
        return ObjectUtil.getString(result_authMask, "code");
    }

    /**
     * Latest upload response, null until the first success or error callback.
     */
    private Map<String, Object> result_uploadFile;
    public Map<String, Object> uploadFile_data() {
        return ObjectUtil.getMap(result_uploadFile, "data");
    }
    public String uploadFile_msg() {
        return ObjectUtil.getString(result_uploadFile, "msg");
    }
    public String uploadFile_code() {
        return ObjectUtil.getString(result_uploadFile, "code");
    }
}
