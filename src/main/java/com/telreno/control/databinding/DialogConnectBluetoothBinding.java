/*
 * Binds the Bluetooth connect dialog's layout, dialog_connect_bluetooth, to fields for its show
 * checkbox, password field, two action texts and title. Inflation goes through the three-argument
 * inflate and then bind, which resolves the five child IDs in declaration order. A missing child
 * stops binding with a NullPointerException naming the first absent ID, and a root that is not a
 * LinearLayout fails the cast when the binding is built.
 */
package com.telreno.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telreno.control.R;

public final class DialogConnectBluetoothBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbShow;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvTitle;

  private DialogConnectBluetoothBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbShow,
      @NonNull EditText etPassword, @NonNull TextView tvCancel, @NonNull TextView tvConnect,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbShow = cbShow;
    this.etPassword = etPassword;
    this.tvCancel = tvCancel;
    this.tvConnect = tvConnect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; with attachToParent true the root is added to parent afterwards,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_connect_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectBluetoothBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break leaves id on the view that was not found;
    // if cbShow is missing, the message names cbShow and no later lookup runs.
    missingId: {
      id = R.id.cbShow;
      CheckBox cbShow = ViewBindings.findChildViewById(rootView, id);
      if (cbShow == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConnect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogConnectBluetoothBinding((LinearLayout) rootView, cbShow, etPassword,
          tvCancel, tvConnect, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
