/*
 * Holds the views of the match_cell layout so MatchCell can set them directly. inflate builds the
 * layout and hands its root to bind. bind looks up each of the nine required child views by id,
 * returns a binding only when all are found, and otherwise throws on the first one missing. The
 * root view must be a LinearLayout, because bind casts it.
 */
package com.jalrelix.match.ui.databinding;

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
import com.jalrelix.match.ui.R;

public final class MatchCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView round;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final TextView homeName;

  @NonNull
  public final TextView homeScore;

  @NonNull
  public final ImageView awayLogo;

  @NonNull
  public final TextView awayName;

  @NonNull
  public final TextView awayScore;

  @NonNull
  public final LinearLayout buttons;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private MatchCellBinding(@NonNull LinearLayout rootView, @NonNull TextView round, @NonNull TextView status, @NonNull ImageView homeLogo, @NonNull TextView homeName, @NonNull TextView homeScore, @NonNull ImageView awayLogo, @NonNull TextView awayName, @NonNull TextView awayScore, @NonNull LinearLayout buttons) {
    this.rootView = rootView;
    this.round = round;
    this.status = status;
    this.homeLogo = homeLogo;
    this.homeName = homeName;
    this.homeScore = homeScore;
    this.awayLogo = awayLogo;
    this.awayName = awayName;
    this.awayScore = awayScore;
    this.buttons = buttons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the inflater returns the layout's
    // root rather than the parent. The parent is still passed so its layout params apply.
    View root = inflater.inflate(R.layout.match_cell, parent, false);
    if (attachToParent) {
      // attachToParent needs a non-null parent, since parent is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchCellBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below. Only the return at
    // its end leaves with a binding.
    missingId: {
      id = R.id.round;
      TextView round = ViewBindings.findChildViewById(rootView, id);
      if (round == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.homeLogo;
      ImageView homeLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeLogo == null) {
        break missingId;
      }

      id = R.id.homeName;
      TextView homeName = ViewBindings.findChildViewById(rootView, id);
      if (homeName == null) {
        break missingId;
      }

      id = R.id.homeScore;
      TextView homeScore = ViewBindings.findChildViewById(rootView, id);
      if (homeScore == null) {
        break missingId;
      }

      id = R.id.awayLogo;
      ImageView awayLogo = ViewBindings.findChildViewById(rootView, id);
      if (awayLogo == null) {
        break missingId;
      }

      id = R.id.awayName;
      TextView awayName = ViewBindings.findChildViewById(rootView, id);
      if (awayName == null) {
        break missingId;
      }

      id = R.id.awayScore;
      TextView awayScore = ViewBindings.findChildViewById(rootView, id);
      if (awayScore == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      // The cast fails unless the layout's root is a LinearLayout.
      return new MatchCellBinding((LinearLayout) rootView, round, status, homeLogo, homeName, homeScore, awayLogo, awayName, awayScore, buttons);
    }
    // getResourceName gives the "package:id/name" form, so the message names the missing view, as
    // in "...:id/status".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
