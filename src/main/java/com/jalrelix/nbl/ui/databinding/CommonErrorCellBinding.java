/*
 * View binding for the error-style rows: bind finds the text child by id and wraps a root that
 * must be a LinearLayout.
 */
package com.jalrelix.nbl.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.nbl.ui.R;

/**
 * Holds the views of R.layout.common_error_cell, common_full_error_cell and common_full_empty_cell,
 * which share their ids.
 */
public final class CommonErrorCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private CommonErrorCellBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonErrorCellBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labelled block on a missing view sends every failure to one throw, which names
    // the id that was not found.
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is another view type.
      return new CommonErrorCellBinding((LinearLayout) rootView, text);
    }
    // The resource name of the missing id, in package:type/entry form, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
