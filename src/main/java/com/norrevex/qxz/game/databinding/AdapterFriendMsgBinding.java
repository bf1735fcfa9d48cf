/*
 * Binds the adapter_friend_msg layout to five children under a RelativeLayout root: the add,
 * nickname, time and user_id TextViews, and a plain View named line. bind resolves the five ids in
 * order and returns the holder only if all are present; otherwise it throws NullPointerException
 * with the missing name. Each call yields a new holder tied to one view tree, and that tree is
 * never swapped afterwards.
 */
package com.norrevex.qxz.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrevex.qxz.game.R;

public final class AdapterFriendMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView add;

  /**
   * The field is kept as a plain View, so any view type declared under line binds.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView userId;

  private AdapterFriendMsgBinding(@NonNull RelativeLayout rootView, @NonNull TextView add,
      @NonNull View line, @NonNull TextView nickname, @NonNull TextView time,
      @NonNull TextView userId) {
    this.rootView = rootView;
    this.add = add;
    this.line = line;
    this.nickname = nickname;
    this.time = time;
    this.userId = userId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFriendMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFriendMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false still lets parent's layout params apply to the
    // root without adding it to parent.
    View root = inflater.inflate(R.layout.adapter_friend_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFriendMsgBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: with time missing, add, line and nickname are found, id becomes R.id.time, user_id
    // is never searched, and the return is skipped.
    missingId: {
      id = R.id.add;
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      return new AdapterFriendMsgBinding((RelativeLayout) rootView, add, line, nickname, time,
          userId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
