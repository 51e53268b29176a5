/*
 * Binds the ambient-balance layout, a ConstraintLayout root holding one BalanceView exposed as
 * vBalance. inflate inflates the layout detached, attaches it if asked and passes it to bind. bind
 * fails with an exception naming the ID if the balance view is absent.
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
import com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.widgets.BalanceView;

public final class FragmentAmbientBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BalanceView vBalance;

  private FragmentAmbientBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull BalanceView vBalance) {
    this.rootView = rootView;
    this.vBalance = vBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAmbientBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAmbientBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. When attachToParent is true the parent must
    // be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_ambient_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAmbientBalanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_balance;
      BalanceView vBalance = rootView.findViewById(id);
      if (vBalance == null) {
        break missingId;
      }

      // The root view is cast to ConstraintLayout, so binding a view with a different root type
      // throws ClassCastException.
      return new FragmentAmbientBalanceBinding((ConstraintLayout) rootView, vBalance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
