/*
 * Runs the screen for creating a logistics order: onCreate binds every view, routes each clickable
 * one to onClickView, then builds the presenter and lets it complete setup. onClickView turns taps
 * into presenter calls, screen changes or new activities, and stores the chosen take type on the
 * presenter. Results from other screens come back as EventBus events. Registration happens in
 * onCreate and removal in onDestroy. finish is routed through the presenter so back navigation can
 * first step back inside the form.
 */
package com.taldelix.aseller.Mall;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.ASRecorder;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.RoundTextView;
import com.google.android.flexbox.FlexboxLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateLogiOrderActivity extends BaseActivity {

    private String TAG = "CreateLogiOrderActivity";
    private CreateLogiOrderPresenter presenter;

    public ViewGroup vgContainer1;
    public ViewGroup vgContainer2;
    public ViewGroup vgContainer3;

    public TextView tvFrom;
    public TextView tvTo;
    public TextView tvChannel;
    public TextView tvMeans;

    public ViewGroup vgCargoContainer;
    public ImageView ivAddCargo;
    public TextView tvTakeType1;
    public TextView tvTakeType2;
    public TextView tvWhen;

    public TextView tvContactName;
    public TextView tvContactPhone;
    public TextView tvAddress;

    public ViewGroup vgAddress;
    public TextView tvAddressBook;
    public ImageView ivShipping;
    public TextView tvShippingMethod;

    public FlexboxLayout flOther;
    public TextView tvGiveDay;
    public EditText etPrice;
    public TextView tvSuggest;
    public EditText etPostscript;

    public RoundTextView rtvCreateOrder;

    public TextView tvNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_logi_order_activity);

        tvNext = findViewById(R.id.tv_next);
        // All click listeners share the one dispatcher, onClickView, which compares the tapped
        // view by identity against these fields, so a field must be assigned before its listener
        // can match.
        tvNext.setOnClickListener(v -> onClickView(v));


        vgContainer1 = findViewById(R.id.vg_container1);
        tvFrom = findViewById(R.id.tv_from);
        tvFrom.setOnClickListener(v -> onClickView(v));
        tvTo = findViewById(R.id.tv_to);
        tvTo.setOnClickListener(v -> onClickView(v));
        tvChannel = findViewById(R.id.tv_channel);
        tvChannel.setOnClickListener(v -> onClickView(v));
        tvMeans = findViewById(R.id.tv_means);
        tvMeans.setOnClickListener(v -> onClickView(v));


        vgContainer2 = findViewById(R.id.vg_container2);
        vgCargoContainer = findViewById(R.id.vg_cargo_container);
        ivAddCargo = findViewById(R.id.iv_add_cargo);
        ivAddCargo.setOnClickListener(v -> onClickView(v));
        vgContainer3 = findViewById(R.id.vg_container3);

        tvTakeType1 = findViewById(R.id.tv_take_type1);
        tvTakeType1.setOnClickListener(v -> onClickView(v));
        tvTakeType2 = findViewById(R.id.tv_take_type2);
        tvTakeType2.setOnClickListener(v -> onClickView(v));
        tvWhen = findViewById(R.id.tv_when);
        tvWhen.setOnClickListener(v -> onClickView(v));
        tvContactName = findViewById(R.id.tv_contact_name);
        tvContactName.setOnClickListener(v -> onClickView(v));
        tvContactPhone = findViewById(R.id.tv_contact_phone);
        tvContactPhone.setOnClickListener(v -> onClickView(v));
        tvAddress = findViewById(R.id.tv_address);
        tvAddress.setOnClickListener(v -> onClickView(v));
        vgAddress = findViewById(R.id.vg_address);
        tvAddressBook = findViewById(R.id.tv_address_book);
        tvAddressBook.setOnClickListener(v -> onClickView(v));
        ivShipping = findViewById(R.id.iv_shipping);
        tvShippingMethod = findViewById(R.id.tv_shipping_method);
        tvShippingMethod.setOnClickListener(v -> onClickView(v));


        flOther = findViewById(R.id.fl_other);
        tvGiveDay = findViewById(R.id.tv_give_day);
        etPrice = findViewById(R.id.et_price);
        tvSuggest = findViewById(R.id.tv_suggest);
        etPostscript = findViewById(R.id.et_postscript);


        rtvCreateOrder = findViewById(R.id.rtv_create_order);
        rtvCreateOrder.setOnClickListener(v -> onClickView(v));


        // The presenter is created and completeCreate is called only after every view field is
        // assigned, so anything it does with this activity sees bound views.
        presenter = new CreateLogiOrderPresenter(this);
        presenter.completeCreate();

        // Registration comes after the presenter exists because the event handlers call into it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        //当前页面销毁调
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Remembers the cargo row that asked for a selection, so the later selection result goes back
     * to that same row; a didSelectedCargoContent event expects a toSelectCargoContent event to
     * have set it first.
     */
    private CargoContentView operationCargoContentView;
    /**
     * MAIN thread mode delivers events on the UI thread, so the handler can start activities and
     * update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMsgCode().equals("toSelectCargoContent")) {
            // The event payload is the cargo row itself, cast here and kept for the reply.
            operationCargoContentView = (CargoContentView) event.getMsgData();
            Intent intent = new Intent(this, CargoListActivity.class);
            startActivity(intent);
        } else if (event.getMsgCode().equals("didSelectedCargoContent")) {
            operationCargoContentView.didSelectedCargoContent(ObjectUtil.getMap(event.getMsgData()));
        } else if (event.getMsgCode().equals("toUploadCargoContent")) {
            Intent intent = new Intent(this, CargoDetailActivity.class);
            startActivity(intent);
        } else if (event.getMsgCode().equals("didSelectedAddress")) {
            // The picked address arrives as a map payload and is handed to the presenter to fill
            // in the contact and address fields.
            presenter.didSelectedAddressInfo(ObjectUtil.getMap(event.getMsgData()));
        }
    }



    @Override
    public void finish() {
        // Back or close first asks the presenter: a true result means it handled the step and the
        // activity stays open; only false actually closes it.
        if (!presenter.onStepBack()) {
            super.finish();
        }
    }

    private void onClickView(View v) {
        if (v == tvNext) {
            presenter.onStepNext();
        }  else if (v == tvFrom) {
            presenter.showFromSelector();
        } else if (v == tvTo) {
            presenter.showToSelector();
        } else if (v == tvChannel) {
            presenter.showChannelSelector();
        } else if (v == tvMeans) {
            presenter.showMeansSelector();
        } else if (v == ivAddCargo) {
            // The analytics event is logged before the row is added, so it is recorded on every
            // tap.
            ASRecorder.logEvent("App_Event_ClickAddCargoInfo", "我要发货-点击蓝色圆形增加货物信息");
            presenter.addCargoView(null);
            // Runs after addCargoView so it acts on the list with the new row already included.
            presenter.setupCargoViewDeletable();
        } else if (v == tvTakeType1) {
            // White marks the chosen take type and gray90 the other; take type "1" shows the
            // address block and type "2" hides it.
            tvTakeType1.setBackgroundColor(Color.WHITE);
            tvTakeType2.setBackgroundColor(ContextCompat.getColor(this, R.color.gray90));
            vgAddress.setVisibility(View.VISIBLE);
            // The presenter keeps the take type as the string "1" or "2", set only here and in the
            // branch below.
            presenter.takeType = "1";
        } else if (v == tvTakeType2) {
            tvTakeType1.setBackgroundColor(ContextCompat.getColor(this, R.color.gray90));
            tvTakeType2.setBackgroundColor(Color.WHITE);
            vgAddress.setVisibility(View.GONE);
            presenter.takeType = "2";
        } else if (v == tvWhen) {
            presenter.showDateSelector();
        } else if (v == tvContactName || v == tvContactPhone || v == tvAddress || v == tvAddressBook) {
            ASRecorder.logEvent("App_Event_ClickToAddress", "我要发货-点击跳转地址");
            Intent intent = new Intent(this, AddressBookActivity.class);
            startActivity(intent);
        } else if (v == tvShippingMethod) {
            presenter.showShippingMethodSelector();
        } else if (v == rtvCreateOrder) {
            presenter.onClickCreate();
        }
    }


}
