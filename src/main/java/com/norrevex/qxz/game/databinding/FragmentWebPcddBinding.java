package com.norrevex.qxz.game.databinding;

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

import com.norrevex.qxz.game.R;

/**
 * Binding for R.layout.fragment_web_pcdd: a back control above the gameWeb page. Both are
 * required.
 */
public final class FragmentWebPcddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final WebView gameWeb;

  private FragmentWebPcddBinding(@NonNull LinearLayout rootView, @NonNull TextView back,
      @NonNull WebView gameWeb) {
    this.rootView = rootView;
    this.back = back;
    this.gameWeb = gameWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebPcddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not generate layout params for the root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebPcddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_web_pcdd, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; null throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebPcddBinding bind(@NonNull View rootView) {
    int id;
    // back is checked before game_web. If both are missing, only back appears in the message.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.game_web;
      WebView gameWeb = ViewBindings.findChildViewById(rootView, id);
      if (gameWeb == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element of the layout is not a LinearLayout.
      return new FragmentWebPcddBinding((LinearLayout) rootView, back, gameWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
