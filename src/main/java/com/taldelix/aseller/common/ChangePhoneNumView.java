/*
 * Provides a dialog view where the user enters a new phone number with an area code, asks for a
 * verification code and submits both. The view handles input checks, the area code popup and a
 * resend countdown, and hands the actual sending and submitting to a ChangePhoneNumListener. The
 * view is itself the content of an AlertDialog; the dialog is hidden while the area code popup is
 * open and shown again once a code is picked. The popup uses the public activity field, which
 * startVerifyTimer also sets.
 */
package com.taldelix.aseller.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.taldelix.aseller.R;

import java.util.List;
import java.util.ArrayList;
import java.util.Map;

public class ChangePhoneNumView extends LinearLayout {

    private EditText etPhone, etCode;
    private AlertDialog alertDialog;

    private ChangePhoneNumListener listener;

    private RoundTextView rtvAreaCode, rtvSendCode;
    private PopupSingleSelectorView singleSelectorView;

    public Activity activity;
    private Handler resendHandler;
    private Runnable resendRunnable;
    /**
     * Seconds left before the send button is enabled again; it counts down from 60 during a
     * countdown.
     */
    private int resendLimit = 0;


    public interface ChangePhoneNumListener {
        public void onSubmit(ChangePhoneNumView changePhoneNumView, String phone, String code);
        public void onSendCode(ChangePhoneNumView changePhoneNumView, String phone, String areaCode);

    }
    public ChangePhoneNumView(Context context) {
        this(context, null);
    }

    /**
     * The layout is inflated into this view. Before the view has a parent, getRootView returns the
     * view itself, so the lookups search only the inflated children.
     */
    private ChangePhoneNumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private ChangePhoneNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        inflater.inflate( R.layout.change_phone_num_view, this, true );

        etPhone = getRootView().findViewById(R.id.et_phone);
        etCode = getRootView().findViewById(R.id.et_code);

        rtvAreaCode = getRootView().findViewById(R.id.rtv_area);
        rtvSendCode = getRootView().findViewById(R.id.rtv_send_code);
        rtvAreaCode.setOnClickListener(this::onClick);
        rtvSendCode.setOnClickListener(this::onClick);
    }

    private void onClick(View v) {
        if (v == rtvAreaCode) {
            clickAreaCode();
        } else if (v == rtvSendCode) {
            // Sending requires a non-empty phone number. This handler doesn't start the countdown;
            // a caller must do that through startVerifyTimer.
            if (etPhone.getText().toString().length() == 0) {
                Toast.makeText(getContext(), R.string.PleaseEnterPhoneNumber, Toast.LENGTH_SHORT).show();
                return;
            }
            if (listener != null) {
                listener.onSendCode(ChangePhoneNumView.this, etPhone.getText().toString(), rtvAreaCode.getText().toString());
            }
        }
    }
    public void clickAreaCode() {
        // Hides the dialog so the popup is shown on its own; the submit handler below shows the
        // dialog again. This requires show() to have run already, because dismiss uses the dialog
        // that show creates.
        dismiss();
        // The popup is built once with the area code list and then reused, so later clicks keep
        // the listener attached here.
        if (singleSelectorView == null) {
            List selectedList = GetterUtil.getAreaCodeList(activity);

            singleSelectorView = PopupSingleSelectorView.newInstance(activity, "", (ArrayList) selectedList, "text", 0);

            singleSelectorView.setSubmitListener(new PopupSingleSelectorView.OnSubmitListener() {
                @Override
                public boolean OnSubmitItem(Object obj) {
                    Map item = (Map) obj;
                    // Shows the chosen item's code value on the area code button, and that text is
                    // later passed to onSendCode.
                    rtvAreaCode.setText(ObjectUtil.getString(item, "code"));
                    show();
                    return true;
                }
            });
        }
        singleSelectorView.showOnScreenCenter(activity);
    }
    public void setListener(ChangePhoneNumListener listener) {
        this.listener = listener;
    }

    public void show() {
        // The dialog is created on the first call with this view as its content, and later calls
        // show the same dialog again. Cancel only closes it, while Submit passes the current phone
        // and code fields to the listener.
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(getContext())
                    .setView(this)
                    .setNegativeButton(R.string.Cancel, null)
                    .setPositiveButton(R.string.Submit, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (listener != null) {
                                listener.onSubmit(ChangePhoneNumView.this, etPhone.getText().toString(), etCode.getText().toString());
                            }
                        }
                    })
                    .show();
        } else {
            alertDialog.show();
        }
    }
    public void dismiss() {
        alertDialog.dismiss();
    }
    public void reset() {
        etPhone.setText("");
        etCode.setText("");
    }

    // Disables the send button and counts down 60 seconds before it can be used again
    public void startVerifyTimer(Activity activity) {
        this.activity = activity;
        if (resendHandler == null) {
            // The Handler is tied to the looper of the thread making the first call, and the
            // runnable is created once and reused by later countdowns.
            resendHandler = new Handler();
        }
        if (resendRunnable == null) {
            resendRunnable = new Runnable() {
                @Override
                public void run() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On the main thread runOnUiThread runs the update at once, so it sees
                            // the value from before the decrement below. From 60 the button shows
                            // "60 s", "59 s" and so on down to "1 s", then resets when it sees 0.
                            if (resendLimit == 0) {
                                rtvSendCode.setBackgroundColor(getResources().getColor(R.color.nav_blue, null));
                                rtvSendCode.setEnabled(true);
                                rtvSendCode.setText(R.string.SendVerifyCode);
                            } else {
                                rtvSendCode.setText(resendLimit + " s");
                            }
                        }
                    });
                    // Each tick reposts itself one second later until the count goes below 0. With
                    // a start of 60 that gives 61 runs, and the one at 0 is the last.
                    resendLimit --;
                    if (resendLimit >= 0) {
                        resendHandler.postDelayed(this, 1000);
                    }
                }
            };
        }
        rtvSendCode.setEnabled(false);
        rtvSendCode.setBackgroundColor(getResources().getColor(R.color.gray70, null));
        resendLimit = 60;
        // Posted with no delay, so the first tick shows "60 s" right away.
        resendHandler.postDelayed(resendRunnable, 0);
    }

}
