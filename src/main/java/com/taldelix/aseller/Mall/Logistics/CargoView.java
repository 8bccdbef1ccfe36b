/*
 * A form block for one cargo box: its dimensions, weight, count and two ids, plus a growing list
 * of CargoContentView product rows inside a container. getRequestParams builds the upload payload
 * under server field names, while getInputInfo and setInputInfo save and restore the same input
 * under view-style keys, so one map cannot be used in place of the other. Only visible product
 * rows go into either map. setupDeletable hides the row delete buttons while one row remains, so
 * the delete buttons can't remove the last row. The parent learns that the whole box should be
 * removed through CargoViewListener.
 */
package com.taldelix.aseller.Mall.Logistics;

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

public class CargoView extends LinearLayout implements CargoContentView.CargoContentViewOperationListener{
    private EditText etLong;
    private EditText etWidth;
    private EditText etHeight;
    private EditText etWeight;
    private EditText etCount;
    private EditText etShipmentId;
    private EditText etReferenceId;
    /**
     * Public, so the parent can reach the remove icon; taps on it reach the listener only through
     * clickView.
     */
    public ImageView ivRemove;
    private CargoViewListener listener;

    private ViewGroup vgCargoContentContainer;
    /**
     * Kept in the same order as the rows in the container, because add and delete update both
     * together.
     */
    private ArrayList<CargoContentView> contentViewList = new ArrayList();

    public CargoView(Context context) {
        this(context, null);
    }

