/*
 * Edits one cargo line of a shipment form: a chosen product and two quantity fields. Choosing or
 * uploading a product is done elsewhere; those taps post EventBus events carrying this view, so
 * the handler can later pass the chosen product map to didSelectedCargoContent. Delete and add
 * taps go to the listener. getInputInfo and setInputInfo save and restore the line, checkInput
 * decides whether it is complete, and getRequestParams builds the request fields.
 */
package com.taldelix.aseller.Mall.Logistics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.ASRecorder;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CargoContentView extends LinearLayout {
    public TextView tvDelete;
    private EditText etNum1;
    private EditText etNum2;
    private TextView tvUpload;
    private TextView tvAdd;
    private TextView tvCargoContent;


    private Map cargoContentInfo;
    private CargoContentViewOperationListener listener;

    /**
     * The only public constructor; it chains through the two private ones with null attributes and
     * style 0.
     */
    public CargoContentView(Context context) {
        this(context, null);
    }

    private CargoContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private CargoContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater service = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this LinearLayout makes the inflated children its own children.
        service.inflate(R.layout.cargo_content_view, this, true);

        // The view is not yet in any hierarchy here, so getRootView returns this view itself and
        // the lookups search the inflated children.
        etNum1 = getRootView().findViewById(R.id.et_num1);
        etNum2 = getRootView().findViewById(R.id.et_num2);
        tvUpload = getRootView().findViewById(R.id.tv_upload);
        tvDelete = getRootView().findViewById(R.id.tv_delete);
        tvAdd = getRootView().findViewById(R.id.tv_add);
        tvCargoContent = getRootView().findViewById(R.id.tv_cargo_content);

        tvCargoContent.setOnClickListener(this::onClick);
        tvUpload.setOnClickListener(this::onClick);
        tvDelete.setOnClickListener(this::onClick);
        tvAdd.setOnClickListener(this::onClick);
    }


    private void onClick(View view) {
        // Every tap is ignored until setListener is called, including the select and upload taps
        // that post events.
        if (listener == null) return;
        if (view == tvCargoContent) {
            ASRecorder.logEvent("App_Event_ClickSelectCargoProduct", "我要发货-点击选择产品");
            // The event carries this view, so the receiver knows which cargo line to fill.
            EventBus.getDefault().post(new MessageEvent("toSelectCargoContent", "", this));
        } else if (view == tvUpload) {
            ASRecorder.logEvent("App_Event_ClickUploadCargoProduct1", "我要发货-点击上传新产品");
            EventBus.getDefault().post(new MessageEvent("toUploadCargoContent", "", this));
        } else if (view == tvDelete) {
            listener.cargoContentViewOperationListener_onClickDelete(CargoContentView.this);
        } else if (view == tvAdd) {
            listener.cargoContentViewOperationListener_onClickAdd(CargoContentView.this);
        }
    }

    /**
     * The quantities are sent as raw text, e.g. {"box_quantity":"2","total_quantity":"40"}. The
     * product id is added only after a product has been chosen.
     */
    public HashMap getRequestParams() {
        HashMap requestParams = new HashMap();
        requestParams.put("box_quantity", etNum1.getText().toString());
        requestParams.put("total_quantity", etNum2.getText().toString());
        if (cargoContentInfo != null) {
            requestParams.put("product_logistics_id", ObjectUtil.getString(cargoContentInfo, "product_logistics_id"));
        }
        return requestParams;
    }

    /**
     * The keys mirror the field names so that setInputInfo can restore exactly this map.
     */
    public HashMap getInputInfo() {
        HashMap inputInfo = new HashMap();
        inputInfo.put("etNum1", etNum1.getText().toString());
        inputInfo.put("etNum2", etNum2.getText().toString());
        if (cargoContentInfo != null) {
            inputInfo.put("tvCargoContent", cargoContentInfo);
        }
        return inputInfo;
    }

    /**
     * A null map leaves the view unchanged. The product label is rewritten only when the stored
     * product map is non-empty.
     */
    public void setInputInfo(Map inputInfo) {
        if (inputInfo != null) {
            cargoContentInfo = ObjectUtil.getMap(inputInfo, "tvCargoContent");
            if (cargoContentInfo.size() != 0) {
                tvCargoContent.setText(String.format(getContext().getString(R.string.CargoDescFormat),
                        ObjectUtil.getString(cargoContentInfo, "product_name"),
                        ObjectUtil.getString(cargoContentInfo, "brand"),
                        ObjectUtil.getString(cargoContentInfo, "sku")));
            }
            etNum1.setText(ObjectUtil.getString(inputInfo, "etNum1"));
            etNum2.setText(ObjectUtil.getString(inputInfo, "etNum2"));
        }
    }

    public boolean checkInput() {
        // A line is complete only with a non-empty product map and two non-empty quantity texts;
        // the quantities are not checked as numbers.
        if (cargoContentInfo == null || cargoContentInfo.size() == 0 || etNum1.getText().toString().length() == 0 || etNum2.getText().toString().length() == 0) {
            return false;
        }
        return true;
    }

    public void didSelectedCargoContent(Map cargoContentInfo) {
        // The map is stored even when empty. In that case the label keeps its old text and
        // checkInput returns false.
        this.cargoContentInfo = cargoContentInfo;
        if (cargoContentInfo.size() != 0) {
            tvCargoContent.setText(String.format(getContext().getString(R.string.CargoDescFormat),
                    ObjectUtil.getString(this.cargoContentInfo, "product_name"),
                    ObjectUtil.getString(this.cargoContentInfo, "brand"),
                    ObjectUtil.getString(this.cargoContentInfo, "sku")));
        }
    }

    public void setListener(CargoContentViewOperationListener listener) {
        this.listener = listener;
    }


    public interface CargoContentViewOperationListener {
        void cargoContentViewOperationListener_onClickDelete(CargoContentView cargoContentView);

        void cargoContentViewOperationListener_onClickAdd(CargoContentView cargoContentView);
    }
}
