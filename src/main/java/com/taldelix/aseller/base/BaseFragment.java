/*
 * Gives fragments the same overlay, timed message and keyboard helpers as the activity base,
 * looking views up through getView(). The public show and hide methods return early when there is
 * no view. onDestroyView cancels the Timer and drops the cached overlay references, because the
 * next onCreateView builds new views. runOnUiThread forwards to the host activity and drops the
 * runnable when the fragment is detached.
 */
package com.taldelix.aseller.base;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.taldelix.aseller.R;

import java.util.Timer;
import java.util.TimerTask;

public class BaseFragment extends Fragment {
    private ViewGroup baseTipView;
    private ProgressBar basePb;
    private TextView tvBaseTip;
    private Timer baseTipTimer;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (baseTipTimer != null) {
            baseTipTimer.cancel();
            baseTipTimer = null;
        }
        baseTipView = null;
        basePb = null;
        tvBaseTip = null;
    }

    /**
     * 关闭键盘事件
     */
    public void hideKeyboard() {
        // Needs an attached activity; getActivity() returns null once the fragment is detached.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * loading setting
     */
    private ViewGroup getBaseTipView() {
        if (baseTipView == null) {
            // Dereferences getView(), so callers must first check that the view exists, as the
            // show and hide methods do.
            baseTipView = getView().findViewById(R.id.tip_view);
            baseTipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("Tip View", "In tip view, unable click!");
                }
            });
        }
        return baseTipView;
    }
    private ProgressBar getBasePb() {
        if (basePb == null) {
            View tipView = getBaseTipView();
            basePb = tipView.findViewById(R.id.base_pb);
        }
        return basePb;
    }
    private TextView getTvBaseTip() {
        if (tvBaseTip == null) {
            View tipView = getBaseTipView();
            tvBaseTip = tipView.findViewById(R.id.tv_base_tip);
        }
        return tvBaseTip;
    }
    private Timer getTipTimer() {
        if (baseTipTimer == null)
            baseTipTimer = new Timer();
        return baseTipTimer;
    }

    /**
     * 执行主线程内容
     * @param runnable
     */
    public final void runOnUiThread(Runnable runnable){
        // Skips the call when detached, and any exception thrown is swallowed, so the runnable is
        // silently dropped.
        try{
            if(getActivity() != null){
                getActivity().runOnUiThread(runnable);
            }
        } catch (Exception e){
            return;
        }
    }
    public void showLoading() {
        String showTip = getResources().getString(R.string.PleaseWait);
        this.showLoading(showTip);
    }
    public void showLoading(String showTip) {
        // Checked before any lookup, since the getters dereference getView().
        if (getView() == null) return;
        getBasePb().setVisibility(View.VISIBLE);
        getBaseTipView().setVisibility(View.VISIBLE);

        getTvBaseTip().setText(showTip);
    }

    public void hideLoading() {
        if (getView() == null) return;
        getBaseTipView().setVisibility(View.GONE);
    }
    public void showMessage(String showTip) {
        this.showMessage(showTip, 2000, null);
    }
    public void showMessage(String showTip, int miliSecond) {
        this.showMessage(showTip, miliSecond, null);
    }
    public void showMessage(String showTip, int miliSecond, final Runnable afterRun){
        if (getView() == null) return;
        getTvBaseTip().setText(showTip);
        getBasePb().setVisibility(View.GONE);
        getBaseTipView().setVisibility(View.VISIBLE);

        // Each call schedules its own task; after miliSecond it hides the overlay on the UI thread
        // and then runs afterRun.
        getTipTimer().schedule(new TimerTask() {
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getBaseTipView().setVisibility(View.GONE);
                        if(afterRun != null)
                            afterRun.run();
                    }
                });
            }
        }, miliSecond);
    }
}
