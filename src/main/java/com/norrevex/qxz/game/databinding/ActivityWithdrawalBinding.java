/*
 * Binds the withdrawal form layout, rooted in a LinearLayout, to nine children. These are three
 * EditTexts (ali_edt, check_code_edt, name_edt), the TextViews apply_click, get_code, my_money and
 * withdraw_num, a money_recycler RecyclerView, and the app's TitleItem view. inflate expands
 * R.layout.activity_withdrawal and delegates to bind, which resolves the ids in field order and
 * fails on the first absent one. Unlike the RelativeLayout-rooted bindings here, getRoot and the
 * cast in bind use LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.widght.TitleItem;

public final class ActivityWithdrawalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding holds the EditText views themselves, so reading their text always gives what is
   * currently entered in the view.
   */
  @NonNull
  public final EditText aliEdt;

  @NonNull
  public final TextView applyClick;

  @NonNull
  public final EditText checkCodeEdt;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final RecyclerView moneyRecycler;

  @NonNull
  public final TextView myMoney;

  @NonNull
  public final EditText nameEdt;

  /**
   * TitleItem is a view class from com.norrevex.qxz.game.widght; the layout must use that class or a
   * subclass for title_item.
   */
  @NonNull
  public final TitleItem titleItem;

  @NonNull
  public final TextView withdrawNum;

  private ActivityWithdrawalBinding(@NonNull LinearLayout rootView, @NonNull EditText aliEdt,
      @NonNull TextView applyClick, @NonNull EditText checkCodeEdt, @NonNull TextView getCode,
      @NonNull RecyclerView moneyRecycler, @NonNull TextView myMoney, @NonNull EditText nameEdt,
      @NonNull TitleItem titleItem, @NonNull TextView withdrawNum) {
    this.rootView = rootView;
    this.aliEdt = aliEdt;
    this.applyClick = applyClick;
    this.checkCodeEdt = checkCodeEdt;
    this.getCode = getCode;
    this.moneyRecycler = moneyRecycler;
    this.myMoney = myMoney;
    this.nameEdt = nameEdt;
    this.titleItem = titleItem;
    this.withdrawNum = withdrawNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflation, so bind always receives the layout's
    // LinearLayout root.
    View root = inflater.inflate(R.layout.activity_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Worked case: if title_item exists but is declared as another view class, findChildViewById
    // still returns it. The failure is then a ClassCastException at the TitleItem assignment, not
    // the NullPointerException below.
    missingId: {
      id = R.id.ali_edt;
      EditText aliEdt = ViewBindings.findChildViewById(rootView, id);
      if (aliEdt == null) {
        break missingId;
      }

      id = R.id.apply_click;
      TextView applyClick = ViewBindings.findChildViewById(rootView, id);
      if (applyClick == null) {
        break missingId;
      }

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

      id = R.id.money_recycler;
      RecyclerView moneyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (moneyRecycler == null) {
        break missingId;
      }

      id = R.id.my_money;
      TextView myMoney = ViewBindings.findChildViewById(rootView, id);
      if (myMoney == null) {
        break missingId;
      }

      id = R.id.name_edt;
      EditText nameEdt = ViewBindings.findChildViewById(rootView, id);
      if (nameEdt == null) {
        break missingId;
      }

      id = R.id.title_item;
      TitleItem titleItem = ViewBindings.findChildViewById(rootView, id);
      if (titleItem == null) {
        break missingId;
      }

      id = R.id.withdraw_num;
      TextView withdrawNum = ViewBindings.findChildViewById(rootView, id);
      if (withdrawNum == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout or a subclass of it.
      return new ActivityWithdrawalBinding((LinearLayout) rootView, aliEdt, applyClick, checkCodeEdt,
          getCode, moneyRecycler, myMoney, nameEdt, titleItem, withdrawNum);
    }
    // This code runs only after a break, when id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
