/*
 * Shows a dialog asking the user to confirm a stop on a logistics order. getInstance inflates the
 * layout and wires both buttons, setOrderInfo fills four text views from the "stop" and
 * "stop_order" sub-maps, and show builds the AlertDialog around that view once and reuses it.
 * Confirm notifies the listener and then closes the dialog, while cancel only closes it.
 */
package com.taldelix.aseller.Mall.Logistics;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.ObjectUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class LogicOrderPayStopViewTool {

    /**
     * Callback for the confirm button only; the cancel button sends nothing.
     */
    interface LogicOrderPayStopViewToolListener {

        /** 点击确定 */
        void onConfirm(LogicOrderPayStopViewTool tool);

    }

    private BaseActivity activity;
    private View rootView;
    private AlertDialog alertDialog;
    private LogicOrderPayStopViewToolListener listener;
    private TextView tvDesc;
    private TextView tvContent;
    private TextView tvAmount;
    private TextView tvOffTime;

    /**
     * The factory sets activity before initView because inflation needs it, so an instance made
     * with the bare constructor has every view still null.
     */
    public static LogicOrderPayStopViewTool getInstance(BaseActivity activity) {
        LogicOrderPayStopViewTool tool = new LogicOrderPayStopViewTool();
        tool.activity = activity;
        tool.initView();
        return tool;
    }

    private void initView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.logi_pay_stop_view, null);
        tvDesc = (TextView) rootView.findViewById(R.id.tv_desc);
        tvContent = (TextView) rootView.findViewById(R.id.tv_content);
        tvAmount = (TextView) rootView.findViewById(R.id.tv_amount);
        tvOffTime = (TextView) rootView.findViewById(R.id.tv_off_time);
        rootView.findViewById(R.id.rtv_cancel).setOnClickListener(this::onClickSubmit);
        rootView.findViewById(R.id.rtv_confirm).setOnClickListener(this::onClickSubmit);
    }

    /**
     * Both buttons share this handler. The listener runs before dismiss, so it can still read or
     * reuse this tool while the dialog is open.
     */
    private void onClickSubmit(View view) {
        if (view.getId() == R.id.rtv_confirm) {
            if (listener != null) {
                listener.onConfirm(this);
            }
        }
        dismiss();
    }

    /** 设置订单信息 */
    public void setOrderInfo(Map orderInfo) {
        Map stopInfo = ObjectUtil.getMap(orderInfo, "stop");
        Map stopOrderInfo = ObjectUtil.getMap(orderInfo, "stop_order");
        tvDesc.setText(String.format(activity.getString(R.string.StopOrderTipFormat), ObjectUtil.getString(stopInfo, "lsp_order_id")));
        tvContent.setText(ObjectUtil.getString(stopInfo, "certificate"));
        tvAmount.setText(String.format(activity.getString(R.string.StopFeeFormat), ObjectUtil.getFloatString(stopOrderInfo, "target_price")));
        // created_at is treated as seconds: 7200 seconds are added, then the sum is scaled to
        // milliseconds for Date. For example, 1000 gives (1000 + 7200) * 1000 = 8200000 ms.
        long createdAt = ObjectUtil.getLong(stopOrderInfo, "created_at");
        // 截止时间为创建后2小时
        long limitTime = (createdAt + 2 * 3600) * 1000;
        // Only the time of day is shown, in the device's default time zone, so a deadline that
        // falls on the next day shows no date change.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        tvOffTime.setText(String.format(activity.getString(R.string.StopTimeLimitTipFormat), sdf.format(new Date(limitTime))));
    }

    /** 显示对话框 */
    public void show() {
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(activity).setView(rootView).create();
        }
        alertDialog.show();
    }

    /** 关闭对话框 */
    public void dismiss() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    public void setListener(LogicOrderPayStopViewToolListener listener) {
        this.listener = listener;
    }


}
