/*
 * Inflates the profile info layout and holds typed references to its root, its three buttons and
 * its title text. Both inflate overloads end in bind, which looks up each required view by id
 * beneath the root and builds the holder only when all of them are found. The first missing id
 * stops the lookup and throws a NullPointerException carrying that id's resource name. The root
 * must be the layout's LinearLayout.
 */
package com.jalrelix.profile.screen.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.profile.screen.ui.R;

public final class ProfileInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteAccount;

  @NonNull
  public final Button editProfile;

  @NonNull
  public final Button signOut;

  @NonNull
  public final TextView title;

  private ProfileInfoFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button deleteAccount, @NonNull Button editProfile, @NonNull Button signOut, @NonNull TextView title) {
    this.rootView = rootView;
    this.deleteAccount = deleteAccount;
    this.editProfile = editProfile;
    this.signOut = signOut;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout parameters, and attaching happens in the next
    // step, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileInfoFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so when any lookup breaks out of this block, the error below
    // names exactly the view that was missing.
    missingId: {
      id = R.id.deleteAccount;
      Button deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.editProfile;
      Button editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.signOut;
      Button signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new ProfileInfoFragmentBinding((LinearLayout) rootView, deleteAccount, editProfile, signOut, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
