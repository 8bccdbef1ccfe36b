/*
 * Application object that holds process-wide state and routes app-level events. onCreate publishes
 * static accessors, wraps the default crash handler with a logging one and registers for EventBus
 * events. Activities report themselves through setTopActivity, which also runs any pending task
 * left in TempInfo. Every screen launched here is started from that recorded activity, so events
 * that open screens depend on it having been set. Notification clicks arrive as JSON from the push
 * receiver and are dispatched by their "type" field to the matching detail or list screen.
 */
package com.taldelix.aseller;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.taldelix.aseller.Mall.Logistics.LogiOrderDetailActivity;
import com.taldelix.aseller.Mall.Logistics.LogiOrderRecordActivity;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.TempInfo;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.home.CampaignGroupsActivity;
import com.taldelix.aseller.home.CampaignsActivity;
import com.taldelix.aseller.home.NotificationCenterActivity;
import com.taldelix.aseller.home.NotificationDataView;
import com.taldelix.aseller.home.StoreDetailActivity;
import com.taldelix.aseller.home.SysMsgDetailActivity;
import com.taldelix.aseller.messenger.MessageDetailActivity;
import com.taldelix.aseller.moment.MomentDetailV2Activity;
import com.taldelix.aseller.moment.MyMomentMsgActivity;
import com.taldelix.aseller.products.ReviewDetailActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainApplication extends Application
{
    /**
     * Both statics are assigned in onCreate, so getInstance and getContext return null if they are
     * called before the application is created.
     */
    private static MainApplication mainApplication;
    private static Context instance;


    /**
     * The activity most recently passed to setTopActivity. It is used as the starting context for
     * every screen this class opens, and for the re-login prompt.
     */
    private BaseActivity topActivity;
    private String runningPushToken;

    public static MainApplication getInstance()
    {
        return mainApplication;
    }

    public static Context getContext()
    {
        return instance;
    }

    public void setTopActivity(BaseActivity activity)
    {
        topActivity = activity;

        // A task queued in TempInfo under "appearTask" is consumed here, the next time an activity
        // reports itself. Only "showCampaigns" is acted on, but any value causes both keys to be
        // deleted, so a task runs at most once.
        String appearTask = (String) TempInfo.getInstance().getItem("appearTask");
        if(appearTask != null)
        {
            if(appearTask.equals("showCampaigns"))
            {
                Object showCampaignsObj = TempInfo.getInstance().getItem("appearTaskObj");
                showCampaigns(showCampaignsObj);
            }

            TempInfo.getInstance().deleteItem("appearTask");
            TempInfo.getInstance().deleteItem("appearTaskObj");
        }
    }

    public void setRunningPushToken(String token)
    {
        runningPushToken = token;
    }

    public String getRunningPushToken()
    {
        return runningPushToken;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = getApplicationContext();
        mainApplication = this;

        // The crash handler is installed before EventBus registration, so failures from the rest
        // of startup are also logged.
        catchCrash();

        // Registration lasts for the process's lifetime; onTerminate unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onTerminate()
    {
        super.onTerminate();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 低内存的时候执行
     */
    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
    }

    /**
     * Delivered on the main thread, so the branches below can start activities directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent eventMsg)
    {
        if(eventMsg.getMsgCode().equals("305"))
        {
            // Code "305" makes the top activity send the user to login, with the event text
            // followed by a re-login hint.
            topActivity.toLogin(eventMsg.getMsgText() + "\n Please re-login.");
        }
        else if(eventMsg.getMsgCode().equals("ChangeInterfaceType"))
        {
            UserInfo.setInterfaceType(eventMsg.getMsgText());
        }
        else if(eventMsg.getMsgCode().equals("notification_click"))
        {
            String dataJson= (String) eventMsg.getMsgData();
            // The event data is the custom-content JSON string that MessageReceiver posts for a
            // clicked notification. It is parsed into a String-to-Object map.
            Map dataMap = new Gson().fromJson(dataJson, new TypeToken<Map<String, Object>>(){}.getType());

            // Most types carry their target id in "review_id", whatever kind of id it is. Any type
            // not listed below is ignored.
            String type = ObjectUtil.getString(dataMap, "type");
            if(type.equals("Order"))
            {
                showNotifyOrderActivity();
            }
            else if(type.equals("Review"))
            {
                // A Review with no id opens the notification center on the review tab; with an id,
                // it opens that review.
                String reviewId = ObjectUtil.getString(dataMap, "review_id");
                if(reviewId.length() == 0)
                {
                    showNotifyReviewActivity();
                }
                else
                {
                    showReviewDetailActivity(reviewId);
                }
            }
            else if(type.equals("Alert"))
            {
                showNotifyAlertActivity(dataMap);
            }
            else if(type.equals("Hijacked"))
            {
                showNotifyHijackActivity();
            }
            else if(type.equals("Buy box"))
            {
                showNotifyBuyBoxActivity();
            }
            else if(type.equals("Sns"))
            {
                // For Sns, Notice, Pfms, Reward, LspOrder and Interception an empty id does
                // nothing. For Bbs an empty id still opens a screen, the user's message list.
                String snsId = ObjectUtil.getString(dataMap, "review_id");
                if(snsId.length() != 0)
                {
                    showMessageDetailActivity(snsId);
                }
            }
            else if(type.equals("Notice"))
            {
                String id = ObjectUtil.getString(dataMap, "review_id");
                if(id.length() != 0)
                {
                    showSysMsgDetailActivity(id);
                }
            }
            else if(type.equals("Bbs"))
            {
                String id = ObjectUtil.getString(dataMap, "review_id");
                showBbsMsgDetailActivity(id);
            }
            else if(type.equals("Pfms"))
            {
                String storeId = ObjectUtil.getString(dataMap, "review_id");
                if(storeId.length() != 0)
                {
                    showPfmsFragmentActivity(storeId);
                }
            }
            else if(type.equals("Reward"))
            {
                String id = ObjectUtil.getString(dataMap, "review_id");
                if(id.length() != 0)
                {
                    showMomentDetailActivity(id);
                }
            }
            else if(type.equals("LspOrder"))
            {
                String orderId = ObjectUtil.getString(dataMap, "review_id");
                if(orderId.length() != 0)
                {
                    showLogiOrderDetailActivity(orderId);
                }
            }
            else if(type.equals("Interception"))
            {
                String orderId = ObjectUtil.getString(dataMap, "review_id");
                if(orderId.length() != 0)
                {
                    showLogiOrderRecordActivity(orderId);
                }
            }
        }
        else if(eventMsg.getMsgCode().equals(11))
        {

        }
    }

    private void catchCrash()
    {
        // The previous handler is captured before it is replaced, so the crash can still be passed
        // on to it afterwards.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler( new Thread.UncaughtExceptionHandler()
        {
            @Override
            public void uncaughtException(Thread t, Throwable e)
            {
                long timeMillis = System.currentTimeMillis();
                // The log entry is the crash time, the exception message and the full stack trace,
                // joined as one string.
                StringBuilder stringBuilder = new StringBuilder(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(timeMillis))).append(":\n").append(e.getMessage()).append("\n");
                Writer writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                e.printStackTrace(printWriter);
                String result = stringBuilder.append(writer.toString()).toString();
                Log.d("crash!!!!!!!!!!!:", result);

                // Passing the exception on keeps the normal crash behaviour; this wrapper only
                // adds a log line.
                defaultHandler.uncaughtException(t,e);
            }
        } );
    }

    private void showNotifyOrderActivity()
    {
        Intent intent = new Intent(getContext(), NotificationCenterActivity.class);
        // The notification center opens on the tab given by "defaultType". The review, hijack and
        // buy-box helpers below differ only in that constant.
        intent.putExtra("defaultType", NotificationDataView.Notification_Type_Order);
        topActivity.startActivity(intent);
    }

    private void showNotifyReviewActivity()
    {
        Intent intent = new Intent(getContext(), NotificationCenterActivity.class);
        intent.putExtra("defaultType", NotificationDataView.Notification_Type_Review);
        topActivity.startActivity(intent);
    }

    private void showReviewDetailActivity(String reviewId)
    {
        Intent intent = new Intent(getContext(), ReviewDetailActivity.class);
        Map initInfo = new HashMap();
        initInfo.put("reviewId", reviewId);
        String jsonInitInfo = new GsonBuilder().create().toJson(initInfo);
        intent.putExtra("jsonInitInfo", jsonInitInfo);
        topActivity.startActivity(intent);
    }

    private void showNotifyAlertActivity(Map dataMap)
    {
        // When cpcId is present, the campaign group screen is opened instead of the alert list.
        String cpcId = ObjectUtil.getString(dataMap, "cpcId");
        if(cpcId.length() != 0)
        {
            String campaignId = ObjectUtil.getString(dataMap, "review_id");
            // The init JSON is built by string concatenation. Example: cpcId "7" and review_id
            // "42" give {"campaignInfo":{"campaign_id":"42"},"storeInfo":{"id":"7"}}.
            String jsonInit = "{\"campaignInfo\":{\"campaign_id\":\"" + campaignId + "\"},\"storeInfo\":{\"id\":\""+cpcId+"\"}}";
            Intent startIntent = new Intent(topActivity, CampaignGroupsActivity.class);
            startIntent.putExtra("jsonInitInfo", jsonInit);
            topActivity.startActivity(startIntent);
        }
        else 
        {
            Intent intent = new Intent(getContext(), NotificationCenterActivity.class);
            intent.putExtra("defaultType", NotificationDataView.Notification_Type_Alert);
            topActivity.startActivity(intent);
        }
    }

    private void showNotifyHijackActivity()
    {
        Intent intent = new Intent(getContext(), NotificationCenterActivity.class);
        intent.putExtra("defaultType", NotificationDataView.Notification_Type_Hijack);
        topActivity.startActivity(intent);
    }

    private void showNotifyBuyBoxActivity()
    {
        Intent intent = new Intent(getContext(), NotificationCenterActivity.class);
        intent.putExtra("defaultType", NotificationDataView.Notification_Type_BuyBox);
        topActivity.startActivity(intent);
    }

    private void showMessageDetailActivity(String snsId)
    {
        Intent intent = new Intent(getContext(), MessageDetailActivity.class);
        Map initInfo = new HashMap();
        initInfo.put("sns_id", snsId);
        Map messageInfo = new HashMap();
        messageInfo.put("messageInfo", initInfo);
        // The id is nested as {"messageInfo":{"sns_id":id}} and passed as JSON under the
        // "initInfo" extra.
        String jsonInitInfo = new GsonBuilder().create().toJson(messageInfo);
        intent.putExtra("initInfo", jsonInitInfo);
        topActivity.startActivity(intent);
    }

    private void showSysMsgDetailActivity(String id)
    {
        Map initInfo = new HashMap();
        initInfo.put("id", id);
        Bundle bundle = new Bundle();
        // Unlike the JSON-based screens, this one receives its init map as a Serializable HashMap
        // extra named "initInfo".
        bundle.putSerializable("initInfo", (HashMap)initInfo);
        Intent intent = new Intent(getContext(), SysMsgDetailActivity.class);
        intent.putExtras(bundle);
        topActivity.startActivity(intent);
    }

    private void showBbsMsgDetailActivity(String id)
    {
        if(id.length() == 0)
        {
            Intent intent = new Intent(getContext(), MyMomentMsgActivity.class);
            topActivity.startActivity(intent);
        }
        else
        {
            showMomentDetailActivity(id);
        }
    }

    private void showPfmsFragmentActivity(String storeId)
    {
        Intent intent = new Intent(getContext(), StoreDetailActivity.class);
        intent.putExtra("storeId", storeId);
        // Index 2 selects which page of the store detail screen is shown first.
        intent.putExtra("defaultIndex", 2);
        topActivity.startActivity(intent);
    }

    private void showMomentDetailActivity(String id)
    {
        Map initInfo = new HashMap();
        initInfo.put("id", id);
        Map momentInfo = new HashMap();
        momentInfo.put("momentInfo", initInfo);
        Intent i = new Intent(this, MomentDetailV2Activity.class);
        // The id is wrapped as {"momentInfo":{"id":id}} and serialized with Gson into the
        // "initInfo" extra.
        i.putExtra("initInfo", new Gson().toJson(momentInfo));
        topActivity.startActivity(i);
    }

    private void showLogiOrderDetailActivity(String orderId)
    {
        Map orderIdInfo = new HashMap();
        orderIdInfo.put("order_id", orderId);
        Intent intent = new Intent(this, LogiOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        // The order id is passed as a Serializable HashMap copy under "orderSimpleInfo"; the
        // record screen below receives it the same way.
        bundle.putSerializable("orderSimpleInfo", new HashMap(orderIdInfo));
        intent.putExtras(bundle);
        topActivity.startActivity(intent);
    }

    private void showLogiOrderRecordActivity(String orderId)
    {
        Map logiOrderInfo = new HashMap();
        logiOrderInfo.put("order_id", orderId);
        Intent intent = new Intent(this, LogiOrderRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderSimpleInfo", new HashMap(logiOrderInfo));
        intent.putExtras(bundle);
        topActivity.startActivity(intent);
    }

    private void showCampaigns(Object showCampaignsObj)
    {
        // This is an exact class comparison, so the campaigns screen is not stacked on itself. A
        // subclass of CampaignsActivity on top does not count as a match.
        if(topActivity.getClass() != CampaignsActivity.class)
        {
            Map initInfo = (Map) showCampaignsObj;
            Intent intent = new Intent(this, CampaignsActivity.class);
            // Dates in the init map are serialized as year-month-day strings.
            GsonBuilder gsonBuilder = new GsonBuilder().setDateFormat("yyyy-MM-dd");
            String json = gsonBuilder.create().toJson(initInfo);
            intent.putExtra("jsonInitInfo", json);
            topActivity.startActivity(intent);
        }
    }
}
