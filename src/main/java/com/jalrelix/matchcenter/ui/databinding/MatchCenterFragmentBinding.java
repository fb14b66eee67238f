/*
 * Holds typed references to the views of the match_center_fragment layout, whose root must be a
 * CoordinatorLayout. Both inflate overloads inflate that layout, can add it to a parent, and pass
 * the root to bind. bind looks up each required child by ID. It either returns a binding with
 * every field set, or throws and names the first ID it could not find. The root view serves both
 * as getRoot() and as the coordinator field.
 */
package com.jalrelix.matchcenter.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jalrelix.matchcenter.ui.R;
import com.jalrelix.nbl.commonui.widget.NblTabLayout;
import com.jalrelix.nbl.ui.widgets.NBLToolbar;

public final class MatchCenterFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout bannerBoxScoreContainer;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsing;

  /**
   * This is the same object as rootView, because bind casts the root instead of looking up a
   * child.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Toolbar fakeToolbar;

  @NonNull
  public final LinearLayoutCompat header;

  @NonNull
  public final RecyclerView headerRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final NblTabLayout tabLayout;

  @NonNull
  public final NBLToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final WebView webview;

  private MatchCenterFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout bannerBoxScoreContainer,
      @NonNull FrameLayout bannerContainer, @NonNull CollapsingToolbarLayout collapsing,
      @NonNull CoordinatorLayout coordinator, @NonNull Toolbar fakeToolbar,
      @NonNull LinearLayoutCompat header, @NonNull RecyclerView headerRecyclerView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull NblTabLayout tabLayout, @NonNull NBLToolbar toolbar, @NonNull ViewPager2 viewPager,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerBoxScoreContainer = bannerBoxScoreContainer;
    this.bannerContainer = bannerContainer;
    this.collapsing = collapsing;
    this.coordinator = coordinator;
    this.fakeToolbar = fakeToolbar;
    this.header = header;
    this.headerRecyclerView = headerRecyclerView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.webview = webview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchCenterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchCenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root; with true, inflate would return
    // the parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.match_center_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchCenterFragmentBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when one fails it still holds the ID reported in the error.
    int id;
    // Any failed lookup breaks out of this labelled block to the error path below, so reaching the
    // return means every view was found.
    missingId: {
      id = R.id.appBar;
      // Searches the descendants of rootView; null means no view with this ID exists under the
      // root.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bannerBoxScoreContainer;
      FrameLayout bannerBoxScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerBoxScoreContainer == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.collapsing;
      CollapsingToolbarLayout collapsing = ViewBindings.findChildViewById(rootView, id);
      if (collapsing == null) {
        break missingId;
      }

      // No lookup or null check here; a root of any other type fails with ClassCastException
      // rather than the missing-ID error.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.fakeToolbar;
      Toolbar fakeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fakeToolbar == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayoutCompat header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerRecyclerView;
      RecyclerView headerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (headerRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      NblTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      NBLToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and again through coordinator.
      return new MatchCenterFragmentBinding((CoordinatorLayout) rootView, appBar,
          bannerBoxScoreContainer, bannerContainer, collapsing, coordinator, fakeToolbar, header,
          headerRecyclerView, recyclerView, swipeRefreshLayout, tabLayout, toolbar, viewPager,
          webview);
    }
    // Converts the numeric ID into its package:type/name resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers get either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
