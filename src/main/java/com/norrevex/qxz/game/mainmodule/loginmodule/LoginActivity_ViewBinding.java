/*
 * Wires LoginActivity's annotated fields and click handler. The constructor looks up both input
 * items and both buttons in the given view tree, failing if any is missing or of the wrong type.
 * It routes both buttons' clicks to click through debouncing listeners, and unbind undoes this
 * exactly once.
 */
package com.norrevex.qxz.game.mainmodule.loginmodule;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.commonitem.EditTextItem;
import com.norrevex.qxz.game.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View userLoginView;

  private View registerView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no view given, the window's decor view is the search root, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'phoneEdt'", EditTextItem.class);
    target.pswEdt = Utils.findRequiredViewAsType(source, R.id.user_pwd, "field 'pswEdt'", EditTextItem.class);
    view = Utils.findRequiredView(source, R.id.user_login, "method 'click'");
    userLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'click'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdt = null;
    target.pswEdt = null;

    userLoginView.setOnClickListener(null);
    userLoginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
