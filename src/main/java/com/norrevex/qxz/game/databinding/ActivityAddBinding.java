/*
 * Binds the activity_add layout, whose RelativeLayout root holds the back ImageView, the TextViews
 * levelName, progress and title1, and the RelativeLayout taskALayout. The inflate overloads
 * inflate the layout and pass the root to bind, which resolves the five children in field order
 * and stops at the first one absent. A caller gets either a holder whose public fields are all
 * non-null, or a NullPointerException naming the missing ID.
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

public final class ActivityAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView levelName;

  @NonNull
  public final TextView progress;

  @NonNull
  public final RelativeLayout taskALayout;

  @NonNull
  public final TextView title1;

  private ActivityAddBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView levelName, @NonNull TextView progress,
      @NonNull RelativeLayout taskALayout, @NonNull TextView title1) {
    this.rootView = rootView;
    this.back = back;
    this.levelName = levelName;
    this.progress = progress;
    this.taskALayout = taskALayout;
    this.title1 = title1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params without adding the view; adding
    // happens below only when asked, and a null parent with attachToParent true fails at that
    // addView call.
    View root = inflater.inflate(R.layout.activity_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id still set to the lookup that returned null, so the code
    // after it can turn that ID into its resource name for the message.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.level_name;
      TextView levelName = ViewBindings.findChildViewById(rootView, id);
      if (levelName == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.task_a_layout;
      RelativeLayout taskALayout = ViewBindings.findChildViewById(rootView, id);
      if (taskALayout == null) {
        break missingId;
      }

      id = R.id.title_1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout, and any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new ActivityAddBinding((RelativeLayout) rootView, back, levelName, progress,
          taskALayout, title1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
