/*
 * Gives typed access to teams_one_item, the team row that TeamOneCell binds: a LinearLayout with
 * favorite and logo ImageViews and a name TextView. Cells call bind on an existing row view.
 * inflate builds a new row and passes it to bind, which finds the three children in turn and
 * throws on the first one that is absent.
 */
package com.jalrelix.teams_one.ui.databinding;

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

import com.jalrelix.teams_one.ui.R;

public final class TeamsOneItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView name;

  private TeamsOneItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView favorite,
      @NonNull ImageView logo, @NonNull TextView name) {
    this.rootView = rootView;
    this.favorite = favorite;
    this.logo = logo;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamsOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but unattached; the view is attached only when asked,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.teams_one_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamsOneItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run favorite, logo, name; id tracks the current one, so a break leaves the missing
    // id for the message.
    missingId: {
      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new TeamsOneItemBinding((LinearLayout) rootView, favorite, logo, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
