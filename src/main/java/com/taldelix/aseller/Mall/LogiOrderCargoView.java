/*
 * A compound view for one cargo item, showing a multi-line text summary of its fields and up to
 * two attachment thumbnails. Taps on a thumbnail go to the listener with index 0 or 1 and the
 * tapped ImageView. The map given to setCargoInfo is kept, so a listener can read it back through
 * getCargoInfo.
 */
package com.taldelix.aseller.Mall;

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

/**
 * 物流中心 货物项
 */
public class LogiOrderCargoView extends LinearLayout
{
    public Activity activity;

    private TextView tvCargoContent;
    private ImageView iv1, iv2;

    private Map cargoInfo;

    public LogiOrderCargoView(Context context)
    {
        this(context, null);
    }

    /**
     * Only the single-argument constructor is public; the chain ends by inflating the layout
     * attached to this view and wiring both thumbnails to onClickIv.
     */
    private LogiOrderCargoView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    private LogiOrderCargoView(Context context, AttributeSet attr, int defStyleAttr)
    {
        super(context, attr, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.logi_order_cargo_view, this, true);

        this.tvCargoContent = (TextView)getRootView().findViewById(R.id.tv_cargo_content);
        this.iv1 = (ImageView)getRootView().findViewById(R.id.iv1);
        this.iv2 = (ImageView)getRootView().findViewById(R.id.iv2);

        this.iv1.setOnClickListener((v -> onClickIv(v)));
        this.iv2.setOnClickListener((v -> onClickIv(v)));
    }

    /**
     * With no listener set, taps are ignored. The view is matched by identity to pick index 0 for
     * iv1 and 1 for iv2.
     */
    private void onClickIv(View v)
    {
        if ( this.listener != null )
        {
            if ( v == this.iv1 )
                this.listener.LogiOrderCargoViewListener_onclickIv(this, 0, iv1);
            else if ( v == this.iv2 )
                this.listener.LogiOrderCargoViewListener_onclickIv(this, 1, iv2);
        }
    }

    public interface LogiOrderCargoViewListener
    {
        void LogiOrderCargoViewListener_onclickIv(LogiOrderCargoView view, int imgIdx, ImageView iv);
    }

    private LogiOrderCargoViewListener listener;

    public void setListener(LogiOrderCargoViewListener listener)
    {
        this.listener = listener;
    }

    /**
     * Builds one line per field. The box size is made from three integer strings joined with "*",
     * for example "40*30*20".
     */
    public void setCargoInfo(Map cargoInfo)
    {
        this.cargoInfo = cargoInfo;

        String content = "";

        content += "品名:  " + ObjectUtil.getString(cargoInfo, "product_name");
        content += "\n单箱数量:  " + ObjectUtil.getString(cargoInfo, "box_quantity");
        content += "\n单箱尺寸(cm):  " + ObjectUtil.getIntString(cargoInfo, "size_long") + "*"
                                       + ObjectUtil.getIntString(cargoInfo, "size_wide") + "*"
                                       + ObjectUtil.getIntString(cargoInfo, "size_high");
        content += "\n单箱重量(kg):  " + ObjectUtil.getString(cargoInfo, "weight_box");
        content += "\n海关编码:  " + ObjectUtil.getString(cargoInfo, "customsCode");
        content += "\n属性:  " + ObjectUtil.getString(cargoInfo, "description");
        content += "\n材质:  " + ObjectUtil.getString(cargoInfo, "material");
        content += "\n用途:  " + ObjectUtil.getString(cargoInfo, "purpose");
        content += "\n总数量:  " + ObjectUtil.getString(cargoInfo, "total_quantity");

        this.tvCargoContent.setText(content);

        ArrayList images = ObjectUtil.getArrayList(cargoInfo, "attachments_info");
        // Both thumbnails are hidden first, so reusing the view for another item never leaves an
        // old image showing. Only the first two attachments are shown, each only when its map is
        // non-empty, and any further attachments are ignored.
        this.iv1.setVisibility(View.GONE);
        this.iv2.setVisibility(View.GONE);
        if ( images.size() > 0 )
        {
            Map tmp = ObjectUtil.getMap(images.get(0));
            if ( tmp.size() > 0 )
            {
                ImageUtil.loadImage(this.iv1, R.mipmap.default_product,
                        ObjectUtil.getString(tmp, "storage_filename"));

                this.iv1.setVisibility(View.VISIBLE);
            }
        }
        if ( images.size() > 1 )
        {
            Map tmp = ObjectUtil.getMap(images.get(1));
            if ( tmp.size() > 0 )
            {
                ImageUtil.loadImage(this.iv2, R.mipmap.default_product,
                        ObjectUtil.getString(tmp, "storage_filename"));

                this.iv2.setVisibility(View.VISIBLE);
            }
        }
    }

    public Map getCargoInfo()
    {
        return this.cargoInfo;
    }
}
