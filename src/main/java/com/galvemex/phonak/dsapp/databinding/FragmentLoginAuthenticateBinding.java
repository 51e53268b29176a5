/*
 * Inflates or wraps the authenticate login layout and exposes its eight required child views,
 * including a SpinnerTextView, under a ConstraintLayout root. inflate builds the tree from
 * R.layout.fragment_login_authenticate, optionally adds it to a parent, and passes it to bind.
 * bind looks up each child by id in a fixed order and builds the binding only if none is missing;
 * otherwise it throws with the resource name of the first missing id. The private constructor and
 * final fields mean references never change after bind returns.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.helper.spinners.SpinnerTextView;

public final class FragmentLoginAuthenticateBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorDescriptionTextView;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final ScrollView registrationView;

  @NonNull
  public final TextView registrationViewBody;

  @NonNull
  public final ImageView registrationViewImageView;

  @NonNull
  public final TextView registrationViewTitle;

  @NonNull
  public final SpinnerTextView spinner;

  @NonNull
  public final Button tryAgain;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private FragmentLoginAuthenticateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorDescriptionTextView, @NonNull LinearLayout progressView,
      @NonNull ScrollView registrationView, @NonNull TextView registrationViewBody,
      @NonNull ImageView registrationViewImageView, @NonNull TextView registrationViewTitle,
      @NonNull SpinnerTextView spinner, @NonNull Button tryAgain) {
    this.rootView = rootView;
    this.errorDescriptionTextView = errorDescriptionTextView;
    this.progressView = progressView;
    this.registrationView = registrationView;
    this.registrationViewBody = registrationViewBody;
    this.registrationViewImageView = registrationViewImageView;
    this.registrationViewTitle = registrationViewTitle;
    this.spinner = spinner;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginAuthenticateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginAuthenticateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params here, and attachment
    // happens in the next step.
    View root = inflater.inflate(R.layout.fragment_login_authenticate, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout and contain all eight ids somewhere in its subtree.
   */
  @NonNull
  public static FragmentLoginAuthenticateBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // Each failed lookup leaves id on that view's resource id, so the message below names the
    // exact view.
    missingId: {
      id = R.id.errorDescriptionTextView;
      TextView errorDescriptionTextView = rootView.findViewById(id);
      if (errorDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.progressView;
      LinearLayout progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.registrationView;
      ScrollView registrationView = rootView.findViewById(id);
      if (registrationView == null) {
        break missingId;
      }

      id = R.id.registrationViewBody;
      TextView registrationViewBody = rootView.findViewById(id);
      if (registrationViewBody == null) {
        break missingId;
      }

      id = R.id.registrationViewImageView;
      ImageView registrationViewImageView = rootView.findViewById(id);
      if (registrationViewImageView == null) {
        break missingId;
      }

      id = R.id.registrationViewTitle;
      TextView registrationViewTitle = rootView.findViewById(id);
      if (registrationViewTitle == null) {
        break missingId;
      }

      id = R.id.spinner;
      SpinnerTextView spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tryAgain;
      Button tryAgain = rootView.findViewById(id);
      if (tryAgain == null) {
        break missingId;
      }

      // Cast fails with ClassCastException if the layout's root is a different type.
      return new FragmentLoginAuthenticateBinding((ConstraintLayout) rootView,
          errorDescriptionTextView, progressView, registrationView, registrationViewBody,
          registrationViewImageView, registrationViewTitle, spinner, tryAgain);
    }
    // Example: if errorDescriptionTextView and progressView are found but registrationView is not,
    // the message carries the resource name of R.id.registrationView.
    String missingId = rootView.getResources().getResourceName(id);
    // No lookup result is ever null in a returned binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
