/*
 * Binds the weekly-rank layout to nine typed children: a back ImageView, the income, my_num and
 * reward TextViews, a periods_tab TabLayout, a rank_list RecyclerView and three LinearLayout
 * sections. inflate expands R.layout.activity_week_rank, optionally adds it to a parent and
 * delegates to bind. bind resolves the nine ids in a fixed order and stops at the first one that
 * is absent. A successful bind returns a holder whose fields never change afterwards; a failed one
 * throws NullPointerException carrying the missing view's resource name.
 */
package com.norrevex.qxz.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.norrevex.qxz.game.R;

public final class ActivityWeekRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView income;

  @NonNull
  public final TextView myNum;

  /**
   * This is the Material TabLayout. The layout must declare that class or a subclass under
   * periods_tab; otherwise the generic lookup returns a mistyped view and the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final TabLayout periodsTab;

  @NonNull
  public final RecyclerView rankList;

  @NonNull
  public final TextView reward;

  @NonNull
  public final LinearLayout ruleLayout;

  @NonNull
  public final LinearLayout taskALayout;

  @NonNull
  public final LinearLayout titleLayout;

  private ActivityWeekRankBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView income, @NonNull TextView myNum, @NonNull TabLayout periodsTab,
      @NonNull RecyclerView rankList, @NonNull TextView reward,
      @NonNull LinearLayout ruleLayout, @NonNull LinearLayout taskALayout,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.back = back;
    this.income = income;
    this.myNum = myNum;
    this.periodsTab = periodsTab;
    this.rankList = rankList;
    this.reward = reward;
    this.ruleLayout = ruleLayout;
    this.taskALayout = taskALayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeekRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeekRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView after inflation, so the binding wraps the layout's
    // own root rather than parent.
    View root = inflater.inflate(R.layout.activity_week_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeekRankBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, so when several views are missing only the first is reported.
    // For example, with both rank_list and reward absent, id is R.id.rank_list at the break and
    // reward is never searched.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.income;
      TextView income = ViewBindings.findChildViewById(rootView, id);
      if (income == null) {
        break missingId;
      }

      id = R.id.my_num;
      TextView myNum = ViewBindings.findChildViewById(rootView, id);
      if (myNum == null) {
        break missingId;
      }

      id = R.id.periods_tab;
      TabLayout periodsTab = ViewBindings.findChildViewById(rootView, id);
      if (periodsTab == null) {
        break missingId;
      }

      id = R.id.rank_list;
      RecyclerView rankList = ViewBindings.findChildViewById(rootView, id);
      if (rankList == null) {
        break missingId;
      }

      id = R.id.reward;
      TextView reward = ViewBindings.findChildViewById(rootView, id);
      if (reward == null) {
        break missingId;
      }

      id = R.id.rule_layout;
      LinearLayout ruleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ruleLayout == null) {
        break missingId;
      }

      id = R.id.task_a_layout;
      LinearLayout taskALayout = ViewBindings.findChildViewById(rootView, id);
      if (taskALayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Several of them share the TextView
      // or LinearLayout type, so swapping two of the same type would still compile and would bind
      // the wrong views.
      return new ActivityWeekRankBinding((RelativeLayout) rootView, back, income, myNum, periodsTab,
          rankList, reward, ruleLayout, taskALayout, titleLayout);
    }
    // getResourceName turns the numeric id back into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
