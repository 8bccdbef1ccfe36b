/*
 * Shows the price breakdown for a logistics order in a dialog and reports a tap on the confirm
 * button. getInstance inflates the content once and keeps the container and the three summary
 * rows. setPayDetailInfo rebuilds the line items, a base freight row plus one row per entry under
 * "param", then fills the total, subsidy and amount-due rows. show creates the dialog on first use
 * and logs a view event. The confirm tap notifies the listener, logs, and dismisses, so show must
 * already have run by then.
 */
package com.taldelix.aseller.Mall;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.ASRecorder;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.Map;
import java.util.Set;

public class LogiPayDetailViewTool {
    private BaseActivity activity;
    private View rootView;
    private ViewGroup vgContainer0;
    private ViewGroup vgItemView1;
    private ViewGroup vgItemView2;
    private ViewGroup vgItemView3;
    private AlertDialog alertDialog;
    private LogiPayDetailViewToolListener listener;
    /**
     * The only way the shown code fills activity and builds the views.
     */
    public static LogiPayDetailViewTool getInstance(BaseActivity activity){
        LogiPayDetailViewTool tool = new LogiPayDetailViewTool();
        tool.activity = activity;
        tool.initView();
        return tool;
    }

    private void initView(){
        // No parent is given because the view becomes the dialog's content in show.
        rootView = LayoutInflater.from(activity).inflate(R.layout.logi_pay_detail_view, null);

        vgContainer0 = rootView.findViewById(R.id.vg_container0);
        vgItemView1 = rootView.findViewById(R.id.vg_item1);
        vgItemView2 = rootView.findViewById(R.id.vg_item2);
        vgItemView3 = rootView.findViewById(R.id.vg_item3);

        // Only the confirm button gets a click handler here.
        rootView.findViewById(R.id.rtv_confirm).setOnClickListener(v -> onClickSubmit(v));
    }

    public void setPayDetailInfo(Map info){

        // 基础价格
        vgContainer0.removeAllViews();
        View cv = LayoutInflater.from(activity).inflate(R.layout.three_value_item_view,null);
        ((TextView)cv.findViewById(R.id.tv_value1)).setText("运费");
        ((TextView)cv.findViewById(R.id.tv_value2)).setText("1");
        ((TextView)cv.findViewById(R.id.tv_value3)).setText(ObjectUtil.getFloatString(info,"target_price"));
        vgContainer0.addView(cv);
        // 附加价格
        Map paramMap = ObjectUtil.getMap(info,"param");
        // Each key is a line-item label; its value is a map with num and unit_price. Rows appear
        // in the map's own iteration order.
        for (String key : (Set<String>)paramMap.keySet()){
            Map map = ObjectUtil.getMap(paramMap,key);
            cv = LayoutInflater.from(activity).inflate(R.layout.three_value_item_view,null);
            ((TextView)cv.findViewById(R.id.tv_value1)).setText(key);
            ((TextView)cv.findViewById(R.id.tv_value2)).setText(ObjectUtil.getIntString(map,"num"));
            // 有一些是赠送的，就是单价0，所以这里判断下 和默认0.0 一样，直接判断即可
            if (ObjectUtil.getFloat(map,"unit_price") == 0.0f){
                ((TextView)cv.findViewById(R.id.tv_value3)).setText("赠送");
            }else {
                ((TextView)cv.findViewById(R.id.tv_value3)).setText(ObjectUtil.getFloatString(map,"unit_price"));
            }
            vgContainer0.addView(cv);
        }
        ((TextView)vgItemView1.findViewById(R.id.tv_value1)).setText("合计");
        ((TextView)vgItemView1.findViewById(R.id.tv_value3)).setText(
                ObjectUtil.getFloatString(info,"amount_to"));

        ((TextView)vgItemView2.findViewById(R.id.tv_value1)).setText("平台补贴");
        ((TextView)vgItemView2.findViewById(R.id.tv_value3)).setText(
                "-"+ObjectUtil.getFloatString(info,"subsidy"));

        ((TextView)vgItemView3.findViewById(R.id.tv_value1)).setText("需支付");
        ((TextView)vgItemView3.findViewById(R.id.tv_value3)).setText(
                ObjectUtil.getFloatString(info,"payment_required"));
    }

    /**
     * The listener runs before the dialog closes; alertDialog exists only after show.
     */
    private void onClickSubmit(View v){
        if (v.getId() == R.id.rtv_confirm){
            if (listener != null)
                listener.onConfirm(this);
            ASRecorder.logEvent("App_Event_ClickPayDetailPay","支付详情页-点击支付");
            alertDialog.dismiss();
        }else {
            ASRecorder.logEvent("App_Event_ClickPayDetailCancel","支付详情页-点击关闭");
            alertDialog.dismiss();
        }
    }

    /**
     * The dialog is built once and reused, so rootView is attached to a single dialog; each call
     * logs a view event again.
     */
    public void show(){
        if (alertDialog == null){
            alertDialog = new AlertDialog.Builder(activity).setView(rootView).create();
        }
        alertDialog.show();
        ASRecorder.logEvent("App_View_PayDetail","支付详情页");
    }

    public void dismiss(){
        if (alertDialog != null){
            alertDialog.dismiss();
        }
    }

    interface LogiPayDetailViewToolListener{
        void onConfirm(LogiPayDetailViewTool tool);
    }
    public void setListener(LogiPayDetailViewToolListener listener){this.listener = listener;}
}
