/*
 * Inflates or wraps the fragment_income layout and finds its seven child views by id, keeping them
 * as final fields. Both inflate overloads end in bind, so they share its lookups and its failure.
 * bind either returns a binding with every field set or throws, so no binding with a null view is
 * ever handed out.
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

import com.norrevex.qxz.game.R;

/**
 * Binding for R.layout.fragment_income: the inviter row, the invite count and income, and the
 * three click targets (poster, copy link, detail). All seven views are required.
 */
public final class FragmentIncomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copyUrl;

  @NonNull
  public final TextView goDetail;

  @NonNull
  public final TextView inviteIncome;

  @NonNull
  public final TextView inviteNum;

  @NonNull
  public final TextView parentId;

  /**
   * The row around parentId; hiding it hides the inviter line as a whole.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView picDialog;

  private FragmentIncomeBinding(@NonNull LinearLayout rootView, @NonNull TextView copyUrl,
      @NonNull TextView goDetail, @NonNull TextView inviteIncome, @NonNull TextView inviteNum,
      @NonNull TextView parentId, @NonNull LinearLayout parentLayout,
      @NonNull TextView picDialog) {
    this.rootView = rootView;
    this.copyUrl = copyUrl;
    this.goDetail = goDetail;
    this.inviteIncome = inviteIncome;
    this.inviteNum = inviteNum;
    this.parentId = parentId;
    this.parentLayout = parentLayout;
    this.picDialog = picDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than parent, which bind
    // needs; adding it to parent afterwards builds the same tree.
    View root = inflater.inflate(R.layout.fragment_income, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncomeBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after a break it names the view that was missing.
    int id;
    // Lookups go in field order, alphabetical by id; the first absent id ends the block.
    missingId: {
      id = R.id.copy_url;
      TextView copyUrl = ViewBindings.findChildViewById(rootView, id);
      if (copyUrl == null) {
        break missingId;
      }

      id = R.id.go_detail;
      TextView goDetail = ViewBindings.findChildViewById(rootView, id);
      if (goDetail == null) {
        break missingId;
      }

      id = R.id.invite_income;
      TextView inviteIncome = ViewBindings.findChildViewById(rootView, id);
      if (inviteIncome == null) {
        break missingId;
      }

      id = R.id.invite_num;
      TextView inviteNum = ViewBindings.findChildViewById(rootView, id);
      if (inviteNum == null) {
        break missingId;
      }

      id = R.id.parent_id;
      TextView parentId = ViewBindings.findChildViewById(rootView, id);
      if (parentId == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.pic_dialog;
      TextView picDialog = ViewBindings.findChildViewById(rootView, id);
      if (picDialog == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentIncomeBinding((LinearLayout) rootView, copyUrl, goDetail, inviteIncome,
          inviteNum, parentId, parentLayout, picDialog);
    }
    // getResourceName gives the full "package:type/name" form of the id, which goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
