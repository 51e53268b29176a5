/*
 * Binds the layout_spinner_double_text layout, a LinearLayout root holding a body text view and a
 * SpinnerTextView, so callers reach both without their own lookups. Either inflate overload leads
 * to bind, which requires both IDs under the root and casts the root to LinearLayout. The overload
 * without a parent builds a detached view tree that gets no layout parameters from a parent.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.helper.spinners.SpinnerTextView;

public final class LayoutSpinnerDoubleTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bodytext;

  @NonNull
  public final SpinnerTextView singleTextSpinner;

  private LayoutSpinnerDoubleTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bodytext, @NonNull SpinnerTextView singleTextSpinner) {
    this.rootView = rootView;
    this.bodytext = bodytext;
    this.singleTextSpinner = singleTextSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpinnerDoubleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpinnerDoubleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout parameters from it even when nothing is attached.
    // addView runs only on request, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.layout_spinner_double_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpinnerDoubleTextBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.bodytext;
      TextView bodytext = rootView.findViewById(id);
      if (bodytext == null) {
        break missingId;
      }

      id = R.id.single_text_spinner;
      // SpinnerTextView is required by type as well as by ID: a view with this ID of another class
      // fails the cast at this assignment instead of breaking out of the block.
      SpinnerTextView singleTextSpinner = rootView.findViewById(id);
      if (singleTextSpinner == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout, even
      // after both lookups have succeeded.
      return new LayoutSpinnerDoubleTextBinding((LinearLayout) rootView, bodytext,
          singleTextSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
