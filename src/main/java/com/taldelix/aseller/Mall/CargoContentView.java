/*
 * Renders one row of a shipping form: a product chooser label, two quantity fields, and upload,
 * delete and add labels. Choosing or uploading a product is announced over EventBus with this view
 * as the payload, and the chosen product map comes back through didSelectedCargoContent. Delete
 * and add taps go to the listener set with setListener. The host can save and restore the row with
 * getInputInfo and setInputInfo, test it with checkInput, and collect its request fields with
 * getRequestParams.
 */
package com.taldelix.aseller.Mall;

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
    /**
     * Holds the chosen product map; null means no product is chosen, which makes checkInput fail
     * and leaves the product id out of the request.
     */
    private Map cargoContentInfo;

    private EditText etNum1;
    private EditText etNum2;
    private TextView tvUpload;
    private TextView tvCargoContent;
    public TextView tvDelete;
    private TextView tvAdd;

    private CargoContentViewOperationListener listener;

    /**
     * Only this constructor is public, so the view is created in code and not inflated from XML
     * with attributes.
     */
    public CargoContentView(Context context) {
        this(context, null);
    }

    private CargoContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    private CargoContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the row layout into this LinearLayout itself, so the child views looked up
        // below sit under it.
        inflater.inflate(R.layout.cargo_content_view, this, true);

        etNum1 = (EditText)this.getRootView().findViewById(R.id.et_num1);
        etNum2 = (EditText)this.getRootView().findViewById(R.id.et_num2);
        tvUpload = (TextView)this.getRootView().findViewById(R.id.tv_upload);
        tvDelete = (TextView)this.getRootView().findViewById(R.id.tv_delete);
        tvAdd = (TextView)this.getRootView().findViewById(R.id.tv_add);
        tvCargoContent = (TextView)this.getRootView().findViewById(R.id.tv_cargo_content);

        tvCargoContent.setOnClickListener((v)->{
            onClick(v);
        });
        tvUpload.setOnClickListener((v)->{
            onClick(v);
        });
        tvDelete.setOnClickListener((v)->{
            onClick(v);
        });
        tvAdd.setOnClickListener((v)->{
            onClick(v);
        });
    }

    private void onClick(View v){
        // Until setListener is called, every tap is ignored, including the two that only post
        // events.
        if (listener == null)return;

        if (v == tvCargoContent) {
            ASRecorder.logEvent("App_Event_ClickSelectCargoProduct", "我要发货-点击选择产品");
            // Logs the analytics event first, then posts the event with this view as its payload.
            EventBus.getDefault().post(new MessageEvent("toSelectCargoContent", "", this));
        }else if (v == tvUpload){
            ASRecorder.logEvent("App_Event_ClickUploadCargoProduct1", "我要发货-点击上传新产品");
            EventBus.getDefault().post(new MessageEvent("toUploadCargoContent", "", this));
        }else if (v == tvDelete){
            listener.cargoContentViewOperationListener_onClickDelete(this);
        }else if (v == tvAdd){
            listener.cargoContentViewOperationListener_onClickAdd(this);
        }
    }

    /**
     * The quantities are sent as the raw field text with no number check, and the product id is
     * added only once a product is chosen.
     */
    public HashMap getRequestParams(){
        HashMap params = new HashMap();
        params.put("box_quantity", etNum1.getText().toString());
        params.put("total_quantity", etNum2.getText().toString());
        if (cargoContentInfo != null)params.put("product_logistics_id", ObjectUtil.getString(cargoContentInfo, "product_logistics_id"));
        return params;
    }

    //获取当前所有输入，以便保持用户的输入
    public HashMap getInputInfo(){
        // The keys match the ones setInputInfo reads, so the pair round-trips a row: both field
        // texts plus the product map under "tvCargoContent".
        HashMap info = new HashMap();
        info.put("etNum1", etNum1.getText().toString());
        info.put("etNum2", etNum2.getText().toString());
        if (cargoContentInfo != null)info.put("tvCargoContent", cargoContentInfo);
        return info;
    }
    //设置当前输入
    public void setInputInfo(Map info){
        // A null map leaves the row unchanged.
        if (info == null)return;

        cargoContentInfo = ObjectUtil.getMap(info, "tvCargoContent");
        // An empty product map is treated as no product, so checkInput fails until one is chosen.
        if (cargoContentInfo != null && cargoContentInfo.size() == 0)cargoContentInfo = null;
        if (cargoContentInfo != null){
            // Example: product_name "Cup", brand "B" and sku "7" give "Cup（品牌: B, SKU: 7）"; when
            // no product is restored, the label keeps its current text.
            String cargoContentText = ObjectUtil.getString(cargoContentInfo, "product_name") + "（品牌: " + ObjectUtil.getString(cargoContentInfo, "brand") + ", SKU: " + ObjectUtil.getString(cargoContentInfo, "sku") + "）";
            tvCargoContent.setText(cargoContentText);
        }
        etNum1.setText(ObjectUtil.getString(info, "etNum1"));
        etNum2.setText(ObjectUtil.getString(info, "etNum2"));
    }

    public boolean checkInput(){
        // Returns true only when a product is chosen and both quantity fields are non-empty.
        if (cargoContentInfo == null || etNum1.getText().toString().length() == 0 || etNum2.getText().toString().length() == 0)return false;
        return true;
    }

    /**
     * Stores the map even when it is empty, but only a non-empty map updates the label.
     */
    public void didSelectedCargoContent(Map info){
        cargoContentInfo = info;
        if (cargoContentInfo.size() != 0){
            String cargoContentText = ObjectUtil.getString(cargoContentInfo, "product_name") + "（品牌: " + ObjectUtil.getString(cargoContentInfo, "brand") + ", SKU: " + ObjectUtil.getString(cargoContentInfo, "sku") + "）";
            tvCargoContent.setText(cargoContentText);
        }
    }

    public void setListener(CargoContentViewOperationListener listener){
        this.listener = listener;
    }
    /**
     * Receives taps on the delete and add labels, each time with the row that was tapped.
     */
    public interface CargoContentViewOperationListener {
        public void cargoContentViewOperationListener_onClickDelete(CargoContentView view);
        public void cargoContentViewOperationListener_onClickAdd(CargoContentView view);
    }
}
