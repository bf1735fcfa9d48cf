/*
 * Wraps the task layout's root and its one RecyclerView in a binding. Callers either inflate the
 * layout here or bind an existing tree. Both paths end in bind, which looks up taskRecycler and
 * throws a NullPointerException naming the id if it is absent.
 */
package com.norrevex.qxz.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrevex.qxz.game.R;

/**
 * Binding for R.layout.fragment_task; its single required child is taskRecycler.
 */
public final class FragmentTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView taskRecycler;

  private FragmentTaskBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView taskRecycler) {
    this.rootView = rootView;
    this.taskRecycler = taskRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes get no params from a container; pass one
    // when the view will be placed inside it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the view is added after inflating
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.fragment_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskBinding bind(@NonNull View rootView) {
    // Keeps the id tried last, so the error after the block names the view that was missing.
    int id;
    missingId: {
      id = R.id.task_recycler;
      RecyclerView taskRecycler = ViewBindings.findChildViewById(rootView, id);
      if (taskRecycler == null) {
        break missingId;
      }

      // The cast requires the root element of the layout to be a LinearLayout.
      return new FragmentTaskBinding((LinearLayout) rootView, taskRecycler);
    }
    // getResourceName turns the id into its full name, ending in :id/task_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
