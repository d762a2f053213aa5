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

/**
 * Holds the views of act_ready_to_connect. ivReadyToConnect is typed as a WebView, and every field
 * is non-null after bind.
 */
public final class ActReadyToConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView ivReadyToConnect;

  @NonNull
  public final TextView tvConnectLater;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvReadyToConnect;

  private ActReadyToConnectBinding(@NonNull LinearLayout rootView,
      @NonNull WebView ivReadyToConnect, @NonNull TextView tvConnectLater, @NonNull TextView tvHelp,
      @NonNull TextView tvReadyToConnect) {
    this.rootView = rootView;
    this.ivReadyToConnect = ivReadyToConnect;
    this.tvConnectLater = tvConnectLater;
    this.tvHelp = tvHelp;
    this.tvReadyToConnect = tvReadyToConnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActReadyToConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the parent only provides layout params. A null parent with attachToParent
   * true fails at addView.
   */
  @NonNull
  public static ActReadyToConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_ready_to_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActReadyToConnectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivReadyToConnect;
      // If the layout declares another view type under this id, the generic lookup's cast fails at
      // this assignment.
      WebView ivReadyToConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivReadyToConnect == null) {
        break missingId;
      }

      id = R.id.tvConnectLater;
      TextView tvConnectLater = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectLater == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvReadyToConnect;
      TextView tvReadyToConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvReadyToConnect == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new ActReadyToConnectBinding((LinearLayout) rootView, ivReadyToConnect, tvConnectLater,
          tvHelp, tvReadyToConnect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
