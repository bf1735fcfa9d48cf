/*
 * Binds the fragment_game layout, a LinearLayout root with 43 required children: ten TextViews,
 * thirteen RelativeLayout sections, six CardViews, three RecyclerViews and eleven views kept as
 * plain View. Both inflate methods pass the inflated root to bind, which looks up each child by id
 * in alphabetical order of the ids. The binding is created only when all of them are present. The
 * first absent id ends the search and is reported by resource name in a NullPointerException, so a
 * layout edit that removes or renames any of these ids fails as soon as bind runs.
 */
package com.norrevex.qxz.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrevex.qxz.game.R;

public final class FragmentGameBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout; bind casts the view it receives to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain View, as are banner, bookIcon, btIcon, dyIcon, inviteIcon, jxwIcon, positonA, positonB,
   * rankIcon and ywIcon. Callers must cast before using any subclass API, and bind accepts any
   * view class for these ids.
   */
  @NonNull
  public final View addIcon;

  /**
   * One of 13 RelativeLayout fields, each matched to the id of the same name ending in _layout.
   * bind fails with ClassCastException if the layout gives one of these ids a class that is not a
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout addLayout;

  /**
   * One of ten TextView fields; bind checks only that each exists with that type, never its text.
   */
  @NonNull
  public final TextView addTitle;

  @NonNull
  public final RelativeLayout aylLayout;

  @NonNull
  public final TextView balance;

  @NonNull
  public final View banner;

  @NonNull
  public final RelativeLayout bbtLayout;

  @NonNull
  public final View bookIcon;

  /**
   * One of six CardView fields, with ksIcon, mhIcon, mtIcon, pcddIcon and qwIcon. Card-specific
   * calls such as setting the corner radius therefore work without a cast.
   */
  @NonNull
  public final CardView boxIcon;

  @NonNull
  public final View btIcon;

  @NonNull
  public final RelativeLayout ddzLayout;

  @NonNull
  public final TextView detail;

  @NonNull
  public final View dyIcon;

  /**
   * RecyclerView, like weekTaskListA and weekTaskListB. Nothing here sets an adapter or layout
   * manager, so each list stays empty until the caller provides both.
   */
  @NonNull
  public final RecyclerView gameList;

  @NonNull
  public final View inviteIcon;

  @NonNull
  public final RelativeLayout inviteLayout;

  @NonNull
  public final View jxwIcon;

  @NonNull
  public final RelativeLayout jxwLayout;

  @NonNull
  public final CardView ksIcon;

  @NonNull
  public final RelativeLayout ksLayout;

  @NonNull
  public final CardView mhIcon;

  @NonNull
  public final RelativeLayout mhLayout;

  @NonNull
  public final CardView mtIcon;

  @NonNull
  public final RelativeLayout mtLayout;

  @NonNull
  public final CardView pcddIcon;

  @NonNull
  public final View positonA;

  @NonNull
  public final View positonB;

  @NonNull
  public final CardView qwIcon;

  @NonNull
  public final View rankIcon;

  @NonNull
  public final RelativeLayout rankLayout;

  @NonNull
  public final TextView rankTitle;

  @NonNull
  public final TextView titleA;

  @NonNull
  public final TextView titleB;

  @NonNull
  public final TextView unit1;

  @NonNull
  public final TextView unit2;

  @NonNull
  public final RelativeLayout weekTaskLayout;

  @NonNull
  public final RecyclerView weekTaskListA;

  @NonNull
  public final RecyclerView weekTaskListB;

  @NonNull
  public final TextView withdraw;

  @NonNull
  public final TextView yesIncome;

  @NonNull
  public final RelativeLayout yuyinLayout;

  @NonNull
  public final View ywIcon;

  @NonNull
  public final RelativeLayout ywLayout;

  /**
   * Private, so bind is the only source of instances. Besides the root it takes 43 views, many
   * sharing a type (13 RelativeLayout, 11 View), so arguments passed out of order would still
   * compile and silently fill the wrong fields. Keep the call in bind aligned with this list.
   */
  private FragmentGameBinding(@NonNull LinearLayout rootView, @NonNull View addIcon,
      @NonNull RelativeLayout addLayout, @NonNull TextView addTitle,
      @NonNull RelativeLayout aylLayout, @NonNull TextView balance, @NonNull View banner,
      @NonNull RelativeLayout bbtLayout, @NonNull View bookIcon, @NonNull CardView boxIcon,
      @NonNull View btIcon, @NonNull RelativeLayout ddzLayout, @NonNull TextView detail,
      @NonNull View dyIcon, @NonNull RecyclerView gameList, @NonNull View inviteIcon,
      @NonNull RelativeLayout inviteLayout, @NonNull View jxwIcon,
      @NonNull RelativeLayout jxwLayout, @NonNull CardView ksIcon,
      @NonNull RelativeLayout ksLayout, @NonNull CardView mhIcon,
      @NonNull RelativeLayout mhLayout, @NonNull CardView mtIcon,
      @NonNull RelativeLayout mtLayout, @NonNull CardView pcddIcon, @NonNull View positonA,
      @NonNull View positonB, @NonNull CardView qwIcon, @NonNull View rankIcon,
      @NonNull RelativeLayout rankLayout, @NonNull TextView rankTitle, @NonNull TextView titleA,
      @NonNull TextView titleB, @NonNull TextView unit1, @NonNull TextView unit2,
      @NonNull RelativeLayout weekTaskLayout, @NonNull RecyclerView weekTaskListA,
      @NonNull RecyclerView weekTaskListB, @NonNull TextView withdraw,
      @NonNull TextView yesIncome, @NonNull RelativeLayout yuyinLayout, @NonNull View ywIcon,
      @NonNull RelativeLayout ywLayout) {
    // Plain field copies; no view is checked or changed here, since bind has already verified
    // every one.
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.addLayout = addLayout;
    this.addTitle = addTitle;
    this.aylLayout = aylLayout;
    this.balance = balance;
    this.banner = banner;
    this.bbtLayout = bbtLayout;
    this.bookIcon = bookIcon;
    this.boxIcon = boxIcon;
    this.btIcon = btIcon;
    this.ddzLayout = ddzLayout;
    this.detail = detail;
    this.dyIcon = dyIcon;
    this.gameList = gameList;
    this.inviteIcon = inviteIcon;
    this.inviteLayout = inviteLayout;
    this.jxwIcon = jxwIcon;
    this.jxwLayout = jxwLayout;
    this.ksIcon = ksIcon;
    this.ksLayout = ksLayout;
    this.mhIcon = mhIcon;
    this.mhLayout = mhLayout;
    this.mtIcon = mtIcon;
    this.mtLayout = mtLayout;
    this.pcddIcon = pcddIcon;
    this.positonA = positonA;
    this.positonB = positonB;
    this.qwIcon = qwIcon;
    this.rankIcon = rankIcon;
    this.rankLayout = rankLayout;
    this.rankTitle = rankTitle;
    this.titleA = titleA;
    this.titleB = titleB;
    this.unit1 = unit1;
    this.unit2 = unit2;
    this.weekTaskLayout = weekTaskLayout;
    this.weekTaskListA = weekTaskListA;
    this.weekTaskListB = weekTaskListB;
    this.withdraw = withdraw;
    this.yesIncome = yesIncome;
    this.yuyinLayout = yuyinLayout;
    this.ywIcon = ywIcon;
    this.ywLayout = ywLayout;
  }

  /**
   * Returns the same LinearLayout that bind received. This is the view to place on screen, and
   * every child field lives inside it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against and the
    // inflater drops them. Code with a known container should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Inflating with attach
    // set to true would return the parent instead of the layout's own root, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_game, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so when a lookup returns null the break leaves
    // id naming exactly that view. The statements after the block run only on that path, because
    // success returns from inside it.
    missingId: {
      // Example: if add_icon through balance are found but banner is absent, the break happens
      // with id equal to R.id.banner. None of the 37 later ids are searched.
      id = R.id.add_icon;
      View addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.add_layout;
      RelativeLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.add_title;
      TextView addTitle = ViewBindings.findChildViewById(rootView, id);
      if (addTitle == null) {
        break missingId;
      }

      id = R.id.ayl_layout;
      RelativeLayout aylLayout = ViewBindings.findChildViewById(rootView, id);
      if (aylLayout == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bbt_layout;
      RelativeLayout bbtLayout = ViewBindings.findChildViewById(rootView, id);
      if (bbtLayout == null) {
        break missingId;
      }

      id = R.id.book_icon;
      View bookIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookIcon == null) {
        break missingId;
      }

      id = R.id.box_icon;
      // The generic lookup result is cast to CardView here. A view of another class under box_icon
      // therefore raises ClassCastException instead of taking the missing-id path.
      CardView boxIcon = ViewBindings.findChildViewById(rootView, id);
      if (boxIcon == null) {
        break missingId;
      }

      id = R.id.bt_icon;
      View btIcon = ViewBindings.findChildViewById(rootView, id);
      if (btIcon == null) {
        break missingId;
      }

      id = R.id.ddz_layout;
      RelativeLayout ddzLayout = ViewBindings.findChildViewById(rootView, id);
      if (ddzLayout == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.dy_icon;
      View dyIcon = ViewBindings.findChildViewById(rootView, id);
      if (dyIcon == null) {
        break missingId;
      }

      // game_list also appears in the fragment_game_list layout, but the lookup searches only
      // below this root, so the view found belongs to this layout.
      id = R.id.game_list;
      RecyclerView gameList = ViewBindings.findChildViewById(rootView, id);
      if (gameList == null) {
        break missingId;
      }

      id = R.id.invite_icon;
      View inviteIcon = ViewBindings.findChildViewById(rootView, id);
      if (inviteIcon == null) {
        break missingId;
      }

      id = R.id.invite_layout;
      RelativeLayout inviteLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteLayout == null) {
        break missingId;
      }

      id = R.id.jxw_icon;
      View jxwIcon = ViewBindings.findChildViewById(rootView, id);
      if (jxwIcon == null) {
        break missingId;
      }

      id = R.id.jxw_layout;
      RelativeLayout jxwLayout = ViewBindings.findChildViewById(rootView, id);
      if (jxwLayout == null) {
        break missingId;
      }

      id = R.id.ks_icon;
      CardView ksIcon = ViewBindings.findChildViewById(rootView, id);
      if (ksIcon == null) {
        break missingId;
      }

      id = R.id.ks_layout;
      RelativeLayout ksLayout = ViewBindings.findChildViewById(rootView, id);
      if (ksLayout == null) {
        break missingId;
      }

      id = R.id.mh_icon;
      CardView mhIcon = ViewBindings.findChildViewById(rootView, id);
      if (mhIcon == null) {
        break missingId;
      }

      id = R.id.mh_layout;
      RelativeLayout mhLayout = ViewBindings.findChildViewById(rootView, id);
      if (mhLayout == null) {
        break missingId;
      }

      id = R.id.mt_icon;
      CardView mtIcon = ViewBindings.findChildViewById(rootView, id);
      if (mtIcon == null) {
        break missingId;
      }

      id = R.id.mt_layout;
      RelativeLayout mtLayout = ViewBindings.findChildViewById(rootView, id);
      if (mtLayout == null) {
        break missingId;
      }

      id = R.id.pcdd_icon;
      CardView pcddIcon = ViewBindings.findChildViewById(rootView, id);
      if (pcddIcon == null) {
        break missingId;
      }

      // positon_a and positon_b are separate required ids. A hidden view still counts as found,
      // since the lookup ignores visibility.
      id = R.id.positon_a;
      View positonA = ViewBindings.findChildViewById(rootView, id);
      if (positonA == null) {
        break missingId;
      }

      id = R.id.positon_b;
      View positonB = ViewBindings.findChildViewById(rootView, id);
      if (positonB == null) {
        break missingId;
      }

      id = R.id.qw_icon;
      CardView qwIcon = ViewBindings.findChildViewById(rootView, id);
      if (qwIcon == null) {
        break missingId;
      }

      id = R.id.rank_icon;
      View rankIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankIcon == null) {
        break missingId;
      }

      id = R.id.rank_layout;
      RelativeLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.rank_title;
      TextView rankTitle = ViewBindings.findChildViewById(rootView, id);
      if (rankTitle == null) {
        break missingId;
      }

      id = R.id.title_a;
      TextView titleA = ViewBindings.findChildViewById(rootView, id);
      if (titleA == null) {
        break missingId;
      }

      id = R.id.title_b;
      TextView titleB = ViewBindings.findChildViewById(rootView, id);
      if (titleB == null) {
        break missingId;
      }

      id = R.id.unit_1;
      TextView unit1 = ViewBindings.findChildViewById(rootView, id);
      if (unit1 == null) {
        break missingId;
      }

      id = R.id.unit_2;
      TextView unit2 = ViewBindings.findChildViewById(rootView, id);
      if (unit2 == null) {
        break missingId;
      }

      id = R.id.week_task_layout;
      RelativeLayout weekTaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekTaskLayout == null) {
        break missingId;
      }

      // The two week task lists have distinct ids and are kept as separate RecyclerViews, so each
      // needs its own adapter.
      id = R.id.week_task_list_a;
      RecyclerView weekTaskListA = ViewBindings.findChildViewById(rootView, id);
      if (weekTaskListA == null) {
        break missingId;
      }

      id = R.id.week_task_list_b;
      RecyclerView weekTaskListB = ViewBindings.findChildViewById(rootView, id);
      if (weekTaskListB == null) {
        break missingId;
      }

      id = R.id.withdraw;
      TextView withdraw = ViewBindings.findChildViewById(rootView, id);
      if (withdraw == null) {
        break missingId;
      }

      id = R.id.yes_income;
      TextView yesIncome = ViewBindings.findChildViewById(rootView, id);
      if (yesIncome == null) {
        break missingId;
      }

      id = R.id.yuyin_layout;
      RelativeLayout yuyinLayout = ViewBindings.findChildViewById(rootView, id);
      if (yuyinLayout == null) {
        break missingId;
      }

      id = R.id.yw_icon;
      View ywIcon = ViewBindings.findChildViewById(rootView, id);
      if (ywIcon == null) {
        break missingId;
      }

      id = R.id.yw_layout;
      RelativeLayout ywLayout = ViewBindings.findChildViewById(rootView, id);
      if (ywLayout == null) {
        break missingId;
      }

      // Reached only after all 43 lookups succeed. The root cast throws ClassCastException when
      // the view passed to bind is not a LinearLayout.
      return new FragmentGameBinding((LinearLayout) rootView, addIcon, addLayout, addTitle,
          aylLayout, balance, banner, bbtLayout, bookIcon, boxIcon, btIcon, ddzLayout, detail,
          dyIcon, gameList, inviteIcon, inviteLayout, jxwIcon, jxwLayout, ksIcon, ksLayout, mhIcon,
          mhLayout, mtIcon, mtLayout, pcddIcon, positonA, positonB, qwIcon, rankIcon, rankLayout,
          rankTitle, titleA, titleB, unit1, unit2, weekTaskLayout, weekTaskListA, weekTaskListB,
          withdraw, yesIncome, yuyinLayout, ywIcon, ywLayout);
    }
    // Converts the numeric id left by the failed step into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract: callers either get every
    // field populated or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
