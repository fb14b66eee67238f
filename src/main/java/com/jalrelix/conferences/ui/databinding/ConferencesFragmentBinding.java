/*
 * Binds the conferences screen layout to typed fields: the LinearLayout that holds the conference
 * rows and the toolbar, under a LinearLayout root. inflate adds the root to the parent only when
 * asked, then bind checks each view by id in turn and throws at the first one missing.
 */
package com.jalrelix.conferences.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.conferences.ui.R;
import com.jalrelix.nbl.ui.widgets.NBLToolbar;

public final class ConferencesFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout conferencesList;

  @NonNull
  public final NBLToolbar toolbar;

  private ConferencesFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout conferencesList, @NonNull NBLToolbar toolbar) {
    this.rootView = rootView;
    this.conferencesList = conferencesList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConferencesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConferencesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; with attachToParent true the parent must be non-null, otherwise the
    // caller adds the root itself.
    View root = inflater.inflate(R.layout.conferences_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConferencesFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view breaks out with its id kept in id, and the exception names it;
    // conferencesList is checked before toolbar.
    missingId: {
      id = R.id.conferencesList;
      LinearLayout conferencesList = ViewBindings.findChildViewById(rootView, id);
      if (conferencesList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      NBLToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ConferencesFragmentBinding((LinearLayout) rootView, conferencesList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
