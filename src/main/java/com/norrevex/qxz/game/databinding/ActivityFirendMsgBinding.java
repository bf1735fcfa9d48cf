/*
 * Binds the activity_firend_msg layout, a LinearLayout root with twelve views found by ID, among
 * them a RecyclerView, a SmartRefreshLayout, a TitleItem header, an EditText and several
 * RelativeLayouts. Both inflate overloads feed the inflated root into bind, which looks the views
 * up in a fixed order and stops at the first missing one. The view with ID search_msg is not
 * stored as a raw view: it is handed to AdapterFriendMsgBinding.bind, and the searchMsg field
 * holds that nested binding. The holder's fields are final and set only through the private
 * constructor that bind calls.
 */
package com.norrevex.qxz.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.widght.TitleItem;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityFirendMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout blankLayout;

  /**
   * Typed as plain View, like search, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View editClear;

  @NonNull
  public final RecyclerView friendList;

  @NonNull
  public final TitleItem head;

  @NonNull
  public final EditText idEdt;

  @NonNull
  public final RelativeLayout layoutData;

  @NonNull
  public final RelativeLayout layoutSearchMsg;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View search;

  @NonNull
  public final RelativeLayout searchLayout;

  /**
   * Built from the view with ID search_msg rather than holding that view directly, so the children
   * of that subtree are reached through this nested binding's own fields.
   */
  @NonNull
  public final AdapterFriendMsgBinding searchMsg;

  @NonNull
  public final TextView searchTitle;

  private ActivityFirendMsgBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout blankLayout, @NonNull View editClear,
      @NonNull RecyclerView friendList, @NonNull TitleItem head, @NonNull EditText idEdt,
      @NonNull RelativeLayout layoutData, @NonNull RelativeLayout layoutSearchMsg,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull View search,
      @NonNull RelativeLayout searchLayout, @NonNull AdapterFriendMsgBinding searchMsg,
      @NonNull TextView searchTitle) {
    this.rootView = rootView;
    this.blankLayout = blankLayout;
    this.editClear = editClear;
    this.friendList = friendList;
    this.head = head;
    this.idEdt = idEdt;
    this.layoutData = layoutData;
    this.layoutSearchMsg = layoutSearchMsg;
    this.refreshLayout = refreshLayout;
    this.search = search;
    this.searchLayout = searchLayout;
    this.searchMsg = searchMsg;
    this.searchTitle = searchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirendMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirendMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent without attaching
    // it; attaching happens only in the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_firend_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirendMsgBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order below is also the order in which a missing view is reported: if both
    // edit_clear and head are absent, the exception names edit_clear because its check runs first.
    missingId: {
      id = R.id.blank_layout;
      RelativeLayout blankLayout = ViewBindings.findChildViewById(rootView, id);
      if (blankLayout == null) {
        break missingId;
      }

      id = R.id.edit_clear;
      View editClear = ViewBindings.findChildViewById(rootView, id);
      if (editClear == null) {
        break missingId;
      }

      id = R.id.friend_list;
      RecyclerView friendList = ViewBindings.findChildViewById(rootView, id);
      if (friendList == null) {
        break missingId;
      }

      id = R.id.head;
      TitleItem head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.id_edt;
      EditText idEdt = ViewBindings.findChildViewById(rootView, id);
      if (idEdt == null) {
        break missingId;
      }

      id = R.id.layout_data;
      RelativeLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.layout_search_msg;
      RelativeLayout layoutSearchMsg = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchMsg == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search;
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_msg;
      View searchMsg = ViewBindings.findChildViewById(rootView, id);
      if (searchMsg == null) {
        break missingId;
      }
      // Runs before search_title is checked, so if this call throws, a missing search_title is
      // never reached or reported.
      AdapterFriendMsgBinding binding_searchMsg = AdapterFriendMsgBinding.bind(searchMsg);

      id = R.id.search_title;
      TextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      // The nested binding_searchMsg is passed here, not the searchMsg view found above, which
      // matches the constructor's AdapterFriendMsgBinding parameter.
      return new ActivityFirendMsgBinding((LinearLayout) rootView, blankLayout, editClear,
          friendList, head, idEdt, layoutData, layoutSearchMsg, refreshLayout, search, searchLayout,
          binding_searchMsg, searchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
