/*
 * Inflates or wraps the enter-details login layout and exposes nine required child views, among
 * them the email field, the password input and its layout, and a SwipeRefreshLayout, under a
 * RelativeLayout root. inflate creates the tree from R.layout.fragment_login_enter_details and
 * passes it to bind; bind can also be called on a tree that already exists. bind checks each id in
 * turn and builds the binding only when all are present, otherwise throwing with the missing
 * view's resource name. Field names follow the ids in camel case, so register_layout becomes
 * registerLayout.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galvemex.phonak.dsapp.R;

public final class FragmentLoginEnterDetailsBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextView register;

  @NonNull
  public final RelativeLayout registerLayout;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView title;

  /**
   * Private; reached only from bind with non-null views.
   */
  private FragmentLoginEnterDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button continueButton, @NonNull EditText email, @NonNull TextView forgotPassword,
      @NonNull TextInputEditText password, @NonNull TextInputLayout passwordLayout,
      @NonNull TextView register, @NonNull RelativeLayout registerLayout,
      @NonNull SwipeRefreshLayout swiperefresh, @NonNull TextView title) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.email = email;
    this.forgotPassword = forgotPassword;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.register = register;
    this.registerLayout = registerLayout;
    this.swiperefresh = swiperefresh;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginEnterDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginEnterDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent, if given, only provides layout params for the root.
    View root = inflater.inflate(R.layout.fragment_login_enter_details, parent, false);
    // Attaching needs a non-null parent, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a RelativeLayout that holds all nine ids.
   */
  @NonNull
  public static FragmentLoginEnterDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // The order of lookups decides which missing view is reported when more than one is absent.
    missingId: {
      id = R.id.continueButton;
      Button continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      TextView forgotPassword = rootView.findViewById(id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = rootView.findViewById(id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.register;
      TextView register = rootView.findViewById(id);
      if (register == null) {
        break missingId;
      }

      // The id is register_layout while the field is registerLayout; renaming either side must
      // keep this lookup in step.
      id = R.id.register_layout;
      RelativeLayout registerLayout = rootView.findViewById(id);
      if (registerLayout == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = rootView.findViewById(id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root type differs.
      return new FragmentLoginEnterDetailsBinding((RelativeLayout) rootView, continueButton, email,
          forgotPassword, password, passwordLayout, register, registerLayout, swiperefresh, title);
    }
    // Example: if only title is absent, every earlier lookup passes and the message names
    // R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
