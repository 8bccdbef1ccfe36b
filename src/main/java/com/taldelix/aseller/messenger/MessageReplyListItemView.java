/*
 * Displays one sent reply by inflating its row layout and caching two text views. setItemInfo
 * builds a two-line header from "create_time" and "operation_email" and renders the
 * "html_embedded" value as styled text.
 */
package com.taldelix.aseller.messenger;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.Map;

import lombok.Getter;
import lombok.Setter;

public class MessageReplyListItemView extends LinearLayout {
    private TextView tvDateTime, tvContent;
    private @Getter
    @Setter
    Map itemInfo;

    public MessageReplyListItemView(Context context) {
        this(context, null);
    }

    private MessageReplyListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private MessageReplyListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the row's children belong to this view, so the
        // getRootView() lookups below resolve them before the view has a parent.
        inflater.inflate(R.layout.message_reply_list_item, this, true);

        tvDateTime = getRootView().findViewById(R.id.tv_date_time);
        tvContent = getRootView().findViewById(R.id.tv_content);
    }

    @SuppressWarnings("deprecation")
    public void setItemInfo(Map<String, Object> itemInfo) {
        this.itemInfo = itemInfo;
        // With create_time "T" and operation_email "E", the header reads "T PST" on the first line
        // and "E replied ：" on the second.
        tvDateTime.setText(ObjectUtil.getString(itemInfo, "create_time") + " PST" + "\n" + ObjectUtil.getString(itemInfo, "operation_email") + " replied ：");
        // The single-argument Html.fromHtml is deprecated, which explains the suppression. It
        // turns the HTML tags into spans that the TextView draws as formatting.
        tvContent.setText(Html.fromHtml(ObjectUtil.getString(itemInfo, "html_embedded")));
    }
}
