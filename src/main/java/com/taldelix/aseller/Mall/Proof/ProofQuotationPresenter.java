/*
 * Drives a screen that either collects a new quotation for a proof request or shows an existing
 * quotation so it can be accepted. completeCreate reads the proofInfo and quotationInfo maps from
 * the intent extras and fills the activity's views. Whether quotationInfo is empty then decides
 * what onSubmit does. Submissions and the chat lookup go through ProofQuotationModel, which
 * reports back through the success, error and failure methods, and each of these moves onto the UI
 * thread with runOnUiThread before touching views. chatMaskInfo caches the chat partner returned
 * by the first onChat, so later taps open the chat without another request.
 */
package com.taldelix.aseller.Mall.Proof;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.EmptyUtil;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ProofQuotationPresenter {

    private ProofQuotationActivity activity;
    private ProofQuotationModel model;
    /**
     * Proof request details from the "proofInfo" extra; they supply the country, platform,
     * proof_id and order_info used below.
     */
    private Map proofInfo;
    /**
     * Quotation from the "quotationInfo" extra; an empty map means the user is entering a new
     * quotation, and a non-empty one means an existing quotation is being viewed or accepted.
     */
    private Map quotationInfo;
    /**
     * Null until getMaskInfoSuccess stores the "info" sub-map of the lookup result; onChat treats
     * null as "not fetched yet".
     */
    private Map chatMaskInfo;

    public ProofQuotationPresenter(ProofQuotationActivity activity) {
        this.activity = activity;
        // The model keeps this presenter so its network callbacks can reach the handlers below.
        this.model = new ProofQuotationModel(this);
    }

    //完成createView
    public void completeCreate() {
        // The activity must be started with extras, because b.get is called on the bundle without
        // a null check.
        Bundle b = activity.getIntent().getExtras();
        proofInfo = ObjectUtil.getMap(b.get("proofInfo"));
        quotationInfo = ObjectUtil.getMap(b.get("quotationInfo"));
        String quotationTitle = ObjectUtil.getString(quotationInfo,"quotationTitle");
        // The nav title is replaced only when a non-empty quotationTitle is given; otherwise the
        // layout's own title stays.
        if (quotationTitle.length() != 0) {
            activity.tvNavTitle.setText(quotationTitle);
        }
        setupData();
    }

    private void setupData() {
        String country = ObjectUtil.getString(proofInfo,"country");
        // The country name is placed inside quotes in the tip so it can be found again for
        // highlighting.
        String tip = String.format("检测机构和报告完全符合\"%s\"的准入以及上架标准",country);
        SpannableString countrySpan = new SpannableString(tip);
        // indexOf returns the first match: the fixed prefix before the opening quote is twelve
        // characters, so for country "Japan" the red span covers indices 12 to 17.
        int startIndex = tip.indexOf(country);
        countrySpan.setSpan(new ForegroundColorSpan(Color.RED), startIndex, startIndex + country.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        activity.tvCountry.setText(countrySpan);
        // With an existing quotation, its values are shown, every field is disabled so it cannot
        // be edited, the chat button appears and the contact tip is hidden.
        if (quotationInfo.size() != 0) {
            activity.ivChat.setVisibility(View.VISIBLE);
            activity.tvContactTip.setVisibility(View.GONE);
            activity.et_quotation.setText(ObjectUtil.getFloatString(quotationInfo,"quotation"));
            activity.et_quotation.setEnabled(false);
            activity.et_weekdays.setText(ObjectUtil.getIntString(quotationInfo,"weekday"));
            activity.et_weekdays.setEnabled(false);
            activity.et_list.setText(ObjectUtil.getString(quotationInfo,"certificate"));
            activity.et_list.setEnabled(false);

            activity.et_contact.setText(ObjectUtil.getString(quotationInfo,"contacts"));
            activity.et_contact.setEnabled(false);
            activity.et_phone.setText(ObjectUtil.getString(quotationInfo,"phone"));
            activity.et_phone.setEnabled(false);
            activity.et_address.setText(ObjectUtil.getString(quotationInfo,"address"));
            activity.et_address.setEnabled(false);

            // An empty order_info means no order exists yet, so the button is relabelled to accept
            // the quotation; once an order exists the button is hidden entirely.
            Map orderInfo = ObjectUtil.getMap(proofInfo,"order_info");
            if (orderInfo.size() == 0) {
                activity.rtvSubmit.setText("接受此报价");
            } else {
                activity.rtvSubmit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows a toast made of the "please enter" string plus the field's hint, and returns false,
     * when EmptyUtil reports the field as empty.
     */
    private boolean checkInput(TextView tv) {
        if (EmptyUtil.isEmpty(tv)) {
            Toast.makeText(activity, activity.getString(R.string.PleaseEnter) + tv.getHint(), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * On the first tap, the other party's mask info is fetched while loading is shown, and
     * getMaskInfoSuccess opens the chat; later taps reuse the cached map.
     */
    public void onChat() {
        if (chatMaskInfo == null) {
            activity.showLoading();

            String target_mask_id = ObjectUtil.getString(quotationInfo, "mask_id");
            // The quotation's mask_id is the chat target, and the second argument is the current
            // user's mask id.
            model.doGetMaskInfo(target_mask_id, MyMask.getMaskId());
        } else {
            activity.startChatActivity(chatMaskInfo);
        }
    }

    public void onSubmit() {
        // An empty quotationInfo means a new quotation is validated and posted; otherwise a
        // confirmation dialog leads to accepting the existing one.
        if (quotationInfo.size() == 0) {
            // && short-circuits, so only the first empty field in this order gets a toast, and the
            // later fields are not checked.
            if (checkInput(activity.et_quotation) && checkInput(activity.et_weekdays) && checkInput(activity.et_list) &&
                    checkInput(activity.et_contact) && checkInput(activity.et_phone) && checkInput(activity.et_address)) {
                activity.showLoading();
                // The body mixes the user's raw field text with country, platform and proof_id
                // taken from proofInfo; the numbers are sent as typed and are not parsed here.
                Map<String, String> postMap = new HashMap<>();
                postMap.put("maskId", MyMask.getMaskId());
                postMap.put("proof_id", ObjectUtil.getString(proofInfo,"proof_id"));
                postMap.put("quotation", activity.et_quotation.getText().toString());
                postMap.put("weekday", activity.et_weekdays.getText().toString());
                postMap.put("country", ObjectUtil.getString(proofInfo,"country"));
                postMap.put("platform", ObjectUtil.getString(proofInfo,"platform"));
                postMap.put("certificate", activity.et_list.getText().toString());
                postMap.put("contacts", activity.et_contact.getText().toString());
                postMap.put("phone", activity.et_phone.getText().toString());
                postMap.put("address", activity.et_address.getText().toString());
                model.doAddQuotation(postMap);
            }
        } else {
            // The summary is rebuilt from the disabled fields, which setupData filled from
            // quotationInfo.
            String info = "全包含税价格(RMB): " + activity.et_quotation.getText().toString();
            info += "\n检测所需时间(工作日): " + activity.et_weekdays.getText().toString();
            info += "\n包含证书/报告: " + activity.et_list.getText().toString();
            info += "\n\n联系人: " + activity.et_contact.getText().toString();
            info += "\n电话: " + activity.et_phone.getText().toString();
            info += "\n地址: " + activity.et_address.getText().toString();
            final AlertDialog.Builder myDialog = new AlertDialog.Builder(activity);
            myDialog.setTitle("确认接受此报价？")
                    .setMessage(info)
                    .setNegativeButton(R.string.Cancel, null)
                    .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            activity.showLoading();
                            // acceptQuotation
                            Map<String, String> postMap = new HashMap<>();
                            postMap.put("maskId", MyMask.getMaskId());
                            postMap.put("proof_id", ObjectUtil.getString(proofInfo,"proof_id"));
                            postMap.put("quotation_id", ObjectUtil.getString(quotationInfo,"quotation_id"));
                            model.doAcceptQuotation(postMap);
                        }
                    }).show();
        }
    }

    /**
     * The model may call back off the main thread, so each callback wraps its view work in
     * runOnUiThread.
     */
    public void addQuotationSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posts NotifyRefreshProof so subscribed screens reload, then closes this screen.
                EventBus.getDefault().post(new MessageEvent("NotifyRefreshProof",null, null));
                activity.finish();
            }
        });
    }
    public void addQuotationError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Error means the server answered with an error, so its "msg" is shown; failure
                // below means the request itself failed, so a generic network message is shown.
                activity.showMessage(model.addQuotation_msg());
            }
        });
    }
    public void addQuotationFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
    public void acceptQuotationSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same event as after adding a quotation, but "pay" is passed as the third
                // argument, so subscribers can tell that a quotation was accepted.
                EventBus.getDefault().post(new MessageEvent("NotifyRefreshProof", null, "pay"));
                activity.finish();
            }
        });
    }
    public void acceptQuotationError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.acceptQuotation_msg());
            }
        });
    }
    public void acceptQuotationFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void getMaskInfoSuccess() {
        // Assigned on the callback thread before the UI runnable runs, and the runnable then reads
        // this same field to open the chat.
        chatMaskInfo = ObjectUtil.getMap(model.getMaskInfo_data(),"info");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                activity.startChatActivity(chatMaskInfo);
            }
        });
    }
    public void getMaskInfoError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getMaskInfo_msg());
            }
        });
    }
    public void getMaskInfoFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

}
