/*
 * Holds direct references to the views of the fragment_home layout, so callers reach them through
 * fields instead of repeated lookups. Either inflate method builds the view tree and hands it to
 * bind. bind can also wrap a tree inflated elsewhere; it finds each of the nineteen required
 * children by ID in a fixed order and fails on the first one absent. All fields are final and set
 * once in the private constructor, so an instance reflects a single view tree.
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
import com.youth.banner.Banner;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot without knowing
 * the concrete view types.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The layout's top-level view; it is the very object passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Banner widget from the com.youth.banner library; like every field here it is non-null, because
   * bind refuses to build an instance when any lookup fails.
   */
  @NonNull
  public final Banner bannerView;

  @NonNull
  public final ImageView imageCollect;

  @NonNull
  public final ImageView imageKetang;

  @NonNull
  public final ImageView imageRecord;

  @NonNull
  public final ImageView imageVideo1;

  @NonNull
  public final ImageView imageVideo2;

  @NonNull
  public final ImageView imageVideo3;

  @NonNull
  public final ImageView imageVideo4;

  @NonNull
  public final LinearLayout layoutBd;

  @NonNull
  public final LinearLayout layoutKetang1;

  @NonNull
  public final LinearLayout layoutKetang2;

  @NonNull
  public final LinearLayout layoutKetang3;

  @NonNull
  public final LinearLayout layoutKetang4;

  @NonNull
  public final LinearLayout layoutKetang5;

  @NonNull
  public final LinearLayout layoutTuijianMore;

  @NonNull
  public final LinearLayout layoutVideoMore;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  /**
   * Private so instances come only from bind, which has already checked every argument; the
   * constructor only stores references and validates nothing itself.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull Banner bannerView,
      @NonNull ImageView imageCollect, @NonNull ImageView imageKetang,
      @NonNull ImageView imageRecord, @NonNull ImageView imageVideo1,
      @NonNull ImageView imageVideo2, @NonNull ImageView imageVideo3,
      @NonNull ImageView imageVideo4, @NonNull LinearLayout layoutBd,
      @NonNull LinearLayout layoutKetang1, @NonNull LinearLayout layoutKetang2,
      @NonNull LinearLayout layoutKetang3, @NonNull LinearLayout layoutKetang4,
      @NonNull LinearLayout layoutKetang5, @NonNull LinearLayout layoutTuijianMore,
      @NonNull LinearLayout layoutVideoMore, @NonNull TextView tvOne, @NonNull TextView tvThree,
      @NonNull TextView tvTwo) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.imageCollect = imageCollect;
    this.imageKetang = imageKetang;
    this.imageRecord = imageRecord;
    this.imageVideo1 = imageVideo1;
    this.imageVideo2 = imageVideo2;
    this.imageVideo3 = imageVideo3;
    this.imageVideo4 = imageVideo4;
    this.layoutBd = layoutBd;
    this.layoutKetang1 = layoutKetang1;
    this.layoutKetang2 = layoutKetang2;
    this.layoutKetang3 = layoutKetang3;
    this.layoutKetang4 = layoutKetang4;
    this.layoutKetang5 = layoutKetang5;
    this.layoutTuijianMore = layoutTuijianMore;
    this.layoutVideoMore = layoutVideoMore;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout so callers can use LinearLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are not resolved against any container, and
   * nothing is attached.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to build layout params for the root. attachToParent true requires a
   * non-null parent, because parent.addView is called on it.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Adding after inflation rather than through inflate(..., true) keeps root as the layout's own
    // view; inflate with attach true returns the parent instead, which bind could not cast to
    // LinearLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in declaration order with findViewById, which searches rootView and all its
   * descendants. The first null stops the scan, so only that ID is reported even if several are
   * absent. Example: if image_record and tv_one are both missing, the three earlier lookups
   * succeed, id holds R.id.image_record at the break, and the exception names that resource.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID and is reported below.
    int id;
    // Labeled block used as a forward jump: a break skips the construct-and-return and lands at
    // the error path, with id still holding the ID that failed.
    missingId: {
      id = R.id.banner_view;
      Banner bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.image_collect;
      ImageView imageCollect = rootView.findViewById(id);
      if (imageCollect == null) {
        break missingId;
      }

      id = R.id.image_ketang;
      ImageView imageKetang = rootView.findViewById(id);
      if (imageKetang == null) {
        break missingId;
      }

      id = R.id.image_record;
      ImageView imageRecord = rootView.findViewById(id);
      if (imageRecord == null) {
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

      id = R.id.layout_bd;
      LinearLayout layoutBd = rootView.findViewById(id);
      if (layoutBd == null) {
        break missingId;
      }

      id = R.id.layout_ketang_1;
      LinearLayout layoutKetang1 = rootView.findViewById(id);
      if (layoutKetang1 == null) {
        break missingId;
      }

      id = R.id.layout_ketang_2;
      LinearLayout layoutKetang2 = rootView.findViewById(id);
      if (layoutKetang2 == null) {
        break missingId;
      }

      id = R.id.layout_ketang_3;
      LinearLayout layoutKetang3 = rootView.findViewById(id);
      if (layoutKetang3 == null) {
        break missingId;
      }

      id = R.id.layout_ketang_4;
      LinearLayout layoutKetang4 = rootView.findViewById(id);
      if (layoutKetang4 == null) {
        break missingId;
      }

      id = R.id.layout_ketang_5;
      LinearLayout layoutKetang5 = rootView.findViewById(id);
      if (layoutKetang5 == null) {
        break missingId;
      }

      id = R.id.layout_tuijian_more;
      LinearLayout layoutTuijianMore = rootView.findViewById(id);
      if (layoutTuijianMore == null) {
        break missingId;
      }

      id = R.id.layout_video_more;
      LinearLayout layoutVideoMore = rootView.findViewById(id);
      if (layoutVideoMore == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = rootView.findViewById(id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = rootView.findViewById(id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = rootView.findViewById(id);
      if (tvTwo == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentHomeBinding((LinearLayout) rootView, bannerView, imageCollect, imageKetang,
          imageRecord, imageVideo1, imageVideo2, imageVideo3, imageVideo4, layoutBd, layoutKetang1,
          layoutKetang2, layoutKetang3, layoutKetang4, layoutKetang5, layoutTuijianMore,
          layoutVideoMore, tvOne, tvThree, tvTwo);
    }
    // getResourceName turns the numeric ID into its package:type/name form for a readable message;
    // this line runs only after a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null upholds the non-null contract of the return value and of
    // every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
