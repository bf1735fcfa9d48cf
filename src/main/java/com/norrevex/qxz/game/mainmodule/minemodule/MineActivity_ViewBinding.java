/*
 * Connects MineActivity's seven view fields and its click method to the layout. The two-argument
 * constructor looks up each field by id and type. It attaches a DebouncingOnClickListener to the
 * withdraw, logout, income_layout and back views, and each listener passes the tapped view to
 * target.click. Those four views are kept in fields so that unbind, which can run only once, can
 * clear the listeners and every reference to the activity.
 */
package com.norrevex.qxz.game.mainmodule.minemodule;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.commonitem.RoundImageView;
import com.norrevex.qxz.game.R;

public class MineActivity_ViewBinding implements Unbinder {
  private MineActivity target;

  private View withdrawView;

  private View logoutView;

  private View incomeLayoutView;

  private View backView;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    // With no explicit source, the lookups search the whole window's decor view, so the activity
    // must have set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description when the id is missing or the view
    // is not of the stated class; for example, avator must be a RoundImageView.
    target.allIncomeTv = Utils.findRequiredViewAsType(source, R.id.all_income, "field 'allIncomeTv'", TextView.class);
    target.yesIncomeTv = Utils.findRequiredViewAsType(source, R.id.yes_income, "field 'yesIncomeTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoneyTv'", TextView.class);
    target.avator = Utils.findRequiredViewAsType(source, R.id.avator, "field 'avator'", RoundImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickNameTv'", TextView.class);
    target.userIdTv = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userIdTv'", TextView.class);
    target.itemRecycler = Utils.findRequiredViewAsType(source, R.id.m_recycler, "field 'itemRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.withdraw, "method 'click'");
    withdrawView = view;
    // All four listeners lead to the same click method, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'click'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_layout, "method 'click'");
    incomeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allIncomeTv = null;
    target.yesIncomeTv = null;
    target.mMoneyTv = null;
    target.avator = null;
    target.nickNameTv = null;
    target.userIdTv = null;
    target.itemRecycler = null;

    // Detaching the listeners releases the anonymous listener objects that hold the activity as
    // target.
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    incomeLayoutView.setOnClickListener(null);
    incomeLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
