/*
 * Binds the views of layout activity_bangdan to typed fields so callers avoid repeated lookups.
 * inflate creates the view tree and hands it to bind, which finds eleven views by id and builds
 * the binding; if any of them is absent, it throws NullPointerException naming that id. The
 * binding holds final references, so it reflects only the one tree it was built from.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_host.R;

/**
 * Immutable after construction; every field is fixed when bind succeeds and points into the same
 * tree that getRoot returns.
 */
public final class ActivityBangdanBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts it to LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final RecyclerView bdlist;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imageVideo1;

  @NonNull
  public final ImageView imageVideo2;

  @NonNull
  public final ImageView imageVideo3;

  @NonNull
  public final ImageView imageVideo4;

  @NonNull
  public final TextView tvComfire;

  @NonNull
  public final TextView tvMasaike;

  @NonNull
  public final TextView tvTexiao;

  @NonNull
  public final TextView tvZhuanchang;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private ActivityBangdanBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull RecyclerView bdlist, @NonNull EditText etSearch, @NonNull ImageView imageVideo1,
      @NonNull ImageView imageVideo2, @NonNull ImageView imageVideo3, @NonNull ImageView imageVideo4,
      @NonNull TextView tvComfire, @NonNull TextView tvMasaike, @NonNull TextView tvTexiao,
      @NonNull TextView tvZhuanchang) {
    this.rootView = rootView;
    this.back = back;
    this.bdlist = bdlist;
    this.etSearch = etSearch;
    this.imageVideo1 = imageVideo1;
    this.imageVideo2 = imageVideo2;
    this.imageVideo3 = imageVideo3;
    this.imageVideo4 = imageVideo4;
    this.tvComfire = tvComfire;
    this.tvMasaike = tvMasaike;
    this.tvTexiao = tvTexiao;
    this.tvZhuanchang = tvZhuanchang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params from the XML are not resolved against
   * any container.
   */
  @NonNull
  public static ActivityBangdanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true requires a non-null parent, because parent.addView is called on
   * it.
   */
  @NonNull
  public static ActivityBangdanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The view is added by hand below, so bind receives
    // the inflated root itself; with attach true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_bangdan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids, such as a root inflated elsewhere; findViewById
   * searches rootView and its descendants.
   */
  @NonNull
  public static ActivityBangdanBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the error below names its id.
    int id;
    missingId: {
      // Lookups run in field order, and the first absent view stops the search, so the views after
      // it are not checked.
      id = R.id.back;
      LinearLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bdlist;
      RecyclerView bdlist = rootView.findViewById(id);
      if (bdlist == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.image_video_1;
      ImageView imageVideo1 = rootView.findViewById(id);
      if (imageVideo1 == null) {
        break missingId;
      }

      id = R.id.image_video_2;
      ImageView imageVideo2 = rootView.findViewById(id);
      if (imageVideo2 == null) {
        break missingId;
      }

      id = R.id.image_video_3;
      ImageView imageVideo3 = rootView.findViewById(id);
      if (imageVideo3 == null) {
        break missingId;
      }

      id = R.id.image_video_4;
      ImageView imageVideo4 = rootView.findViewById(id);
      if (imageVideo4 == null) {
        break missingId;
      }

      id = R.id.tv_comfire;
      TextView tvComfire = rootView.findViewById(id);
      if (tvComfire == null) {
        break missingId;
      }

      id = R.id.tv_masaike;
      TextView tvMasaike = rootView.findViewById(id);
      if (tvMasaike == null) {
        break missingId;
      }

      id = R.id.tv_texiao;
      TextView tvTexiao = rootView.findViewById(id);
      if (tvTexiao == null) {
        break missingId;
      }

      id = R.id.tv_zhuanchang;
      TextView tvZhuanchang = rootView.findViewById(id);
      if (tvZhuanchang == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all eleven
      // views were found.
      return new ActivityBangdanBinding((LinearLayout) rootView, back, bdlist, etSearch,
          imageVideo1, imageVideo2, imageVideo3, imageVideo4, tvComfire, tvMasaike, tvTexiao,
          tvZhuanchang);
    }
    // id still holds the lookup that failed. For example, if back and bdlist are found but
    // et_search is not, the message ends with the resource name of et_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
