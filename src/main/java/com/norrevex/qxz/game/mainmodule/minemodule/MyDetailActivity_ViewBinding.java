/*
 * Binds MyDetailActivity's detailRecycler field to the LoadRefreshRecyclerView with id
 * detail_recycler, searching the decor view when no source view is given; unbind clears the field
 * again.
 */
package com.norrevex.qxz.game.mainmodule.minemodule;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.library.refresh.widget.LoadRefreshRecyclerView;
import com.norrevex.qxz.game.R;

public class MyDetailActivity_ViewBinding implements Unbinder {
  private MyDetailActivity target;

  @UiThread
  public MyDetailActivity_ViewBinding(MyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDetailActivity_ViewBinding(MyDetailActivity target, View source) {
    this.target = target;

    target.detailRecycler = Utils.findRequiredViewAsType(source, R.id.detail_recycler, "field 'detailRecycler'", LoadRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyDetailActivity target = this.target;
    // unbind works only once; after target is cleared, a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailRecycler = null;
  }
}
