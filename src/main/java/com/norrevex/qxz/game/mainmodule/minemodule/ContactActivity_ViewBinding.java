/*
 * Connects ContactActivity's two TextViews and its click method to the layout. The text fields are
 * looked up by id. The contact_qq and contact_wx views each get a DebouncingOnClickListener that
 * passes the tapped view to target.click. Both listener views are kept in fields so unbind can
 * detach them and drop the references.
 */
package com.norrevex.qxz.game.mainmodule.minemodule;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrevex.qxz.game.R;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  private View contactQqView;

  private View contactWxView;

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    this.target = target;

    View view;
    target.wxTv = Utils.findRequiredViewAsType(source, R.id.wx, "field 'wxTv'", TextView.class);
    target.qqTv = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qqTv'", TextView.class);
    // The description string names the bound method in the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.contact_qq, "method 'click'");
    contactQqView = view;
    // The debouncing listener filters rapid repeat taps before doClick calls click, which tells
    // the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_wx, "method 'click'");
    contactWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContactActivity target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxTv = null;
    target.qqTv = null;

    // Removing the listeners cuts the link from the views back to the activity.
    contactQqView.setOnClickListener(null);
    contactQqView = null;
    contactWxView.setOnClickListener(null);
    contactWxView = null;
  }
}
