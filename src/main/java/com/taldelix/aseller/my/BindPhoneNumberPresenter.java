/*
 * Mediates between the bind-phone screen and its model. Click handlers validate the activity's
 * public inputs, show loading, then start a request. The model's callbacks arrive here and are
 * moved onto the UI thread with runOnUiThread before any view is touched. The area code comes from
 * a popup selector. The chosen item's "code" becomes the area button's text, which both requests
 * then send as the region. After a successful bind, the skip link's visibility decides between
 * closing and opening the congratulations screen.
 */
package com.taldelix.aseller.my;

import android.app.Activity;
import android.view.View;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.GetterUtil;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupSingleSelectorView;

import java.util.Map;

public class BindPhoneNumberPresenter {
    private BindPhoneNumberActivity activity;
    private BindPhoneNumberModel model;
    private PopupSingleSelectorView singleSelectorView;

    public BindPhoneNumberPresenter(BindPhoneNumberActivity activity) {
        this.activity = activity;
        this.model = new BindPhoneNumberModel(this);
    }

    public void clickAreaCode() {
        activity.hideKeyboard();

        // The popup is built on first use and reused by every later click.
        if (singleSelectorView == null) {
            singleSelectorView = PopupSingleSelectorView.newInstance(activity, "", GetterUtil.getAreaCodeList(activity), "text", 0);
            singleSelectorView.setSubmitListener(new PopupSingleSelectorView.OnSubmitListener() {
                @Override
                public boolean OnSubmitItem(Object selectedItem) {
                    // Each list item is a map; only its "code" entry is copied to the area button.
                    Map theItem = (Map) selectedItem;
                    activity.rtvAreaCode.setText(ObjectUtil.getString(theItem, "code"));
                    return true;
                }
            });
        }
        singleSelectorView.showOnScreenCenter(activity);
    }

    public void clickSendVerifyCode() {
        String phoneNumber = activity.etPhoneNumber.getText().toString();

        // An empty phone field shows a prompt and sends nothing. The text is not trimmed, so
        // spaces count as input.
        if(phoneNumber.length() == 0) {
            activity.showMessage(activity.getResources().getString(R.string.PleaseEnterPhoneNumber));
            return;
        }

        activity.showLoading();
        // The verification type is always sent as "2", and the area code is read from the button
        // text at click time.
        model.doSendVerifyCode(phoneNumber, activity.rtvAreaCode.getText().toString(), "2");
    }

    public void clickSave() {
        String phoneNumber = activity.etPhoneNumber.getText().toString();

        if(phoneNumber.length() == 0) {
            activity.showMessage(activity.getResources().getString(R.string.PleaseEnterPhoneNumber));
            return;
        }

        // The phone number is checked first, so only one prompt shows at a time.
        String verifyCode = activity.etVerifyCode.getText().toString();
        if(verifyCode.length() == 0) {
            activity.showMessage(activity.getResources().getString(R.string.PleaseEnterVerifyCode));
            return;
        }

        activity.showLoading();
        model.doBindPhoneNumber(phoneNumber, activity.rtvAreaCode.getText().toString(), verifyCode);
    }

    /**
     * The countdown starts only after the server confirms the send, so a failed send leaves the
     * button usable.
     */
    public void sendVerifyCodeSuccess() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.hideLoading();
                activity.startVerifyTimer();
            }
        });
    }

    /**
     * Shows the msg from the error reply that the model stored just before this call.
     */
    public void sendVerifyCodeError() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // 显示提示消息
                activity.showMessage(model.sendVerifyCode_resultMsg());
            }
        });
    }

    /**
     * A transport failure has no server reply, so a fixed network-error string is shown.
     */
    public void sendVerifyCodeFailure() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // 显示提示消息
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void bindPhoneNumberSuccess() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // 显示提示消息
                activity.showMessage(model.bindPhoneNumber_resultMsg(), 2000, new Runnable() {
                    public void run() {
                        // 消息提示2秒后执行
                        if (activity.tvSkip.getVisibility() == View.GONE) {
                            // 直接退出
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }
                        else {
                            // 注册时要求绑定，完成绑定后跳到恭喜页面
                            activity.toCongratulations();
                        }
                    }
                });
            }
        });
    }

    public void bindPhoneNumberError() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // 显示提示消息
                activity.showMessage(model.bindPhoneNumber_resultMsg());
            }
        });
    }

    /**
     * Same fallback as the send-code failure, since no reply was stored.
     */
    public void bindPhoneNumberFailure() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // 显示提示消息
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
