/*
 * Holds typed references to the dialog_system_hint layout's Button, its two TextViews and its
 * RelativeLayout root. Either inflate path ends in bind, which resolves all three children by id
 * in a fixed order. It refuses to build the object if any of them is absent.
 */
package com.norrevex.qxz.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrevex.qxz.game.R;

public final class DialogSystemHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView title;

  /**
   * Private constructor, so every instance comes from bind with all three views found.
   */
  private DialogSystemHintBinding(@NonNull RelativeLayout rootView, @NonNull Button btn,
      @NonNull TextView hint, @NonNull TextView title) {
    this.rootView = rootView;
    this.btn = btn;
    this.hint = hint;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSystemHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSystemHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and applied by addView afterwards. This keeps the
    // returned root equal to the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_system_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSystemHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogSystemHintBinding((RelativeLayout) rootView, btn, hint, title);
    }
    // Turns the numeric id left by the failed lookup into its resource name. For example, it names
    // R.id.title when btn and hint exist but title does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
