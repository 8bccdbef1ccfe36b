/*
 * Presets the seven notification switches from the cached push info and turns the user's switch
 * changes into server requests through NotificationSettingModel. Turning a switch on sends its
 * type with "1" at once. Turning it off first asks for confirmation: "0" is sent only when Disable
 * is chosen, and the switch is set back to checked on Cancel or when the dialog is cancelled. The
 * activity forwards only pressed changes, so these reverts do not come back here.
 */
package com.taldelix.aseller.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.Map;

public class NotificationSettingPresenter {

    private NotificationSettingActivity activity;
    private NotificationSettingModel model;


    public NotificationSettingPresenter(NotificationSettingActivity activity) {
        this.activity = activity;
        model = new NotificationSettingModel(this);
    }

    public void completeCreate() {
        Map<String, Object> pushInfo = UserInfo.getPushInfo();

        // Any nonzero value counts as enabled. The keys read here end in _push, while the switch
        // methods send the key without that suffix; for example, orders_push is read and orders is
        // sent.
        int ordersPush = ObjectUtil.getInt(pushInfo, "orders_push");
        activity.switchOrder.setChecked(ordersPush != 0);

        int reviewsPush = ObjectUtil.getInt(pushInfo, "reviews_push");
        activity.switchReview.setChecked(reviewsPush != 0);

        int alertPush = ObjectUtil.getInt(pushInfo, "alert_push");
        activity.switchAlert.setChecked(alertPush != 0);

        int hijackPush = ObjectUtil.getInt(pushInfo, "hijack_push");
        activity.switchHijack.setChecked(hijackPush != 0);

        int buyboxPush = ObjectUtil.getInt(pushInfo, "buybox_push");
        activity.switchBuyBox.setChecked(buyboxPush != 0);


        int snsPush = ObjectUtil.getInt(pushInfo, "sns_push");
        activity.switchMessenger.setChecked(snsPush != 0);

        int bbsPush = ObjectUtil.getInt(pushInfo, "bbs_push");
        activity.switchMoment.setChecked(bbsPush != 0);
    }


