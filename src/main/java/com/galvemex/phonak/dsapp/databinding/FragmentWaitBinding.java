/*
 * Wraps the fragment_wait layout, a RelativeLayout holding a cancel button and a DefaultSpinner.
 * inflate builds the view tree and passes it to bind, which resolves both children by id and
 * throws naming the first one missing. getRoot returns the RelativeLayout.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.commonui.spinner.DefaultSpinner;

public final class FragmentWaitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final DefaultSpinner waitSpinner;

  private FragmentWaitBinding(@NonNull RelativeLayout rootView, @NonNull Button cancelButton,
      @NonNull DefaultSpinner waitSpinner) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.waitSpinner = waitSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaitBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, cancel_button then wait_spinner, and id holds the one being searched,
    // so a missing cancel button is reported even if the spinner is also absent.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.wait_spinner;
      DefaultSpinner waitSpinner = rootView.findViewById(id);
      if (waitSpinner == null) {
        break missingId;
      }

      return new FragmentWaitBinding((RelativeLayout) rootView, cancelButton, waitSpinner);
    }
    // getResourceName turns the missing int id into its readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
