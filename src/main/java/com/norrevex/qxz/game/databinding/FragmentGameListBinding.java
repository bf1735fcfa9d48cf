/*
 * Binds the fragment_game_list layout: a LinearLayout root holding a RecyclerView and a nested
 * LinearLayout. Both inflate methods hand the inflated root to bind, which finds the two children
 * by id in that order. It throws, naming the first one that is missing.
 */
package com.norrevex.qxz.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrevex.qxz.game.R;

public final class FragmentGameListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView gameList;

  /**
   * A LinearLayout found by id under the root, separate from the root itself even though both
   * share the type.
   */
  @NonNull
  public final LinearLayout taskALayout;

  private FragmentGameListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView gameList, @NonNull LinearLayout taskALayout) {
    this.rootView = rootView;
    this.gameList = gameList;
    this.taskALayout = taskALayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so inflate returns the layout root. addView below attaches it only when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. If game_list exists but task_a_layout does not, the break
    // leaves R.id.task_a_layout for the message below.
    missingId: {
      id = R.id.game_list;
      RecyclerView gameList = ViewBindings.findChildViewById(rootView, id);
      if (gameList == null) {
        break missingId;
      }

      id = R.id.task_a_layout;
      LinearLayout taskALayout = ViewBindings.findChildViewById(rootView, id);
      if (taskALayout == null) {
        break missingId;
      }

      return new FragmentGameListBinding((LinearLayout) rootView, gameList, taskALayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
