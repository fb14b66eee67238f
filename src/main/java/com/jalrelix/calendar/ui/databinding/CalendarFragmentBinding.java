/*
 * Holds typed references to the calendar screen layout: its root, the conference toolbar, the
 * month header with its two buttons, the day strip, and the match list inside its swipe-refresh
 * wrapper. inflate builds the layout unattached, adds it to the parent only when asked, then
 * binds. bind finds the seven required children and throws, naming the first one missing.
 */
package com.jalrelix.calendar.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.button.MaterialButton;
import com.jalrelix.conferences.ui.widget.ConferencesToolbar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalrelix.calendar.ui.R;

public final class CalendarFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fragment sets this up with the conferences view model.
   */
  @NonNull
  public final ConferencesToolbar toolbar;

  /**
   * Disabled on the first month or with no data; nextMonth is disabled the same way on the last
   * month.
   */
  @NonNull
  public final MaterialButton previousMonth;

  /**
   * Shows the selected month, and is empty while there is no data.
   */
  @NonNull
  public final TextView month;

  @NonNull
  public final MaterialButton nextMonth;

  /**
   * Scrolled to the selected day after each list update.
   */
  @NonNull
  public final RecyclerView daysRecyclerView;

  /**
   * Its refreshing indicator follows the state's isRefreshing flag.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private CalendarFragmentBinding(@NonNull LinearLayout rootView, @NonNull ConferencesToolbar toolbar, @NonNull MaterialButton previousMonth, @NonNull TextView month, @NonNull MaterialButton nextMonth, @NonNull RecyclerView daysRecyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.previousMonth = previousMonth;
    this.month = month;
    this.nextMonth = nextMonth;
    this.daysRecyclerView = daysRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in field order, and the first miss breaks out with id set to it. If
    // several are missing, the message names the toolbar before any later view.
    missingId: {
      id = R.id.toolbar;
      ConferencesToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.previousMonth;
      MaterialButton previousMonth = ViewBindings.findChildViewById(rootView, id);
      if (previousMonth == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.nextMonth;
      MaterialButton nextMonth = ViewBindings.findChildViewById(rootView, id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.daysRecyclerView;
      RecyclerView daysRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (daysRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new CalendarFragmentBinding((LinearLayout) rootView, toolbar, previousMonth, month, nextMonth, daysRecyclerView, swipeRefreshLayout, recyclerView);
    }
    // getResourceName turns the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
