/*
 * Compound view that shows one cargo record as a text block and up to two thumbnail images.
 * setCargoInfo formats the record's fields into labelled lines and loads the first two entries of
 * its attachments_info into iv1 and iv2. Taps on those images go to the listener with index 0 or
 * 1. Only the one-argument constructor is public, and it chains to the three-argument one that
 * inflates the layout.
 */
package com.taldelix.aseller.Mall.Logistics;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ImageUtil;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.ArrayList;
import java.util.Map;

public class LogiOrderCargoView extends LinearLayout {
    public LogiOrderCargoView(Context context) {
        this(context, null);
    }

    private LogiOrderCargoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private TextView tvCargoContent;
    private ImageView iv1, iv2;

    private LogiOrderCargoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated with attachToRoot true, so its children become children of this
        // LinearLayout.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.logi_order_cargo_view, this, true);

        //组件声明
        tvCargoContent = (TextView) getRootView().findViewById(R.id.tv_cargo_content);
        iv1 = (ImageView) getRootView().findViewById(R.id.iv1);
        iv2 = (ImageView) getRootView().findViewById(R.id.iv2);

        //监听事件
        iv1.setOnClickListener(this::onClickIv);
        iv2.setOnClickListener(this::onClickIv);
    }

    /**
     * Nothing happens when no listener is set. The index names the tapped slot, which matches that
     * image's position in attachments_info.
     */
    private void onClickIv(View v) {
        if (listener != null) {
            if (v == iv1) {
                listener.LogiOrderCargoViewListener_onclickIv(this, 0, iv1);
            } else if (v == iv2) {
                listener.LogiOrderCargoViewListener_onclickIv(this, 1, iv2);
            }
        }
    }

    public interface LogiOrderCargoViewListener {
        void LogiOrderCargoViewListener_onclickIv(LogiOrderCargoView logiOrderCargoView, int index, ImageView imageView);
    }

    /**
     * Only one listener is kept; setting another replaces it.
     */
    private LogiOrderCargoViewListener listener;
    public void setListener(LogiOrderCargoViewListener listener) {
        this.listener = listener;
    }

    public Activity activity;
    private Map cargoInfo;
    /**
     * May be called again on the same view; the text and both image slots are reset on every call.
     */
    public void setCargoInfo(Map cargoInfo) {
        this.cargoInfo = cargoInfo;

        //货物内容赋值
        String content = String.format("%s: %s", getContext().getString(R.string.CargoName), ObjectUtil.getString(cargoInfo, "product_name"));
        content += String.format("\n%s: %s", getContext().getString(R.string.QuantityPerBox), ObjectUtil.getString(cargoInfo, "box_quantity"));
        // Dimensions print as long*wide*high through getIntString after the localized label and
        // "(cm)", for example 40*30*20.
        content += String.format("\n%s(cm):  %s*%s*%s", getContext().getString(R.string.SizePerBoxKey), ObjectUtil.getIntString(cargoInfo, "size_long"), ObjectUtil.getIntString(cargoInfo, "size_wide"), ObjectUtil.getIntString(cargoInfo, "size_high"));
        content += String.format("\n%s: %s", getContext().getString(R.string.WeightPerBoxKey), ObjectUtil.getString(cargoInfo, "weight_box"));
        content += String.format("\n%s: %s", getContext().getString(R.string.CustomsCode), ObjectUtil.getString(cargoInfo, "customsCode"));
        content += String.format("\n%s: %s", getContext().getString(R.string.Type), ObjectUtil.getString(cargoInfo, "description"));
        content += String.format("\n%s: %s", getContext().getString(R.string.Material), ObjectUtil.getString(cargoInfo, "material"));
        content += String.format("\n%s: %s", getContext().getString(R.string.Purpose), ObjectUtil.getString(cargoInfo, "purpose"));
        content += String.format("\n%s: %s", getContext().getString(R.string.QuantityInTotal), ObjectUtil.getString(cargoInfo, "total_quantity"));
        // These two labels are fixed English text, unlike the localized labels above.
        content += String.format("\nShipment ID: %s", ObjectUtil.getString(cargoInfo, "shippment_id"));
        content += String.format("\nAmazon Reference ID: %s", ObjectUtil.getString(cargoInfo, "amazon_reference_id"));
        tvCargoContent.setText(content);

        //图片加载
        ArrayList imgList = ObjectUtil.getArrayList(cargoInfo, "attachments_info");
        // Both images are hidden first, so a reused view does not keep earlier pictures. Each slot
        // is shown only when its entry exists and is a non-empty map, with default_product as the
        // placeholder.
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        if (imgList.size() > 0) {
            Map map = ObjectUtil.getMap(imgList.get(0));
            if (map.size() > 0) {
                ImageUtil.loadImage(iv1, R.mipmap.default_product, ObjectUtil.getString(map, "storage_filename"));
                iv1.setVisibility(View.VISIBLE);
            }
        }
        if (imgList.size() > 1) {
            Map map = ObjectUtil.getMap(imgList.get(1));
            if (map.size() > 0) {
                ImageUtil.loadImage(iv2, R.mipmap.default_product, ObjectUtil.getString(map, "storage_filename"));
                iv2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns the map last passed to setCargoInfo, or null before the first call.
     */
    public Map getCargoInfo() {
        return cargoInfo;
    }

}
