/*
 * View binding for the common list screen, whose root is a SwipeRefreshLayout that wraps a
 * RecyclerView. inflate builds the layout and hands it to bind, which finds the list by id. The
 * swipeRefreshLayout field is the root itself, so getRoot and swipeRefreshLayout return the same
 * view. The two views fit the RecyclerView receiver and the SwipeRefreshLayout argument of
 * initRecyclerView.
 */
package com.jalrelix.nbl.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.nbl.ui.R;

public final class CommonRecyclerFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private CommonRecyclerFragmentBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRecyclerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRecyclerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout's own root comes back rather than the parent. It
    // is then added by hand when asked, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.common_recycler_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRecyclerFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root doubles as the refresh layout, and the cast throws if the layout's root is
      // another type.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new CommonRecyclerFragmentBinding((SwipeRefreshLayout) rootView, recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
