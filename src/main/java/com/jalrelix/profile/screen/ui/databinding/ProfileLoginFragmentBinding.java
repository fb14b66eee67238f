/*
 * Inflates the profile login layout and holds typed references to its scroll root and seven views:
 * two edit fields, the header image, the sign-in button and three texts. Both inflate overloads
 * end in bind, which looks up each view by id in a fixed order, from bottomText first to signIn
 * last. The holder is built only when all seven are found. Otherwise a NullPointerException names
 * the first absent id, so a layout missing several views reports only the earliest one in that
 * order.
 */
package com.jalrelix.profile.screen.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.profile.screen.ui.R;

public final class ProfileLoginFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final ImageView headerLogo;

  @NonNull
  public final TextView message;

  @NonNull
  public final EditText password;

  @NonNull
  public final Button signIn;

  private ProfileLoginFragmentBinding(@NonNull ScrollView rootView, @NonNull TextView bottomText, @NonNull EditText email, @NonNull TextView forgotPassword, @NonNull ImageView headerLogo, @NonNull TextView message, @NonNull EditText password, @NonNull Button signIn) {
    this.rootView = rootView;
    this.bottomText = bottomText;
    this.email = email;
    this.forgotPassword = forgotPassword;
    this.headerLogo = headerLogo;
    this.message = message;
    this.password = password;
    this.signIn = signIn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself: parent only supplies layout parameters, and a true
    // attachToParent calls addView on it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileLoginFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed, and
    // one error path serves every view.
    missingId: {
      id = R.id.bottomText;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.headerLogo;
      ImageView headerLogo = ViewBindings.findChildViewById(rootView, id);
      if (headerLogo == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.signIn;
      Button signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      // The root must be the layout's ScrollView, and any other view type fails this cast.
      return new ProfileLoginFragmentBinding((ScrollView) rootView, bottomText, email, forgotPassword, headerLogo, message, password, signIn);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
