/*
 * Binds the activity_register layout into one object holding its five EditText fields, two text
 * views and the TitleItem header, under a LinearLayout root. Both inflate overloads inflate the
 * layout and pass the root to bind, which may also be called on a root inflated elsewhere. bind
 * looks up eight views in a fixed order and builds the object only when all are present; otherwise
 * it throws and names the first missing ID.
 */
package com.norrevex.qxz.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.widght.TitleItem;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText checkCodeEdt;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final EditText phoneEdt;

  @NonNull
  public final EditText pswEdt;

  @NonNull
  public final EditText pswReEdt;

  @NonNull
  public final TextView register;

  @NonNull
  public final TitleItem titleItem;

  @NonNull
  public final EditText yqEdt;

  /**
   * Private, so instances exist only after bind has found all eight views; none of the public
   * fields can be null.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull EditText checkCodeEdt, @NonNull TextView getCode, @NonNull EditText phoneEdt,
      @NonNull EditText pswEdt, @NonNull EditText pswReEdt, @NonNull TextView register,
      @NonNull TitleItem titleItem, @NonNull EditText yqEdt) {
    this.rootView = rootView;
    this.checkCodeEdt = checkCodeEdt;
    this.getCode = getCode;
    this.phoneEdt = phoneEdt;
    this.pswEdt = pswEdt;
    this.pswReEdt = pswReEdt;
    this.register = register;
    this.titleItem = titleItem;
    this.yqEdt = yqEdt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout parameters; adding to it happens below,
    // and only on request.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // A failed lookup leaves id at the ID just searched. For example, if check_code_edt, get_code
    // and phone_edt are found but psw_edt is not, the message names psw_edt and psw_re_edt and the
    // later IDs are not searched.
    missingId: {
      id = R.id.check_code_edt;
      EditText checkCodeEdt = ViewBindings.findChildViewById(rootView, id);
      if (checkCodeEdt == null) {
        break missingId;
      }

      id = R.id.get_code;
      TextView getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.phone_edt;
      EditText phoneEdt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdt == null) {
        break missingId;
      }

      id = R.id.psw_edt;
      EditText pswEdt = ViewBindings.findChildViewById(rootView, id);
      if (pswEdt == null) {
        break missingId;
      }

      id = R.id.psw_re_edt;
      EditText pswReEdt = ViewBindings.findChildViewById(rootView, id);
      if (pswReEdt == null) {
        break missingId;
      }

      id = R.id.register;
      TextView register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      // The same title_item ID is also bound as a TitleItem by the game detail binding; here too a
      // view of another class under this ID throws ClassCastException instead of returning null.
      id = R.id.title_item;
      TitleItem titleItem = ViewBindings.findChildViewById(rootView, id);
      if (titleItem == null) {
        break missingId;
      }

      id = R.id.yq_edt;
      EditText yqEdt = ViewBindings.findChildViewById(rootView, id);
      if (yqEdt == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a layout whose root is another type
      // throws ClassCastException.
      return new ActivityRegisterBinding((LinearLayout) rootView, checkCodeEdt, getCode, phoneEdt,
          pswEdt, pswReEdt, register, titleItem, yqEdt);
    }
    // Turns the numeric ID into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
