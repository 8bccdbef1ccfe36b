/*
 * Receives callbacks from the push SDK. Nearly all of them only log the outcome of registration,
 * tag, account and message operations. The one that changes app behaviour is a notification click
 * with custom content: it is posted to EventBus as a "notification_click" event, which
 * MainApplication parses and routes to a screen. Null context or result arguments end several
 * callbacks early, before anything is logged.
 */
package com.taldelix.aseller;

import android.content.Context;
import android.util.Log;

import com.taldelix.aseller.base.MessageEvent;
import com.tencent.android.tpush.NotificationAction;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver
{
    /**
     * Log tag shared by every callback in this receiver.
     */
    public static final String LogTag = "MessageReceiver";

    @Override
    // 透传消息
    public void onTextMessage(Context context, XGPushTextMessage message)
    {
        String text = "收到消息:" + message.toString();
        // A pass-through message's custom content is parsed only so that a "key" field can be
        // logged. Malformed JSON is printed and then ignored.
        String customContent = message.getCustomContent();
        if (customContent != null && customContent.length() != 0)
        {
            try
            {
                JSONObject obj = new JSONObject(customContent);
                if (!obj.isNull("key"))
                {
                    String value = obj.getString("key");
                    Log.d(LogTag, "get custom value:" + value);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        Log.d(LogTag, text);
    }

    // 通知被展示
    @Override
    public void onNotificationShowedResult(Context context, XGPushShowedResult result)
    {
        // A null context or result ends the callback without logging.
        if (context == null || result == null)
        {
            return;
        }
        String text = "您有1条新消息, " + "通知被展示 ， " + result.toString() + ", PushChannel:" + result.getPushChannel();
        Log.d(LogTag, text);
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message)
    {
        if (context == null || message == null)
        {
            return;
        }
        String text = "";
        // Error code 0 means success. On success the device push token is logged; otherwise the
        // error code is logged.
        if (errorCode == 0)
        {
            text = "注册成功1. token：" + message.getToken();
        }
        else
        {
            text = message + "注册失败，错误码：" + errorCode;
        }
        Log.d(LogTag, text);
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode)
    {
        if (context == null)
        {
            return;
        }
        String text = "";
        if (errorCode == 0)
        {
            text = "反注册成功";
        }
        else
        {
            text = "反注册失败" + errorCode;
        }
        Log.d(LogTag, text);
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName)
    {
        if (context == null)
        {
            return;
        }
        String text = "";
        if (errorCode == 0)
        {
            text = "\"" + tagName + "\"设置成功";
        }
        else
        {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName)
    {
        if (context == null)
        {
            return;
        }
        String text = "";
        if (errorCode == 0)
        {
            text = "\"" + tagName + "\"删除成功";
        }
        else
        {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);
    }

    // 通知被打开
    @Override
    public void onNotificationClickedResult(Context context,
                                            XGPushClickedResult message)
    {
        if (context == null || message == null)
        {
            return;
        }
        String text = "";
        // Only a click on the notification is forwarded; a dismissal is only logged.
        if (message.getActionType() == NotificationAction.clicked.getType())
        {
            // 通知在通知栏被点击
            text = "通知被打开 :" + message;
            String customContent = message.getCustomContent();
            if (customContent != null && customContent.length() != 0)
            {
                // The event is forwarded only when custom content is present. The raw JSON string
                // becomes the event data that MainApplication.onMessageEvent parses under
                // "notification_click".
                EventBus.getDefault().post(new MessageEvent("notification_click", "msg", customContent));
            }
        }
        else if (message.getActionType() == NotificationAction.delete.getType())
        {
            // 通知被清除
            text = "通知被清除 :" + message;
        }
        Log.d(LogTag, text);
    }

    /**
     * Attribute results are accepted without any handling or logging.
     */
    @Override
    public void onSetAttributeResult(Context context, int errorCode,
                                     String attributeName)
    {
    }

    @Override
    public void onDeleteAttributeResult(Context context, int errorCode,
                                        String attributeName)
    {
    }

    @Override
    public void onSetAccountResult(Context context, int errorCode,
                                   String accountName)
    {
        String text = "onSetAccountResult: errorCode=" + errorCode + ", account=" + accountName;
        Log.d(LogTag, text);
    }

    @Override
    public void onDeleteAccountResult(Context context, int errorCode,
                                      String accountName)
    {
        String text = "onDeleteAccountResult: errorCode=" + errorCode + ", account=" + accountName;
        Log.d(LogTag, text);
    }

    /**
     * Tag query results are logged at info level, unlike the other callbacks, which log at debug
     * level.
     */
    @Override
    public void onQueryTagsResult(Context context, int errorCode,
                                  String tags, String operateName)
    {
        String text = "action - onQueryTagsResult, errorCode:" + errorCode
                + ", operateName:" + operateName
                + ", data: " + tags;
        Log.i(LogTag, text);
    }


}
