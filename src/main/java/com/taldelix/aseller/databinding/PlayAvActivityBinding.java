/*
 * Binds the play_av_activity layout: a FrameLayout root with a back icon, a VideoView and an
 * included tip view wrapped in its own TipViewBinding. inflate creates the tree and passes the
 * root to bind. bind checks iv_nav_back, tip_view and video_view in that order and throws with the
 * first missing id's resource name.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class PlayAvActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final VideoView videoView;

  private PlayAvActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNavBack,
      @NonNull TipViewBinding tipView, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.ivNavBack = ivNavBack;
    this.tipView = tipView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayAvActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the returned root is detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayAvActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent=true calls addView on parent, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.play_av_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayAvActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id` for the error message.
    int id;
    missingId: {
      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // Built before video_view is checked, so any exception from the nested bind comes before a
      // missing video view is reported.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout at the top of play_av_activity.
      return new PlayAvActivityBinding((FrameLayout) rootView, ivNavBack, binding_tipView,
          videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
