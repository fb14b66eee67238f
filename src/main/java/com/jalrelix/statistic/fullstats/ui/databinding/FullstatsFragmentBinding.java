/*
 * Binds the fullstats_fragment layout, so callers reach its toolbar, refresh layout, list, type
 * switch and text views as typed fields. An inflate overload produces a new tree and passes it to
 * bind, or callers can call bind directly on an existing view. Either way, getRoot then returns
 * the ConstraintLayout that heads the tree. bind checks the ids in a fixed order and throws on the
 * first one it cannot find.
 */
package com.jalrelix.statistic.fullstats.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.nbl.ui.widgets.NBLToolbar;
import com.jalrelix.statistic.fullstats.ui.R;

/**
 * Eleven views of R.layout.fullstats_fragment under a ConstraintLayout root. Instances come only from
 * bind, so all fields are non-null.
 */
public final class FullstatsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView average;

  /**
   * Typed as plain View, so any view class carrying the id background satisfies the lookup.
   */
  @NonNull
  public final View background;

  @NonNull
  public final TextView filter;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView stats;

  @NonNull
  public final SwitchCompat switchType;

  @NonNull
  public final TextView title;

  @NonNull
  public final NBLToolbar toolbar;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totalPlayers;

  /**
   * Parameters follow the same order as the fields and as the lookups in bind. Adding a view means
   * changing the field, parameter, assignment and lookup together, and most neighbours are
   * TextViews, so a misplaced argument still compiles.
   */
  private FullstatsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView average,
      @NonNull View background, @NonNull TextView filter, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView stats,
      @NonNull SwitchCompat switchType, @NonNull TextView title, @NonNull NBLToolbar toolbar,
      @NonNull TextView total, @NonNull TextView totalPlayers) {
    this.rootView = rootView;
    this.average = average;
    this.background = background;
    this.filter = filter;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stats = stats;
    this.switchType = switchType;
    this.title = title;
    this.toolbar = toolbar;
    this.total = total;
    this.totalPlayers = totalPlayers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullstatsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the returned root detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullstatsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, after which bind still reads the same root;
    // attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.fullstats_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullstatsFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Example: if average is present but background is missing, id is R.id.background when the
    // break exits and the exception names background; filter and later views are never checked.
    missingId: {
      id = R.id.average;
      TextView average = ViewBindings.findChildViewById(rootView, id);
      if (average == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.filter;
      TextView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.stats;
      TextView stats = ViewBindings.findChildViewById(rootView, id);
      if (stats == null) {
        break missingId;
      }

      id = R.id.switchType;
      SwitchCompat switchType = ViewBindings.findChildViewById(rootView, id);
      if (switchType == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The generic lookup result is cast to NBLToolbar on assignment, so a view of another class
      // under this id throws ClassCastException rather than reaching the null check.
      NBLToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.totalPlayers;
      TextView totalPlayers = ViewBindings.findChildViewById(rootView, id);
      if (totalPlayers == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching the type getRoot
      // returns.
      return new FullstatsFragmentBinding((ConstraintLayout) rootView, average, background, filter,
          recyclerView, refreshLayout, stats, switchType, title, toolbar, total, totalPlayers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
