/*
 * Holds typed references to the profile layout's nine required children, so callers avoid repeated
 * id lookups. inflate builds the view tree from R.layout.fragment_mine and hands it to bind. bind
 * looks up each child in a fixed order and either returns a binding holding all of them or throws,
 * naming the first id it could not find. The fields are final and set once by the private
 * constructor, so a binding exists only when every view was present and of the expected type.
 */
package com.norrevex.qxz.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrevex.qxz.game.R;

/**
 * Binding for R.layout.fragment_mine, the fragment form of the profile screen: name and id, the
 * three figures, the menu list and the withdraw, detail and logout targets.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * The inflated root, which getRoot returns; this is the view to hand to whatever hosts this
   * layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allIncome;

  /**
   * A LinearLayout, not a TextView, so it can group child views; bind fails with
   * ClassCastException if the id belongs to another kind of view.
   */
  @NonNull
  public final LinearLayout incomeLayout;

  @NonNull
  public final TextView logout;

  @NonNull
  public final RecyclerView mRecycler;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView withdraw;

  @NonNull
  public final TextView yesIncome;

  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull TextView allIncome,
      @NonNull LinearLayout incomeLayout, @NonNull TextView logout,
      @NonNull RecyclerView mRecycler, @NonNull TextView money, @NonNull TextView nickname,
      @NonNull TextView userId, @NonNull TextView withdraw, @NonNull TextView yesIncome) {
    this.rootView = rootView;
    this.allIncome = allIncome;
    this.incomeLayout = incomeLayout;
    this.logout = logout;
    this.mRecycler = mRecycler;
    this.money = money;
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
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, so use the
    // three-argument form when it will be placed in one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated for it. Attaching is
    // done separately below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      // Lookups run in field-name order. For example, if both nickname and withdraw are absent,
      // the checks stop at nickname and only nickname is reported.
      id = R.id.all_income;
      TextView allIncome = ViewBindings.findChildViewById(rootView, id);
      if (allIncome == null) {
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

      // Reached only when all nine lookups succeeded; the cast requires the layout's root element
      // to be a LinearLayout.
      return new FragmentMineBinding((LinearLayout) rootView, allIncome, incomeLayout, logout,
          mRecycler, money, nickname, userId, withdraw, yesIncome);
    }
    // getResourceName turns the numeric id into its full name, a package prefix followed by
    // :id/nickname for example, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
