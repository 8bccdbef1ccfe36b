/*
 * Shows one tag as a chip that reports taps and can switch between a normal look and a delete-mode
 * look. setTagInfo stores the tag map and shows one of its fields. A click anywhere on the view
 * passes that same map to the registered OnClickTagItemListener.
 */
package com.taldelix.aseller.messenger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.Map;

public class TagItemView extends LinearLayout {

    private Map<String, Object> tagInfo;
    private OnClickTagItemListener listener;

    private View itemView;
    private ImageView ivDelete;
    public TextView tvTag;

    public TagItemView(Context context) {
        this(context, null);
    }

    private TagItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private TagItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // get a LayoutInflater service
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // instantiate the layout file
        inflater.inflate(R.layout.tag_item_view, this, true);

        // getRootView is still this view here, so these lookups search only the inflated tag
        // layout.
        itemView = getRootView().findViewById(R.id.item_view);
        tvTag = getRootView().findViewById(R.id.tv_tag_name);
        ivDelete = getRootView().findViewById(R.id.iv_delete);

        // The listener sits on the whole view, so it fires whether or not delete mode is on; this
        // class does not react to the mode itself.
        setOnClickListener(this::onClickItem);
    }

    private void onClickItem(View view) {
        if (listener != null) {
            // tagInfo is null if no setTagInfo call came first.
            listener.onClickTag(tagInfo);
        }
    }

    public void setTagInfo(Map<String, Object> tagInfo) {
        this.tagInfo = tagInfo;
        tvTag.setText(ObjectUtil.getString(tagInfo, "tag"));
    }

    /**
     * Lets a caller show a field other than tag while keeping the full map for the click callback.
     */
    public void setTagInfo(Map<String, Object> tagInfo, String name) {
        this.tagInfo = tagInfo;
        tvTag.setText(ObjectUtil.getString(tagInfo, name));
    }

    public Map<String, Object> getTagInfo() {
        return tagInfo;
    }

    public void setDeleteMode(boolean isDeletable) {
        if (isDeletable) {
            // Delete mode swaps the plain border for a dotted outline and shows the delete icon;
            // GONE in normal mode also removes the icon's space.
            itemView.setBackgroundResource(R.drawable.bg_dot_line);
            ivDelete.setVisibility(View.VISIBLE);

        } else {
            itemView.setBackgroundResource(R.drawable.bg_border);
            ivDelete.setVisibility(View.GONE);
        }
    }

    public void setOnClickItemListener(OnClickTagItemListener listener) {
        this.listener = listener;
    }

    public interface OnClickTagItemListener {
        void onClickTag(Map<String, Object> tagInfo);
    }
}
