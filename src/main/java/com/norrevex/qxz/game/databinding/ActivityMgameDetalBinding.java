/*
 * Binds the activity_mgame_detal layout into one object that holds its text views, its icon, the
 * register container, the task RecyclerView, the TabLayout and the TitleItem header. Both inflate
 * overloads inflate the layout and hand the root to bind, and bind can also be called directly on
 * a root inflated elsewhere. bind resolves eighteen child views in a fixed order and builds the
 * object only when all of them are present, so no public field is null on a returned instance.
 */
package com.norrevex.qxz.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.widght.TitleItem;

/**
 * Instances only hold references: nothing here sets adapters, tabs or listeners on taskList,
 * taskTab or the other views, so the caller must configure them after binding.
 */
public final class ActivityMgameDetalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView gameMsg;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView gameNickname;

  @NonNull
  public final TextView gameReward;

  @NonNull
  public final TextView gameUid;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView newUser;

  @NonNull
  public final TextView other;

  @NonNull
  public final TextView play;

  @NonNull
  public final TextView refresh;

  @NonNull
  public final RelativeLayout registerMsg;

  @NonNull
  public final RecyclerView taskList;

  @NonNull
  public final TabLayout taskTab;

  @NonNull
  public final TextView titleA;

  @NonNull
  public final TitleItem titleItem;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView unregisterMsg;

  @NonNull
  public final TextView unregisterMsg2;

  /**
   * Private, so the only way to get an instance is through bind, which null-checks every argument
   * before this runs.
   */
  private ActivityMgameDetalBinding(@NonNull RelativeLayout rootView, @NonNull TextView gameMsg,
      @NonNull TextView gameName, @NonNull TextView gameNickname, @NonNull TextView gameReward,
      @NonNull TextView gameUid, @NonNull ImageView icon, @NonNull TextView newUser,
      @NonNull TextView other, @NonNull TextView play, @NonNull TextView refresh,
      @NonNull RelativeLayout registerMsg, @NonNull RecyclerView taskList,
      @NonNull TabLayout taskTab, @NonNull TextView titleA, @NonNull TitleItem titleItem,
      @NonNull TextView total, @NonNull TextView unregisterMsg, @NonNull TextView unregisterMsg2) {
    this.rootView = rootView;
    this.gameMsg = gameMsg;
    this.gameName = gameName;
    this.gameNickname = gameNickname;
    this.gameReward = gameReward;
    this.gameUid = gameUid;
    this.icon = icon;
    this.newUser = newUser;
    this.other = other;
    this.play = play;
    this.refresh = refresh;
    this.registerMsg = registerMsg;
    this.taskList = taskList;
    this.taskTab = taskTab;
    this.titleA = titleA;
    this.titleItem = titleItem;
    this.total = total;
    this.unregisterMsg = unregisterMsg;
    this.unregisterMsg2 = unregisterMsg2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMgameDetalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMgameDetalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when a parent is given, so the parent only supplies layout
    // parameters and the actual add happens below.
    View root = inflater.inflate(R.layout.activity_mgame_detal, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMgameDetalBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still set to the ID just searched. For example, if
    // every view through refresh is found but register_msg is not, id equals R.id.register_msg
    // when the block is left, the message names register_msg, and task_list and the later IDs are
    // never searched.
    missingId: {
      id = R.id.game_msg;
      TextView gameMsg = ViewBindings.findChildViewById(rootView, id);
      if (gameMsg == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.game_nickname;
      TextView gameNickname = ViewBindings.findChildViewById(rootView, id);
      if (gameNickname == null) {
        break missingId;
      }

      id = R.id.game_reward;
      TextView gameReward = ViewBindings.findChildViewById(rootView, id);
      if (gameReward == null) {
        break missingId;
      }

      id = R.id.game_uid;
      TextView gameUid = ViewBindings.findChildViewById(rootView, id);
      if (gameUid == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.new_user;
      TextView newUser = ViewBindings.findChildViewById(rootView, id);
      if (newUser == null) {
        break missingId;
      }

      id = R.id.other;
      TextView other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.play;
      TextView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.refresh;
      TextView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.register_msg;
      RelativeLayout registerMsg = ViewBindings.findChildViewById(rootView, id);
      if (registerMsg == null) {
        break missingId;
      }

      id = R.id.task_list;
      RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      id = R.id.task_tab;
      TabLayout taskTab = ViewBindings.findChildViewById(rootView, id);
      if (taskTab == null) {
        break missingId;
      }

      id = R.id.title_a;
      TextView titleA = ViewBindings.findChildViewById(rootView, id);
      if (titleA == null) {
        break missingId;
      }

      id = R.id.title_item;
      // The lookup's result is cast to the variable's type, so a view with the title_item ID that
      // is not a TitleItem fails with ClassCastException rather than returning null.
      TitleItem titleItem = ViewBindings.findChildViewById(rootView, id);
      if (titleItem == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.unregister_msg;
      TextView unregisterMsg = ViewBindings.findChildViewById(rootView, id);
      if (unregisterMsg == null) {
        break missingId;
      }

      // This ID is unregister_msg_2 with an underscore before the digit, while the field is
      // unregisterMsg2; renaming either side in the layout needs a matching change here.
      id = R.id.unregister_msg_2;
      TextView unregisterMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (unregisterMsg2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityMgameDetalBinding((RelativeLayout) rootView, gameMsg, gameName,
          gameNickname, gameReward, gameUid, icon, newUser, other, play, refresh, registerMsg,
          taskList, taskTab, titleA, titleItem, total, unregisterMsg, unregisterMsg2);
    }
    // Converts the recorded numeric ID into its resource name so the NullPointerException message
    // names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
