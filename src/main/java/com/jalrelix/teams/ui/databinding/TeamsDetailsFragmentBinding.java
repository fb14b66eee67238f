/*
 * Binds the teams_details_fragment layout to typed references for the favourite button, team icon,
 * title, tabs, toolbar and pager. The root must be a LinearLayout. inflate builds the tree and
 * passes it to bind. bind checks every required child in order and throws on the first missing
 * one, so a returned binding never holds a null view.
 */
package com.jalrelix.teams.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.jalrelix.nbl.ui.widgets.NBLToolbar;
import com.jalrelix.teams.ui.R;

public final class TeamsDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton favoriteButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final NBLToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private TeamsDetailsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton favoriteButton, @NonNull ImageView icon,
      @NonNull TabLayout tabLayout, @NonNull TextView title, @NonNull NBLToolbar toolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.favoriteButton = favoriteButton;
    this.icon = icon;
    this.tabLayout = tabLayout;
    this.title = title;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamsDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamsDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind needs.
    // Attaching is done afterwards by hand. attachToParent set to true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.teams_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamsDetailsFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being checked, so after a break it still holds the missing view's id.
    int id;
    // Breaking out of this labelled block skips construction and reaches the exception below.
    missingId: {
      id = R.id.favoriteButton;
      MaterialButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      NBLToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casts the root; a layout whose root is not a LinearLayout throws ClassCastException here.
      return new TeamsDetailsFragmentBinding((LinearLayout) rootView, favoriteButton, icon,
          tabLayout, title, toolbar, viewPager);
    }
    // Resolves the id to its full resource name so the exception names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
