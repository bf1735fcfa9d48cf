/*
 * Binds the adapter_game_list layout to an ImageView, game_img, and three TextViews, game_msg,
 * game_name and game_reward, under a RelativeLayout root. inflate expands the layout, adds it to
 * parent only when asked, and hands the root to bind. bind checks the four ids in field order and
 * either returns an immutable holder or throws NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrevex.qxz.game.R;

public final class AdapterGameListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gameImg;

  @NonNull
  public final TextView gameMsg;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView gameReward;

  private AdapterGameListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView gameImg,
      @NonNull TextView gameMsg, @NonNull TextView gameName, @NonNull TextView gameReward) {
    this.rootView = rootView;
    this.gameImg = gameImg;
    this.gameMsg = gameMsg;
    this.gameName = gameName;
    this.gameReward = gameReward;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attachToParent to true with a null parent fails at addView. The one-argument
    // overload passes null and false, so it never reaches that call.
    View root = inflater.inflate(R.layout.adapter_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGameListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: if game_msg and game_reward are both absent, only game_msg is reported, because the
    // break comes before game_name and game_reward are searched.
    missingId: {
      id = R.id.game_img;
      ImageView gameImg = ViewBindings.findChildViewById(rootView, id);
      if (gameImg == null) {
        break missingId;
      }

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

      id = R.id.game_reward;
      TextView gameReward = ViewBindings.findChildViewById(rootView, id);
      if (gameReward == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; bind given any other view type throws
      // ClassCastException here.
      return new AdapterGameListBinding((RelativeLayout) rootView, gameImg, gameMsg, gameName,
          gameReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
