/*
 * Binds the withdrawal-detail layout: a LinearLayout root containing one LoadRefreshRecyclerView
 * from com.android.library.refresh.widget. inflate expands R.layout.activity_withdrawal_detail and
 * passes the root to bind. bind requires detail_recycler to exist and returns a holder of the root
 * and that view; otherwise it throws with the id's name.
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

public final class ActivityWithdrawalDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is declared with the library type, so the layout must use LoadRefreshRecyclerView or
   * a subclass under detail_recycler. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LoadRefreshRecyclerView detailRecycler;

  private ActivityWithdrawalDetailBinding(@NonNull LinearLayout rootView,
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
  public static ActivityWithdrawalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_withdrawal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.detail_recycler;
      LoadRefreshRecyclerView detailRecycler = ViewBindings.findChildViewById(rootView, id);
      if (detailRecycler == null) {
        break missingId;
      }

      return new ActivityWithdrawalDetailBinding((LinearLayout) rootView, detailRecycler);
    }
    // With a single lookup, id can only be R.id.detail_recycler here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
