/*
 * Wraps the fragment_tinnitus layout, a ConstraintLayout holding one TinnitusMaskerView, so
 * callers get that view without their own lookup. inflate builds the view tree and passes it to
 * bind, which throws when the masker view is absent.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.widgets.TinnitusMaskerView;

public final class FragmentTinnitusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TinnitusMaskerView vTinnitusMasker;

  private FragmentTinnitusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TinnitusMaskerView vTinnitusMasker) {
    this.rootView = rootView;
    this.vTinnitusMasker = vTinnitusMasker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTinnitusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTinnitusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; attaching is done by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tinnitus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTinnitusBinding bind(@NonNull View rootView) {
    int id;
    // If the v_tinnitus_masker lookup fails, control leaves the block with id still set and the
    // exception below names it; a root that is not a ConstraintLayout fails the cast instead.
    missingId: {
      id = R.id.v_tinnitus_masker;
      TinnitusMaskerView vTinnitusMasker = rootView.findViewById(id);
      if (vTinnitusMasker == null) {
        break missingId;
      }

      return new FragmentTinnitusBinding((ConstraintLayout) rootView, vTinnitusMasker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
