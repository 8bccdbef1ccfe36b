/*
 * Binds the cargo_item_view layout, whose root must be a LinearLayout, to its three required
 * TextViews. inflate loads the layout and hands it to bind, which checks tv_cargo_name, tv_edit
 * and tv_sub in that order and throws on the first one missing.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class CargoItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCargoName;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvSub;

  private CargoItemViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCargoName,
      @NonNull TextView tvEdit, @NonNull TextView tvSub) {
    this.rootView = rootView;
    this.tvCargoName = tvCargoName;
    this.tvEdit = tvEdit;
    this.tvSub = tvSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CargoItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CargoItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params; attaching happens on the next lines,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.cargo_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CargoItemViewBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the code after it knows which lookup failed.
    int id;
    missingId: {
      id = R.id.tv_cargo_name;
      TextView tvCargoName = ViewBindings.findChildViewById(rootView, id);
      if (tvCargoName == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      // Only reached when all three lookups returned views; a root that is not a LinearLayout
      // fails this cast with ClassCastException.
      return new CargoItemViewBinding((LinearLayout) rootView, tvCargoName, tvEdit, tvSub);
    }
    // For a missing tv_edit, id still equals R.id.tv_edit, so the message ends in its resource
    // name in the form <package>:id/tv_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
