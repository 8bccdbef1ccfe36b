/*
 * Shows the detail screen for one trademark order: onCreate binds every view, routes clicks either
 * to onClickView or straight to the presenter, and then hands control to TrademarkDetailPresenter,
 * which receives this activity in its constructor. The presenter is told when the screen is ready
 * through completeCreate and each time the screen returns to the foreground through onAppear. In
 * return the activity offers the presenter three navigation helpers: the photo pager, a one-to-one
 * chat through TUICore, and the buyer info screen. View fields are public so code outside the
 * class can reach them.
 */
package com.taldelix.aseller.Mall.Trademark;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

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

public class TrademarkDetailActivity extends BaseActivity {

    private String TAG = "TrademarkDetailActivity";

    /**
     * Public view references, filled once in onCreate from trademark_detail_activity; they stay
     * null until setContentView and the lookups below have run.
     */
    public TextView tvSell,tvModify,tvBuy,tvPayStatus,tvTrademarkName,tvTrademarkNameEn,tvKinds,tvApplyDate,tvApplyId,tvRegisterDate,tvRegisterId,tvApplicant,tvLawyer,tvLocation,tvPhone,tvEmail,tvLink,tvPrice;
    public ImageView ivTrademark;
    public ViewGroup vgOrderInfo,vgRecord1,vgRecord2,vgRecord3,vgBottom;
    public TextView tvRecord1,tvRecord2,tvRecord3,tvViewRecord1,tvViewRecord2,tvViewRecord3;
    public RoundTextView rtvChat,rtvUploadReceipt;
    public CardView cvTrademarkType1,cvTrademarkType2,cvOper;

    private TrademarkDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trademark_detail_activity);

        tvSell = findViewById(R.id.tv_sell);
        cvTrademarkType1 = findViewById(R.id.cv_trademark_type1);
        cvTrademarkType2 = findViewById(R.id.cv_trademark_type2);
        tvTrademarkName = findViewById(R.id.tv_trademark_name);
        tvTrademarkNameEn = findViewById(R.id.tv_trademark_name_en);
        tvKinds = findViewById(R.id.tv_kinds);
        tvApplyDate = findViewById(R.id.tv_apply_date);
        tvApplyId = findViewById(R.id.tv_apply_id);
        tvRegisterDate = findViewById(R.id.tv_register_date);
        tvRegisterId = findViewById(R.id.tv_register_id);
        tvApplicant = findViewById(R.id.tv_applicant);
        tvLawyer = findViewById(R.id.tv_lawyer);
        tvLocation = findViewById(R.id.tv_location);
        tvPhone = findViewById(R.id.tv_phone);
        tvEmail = findViewById(R.id.tv_email);
        tvLink = findViewById(R.id.tv_link);
        tvPrice = findViewById(R.id.tv_price);
        tvBuy = findViewById(R.id.tv_buy);
        tvModify = findViewById(R.id.tv_modify_price);
        tvPayStatus = findViewById(R.id.tv_pay_status);
        cvOper = findViewById(R.id.cv_oper);
        vgBottom = findViewById(R.id.vg_bottom);
        ivTrademark = findViewById(R.id.iv_trademark);
        vgOrderInfo = findViewById(R.id.vg_order_info);
        vgRecord1 = findViewById(R.id.vg_record1);
        vgRecord2 = findViewById(R.id.vg_record2);
        vgRecord3 = findViewById(R.id.vg_record3);
        tvRecord1 = findViewById(R.id.tv_record1);
        tvRecord2 = findViewById(R.id.tv_record2);
        tvRecord3 = findViewById(R.id.tv_record3);
        tvViewRecord1 = findViewById(R.id.tv_view1);
        tvViewRecord2 = findViewById(R.id.tv_view2);
        tvViewRecord3 = findViewById(R.id.tv_view3);
        rtvChat = findViewById(R.id.rtv_chat);
        rtvUploadReceipt = findViewById(R.id.rtv_upload_receipt);

        // Listeners bound through this::onClickView only read presenter when a click arrives, so
        // they can be set before the presenter exists.
        tvSell.setOnClickListener(this::onClickView);
        tvModify.setOnClickListener(this::onClickView);
        tvBuy.setOnClickListener(this::onClickView);
        rtvChat.setOnClickListener(this::onClickView);
        rtvUploadReceipt.setOnClickListener(this::onClickView);
        tvViewRecord1.setOnClickListener(this::onClickView);

        // Must be created before the lines below, because evaluating presenter::viewImageDetail on
        // a null presenter throws a NullPointerException when the listener is bound.
        presenter = new TrademarkDetailPresenter(this);

        // The picture and the second and third record links skip onClickView and pass the clicked
        // view straight to the presenter.
        ivTrademark.setOnClickListener(presenter::viewImageDetail);
        tvViewRecord2.setOnClickListener(presenter::viewImageDetail);
        tvViewRecord3.setOnClickListener(presenter::viewImageDetail);

        // Called last so every view and listener is in place before the presenter starts work.
        presenter.completeCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including right after onCreate, so the presenter
        // can refresh what the screen shows.
        presenter.onAppear();
    }

    /**
     * Dispatches by identity against the stored view fields. Views not listed here, such as
     * tvViewRecord2, have their own listeners and never reach this method.
     */
    private void onClickView(View view){
        if(view == tvSell){
            presenter.makeSell();
        }else if(view == tvModify){
            presenter.showTransferView(true);
        }else if(view == tvBuy){
            presenter.showBuyView();
        }else if(view == rtvChat){
            presenter.makeChat();
        }else if(view == rtvUploadReceipt){
            presenter.showReceiptImageSelector();
        }else if(view == tvViewRecord1){
            presenter.showReceiveDetail();
        }
    }

    /**
     * Packs the link list and position into one map and passes it to PhotoPagerActivity as a JSON
     * string under initInfo. The position is sent as text, so a position of 2 becomes "2".
     */
    public void toPhotoPagerActivity(ArrayList imgLinkList, int position, View view){
        Map initInfo = new HashMap();
        initInfo.put("imgLinkList",imgLinkList);
        initInfo.put("position",position+"");
        Intent intent = new Intent(this, PhotoPagerActivity.class);
        intent.putExtra("initInfo", new Gson().toJson(initInfo));
        startActivity(intent);
    }

    public void startChatActivity(Map mapInfo){
        // Prefers the tlssigId entry as the chat id. When that entry is empty, it falls back to
        // "m" plus mask_id, so a mask_id of 105 gives "m105".
        String chatId = ObjectUtil.getString(mapInfo,"tlssigId");
        if(chatId.length() == 0){
            chatId = "m"+ObjectUtil.getString(mapInfo,"mask_id");
        }
        Bundle bundle = new Bundle();
        bundle.putString("chatId", chatId);
        bundle.putString("chatName", ObjectUtil.getString(mapInfo,"mask_name"));
        bundle.putInt("chatType", 1);
        TUICore.startActivity("TUIC2CChatActivity",bundle);
    }

    public void toBuyerInfoActivity(Map mapBuyerInfo){
        Intent intent = new Intent(this, TrademarkBuyerInfoActivity.class);
        Bundle bundle = new Bundle();
        // Copies the map into a HashMap<String,String>, which is Serializable, so it can travel in
        // the bundle under buyerInfo.
        bundle.putSerializable("buyerInfo",new HashMap<String,String>(mapBuyerInfo));
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
