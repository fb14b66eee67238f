/*
 * Binds the video details layout to typed view references. inflate inflates the layout and then
 * calls bind, which looks up each required child view by id and builds the binding with the root
 * cast to LinearLayout. The lookups run in a fixed order inside a labelled block, and the first
 * view not found breaks out of it; its resource name then goes into a NullPointerException. A
 * binding therefore exists only with all eight views present.
 */
package com.jalrelix.videos_details.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.videos_details.ui.R;

public final class VideoDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final View divider;

  @NonNull
  public final Button login;

  @NonNull
  public final ImageView loginBackground;

  @NonNull
  public final PlayerView playerContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private VideoDetailsFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView description, @NonNull View divider, @NonNull Button login,
      @NonNull ImageView loginBackground, @NonNull PlayerView playerContainer,
      @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.description = description;
    this.divider = divider;
    this.login = login;
    this.loginBackground = loginBackground;
    this.playerContainer = playerContainer;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and added by hand below, so bind always receives the
    // layout root itself and not the parent that inflating with attach set to true would return.
    View root = inflater.inflate(R.layout.video_details_fragment, parent, false);
    // parent must be non-null when attachToParent is true, or the addView call fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailsFragmentBinding bind(@NonNull View rootView) {
    // id always holds the id currently searched, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.loginBackground;
      ImageView loginBackground = ViewBindings.findChildViewById(rootView, id);
      if (loginBackground == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      PlayerView playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails with
      // ClassCastException.
      return new VideoDetailsFragmentBinding((LinearLayout) rootView, date, description, divider,
          login, loginBackground, playerContainer, recyclerView, title);
    }
    // getResourceName gives the full name of the id, with package, type and entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
