// Stand-in for Tencent push TPNS (com.tencent.tpns), which no registry here serves: the receiver an app extends
// to hear push messages and the results of push operations. Upstream's SDK broadcasts obfuscated extras; this
// stand-in reads a plain contract:
//  - ACTION_PUSH_MESSAGE with EXTRA_TITLE, EXTRA_CONTENT, EXTRA_CUSTOM_CONTENT -> onTextMessage
//  - ACTION_FEEDBACK with EXTRA_FEEDBACK_TYPE (one of the FEEDBACK_* values) and EXTRA_ERROR_CODE, plus
//    EXTRA_TOKEN (register), EXTRA_NAME (tag/account/attribute name, or the tags of a query), EXTRA_OPERATE_NAME
//    (query), EXTRA_TITLE/EXTRA_CONTENT/EXTRA_CUSTOM_CONTENT/EXTRA_PUSH_CHANNEL (shown) and EXTRA_ACTION_TYPE
//    (clicked: a NotificationAction type).
// A successful register result also stores its token for XGPushConfig.getToken.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Routes each broadcast by its action. Push messages go to onTextMessage, and feedback broadcasts
 * go by their type code to one callback each. Other actions, and a missing or unknown type code
 * (read as 0), are dropped without any callback.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.xg.vip.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.xg.vip.action.FEEDBACK";

    public static final String EXTRA_FEEDBACK_TYPE = "feedbackType";
    public static final String EXTRA_ERROR_CODE = "errorCode";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_OPERATE_NAME = "operateName";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CUSTOM_CONTENT = "customContent";
    public static final String EXTRA_PUSH_CHANNEL = "pushChannel";
    public static final String EXTRA_ACTION_TYPE = "actionType";

    public static final int FEEDBACK_REGISTER = 1;
    public static final int FEEDBACK_UNREGISTER = 2;
    public static final int FEEDBACK_SET_TAG = 3;
    public static final int FEEDBACK_DELETE_TAG = 4;
    public static final int FEEDBACK_NOTIFICATION_SHOWED = 5;
    public static final int FEEDBACK_NOTIFICATION_CLICKED = 6;
    public static final int FEEDBACK_SET_ACCOUNT = 7;
    public static final int FEEDBACK_DELETE_ACCOUNT = 8;
    public static final int FEEDBACK_SET_ATTRIBUTE = 9;
    public static final int FEEDBACK_DELETE_ATTRIBUTE = 10;
    public static final int FEEDBACK_QUERY_TAGS = 11;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(intent));
            return;
        }
        if (!ACTION_FEEDBACK.equals(intent.getAction())) {
            return;
        }
        int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        String name = intent.getStringExtra(EXTRA_NAME);
        switch (intent.getIntExtra(EXTRA_FEEDBACK_TYPE, 0)) {
            case FEEDBACK_REGISTER:
                XGPushRegisterResult registerResult = new XGPushRegisterResult(intent);
                if (errorCode == 0 && registerResult.getToken() != null) {
                    // The token is saved before onRegisterResult runs, so XGPushConfig.getToken
                    // already returns it inside that callback. A failed registration, or one
                    // without a token, leaves any earlier saved token in place.
                    XGPushConfig.saveToken(context, registerResult.getToken());
                }
                onRegisterResult(context, errorCode, registerResult);
                break;
            case FEEDBACK_UNREGISTER:
                onUnregisterResult(context, errorCode);
                break;
            case FEEDBACK_SET_TAG:
                onSetTagResult(context, errorCode, name);
                break;
            case FEEDBACK_DELETE_TAG:
                onDeleteTagResult(context, errorCode, name);
                break;
            case FEEDBACK_NOTIFICATION_SHOWED:
                onNotificationShowedResult(context, new XGPushShowedResult(intent));
                break;
            case FEEDBACK_NOTIFICATION_CLICKED:
                onNotificationClickedResult(context, new XGPushClickedResult(intent));
                break;
            case FEEDBACK_SET_ACCOUNT:
                onSetAccountResult(context, errorCode, name);
                break;
            case FEEDBACK_DELETE_ACCOUNT:
                onDeleteAccountResult(context, errorCode, name);
                break;
            case FEEDBACK_SET_ATTRIBUTE:
                onSetAttributeResult(context, errorCode, name);
                break;
            case FEEDBACK_DELETE_ATTRIBUTE:
                onDeleteAttributeResult(context, errorCode, name);
                break;
            case FEEDBACK_QUERY_TAGS:
                onQueryTagsResult(context, errorCode, name, intent.getStringExtra(EXTRA_OPERATE_NAME));
                break;
            default:
                break;
        }
    }

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotificationShowedResult(Context context, XGPushShowedResult result);

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onNotificationClickedResult(Context context, XGPushClickedResult message);

    public abstract void onSetAttributeResult(Context context, int errorCode, String attributeName);

    public abstract void onDeleteAttributeResult(Context context, int errorCode, String attributeName);

    public abstract void onSetAccountResult(Context context, int errorCode, String accountName);

    public abstract void onDeleteAccountResult(Context context, int errorCode, String accountName);

    public abstract void onQueryTagsResult(Context context, int errorCode, String tags, String operateName);

}
