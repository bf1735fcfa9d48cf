/*
 * Binds the share-poster layout to typed view references. The inflate overloads expand
 * R.layout.activity_shareposter and hand its root to bind, which looks up each required child by
 * id and then either builds the holder or throws. The holder keeps the root and four children in
 * final fields, so callers reach those views through the binding rather than through repeated id
 * lookups. getRoot returns the root to pass to setContentView or to a parent. Each inflate call
 * creates a new view tree and a new binding; nothing is shared between calls.
 */
package com.norrevex.qxz.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrevex.qxz.game.R;

public final class ActivityShareposterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView copyUrl;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView savePic;

  @NonNull
  public final RelativeLayout spLayout;

  private ActivityShareposterBinding(@NonNull RelativeLayout rootView, @NonNull TextView copyUrl,
      @NonNull ImageView qrCode, @NonNull TextView savePic, @NonNull RelativeLayout spLayout) {
    this.rootView = rootView;
    this.copyUrl = copyUrl;
    this.qrCode = qrCode;
    this.savePic = savePic;
    this.spLayout = spLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareposterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareposterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards. This lets parent supply layout params
    // while bind still receives the layout's own root; inflating with true would hand back parent
    // instead. When attachToParent is true, parent must be non-null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_shareposter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareposterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.copy_url;
      TextView copyUrl = ViewBindings.findChildViewById(rootView, id);
      if (copyUrl == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.save_pic;
      TextView savePic = ViewBindings.findChildViewById(rootView, id);
      if (savePic == null) {
        break missingId;
      }

      id = R.id.sp_layout;
      RelativeLayout spLayout = ViewBindings.findChildViewById(rootView, id);
      if (spLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout. If bind is given a root of
      // another type, it throws ClassCastException here, even after all four lookups succeed.
      return new ActivityShareposterBinding((RelativeLayout) rootView, copyUrl, qrCode, savePic,
          spLayout);
    }
    // Example: if only qr_code is absent, id still holds R.id.qr_code at the break.
    // getResourceName then gives that entry in package:type/entry form, ending in id/qr_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
