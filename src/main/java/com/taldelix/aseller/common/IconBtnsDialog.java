/*
 * Builds a chooser dialog whose body is a vertical stack of rows, each with an icon and a title.
 * Callers add rows with addIconButton, set an action runnable and then call show. Tapping a row
 * records that row's tag, runs the runnable (which can read the tag through getActionTag) and
 * closes the dialog. The row container lives as long as this object, so rows persist across
 * repeated show calls.
 */
package com.taldelix.aseller.common;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldelix.aseller.R;

public class IconBtnsDialog {

    private Context context;
    private String title;
    private String message;
    /**
     * Shared row container; every dialog that show creates reuses it.
     */
    private LinearLayout iconButtons;
    private Object actionTag;

    private AlertDialog alertDialog;

    private Runnable actionRunnable;

    public IconBtnsDialog(Context context) {
        this.context = context;
        iconButtons = new LinearLayout(context);
        iconButtons.setOrientation(LinearLayout.VERTICAL);
        iconButtons.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    }

    /**
     * The tag parameter here is the badge text, and a null or empty badge hides the badge view
     * entirely. An icon id of 0 makes the icon INVISIBLE, which keeps its space in the row.
     */
    private View getIconView(int iconId, String title, String tag) {
        View view = LayoutInflater.from(context).inflate(R.layout.icon_item,null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_icon);
        if(iconId != 0) {
            imageView.setImageResource(iconId);
            imageView.setVisibility(View.VISIBLE);
        }else {
            imageView.setVisibility(View.INVISIBLE);
        }
        TextView textView = view.findViewById(R.id.tv_item_title);
        textView.setText(title);

        RoundTextView rtvTag = view.findViewById(R.id.rtv_tag);
        if(tag == null || tag.length() == 0) {
            rtvTag.setVisibility(View.GONE);
        }else {
            rtvTag.setText(tag);
            rtvTag.setVisibility(View.VISIBLE);
        }

        return view;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void addIconButton(int iconId, String title, Object tag) {
        addIconButton(iconId, title,tag, null);
    }

    public void addIconButton(int iconId, String title, Object tag, String badge) {
        View view = getIconView(iconId, title, badge);
        view.setTag(tag);
        view.setOnClickListener(this::onClick);
        iconButtons.addView(view);
    }

    /**
     * The tag is stored before the runnable runs, so the runnable sees the tag of the tapped row.
     * The dialog is dismissed afterwards whether or not a runnable is set.
     */
    private void onClick(View view) {
        actionTag = view.getTag();
        if(actionRunnable != null) {
            actionRunnable.run();
        }
        dismiss();
    }


    public void show() {
        // A View can have only one parent, so the container is detached from the previous dialog
        // before it is placed in a new one.
        if (iconButtons.getParent() != null) {
            ((ViewGroup) iconButtons.getParent()).removeView(iconButtons);
        }
        alertDialog = new AlertDialog.Builder(context).setTitle(title).setMessage("\n" + message + "\n")
                .setView(iconButtons).setNegativeButton(R.string.Cancel,null).create();
        alertDialog.show();
    }

    public void dismiss() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    public Object getActionTag() {
        return actionTag;
    }

    public void setActionRunnable(Runnable actionRunnable) {
        this.actionRunnable = actionRunnable;
    }

}
