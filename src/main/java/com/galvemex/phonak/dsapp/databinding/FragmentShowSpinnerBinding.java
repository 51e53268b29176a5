/*
 * Binds the fragment_show_spinner layout, a LinearLayout root with one SpinnerTextView child. The
 * inflate overloads create the tree, and bind looks up that child by the spinner id, returning a
 * holder or throwing when it is absent.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.helper.spinners.SpinnerTextView;

public final class FragmentShowSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpinnerTextView spinner;

  private FragmentShowSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull SpinnerTextView spinner) {
    this.rootView = rootView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true the view is added
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_show_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowSpinnerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.spinner;
      SpinnerTextView spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; when the child is absent, the message below names
      // the id, such as com.galvemex.phonak.dsapp:id/spinner.
      return new FragmentShowSpinnerBinding((LinearLayout) rootView, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
