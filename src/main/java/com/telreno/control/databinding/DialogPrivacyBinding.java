/*
 * Binds the privacy dialog layout: a disagree text, an OK text and a WebView. Both inflate
 * overloads create dialog_privacy and delegate to bind, which looks up the three children in the
 * order tvNotAgree, tvOk, webview. The first missing one is reported by its resource name in a
 * NullPointerException, so a constructed binding holds all three views.
 */
package com.telreno.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telreno.control.R;

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNotAgree;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final WebView webview;

  private DialogPrivacyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNotAgree,
      @NonNull TextView tvOk, @NonNull WebView webview) {
    this.rootView = rootView;
    this.tvNotAgree = tvNotAgree;
    this.tvOk = tvOk;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps attaching under this method's control while still letting
    // the inflater create LayoutParams for that parent.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvNotAgree;
      TextView tvNotAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAgree == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.webview;
      // The WebView is found like any other child; if the layout lacks it, the exception names
      // webview even though both texts were found.
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new DialogPrivacyBinding((LinearLayout) rootView, tvNotAgree, tvOk, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
