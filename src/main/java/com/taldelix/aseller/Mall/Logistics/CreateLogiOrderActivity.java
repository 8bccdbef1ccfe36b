/*
 * Builds the screen for creating a logistics order. It binds every form view, hands each click to
 * a CreateLogiOrderPresenter or opens another activity, and listens on the default EventBus for
 * cargo and address results from those activities. The view fields are public, so they can be
 * reached outside this class, and the presenter is built from this activity. It is created only
 * after every field is assigned. Closing the screen is routed through the presenter first, so it
 * can step back before the activity really finishes.
 */
package com.taldelix.aseller.Mall.Logistics;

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
    /**
     * Remembers which cargo view started a cargo selection, so the later selection result goes
     * back to that same view rather than to another one.
     */
    private CargoContentView operationCargoContentView;

    public TextView tvNext;
    public ViewGroup vgContainer1;
    public TextView tvFrom;
    public TextView tvTo;
    public TextView tvChannel;
    public TextView tvMeans;
    public ViewGroup vgContainer2, vgCargoContainer;
    public ImageView ivAddCargo;
    public ViewGroup vgContainer3;
    public TextView tvAddressBook, tvTakeType1, tvTakeType2;
    public TextView tvWhen, tvContactName, tvContactPhone;
    public TextView tvAddress;
    public ViewGroup vgAddress;
    public ImageView ivShipping;
    public TextView tvShippingMethod;
    public FlexboxLayout flOther;
    public TextView tvGiveDay;
    public EditText etPrice;
    public TextView tvSuggest;
    public EditText etPostscript;
    public ViewGroup vgCoupon;
    public EditText etCouponCode;
    public RoundTextView rtvCreateOrder;
    public TextView tvReminder;

    /**
     * Every clickable view shares onClickView, which tells them apart by identity. A newly wired
     * view needs its own branch there, or its click does nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_logi_order_activity);

        tvNext = findViewById(R.id.tv_next);
        tvNext.setOnClickListener(this::onClickView);

        vgContainer1 = findViewById(R.id.vg_container1);

        tvFrom = findViewById(R.id.tv_from);
        tvFrom.setOnClickListener(this::onClickView);
        tvTo = findViewById(R.id.tv_to);
        tvTo.setOnClickListener(this::onClickView);
        tvChannel = findViewById(R.id.tv_channel);
        tvChannel.setOnClickListener(this::onClickView);
        tvMeans = findViewById(R.id.tv_means);
        tvMeans.setOnClickListener(this::onClickView);

        vgContainer2 = findViewById(R.id.vg_container2);

        vgCargoContainer = findViewById(R.id.vg_cargo_container);

        ivAddCargo = findViewById(R.id.iv_add_cargo);
        ivAddCargo.setOnClickListener(this::onClickView);

        vgContainer3 = findViewById(R.id.vg_container3);

        tvAddressBook = findViewById(R.id.tv_address_book);
        tvAddressBook.setOnClickListener(this::onClickView);

        tvTakeType1 = findViewById(R.id.tv_take_type1);
        tvTakeType1.setOnClickListener(this::onClickView);
        tvTakeType2 = findViewById(R.id.tv_take_type2);
        tvTakeType2.setOnClickListener(this::onClickView);

        tvWhen = findViewById(R.id.tv_when);
        tvWhen.setOnClickListener(this::onClickView);

        tvContactName = findViewById(R.id.tv_contact_name);
        tvContactName.setOnClickListener(this::onClickView);
        tvContactPhone = findViewById(R.id.tv_contact_phone);
        tvContactPhone.setOnClickListener(this::onClickView);

        tvAddress = findViewById(R.id.tv_address);
        tvAddress.setOnClickListener(this::onClickView);

        vgAddress = findViewById(R.id.vg_address);

        ivShipping = findViewById(R.id.iv_shipping);

        tvShippingMethod = findViewById(R.id.tv_shipping_method);
        tvShippingMethod.setOnClickListener(this::onClickView);

        flOther = findViewById(R.id.fl_other);

        tvGiveDay = findViewById(R.id.tv_give_day);

        etPrice = findViewById(R.id.et_price);

        tvSuggest = findViewById(R.id.tv_suggest);

        etPostscript = findViewById(R.id.et_postscript);

        vgCoupon = findViewById(R.id.vg_coupon);

        etCouponCode = findViewById(R.id.et_coupon_code);

        rtvCreateOrder = findViewById(R.id.rtv_create_order);
        rtvCreateOrder.setOnClickListener(this::onClickView);

        tvReminder = findViewById(R.id.tv_reminder);

        // The presenter is constructed and completeCreate is called only after all findViewById
        // calls, so every view field is already set when it starts.
        presenter = new CreateLogiOrderPresenter(this);
        presenter.completeCreate();

        // Registration comes last in onCreate. An event that arrives here can then reach a
        // presenter that already exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops the bus from holding or calling into this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread because the branches start activities and update views. Messages are
     * told apart by their code string, and any code not listed is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Opening the cargo list is a two-step exchange: this branch stores the requesting
        // CargoContentView, and the later "didSelectedCargoContent" event passes the chosen map
        // back to it.
        if (event.getMsgCode().equals("toSelectCargoContent")) {
            operationCargoContentView = (CargoContentView) event.getMsgData();
            startActivity(new Intent(CreateLogiOrderActivity.this, CargoListActivity.class));
        }
        else if (event.getMsgCode().equals("didSelectedCargoContent")) {
            operationCargoContentView.didSelectedCargoContent(ObjectUtil.getMap(event.getMsgData()));
        }
        else if (event.getMsgCode().equals("toUploadCargoContent")) {
            startActivity(new Intent(CreateLogiOrderActivity.this, CargoDetailActivity.class));
        }
        else if (event.getMsgCode().equals("didSelectedAddress")) {
            // The selected address map arrives from AddressBookActivity, which the contact and
            // address clicks below open.
            presenter.didSelectedAddressInfo(ObjectUtil.getMap(event.getMsgData()));
        }
    }

    /**
     * Overriding finish catches every close path, not just the back key. If presenter.onStepBack()
     * returns true, the activity stays open and only the step changes.
     */
    @Override
    public void finish() {
        if (!presenter.onStepBack()) {
            super.finish();
        }
    }

    private void onClickView(View view) {
        if (view == tvNext) {
            presenter.onStepNext();
        }
        else if (view == tvFrom) {
            presenter.showFromSelector();
        }
        else if (view == tvTo) {
            presenter.showToSelector();
        }
        else if (view == tvChannel) {
            presenter.showChannelSelector();
        }
        else if (view == tvMeans) {
            presenter.showMeansSelector();
        }
        else if (view == ivAddCargo) {
            // Passes an event name and a label to ASRecorder.logEvent before the cargo view is
            // added.
            ASRecorder.logEvent("App_Event_ClickAddCargoInfo", "我要发货-点击蓝色圆形增加货物信息");
            // A new, empty cargo view (null data) is added first. setupCargoViewDeletable then
            // runs, so the deletable state is set up including the view just added.
            presenter.addCargoView(null);
            presenter.setupCargoViewDeletable();
        }
        else if (view == tvTakeType1) {
            tvTakeType1.setBackgroundColor(Color.WHITE);
            tvTakeType2.setBackgroundColor(ContextCompat.getColor(this, R.color.gray90));
            vgAddress.setVisibility(View.VISIBLE);
            presenter.takeType = "1";
        }
        else if (view == tvTakeType2) {
            tvTakeType1.setBackgroundColor(ContextCompat.getColor(this, R.color.gray90));
            tvTakeType2.setBackgroundColor(Color.WHITE);
            vgAddress.setVisibility(View.GONE);
            presenter.takeType = "2";
        }
        else if (view == tvWhen) {
            presenter.showDateSelector();
        }
        else if (view == tvContactName || view == tvContactPhone || view == tvAddress || view == tvAddressBook) {
            ASRecorder.logEvent("App_Event_ClickToAddress", "我要发货-点击跳转地址");
            startActivity(new Intent(CreateLogiOrderActivity.this, AddressBookActivity.class));
        }
        else if (view == tvShippingMethod) {
            presenter.showShippingMethodSelector();
        }
        else if (view == rtvCreateOrder) {
            presenter.onClickCreate();
        }
    }
}
