/*
 * View binding for the activity_bluetooth_classic_pairing_settings layout, with a RelativeLayout
 * root and one FrameLayout found by the fragment_container ID. inflate builds the view tree and
 * calls bind, which refuses to create a binding when the container is missing, so every binding
 * that is returned holds both views.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

public final class ActivityBluetoothClassicPairingSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityBluetoothClassicPairingSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothClassicPairingSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothClassicPairingSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to the parent afterwards only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_bluetooth_classic_pairing_settings, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothClassicPairingSettingsBinding bind(@NonNull View rootView) {
    // id keeps the ID being looked up so that a failure can report exactly which view was missing.
    int id;
    // Breaking out of this labelled block bypasses the return and leads straight to the exception
    // below.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top element must have that type.
      return new ActivityBluetoothClassicPairingSettingsBinding((RelativeLayout) rootView,
          fragmentContainer);
    }
    // The resource name is resolved from the ID so the exception message can name the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
