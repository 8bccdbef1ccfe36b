/*
 * Presenter for a logistics order detail screen: it takes the order summary map from the launching
 * intent, fills the activity's views from it, sends model requests for detail, payment, cancel,
 * refund, accept and chat-contact data, and handles the result methods at the bottom. Those
 * handlers read the model's stored data or message, and they switch to the UI thread before
 * touching views. detailInfo is the shared state: each successful detail load merges server fields
 * into it, every view refresh reads from it, and willDestroy posts it on EventBus. completeCreate
 * must run before refresh, because refresh reads order_id from detailInfo.
 */
package com.taldelix.aseller.Mall;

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
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PayUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LogiOrderDetailPresenter implements
        LogiOrderOperViewHelper.LogiOrderOperViewHelperActionListener {
    /**
     * The screen this presenter drives; all view fields and navigation helpers are reached through
     * it.
     */
    private LogiOrderDetailActivity activity;
    /**
     * Built with this presenter, so request results come back to the handler methods below.
     */
    private LogiOrderDetailModel model;
    /**
     * The map from the intent extras, kept as the same object for the whole lifetime of the
     * screen; detail loads merge into it rather than replace it.
     */
    private Map detailInfo;
    /**
     * True only between a successful WeChat pay launch and the next onAppear, which then asks the
     * user whether the payment went through.
     */
    private boolean isPaying = false;
    /**
     * Created lazily on the first showPayDetail and reused afterwards, so its confirm listener is
     * attached only once.
     */
    private LogiPayDetailViewTool logiPayDetailViewTool;
    /**
     * Cache of cargo views indexed by cargo position; setupInfo reuses entries by index and only
     * creates views for positions not yet cached.
     */
    private ArrayList<LogiOrderCargoView> cargoContentViewList = new ArrayList<LogiOrderCargoView>();
    private String action;//通过其他界面点击进来的，指示其执行的类型。空表示未传递指示。
    /**
     * Contact info from the first successful getMaskInfo request; once it is set, onClickChat
     * opens chat without another request.
     */
    private Map chatMaskInfo;

    public LogiOrderDetailPresenter(LogiOrderDetailActivity activity) {
        this.activity = activity;
        this.model = new LogiOrderDetailModel(this);
    }

    /**
     * Fills the views from the intent's summary map right away, so the page shows content before
     * any network reply arrives.
     */
    public void completeCreate() {
        Bundle bundle = this.activity.getIntent().getExtras();
        this.detailInfo = (Map) bundle.get("orderSimpleInfo");
        // Null when the caller passed no action; getLogiOrderDetailSuccess treats null and ""
        // alike.
        this.action = bundle.getString("action");

        setupInfo();
        this.activity.tvTimeliness.setText(UserInfo.getLogiTimeliness());
    }

    /**
     * Posts the map as merged by all detail loads so far, so subscribers get the latest server
     * fields rather than the original summary.
     */
    public void willDestroy() {
        EventBus.getDefault().post(new MessageEvent("NotifyLogiOrderDetailInfo", "", this.detailInfo));
    }

    /**
     * Runs a detail reload on every appearance; after a WeChat pay launch it first shows a yes/no
     * dialog.
     */
    public void onAppear() {
        if (this.isPaying) {
            // Cleared before the dialog is shown, so later appearances go straight to refresh.
            this.isPaying = false;
            new AlertDialog.Builder(this.activity)
                    .setTitle("是否已支付？")
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LogiOrderDetailPresenter.this.refresh();
                        }
                    })
                    .setNegativeButton("未支付", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LogiOrderDetailPresenter.this.refresh();
                        }
                    })
                    .create()
                    .show();
        } else {
            this.refresh();
        }
    }

    /**
     * Stops the swipe indicator and shows loading on the UI thread, then sends the request from
     * the calling thread; getLogiOrderDetailSuccess later merges the result and redraws.
     */
    public void refresh() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogiOrderDetailPresenter.this.activity.swipeRefreshLayout.setRefreshing(false);
                LogiOrderDetailPresenter.this.activity.showLoading();
            }
        });

        this.model.doGetLogiOrderDetail(MyMask.getMaskId(), ObjectUtil.getString(this.detailInfo, "order_id"));
    }

    /**
     * Renders every section from detailInfo and must run on the UI thread. It can run many times,
     * once initially and once per successful load, so each section resets its views instead of
     * appending to them.
     */
    private void setupInfo() {
        this.activity.simpleItemViewHelper.setupValue(this.detailInfo);
        this.activity.simpleItemViewHelper.setOrderIdVisible(true);
        this.activity.simpleItemViewHelper.hideOperView();

        // An operation bar is shown only when statusType is nonzero; with 0 the helper's
        // setupValue is skipped entirely.
        if (ObjectUtil.getInt(this.detailInfo, "statusType") == 0) {
            this.activity.operViewHelper.getOperView().setVisibility(View.GONE);
        } else {
            this.activity.operViewHelper.getOperView().setVisibility(View.VISIBLE);
            this.activity.operViewHelper.setupValue(this.detailInfo);
        }

        int status = ObjectUtil.getInt(this.detailInfo, "status");
        // Accept button shows only when status is 2 and getSellerTag() returns 991; every other
        // combination hides it.
        this.activity.tvReceive.setVisibility(status == 2 && MyMask.getSellerTag() == 991 ? View.VISIBLE : View.GONE);

        int type = ObjectUtil.getInt(this.detailInfo, "type");
        // Placeholder text only; the type block near the end of this method sets the final wording
        // for this label.
        this.activity.tvTakeType.setText(type == 1 ? "上门取件" : "自行送货");
        this.activity.tvTakeDate.setText(ObjectUtil.getString(this.detailInfo, "pick_up_time"));
        String contacts = ObjectUtil.getString(this.detailInfo, "contacts");
        // Empty contact, phone or address values show the "接单后显示" placeholder instead of a blank
        // label.
        this.activity.tvName.setText(contacts.length() == 0 ? "接单后显示" : contacts);
        String phone = ObjectUtil.getString(this.detailInfo, "phone");
        this.activity.tvPhone.setText(phone.length() == 0 ? "接单后显示" : phone);
        String address = ObjectUtil.getString(this.detailInfo, "address");
        this.activity.tvAddr.setText(address.length() == 0 ? "接单后显示" : address);

        // Cleared first so repeated calls don't stack cargo views. Example: a first load with 3
        // cargo items creates 3 cached views. A later load with 2 reuses cached views 0 and 1, and
        // view 2 stays cached but is not re-added.
        this.activity.vgCargoInfoContainer.removeAllViews();
        ArrayList cargoInfoList = ObjectUtil.getArrayList(this.detailInfo, "cargoInfo");
        for (int i = 0; i < cargoInfoList.size(); ++i) {
            LogiOrderCargoView cargoView;
            if (this.cargoContentViewList.size() > i) {
                cargoView = this.cargoContentViewList.get(i);
            } else {
                cargoView = new LogiOrderCargoView(this.activity);
                // The click listener is attached only when a view is created; reused views keep
                // the one they already have.
                cargoView.setListener(this::LogiOrderCargoViewListener_onclickIv);
                this.cargoContentViewList.add(cargoView);
            }
            // Added before setCargoInfo, so a reused view is attached to the container before it
            // gets its new data.
            this.activity.vgCargoInfoContainer.addView(cargoView);
            cargoView.setCargoInfo((Map) cargoInfoList.get(i));
        }

        String cargoNotes = ObjectUtil.getString(this.detailInfo, "notes");
        this.activity.tvNotes.setText(cargoNotes.length() == 0 ? "--" : cargoNotes);

        // Seller tag 991 with any status other than 2 offers contact with the customer. Otherwise
        // a contact button appears only when receive_id is present and not "0", the same test that
        // gates the supplementary-info section.
        if (MyMask.getSellerTag() == 991 && status != 2) {
            this.activity.tvChat.setText("联系客户");
            this.activity.tvChat.setVisibility(View.VISIBLE);
        } else {
            String receiveId = ObjectUtil.getString(this.detailInfo, "receive_id");
            if (receiveId.length() == 0 || receiveId.equals("0")) {
                this.activity.tvChat.setVisibility(View.GONE);
            } else {
                this.activity.tvChat.setText("联系服务商");
                this.activity.tvChat.setVisibility(View.VISIBLE);
            }
        }

        // Type 1 is pickup at the door. Any other value is treated as self-delivery, whose address
        // label prefers the target's address when that is non-empty and otherwise keeps the
        // contact address set above.
        if (ObjectUtil.getInt(this.detailInfo, "type") == 1) {
            this.activity.tvTakeType.setText("上门取货");
            this.activity.tvWhenKey.setText("取货时间");
            this.activity.tvAddressKey.setText("取货地址");
        } else {
            this.activity.tvTakeType.setText("自行送货");
            this.activity.tvWhenKey.setText("送货时间");
            this.activity.tvAddressKey.setText("自行送货地址");

            Map target = ObjectUtil.getMap(this.detailInfo, "target");
            String targetAddr = ObjectUtil.getString(target, "address");
            if (targetAddr.length() != 0) {
                this.activity.tvAddr.setText(targetAddr);
            }
        }

        this.loadAddInfoViews();
    }

    /**
     * Builds one clickable label per attachment in plus.attachments_info, but only when receive_id
     * is non-empty and not "0"; otherwise the whole section is hidden.
     */
    private void loadAddInfoViews() {
        ///追加信息获取
        String receiveId = ObjectUtil.getString(this.detailInfo, "receive_id");
        if (receiveId.length() != 0 && !receiveId.equals("0")) {
            this.activity.vgAddInfoContainer.removeAllViews();
            ArrayList attachInfo = ObjectUtil.getArrayList(ObjectUtil.getMap(this.detailInfo, "plus"), "attachments_info");
            for (int i = 0; i < attachInfo.size(); ++i) {
                String filename = ObjectUtil.getString(ObjectUtil.getMap(attachInfo.get(i)), "original_filename");
                TextView textView = new TextView(this.activity);
                textView.setLayoutParams(new FrameLayout
                        .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                textView.setTextColor(this.activity.getColor(R.color.nav_blue));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setPadding(0, 4, 0, 4);

                // Keeps the original extension. For example, "scan.jpg" at index 0 becomes
                // "资料1.jpg", and a filename without a dot becomes just "资料1".
                int dotIndex = filename.lastIndexOf(".");
                String str = "资料" + (1 + i) + (dotIndex >= 0 ? filename.substring(dotIndex) : "");
                textView.setText(str);
                // The tag carries the attachment's position, which showPlusInfo turns back into a
                // pager index.
                textView.setTag("plus" + i);
                textView.setOnClickListener(view -> this.showPlusInfo(view));
                this.activity.vgAddInfoContainer.addView(textView);
            }

            this.activity.tvAddInfo.setText(MyMask.getSellerTag() == 991 ? "点击发送补充资料请求" : "点击上传补充资料");

            this.activity.vgAddInfo.setVisibility(View.VISIBLE);
        } else {
            this.activity.vgAddInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the full list of storage filenames in attachment order, so the index taken from the
     * tag ("plus2" becomes 2) points at the same attachment as the clicked label.
     */
    private void showPlusInfo(View v) {
        ArrayList attachInfo = ObjectUtil.getArrayList(ObjectUtil.getMap(this.detailInfo, "plus"), "attachments_info");
        ArrayList<String> images = new ArrayList<>();
        for (Object o : attachInfo) {
            Map map = (Map) o;
            images.add(ObjectUtil.getString(map, "storage_filename"));
        }

        String tagString = ObjectUtil.getString(v.getTag()).replace("plus", "");
        this.activity.toPhotoPagerActivity(images, ObjectUtil.getInt(tagString), null);
    }

    //addInfo相关的点击事件
    public void onClickAddInfo(View view) {
        // Seller tag 991 can always open the add-supplement screen; other users need a non-empty
        // plus map first and otherwise just get a message.
        if (MyMask.getSellerTag() == 991 || ObjectUtil.getMap(this.detailInfo, "plus").size() != 0) {
            this.activity.toAddPlusActivity(this.detailInfo);
        } else {
            this.activity.showMessage("当前无需补充资料");
        }
    }

    /**
     * The first tap shows loading and fetches contact info; getMaskInfoSuccess then caches it and
     * opens chat, so later taps open chat directly.
     */
    public void onClickChat(View view) {
        if (this.chatMaskInfo != null) {
            this.activity.startChatActivity(this.chatMaskInfo);
        } else {
            this.activity.showLoading();
            // Seller tag 991 contacts the order's mask_id; all other users contact the receive_id.
            String maskId = (MyMask.getSellerTag() == 991 ? ObjectUtil.getString(this.detailInfo, "mask_id") : ObjectUtil.getString(this.detailInfo, "receive_id"));
            this.model.doGetMaskInfo(maskId, MyMask.getMaskId());
        }
    }

    //receive相关点击事件
    public void onClickReceiveOrder(View view) {
        // Here type is compared as the string "2", while setupInfo reads it as an int. Type 2
        // opens the address book for choosing an address; any other type accepts at once with an
        // empty address id.
        if (ObjectUtil.getString(this.detailInfo, "type").equals("2")) {
            Intent intent = new Intent(this.activity, AddressBookActivity.class);
            intent.putExtra("activity_title", "请选择接单地址");
            this.activity.startActivity(intent);
        } else {
            this.activity.showLoading();
            this.model.doReceiveLogiOrder(MyMask.getMaskId(), ObjectUtil.getString(this.detailInfo, "order_id"), "");
        }
    }

    /**
     * Accepts the order with the chosen address's id, but only after the user confirms the address
     * text in a dialog; cancelling sends nothing.
     */
    public void didSelectedAddressInfo(Map map) {
        String addressId = ObjectUtil.getString(map, "address_id");
        new AlertDialog.Builder(this.activity)
                .setTitle("确定使用以下地址为自行送货地址吗？")
                .setMessage(ObjectUtil.getString(map, "address"))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogiOrderDetailPresenter.this.activity.showLoading();
                        LogiOrderDetailPresenter.this.model.doReceiveLogiOrder(
                                MyMask.getMaskId(),
                                ObjectUtil.getString(LogiOrderDetailPresenter.this.detailInfo, "order_id"),
                                addressId);
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    //订单物品点击事件
    public void LogiOrderCargoViewListener_onclickIv(LogiOrderCargoView logiOrderCargoView, int index, ImageView imageView) {
        // Uses the cargo view's own info, so the pager shows only that cargo item's attachments,
        // opened at the tapped index with the tapped image view passed along.
        ArrayList arrayList = ObjectUtil.getArrayList(logiOrderCargoView.getCargoInfo(), "attachments_info");
        ArrayList<String> images = new ArrayList<String>();
        for (Object o : arrayList) {
            Map map = (Map) o;
            images.add(ObjectUtil.getString(map, "storage_filename"));
        }
        this.activity.toPhotoPagerActivity(images, index, imageView);
    }

    //订单操作相关点击事件
    @Override
    public void LogiOrderOperViewHelper_pay(LogiOrderOperViewHelper logiOrderOperViewHelper) {
        ASRecorder.logEvent("App_Event_ClickLogiOrderDetailPay", "物流订单详情页-点击支付");
        this.activity.showLoading();
        // Only fetches the pay breakdown; the sheet appears in getPayDetailSuccess, and payment
        // starts only after the user confirms there.
        this.model.doGetPayDetail(MyMask.getMaskId(), ObjectUtil.getString(this.detailInfo, "order_id"));
    }

    @Override
    public void LogiOrderOperViewHelper_cancel(LogiOrderOperViewHelper logiOrderOperViewHelper) {
        ASRecorder.logEvent("App_Event_ClickLogiOrderDetailCancel", "物流订单详情页-点击取消订单");

        // The cancel request is sent only after confirmation; "暂不" dismisses the dialog without
        // any request.
        new AlertDialog.Builder(this.activity)
                .setTitle("确定取消次订单吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogiOrderDetailPresenter.this.activity.showLoading();
                        LogiOrderDetailPresenter.this.model.doCancelLogiOrder(MyMask.getMaskId(), ObjectUtil.getString(LogiOrderDetailPresenter.this.detailInfo, "order_id"));
                    }
                })
                .setNegativeButton("暂不", null)
                .create()
                .show();
    }

    @Override
    public void LogiOrderOperViewHelper_record(LogiOrderOperViewHelper logiOrderOperViewHelper) {
        ASRecorder.logEvent("App_Event_ClickLogiOrderDetailRecord", "物流订单详情页-点击物流信息");

        this.activity.toRecordDetailView(this.detailInfo);
    }

    @Override
    public void LogiOrderOperViewHelper_refund(LogiOrderOperViewHelper logiOrderOperViewHelper) {
        ASRecorder.logEvent("App_Event_ClickLogiOrderDetailRefund", "物流订单详情页-点击申请退款");

        new AlertDialog.Builder(this.activity)
                .setTitle("确定申请退款？")
                .setMessage("申请退款金额: ¥" + ObjectUtil.getFloatString(this.detailInfo, "target_price"))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogiOrderDetailPresenter.this.activity.showLoading();
                        LogiOrderDetailPresenter.this.model.doRefundLogiOrder(
                                MyMask.getMaskId(),
                                ObjectUtil.getString(LogiOrderDetailPresenter.this.detailInfo, "order_id"),
                                "取消订单");
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * Sets the latest pay detail from the model each time it is shown, so a reused sheet never
     * shows an earlier request's data.
     */
    private void showPayDetail() {
        if (this.logiPayDetailViewTool == null) {
            this.logiPayDetailViewTool = LogiPayDetailViewTool.getInstance(this.activity);
            this.logiPayDetailViewTool.setListener(new LogiPayDetailViewTool.LogiPayDetailViewToolListener() {
                @Override
                public void onConfirm(LogiPayDetailViewTool logiPayDetailViewTool) {
                    LogiOrderDetailPresenter.this.activity.showLoading();
                    // Confirming requests a prepay id; getPrepayIdSuccess then launches WeChat Pay
                    // with it.
                    LogiOrderDetailPresenter.this.model.doGetPrepayId(MyMask.getMaskId(), ObjectUtil.getString(LogiOrderDetailPresenter.this.detailInfo, "order_id"));
                }
            });
        }

        this.logiPayDetailViewTool.setPayDetailInfo(this.model.getPayDetail_data());
        this.logiPayDetailViewTool.show();
    }

    ///网络请求处理程序
    public void getLogiOrderDetailSuccess() {
        // Runs on the calling thread before the UI work. putAll overwrites the keys the server
        // returned and keeps any summary keys the response lacks.
        Map infoMap = ObjectUtil.getMap(this.model.getLogiOrderDetail_data(), "info");
        this.detailInfo.putAll(infoMap);

        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogiOrderDetailPresenter.this.activity.hideLoading();
                LogiOrderDetailPresenter.this.setupInfo();

                //如果传入了操作标识，则执行之
                if (LogiOrderDetailPresenter.this.action != null && LogiOrderDetailPresenter.this.action.length() != 0) {
                    //执行指定的操作
                    if (LogiOrderDetailPresenter.this.action.equals("pay")) {
                        LogiOrderDetailPresenter.this.LogiOrderOperViewHelper_pay(null);
                    } else if (LogiOrderDetailPresenter.this.action.equals("cancel")) {
                        LogiOrderDetailPresenter.this.LogiOrderOperViewHelper_cancel(null);
                    } else if (LogiOrderDetailPresenter.this.action.equals("refund")) {
                        LogiOrderDetailPresenter.this.LogiOrderOperViewHelper_refund(null);
                    }
                    // Cleared after one run, so reloads from onAppear, cancel, refund or accept
                    // don't repeat the action.
                    LogiOrderDetailPresenter.this.action = "";
                }
            }
        });
    }

    public void getLogiOrderDetailError() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogiOrderDetailPresenter.this.activity.showMessage(LogiOrderDetailPresenter.this.model.getLogiOrderDetail_msg());
            }
        });
    }

    public void getLogiOrderDetailFailure() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogiOrderDetailPresenter.this.activity.showMessage(LogiOrderDetailPresenter.this.activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * Hides loading and opens the pay sheet on the UI thread, because the sheet is a view.
     */
    public void getPayDetailSuccess() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogiOrderDetailPresenter.this.activity.hideLoading();
                LogiOrderDetailPresenter.this.showPayDetail();
            }
        });
    }

    public void getPayDetailError() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogiOrderDetailPresenter.this.activity.showMessage(LogiOrderDetailPresenter.this.model.getPayDetail_msg());
            }
        });
    }

    public void getPayDetailFailure() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogiOrderDetailPresenter.this.activity.showMessage(LogiOrderDetailPresenter.this.activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void getPrepayIdSuccess() {
        ASRecorder.logEvent("App_Event_LogiOrderDetailJumpWeChatPay", "物流订单详情页-跳转到微信支付");

        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // startWXPay gets the prepay_id from the response's info map; an empty id still
                // goes to startWXPay, and its result decides the outcome.
                Map infoMap = ObjectUtil.getMap(LogiOrderDetailPresenter.this.model.getPrepayId_data(), "info");
                String prepay_id = ObjectUtil.getString(infoMap, "prepay_id");
                if (PayUtil.startWXPay(LogiOrderDetailPresenter.this.activity, prepay_id)) {
                    // Set only when the launch succeeded, so the "是否已支付" prompt in onAppear
                    // appears only after WeChat actually opened.
                    LogiOrderDetailPresenter.this.isPaying = true;
                    LogiOrderDetailPresenter.this.activity.showMessage("即将跳转到微信支付...");
                } else {
                    LogiOrderDetailPresenter.this.activity.showMessage("跳转到微信支付失败。");
                }
            }
        });
    }

    public void getPrepayIdError() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogiOrderDetailPresenter.this.activity.showMessage(LogiOrderDetailPresenter.this.model.getPrepayId_msg());
            }
        });
    }

    public void getPrepayIdFailure() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogiOrderDetailPresenter.this.activity.showMessage(LogiOrderDetailPresenter.this.activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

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
                LogiOrderDetailPresenter.this.activity.showMessage(LogiOrderDetailPresenter.this.model.getOrderPayStatus_msg());
            }
        });
    }

    public void getOrderPayStatusFailure() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogiOrderDetailPresenter.this.activity.showMessage(LogiOrderDetailPresenter.this.activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * A successful cancel just reloads the detail; refresh handles its own thread switch for the
     * loading views.
     */
    public void cancelLogiOrderSuccess() {
        this.refresh();
    }

    public void cancelLogiOrderError() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogiOrderDetailPresenter.this.activity.showMessage(LogiOrderDetailPresenter.this.model.cancelLogiOrder_msg());
            }
        });
    }

    public void cancelLogiOrderFailure() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogiOrderDetailPresenter.this.activity.showMessage(LogiOrderDetailPresenter.this.activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * A successful refund reloads the detail so the new order status redraws the operation bar.
     */
    public void refundLogiOrderSuccess() {
        this.refresh();
    }

    public void refundLogiOrderError() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogiOrderDetailPresenter.this.activity.showMessage(LogiOrderDetailPresenter.this.model.refundLogiOrder_msg());
            }
        });
    }

    public void refundLogiOrderFailure() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogiOrderDetailPresenter.this.activity.showMessage(LogiOrderDetailPresenter.this.activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * A successful accept reloads the detail; the contact and address fields that showed
     * placeholders are filled from the new data.
     */
    public void receiveLogiOrderSuccess() {
        this.refresh();
    }

    public void receiveLogiOrderError() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogiOrderDetailPresenter.this.activity.showMessage(LogiOrderDetailPresenter.this.model.receiveLogiOrder_msg());
            }
        });
    }

    public void receiveLogiOrderFailure() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogiOrderDetailPresenter.this.activity.showMessage(LogiOrderDetailPresenter.this.activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void getMaskInfoSuccess() {
        // Cached before the UI switch, so a later onClickChat skips the network and opens chat
        // directly.
        this.chatMaskInfo = ObjectUtil.getMap(this.model.getMaskInfo_data(), "info");
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogiOrderDetailPresenter.this.activity.hideLoading();
                LogiOrderDetailPresenter.this.activity.startChatActivity(LogiOrderDetailPresenter.this.chatMaskInfo);
            }
        });
    }

    public void getMaskInfoError() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogiOrderDetailPresenter.this.activity.showMessage(LogiOrderDetailPresenter.this.model.getMaskInfo_msg());
            }
        });
    }

    public void getMaskInfoFailure() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogiOrderDetailPresenter.this.activity.showMessage(LogiOrderDetailPresenter.this.activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