    /**
     * Private, so this view is built only from code with the one-argument constructor, and attrs
     * is always null.
     */
    private CargoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private CargoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.cargo_view, this, true);
        etLong = getRootView().findViewById(R.id.et_long);
        etWidth = getRootView().findViewById(R.id.et_width);
        etHeight = getRootView().findViewById(R.id.et_height);
        etWeight = getRootView().findViewById(R.id.et_weight);
        etCount = getRootView().findViewById(R.id.et_count);
        etShipmentId = getRootView().findViewById(R.id.et_shippment_id);
        etReferenceId = getRootView().findViewById(R.id.et_reference_id);

        ivRemove = getRootView().findViewById(R.id.iv_remove);
        vgCargoContentContainer = getRootView().findViewById(R.id.vg_cargo_content_container);
        // The remove tap is logged and forwarded only when a listener is set; with no listener it
        // is ignored.
        ivRemove.setOnClickListener(this::clickView);
    }

    private void clickView(View p_v){
        if(listener != null && p_v == ivRemove){
            ASRecorder.logEvent("App_Event_ClickDeleteCargoInfo", "我要发货-点击红色圆形删除货物信息");
            listener.cargoViewListener_onClickDelete(this);
        }
    }

    public void setListener(CargoViewListener p_listener){
        listener = p_listener;
    }

    /**
     * Keys are the server's field names, and the product rows are nested as a list under
     * "cargoProduct". Every value is the raw text, with no parsing to numbers.
     */
    public HashMap getRequestParams(){
        HashMap params = new HashMap();
        params.put("size_long", etLong.getText().toString());
        params.put("size_wide", etWidth.getText().toString());
        params.put("size_high", etHeight.getText().toString());
        params.put("weight_box", etWeight.getText().toString());
        params.put("quantity", etCount.getText().toString());
        params.put("shippment_id", etShipmentId.getText().toString());
        params.put("amazon_reference_id", etReferenceId.getText().toString());
        ArrayList cargoContentParamsList = new ArrayList();
        for(CargoContentView contentView : contentViewList){
            if(contentView.getVisibility() == VISIBLE){
                cargoContentParamsList.add(contentView.getRequestParams());
            }
        }
        params.put("cargoProduct", cargoContentParamsList);
        return params;
    }

    /**
     * Same content as getRequestParams but keyed by field name, in the shape setInputInfo reads
     * back.
     */
    public HashMap getInputInfo(){
        HashMap info = new HashMap();
        info.put("etLong", etLong.getText().toString());
        info.put("etWidth", etWidth.getText().toString());
        info.put("etHeight", etHeight.getText().toString());
        info.put("etWeight", etWeight.getText().toString());
        info.put("etCount", etCount.getText().toString());
        info.put("etShipmentId", etShipmentId.getText().toString());
        info.put("etReferenceId", etReferenceId.getText().toString());
        ArrayList cargoContentParamsList = new ArrayList();
        for(CargoContentView contentView : contentViewList){
            if(contentView.getVisibility() == VISIBLE){
                cargoContentParamsList.add(contentView.getInputInfo());
            }
        }
        info.put("cargoContentList", cargoContentParamsList);
        return info;
    }

    /**
     * Restores saved input. Saved rows are appended after any rows already present, and an empty
     * or missing "cargoContentList" still leaves one blank row, because of the check that follows.
     */
    public void setInputInfo(Map p_info){
        etLong.setText(ObjectUtil.getString(p_info, "etLong"));
        etWidth.setText(ObjectUtil.getString(p_info, "etWidth"));
        etHeight.setText(ObjectUtil.getString(p_info, "etHeight"));
        etWeight.setText(ObjectUtil.getString(p_info, "etWeight"));
        etCount.setText(ObjectUtil.getString(p_info, "etCount"));
        etShipmentId.setText(ObjectUtil.getString(p_info, "etShipmentId"));
        etReferenceId.setText(ObjectUtil.getString(p_info, "etReferenceId"));
        for(Object obj : ObjectUtil.getArrayList(p_info, "cargoContentList")){
            addContentView(ObjectUtil.getMap(obj));
        }
        if(contentViewList.size() == 0){
            addContentView(null);
        }
        setupDeletable();
    }

    /**
     * A null map gives a blank row. This view becomes the row's listener, so its add and delete
     * taps come back here.
     */
    private void addContentView(Map p_info){
        CargoContentView contentView = new CargoContentView(getContext());
        contentView.setInputInfo(p_info);
        vgCargoContentContainer.addView(contentView);
        contentViewList.add(contentView);
        contentView.setListener(this);
    }

    private void setupDeletable(){
        // Example: with two rows both delete buttons show; after one is deleted the count is 1, so
        // the last button is hidden.
        int visibility = contentViewList.size() > 1 ? View.VISIBLE : View.GONE;
        for(CargoContentView contentView : contentViewList){
            contentView.tvDelete.setVisibility(visibility);
        }
    }

    /**
     * Returns an empty string when the input is valid, otherwise the localized "complete the
     * information" text. Every product row is checked first, hidden or not, and then each box
     * field must be non-empty; the values are not checked as numbers.
     */
    public String checkInput(){
        for(CargoContentView contentView : contentViewList){
            if(!contentView.checkInput()){return getContext().getString(R.string.PleaseCompleteTheInformation);}
        }
        if(etLong.getText().toString().length() == 0 ||
                etWidth.getText().toString().length() == 0 ||
                etHeight.getText().toString().length() == 0 ||
                etWeight.getText().toString().length() == 0 ||
                etCount.getText().toString().length() == 0 ||
                etShipmentId.getText().toString().length() == 0 ||
                etReferenceId.getText().toString().length() == 0){
            return getContext().getString(R.string.PleaseCompleteTheInformation);
        }
        return "";
    }

    public interface CargoViewListener{
        void cargoViewListener_onClickDelete(CargoView p_view);
    }

    /**
     * The row leaves both the list and the container, and then the delete buttons are updated for
     * the new count.
     */
    public void cargoContentViewOperationListener_onClickDelete(CargoContentView p_view) {
        ASRecorder.logEvent("App_Event_ClickDeleteProduct", "我要发货-点击删除产品");
        contentViewList.remove(p_view);
        vgCargoContentContainer.removeView(p_view);
        setupDeletable();
    }

    /**
     * The tapped row is not used; a blank row is always appended at the end.
     */
    public void cargoContentViewOperationListener_onClickAdd(CargoContentView p_view) {
        ASRecorder.logEvent("App_Event_ClickAddProduct", "我要发货-点击新增产品");
        addContentView(null);
        setupDeletable();
    }
}
