/*
 * Drives the logistics order detail screen by rendering an order map into the activity's views and
 * routing the user's taps to the model. The map arrives as intent extras in completeCreate and is
 * drawn at once; refresh then asks the model for fresh detail, which is merged into the same map
 * and drawn again. The model reports each request through a Success, Error or Failure method, and
 * those methods post their view work with runOnUiThread. Paying runs pay detail, then a
 * payment-method dialog, then either a WeChat prepay id or a card charge. isPaying connects the
 * WeChat jump to the next onAppear, and willDestroy broadcasts the merged map over EventBus.
 */
package com.taldelix.aseller.Mall.Logistics;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.ASRecorder;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.IconBtnsDialog;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PayUtil;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.plan.AddCardActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Also receives the pay, cancel, record and refund taps from the activity's operation bar through
 * LogiOrderOperViewHelper's listener interface.
 */
public class LogiOrderDetailPresenter implements LogiOrderOperViewHelper.LogiOrderOperViewHelperActionListener {
    private LogiOrderDetailActivity activity;
    /**
     * Built with this presenter so the model can report each request's outcome back through the
     * callback methods below.
     */
    private LogiOrderDetailModel model;

    /**
     * The one order map shared by every handler, which read order_id and other keys from it. It
     * starts as the intent extra and is then updated in place by putAll, so keys missing from a
     * detail response keep their earlier values.
     */
    private Map detailInfo;
    /**
     * One-shot action from the intent ("pay", "cancel" or "refund"). It runs after the first
     * successful detail load and is then set to "" so later refreshes skip it.
     */
    private String action;

    /**
     * Set only after PayUtil.startWXPay returns true, and cleared by the next onAppear, so the
     * "did you pay" question is asked once per jump.
     */
    private boolean isPaying = false;
    /**
     * Filled by the first successful mask lookup. Later chat taps open the chat directly without
     * another request.
     */
    private Map chatMaskInfo;

    /**
     * Created lazily on the first showPayDetail and then reused, so its confirm listener is
     * attached only once.
     */
    private LogiPayDetailViewTool logiPayDetailViewTool;

    // Cargo views are reused across refreshes
    private ArrayList<LogiOrderCargoView> cargoContentViewList = new ArrayList<>();

    public LogiOrderDetailPresenter(LogiOrderDetailActivity activity) {
        this.activity = activity;
        this.model = new LogiOrderDetailModel(this);
    }

    /**
     * Must run before refresh, because refresh reads order_id from detailInfo. The screen is drawn
     * straight from the intent data so something shows before the network answers.
     */
    public void completeCreate() {
        Bundle bundle = this.activity.getIntent().getExtras();
        this.detailInfo = (Map) bundle.get("orderSimpleInfo");
        this.action = bundle.getString("action");

        setupInfo();
    }

    /**
     * Sends the latest merged map under the "NotifyLogiOrderDetailInfo" event so that subscribers
     * elsewhere can update their copy of this order.
     */
    public void willDestroy() {
        EventBus.getDefault().post(new MessageEvent(
                "NotifyLogiOrderDetailInfo",
                "", this.detailInfo));
    }

