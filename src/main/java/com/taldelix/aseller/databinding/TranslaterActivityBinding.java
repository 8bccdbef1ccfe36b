/*
 * Binds the views of the translater_activity layout under a FrameLayout root to typed fields.
 * These are an EditText, two ImageViews, a RoundTextView, four TextViews and the included tip
 * view. inflate builds the tree and passes its root to bind. bind checks each id in a fixed order,
 * wraps the tip_view child in its own TipViewBinding, and calls the private constructor only when
 * every view is found. Any absent view ends bind with an exception naming that view.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;

public final class TranslaterActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etOriginal;

  @NonNull
  public final ImageView ivExchange;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final RoundTextView rtvTranslate;

  /**
   * Nested binding wrapping the included view found under tip_view, created in bind before the
   * later lookups run.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTo;

  private TranslaterActivityBinding(@NonNull FrameLayout rootView, @NonNull EditText etOriginal,
      @NonNull ImageView ivExchange, @NonNull ImageView ivNavBack,
      @NonNull RoundTextView rtvTranslate, @NonNull TipViewBinding tipView, @NonNull TextView tvFrom,
      @NonNull TextView tvResult, @NonNull TextView tvTitle, @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.etOriginal = etOriginal;
    this.ivExchange = ivExchange;
    this.ivNavBack = ivNavBack;
    this.rtvTranslate = rtvTranslate;
    this.tipView = tipView;
    this.tvFrom = tvFrom;
    this.tvResult = tvResult;
    this.tvTitle = tvTitle;
    this.tvTo = tvTo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslaterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslaterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root for bind rather than the parent. When
    // attachToParent is true, addView relies on a non-null parent.
    View root = inflater.inflate(R.layout.translater_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslaterActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is updated before every lookup, so after a break it names the absent view. If tv_result
    // is missing, the six earlier lookups and the nested bind complete, and the message names
    // tv_result.
    missingId: {
      id = R.id.et_original;
      EditText etOriginal = ViewBindings.findChildViewById(rootView, id);
      if (etOriginal == null) {
        break missingId;
      }

      id = R.id.iv_exchange;
      ImageView ivExchange = ViewBindings.findChildViewById(rootView, id);
      if (ivExchange == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.rtv_translate;
      RoundTextView rtvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (rtvTranslate == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // Runs only after tip_view is found, so the nested bind always receives a non-null view. A
      // TipViewBinding is built even if a later lookup then fails and the method throws.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout. The four TextView
      // arguments must keep constructor order, since a swap would still compile.
      return new TranslaterActivityBinding((FrameLayout) rootView, etOriginal, ivExchange, ivNavBack,
          rtvTranslate, binding_tipView, tvFrom, tvResult, tvTitle, tvTo);
    }
    // getResourceName gives the full package:type/entry name of the absent id, which is appended
    // to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
