/*
 * Binds the device_left layout to final fields: a LinearLayout root holding name and state
 * TextViews and a SpinnerView. inflate builds the tree and passes the root to bind. bind looks up
 * name, spinner and state in that order and builds the holder only if all three exist. The first
 * missing id is reported by resource name in a NullPointerException.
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

public final class DeviceLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final SpinnerView spinner;

  @NonNull
  public final TextView state;

  private DeviceLeftBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull SpinnerView spinner, @NonNull TextView state) {
    this.rootView = rootView;
    this.name = name;
    this.spinner = spinner;
    this.state = state;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams. Attaching below keeps the returned view as the inflated
    // root, which is what bind needs.
    View root = inflater.inflate(R.layout.device_left, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceLeftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return. If spinner is missing, id stays at its value and state is never
    // looked up.
    missingId: {
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.spinner;
      SpinnerView spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DeviceLeftBinding((LinearLayout) rootView, name, spinner, state);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
