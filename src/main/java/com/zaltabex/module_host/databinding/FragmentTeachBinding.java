/*
 * Binds the fragment_teach layout: a FrameLayout, an EditText, five ImageViews and seven TextViews
 * beneath a LinearLayout root. Inflation and binding run in sequence: inflate creates the tree,
 * and bind resolves all fourteen required children before the private constructor stores them in
 * final fields. Because the constructor is private and bind throws on the first absent ID, any
 * instance holds non-null references into a single view tree.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_host.R;

public final class FragmentTeachBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain FrameLayout reference; bind only requires that it exists and puts nothing into it.
   */
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imageChuangyi;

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
  public final TextView tvJingxuan;

  @NonNull
  public final TextView tvMasaike;

  @NonNull
  public final TextView tvRemen;

  @NonNull
  public final TextView tvTexiao;

  @NonNull
  public final TextView tvTuijian;

  @NonNull
  public final TextView tvZhuanchang;

  /**
   * Parameter order must match the call in bind. Since many arguments share a type, swapping two
   * TextViews would still compile but leave the fields pointing at the wrong views.
   */
  private FragmentTeachBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull EditText etSearch,
      @NonNull ImageView imageChuangyi, @NonNull ImageView imageVideo1,
      @NonNull ImageView imageVideo2, @NonNull ImageView imageVideo3,
      @NonNull ImageView imageVideo4, @NonNull TextView tvComfire, @NonNull TextView tvJingxuan,
      @NonNull TextView tvMasaike, @NonNull TextView tvRemen, @NonNull TextView tvTexiao,
      @NonNull TextView tvTuijian, @NonNull TextView tvZhuanchang) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.etSearch = etSearch;
    this.imageChuangyi = imageChuangyi;
    this.imageVideo1 = imageVideo1;
    this.imageVideo2 = imageVideo2;
    this.imageVideo3 = imageVideo3;
    this.imageVideo4 = imageVideo4;
    this.tvComfire = tvComfire;
    this.tvJingxuan = tvJingxuan;
    this.tvMasaike = tvMasaike;
    this.tvRemen = tvRemen;
    this.tvTexiao = tvTexiao;
    this.tvTuijian = tvTuijian;
    this.tvZhuanchang = tvZhuanchang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so inflate returns the layout root rather than parent, then adds it
   * to parent on request; attachToParent true requires a non-null parent.
   */
  @NonNull
  public static FragmentTeachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_teach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Makes fourteen sequential findViewById calls, each over the whole subtree under rootView, and
   * every one must succeed to reach the constructor. If tv_remen and tv_texiao are both absent,
   * the scan stops at tv_remen, eleventh in order, and only that name appears in the message.
   */
  @NonNull
  public static FragmentTeachBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID and is reported below.
    int id;
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.image_chuangyi;
      ImageView imageChuangyi = rootView.findViewById(id);
      if (imageChuangyi == null) {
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

      id = R.id.tv_jingxuan;
      TextView tvJingxuan = rootView.findViewById(id);
      if (tvJingxuan == null) {
        break missingId;
      }

      id = R.id.tv_masaike;
      TextView tvMasaike = rootView.findViewById(id);
      if (tvMasaike == null) {
        break missingId;
      }

      id = R.id.tv_remen;
      TextView tvRemen = rootView.findViewById(id);
      if (tvRemen == null) {
        break missingId;
      }

      id = R.id.tv_texiao;
      TextView tvTexiao = rootView.findViewById(id);
      if (tvTexiao == null) {
        break missingId;
      }

      id = R.id.tv_tuijian;
      TextView tvTuijian = rootView.findViewById(id);
      if (tvTuijian == null) {
        break missingId;
      }

      id = R.id.tv_zhuanchang;
      TextView tvZhuanchang = rootView.findViewById(id);
      if (tvZhuanchang == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires rootView itself to be a
      // LinearLayout.
      return new FragmentTeachBinding((LinearLayout) rootView, bannerContainer, etSearch,
          imageChuangyi, imageVideo1, imageVideo2, imageVideo3, imageVideo4, tvComfire, tvJingxuan,
          tvMasaike, tvRemen, tvTexiao, tvTuijian, tvZhuanchang);
    }
    // The error path runs only after a break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
