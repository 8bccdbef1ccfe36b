/*
 * Binds the webview_activity layout to typed fields: an ImageView, a ProgressBar, a TextView, a
 * WebView and a nested TipViewBinding, all under a FrameLayout root. inflate builds the tree and
 * passes its root to bind. bind checks the five ids in a fixed order and wraps the tip_view child
 * in its own binding. It then returns an immutable binding, or throws naming the first id not
 * found.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class WebviewActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the binding made from the tip_view child, not the child view itself.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  private WebviewActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNavBack,
      @NonNull ProgressBar progressBar, @NonNull TipViewBinding tipView, @NonNull TextView tvTitle,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivNavBack = ivNavBack;
    this.progressBar = progressBar;
    this.tipView = tipView;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the layout root that bind expects; a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.webview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tip_view;
      // Fetched as a plain View because it is passed to TipViewBinding.bind rather than stored;
      // anything that call throws escapes before tv_title and web_view are checked.
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type makes it throw
      // ClassCastException.
      return new WebviewActivityBinding((FrameLayout) rootView, ivNavBack, progressBar,
          binding_tipView, tvTitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
