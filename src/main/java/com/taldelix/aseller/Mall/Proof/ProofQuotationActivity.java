/*
 * Screen where a quotation is entered, with fields left public so ProofQuotationPresenter can read
 * and fill them. The chat and submit taps are forwarded to the presenter. The presenter is created
 * only after every view is bound, then completeCreate runs. startChatActivity opens a one-to-one
 * chat through TUICore from the mask info the presenter supplies.
 */
package com.taldelix.aseller.Mall.Proof;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.RoundTextView;
import com.tencent.qcloud.tuicore.TUICore;

import java.util.Map;

public class ProofQuotationActivity extends BaseActivity {

    private String TAG = "ProofQuotationActivity";
    public TextView tvNavTitle;
    public ImageView ivChat;
    public EditText et_quotation;
    public EditText et_weekdays;
    public TextView tvCountry;
    public EditText et_list;
    public EditText et_contact;
    public EditText et_phone;
    public EditText et_address;
    public TextView tvContactTip;
    public RoundTextView rtvSubmit;
    private ProofQuotationPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.proof_quotation_activity);

        tvNavTitle = findViewById(R.id.tv_nav_title);
        ivChat = findViewById(R.id.iv_nav_chat);
        ivChat.setOnClickListener(this::onClickView);
        et_quotation = findViewById(R.id.et_quotation);
        et_weekdays = findViewById(R.id.et_weekdays);
        tvCountry = findViewById(R.id.tv_country);
        et_list = findViewById(R.id.et_list);
        et_contact = findViewById(R.id.et_contact);
        et_phone = findViewById(R.id.et_phone);
        et_address = findViewById(R.id.et_address);
        tvContactTip = findViewById(R.id.tv_contact_tip);
        rtvSubmit = findViewById(R.id.rtv_submit);
        rtvSubmit.setOnClickListener(this::onClickView);
 
        // Constructed after all findViewById calls so the presenter sees bound views.
        presenter = new ProofQuotationPresenter(this);
        presenter.completeCreate();
    }

    private void onClickView(View view) {
        if (view == ivChat) {
            presenter.onChat();
        } else if (view == rtvSubmit) {
            presenter.onSubmit();
        }
    }

    /**
     * Uses tlssigId as the chat id, falling back to "m" plus mask_id when it is empty; for example
     * mask_id "42" gives "m42".
     */
    public void startChatActivity(Map imInfo) {
        String chatId = ObjectUtil.getString(imInfo, "tlssigId");
        if (chatId.length() == 0) {
            chatId = "m" + ObjectUtil.getString(imInfo, "mask_id");
        }

        Bundle bundle = new Bundle();
        bundle.putString("chatId", chatId);
        bundle.putString("chatName", ObjectUtil.getString(imInfo, "mask_name"));
        bundle.putInt("chatType", 1);
        TUICore.startActivity("TUIC2CChatActivity", bundle);
    }
}
