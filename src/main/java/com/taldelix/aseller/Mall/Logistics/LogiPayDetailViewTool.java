/*
 * Shows a payment breakdown in a dialog and reports when the user confirms it. getInstance
 * inflates the layout once. setPayDetailInfo fills it from a price map: a freight row, one row per
 * entry of "param", a total, any discounts and the amount to pay. show builds the dialog lazily
 * and reuses it, and the confirm button calls the listener before dismissing.
 */
package com.taldelix.aseller.Mall.Logistics;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.ASRecorder;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.Iterator;
import java.util.Map;

public class LogiPayDetailViewTool {
    private BaseActivity activity;
    private View rootView;
    private AlertDialog alertDialog;
    private ViewGroup vgContainer0;
    private ViewGroup vgItemView1;
    private ViewGroup vgContainer1;
    private ViewGroup vgItemView2;
    private ViewGroup vgItemView3;
    /**
     * Optional; when null, confirming only logs the event and dismisses.
     */
    private LogiPayDetailViewToolListener listener;

    /**
     * Creating the tool here binds the views before setPayDetailInfo or show is called; a plain
     * new instance has none.
     */
    public static LogiPayDetailViewTool getInstance(BaseActivity actv) {
        LogiPayDetailViewTool viewTool = new LogiPayDetailViewTool();
        viewTool.activity = actv;
        viewTool.initView();
        return viewTool;
    }

    private void initView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.logi_pay_detail_view, null);
        vgContainer0 = rootView.findViewById(R.id.vg_container0);
        vgItemView1 = rootView.findViewById(R.id.vg_item1);
        vgContainer1 = rootView.findViewById(R.id.vg_container1);
        vgItemView3 = rootView.findViewById(R.id.vg_item3);
        View rtvConfirm = rootView.findViewById(R.id.rtv_confirm);
        // The click handler is bound only to rtv_confirm.
        rtvConfirm.setOnClickListener(this::onClickSubmit);
    }

    public void setPayDetailInfo(Map info) {
        // The item container is cleared so each call lists only the given map's rows. The freight
        // row always shows a count of "1" and the "target_price" value.
        vgContainer0.removeAllViews();
        View itemView = LayoutInflater.from(activity).inflate(R.layout.three_value_item_view, null);
        ((TextView)itemView.findViewById(R.id.tv_value1)).setText(R.string.Freight);
        ((TextView)itemView.findViewById(R.id.tv_value2)).setText("1");
        ((TextView)itemView.findViewById(R.id.tv_value3)).setText(ObjectUtil.getFloatString(info, "target_price"));
        vgContainer0.addView(itemView);
        Map param = ObjectUtil.getMap(info, "param");
        Iterator itor = param.keySet().iterator();
        while (itor.hasNext()) {
            String key = ObjectUtil.getString(itor.next());
            Map dict = ObjectUtil.getMap(param, key);
            itemView = LayoutInflater.from(activity).inflate(R.layout.three_value_item_view, null);
            String name = key;
            // Rows are labeled by the map key when UserInfo.isChinese() is true and by the entry's
            // "en" value otherwise.
            if (!UserInfo.isChinese()) {
                name = ObjectUtil.getString(dict, "en");
            }
            ((TextView)itemView.findViewById(R.id.tv_value1)).setText(name);
            ((TextView)itemView.findViewById(R.id.tv_value2)).setText(ObjectUtil.getIntString(dict, "num"));
            float price = ObjectUtil.getFloat(dict, "unit_price");
            // A unit price of exactly zero shows the free label instead of the number.
            if (price == 0) {
                ((TextView)itemView.findViewById(R.id.tv_value3)).setText(R.string.GiveFree);
            } else {
                ((TextView)itemView.findViewById(R.id.tv_value3)).setText(ObjectUtil.getFloatString(dict, "unit_price"));
            }
            vgContainer0.addView(itemView);
        }
        ((TextView)vgItemView1.findViewById(R.id.tv_value1)).setText(R.string.Total);
        ((TextView)vgItemView1.findViewById(R.id.tv_value3)).setText(ObjectUtil.getFloatString(info, "amount_to"));

        // A discount row is added only when its value is above zero and is shown with a leading
        // minus sign; for example, a positive "subsidy" shows as "-" followed by its formatted
        // value.
        if (ObjectUtil.getFloat(info, "business_coupon_num") > 0) {
            itemView = getItemView(activity.getString(R.string.MerchantDiscount) + "(¥)", "", "-" + ObjectUtil.getFloatString(info, "business_coupon_num"));
            vgContainer1.addView(itemView);
        }
        if (ObjectUtil.getFloat(info, "platform_coupon_num") > 0) {
            itemView = getItemView(activity.getString(R.string.PlatformDiscount) + "(¥)", "", "-" + ObjectUtil.getFloatString(info, "platform_coupon_num"));
            vgContainer1.addView(itemView);
        }
        if (ObjectUtil.getFloat(info, "subsidy") > 0) {
            itemView = getItemView(activity.getString(R.string.PlatformSubsidy) + "(¥)", "", "-" + ObjectUtil.getFloatString(info, "subsidy"));
            vgContainer1.addView(itemView);
        }

        ((TextView)vgItemView3.findViewById(R.id.tv_value1)).setText(R.string.NeedPay);
        ((TextView)vgItemView3.findViewById(R.id.tv_value3)).setText(ObjectUtil.getFloatString(info, "payment_required"));
    }

    private View getItemView(String name, String count, String price) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.three_value_item_view, null);
        ((TextView)itemView.findViewById(R.id.tv_value1)).setText(name);
        ((TextView)itemView.findViewById(R.id.tv_value2)).setText(count);
        ((TextView)itemView.findViewById(R.id.tv_value3)).setText(price);
        return itemView;
    }

    /**
     * The listener runs before logging and dismissing, so it can still read the dialog's views,
     * for example through getFinalPrice. This uses alertDialog, which exists only after show.
     */
    private void onClickSubmit(View view) {
        int id = view.getId();
        if (id == R.id.rtv_confirm) {
            if (listener != null) {
                listener.onConfirm(this);
            }
            ASRecorder.logEvent("App_Event_ClickPayDetailPay", "支付详情页-点击支付");
            alertDialog.dismiss();
        } else {
            ASRecorder.logEvent("App_Event_ClickPayDetailCancel", "支付详情页-点击关闭");
            alertDialog.dismiss();
        }
    }

    /**
     * Returns the currency sign plus the text shown in the payable row, so it reflects the last
     * setPayDetailInfo call.
     */
    public String getFinalPrice() {
        String price = "¥";
        price += (((TextView)vgItemView3.findViewById(R.id.tv_value3)).getText().toString());
        return price;
    }

    /**
     * The dialog is built on the first call and reused, so later calls show the same views with
     * whatever data was set last; each call logs a view event.
     */
    public void show() {
        if (alertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(rootView);
            alertDialog = builder.create();
        }
        alertDialog.show();
        ASRecorder.logEvent("App_View_PayDetail", "支付详情页");
    }

    public void dismiss() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    public void setListener(LogiPayDetailViewToolListener delegate) {
        this.listener = delegate;
    }


    /**
     * Callback for the confirm button; it receives this tool so the receiver can read the final
     * price.
     */
    interface LogiPayDetailViewToolListener {

        void onConfirm(LogiPayDetailViewTool tool);
    }
}
