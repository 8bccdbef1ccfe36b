/*
 * Displays one note entry by inflating its own row layout into this LinearLayout and caching the
 * child views. setItemInfo then copies the map's "operator", "create_at" and "note" values into
 * the three text fields.
 */
package com.taldelix.aseller.messenger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.Map;

import lombok.Getter;
import lombok.Setter;

public class MessageNoteListItemView extends LinearLayout {
    private TextView tvUserName, tvDateTime, tvNote;
    private ViewGroup vgContent;
    private @Getter
    @Setter
    Map itemInfo;

    public MessageNoteListItemView(Context context) {
        this(context, null);
    }

    private MessageNoteListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private MessageNoteListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true for attachToRoot makes the inflated children direct children of this view.
        // That lets the lookups below find them during construction.
        li.inflate(R.layout.message_note_list_item, this, true);

        // Before this view is added to a parent, getRootView() returns this view itself, so these
        // lookups search only the freshly inflated row.
        tvUserName = getRootView().findViewById(R.id.tv_username);
        tvDateTime = getRootView().findViewById(R.id.tv_date_time);
        tvNote = getRootView().findViewById(R.id.tv_note);
        vgContent = getRootView().findViewById(R.id.vg_content);
    }

    @SuppressLint("SetTextI18n")
    public void setItemInfo(Map<String, Object> itemInfo) {
        // The raw map is kept so the Lombok getter can hand back the same entry that is being
        // shown.
        this.itemInfo = itemInfo;
        tvUserName.setText(ObjectUtil.getString(itemInfo, "operator"));
        tvDateTime.setText(ObjectUtil.getString(itemInfo, "create_at"));
        tvNote.setText(ObjectUtil.getString(itemInfo, "note"));
    }
}
