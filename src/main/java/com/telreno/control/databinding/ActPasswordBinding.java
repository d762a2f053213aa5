package com.telreno.control.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.telreno.control.R;

/**
 * Holds the views of act_password, including three EditText fields. Each field is non-null, since
 * bind throws on any missing view.
 */
public final class ActPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText newPassword;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final EditText tvOriginPassword;

  private ActPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText confirmPassword,
      @NonNull ImageView ivBack, @NonNull EditText newPassword, @NonNull TextView tvBack,
      @NonNull TextView tvConfirm, @NonNull TextView tvHelp, @NonNull EditText tvOriginPassword) {
    this.rootView = rootView;
    this.confirmPassword = confirmPassword;
    this.ivBack = ivBack;
    this.newPassword = newPassword;
    this.tvBack = tvBack;
    this.tvConfirm = tvConfirm;
    this.tvHelp = tvHelp;
    this.tvOriginPassword = tvOriginPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only shapes layout params. Adding to it happens afterwards, and a null
   * parent with attachToParent true fails at addView.
   */
  @NonNull
  public static ActPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, which is alphabetical by id. If several views are missing, only
    // the first is reported.
    missingId: {
      id = R.id.confirmPassword;
      EditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.newPassword;
      EditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvOriginPassword;
      EditText tvOriginPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPassword == null) {
        break missingId;
      }

      // Fails with ClassCastException if act_password's root is another ViewGroup.
      return new ActPasswordBinding((LinearLayout) rootView, confirmPassword, ivBack, newPassword,
          tvBack, tvConfirm, tvHelp, tvOriginPassword);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
