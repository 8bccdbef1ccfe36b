/*
 * Dialog for stopping an order: it shows the order id and its certificate text and takes an amount
 * typed by the user. getInstance inflates the view; call setOrderInfo before show. Either button
 * reports to the listener with a confirm flag and the raw amount text, then closes the dialog.
 */
package com.taldelix.aseller.Mall;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.Map;

public class LogicOrderHandleStopViewTool {
    private BaseActivity activity;
    private View rootView;
    private TextView tvDesc;
    private TextView tvContent;
    private EditText etAmount;
    private AlertDialog alertDialog;
    private Map orderInfo;
    private LogicOrderHandleStopViewToolListener listener;
    public static LogicOrderHandleStopViewTool getInstance(BaseActivity activity){
        LogicOrderHandleStopViewTool tool = new LogicOrderHandleStopViewTool();
        tool.activity = activity;
        tool.initView();
        return tool;
    }

    private void initView(){
        rootView = LayoutInflater.from(activity).inflate(R.layout.logi_handle_stop_view, null);

        tvDesc = rootView.findViewById(R.id.tv_desc);
        tvContent = rootView.findViewById(R.id.tv_content);
        etAmount = rootView.findViewById(R.id.et_amount);

        rootView.findViewById(R.id.rtv_cancel).setOnClickListener(v -> onClickSubmit(v));
        rootView.findViewById(R.id.rtv_confirm).setOnClickListener(v -> onClickSubmit(v));
    }

    /**
     * Both buttons land here; isConfirm is true only for the confirm button, and the amount is
     * passed as typed, which may be empty. The listener runs before the dialog closes.
     */
    private void onClickSubmit(View v){
        if (listener != null)
            listener.onSubmit(this,v.getId() == R.id.rtv_confirm,etAmount.getText().toString());
        dismiss();
    }

    /**
     * Fills the labels from the map; the map is also kept in orderInfo.
     */
    public void setOrderInfo(Map info){
        orderInfo = info;
        tvDesc.setText("截停订单: " + ObjectUtil.getString(orderInfo,"lsp_order_id"));
        tvContent.setText(ObjectUtil.getString(orderInfo,"certificate"));
    }

    /**
     * The dialog is created on first use and reused, so rootView is never added to a second
     * dialog.
     */
    public void show(){
        if (alertDialog == null){
            alertDialog = new AlertDialog.Builder(activity).setView(rootView).create();
        }
        alertDialog.show();
    }

    public void dismiss(){
        if (alertDialog != null){
            alertDialog.dismiss();
        }
    }

    interface LogicOrderHandleStopViewToolListener{
        void onSubmit(LogicOrderHandleStopViewTool tool, boolean isConfirm, String amount);
    }
    public void setListener(LogicOrderHandleStopViewToolListener listener){this.listener = listener;}
}
