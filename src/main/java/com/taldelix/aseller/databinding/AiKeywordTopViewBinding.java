/*
 * Binds the ai_keyword_top_view layout, whose LinearLayout root must contain one required
 * RoundTextView under rtv_language. Both inflate overloads end in bind, which either returns the
 * holder or throws a NullPointerException naming the missing ID.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;

public final class AiKeywordTopViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView rtvLanguage;

  private AiKeywordTopViewBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView rtvLanguage) {
    this.rootView = rootView;
    this.rtvLanguage = rtvLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiKeywordTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiKeywordTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. With attachToParent true it must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.ai_keyword_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiKeywordTopViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a break here always reports rtv_language. A view of another class
    // under that ID fails at the assignment with a ClassCastException instead.
    missingId: {
      id = R.id.rtv_language;
      RoundTextView rtvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rtvLanguage == null) {
        break missingId;
      }

      return new AiKeywordTopViewBinding((LinearLayout) rootView, rtvLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
