/*
 * Holds typed references to the profile_preferences_team_notifications_cell layout: a LinearLayout
 * root, a TextView pickYourFavoriteTeam and four SwitchCompat views (switchView, startOfTheGame,
 * endOfEachQuarter and endOfTheGame). inflate creates the layout and hands it to bind. bind finds
 * each view by id and passes all five to the private constructor, so an instance exists only when
 * every one of them was found.
 */
package com.jalrelix.profile.preferences.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.profile.preferences.ui.R;

public final class ProfilePreferencesTeamNotificationsCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat endOfEachQuarter;

  @NonNull
  public final SwitchCompat endOfTheGame;

  @NonNull
  public final TextView pickYourFavoriteTeam;

  @NonNull
  public final SwitchCompat startOfTheGame;

  @NonNull
  public final SwitchCompat switchView;

  private ProfilePreferencesTeamNotificationsCellBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat endOfEachQuarter, @NonNull SwitchCompat endOfTheGame,
      @NonNull TextView pickYourFavoriteTeam, @NonNull SwitchCompat startOfTheGame,
      @NonNull SwitchCompat switchView) {
    this.rootView = rootView;
    this.endOfEachQuarter = endOfEachQuarter;
    this.endOfTheGame = endOfTheGame;
    this.pickYourFavoriteTeam = pickYourFavoriteTeam;
    this.startOfTheGame = startOfTheGame;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePreferencesTeamNotificationsCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a view with no parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilePreferencesTeamNotificationsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind gets the layout root; parent supplies layout params and
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_preferences_team_notifications_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePreferencesTeamNotificationsCellBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the order endOfEachQuarter, endOfTheGame, pickYourFavoriteTeam,
    // startOfTheGame, switchView, and id is set before each check. When several views are missing,
    // only the first of these is named.
    missingId: {
      id = R.id.endOfEachQuarter;
      SwitchCompat endOfEachQuarter = ViewBindings.findChildViewById(rootView, id);
      if (endOfEachQuarter == null) {
        break missingId;
      }

      id = R.id.endOfTheGame;
      SwitchCompat endOfTheGame = ViewBindings.findChildViewById(rootView, id);
      if (endOfTheGame == null) {
        break missingId;
      }

      id = R.id.pickYourFavoriteTeam;
      TextView pickYourFavoriteTeam = ViewBindings.findChildViewById(rootView, id);
      if (pickYourFavoriteTeam == null) {
        break missingId;
      }

      id = R.id.startOfTheGame;
      SwitchCompat startOfTheGame = ViewBindings.findChildViewById(rootView, id);
      if (startOfTheGame == null) {
        break missingId;
      }

      id = R.id.switchView;
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ProfilePreferencesTeamNotificationsCellBinding((LinearLayout) rootView,
          endOfEachQuarter, endOfTheGame, pickYourFavoriteTeam, startOfTheGame, switchView);
    }
    // getResourceName gives the id as package:id/name, for example ending in id/switchView when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
