/*
 * View binding for the text cell layout, whose root is itself the TextView, so rootView and text
 * are the same view. inflate creates the layout unattached, adds it to the parent only on request,
 * then wraps it with bind.
 */
package com.jalrelix.matchcenter.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrelix.matchcenter.ui.R;

public final class MatchCenterTextCellBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private MatchCenterTextCellBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchCenterTextCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchCenterTextCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.match_center_text_cell, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchCenterTextCellBinding bind(@NonNull View rootView) {
    // Guards callers that pass null despite the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given root is not a TextView.
    TextView text = (TextView) rootView;

    return new MatchCenterTextCellBinding((TextView) rootView, text);
  }
}
