/*
 * Binds the activity_mine layout, whose root is a LinearLayout, into one object with typed
 * references to its text views, the RoundImageView, the back image, the income container and a
 * RecyclerView. The inflate overloads inflate the layout and pass the root to bind, and bind can
 * also be used on a root from elsewhere. bind checks twelve child views in a fixed order and
 * returns an instance only when every one exists; otherwise it throws and names the first missing
 * ID.
 */
package com.norrevex.qxz.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.library.commonitem.RoundImageView;
import com.norrevex.qxz.game.R;

public final class ActivityMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allIncome;

  @NonNull
  public final RoundImageView avator;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout incomeLayout;

  @NonNull
  public final TextView logout;

  @NonNull
  public final RecyclerView mRecycler;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView msgA;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView withdraw;

  @NonNull
  public final TextView yesIncome;

  /**
   * Private, so every instance comes from bind, after all twelve lookups have returned non-null
   * views.
   */
  private ActivityMineBinding(@NonNull LinearLayout rootView, @NonNull TextView allIncome,
      @NonNull RoundImageView avator, @NonNull ImageView back, @NonNull LinearLayout incomeLayout,
      @NonNull TextView logout, @NonNull RecyclerView mRecycler, @NonNull TextView money,
      @NonNull TextView msgA, @NonNull TextView nickname, @NonNull TextView userId,
      @NonNull TextView withdraw, @NonNull TextView yesIncome) {
    this.rootView = rootView;
    this.allIncome = allIncome;
    this.avator = avator;
    this.back = back;
    this.incomeLayout = incomeLayout;
    this.logout = logout;
    this.mRecycler = mRecycler;
    this.money = money;
    this.msgA = msgA;
    this.nickname = nickname;
    this.userId = userId;
    this.withdraw = withdraw;
    this.yesIncome = yesIncome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which returns the root on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater derive layout parameters without
    // inserting the root into the parent.
    View root = inflater.inflate(R.layout.activity_mine, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, in which case a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labelled block, skipping the return. For example, if
    // all_income is found but avator is not, id is left at R.id.avator and the remaining ten views
    // are never searched.
    missingId: {
      id = R.id.all_income;
      TextView allIncome = ViewBindings.findChildViewById(rootView, id);
      if (allIncome == null) {
        break missingId;
      }

      id = R.id.avator;
      // RoundImageView comes from a separate library; a view with the avator ID of any other class
      // makes this assignment throw ClassCastException.
      RoundImageView avator = ViewBindings.findChildViewById(rootView, id);
      if (avator == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.income_layout;
      LinearLayout incomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomeLayout == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      // The layout ID m_recycler becomes the field mRecycler; the two must stay in step if either
      // is renamed.
      id = R.id.m_recycler;
      RecyclerView mRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mRecycler == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.msg_a;
      TextView msgA = ViewBindings.findChildViewById(rootView, id);
      if (msgA == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.withdraw;
      TextView withdraw = ViewBindings.findChildViewById(rootView, id);
      if (withdraw == null) {
        break missingId;
      }

      id = R.id.yes_income;
      TextView yesIncome = ViewBindings.findChildViewById(rootView, id);
      if (yesIncome == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a layout whose root is another type
      // throws ClassCastException.
      return new ActivityMineBinding((LinearLayout) rootView, allIncome, avator, back,
          incomeLayout, logout, mRecycler, money, msgA, nickname, userId, withdraw, yesIncome);
    }
    // Reports the first missing view by its full resource name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
