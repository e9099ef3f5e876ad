/*
 * Binds the layout_page_1 layout, whose LinearLayout root holds four required LinearLayout
 * children. Inflation runs through the three-argument inflate, which passes the tree to bind. bind
 * resolves layout_page1_1 through layout_page1_4 in order and throws on the first one not found,
 * so a returned instance has all four references plus the root.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_host.R;

public final class LayoutPage1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutPage11;

  @NonNull
  public final LinearLayout layoutPage12;

  @NonNull
  public final LinearLayout layoutPage13;

  @NonNull
  public final LinearLayout layoutPage14;

  /**
   * All four parameters share one type, so their order must match the call in bind; a mismatch
   * would compile but point fields at the wrong views.
   */
  private LayoutPage1Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutPage11,
      @NonNull LinearLayout layoutPage12, @NonNull LinearLayout layoutPage13,
      @NonNull LinearLayout layoutPage14) {
    this.rootView = rootView;
    this.layoutPage11 = layoutPage11;
    this.layoutPage12 = layoutPage12;
    this.layoutPage13 = layoutPage13;
    this.layoutPage14 = layoutPage14;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed to inflate only for layout params; attaching happens afterwards so the
    // returned root is the layout's own LinearLayout. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.layout_page_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPage1Binding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID and is reported below.
    int id;
    // Example: if only layout_page1_3 is missing, the first two lookups succeed, id is
    // R.id.layout_page1_3 at the break, and that name reaches the exception message;
    // layout_page1_4 is never looked up.
    missingId: {
      id = R.id.layout_page1_1;
      LinearLayout layoutPage11 = rootView.findViewById(id);
      if (layoutPage11 == null) {
        break missingId;
      }

      id = R.id.layout_page1_2;
      LinearLayout layoutPage12 = rootView.findViewById(id);
      if (layoutPage12 == null) {
        break missingId;
      }

      id = R.id.layout_page1_3;
      LinearLayout layoutPage13 = rootView.findViewById(id);
      if (layoutPage13 == null) {
        break missingId;
      }

      id = R.id.layout_page1_4;
      LinearLayout layoutPage14 = rootView.findViewById(id);
      if (layoutPage14 == null) {
        break missingId;
      }

      return new LayoutPage1Binding((LinearLayout) rootView, layoutPage11, layoutPage12,
          layoutPage13, layoutPage14);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
