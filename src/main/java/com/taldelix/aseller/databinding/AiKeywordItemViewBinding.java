/*
 * Holds direct references to the views of the ai_keyword_item_view layout, so callers look each
 * one up only once. Both inflate paths create the layout and pass its root to bind. bind resolves
 * five required children by ID and stops at the first one it cannot find, throwing with that ID's
 * resource name. On success it builds the holder around the root, which must be a LinearLayout.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.google.android.flexbox.FlexboxLayout;

public final class AiKeywordItemViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to LinearLayout, so a layout with a
   * different root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvBroderView;

  @NonNull
  public final FlexboxLayout flContainer;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvSection;

  private AiKeywordItemViewBinding(@NonNull LinearLayout rootView, @NonNull CardView cvBroderView,
      @NonNull FlexboxLayout flContainer, @NonNull ImageView imgView, @NonNull TextView tvRetry,
      @NonNull TextView tvSection) {
    this.rootView = rootView;
    this.cvBroderView = cvBroderView;
    this.flContainer = flContainer;
    this.imgView = imgView;
    this.tvRetry = tvRetry;
    this.tvSection = tvSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiKeywordItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiKeywordItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout params for the root. Attaching
    // is done separately below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ai_keyword_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiKeywordItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so on a break it names the view that was missing. For
    // example, if tv_retry is absent, the first three views are found and discarded, and the
    // exception reports the tv_retry resource name.
    missingId: {
      id = R.id.cv_broder_view;
      CardView cvBroderView = ViewBindings.findChildViewById(rootView, id);
      if (cvBroderView == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FlexboxLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.img_view;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_section;
      TextView tvSection = ViewBindings.findChildViewById(rootView, id);
      if (tvSection == null) {
        break missingId;
      }

      return new AiKeywordItemViewBinding((LinearLayout) rootView, cvBroderView, flContainer,
          imgView, tvRetry, tvSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
