/*
 * Binds the layout_spinner_text layout, exposing a SpinnerView and an AppCompatTextView title
 * under a LinearLayout root. Inflation always ends in bind, which looks up the spinner first and
 * then the title and throws on the first one absent. A returned binding therefore has both fields
 * set and a root of the expected type.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.helper.spinners.SpinnerView;

public final class LayoutSpinnerTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpinnerView spinnerview;

  @NonNull
  public final AppCompatTextView titletext;

  private LayoutSpinnerTextBinding(@NonNull LinearLayout rootView,
      @NonNull SpinnerView spinnerview, @NonNull AppCompatTextView titletext) {
    this.rootView = rootView;
    this.spinnerview = spinnerview;
    this.titletext = titletext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpinnerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpinnerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps one code path for bind. Parent
    // may be null only while attachToParent is false.
    View root = inflater.inflate(R.layout.layout_spinner_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpinnerTextBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.spinnerview;
      SpinnerView spinnerview = rootView.findViewById(id);
      if (spinnerview == null) {
        break missingId;
      }

      id = R.id.titletext;
      // The assignment fixes the expected class, so a view with this ID that is not an
      // AppCompatTextView throws ClassCastException instead of being reported as missing.
      AppCompatTextView titletext = rootView.findViewById(id);
      if (titletext == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching the getRoot return type. Another root type
      // throws here.
      return new LayoutSpinnerTextBinding((LinearLayout) rootView, spinnerview, titletext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
