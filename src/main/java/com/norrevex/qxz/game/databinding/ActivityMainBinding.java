/*
 * Wraps the activity_main layout in one object whose public fields point at its tab containers and
 * their icon text views. Callers either use an inflate overload, which inflates the layout and
 * then calls bind, or pass an already inflated root straight to bind. bind looks up each required
 * view in a fixed order. It builds the object only if every view is found, so a returned instance
 * never has a null field.
 */
package com.norrevex.qxz.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrevex.qxz.game.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView gameIcon;

  @NonNull
  public final RelativeLayout gameTab;

  @NonNull
  public final TextView inviteIcon;

  @NonNull
  public final RelativeLayout inviteTab;

  @NonNull
  public final FrameLayout mainTab;

  @NonNull
  public final TextView mineIcon;

  @NonNull
  public final RelativeLayout mineTab;

  @NonNull
  public final TextView yuleIcon;

  @NonNull
  public final RelativeLayout yuleTab;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull TextView gameIcon,
      @NonNull RelativeLayout gameTab, @NonNull TextView inviteIcon,
      @NonNull RelativeLayout inviteTab, @NonNull FrameLayout mainTab, @NonNull TextView mineIcon,
      @NonNull RelativeLayout mineTab, @NonNull TextView yuleIcon,
      @NonNull RelativeLayout yuleTab) {
    this.rootView = rootView;
    this.gameIcon = gameIcon;
    this.gameTab = gameTab;
    this.inviteIcon = inviteIcon;
    this.inviteTab = inviteTab;
    this.mainTab = mainTab;
    this.mineIcon = mineIcon;
    this.mineTab = mineTab;
    this.yuleIcon = yuleIcon;
    this.yuleTab = yuleTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach stays false, so the inflater can build layout parameters
    // from the parent without adding the root to it; adding is done separately below and only on
    // request.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // A lookup that finds nothing jumps past the return to the error code below. For example, if
    // game_icon and game_tab exist but invite_icon does not, id still holds R.id.invite_icon at
    // the break, and no later view is searched.
    missingId: {
      id = R.id.game_icon;
      TextView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.game_tab;
      RelativeLayout gameTab = ViewBindings.findChildViewById(rootView, id);
      if (gameTab == null) {
        break missingId;
      }

      id = R.id.invite_icon;
      TextView inviteIcon = ViewBindings.findChildViewById(rootView, id);
      if (inviteIcon == null) {
        break missingId;
      }

      id = R.id.invite_tab;
      RelativeLayout inviteTab = ViewBindings.findChildViewById(rootView, id);
      if (inviteTab == null) {
        break missingId;
      }

      id = R.id.main_tab;
      FrameLayout mainTab = ViewBindings.findChildViewById(rootView, id);
      if (mainTab == null) {
        break missingId;
      }

      id = R.id.mine_icon;
      TextView mineIcon = ViewBindings.findChildViewById(rootView, id);
      if (mineIcon == null) {
        break missingId;
      }

      id = R.id.mine_tab;
      RelativeLayout mineTab = ViewBindings.findChildViewById(rootView, id);
      if (mineTab == null) {
        break missingId;
      }

      id = R.id.yule_icon;
      TextView yuleIcon = ViewBindings.findChildViewById(rootView, id);
      if (yuleIcon == null) {
        break missingId;
      }

      id = R.id.yule_tab;
      RelativeLayout yuleTab = ViewBindings.findChildViewById(rootView, id);
      if (yuleTab == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; a root of any other type
      // throws ClassCastException here.
      return new ActivityMainBinding((RelativeLayout) rootView, gameIcon, gameTab, inviteIcon,
          inviteTab, mainTab, mineIcon, mineTab, yuleIcon, yuleTab);
    }
    // getResourceName turns the numeric ID into its full resource name so the exception message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
