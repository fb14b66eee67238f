/*
 * Holds typed references to the views of the nbl1_profile_preferences_fragment layout: its
 * LinearLayout root, the included toolbar item with its own binding, a RecyclerView and a
 * DivisionTypeSelectorView. inflate creates the layout and passes it to bind. bind looks each view
 * up by id under the root and hands them to the private constructor, so every reference is
 * non-null once an instance exists.
 */
package com.jalrelix.profile.preferences.nbl1.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.conferences.ui.databinding.ConferenceToolbarItemBinding;
import com.jalrelix.conferences.ui.widget.DivisionTypeSelectorView;
import com.jalrelix.profile.preferences.nbl1.ui.R;

public final class Nbl1ProfilePreferencesFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConferenceToolbarItemBinding conferenceToolbarItem;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DivisionTypeSelectorView selectorView;

  private Nbl1ProfilePreferencesFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConferenceToolbarItemBinding conferenceToolbarItem, @NonNull RecyclerView recyclerView,
      @NonNull DivisionTypeSelectorView selectorView) {
    this.rootView = rootView;
    this.conferenceToolbarItem = conferenceToolbarItem;
    this.recyclerView = recyclerView;
    this.selectorView = selectorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Nbl1ProfilePreferencesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view with no parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Nbl1ProfilePreferencesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the layout root itself; parent only supplies
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.nbl1_profile_preferences_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Nbl1ProfilePreferencesFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before its check, so breaking out leaves id naming the first missing
    // view in this order.
    missingId: {
      id = R.id.conferenceToolbarItem;
      View conferenceToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (conferenceToolbarItem == null) {
        break missingId;
      }
      ConferenceToolbarItemBinding binding_conferenceToolbarItem = ConferenceToolbarItemBinding.bind(conferenceToolbarItem);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectorView;
      DivisionTypeSelectorView selectorView = ViewBindings.findChildViewById(rootView, id);
      if (selectorView == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws.
      return new Nbl1ProfilePreferencesFragmentBinding((LinearLayout) rootView,
          binding_conferenceToolbarItem, recyclerView, selectorView);
    }
    // getResourceName gives the id in package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
