/*
 * View binding for the activity_bluetooth_classic_pairing_info layout, with a RelativeLayout root
 * and a single FrameLayout found by the fragment_container ID. inflate builds the tree and hands
 * it to bind, which throws if the container is absent, so a binding that is returned always holds
 * both views.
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

public final class ActivityBluetoothClassicPairingInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityBluetoothClassicPairingInfoBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityBluetoothClassicPairingInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothClassicPairingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to the parent only on request, so the parent only
    // supplies layout parameters here.
    View root = inflater.inflate(R.layout.activity_bluetooth_classic_pairing_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothClassicPairingInfoBinding bind(@NonNull View rootView) {
    // id records the lookup being attempted so the error can name it.
    int id;
    // A break from this labelled block skips the constructor and falls through to the exception.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout.
      return new ActivityBluetoothClassicPairingInfoBinding((RelativeLayout) rootView,
          fragmentContainer);
    }
    // getResourceName converts the numeric ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
