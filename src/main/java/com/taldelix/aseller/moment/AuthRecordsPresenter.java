/*
 * Drives the authorization-records screen: paging through the record list, choosing the footer
 * state and taking payment for an authorization order. The list is loaded through the model one
 * request at a time, guarded by loadingType, and each reply is merged into dataList before the
 * activity redraws. Payment starts either from an order passed in the launch intent or from a tap
 * on an unpaid row. A dialog then offers WeChat Pay, the saved card or a new card, and each choice
 * ends in a model request whose callback shows a message. Model callbacks switch to the UI thread
 * before touching views.
 */
package com.taldelix.aseller.moment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.IconBtnsDialog;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PayUtil;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.plan.AddCardActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AuthRecordsPresenter {

    private AuthRecordsActivity activity;
    private AuthRecordsModel model;

    /**
     * Set once the WeChat app has been opened for payment, so the next onAppear asks whether the
     * payment went through before reloading.
     */
    private boolean isPaying = false;

    private AuthRecordItemTool.AuthRecordItemListener authRecordItemListener;

    /**
     * Only 0 lets refresh or loadMore start a request. Every list reply, error or failure sets it
     * back to 0, so a load requested during another is dropped, not queued.
     */
    private int loadingType = 0; // 0:none  1:refresh  2:loadMore
    /**
     * Set when a reply holds fewer than 10 records; the footer then stops calling loadMore.
     */
    private boolean isEnd = false;
    private boolean isNetError = false;
    private ArrayList dataList = new ArrayList();
    /**
     * Number of the last page merged into dataList; it is 0 before the first load.
     */
    private int page = 0;

    private IconBtnsDialog iconBtnsDialog;
    /**
     * The order being paid, taken from the launch intent or from the tapped row's order map;
     * startPay and both pay paths read currency, target_price and order_id from it.
     */
    private Map authOrderInfo;

    public AuthRecordsPresenter(AuthRecordsActivity activity) {
        this.activity = activity;
        this.model = new AuthRecordsModel(this);
    }

    public void completeCreate() {
        Intent intent = activity.getIntent();
        intent.getBundleExtra("authOrderInfo");

        // The order arrives as an extra named authOrderInfo; payment starts at once only when that
        // map is present and not empty.
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle != null) {
            authOrderInfo = ObjectUtil.getMap(bundle.get("authOrderInfo"));
        }

        if (authOrderInfo != null && authOrderInfo.size() != 0) {
            startPay();
        }
    }

    public void onAppear() {
        // Cleared before the dialog opens so a later resume does not ask again; both answers only
        // refresh the list.
        if (isPaying) {
            isPaying = false;

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.AskPaid)
                    .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            refresh();
                        }
                    })
                    .setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            refresh();
                        }
                    });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
        else {
            refresh();
        }
    }

    public AuthRecordItemTool.AuthRecordItemListener getAuthRecordItemListener() {
        if (authRecordItemListener == null) {
            authRecordItemListener = new AuthRecordItemTool.AuthRecordItemListener() {

                @Override
                public void onClickAuthRecordItem(AuthRecordItemTool.AuthRecordItemHelper itemHelper, Map<String, Object> itemInfo) {

                    // Only unpaid records (status 0) open payment; taps on any other row are
                    // ignored.
                    if (ObjectUtil.getInt(itemInfo, "status") == 0) {
                        authOrderInfo = ObjectUtil.getMap(itemInfo, "order");
                        startPay();
                    }
                }
            };
        }

        return authRecordItemListener;
    }

    public void refresh() {
        if (loadingType == 0) {
            loadingType = 1;
            // A refresh always asks for page "1", and handleRetList then clears the list before
            // adding the reply.
            model.doGetAuthRecordList(MyMask.getMaskId(),"1");
        }
    }

    public void loadMore() {
        if (loadingType == 0) {
            loadingType = 2;
            // Asks for the page after the last merged one; for example, with page 2 it asks for
            // "3".
            model.doGetAuthRecordList(MyMask.getMaskId(),""+(page+1));
        }
    }

    /**
     * Called by the adapter's footer and after list errors. With an empty list it picks style 5 on
     * error, 4 at the end, and otherwise 2 plus loadMore. With rows it picks 3, 1 or 2 in the same
     * order. An error is checked before the end flag.
     */
    public void onFooter() {
        if (dataList.size() == 0) {
            if (isNetError) {
                activity.setFooterStyle(5);
            }
            else if (isEnd) {
                activity.setFooterStyle(4);
            }
            else {
                activity.setFooterStyle(2);
                loadMore();
            }
        }
        else {
            if (isNetError) {
                activity.setFooterStyle(3);
            }
            else if (isEnd) {
                activity.setFooterStyle(1);
            }
            else {
                activity.setFooterStyle(2);
                loadMore();
            }
        }
    }

    private void handleRetList(ArrayList retList) {
        isNetError = false;
        // A full page counts as 10 records: a reply of 7 sets isEnd, while a reply of exactly 10
        // leaves it false, so the next loadMore runs and ends the list only when fewer come back.
        isEnd = retList.size() < 10;
        // On refresh the list is replaced and page reset to 1; on load more page grows by one, so
        // 2 becomes 3 after the reply for "3".
        if (loadingType == 1) {
            dataList.clear();
            page = 1;
        }
        else {
            page ++;
        }
        dataList.addAll(retList);

        // Clearing this lets the footer or a swipe start the next request.
        loadingType = 0;

        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.reloadRecyclerView(dataList);
            }
        });
    }

    private void startPay() {
        String currency = ObjectUtil.getString(authOrderInfo, "currency");
        // An empty currency falls back to ¥, so currency "" and target_price "99" give the message
        // 支付认证费用：¥99.
        String message = "支付认证费用："+(currency.length()==0?"¥":currency)+ObjectUtil.getString(authOrderInfo, "target_price");
        iconBtnsDialog = new IconBtnsDialog(activity);
        iconBtnsDialog.setTitle("支付认证费用");
        iconBtnsDialog.setMessage(message);
        iconBtnsDialog.addIconButton(R.mipmap.icon_wechatpay, activity.getResources().getString(R.string.PayByWeChatPay),"PayWithWeChat", null);

        String cardLast4 = ObjectUtil.getString(UserInfo.getMyPlan(), "card_last4");
        // The saved card is offered only when card_last4 in the user's plan has exactly four
        // characters; otherwise the single card choice opens the add-card screen.
        if(cardLast4.length() == 4) {
            iconBtnsDialog.addIconButton(R.mipmap.icon_credit, activity.getResources().getString(R.string.PayByCreditCard)+"("+cardLast4+")","PayWithExistCard", null);
            iconBtnsDialog.addIconButton(R.mipmap.icon_add_card, activity.getResources().getString(R.string.PayByOtherCard),"AddCreditCard", null);
        } else {
            iconBtnsDialog.addIconButton(R.mipmap.icon_add_card,activity.getResources().getString(R.string.PayByCreditCard),"AddCreditCard", null);
        }

        iconBtnsDialog.setActionRunnable(this::onDialogAction);
        iconBtnsDialog.show();
    }

    private void onDialogAction() {
        // Compared against the action strings passed to addIconButton in startPay.
        Object tag = iconBtnsDialog.getActionTag();
        if (tag.equals("AddCreditCard")) {
            Intent intent = new Intent(activity, AddCardActivity.class);
            // Uses request code 0; the result returns through the activity's onActivityResult to
            // finishAddCard.
            activity.startActivityIfNeeded(intent,0);
        }
        else if (tag.equals("UpgradePlanWithCurrentCard") || tag.equals("PayWithExistCard")) {
            // Passes no stripeId or last4, so the request carries only type and orderId.
            payWithStripe(null, null);
        }
        else if(tag.equals("PayWithWeChat")) {
            activity.showLoading();
            // Continues in getPrepayIdSuccess, which opens WeChat with the returned prepay id.
            model.doGetPrepayId(MyMask.getMaskId(), ObjectUtil.getString(authOrderInfo, "order_id"));
        }
    }

    public void finishAddCard(int resultCode, Intent dataIntent) {
        // Result code 0 shows the cancel message, 1 pays with the new card's tokenId and last4
        // extras, and any other code is ignored.
        if (resultCode == 0) {
            //支付取消
            activity.showMessage(activity.getResources().getString(R.string.PaymentCancelled));
        } else if (resultCode == 1) {
            //支付成功
            payWithStripe(dataIntent.getStringExtra("tokenId"), dataIntent.getStringExtra("last4"));
        }
    }

    private void payWithStripe(String stripeId, String last4) {
        // type is fixed at 1. stripeId and last4 are added only when given, so paying with the
        // saved card leaves both out.
        Map reqParams = new HashMap();
        reqParams.put("type", 1);
        reqParams.put("orderId", ObjectUtil.getString(authOrderInfo, "order_id"));
        if (stripeId != null) {
            reqParams.put("stripeId", stripeId);
        }
        if (last4 != null) {
            reqParams.put("last4", last4);
        }

        activity.showLoading();
        model.doAuthAccount(reqParams);
    }

    public void getAuthRecordListSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The records are the info list inside the reply's data map.
                ArrayList list = ObjectUtil.getArrayList(model.getAuthRecordList_data(), "info");
                handleRetList(list);
                activity.hideLoading();
            }
        });
    }

    public void getAuthRecordListError() {
        // The flags are set before the thread switch so that onFooter, run on the UI thread, picks
        // an error style.
        isNetError = true;
        loadingType = 0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFooter();
                activity.hideLoading();
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(model.getAuthRecordList_msg());
            }
        });
    }

    public void getAuthRecordListFailure() {
        isNetError = true;
        loadingType = 0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFooter();
                activity.hideLoading();
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    //代扣支付结果
    public void authAccountSuccess() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(model.authAccount_msg());
                // A successful charge reloads from page 1 so the rows show the server's current
                // statuses.
                refresh();
            }
        });
    }

    public void authAccountError() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(model.authAccount_msg());
            }
        });
    }

    public void authAccountFailure() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    //wechatPay
    public void getPrepayIdSuccess() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Map resMap = ObjectUtil.getMap(model.getPrepayId_data(), "info");
                String prepayID = ObjectUtil.getString(resMap, "prepay_id");
                // isPaying is set only when the WeChat app was actually opened, so onAppear asks
                // about payment only after a real jump.
                boolean started = PayUtil.startWXPay(activity, prepayID);
                if (started) {
                    isPaying = true;
                    activity.showMessage(activity.getString(R.string.JumpWeChatPayment));
                }
                else {
                    activity.showMessage(activity.getString(R.string.FailToWeChatPay));
                }
            }
        });
    }

    public void getPrepayIdError() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(model.getPrepayId_msg());
            }
        });
    }

    public void getPrepayIdFailure() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
