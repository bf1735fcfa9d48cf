/*
 * Binds the list layout, whose root is a RelativeLayout rather than a LinearLayout, to typed
 * handles on its blank placeholder and its refreshable list. inflate produces the tree and passes
 * it to bind. bind checks blank_layout first and game_list second and throws naming the first one
 * absent, so a returned binding always holds both.
 */
package com.norrevex.qxz.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.library.refresh.widget.LoadRefreshRecyclerView;
import com.norrevex.qxz.game.R;

/**
 * Binding for R.layout.view_list: a refreshable gameList with a blankLayout shown in its place
 * when there is nothing to list.
 */
public final class ViewListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Must be a RelativeLayout in the layout file; bind throws ClassCastException for any other
   * type.
   */
  @NonNull
  public final RelativeLayout blankLayout;

  @NonNull
  public final LoadRefreshRecyclerView gameList;

  private ViewListBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout blankLayout,
      @NonNull LoadRefreshRecyclerView gameList) {
    this.rootView = rootView;
    this.blankLayout = blankLayout;
    this.gameList = gameList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent only for layout params; addView attaches it afterwards when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.blank_layout;
      RelativeLayout blankLayout = ViewBindings.findChildViewById(rootView, id);
      if (blankLayout == null) {
        break missingId;
      }

      id = R.id.game_list;
      // Must be a LoadRefreshRecyclerView; a plain RecyclerView here throws ClassCastException.
      LoadRefreshRecyclerView gameList = ViewBindings.findChildViewById(rootView, id);
      if (gameList == null) {
        break missingId;
      }

      // The root cast to RelativeLayout matches getRoot's return type, so the layout's root
      // element must be one.
      return new ViewListBinding((RelativeLayout) rootView, blankLayout, gameList);
    }
    // Gives the full resource name, for example one ending in :id/blank_layout when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
