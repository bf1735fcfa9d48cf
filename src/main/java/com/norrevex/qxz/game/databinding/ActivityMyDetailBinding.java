/*
 * Binds the activity_my_detail layout, a LinearLayout root holding one LoadRefreshRecyclerView,
 * into a small holder object. The inflate overloads end in bind, and bind returns the holder only
 * when detail_recycler is found; otherwise it throws and names that ID.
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

public final class ActivityMyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadRefreshRecyclerView detailRecycler;

  private ActivityMyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LoadRefreshRecyclerView detailRecycler) {
    this.rootView = rootView;
    this.detailRecycler = detailRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the root is added to it below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // With one required view there is one way to fail, so id is always R.id.detail_recycler when
    // the block is left by break.
    missingId: {
      id = R.id.detail_recycler;
      LoadRefreshRecyclerView detailRecycler = ViewBindings.findChildViewById(rootView, id);
      if (detailRecycler == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new ActivityMyDetailBinding((LinearLayout) rootView, detailRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