    /**
     * Runs when the screen is shown. On return from a WeChat jump, isPaying is reset before the
     * dialog so the question appears only once, and both answers lead to refresh. Without a
     * pending jump it refreshes at once.
     */
    public void onAppear() {
        if (this.isPaying) {
            this.isPaying = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(R.string.AskPaid);
            builder.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    refresh();
                }
            });
            builder.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    refresh();
                }
            });
            builder.create().show();
        } else {
            refresh();
        }
    }

    /**
     * Stops the pull-to-refresh spinner and shows the loading overlay on the UI thread, then
     * requests detail for the current order_id. The reply arrives in getLogiOrderDetailSuccess,
     * Error or Failure.
     */
    public void refresh() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showLoading();
            }
        });
        this.model.doGetLogiOrderDetail(
                MyMask.getMaskId(),
                ObjectUtil.getString(this.detailInfo, "order_id")
        );
    }

    /**
     * Rebuilds every detail view from detailInfo. It is called once from completeCreate and again
     * after each successful detail load, so each branch sets both the shown and the hidden state.
     */
    private void setupInfo() {
        this.activity.simpleItemViewHelper.setupValue(this.detailInfo);
        this.activity.simpleItemViewHelper.setOrderIdVisible(true);
        this.activity.simpleItemViewHelper.hideOperView();

        // A statusType of 0 hides the operation bar. Any other value shows it and hands the map to
        // the helper to choose its buttons.
        if (ObjectUtil.getInt(this.detailInfo, "statusType") == 0) {
            this.activity.operViewHelper.getOperView().setVisibility(View.GONE);
        } else {
            this.activity.operViewHelper.getOperView().setVisibility(View.VISIBLE);
            this.activity.operViewHelper.setupValue(this.detailInfo);
        }

        int status = ObjectUtil.getInt(this.detailInfo, "status");

        // The receive button shows only when status is 2 and the seller tag is 991.
        this.activity.tvReceive.setVisibility(
                (status == 2 && MyMask.getSellerTag() == 991) ? View.VISIBLE : View.GONE
        );

        this.activity.tvTakeDate.setText(ObjectUtil.getString(this.detailInfo, "pick_up_time"));

        // An empty value shows the "display after received" placeholder. For orders whose type is
        // not 1, these three fields are filled again further down from the "target" map.
        String contacts = ObjectUtil.getString(this.detailInfo, "contacts");
        this.activity.tvName.setText(contacts.length() == 0 ?
                this.activity.getString(R.string.DisplayAfterReceived) : contacts);
        String phone = ObjectUtil.getString(this.detailInfo, "phone");
        this.activity.tvPhone.setText(phone.length() == 0 ?
                this.activity.getString(R.string.DisplayAfterReceived) : phone);
        String address = ObjectUtil.getString(this.detailInfo, "address");
        this.activity.tvAddr.setText(address.length() == 0 ?
                this.activity.getString(R.string.DisplayAfterReceived) : address);

        LogiOrderCargoView cargoView;
        // Cargo views are reused by index and the list only grows. With 3 cargo entries followed
        // later by 1, the first view is reused and the other two stay in the list, detached from
        // the container.
        this.activity.vgCargoInfoContainer.removeAllViews();
        ArrayList cargoInfoList = ObjectUtil.getArrayList(this.detailInfo, "cargoInfo");
        for (int i = 0; i < cargoInfoList.size(); i++) {
            if (this.cargoContentViewList.size() > i) {
                cargoView = this.cargoContentViewList.get(i);
            } else {
                cargoView = new LogiOrderCargoView(this.activity);
                // An image tap inside a cargo view comes back to
                // LogiOrderCargoViewListener_onclickIv with that view and the tapped index.
                cargoView.setListener(this::LogiOrderCargoViewListener_onclickIv);
                this.cargoContentViewList.add(cargoView);
            }
            this.activity.vgCargoInfoContainer.addView(cargoView);
            cargoView.setCargoInfo((Map) cargoInfoList.get(i));
        }

        String notes = ObjectUtil.getString(this.detailInfo, "notes");
        this.activity.tvNotes.setText(notes.length() == 0 ?
                "--" : notes);

        // With seller tag 991 and a status other than 2, the button reads "contact customer".
        // Otherwise it shows "contact merchant" only when receive_id is neither empty nor "0".
        if (MyMask.getSellerTag() == 991 && status != 2) {
            this.activity.tvChat.setText(R.string.ContactCustomer);
            this.activity.tvChat.setVisibility(View.VISIBLE);
        } else {
            String receiveId = ObjectUtil.getString(this.detailInfo, "receive_id");
            if (receiveId.length() == 0 || receiveId.equals("0")) {
                this.activity.tvChat.setVisibility(View.GONE);
            } else {
                this.activity.tvChat.setText(R.string.ContactMerchant);
                this.activity.tvChat.setVisibility(View.VISIBLE);
            }
        }

        // Type 1 is labelled door pickup. Any other type is labelled self-delivery, and its
        // contact, phone and address come from the "target" map, replacing the values set above
        // with the same placeholder rule.
        if (ObjectUtil.getInt(this.detailInfo, "type") == 1) {
            this.activity.tvTakeType.setText(R.string.DoorToPickup);
            this.activity.tvWhenKey.setText(R.string.PickupTime);
            this.activity.tvAddressKey.setText(R.string.PickupAddress);
        } else {
            this.activity.tvTakeType.setText(R.string.SelfDelivery);
            this.activity.tvWhenKey.setText(R.string.DeliveryTime);
            this.activity.tvAddressKey.setText(R.string.DeliveryAddress);

            Map targetMap = ObjectUtil.getMap(this.detailInfo, "target");
            contacts = ObjectUtil.getString(targetMap, "contacts");
            this.activity.tvName.setText(contacts.length() == 0 ?
                    this.activity.getString(R.string.DisplayAfterReceived) : contacts);
            phone = ObjectUtil.getString(targetMap, "phone");
            this.activity.tvPhone.setText(phone.length() == 0 ?
                    this.activity.getString(R.string.DisplayAfterReceived) : phone);
            address = ObjectUtil.getString(targetMap, "address");
            this.activity.tvAddr.setText(address.length() == 0 ?
                    this.activity.getString(R.string.DisplayAfterReceived) : address);
        }

        loadAddInfoViews();
    }

    /**
     * Hides the additional-info section when receive_id is empty or "0". Otherwise it rebuilds one
     * blue text link per entry in plus.attachments_info.
     */
    private void loadAddInfoViews() {
        String receiveId = ObjectUtil.getString(this.detailInfo, "receive_id");
        if (receiveId.length() == 0 || receiveId.equals("0")) {
            this.activity.vgAddInfo.setVisibility(View.GONE);
            return;
        }
        this.activity.vgAddInfoContainer.removeAllViews();

        Map plusMap = ObjectUtil.getMap(this.detailInfo, "plus");
        ArrayList attachmentsInfo = ObjectUtil.getArrayList(plusMap, "attachments_info");
        for (int i = 0; i < attachmentsInfo.size(); i++) {
            Map il = ObjectUtil.getMap(attachmentsInfo.get(i));
            String filename = ObjectUtil.getString(il, "original_filename");
            TextView tv = new TextView(this.activity);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(lp);
            tv.setTextColor(this.activity.getColor(R.color.nav_blue));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            tv.setPadding(0,4,0,4);
            // The label is the "File" string, then the 1-based index, then the extension from the
            // last dot. "scan.pdf" at index 0 gives File1.pdf, and a name without a dot gets no
            // suffix.
            int dotIndex = filename.lastIndexOf(".");
            tv.setText(this.activity.getString(R.string.File) + (i + 1) +
                    (dotIndex >= 0 ? filename.substring(dotIndex) : ""));
            // The tag carries the position to showPlusInfo, which strips "plus" to get it back.
            // Tag "plus2" gives position 2.
            tv.setTag("plus" + i);
            tv.setOnClickListener(this::showPlusInfo);
            this.activity.vgAddInfoContainer.addView(tv);
        }

        // The prompt reads "request file" for seller tag 991 and "upload file" for any other tag.
        this.activity.tvAddInfo.setText((MyMask.getSellerTag() == 991) ?
                R.string.ClickToRequestFile : R.string.ClickToUploadFile);
        this.activity.vgAddInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Collects storage_filename from every attachment, in list order, and opens the photo pager at
     * the tapped link's position. No image view is passed because these links are text.
     */
    private void showPlusInfo(View view) {
        ArrayList<String> urls = new ArrayList<>();

        Map plusMap = ObjectUtil.getMap(this.detailInfo, "plus");
        ArrayList attachmentsInfo = ObjectUtil.getArrayList(plusMap, "attachments_info");

        for (Map il : (ArrayList<Map>) attachmentsInfo) {
            urls.add(ObjectUtil.getString(il, "storage_filename"));
        }
        String position = ObjectUtil.getString(view.getTag()).replace("plus", "");
        this.activity.toPhotoPagerActivity(
                urls,
                ObjectUtil.getInt(position),
                null
        );
    }

    /**
     * For seller tags other than 991, an empty plus map shows a "no file needed now" message and
     * stops. Tag 991 always goes on to the add screen.
     */
    public void onClickAddInfo(View view) {
        if (MyMask.getSellerTag() != 991) {
            Map plusMap = ObjectUtil.getMap(this.detailInfo, "plus");
            if (plusMap.size() == 0) {
                this.activity.showMessage(this.activity.getString(R.string.NoNeedAddFileNow));
                return;
            }
        }
        this.activity.toAddPlusActivity(this.detailInfo);
    }

    /**
     * Uses the cached chat info when it exists. Otherwise it looks up the other party, which is
     * the order's mask_id for seller tag 991 and receive_id for any other tag, and
     * getMaskInfoSuccess opens the chat.
     */
    public void onClickChat(View view) {
        if (this.chatMaskInfo != null) {
            this.activity.startChatActivity(this.chatMaskInfo);
        } else {
            String receiverId;
            if (MyMask.getSellerTag() == 991) {
                receiverId = ObjectUtil.getString(this.detailInfo, "mask_id");
            } else {
                receiverId = ObjectUtil.getString(this.detailInfo, "receive_id");
            }
            this.activity.showLoading();
            this.model.doGetMaskInfo(receiverId, MyMask.getMaskId());
        }
    }

    /**
     * The type is compared as the string "2". That type opens the address book, and its receive
     * request is sent from didSelectedAddressInfo with an address id. Every other type is received
     * at once with an empty address id.
     */
    public void onClickReceiveOrder(View view) {
        if (ObjectUtil.getString(this.detailInfo, "type").equals("2")) {
            Intent intent = new Intent(this.activity, AddressBookActivity.class);
            intent.putExtra("activity_title", this.activity.getString(R.string.SelectReceiveAddress));
            this.activity.startActivity(intent);
        } else {
            this.activity.showLoading();
            this.model.doReceiveLogiOrder(
                    MyMask.getMaskId(),
                    ObjectUtil.getString(this.detailInfo, "order_id"),
                    "");
        }
    }

    /**
     * Asks for confirmation, showing the chosen address in the message. Yes sends the receive
     * request with that address_id, and Cancel only closes the dialog. On success,
     * receiveLogiOrderSuccess refreshes the screen.
     */
    public void didSelectedAddressInfo(Map addressInfo) {
        String addressId = ObjectUtil.getString(addressInfo, "address_id");

        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(R.string.ReceiveOrderAsk);
        builder.setMessage(String.format(this.activity.getString(R.string.ReceiveSelfDeliveryOrderTip),
                ObjectUtil.getString(addressInfo, "address")));
        builder.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.showLoading();
                model.doReceiveLogiOrder(
                        MyMask.getMaskId(),
                        ObjectUtil.getString(detailInfo, "order_id"),
                        addressId);
            }
        });
        builder.setNegativeButton(R.string.Cancel, null);
        builder.create().show();
    }

    /**
     * Opens the pager over this cargo's attachments only, starting at the tapped index, and passes
     * the tapped ImageView along with it.
     */
    public void LogiOrderCargoViewListener_onclickIv(LogiOrderCargoView cargoView, int index,  ImageView iv) {
        ArrayList<String> urls = new ArrayList<>();
        ArrayList attachmentsInfo = ObjectUtil.getArrayList(cargoView.getCargoInfo(), "attachments_info");
        for (Map il : (ArrayList<Map>)attachmentsInfo) {
            urls.add(ObjectUtil.getString(il, "storage_filename"));
        }
        this.activity.toPhotoPagerActivity(
                urls,
                index,
                iv);
    }

    /**
     * The helper argument is not read, which lets getLogiOrderDetailSuccess call this with null
     * for the intent action. The amount is fetched first, and getPayDetailSuccess continues the
     * flow.
     */
    @Override
    public void LogiOrderOperViewHelper_pay(LogiOrderOperViewHelper helper) {
        ASRecorder.logEvent("App_Event_ClickLogiOrderDetailPay", "物流订单详情页-点击支付");

        this.activity.showLoading();
        this.model.doGetPayDetail(
                MyMask.getMaskId(),
                ObjectUtil.getString(this.detailInfo, "order_id"));
    }

    /**
     * Cancellation is sent only after Yes. NotYet only closes the dialog, and a successful cancel
     * refreshes the screen.
     */
    @Override
    public void LogiOrderOperViewHelper_cancel(LogiOrderOperViewHelper helper) {
        ASRecorder.logEvent("App_Event_ClickLogiOrderDetailCancel", "物流订单详情页-点击取消订单");

        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(R.string.CancelOrderTip);
        builder.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.showLoading();
                model.doCancelLogiOrder(MyMask.getMaskId(), ObjectUtil.getString(detailInfo, "order_id"));
            }
        });
        builder.setNegativeButton(R.string.NotYet, null);
        builder.create().show();
    }

    @Override
    public void LogiOrderOperViewHelper_record(LogiOrderOperViewHelper helper) {
        ASRecorder.logEvent("App_Event_ClickLogiOrderDetailRecord", "物流订单详情页-点击物流信息");

        this.activity.toRecordDetailView(this.detailInfo);
    }

    /**
     * The dialog shows target_price as the refund amount. Yes sends the refund with a fixed reason
     * string, and a successful refund refreshes the screen.
     */
    @Override
    public void LogiOrderOperViewHelper_refund(LogiOrderOperViewHelper helper) {
        ASRecorder.logEvent("App_Event_ClickLogiOrderDetailRefund", "物流订单详情页-点击申请退款");

        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(R.string.RefundOrderTip);
        builder.setMessage(this.activity.getString(R.string.RequestRefundAmount) + ": ¥" + ObjectUtil.getFloatString(this.detailInfo, "target_price"));
        builder.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.showLoading();
                model.doRefundLogiOrder(
                        MyMask.getMaskId(),
                        ObjectUtil.getString(detailInfo, "order_id"),
                        "取消订单");
            }
        });
        builder.setNegativeButton(R.string.Cancel, null);
        builder.create().show();
    }

    /**
     * Each call loads the model's latest pay detail into the reused tool before showing it.
     * Confirming there opens the payment-method choice.
     */
    private void showPayDetail() {
        if (this.logiPayDetailViewTool == null) {
            this.logiPayDetailViewTool = LogiPayDetailViewTool.getInstance(this.activity);
            this.logiPayDetailViewTool.setListener(new LogiPayDetailViewTool.LogiPayDetailViewToolListener() {
                @Override
                public void onConfirm(LogiPayDetailViewTool logiPayDetailViewTool) {
                    switchPayWay();
                }
            });
        }
        this.logiPayDetailViewTool.setPayDetailInfo(this.model.getPayDetail_data());
        this.logiPayDetailViewTool.show();
    }

    /**
     * Recreated by each switchPayWay call. It is kept in a field so the action runnable can read
     * which button was tapped.
     */
    private IconBtnsDialog iconBtnsDialog;
    private void switchPayWay() {
        this.iconBtnsDialog = new IconBtnsDialog(this.activity);
        this.iconBtnsDialog.setTitle(this.activity.getString(R.string.PayKey) + this.logiPayDetailViewTool.getFinalPrice());
        this.iconBtnsDialog.setMessage(this.activity.getString(R.string.PleaseSelectPaymentMethod));

        this.iconBtnsDialog.addIconButton(
                R.mipmap.icon_wechatpay,
                this.activity.getResources().getString(R.string.PayByWeChatPay),
                "PayWithWeChat", null);

        // A saved card_last4 of exactly 4 characters adds a "pay with this card" button and a "pay
        // with another card" button. For example, "4242" yields both. Any other length yields a
        // single add-card button.
        String cardLast4 = ObjectUtil.getString(UserInfo.getMyPlan(),"card_last4");
        if (cardLast4.length() == 4) {
            this.iconBtnsDialog.addIconButton(
                    R.mipmap.icon_credit,
                    this.activity.getResources().getString(R.string.PayByCreditCard) + "(" + cardLast4 + ")",
                    "PayWithExistCard", null);
            this.iconBtnsDialog.addIconButton(
                    R.mipmap.icon_add_card,
                    this.activity.getResources().getString(R.string.PayByOtherCard),
                    "AddCreditCard", null);
        } else {
            this.iconBtnsDialog.addIconButton(
                    R.mipmap.icon_add_card,
                    this.activity.getResources().getString(R.string.PayByCreditCard),
                    "AddCreditCard", null);
        }

        // Dispatches on the tapped button's tag. Adding a card starts AddCardActivity with request
        // code 100 and the result comes back through finishAddCard. The saved-card tags charge
        // without a token. WeChat requests a prepay id.
        this.iconBtnsDialog.setActionRunnable(new Runnable() {
            @Override
            public void run() {
                Object action = iconBtnsDialog.getActionTag();
                if (action.equals("AddCreditCard")) {
                    Intent intent = new Intent(activity, AddCardActivity.class);
                    activity.startActivityIfNeeded(intent, 100);
                } else if (action.equals("UpgradePlanWithCurrentCard") || action.equals("PayWithExistCard")) {
                    payWithStripe(null, null);
                } else if (action.equals("PayWithWeChat")) {
                    activity.showLoading();
                    model.doGetPrepayId(
                            MyMask.getMaskId(),
                            ObjectUtil.getString(detailInfo, "order_id"));
                }
            }
        });

        this.iconBtnsDialog.show();
    }

    /**
     * Result code 0 shows "payment cancelled" and 1 charges with the token and last4 from the
     * returned intent. Any other code does nothing.
     */
    public void finishAddCard(int resultCode, Intent data) {
        if (resultCode == 0) {
            this.activity.showMessage(this.activity.getResources().getString(R.string.PaymentCancelled));
        } else if (resultCode == 1) {
            this.payWithStripe(data.getStringExtra("tokenId"), data.getStringExtra("last4"));
        }
    }

    /**
     * Always sends type 2 and the order id, and adds stripeId and last4 only when given. The
     * saved-card path therefore sends just those two keys.
     */
    private void payWithStripe(String tokenId, String last4) {
        Map params = new HashMap();
        params.put("type", 2);
        params.put("orderId", ObjectUtil.getString(this.detailInfo, "order_id"));
        if (tokenId != null) {
            params.put("stripeId", tokenId);
        }
        if (last4 != null) {
            params.put("last4", last4);
        }
        this.activity.showLoading();
        this.model.doPayWithStripe(params);
    }

    /**
     * Merges the response's "info" map into detailInfo, where returned keys overwrite old ones,
     * then redraws on the UI thread. A pending intent action runs only after that redraw. For
     * example, "refund" opens the refund dialog once and is then cleared.
     */
    public void getLogiOrderDetailSuccess() {
        this.detailInfo.putAll(
                ObjectUtil.getMap(this.model.getLogiOrderDetail_data(), "info")
        );
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                setupInfo();
                if (action != null && action.length() != 0) {
                    if (action.equals("pay")) {
                        LogiOrderDetailPresenter.this.LogiOrderOperViewHelper_pay(null);
                    } else if (action.equals("cancel")) {
                        LogiOrderDetailPresenter.this.LogiOrderOperViewHelper_cancel(null);
                    } else if (action.equals("refund")) {
                        LogiOrderDetailPresenter.this.LogiOrderOperViewHelper_refund(null);
                    }
                    action = "";
                }
            }
        });
    }

    /**
     * Error callbacks show the server's message for that request.
     */
    public void getLogiOrderDetailError() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getLogiOrderDetail_msg());
            }
        });
    }

    /**
     * Failure callbacks show the generic network-error text instead of a server message.
     */
    public void getLogiOrderDetailFailure() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * Hides the loading overlay and shows the price breakdown that the pay detail request just
     * loaded into the model.
     */
    public void getPayDetailSuccess() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                showPayDetail();
            }
        });
    }

    public void getPayDetailError() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getPayDetail_msg());
            }
        });
    }

    public void getPayDetailFailure() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * Builds the WeChat payment from info.prepay_id. Only when startWXPay returns true is isPaying
     * set, so the next onAppear asks whether payment finished.
     */
    public void getPrepayIdSuccess() {
        ASRecorder.logEvent("App_Event_LogiOrderDetailJumpWeChatPay", "物流订单详情页-跳转到微信支付");

        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map tmp = ObjectUtil.getMap(model.getPrepayId_data(), "info");
                String prepayId = ObjectUtil.getString(tmp, "prepay_id");
                if (PayUtil.startWXPay(activity, prepayId)) {
                    isPaying = true;
                    activity.showMessage(activity.getString(R.string.JumpWeChatPayment));
                } else {
                    activity.showMessage(activity.getString(R.string.FailToWeChatPay));
                }
            }
        });
    }

    public void getPrepayIdError() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getPrepayId_msg());
            }
        });
    }

    public void getPrepayIdFailure() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * The UI-thread task posted here is empty, so a successful pay-status reply changes nothing on
     * screen.
     */
    public void getOrderPayStatusSuccess() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public void getOrderPayStatusError() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getOrderPayStatus_msg());
            }
        });
    }

    public void getOrderPayStatusFailure() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * refresh posts its own UI work, so it is called directly here.
     */
    public void cancelLogiOrderSuccess() {
        this.refresh();
    }

    public void cancelLogiOrderError() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.cancelLogiOrder_msg());
            }
        });
    }

    public void cancelLogiOrderFailure() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void refundLogiOrderSuccess() {
        this.refresh();
    }

    public void refundLogiOrderError() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.refundLogiOrder_msg());
            }
        });
    }

    public void refundLogiOrderFailure() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void receiveLogiOrderSuccess() {
        this.refresh();
    }

    public void receiveLogiOrderError() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.receiveLogiOrder_msg());
            }
        });
    }

    public void receiveLogiOrderFailure() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * Shows the server's message on success, then reloads the order so its new status is
     * displayed.
     */
    public void payWithStripeSuccess() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.payWithStripe_msg());
                refresh();
            }
        });
    }

    public void payWithStripeError() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.payWithStripe_msg());
            }
        });
    }

    public void payWithStripeFailure() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * Caches the looked-up info before posting, so later chat taps open the chat without another
     * request.
     */
    public void getMaskInfoSuccess() {
        chatMaskInfo = ObjectUtil.getMap(this.model.getMaskInfo_data(), "info");

        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                activity.startChatActivity(chatMaskInfo);
            }
        });
    }

    public void getMaskInfoError() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getMaskInfo_msg());
            }
        });
    }

    /**
     * A network failure leaves chatMaskInfo null, so the next chat tap tries the lookup again.
     */
    public void getMaskInfoFailure() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
