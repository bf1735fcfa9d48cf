/*
 * Binds activity_m_game, a LinearLayout root holding a FrameLayout frame and a Material TabLayout
 * gameTab. Either inflate overload passes the root to bind, which looks up frame and then game_tab
 * and throws, naming the first one not found.
 */
package com.norrevex.qxz.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.norrevex.qxz.game.R;

public final class ActivityMGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TabLayout gameTab;

  private ActivityMGameBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frame,
      @NonNull TabLayout gameTab) {
    this.rootView = rootView;
    this.frame = frame;
    this.gameTab = gameTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is done below, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_m_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMGameBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the current lookup's ID after a break, so if frame is found but game_tab is not,
    // the message names game_tab.
    missingId: {
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.game_tab;
      TabLayout gameTab = ViewBindings.findChildViewById(rootView, id);
      if (gameTab == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root, and another root type throws ClassCastException here
      // after both lookups have succeeded.
      return new ActivityMGameBinding((LinearLayout) rootView, frame, gameTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
