/*
 * Binds the weekly-task layout, which holds a back ImageView and two parallel groups, A and B.
 * Each group has a head RelativeLayout, an icon View, a LinearLayout, a RecyclerView, and msg and
 * title TextViews. inflate expands R.layout.activity_week_task and passes the root to bind. bind
 * checks all thirteen child ids, group A before group B, and returns a holder only when every one
 * is present; otherwise it throws NullPointerException naming the first missing id. The holder's
 * fields are public and final, so callers read the views directly.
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

import com.norrevex.qxz.game.R;

public final class ActivityWeekTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout taskAHead;

  /**
   * This field is typed as a plain View, so any view class under task_a_icon is accepted. Callers
   * that need a subtype must cast it themselves.
   */
  @NonNull
  public final View taskAIcon;

  @NonNull
  public final LinearLayout taskALayout;

  @NonNull
  public final RecyclerView taskAList;

  @NonNull
  public final TextView taskAMsg;

  @NonNull
  public final TextView taskATitle;

  @NonNull
  public final RelativeLayout taskBHead;

  /**
   * This is also a plain View, so any view class under task_b_icon binds.
   */
  @NonNull
  public final View taskBIcon;

  @NonNull
  public final LinearLayout taskBLayout;

  @NonNull
  public final RecyclerView taskBList;

  @NonNull
  public final TextView taskBMsg;

  @NonNull
  public final TextView taskBTitle;

  /**
   * The parameter order mirrors bind's lookup order. The A and B fields share types, so putting an
   * A view into a B slot would compile without error.
   */
  private ActivityWeekTaskBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout taskAHead, @NonNull View taskAIcon,
      @NonNull LinearLayout taskALayout, @NonNull RecyclerView taskAList,
      @NonNull TextView taskAMsg, @NonNull TextView taskATitle,
      @NonNull RelativeLayout taskBHead, @NonNull View taskBIcon,
      @NonNull LinearLayout taskBLayout, @NonNull RecyclerView taskBList,
      @NonNull TextView taskBMsg, @NonNull TextView taskBTitle) {
    this.rootView = rootView;
    this.back = back;
    this.taskAHead = taskAHead;
    this.taskAIcon = taskAIcon;
    this.taskALayout = taskALayout;
    this.taskAList = taskAList;
    this.taskAMsg = taskAMsg;
    this.taskATitle = taskATitle;
    this.taskBHead = taskBHead;
    this.taskBIcon = taskBIcon;
    this.taskBLayout = taskBLayout;
    this.taskBList = taskBList;
    this.taskBMsg = taskBMsg;
    this.taskBTitle = taskBTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeekTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeekTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is the root bind expects. parent
    // only supplies layout params and receives the optional addView.
    View root = inflater.inflate(R.layout.activity_week_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeekTaskBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Thirteen lookups run in sequence, and the first null wins. If only task_b_list were absent,
    // the ten earlier lookups would succeed, id would be R.id.task_b_list, and task_b_msg and
    // task_b_title would never be searched.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.task_a_head;
      RelativeLayout taskAHead = ViewBindings.findChildViewById(rootView, id);
      if (taskAHead == null) {
        break missingId;
      }

      id = R.id.task_a_icon;
      View taskAIcon = ViewBindings.findChildViewById(rootView, id);
      if (taskAIcon == null) {
        break missingId;
      }

      id = R.id.task_a_layout;
      LinearLayout taskALayout = ViewBindings.findChildViewById(rootView, id);
      if (taskALayout == null) {
        break missingId;
      }

      id = R.id.task_a_list;
      RecyclerView taskAList = ViewBindings.findChildViewById(rootView, id);
      if (taskAList == null) {
        break missingId;
      }

      id = R.id.task_a_msg;
      TextView taskAMsg = ViewBindings.findChildViewById(rootView, id);
      if (taskAMsg == null) {
        break missingId;
      }

      id = R.id.task_a_title;
      TextView taskATitle = ViewBindings.findChildViewById(rootView, id);
      if (taskATitle == null) {
        break missingId;
      }

      id = R.id.task_b_head;
      RelativeLayout taskBHead = ViewBindings.findChildViewById(rootView, id);
      if (taskBHead == null) {
        break missingId;
      }

      id = R.id.task_b_icon;
      View taskBIcon = ViewBindings.findChildViewById(rootView, id);
      if (taskBIcon == null) {
        break missingId;
      }

      id = R.id.task_b_layout;
      LinearLayout taskBLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskBLayout == null) {
        break missingId;
      }

      id = R.id.task_b_list;
      RecyclerView taskBList = ViewBindings.findChildViewById(rootView, id);
      if (taskBList == null) {
        break missingId;
      }

      id = R.id.task_b_msg;
      TextView taskBMsg = ViewBindings.findChildViewById(rootView, id);
      if (taskBMsg == null) {
        break missingId;
      }

      id = R.id.task_b_title;
      TextView taskBTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskBTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast is the final check. A root of another type throws
      // ClassCastException even after every child was found.
      return new ActivityWeekTaskBinding((RelativeLayout) rootView, back, taskAHead, taskAIcon,
          taskALayout, taskAList, taskAMsg, taskATitle, taskBHead, taskBIcon, taskBLayout, taskBList,
          taskBMsg, taskBTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
