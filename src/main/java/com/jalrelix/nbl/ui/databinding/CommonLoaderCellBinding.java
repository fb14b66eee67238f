/*
 * View binding for the loader row, which has no child views with ids; it only wraps the root
 * FrameLayout.
 */
package com.jalrelix.nbl.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.nbl.ui.R;

public final class CommonLoaderCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CommonLoaderCellBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLoaderCellBinding bind(@NonNull View rootView) {
    // NonNull is an annotation and is not enforced at runtime, so a null root is rejected here
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root of the loader layout is not a FrameLayout.
    return new CommonLoaderCellBinding((FrameLayout) rootView);
  }
}
