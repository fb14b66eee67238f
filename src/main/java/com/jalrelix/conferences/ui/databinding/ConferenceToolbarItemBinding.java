/*
 * Binds the conference toolbar item layout to typed fields: a spinner and a title text under a
 * LinearLayout root. inflate always inflates unattached and adds the root to the parent itself
 * only when asked. bind then looks up each view by id and throws at the first one not found,
 * naming its resource.
 */
package com.jalrelix.conferences.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.conferences.ui.R;

public final class ConferenceToolbarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner conferenceSpinner;

  @NonNull
  public final TextView conferenceTitle;

  private ConferenceToolbarItemBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner conferenceSpinner, @NonNull TextView conferenceTitle) {
    this.rootView = rootView;
    this.conferenceSpinner = conferenceSpinner;
    this.conferenceTitle = conferenceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConferenceToolbarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConferenceToolbarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.conference_toolbar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConferenceToolbarItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left at the first view not found while id still holds that view's id,
    // so the single throw below names exactly the missing view.
    missingId: {
      id = R.id.conferenceSpinner;
      Spinner conferenceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (conferenceSpinner == null) {
        break missingId;
      }

      id = R.id.conferenceTitle;
      TextView conferenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (conferenceTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ConferenceToolbarItemBinding((LinearLayout) rootView, conferenceSpinner,
          conferenceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
