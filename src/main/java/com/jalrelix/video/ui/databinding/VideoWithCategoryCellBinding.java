/*
 * Gives typed access to video_with_category_cell, the category row of VideoWithCategoryCell: a
 * LinearLayout with a title, a seeMore TextView and a nested RecyclerView for the row's videos.
 * inflate builds the view, adds it to parent if asked and passes it to bind. bind finds each child
 * by id and either builds the binding or throws with the missing id's resource name.
 */
package com.jalrelix.video.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.video.ui.R;

public final class VideoWithCategoryCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView seeMore;

  @NonNull
  public final TextView title;

  private VideoWithCategoryCellBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView seeMore, @NonNull TextView title) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.seeMore = seeMore;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoWithCategoryCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root is neither attached nor given layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoWithCategoryCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params only; it must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.video_with_category_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoWithCategoryCellBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run recyclerView, seeMore, title; id always names the view being looked up, so a
    // break reports that one.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seeMore;
      TextView seeMore = ViewBindings.findChildViewById(rootView, id);
      if (seeMore == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new VideoWithCategoryCellBinding((LinearLayout) rootView, recyclerView, seeMore,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
