/*
 * Wraps one order row's operation area: it finds the action buttons and the tip text, sends taps
 * to an optional listener, and shows or hides controls for each order. setupValue hides everything
 * first, so it can be called again whenever the row is bound to another order. Which controls
 * appear depends on the order's status, on MyMask's seller tag and on whether the order's mask_id
 * matches MyMask's id. Listeners get this helper back and can read the bound order through
 * getDataInfo.
 */
package com.taldelix.aseller.Mall.Logistics;

import android.view.View;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.RoundTextView;

import java.util.Map;

public class LogiOrderOperViewHelper {

    /* 用于系统提示 */
    private TextView tvTip;


    private RoundTextView rtvRecordInfo;
    private RoundTextView rtvUpdateRecord;
    private RoundTextView rtvPay;
    private RoundTextView rtvCancelOrder;
    private RoundTextView rtvRefund;


    private View operView;
    /**
     * Holds the order map from the last setupValue call, so a listener can tell which order was
     * tapped. It is null before the first call.
     */
    private Map dataInfo;

    private LogiOrderOperViewHelperActionListener listener;

    /**
     * Every callback has an empty default body, so an implementer overrides only the actions it
     * handles.
     */
    public interface LogiOrderOperViewHelperActionListener {
        default void LogiOrderOperViewHelper_record(LogiOrderOperViewHelper helper) {
        }

        default void LogiOrderOperViewHelper_pay(LogiOrderOperViewHelper helper) {
        }

        default void LogiOrderOperViewHelper_cancel(LogiOrderOperViewHelper helper) {
        }

        default void LogiOrderOperViewHelper_refund(LogiOrderOperViewHelper helper) {
        }
    }

    /**
     * The view must contain all six ids looked up in initView, because listeners are set on the
     * found views at once.
     */
    public LogiOrderOperViewHelper(View itemView) {
        operView = itemView;
        initView();
    }

    private void initView() {
        rtvRecordInfo = operView.findViewById(R.id.rtv_record);
        rtvUpdateRecord=operView.findViewById(R.id.rtv_update_record);
        rtvPay=operView.findViewById(R.id.rtv_pay);
        rtvCancelOrder=operView.findViewById(R.id.rtv_cancel);
        rtvRefund=operView.findViewById(R.id.rtv_refund);

        tvTip = operView.findViewById(R.id.tv_oper_tip);

        rtvRecordInfo.setOnClickListener(v -> onClickOperation(v));
        rtvUpdateRecord.setOnClickListener(v -> onClickOperation(v));
        rtvPay.setOnClickListener(v -> onClickOperation(v));
        rtvCancelOrder.setOnClickListener(v -> onClickOperation(v));
        rtvRefund.setOnClickListener(v -> onClickOperation(v));
    }

    public void setItemViewListener(LogiOrderOperViewHelperActionListener listener) {
        this.listener = listener;
    }

    /**
     * Without a listener every tap is ignored.
     */
    private void onClickOperation(View v) {
        if (listener != null) {
            if (v == rtvRecordInfo) {

                listener.LogiOrderOperViewHelper_record(this);
            }
            else if (v == rtvUpdateRecord) {

                // The update button fires the same callback as the record button, so the listener
                // cannot tell the two apart.
                listener.LogiOrderOperViewHelper_record(this);
            }
            else if (v == rtvPay) {
                listener.LogiOrderOperViewHelper_pay(this);
            } else if (v == rtvCancelOrder) {
                listener.LogiOrderOperViewHelper_cancel(this);
            }  else if (v == rtvRefund) {
                listener.LogiOrderOperViewHelper_refund(this);
            }
        }
    }

    public Map getDataInfo() {
        return dataInfo;
    }

    public View getOperView() {
        return operView;
    }

    /**
     * 获取控制所需要的值，是支付还是取消、订单信息
     */
    public void setupValue(final Map<String, Object> orderInfo) {
        // The map is kept before any check, so getDataInfo always returns the order shown last.
        dataInfo = orderInfo;
        // Hiding everything first means a reused row never keeps buttons or a tip from the
        // previous order. Status values not listed in the switch leave every control hidden.
        hideAllOperationBtns();
        // status 1: 待支付，2:已支付待接单，3:已接单运输中，90:已取消,已退款, 91:退款审核中, 99: 表示已取消, 20:已完成
        int status = ObjectUtil.getInt(orderInfo, "status");
        String maskId = ObjectUtil.getString(orderInfo, "mask_id");
        switch (status) {
            case 1: // 待支付
                // A seller tag of 991 gets no pay or cancel button on an unpaid order.
                if (MyMask.getSellerTag() != 991) {
                    rtvPay.setVisibility(View.VISIBLE);
                    rtvCancelOrder.setVisibility(View.VISIBLE);
                }
                break;
            case 2: // 已支付，待接单
                // Cancel appears only when the seller tag is not 991 and the order's mask_id
                // equals the current MyMask id. A missing mask_id fails the equals check.
                if (MyMask.getSellerTag() != 991 && MyMask.getMaskId().equals(maskId)) {
                    rtvCancelOrder.setVisibility(View.VISIBLE);
                }
                break;
            case 3: // 运输中
                // For an order in transport, tag 991 sees the update button and every other tag
                // sees the record button.
                if (MyMask.getSellerTag() == 991) {
                    rtvUpdateRecord.setVisibility(View.VISIBLE);
                } else {
                    rtvRecordInfo.setVisibility(View.VISIBLE);
                }
                break;
            case 20: // 已完成
                rtvRecordInfo.setVisibility(View.VISIBLE);
                break;
            case 90: // 已取消，已退款
                // Statuses 90, 91 and 99 show only a fixed tip text and no buttons.
                tvTip.setText("已取消，已退款");
                tvTip.setVisibility(View.VISIBLE);
                break;
            case 91: // 退款审核中
                tvTip.setText("退款审核中");
                tvTip.setVisibility(View.VISIBLE);
                break;
            case 99: // 已取消
                tvTip.setText("已取消");
                tvTip.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Hides all five buttons and the tip.
     */
    private void hideAllOperationBtns() {
        rtvCancelOrder.setVisibility(View.GONE);
        rtvPay.setVisibility(View.GONE);
        rtvRecordInfo.setVisibility(View.GONE);
        rtvRefund.setVisibility(View.GONE);
        rtvUpdateRecord.setVisibility(View.GONE);

        tvTip.setVisibility(View.GONE);
    }

}
