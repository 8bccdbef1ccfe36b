/*
 * Builds the logistics order detail screen: it finds the views, then hands clicks,
 * pull-to-refresh, lifecycle steps, EventBus address messages and activity results to a
 * LogiOrderDetailPresenter. The presenter calls back into the public navigation methods here to
 * open the photo pager, record view, add-plus screen and a one-to-one chat. The views are looked
 * up before the presenter is built, so every public view field is set by the time the presenter's
 * completeCreate runs. EventBus registration follows that call, and onDestroy undoes it after
 * telling the presenter to tear down.
 */
package com.taldelix.aseller.Mall.Logistics;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.moment.PhotoPagerActivity;
import com.google.gson.Gson;
import com.tencent.qcloud.tuicore.TUICore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
物流详情
*/
public class LogiOrderDetailActivity extends BaseActivity {
    private String TAG = "LogiOrderDetailActivity";
    private LogiOrderDetailPresenter presenter;
    /**
     * The view fields are public and assigned only in onCreate, so they stay null until
     * setContentView and the lookups below have run.
     */
    public TextView tvTimeliness, tvReceive, tvTakeType;
    public TextView tvWhenKey, tvAddressKey, tvTakeDate;
    public TextView tvName, tvPhone, tvAddr;
    public ViewGroup vgCargoInfoContainer;
    public TextView tvNotes;
    public ViewGroup vgAddInfo;
    public ViewGroup vgAddInfoContainer;
    public TextView tvAddInfo, tvChat;
    public LogiOrderSimpleItemViewTool.LogiOrderSimpleItemViewHelper simpleItemViewHelper;
    public LogiOrderOperViewHelper operViewHelper;
    public SwipeRefreshLayout swipeRefreshLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logi_order_detail_activity);
        // The helper is built against the layout_simple_view container right after setContentView,
        // because it needs the inflated layout.
        simpleItemViewHelper = new LogiOrderSimpleItemViewTool.LogiOrderSimpleItemViewHelper(this,R.id.layout_simple_view);
        tvTimeliness = findViewById(R.id.tv_timeliness);
        tvReceive = findViewById(R.id.tv_receive);
        tvTakeType = findViewById(R.id.tv_take_type);
        tvWhenKey = findViewById(R.id.tv_when_key);
        tvAddressKey = findViewById(R.id.tv_address_key);
        tvTakeDate = findViewById(R.id.tv_take_date);
        tvName = findViewById(R.id.tv_name);
        tvPhone = findViewById(R.id.tv_phone);
        tvAddr = findViewById(R.id.tv_addr);
        vgCargoInfoContainer = findViewById(R.id.vg_cargo_info_container);
        tvNotes = findViewById(R.id.tv_notes);
        vgAddInfo = findViewById(R.id.vg_add_info);
        vgAddInfoContainer = findViewById(R.id.vg_add_info_container);
        tvAddInfo = findViewById(R.id.tv_add_info);
        tvAddInfo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvChat = findViewById(R.id.tv_chat);
        // The operation view helper gets the presenter as its item listener a few lines below,
        // which routes its buttons to the presenter.
        operViewHelper = new LogiOrderOperViewHelper(findViewById(R.id.layout_operation_view));
        // The presenter is created after every view field is assigned, and the click listeners are
        // then bound to its methods by method reference.
        presenter = new LogiOrderDetailPresenter(this);
        tvReceive.setOnClickListener(presenter::onClickReceiveOrder);
        tvChat.setOnClickListener(presenter::onClickChat);
        tvAddInfo.setOnClickListener(presenter::onClickAddInfo);
        operViewHelper.setItemViewListener(presenter);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(presenter::refresh);
        // completeCreate runs after all listeners are in place but before EventBus registration,
        // so bus events posted during it do not reach this activity.
        presenter.completeCreate();
        EventBus.getDefault().register(this);
    }

    /**
     * The presenter tears down first, then the activity leaves the bus before super, so no bus
     * events are delivered after destruction.
     */
    public void onDestroy() {
        presenter.willDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread. Only the "didSelectedAddress" code is acted on, and its payload is
     * converted to a map for the presenter. Any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMsgCode().equals("didSelectedAddress")) {
            presenter.didSelectedAddressInfo(ObjectUtil.getMap(event.getMsgData()));
        }
    }

    /**
     * Runs on every return to the foreground, including the first start after onCreate, so the
     * presenter's onAppear runs each time.
     */
    protected void onResume() {
        super.onResume();
        presenter.onAppear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is passed to finishAddCard, with the raw result code and data. Any
        // other request reaches only super.
        if (requestCode == 100) {
            presenter.finishAddCard(resultCode, data);
        }
    }

    /**
     * Packs the link list and position into one JSON string under "initInfo". The position is
     * stored as a string, so pos 2 becomes "2".
     */
    public void toPhotoPagerActivity(ArrayList imgLinkList, int pos, View sharedElement) {
        Map<String, Object> tempMap = new HashMap<String, Object>();
        tempMap.put("imgLinkList", imgLinkList);
        tempMap.put("position", ""+pos);
        Intent intent = new Intent(this, PhotoPagerActivity.class);
        intent.putExtra("initInfo", new Gson().toJson(tempMap));
        // With no shared element the pager opens plainly. Otherwise it animates from that view,
        // keyed by the view's transition name.
        if (sharedElement == null) {
            startActivity(intent);
        } else {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this, sharedElement, sharedElement.getTransitionName());
            startActivity(intent, options.toBundle());
        }
    }

    public void toRecordDetailView(Map orderSimpleInfo) {
        Intent intent = new Intent(this, LogiOrderRecordActivity.class);
        Bundle tempBdl = new Bundle();
        // A HashMap copy is used because putSerializable needs a Serializable. The copy is
        // shallow, so the nested values must be serializable too when the bundle is written.
        tempBdl.putSerializable("orderSimpleInfo", new HashMap(orderSimpleInfo));
        intent.putExtras(tempBdl);
        startActivity(intent);
    }

    public void toAddPlusActivity(Map detailInfo) {
        Intent intent = new Intent(this, LogiOrderAddPlusActivity.class);
        Bundle tempBdl = new Bundle();
        // Same shallow HashMap copy as the record view, here for the full detail map.
        tempBdl.putSerializable("detailInfo", new HashMap(detailInfo));
        intent.putExtras(tempBdl);
        startActivity(intent);
    }

    public void startChatActivity(Map seller) {
        // The chat id prefers "tlssigId". If that is empty it falls back to "m" plus "mask_id", so
        // mask_id "57" gives "m57".
        String chatId = ObjectUtil.getString(seller, "tlssigId");
        if (chatId.length() == 0) {
            String mask_id = ObjectUtil.getString(seller, "mask_id");
            chatId = "m" + mask_id;
        }
        // The chat title comes from "mask_name", and TUICore opens the chat activity by its
        // registered name.
        String chatName = ObjectUtil.getString(seller, "mask_name");
        Bundle basicInfo = new Bundle();
        basicInfo.putString("chatId", chatId);
        basicInfo.putString("chatName", chatName);
        // 1 = one-to-one (C2C) conversation
        basicInfo.putInt("chatType", 1);
        TUICore.startActivity("TUIC2CChatActivity", basicInfo);
    }
}
