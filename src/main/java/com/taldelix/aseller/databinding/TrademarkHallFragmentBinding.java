/*
 * Gives typed references to the views of the trademark_hall_fragment layout. inflate builds the
 * tree and passes its root to bind, which checks each required id in turn and passes the results
 * to the private constructor. The included tip_view is kept as a nested TipViewBinding, and a
 * missing view stops bind with an exception that names it.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class TrademarkHallFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * A nested binding built from the view under R.id.tip_view, giving direct access to that view's
   * children.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvFilter1;

  @NonNull
  public final TextView tvFilter2;

  @NonNull
  public final TextView tvSearchText;

  @NonNull
  public final LinearLayout vgSearchTag;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private TrademarkHallFragmentBinding(@NonNull FrameLayout rootView, @NonNull EditText etSearch,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rb1, @NonNull RadioButton rb2,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TipViewBinding tipView, @NonNull TextView tvFilter1, @NonNull TextView tvFilter2,
      @NonNull TextView tvSearchText, @NonNull LinearLayout vgSearchTag) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.radioGroup = radioGroup;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tipView = tipView;
    this.tvFilter1 = tvFilter1;
    this.tvFilter2 = tvFilter2;
    this.tvSearchText = tvSearchText;
    this.vgSearchTag = vgSearchTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrademarkHallFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws NullPointerException. A
   * non-null parent also supplies layout params when it is not attached.
   */
  @NonNull
  public static TrademarkHallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trademark_hall_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrademarkHallFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so after a break id names the view that was not found.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      // This id is R.id.recyclerView, written in camelCase unlike the snake_case ids around it.
      // The layout must use that exact spelling.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // Called only after the null check, and the nested binding is what gets stored.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_filter1;
      TextView tvFilter1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter1 == null) {
        break missingId;
      }

      id = R.id.tv_filter2;
      TextView tvFilter2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter2 == null) {
        break missingId;
      }

      id = R.id.tv_search_text;
      TextView tvSearchText = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchText == null) {
        break missingId;
      }

      id = R.id.vg_search_tag;
      LinearLayout vgSearchTag = ViewBindings.findChildViewById(rootView, id);
      if (vgSearchTag == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast fails. tvFilter1, tvFilter2 and tvSearchText
      // share a type, so their order must match the constructor's parameters.
      return new TrademarkHallFragmentBinding((FrameLayout) rootView, etSearch, radioGroup, rb1,
          rb2, recyclerView, swipeRefreshLayout, binding_tipView, tvFilter1, tvFilter2,
          tvSearchText, vgSearchTag);
    }
    // For example, if rb1 is present but rb2 is missing, id is R.id.rb2 and the message ends with
    // a name of the form package:id/rb2. Views after rb2 are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
