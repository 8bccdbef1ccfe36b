/*
 * Keeps the current mask profile in one instance per process and exposes its fields through static
 * getters. The instance is filled from UserInfo when the class loads. updateMaskInfo refreshes the
 * cached fields and writes the map back through UserInfo. requestMaskInfo fetches fresh data from
 * the server and passes it through updateMaskInfo before notifying the caller, so the getters
 * reflect the response by the time the callback runs.
 */
package com.taldelix.aseller.common;

import java.util.HashMap;
import java.util.Map;

public class MyMask {

    private final String TAG = "MyMask";
    /**
     * The raw map the fields below were read from; getInfo returns this same map, not a copy.
     */
    private Map info;
    private String maskId = "", maskName = "", phone = "";
    private int sellerTag = 0;
    private String gender = "", portrait = "", sellerCategory = "", businessLicense = "", www = "";

    private static final MyMask singleton = new MyMask();

    private MyMask() {
        setInfo(UserInfo.getMaskInfo());
    }

    /**
     * Every field is re-read from the new map on each call, so a field whose key is missing from
     * the new map does not keep its old value.
     */
    private void setInfo(Map info) {
        this.info = info;
        maskId = ObjectUtil.getString(info,"mask_id");
        maskName = ObjectUtil.getString(info,"mask_name");
        phone = ObjectUtil.getString(info,"phone");
        sellerTag = ObjectUtil.getInt(info,"seller_tag");
        gender = ObjectUtil.getIntString(info,"gender");
        portrait = ObjectUtil.getString(info,"portrait");
        sellerCategory = ObjectUtil.getString(info,"seller_category");
        businessLicense = ObjectUtil.getString(info,"business_license");
        www = ObjectUtil.getString(info,"www");
    }

    private static MyMask getInstance() {
        return singleton;
    }

    /**
     * Updates both the in-memory fields and the copy held by UserInfo.
     */
    public static void updateMaskInfo(Map info) {
        getInstance().setInfo(info);
        UserInfo.setMaskInfo(info);
    }

    public static Map getInfo() {
        return getInstance().info;
    }

    public static String getMaskId() {
        return getInstance().maskId;
    }

    public static String getMaskName() {
        return getInstance().maskName;
    }

    public static String getPhone() {
        return getInstance().phone;
    }

    public static int getSellerTag() {
        return getInstance().sellerTag;
    }

    public static String getGender() {
        return getInstance().gender;
    }

    public static String getPortrait() {
        return getInstance().portrait;
    }

    public static String getSellerCategory() {
        return getInstance().sellerCategory;
    }

    public static String getBusinessLicense() {
        return getInstance().businessLicense;
    }

    public static String getWww() {
        return getInstance().www;
    }


    /**
     * The callback gets one of three shapes: the info map and message on success, a null map with
     * the server message on an error reply, or only the exception on a request failure.
     */
    public interface RequestMaskInfoCallbackListener {
        void maskCallback(Map map, String msg, Exception e);
    }

    public static void requestMaskInfo(RequestMaskInfoCallbackListener callbackListener) {
        NetworkRequest request = new NetworkRequest();
        String url = request.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "bbs/mask/index");
        params.put("token", UserInfo.getToken());
        // maskId is added only when UserInfo holds a non-empty switch mask id.
        String switchMaskId = UserInfo.getSwitchMaskId();
        if (switchMaskId != null && switchMaskId.length() != 0) {
            params.put("maskId", switchMaskId);
        }
        request.requestPost("doGetMaskInfo", url, params, new CallbackListener() {
            @Override
            public void returnSuccess(String tag, Map<String, Object> data) {
                Map tmpData = ObjectUtil.getMap(data, "data");
                Map tmpInfo = ObjectUtil.getMap(tmpData, "info");
                // unCount sits beside info in the response. It is copied into info as a string so
                // that it is cached and passed to the callback along with the rest of the profile.
                if (tmpData.containsKey("unCount")) {
                    tmpInfo.put("unCount", ObjectUtil.getString(tmpData, "unCount"));
                }
                // The cache is updated before the callback, so the callback can already use the
                // static getters.
                MyMask.updateMaskInfo(tmpInfo);
                if (callbackListener != null) {
                    callbackListener.maskCallback(tmpInfo, ObjectUtil.getString(data, "msg"), null);
                }
            }

            @Override
            public void returnError(String tag, String url, Map<String, Object> data) {
                if (callbackListener != null) {
                    callbackListener.maskCallback(null, ObjectUtil.getString(data, "msg"), null);
                }
            }

            @Override
            public void requestFailure(String tag, Exception e) {
                if (callbackListener != null) {
                    callbackListener.maskCallback(null, null, e);
                }
            }
        });
    }
}
