/*
 * Holds typed references to the profile_preferences_notification_cell layout: a FrameLayout root
 * with one SwitchCompat, switchView. inflate creates the layout and passes it to bind, which finds
 * the switch by id and builds the instance through the private constructor.
 */
package com.jalrelix.profile.preferences.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.profile.preferences.ui.R;

public final class ProfilePreferencesNotificationCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwitchCompat switchView;

  private ProfilePreferencesNotificationCellBinding(@NonNull FrameLayout rootView,
      @NonNull SwitchCompat switchView) {
    this.rootView = rootView;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePreferencesNotificationCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilePreferencesNotificationCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind gets the layout root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.profile_preferences_notification_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePreferencesNotificationCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Leaving the block reaches the throw with id still naming switchView.
      id = R.id.switchView;
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws.
      return new ProfilePreferencesNotificationCellBinding((FrameLayout) rootView, switchView);
    }
    // getResourceName turns the id into package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
