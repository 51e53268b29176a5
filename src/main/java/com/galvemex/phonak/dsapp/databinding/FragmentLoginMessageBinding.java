/*
 * Inflates or wraps the not-logged-in message layout and exposes its login and register buttons,
 * two text views and a title image under a LinearLayout root. inflate builds the tree from
 * R.layout.fragment_login_message and hands it to bind, which finds each child by id and builds
 * the binding only when none is missing. A missing child causes a NullPointerException naming the
 * first absent id.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

public final class FragmentLoginMessageBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView notLoggedInTextView;

  @NonNull
  public final TextView notLoggedInTextViewBody;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final ImageView titleImage;

  /**
   * Private; only bind creates instances, after each view is checked for null.
   */
  private FragmentLoginMessageBinding(@NonNull LinearLayout rootView,
      @NonNull Button loginButton, @NonNull TextView notLoggedInTextView,
      @NonNull TextView notLoggedInTextViewBody, @NonNull Button registerButton,
      @NonNull ImageView titleImage) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.notLoggedInTextView = notLoggedInTextView;
    this.notLoggedInTextViewBody = notLoggedInTextViewBody;
    this.registerButton = registerButton;
    this.titleImage = titleImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here; the parent only contributes layout params, and
    // attaching is done below.
    View root = inflater.inflate(R.layout.fragment_login_message, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout holding all five ids, or construction or lookup fails.
   */
  @NonNull
  public static FragmentLoginMessageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.loginButton;
      Button loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.notLoggedInTextView;
      TextView notLoggedInTextView = rootView.findViewById(id);
      if (notLoggedInTextView == null) {
        break missingId;
      }

      id = R.id.notLoggedInTextViewBody;
      TextView notLoggedInTextViewBody = rootView.findViewById(id);
      if (notLoggedInTextViewBody == null) {
        break missingId;
      }

      id = R.id.registerButton;
      Button registerButton = rootView.findViewById(id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.titleImage;
      ImageView titleImage = rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      // Reached only after all five lookups returned views.
      return new FragmentLoginMessageBinding((LinearLayout) rootView, loginButton,
          notLoggedInTextView, notLoggedInTextViewBody, registerButton, titleImage);
    }
    // Example: with loginButton present and notLoggedInTextView absent, id is
    // R.id.notLoggedInTextView when the block exits.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
