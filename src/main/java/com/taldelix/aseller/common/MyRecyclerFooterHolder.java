/*
 * Builds and drives the footer row of a recycler list. It inflates a layout with end, loading,
 * tap, empty and network-error panels, and each setStyle call shows at most one of them. Taps on
 * the empty action, tap and try-again views go to a single FooterOnClickListener. That listener is
 * read when the click happens, so it can be set or replaced at any time.
 */
package com.taldelix.aseller.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;

public class MyRecyclerFooterHolder extends RecyclerView.ViewHolder {

    Context mContext;
    View mView;

    LinearLayout llEnd;
    ProgressBar pbLoading;
    TextView tvLoading;

    private ViewGroup vgEnd;
    private ViewGroup vgLoading;
    private TextView tvTap;
    private TextView tvEmptyMessage;
    private TextView tvEmptyAction;
    private TextView tvTryAgain;
    private ViewGroup vgEmpty;
    private ViewGroup vgNetworkErr;

    private FooterOnClickListener footerOnClickListener;

    /**
     * Style codes accepted by setStyle. FooterStyle_GONE and any value without a case leave every
     * panel gone.
     */
    public final static int FooterStyle_GONE            = 0;
    public final static int FooterStyle_END             = 1;
    public final static int FooterStyle_LOADING         = 2;
    public final static int FooterStyle_TAP             = 3;
    public final static int FooterStyle_EMPTY           = 4;
    public final static int FooterStyle_NETWORK_ERROR   = 5;
    public final static int FooterStyle_HIDDEN          = 6;

    /**
     * Inflates with attachToRoot false so the RecyclerView attaches the view itself, and takes the
     * context from the parent.
     */
    public static MyRecyclerFooterHolder newMyRecyclerFooterHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_recycler_footer, parent, false);
        return new MyRecyclerFooterHolder(view, parent.getContext());
    }

    /**
     * Looks up each panel once. The layout must contain every id used here, or the
     * setOnClickListener calls below get a null view.
     */
    public MyRecyclerFooterHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        this.mView = itemView;
        vgEnd                   = itemView.findViewById(R.id.vg_end);
        vgLoading               = itemView.findViewById(R.id.vg_loading);
        tvTap                   = itemView.findViewById(R.id.tv_tap);
        vgEmpty                 = itemView.findViewById(R.id.vg_empty);
        vgNetworkErr            = itemView.findViewById(R.id.vg_network_err);
        tvEmptyMessage          = itemView.findViewById(R.id.tv_empty_message);
        tvEmptyAction           = itemView.findViewById(R.id.tv_empty_action);
        tvTryAgain              = itemView.findViewById(R.id.tv_network_err_action);
        tvEmptyAction.setOnClickListener(this::onClick);
        tvTryAgain.setOnClickListener(this::onClick);
        tvTap.setOnClickListener(this::onClick);
    }


    /**
     * Clicks are dropped while no listener is set. Only the empty action view maps to
     * clickEmptyAction; the tap view and the try-again view both call clickTryAgain.
     */
    private void onClick(View view) {
        if (footerOnClickListener != null) {
            if (view == tvEmptyAction) {
                footerOnClickListener.clickEmptyAction();
            } else {
                footerOnClickListener.clickTryAgain();
            }
        }
    }

    /**
     * Hides every panel first so a change of style never leaves an earlier panel showing, then
     * reveals the chosen one.
     */
    public void setStyle(int style) {
        vgEnd.setVisibility(View.GONE);
        vgLoading.setVisibility(View.GONE);
        tvTap.setVisibility(View.GONE);
        vgEmpty.setVisibility(View.GONE);
        vgNetworkErr.setVisibility(View.GONE);
        switch (style) {
            case FooterStyle_END:
                vgEnd.setVisibility(View.VISIBLE);
                break;
            case FooterStyle_LOADING:
                vgLoading.setVisibility(View.VISIBLE);
                break;
            case FooterStyle_TAP:
                tvTap.setVisibility(View.VISIBLE);
                break;
            case FooterStyle_EMPTY:
                vgEmpty.setVisibility(View.VISIBLE);
                break;
            case FooterStyle_NETWORK_ERROR:
                vgNetworkErr.setVisibility(View.VISIBLE);
                break;
            // This makes the empty panel INVISIBLE rather than visible, so the footer keeps that
            // panel's space without drawing it.
            case FooterStyle_HIDDEN:
                vgEmpty.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * A null or empty string hides the matching view instead of setting blank text. For example,
     * passing only a message shows the message with no action button.
     */
    public void setEmptyTexts(String strMessage, String strActionTitle) {
        if (strMessage == null || strMessage.length() == 0) {
            tvEmptyMessage.setVisibility(View.GONE);
        } else {
            tvEmptyMessage.setVisibility(View.VISIBLE);
            tvEmptyMessage.setText(strMessage);
        }
        if (strActionTitle == null || strActionTitle.length() == 0) {
            tvEmptyAction.setVisibility(View.GONE);
        } else {
            tvEmptyAction.setVisibility(View.VISIBLE);
            tvEmptyAction.setText(strActionTitle);
        }
    }

    public void setFooterOnClickListener(FooterOnClickListener listener) {
        footerOnClickListener = listener;
    }

    public FooterOnClickListener getFooterOnClickListener() {
        return footerOnClickListener;
    }

    public interface FooterOnClickListener {
        void clickEmptyAction();
        void clickTryAgain();
    }
}
