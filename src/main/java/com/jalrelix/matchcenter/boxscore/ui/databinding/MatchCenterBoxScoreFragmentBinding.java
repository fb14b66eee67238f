/*
 * Holds the box score fragment's views. The root is a HorizontalScrollView wrapping the recycler
 * view, so rows wider than the screen scroll sideways. inflate builds the
 * match_center_box_score_fragment layout and hands its root to bind. bind finds the recycler view
 * by id and throws, naming the id, if it is absent.
 */
package com.jalrelix.matchcenter.boxscore.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.matchcenter.boxscore.ui.R;

public final class MatchCenterBoxScoreFragmentBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind, once the recycler view has been found.
   */
  private MatchCenterBoxScoreFragmentBinding(@NonNull HorizontalScrollView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchCenterBoxScoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchCenterBoxScoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params. Attaching is done separately below, so the
    // layout's root is returned rather than the parent.
    View root = inflater.inflate(R.layout.match_center_box_score_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since parent is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchCenterBoxScoreFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A missing recycler view breaks out of this block to the throw, with id still holding its id.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast fails unless the layout's root is a HorizontalScrollView.
      return new MatchCenterBoxScoreFragmentBinding((HorizontalScrollView) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
