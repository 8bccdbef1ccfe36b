/*
 * Drives NavigationActivity startup and tab changes. completeCreate starts background requests
 * through NavigationModel, and the model reports back through the paired success, error and
 * failure methods. Success handlers store data in UserInfo or post UI updates to the main thread.
 * IM login and the moment unread count run only once mask info with an id exists. The imLogined
 * and imLogging flags are shared between callers and the login callback so that only one login
 * runs at a time.
 */
package com.taldelix.aseller;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.taldelix.aseller.chat.IMOfflinePushManager;
import com.taldelix.aseller.common.APKVersionInfoUtils;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import java.util.List;
import java.util.Map;

public class NavigationPresenter {
    private String TAG = "NavigationPresenter";

    // SDKAppID of the Tencent IM application (from the IM console)
    private static final int IM_SDK_APP_ID = 0; // YOUR_IM_SDK_APP_ID

    private NavigationActivity activity;
    private NavigationModel model;

    /**
     * Volatile so that writes from the login callback are seen by whichever thread next calls
     * checkImState or loginIm.
     */
    private volatile boolean imLogined = false;
    private volatile boolean imLogging = false;

    public NavigationPresenter(NavigationActivity activity) {
        this.activity = activity;
        this.model = new NavigationModel(this);
    }

    /**
     * The four requests are fired together; their callbacks can arrive in any order.
     */
    public void completeCreate() {
        model.doGetVersionInfo();
        model.doGetStores();
        model.doGetCategories();
        model.doGetLaunchAdv();
        registerPush();

        // 面具信息刷新后再登录IM、取未读数
        MyMask.requestMaskInfo(new MyMask.RequestMaskInfoCallbackListener() {
            @Override
            public void maskCallback(Map map, String msg, Exception e) {
                // The callback ignores its map, message and exception and checks only for a mask
                // id; with none, neither IM login nor the unread fetch happens.
                if (MyMask.getMaskId().length() != 0) {
                    loginIm();
                    model.doGetMomentUnread(MyMask.getMaskId());
                }
            }
        });
    }

    // 切换底部Tab前调用
    public void willTransFragment() {
        // On each tab switch the add-post view is hidden and, when a mask exists, the unread badge
        // is refreshed.
        activity.hideAddPostView();
        if (MyMask.getMaskId().length() != 0) {
            model.doGetMomentUnread(MyMask.getMaskId());
        }
    }

    // Mask 信息是否存在(没有则去创建，返回false)
    public boolean checkMaskInfo() {
        // A null map and an empty map both count as missing and open mask setup.
        Map maskInfo = MyMask.getInfo();
        if (maskInfo == null || maskInfo.size() == 0) {
            activity.showSetupMaskInfo();
            return false;
        }
        return true;
    }

    // IM 是否已登录(未登录则开始登录，返回false)
    public boolean checkImState() {
        // Returns false while a login is just starting or still running; the caller has to check
        // again later.
        if (imLogined) {
            return true;
        }
        loginIm();
        return false;
    }

    private void loginIm() {
        if (imLogined || imLogging || MyMask.getMaskId().length() == 0) {
            return;
        }
        Map maskInfo = MyMask.getInfo();
        // The IM user id comes from "tlssigId", or else "m" plus the mask id; mask id 42 gives
        // "m42".
        String userId = ObjectUtil.getString(maskInfo, "tlssigId");
        if (userId.length() == 0) {
            userId = "m" + MyMask.getMaskId();
        }
        String userSig = ObjectUtil.getString(maskInfo, "tlssig");

        // The flag is set before the call so a second call during login returns early. Both
        // callbacks clear it, so a failed login can be retried.
        imLogging = true;
        TUILogin.login(activity.getApplicationContext(), IM_SDK_APP_ID, userId, userSig, new TUICallback() {
            @Override
            public void onSuccess() {
                imLogging = false;
                imLogined = true;
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                imLogging = false;
                Log.e(TAG, "IM login error " + errorCode + " - " + errorMsg);
            }
        });
    }

