/*
 * Inflates the profile screen layout and holds its LinearLayout root together with a FrameLayout
 * container and the tab strip. inflate leads to bind, which finds profileContainer and then
 * tabLayout by id. If either is missing, the lookup stops and a NullPointerException names it, so
 * both views must be present.
 */
package com.jalrelix.profile.screen.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;

import com.jalrelix.profile.screen.ui.R;

public final class ProfileScreenFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout profileContainer;

  @NonNull
  public final TabLayout tabLayout;

  private ProfileScreenFragmentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout profileContainer, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.profileContainer = profileContainer;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileScreenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileScreenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here; attaching happens below and needs a non-null
    // parent when it is requested.
    View root = inflater.inflate(R.layout.profile_screen_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileScreenFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports the view that was missing.
    missingId: {
      id = R.id.profileContainer;
      FrameLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ProfileScreenFragmentBinding((LinearLayout) rootView, profileContainer, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
