/*
 * View binding for the fragment_bluetooth_classic_pairing_settings layout, with no data-binding
 * variables or dirty tracking. inflate builds the view tree and hands its root to bind, which
 * looks up each required view by id and passes them all to the private constructor together with
 * the root. The lookups run in a fixed order and stop at the first absent view, whose id is turned
 * into a resource name for the exception message. The root must be a RelativeLayout, since bind
 * casts it before construction.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galvemex.phonak.dsapp.R;

/**
 * A view binding class for the fragment_bluetooth_classic_pairing_settings layout.
 */
public final class FragmentBluetoothClassicPairingSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView btClassicAnimation;

  @NonNull
  public final TextView btClassicBody;

  @NonNull
  public final Button btClassicContinue;

  @NonNull
  public final TextView btClassicHeader;

  @NonNull
  public final TextView btClassicLearnMore;

  @NonNull
  public final Switch btClassicToggle;

  @NonNull
  public final LinearLayout llStickyButtons;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentBluetoothClassicPairingSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView btClassicAnimation, @NonNull TextView btClassicBody,
      @NonNull Button btClassicContinue, @NonNull TextView btClassicHeader,
      @NonNull TextView btClassicLearnMore, @NonNull Switch btClassicToggle,
      @NonNull LinearLayout llStickyButtons) {
    this.rootView = rootView;
    this.btClassicAnimation = btClassicAnimation;
    this.btClassicBody = btClassicBody;
    this.btClassicContinue = btClassicContinue;
    this.btClassicHeader = btClassicHeader;
    this.btClassicLearnMore = btClassicLearnMore;
    this.btClassicToggle = btClassicToggle;
    this.llStickyButtons = llStickyButtons;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBluetoothClassicPairingSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBluetoothClassicPairingSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view afterwards. That way the returned
    // view is the inflated root itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_bluetooth_classic_pairing_settings, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. Calling addView on a null parent
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBluetoothClassicPairingSettingsBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so after a break it still names the view that was missing.
    int id;
    // Labeled block: any break skips the constructor and falls through to the exception below.
    missingId: {
      id = R.id.bt_classic_animation;
      LottieAnimationView btClassicAnimation = rootView.findViewById(id);
      if (btClassicAnimation == null) {
        break missingId;
      }

      id = R.id.bt_classic_body;
      TextView btClassicBody = rootView.findViewById(id);
      if (btClassicBody == null) {
        break missingId;
      }

      id = R.id.bt_classic_continue;
      Button btClassicContinue = rootView.findViewById(id);
      if (btClassicContinue == null) {
        break missingId;
      }

      id = R.id.bt_classic_header;
      TextView btClassicHeader = rootView.findViewById(id);
      if (btClassicHeader == null) {
        break missingId;
      }

      id = R.id.bt_classic_learn_more;
      TextView btClassicLearnMore = rootView.findViewById(id);
      if (btClassicLearnMore == null) {
        break missingId;
      }

      id = R.id.bt_classic_toggle;
      Switch btClassicToggle = rootView.findViewById(id);
      if (btClassicToggle == null) {
        break missingId;
      }

      id = R.id.ll_sticky_buttons;
      LinearLayout llStickyButtons = rootView.findViewById(id);
      if (llStickyButtons == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast throws ClassCastException if the
      // root view is not a RelativeLayout.
      return new FragmentBluetoothClassicPairingSettingsBinding((RelativeLayout) rootView,
          btClassicAnimation, btClassicBody, btClassicContinue, btClassicHeader, btClassicLearnMore,
          btClassicToggle, llStickyButtons);
    }
    // Example: if bt_classic_toggle is absent, id still holds R.id.bt_classic_toggle, and the
    // message carries its full resource name, package, type and entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
