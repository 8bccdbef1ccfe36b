/*
 * Builds a list of store rows for a popup, marks the selected row and reports when a tap changes
 * the selection. Rows come from either addStoreItem overload. Each is inflated from the same item
 * layout and appended to the item_views container. One shared click listener dismisses popWindow,
 * restyles the old and new selection and runs the compile listener. selectedView is the state that
 * links these steps, and getSelectedItemInfo returns the map tagged on it.
 */
package com.taldelix.aseller.messenger;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.Map;

public class MessengerStoresView extends LinearLayout {

    private ViewGroup itemViews;
    /**
     * Set from outside by whoever shows this view in a popup; when it is non-null, every row tap
     * closes it before the selection is handled.
     */
    public PopupWindow popWindow;
    private View selectedView;
    private Runnable compileListener;

    public MessengerStoresView(Context context) {
        this(context, null);
    }

    private MessengerStoresView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private MessengerStoresView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // get a LayoutInflater service
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // instantiate the layout file
        inflater.inflate(R.layout.messenger_stores_popup_view, this, true);

        // The view has no parent yet, so getRootView returns this view itself and the lookup
        // searches only the layout just inflated.
        itemViews = getRootView().findViewById(R.id.item_views);
    }

    public void addStoreItem(String itemTitle, boolean isSelected) {
        // Inflated without a parent; addView below attaches it to the container.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.messenger_stores_popup_item, null, false);

        TextView tvTitle = itemView.findViewById(R.id.tv_item_title);
        tvTitle.setText(itemTitle);

        if (isSelected) {
            tvTitle.setTextColor(getContext().getColor(R.color.nav_blue));
            tvTitle.setTypeface(null, Typeface.BOLD);
            // Marking the selection here does not run the compile listener; only taps do.
            selectedView = itemView;
        }

        // One listener instance serves every row and tells rows apart by the clicked view.
        itemView.setOnClickListener(clickItemListener);

        itemViews.addView(itemView);
    }

    public void addStoreItem(Map<String, Object> itemInfo, String currentStoreIdx) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.messenger_stores_popup_item, null, false);

        TextView tvTitle = itemView.findViewById(R.id.tv_item_title);
        CardView cvUnread = itemView.findViewById(R.id.cv_unread);
        TextView tvUnread = itemView.findViewById(R.id.tv_item_unread);
        tvTitle.setText(ObjectUtil.getString(itemInfo, "label"));

        // currentStoreIdx must be non-null because equals is called on it; a row is selected when
        // the id string in its map equals it.
        if (currentStoreIdx.equals(ObjectUtil.getString(itemInfo, "id"))) {
            tvTitle.setTextColor(getContext().getColor(R.color.nav_blue));
            tvTitle.setTypeface(null, Typeface.BOLD);
            selectedView = itemView;
        }

        // The whole map rides on the row so that getSelectedItemInfo can return it; rows from the
        // title-only overload carry no tag and yield null.
        itemView.setTag(itemInfo);
        itemView.setOnClickListener(clickItemListener);

        itemViews.addView(itemView);
    }

    public void clear() {
        itemViews.removeAllViews();
    }

    private View.OnClickListener clickItemListener = new View.OnClickListener() {
        @Override
        public void onClick(View itemView) {
            if (popWindow != null) popWindow.dismiss();

            // Tapping the row that is already selected only closes the popup, with no restyle and
            // no listener call.
            if (itemView != selectedView) {
                if (selectedView != null) {
                    TextView prevTitle = selectedView.findViewById(R.id.tv_item_title);
                    prevTitle.setTextColor(getContext().getColor(R.color.gray10));
                    prevTitle.setTypeface(null, Typeface.NORMAL);
                }

                TextView newTitle = itemView.findViewById(R.id.tv_item_title);
                newTitle.setTextColor(getContext().getColor(R.color.nav_blue));
                newTitle.setTypeface(null, Typeface.BOLD);

                selectedView = itemView;

                // Runs after selectedView is updated, so the listener can read the new choice
                // through getSelectedItemInfo.
                if (compileListener != null) compileListener.run();
            }
        }
    };

    public void setCompileListener(Runnable compileListener) {
        this.compileListener = compileListener;
    }

    public Object getSelectedItemInfo() {
        return selectedView.getTag();
    }
}
