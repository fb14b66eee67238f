/*
 * Holds typed references to the text views of the team_roaster_season_stat_item layout, so callers
 * can fill them without repeated id lookups. A caller either inflates the layout through one of
 * the two inflate methods, which both end in bind, or passes an already inflated root straight to
 * bind. bind looks up all twenty text views by id and stops at the first one that is absent. Only
 * when all are found does it call the private constructor, so every instance holds a complete,
 * non-null set of views that never changes afterwards.
 */
package com.jalrelix.teams.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.teams.ui.R;

public final class TeamRoasterSeasonStatItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as LinearLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set once by the constructor, and bind guarantees none of
   * them is null, so callers may use them without checks.
   */
  @NonNull
  public final TextView assists;

  @NonNull
  public final TextView blocks;

  @NonNull
  public final TextView diff;

  @NonNull
  public final TextView dreb;

  @NonNull
  public final TextView fg;

  @NonNull
  public final TextView fga;

  @NonNull
  public final TextView free;

  @NonNull
  public final TextView freeAttempt;

  @NonNull
  public final TextView games;

  @NonNull
  public final TextView minutes;

  @NonNull
  public final TextView oreb;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView rebounds;

  @NonNull
  public final TextView sc;

  @NonNull
  public final TextView steals;

  @NonNull
  public final TextView threeP;

  @NonNull
  public final TextView threePA;

  @NonNull
  public final TextView tov;

  @NonNull
  public final TextView twoP;

  @NonNull
  public final TextView twoPA;

  /**
   * Private, so the only way to build an instance is through bind, which has already checked that
   * every argument is non-null.
   */
  private TeamRoasterSeasonStatItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView assists, @NonNull TextView blocks, @NonNull TextView diff,
      @NonNull TextView dreb, @NonNull TextView fg, @NonNull TextView fga, @NonNull TextView free,
      @NonNull TextView freeAttempt, @NonNull TextView games, @NonNull TextView minutes,
      @NonNull TextView oreb, @NonNull TextView points, @NonNull TextView rebounds,
      @NonNull TextView sc, @NonNull TextView steals, @NonNull TextView threeP,
      @NonNull TextView threePA, @NonNull TextView tov, @NonNull TextView twoP,
      @NonNull TextView twoPA) {
    this.rootView = rootView;
    this.assists = assists;
    this.blocks = blocks;
    this.diff = diff;
    this.dreb = dreb;
    this.fg = fg;
    this.fga = fga;
    this.free = free;
    this.freeAttempt = freeAttempt;
    this.games = games;
    this.minutes = minutes;
    this.oreb = oreb;
    this.points = points;
    this.rebounds = rebounds;
    this.sc = sc;
    this.steals = steals;
    this.threeP = threeP;
    this.threePA = threePA;
    this.tov = tov;
    this.twoP = twoP;
    this.twoPA = twoPA;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamRoasterSeasonStatItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root is inflated without layout parameters from
    // any container, and the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamRoasterSeasonStatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent; the parent, when given, only supplies layout parameters. Attaching is then done
    // by hand below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.team_roaster_season_stat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamRoasterSeasonStatItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id into id before searching, so when a search returns null the break
    // leaves id naming exactly the view that was missing. The checks run in a fixed order, so only
    // the first absent view is reported; for example, if assists is found but blocks is not, id
    // equals R.id.blocks and the later lookups never run.
    missingId: {
      id = R.id.assists;
      TextView assists = ViewBindings.findChildViewById(rootView, id);
      if (assists == null) {
        break missingId;
      }

      id = R.id.blocks;
      TextView blocks = ViewBindings.findChildViewById(rootView, id);
      if (blocks == null) {
        break missingId;
      }

      id = R.id.diff;
      TextView diff = ViewBindings.findChildViewById(rootView, id);
      if (diff == null) {
        break missingId;
      }

      id = R.id.dreb;
      TextView dreb = ViewBindings.findChildViewById(rootView, id);
      if (dreb == null) {
        break missingId;
      }

      id = R.id.fg;
      TextView fg = ViewBindings.findChildViewById(rootView, id);
      if (fg == null) {
        break missingId;
      }

      id = R.id.fga;
      TextView fga = ViewBindings.findChildViewById(rootView, id);
      if (fga == null) {
        break missingId;
      }

      id = R.id.free;
      TextView free = ViewBindings.findChildViewById(rootView, id);
      if (free == null) {
        break missingId;
      }

      id = R.id.freeAttempt;
      TextView freeAttempt = ViewBindings.findChildViewById(rootView, id);
      if (freeAttempt == null) {
        break missingId;
      }

      id = R.id.games;
      TextView games = ViewBindings.findChildViewById(rootView, id);
      if (games == null) {
        break missingId;
      }

      id = R.id.minutes;
      TextView minutes = ViewBindings.findChildViewById(rootView, id);
      if (minutes == null) {
        break missingId;
      }

      id = R.id.oreb;
      TextView oreb = ViewBindings.findChildViewById(rootView, id);
      if (oreb == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.rebounds;
      TextView rebounds = ViewBindings.findChildViewById(rootView, id);
      if (rebounds == null) {
        break missingId;
      }

      id = R.id.sc;
      TextView sc = ViewBindings.findChildViewById(rootView, id);
      if (sc == null) {
        break missingId;
      }

      id = R.id.steals;
      TextView steals = ViewBindings.findChildViewById(rootView, id);
      if (steals == null) {
        break missingId;
      }

      id = R.id.threeP;
      TextView threeP = ViewBindings.findChildViewById(rootView, id);
      if (threeP == null) {
        break missingId;
      }

      id = R.id.threePA;
      TextView threePA = ViewBindings.findChildViewById(rootView, id);
      if (threePA == null) {
        break missingId;
      }

      id = R.id.tov;
      TextView tov = ViewBindings.findChildViewById(rootView, id);
      if (tov == null) {
        break missingId;
      }

      id = R.id.twoP;
      TextView twoP = ViewBindings.findChildViewById(rootView, id);
      if (twoP == null) {
        break missingId;
      }

      id = R.id.twoPA;
      TextView twoPA = ViewBindings.findChildViewById(rootView, id);
      if (twoPA == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. The cast assumes the layout root is a
      // LinearLayout; a root of any other type would throw ClassCastException here.
      return new TeamRoasterSeasonStatItemBinding((LinearLayout) rootView, assists, blocks, diff,
          dreb, fg, fga, free, freeAttempt, games, minutes, oreb, points, rebounds, sc, steals,
          threeP, threePA, tov, twoP, twoPA);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
