/*
 * Shows a proof's progress history in a dialog, one text row per entry with its time and node
 * name. Rows that have attachments end in a clickable "(N attachments)" span, and tapping the span
 * passes that row's attachment list, stored as the view tag, to the listener. Instances come from
 * getInstance, which inflates the layout. show() builds the AlertDialog on first use. The update
 * and close buttons both dismiss it, and the update button notifies the listener first.
 */
package com.taldelix.aseller.Mall.Proof;

import android.app.AlertDialog;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.ASRecorder;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.TextViewSpanClickableMovementMethod;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class ProofProgressViewTool {

    private BaseActivity activity;
    private View rootView;
    private ViewGroup vgContainer;
    private TextView tvAddUpdate;
    private AlertDialog alertDialog;
    private ProofProgressViewToolListener listener;
    private ArrayList progressList;

    /**
     * Sets activity before initView, since inflation and view lookup need it.
     */
    public static ProofProgressViewTool getInstance(BaseActivity activity) {
        ProofProgressViewTool v = new ProofProgressViewTool();
        v.activity = activity;
        v.initView();
        return v;
    }

    private void initView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.proof_progress_view, null);
        vgContainer = rootView.findViewById(R.id.vg_container);
        tvAddUpdate = rootView.findViewById(R.id.tv_update);
        tvAddUpdate.setOnClickListener(this::onClickView);
        rootView.findViewById(R.id.rtv_close).setOnClickListener(this::onClickView);
    }

    /**
     * Rebuilds all rows from scratch on each call; the list is also kept in progressList.
     */
    public void setProgressInfo(ArrayList progressList) {
        this.progressList = progressList;
        vgContainer.removeAllViews();

        // created_at is in seconds, so it is multiplied by 1000 to get the milliseconds Date
        // expects.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (Object progressItem : progressList) {
            TextView textView = new TextView(activity);
            textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            // Padding is in raw pixels, while the text size is in sp.
            textView.setPadding(0, 12, 0, 12);
            textView.setTextColor(activity.getColor(R.color.black));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            Map progressItemMap = ObjectUtil.getMap(progressItem);
            ArrayList attachmentsInfo = ObjectUtil.getArrayList(progressItemMap, "attachments_info");
            String str = sdf.format(new Date(ObjectUtil.getLong(progressItemMap, "created_at") * 1000)) + " " + ObjectUtil.getString(progressItemMap, "node");
            if (attachmentsInfo.size() > 0) {
                String moreStr = String.format("(包含%d个附件)", attachmentsInfo.size());
                String whole = str + " " + moreStr;
                // The span covers exactly the appended suffix; for three attachments it runs from
                // the start of "(包含3个附件)" to that index plus its length.
                int startIndex = whole.indexOf(moreStr);
                int endIndex = moreStr.length() + startIndex;
                SpannableString ss = new SpannableString(whole);
                ss.setSpan(getOnClickSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(ss);
                // Without this movement method the ClickableSpan would not receive taps.
                textView.setMovementMethod(TextViewSpanClickableMovementMethod.getInstance());
                // The span's onClick reads the attachments back from this tag through the widget
                // it is given.
                textView.setTag(attachmentsInfo);
            } else {
                textView.setText(str);
            }

            vgContainer.addView(textView);
        }
    }

    private Object getOnClickSpan() {
        // Styles the span as bold colored text without underline.
        return new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // 去掉下划线
                ds.setUnderlineText(false);
                // 设置颜色
                ds.setColor(Color.parseColor("#ff5469D4"));
                // 设置 Bold
                ds.setFakeBoldText(true);
            }

            @Override
            public void onClick(View widget) {
                // 显示文件列表
                if (listener != null) {
                    listener.onShowFiles(ProofProgressViewTool.this, ObjectUtil.getArrayList(widget.getTag()));
                }
            }
        };
    }

    /**
     * Both buttons close the dialog; only the update button also calls onAddUpdate.
     */
    private void onClickView(View view) {
        if (view == tvAddUpdate) {
            if (listener != null) {
                listener.onAddUpdate(this);
            }
        }

        alertDialog.dismiss();
    }

    public void setUpdateVisible(boolean isVisible) {
        tvAddUpdate.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * The dialog is reused across calls, and every show logs the analytics event.
     */
    public void show() {
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(activity).setView(rootView).create();
        }

        alertDialog.show();

        // 点击查看支付详情页面
        ASRecorder.logEvent("App_View_PayDetail", "支付详情页");
    }

    public void dismiss() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    public void setListener(ProofProgressViewToolListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks receive the tool itself so the handler can dismiss or refresh it.
     */
    interface ProofProgressViewToolListener {
        void onShowFiles(ProofProgressViewTool tool, ArrayList filesInfo);
        void onAddUpdate(ProofProgressViewTool tool);
    }
}
