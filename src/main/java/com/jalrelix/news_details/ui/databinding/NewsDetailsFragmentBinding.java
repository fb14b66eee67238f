/*
 * Binds the news_details_fragment layout. inflate builds the view tree; bind looks up the toolbar,
 * loader, message, content, image, title, date and body by id under the root and keeps them with
 * the root. The first view not found stops binding with a NullPointerException that names it.
 */
package com.jalrelix.news_details.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import com.jalrelix.nbl.ui.widgets.NBLToolbar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalrelix.news_details.ui.R;

public final class NewsDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NBLToolbar toolbar;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView message;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView body;

  private NewsDetailsFragmentBinding(@NonNull LinearLayout rootView, @NonNull NBLToolbar toolbar, @NonNull ProgressBar loader, @NonNull TextView message, @NonNull ScrollView content, @NonNull ImageView image, @NonNull TextView title, @NonNull TextView date, @NonNull TextView body) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.loader = loader;
    this.message = message;
    this.content = content;
    this.image = image;
    this.title = title;
    this.date = date;
    this.body = body;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root; attaching is done afterwards,
    // since inflating with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.news_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailsFragmentBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Any break leaves the labelled block, skipping the return and reaching the throw below.
    missingId: {
      id = R.id.toolbar;
      NBLToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another view type fails here
      // with a ClassCastException.
      return new NewsDetailsFragmentBinding((LinearLayout) rootView, toolbar, loader, message, content, image, title, date, body);
    }
    // getResourceName gives the full name in package:type/entry form, such as one ending in
    // id/body when the body is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups go in declaration order, so if both toolbar and body are missing, only the toolbar
    // is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
