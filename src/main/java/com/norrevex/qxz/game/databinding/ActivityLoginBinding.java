/*
 * Binds activity_login, a LinearLayout root holding the TextViews register, title and userLogin
 * and two EditTextItem views, userPhone and userPwd. Both inflate overloads inflate the layout and
 * hand the root to bind. bind checks register, title, user_login, user_phone and user_pwd in that
 * order, and builds the holder only if all five are found.
 */
package com.norrevex.qxz.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.library.commonitem.EditTextItem;
import com.norrevex.qxz.game.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView register;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userLogin;

  @NonNull
  public final EditTextItem userPhone;

  @NonNull
  public final EditTextItem userPwd;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView register,
      @NonNull TextView title, @NonNull TextView userLogin, @NonNull EditTextItem userPhone,
      @NonNull EditTextItem userPwd) {
    this.rootView = rootView;
    this.register = register;
    this.title = title;
    this.userLogin = userLogin;
    this.userPhone = userPhone;
    this.userPwd = userPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false gives correct layout params but leaves
    // attaching to the branch below, where parent must be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Every break jumps past the return to the throw, with id left at the failing lookup; if
    // user_phone is missing, the message names user_phone even when user_pwd is missing too.
    missingId: {
      id = R.id.register;
      TextView register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_login;
      TextView userLogin = ViewBindings.findChildViewById(rootView, id);
      if (userLogin == null) {
        break missingId;
      }

      id = R.id.user_phone;
      // findChildViewById checks no type, so a view with this ID that is not an EditTextItem
      // causes a ClassCastException at this assignment.
      EditTextItem userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      id = R.id.user_pwd;
      EditTextItem userPwd = ViewBindings.findChildViewById(rootView, id);
      if (userPwd == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, register, title, userLogin,
          userPhone, userPwd);
    }
    // Only reached through a break, so id here is always an ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
