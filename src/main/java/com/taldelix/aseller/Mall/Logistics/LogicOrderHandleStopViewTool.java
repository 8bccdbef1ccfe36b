/*
 * Shows a dialog with an order id line, a certificate text and an amount field, and reports
 * confirm or cancel to a listener. getInstance inflates the layout and binds the views once.
 * setOrderInfo fills the texts. show builds the AlertDialog on first use and reuses it. Either
 * button calls the listener and then closes the dialog.
 */
package com.taldelix.aseller.Mall.Logistics;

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
    private AlertDialog alertDialog;

    private TextView tvDesc;
    private TextView tvContent;
    private EditText etAmount;
    private Map orderInfo;

    private LogicOrderHandleStopViewToolListener listener;

    //init
    public static  LogicOrderHandleStopViewTool getInstance(BaseActivity activity){
        LogicOrderHandleStopViewTool viewTool = new LogicOrderHandleStopViewTool();
        viewTool.activity = activity;
        viewTool.initView();
        return viewTool;
    }

    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(activity);
        rootView = inflater.inflate(R.layout.logi_handle_stop_view, null);
        //view
        tvDesc = rootView.findViewById(R.id.tv_desc);
        tvContent = rootView.findViewById(R.id.tv_content);
        etAmount = rootView.findViewById(R.id.tv_amount);
        //-click
        rootView.findViewById(R.id.rtv_cancel).setOnClickListener(this::onClickSubmit);
        rootView.findViewById(R.id.rtv_confirm).setOnClickListener(this::onClickSubmit);
    }

    /**
     * Both buttons land here. confirm is true only for the confirm button's id, and the typed
     * amount is passed in either case. The dialog closes after the listener returns, and also when
     * no listener is set.
     */
    private void onClickSubmit(View clickView) {
        if(listener != null){
            boolean btn_confirm;
            btn_confirm = clickView.getId() == R.id.rtv_confirm;
            listener.onSubmit(this, btn_confirm, etAmount.getText().toString());
        }
        dismiss();
    }

    //public
    public void setOrderInfo(Map info){
        orderInfo = info;
        // Puts the localized label in front of lsp_order_id. The text views only exist after
        // initView, so this must run on an instance from getInstance.
        tvDesc.setText(activity.getText(R.string.HoldOrderKey)+ ObjectUtil.getString(orderInfo,"lsp_order_id"));
        tvContent.setText(ObjectUtil.getString(orderInfo,"certificate"));
    }

    public void show(){
        // Built on the first show and reused after that, so calling dismiss before any show does
        // nothing.
        if(alertDialog == null){
            alertDialog = new AlertDialog.Builder(activity).setView(rootView).create();
        }
        alertDialog.show();
    }

    public void dismiss(){
        if(alertDialog != null){
            alertDialog.dismiss();
        }
    }

    public void setListener(LogicOrderHandleStopViewToolListener listener){
        this.listener = listener;
    }


    //protocol
    interface LogicOrderHandleStopViewToolListener{
        void onSubmit(LogicOrderHandleStopViewTool viewTool, boolean confirm, String price);
    }
}
