/*
 * Binds the invite subscription layout to final fields: a FrameLayout root holding a
 * SpinnerDoubleTextView and a try-again button. bind finds both by id, spinner first. If either is
 * missing, it throws a NullPointerException naming the first one not found; otherwise it builds
 * the binding around the root.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.helper.spinners.SpinnerDoubleTextView;

public final class FragmentInviteSubscriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SpinnerDoubleTextView spinner;

  @NonNull
  public final Button tryAgain;

  private FragmentInviteSubscriptionBinding(@NonNull FrameLayout rootView,
      @NonNull SpinnerDoubleTextView spinner, @NonNull Button tryAgain) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the FrameLayout root comes back instead of parent; when
    // attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.fragment_invite_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.spinner;
      SpinnerDoubleTextView spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      // If spinner was missing, the block had already exited with id set to R.id.spinner, so this
      // lookup does not run.
      id = R.id.tryAgain;
      Button tryAgain = rootView.findViewById(id);
      if (tryAgain == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups passed, so a root of another type fails
      // here with ClassCastException.
      return new FragmentInviteSubscriptionBinding((FrameLayout) rootView, spinner, tryAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
