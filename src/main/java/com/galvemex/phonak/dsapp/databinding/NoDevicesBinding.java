/*
 * Binds the no_devices layout, a LinearLayout that holds a SpinnerView and a text view, so a
 * caller can show a waiting or empty state for the device list. The inflate overloads create the
 * layout and pass its root to bind, and bind also works on a view that was inflated elsewhere.
 * bind looks for the spinner and then the text. It throws a NullPointerException naming the first
 * id it cannot find, and otherwise stores both views with the root.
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
import com.galvemex.phonak.dsapp.views.helper.spinners.SpinnerView;

/** Layout binding for {@link com.galvemex.phonak.dsapp.R.layout#no_devices} */
public final class NoDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpinnerView spinner;

  @NonNull
  public final TextView text;

  private NoDevicesBinding(@NonNull LinearLayout rootView, @NonNull SpinnerView spinner,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the view comes back detached, without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters; attaching is done by addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.no_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoDevicesBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Leaving the block by break means one lookup failed, and id tells which one.
    missingId: {
      id = R.id.spinner;
      SpinnerView spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new NoDevicesBinding((LinearLayout) rootView, spinner, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
