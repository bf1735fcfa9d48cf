/*
 * Binds activity_html, whose LinearLayout root is also exposed as htmlLayout, next to a
 * RelativeLayout htmlLoadLayout, a WebView mWeb and a TitleItem webTitle. Either inflate overload
 * passes the root into bind, which looks up only the three IDs for the children and throws, naming
 * the first one that is absent.
 */
package com.norrevex.qxz.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.widght.TitleItem;

public final class ActivityHtmlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout htmlLayout;

  @NonNull
  public final RelativeLayout htmlLoadLayout;

  @NonNull
  public final WebView mWeb;

  @NonNull
  public final TitleItem webTitle;

  private ActivityHtmlBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout htmlLayout,
      @NonNull RelativeLayout htmlLoadLayout, @NonNull WebView mWeb, @NonNull TitleItem webTitle) {
    this.rootView = rootView;
    this.htmlLayout = htmlLayout;
    this.htmlLoadLayout = htmlLoadLayout;
    this.mWeb = mWeb;
    this.webTitle = webTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false here so parent only supplies layout params, and a true attachToParent
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHtmlBinding bind(@NonNull View rootView) {
    int id;
    // htmlLayout needs no ID check, so it can never be reported as missing, and a root that is not
    // a LinearLayout throws ClassCastException before any lookup runs.
    missingId: {
      // The root view itself is the html layout
      LinearLayout htmlLayout = (LinearLayout) rootView;

      // Lookups start from html_load_layout, so if this and m_web are both absent, the message
      // names html_load_layout.
      id = R.id.html_load_layout;
      RelativeLayout htmlLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (htmlLoadLayout == null) {
        break missingId;
      }

      id = R.id.m_web;
      WebView mWeb = ViewBindings.findChildViewById(rootView, id);
      if (mWeb == null) {
        break missingId;
      }

      id = R.id.web_title;
      TitleItem webTitle = ViewBindings.findChildViewById(rootView, id);
      if (webTitle == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and htmlLayout always refer to the same object,
      // and changes made through either field affect the other.
      return new ActivityHtmlBinding((LinearLayout) rootView, htmlLayout, htmlLoadLayout, mWeb,
          webTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
