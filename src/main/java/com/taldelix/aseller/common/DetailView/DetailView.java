/*
 * Builds a detail card from R.layout.detail_view: a type tag, a title, a product image and a list
 * of key/value rows. Callers create it in code and call setupInfo, which fills the fixed views and
 * rebuilds the rows through setOtherInfo. A title or row that carries a link is tinted and
 * underlined and opens the link through openWebPage. A row with only an action name passes that
 * name to the OnClickActionListener registered with setOnClickActionListener.
 */
package com.taldelix.aseller.common.DetailView;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.EmptyUtil;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.RoundTextView;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

public class DetailView extends LinearLayout {
    private RoundTextView rtvType;
    private TextView tvDetailTitle;
    private ImageView ivDetail;
    private ViewGroup vgItems;


    public DetailView(@NonNull Context context) {
        this(context, null);
    }

    private DetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private DetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating into this layout makes the layout's views its children. The view has no parent
        // yet, so getRootView() returns this view and the four lookups below search those new
        // children.
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.detail_view, this);

        rtvType = getRootView().findViewById(R.id.rtv_type);
        tvDetailTitle = getRootView().findViewById(R.id.tv_detail_title);
        ivDetail = getRootView().findViewById(R.id.iv_detail);
        vgItems = getRootView().findViewById(R.id.vg_detail_items);
    }


    /**
     * Opens url in whatever app handles ACTION_VIEW. A null or empty url does nothing. When no app
     * matches, the ActivityNotFoundException is caught, so the tap simply has no effect.
     */
    private void openWebPage(String url) {
        if (url == null || url.length() == 0) {
            return;
        }

        Uri webpage = Uri.parse(url);
        Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
        try {
            getContext().startActivity(myIntent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * Receives action names from rows that have no urlLink; while it is null, clickAction drops
     * the event.
     */
    private OnClickActionListener listener;

    public void setOnClickActionListener(OnClickActionListener listener) {
        this.listener = listener;
    }

    private void clickAction(String name) {
        if (listener != null) {
            listener.onClickAction(name);
        }
    }


    /**
     * Clears the earlier rows first, so each call replaces the list instead of appending to it.
     * Every element must be a Map, or the cast throws ClassCastException.
     */
    private void setOtherInfo(List array) {
        vgItems.removeAllViews();

        for (Object object : array) {
            Map map = (Map) object;

            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.detail_item, null, false);
            ((TextView) itemView.findViewById(R.id.tv_item_title)).setText(ObjectUtil.getString(map, "key"));
            TextView tvDesc = itemView.findViewById(R.id.tv_item_desc);
            tvDesc.setText(ObjectUtil.getString(map, "value"));

            String urlLink = ObjectUtil.getString(map, "urlLink");
            String actionName = ObjectUtil.getString(map, "actionName");

            // A row becomes clickable when it has a link or an action, and urlLink takes priority.
            // For example, urlLink "" with actionName "refresh" sends "refresh" to the listener,
            // while a non-empty urlLink opens the page and ignores the action.
            if (urlLink.length() != 0 || actionName.length() != 0) {
                /// 样式
                tvDesc.setTextColor(getContext().getColor(R.color.nav_blue));
                tvDesc.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线

                /// 点击跳转
                tvDesc.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (urlLink.length() != 0) {
                            openWebPage(urlLink);
                        } else {
                            clickAction(actionName);
                        }
                    }
                });
            }

            vgItems.addView(itemView);
        }

    }

    public void setupInfo(String title, String webLink, String img, List otherInfo, String typeName) {
        rtvType.setText(typeName);

        /// 链接
        tvDetailTitle.setText(title);

        setOtherInfo(otherInfo);

        // With a null or empty webLink this block is skipped, and the title gets no link styling
        // or click handler from this call.
        if (webLink != null && webLink.length() != 0) {
            /// 样式
            tvDetailTitle.setTextColor(getContext().getColor(R.color.nav_blue));
            tvDetailTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线

            /// 点击跳转
            tvDetailTitle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    openWebPage(webLink);
                }
            });
        }


        /// 图片
        ivDetail.setImageResource(R.mipmap.default_product);

        // The default image is set before the load starts, so it shows when img is empty or the
        // load fails. Any exception thrown while starting the Glide request is swallowed, leaving
        // that default in place.
        if (EmptyUtil.isNotEmpty(img)) {
            try {
                Glide.with(getContext())
                        .load(img)
                        .placeholder(R.mipmap.default_product)
                        .into(ivDetail);
            } catch (Exception ignored) {
            }
        }


    }

    /**
     * Callback for rows whose map gives an actionName but no urlLink.
     */
    public interface OnClickActionListener {
        void onClickAction(String actionName);
    }
}
