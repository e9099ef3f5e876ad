/*
 * Binds the fragment_mine layout: inflation produces the tree, bind resolves nine required
 * children by ID, and the private constructor stores them in final fields along with the
 * LinearLayout root. Both inflate overloads end in bind, so every path to an instance goes through
 * the same all-or-nothing lookup.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_host.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final LinearLayout layoutMine1;

  @NonNull
  public final LinearLayout layoutMine2;

  @NonNull
  public final LinearLayout layoutMine3;

  @NonNull
  public final LinearLayout layoutMine4;

  @NonNull
  public final LinearLayout layoutMine5;

  @NonNull
  public final LinearLayout layoutMine6;

  @NonNull
  public final LinearLayout layoutMineKefu;

  @NonNull
  public final TextView tvCache;

  /**
   * Reachable only from bind, after every lookup has returned non-null.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bannerContainer,
      @NonNull LinearLayout layoutMine1, @NonNull LinearLayout layoutMine2,
      @NonNull LinearLayout layoutMine3, @NonNull LinearLayout layoutMine4,
      @NonNull LinearLayout layoutMine5, @NonNull LinearLayout layoutMine6,
      @NonNull LinearLayout layoutMineKefu, @NonNull TextView tvCache) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.layoutMine1 = layoutMine1;
    this.layoutMine2 = layoutMine2;
    this.layoutMine3 = layoutMine3;
    this.layoutMine4 = layoutMine4;
    this.layoutMine5 = layoutMine5;
    this.layoutMine6 = layoutMine6;
    this.layoutMineKefu = layoutMineKefu;
    this.tvCache = tvCache;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout's own root view rather than parent; parent
    // only supplies layout params. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks banner_container first and tv_cache last; the first ID found absent is the one named in
   * the error, and later ones are not examined. Example: if only layout_mine_4 is absent, four
   * lookups succeed and the fifth breaks with id equal to R.id.layout_mine_4.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID and is reported below.
    int id;
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.layout_mine_1;
      LinearLayout layoutMine1 = rootView.findViewById(id);
      if (layoutMine1 == null) {
        break missingId;
      }

      id = R.id.layout_mine_2;
      LinearLayout layoutMine2 = rootView.findViewById(id);
      if (layoutMine2 == null) {
        break missingId;
      }

      id = R.id.layout_mine_3;
      LinearLayout layoutMine3 = rootView.findViewById(id);
      if (layoutMine3 == null) {
        break missingId;
      }

      id = R.id.layout_mine_4;
      LinearLayout layoutMine4 = rootView.findViewById(id);
      if (layoutMine4 == null) {
        break missingId;
      }

      id = R.id.layout_mine_5;
      LinearLayout layoutMine5 = rootView.findViewById(id);
      if (layoutMine5 == null) {
        break missingId;
      }

      id = R.id.layout_mine_6;
      LinearLayout layoutMine6 = rootView.findViewById(id);
      if (layoutMine6 == null) {
        break missingId;
      }

      id = R.id.layout_mine_kefu;
      LinearLayout layoutMineKefu = rootView.findViewById(id);
      if (layoutMineKefu == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = rootView.findViewById(id);
      if (tvCache == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed; bind does not test its type
      // before casting.
      return new FragmentMineBinding((LinearLayout) rootView, bannerContainer, layoutMine1,
          layoutMine2, layoutMine3, layoutMine4, layoutMine5, layoutMine6, layoutMineKefu, tvCache);
    }
    // Resolves the failed ID to its resource name for the message; the exception that follows
    // means bind never returns a partly filled instance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
