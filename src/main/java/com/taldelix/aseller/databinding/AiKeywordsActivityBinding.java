/*
 * Binds the ai_keywords_activity screen layout: a FrameLayout holding a back icon, title and
 * right-side labels, camera and photo cards, a list and a tip area. Inflation always goes through
 * bind, which looks up seven IDs in a fixed order and throws a NullPointerException naming the
 * first one missing. The tip area is not exposed as a plain view. bind wraps it in a
 * TipViewBinding, so callers reach its contents through that nested binding.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class AiKeywordsActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvCamera;

  @NonNull
  public final CardView cvPhoto;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding built in bind from the view found under tip_view. What it exposes is defined by
   * TipViewBinding, not by this class.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvActivityNavRight;

  @NonNull
  public final TextView tvActivityTitle;

  private AiKeywordsActivityBinding(@NonNull FrameLayout rootView, @NonNull CardView cvCamera,
      @NonNull CardView cvPhoto, @NonNull ImageView ivNavBack, @NonNull RecyclerView recyclerView,
      @NonNull TipViewBinding tipView, @NonNull TextView tvActivityNavRight,
      @NonNull TextView tvActivityTitle) {
    this.rootView = rootView;
    this.cvCamera = cvCamera;
    this.cvPhoto = cvPhoto;
    this.ivNavBack = ivNavBack;
    this.recyclerView = recyclerView;
    this.tipView = tipView;
    this.tvActivityNavRight = tvActivityNavRight;
    this.tvActivityTitle = tvActivityTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiKeywordsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiKeywordsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is a separate addView
    // call, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.ai_keywords_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiKeywordsActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order and stop at the first failure. For example, if
    // recycler_view is missing, the three earlier views are found, id is left at recycler_view and
    // the exception names it, while tip_view and later IDs are never checked.
    missingId: {
      id = R.id.cv_camera;
      CardView cvCamera = ViewBindings.findChildViewById(rootView, id);
      if (cvCamera == null) {
        break missingId;
      }

      id = R.id.cv_photo;
      CardView cvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cvPhoto == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // Runs only once tip_view has been found. Any exception from the nested bind propagates
      // before tv_activity_nav_right and tv_activity_title are looked up.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_activity_nav_right;
      TextView tvActivityNavRight = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityNavRight == null) {
        break missingId;
      }

      id = R.id.tv_activity_title;
      TextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      return new AiKeywordsActivityBinding((FrameLayout) rootView, cvCamera, cvPhoto, ivNavBack,
          recyclerView, binding_tipView, tvActivityNavRight, tvActivityTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
