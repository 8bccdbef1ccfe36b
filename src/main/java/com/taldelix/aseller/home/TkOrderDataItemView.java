/*
 * Displays one order row. getInstance builds the view and inflates tk_order_item_view into it.
 * setItemInfo then fills the time, order id, currency label, quantity, total and status from an
 * order map. The map is kept so that the copy icon's listener can put the current order id on the
 * clipboard. setCurrency rewrites only the total label.
 */
package com.taldelix.aseller.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.Date;
import java.util.Map;

public class TkOrderDataItemView extends LinearLayout {
    private TextView tvTime;
    private TextView tvOrderId;
    private TextView tvTotalKey;
    private TextView tvQuantity;
    private TextView tvTotal;
    private TextView tvStatus;
    private Map itemInfo;

    /**
     * The constructors do not inflate the layout, so build rows here; with the public constructor
     * alone, the text fields stay null until initView runs.
     */
    public static TkOrderDataItemView getInstance(Context context) {
        TkOrderDataItemView v = new TkOrderDataItemView(context);
        v.initView();
        return v;
    }

    public TkOrderDataItemView(Context context) {
        this(context, null);
    }

    private TkOrderDataItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private TkOrderDataItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's children go straight into this LinearLayout.
        inflater.inflate(R.layout.tk_order_item_view, this, true);

        // The view has no parent yet, so getRootView() is this view and the lookups search the
        // inflated layout. The listener reads itemInfo at tap time, so it copies the id of the
        // order set last.
        getRootView().findViewById(R.id.iv_copy).setOnClickListener(v -> {
            String orderId = ObjectUtil.getString(itemInfo, "order_id");

            ClipboardManager clipboard = (ClipboardManager) getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("Label", orderId));
            Toast.makeText(getContext(), R.string.HasBeenCopied, Toast.LENGTH_SHORT).show();
        });

        tvTime = getRootView().findViewById(R.id.tv_time);
        tvOrderId = getRootView().findViewById(R.id.tv_order_id);
        tvTotalKey = getRootView().findViewById(R.id.tv_total_key);
        tvQuantity = getRootView().findViewById(R.id.tv_quantity_value);
        tvTotal = getRootView().findViewById(R.id.tv_total_value);
        tvStatus = getRootView().findViewById(R.id.tv_status_value);
    }

    public void setCurrency(String currency) {
        // Joins the Total string and the currency, e.g. "USD" gives the Total text followed by
        // "(USD)".
        String key = getResources().getString(R.string.Total) + "(" + currency + ")";
        tvTotalKey.setText(key);
    }

    public Map getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(Map<String, Object> itemInfo) {
        this.itemInfo = itemInfo;

        String currency = ObjectUtil.getString(itemInfo, "currency");
        String key = getResources().getString(R.string.Total) + "(" + currency + ")";
        tvTotalKey.setText(key);

        // create_time is read as seconds and converted to milliseconds for Date, e.g. 1700000000
        // becomes 1700000000000; long arithmetic keeps this from overflowing.
        Date createTime = new Date(ObjectUtil.getLong(itemInfo, "create_time") * 1000);
        String timeStr = CommonUtils.getSinceTime(createTime);
        tvTime.setText(timeStr);

        String orderId = ObjectUtil.getString(itemInfo, "order_id");
        tvOrderId.setText(orderId);

        String quantity = ObjectUtil.getString(itemInfo, "quantity");
        tvQuantity.setText(quantity);

        String total = ObjectUtil.getString(itemInfo, "total_amount");
        tvTotal.setText(total);

        String status = ObjectUtil.getString(itemInfo, "order_status");
        // Status codes "1" to "8" map to localized labels; any other value is shown as received.
        switch (status) {
            case "1" :
                tvStatus.setText(R.string.TkOrderStatus_Unpaid);
                break;
            case "2" :
                tvStatus.setText(R.string.TkOrderStatus_OnHold);
                break;
            case "3" :
                tvStatus.setText(R.string.TkOrderStatus_WaitingShipment);
                break;
            case "4" :
                tvStatus.setText(R.string.TkOrderStatus_WaitingCollection);
                break;
            case "5" :
                tvStatus.setText(R.string.TkOrderStatus_Cancel);
                break;
            case "6" :
                tvStatus.setText(R.string.TkOrderStatus_InTransit);
                break;
            case "7" :
                tvStatus.setText(R.string.TkOrderStatus_Delivered);
                break;
            case "8" :
                tvStatus.setText(R.string.TkOrderStatus_Completed);
                break;
            default:
                tvStatus.setText(status);
                break;
        }
    }
}
