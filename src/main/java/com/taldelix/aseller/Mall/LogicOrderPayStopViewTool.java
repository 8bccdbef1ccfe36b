/*
 * Shows a dialog in which the user confirms or declines a stop on a logistics order, and reports
 * the choice through a listener. getInstance is the way to build one: it sets the activity and
 * inflates the view, which the plain constructor leaves undone. setOrderInfo then fills the text,
 * show builds the dialog once and reuses it, and both buttons close it.
 */
package com.taldelix.aseller.Mall;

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

    private BaseActivity activity;
    private AlertDialog alertDialog;
    private View rootView;
    private LogicOrderPayStopViewToolListener listener;

    private TextView tvDesc;
    private TextView tvContent;
    private TextView tvAmount;
    private TextView tvOffTime;


    public LogicOrderPayStopViewTool() {

    }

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
     * Both buttons come here; only the confirm button notifies the listener, which happens before
     * the dialog is dismissed.
     */
    private void onClickSubmit(View view) {
        if(view.getId() == R.id.rtv_confirm){
            if(listener != null){
                listener.onConfirm( this);
            }
        }
        dismiss();
    }

    /**
     * Requires initView to have run, since it writes to the text views; missing "stop" or
     * "stop_order" data is read through ObjectUtil.
     */
    public void setOrderInfo(Map orderInfo){
        Map stopInfo = ObjectUtil.getMap(orderInfo,"stop");
        Map stopOrderInfo = ObjectUtil.getMap(orderInfo,"stop_order");

        tvDesc.setText("服务商将对订单: "+ ObjectUtil.getString(stopInfo, "lsp_order_id")+" 进行截停");
        tvContent.setText(ObjectUtil.getString(stopInfo, "certificate"));
        tvAmount.setText("截停费用: ¥ "+ ObjectUtil.getFloatString(stopOrderInfo, "target_price")+"(含税)");

        // created_at is treated as seconds: two hours (7200 s) are added, then the sum is turned
        // into milliseconds. For example, 1,000,000 becomes 1,007,200 s, or 1,007,200,000 ms,
        // which is formatted as a time of day in the device's default time zone.
        long time = (ObjectUtil.getLong(stopOrderInfo, "created_at")+60*60*2)*1000;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        tvOffTime.setText("*请在"+simpleDateFormat.format(new Date(time))+"前确认是否截停，超时将自动取消截停");
    }

    public void show(){
        if(alertDialog == null){
            alertDialog = new AlertDialog.Builder(activity).setView( rootView ).create();
        }
        alertDialog.show();
    }

    public void dismiss(){
        if(alertDialog != null){
            alertDialog.dismiss();
        }
    }

    public void setListener(LogicOrderPayStopViewToolListener listener) {
        this.listener = listener;
    }

    interface LogicOrderPayStopViewToolListener{
        public void onConfirm( LogicOrderPayStopViewTool tool );
    }
}
