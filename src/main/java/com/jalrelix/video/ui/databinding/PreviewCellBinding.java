/*
 * Binds the preview_cell layout, whose root is a MaterialCardView, to typed fields for its eight
 * child views. These include a second MaterialCardView, a Barrier, a Space and a plain View.
 * inflate builds the view tree and hands its root to bind, which resolves each child by id in a
 * fixed order and throws on the first one missing, so a constructed instance always has all eight
 * fields set.
 */
package com.jalrelix.video.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.jalrelix.video.ui.R;

public final class PreviewCellBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView because bind casts the root to that class; callers reach it only
   * through getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialCardView cardWarning;

  @NonNull
  public final ImageView imagePlay;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final Space spacer;

  @NonNull
  public final MaterialTextView txtTitle;

  @NonNull
  public final MaterialTextView txtWarning;

  /**
   * Declared as a plain View, so callers get no narrower type for this child than View itself.
   */
  @NonNull
  public final View view;

  private PreviewCellBinding(@NonNull MaterialCardView rootView, @NonNull Barrier barrier,
      @NonNull MaterialCardView cardWarning, @NonNull ImageView imagePlay,
      @NonNull ImageView imagePreview, @NonNull Space spacer, @NonNull MaterialTextView txtTitle,
      @NonNull MaterialTextView txtWarning, @NonNull View view) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cardWarning = cardWarning;
    this.imagePlay = imagePlay;
    this.imagePreview = imagePreview;
    this.spacer = spacer;
    this.txtTitle = txtTitle;
    this.txtWarning = txtWarning;
    this.view = view;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout parameters here, and adding to it is done separately
    // below; attachToParent set to true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.preview_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable is set before each search, so a break leaves it on the view that was not
    // found; barrier is checked first and view last, and only the first absent one is reported.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cardWarning;
      MaterialCardView cardWarning = ViewBindings.findChildViewById(rootView, id);
      if (cardWarning == null) {
        break missingId;
      }

      id = R.id.imagePlay;
      ImageView imagePlay = ViewBindings.findChildViewById(rootView, id);
      if (imagePlay == null) {
        break missingId;
      }

      id = R.id.imagePreview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtWarning;
      MaterialTextView txtWarning = ViewBindings.findChildViewById(rootView, id);
      if (txtWarning == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Only reached when every lookup returned non-null; the cast requires the layout's root to
      // be a MaterialCardView.
      return new PreviewCellBinding((MaterialCardView) rootView, barrier, cardWarning, imagePlay,
          imagePreview, spacer, txtTitle, txtWarning, view);
    }
    // Converts the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
