/*
 * Binds the cargo_content_view layout, whose root is a CardView holding two number inputs, four
 * text views and a LinearLayout group. The inflate overloads create the tree and pass it to bind,
 * which resolves the seven children in field order and constructs the binding only if all are
 * found; otherwise it throws a NullPointerException carrying the missing id's resource name.
 * getRoot returns that CardView.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class CargoContentViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText etNum1;

  @NonNull
  public final EditText etNum2;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCargoContent;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvUpload;

  /**
   * Typed as LinearLayout, so a view with id vg_operation of another type throws
   * ClassCastException in bind at the assignment of the lookup result.
   */
  @NonNull
  public final LinearLayout vgOperation;

  private CargoContentViewBinding(@NonNull CardView rootView, @NonNull EditText etNum1,
      @NonNull EditText etNum2, @NonNull TextView tvAdd, @NonNull TextView tvCargoContent,
      @NonNull TextView tvDelete, @NonNull TextView tvUpload, @NonNull LinearLayout vgOperation) {
    this.rootView = rootView;
    this.etNum1 = etNum1;
    this.etNum2 = etNum2;
    this.tvAdd = tvAdd;
    this.tvCargoContent = tvCargoContent;
    this.tvDelete = tvDelete;
    this.tvUpload = tvUpload;
    this.vgOperation = vgOperation;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CargoContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CargoContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's CardView root, not the parent;
    // attaching happens by hand below and needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.cargo_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CargoContentViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Example: a layout with et_num1 and et_num2 but no tv_add breaks at the third lookup, id is
      // left as R.id.tv_add, and the message names tv_add; the four later ids are never searched.
      id = R.id.et_num1;
      EditText etNum1 = ViewBindings.findChildViewById(rootView, id);
      if (etNum1 == null) {
        break missingId;
      }

      id = R.id.et_num2;
      EditText etNum2 = ViewBindings.findChildViewById(rootView, id);
      if (etNum2 == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_cargo_content;
      TextView tvCargoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCargoContent == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.vg_operation;
      LinearLayout vgOperation = ViewBindings.findChildViewById(rootView, id);
      if (vgOperation == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a CardView throws ClassCastException after all seven
      // lookups pass.
      return new CargoContentViewBinding((CardView) rootView, etNum1, etNum2, tvAdd,
          tvCargoContent, tvDelete, tvUpload, vgOperation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so callers
    // handling an incomplete layout have to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
