/*
 * Inflates or wraps the account-not-verified login layout and gives typed access to its eight
 * required child views, with a CoordinatorLayout as the root. Callers either pass a LayoutInflater
 * to inflate, which builds the tree from R.layout.fragment_login_account_not_verified and then
 * hands it to bind, or pass an existing view straight to bind. bind resolves every child by id
 * before anything is constructed, so an instance exists only when all eight were found; otherwise
 * it throws. Every reference is final and set once, so each binding describes exactly one inflated
 * tree.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

public final class FragmentLoginAccountNotVerifiedBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView accountNotVerifiedBody;

  @NonNull
  public final TextView accountNotVerifiedHelp;

  @NonNull
  public final TextView accountNotVerifiedTitle;

  @NonNull
  public final Button btnAccountNotVerifiedButtonResendEmail;

  @NonNull
  public final ImageView imageSpinner;

  @NonNull
  public final ImageView imageVerifyAccount;

  @NonNull
  public final ConstraintLayout spinnerResendEmailView;

  @NonNull
  public final TextView txtAccountNotVerifiedEmailAddress;

  /**
   * Private so instances come only from bind, which has already checked each argument for null.
   */
  private FragmentLoginAccountNotVerifiedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView accountNotVerifiedBody, @NonNull TextView accountNotVerifiedHelp,
      @NonNull TextView accountNotVerifiedTitle,
      @NonNull Button btnAccountNotVerifiedButtonResendEmail, @NonNull ImageView imageSpinner,
      @NonNull ImageView imageVerifyAccount, @NonNull ConstraintLayout spinnerResendEmailView,
      @NonNull TextView txtAccountNotVerifiedEmailAddress) {
    this.rootView = rootView;
    this.accountNotVerifiedBody = accountNotVerifiedBody;
    this.accountNotVerifiedHelp = accountNotVerifiedHelp;
    this.accountNotVerifiedTitle = accountNotVerifiedTitle;
    this.btnAccountNotVerifiedButtonResendEmail = btnAccountNotVerifiedButtonResendEmail;
    this.imageSpinner = imageSpinner;
    this.imageVerifyAccount = imageVerifyAccount;
    this.spinnerResendEmailView = spinnerResendEmailView;
    this.txtAccountNotVerifiedEmailAddress = txtAccountNotVerifiedEmailAddress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginAccountNotVerifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginAccountNotVerifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attachment was requested; the parent is still
    // passed so its layout params apply to the root, and attachment is done by hand below.
    View root = inflater.inflate(R.layout.fragment_login_account_not_verified, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids; rootView itself must be a
   * CoordinatorLayout or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static FragmentLoginAccountNotVerifiedBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // Lookups run in a fixed order, so when several views are missing only the first one in this
    // sequence is reported.
    missingId: {
      id = R.id.accountNotVerifiedBody;
      TextView accountNotVerifiedBody = rootView.findViewById(id);
      if (accountNotVerifiedBody == null) {
        break missingId;
      }

      id = R.id.accountNotVerifiedHelp;
      TextView accountNotVerifiedHelp = rootView.findViewById(id);
      if (accountNotVerifiedHelp == null) {
        break missingId;
      }

      id = R.id.accountNotVerifiedTitle;
      TextView accountNotVerifiedTitle = rootView.findViewById(id);
      if (accountNotVerifiedTitle == null) {
        break missingId;
      }

      id = R.id.btnAccountNotVerifiedButtonResendEmail;
      Button btnAccountNotVerifiedButtonResendEmail = rootView.findViewById(id);
      if (btnAccountNotVerifiedButtonResendEmail == null) {
        break missingId;
      }

      id = R.id.imageSpinner;
      ImageView imageSpinner = rootView.findViewById(id);
      if (imageSpinner == null) {
        break missingId;
      }

      id = R.id.imageVerifyAccount;
      ImageView imageVerifyAccount = rootView.findViewById(id);
      if (imageVerifyAccount == null) {
        break missingId;
      }

      id = R.id.spinnerResendEmailView;
      ConstraintLayout spinnerResendEmailView = rootView.findViewById(id);
      if (spinnerResendEmailView == null) {
        break missingId;
      }

      id = R.id.txtAccountNotVerifiedEmailAddress;
      TextView txtAccountNotVerifiedEmailAddress = rootView.findViewById(id);
      if (txtAccountNotVerifiedEmailAddress == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views.
      return new FragmentLoginAccountNotVerifiedBinding((CoordinatorLayout) rootView,
          accountNotVerifiedBody, accountNotVerifiedHelp, accountNotVerifiedTitle,
          btnAccountNotVerifiedButtonResendEmail, imageSpinner, imageVerifyAccount,
          spinnerResendEmailView, txtAccountNotVerifiedEmailAddress);
    }
    // Example: if body, help and title are found but the resend button is not, id still holds
    // R.id.btnAccountNotVerifiedButtonResendEmail and its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and inflate never receive a partly
    // bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
