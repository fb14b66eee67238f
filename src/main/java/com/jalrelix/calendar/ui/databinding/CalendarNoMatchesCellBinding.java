/*
 * Holds typed references to the no-games cell layout's root, its text and its next-game button.
 * inflate builds the layout unattached, adds it to the parent only when asked, then binds. bind
 * finds both children and throws, naming the first one missing.
 */
package com.jalrelix.calendar.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalrelix.calendar.ui.R;

public final class CalendarNoMatchesCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * CalendarNoMatchesCell binds only nextGame; this text keeps what the layout gives it.
   */
  @NonNull
  public final TextView text;

  /**
   * Shown only when a later game exists; clicking it jumps to that game.
   */
  @NonNull
  public final MaterialButton nextGame;

  private CalendarNoMatchesCellBinding(@NonNull LinearLayout rootView, @NonNull TextView text, @NonNull MaterialButton nextGame) {
    this.rootView = rootView;
    this.text = text;
    this.nextGame = nextGame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarNoMatchesCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarNoMatchesCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_no_matches_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarNoMatchesCellBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view breaks out with id set to it, for the message below.
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.nextGame;
      MaterialButton nextGame = ViewBindings.findChildViewById(rootView, id);
      if (nextGame == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new CalendarNoMatchesCellBinding((LinearLayout) rootView, text, nextGame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
