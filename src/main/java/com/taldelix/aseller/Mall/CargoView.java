/*
 * Holds the input for one shipping box: box size, gross weight, box count, shipment and reference
 * ids, plus a container of CargoContentView rows for the goods in the box. setInputInfo fills the
 * fields and builds the rows. Add and delete taps from the rows change the row list, and
 * setupDeletable hides the delete button when only one row remains. getRequestParams returns the
 * values under server keys, and getInputInfo returns them under field-name keys, the form
 * setInputInfo reads back; both skip rows that are not VISIBLE. checkInput returns an empty string
 * when everything is filled, otherwise a message. Removing the whole box is left to the
 * CargoViewListener.
 */
package com.taldelix.aseller.Mall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.ASRecorder;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CargoView extends LinearLayout implements CargoContentView.CargoContentViewOperationListener {
    /**
     * 删除按钮
     */
    public ImageView ivRemove;

    /**
     * 箱规
     */
    private EditText etLong;
    private EditText etWidth;
    private EditText etHeight;

    /**
     * 毛重
     */
    private EditText etWeight;

    /**
     * 箱数
     */
    private EditText etCount;

    /**
     * 出货单号
     */
    private EditText etShipmentId;
    /**
     * Sent as "amazon_reference_id" in request params.
     */
    private EditText etReferenceId;

    /**
     * 是商品容器
     */
    private ViewGroup vgCargoContentContainer;

    /**
     * 是商品内容
     */
    private ArrayList<CargoContentView> contentViewList = new ArrayList<>();


    /**
     * Null until setListener is called; until then, taps on the remove icon are ignored.
     */
    private CargoViewListener listener;

    /**
     * The only public constructor. It chains down to the three-argument one, which inflates the
     * layout.
     */
    public CargoView(Context context) {
        this(context, null);
    }

    private CargoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private CargoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing attachToRoot as true makes this LinearLayout the parent of the inflated views.
        inflater.inflate(R.layout.cargo_view, this, true);

        // Before this view is attached, getRootView() returns the view itself, so these lookups
        // search only the layout just inflated.
        this.etLong = (EditText) this.getRootView().findViewById(R.id.et_long);
        this.etWidth = (EditText) this.getRootView().findViewById(R.id.et_width);
        this.etHeight = (EditText) this.getRootView().findViewById(R.id.et_height);
        this.etWeight = (EditText) this.getRootView().findViewById(R.id.et_weight);
        this.etCount = (EditText) this.getRootView().findViewById(R.id.et_count);
        this.etShipmentId = (EditText) this.getRootView().findViewById(R.id.et_shippment_id);
        this.etReferenceId = (EditText) this.getRootView().findViewById(R.id.et_reference_id);
        this.ivRemove = (ImageView) this.getRootView().findViewById(R.id.iv_remove);
        this.vgCargoContentContainer = (ViewGroup) this.getRootView().findViewById(R.id.vg_cargo_content_container);

        ivRemove.setOnClickListener(v -> clickView(v));
    }

    private void clickView(View v) {
        if (listener == null) {
            return;
        }
        // The box does not remove itself; the listener receives it and does the removal.
        if (v == ivRemove) {
            ASRecorder.logEvent("App_Event_ClickDeleteCargoInfo", "我要发货-点击红色圆形删除货物信息");
            listener.cargoViewListener_onClickDelete(this);
        }
    }

    public void setListener(CargoViewListener listener) {
        this.listener = listener;
    }

    /**
     * Values are raw field text, so an empty width field gives "size_wide" mapped to "".
     * "cargoProduct" holds one map per visible row, in display order.
     */
    public HashMap getRequestParams() {
        HashMap result = new HashMap();
        result.put("size_long", etLong.getText().toString());
        result.put("size_wide", etWidth.getText().toString());
        result.put("size_high", etHeight.getText().toString());
        result.put("weight_box", etWeight.getText().toString());
        result.put("quantity", etCount.getText().toString());
        result.put("shippment_id", etShipmentId.getText().toString());
        result.put("amazon_reference_id", etReferenceId.getText().toString());

        ArrayList cargoProduct = new ArrayList();
        for (CargoContentView cargoContentView : contentViewList) {
            // Hidden rows are left out of the request.
            if (cargoContentView.getVisibility() != View.VISIBLE) {
                continue;
            }
            cargoProduct.add(cargoContentView.getRequestParams());
        }
        result.put("cargoProduct", cargoProduct);
        return result;
    }

    /**
     * The keys are the field names, so this map can be passed back to setInputInfo to restore the
     * box.
     */
    public HashMap getInputInfo() {
        HashMap result = new HashMap();
        result.put("etLong", etLong.getText().toString());
        result.put("etWidth", etWidth.getText().toString());
        result.put("etHeight", etHeight.getText().toString());
        result.put("etWeight", etWeight.getText().toString());
        result.put("etCount", etCount.getText().toString());
        result.put("etShipmentId", etShipmentId.getText().toString());
        result.put("etReferenceId", etReferenceId.getText().toString());

        ArrayList cargoContentList = new ArrayList();
        for (CargoContentView cargoContentView : contentViewList) {
            if (cargoContentView.getVisibility() != View.VISIBLE) {
                continue;
            }
            cargoContentList.add(cargoContentView.getInputInfo());
        }
        result.put("cargoContentList", cargoContentList);


        return result;
    }

    /**
     * Adds rows to any rows already present rather than replacing them. An empty list still leaves
     * one blank row, so the box never starts with zero rows.
     */
    public void setInputInfo(Map inputInfo) {
        etLong.setText(ObjectUtil.getString(inputInfo, "etLong"));
        etWidth.setText(ObjectUtil.getString(inputInfo, "etWidth"));
        etHeight.setText(ObjectUtil.getString(inputInfo, "etHeight"));
        etWeight.setText(ObjectUtil.getString(inputInfo, "etWeight"));
        etCount.setText(ObjectUtil.getString(inputInfo, "etCount"));
        etShipmentId.setText(ObjectUtil.getString(inputInfo, "etShipmentId"));
        etReferenceId.setText(ObjectUtil.getString(inputInfo, "etReferenceId"));

        ArrayList cargoContentList = ObjectUtil.getArrayList(inputInfo, "cargoContentList");
        for (Object cargoContent : cargoContentList) {
            addContentView(ObjectUtil.getMap(cargoContent));
        }
        if (contentViewList.size() == 0) {
            addContentView(null);
        }
        setupDeletable();
    }

    /**
     * The listener is set here so the row's add and delete taps come back to this view.
     */
    private void addContentView(Map inputInfo) {
        CargoContentView cargoContentView = new CargoContentView(this.getContext());
        cargoContentView.setInputInfo(inputInfo);
        vgCargoContentContainer.addView(cargoContentView);
        contentViewList.add(cargoContentView);
        cargoContentView.setListener(this);
    }

    /**
     * Example: with 1 row the delete button is GONE, so the only row can't be removed. After a
     * second row is added, both rows show delete.
     */
    private void setupDeletable() {
        int deletedVisibility = contentViewList.size() > 1 ? View.VISIBLE : View.GONE;
        for (CargoContentView cargoContentView : contentViewList) {
            cargoContentView.tvDelete.setVisibility(deletedVisibility);
        }
    }

    /**
     * Every row in the list is checked first, visible or not. The result is "" only when all rows
     * pass and all seven box fields are non-empty.
     */
    public String checkInput() {
        for (CargoContentView cargoContentView : contentViewList) {
            if (!cargoContentView.checkInput()) {
                return "请完善货物信息";
            }
        }


        if (etLong.getText().toString().length() != 0 &&
                etWidth.getText().toString().length() != 0 &&
                etHeight.getText().toString().length() != 0 &&
                etWeight.getText().toString().length() != 0 &&
                etCount.getText().toString().length() != 0 &&
                etShipmentId.getText().toString().length() != 0 &&
                etReferenceId.getText().toString().length() != 0) {
            return "";
        }

        return "请完善货物信息";
    }


    /**************************************************************************/

    @Override
    public void cargoContentViewOperationListener_onClickDelete(CargoContentView cargoContentView) {
        // The row is removed from both the list and the container, so the params and the screen
        // agree. The delete buttons are then re-evaluated; going from 2 rows to 1 hides the last
        // delete.
        ASRecorder.logEvent("App_Event_ClickDeleteProduct", "我要发货-点击删除产品");
        contentViewList.remove(cargoContentView);
        vgCargoContentContainer.removeView(cargoContentView);
        setupDeletable();
    }

    @Override
    public void cargoContentViewOperationListener_onClickAdd(CargoContentView cargoContentView) {
        ASRecorder.logEvent("App_Event_ClickAddProduct", "我要发货-点击新增产品");
        // A blank row is always appended at the end, whichever row's add was tapped.
        addContentView(null);
        setupDeletable();
    }

    /**************************************************************************/

    public interface CargoViewListener {
        /**
         * Implemented by the owner of the box views, which performs the actual removal.
         */
        void cargoViewListener_onClickDelete(CargoView cargoView);

    }
}
