/*
 * Binds the team_roaster_full_stats_view layout, whose views are inflated into a parent supplied
 * by the caller rather than kept under a root of their own. inflate attaches the layout to that
 * parent and then binds the parent itself, so getRoot returns the parent and every lookup starts
 * there. bind pulls in thirty-two views by id and throws on the first one that is absent.
 * Twenty-six of them are TextViews; the rest are two RecyclerViews, two LinearLayouts, a
 * HorizontalScrollView and a SwitchCompat.
 */
package com.jalrelix.teams.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.teams.ui.R;

public final class TeamRoasterFullStatsViewBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because it is whatever view bind received; through
   * inflate that is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView assists;

  @NonNull
  public final TextView avarage;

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
  public final RecyclerView headerRecycler;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final TextView legend;

  @NonNull
  public final TextView minutes;

  @NonNull
  public final LinearLayout nonScrollContainer;

  @NonNull
  public final TextView oreb;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView rebounds;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HorizontalScrollView stats;

  @NonNull
  public final TextView steals;

  @NonNull
  public final TextView superCoach;

  @NonNull
  public final SwitchCompat switchType;

  @NonNull
  public final TextView team;

  @NonNull
  public final TextView threeP;

  @NonNull
  public final TextView threePA;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tov;

  @NonNull
  public final TextView twoP;

  @NonNull
  public final TextView twoPA;

  @NonNull
  public final TextView year;

  /**
   * Nearly all thirty-three parameters share the type TextView, so a misordered argument in bind's
   * constructor call compiles and binds the wrong view; keep the order identical across fields,
   * parameters and that call.
   */
  private TeamRoasterFullStatsViewBinding(@NonNull View rootView, @NonNull TextView assists,
      @NonNull TextView avarage, @NonNull TextView blocks, @NonNull TextView diff,
      @NonNull TextView dreb, @NonNull TextView fg, @NonNull TextView fga, @NonNull TextView free,
      @NonNull TextView freeAttempt, @NonNull TextView games,
      @NonNull RecyclerView headerRecycler, @NonNull LinearLayout headerView,
      @NonNull TextView legend, @NonNull TextView minutes,
      @NonNull LinearLayout nonScrollContainer, @NonNull TextView oreb, @NonNull TextView points,
      @NonNull TextView rebounds, @NonNull RecyclerView recyclerView,
      @NonNull HorizontalScrollView stats, @NonNull TextView steals, @NonNull TextView superCoach,
      @NonNull SwitchCompat switchType, @NonNull TextView team, @NonNull TextView threeP,
      @NonNull TextView threePA, @NonNull TextView title, @NonNull TextView total,
      @NonNull TextView tov, @NonNull TextView twoP, @NonNull TextView twoPA,
      @NonNull TextView year) {
    // Each field is assigned once, from a value bind has already checked for null, which is what
    // lets every field carry @NonNull.
    this.rootView = rootView;
    this.assists = assists;
    this.avarage = avarage;
    this.blocks = blocks;
    this.diff = diff;
    this.dreb = dreb;
    this.fg = fg;
    this.fga = fga;
    this.free = free;
    this.freeAttempt = freeAttempt;
    this.games = games;
    this.headerRecycler = headerRecycler;
    this.headerView = headerView;
    this.legend = legend;
    this.minutes = minutes;
    this.nonScrollContainer = nonScrollContainer;
    this.oreb = oreb;
    this.points = points;
    this.rebounds = rebounds;
    this.recyclerView = recyclerView;
    this.stats = stats;
    this.steals = steals;
    this.superCoach = superCoach;
    this.switchType = switchType;
    this.team = team;
    this.threeP = threeP;
    this.threePA = threePA;
    this.title = title;
    this.total = total;
    this.tov = tov;
    this.twoP = twoP;
    this.twoPA = twoPA;
    this.year = year;
  }

  /**
   * Returns the view passed to bind, which after inflate is the caller's parent rather than a view
   * created from this layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Creates the views only when given a parent; no overload returns a detached tree.
   */
  @NonNull
  public static TeamRoasterFullStatsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so this explicit test turns a null parent into an NPE
    // with the message parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, and it then returns
    // parent rather than the new view, so the result is discarded and parent is bound.
    inflater.inflate(R.layout.team_roaster_full_stats_view, parent);
    // Lookups start at parent, so the ids must be unique among all its descendants, not just the
    // newly inflated ones.
    return bind(parent);
  }

  @NonNull
  public static TeamRoasterFullStatsViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The thirty-two lookups run in field order and the first null stops the block, so with both
    // dreb and year missing only dreb is named.
    missingId: {
      id = R.id.assists;
      TextView assists = ViewBindings.findChildViewById(rootView, id);
      if (assists == null) {
        break missingId;
      }

      id = R.id.avarage;
      TextView avarage = ViewBindings.findChildViewById(rootView, id);
      if (avarage == null) {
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

      id = R.id.headerRecycler;
      RecyclerView headerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (headerRecycler == null) {
        break missingId;
      }

      // headerView and nonScrollContainer are LinearLayouts; a change to their class in the XML
      // must be mirrored in the field, parameter and local types, or the cast on assignment fails.
      id = R.id.headerView;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.legend;
      TextView legend = ViewBindings.findChildViewById(rootView, id);
      if (legend == null) {
        break missingId;
      }

      id = R.id.minutes;
      TextView minutes = ViewBindings.findChildViewById(rootView, id);
      if (minutes == null) {
        break missingId;
      }

      id = R.id.nonScrollContainer;
      LinearLayout nonScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (nonScrollContainer == null) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stats;
      // The assignment casts the generic result to HorizontalScrollView, so a view of another
      // class under the id stats throws ClassCastException instead of breaking out.
      HorizontalScrollView stats = ViewBindings.findChildViewById(rootView, id);
      if (stats == null) {
        break missingId;
      }

      id = R.id.steals;
      TextView steals = ViewBindings.findChildViewById(rootView, id);
      if (steals == null) {
        break missingId;
      }

      id = R.id.superCoach;
      TextView superCoach = ViewBindings.findChildViewById(rootView, id);
      if (superCoach == null) {
        break missingId;
      }

      id = R.id.switchType;
      SwitchCompat switchType = ViewBindings.findChildViewById(rootView, id);
      if (switchType == null) {
        break missingId;
      }

      id = R.id.team;
      TextView team = ViewBindings.findChildViewById(rootView, id);
      if (team == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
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

      // year is the last lookup, so reaching the return below means all thirty-two views were
      // found.
      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // No cast here: rootView is stored as the View it was given, so any parent type works.
      return new TeamRoasterFullStatsViewBinding(rootView, assists, avarage, blocks, diff, dreb,
          fg, fga, free, freeAttempt, games, headerRecycler, headerView, legend, minutes,
          nonScrollContainer, oreb, points, rebounds, recyclerView, stats, steals, superCoach,
          switchType, team, threeP, threePA, title, total, tov, twoP, twoPA, year);
    }
    // Example: if tov is absent, id is R.id.tov, getResourceName yields a name of the form
    // package:id/tov, and the exception message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see the same exception type a null dereference
    // would give.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
