/*
 * Binds the views of the invite_activity layout to typed fields. The inflate overloads inflate
 * that layout and hand the root to bind. bind checks the children in a fixed order, wraps the
 * included tip view in its own binding object, and constructs an instance once all of them are
 * found. The first missing view stops the process with an exception that names its resource ID.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;

/**
 * Only bind creates instances, and only after every lookup has returned non-null. Adding a view
 * means updating the fields, the constructor and the bind chain together.
 */
public final class InviteActivityBinding implements ViewBinding {
    @NonNull
    public final ImageView ivNavBack;
    @NonNull
    public final ImageView ivQr;
    @NonNull
    public final ImageView ivQuestion;
    @NonNull
    private final FrameLayout rootView;
    /**
     * Declared as the app's RoundTextView type. The lookup in bind casts to that class, so the
     * layout must use it for this ID.
     */
    @NonNull
    public final RoundTextView rtvSave;
    /**
     * Binding for the included tip view, built by passing that included root to
     * TipViewBinding.bind.
     */
    @NonNull
    public final TipViewBinding tipView;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tvCopy1;
    @NonNull
    public final TextView tvCopy2;
    @NonNull
    public final TextView tvInviteRecord;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvViewPlans;

    /**
     * Ten parameters share the type TextView or ImageView. The argument order in bind must follow
     * this order exactly, or fields would point at the wrong views with no compile error.
     */
    private InviteActivityBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView ivNavBack,
            @NonNull ImageView ivQr,
            @NonNull ImageView ivQuestion,
            @NonNull RoundTextView rtvSave,
            @NonNull TipViewBinding tipView,
            @NonNull TextView tv1,
            @NonNull TextView tv2,
            @NonNull TextView tvCopy1,
            @NonNull TextView tvCopy2,
            @NonNull TextView tvInviteRecord,
            @NonNull TextView tvTitle,
            @NonNull TextView tvViewPlans) {
        this.rootView = rootView;
        this.ivNavBack = ivNavBack;
        this.ivQr = ivQr;
        this.ivQuestion = ivQuestion;
        this.rtvSave = rtvSave;
        this.tipView = tipView;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvCopy1 = tvCopy1;
        this.tvCopy2 = tvCopy2;
        this.tvInviteRecord = tvInviteRecord;
        this.tvTitle = tvTitle;
        this.tvViewPlans = tvViewPlans;
    }

    /**
     * Returns the root narrowed to FrameLayout, matching the cast that bind applies.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes no parent and no attach request. The root is returned detached, and its layout params
     * are not built from any container.
     */
    @NonNull
    public static InviteActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InviteActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater's own attach flag stays false so that root is the inflated layout and not
        // the parent. parent is dereferenced below when attachToParent is true, so it must be
        // non-null then.
        View root = inflater.inflate(R.layout.invite_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails fast on the first missing child. For example, if tv_copy1 and tv_title are both
     * absent, id becomes R.id.tv_copy1, that lookup returns null, control drops to the throw, and
     * tv_title is never checked.
     */
    @NonNull
    public static InviteActivityBinding bind(@NonNull View rootView) {
        int id;
        ImageView ivNavBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_nav_back);
        if (ivNavBack != null) {
            id = R.id.iv_qr;
            ImageView ivQr = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_qr);
            if (ivQr != null) {
                id = R.id.iv_question;
                ImageView ivQuestion = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_question);
                if (ivQuestion != null) {
                    id = R.id.rtv_save;
                    // If the view under R.id.rtv_save is an ordinary TextView rather than a
                    // RoundTextView, this cast throws a ClassCastException instead of the
                    // missing-view exception.
                    RoundTextView rtvSave = (RoundTextView) ViewBindings.findChildViewById(rootView, R.id.rtv_save);
                    if (rtvSave != null) {
                        id = R.id.tip_view;
                        // Looked up as a plain View because only its binding object is stored. A
                        // failure inside TipViewBinding.bind surfaces before the text views below
                        // are checked.
                        View tipViewRoot = ViewBindings.findChildViewById(rootView, R.id.tip_view);
                        if (tipViewRoot != null) {
                            TipViewBinding tipView = TipViewBinding.bind(tipViewRoot);
                            id = R.id.tv1;
                            TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv1);
                            if (tv1 != null) {
                                id = R.id.tv2;
                                TextView tv2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv2);
                                if (tv2 != null) {
                                    id = R.id.tv_copy1;
                                    TextView tvCopy1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_copy1);
                                    if (tvCopy1 != null) {
                                        id = R.id.tv_copy2;
                                        TextView tvCopy2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_copy2);
                                        if (tvCopy2 != null) {
                                            id = R.id.tv_invite_record;
                                            TextView tvInviteRecord = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_invite_record);
                                            if (tvInviteRecord != null) {
                                                id = R.id.tv_title;
                                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                                if (tvTitle != null) {
                                                    id = R.id.tv_view_plans;
                                                    TextView tvViewPlans = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_view_plans);
                                                    if (tvViewPlans != null) {
                                                        // Reached only once all 12 child lookups have
                                                        // succeeded. The root is cast to FrameLayout here
                                                        // and is not looked up.
                                                        return new InviteActivityBinding((FrameLayout) rootView, ivNavBack, ivQr, ivQuestion, rtvSave, tipView, tv1, tv2, tvCopy1, tvCopy2, tvInviteRecord, tvTitle, tvViewPlans);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // The first lookup has no assignment to id before it, so the outermost else supplies
            // it.
            id = R.id.iv_nav_back;
        }
        // Throws NullPointerException with the full resource name of the first missing view, in
        // package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
