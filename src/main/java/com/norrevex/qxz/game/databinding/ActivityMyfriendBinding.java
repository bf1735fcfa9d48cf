/*
 * Binds the activity_myfriend layout, a LinearLayout root with one LoadRefreshRecyclerView, into a
 * holder object. Both inflate overloads inflate the layout and call bind. bind returns the holder
 * when friend_recycler is found and otherwise throws NullPointerException naming that ID.
 */
package com.norrevex.qxz.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.library.refresh.widget.LoadRefreshRecyclerView;
import com.norrevex.qxz.game.R;

public final class ActivityMyfriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadRefreshRecyclerView friendRecycler;

  private ActivityMyfriendBinding(@NonNull LinearLayout rootView,
      @NonNull LoadRefreshRecyclerView friendRecycler) {
    this.rootView = rootView;
    this.friendRecycler = friendRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyfriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyfriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only informs layout parameters; the add below runs only on
    // request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_myfriend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyfriendBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // Only one view is required, so the break, when taken, always leaves id at
    // R.id.friend_recycler for the message below.
    missingId: {
      id = R.id.friend_recycler;
      LoadRefreshRecyclerView friendRecycler = ViewBindings.findChildViewById(rootView, id);
      if (friendRecycler == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new ActivityMyfriendBinding((LinearLayout) rootView, friendRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
