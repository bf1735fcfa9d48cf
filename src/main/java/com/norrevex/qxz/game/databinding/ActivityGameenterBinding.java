/*
 * Binds activity_gameenter, a RelativeLayout root holding an ImageView back, a RecyclerView
 * gameList and a LinearLayout taskALayout. Either inflate overload ends in bind, which checks the
 * three IDs in order and throws for the first one absent.
 */
package com.norrevex.qxz.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrevex.qxz.game.R;

public final class ActivityGameenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView gameList;

  @NonNull
  public final LinearLayout taskALayout;

  private ActivityGameenterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView gameList, @NonNull LinearLayout taskALayout) {
    this.rootView = rootView;
    this.back = back;
    this.gameList = gameList;
    this.taskALayout = taskALayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's own layout_ attributes have no container to
    // resolve against until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gameenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameenterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run back, game_list, task_a_layout, so if game_list and task_a_layout are both
    // missing, the message names game_list.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.game_list;
      RecyclerView gameList = ViewBindings.findChildViewById(rootView, id);
      if (gameList == null) {
        break missingId;
      }

      id = R.id.task_a_layout;
      // findChildViewById returns whatever type the variable expects, so if the view with this ID
      // is not a LinearLayout, a ClassCastException is thrown at this assignment rather than the
      // missing-view exception.
      LinearLayout taskALayout = ViewBindings.findChildViewById(rootView, id);
      if (taskALayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed, since getRoot returns it with
      // that type.
      return new ActivityGameenterBinding((RelativeLayout) rootView, back, gameList, taskALayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
