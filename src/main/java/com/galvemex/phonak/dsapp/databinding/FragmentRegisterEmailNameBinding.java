/*
 * Holds direct references to the views of the email-and-name registration layout, so a screen can
 * reach them without searching the tree again. Both inflate overloads end in bind, and a caller
 * that already has the inflated root can call bind directly. bind looks up eleven views under that
 * root and builds the instance only when all of them are found. Otherwise it throws a
 * NullPointerException that names the first view it could not find, so an instance never holds a
 * null field.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

public final class FragmentRegisterEmailNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Spinner countriesSpinner;

  @NonNull
  public final FrameLayout countriesSpinnerFrame;

  @NonNull
  public final EditText emailTextView;

  @NonNull
  public final LinearLayout firstNameLastNameRow;

  @NonNull
  public final EditText firstNameTextView;

  @NonNull
  public final EditText lastNameTextView;

  @NonNull
  public final TextView login;

  @NonNull
  public final RelativeLayout registerLayout;

  @NonNull
  public final View registerShadowView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentRegisterEmailNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton, @NonNull Spinner countriesSpinner,
      @NonNull FrameLayout countriesSpinnerFrame, @NonNull EditText emailTextView,
      @NonNull LinearLayout firstNameLastNameRow, @NonNull EditText firstNameTextView,
      @NonNull EditText lastNameTextView, @NonNull TextView login,
      @NonNull RelativeLayout registerLayout, @NonNull View registerShadowView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.countriesSpinner = countriesSpinner;
    this.countriesSpinnerFrame = countriesSpinnerFrame;
    this.emailTextView = emailTextView;
    this.firstNameLastNameRow = firstNameLastNameRow;
    this.firstNameTextView = firstNameTextView;
    this.lastNameTextView = lastNameTextView;
    this.login = login;
    this.registerLayout = registerLayout;
    this.registerShadowView = registerShadowView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterEmailNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterEmailNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout params are built for it, but attaching is left to the
    // next step. With false, inflate returns the layout's own root rather than the parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.fragment_register_email_name, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterEmailNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so on an early exit it still holds the id of the view that was
    // missing. For example, if only emailTextView is absent, the first three lookups succeed, id
    // equals R.id.emailTextView at the break, and the exception names that view.
    missingId: {
      id = R.id.continueButton;
      Button continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.countriesSpinner;
      Spinner countriesSpinner = rootView.findViewById(id);
      if (countriesSpinner == null) {
        break missingId;
      }

      id = R.id.countriesSpinnerFrame;
      FrameLayout countriesSpinnerFrame = rootView.findViewById(id);
      if (countriesSpinnerFrame == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      EditText emailTextView = rootView.findViewById(id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.firstNameLastNameRow;
      LinearLayout firstNameLastNameRow = rootView.findViewById(id);
      if (firstNameLastNameRow == null) {
        break missingId;
      }

      id = R.id.firstNameTextView;
      EditText firstNameTextView = rootView.findViewById(id);
      if (firstNameTextView == null) {
        break missingId;
      }

      id = R.id.lastNameTextView;
      EditText lastNameTextView = rootView.findViewById(id);
      if (lastNameTextView == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.register_layout;
      RelativeLayout registerLayout = rootView.findViewById(id);
      if (registerLayout == null) {
        break missingId;
      }

      id = R.id.register_shadow_view;
      View registerShadowView = rootView.findViewById(id);
      if (registerShadowView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ConstraintLayout, even when
      // every id was found beneath it.
      return new FragmentRegisterEmailNameBinding((ConstraintLayout) rootView, continueButton,
          countriesSpinner, countriesSpinnerFrame, emailTextView, firstNameLastNameRow,
          firstNameTextView, lastNameTextView, login, registerLayout, registerShadowView,
          titleTextView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
