/*
 * Wraps the open-VIP screen's layout. inflate builds the root from R.layout.activity_open_vip, can
 * add it to a parent, and passes it to bind. bind looks up each of the six child views by id and
 * fails on the first one it cannot find. The root has to be a LinearLayout, because bind casts it
 * to one.
 */
package com.zaltabex.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_user.R;

/**
 * Binding for R.layout.activity_open_vip. All six views are required.
 */
public final class ActivityOpenVipBinding implements ViewBinding {
  /**
   * This is the view that getRoot hands back, the top of the inflated layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final LinearLayout payConfirm;

  @NonNull
  public final TextView payPrice;

  @NonNull
  public final RecyclerView rclGoods;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvXuzhi;

  private ActivityOpenVipBinding(@NonNull LinearLayout rootView, @NonNull TextView back,
      @NonNull LinearLayout payConfirm, @NonNull TextView payPrice,
      @NonNull RecyclerView rclGoods, @NonNull TextView tvSubscribe, @NonNull TextView tvXuzhi) {
    this.rootView = rootView;
    this.back = back;
    this.payConfirm = payConfirm;
    this.payPrice = payPrice;
    this.rclGoods = rclGoods;
    this.tvSubscribe = tvSubscribe;
    this.tvXuzhi = tvXuzhi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot resolve the root's XML layout params against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with false and added afterwards, so the root still gets layout params
    // from the parent, and bind receives the root rather than the parent. Passing attachToParent
    // as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_open_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenVipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the error below names its id.
    int id;
    missingId: {
      // id is assigned before every lookup, so after a break it still holds the missing view's id.
      // For example, if pay_price is absent, id is R.id.pay_price when the error is built.
      id = R.id.back;
      TextView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.pay_confirm;
      LinearLayout payConfirm = rootView.findViewById(id);
      if (payConfirm == null) {
        break missingId;
      }

      id = R.id.pay_price;
      TextView payPrice = rootView.findViewById(id);
      if (payPrice == null) {
        break missingId;
      }

      id = R.id.rcl_goods;
      RecyclerView rclGoods = rootView.findViewById(id);
      if (rclGoods == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      TextView tvSubscribe = rootView.findViewById(id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_xuzhi;
      TextView tvXuzhi = rootView.findViewById(id);
      if (tvXuzhi == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityOpenVipBinding((LinearLayout) rootView, back, payConfirm, payPrice,
          rclGoods, tvSubscribe, tvXuzhi);
    }
    // The view is only reached after a break, and getResourceName turns the id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
