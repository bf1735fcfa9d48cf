/*
 * Binds NewUserActivity's qqTv and wxTv fields to the views with ids qq and wx, and sets them back
 * to null on unbind.
 */
package com.norrevex.qxz.game.mainmodule.minemodule;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrevex.qxz.game.R;

public class NewUserActivity_ViewBinding implements Unbinder {
  private NewUserActivity target;

  public NewUserActivity_ViewBinding(NewUserActivity target) {
    // With only the activity given, views are looked up in the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NewUserActivity_ViewBinding(NewUserActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the view is missing or has
    // the wrong type.
    target.qqTv = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qqTv'", TextView.class);
    target.wxTv = Utils.findRequiredViewAsType(source, R.id.wx, "field 'wxTv'", TextView.class);
  }

  @Override
  public void unbind() {
    NewUserActivity target = this.target;
    // Because target is set to null by the first unbind, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qqTv = null;
    target.wxTv = null;
  }
}
