/*
 * Holds typed references to the settings screen's views from the act_setting layout. Both inflate
 * overloads end in bind, which looks up six children by ID in a fixed order and passes them with
 * the root to the private constructor. A missing child makes bind throw rather than return a
 * partial binding, so every public field of an instance is non-null.
 */
package com.telreno.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telreno.control.R;

public final class ActSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deviceName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvPassword;

  private ActSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout deviceName,
      @NonNull ImageView ivBack, @NonNull TextView tvAbout, @NonNull TextView tvBack,
      @NonNull TextView tvDeviceName, @NonNull TextView tvPassword) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.ivBack = ivBack;
    this.tvAbout = tvAbout;
    this.tvBack = tvBack;
    this.tvDeviceName = tvDeviceName;
    this.tvPassword = tvPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only shapes the root's LayoutParams. With
    // attachToParent true and a null parent, addView below throws.
    View root = inflater.inflate(R.layout.act_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first view, in this order, that
    // was not found.
    missingId: {
      id = R.id.deviceName;
      LinearLayout deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout's root is a LinearLayout.
      return new ActSettingBinding((LinearLayout) rootView, deviceName, ivBack, tvAbout, tvBack,
          tvDeviceName, tvPassword);
    }
    // getResourceName gives the package:type/entry form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
