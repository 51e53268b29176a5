/*
 * Binds subscription_titel_row, whose root is itself the only view, a TextView, so both stored
 * references point to the same object. inflate creates the view and passes it to bind. bind does
 * no lookups; it rejects a null root and casts the root to TextView.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

/** Layout binding for {@link com.galvemex.phonak.dsapp.R.layout#subscription_titel_row} */
public final class SubscriptionTitelRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView subscriptionTitelItem;

  private SubscriptionTitelRowBinding(@NonNull TextView rootView,
      @NonNull TextView subscriptionTitelItem) {
    this.rootView = rootView;
    this.subscriptionTitelItem = subscriptionTitelItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionTitelRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionTitelRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the TextView is added to the parent afterwards only when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.subscription_titel_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionTitelRowBinding bind(@NonNull View rootView) {
    // No lookup runs on the view that would otherwise stop a null, so the check is explicit and
    // the message names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The item is the root itself, so the cast throws ClassCastException if the layout root is not
    // a TextView.
    TextView subscriptionTitelItem = (TextView) rootView;

    return new SubscriptionTitelRowBinding((TextView) rootView, subscriptionTitelItem);
  }
}
