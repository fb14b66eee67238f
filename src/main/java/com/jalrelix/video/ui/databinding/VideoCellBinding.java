/*
 * Gives typed access to video_cell, the video row shared by VideoCell and HorizontalVideoCell: a
 * LinearLayout root with image, lock, title and date children that showVideo fills. The
 * one-argument inflate delegates with no parent. The three-argument inflate creates the layout and
 * hands the root to bind, which looks each child up and returns the binding or throws naming the
 * first id it could not find.
 */
package com.jalrelix.video.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.video.ui.R;

public final class VideoCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final TextView title;

  private VideoCellBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull ImageView image, @NonNull ImageView lock, @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.image = image;
    this.lock = lock;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_cell, parent, false);
    // Attaching needs a non-null parent; inflation above passed false, so the view is added here
    // instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCellBinding bind(@NonNull View rootView) {
    int id;
    // The checks run date, image, lock, title; id is updated before each one, so a break leaves
    // the missing id for the exception.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new VideoCellBinding((LinearLayout) rootView, date, image, lock, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
