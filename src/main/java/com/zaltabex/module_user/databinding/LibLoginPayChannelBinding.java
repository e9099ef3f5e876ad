/*
 * Wraps the pay-channel layout R.layout.lib_login_pay_channel, which has two image views and two
 * text views. inflate creates the root and can add it to a parent. bind looks up the four children
 * by id in a fixed order and throws on the first one that is missing, naming its resource. The
 * root has to be a LinearLayout.
 */
package com.zaltabex.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_user.R;

/**
 * Binding for R.layout.lib_login_pay_channel, the pay-channel sheet. All four views are required.
 */
public final class LibLoginPayChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAliPay;

  @NonNull
  public final ImageView ivWeChatPay;

  @NonNull
  public final TextView tvAlipay;

  @NonNull
  public final TextView tvWechatPay;

  private LibLoginPayChannelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAliPay,
      @NonNull ImageView ivWeChatPay, @NonNull TextView tvAlipay, @NonNull TextView tvWechatPay) {
    this.rootView = rootView;
    this.ivAliPay = ivAliPay;
    this.ivWeChatPay = ivWeChatPay;
    this.tvAlipay = tvAlipay;
    this.tvWechatPay = tvWechatPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibLoginPayChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibLoginPayChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so the binding always wraps the inflated
    // root and never the parent. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.lib_login_pay_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibLoginPayChannelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the error below names its id.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break leaves id pointing at the view that was not
      // found. For example, a missing tvAlipay gives an error naming tvAlipay.
      id = R.id.ivAliPay;
      ImageView ivAliPay = rootView.findViewById(id);
      if (ivAliPay == null) {
        break missingId;
      }

      id = R.id.ivWeChatPay;
      ImageView ivWeChatPay = rootView.findViewById(id);
      if (ivWeChatPay == null) {
        break missingId;
      }

      id = R.id.tvAlipay;
      TextView tvAlipay = rootView.findViewById(id);
      if (tvAlipay == null) {
        break missingId;
      }

      id = R.id.tvWechatPay;
      TextView tvWechatPay = rootView.findViewById(id);
      if (tvWechatPay == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeeded. The cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new LibLoginPayChannelBinding((LinearLayout) rootView, ivAliPay, ivWeChatPay,
          tvAlipay, tvWechatPay);
    }
    // getResourceName turns the numeric id into a readable name, so the thrown message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
