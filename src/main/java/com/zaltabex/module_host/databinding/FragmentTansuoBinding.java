/*
 * Binds the fragment_tansuo layout, which holds a search EditText, three ImageViews, a ViewPager
 * and four TextViews under a LinearLayout root. Callers inflate through either overload or pass an
 * existing tree to bind. Both routes end in bind, which resolves the nine children in order and
 * throws on the first missing one, so a returned instance has no null fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zaltabex.module_host.R;

public final class FragmentTansuoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imageSel1;

  @NonNull
  public final ImageView imageSel2;

  @NonNull
  public final ImageView imageSel3;

  /**
   * androidx ViewPager; only the reference is held here, and no adapter or page state is set.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView tvComfire;

  @NonNull
  public final TextView tvFaxian;

  @NonNull
  public final TextView tvRedian;

  @NonNull
  public final TextView tvTuijian;

  private FragmentTansuoBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView imageSel1, @NonNull ImageView imageSel2, @NonNull ImageView imageSel3,
      @NonNull ViewPager pager, @NonNull TextView tvComfire, @NonNull TextView tvFaxian,
      @NonNull TextView tvRedian, @NonNull TextView tvTuijian) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.imageSel1 = imageSel1;
    this.imageSel2 = imageSel2;
    this.imageSel3 = imageSel3;
    this.pager = pager;
    this.tvComfire = tvComfire;
    this.tvFaxian = tvFaxian;
    this.tvRedian = tvRedian;
    this.tvTuijian = tvTuijian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created detached and without
   * parent-derived layout params.
   */
  @NonNull
  public static FragmentTansuoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTansuoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so inflate returns the layout root itself; the optional addView
    // below then attaches that same object, and a null parent with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.fragment_tansuo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order follows the field order. Example: with pager absent, the four earlier lookups
   * succeed, id equals R.id.pager at the break, and the message names that resource.
   */
  @NonNull
  public static FragmentTansuoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID and is reported below.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.image_sel_1;
      ImageView imageSel1 = rootView.findViewById(id);
      if (imageSel1 == null) {
        break missingId;
      }

      id = R.id.image_sel_2;
      ImageView imageSel2 = rootView.findViewById(id);
      if (imageSel2 == null) {
        break missingId;
      }

      id = R.id.image_sel_3;
      ImageView imageSel3 = rootView.findViewById(id);
      if (imageSel3 == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tv_comfire;
      TextView tvComfire = rootView.findViewById(id);
      if (tvComfire == null) {
        break missingId;
      }

      id = R.id.tv_faxian;
      TextView tvFaxian = rootView.findViewById(id);
      if (tvFaxian == null) {
        break missingId;
      }

      id = R.id.tv_redian;
      TextView tvRedian = rootView.findViewById(id);
      if (tvRedian == null) {
        break missingId;
      }

      id = R.id.tv_tuijian;
      TextView tvTuijian = rootView.findViewById(id);
      if (tvTuijian == null) {
        break missingId;
      }

      // The cast assumes fragment_tansuo's top element is a LinearLayout; any other type throws
      // ClassCastException.
      return new FragmentTansuoBinding((LinearLayout) rootView, etSearch, imageSel1, imageSel2,
          imageSel3, pager, tvComfire, tvFaxian, tvRedian, tvTuijian);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