    // 推送token：保存到服务器，并交给IM离线推送
    private void registerPush() {
        // With no push token, nothing is registered or saved.
        String token = XGPushConfig.getToken(activity);
        if (token == null || token.length() == 0) {
            return;
        }
        MainApplication.getInstance().setRunningPushToken(token);
        IMOfflinePushManager.getInstance().registerPush(activity.getApplicationContext(), token);
        // The language flag sent with the token is "0" in Chinese mode and "1" otherwise.
        model.doSavePushToken(token, UserInfo.isChinese() ? "0" : "1");
    }

    private void showUpdateDialog() {
        // The dialog shows only when the installed version code is below the server's version
        // number. With app 10, server 12 and force 11, the check 11 <= 10 fails, so the dialog
        // cannot be dismissed.
        int appCode = APKVersionInfoUtils.getVersionCode(activity);
        if (appCode >= model.getResultVersionData_versionNumber()) {
            return;
        }
        String msg = model.getResultVersionData_versionContent();
        if (UserInfo.isChinese()) {
            msg = model.getResultVersionData_versionContent_cn();
        }
        // 低于强制更新版本时不能关闭
        boolean cancelable = model.getResultVersionData_forceVersionNumber() <= appCode;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.AppUpdateTitle).setMessage(msg).setPositiveButton(R.string.DownloadUpgrade, null);
        if (cancelable) {
            builder.setNeutralButton(R.string.Cancel, null);
        }
        AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button btnOk = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://www.company.example/aSeller_scanDownload.html"));
                        activity.startActivity(intent);
                    }
                });
            }
        });
        // When not cancelable, back and outside taps are ignored and there is no cancel button, so
        // the dialog stays open.
        alertDialog.setCancelable(cancelable);
        alertDialog.show();
    }

    // The requests below run in the background at start; their errors are only logged by the model.
    public void getVersionInfoSuccess() {
        // Posted to the UI thread because the model's callback thread is not guaranteed to be the
        // main thread, and dialogs must be built there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showUpdateDialog();
            }
        });
    }

    public void getVersionInfoError() {
    }

    public void getVersionInfoFailure() {
    }

    public void getStoresSuccess() {
        Object data = model.getStoresResultData();
        // Only a List is stored; any other result leaves the previous store list in place.
        if (data instanceof List) {
            UserInfo.setStoreList((List<Object>) data);
        }
    }

    public void getStoresError() {
    }

    public void getStoresFailure() {
    }

    public void getCategoriesSuccess() {
        // The keys are read exactly as written, including "sevice_provider", and the whole data
        // map is also kept as the parameter info.
        UserInfo.setCategories(ObjectUtil.getArrayList(model.getCategories_data(), "info"));
        UserInfo.setServiceCategories(ObjectUtil.getArrayList(model.getCategories_data(), "sevice_provider"));
        UserInfo.setMaskTags(ObjectUtil.getArrayList(model.getCategories_data(), "mask_tag"));
        UserInfo.setParamInfo(model.getCategories_data());
    }

    public void getCategoriesError() {
    }

    public void getCategoriesFailure() {
    }

    // 启动广告：下次启动时由 MainActivity 显示
    public void getLaunchAdvSuccess() {
        UserInfo.setLaunchAdvInfo(model.getLaunchAdv_data());
    }

    public void getLaunchAdvError() {
    }

    public void getLaunchAdvFailure() {
    }

    public void getMomentUnreadSuccess() {
        // The count is read before posting. Above 0 it sets the badge text; 0 or missing sets an
        // empty string, which clears the badge.
        int count = ObjectUtil.getInt(model.getMomentUnread_data(), "count");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.setMomentBadge(count > 0 ? count + "" : "");
            }
        });
    }

    public void getMomentUnreadError() {
    }

    public void getMomentUnreadFailure() {
    }
}
