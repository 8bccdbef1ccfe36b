/*
 * Shows the push notification settings screen. It binds a help icon and seven switches, then hands
 * them to NotificationSettingPresenter, which presets them from cached push info and handles
 * changes. A switch change is forwarded only when the user pressed it, so the presenter's own
 * setChecked calls never trigger requests.
 */
package com.taldelix.aseller.my;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;

public class NotificationSettingActivity extends BaseActivity {

    private NotificationSettingPresenter presenter;

    private ImageView ivQuestion;

    /**
     * Public so the presenter can preset them and set them back to checked.
     */
    public SwitchCompat switchOrder;
    public SwitchCompat switchReview;
    public SwitchCompat switchAlert;
    public SwitchCompat switchHijack;
    public SwitchCompat switchBuyBox;

    public SwitchCompat switchMessenger;
    public SwitchCompat switchMoment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_setting_activity);

        ivQuestion = findViewById(R.id.iv_question);

        switchOrder = findViewById(R.id.switch_order);
        switchReview = findViewById(R.id.switch_review);
        switchAlert = findViewById(R.id.switch_alert);
        switchHijack = findViewById(R.id.switch_hijack);
        switchBuyBox = findViewById(R.id.switch_buybox);
        switchMessenger = findViewById(R.id.switch_message);
        switchMoment = findViewById(R.id.switch_community);

        ivQuestion.setOnClickListener(this::clickView);

        switchOrder.setOnCheckedChangeListener(this::onCheckedChanged);
        switchReview.setOnCheckedChangeListener(this::onCheckedChanged);
        switchAlert.setOnCheckedChangeListener(this::onCheckedChanged);
        switchHijack.setOnCheckedChangeListener(this::onCheckedChanged);
        switchBuyBox.setOnCheckedChangeListener(this::onCheckedChanged);

        switchMessenger.setOnCheckedChangeListener(this::onCheckedChanged);
        switchMoment.setOnCheckedChangeListener(this::onCheckedChanged);

        // Created after every listener is set; the setChecked calls in completeCreate still reach
        // onCheckedChanged, but the isPressed check drops them.
        presenter = new NotificationSettingPresenter(this);
        presenter.completeCreate();
    }


    /**
     * Only the help icon is wired here; it opens a tip dialog with a single button that just
     * closes it.
     */
    private void clickView(View view) {


        if (view == ivQuestion) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.Tip)
                    .setMessage(R.string.NotificationSettingTip)
                    .setPositiveButton("OK", null)
                    .show();
        }
    }


    private void onCheckedChanged(CompoundButton itemView, boolean checked) {
        // Ignores changes not made by touch, such as the presets and the revert to checked after a
        // cancelled disable, which would otherwise send requests or reopen the dialog.
        if (itemView.isPressed() == false) return;

        // Each switch is matched by identity to exactly one presenter method, which receives the
        // new checked state.
        if (itemView == switchOrder) presenter.switchOrderNotification(checked);
        else if (itemView == switchReview) presenter.switchReviewNotification(checked);
        else if (itemView == switchAlert) presenter.switchAlertNotification(checked);
        else if (itemView == switchHijack) presenter.switchHijackNotification(checked);
        else if (itemView == switchBuyBox) presenter.switchBuyboxNotification(checked);

        else if (itemView == switchMessenger) presenter.switchMessengerNotification(checked);
        else if (itemView == switchMoment) presenter.switchMomentNotification(checked);

    }

}
