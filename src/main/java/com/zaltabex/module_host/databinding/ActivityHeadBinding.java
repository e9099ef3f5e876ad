/*
 * Binds layout activity_head, a LinearLayout root holding three LinearLayouts, two TextViews and
 * an ImageView, to typed fields. bind looks up the six views by id in a fixed order and builds the
 * binding only when every one exists; otherwise it throws NullPointerException naming the first
 * missing id. inflate is the usual entry point and forwards the inflated root to bind.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_host.R;

/**
 * Each field refers into the tree returned by getRoot and is set once.
 */
public final class ActivityHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityHeadLeft;

  @NonNull
  public final LinearLayout activityHeadRight;

  @NonNull
  public final TextView activityHeadTitle;

  @NonNull
  public final LinearLayout activityTopRight;

  @NonNull
  public final ImageView activityTopRightIv;

  @NonNull
  public final TextView headRight;

  /**
   * Reached only through bind, after every lookup has returned non-null.
   */
  private ActivityHeadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityHeadLeft, @NonNull LinearLayout activityHeadRight,
      @NonNull TextView activityHeadTitle, @NonNull LinearLayout activityTopRight,
      @NonNull ImageView activityTopRightIv, @NonNull TextView headRight) {
    this.rootView = rootView;
    this.activityHeadLeft = activityHeadLeft;
    this.activityHeadRight = activityHeadRight;
    this.activityHeadTitle = activityHeadTitle;
    this.activityTopRight = activityTopRight;
    this.activityTopRightIv = activityTopRightIv;
    this.headRight = headRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps root as the inflated view. With attach true the inflater would
    // return the parent, and bind would receive that parent instead.
    View root = inflater.inflate(R.layout.activity_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the error below names its id.
    int id;
    missingId: {
      // activity_head_left is checked first, so if several views are absent the error names the
      // earliest one in this sequence.
      id = R.id.activity_head_left;
      LinearLayout activityHeadLeft = rootView.findViewById(id);
      if (activityHeadLeft == null) {
        break missingId;
      }

      id = R.id.activity_head_right;
      LinearLayout activityHeadRight = rootView.findViewById(id);
      if (activityHeadRight == null) {
        break missingId;
      }

      id = R.id.activity_head_title;
      TextView activityHeadTitle = rootView.findViewById(id);
      if (activityHeadTitle == null) {
        break missingId;
      }

      id = R.id.activity_top_right;
      LinearLayout activityTopRight = rootView.findViewById(id);
      if (activityTopRight == null) {
        break missingId;
      }

      id = R.id.activity_top_right_iv;
      ImageView activityTopRightIv = rootView.findViewById(id);
      if (activityTopRightIv == null) {
        break missingId;
      }

      id = R.id.head_right;
      TextView headRight = rootView.findViewById(id);
      if (headRight == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityHeadBinding((LinearLayout) rootView, activityHeadLeft, activityHeadRight,
          activityHeadTitle, activityTopRight, activityTopRightIv, headRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
