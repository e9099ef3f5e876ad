/*
 * Binds layout activity_record to typed fields for the ImageView image_jilu and the RecyclerView
 * record_list under a LinearLayout root. bind finds both by id in order and throws
 * NullPointerException naming the first one missing. inflate builds the tree and passes its root
 * to bind.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_host.R;

public final class ActivityRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageJilu;

  @NonNull
  public final RecyclerView recordList;

  private ActivityRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageJilu,
      @NonNull RecyclerView recordList) {
    this.rootView = rootView;
    this.imageJilu = imageJilu;
    this.recordList = recordList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than parent. addView below
    // attaches it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the error below names its id.
    int id;
    missingId: {
      id = R.id.image_jilu;
      ImageView imageJilu = rootView.findViewById(id);
      if (imageJilu == null) {
        break missingId;
      }

      // Reached only if image_jilu was found; a missing record_list leaves id set to
      // R.id.record_list for the error.
      id = R.id.record_list;
      RecyclerView recordList = rootView.findViewById(id);
      if (recordList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityRecordBinding((LinearLayout) rootView, imageJilu, recordList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