    /**
     * Receives the new state after a pressed change; false means the switch already shows
     * unchecked while the dialog is open.
     */
    public void switchOrderNotification(boolean actived) {
        if (actived == false) {
            Resources res = activity.getResources();
            String typeName = res.getString(R.string.NotifyOrder);
            String tip = res.getString(R.string.PushDisableTipFormat);
            // Fills the disable tip format with the localized type name, and the result becomes
            // the dialog title.
            String msg = String.format(tip, typeName);

            new AlertDialog.Builder(activity)
                    .setTitle(msg)
                    .setMessage(null)
                    .setPositiveButton(R.string.Disable, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The disable request is sent only from here, and the switch stays
                            // unchecked.
                            model.doSwitchNotification("orders", "0");
                        }
                    })
                    .setNeutralButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel restores the checked state; no request was sent, so nothing
                            // has to be undone on the server.
                            activity.switchOrder.setChecked(true);
                        }
                    })
                    .setOnCancelListener(dialog -> activity.switchOrder.setChecked(true))
                    .show();
            return;
        }
        // Enabling needs no confirmation and sends "1" straight away.
        model.doSwitchNotification("orders", "1");
    }


    /**
     * Same confirmation flow as the order switch, using the reviews type and the review label.
     */
    public void switchReviewNotification(boolean actived) {
        if (actived == false) {
            Resources res = activity.getResources();
            String typeName = res.getString(R.string.NotifyReview);
            String tip = res.getString(R.string.PushDisableTipFormat);
            String msg = String.format(tip, typeName);
            new AlertDialog.Builder(activity)
                    .setTitle(msg)
                    .setMessage(null)
                    .setPositiveButton(R.string.Disable, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            model.doSwitchNotification("reviews", "0");
                        }
                    })
                    .setNeutralButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.switchReview.setChecked(true);
                        }
                    })
                    .setOnCancelListener(dialog -> activity.switchReview.setChecked(true))
                    .show();
            return;
        }
        model.doSwitchNotification("reviews", "1");
    }


    /**
     * Same confirmation flow, using the alert type and the alert label.
     */
    public void switchAlertNotification(boolean actived) {
        if (actived == false) {
            Resources res = activity.getResources();
            String typeName = res.getString(R.string.NotifyAlert);
            String tip = res.getString(R.string.PushDisableTipFormat);
            String msg = String.format(tip, typeName);
            new AlertDialog.Builder(activity)
                    .setTitle(msg)
                    .setMessage(null)
                    .setPositiveButton(R.string.Disable, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            model.doSwitchNotification("alert", "0");
                        }
                    })
                    .setNeutralButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.switchAlert.setChecked(true);
                        }
                    })
                    .setOnCancelListener(dialog -> activity.switchAlert.setChecked(true))
                    .show();
            return;
        }
        model.doSwitchNotification("alert", "1");
    }


    /**
     * Same confirmation flow, using the hijack type and the hijack label.
     */
    public void switchHijackNotification(boolean actived) {
        if (actived == false) {
            Resources res = activity.getResources();
            String typeName = res.getString(R.string.NotifyHijack);
            String tip = res.getString(R.string.PushDisableTipFormat);
            String msg = String.format(tip, typeName);
            new AlertDialog.Builder(activity)
                    .setTitle(msg)
                    .setMessage(null)
                    .setPositiveButton(R.string.Disable, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            model.doSwitchNotification("hijack", "0");
                        }
                    })
                    .setNeutralButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.switchHijack.setChecked(true);
                        }
                    })
                    .setOnCancelListener(dialog -> activity.switchHijack.setChecked(true))
                    .show();
            return;
        }
        model.doSwitchNotification("hijack", "1");
    }


    /**
     * Same confirmation flow, using the buybox type and the buy box label.
     */
    public void switchBuyboxNotification(boolean actived) {
        if (actived == false) {
            Resources res = activity.getResources();
            String typeName = res.getString(R.string.NotifyBuyBox);
            String tip = res.getString(R.string.PushDisableTipFormat);
            String msg = String.format(tip, typeName);
            new AlertDialog.Builder(activity)
                    .setTitle(msg)
                    .setMessage(null)
                    .setPositiveButton(R.string.Disable, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            model.doSwitchNotification("buybox", "0");
                        }
                    })
                    .setNeutralButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.switchBuyBox.setChecked(true);
                        }
                    })
                    .setOnCancelListener(dialog -> activity.switchBuyBox.setChecked(true))
                    .show();
            return;
        }
        model.doSwitchNotification("buybox", "1");
    }


    /**
     * Same confirmation flow; the Messenger switch sends the sns type under the Messenger label.
     */
    public void switchMessengerNotification(boolean actived) {
        if (actived == false) {
            Resources res = activity.getResources();
            String typeName = res.getString(R.string.Messenger);
            String tip = res.getString(R.string.PushDisableTipFormat);
            String msg = String.format(tip, typeName);
            new AlertDialog.Builder(activity)
                    .setTitle(msg)
                    .setMessage(null)
                    .setPositiveButton(R.string.Disable, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            model.doSwitchNotification("sns", "0");
                        }
                    })
                    .setNeutralButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.switchMessenger.setChecked(true);
                        }
                    })
                    .setOnCancelListener(dialog -> activity.switchMessenger.setChecked(true))
                    .show();
            return;
        }
        model.doSwitchNotification("sns", "1");
    }


    /**
     * Same confirmation flow; the Moment switch sends the bbs type under the Community label.
     */
    public void switchMomentNotification(boolean actived) {
        if (actived == false) {
            Resources res = activity.getResources();
            String typeName = res.getString(R.string.Community);
            String tip = res.getString(R.string.PushDisableTipFormat);
            String msg = String.format(tip, typeName);
            new AlertDialog.Builder(activity)
                    .setTitle(msg)
                    .setMessage(null)
                    .setPositiveButton(R.string.Disable, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            model.doSwitchNotification("bbs", "0");
                        }
                    })
                    .setNeutralButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.switchMoment.setChecked(true);
                        }
                    })
                    .setOnCancelListener(dialog -> activity.switchMoment.setChecked(true))
                    .show();
            return;
        }
        model.doSwitchNotification("bbs", "1");
    }


    /**
     * Called by the model after a successful save response for any switch type.
     */
    public void switchNotificationSuccess() {
    }


    /**
     * Called by the model when the server answers the save with an error.
     */
    public void switchNotificationSuccessError() {
    }


    /**
     * Called by the model when the save request fails without a server answer.
     */
    public void switchNotificationSuccessFailure() {
    }


}
