/*
 * Shows a dialog with one text field and a submit button. Pressing submit hands the typed text to
 * the listener and closes the dialog, and show builds the AlertDialog once around the inflated
 * view.
 */
package com.taldelix.aseller.Mall.Logistics;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;

public class LogicOrderStopViewTool {

    interface LogicOrderStopViewToolListener {

        /** 点击提交 */
        void onSubmit(LogicOrderStopViewTool tool, String content);

    }

    private BaseActivity activity;
    private View rootView;
    private AlertDialog alertDialog;
    private LogicOrderStopViewToolListener listener;
    private EditText etContent;

    /**
     * Sets activity before initView because inflation needs it; an instance built with the bare
     * constructor has no views.
     */
    public static LogicOrderStopViewTool getInstance(BaseActivity activity) {
        LogicOrderStopViewTool tool = new LogicOrderStopViewTool();
        tool.activity = activity;
        tool.initView();
        return tool;
    }

    private void initView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.logi_stop_view, null);
        etContent = (EditText) rootView.findViewById(R.id.et_content);
        rootView.findViewById(R.id.rtv_submit).setOnClickListener(this::onClickSubmit);
    }

    /**
     * The text is passed exactly as typed, empty included, and the dialog closes even when no
     * listener is set.
     */
    private void onClickSubmit(View view) {
        if (listener != null) {
            listener.onSubmit(this, etContent.getText().toString());
        }
        dismiss();
    }

    /** 显示对话框 */
    public void show() {
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(activity).setView(rootView).create();
        }
        alertDialog.show();
    }

    /** 关闭对话框 */
    public void dismiss() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    public void setListener(LogicOrderStopViewToolListener listener) {
        this.listener = listener;
    }


}
