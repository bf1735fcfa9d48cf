/*
 * Binds the activity_contact layout, a LinearLayout root holding four TextViews: contactQq,
 * contactWx, qq and wx. Either inflate overload leads into bind, which checks the four IDs in that
 * order and builds the holder only after all of them are found.
 */
package com.norrevex.qxz.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrevex.qxz.game.R;

public final class ActivityContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactQq;

  @NonNull
  public final TextView contactWx;

  @NonNull
  public final TextView qq;

  @NonNull
  public final TextView wx;

  private ActivityContactBinding(@NonNull LinearLayout rootView, @NonNull TextView contactQq,
      @NonNull TextView contactWx, @NonNull TextView qq, @NonNull TextView wx) {
    this.rootView = rootView;
    this.contactQq = contactQq;
    this.contactWx = contactWx;
    this.qq = qq;
    this.wx = wx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when a parent is given, because parent only serves to
    // create layout params and the step below adds the view itself.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so if wx alone is absent the thrown message reports wx
    // rather than an earlier ID.
    int id;
    missingId: {
      id = R.id.contact_qq;
      TextView contactQq = ViewBindings.findChildViewById(rootView, id);
      if (contactQq == null) {
        break missingId;
      }

      id = R.id.contact_wx;
      TextView contactWx = ViewBindings.findChildViewById(rootView, id);
      if (contactWx == null) {
        break missingId;
      }

      id = R.id.qq;
      TextView qq = ViewBindings.findChildViewById(rootView, id);
      if (qq == null) {
        break missingId;
      }

      id = R.id.wx;
      TextView wx = ViewBindings.findChildViewById(rootView, id);
      if (wx == null) {
        break missingId;
      }

      return new ActivityContactBinding((LinearLayout) rootView, contactQq, contactWx, qq, wx);
    }
    // getResourceName turns the numeric ID into its package:type/name form, which gives the
    // exception a readable view name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
