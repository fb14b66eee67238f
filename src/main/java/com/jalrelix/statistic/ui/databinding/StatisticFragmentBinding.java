/*
 * Binds the statistic_fragment layout, whose root is a LinearLayout, to typed references for its
 * season texts, division selector, tabs, toolbar and pager. inflate builds the view tree and hands
 * it to bind. bind looks up each required child by id in a fixed order and fails on the first one
 * it cannot find. The fields are final, so one instance belongs to one inflated tree.
 */
package com.jalrelix.statistic.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jalrelix.conferences.ui.widget.ConferencesToolbar;
import com.jalrelix.conferences.ui.widget.DivisionTypeSelectorView;
import com.jalrelix.statistic.ui.R;

public final class StatisticFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView seasonError;

  @NonNull
  public final TextView seasonValue;

  @NonNull
  public final DivisionTypeSelectorView selectorView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConferencesToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private StatisticFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView seasonError,
      @NonNull TextView seasonValue, @NonNull DivisionTypeSelectorView selectorView,
      @NonNull TabLayout tabLayout, @NonNull ConferencesToolbar toolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.seasonError = seasonError;
    this.seasonValue = seasonValue;
    this.selectorView = selectorView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatisticFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatisticFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that the layout root, not the parent, is
    // returned to bind. Attaching is then done by hand. When attachToParent is true, parent must
    // not be null, or addView throws.
    View root = inflater.inflate(R.layout.statistic_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatisticFragmentBinding bind(@NonNull View rootView) {
    // Keeps the last id looked up, so after a break it names exactly the view that was not found.
    int id;
    // Any break leaves this labelled block and skips the constructor, falling through to the
    // exception below.
    missingId: {
      id = R.id.seasonError;
      TextView seasonError = ViewBindings.findChildViewById(rootView, id);
      if (seasonError == null) {
        break missingId;
      }

      id = R.id.seasonValue;
      TextView seasonValue = ViewBindings.findChildViewById(rootView, id);
      if (seasonValue == null) {
        break missingId;
      }

      id = R.id.selectorView;
      DivisionTypeSelectorView selectorView = ViewBindings.findChildViewById(rootView, id);
      if (selectorView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConferencesToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new StatisticFragmentBinding((LinearLayout) rootView, seasonError, seasonValue,
          selectorView, tabLayout, toolbar, viewPager);
    }
    // getResourceName turns the numeric id into its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
