/*
 * Holds typed references to the day cell layout's root and its weekday and day text views. inflate
 * builds the layout unattached, adds it to the parent only when asked, then binds. bind finds each
 * required child and throws on the first one missing.
 */
package com.jalrelix.calendar.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalrelix.calendar.ui.R;

public final class CalendarDayCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView weekDay;

  @NonNull
  public final TextView day;

  private CalendarDayCellBinding(@NonNull LinearLayout rootView, @NonNull TextView weekDay, @NonNull TextView day) {
    this.rootView = rootView;
    this.weekDay = weekDay;
    this.day = day;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets bind work on the layout root itself; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_day_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayCellBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labelled block leaves id set to the missing view, for the message below.
    missingId: {
      id = R.id.weekDay;
      TextView weekDay = ViewBindings.findChildViewById(rootView, id);
      if (weekDay == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new CalendarDayCellBinding((LinearLayout) rootView, weekDay, day);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
