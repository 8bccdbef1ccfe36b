/*
 * Shows the details of one proof request. It looks up its views, sends taps to
 * ProofDetailPresenter, and provides the navigation methods that open the photo pager, chat,
 * quotation, send-sample and add-progress screens. Display work starts from
 * presenter.completeCreate in onCreate and presenter.onAppear on each resume. Both finish and
 * onDestroy set the presenter's timerFlag to -1.
 */
package com.taldelix.aseller.Mall.Proof;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.moment.PhotoPagerActivity;
import com.google.gson.Gson;
import com.tencent.qcloud.tuicore.TUICore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProofDetailActivity extends BaseActivity {

    private String TAG = "ProofDetailActivity";
    public TextView tvRecreate, tvMaker, tvApplicant, tvExpressAddress, tvModel;
    public TextView tvRequire1, tvRequire2, tvRequire3, tvQuotations, tvProgress;
    public ViewPager viewPager;
    public ViewGroup vgFilesContainer, vgChat;
    public RoundTextView rtvOpt;
    private ProofDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.proof_detail_activity);
        tvRecreate = findViewById(R.id.tv_recreate);
        viewPager = findViewById(R.id.view_pager);
        tvModel = findViewById(R.id.tv_model);
        tvApplicant = findViewById(R.id.tv_applicant);
        // The info views, the chat area and the action button all share the onClickView handler.
        tvApplicant.setOnClickListener(this::onClickView);
        tvMaker = findViewById(R.id.tv_maker);
        tvMaker.setOnClickListener(this::onClickView);
        tvRequire1 = findViewById(R.id.tv_require1);
        tvRequire2 = findViewById(R.id.tv_require2);
        tvRequire3 = findViewById(R.id.tv_require3);
        vgFilesContainer = findViewById(R.id.vg_files_container);
        tvExpressAddress = findViewById(R.id.tv_express_address);
        tvExpressAddress.setOnClickListener(this::onClickView);
        tvQuotations = findViewById(R.id.tv_quotations);
        tvProgress = findViewById(R.id.tv_progress);
        vgChat = findViewById(R.id.vg_chat);
        vgChat.setOnClickListener(this::onClickView);
        rtvOpt = findViewById(R.id.rtv_opt);
        rtvOpt.setOnClickListener(this::onClickView);

        presenter = new ProofDetailPresenter(this);
        // The presenter is created only after every view field is assigned, because it works
        // through these public fields.
        presenter.completeCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen as well as the first display, so the presenter can
        // refresh after the screens opened below close.
        presenter.onAppear();
    }

    @Override
    public void finish() {
        // Setting the flag in finish() changes it as soon as closing is requested, before the
        // activity is destroyed.
        presenter.timerFlag = -1;
        super.finish();
    }

    @Override
    protected void onDestroy() {
        presenter.timerFlag = -1; // the countdown also stops when the screen goes without finish()
        super.onDestroy();
    }

    private void onClickView(View view) {
        if (view == tvApplicant || view == tvMaker || view == tvExpressAddress) {
            // All three info views go through one presenter method, which gets the tapped view to
            // tell them apart.
            presenter.onShowInfo(view);
        }
        else if (view == vgChat) {
            presenter.onChat();
        }
        else if (view == rtvOpt) {
            presenter.onOptAction();
        }
    }

    // 查看大图
    public void toPhotoPagerActivity(ArrayList imgLinkList, int index) {
        HashMap params = new HashMap();
        params.put("imgLinkList", imgLinkList);
        // The position is stored as a string. Together with the link list, it is serialized by
        // Gson into a single JSON extra named "initInfo".
        params.put("position", "" + index);
        Intent intent = new Intent(ProofDetailActivity.this, PhotoPagerActivity.class);
        intent.putExtra("initInfo", new Gson().toJson(params));
        startActivity(intent);
    }

    // 开始聊天
    public void startChatActivity(Map info) {
        String chatId = ObjectUtil.getString(info, "tlssigId");
        // When "tlssigId" comes back empty, the chat id is built from the mask id instead. For
        // example, mask_id 42 gives "m42".
        if (chatId.length() == 0) {
            chatId = "m" + ObjectUtil.getString(info, "mask_id");
        }
        Bundle bundle = new Bundle();
        bundle.putString("chatId", chatId);
        bundle.putString("chatName", ObjectUtil.getString(info, "mask_name"));
        bundle.putInt("chatType", 1);
        TUICore.startActivity("TUIC2CChatActivity", bundle);
    }

    // 查看报价列表
    public void toQuotationActivity(Map info, Map winQuotationInfo) {
        Intent intent = new Intent(this, ProofQuotationActivity.class);
        Bundle bundle = new Bundle();
        // The maps are copied into HashMaps so they can be put in the Bundle as Serializable. The
        // quotation entry is added only when a winning quotation exists.
        bundle.putSerializable("proofInfo", new HashMap(info));
        if (winQuotationInfo != null) {
            bundle.putSerializable("quotationInfo", new HashMap(winQuotationInfo));
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    // 去寄样品页面
    public void toSendSampleActivity(Map orderInfo, Map winQuotationInfo) {
        Intent intent = new Intent(this, ProofSendSampleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderInfo", new HashMap(orderInfo));
        // Unlike toQuotationActivity, this method copies winQuotationInfo without a null check, so
        // callers must pass a map.
        bundle.putSerializable("winQuotationInfo", new HashMap(winQuotationInfo));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    // 打开增加进度页面
    public void toAddProgressActivity(Map orderInfo) {
        Intent intent = new Intent(this, ProofAddProgressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderInfo", new HashMap(orderInfo));
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
